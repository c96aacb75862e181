package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.map.longlinksdk.pojo.ClientUpMsg;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.mobilesync.notice.MobileLanlaNoView;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.naviusercenter.zendara.ZendaRaCreatQRFragment;
import com.tencent.naviusercenter.zendara.ZendaRaDetailFragment;
import com.tencent.naviusercenter.zendara.ZendaRaListFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.tsdm.common.LocationReportUpModel;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.FileOutputStream;

import app.mapview.MapApiManager;

/**
 * 组队 from the user centre, signed in by the sign-in stand-in's scan: with no trip yet it shows
 * the create-team code, which the phone scans to create a trip (the group stand-in's create); the
 * trip is then listed, with 创建组队, whose finger tap shows the code again, and its detail's members
 * tab invites by the trip's code (both codes read back from the window by zxing), which, left past
 * its life, says it expired, and a finger's tap on the words renews it; another car that
 * joins by the code (the group stand-in's join) is then among the members, and once the car shares
 * its own location, on the map's 组队 layer; back on the list, both trips (the phone created two)
 * show, the shared one with its share badge, and each opens its detail. Home again, once the
 * group server pushes that the team is made, the car's GPS position reaches the long link's server
 * again and again; its push of a trip update shows the notice on the map, whose 查看 opens the
 * trip. Windows go to target/journey/group-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GroupTripTest {

    private static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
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

    /** Whether the view is wholly within the window (not on a page scrolled away). */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view != null && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth();
    }

    private static View page(MainUIActivity main) {
        View view = main.getCurrentFragment() == null ? null : main.getCurrentFragment().getView();
        return view != null ? view : main.getWindow().getDecorView();
    }

    /** The row of the list or the tab that a finger on this text hits. */
    private static View hit(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void membersTab(MainUIActivity main) {
        ((TabLayout) page(main).findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
    }

    private static boolean qrShown(MainUIActivity main) {
        return main.getCurrentFragment() instanceof ZendaRaCreatQRFragment
                && ((ImageView) page(main).findViewById(R.id.iv_qrcode)).getDrawable() != null;
    }

    /** The code that zxing reads from the window; null if none. */
    private static String readQr(MainUIActivity main) {
        return WechatLinkTest.readQr(main.getWindow().getDecorView());
    }

    /** The member's marker on the map's 组队 layer, as the map engine's stand-in was given it. */
    private static MarkerGroupOptions.MarkerGroupInfo memberMarker(String name) {
        if (MapApiManager.getInstance().zendaRaLayer == null) {
            return null;
        }
        for (Marker marker : MapApiManager.getInstance().zendaRaLayer.getMarkerList()) {
            MarkerPoiInfo tag = (MarkerPoiInfo) marker.getTag();
            MarkerOptions given = EngineMapShadows.ShadowTXMarkerJni.created.get(marker.getId());
            if (tag != null && name.equals(tag.getPoiInfo().poiName) && given instanceof MarkerGroupOptions) {
                return ((MarkerGroupOptions) given).getGroupInfo();
            }
        }
        return null;
    }

    @Test
    public void createTeamCodeComesBackWhenTheMainScreenIsRecreated() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserLoginTest.signIn(main, "小周");
        page(main).findViewById(R.id.cl_team_meet).performClick();
        waitFor("create-team code", () -> qrShown(main));

        // The system recreates the main screen, as on a configuration change: the code page is
        // built again from its saved state, still the create-team one.
        StartApp.mainController.recreate();
        MainUIActivity again = (MainUIActivity) StartApp.mainController.get();
        waitFor("create-team code again", () -> qrShown(again));
        assertEquals("创建组队", ((TextView) page(again).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void tripCreatedIsListedAndJoinedByAnotherCar() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserAccountInfo user = UserLoginTest.signIn(main, "小林");
        String createCode = "carmap-team:3:" + user.userId + ":0:null";

        // 组队 with no trip yet: the create-team code, which the phone scans to create the trip.
        page(main).findViewById(R.id.cl_team_meet).performClick();
        waitFor("create-team code", () -> qrShown(main));
        assertShown(main, "group-create-code", page(main).findViewById(R.id.iv_qrcode));
        assertEquals(createCode, readQr(main));
        long tripId = EngineGroupShadows.create("周末自驾");
        long lakeId = EngineGroupShadows.create("湖边露营");

        // Back on the user centre, 组队 lists the trip.
        page(main).findViewById(R.id.iv_back).performClick();
        waitFor("user centre", () -> main.getCurrentFragment() instanceof UserCenterFragment);
        page(main).findViewById(R.id.cl_team_meet).performClick();
        waitFor("trip listed", () -> main.getCurrentFragment() instanceof ZendaRaListFragment
                && withText(page(main), "周末自驾") != null);
        TextView listed = withText(page(main), "周末自驾");
        TextView create = withText(page(main), "创建组队");
        assertShown(main, "group-list", listed, create, page(main).findViewById(R.id.iv_add_icon));

        // 创建组队 on the list shows the create-team code again.
        fingerTap(hit(create, R.id.ll_create_team_meet));
        waitFor("create-team code from the list", () -> qrShown(main));
        assertEquals(createCode, readQr(main));
        page(main).findViewById(R.id.iv_back).performClick();
        waitFor("trip listed again", () -> main.getCurrentFragment() instanceof ZendaRaListFragment
                && withText(page(main), "周末自驾") != null);
        listed = withText(page(main), "周末自驾");

        // Its detail: the members tab invites by the trip's code.
        hit(listed, R.id.view_group_item_root).performClick();
        waitFor("trip detail", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.tv_share_group) != null);
        membersTab(main);
        waitFor("members tab", () -> onScreen(withText(page(main), "小林")));
        assertShown(main, "group-members", withText(page(main), "小林"), page(main).findViewById(R.id.tv_share_group));
        page(main).findViewById(R.id.tv_share_group).performClick();
        waitFor("invite code", () -> qrShown(main) && EngineGroupShadows.inviteCode(tripId) != null);
        assertShown(main, "group-invite-code", page(main).findViewById(R.id.iv_qrcode));
        assertEquals("carmap-team:4:" + user.userId + ":" + tripId + ":" + EngineGroupShadows.inviteCode(tripId), readQr(main));

        // Left on screen past its life (3 s by the group stand-in's setting here), an invite code
        // says over the dimmed code that it expired; a finger's tap on the words renews it.
        System.setProperty("group.qrcode.seconds", "3");
        fingerTap(page(main).findViewById(R.id.iv_back));
        waitFor("trip detail for a new invite", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.tab_layout) != null);
        membersTab(main);
        waitFor("members tab for a new invite", () -> onScreen(page(main).findViewById(R.id.tv_share_group)));
        fingerTap(page(main).findViewById(R.id.tv_share_group));
        waitFor("short-lived invite code", () -> qrShown(main));
        System.clearProperty("group.qrcode.seconds");
        waitFor("invite code expired", () -> withText(page(main), "二维码已过期，点击刷新") != null);
        TextView expired = withText(page(main), "二维码已过期，点击刷新");
        int[] words = new int[2];
        expired.getLocationInWindow(words);
        View retry = page(main).findViewById(R.id.fl_retry);
        assertSame(retry, top(main.getWindow().getDecorView(), words[0] + expired.getWidth() / 2f, words[1] + expired.getHeight() / 2f));
        assertShown(main, "group-invite-expired", expired, page(main).findViewById(R.id.iv_qrcode));
        fingerTap(expired);
        waitFor("invite code renewed", () -> !retry.isShown() && readQr(main) != null);
        assertEquals("carmap-team:4:" + user.userId + ":" + tripId + ":" + EngineGroupShadows.inviteCode(tripId), readQr(main));
        assertShown(main, "group-invite-renewed", page(main).findViewById(R.id.iv_qrcode));

        // Back on the members tab, another car joins by the code and is among the members.
        page(main).findViewById(R.id.iv_back).performClick();
        waitFor("trip detail again", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.tab_layout) != null);
        membersTab(main);
        waitFor("long link connected", LongLinkServer::connected);
        EngineGroupShadows.join(EngineGroupShadows.inviteCode(tripId), "老周", 39.95, 116.45);
        waitFor("member joined", () -> onScreen(withText(page(main), "老周")));
        assertShown(main, "group-member-joined", withText(page(main), "老周"), withText(page(main), "共享中"));

        // The car shares its own location: the server's push puts 老周 on the map's 组队 layer.
        SwitchView share = page(main).findViewById(R.id.sv_group_meet_loc_share_switch);
        fingerTap(share);
        waitFor("sharing", share::isChecked);
        waitFor("老周 on the map", () -> memberMarker("老周") != null);
        GeoCoordinate at = memberMarker("老周").getCoordinates().get(0);
        assertTrue(at.toString(), Math.abs(at.getLat() - 39.95) < 1e-4 && Math.abs(at.getLng() - 116.45) < 1e-4);
        // The marker's icon as the app drew it for the map: the member's head, name and distance.
        Bitmap icon = memberMarker("老周").getIcons()[0].getIcon().getBitmap(main);
        try (FileOutputStream png = new FileOutputStream("target/journey/group-map-marker.png")) {
            assertTrue(icon.getWidth() > 0 && icon.compress(Bitmap.CompressFormat.PNG, 100, png));
        }
        assertShown(main, "group-map-member", share);

        // Back on the list: both trips, the share badge on the shared one; each opens its detail.
        fingerTap(page(main).findViewById(R.id.iv_back));
        waitFor("both trips listed, the shared one with its badge", () -> main.getCurrentFragment() instanceof ZendaRaListFragment
                && withText(page(main), "湖边露营") != null && withText(page(main), "周末自驾") != null
                && hit(withText(page(main), "周末自驾"), R.id.view_group_item_root)
                        .findViewById(R.id.ll_team_meet_share_status_container).isShown());
        View badge = hit(withText(page(main), "周末自驾"), R.id.view_group_item_root)
                .findViewById(R.id.ll_team_meet_share_status_container);
        assertEquals(1, badge.getBackground().getLevel());
        assertFalse(hit(withText(page(main), "湖边露营"), R.id.view_group_item_root)
                .findViewById(R.id.ll_team_meet_share_status_container).isShown());
        assertShown(main, "group-list-shared", badge, withText(page(main), "湖边露营"));
        String[] trips = {"湖边露营", "周末自驾"};
        for (int i = 0; i < trips.length; i++) {
            String name = trips[i];
            fingerTap(hit(withText(page(main), name), R.id.view_group_item_root));
            waitFor(name + " detail", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                    && withText(page(main), name) != null && page(main).findViewById(R.id.tab_layout).isShown());
            assertShown(main, "group-detail-" + i, withText(page(main), name), page(main).findViewById(R.id.tab_layout));
            if (i == 0) {
                // The map switch beside the detail, by finger, turns the map to satellite.
                waitFor("trip plan", () -> ((ZendaRaDetailFragment) main.getCurrentFragment()).tripPlanFragment != null);
                fingerTap(page(main).findViewById(R.id.tv_map_switch));
                assertEquals(Boolean.TRUE, SettingManager.getSettingValue("layer_map_mode_direct_effect", Boolean.FALSE));
            }
            fingerTap(page(main).findViewById(R.id.iv_back));
            waitFor("list again", () -> main.getCurrentFragment() instanceof ZendaRaListFragment
                    && withText(page(main), name) != null);
        }

        // Home again: the group server pushes that the team of the latest trip is made, so the car
        // shares its location there. With GPS fixes coming, the car's position goes up the long
        // link to the server, report after report (cmd 0xD080000).
        fingerTap(page(main).findViewById(R.id.iv_back));
        waitFor("user centre again", () -> main.getCurrentFragment() instanceof UserCenterFragment);
        fingerTap(page(main).findViewById(R.id.iv_back));
        waitFor("home", () -> main.getCurrentFragment() instanceof EntryFragment);
        MobileLanlaNoView notice = main.noticeGroupHolder.getMobileLanlaNo();
        assertTrue(LongLinkServer.send(0x1690001L, "{\"action_name\":\"action_teams_succ\","
                + "\"action_data\":\"{\\\"plan_id\\\":" + lakeId + "}\"}"));
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RecordTrackTest.drive(gps, 2);
        waitFor("the car's first report", () -> LongLinkServer.received(0xD080000L).size() > 0);
        waitFor("the car's next report", () -> LongLinkServer.received(0xD080000L).size() > 1);
        for (ClientUpMsg report : LongLinkServer.received(0xD080000L)) {
            String lat = LocationReportUpModel.ContextFromOmin.parseFrom(report.getBody().getBody()).getLocation().getLat();
            assertEquals(22.54, Double.parseDouble(lat), 1e-3);
        }

        // The server pushes an update of the trip: its notice shows on the map, and a finger on
        // 查看 opens the trip.
        assertTrue(LongLinkServer.send(0x1690001L, "{\"action_name\":\"action_update_plan\","
                + "\"action_data\":\"{\\\"PlanID\\\":\\\"" + lakeId + "\\\"}\"}"));
        waitFor("update notice", () -> withText(notice, "组队行程已更新") != null && notice.actionView.getWidth() > 0);
        assertShown(main, "group-update-notice", withText(notice, "组队行程已更新"), withText(notice, "湖边露营"),
                notice.actionView, notice.closeView);
        assertEquals("查看", notice.actionView.getText().toString());
        int[] spot = new int[2];
        page(main).getLocationInWindow(spot);
        int homeEnd = spot[0] + page(main).getWidth();
        notice.getLocationInWindow(spot);
        assertTrue("the notice clear of the home page", spot[0] >= homeEnd);
        fingerTap(notice.actionView);
        waitFor("trip from the notice", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && withText(page(main), "湖边露营") != null);
        assertShown(main, "group-update-detail", withText(page(main), "湖边露营"));
    }
}
