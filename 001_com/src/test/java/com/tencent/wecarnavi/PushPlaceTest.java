package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.lorvetia.notice.LocationLanlaNoView;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.naviusercenter.share.ShareMessageFragment;
import com.tencent.naviusercenter.share.receivelocation.ReceiveLocationShareListFragment;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.taes.push.server.SubscriptionManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

import app.location2.LocationController;

/**
 * A place sent from the phone's WeChat reaches the car as a message of the push link's poi group,
 * handed by the push dispatch service to the app's Push component: at rest its route is planned
 * from the car's position and the route list shows; during guidance its tip shows, whose 去这里
 * guides to it; 消息 in the user centre lists it. An unbind message shows its tip. Once a phone has
 * bound the car (收到的点's bind code scanned), 收到的点 lists a place sent: its row opens the place's
 * detail, its 去这里 the route list; 消息's row opens the detail too. An unbind message clears
 * WeChat's places from both. Each step's window goes to target/push/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushPlaceTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Fragment top(MainUIActivity main) {
        return main.getCurrentFragment();
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        StartApp.assertShown(main, step, new File("target/push/" + step + ".png"), views);
    }

    /**
     * The phone's WeChat sends a message of the poi group to the car over the push server, once the
     * car's push link has signed in and connected to it.
     */
    private static void push(String message) throws Exception {
        for (int i = 0; i < 120 && !PushServer.connected(); i++) {
            idle();
        }
        assertTrue(PushServer.send("poi", message));
    }

    private static void send(String name, String address, double lng, double lat) throws Exception {
        push("{\"type\":\"poi\",\"push_time\":" + System.currentTimeMillis() / 1000
                + ",\"content\":{\"lng\":" + lng + ",\"lat\":" + lat + ",\"name\":\"" + name
                + "\",\"address\":\"" + address + "\"}}");
    }

    @Test
    public void aPlaceSentFromThePhonePlansItsRouteOrShowsItsTipAndIsListed() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        GeoCoordinate car = new GeoCoordinate(114.0579, 22.5431);
        LocationController.getInstance().setDebugStartPosition(car);
        // The app's poi observer subscribes once the Push component has loaded.
        for (int i = 0; i < 100 && !SubscriptionManager2.getInstance().isSubscribed("poi"); i++) {
            idle();
        }

        // At rest: the route to the place is planned from the car's position and listed.
        send("玉泉湖公园", "福田区新洲路117号", 114.023401, 22.518716);
        for (int i = 0; i < 40 && !(top(main) instanceof RouteListFragment); i++) {
            idle();
        }
        assertTrue(String.valueOf(top(main)), top(main) instanceof RouteListFragment);
        assertEquals("玉泉湖公园", EngineRouteShadows.current.request.getDestination().getName());
        assertEquals(car.getLng(), EngineRouteShadows.current.request.getStart().getLocation().getLng(), 1e-6);
        assertShown(main, "route-list", ((RouteListFragment) top(main)).startNavigationButton);

        // During guidance: the tip shows the place, and its 去这里 guides to it.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ((RouteListFragment) top(main)).startNavigationButton.performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof NaviGuideFragment);
        send("荔香游园", "福田区梅林路122号", 114.073663, 22.517);
        LocationLanlaNoView tip = main.noticeGroupHolder.getLocationLanlaNo();
        for (int i = 0; i < 40 && !(tip.isShown() && tip.addressView.getWidth() > 0); i++) {
            idle();
        }
        assertTrue(tip.getVisibility() + " " + tip.getWidth() + "x" + tip.getHeight() + " " + tip.noticeLayout.getWidth()
                + "x" + tip.noticeLayout.getHeight() + " " + tip.poiContent.getVisibility() + " " + tip.poiContent.getWidth()
                + " " + tip.contentLayout.getWidth() + " " + ((View) tip.getParent()).isShown(), tip.isShown());
        assertEquals("荔香游园", tip.addressView.getText().toString());
        assertEquals("去这里", tip.actionView.getText().toString());
        assertShown(main, "guide-tip", tip.addressView, tip.actionView);
        tip.actionView.performClick();
        for (int i = 0; i < 40 && !"荔香游园".equals(EngineRouteShadows.current.request.getDestination().getName()); i++) {
            idle();
        }
        assertEquals("荔香游园", EngineRouteShadows.current.request.getDestination().getName());
        assertTrue(String.valueOf(top(main)), top(main) instanceof NaviGuideFragment);
        assertShown(main, "guide-to-place", ((NaviGuideFragment) top(main)).getGuideView().actionText);

        // 消息 in the user centre lists the place.
        main.findViewById(R.id.iv_exit_navi).performClick();
        idle();
        main.getExitNaviDialog().leftButton.performClick();
        idle();
        while (!(top(main) instanceof com.tencent.navibiz.entry.EntryFragment) && main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            main.onBackPressed();
            idle();
        }
        main.findViewById(R.id.cl_user_info).performClick();
        idle();
        assertTrue(String.valueOf(top(main)), top(main) instanceof UserCenterFragment);
        main.findViewById(com.tencent.naviusercenter.R.id.message_layout).performClick();
        RecyclerView rows = null;
        for (int i = 0; i < 40 && (rows == null || withText(rows, "荔香游园") == null); i++) {
            idle();
            rows = main.findViewById(com.tencent.naviusercenter.R.id.rv_message);
        }
        assertTrue(String.valueOf(top(main)), top(main) instanceof ShareMessageFragment);
        assertTrue("rows " + rows.getAdapter().getItemCount(), withText(rows, "荔香游园") != null);
        View page = top(main).getView();
        assertShown(main, "messages", withText(page, "消息"), page.findViewById(com.tencent.naviusercenter.R.id.iv_back),
                withText(rows, "荔香游园"), withText(rows, "玉泉湖公园"));

        // An unbind message: its tip asks to bind again.
        push("{\"type\":\"unbind\"}");
        for (int i = 0; i < 40 && !(tip.isShown() && "去绑定".equals(tip.actionView.getText().toString())
                && tip.findViewById(R.id.tv_unbind_text).getWidth() > 0); i++) {
            idle();
        }
        assertShown(main, "unbind-tip", tip.actionView, tip.findViewById(R.id.tv_unbind_text));

        // 收到的点 while the car is unbound shows its bind code; a phone scans it and binds the car.
        home(main);
        View received = openReceivedPlaces(main);
        ImageView qr = received.findViewById(com.tencent.naviusercenter.R.id.iv_qrcode);
        waitFor("QR code", () -> qr.isShown() && qr.getDrawable() != null);
        WechatLinkServer.scan("小林");
        ReceiveLocationShareListFragment receivedPage = (ReceiveLocationShareListFragment) top(main);
        waitFor("bound", () -> receivedPage.isBindStatus);

        // A place sent while bound is listed by 收到的点; its row opens the place's detail.
        home(main);
        send("深南加油站", "福田区上步路39号", 114.049486, 22.515997);
        waitFor("route list", () -> top(main) instanceof RouteListFragment);
        home(main);
        received = openReceivedPlaces(main);
        RecyclerView list = received.findViewById(com.tencent.naviusercenter.R.id.rv_from_wechat_location_share);
        waitFor("received place", () -> list.isShown() && withText(list, "深南加油站") != null);
        View row = list.findContainingItemView(withText(list, "深南加油站"));
        assertShown(main, "received", withText(row, "深南加油站"), withText(row, "福田区上步路39号"),
                row.findViewById(com.tencent.naviusercenter.R.id.iv_rout));
        row.findViewById(com.tencent.naviusercenter.R.id.rec_from_wechat_container_cl).performClick();
        waitFor("detail", () -> top(main) instanceof PoiDetailFragment && withText(top(main).getView(), "深南加油站") != null);
        assertShown(main, "received-detail", withText(top(main).getView(), "深南加油站"));

        // Its 去这里 plans the route to it and opens the route list.
        main.onBackPressed();
        waitFor("收到的点 again", () -> top(main) instanceof ReceiveLocationShareListFragment);
        RecyclerView list2 = top(main).getView().findViewById(com.tencent.naviusercenter.R.id.rv_from_wechat_location_share);
        waitFor("received place again", () -> list2.isShown() && withText(list2, "深南加油站") != null);
        View row2 = list2.findContainingItemView(withText(list2, "深南加油站"));
        row2.findViewById(com.tencent.naviusercenter.R.id.iv_rout).performClick();
        waitFor("route list", () -> top(main) instanceof RouteListFragment);
        assertEquals("深南加油站", EngineRouteShadows.current.request.getDestination().getName());
        assertShown(main, "received-route", ((RouteListFragment) top(main)).startNavigationButton);

        // 消息's row of the place opens its detail.
        rows = openMessages(main, "深南加油站");
        ((View) withText(rows, "深南加油站").getParent()).performClick();
        waitFor("detail", () -> top(main) instanceof PoiDetailFragment && withText(top(main).getView(), "深南加油站") != null);
        assertShown(main, "message-detail", withText(top(main).getView(), "深南加油站"));

        // An unbind message clears WeChat's places: 收到的点 and 消息 no longer list them.
        push("{\"type\":\"unbind\"}");
        idle();
        home(main);
        openReceivedPlaces(main);
        // Bound with no place: the steps show, without the bind code.
        waitFor("no received places", () -> top(main).getView().findViewById(com.tencent.naviusercenter.R.id.iv_step_1).isShown()
                && !top(main).getView().findViewById(com.tencent.naviusercenter.R.id.ll_qrcode).isShown());
        idle();
        View emptied = top(main).getView();
        assertTrue(withText(emptied, "深南加油站") == null);
        assertShown(main, "received-after-unbind", emptied.findViewById(com.tencent.naviusercenter.R.id.tv_from_wechat),
                emptied.findViewById(com.tencent.naviusercenter.R.id.iv_step_1));
        home(main);
        main.findViewById(R.id.cl_user_info).performClick();
        idle();
        main.findViewById(com.tencent.naviusercenter.R.id.message_layout).performClick();
        waitFor("消息", () -> top(main) instanceof ShareMessageFragment);
        idle();
        assertTrue(withText(top(main).getView(), "深南加油站") == null && withText(top(main).getView(), "荔香游园") == null);
        assertShown(main, "messages-after-unbind", withText(top(main).getView(), "消息"));
    }

    /** Back to the home page. */
    private static void home(MainUIActivity main) throws InterruptedException {
        while (!(top(main) instanceof com.tencent.navibiz.entry.EntryFragment) && main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            main.onBackPressed();
            idle();
        }
    }

    /** 收到的点, from the home page's search box and the search page's hot row. */
    private static View openReceivedPlaces(MainUIActivity main) throws InterruptedException {
        main.findViewById(R.id.tv_search_tips).performClick();
        waitFor("search page", () -> main.findViewById(R.id.rv_hot_search) != null && main.findViewById(R.id.rv_hot_search).isShown());
        RecyclerView hot = main.findViewById(R.id.rv_hot_search);
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        idle();
        ((View) withText(hot, "收到的点").getParent()).performClick();
        waitFor("收到的点", () -> top(main) instanceof ReceiveLocationShareListFragment);
        return top(main).getView();
    }

    /** 消息 from the user centre, once it lists the place. */
    private static RecyclerView openMessages(MainUIActivity main, String place) throws InterruptedException {
        home(main);
        main.findViewById(R.id.cl_user_info).performClick();
        idle();
        main.findViewById(com.tencent.naviusercenter.R.id.message_layout).performClick();
        waitFor("消息 lists " + place, () -> top(main) instanceof ShareMessageFragment
                && withText(top(main).getView(), place) != null);
        return main.findViewById(com.tencent.naviusercenter.R.id.rv_message);
    }
}
