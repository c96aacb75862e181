package com.tencent.naviusercenter;

/**
 * Maps each string resource name this module can reference to its generated int ID. The values
 * come from the Android resource build, so a rebuild that adds or removes resources can change
 * them. Don't edit them by hand or persist them outside the running app; store the resource name
 * if a lasting key is needed. Every field is a static final int compile-time constant, so Java
 * inlines the number into each class that reads it. A class compiled against older values keeps
 * the old ID until it is recompiled. All values here are nonzero, so callers can keep 0 as a "no
 * string" value without clashing with a real entry.
 */
public final class R$string {
    /**
     * Uppercase letters sort before lowercase, so this name gets the lowest ID in the list,
     * 2131820560. The next value, abc_action_bar_home_description, is 2131820589. The 28 values in
     * between are not listed here, apart from stringResourceId.
     */
    public static final int PAL_BOOT_COMPLETE = 2131820560;
    /**
     * IDs follow the sorted order of the names, not any grouping by feature. No code should rely
     * on the abc_ entries forming one block or on their position relative to this module's own
     * strings.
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
     * The account_ entries run from 2131820616 to 2131820635 with no gaps. The next field jumps to
     * 2131820639, so a contiguous run here is no promise that the next name will follow on.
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
     * These six audio names are separate IDs, 2131820639 to 2131820644, one per name. No ID for
     * one sound can be worked out from another except by reading the field.
     */
    public static final int adapter_tts_audio_deng = 2131820639;
    public static final int adapter_tts_audio_ding = 2131820640;
    public static final int adapter_tts_audio_dong = 2131820641;
    public static final int adapter_tts_audio_light_deng = 2131820642;
    public static final int adapter_tts_audio_ling = 2131820643;
    public static final int adapter_tts_audio_weng = 2131820644;
    /**
     * The gap before this value is wide, from 2131820644 to 2131820674. The IDs are not dense, and
     * code must never step from one field's value to reach another.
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
    /**
     * charging_times_index is a name like any other here. Its value, 2131820706, is a resource ID
     * and not an index into anything. Pass it to a string lookup, never use it as a number.
     */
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
    public static final int destination_recommend_poi_btn = 2131820760;
    /**
     * The seven numbered content_text fields are consecutive IDs only because their names sort in
     * sequence. Code that loops over them should list the fields explicitly. Adding text_8, or
     * renaming one of them, can change the values.
     */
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
     * The values skip from 2131820791 to 2131821116, a gap of 325. This is the widest jump near
     * the start of the list and shows how sparse the numbering is.
     */
    public static final int entry_fragment_destination_recommend_card_title = 2131821116;
    public static final int error_icon_content_description = 2131821129;
    public static final int exposed_dropdown_menu_content_description = 2131821138;
    public static final int fab_transformation_scrim_behavior = 2131821139;
    public static final int fab_transformation_sheet_behavior = 2131821140;
    public static final int favorite_route_add_success = 2131821144;
    public static final int favorite_route_empty_desc = 2131821145;
    public static final int favorite_route_empty_title = 2131821146;
    public static final int favorite_route_operation_failed = 2131821147;
    public static final int favorite_route_remove_success = 2131821148;
    public static final int favorite_route_restore_failed = 2131821149;
    public static final int favorite_route_sync_failed_tips = 2131821150;
    public static final int favorite_route_title = 2131821151;
    public static final int fragment_receive_location_share_list_from_wechat_unbind_qrcode_layout_tips = 2131821166;
    public static final int fragment_receive_location_share_list_from_wechat_unbind_qrcode_layout_title = 2131821167;
    public static final int fragment_receive_location_share_list_tab_from_mobile_text = 2131821168;
    public static final int fragment_receive_location_share_list_tab_from_wechat_text = 2131821169;
    public static final int fragment_receive_location_share_list_title_text = 2131821170;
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
    public static final int main_activity_user_login_strong_tips_fragment_title_text = 2131821296;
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
     * The plain, _en and _zh_tw forms are three distinct resource names with IDs 2131821654,
     * 2131821655 and 2131821656. Android's locale-based resource selection picks a translation
     * within one name, not between these names. Whoever reads these fields has to choose the
     * variant.
     */
    public static final int pangu_fendaren_end_point = 2131821654;
    public static final int pangu_fendaren_end_point_en = 2131821655;
    public static final int pangu_fendaren_end_point_zh_tw = 2131821656;
    /**
     * Speed names sort as text, not as numbers. So speed_100 (2131821658), speed_110 and speed_120
     * come straight after speed_10 (2131821657) and before speed_15 (2131821661). Fields exist
     * only for 10 to 95 in steps of 5, plus 100, 110 and 120. There is none for 105 or 115, so a
     * name built from any other speed has no matching field.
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
    /**
     * As with the start and end point names, the spot speed title has three separate IDs,
     * 2131821678 to 2131821680. The one with no suffix is a resource name in its own right, not a
     * fallback chosen by the platform.
     */
    public static final int pangu_fendaren_spot_speed_title = 2131821678;
    public static final int pangu_fendaren_spot_speed_title_en = 2131821679;
    public static final int pangu_fendaren_spot_speed_title_zh_tw = 2131821680;
    /**
     * start_point sorts after spot_speed_title because "star" comes after "spot". The start and
     * end point groups are therefore not next to each other, even though they are parallel sets.
     */
    public static final int pangu_fendaren_start_point = 2131821681;
    public static final int pangu_fendaren_start_point_en = 2131821682;
    public static final int pangu_fendaren_start_point_zh_tw = 2131821683;
    public static final int park_walk_time_minute = 2131821698;
    public static final int password_toggle_content_description = 2131821773;
    public static final int path_password_eye = 2131821774;
    public static final int path_password_eye_mask_strike_through = 2131821775;
    public static final int path_password_eye_mask_visible = 2131821776;
    public static final int path_password_strike_through = 2131821777;
    /**
     * The hour, minute and second unit names are three independent IDs, 2131821778 to 2131821780.
     * Their order follows the names sorted alphabetically, not the size of the unit.
     */
    public static final int ph_unit_hour = 2131821778;
    public static final int ph_unit_minute = 2131821779;
    public static final int ph_unit_second = 2131821780;
    public static final int phone_auth_disclaimers_agree = 2131821781;
    public static final int phone_auth_qrcore = 2131821782;
    public static final int phone_auth_timeout = 2131821783;
    /**
     * push_app_name, traceport_app_name and app_name (2131820675) are separate resources with
     * different IDs. Replacing one with another changes which string is resolved.
     */
    public static final int push_app_name = 2131821813;
    public static final int receive_location_share_list_fragment_login_but_no_data_tips_text = 2131821825;
    public static final int request_trip_option_fail = 2131821829;
    public static final int request_trip_option_success = 2131821830;
    /**
     * The numbers 16 and 15 in these names are part of the identifiers only. Nothing in this class
     * enforces them, and the IDs themselves are 2131821836 to 2131821838.
     */
    public static final int road_trip_calculate_first_16_poi = 2131821836;
    public static final int road_trip_calculate_via_adjacent_two_point_same = 2131821837;
    public static final int road_trip_calculate_via_point_more_than_15 = 2131821838;
    public static final int road_trip_detail_dest_text = 2131821839;
    public static final int road_trip_detail_route_status_cost_less_1min_text = 2131821840;
    public static final int road_trip_detail_route_status_cost_no_hour_text = 2131821841;
    public static final int road_trip_detail_route_status_cost_text = 2131821842;
    public static final int road_trip_detail_route_status_distance_text = 2131821843;
    public static final int road_trip_detail_route_text = 2131821844;
    public static final int road_trip_detail_satellite_map_text = 2131821845;
    public static final int road_trip_detail_standard_map_text = 2131821846;
    public static final int road_trip_list_page_item_summarize_content = 2131821847;
    public static final int road_trip_recommend_overview_btn = 2131821848;
    public static final int road_trip_recommend_poi_btn = 2131821849;
    public static final int road_trip_recommend_title = 2131821850;
    public static final int road_trip_update_failed = 2131821851;
    public static final int road_trip_update_loading = 2131821852;
    public static final int road_trip_update_success = 2131821853;
    public static final int rqcode_refresh_again = 2131821868;
    public static final int rqcode_refresh_again_seconds = 2131821869;
    public static final int scan_success = 2131821877;
    public static final int scan_success_tip = 2131821878;
    public static final int search_menu_title = 2131821908;
    /**
     * The IDs jump from 2131821908 to 2131822205 and then to 2131822945 at station_distance. Long
     * runs of resource IDs exist that no field in this class names.
     */
    public static final int setting_no_network_tips = 2131822205;
    public static final int station_distance = 2131822945;
    public static final int station_distance_gap = 2131822946;
    public static final int status_bar_notification_info_overflow = 2131822947;
    /**
     * This name is declared after the s-prefixed entries, but its value, 2131820587, is lower than
     * abc_action_bar_home_description (2131820589). The order of the fields in the source is not
     * numeric order. Code that needs a sorted list must sort by value itself.
     */
    public static final int stringResourceId = 2131820587;
    public static final int traceport_app_name = 2131823022;
    public static final int trip_sync_title_text = 2131823023;
    /**
     * unit_kilometre (2131823050) and unit_meter (2131823051) are separate IDs. Choosing between
     * them, and any conversion of the distance, happens where they are used, not here.
     */
    public static final int unit_kilometre = 2131823050;
    public static final int unit_meter = 2131823051;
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
    /**
     * The two journey history type names map to consecutive IDs, 2131823153 and 2131823154, only
     * because of how they sort. Code that maps a type code to one of them should name the fields
     * and not add an offset to the first.
     */
    public static final int user_journey_history_type_free = 2131823153;
    public static final int user_journey_history_type_navi = 2131823154;
    public static final int user_journey_track_deviate_max_label = 2131823155;
    public static final int user_journey_track_deviate_min_label = 2131823156;
    public static final int user_journey_track_deviate_subtitle_format = 2131823157;
    public static final int user_journey_track_deviate_title = 2131823158;
    public static final int user_login_btn_text = 2131823160;
    public static final int user_login_policy_split_effect = 2131823161;
    public static final int user_login_policy_text = 2131823162;
    public static final int user_login_policy_text_split_effect = 2131823163;
    public static final int user_navi_link_intro_text = 2131823164;
    public static final int user_navi_link_title_text = 2131823165;
    public static final int user_non_inductive_connection_intro_text = 2131823166;
    public static final int user_non_inductive_connection_title_text = 2131823167;
    /**
     * The user_record_track_ names run without gaps from 2131823168 to 2131823185. A new name in
     * this range would shift every later value in the class on the next build.
     */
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
    /**
     * The step titles and tips alternate in ID order (tips 2131823209, title 2131823210, and so
     * on), because "tips" sorts before "title". A step's title is not the next ID after its tips
     * in any stable sense.
     */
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
    public static final int user_wx_login_policy_text = 2131823220;
    public static final int usercenter_group_data_err = 2131823221;
    /**
     * The list ends with names sorted after "user". The highest value here is wechat_paying at
     * 2131823241, and any new name sorted before it would renumber the entries that follow.
     */
    public static final int webview_load_error = 2131823235;
    public static final int wechar_pay_success = 2131823238;
    public static final int wechat_pay = 2131823239;
    public static final int wechat_pay_error = 2131823240;
    public static final int wechat_paying = 2131823241;

    /**
     * The private constructor, together with the final class, stops this holder of constants from
     * being instantiated or subclassed. Everything in it is reached through static fields.
     */
    private R$string() {
    }
}
