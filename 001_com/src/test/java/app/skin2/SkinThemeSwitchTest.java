package app.skin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    final List<Boolean> repainted = new ArrayList<>();
    int themeUpdates;

    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosingNightThenDayRepaintsTheViewsInThatMode() {
        SkinUpdateManager manager = SkinUpdateManager.getInstance();
        manager.addSkinUpdateCallback(repainted::add);
        ThemeUpdateListener view = () -> themeUpdates++;
        ThemeManager.getInstance().addObserver(view);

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
        ThemeManager.getInstance().removeObserver(view);
    }
}
