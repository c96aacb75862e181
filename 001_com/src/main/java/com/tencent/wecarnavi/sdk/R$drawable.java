package com.tencent.wecarnavi.sdk;

/**
 * Holds the static integer constants that identify drawable resources.
 */
public final class R$drawable {
    /**
     * Each value packs three fields into one int. The top byte is the package (0x7f), the next
     * byte is the resource type, and the low 16 bits are the entry index. Every field in this
     * class has type byte 0x08, so only the low 16 bits tell two drawables apart. Worked example
     * for this field: 0x7f080168 splits into package 0x7f, type 0x08 and entry 0x0168 (360). Its
     * decimal value is 2130706432 + 524288 + 360 = 2131231080. The top byte is below 0x80, so
     * every value here is a positive int, and signed comparison keeps the same order as the hex
     * values. No value is 0, which leaves 0 free to mean "no drawable" at a call site. Every field
     * is a static final int with a constant initializer, so Java copies the number into each class
     * that reads it at compile time. If a value here changes, classes compiled against the old
     * value keep the old number until they are recompiled. The same rule lets these fields serve
     * as switch case labels, which only compiles while the values stay distinct, as they all are
     * here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080168;
    public static final int abc_action_bar_item_background_material = 0x7f080169;
    public static final int abc_btn_borderless_material = 0x7f08016a;
    public static final int abc_btn_check_material = 0x7f08016b;
    public static final int abc_btn_check_material_anim = 0x7f08016c;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08016d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08016e;
    public static final int abc_btn_colored_material = 0x7f08016f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080170;
    public static final int abc_btn_radio_material = 0x7f080171;
    public static final int abc_btn_radio_material_anim = 0x7f080172;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080173;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080174;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080175;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080176;
    public static final int abc_cab_background_internal_bg = 0x7f080177;
    public static final int abc_cab_background_top_material = 0x7f080178;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080179;
    public static final int abc_control_background_material = 0x7f08017a;
    public static final int abc_dialog_material_background = 0x7f08017b;
    public static final int abc_edit_text_material = 0x7f08017c;
    public static final int abc_ic_ab_back_material = 0x7f08017d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08017e;
    public static final int abc_ic_clear_material = 0x7f08017f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080180;
    public static final int abc_ic_go_search_api_material = 0x7f080181;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080182;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080183;
    public static final int abc_ic_menu_overflow_material = 0x7f080184;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080185;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080186;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080187;
    public static final int abc_ic_search_api_material = 0x7f080188;
    public static final int abc_ic_voice_search_api_material = 0x7f080189;
    public static final int abc_item_background_holo_dark = 0x7f08018a;
    public static final int abc_item_background_holo_light = 0x7f08018b;
    public static final int abc_list_divider_material = 0x7f08018c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08018d;
    public static final int abc_list_focused_holo = 0x7f08018e;
    public static final int abc_list_longpressed_holo = 0x7f08018f;
    public static final int abc_list_pressed_holo_dark = 0x7f080190;
    public static final int abc_list_pressed_holo_light = 0x7f080191;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080192;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080193;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080194;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080195;
    public static final int abc_list_selector_holo_dark = 0x7f080196;
    public static final int abc_list_selector_holo_light = 0x7f080197;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080198;
    public static final int abc_popup_background_mtrl_mult = 0x7f080199;
    public static final int abc_ratingbar_indicator_material = 0x7f08019a;
    public static final int abc_ratingbar_material = 0x7f08019b;
    public static final int abc_ratingbar_small_material = 0x7f08019c;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08019d;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08019e;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08019f;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0801a0;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0801a1;
    public static final int abc_seekbar_thumb_material = 0x7f0801a2;
    public static final int abc_seekbar_tick_mark_material = 0x7f0801a3;
    public static final int abc_seekbar_track_material = 0x7f0801a4;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0801a5;
    public static final int abc_spinner_textfield_background_material = 0x7f0801a6;
    public static final int abc_star_black_48dp = 0x7f0801a7;
    public static final int abc_star_half_black_48dp = 0x7f0801a8;
    public static final int abc_switch_thumb_material = 0x7f0801a9;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0801aa;
    public static final int abc_tab_indicator_material = 0x7f0801ab;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0801ac;
    public static final int abc_text_cursor_material = 0x7f0801ad;
    public static final int abc_text_select_handle_left_mtrl = 0x7f0801ae;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f0801af;
    public static final int abc_text_select_handle_right_mtrl = 0x7f0801b0;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0801b1;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0801b2;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0801b3;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0801b4;
    public static final int abc_textfield_search_material = 0x7f0801b5;
    public static final int abc_vector_test = 0x7f0801b6;
    /**
     * The abc_ block above holds 79 consecutive entries, 0x0168 through 0x01b6 (0x01b6 - 0x0168 =
     * 78, plus one). From this field on, the entries keep rising with the alphabetical order of
     * the names, but not always by 1.
     */
    public static final int accident_0_0 = 0x7f0801b7;
    public static final int accident_1_0 = 0x7f0801b8;
    public static final int accoun_dialog_shape_toast = 0x7f0801b9;
    public static final int account_agree_qrcode_mask = 0x7f0801ba;
    public static final int account_agree_qrcode_mask_bg = 0x7f0801bb;
    public static final int account_agree_qrcode_mask_bg_day = 0x7f0801bc;
    public static final int account_agree_qrcode_mask_rectangle_bg = 0x7f0801bd;
    public static final int account_agree_qrcode_mask_rectangle_bg_day = 0x7f0801be;
    public static final int account_dialog_agree_checkbox = 0x7f0801bf;
    public static final int account_dialog_agree_checkbox_day = 0x7f0801c0;
    public static final int account_dialog_button = 0x7f0801c1;
    public static final int account_dialog_button_day = 0x7f0801c2;
    public static final int account_dialog_shape = 0x7f0801c3;
    public static final int account_dialog_shape_day = 0x7f0801c4;
    public static final int account_disclaimers_bg = 0x7f0801c5;
    public static final int account_disclaimers_bg_day = 0x7f0801c6;
    public static final int account_qr_core_loading_bg = 0x7f0801c7;
    public static final int account_qr_core_loading_bg_day = 0x7f0801c8;
    public static final int account_qrcode_mask = 0x7f0801c9;
    public static final int account_qrcode_mask_rectangle = 0x7f0801ca;
    public static final int along_scenic_recommend_bg = 0x7f0801cb;
    public static final int already_add_via_bg = 0x7f0801cc;
    public static final int already_selected_via_bg = 0x7f0801cd;
    /**
     * In this group of eight, the four "added" corner variants come first (0x01ce to 0x01d1) and
     * the four plain ones follow (0x01d2 to 0x01d5). The bg_charger_marker_ group below
     * interleaves plain and added instead, so the distance between a plain ID and its added
     * partner is 4 here but 1 there. Pick each variant by its field, never by a fixed offset from
     * a base ID.
     */
    public static final int alternative_charge_station_added_lb = 0x7f0801ce;
    public static final int alternative_charge_station_added_lt = 0x7f0801cf;
    public static final int alternative_charge_station_added_rb = 0x7f0801d0;
    public static final int alternative_charge_station_added_rt = 0x7f0801d1;
    public static final int alternative_charge_station_lb = 0x7f0801d2;
    public static final int alternative_charge_station_lt = 0x7f0801d3;
    public static final int alternative_charge_station_rb = 0x7f0801d4;
    public static final int alternative_charge_station_rt = 0x7f0801d5;
    public static final int alternative_charge_station_select = 0x7f0801d6;
    public static final int alternative_charge_station_select_added = 0x7f0801d7;
    public static final int anim_loading_big = 0x7f0801d8;
    public static final int anim_loading_small = 0x7f0801d9;
    public static final int arrow_down = 0x7f0801da;
    public static final int arrow_right = 0x7f0801db;
    public static final int arrow_up = 0x7f0801dc;
    public static final int avatar = 0x7f0801dd;
    public static final int avd_hide_password = 0x7f0801de;
    public static final int avd_show_password = 0x7f0801df;
    public static final int back_ground_circle = 0x7f0801e0;
    public static final int back_ground_yaw_notice = 0x7f0801e1;
    public static final int bg_accent_btn = 0x7f0801e2;
    public static final int bg_accent_label = 0x7f0801e3;
    public static final int bg_action_btn_selector = 0x7f0801e4;
    public static final int bg_activity = 0x7f0801e5;
    public static final int bg_activity_tag = 0x7f0801e6;
    public static final int bg_add_btn_selector = 0x7f0801e7;
    public static final int bg_add_round_selector = 0x7f0801e8;
    /**
     * The entry index jumps here from 0x01e8 on the line above to 0x0211, a step of 0x29 (41)
     * instead of 1, while the names stay in alphabetical order. So the IDs are not dense. Code
     * must not work out one drawable's ID by adding an offset to another's. It also must not size
     * an array or loop from the first and last values in this class: 0x0168 through 0x02f7 spans
     * 400 indexes, but the class declares 358 fields.
     */
    public static final int bg_along_search_container = 0x7f080211;
    public static final int bg_arrival_time_marker = 0x7f080212;
    public static final int bg_blue_rect_r4_w1 = 0x7f080213;
    public static final int bg_blue_rect_r8_w1 = 0x7f080214;
    public static final int bg_brand_fill_btn = 0x7f080215;
    public static final int bg_brand_stroke_btn = 0x7f080216;
    public static final int bg_brand_stroke_not_check_btn = 0x7f080217;
    public static final int bg_button = 0x7f080218;
    public static final int bg_campaign_activity_tips = 0x7f080219;
    public static final int bg_campaign_coupon_tips = 0x7f08021a;
    public static final int bg_car_logo_direction = 0x7f08021b;
    public static final int bg_car_plate_energy_ev_type = 0x7f08021c;
    public static final int bg_car_plate_energy_fuel_type = 0x7f08021d;
    public static final int bg_car_plate_energy_type_split_line = 0x7f08021e;
    public static final int bg_card_common = 0x7f08021f;
    public static final int bg_card_common2 = 0x7f080220;
    public static final int bg_card_pip = 0x7f080221;
    public static final int bg_carlogo_create = 0x7f080222;
    public static final int bg_cb_user_login = 0x7f080223;
    public static final int bg_charge_fast_num = 0x7f080224;
    public static final int bg_charge_fast_num_container = 0x7f080225;
    public static final int bg_charge_slow_num = 0x7f080226;
    public static final int bg_charge_slow_num_container = 0x7f080227;
    public static final int bg_charge_station_branch = 0x7f080228;
    public static final int bg_charge_station_status_label = 0x7f080229;
    public static final int bg_charge_super_num_container = 0x7f08022a;
    public static final int bg_charger_marker_added_selected = 0x7f08022b;
    /**
     * Here a plain corner and its "_added" partner sit next to each other: lb is 0x022c and
     * lb_added is 0x022d, then lt is 0x022e. This is the reverse of the grouping in the
     * alternative_charge_station_ fields, so offsets between suffixes are not shared across
     * groups.
     */
    public static final int bg_charger_marker_lb = 0x7f08022c;
    public static final int bg_charger_marker_lb_added = 0x7f08022d;
    public static final int bg_charger_marker_lt = 0x7f08022e;
    public static final int bg_charger_marker_lt_added = 0x7f08022f;
    public static final int bg_charger_marker_rb = 0x7f080230;
    public static final int bg_charger_marker_rb_added = 0x7f080231;
    public static final int bg_charger_marker_rt = 0x7f080232;
    public static final int bg_charger_marker_rt_added = 0x7f080233;
    public static final int bg_charger_marker_selected = 0x7f080234;
    public static final int bg_charging_station_selector = 0x7f080235;
    public static final int bg_charging_station_sub_bottom_select_layer_list = 0x7f080236;
    public static final int bg_charging_station_sub_bottom_selector = 0x7f080237;
    public static final int bg_charging_station_sub_bottom_unselect_shape = 0x7f080238;
    public static final int bg_charging_station_sub_center_select_layer_list = 0x7f080239;
    public static final int bg_charging_station_sub_center_selector = 0x7f08023a;
    public static final int bg_charging_station_sub_center_unselect_shape = 0x7f08023b;
    public static final int bg_charging_station_sub_top_select_layer_list = 0x7f08023c;
    public static final int bg_charging_station_sub_top_selector = 0x7f08023d;
    public static final int bg_charging_station_sub_top_unselect_shape = 0x7f08023e;
    public static final int bg_circle_turn_lane = 0x7f08023f;
    public static final int bg_city_activity_badge = 0x7f080240;
    public static final int bg_city_activity_card_marker = 0x7f080241;
    public static final int bg_city_activity_cover = 0x7f080242;
    public static final int bg_city_event_marker_large = 0x7f080243;
    public static final int bg_city_event_marker_medium = 0x7f080244;
    public static final int bg_city_event_marker_small = 0x7f080245;
    public static final int bg_closure_route_item_selected = 0x7f080246;
    public static final int bg_common_circle = 0x7f080247;
    public static final int bg_common_number_bubble_marker = 0x7f080248;
    public static final int bg_common_number_point_marker = 0x7f080249;
    public static final int bg_common_qrcode_round_rectangle = 0x7f08024a;
    public static final int bg_companion_familiar_label = 0x7f08024b;
    public static final int bg_companion_recommend_familiar_label = 0x7f08024c;
    public static final int bg_confirm_dialog = 0x7f08024d;
    public static final int bg_confirm_dialog_cancel_btn_gray = 0x7f08024e;
    public static final int bg_confirm_dialog_ok_btn_blue = 0x7f08024f;
    public static final int bg_container_first_card = 0x7f080250;
    public static final int bg_container_parking_num_danger_view_card = 0x7f080251;
    public static final int bg_container_parking_num_enough_view_card = 0x7f080252;
    public static final int bg_container_parking_num_warn_view_card = 0x7f080253;
    public static final int bg_container_parking_view_card = 0x7f080254;
    public static final int bg_container_port_one_route_list_selected = 0x7f080255;
    public static final int bg_container_port_route_list = 0x7f080256;
    public static final int bg_container_quick_charging_view_card = 0x7f080257;
    public static final int bg_container_route_interval_preference = 0x7f080258;
    public static final int bg_container_second_card = 0x7f080259;
    public static final int bg_container_second_card_select = 0x7f08025a;
    public static final int bg_container_second_card_unselect = 0x7f08025b;
    public static final int bg_container_slow_charging_view_card = 0x7f08025c;
    public static final int bg_container_super_charging_view_card = 0x7f08025d;
    public static final int bg_content_container = 0x7f08025e;
    public static final int bg_corner = 0x7f08025f;
    public static final int bg_custom_car_logo = 0x7f080260;
    public static final int bg_custom_navi_card_preview_normal = 0x7f080261;
    public static final int bg_custom_navi_card_preview_selected = 0x7f080262;
    public static final int bg_custom_navi_card_selector = 0x7f080263;
    public static final int bg_detail_label_text = 0x7f080264;
    public static final int bg_dialog_accent_btn = 0x7f080265;
    public static final int bg_dialog_fade_btn = 0x7f080266;
    public static final int bg_dialog_warning_btn = 0x7f080267;
    public static final int bg_direction_car_logo = 0x7f080268;
    public static final int bg_eagle_eye_with_image = 0x7f080269;
    public static final int bg_engine_badge_in_use = 0x7f08026a;
    public static final int bg_engine_option_selected = 0x7f08026b;
    public static final int bg_engine_option_unselected = 0x7f08026c;
    public static final int bg_engine_switch_dialog = 0x7f08026d;
    public static final int bg_enlarge_top = 0x7f08026e;
    public static final int bg_entry_adjust_bar = 0x7f08026f;
    public static final int bg_entry_recommend = 0x7f080270;
    public static final int bg_entry_recommend2 = 0x7f080271;
    public static final int bg_entry_search = 0x7f080272;
    public static final int bg_entry_user_head = 0x7f080273;
    public static final int bg_entry_weather_and_limit = 0x7f080274;
    public static final int bg_entry_weather_and_limit_day = 0x7f080275;
    public static final int bg_exit_auto_drive_pgb = 0x7f080276;
    public static final int bg_explain_bubble_left_bottom = 0x7f080277;
    public static final int bg_explain_bubble_left_top = 0x7f080278;
    public static final int bg_explain_bubble_right_bottom = 0x7f080279;
    public static final int bg_explain_bubble_right_top = 0x7f08027a;
    public static final int bg_explain_navi_gradient_red = 0x7f08027b;
    public static final int bg_explain_start_gradient_blue = 0x7f08027c;
    public static final int bg_explain_start_gradient_green = 0x7f08027d;
    public static final int bg_explain_start_gradient_red = 0x7f08027e;
    public static final int bg_explain_start_gradient_yellow = 0x7f08027f;
    public static final int bg_fade_btn = 0x7f080280;
    public static final int bg_fade_selected_btn = 0x7f080281;
    /**
     * Another step of 2 instead of 1: 0x7f080281 is on the line above and 0x7f080283 is here. No
     * field in this class holds 0x7f080282, so a reverse lookup built from these fields has no
     * name for that value.
     */
    public static final int bg_favorites_container_tab_group = 0x7f080283;
    public static final int bg_favorites_container_tab_item = 0x7f080284;
    public static final int bg_feedback_container_solid = 0x7f080285;
    public static final int bg_first_card_common = 0x7f080286;
    public static final int bg_fragment_receive_location_share_list_card = 0x7f080287;
    public static final int bg_fragment_receive_location_share_list_tab_card = 0x7f080288;
    public static final int bg_fullscreen_card = 0x7f080289;
    public static final int bg_global_btn_selector = 0x7f08028a;
    public static final int bg_gradient_view_recommend_park_and_summary = 0x7f08028b;
    public static final int bg_group_member_marker = 0x7f08028c;
    public static final int bg_group_round_search = 0x7f08028d;
    public static final int bg_guide_bottom = 0x7f08028e;
    public static final int bg_guide_enlarge_exit = 0x7f08028f;
    public static final int bg_guide_exit = 0x7f080290;
    public static final int bg_hd_camera = 0x7f080291;
    public static final int bg_hd_companion = 0x7f080292;
    public static final int bg_hd_companion_no_recommend = 0x7f080293;
    public static final int bg_hd_long_solid_bubble = 0x7f080294;
    public static final int bg_hd_safe_warning_bubble = 0x7f080295;
    public static final int bg_hd_text_camera = 0x7f080296;
    public static final int bg_hd_traffic_bubble_multiple_content_left_bottom = 0x7f080297;
    public static final int bg_hd_traffic_bubble_single_content_left_top = 0x7f080298;
    public static final int bg_hd_turn_arrow_bubble = 0x7f080299;
    public static final int bg_hd_turn_arrow_des_bubble = 0x7f08029a;
    public static final int bg_highway_energy_info = 0x7f08029b;
    public static final int bg_highway_info_adapter_item_add_reminder = 0x7f08029c;
    public static final int bg_highway_service = 0x7f08029d;
    public static final int bg_highway_service_no_charge = 0x7f08029e;
    public static final int bg_highway_toll_station = 0x7f08029f;
    public static final int bg_home_company_left_round = 0x7f0802a0;
    public static final int bg_home_company_right_round = 0x7f0802a1;
    public static final int bg_indoor_panel_selector = 0x7f0802a2;
    public static final int bg_inner_common = 0x7f0802a3;
    public static final int bg_inner_shadow = 0x7f0802a4;
    public static final int bg_item_recommend_parking = 0x7f0802a5;
    public static final int bg_item_recommend_parking_select = 0x7f0802a6;
    /**
     * The same step of 2 occurs here: 0x7f0802a6 is on the line above and 0x7f0802a8 is here, so
     * 0x7f0802a7 has no field in this class.
     */
    public static final int bg_keyboard_car_palte = 0x7f0802a8;
    public static final int bg_keyboard_item = 0x7f0802a9;
    public static final int bg_lane_level_guide_tips = 0x7f0802aa;
    public static final int bg_lane_level_warning_tips = 0x7f0802ab;
    public static final int bg_lane_line_recommend = 0x7f0802ac;
    public static final int bg_like_container = 0x7f0802ad;
    public static final int bg_limit_num = 0x7f0802ae;
    public static final int bg_limit_policy_container_card = 0x7f0802af;
    public static final int bg_line_h = 0x7f0802b0;
    public static final int bg_line_v = 0x7f0802b1;
    public static final int bg_list_item_port_selector = 0x7f0802b2;
    public static final int bg_list_label = 0x7f0802b3;
    public static final int bg_list_label_text = 0x7f0802b4;
    public static final int bg_loading_split_line = 0x7f0802b5;
    public static final int bg_loading_toast = 0x7f0802b6;
    public static final int bg_location_status_car_error = 0x7f0802b7;
    public static final int bg_location_status_car_normal = 0x7f0802b8;
    public static final int bg_location_status_gps_signal = 0x7f0802b9;
    public static final int bg_location_status_gradient = 0x7f0802ba;
    public static final int bg_location_status_multi = 0x7f0802bb;
    public static final int bg_long_trip_divider_gradient = 0x7f0802bc;
    public static final int bg_main_btn_selector = 0x7f0802bd;
    public static final int bg_main_control_container = 0x7f0802be;
    /**
     * These four corner variants are consecutive (0x02bf to 0x02c2) and the next group of four
     * follows straight on at 0x02c3. That layout holds only for the fields shown. A new drawable
     * whose name sorts between them would take a slot inside the run.
     */
    public static final int bg_marker_along_search_fast_near_lb = 0x7f0802bf;
    public static final int bg_marker_along_search_fast_near_lt = 0x7f0802c0;
    public static final int bg_marker_along_search_fast_near_rb = 0x7f0802c1;
    public static final int bg_marker_along_search_fast_near_rt = 0x7f0802c2;
    public static final int bg_marker_along_search_general_lb = 0x7f0802c3;
    public static final int bg_marker_along_search_general_lt = 0x7f0802c4;
    public static final int bg_marker_along_search_general_rb = 0x7f0802c5;
    public static final int bg_marker_along_search_general_rt = 0x7f0802c6;
    public static final int bg_marker_index_chargestation = 0x7f0802c7;
    public static final int bg_marker_index_food = 0x7f0802c8;
    public static final int bg_marker_index_gas_service_repair = 0x7f0802c9;
    public static final int bg_marker_index_hospital = 0x7f0802ca;
    public static final int bg_marker_index_hotel = 0x7f0802cb;
    public static final int bg_marker_index_toliet = 0x7f0802cc;
    public static final int bg_marker_less_rec_power_lb = 0x7f0802cd;
    public static final int bg_marker_less_rec_power_lt = 0x7f0802ce;
    public static final int bg_marker_less_rec_power_rb = 0x7f0802cf;
    public static final int bg_marker_less_rec_power_rt = 0x7f0802d0;
    public static final int bg_marker_new_energy_bubble_lb = 0x7f0802d1;
    public static final int bg_marker_new_energy_bubble_lt = 0x7f0802d2;
    public static final int bg_marker_new_energy_bubble_rb = 0x7f0802d3;
    public static final int bg_marker_new_energy_bubble_rt = 0x7f0802d4;
    public static final int bg_marker_pin_inner = 0x7f0802d5;
    public static final int bg_marker_pin_outer = 0x7f0802d6;
    public static final int bg_marker_search_result_item = 0x7f0802d7;
    public static final int bg_marker_search_result_item_bank = 0x7f0802d8;
    public static final int bg_marker_search_result_item_charge = 0x7f0802d9;
    public static final int bg_marker_search_result_item_food = 0x7f0802da;
    public static final int bg_marker_search_result_item_hospital = 0x7f0802db;
    public static final int bg_marker_search_result_item_hotel = 0x7f0802dc;
    public static final int bg_marker_search_result_item_scenary = 0x7f0802dd;
    public static final int bg_marker_trip_day = 0x7f0802de;
    public static final int bg_marker_via = 0x7f0802df;
    public static final int bg_marker_via_arrive = 0x7f0802e0;
    public static final int bg_mini_program_entry = 0x7f0802e1;
    public static final int bg_mobile_route_tips = 0x7f0802e2;
    public static final int bg_mobile_trip_tips = 0x7f0802e3;
    public static final int bg_navi_lane_info_container = 0x7f0802e4;
    public static final int bg_navi_park_area_tag = 0x7f0802e5;
    public static final int bg_navi_setting_cruise_search_box_hide = 0x7f0802e6;
    public static final int bg_navi_setting_cruise_search_box_hide_selector = 0x7f0802e7;
    public static final int bg_navi_setting_cruise_search_box_selected_layer = 0x7f0802e8;
    public static final int bg_navi_setting_cruise_search_box_show = 0x7f0802e9;
    public static final int bg_navi_setting_cruise_search_box_show_selector = 0x7f0802ea;
    public static final int bg_navi_setting_fragment_hd_navi_selected = 0x7f0802eb;
    public static final int bg_navi_setting_fragment_hd_navi_unselected = 0x7f0802ec;
    public static final int bg_navi_setting_fragment_normal_navi_selected = 0x7f0802ed;
    public static final int bg_navi_setting_fragment_normal_navi_unselected = 0x7f0802ee;
    public static final int bg_navi_setting_fragment_satellite_navi_selected = 0x7f0802ef;
    public static final int bg_navi_setting_fragment_satellite_navi_unselected = 0x7f0802f0;
    public static final int bg_nearby_search_parent = 0x7f0802f1;
    public static final int bg_nettest_dns = 0x7f0802f2;
    public static final int bg_nettest_get = 0x7f0802f3;
    public static final int bg_nettest_info = 0x7f0802f4;
    public static final int bg_nettest_start = 0x7f0802f5;
    public static final int bg_new_favorite_list_fragment_commute = 0x7f0802f6;
    /**
     * This is the last field and the highest value in the class: entry 0x02f7 (759), decimal
     * 2130706432 + 524288 + 759 = 2131231479. A range check meant to admit every drawable here has
     * to include this value. An exclusive upper bound of 0x7f0802f7 would reject it.
     */
    public static final int bg_new_favorite_list_fragment_switch = 0x7f0802f7;
}
