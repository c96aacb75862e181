/*
 * Builds the default value for each switch key as a string-to-string map. Booleans are written as
 * "true" or "false" through Boolean.toString, numbers as decimal text, and lists as single comma-
 * or semicolon-separated strings. A few defaults depend on whether LocationContext reports a
 * release build.
 */
package c.t.m.location;

import java.util.HashMap;

public class SwitchDefaults {
    /**
     * Creates a new HashMap on each call, so callers may change the returned map freely;
     * AppContext and LocationContext must be usable, since the method queries them part way
     * through.
     */
    public static HashMap<String, String> buildDefaults() {
        HashMap<String, String> m = new HashMap<String, String>();
        // Boolean.toString gives the lowercase words "true" and "false", which
        // Boolean.parseBoolean turns back into the same values.
        m.put("start_daemon", Boolean.toString(true));
        // String.valueOf(8000) gives "8000"; numeric defaults are stored as text and must be
        // parsed by the reader.
        m.put("min_wifi_scan_interval", String.valueOf(8000));
        m.put("f_coll_item", "2");
        m.put("f_coll_up_net", "w");
        m.put("f_coll_up_net_car", "allways");
        m.put("f_coll_up_gps_for_navi", Boolean.toString(false));
        m.put("enable_auto_restart_gps",Boolean.toString(true));
        m.put("enable_gps_req_in_new_process_when_broken",Boolean.toString(true));
        m.put("enable_vdr_to_mm", Boolean.toString(true));
        m.put("enable_navi_to_turn", Boolean.toString(true));
        m.put("enable_nav_model_download", Boolean.toString(true));
        m.put("enable_mount_detect", Boolean.toString(true));
        m.put("enable_wlan_use", Boolean.toString(true));
        m.put("enable_shadow_matching", Boolean.toString(true));
        m.put("enable_3dma_output", Boolean.toString(true));
        m.put("enable_new_building_server", Boolean.toString(true));
        // An empty value still counts as present: containsKey returns true and get returns ""
        // rather than null.
        m.put("black_list_city_3dma", "");
        m.put("enable_tx_spp", Boolean.toString(true));
        m.put("use_tx_spp", Boolean.toString(true));
        m.put("enable_spp_replace_gps", Boolean.toString(true));
        // Lists are kept as one comma-separated string with no spaces; the map does not split
        // them.
        m.put("spp_replace_gps_brand", "TDTech,Hinova,NZONE,wiko,ptac,KOZ-AL00");
        m.put("enable_spp_replace_speed", Boolean.toString(true));
        m.put("spp_replace_gps_time_th", Integer.toString(60));
        m.put("enable_spp_height_request", Boolean.toString(true));
        m.put("enable_resident_start", Boolean.toString(true));
        m.put("enable_car_dynamic_net", Boolean.toString(true));
        m.put("enable_only_resident_start", Boolean.toString(false));
        m.put("enable_gnssq_map_data", Boolean.toString(false));
        m.put("enable_native_direction", Boolean.toString(true));
        m.put("enable_vdr_gnss_lost", Boolean.toString(true));
        m.put("enable_vdr_speed_opt", Boolean.toString(true));
        m.put("enable_vdr_use_yunxi_spd", Boolean.toString(true));
        m.put("enable_wb_navi_dr", Boolean.toString(true));
        m.put("use_wb_navi_dr", Boolean.toString(true));
        m.put("enable_wb_road_side", Boolean.toString(true));
        m.put("enable_wb_crossing_yaw", Boolean.toString(true));
        m.put("enable_bike_rtk", Boolean.toString(true));
        m.put("enable_bike_ilt", Boolean.toString(true));
        m.put("enable_navi_raw_callback", Boolean.toString(true));
        m.put("enable_3dma_raw_callback", Boolean.toString(true));
        m.put("enable_3dma_core_log", Boolean.toString(true));
        m.put("enable_gnss_upload_adcode", "1,2,3,4,5,6,7,8");
        m.put("set_enable_sensor_direction_background", Boolean.toString(true));
        m.put("set_ban_rtk", "");
        m.put("set_old_rtk_device_level",Boolean.toString(false));
        // Three comma-separated items in one value, held exactly as written.
        m.put("bluetooth_uuid_list","AB8190D5-D11E-4941-ACC4-42F30510B408,FDA50693-A4E2-4FB1-AFCF-C6EB07647825,1918FC80-B111-3441-A9AC-B1001C2FE510");
        m.put("start_pdr", Boolean.toString(true));
        m.put("enable_net_loc_filter", Boolean.toString(true));
        m.put("enable_yunxi", Boolean.toString(true));
        m.put("enable_yxxjd", Boolean.toString(true));
        m.put("enable_wifi_rtt", Boolean.toString(false));
        // Stored verbatim as one string; the map neither splits it nor removes repeated items.
        m.put("yunxin_backlist_models", "PEMM00,PECM30,PECM30,7d4ed13b,a3f02d8f,PDYM20,PEQM00,441ff0f8,V2002A,PEMM00,V2057A,PEAM00,ad921d60,V2036A,PFVM10,199da33a,7634b1c4,V2057A,097989f3,PELM00,PEMM20,f4dbdfcd,b493bc47,ebe7cf9a,be88e281,PDYT20,a84955eb,691bb715,68b8129b,97196256,95817e8c,2d4befca,eda1887c,edc955c4,55848455,fc037be8,PEPM00,a3b55694,02da1ec2,a95aee72,c5914856,feaa42f9,");
        m.put("yunxin_backlist_adcodes", "4101,4304,5134,3508,3310,4413,4509,5305,4508,4307,4507,5115,3301,1301,1502,1303,3601,3503,6201,4303,2201,4506,6101,4419,4404,3501,1401,4452,4407,4201,3401,4414,3506,4301,4502,4401,4406,4510,4420,4503,4501,5201,3505,3502,8101,8201,5101,4403,3205,3302,6501,3303");
        m.put("enable_yxlstm", Boolean.toString(true));
        m.put("enable_yx2se_lstm", Boolean.toString(true));
        m.put("enable_yunxi_thread_async", Boolean.toString(true));
        m.put("enable_as_rpy_rejecter", Boolean.toString(false));
        m.put("enable_stuck_monitor", Boolean.toString(false));
        m.put("enable_rpy_acc_yaw", Boolean.toString(true));
        m.put("enable_light_tunnel", Boolean.toString(true));
        m.put("enable_system_reckon", Boolean.toString(true));
        m.put("enable_lane_yaw", Boolean.toString(true));
        m.put("enable_elevator_yaw", Boolean.toString(true));
        m.put("enable_wlan_gps_locker", Boolean.toString(true));
        m.put("enable_gps_ar_locker", Boolean.toString(true));
        m.put("enable_scan_wifi_locker", Boolean.toString(true));
        m.put("enable_tunnel_loc", Boolean.toString(true));
        m.put("enable_scene_tunnel", Boolean.toString(true));
        m.put("set_use_tunnel_exit_code_gsv",Boolean.toString(true));
        // This key is put again further down with "true"; HashMap.put replaces the value, so the
        // "" set here never reaches the caller.
        m.put("enable_dynamic_parameter_configuration", "");
        m.put("enable_indoor_parking_bound", Boolean.toString(false));
        m.put("enable_ipb_whitelist_adcode", "1,2,3,4,5,6,7,8");
        m.put("enable_gnss_error_callback", Boolean.toString(true));
        m.put("car_gnss_disable_notify_minute",Integer.toString(2));
        m.put("enable_adsorb_aidedinfo", Boolean.toString(true));
        // A group of four comma-separated numbers closed by a semicolon, kept as one string.
        m.put("add_ble_start_bound", "39.554398,116.709114,39.575540,116.731348;");
        m.put("enable_vdr_ios_weight",Boolean.toString(true));
        // DEBUG is true when LocationContext says the build is not a release; it sets
        // upload_loc_core_log, enable_vdr_reflow_record and ai_loc_info_reflow_interval, so those
        // three defaults differ between release and other builds.
        final boolean DEBUG = !LocationContext.getInstance(AppContext.getContext()).isRelease();
        m.put("upload_loc_core_log",Boolean.toString(DEBUG));
        m.put("write_rm_sensor_2_core_log",Boolean.toString(false));
        // Given as the literal "100" rather than a converted number; the stored text is the same
        // either way.
        m.put("loc_core_log_max_traffic_one_day_m", "100");
        // Holds four comma-separated fields in one string; a reader must rely on their position.
        m.put("set_reflow_loc_core_log_resist","1,300,0,5");
        // 回流

        // gnss track回流打开
        m.put("enable_reflow_gnss_track", Boolean.toString(true));
        // 专项场景车顶设备vdr/gnqs数据
        m.put("enable_reflow_specific_scene_data", Boolean.toString(false));
        // sensor error上报
        m.put("enable_reflow_sensor_err_core_log", Boolean.toString(false));
        // gnss track 回流优化
        m.put("enable_reflow_gnss_new_url", Boolean.toString(true));
        // vdr回流
        m.put("enable_vdr_reflow", Boolean.toString(false));
        // vdr log
        m.put("enable_vdr_reflow_record", Boolean.toString(DEBUG));
        // gnss log
        m.put("enable_gnss_reflow",Boolean.toString(false));
        // 导航FL缺陷回流
        m.put("enable_road_diff_reflow",Boolean.toString(true));
        m.put("set_need_to_clean_dir","");
        // Mixes a number, a boolean word and two large integers in one comma-separated string.
        m.put("set_need_http_intercept","1,true,209715200,524288000");
        m.put("check_coarse_permission",Boolean.toString(true));
        m.put("enable_matchconf",Boolean.toString(false));
        m.put("enable_mag",Boolean.toString(true));
        m.put("enable_intelligenceloc_yaw",Boolean.toString(true));

        m.put("enable_turnsmooth_4k",Boolean.toString(true));
        m.put("enable_city_lane_match",Boolean.toString(true));
        m.put("enable_city_lane_match_inner",Boolean.toString(false));
        m.put("enable_cruise_lane_match",Boolean.toString(true));
        m.put("enable_lane_match_sig_4k_calibrate",Boolean.toString(true));
        // Double.toString(0.0) yields "0.0", so this value parses as a double but Integer.parseInt
        // would reject it.
        m.put("lane_match_max_iono_strength", Double.toString(0.0));
        m.put("enable_signal_unify",Boolean.toString(false));
        // The only upper-case key; HashMap keys compare case-sensitively, so lookups must use
        // exactly this spelling.
        m.put("SET_ENABLE_USER_ADJ", Boolean.toString(true));
        m.put("enable_yaw_before_divergence", Boolean.toString(true));
        m.put("enable_jni_call_back", Boolean.toString(false));
        // Overrides the empty value given earlier for the same key.
        m.put("enable_dynamic_parameter_configuration", Boolean.toString(true));
        m.put("enable_ndr_speed", Boolean.toString(true));
        // Stored as "1" in non-release builds and "0" in release builds, as a number rather than a
        // boolean word.
        m.put("ai_loc_info_reflow_interval", Integer.toString(DEBUG ? 1:0));
        m.put("enable_4k_free",Boolean.toString(true));
        m.put("enable_intelli_loc_tips", Boolean.toString(true));
        m.put("enable_out4k_net",Boolean.toString(true));
        m.put("enable_wifi_inc_freq",Boolean.toString(true));//扫描频次提升
        // Written as a literal string, which gives the same text Integer.toString would.
        m.put("wifi_inc_freq_max_freq_count","5000");
        m.put("wifi_inc_freq_allow_area","no_area");
        m.put("use_oppo_loc_type",Boolean.toString(true));
        // Separated by semicolons, unlike the comma lists above.
        m.put("use_oppo_speed_in_tunnel_models","PLL110;PLN110;PLJ110;PLG120");
        // Two comma-separated numbers in one value.
        m.put("ilt_tunnel_dis", "700,1000");
        m.put("enable_person_car",Boolean.toString(true));
        m.put("enable_underground_navi",Boolean.toString(true));
        m.put("enable_sensor_error_detect",Boolean.toString(true));
        m.put("enable_wifi_use_inner_thread",Boolean.toString(true));
        m.put("enable_tunnel_yaw",Boolean.toString(true));
        m.put("enable_logo_back",Boolean.toString(false));
        m.put("enable_low_conf_up",Boolean.toString(true));
        m.put("enable_new_panda",Boolean.toString(true));
        m.put("enable_cloud_yaw",Boolean.toString(true));
        m.put("enable_cloud_drift",Boolean.toString(true));
        m.put("close_judge_loc_check",Boolean.toString(false));
        m.put("yaw_parameter_config",Boolean.toString(false));
        m.put("specific_scene_vdr_reflow",Boolean.toString(false));

        // Nothing is cached: the next call builds a new map and checks the build type again.
        return m;
    }
}
