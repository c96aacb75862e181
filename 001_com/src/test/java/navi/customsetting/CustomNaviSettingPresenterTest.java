/*
 * Tests the custom-navigation settings presenter against a fake view that writes every key and
 * state it is given into one shared map, so the map stands for what the page shows. The test loads
 * the settings, toggles one element, then builds a second presenter on the same view and checks
 * that the stored setting outlives the first presenter.
 */
package navi.customsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.tencent.navibiz.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom-navigation settings page: CustomNaviSettingFragment loads the element switches and
 * passes each card click to the presenter, which flips the stored setting the guidance reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNaviSettingPresenterTest {
    final Map<String, Boolean> page = new HashMap<>();

    final CustomSettingView view = new CustomSettingView() {
        // showSettings merges into the map and never removes keys, so page.clear() is what lets
        // the reload below show only what the new presenter reports.
        public void showSettings(@NonNull Map<String, Boolean> state) { page.putAll(state); }
        public void setElementOn(@NonNull String key, boolean isOn) { page.put(key, isOn); }
    };

    @Test
    public void clickingACardTurnsItsElementOffAndTheReopenedPageKeepsIt() {
        CustomNaviSettingPresenter presenter = new CustomNaviSettingPresenter(view);
        presenter.loadSettings();
        // The first load must report six elements, with the speed meter starting on.
        assertEquals(6, page.size());
        assertTrue(page.get("custom_navi_speed_meter"));

        presenter.onElementToggled("custom_navi_speed_meter");
        assertFalse(page.get("custom_navi_speed_meter"));
        assertFalse(SettingManager.NaviSettings.isCustomNaviSpeedMeter());

        // Emptying the map means the values asserted next can only come from the new presenter's
        // load, not from the earlier toggle.
        page.clear();
        new CustomNaviSettingPresenter(view).loadSettings();
        assertFalse(page.get("custom_navi_speed_meter"));
        assertTrue(page.get("custom_navi_road_sign"));
    }
}
