package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.map.trafficevent.TrafficEventFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.poidetail.richinfoview.SceneryRichInfoView;
import com.tencent.navibiz.search.cityactivity.CityActivityListFragment;
import com.tencent.navibiz.search.resultlist.SearchResultListAdapter;
import com.tencent.navibiz.search.suggestion.SearchSuggestionAdapter;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.location2.LocationController;

/**
 * Search from the home page, answered by the engine's search stand-in (EngineSearchShadows) over
 * its places around the city centre: suggestions, a keyword search, a keyword that matches
 * nothing, a category nearby, a place's detail from a suggestion and from a result row (its marker
 * kept by the map stand-in, EngineMapShadows), back from the list, a charging station's detail, the
 * nearby categories of 探索周边 and one of them searched, and a place's action button, which plans
 * the route and opens the route list; then the search page's history of it, which clears, a place
 * of every kind's detail, the city's activities (去哪玩) and one's detail, whose 去这里 plans its
 * route, and a road closure's detail. Each step's content is shown with a size, and each step's
 * window is written to target/journey/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineSearchTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void keywordSearchOpensMatchingPlacesAndAPlacePlansItsRoute() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // No location engine runs here: the car stands at the city centre, set as the debug
        // page's "start position" does.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));

        main.findViewById(R.id.tv_search_tips).performClick();
        idle();
        assertEquals("SearchMainFragment", top(main).getTag());
        EditText input = main.findViewById(R.id.et_search_main_search);

        // A keyword with no place: no suggestion, the no-result placeholder; searching it says so.
        input.setText("火星基地");
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_result_placeholder).getVisibility());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "抱歉，没有找到结果"));
        assertEquals("SearchMainFragment", top(main).getTag());

        // 加油站 suggests the six gas stations.
        input.setText("加油站");
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_no_result_placeholder).getVisibility());
        RecyclerView suggestions = main.findViewById(R.id.rv_search_suggestion);
        assertEquals(6, suggestions.getAdapter().getItemCount());
        SearchSuggestionAdapter.SearchSuggestionViewHolder first =
                (SearchSuggestionAdapter.SearchSuggestionViewHolder) suggestions.findViewHolderForAdapterPosition(0);
        assertEquals("香蜜湖加油站", first.name.getText().toString());
        assertEquals("福田区益田路18号", first.address.getText().toString());
        // Name, distance and address side by side; the six rows fit the screen.
        assertShown(main, "search-suggestions", first.name, first.distance, first.address);
        assertTrue(suggestions.getChildAt(5).getBottom() <= suggestions.getHeight());

        // Tapping one opens its detail with its name and address.
        first.itemView.performClick();
        idle();
        assertEquals("PoiDetailFragment", top(main).getTag());
        View detail = top(main).getView();
        assertNotNull(withText(detail, "香蜜湖加油站"));
        assertNotNull(withText(detail, "福田区益田路18号"));

        // The 加油站 category of the search page lists the gas stations within 3 km of the car: one.
        main.openFragment("SearchMainFragment", null);
        idle();
        ((View) withText(main.findViewById(R.id.rv_hot_search), "加油站").getParent()).performClick();
        idle();
        assertEquals("SearchResultListFragment", top(main).getTag());
        assertEquals("加油站", top(main).getArguments().getString("nearbyCategory"));
        RecyclerView results = main.findViewById(R.id.rv_search_result_list);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("香蜜湖加油站", ((SearchResultListAdapter.AbstractResultViewHolder)
                results.findViewHolderForAdapterPosition(0)).titleText.getText().toString());

        // Back from the list returns to the search page.
        main.onBackPressed();
        idle();
        assertEquals("SearchMainFragment", top(main).getTag());

        // A charging station's detail opens from its result row.
        input = main.findViewById(R.id.et_search_main_search);
        input.setText("充电站");
        idle();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        results = main.findViewById(R.id.rv_search_result_list);
        String station = ((SearchResultListAdapter.AbstractResultViewHolder)
                results.findViewHolderForAdapterPosition(0)).titleText.getText().toString();
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("PoiDetailFragment", top(main).getTag());
        PoiDetailFragment charging = (PoiDetailFragment) top(main);
        assertEquals(station, charging.titleText.getText().toString());
        assertShown(main, "detail-charge", charging.titleText, charging.richInfoContainer.findViewById(R.id.tv_distance),
                charging.richInfoContainer.findViewById(R.id.tv_address), charging.actionButton);

        // 探索周边, at the end of the search page's hot row, shows the nearby categories by group;
        // its 加油站 lists the gas stations within 3 km of the car: one.
        main.openFragment("SearchMainFragment", null);
        idle();
        RecyclerView hot = main.findViewById(R.id.rv_hot_search);
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        idle();
        ((View) withText(hot, "探索周边").getParent()).performClick();
        idle();
        assertEquals("SearchNearbyFragment", top(main).getTag());
        View categories = main.findViewById(R.id.rv_nearby_type_list);
        View nearbyGas = withText(categories, "加油站");
        assertShown(main, "nearby", withText(categories, "热门"), nearbyGas, withText(categories, "生活服务"),
                withText(categories, "银行"));
        ((View) nearbyGas.getParent().getParent()).performClick();
        idle();
        assertEquals("SearchResultListFragment", top(main).getTag());
        results = main.findViewById(R.id.rv_search_result_list);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("香蜜湖加油站", ((SearchResultListAdapter.AbstractResultViewHolder)
                results.findViewHolderForAdapterPosition(0)).titleText.getText().toString());

        // Searching it (from the search page, opened again as the home page's search box does)
        // opens the result list with the six, nearest the car first.
        main.openFragment("SearchMainFragment", null);
        idle();
        input = main.findViewById(R.id.et_search_main_search);
        input.setText("加油站");
        idle();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("SearchResultListFragment", top(main).getTag());
        results = main.findViewById(R.id.rv_search_result_list);
        assertEquals(6, results.getAdapter().getItemCount());
        SearchResultListAdapter.AbstractResultViewHolder row =
                (SearchResultListAdapter.AbstractResultViewHolder) results.findViewHolderForAdapterPosition(0);
        assertEquals("香蜜湖加油站", row.titleText.getText().toString());
        assertShown(main, "result-list", row.titleText, row.addressText, row.distanceText);
        assertTrue(results.getChildAt(5).getBottom() <= results.getHeight());

        // Tapping a row finds its place's marker on the map and opens the place's detail.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("PoiDetailFragment", top(main).getTag());
        detail = top(main).getView();
        assertNotNull(withText(detail, "香蜜湖加油站"));
        assertNotNull(withText(detail, "福田区益田路18号"));
        // Its action button shows the title its arguments give (a plain destination: 去这里).
        PoiDetailFragment place = (PoiDetailFragment) top(main);
        assertEquals("去这里", place.actionButton.getText().toString());
        assertShown(main, "detail", place.titleText, detail.findViewById(R.id.tv_distance),
                detail.findViewById(R.id.tv_address), place.actionButton);

        // The action button plans the route from the car's position and opens the route list
        // (the plan is checked off a worker thread).
        place.actionButton.performClick();
        for (int i = 0; i < 50 && !"RouteListFragment".equals(top(main).getTag()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("RouteListFragment", top(main).getTag());
        // Past the searches' loading dialogs the app keeps the density it set at its start for the
        // 720 px screen (ScreenAdaptManager: 0.8).
        assertEquals(0.8f, main.getApplication().getResources().getDisplayMetrics().density, 0f);

        // The search page opened again lists what was searched and looked at, each row showing
        // its name (the keyword 充电站, the place 香蜜湖加油站 with its address); its clear
        // button, once confirmed, clears them.
        main.openFragment("SearchMainFragment", null);
        idle();
        RecyclerView history = main.findViewById(R.id.rv_search_navi_history);
        View keyword = withText(history, "充电站");
        View visited = withText(history, "香蜜湖加油站");
        TextView clear = history.findViewById(R.id.tv_clear);
        assertShown(main, "search-history", keyword, visited, withText(history.findContainingItemView(visited), "福田区益田路18号"),
                clear);
        assertEquals("清空历史记录", clear.getText().toString());
        clear.performClick();
        idle();
        View confirm = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
        confirm.performClick();
        idle();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, history.getAdapter().getItemCount());

        everyKindOfPlaceOpensItsDetail(main);
        cityActivitiesAreListedAndOneOpens(main);
        aRoadClosureShowsItsDetail(main);
        aPlaceListsItsActivityAndSearchesAroundIt(main);
    }

    /**
     * A place of each kind of the search data (parking, a sight, food, a hotel, a toilet, a shop,
     * a hospital) opens its detail from its result row, with its distance, address and 去这里; the
     * sight (a 旅游景点) with the scenery card.
     */
    private static void everyKindOfPlaceOpensItsDetail(MainUIActivity main) {
        String[][] kinds = {{"岗厦停车场", "福田区金田路93号"}, {"钟楼广场", "福田区红荔路180号"},
                {"老榕树面馆", "福田区红荔路200号"}, {"银桥酒店", "福田区莲花路143号"},
                {"福田公共卫生间", "福田区皇岗路115号"}, {"园岭生活超市", "福田区莲花路74号"},
                {"城南社区医院", "福田区益田路128号"}};
        for (String[] kind : kinds) {
            main.openFragment("SearchMainFragment", null);
            idle();
            EditText input = main.findViewById(R.id.et_search_main_search);
            input.setText(kind[0]);
            idle();
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            RecyclerView results = main.findViewById(R.id.rv_search_result_list);
            View row = null;
            for (int i = 0; i < results.getAdapter().getItemCount() && row == null; i++) {
                SearchResultListAdapter.AbstractResultViewHolder holder =
                        (SearchResultListAdapter.AbstractResultViewHolder) results.findViewHolderForAdapterPosition(i);
                row = kind[0].equals(holder.titleText.getText().toString()) ? holder.itemView : null;
            }
            assertNotNull(kind[0], row);
            row.performClick();
            idle();
            assertEquals(kind[0], "PoiDetailFragment", top(main).getTag());
            PoiDetailFragment detail = (PoiDetailFragment) top(main);
            assertEquals(kind[0], detail.titleText.getText().toString());
            assertEquals("去这里", detail.actionButton.getText().toString());
            assertEquals(kind[0], kind[0].equals("钟楼广场"), detail.richInfoContainer.getChildAt(0) instanceof SceneryRichInfoView);
            assertShown(main, "detail-" + kind[0], detail.titleText, detail.richInfoContainer.findViewById(R.id.tv_distance),
                    withText(detail.getView(), kind[1]), detail.actionButton);
        }
    }

    /**
     * 去哪玩 on the search page lists the city's activities, nearest first; one opens its detail,
     * whose 去这里 tapped by a finger plans the route and opens the route list.
     */
    private static void cityActivitiesAreListedAndOneOpens(MainUIActivity main) throws InterruptedException {
        main.openFragment("SearchMainFragment", null);
        idle();
        ((View) withText(main.findViewById(R.id.rv_hot_search), "去哪玩").getParent()).performClick();
        idle();
        assertEquals("CityActivityListFragment", top(main).getTag());
        CityActivityListFragment list = (CityActivityListFragment) top(main);
        assertEquals(4, list.listAdapter.getItemCount());
        View first = list.binding.rvCityActivityList.getChildAt(0);
        TextView name = first.findViewById(R.id.tv_activity_item_name);
        assertEquals("钟楼广场夏夜音乐会", name.getText().toString());
        assertShown(main, "city-activities", name, first.findViewById(R.id.tv_activity_venue),
                first.findViewById(R.id.tv_activity_distance), list.binding.rvCityActivityList.getChildAt(3));
        first.performClick();
        idle();
        assertEquals("CityActivityDetailFragment", top(main).getTag());
        View detail = top(main).getView();
        assertShown(main, "city-activity", withText(detail, "钟楼广场夏夜音乐会"), withText(detail, "钟楼广场"),
                withText(detail, "2026-07-04 19:30 - 2026-07-04 21:30"), withText(detail, "购票"));
        fingerTap(withText(detail, "去这里"));
        waitFor("the route list", () -> "RouteListFragment".equals(top(main).getTag()));
        assertShown(main, "city-activity-route", top(main).getView());
    }

    /**
     * A road closure tapped on the map (the map's callback to the page on top) opens its detail
     * with its title, description, update time and the closure's start and end.
     */
    private static void aRoadClosureShowsItsDetail(MainUIActivity main) {
        for (int i = 0; i < 20 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        assertEquals("EntryFragment", top(main).getTag());
        RoadClosureInfo closure = new RoadClosureInfo();
        closure.eventId = 3101;
        closure.coordinate = new GeoCoordinate(114.0842, 22.5417);
        ((BaseNavibizFragment) top(main)).onRoadClosureMarkerClick(closure);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("TrafficEventDetail", top(main).getTag());
        TrafficEventFragment event = (TrafficEventFragment) top(main);
        assertTrue(event.titleView.getText().toString().contains("深南大道（上步路至华强北路）封闭施工"));
        assertTrue(event.updateTimeView.getText().toString().endsWith("更新"));
        assertShown(main, "road-closure", event.titleView, event.detailView, event.updateTimeView, event.startTimeView,
                event.stopTimeView);
    }

    /**
     * By finger from the home page: 钟楼广场's place page lists its activity, whose row opens the
     * activity's page; back there, 搜周边 opens the search around it.
     */
    private static void aPlaceListsItsActivityAndSearchesAroundIt(MainUIActivity main) {
        for (int i = 0; i < 20 && !"EntryFragment".equals(top(main).getTag()); i++) {
            main.onBackPressed();
            idle();
        }
        StartApp.fingerTap(main.findViewById(R.id.tv_search_tips));
        EditText input = main.findViewById(R.id.et_search_main_search);
        input.setText("钟楼广场");
        idle();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView results = main.findViewById(R.id.rv_search_result_list);
        StartApp.fingerTap(results.findContainingItemView(withText(results, "钟楼广场")));
        idle();
        assertEquals("PoiDetailFragment", top(main).getTag());
        PoiDetailFragment place = (PoiDetailFragment) top(main);
        View activity = place.getView().findViewById(R.id.ll_city_activity);
        assertShown(main, "place-activity", withText(activity, "钟楼广场夏夜音乐会"), withText(activity, "2026-07-04"),
                activity.findViewById(R.id.iv_city_activity_poster));
        StartApp.fingerTap(activity);
        idle();
        assertEquals("CityActivityDetailFragment", top(main).getTag());
        assertEquals("A001", top(main).getArguments().getString("performanceUniqueId"));
        assertShown(main, "place-activity-page", withText(top(main).getView(), "钟楼广场夏夜音乐会"));
        main.onBackPressed();
        idle();
        assertEquals("PoiDetailFragment", top(main).getTag());
        View around = withText(place.searchContainer, "搜周边");
        assertShown(main, "place-search-around", around);
        StartApp.fingerTap(around);
        idle();
        assertEquals("SearchNearbyFragment", top(main).getTag());
        assertShown(main, "place-nearby", withText(main.findViewById(R.id.rv_nearby_type_list), "加油站"));
    }
}
