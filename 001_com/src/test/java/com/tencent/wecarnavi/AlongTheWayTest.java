package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.viapoint.NewViaPointFragment;
import com.tencent.navibiz.search.resultlist.SearchResultListAdapter;
import com.tencent.navibiz.selectpoint.MapSelectPointFragment;
import com.tencent.naviusercenter.share.receivelocation.ReceiveLocationShareListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.location2.LocationController;
import app.navi.energy.ViaPointManager;

/**
 * The along-the-way search of a planned route and its via points, from the started app: the
 * route list's more-functions page shows its categories and entries; 加油站 lists the gas
 * stations along the route (the search stand-in's places near its line) with their distance
 * along it; one ticked and confirmed becomes a via point, the route is re-planned through it and
 * the via page, opened from the route list, shows it; removed there, the route is re-planned
 * without it; a point chosen on the map shows its name, distance and address and is added as a
 * via point; a favourite is added as a via point from the via page's 收藏点, beside which 收到的点
 * opens the received places; during guidance, a place's detail adds it as a via point. Each
 * step's window is written to target/journey/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlongTheWayTest {

    /** The main looper's time a step of idle() lets pass: shorter in guidance, whose car moves with it. */
    private static long tickMillis = 300;

    /** Idles the main looper; route plans answer from the engine's thread, so real time passes too. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMillis));
        }
    }

    /** The names of the via points the route was last planned through, as the app keeps them. */
    private static List<String> viaNames() {
        List<String> names = new ArrayList<>();
        for (CommonPoiInfo via : ViaPointManager.getInstance().getActivePoints()) {
            names.add(via.getPoiName());
        }
        return names;
    }

    /** The names in the via page's rows (its via points, then the destination). */
    private static List<String> rowNames(MainUIActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            EditText input = rows.getChildAt(i).findViewById(R.id.et_input);
            names.add(input.getText().toString());
        }
        return names;
    }

    @Test
    public void alongTheWaySearchAddsAViaPointThatIsKeptAndRemoved() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // No location engine runs here: the car stands at the city centre (the debug start position).
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        CommonPoiInfo park = new CommonPoiInfo();
        park.setPoiId("P022");
        park.setPoiName("玉泉湖公园");
        park.setCoordinate(new GeoCoordinate(114.023401, 22.518716));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(park, null, new Bundle());
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof RouteListFragment);
        RouteListFragment list = (RouteListFragment) top(main);
        assertNotNull(withText(list.searchRouteView, "途经点"));

        // The more-functions page: the search box with its hint, the ten categories and the entries.
        main.findViewById(R.id.iv_more_function).performClick();
        idle();
        assertEquals("MoreFunctionFragment", top(main).getTag());
        RecyclerView grid = main.findViewById(R.id.rv_along_the_way_search);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(10, grid.getChildCount());
        EditText search = main.findViewById(R.id.tv_search_edit);
        assertEquals("搜索沿途地点", search.getHint().toString());
        View gas = withText(grid, "加油站");
        assertShown(main, "more-function", search, gas, withText(grid, "超市"),
                withText(main.findViewById(R.id.ic_tv_route_preference), "路线偏好"),
                withText(main.findViewById(R.id.ic_tv_more_setting), "设置"));

        // 加油站 lists the two gas stations near the route's line, in the order they are passed,
        // each with its distance along the route.
        ((View) gas.getParent()).performClick();
        idle();
        assertEquals("SearchResultListFragment", top(main).getTag());
        RecyclerView results = main.findViewById(R.id.rv_search_result_list);
        assertEquals(2, results.getAdapter().getItemCount());
        SearchResultListAdapter.AbstractResultViewHolder first =
                (SearchResultListAdapter.AbstractResultViewHolder) results.findViewHolderForAdapterPosition(0);
        SearchResultListAdapter.AbstractResultViewHolder second =
                (SearchResultListAdapter.AbstractResultViewHolder) results.findViewHolderForAdapterPosition(1);
        assertEquals("滨河加油站", first.titleText.getText().toString());
        assertEquals("梅林加油站", second.titleText.getText().toString());
        TextView along = second.itemView.findViewById(R.id.tv_distance_tip);
        assertTrue(along.getText().toString(), along.getText().toString().startsWith("3.6公里"));
        assertShown(main, "along-the-way", first.titleText, second.titleText, along);

        // Ticking 梅林加油站 and confirming re-plans the route through it.
        second.actionContainer.performClick();
        idle();
        TextView sure = main.findViewById(R.id.tv_sure);
        assertEquals("确认添加", sure.getText().toString());
        sure.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof RouteListFragment);
        assertEquals(List.of("梅林加油站"), viaNames());

        // The via page, opened from the route list, shows it before the destination.
        main.findViewById(R.id.ll_search_route).performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof NewViaPointFragment);
        assertEquals(List.of("梅林加油站", "", "玉泉湖公园"), rowNames(main));
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        assertShown(main, "via-page", rows.getChildAt(0).findViewById(R.id.et_input),
                main.findViewById(R.id.btn_save));

        // Removed there, 完成 re-plans the route without it.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        TextView save = main.findViewById(R.id.btn_save);
        assertEquals("完成", save.getText().toString());
        save.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof RouteListFragment);
        assertEquals(List.of(), viaNames());
        duringGuidanceMoreFunctionSearchesAlongTheGuidedRoute(main, park);

        // A point chosen on the map: the place under the map's centre, with its distance and address.
        main.findViewById(R.id.ll_search_route).performClick();
        idle();
        View selectPoint = ((NewViaPointFragment) top(main)).selectPointView;
        assertShown(main, "via-page-empty", selectPoint, withText(selectPoint, "地图选点"));
        selectPoint.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof MapSelectPointFragment);
        MapSelectPointFragment chosen = (MapSelectPointFragment) top(main);
        assertEquals("上沙公共卫生间附近", chosen.mTitleView.getText().toString());
        assertEquals("福田区皇岗路89号", chosen.mAddressView.getText().toString());
        assertTrue(chosen.mDistanceView.getText().toString().endsWith("公里"));
        assertShown(main, "select-point", chosen.mTitleView, chosen.mDistanceView, chosen.mAddressView,
                chosen.mActionButton);

        // Added as a via point, it shows on the via page, and 完成 re-plans the route through it.
        chosen.mActionButton.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof NewViaPointFragment);
        assertTrue(rowNames(main).toString(), rowNames(main).contains("上沙公共卫生间附近"));
        ((TextView) main.findViewById(R.id.btn_save)).performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof RouteListFragment);
        assertEquals(List.of("上沙公共卫生间附近"), viaNames());

        aFavouriteIsAddedAsAViaPoint(main);
        duringGuidanceADetailAddsAViaPoint(main, park);
    }

    /**
     * The via page's 收到的点 opens the received places, and its 收藏点 the favourites, where a
     * place favoured from its detail is added as a via point; 完成 re-plans the route through it.
     */
    private static void aFavouriteIsAddedAsAViaPoint(MainUIActivity main) throws Exception {
        main.openFragment("SearchMainFragment", null);
        idle();
        ((EditText) main.findViewById(R.id.et_search_main_search)).setText("荔香游园");
        idle();
        RecyclerView suggestions = main.findViewById(R.id.rv_search_suggestion);
        suggestions.findContainingItemView(withText(suggestions, "荔香游园")).performClick();
        idle();
        ((PoiDetailFragment) top(main)).favoriteContainer.performClick();
        idle();
        for (int i = 0; i < 5 && !(top(main) instanceof RouteListFragment); i++) {
            main.onBackPressed();
            idle();
        }
        main.findViewById(R.id.ll_search_route).performClick();
        idle();
        NewViaPointFragment via = (NewViaPointFragment) top(main);
        assertShown(main, "via-page-points", withText(via.favoritePointView, "收藏点"),
                withText(via.recPointView, "收到的点"));
        via.recPointView.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof ReceiveLocationShareListFragment);
        main.onBackPressed();
        idle();
        ((NewViaPointFragment) top(main)).favoritePointView.performClick();
        RecyclerView favourites = null;
        for (int i = 0; i < 40 && (favourites == null || withText(favourites, "荔香游园") == null); i++) {
            idle();
            favourites = main.findViewById(R.id.rv_favorite_list);
        }
        assertEquals("FavoriteListFragment", top(main).getTag());
        View row = favourites.findContainingItemView(withText(favourites, "荔香游园"));
        View add = row.findViewById(R.id.item_edit_container);
        assertShown(main, "via-favourites", withText(row, "荔香游园"), withText(row, "福田区梅林路122号"), add);
        add.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof NewViaPointFragment);
        assertTrue(rowNames(main).toString(), rowNames(main).contains("荔香游园"));
        ((TextView) main.findViewById(R.id.btn_save)).performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof RouteListFragment);
        assertTrue(viaNames().toString(), viaNames().contains("荔香游园"));
    }

    /**
     * During guidance, 添加途经点 on the detail of the along-the-way search box's suggestion
     * 滨河加油站 adds it as a via point: guidance goes on to the same destination, planned through it,
     * and follows the car again.
     */
    private static void duringGuidanceADetailAddsAViaPoint(MainUIActivity main, CommonPoiInfo park) throws Exception {
        tickMillis = 100;
        ((RouteListFragment) main.getCurrentFragment()).startNavigationButton.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        tapTheMap(main);
        main.findViewById(R.id.iv_more_function).performClick();
        idle();
        ((EditText) main.findViewById(R.id.tv_search_edit)).setText("加油站");
        idle();
        RecyclerView suggestions = main.findViewById(R.id.rv_search_suggestion);
        suggestions.findContainingItemView(withText(suggestions, "滨河加油站")).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof PoiDetailFragment);
        TextView addVia = ((PoiDetailFragment) main.getCurrentFragment()).actionButton;
        assertEquals("添加途经点", addVia.getText().toString());
        assertShown(main, "guide-detail", addVia);
        addVia.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        assertEquals(park.getPoiName(), EngineRouteShadows.current.request.getDestination().getName());
        List<String> vias = new ArrayList<>();
        for (RouteNode via : EngineRouteShadows.current.request.getViaList()) {
            vias.add(via.getName());
        }
        assertTrue(vias.toString(), vias.contains("滨河加油站"));
        assertFalse(main.isShowLoading());
        // Back from the detail, guidance follows the car again, without the 继续导航 button.
        assertFalse(main.getMainSceneMap().getCameraViewController().isFreeMode());
        assertFalse(main.findViewById(R.id.btn_return_position).isShown());
        assertShown(main, "guide-detail-via", ((NaviGuideFragment) main.getCurrentFragment()).getGuideView().actionText);
    }

    /**
     * During guidance to the park, a tap on the map shows 更多 with the other buttons of operate
     * mode; the more-functions page's back returns to guidance; its 加油站 lists the gas stations
     * ahead on the guided route, and back from the list returns to guidance; one of them is added
     * as a via point and guidance goes on through it, marked on the road-condition bar.
     */
    private static void duringGuidanceMoreFunctionSearchesAlongTheGuidedRoute(MainUIActivity main, CommonPoiInfo park)
            throws Exception {
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tickMillis = 100;
        ((RouteListFragment) main.getCurrentFragment()).startNavigationButton.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);

        // A tap on the map: 更多 shows beside the speak mode and exit buttons.
        tapTheMap(main);
        View more = main.findViewById(R.id.iv_more_function);
        assertShown(main, "guide-operate", more, main.findViewById(R.id.iv_navi_speak_switch),
                main.findViewById(R.id.iv_exit_navi));

        // The more-functions page's back returns to guidance.
        more.performClick();
        idle();
        assertEquals("MoreFunctionFragment", main.getCurrentFragment().getTag());
        main.findViewById(R.id.iv_along_the_way_back).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);

        // 加油站 lists the gas stations ahead on the guided route; back returns through the
        // more-functions page to guidance.
        tapTheMap(main);
        main.findViewById(R.id.iv_more_function).performClick();
        idle();
        ((View) withText(main.findViewById(R.id.rv_along_the_way_search), "加油站").getParent()).performClick();
        idle();
        assertEquals("SearchResultListFragment", main.getCurrentFragment().getTag());
        RecyclerView results = main.findViewById(R.id.rv_search_result_list);
        assertEquals(2, results.getAdapter().getItemCount());
        SearchResultListAdapter.AbstractResultViewHolder second =
                (SearchResultListAdapter.AbstractResultViewHolder) results.findViewHolderForAdapterPosition(1);
        assertEquals("梅林加油站", second.titleText.getText().toString());
        assertShown(main, "guide-along-the-way", second.titleText);
        main.onBackPressed();
        idle();
        assertEquals("MoreFunctionFragment", main.getCurrentFragment().getTag());
        main.findViewById(R.id.iv_along_the_way_back).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        assertShown(main, "guide-back", ((NaviGuideFragment) main.getCurrentFragment()).getGuideView().actionText);

        // 梅林加油站's action adds it as a via point: guidance goes on, planned through it.
        tapTheMap(main);
        main.findViewById(R.id.iv_more_function).performClick();
        idle();
        ((View) withText(main.findViewById(R.id.rv_along_the_way_search), "加油站").getParent()).performClick();
        idle();
        results = main.findViewById(R.id.rv_search_result_list);
        ((SearchResultListAdapter.AbstractResultViewHolder) results.findViewHolderForAdapterPosition(1))
                .actionContainer.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        assertEquals("梅林加油站", EngineRouteShadows.current.request.getViaList().get(0).getName());
        assertFalse(main.isShowLoading());
        assertShown(main, "guide-via", ((NaviGuideFragment) main.getCurrentFragment()).getGuideView().actionText);
        // The guidance card's road-condition bar marks the via point.
        List<String> marked = new ArrayList<>();
        for (ViaRemainInfo via : ((NaviGuideFragment) main.getCurrentFragment()).cardController.getEtaView()
                .roadConditionView.mViaList) {
            marked.add(via.poiId);
        }
        assertEquals(List.of(EngineRouteShadows.current.request.getViaList().get(0).getUid()), marked);
        tickMillis = 300;

        // Guidance is left and the park planned again.
        main.findViewById(R.id.iv_exit_navi).performClick();
        idle();
        main.getExitNaviDialog().leftButton.performClick();
        idle();
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(park, null, new Bundle());
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RouteListFragment);
    }

    /** A driver's tap on the map beside the guidance card. */
    private static void tapTheMap(MainUIActivity main) throws InterruptedException {
        View map = ((ViewGroup) main.findViewById(R.id.map_container)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1300, 360, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1300, 360, 0));
        idle();
    }
}

