/*
 * Maps a panel name to the layout resource ids for that panel's buttons. Each call builds a new
 * array, so a caller may change the array it gets without affecting later calls.
 */
package navi.layoutconfig;

import com.tencent.navibiz.R;

/**
 * The main-button layouts that each panel needs: cruise, route, normal navigation, commute
 * navigation and the switch-road bar; a panel holds every button that its mode's style sets.
 */
public class NaviLayoutConfig {

    /**
     * Names are matched exactly and case-sensitively. An unknown name gives an empty array, while
     * a null name throws NullPointerException from the string switch.
     */
    public int[] getPanelLayouts(String panel) {
        switch (panel) {
            case "Cruise":
                // Cruise and route both include the weather search and more-function layouts with
                // others of their own.
                return new int[]{R.layout.iv_cruise_tts, R.layout.iv_weather_search, R.layout.iv_switch_map,
                        R.layout.iv_map_style, R.layout.iv_group_meet, R.layout.iv_full_screen};
            case "Route":
                return new int[]{R.layout.iv_more_function, R.layout.iv_charging_route, R.layout.iv_recalc,
                        R.layout.iv_weather_search};
            case "NormalNavi":
                return new int[]{R.layout.layout_overview_container, R.layout.iv_overview, R.layout.iv_exit_navi,
                        R.layout.iv_navi_speak_switch, R.layout.iv_navi_speak_btns, R.layout.iv_navi_mode_btns,
                        R.layout.iv_switch_road, R.layout.iv_switch_bridge, R.layout.iv_switch_opposite,
                        R.layout.iv_recalc, R.layout.iv_more_function, R.layout.rsl_eagle_eye,
                        R.layout.btn_switch_navi, R.layout.iv_second_request_had_route, R.layout.iv_commute_tts,
                        R.layout.iv_switch_map};
            case "CommuteNavi":
                // Commute navigation has the same buttons as normal navigation except the speak
                // buttons and mode buttons, and lists them in a different order.
                return new int[]{R.layout.layout_overview_container, R.layout.iv_overview, R.layout.iv_exit_navi,
                        R.layout.iv_commute_tts, R.layout.iv_switch_road, R.layout.iv_switch_bridge,
                        R.layout.iv_switch_opposite, R.layout.rsl_eagle_eye, R.layout.iv_navi_speak_switch,
                        R.layout.iv_recalc, R.layout.iv_more_function, R.layout.btn_switch_navi,
                        R.layout.iv_switch_map, R.layout.iv_second_request_had_route};
            case "SwitchRoad":
                // The switch-road bar is one layout rather than a set of buttons.
                return new int[]{R.layout.layout_switch_road};
            default:
                return new int[0];
        }
    }
}
