package com.tencent.wecarnavi;

/**
 * Holds the int IDs that Android code passes to resource lookups such as getString(int) to fetch
 * string resources. Every field is a compile-time constant, so javac copies the number straight
 * into each class that reads it. Changing a value here therefore does not reach classes already
 * compiled against the old number. This file and its callers have to be rebuilt together. An ID
 * with no matching resource makes the platform lookup throw Resources.NotFoundException instead of
 * returning null.
 */
public final class R$string {
    /**
     * This field is declared out of place, but its value still fits the name ordering. 2131823220
     * sits between user_wx_login_btn_text (2131823219) and usercenter_group_data_err (2131823221).
     * The numbers follow the sorted names, not the order of the declarations. Moving this line
     * changes nothing, but giving it a different number would collide with a neighbour or leave a
     * gap.
     */
    public static final int user_wx_login_policy_text = 2131823220;

    /**
     * The sh_ run is numbered in character-by-character order of the names, not by the numeric
     * suffix. For example, sh_689 = 2131822875, sh_69 = 2131822876 and sh_690 = 2131822877. Adding
     * or removing any name shifts every later value by one. Such a shift is why a stale caller
     * holding an inlined number would fetch a neighbouring string rather than fail.
     */
    public static final int sh_680 = 2131822866;
    public static final int sh_681 = 2131822867;
    public static final int sh_682 = 2131822868;
    public static final int sh_683 = 2131822869;
    public static final int sh_684 = 2131822870;
    public static final int sh_685 = 2131822871;
    public static final int sh_686 = 2131822872;
    public static final int sh_687 = 2131822873;
    public static final int sh_688 = 2131822874;
    public static final int sh_689 = 2131822875;
    /**
     * sh_69 lands between sh_689 and sh_690 because "69" is a prefix of "690", and a shorter
     * prefix sorts first.
     */
    public static final int sh_69 = 2131822876;
    public static final int sh_690 = 2131822877;
    public static final int sh_691 = 2131822878;
    public static final int sh_692 = 2131822879;
    public static final int sh_693 = 2131822880;
    public static final int sh_694 = 2131822881;
    public static final int sh_695 = 2131822882;
    public static final int sh_696 = 2131822883;
    public static final int sh_697 = 2131822884;
    public static final int sh_698 = 2131822885;
    public static final int sh_699 = 2131822886;
    /**
     * sh_7 = 2131822887 comes right after sh_699 = 2131822886, since the character '7' sorts after
     * "699". It is not placed near sh_6 or sh_8.
     */
    public static final int sh_7 = 2131822887;
    public static final int sh_70 = 2131822888;
    public static final int sh_700 = 2131822889;
    public static final int sh_701 = 2131822890;
    public static final int sh_702 = 2131822891;
    public static final int sh_703 = 2131822892;
    public static final int sh_704 = 2131822893;
    public static final int sh_705 = 2131822894;
    public static final int sh_706 = 2131822895;
    public static final int sh_707 = 2131822896;
    public static final int sh_708 = 2131822897;
    public static final int sh_709 = 2131822898;
    /**
     * sh_71 = 2131822899 follows the whole sh_70x block rather than sh_70, for the same reason.
     * Names from sh_700 to sh_709 sort between sh_70 and sh_71.
     */
    public static final int sh_71 = 2131822899;
    public static final int sh_710 = 2131822900;
    public static final int sh_711 = 2131822901;
    public static final int sh_712 = 2131822902;
    public static final int sh_713 = 2131822903;
    public static final int sh_714 = 2131822904;
    public static final int sh_715 = 2131822905;
    public static final int sh_716 = 2131822906;
    public static final int sh_717 = 2131822907;
    public static final int sh_718 = 2131822908;
    public static final int sh_719 = 2131822909;
    /**
     * sh_72 = 2131822910 follows sh_719 = 2131822909, and sh_720 = 2131822911 follows it in turn.
     * The suffix is never read as a number.
     */
    public static final int sh_72 = 2131822910;
    public static final int sh_720 = 2131822911;
    public static final int sh_73 = 2131822912;
    public static final int sh_74 = 2131822913;
    public static final int sh_75 = 2131822914;
    public static final int sh_76 = 2131822915;
    public static final int sh_77 = 2131822916;
    public static final int sh_78 = 2131822917;
    public static final int sh_79 = 2131822918;
    /**
     * sh_8 = 2131822919 follows sh_79 = 2131822918, the same pattern as sh_7 after sh_699.
     */
    public static final int sh_8 = 2131822919;
    public static final int sh_80 = 2131822920;
    public static final int sh_81 = 2131822921;
    public static final int sh_82 = 2131822922;
    public static final int sh_83 = 2131822923;
    public static final int sh_84 = 2131822924;
    public static final int sh_85 = 2131822925;
    public static final int sh_86 = 2131822926;
    public static final int sh_87 = 2131822927;
    public static final int sh_88 = 2131822928;
    public static final int sh_89 = 2131822929;
    /**
     * sh_9 = 2131822930 follows sh_89 = 2131822929.
     */
    public static final int sh_9 = 2131822930;
    public static final int sh_90 = 2131822931;
    public static final int sh_91 = 2131822932;
    public static final int sh_92 = 2131822933;
    public static final int sh_93 = 2131822934;
    public static final int sh_94 = 2131822935;
    public static final int sh_95 = 2131822936;
    public static final int sh_96 = 2131822937;
    public static final int sh_97 = 2131822938;
    public static final int sh_98 = 2131822939;
    public static final int sh_99 = 2131822940;
    /**
     * The sequence runs on without a break from the sh_ names into the rest of the alphabet. sh_99
     * = 2131822940 and slow_charge = 2131822941, so each field is exactly one more than the field
     * sorted before it.
     */
    public static final int slow_charge = 2131822941;
    public static final int speed_average = 2131822942;
    public static final int speed_suggestion = 2131822943;
    public static final int start_navigation = 2131822944;
    public static final int station_distance = 2131822945;
    public static final int station_distance_gap = 2131822946;
    /**
     * Only the ID is stored here. Whether the string it names takes format arguments, or has
     * plural forms, cannot be seen from this class.
     */
    public static final int status_bar_notification_info_overflow = 2131822947;
    public static final int stop_leave_immediately_label = 2131822948;
    public static final int str_long_trip_charging_route_unavailable = 2131822949;
    public static final int str_long_trip_charging_station = 2131822950;
    public static final int str_long_trip_extreme_weather_tip = 2131822951;
    public static final int str_long_trip_gas_station = 2131822952;
    public static final int str_long_trip_search_empty = 2131822953;
    public static final int str_long_trip_service_area = 2131822954;
    public static final int str_long_trip_weather = 2131822955;
    public static final int str_long_trip_weather_city_default = 2131822956;
    public static final int str_long_trip_weather_desc = 2131822957;
    public static final int str_long_trip_weather_desc_default = 2131822958;
    public static final int str_long_trip_weather_empty = 2131822959;
    public static final int str_long_trip_weather_range_desc = 2131822960;
    public static final int str_long_trip_weather_temp_default = 2131822961;
    public static final int summary_auto_cruise = 2131822962;
    public static final int summary_avoid_limit_area = 2131822963;
    public static final int summary_avoid_limit_area_max = 2131822964;
    public static final int summary_cruise_backstage_speak = 2131822965;
    public static final int summary_cruise_backstage_speak_max = 2131822966;
    public static final int summary_cruise_speak = 2131822967;
    public static final int summary_float_window = 2131822968;
    public static final int summary_float_window_max = 2131822969;
    public static final int summary_hd_mode = 2131822970;
    public static final int summary_hd_mode_max = 2131822971;
    public static final int summary_hd_mode_navi_direction = 2131822972;
    public static final int summary_hd_mode_setting_car_logo = 2131822973;
    public static final int summary_location_mode_cod = 2131822974;
    public static final int summary_location_mode_config = 2131822975;
    public static final int summary_location_mode_drback_palyback = 2131822976;
    public static final int summary_location_mode_gps = 2131822977;
    public static final int summary_location_mode_gps_speed = 2131822978;
    public static final int summary_location_mode_ins = 2131822979;
    public static final int summary_location_mode_nio_drback = 2131822980;
    public static final int summary_location_mode_nio_drback_playback = 2131822981;
    public static final int summary_location_mode_third_vision = 2131822982;
    public static final int summary_location_mode_vps = 2131822983;
    public static final int summary_navi_direction_normal = 2131822984;
    public static final int summary_realtime_traffic = 2131822985;
    public static final int summary_realtime_traffic_max = 2131822986;
    public static final int summary_route_detail_speak = 2131822987;
    public static final int summary_route_favor = 2131822988;
    public static final int summary_route_mute_speak = 2131822989;
    public static final int summary_route_simple_speak = 2131822990;
    public static final int summary_route_smart_speak = 2131822991;
    public static final int summary_skin_mode_auto = 2131822992;
    public static final int summary_skin_mode_day = 2131822993;
    public static final int summary_skin_mode_night = 2131822994;
    public static final int summary_zoom_map = 2131822995;
    public static final int super_charge = 2131822996;
    public static final int switch_auxiliary_road = 2131822997;
    public static final int switch_main_road = 2131822998;
    public static final int switch_navi = 2131822999;
    public static final int switch_navi_port = 2131823000;
    public static final int switch_on_bridge = 2131823001;
    public static final int switch_opposite = 2131823002;
    public static final int switch_to_offline_route = 2131823003;
    public static final int switch_under_bridge = 2131823004;
    public static final int sys_space_no_enough_tips = 2131823005;
    public static final int taes_dialog_channel_error_message = 2131823006;
    public static final int taes_dialog_channel_error_title = 2131823007;
    public static final int taes_dialog_channel_update_restart_app = 2131823008;
    public static final int taes_dialog_config_update_restart_app = 2131823009;
    public static final int taes_dialog_confirm = 2131823010;
    public static final int taes_dialog_immediately_restart = 2131823011;
    public static final int taes_dialog_later = 2131823012;
    public static final int taes_dialog_restart_app = 2131823013;
    public static final int tencent_sign = 2131823014;
    public static final int test_xx = 2131823015;
    public static final int timeliness_dialog_left_btn_text = 2131823016;
    public static final int timeliness_dialog_right_btn_text = 2131823017;
    public static final int timeliness_dialog_title_background_permission = 2131823018;
    public static final int timeliness_dialog_title_voice_permission_timeliness = 2131823019;
    public static final int toilet = 2131823020;
    public static final int toll_gate = 2131823021;
    public static final int traceport_app_name = 2131823022;
    public static final int trip_sync_title_text = 2131823023;
    public static final int tts_engine_classic_subtitle = 2131823024;
    public static final int tts_engine_classic_title = 2131823025;
    public static final int tts_engine_hd_subtitle = 2131823026;
    public static final int tts_engine_hd_title = 2131823027;
    public static final int tts_engine_in_use = 2131823028;
    public static final int tts_engine_switch_btn = 2131823029;
    public static final int tts_engine_switch_dialog_title = 2131823030;
    public static final int tts_engine_switch_to_classic = 2131823031;
    public static final int tts_engine_switch_to_hd = 2131823032;
    public static final int tts_square_current = 2131823033;
    public static final int tts_square_del_download_task_tips = 2131823034;
    public static final int tts_square_del_item_success = 2131823035;
    public static final int tts_square_dialog_cancel = 2131823036;
    public static final int tts_square_dialog_confirm = 2131823037;
    public static final int tts_square_main_title = 2131823038;
    public static final int tts_square_more_btn = 2131823039;
    public static final int tts_square_no_data = 2131823040;
    public static final int tts_square_record_btn = 2131823041;
    public static final int tts_square_tab_basic = 2131823042;
    public static final int tts_square_tab_celebrity = 2131823043;
    public static final int tts_square_tab_dialect = 2131823044;
    public static final int tts_square_tab_game = 2131823045;
    public static final int tts_square_tab_mine = 2131823046;
    public static final int tts_type_basic = 2131823047;
    public static final int un_choose_user_agree_notice_toast_text = 2131823048;
    public static final int unit_hour = 2131823049;
    public static final int unit_kilometre = 2131823050;
    public static final int unit_meter = 2131823051;
    public static final int unit_minute = 2131823052;
    public static final int unit_second = 2131823053;
    public static final int upload_failed_tips = 2131823054;
    public static final int upload_park_info_no = 2131823055;
    public static final int upload_park_info_parking_area_keyword = 2131823056;
    public static final int upload_park_info_tips = 2131823057;
    public static final int upload_park_info_title_default = 2131823058;
    public static final int upload_park_info_title_suffix = 2131823059;
    public static final int upload_park_info_yes = 2131823060;
    public static final int user_campaign_detail_error_load_failed = 2131823061;
    public static final int user_campaign_detail_error_no_network = 2131823062;
    public static final int user_campaign_detail_retry = 2131823063;
    public static final int user_campaign_detail_title_default = 2131823064;
    public static final int user_campaign_login_tips_dialog_title = 2131823065;
    public static final int user_center_off_road_map_title = 2131823066;
    public static final int user_common_network_unavailable = 2131823067;
    public static final int user_common_qrcode_invalid = 2131823068;
    public static final int user_common_qrcode_loading = 2131823069;
    public static final int user_common_qrcode_retry = 2131823070;
    public static final int user_data_sync_intro_text = 2131823071;
    public static final int user_data_sync_title_text = 2131823072;
    public static final int user_fb_already_in_feedback = 2131823073;
    public static final int user_fb_audio_check_tips = 2131823074;
    public static final int user_fb_category_btn = 2131823075;
    public static final int user_fb_category_refresh = 2131823076;
    public static final int user_fb_content_about_limit = 2131823077;
    public static final int user_fb_del_audio_file_cancel = 2131823078;
    public static final int user_fb_del_audio_file_confirm = 2131823079;
    public static final int user_fb_del_audio_file_tips = 2131823080;
    public static final int user_fb_del_btn_tips = 2131823081;
    public static final int user_fb_img_tips = 2131823082;
    public static final int user_fb_issue_audio_input = 2131823083;
    public static final int user_fb_issue_detail = 2131823084;
    public static final int user_fb_issue_lane_chose = 2131823085;
    public static final int user_fb_issue_loc_time_str = 2131823086;
    public static final int user_fb_issue_loc_title = 2131823087;
    public static final int user_fb_issue_phone_remember = 2131823088;
    public static final int user_fb_issue_pic_title = 2131823089;
    public static final int user_fb_issue_road_name_hint = 2131823090;
    public static final int user_fb_issue_road_name_title = 2131823091;
    public static final int user_fb_issue_start_symbol = 2131823092;
    public static final int user_fb_issue_type_title = 2131823093;
    public static final int user_fb_item_detail_desc_title = 2131823094;
    public static final int user_fb_item_detail_issue_time_title = 2131823095;
    public static final int user_fb_item_detail_last_reply = 2131823096;
    public static final int user_fb_item_detail_loc_detail_title = 2131823097;
    public static final int user_fb_item_detail_loc_title = 2131823098;
    public static final int user_fb_item_detail_title = 2131823099;
    public static final int user_fb_load_img_failed = 2131823100;
    public static final int user_fb_record_cancel = 2131823101;
    public static final int user_fb_record_finish = 2131823102;
    public static final int user_fb_recorder_title = 2131823103;
    public static final int user_fb_recording = 2131823104;
    public static final int user_fb_screenshot_not_complete = 2131823105;
    public static final int user_fb_supplement_notice_action = 2131823106;
    public static final int user_fb_supplement_notice_content = 2131823107;
    public static final int user_fb_supplement_notice_tips = 2131823108;
    public static final int user_fb_to_list_page = 2131823109;
    public static final int user_feedback_commit = 2131823110;
    public static final int user_feedback_commit_notice_btn = 2131823111;
    public static final int user_feedback_contract = 2131823112;
    public static final int user_feedback_cover_tips = 2131823113;
    public static final int user_feedback_et_hint = 2131823114;
    public static final int user_feedback_et_phone_hint = 2131823115;
    public static final int user_feedback_img_review = 2131823116;
    public static final int user_feedback_issue_desc = 2131823117;
    public static final int user_feedback_issue_fetch_list = 2131823118;
    public static final int user_feedback_issue_issue_loc_hint = 2131823119;
    public static final int user_feedback_issue_set_issue_loc = 2131823120;
    public static final int user_feedback_issue_status_accepted = 2131823121;
    public static final int user_feedback_issue_status_processed = 2131823122;
    public static final int user_feedback_issue_status_processing = 2131823123;
    public static final int user_feedback_issue_status_tips_accepted = 2131823124;
    public static final int user_feedback_issue_status_tips_processed = 2131823125;
    public static final int user_feedback_issue_status_tips_processing = 2131823126;
    public static final int user_feedback_issue_status_tips_to_be_improve = 2131823127;
    public static final int user_feedback_issue_status_to_be_improve = 2131823128;
    public static final int user_feedback_list_title = 2131823129;
    public static final int user_feedback_main_title = 2131823130;
    public static final int user_feedback_no_data_list = 2131823131;
    public static final int user_feedback_no_data_to_improved_list = 2131823132;
    public static final int user_feedback_notice_after_navi_hint = 2131823133;
    public static final int user_feedback_notice_btn = 2131823134;
    public static final int user_feedback_notice_hint = 2131823135;
    public static final int user_feedback_open_list = 2131823136;
    public static final int user_feedback_screen_shot_failed = 2131823137;
    public static final int user_fragment_center_hand_car_card_tips = 2131823138;
    public static final int user_fragment_hand_car_link_detail_page_guide_sync_tips = 2131823139;
    public static final int user_fragment_hand_car_link_detail_page_guide_sync_title = 2131823140;
    public static final int user_fragment_hand_car_link_detail_title_text = 2131823141;
    public static final int user_fragment_hand_car_link_detail_travel_sync_step_1_text = 2131823142;
    public static final int user_fragment_hand_car_link_detail_travel_sync_step_2_text = 2131823143;
    public static final int user_fragment_hand_car_link_detail_travel_sync_step_3_text = 2131823144;
    public static final int user_group_meet_loading = 2131823145;
    public static final int user_group_meet_network_err_tips = 2131823146;
    public static final int user_group_meet_update_success = 2131823147;
    public static final int user_guide_travel_intro_text = 2131823148;
    public static final int user_guide_travel_title_text = 2131823149;
    public static final int user_journey_detail_backtrack = 2131823150;
    public static final int user_journey_detail_follow_track = 2131823151;
    public static final int user_journey_detail_go_to_start = 2131823152;
    public static final int user_journey_history_type_free = 2131823153;
    public static final int user_journey_history_type_navi = 2131823154;
    public static final int user_journey_track_deviate_max_label = 2131823155;
    public static final int user_journey_track_deviate_min_label = 2131823156;
    public static final int user_journey_track_deviate_subtitle_format = 2131823157;
    public static final int user_journey_track_deviate_title = 2131823158;
    public static final int user_list_item_detail = 2131823159;
    public static final int user_login_btn_text = 2131823160;
    public static final int user_login_policy_split_effect = 2131823161;
    public static final int user_login_policy_text = 2131823162;
    public static final int user_login_policy_text_split_effect = 2131823163;
    public static final int user_navi_link_intro_text = 2131823164;
    public static final int user_navi_link_title_text = 2131823165;
    public static final int user_non_inductive_connection_intro_text = 2131823166;
    public static final int user_non_inductive_connection_title_text = 2131823167;
    public static final int user_record_track_btn_continue_record = 2131823168;
    public static final int user_record_track_btn_map_2d_head = 2131823169;
    public static final int user_record_track_btn_map_2d_north = 2131823170;
    public static final int user_record_track_btn_mark_location = 2131823171;
    public static final int user_record_track_btn_pause_record = 2131823172;
    public static final int user_record_track_btn_satellite_map = 2131823173;
    public static final int user_record_track_btn_standard_map = 2131823174;
    public static final int user_record_track_btn_start_record = 2131823175;
    public static final int user_record_track_btn_stop_record = 2131823176;
    public static final int user_record_track_deviation_tts = 2131823177;
    public static final int user_record_track_entry_title = 2131823178;
    public static final int user_record_track_gps_weak_tts = 2131823179;
    public static final int user_record_track_mark_location_full = 2131823180;
    public static final int user_record_track_state_deviation = 2131823181;
    public static final int user_record_track_state_gps_weak = 2131823182;
    public static final int user_record_track_state_recording = 2131823183;
    public static final int user_record_track_state_stopped = 2131823184;
    public static final int user_record_track_title = 2131823185;
    public static final int user_stop_record_track_dialog_confirm = 2131823186;
    public static final int user_stop_record_track_dialog_invalid_content = 2131823187;
    public static final int user_stop_record_track_dialog_title = 2131823188;
    public static final int user_track_follow_enter_tts = 2131823189;
    public static final int user_track_follow_quit_btn_cancel = 2131823190;
    public static final int user_track_follow_quit_btn_quit = 2131823191;
    public static final int user_track_follow_quit_title = 2131823192;
    public static final int user_track_follow_start_record_tts = 2131823193;
    public static final int user_track_follow_state_following = 2131823194;
    public static final int user_trajectory_tab_imported = 2131823195;
    public static final int user_trajectory_tab_navi = 2131823196;
    public static final int user_trajectory_tab_off_road = 2131823197;
    public static final int user_travel_detail_plan_route = 2131823198;
    public static final int user_travel_detail_poi_avg_price = 2131823199;
    public static final int user_travel_detail_poi_desc_collapse = 2131823200;
    public static final int user_travel_detail_poi_desc_expand = 2131823201;
    public static final int user_travel_detail_poi_star_level = 2131823202;
    public static final int user_travel_detail_replan_route = 2131823203;
    public static final int user_travel_detail_weather_title = 2131823204;
    public static final int user_travel_detail_weather_title_suffix = 2131823205;
    public static final int user_travel_edit_qrcode_tips_major = 2131823206;
    public static final int user_travel_edit_qrcode_tips_minor = 2131823207;
    public static final int user_travel_guide_edit_title = 2131823208;
    public static final int user_travel_list_guide_step_1_tips = 2131823209;
    public static final int user_travel_list_guide_step_1_title = 2131823210;
    public static final int user_travel_list_guide_step_2_tips = 2131823211;
    public static final int user_travel_list_guide_step_2_title = 2131823212;
    public static final int user_travel_list_guide_step_3_tips = 2131823213;
    public static final int user_travel_list_guide_step_3_title = 2131823214;
    public static final int user_welfare_campaign_step_1_title_text = 2131823215;
    public static final int user_welfare_campaign_step_2_title_text = 2131823216;
    public static final int user_welfare_campaign_step_3_title_text = 2131823217;
    public static final int user_welfare_campaign_title_text = 2131823218;
    public static final int user_wx_login_btn_text = 2131823219;
    /**
     * The value before this one, 2131823220, is held by user_wx_login_policy_text at the top of
     * the class. The sequence has no hole here, even though one appears to be skipped.
     */
    public static final int usercenter_group_data_err = 2131823221;
    public static final int via_bubble_content_str = 2131823222;
    public static final int view_closure_section = 2131823223;
    public static final int vote_btn_text = 2131823224;
    public static final int vote_btn_text_with_time = 2131823225;
    public static final int vote_pinned_creator_format = 2131823226;
    public static final int vote_pinned_go_vote = 2131823227;
    public static final int vote_pinned_view_result = 2131823228;
    public static final int vote_select_hint = 2131823229;
    public static final int vote_status_expired = 2131823230;
    public static final int vote_status_voted = 2131823231;
    public static final int vote_status_voted_with_time = 2131823232;
    public static final int vote_title_format = 2131823233;
    public static final int weather = 2131823234;
    public static final int webview_load_error = 2131823235;
    public static final int wecarid_activate_fail_toast = 2131823236;
    public static final int wecarid_get_fail_toast = 2131823237;
    public static final int wechar_pay_success = 2131823238;
    public static final int wechat_pay = 2131823239;
    public static final int wechat_pay_error = 2131823240;
    public static final int wechat_paying = 2131823241;
    public static final int width_ratio = 2131823242;
    public static final int your_dest_is_not_in_search_range = 2131823243;
    public static final int yuan = 2131823244;
    /**
     * This is the highest value in the class. The IDs run from 2131822866 to 2131823245, which is
     * 380 consecutive ints for the 380 fields, each used once. A duplicate value would make two
     * names resolve to the same string. A new name has to take its place in sorted order, which
     * renumbers everything after it.
     */
    public static final int zone = 2131823245;

    /**
     * The class only carries constants. Together with final on the class, this private constructor
     * means it is never instantiated or subclassed.
     */
    private R$string() {}
}
