package com.tencent.jacococos;

/**
 * Holds string resource ids; each value must match the entry of the same name in the resource
 * table packaged with the app, or a lookup returns a different string or fails to find one.
 */
public final class R$string {
    /**
     * Private so the holder, which has only static constants, is never instantiated.
     */
    private R$string() {
    }

    /**
     * Ids follow the 0xPPTTEEEE resource layout: 2131820560 is 0x7F110010, so package 0x7F, type
     * 0x11 (the type shared by every id in this class) and entry 0x0010. These are compile-time
     * constants, so callers copy the number into their own bytecode; changing a value here does
     * not reach callers until they are recompiled.
     */
    public static final int PAL_BOOT_COMPLETE = 2131820560;
    /**
     * 2131820560 + 27 = 2131820587, entry 0x002B; each id is the type base plus its entry index.
     */
    public static final int stringResourceId = 2131820587;
    /**
     * Declarations run alphabetically, and the values rise with them, so a new name belongs at its
     * sorted place with a value between its neighbours.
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
    /**
     * Ids jump here and in later places (2131820615 to 2131820616 is contiguous, but 2131820635 to
     * 2131820639 is not); the skipped entry numbers belong to strings not declared in this class,
     * so they must not be reused for new names.
     */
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
    /**
     * The gap from 2131820635 to 2131820639 leaves entries 2131820636 to 2131820638 unused by this
     * class.
     */
    public static final int adapter_tts_audio_deng = 2131820639;
    public static final int adapter_tts_audio_ding = 2131820640;
    public static final int adapter_tts_audio_dong = 2131820641;
    public static final int adapter_tts_audio_light_deng = 2131820642;
    public static final int adapter_tts_audio_ling = 2131820643;
    public static final int adapter_tts_audio_weng = 2131820644;
    /**
     * A jump of 30 ids separates this entry from the previous one.
     */
    public static final int androidx_startup = 2131820674;
    public static final int app_name = 2131820675;
    public static final int appbar_scrolling_view_behavior = 2131820679;
    public static final int bottom_sheet_behavior = 2131820683;
    public static final int bottomsheet_action_expand_halfway = 2131820684;
    public static final int character_counter_content_description = 2131820700;
    public static final int character_counter_overflowed_content_description = 2131820701;
    public static final int character_counter_pattern = 2131820702;
    public static final int charging_along_the_way = 2131820704;
    public static final int charging_time = 2131820705;
    public static final int charging_times_index = 2131820706;
    public static final int chip_text = 2131820707;
    public static final int clear_text_end_icon_content_description = 2131820708;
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
    public static final int data_sync_title_text = 2131820756;
    public static final int dialog_authorization_travel_route_content_text_1 = 2131820761;
    public static final int dialog_authorization_travel_route_content_text_2 = 2131820762;
    public static final int dialog_authorization_travel_route_content_text_3 = 2131820763;
    public static final int dialog_authorization_travel_route_content_text_4 = 2131820764;
    public static final int dialog_authorization_travel_route_content_text_5 = 2131820765;
    public static final int dialog_authorization_travel_route_content_text_6 = 2131820766;
    public static final int dialog_authorization_travel_route_content_text_7 = 2131820767;
    public static final int dialog_authorization_travel_route_title_text = 2131820768;
    public static final int dialog_button_argree_authorization_text = 2131820772;
    public static final int dialog_button_argree_sync_text = 2131820773;
    public static final int dialog_button_disargree_authorization_text = 2131820774;
    public static final int dialog_button_disargree_sync_text = 2131820775;
    public static final int dialog_cancel = 2131820776;
    public static final int dialog_check_synchronous_travel_text = 2131820777;
    public static final int dialog_comfirm = 2131820778;
    public static final int dialog_go_setting = 2131820779;
    public static final int dialog_synchronous_travel_route_context_text_1 = 2131820786;
    public static final int dialog_synchronous_travel_route_context_text_2 = 2131820787;
    public static final int dialog_synchronous_travel_route_context_text_3 = 2131820788;
    public static final int dialog_synchronous_travel_route_context_text_4 = 2131820789;
    public static final int dialog_synchronous_travel_route_title_text = 2131820790;
    public static final int dialog_title = 2131820791;
    /**
     * A large jump (2131820791 to 2131821129) means many string entries in this type have no
     * constant in this class.
     */
    public static final int error_icon_content_description = 2131821129;
    public static final int exposed_dropdown_menu_content_description = 2131821138;
    public static final int fab_transformation_scrim_behavior = 2131821139;
    public static final int fab_transformation_sheet_behavior = 2131821140;
    public static final int favorite_route_sync_failed_tips = 2131821150;
    public static final int get_qr_code_err_tips = 2131821177;
    public static final int hand_car_link_fragment_data_sync_tips_text = 2131821186;
    public static final int hand_car_link_fragment_navi_link_tips_text = 2131821187;
    public static final int hand_car_link_fragment_non_inductive_connection_tips_text = 2131821188;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821198;
    public static final int icon_content_description = 2131821202;
    public static final int item_view_role_description = 2131821204;
    public static final int login_tips_campaign_title_suffix_text = 2131821256;
    public static final int login_tips_campaign_title_text = 2131821257;
    public static final int low_power_marker_text = 2131821259;
    public static final int main_activity_user_login_strong_tips_campaign_text = 2131821295;
    public static final int main_activity_user_login_strong_tips_step_1_text = 2131821297;
    public static final int main_activity_user_login_strong_tips_step_2_text = 2131821298;
    public static final int main_activity_user_login_strong_tips_step_3_text = 2131821299;
    public static final int main_activity_user_login_strong_tips_step_4_text = 2131821300;
    public static final int main_activity_user_login_week_login_btn_text = 2131821301;
    public static final int main_activity_user_login_week_tips_card_detail_text = 2131821302;
    public static final int main_activity_user_login_week_tips_card_tips_text = 2131821303;
    public static final int main_activity_user_login_week_tips_card_title_text = 2131821304;
    public static final int material_clock_display_divider = 2131821319;
    public static final int material_clock_toggle_content_description = 2131821320;
    public static final int material_hour_selection = 2131821321;
    public static final int material_hour_suffix = 2131821322;
    public static final int material_minute_selection = 2131821323;
    public static final int material_minute_suffix = 2131821324;
    public static final int material_motion_easing_accelerated = 2131821325;
    public static final int material_motion_easing_decelerated = 2131821326;
    public static final int material_motion_easing_emphasized = 2131821327;
    public static final int material_motion_easing_linear = 2131821328;
    public static final int material_motion_easing_standard = 2131821329;
    public static final int material_slider_range_end = 2131821330;
    public static final int material_slider_range_start = 2131821331;
    public static final int material_timepicker_am = 2131821332;
    public static final int material_timepicker_clock_mode_description = 2131821333;
    public static final int material_timepicker_hour = 2131821334;
    public static final int material_timepicker_minute = 2131821335;
    public static final int material_timepicker_pm = 2131821336;
    public static final int material_timepicker_select_time = 2131821337;
    public static final int material_timepicker_text_input_mode_description = 2131821338;
    public static final int mobile_route_reduce_incomplete_tips = 2131821350;
    public static final int mobile_route_sync_failed_tips = 2131821351;
    public static final int mobile_route_sync_tips_car = 2131821352;
    public static final int mobile_route_sync_tips_motorcycle = 2131821353;
    public static final int mobile_route_sync_warning_car = 2131821354;
    public static final int mobile_route_sync_warning_motorcycle = 2131821355;
    public static final int mtrl_badge_numberless_content_description = 2131821358;
    public static final int mtrl_chip_close_icon_content_description = 2131821359;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821360;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821361;
    public static final int mtrl_picker_a11y_next_month = 2131821362;
    public static final int mtrl_picker_a11y_prev_month = 2131821363;
    public static final int mtrl_picker_announce_current_selection = 2131821364;
    public static final int mtrl_picker_cancel = 2131821365;
    public static final int mtrl_picker_confirm = 2131821366;
    public static final int mtrl_picker_date_header_selected = 2131821367;
    public static final int mtrl_picker_date_header_title = 2131821368;
    public static final int mtrl_picker_date_header_unselected = 2131821369;
    public static final int mtrl_picker_day_of_week_column_header = 2131821370;
    public static final int mtrl_picker_invalid_format = 2131821371;
    public static final int mtrl_picker_invalid_format_example = 2131821372;
    public static final int mtrl_picker_invalid_format_use = 2131821373;
    public static final int mtrl_picker_invalid_range = 2131821374;
    public static final int mtrl_picker_navigate_to_year_description = 2131821375;
    public static final int mtrl_picker_out_of_range = 2131821376;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821377;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821378;
    public static final int mtrl_picker_range_header_selected = 2131821379;
    public static final int mtrl_picker_range_header_title = 2131821380;
    public static final int mtrl_picker_range_header_unselected = 2131821381;
    public static final int mtrl_picker_save = 2131821382;
    public static final int mtrl_picker_text_input_date_hint = 2131821383;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821384;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821385;
    public static final int mtrl_picker_text_input_day_abbr = 2131821386;
    public static final int mtrl_picker_text_input_month_abbr = 2131821387;
    public static final int mtrl_picker_text_input_year_abbr = 2131821388;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821389;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821390;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821391;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821392;
    /**
     * Another large gap, from 2131821392 to 2131821609.
     */
    public static final int navi_link_title_text = 2131821609;
    public static final int new_energy_tips = 2131821616;
    public static final int new_energy_tips_1 = 2131821617;
    public static final int new_energy_tips_2 = 2131821618;
    public static final int new_energy_tips_3 = 2131821619;
    public static final int no_charging_required = 2131821628;
    public static final int non_inductive_connection_title_text = 2131821630;
    public static final int notification_dialog_cancel = 2131821633;
    public static final int notification_dialog_ok = 2131821634;
    public static final int notification_dialog_title = 2131821635;
    public static final int offline_calculate_data_not_exist = 2131821637;
    public static final int offline_calculate_failed = 2131821638;
    public static final int offline_calculate_terminal_2_close = 2131821639;
    public static final int order_tip = 2131821649;
    /**
     * The _en and _zh_tw names are separate entries with their own ids, not alternate qualifiers
     * of the base entry; each needs its own lookup.
     */
    public static final int pangu_fendaren_end_point = 2131821654;
    public static final int pangu_fendaren_end_point_en = 2131821655;
    public static final int pangu_fendaren_end_point_zh_tw = 2131821656;
    /**
     * These entries sort as text, so 10, 100, 110 and 120 come before 15; the ids follow that text
     * order, not numeric speed order.
     */
    public static final int pangu_fendaren_speed_10 = 2131821657;
    public static final int pangu_fendaren_speed_100 = 2131821658;
    public static final int pangu_fendaren_speed_110 = 2131821659;
    public static final int pangu_fendaren_speed_120 = 2131821660;
    public static final int pangu_fendaren_speed_15 = 2131821661;
    public static final int pangu_fendaren_speed_20 = 2131821662;
    public static final int pangu_fendaren_speed_25 = 2131821663;
    public static final int pangu_fendaren_speed_30 = 2131821664;
    public static final int pangu_fendaren_speed_35 = 2131821665;
    public static final int pangu_fendaren_speed_40 = 2131821666;
    public static final int pangu_fendaren_speed_45 = 2131821667;
    public static final int pangu_fendaren_speed_50 = 2131821668;
    public static final int pangu_fendaren_speed_55 = 2131821669;
    public static final int pangu_fendaren_speed_60 = 2131821670;
    public static final int pangu_fendaren_speed_65 = 2131821671;
    public static final int pangu_fendaren_speed_70 = 2131821672;
    public static final int pangu_fendaren_speed_75 = 2131821673;
    public static final int pangu_fendaren_speed_80 = 2131821674;
    public static final int pangu_fendaren_speed_85 = 2131821675;
    public static final int pangu_fendaren_speed_90 = 2131821676;
    public static final int pangu_fendaren_speed_95 = 2131821677;
    public static final int pangu_fendaren_spot_speed_title = 2131821678;
    public static final int pangu_fendaren_spot_speed_title_en = 2131821679;
    public static final int pangu_fendaren_spot_speed_title_zh_tw = 2131821680;
    public static final int pangu_fendaren_start_point = 2131821681;
    public static final int pangu_fendaren_start_point_en = 2131821682;
    public static final int pangu_fendaren_start_point_zh_tw = 2131821683;
    public static final int park_walk_time_minute = 2131821698;
    public static final int password_toggle_content_description = 2131821773;
    public static final int path_password_eye = 2131821774;
    public static final int path_password_eye_mask_strike_through = 2131821775;
    public static final int path_password_eye_mask_visible = 2131821776;
    public static final int path_password_strike_through = 2131821777;
    public static final int phone_auth_disclaimers_agree = 2131821781;
    public static final int phone_auth_qrcore = 2131821782;
    public static final int phone_auth_timeout = 2131821783;
    public static final int push_app_name = 2131821813;
    public static final int receive_location_share_list_fragment_login_but_no_data_tips_text = 2131821825;
    public static final int request_trip_option_fail = 2131821829;
    public static final int request_trip_option_success = 2131821830;
    public static final int road_trip_detail_dest_text = 2131821839;
    public static final int road_trip_detail_route_text = 2131821844;
    public static final int road_trip_detail_satellite_map_text = 2131821845;
    public static final int road_trip_detail_standard_map_text = 2131821846;
    public static final int road_trip_list_page_item_summarize_content = 2131821847;
    public static final int road_trip_recommend_overview_btn = 2131821848;
    public static final int road_trip_recommend_poi_btn = 2131821849;
    public static final int road_trip_recommend_title = 2131821850;
    public static final int rqcode_refresh_again = 2131821868;
    public static final int rqcode_refresh_again_seconds = 2131821869;
    public static final int scan_success = 2131821877;
    public static final int scan_success_tip = 2131821878;
    public static final int search_menu_title = 2131821908;
    public static final int setting_no_network_tips = 2131822205;
    /**
     * The jump from 2131822205 to 2131822945 skips 739 entries.
     */
    public static final int station_distance = 2131822945;
    public static final int station_distance_gap = 2131822946;
    public static final int status_bar_notification_info_overflow = 2131822947;
    public static final int traceport_app_name = 2131823022;
    public static final int trip_sync_title_text = 2131823023;
    public static final int user_wx_login_btn_text = 2131823219;
    public static final int user_wx_login_policy_text = 2131823220;
    public static final int usercenter_group_data_err = 2131823221;
    public static final int webview_load_error = 2131823235;
    public static final int wechar_pay_success = 2131823238;
    public static final int wechat_pay = 2131823239;
    public static final int wechat_pay_error = 2131823240;
    public static final int wechat_paying = 2131823241;
}
