package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.precise.PreciseDestinationFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.location2.LocationController;

/**
 * The route list's favourite and 终点停车 by finger. A class of its own: a second start of the app
 * in EngineRouteTest's JVM keeps the first start's scene manager, so guidance there is not seen
 * as running and its exit stays on the guidance page (each test class gets its own JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RouteListFavouriteTest {

    /**
     * By finger from the start, signed in: 华强北充电站 searched, its row's action plans the route;
     * the route list's star and words make the route a favourite (已收藏), which 收藏's 路线 lists;
     * 终点停车 opens the parks near the end, and a park's action plans the route to it. Opened from
     * 收藏's 路线, the route shows as the favourite; its star taken back, 收藏's 路线 no longer lists
     * it once the list closes; made a favourite again, it is listed once.
     */
    @Test
    public void routeListFavouriteAndEndParkingTakeAFinger() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        UserLoginTest.signIn(main, "小郑");
        toHome(main);
        RouteListFragment list = routeToHuaqiangbei(main);
        assertEquals("收藏", list.favoriteText.getText().toString());
        View park = StartApp.withText(list.parkEntryView, "终点停车");
        StartApp.assertShown(main, "route-list-star", list.favoriteImage, list.favoriteText, park);
        StartApp.fingerTap(list.favoriteText);
        StartApp.waitFor("已收藏", () -> "已收藏".equals(list.favoriteText.getText().toString()));
        StartApp.assertShown(main, "route-list-favourite", list.favoriteText);

        // 终点停车: the parks near the end, each with its words; a park's action plans the route there.
        StartApp.fingerTap(park);
        StartApp.waitFor("parks", () -> main.getCurrentFragment() instanceof PreciseDestinationFragment
                && ((PreciseDestinationFragment) main.getCurrentFragment()).parkListView.getChildCount() > 0);
        PreciseDestinationFragment parks = (PreciseDestinationFragment) main.getCurrentFragment();
        View row = parks.parkListView.getChildAt(0);
        TextView name = row.findViewById(R.id.recommend_park_name_tv);
        String chosen = name.getText().toString();
        StartApp.assertShown(main, "route-end-parks", parks.titleView, parks.parkListView, name,
                row.findViewById(R.id.tv_action), row.findViewById(R.id.iv_action));
        StartApp.fingerTap(row.findViewById(R.id.iv_action));
        StartApp.waitFor("route to " + chosen, () -> main.getCurrentFragment() instanceof RouteListFragment
                && chosen.equals(((RouteListFragment) main.getCurrentFragment()).routePresenter.getEndPoi().getPoiName()));
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/route-to-park.png"));

        // 收藏's 路线 lists the route made a favourite.
        TextView end = savedRoute(main);
        StartApp.assertShown(main, "route-favourites", end);
        Rect seen = new Rect();
        assertTrue(end + " shows " + seen, end.getGlobalVisibleRect(seen) && seen.width() == end.getWidth());

        // Opened from there, the route shows as the favourite, with no failure toast.
        StartApp.fingerTap(end);
        StartApp.waitFor("the saved route", () -> main.getCurrentFragment() instanceof RouteListFragment
                && "已收藏".equals(((RouteListFragment) main.getCurrentFragment()).favoriteText.getText().toString()));
        RouteListFragment saved = (RouteListFragment) main.getCurrentFragment();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowToast.showedCustomToast(main.getString(R.string.favorite_route_sync_failed_tips), com.tencent.navicommon.R.id.toast_text));

        // The star taken back: once the list closes, 收藏's 路线 no longer lists the route.
        StartApp.fingerTap(saved.favoriteText);
        StartApp.waitFor("收藏", () -> "收藏".equals(saved.favoriteText.getText().toString()));
        toHome(main);
        openSavedRoutes(main);
        StartApp.waitFor("no saved route", () -> StartApp.withText(main.getWindow().getDecorView(), "暂无收藏路线") != null);

        // Made a favourite again: one row.
        toHome(main);
        RouteListFragment again = routeToHuaqiangbei(main);
        assertEquals("收藏", again.favoriteText.getText().toString());
        StartApp.fingerTap(again.favoriteText);
        StartApp.waitFor("已收藏 again", () -> "已收藏".equals(again.favoriteText.getText().toString()));
        savedRoute(main);
        assertEquals(1, ((RecyclerView) main.findViewById(com.tencent.naviusercenter.R.id.rv_favorite_route_list)).getAdapter().getItemCount());
    }

    /** From the home page by finger: 华强北充电站 searched, its row's action plans the route; the route list. */
    private static RouteListFragment routeToHuaqiangbei(MainUIActivity main) throws Exception {
        StartApp.fingerTap(main.findViewById(R.id.tv_search_tips));
        EditText input = main.findViewById(R.id.et_search_main_search);
        input.setText("华强北充电站");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView results = main.findViewById(R.id.rv_search_result_list);
        View result = results.findContainingItemView(StartApp.withText(results, "华强北充电站"));
        ImageView go = result.findViewById(R.id.iv_action);
        assertNotNull(go.getDrawable());
        StartApp.assertShown(main, "route-result-action", go);
        StartApp.fingerTap(result.findViewById(R.id.ll_action_container));
        StartApp.waitFor("route list", () -> main.getCurrentFragment() instanceof RouteListFragment
                && ((RouteListFragment) main.getCurrentFragment()).favoriteText.length() > 0
                && ((RouteListFragment) main.getCurrentFragment()).parkEntryView.isShown());
        return (RouteListFragment) main.getCurrentFragment();
    }

    private static void toHome(MainUIActivity main) {
        for (int i = 0; i < 10 && !(main.getCurrentFragment() instanceof EntryFragment); i++) {
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** 收藏's 路线 opened by finger from the home page. */
    private static void openSavedRoutes(MainUIActivity main) {
        StartApp.fingerTap(main.findViewById(R.id.cl_user_info));
        StartApp.fingerTap(main.findViewById(com.tencent.naviusercenter.R.id.cl_collect));
        StartApp.fingerTap(main.findViewById(R.id.tv_tab_favorite_route));
    }

    /** 收藏's 路线 from the home page: the row of the route to 华强北充电站. */
    private static TextView savedRoute(MainUIActivity main) throws Exception {
        toHome(main);
        openSavedRoutes(main);
        StartApp.waitFor("收藏's routes", () -> main.findViewById(com.tencent.naviusercenter.R.id.rv_favorite_route_list) != null
                && StartApp.withText(main.findViewById(com.tencent.naviusercenter.R.id.rv_favorite_route_list), "华强北充电站") != null);
        return StartApp.withText(main.findViewById(com.tencent.naviusercenter.R.id.rv_favorite_route_list), "华强北充电站");
    }

}
