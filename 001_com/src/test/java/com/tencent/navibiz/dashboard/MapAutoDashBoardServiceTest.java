package com.tencent.navibiz.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.service.navibiz.bean.SettingKey;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDisplayManager;

import java.time.Duration;

/**
 * The map on the instrument cluster: on a car whose cluster is a presentation display and whose
 * settings allow it, the dashboard service shows its map view there once the engine is ready, and
 * closes it when stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MapAutoDashBoardServiceTest {

    @Test
    public void clusterShowsDashboardMap() throws Exception {
        StartApp.launch();
        // the cluster screen
        int id = ShadowDisplayManager.addDisplay("w1280dp-h480dp", Display.TYPE_EXTERNAL);
        DisplayManager displays = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        shadowOf(displays.getDisplay(id)).setFlags(Display.FLAG_PRESENTATION);
        SettingManager.setSettingAndNotify(SettingKey.SettingKeyMapNavi.SUPPORT_DASHBOARD_MAP, true, true);

        ServiceController<MapAutoDashBoardService> controller = Robolectric.buildService(MapAutoDashBoardService.class);
        MapAutoDashBoardService service = controller.create().get();
        // the engine reported itself ready at the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(service.presentation.isShowing());
        assertSame(displays.getDisplay(id), service.presentation.getDisplay());
        // with the dashboard's map view as its content
        assertSame(service.presentation.getWindow().getDecorView(),
                service.dashboardManager.getDashboardView().getRootView());

        controller.destroy();
        assertFalse(service.presentation.isShowing());
    }

    @Test
    public void unsupportedClusterGetsNoDashboard() throws Exception {
        StartApp.launch();
        SettingManager.setSettingAndNotify(SettingKey.SettingKeyMapNavi.SUPPORT_DASHBOARD_MAP, false, true);

        MapAutoDashBoardService service = Robolectric.buildService(MapAutoDashBoardService.class).create().get();
        // the engine is ready: its ready callback must not build the dashboard either
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertNull(service.dashboardManager);
        assertNull(service.presentation);
    }
}
