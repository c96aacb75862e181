package com.tencent.wecarnavi;

/**
 * Each field holds the integer ID of one drawable resource, and the field name matches the
 * resource name. The class is final and has only static constants, so it is only read, never
 * extended or changed at runtime. Callers should always refer to these fields by name, never copy
 * the numbers, because the values are reassigned whenever the set of drawables changes.
 */
public final class R$drawable {
    /**
     * IDs follow Android's 0xPPTTEEEE layout. Here PP is 0x7f, the application's own package, TT
     * is 0x08 for every entry in this class, and EEEE is the entry index. For 0x7f08040c the entry
     * index is 0x040c, which is 1036. Because the top byte is 0x7f, every value stays a positive
     * int, and none of them is 0, which Android treats as "no resource".
     */
    public static final int current_speed_unit_overspeed = 0x7f08040c;
    /**
     * This name mentions a colour, but it sits in the drawable class, so its ID belongs to a
     * drawable resource. Pass it to drawable APIs such as getDrawable, not getColor.
     */
    public static final int default_texture_companion_color_day = 0x7f08040d;
    public static final int default_texture_companion_color_night = 0x7f08040e;
    /**
     * The values climb by exactly one per field in name order, with no gaps. For example,
     * 0x7f08040f is followed by 0x7f080410, which is a plain hex carry. If a drawable whose name
     * sorts between these two were added, design_ic_visibility would move to 0x7f080411 and every
     * later ID would shift as well.
     */
    public static final int design_fab_background = 0x7f08040f;
    public static final int design_ic_visibility = 0x7f080410;
    public static final int design_ic_visibility_off = 0x7f080411;
    public static final int design_password_eye = 0x7f080412;
    public static final int design_snackbar_background = 0x7f080413;
    /**
     * Day and night variants are separate resources with adjacent IDs only because their names
     * sort next to each other. Pick the field for the wanted mode directly. Never derive one ID
     * from the other with +1 or -1, because an inserted name would break that arithmetic.
     */
    public static final int dest_eta_backgroud_day = 0x7f080414;
    public static final int dest_eta_backgroud_night = 0x7f080415;
    public static final int dest_poi_tap_bottom_bar_bg_selected = 0x7f080416;
    public static final int divide_vertical_gray = 0x7f080417;
    /**
     * These are Java static final int constants, so the compiler copies each value into every
     * class that reads it. A class built against an older copy of this file keeps the old numbers
     * and resolves the wrong drawable, so it must be rebuilt with this class.
     */
    public static final int divider = 0x7f080418;
    public static final int dk_add_shape = 0x7f080419;
    public static final int dk_app_toast_shape = 0x7f08041a;
    /**
     * Field names must stay valid Java identifiers and match the resource name exactly. Renaming a
     * field here by hand does not rename the resource, and the next resource build would bring the
     * old name back.
     */
    public static final int dk_brvah_sample_footer_loading_progress = 0x7f08041b;
    public static final int dk_btn_pause_style = 0x7f08041c;
    public static final int dk_btn_play_style = 0x7f08041d;
    public static final int dk_checkbox_checked = 0x7f08041e;
    public static final int dk_checkbox_unchecked = 0x7f08041f;
    public static final int dk_confirm_button_background = 0x7f080420;
    public static final int dk_dialog_button_background = 0x7f080421;
    public static final int dk_dialog_complete_bg = 0x7f080422;
    public static final int dk_dialog_confirm_bg = 0x7f080423;
    public static final int dk_divider = 0x7f080424;
    public static final int dk_divider_gray = 0x7f080425;
    public static final int dk_dotted_line_horizontal = 0x7f080426;
    public static final int dk_dotted_line_vertical = 0x7f080427;
    public static final int dk_edittext_shape = 0x7f080428;
    public static final int dk_float_ui_performance_info_bg = 0x7f080429;
    public static final int dk_health_edittext_style = 0x7f08042a;
    public static final int dk_hint_bg = 0x7f08042b;
    public static final int dk_info_background = 0x7f08042c;
    public static final int dk_input_cursor = 0x7f08042d;
    public static final int dk_item_btn_img = 0x7f08042e;
    public static final int dk_item_performance_detail = 0x7f08042f;
    public static final int dk_jsonviewer_minus = 0x7f080430;
    public static final int dk_jsonviewer_plus = 0x7f080431;
    public static final int dk_kit_group_background = 0x7f080432;
    public static final int dk_line_chart_selected_background = 0x7f080433;
    public static final int dk_log_filter_background = 0x7f080434;
    public static final int dk_net_work_monitor_list_selector = 0x7f080435;
    public static final int dk_net_work_monitor_summary_selector = 0x7f080436;
    public static final int dk_network_info_background = 0x7f080437;
    public static final int dk_network_method_bg = 0x7f080438;
    public static final int dk_network_platform_bg = 0x7f080439;
    public static final int dk_perform_data_background = 0x7f08043a;
    public static final int dk_progressbar_style = 0x7f08043b;
    public static final int dk_radio_button_background = 0x7f08043c;
    /**
     * The left, middle and right variants, together with the checked and normal forms that follow,
     * are separate IDs. Code that builds a segmented control has to choose each one explicitly. No
     * index offset is reliable, because the order comes from the names alone.
     */
    public static final int dk_radio_button_background_left = 0x7f08043d;
    public static final int dk_radio_button_background_middle = 0x7f08043e;
    public static final int dk_radio_button_background_right = 0x7f08043f;
    public static final int dk_radio_button_checked_background = 0x7f080440;
    public static final int dk_radio_button_checked_background_left = 0x7f080441;
    public static final int dk_radio_button_checked_background_middle = 0x7f080442;
    public static final int dk_radio_button_checked_background_right = 0x7f080443;
    public static final int dk_radio_button_normal_background = 0x7f080444;
    public static final int dk_radio_button_normal_background_left = 0x7f080445;
    public static final int dk_radio_button_normal_background_middle = 0x7f080446;
    public static final int dk_radio_button_normal_background_right = 0x7f080447;
    public static final int dk_refresh_rotate_down = 0x7f080448;
    public static final int dk_seekbar_style = 0x7f080449;
    public static final int dk_setting_item_background = 0x7f08044a;
    public static final int dk_shape_float_view_bg = 0x7f08044b;
    public static final int dk_switch_background = 0x7f08044c;
    public static final int dk_time_counter_background = 0x7f08044d;
    public static final int dk_web_door_history_item_background = 0x7f08044e;
    public static final int dot_circle = 0x7f08044f;
    public static final int elevator_icon = 0x7f080450;
    public static final int end_combine_marker_day = 0x7f080451;
    public static final int end_combine_marker_night = 0x7f080452;
    public static final int end_guide_area_marker = 0x7f080453;
    public static final int end_node_sub_text_eco_container = 0x7f080454;
    public static final int feed_back_qr_code_container = 0x7f080455;
    public static final int float_light_texture_day_and_night = 0x7f080456;
    public static final int food_milktea_pock_marker = 0x7f080457;
    public static final int fragment_navi_eta_anim_bg = 0x7f080458;
    public static final int fragment_navi_eta_anim_bg2 = 0x7f080459;
    public static final int fragment_navi_eta_bg = 0x7f08045a;
    public static final int fragment_navi_eta_bg2 = 0x7f08045b;
    public static final int fragment_navi_eta_gradient_bg = 0x7f08045c;
    public static final int fragment_navi_eta_gradient_bg2 = 0x7f08045d;
    public static final int fragment_navi_guide_view_indoor_gradient_bg = 0x7f08045e;
    public static final int fragment_navi_high_way_anim_bg = 0x7f08045f;
    public static final int fragment_navi_high_way_anim_bg2 = 0x7f080460;
    public static final int fragment_navi_high_way_bg = 0x7f080461;
    public static final int fragment_navi_high_way_bg2 = 0x7f080462;
    public static final int fragment_navi_high_way_gradient_bg = 0x7f080463;
    public static final int fragment_navi_high_way_gradient_bg2 = 0x7f080464;
    public static final int gas_service_repair_pock_marker = 0x7f080465;
    public static final int girl_avatar = 0x7f080466;
    /**
     * A bare name such as green still refers to a drawable here. The same name could also exist as
     * a colour resource with a different ID, so the type of the R class used decides which
     * resource is loaded.
     */
    public static final int green = 0x7f080467;
    public static final int green_light_bg_flashing = 0x7f080468;
    public static final int guide_bottom_bg = 0x7f080469;
    public static final int hand_link_data_sync_detail_page_selected = 0x7f08046a;
    public static final int hand_link_data_sync_detail_page_un_selected = 0x7f08046b;
    public static final int hand_link_guide_travel_detail_page_selected = 0x7f08046c;
    public static final int hand_link_guide_travel_detail_page_un_selected = 0x7f08046d;
    public static final int hand_link_navi_link_detail_page_selected = 0x7f08046e;
    public static final int hand_link_navi_link_detail_page_un_selected = 0x7f08046f;
    public static final int hand_link_non_inductive_connection_detail_page_selected = 0x7f080470;
    public static final int hand_link_non_inductive_connection_detail_page_un_selected = 0x7f080471;
    public static final int high_way_service_area = 0x7f080472;
    public static final int high_way_toll_station = 0x7f080473;
    public static final int hospital_pock_marker = 0x7f080474;
    public static final int hotel_convenience_pock_marker = 0x7f080475;
    public static final int ic_acc_max = 0x7f080476;
    public static final int ic_account_agree = 0x7f080477;
    public static final int ic_account_back = 0x7f080478;
    public static final int ic_account_back_day = 0x7f080479;
    public static final int ic_account_close_dialog = 0x7f08047a;
    public static final int ic_account_close_dialog_day = 0x7f08047b;
    public static final int ic_account_disagree = 0x7f08047c;
    public static final int ic_account_disagree_day = 0x7f08047d;
    public static final int ic_account_disclaimer_close = 0x7f08047e;
    public static final int ic_account_disclaimer_close_day = 0x7f08047f;
    public static final int ic_account_loading = 0x7f080480;
    public static final int ic_account_loading_big = 0x7f080481;
    public static final int ic_account_lock = 0x7f080482;
    public static final int ic_account_qrcode_refresh = 0x7f080483;
    public static final int ic_account_scan_qrcore_success = 0x7f080484;
    public static final int ic_account_scan_qrcore_success_day = 0x7f080485;
    public static final int ic_account_title_bar_refresh = 0x7f080486;
    public static final int ic_account_title_bar_refresh_day = 0x7f080487;
    public static final int ic_add_viapoint_selector = 0x7f080488;
    public static final int ic_ai_avatar_bg = 0x7f080489;
    public static final int ic_ai_avatar_small_icon = 0x7f08048a;
    public static final int ic_ai_chat_agent_step_complete = 0x7f08048b;
    public static final int ic_ai_chat_agent_step_progress = 0x7f08048c;
    public static final int ic_ai_chat_poi_mini_app_arrow = 0x7f08048d;
    public static final int ic_ai_chat_poi_mini_app_logo = 0x7f08048e;
    public static final int ic_ai_chat_poi_rich_star = 0x7f08048f;
    public static final int ic_ai_chat_retry = 0x7f080490;
    public static final int ic_ai_chat_route_end_point = 0x7f080491;
    public static final int ic_ai_chat_route_item_traffic_light_normal = 0x7f080492;
    public static final int ic_ai_chat_route_item_traffic_light_selected = 0x7f080493;
    /**
     * Entries named with _selector sit next to their _normal and _selected siblings in ID order
     * only alphabetically. Each of the three is an independent resource ID, and code should not
     * assume one contains the others.
     */
    public static final int ic_ai_chat_route_item_traffic_light_selector = 0x7f080494;
    public static final int ic_ai_chat_route_start_point = 0x7f080495;
    public static final int ic_ai_chat_route_via_point = 0x7f080496;
    public static final int ic_ai_chat_stop_recording = 0x7f080497;
    public static final int ic_ai_chat_trip_entry = 0x7f080498;
    public static final int ic_ai_chat_tts_toggle_play = 0x7f080499;
    public static final int ic_ai_chat_tts_toggle_stop = 0x7f08049a;
    public static final int ic_ai_group_hide = 0x7f08049b;
    public static final int ic_ai_group_overview = 0x7f08049c;
    public static final int ic_ai_group_show = 0x7f08049d;
    public static final int ic_ai_group_tips_arrow = 0x7f08049e;
    public static final int ic_ai_group_tips_bg = 0x7f08049f;
    public static final int ic_ai_voice_avatar_tips_bg = 0x7f0804a0;
    public static final int ic_ai_vote_pinned = 0x7f0804a1;
    public static final int ic_airconditioning = 0x7f0804a2;
    public static final int ic_all_offlinedata_begin = 0x7f0804a3;
    public static final int ic_all_offlinedata_pause = 0x7f0804a4;
    public static final int ic_all_offlinedata_update = 0x7f0804a5;
    public static final int ic_along_scenic = 0x7f0804a6;
    public static final int ic_arrow_down = 0x7f0804a7;
    public static final int ic_arrow_down_line_search_pull = 0x7f0804a8;
    public static final int ic_arrow_forward = 0x7f0804a9;
    public static final int ic_arrow_up = 0x7f0804aa;
    public static final int ic_attention = 0x7f0804ab;
    public static final int ic_avoid_car_left = 0x7f0804ac;
    public static final int ic_avoid_car_right = 0x7f0804ad;
    public static final int ic_bath = 0x7f0804ae;
    public static final int ic_beidou = 0x7f0804af;
    public static final int ic_beidou_on_earth = 0x7f0804b0;
    public static final int ic_bg_noa = 0x7f0804b1;
    public static final int ic_bg_noa_selected = 0x7f0804b2;
    public static final int ic_bg_round = 0x7f0804b3;
    public static final int ic_bg_round_left_bottom_mapsdk = 0x7f0804b4;
    public static final int ic_bg_round_left_top = 0x7f0804b5;
    public static final int ic_bg_round_left_top_mapsdk = 0x7f0804b6;
    public static final int ic_bg_round_left_top_night = 0x7f0804b7;
    public static final int ic_bg_round_mapsdk = 0x7f0804b8;
    public static final int ic_bg_round_night = 0x7f0804b9;
    public static final int ic_bg_round_right_bottom_mapsdk = 0x7f0804ba;
    public static final int ic_bg_round_right_top = 0x7f0804bb;
    public static final int ic_bg_round_right_top_mapsdk = 0x7f0804bc;
    public static final int ic_bg_round_right_top_night = 0x7f0804bd;
    public static final int ic_black_dot = 0x7f0804be;
    public static final int ic_black_line_left = 0x7f0804bf;
    public static final int ic_black_line_right = 0x7f0804c0;
    public static final int ic_border_head_image = 0x7f0804c1;
    public static final int ic_border_head_image_v2 = 0x7f0804c2;
    public static final int ic_building_window_textture = 0x7f0804c3;
    public static final int ic_camera_bubble_bg_round = 0x7f0804c4;
    public static final int ic_camera_dot = 0x7f0804c5;
    public static final int ic_camera_line_left = 0x7f0804c6;
    public static final int ic_car = 0x7f0804c7;
    public static final int ic_car_locator = 0x7f0804c8;
    public static final int ic_car_logo_direction_union = 0x7f0804c9;
    public static final int ic_car_plate_del = 0x7f0804ca;
    public static final int ic_carfix = 0x7f0804cb;
    public static final int ic_carlogo_common_delete = 0x7f0804cc;
    public static final int ic_charge = 0x7f0804cd;
    public static final int ic_charger_marker = 0x7f0804ce;
    /**
     * An _arrival suffix, like the other suffixes in this class, only makes a distinct name and
     * therefore a distinct ID. Checking whether two fields are related must use the field
     * references, not comparisons of their numeric values.
     */
    public static final int ic_charger_marker_arrival = 0x7f0804cf;
    public static final int ic_check_agreement = 0x7f0804d0;
    public static final int ic_check_circle_24 = 0x7f0804d1;
    public static final int ic_clock_black_24dp = 0x7f0804d2;
    public static final int ic_close = 0x7f0804d3;
    public static final int ic_close_circle = 0x7f0804d4;
    public static final int ic_close_circle_search = 0x7f0804d5;
    public static final int ic_close_dialog = 0x7f0804d6;
    public static final int ic_close_dialog_day = 0x7f0804d7;
    public static final int ic_comm_48_checkboxes_selected_1920_day = 0x7f0804d8;
    public static final int ic_comm_48_checkboxes_selected_1920_night = 0x7f0804d9;
    public static final int ic_comm_48_download_night = 0x7f0804da;
    public static final int ic_comm_48_stop_day = 0x7f0804db;
    public static final int ic_comm_48_stop_night = 0x7f0804dc;
    public static final int ic_comm_72_navi_del_day = 0x7f0804dd;
    public static final int ic_comm_72_navi_del_night = 0x7f0804de;
    public static final int ic_comm_72_navi_home_day = 0x7f0804df;
    public static final int ic_comm_72_play_night = 0x7f0804e0;
    public static final int ic_commom = 0x7f0804e1;
    public static final int ic_common_add = 0x7f0804e2;
    public static final int ic_common_add_line = 0x7f0804e3;
    public static final int ic_common_add_line_disable = 0x7f0804e4;
    public static final int ic_common_add_line_minor = 0x7f0804e5;
    public static final int ic_common_add_line_white = 0x7f0804e6;
    public static final int ic_common_add_solid = 0x7f0804e7;
    public static final int ic_common_add_white = 0x7f0804e8;
    public static final int ic_common_add_white_32 = 0x7f0804e9;
    public static final int ic_common_along_search = 0x7f0804ea;
    public static final int ic_common_arrow_down2 = 0x7f0804eb;
    public static final int ic_common_arrow_down_line = 0x7f0804ec;
    public static final int ic_common_arrow_down_select = 0x7f0804ed;
    public static final int ic_common_arrow_enter = 0x7f0804ee;
    public static final int ic_common_arrow_enter_36 = 0x7f0804ef;
    public static final int ic_common_arrow_enter_blue = 0x7f0804f0;
    public static final int ic_common_arrow_enter_end_node = 0x7f0804f1;
    public static final int ic_common_arrow_enter_entry = 0x7f0804f2;
    public static final int ic_common_arrow_enter_line = 0x7f0804f3;
    public static final int ic_common_arrow_enter_line30 = 0x7f0804f4;
    public static final int ic_common_arrow_enter_line_highlight = 0x7f0804f5;
    public static final int ic_common_arrow_up2 = 0x7f0804f6;
    public static final int ic_common_arrow_up_line = 0x7f0804f7;
    public static final int ic_common_associated_new = 0x7f0804f8;
    public static final int ic_common_association_new = 0x7f0804f9;
    public static final int ic_common_back = 0x7f0804fa;
    public static final int ic_common_back_line = 0x7f0804fb;
    public static final int ic_common_bank = 0x7f0804fc;
    public static final int ic_common_card_download = 0x7f0804fd;
    public static final int ic_common_charge_station_category = 0x7f0804fe;
    public static final int ic_common_charge_station_warning = 0x7f0804ff;
    public static final int ic_common_chargespots3 = 0x7f080500;
    /**
     * Comparing resource IDs with == is valid because each field is a unique int within this
     * package. For example, ic_common_chargespots3 (0x7f080500) and
     * ic_common_chargespots3_selected (0x7f080501) are different values even though the names
     * share a stem.
     */
    public static final int ic_common_chargespots3_selected = 0x7f080501;
    public static final int ic_common_chargespots3_selector = 0x7f080502;
    public static final int ic_common_chargespots_line = 0x7f080503;
    public static final int ic_common_chargespots_solid = 0x7f080504;
    public static final int ic_common_check_white_32 = 0x7f080505;
    public static final int ic_common_circle2_signal = 0x7f080506;
    public static final int ic_common_close = 0x7f080507;
    public static final int ic_common_close2_signal = 0x7f080508;
    public static final int ic_common_close_auxiliary = 0x7f080509;
    public static final int ic_common_close_circle = 0x7f08050a;
    public static final int ic_common_close_line = 0x7f08050b;
    public static final int ic_common_company = 0x7f08050c;
    public static final int ic_common_day_night_line = 0x7f08050d;
    public static final int ic_common_day_night_solid = 0x7f08050e;
    public static final int ic_common_dec_line = 0x7f08050f;
    public static final int ic_common_del_user_fb = 0x7f080510;
    public static final int ic_common_delete = 0x7f080511;
    public static final int ic_common_delete_black = 0x7f080512;
    public static final int ic_common_delete_line = 0x7f080513;
    public static final int ic_common_delete_reserve_white = 0x7f080514;
    public static final int ic_common_dest_point = 0x7f080515;
    public static final int ic_common_download = 0x7f080516;
    public static final int ic_common_edit = 0x7f080517;
    public static final int ic_common_edit_gray = 0x7f080518;
    public static final int ic_common_edit_line = 0x7f080519;
    public static final int ic_common_edit_reserve_white = 0x7f08051a;
    public static final int ic_common_fabulous = 0x7f08051b;
    public static final int ic_common_fabulous_line = 0x7f08051c;
    public static final int ic_common_fabulous_selected = 0x7f08051d;
    public static final int ic_common_food = 0x7f08051e;
    public static final int ic_common_full = 0x7f08051f;
    public static final int ic_common_gas = 0x7f080520;
    public static final int ic_common_group_share = 0x7f080521;
    public static final int ic_common_group_share_anim = 0x7f080522;
    public static final int ic_common_highway_fast_charge = 0x7f080523;
    public static final int ic_common_highway_no_energy_service = 0x7f080524;
    public static final int ic_common_highway_slow_charge = 0x7f080525;
    public static final int ic_common_highway_super_charge = 0x7f080526;
    public static final int ic_common_home = 0x7f080527;
    public static final int ic_common_hotel = 0x7f080528;
    public static final int ic_common_info = 0x7f080529;
    public static final int ic_common_info_line = 0x7f08052a;
    public static final int ic_common_info_minor = 0x7f08052b;
    public static final int ic_common_info_solid2 = 0x7f08052c;
    public static final int ic_common_layer_line = 0x7f08052d;
    public static final int ic_common_loading = 0x7f08052e;
    public static final int ic_common_loading_100 = 0x7f08052f;
    public static final int ic_common_map_line = 0x7f080530;
    public static final int ic_common_map_solid = 0x7f080531;
    public static final int ic_common_market = 0x7f080532;
    public static final int ic_common_moon_line = 0x7f080533;
    public static final int ic_common_moon_solid = 0x7f080534;
    public static final int ic_common_moon_solid_reverse = 0x7f080535;
    public static final int ic_common_moretools_line = 0x7f080536;
    public static final int ic_common_navigation_line = 0x7f080537;
    public static final int ic_common_navigation_search_commute = 0x7f080538;
    public static final int ic_common_navigation_signal = 0x7f080539;
    public static final int ic_common_navigation_signal_error = 0x7f08053a;
    public static final int ic_common_no_data = 0x7f08053b;
    public static final int ic_common_parkade = 0x7f08053c;
    public static final int ic_common_parking = 0x7f08053d;
    public static final int ic_common_pause = 0x7f08053e;
    public static final int ic_common_pause_solid_blue = 0x7f08053f;
    public static final int ic_common_place = 0x7f080540;
    public static final int ic_common_place_line = 0x7f080541;
    public static final int ic_common_place_solid = 0x7f080542;
    public static final int ic_common_place_solid_24 = 0x7f080543;
    public static final int ic_common_play = 0x7f080544;
    public static final int ic_common_play_solid_blue = 0x7f080545;
    public static final int ic_common_preference_setting_selected = 0x7f080546;
    public static final int ic_common_prepay_card_fabulous = 0x7f080547;
    public static final int ic_common_quick_charge = 0x7f080548;
    public static final int ic_common_refresh_line = 0x7f080549;
    public static final int ic_common_repair = 0x7f08054a;
    /**
     * Suffixes such as _white, _24, _32 and _36 appear only in names here. Nothing in this class
     * links a size or colour to an ID, so any such mapping in other code must list the fields one
     * by one.
     */
    public static final int ic_common_route_solid = 0x7f08054b;
    public static final int ic_common_route_solid_white = 0x7f08054c;
    public static final int ic_common_satellite = 0x7f08054d;
    public static final int ic_common_search = 0x7f08054e;
    public static final int ic_common_search_line = 0x7f08054f;
    public static final int ic_common_service = 0x7f080550;
    public static final int ic_common_setting_line = 0x7f080551;
    public static final int ic_common_signal_lamp = 0x7f080552;
    public static final int ic_common_slow_charge = 0x7f080553;
    public static final int ic_common_sound_line = 0x7f080554;
    public static final int ic_common_sound_solid = 0x7f080555;
    public static final int ic_common_star_line = 0x7f080556;
    public static final int ic_common_star_solid = 0x7f080557;
    public static final int ic_common_store = 0x7f080558;
    public static final int ic_common_sun_line = 0x7f080559;
    public static final int ic_common_sun_selected = 0x7f08055a;
    public static final int ic_common_sun_solid = 0x7f08055b;
    public static final int ic_common_sun_solid_reverse = 0x7f08055c;
    public static final int ic_common_tea_milk = 0x7f08055d;
    public static final int ic_common_time_signal = 0x7f08055e;
    public static final int ic_common_uploading = 0x7f08055f;
    public static final int ic_common_via_point = 0x7f080560;
    public static final int ic_common_warning = 0x7f080561;
    public static final int ic_common_warning_signal = 0x7f080562;
    public static final int ic_common_wc = 0x7f080563;
    public static final int ic_component_traffic_light = 0x7f080564;
    public static final int ic_control_steering_wheel = 0x7f080565;
    public static final int ic_cruise_search = 0x7f080566;
    public static final int ic_default = 0x7f080567;
    public static final int ic_default_avatar = 0x7f080568;
    public static final int ic_delete_favorite = 0x7f080569;
    public static final int ic_dinner = 0x7f08056a;
    public static final int ic_direction_car_logo = 0x7f08056b;
    public static final int ic_direction_car_logo_direction = 0x7f08056c;
    public static final int ic_dot_dest = 0x7f08056d;
    public static final int ic_dot_viapoint = 0x7f08056e;
    public static final int ic_down_carlogo_direction = 0x7f08056f;
    public static final int ic_dryer = 0x7f080570;
    public static final int ic_eagle_eye_end_marker = 0x7f080571;
    public static final int ic_eagle_eye_marker_locator = 0x7f080572;
    public static final int ic_eagle_eye_north = 0x7f080573;
    public static final int ic_eagle_eye_start_marker = 0x7f080574;
    public static final int ic_eagle_eye_via_marker = 0x7f080575;
    public static final int ic_elevator_marker_unselect = 0x7f080576;
    public static final int ic_engine_radio_checked = 0x7f080577;
    public static final int ic_engine_radio_unchecked = 0x7f080578;
    public static final int ic_eta_gps_indoor = 0x7f080579;
    /**
     * The last entry index in this class is 0x057a, which is 1402. So this block covers 1402 -
     * 1036 + 1 = 367 consecutive IDs. Adding or removing any drawable that sorts before a given
     * name changes that field's value, which is why saved or serialized IDs cannot be trusted
     * across builds. Store the resource name and resolve it at runtime instead.
     */
    public static final int ic_exp_avoidwater = 0x7f08057a;
}
