/*
 * Opens the performance debug page inside the launched main activity and toggles only the junction
 * animation switch. It then checks that the junction setting turned on while the demo setting
 * stayed off. The page is closed and reopened, and its two switches must reflect the stored
 * settings.
 */
package com.tencent.navibiz.setting.debug.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/**
 * The performance debug page: the demo-mode and junction animation switches each keep their own
 * setting, and the page opened again shows what they wrote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PerformanceConfigDebugFragmentTest {
    /**
     * Opening goes through openFragment, and one second of main-looper idling lets the fragment
     * become the stack's current fragment before it is cast.
     */
    static PerformanceConfigDebugFragment open(MainUIActivity main) {
        main.openFragment("PerformanceConfigDebugFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (PerformanceConfigDebugFragment) main.fragmentStackManager.getCurrentFragment();
    }

    @Test
    public void junctionAnimationSwitchKeepsItsOwnSetting() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        PerformanceConfigDebugFragment page = open(main);
        // The expected true below relies on the junction setting starting off in a fresh launch.
        page.junctionMapAnimSwitch.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(true, SettingManager.NaviSettings.isJunctionMapProgressBarAnim());
        // The demo setting must stay false, showing that the junction switch did not also write
        // it.
        assertEquals(false, SettingManager.DebugConfigSettings.isBuildDemoEnabled());
        main.popBackView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reopened page is read back from the stored settings, so its switch states must match
        // what the toggle wrote.
        page = open(main);
        assertEquals(true, page.junctionMapAnimSwitch.isChecked());
        assertEquals(false, page.buildDemoSwitch.isChecked());
    }
}
