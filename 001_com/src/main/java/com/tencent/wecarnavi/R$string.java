package com.tencent.wecarnavi;

/**
 * Holds only compile-time int constants, one per string entry. The compiler copies each value into
 * every class that reads it, so a value changed here and not rebuilt everywhere leaves those
 * classes with the old number.
 */
public final class R$string {
    /**
     * This field sits out of place but is numbered in order. It follows dk_kit_crash, because
     * "data" sorts after "crash", so it gets 2131820915 + 1 = 2131820916, the highest value in the
     * class.
     */
    public static final int dk_kit_data_clean = 2131820916;

    /**
     * Its value 2131820560 comes right after NoaTTsMode (2131820559). "PAL" sorts after "Noa" and
     * before "Prompt", so the order in the source does not show where it falls in the numbering.
     */
    public static final int PAL_BOOT_COMPLETE = 2131820560;
    /**
     * The Prompt_ names run from 2131820561 to 2131820583 in character order. Any name that begins
     * with a capital letter sorts before every lower-case name, so all of this group comes before
     * the lower-case entries.
     */
    public static final int Prompt_Checking_Package = 2131820561;
    public static final int Prompt_Detect_Updates = 2131820562;
    public static final int Prompt_Detecting_Updat = 2131820563;
    public static final int Prompt_Download_error_please_check_the_network = 2131820564;
    public static final int Prompt_Downloading = 2131820565;
    public static final int Prompt_File_exception_automatic_retry_downloading = 2131820566;
    public static final int Prompt_File_verification_failed = 2131820567;
    public static final int Prompt_Initializing_please_wait = 2131820568;
    public static final int Prompt_Installation_Succeeded = 2131820569;
    public static final int Prompt_Installing_Packages = 2131820570;
    public static final int Prompt_Insufficient_space_left_in_SDcard = 2131820571;
    public static final int Prompt_Network_Anomaly = 2131820572;
    public static final int Prompt_New_EditionUpdate = 2131820573;
    public static final int Prompt_New_Update = 2131820574;
    public static final int Prompt_New_Version_Installation = 2131820575;
    public static final int Prompt_No_Updates = 2131820576;
    public static final int Prompt_Retry_Download = 2131820577;
    public static final int Prompt_Retry_Installation = 2131820578;
    public static final int Prompt_Synthesis_Failed = 2131820579;
    public static final int Prompt_Synthesis_Failed_Download_the_whole_package = 2131820580;
    public static final int Prompt_Synthesizing_Package = 2131820581;
    public static final int Prompt_The_network_is_abnormal_Please_check_the_network = 2131820582;
    /**
     * This lower-case "d" after "Prompt_" still sorts within the capital-P group, because
     * "Prompt_" comes first in the name. Its value 2131820583 is the last of that group.
     */
    public static final int Prompt_download_success_will_auto_install = 2131820583;
    /**
     * Its value 2131820587 comes right after TurnLight (2131820586), the last name that starts
     * with a capital. It also comes before a_asr_close (2131820588), since a shorter name sorts
     * before a longer one that begins the same way.
     */
    public static final int a = 2131820587;
    /**
     * This is the lowest value in the class. The capital-letter names from here through NoaTTsMode
     * take 2131820544 to 2131820559, which puts them before PAL_BOOT_COMPLETE.
     */
    public static final int ACCStatus = 2131820544;
    public static final int AvoidCartDirection = 2131820545;
    public static final int AvoidCartStatus = 2131820546;
    public static final int BrakeLight = 2131820547;
    public static final int CurveDeceleration = 2131820548;
    public static final int CutInStatus = 2131820549;
    public static final int EyeFreeWarningLevel = 2131820550;
    public static final int HandFreeWarningLevel = 2131820551;
    public static final int LCCStatus = 2131820552;
    public static final int LaneChangeDirection = 2131820553;
    public static final int LaneChangeIntent = 2131820554;
    public static final int LaneChangeStatus = 2131820555;
    public static final int NOAStatus = 2131820556;
    public static final int NoaExitReason = 2131820557;
    public static final int NoaExitWarningLevel = 2131820558;
    public static final int NoaTTsMode = 2131820559;
    /**
     * These three continue the capital-letter run after the Prompt_ group: 2131820584, 2131820585
     * and 2131820586, because "R" and "T" sort after "P".
     */
    public static final int RadarDirection = 2131820584;
    public static final int RadarStatus = 2131820585;
    public static final int TurnLight = 2131820586;
    /**
     * This is the first name after the one-letter field. From here on the lower-case names are
     * listed in the same order as their values, one number apart.
     */
    public static final int a_asr_close = 2131820588;
    /**
     * Names are tied to the string entries they stand for. A field renamed only here, without the
     * matching entry, no longer refers to any text, so spellings stand as they are.
     */
    public static final int abc_action_bar_home_description = 2131820589;
    public static final int abc_action_bar_up_description = 2131820590;
    public static final int abc_action_menu_overflow_description = 2131820591;
    public static final int abc_action_mode_done = 2131820592;
    public static final int abc_activity_chooser_view_see_all = 2131820593;
    public static final int abc_activitychooserview_choose_application = 2131820594;
    public static final int abc_capital_off = 2131820595;
    public static final int abc_capital_on = 2131820596;
    public static final int abc_menu_alt_shortcut_label = 2131820597;
    public static final int abc_menu_ctrl_shortcut_label = 2131820598;
    public static final int abc_menu_delete_shortcut_label = 2131820599;
    public static final int abc_menu_enter_shortcut_label = 2131820600;
    public static final int abc_menu_function_shortcut_label = 2131820601;
    public static final int abc_menu_meta_shortcut_label = 2131820602;
    public static final int abc_menu_shift_shortcut_label = 2131820603;
    public static final int abc_menu_space_shortcut_label = 2131820604;
    public static final int abc_menu_sym_shortcut_label = 2131820605;
    public static final int abc_prepend_shortcut_label = 2131820606;
    public static final int abc_search_hint = 2131820607;
    public static final int abc_searchview_description_clear = 2131820608;
    public static final int abc_searchview_description_query = 2131820609;
    public static final int abc_searchview_description_search = 2131820610;
    public static final int abc_searchview_description_submit = 2131820611;
    public static final int abc_searchview_description_voice = 2131820612;
    public static final int abc_shareactionprovider_share_with = 2131820613;
    public static final int abc_shareactionprovider_share_with_application = 2131820614;
    public static final int abc_toolbar_collapse_description = 2131820615;
    public static final int account_delete = 2131820616;
    public static final int account_delete_phone_auth = 2131820617;
    public static final int account_disclaimers_agree = 2131820618;
    public static final int account_disclaimers_statement_0 = 2131820619;
    public static final int account_disclaimers_statement_1 = 2131820620;
    public static final int account_disclaimers_statement_2 = 2131820621;
    public static final int account_disclaimers_tips = 2131820622;
    public static final int account_loading = 2131820623;
    public static final int account_lock_tips = 2131820624;
    public static final int account_login_fail = 2131820625;
    public static final int account_login_qrcore = 2131820626;
    public static final int account_login_success = 2131820627;
    public static final int account_logout = 2131820628;
    public static final int account_logout_fail = 2131820629;
    public static final int account_logout_success = 2131820630;
    public static final int account_name_fail = 2131820631;
    public static final int account_phone_auth = 2131820632;
    public static final int account_renewal_success = 2131820633;
    public static final int account_scan_qrcore_success = 2131820634;
    public static final int account_switch = 2131820635;
    public static final int action_tips_go_charging = 2131820636;
    public static final int action_tips_go_parking = 2131820637;
    public static final int action_tips_go_pickup_or_deliver = 2131820638;
    public static final int adapter_tts_audio_deng = 2131820639;
    public static final int adapter_tts_audio_ding = 2131820640;
    public static final int adapter_tts_audio_dong = 2131820641;
    public static final int adapter_tts_audio_light_deng = 2131820642;
    public static final int adapter_tts_audio_ling = 2131820643;
    public static final int adapter_tts_audio_weng = 2131820644;
    public static final int add_via = 2131820645;
    public static final int address_has_been_collected = 2131820646;
    public static final int agent_app_navi_front = 2131820647;
    public static final int agent_app_navi_not_ready = 2131820648;
    public static final int agent_camera_warning_not_support = 2131820649;
    public static final int agent_result_ok = 2131820650;
    public static final int agent_search_route_fail_2 = 2131820651;
    public static final int agent_set_route_pref_already_set = 2131820652;
    public static final int agent_set_route_pref_fail = 2131820653;
    public static final int agent_set_route_pref_not_support = 2131820654;
    public static final int agent_view_mode_not_support_switch = 2131820655;
    public static final int agent_view_mode_not_support_team_trip = 2131820656;
    public static final int ai_chat_end_conversation = 2131820657;
    public static final int ai_chat_group_asr_default_tips = 2131820658;
    public static final int ai_chat_group_at_pelvelix_prepare_tips = 2131820659;
    public static final int ai_chat_group_at_normal_member_prepare_tips = 2131820660;
    public static final int ai_chat_group_travel_plan_card_foot_save_tips = 2131820661;
    public static final int ai_chat_route_direct_navigation = 2131820662;
    public static final int ai_chat_route_go_to_detail = 2131820663;
    public static final int ai_chat_whether_to_end_conversation = 2131820664;
    public static final int ai_group_member_overview = 2131820665;
    public static final int ai_group_tips_item_1 = 2131820666;
    public static final int ai_group_tips_item_2 = 2131820667;
    public static final int ai_group_tips_item_3 = 2131820668;
    public static final int ai_group_tips_title = 2131820669;
    public static final int ai_locating = 2131820670;
    public static final int all = 2131820671;
    public static final int along_the_way = 2131820672;
    public static final int already_set_end_point = 2131820673;
    public static final int androidx_startup = 2131820674;
    public static final int app_name = 2131820675;
    public static final int app_record_number = 2131820676;
    public static final int app_shentu_des = 2131820677;
    public static final int app_shentu_number = 2131820678;
    public static final int appbar_scrolling_view_behavior = 2131820679;
    public static final int audition = 2131820680;
    public static final int bank = 2131820681;
    public static final int behavior_entry_card = 2131820682;
    public static final int bottom_sheet_behavior = 2131820683;
    public static final int bottomsheet_action_expand_halfway = 2131820684;
    /**
     * Several names here refer to colours, speeds or widths. They are still string entries, and
     * callers that need a number must parse the text they get back.
     */
    public static final int building_blur_color = 2131820685;
    public static final int building_night_blur_color = 2131820686;
    public static final int caesura_sign = 2131820687;
    public static final int camera_permission_type1_tips = 2131820688;
    public static final int camera_permission_type2_tips = 2131820689;
    public static final int can_select_num_via = 2131820690;
    public static final int car_repair = 2131820691;
    public static final int center_flow_arrow_speed = 2131820692;
    public static final int center_flow_arrow_width = 2131820693;
    public static final int change_route = 2131820694;
    public static final int change_route_end_point = 2131820695;
    public static final int change_route_restore = 2131820696;
    public static final int change_to_end_point = 2131820697;
    public static final int changed_route_flow_arrow_speed = 2131820698;
    public static final int changed_route_flow_arrow_width = 2131820699;
    public static final int character_counter_content_description = 2131820700;
    public static final int character_counter_overflowed_content_description = 2131820701;
    public static final int character_counter_pattern = 2131820702;
    public static final int charge_station = 2131820703;
    public static final int charging_along_the_way = 2131820704;
    public static final int charging_time = 2131820705;
    public static final int charging_times_index = 2131820706;
    public static final int chip_text = 2131820707;
    public static final int clear_text_end_icon_content_description = 2131820708;
    public static final int click_to_set_company = 2131820709;
    public static final int click_to_set_home = 2131820710;
    public static final int closure_route_unavailable = 2131820711;
    public static final int cloud_log_apply = 2131820712;
    public static final int cloud_log_config_check_interval_label = 2131820713;
    public static final int cloud_log_config_title = 2131820714;
    public static final int cloud_log_test_environment_label = 2131820715;
    public static final int cloud_log_use_test_environment_label = 2131820716;
    public static final int collect_fragment_tab_dest_text = 2131820717;
    public static final int collect_fragment_tab_travel_text = 2131820718;
    public static final int collect_fragment_travel_page_no_available_net_work_page_tips = 2131820719;
    public static final int collect_fragment_travel_page_qr_code_tips = 2131820720;
    public static final int collect_fragment_travel_page_qr_code_title = 2131820721;
    public static final int collect_fragment_travel_page_step_1_tips = 2131820722;
    public static final int collect_fragment_travel_page_step_1_title = 2131820723;
    public static final int collect_fragment_travel_page_step_2_tips = 2131820724;
    public static final int collect_fragment_travel_page_step_2_title = 2131820725;
    public static final int collect_fragment_travel_page_step_3_tips = 2131820726;
    public static final int collect_fragment_travel_page_step_3_title = 2131820727;
    public static final int common_journey_ave_speed = 2131820728;
    public static final int common_journey_ave_speed_km_per_hour_unit = 2131820729;
    public static final int common_journey_distance = 2131820730;
    public static final int common_journey_distance_km_unit = 2131820731;
    public static final int common_journey_max_speed = 2131820732;
    public static final int common_journey_time = 2131820733;
    public static final int common_journey_time_hour_unit = 2131820734;
    public static final int common_journey_time_minute_unit = 2131820735;
    public static final int common_tip_loading = 2131820736;
    public static final int common_tip_position = 2131820737;
    public static final int common_tip_route_calc = 2131820738;
    public static final int common_tip_search = 2131820739;
    public static final int commuting_mode_is_not_supported_offline = 2131820740;
    public static final int company = 2131820741;
    public static final int concise = 2131820742;
    public static final int continue_navi = 2131820743;
    public static final int continue_navi_port = 2131820744;
    public static final int convenience_store = 2131820745;
    public static final int cruise_tts_broadcast = 2131820746;
    public static final int cruise_tts_silence = 2131820747;
    public static final int custom_navi_element_car_anim = 2131820748;
    public static final int custom_navi_element_compass = 2131820749;
    public static final int custom_navi_element_road_sign = 2131820750;
    public static final int custom_navi_element_route_arrow = 2131820751;
    public static final int custom_navi_element_speed_meter = 2131820752;
    public static final int custom_navi_element_turn_arrow = 2131820753;
    public static final int custom_navi_setting_entry_summary = 2131820754;
    public static final int custom_navi_setting_title = 2131820755;
    public static final int data_sync_title_text = 2131820756;
    public static final int delete = 2131820757;
    public static final int delete_via = 2131820758;
    public static final int delicacy = 2131820759;
    public static final int destination_recommend_poi_btn = 2131820760;
    public static final int dialog_authorization_travel_route_content_text_1 = 2131820761;
    public static final int dialog_authorization_travel_route_content_text_2 = 2131820762;
    public static final int dialog_authorization_travel_route_content_text_3 = 2131820763;
    public static final int dialog_authorization_travel_route_content_text_4 = 2131820764;
    public static final int dialog_authorization_travel_route_content_text_5 = 2131820765;
    public static final int dialog_authorization_travel_route_content_text_6 = 2131820766;
    public static final int dialog_authorization_travel_route_content_text_7 = 2131820767;
    public static final int dialog_authorization_travel_route_title_text = 2131820768;
    public static final int dialog_btn_cancel = 2131820769;
    public static final int dialog_btn_go_setting = 2131820770;
    public static final int dialog_btn_open = 2131820771;
    public static final int dialog_button_argree_authorization_text = 2131820772;
    public static final int dialog_button_argree_sync_text = 2131820773;
    public static final int dialog_button_disargree_authorization_text = 2131820774;
    public static final int dialog_button_disargree_sync_text = 2131820775;
    public static final int dialog_cancel = 2131820776;
    public static final int dialog_check_synchronous_travel_text = 2131820777;
    public static final int dialog_comfirm = 2131820778;
    public static final int dialog_go_setting = 2131820779;
    public static final int dialog_permission_content_audio = 2131820780;
    public static final int dialog_permission_content_camera = 2131820781;
    public static final int dialog_permission_content_gps = 2131820782;
    public static final int dialog_permission_title_audio = 2131820783;
    public static final int dialog_permission_title_camera = 2131820784;
    public static final int dialog_permission_title_gps = 2131820785;
    public static final int dialog_synchronous_travel_route_context_text_1 = 2131820786;
    public static final int dialog_synchronous_travel_route_context_text_2 = 2131820787;
    public static final int dialog_synchronous_travel_route_context_text_3 = 2131820788;
    public static final int dialog_synchronous_travel_route_context_text_4 = 2131820789;
    public static final int dialog_synchronous_travel_route_title_text = 2131820790;
    public static final int dialog_title = 2131820791;
    public static final int distance_hd_accident_scene_appearing = 2131820792;
    public static final int distance_hd_accident_scene_disappearing = 2131820793;
    public static final int distance_hd_accident_scene_explain_bubble_appearing = 2131820794;
    public static final int distance_to_hd_end = 2131820795;
    /**
     * The dk_ names run without gaps from 2131820796 up to dk_kit_crash. dk_kit_data_clean, listed
     * at the top, carries on this run.
     */
    public static final int dk_align_info_include_status_bar = 2131820796;
    public static final int dk_align_info_text = 2131820797;
    public static final int dk_app_data_clean = 2131820798;
    public static final int dk_app_name = 2131820799;
    public static final int dk_back = 2131820800;
    public static final int dk_block_class_has_blocked = 2131820801;
    public static final int dk_block_notification_message = 2131820802;
    public static final int dk_brvah_load_complete = 2131820803;
    public static final int dk_brvah_load_end = 2131820804;
    public static final int dk_brvah_load_failed = 2131820805;
    public static final int dk_brvah_loading = 2131820806;
    public static final int dk_cancel = 2131820807;
    public static final int dk_category_biz = 2131820808;
    public static final int dk_category_comms = 2131820809;
    public static final int dk_category_exit = 2131820810;
    public static final int dk_category_large_image = 2131820811;
    public static final int dk_category_lbs = 2131820812;
    public static final int dk_category_mode = 2131820813;
    public static final int dk_category_performance = 2131820814;
    public static final int dk_category_platform = 2131820815;
    public static final int dk_category_ui = 2131820816;
    public static final int dk_category_version = 2131820817;
    public static final int dk_category_weex = 2131820818;
    public static final int dk_complete = 2131820819;
    public static final int dk_confirm = 2131820820;
    public static final int dk_cpu_detection_switch = 2131820821;
    public static final int dk_cpu_memory_remind_user = 2131820822;
    public static final int dk_cpu_title_cache_log = 2131820823;
    public static final int dk_crash_capture_clean_data = 2131820824;
    public static final int dk_crash_capture_look = 2131820825;
    public static final int dk_crash_capture_no_record = 2131820826;
    public static final int dk_crash_capture_screenshot = 2131820827;
    public static final int dk_crash_capture_summary_title = 2131820828;
    public static final int dk_crash_capture_switch = 2131820829;
    public static final int dk_crash_capture_tips = 2131820830;
    public static final int dk_crash_need_permission = 2131820831;
    public static final int dk_data_clean_toast = 2131820832;
    public static final int dk_data_mock_bottom_table_mock = 2131820833;
    public static final int dk_data_mock_bottom_table_template = 2131820834;
    public static final int dk_data_mock_et_hint = 2131820835;
    public static final int dk_data_mock_group = 2131820836;
    public static final int dk_data_mock_plugin_toast = 2131820837;
    public static final int dk_data_mock_switch_all = 2131820838;
    public static final int dk_data_mock_switch_closed = 2131820839;
    public static final int dk_data_mock_switch_opened = 2131820840;
    public static final int dk_data_mock_switch_status = 2131820841;
    public static final int dk_data_mock_template_tip = 2131820842;
    public static final int dk_data_mock_template_upload = 2131820843;
    public static final int dk_db_tips_insert = 2131820844;
    public static final int dk_delete = 2131820845;
    public static final int dk_discard = 2131820846;
    public static final int dk_edit = 2131820847;
    public static final int dk_error_tips_permissions_less = 2131820848;
    public static final int dk_export = 2131820849;
    public static final int dk_fail = 2131820850;
    public static final int dk_file_manager_sd_permission_tip = 2131820851;
    public static final int dk_file_manager_tip_bottom = 2131820852;
    public static final int dk_file_manager_tip_top = 2131820853;
    public static final int dk_float_permission_toast = 2131820854;
    public static final int dk_frameinfo_avg_value = 2131820855;
    public static final int dk_frameinfo_big_img = 2131820856;
    public static final int dk_frameinfo_cpu = 2131820857;
    public static final int dk_frameinfo_custom = 2131820858;
    public static final int dk_frameinfo_detection_switch = 2131820859;
    public static final int dk_frameinfo_downstream = 2131820860;
    public static final int dk_frameinfo_fps = 2131820861;
    public static final int dk_frameinfo_leakcanary = 2131820862;
    public static final int dk_frameinfo_ram = 2131820863;
    public static final int dk_frameinfo_upstream = 2131820864;
    public static final int dk_gps_location_change_toast = 2131820865;
    public static final int dk_gpsmock_hint_longlat = 2131820866;
    public static final int dk_gpsmock_open = 2131820867;
    public static final int dk_gpsmock_tv_location = 2131820868;
    public static final int dk_header_completed = 2131820869;
    public static final int dk_header_pull = 2131820870;
    public static final int dk_header_pull_over = 2131820871;
    public static final int dk_header_refreshing = 2131820872;
    public static final int dk_header_reset = 2131820873;
    public static final int dk_health_back_top = 2131820874;
    public static final int dk_health_dialog_test_name = 2131820875;
    public static final int dk_health_dialog_test_name_hint = 2131820876;
    public static final int dk_health_dialog_test_person = 2131820877;
    public static final int dk_health_dialog_test_person_hint = 2131820878;
    public static final int dk_health_dialog_title = 2131820879;
    public static final int dk_health_funcation_running = 2131820880;
    public static final int dk_health_funcation_start = 2131820881;
    public static final int dk_health_step1 = 2131820882;
    public static final int dk_health_step2 = 2131820883;
    public static final int dk_health_step3 = 2131820884;
    public static final int dk_health_step4 = 2131820885;
    public static final int dk_health_step_index = 2131820886;
    public static final int dk_health_title_step1 = 2131820887;
    public static final int dk_health_title_step2 = 2131820888;
    public static final int dk_health_title_step3 = 2131820889;
    public static final int dk_health_title_step4 = 2131820890;
    public static final int dk_health_upload_droped = 2131820891;
    public static final int dk_health_upload_failed = 2131820892;
    public static final int dk_health_upload_message = 2131820893;
    public static final int dk_health_upload_successed = 2131820894;
    public static final int dk_health_upload_title = 2131820895;
    public static final int dk_hint = 2131820896;
    public static final int dk_item_block_goto_list = 2131820897;
    public static final int dk_item_block_mock = 2131820898;
    public static final int dk_item_block_switch = 2131820899;
    public static final int dk_item_cache_log = 2131820900;
    public static final int dk_item_time_counter_switch = 2131820901;
    public static final int dk_item_time_goto_list = 2131820902;
    public static final int dk_jsonViewer_icon_minus = 2131820903;
    public static final int dk_jsonViewer_icon_plus = 2131820904;
    public static final int dk_kit_align_ruler = 2131820905;
    public static final int dk_kit_block_monitor = 2131820906;
    public static final int dk_kit_block_monitor_detail = 2131820907;
    public static final int dk_kit_block_monitor_list = 2131820908;
    public static final int dk_kit_block_time_app_start_info = 2131820909;
    public static final int dk_kit_block_time_counter_list = 2131820910;
    public static final int dk_kit_cache_check_all = 2131820911;
    public static final int dk_kit_class_name = 2131820912;
    public static final int dk_kit_color_picker = 2131820913;
    public static final int dk_kit_comm_webview = 2131820914;
    /**
     * This is the last field in source order but not the highest value. dk_kit_data_clean at the
     * top follows it with 2131820916.
     */
    public static final int dk_kit_crash = 2131820915;
}
