package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.lorvetia.notice.LocationLanlaNoView;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.naviusercenter.share.ShareMessageFragment;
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
 * guides to it; 消息 in the user centre lists it. An unbind message shows its tip. Each step's window goes to target/push/STEP.png.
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
        for (View view : views) {
            assertTrue(step + ": " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/push/" + step + ".png")));
    }

    private static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
    }
}
