/*
 * Switches the skin mode and checks that every listener repaints once per switch. Also checks that
 * a newer cloud copy of a skin package overwrites the local copy when the package is loaded.
 * Queued main-thread work is run after each mode change, before the observer and callback counts
 * are checked.
 */
package app.skin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.taes.cloudres.CloudResManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.skin3.ThemeManager;
import skin.SkinUpdateManager;
import theme.ThemeUpdateListener;

/**
 * The day/night switch of the settings page: SkinUpdateManager.setSkinMode applies the chosen
 * skin through SkinThemeManager, which loads its package into ThemeManager; the skinned views
 * (ThemeManager observers) and the skin callbacks then repaint for that mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinThemeSwitchTest {
    /**
     * Each boolean passed to the skin callback, in order: false after night and true after day.
     */
    final List<Boolean> repainted = new ArrayList<>();
    /**
     * How many times the ThemeManager observer was told to update.
     */
    int themeUpdates;

    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            // A second idle runs the work still queued after the first one threw.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosingNightThenDayRepaintsTheViewsInThatMode() {
        SkinUpdateManager manager = SkinUpdateManager.getInstance();
        manager.addSkinUpdateCallback(repainted::add);
        ThemeUpdateListener view = () -> themeUpdates++;
        ThemeManager.getInstance().addObserver(view);

        // Mode 3 selects the night package, as the following assertions show.
        assertTrue(manager.setSkinMode(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isDay());
        assertEquals(Boolean.FALSE, manager.skinModeStore.isDayTheme);
        assertEquals("wecar_night_b_package.skin", manager.skinModeStore.getCurrentSkinFileName());
        assertEquals(1, themeUpdates);
        assertEquals(1, repainted.size());
        assertFalse(repainted.get(0));

        assertTrue(manager.setSkinMode(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wecar_day_b_package.skin", manager.skinModeStore.getCurrentSkinFileName());
        assertEquals(2, themeUpdates);
        assertEquals(2, repainted.size());
        assertTrue(repainted.get(1));
        // Removed because ThemeManager is a shared instance that would otherwise keep this
        // observer.
        ThemeManager.getInstance().removeObserver(view);
    }

    @Test
    public void anUpdatedSkinResourceReplacesTheOlderLocalCopy() throws Exception {
        // The cloud's newer package, where the resource manager looks first after the test path.
        Application app = RuntimeEnvironment.getApplication();
        File cloud = new File(app.getFilesDir(), "res/wecar_update_package.skin");
        // Parent folders are created first, since Files.write does not create directories.
        cloud.getParentFile().mkdirs();
        Files.write(cloud.toPath(), "skin v2".getBytes(StandardCharsets.UTF_8));
        CloudResManager.getInstance().init(null, "device-1", "");
        File local = new File(SkinThemeLoaderUtils.getSkinFilePath("wecar_update_package.skin"));
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "skin v1".getBytes(StandardCharsets.UTF_8));

        // Loading finds the cloud copy and writes its bytes over the local file, which the
        // assertion below reads back.
        SkinThemeLoaderUtils.loadResource("wecar_update_package.skin");

        assertEquals("skin v2", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }
}
