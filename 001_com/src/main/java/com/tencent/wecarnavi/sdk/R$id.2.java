package com.tencent.wecarnavi.sdk;

/**
 * Holds one int identifier per view or id name. Each field is a compile-time constant, so javac
 * copies the number into every class that reads it. A changed value reaches those classes only
 * when they are recompiled; until then they look up the old number and find the wrong view or
 * none. Being constants, the fields can also serve as switch case labels.
 */
public final class R$id {
    /**
     * The private constructor and the final class keep this a pure holder. Nothing can create or
     * subclass it, so all access goes through the static fields.
     */
    private R$id() {}

    /**
     * Each value packs three fields into 32 bits: the top byte is the package, the next byte the
     * resource type, and the low 16 bits the entry. For example, 2131366840 is 0x7F0A13B8: package
     * 0x7F, type 0x0A, entry 0x13B8 (5048). Every constant here shares the 0x7F0A prefix. Because
     * the top byte stays below 0x80, every value fits in a positive Java int. No two names share a
     * value; lookups by id rely on that.
     */
    public static final int txtv_download_tips = 2131366840;
    public static final int txtv_info = 2131366841;
    public static final int txtv_name = 2131366842;
    /**
     * The numbers jump here from 2131366842 to 2131366847, so they are not consecutive. Never
     * derive one id from another by adding an offset; always read the named constant.
     */
    public static final int txtv_tts_res_size = 2131366847;
    public static final int txtv_update_tips = 2131366848;
    public static final int type_assets = 2131366849;
    public static final int type_net = 2131366850;
    public static final int type_path = 2131366851;
    /**
     * The uc_ names come in threes with adjacent values: _et, _server_sp, then _server_test_sv.
     * This first group uses 2131366852, 2131366853 and 2131366854.
     */
    public static final int uc_custom_voice_et = 2131366852;
    public static final int uc_custom_voice_server_sp = 2131366853;
    public static final int uc_custom_voice_server_test_sv = 2131366854;
    public static final int uc_group_service_et = 2131366855;
    public static final int uc_group_service_server_sp = 2131366856;
    public static final int uc_group_service_server_test_sv = 2131366857;
    public static final int uc_itinerary_et = 2131366858;
    public static final int uc_itinerary_server_sp = 2131366859;
    public static final int uc_itinerary_server_test_sv = 2131366860;
    public static final int uc_long_link_test_sv = 2131366861;
    public static final int uc_save_plan_et = 2131366862;
    public static final int uc_save_plan_server_sp = 2131366863;
    public static final int uc_save_plan_server_test_sv = 2131366864;
    public static final int uc_team_pin_et = 2131366865;
    public static final int uc_team_pin_server_sp = 2131366866;
    public static final int uc_team_pin_server_test_sv = 2131366867;
    public static final int uc_team_vote_et = 2131366868;
    public static final int uc_team_vote_server_sp = 2131366869;
    public static final int uc_team_vote_server_test_sv = 2131366870;
    public static final int uc_trajectory_et = 2131366871;
    public static final int uc_trajectory_server_sp = 2131366872;
    public static final int uc_trajectory_server_test_sv = 2131366873;
    public static final int uc_user_assets_et = 2131366874;
    public static final int uc_user_assets_server_sp = 2131366875;
    public static final int uc_user_assets_server_test_sv = 2131366876;
    public static final int uc_usercenter_et = 2131366877;
    public static final int uc_usercenter_server_sp = 2131366878;
    public static final int uc_usercenter_server_test_sv = 2131366879;
    public static final int uc_vehicle_logo_et = 2131366880;
    public static final int uc_vehicle_logo_server_sp = 2131366881;
    public static final int uc_vehicle_logo_server_test_sv = 2131366882;
    public static final int ufb_et = 2131366883;
    public static final int ufb_server_sp = 2131366884;
    public static final int ufb_server_test_sv = 2131366885;
    public static final int ui_pos_help_view = 2131366886;
    public static final int unbind_gradient_view = 2131366887;
    public static final int unchecked = 2131366888;
    public static final int uniform = 2131366889;
    public static final int unlabeled = 2131366890;
    public static final int up = 2131366891;
    public static final int up_below_sign_tv = 2131366892;
    public static final int up_network_item = 2131366893;
    public static final int up_network_txt = 2131366894;
    public static final int upload_park_info_card_view = 2131366895;
    public static final int upload_park_info_root_cl = 2131366896;
    public static final int url_explore = 2131366897;
    /**
     * Names are ordered by character code and values rise in the same order. url_explore comes
     * before useLogo because 'r' sorts before 's' at the second character.
     */
    public static final int useLogo = 2131366898;
    /**
     * This is 2131366900, not 2131366899, even though useLogo just above is 2131366898. It is
     * another gap in the numbering.
     */
    public static final int user_create_no_data_iv = 2131366900;
    public static final int user_create_no_data_tv = 2131366901;
    public static final int user_fb_audio_check_tips_tv = 2131366902;
    public static final int user_fb_audio_commit_tv = 2131366903;
    public static final int user_fb_audio_del_tips_tv = 2131366904;
    public static final int user_fb_bottom_cl = 2131366905;
    public static final int user_fb_commit_tv = 2131366906;
    public static final int user_fb_count_down_tv = 2131366907;
    public static final int user_fb_divider_iv = 2131366908;
    public static final int user_fb_float_left_close_iv = 2131366909;
    public static final int user_fb_float_left_close_rl = 2131366910;
    public static final int user_fb_float_right_close_iv = 2131366911;
    public static final int user_fb_float_right_close_rl = 2131366912;
    public static final int user_fb_img_back_iv = 2131366913;
    public static final int user_fb_issue_audio_ll = 2131366914;
    public static final int user_fb_issue_audio_remove_iv = 2131366915;
    public static final int user_fb_issue_desc_cl = 2131366916;
    public static final int user_fb_issue_desc_title = 2131366917;
    public static final int user_fb_issue_detail_cl = 2131366918;
    public static final int user_fb_issue_detail_ry = 2131366919;
    public static final int user_fb_issue_detail_tv = 2131366920;
    public static final int user_fb_issue_lane_cl = 2131366921;
    public static final int user_fb_issue_lane_ry = 2131366922;
    public static final int user_fb_issue_lane_tv = 2131366923;
    public static final int user_fb_issue_loc_cl = 2131366924;
    public static final int user_fb_issue_loc_iv = 2131366925;
    public static final int user_fb_issue_loc_name_tv = 2131366926;
    public static final int user_fb_issue_loc_time_cl = 2131366927;
    public static final int user_fb_issue_loc_time_ry = 2131366928;
    public static final int user_fb_issue_loc_time_tv = 2131366929;
    public static final int user_fb_issue_loc_tv = 2131366930;
    public static final int user_fb_issue_phone_cl = 2131366931;
    public static final int user_fb_issue_pic_cl = 2131366932;
    public static final int user_fb_issue_pic_title = 2131366933;
    public static final int user_fb_issue_road_name_cl = 2131366934;
    public static final int user_fb_issue_road_name_et = 2131366935;
    public static final int user_fb_issue_road_name_tv = 2131366936;
    public static final int user_fb_issue_type_cl = 2131366937;
    public static final int user_fb_issue_type_iv = 2131366938;
    public static final int user_fb_issue_type_ry = 2131366939;
    public static final int user_fb_issue_type_tv = 2131366940;
    public static final int user_fb_item_container_cl = 2131366941;
    public static final int user_fb_item_container_sml = 2131366942;
    public static final int user_fb_item_content_tv = 2131366943;
    public static final int user_fb_item_img_iv = 2131366944;
    public static final int user_fb_item_main_title_tv = 2131366945;
    public static final int user_fb_item_time_fill_tv = 2131366946;
    public static final int user_fb_keyword_cl = 2131366947;
    public static final int user_fb_keyword_tv = 2131366948;
    public static final int user_fb_list_accepted_container = 2131366949;
    public static final int user_fb_list_accepted_grv = 2131366950;
    public static final int user_fb_list_all_container = 2131366951;
    public static final int user_fb_list_all_grv = 2131366952;
    public static final int user_fb_list_back_iv = 2131366953;
    public static final int user_fb_list_improve_container = 2131366954;
    public static final int user_fb_list_improve_grv = 2131366955;
    public static final int user_fb_list_processed_container = 2131366956;
    public static final int user_fb_list_processed_grv = 2131366957;
    public static final int user_fb_list_processing_container = 2131366958;
    public static final int user_fb_list_processing_grv = 2131366959;
    public static final int user_fb_list_tab_rv = 2131366960;
    public static final int user_fb_list_tap_root = 2131366961;
    public static final int user_fb_list_tap_tv = 2131366962;
    public static final int user_fb_no_data_accepted_iv = 2131366963;
    public static final int user_fb_no_data_accepted_tv = 2131366964;
    public static final int user_fb_no_data_all_iv = 2131366965;
    public static final int user_fb_no_data_all_tv = 2131366966;
    public static final int user_fb_no_data_improve_iv = 2131366967;
    public static final int user_fb_no_data_improve_tv = 2131366968;
    public static final int user_fb_no_data_processed_iv = 2131366969;
    public static final int user_fb_no_data_processed_tv = 2131366970;
    public static final int user_fb_no_data_processing_iv = 2131366971;
    public static final int user_fb_no_data_processing_tv = 2131366972;
    public static final int user_fb_record_card_view = 2131366973;
    public static final int user_fb_record_finish_tv = 2131366974;
    public static final int user_fb_record_root_cl = 2131366975;
    public static final int user_fb_record_tips_tv = 2131366976;
    public static final int user_fb_right_info_cl = 2131366977;
    public static final int user_fb_slice_tv = 2131366978;
    public static final int user_fb_status_desc_tv = 2131366979;
    public static final int user_fb_status_tv = 2131366980;
    public static final int user_fb_supplement_tv = 2131366981;
    public static final int user_fb_tap_bar = 2131366982;
    public static final int user_fb_tap_bar_space = 2131366983;
    public static final int user_fb_upload_progress_tv = 2131366984;
    public static final int user_feed_back_after_navi_nv = 2131366985;
    public static final int user_feed_back_cl = 2131366986;
    public static final int user_feed_back_long_link_nv = 2131366987;
    public static final int user_feed_back_nv = 2131366988;
    public static final int user_feed_back_ubfv = 2131366989;
    public static final int user_feedback_audio_check_iv = 2131366990;
    public static final int user_feedback_content_count = 2131366991;
    public static final int user_feedback_contract_et = 2131366992;
    public static final int user_feedback_fv = 2131366993;
    public static final int user_feedback_img_cover_v = 2131366994;
    public static final int user_feedback_more_describe = 2131366995;
    public static final int user_feedback_phone_check_iv = 2131366996;
    public static final int user_feedback_phone_check_tv = 2131366997;
    public static final int user_feedback_phone_title = 2131366998;
    public static final int user_feedback_scroll_view = 2131366999;
    public static final int user_feedback_sub_layout = 2131367000;
    public static final int user_head = 2131367001;
    public static final int user_info_link_rl = 2131367002;
    public static final int user_modify_cl = 2131367004;
    public static final int user_modify_interval_cl = 2131367005;
    public static final int user_modify_sub_path_cl1 = 2131367006;
    public static final int user_modify_sub_path_cl2 = 2131367007;
    public static final int user_name = 2131367008;
    /**
     * This follows user_name because, at the second character, 't' sorts after 's'. The capital
     * letters later in the name do not affect this placement.
     */
    public static final int utvBottomIconView = 2131367009;
    public static final int utvLeftIconView = 2131367010;
    public static final int utvRightIconView = 2131367011;
    public static final int utvTopIconView = 2131367012;
    /**
     * vConsole_switch sorts ahead of v_activity_btn_spacing because 'C' (0x43) comes before '_'
     * (0x5F). Uppercase letters therefore sort before underscores, and underscores before
     * lowercase letters.
     */
    public static final int vConsole_switch = 2131367013;
    public static final int v_activity_btn_spacing = 2131367014;
    public static final int v_activity_divider = 2131367015;
    public static final int v_border_car = 2131367016;
    public static final int v_border_compass = 2131367017;
    public static final int v_border_road = 2131367018;
    public static final int v_border_route = 2131367019;
    public static final int v_border_speed = 2131367020;
    public static final int v_border_turn = 2131367021;
    public static final int v_bottom_divider = 2131367022;
    public static final int v_bottom_line = 2131367023;
    public static final int v_dot_company_set = 2131367026;
    public static final int v_dot_home_set = 2131367027;
    public static final int v_line = 2131367028;
    public static final int v_loading_dialog_split_line = 2131367029;
    public static final int v_mask_route_share_qr = 2131367030;
    public static final int v_pass_cert_type_city_divider = 2131367031;
    public static final int v_pass_cert_type_city_item_divider = 2131367032;
    public static final int v_pass_cert_type_pass_item_divider = 2131367033;
    public static final int v_pin_inner = 2131367034;
    public static final int v_shadow = 2131367035;
    public static final int v_suggestion_activity_divider = 2131367036;
    public static final int v_top_bg = 2131367037;
    public static final int v_top_bottom_bg = 2131367038;
    public static final int value_timeout = 2131367042;
    public static final int verbose = 2131367043;
    public static final int version = 2131367044;
    public static final int vertical_only = 2131367045;
    public static final int via_bubble_index_bg = 2131367046;
    public static final int via_bubble_index_iv = 2131367047;
    public static final int via_bubble_index_tv = 2131367048;
    public static final int via_container = 2131367049;
    public static final int via_container_cl = 2131367050;
    public static final int via_content_cl = 2131367051;
    public static final int via_content_indoor_cl = 2131367052;
    public static final int via_content_indoor_tv = 2131367053;
    public static final int via_content_tv = 2131367054;
    public static final int via_delete_iv = 2131367055;
    public static final int via_indoor_tv = 2131367056;
    public static final int via_list_tv = 2131367057;
    public static final int via_point_edit_panel = 2131367058;
    /**
     * videoView and video_view differ only in case and separator, yet they hold distinct ids,
     * 2131367059 and 2131367060. Looking a view up under the other name finds a different view.
     */
    public static final int videoView = 2131367059;
    public static final int video_view = 2131367060;
    public static final int view_adjust_height = 2131367061;
    public static final int view_allow_user_config = 2131367062;
    public static final int view_animation = 2131367063;
    public static final int view_clear = 2131367065;
    public static final int view_custom_navi_entry_click = 2131367066;
    public static final int view_divide = 2131367067;
    public static final int view_divider = 2131367068;
    public static final int view_divider_first = 2131367069;
    public static final int view_divider_polygon_btn = 2131367070;
    public static final int view_divider_polygon_btn_port = 2131367071;
    public static final int view_garvira_switch = 2131367072;
    public static final int view_dot_green = 2131367073;
    /**
     * view_dot_red skips 2131367074 after view_dot_green's 2131367073. Adjacent names are not
     * guaranteed adjacent numbers.
     */
    public static final int view_dot_red = 2131367075;
    public static final int view_dynamic_icon_local_load_switch = 2131367077;
    public static final int view_end_poi_dot = 2131367078;
    public static final int view_enlarge_map_corner_switch = 2131367079;
    public static final int view_fast = 2131367080;
    public static final int view_filter_down_menu_shadow = 2131367081;
    public static final int view_float_log_container = 2131367082;
    public static final int view_force_road_level_location_switch = 2131367083;
    public static final int view_fragment_on_top_switch = 2131367084;
    public static final int view_frame_number_show_switch = 2131367085;
    public static final int view_green_wave_switch = 2131367086;
    public static final int view_guide_line_go_through_cross_switch = 2131367088;
    public static final int view_h_locator_y_offset_switch = 2131367089;
    public static final int view_heter_match_support_switch = 2131367090;
    public static final int view_hide_current_speed_switch = 2131367091;
    public static final int view_indoor_switch = 2131367092;
    public static final int view_item_btn = 2131367093;
    public static final int view_item_setting_action_btn = 2131367094;
    public static final int view_item_setting_chose_tv = 2131367095;
    public static final int view_item_setting_using_btn = 2131367096;
    public static final int view_lane_line_info = 2131367098;
    public static final int view_line = 2131367099;
    public static final int view_line_first = 2131367100;
    public static final int view_line_port = 2131367101;
    public static final int view_line_second = 2131367102;
    public static final int view_loading = 2131367103;
    public static final int view_location_status_switch = 2131367104;
    public static final int view_locator_brake_anim_switch = 2131367105;
    public static final int view_locator_plume_anim_switch = 2131367106;
    public static final int view_locator_turn_anim_switch = 2131367107;
    public static final int view_main_global_shadow = 2131367108;
    public static final int view_main_global_shadow_in_navi = 2131367109;
    public static final int view_map_building_light = 2131367110;
    public static final int view_map_center = 2131367111;
    public static final int view_map_config_update = 2131367112;
    public static final int view_map_data_download = 2131367113;
    public static final int view_map_freehand_sketching = 2131367114;
    public static final int view_map_marker_render_debug = 2131367115;
    public static final int view_map_road_closure = 2131367116;
    public static final int view_map_road_condition = 2131367117;
    public static final int view_map_stylization = 2131367118;
    public static final int view_map_test_env_external_domain_name = 2131367119;
    public static final int view_fendaren_fov_switch = 2131367120;
    public static final int view_fendaren_scale_debug_info_switch = 2131367121;
    public static final int view_fendaren_scale_switch = 2131367122;
    public static final int view_mask = 2131367123;
    public static final int view_mini_app_shadow = 2131367124;
    public static final int view_navi_floating_window_switch = 2131367125;
    public static final int view_navi_recommend_route_root = 2131367126;
    public static final int view_noa_warn_notice = 2131367127;
    public static final int view_offset_helper = 2131367128;
    public static final int view_open_and_decoration_time_divider = 2131367129;
    public static final int view_open_hd_accident_scene_switch = 2131367130;
    public static final int view_open_manual_second_had_request_switch = 2131367131;
    public static final int view_open_randow_package_loss_switch = 2131367132;
    public static final int view_other_more_environment_config = 2131367133;
    public static final int view_other_more_search_environment_config = 2131367134;
    public static final int view_out_bg = 2131367135;
    public static final int view_pager = 2131367137;
    public static final int view_parking_spot_report_setting_switch = 2131367138;
    public static final int view_people_lanelevel_navi_switch = 2131367139;
    public static final int view_poi_detail_btn_spacing = 2131367140;
    public static final int view_recommend_park_switch = 2131367141;
    public static final int view_road_condition_info = 2131367143;
    public static final int view_rotate_switch = 2131367144;
    public static final int view_scale_switch = 2131367145;
    public static final int view_select_border = 2131367146;
    public static final int view_setlocatorposition_switch = 2131367147;
    public static final int view_setting_cruise_speak = 2131367148;
    public static final int view_setting_cruise_speak_camera = 2131367149;
    public static final int view_setting_cruise_speak_road_condition = 2131367150;
    public static final int view_setting_cruise_speak_safe_tip = 2131367151;
    public static final int view_setting_navi_direction_head_up = 2131367152;
    public static final int view_setting_navi_direction_north_up = 2131367153;
    public static final int view_setting_navi_speak_detail = 2131367154;
    public static final int view_setting_navi_speak_mute = 2131367155;
    public static final int view_setting_navi_speak_simple = 2131367156;
    public static final int view_setting_navi_speak_smart = 2131367157;
    public static final int view_setting_navi_speak_summary = 2131367158;
    public static final int view_setting_tts_mixed_mode_mixing = 2131367159;
    public static final int view_setting_tts_mixed_mode_pause_music = 2131367160;
    public static final int view_setting_tts_mixed_mode_summary = 2131367161;
    public static final int view_setting_tts_mixed_mode_suppress_sound = 2131367162;
    public static final int view_setting_voice = 2131367163;
    public static final int view_setting_voice_margin_top = 2131367164;
    public static final int view_setting_volume_ctl = 2131367165;
    public static final int view_shadow_left = 2131367166;
    public static final int view_shadow_left_port = 2131367167;
    public static final int view_shadow_right = 2131367168;
    public static final int view_shadow_right_port = 2131367169;
    public static final int view_show_guide_line_mode_switch = 2131367170;
    public static final int view_show_map_scale_level = 2131367171;
    public static final int view_skew_switch = 2131367172;
    public static final int view_skin_switch = 2131367173;
    public static final int view_slow = 2131367174;
    public static final int view_sota_update_support_switch = 2131367175;
    public static final int view_space = 2131367176;
    public static final int view_start_poi_dot = 2131367177;
    public static final int view_switch_open_scale_level = 2131367178;
    public static final int view_transition = 2131367179;
    public static final int view_tree_lifecycle_owner = 2131367185;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367186;
    public static final int view_tree_saved_state_registry_owner = 2131367187;
    public static final int view_tree_view_model_store_owner = 2131367188;
    public static final int view_turck_navi_support_switch = 2131367189;
    public static final int view_use_default_font_switch = 2131367190;
    public static final int view_usercenter_env_setting = 2131367191;
    public static final int view_userfeedback_env_setting = 2131367192;
    public static final int view_v_locator_y_offset_switch = 2131367193;
    public static final int view_very_clear_switch = 2131367194;
    public static final int view_visible_map_rect = 2131367195;
    public static final int view_yaw_floating = 2131367196;
    public static final int view_yaw_loading = 2131367197;
    public static final int view_zoom_center = 2131367198;
    public static final int viewfinder_content = 2131367199;
    public static final int viewgroup_back = 2131367200;
    public static final int viewgroup_check_upgrade = 2131367201;
    public static final int viewgroup_download = 2131367202;
    public static final int viewgroup_offlinemap = 2131367203;
    public static final int viewgroup_setting_skin = 2131367205;
    public static final int viewpager = 2131367206;
    public static final int viewstub_flash = 2131367207;
    public static final int viewstub_indoor = 2131367208;
    public static final int viewstub_long_trip_assistant = 2131367209;
    public static final int viewstub_noa_warn_notice = 2131367210;
    public static final int viewstub_notice = 2131367211;
    public static final int viewstub_speed = 2131367212;
    public static final int visible = 2131367213;
    public static final int visible_removing_fragment_view_tag = 2131367214;
    public static final int vl_redbox_dismiss_button = 2131367215;
    public static final int vl_redbox_line_separator = 2131367216;
    public static final int vl_redbox_reload_button = 2131367217;
    public static final int vl_redbox_title = 2131367218;
    public static final int vp_show = 2131367222;
    public static final int vs_charge_info = 2131367223;
    public static final int vs_label_list = 2131367224;
    public static final int vs_other_info = 2131367225;
    public static final int vs_other_info_extend = 2131367226;
    public static final int vs_other_info_route = 2131367227;
    public static final int vs_park_info = 2131367228;
    public static final int vs_park_wait_info = 2131367229;
    public static final int vv_traffic_event_video = 2131367230;
    public static final int warn = 2131367231;
    public static final int warning_tips_container = 2131367232;
    public static final int weak_network_layout = 2131367233;
    public static final int weak_network_option = 2131367234;
    public static final int web_address_input = 2131367235;
    public static final int webview = 2131367236;
    public static final int webview_container_rl = 2131367237;
    public static final int wechat_link_notice_view = 2131367238;
    public static final int wechat_mobile_share_view = 2131367239;
    public static final int west = 2131367240;
    /**
     * withText sorts before withinBounds because 'T' (0x54) comes before 'i' (0x69) at the fifth
     * character.
     */
    public static final int withText = 2131367241;
    public static final int withinBounds = 2131367242;
    public static final int wrap = 2131367243;
    public static final int wrap_content = 2131367244;
    public static final int wrap_content_constrained = 2131367245;
    public static final int wrap_reverse = 2131367246;
    public static final int wv_activity_detail_h5 = 2131367247;
    public static final int x_left = 2131367248;
    public static final int x_right = 2131367249;
    public static final int yaw_view = 2131367250;
    public static final int zero_corner_chip = 2131367251;
    /**
     * This is the highest value here: 2131367252 is 0x7F0A1554, entry 5460. Entries in this class
     * therefore run from 5048 to 5460, which spans 413 numbers for 386 names. The gaps mean the
     * span says nothing about how many names exist.
     */
    public static final int zone_speed_view = 2131367252;
}
