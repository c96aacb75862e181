package setting.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The skin switch on the settings theme page: choosing night turns the app to its night skin, the
 * screens that listen for skin changes hear "night", and the page, when it redraws, shows night.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ThemeSettingPresenterTest {
    @Test
    public void choosingNightAppliesTheNightSkin() throws Exception {
        StartApp.launch();
        shadowOf(Looper.getMainLooper()).idle();
        ISkinUpdateManager skin = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager();
        List<Boolean> heard = new ArrayList<>();
        skin.addSkinUpdateCallback(heard::add);
        ThemeSettingPresenter page = new ThemeSettingPresenter(isDay -> { });

        assertTrue(page.applySkinMode(3));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(false), heard);
        assertFalse(skin.isDay());
        assertEquals(3, page.getSkinMode());
    }
}
