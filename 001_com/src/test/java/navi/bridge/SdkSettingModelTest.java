package navi.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import userassets.LocalAssets;

/**
 * Route preferences set by the SDK host through the settings API that NaviSdkManager hands out:
 * selecting and deselecting preferences changes what the API reports, and with none left the
 * route goes back to the AI recommendation.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSettingModelTest {
    static final String[] KEYS = {"route_preference_avoid_jam", "route_preference_no_highway",
            "route_preference_no_toll", "route_preference_highway_first", "route_preference_road_priority",
            "route_preference_short_time", "route_preference_ai_recommend"};

    static List<String> on(SdkSettingModel settings) {
        List<String> on = new ArrayList<>();
        for (String key : KEYS) {
            if (settings.isRoutePreferenceOn(key)) {
                on.add(key.substring("route_preference_".length()));
            }
        }
        return on;
    }

    @Before
    public void setUp() {
        LocalAssets.install();
    }

    @Test
    public void hostSelectsAndDeselectsRoutePreferences() {
        SdkSettingModel settings = new SdkSettingModel();
        settings.setRoutePreference("route_preference_ai_recommend", true);
        assertEquals(List.of("ai_recommend"), on(settings));

        settings.setRoutePreference("route_preference_avoid_jam", true);
        settings.setRoutePreference("route_preference_no_toll", true);
        assertEquals(List.of("avoid_jam", "no_toll"), on(settings));
        // Selecting a preference that is on already leaves it on.
        settings.setRoutePreference("route_preference_no_toll", true);
        assertEquals(List.of("avoid_jam", "no_toll"), on(settings));
        // An unknown key changes nothing.
        settings.setRoutePreference("route_preference_scenic", true);
        assertEquals(List.of("avoid_jam", "no_toll"), on(settings));

        settings.setRoutePreference("route_preference_no_toll", false);
        assertEquals(List.of("avoid_jam"), on(settings));
        settings.setRoutePreference("route_preference_no_highway", false); // not on: no change
        assertEquals(List.of("avoid_jam"), on(settings));
        settings.setRoutePreference("route_preference_avoid_jam", false);
        assertEquals(List.of("ai_recommend"), on(settings));
        assertFalse(settings.isRoutePreferenceOn("route_preference_avoid_jam"));
        assertTrue(settings.isRoutePreferenceOn("route_preference_ai_recommend"));
    }
}
