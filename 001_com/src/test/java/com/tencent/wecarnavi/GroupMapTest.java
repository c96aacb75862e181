package com.tencent.wecarnavi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.map.longlinksdk.LongLinkManager;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.naviusercenter.zendara.ZendaRaCreatQRFragment;
import com.tencent.naviusercenter.zendara.ZendaRaDetailFragment;
import com.tencent.naviusercenter.zendara.ZendaRaListFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.mapview.MapApiManager;

/**
 * 组队's members on the map: in a trip's detail, with the car's own location shared, the position
 * of another car that joined by the invite code (pushed by the server over the long link) puts
 * that member's marker on the map. Windows go to target/journey/group-map-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GroupMapTest {

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        for (View view : views) {
            assertTrue(step + ": " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png")));
    }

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

    private static View page(MainUIActivity main) {
        View view = main.getCurrentFragment() == null ? null : main.getCurrentFragment().getView();
        return view != null ? view : main.getWindow().getDecorView();
    }

    private static View hit(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean qrShown(MainUIActivity main) {
        return main.getCurrentFragment() instanceof ZendaRaCreatQRFragment
                && ((ImageView) page(main).findViewById(R.id.iv_qrcode)).getDrawable() != null;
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
    public void joinedCarShowsOnTheMap() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserLoginTest.signIn(main, "小林");

        // A trip created by the phone, opened from 组队's list; its members tab invites by code.
        page(main).findViewById(R.id.cl_team_meet).performClick();
        await("create-team code", () -> qrShown(main));
        long tripId = EngineGroupShadows.create("周末自驾");
        page(main).findViewById(R.id.iv_back).performClick();
        await("user centre", () -> main.getCurrentFragment() instanceof UserCenterFragment);
        page(main).findViewById(R.id.cl_team_meet).performClick();
        await("trip listed", () -> main.getCurrentFragment() instanceof ZendaRaListFragment
                && withText(page(main), "周末自驾") != null);
        hit(withText(page(main), "周末自驾"), R.id.view_group_item_root).performClick();
        await("trip detail", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.tv_share_group) != null);
        ((TabLayout) page(main).findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        await("members tab", () -> page(main).findViewById(R.id.tv_share_group).isShown());
        page(main).findViewById(R.id.tv_share_group).performClick();
        await("invite code", () -> qrShown(main) && EngineGroupShadows.inviteCode(tripId) != null);

        // Another car joins by the code, sharing its position.
        EngineGroupShadows.join(EngineGroupShadows.inviteCode(tripId), "小周", 39.9087, 116.3975);
        page(main).findViewById(R.id.iv_back).performClick();
        await("back in the detail", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.sv_group_meet_loc_share_switch) != null
                && page(main).findViewById(R.id.sv_group_meet_loc_share_switch).isShown());

        // The car shares its own location; the server pushes the sharing members' positions.
        SwitchView share = page(main).findViewById(R.id.sv_group_meet_loc_share_switch);
        share.performClick();
        await("sharing", share::isChecked);
        await("long link", () -> LongLinkServer.connected() && LongLinkManager.INSTANCE.isConnected());
        assertTrue(EngineGroupShadows.sendPositions(tripId));
        await("小周 on the map", () -> memberMarker("小周") != null);
        GeoCoordinate at = memberMarker("小周").getCoordinates().get(0);
        assertTrue(at.toString(), Math.abs(at.getLat() - 39.9087) < 1e-4 && Math.abs(at.getLng() - 116.3975) < 1e-4);
        // The marker's icon as the app drew it for the map: the member's head, name and distance.
        Bitmap icon = memberMarker("小周").getIcons()[0].getIcon().getBitmap(main);
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        try (FileOutputStream png = new FileOutputStream("target/journey/group-map-marker.png")) {
            assertTrue(icon.compress(Bitmap.CompressFormat.PNG, 100, png));
        }
        assertShown(main, "group-map-member", share);
    }
}
