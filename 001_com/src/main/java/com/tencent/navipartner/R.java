package com.tencent.navipartner;

public final class R {
    /**
     * Holds drawable resource ids as int constants and nothing else. The class is final and its
     * constructor private, so it can be neither subclassed nor instantiated. Each value must agree
     * with the resource table packaged with the app. If a number agrees with no entry, Resources
     * lookups such as getDrawable throw Resources.NotFoundException. If it agrees with a different
     * entry, the wrong image loads with no error at all.
     */
    public static final class drawable {
        /**
         * Fields are listed in ascending name order, compared character by character, and their values
         * rise strictly in the same order. No two fields share a value. That means any of these
         * constants can serve as a switch case label or a map key without collisions.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131231080;
        public static final int abc_action_bar_item_background_material = 2131231081;
        public static final int abc_btn_borderless_material = 2131231082;
        public static final int abc_btn_check_material = 2131231083;
        public static final int abc_btn_check_material_anim = 2131231084;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131231085;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131231086;
        public static final int abc_btn_colored_material = 2131231087;
        public static final int abc_btn_default_mtrl_shape = 2131231088;
        public static final int abc_btn_radio_material = 2131231089;
        public static final int abc_btn_radio_material_anim = 2131231090;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131231091;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131231092;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231093;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231094;
        public static final int abc_cab_background_internal_bg = 2131231095;
        public static final int abc_cab_background_top_material = 2131231096;
        public static final int abc_cab_background_top_mtrl_alpha = 2131231097;
        public static final int abc_control_background_material = 2131231098;
        public static final int abc_dialog_material_background = 2131231099;
        public static final int abc_edit_text_material = 2131231100;
        public static final int abc_ic_ab_back_material = 2131231101;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131231102;
        public static final int abc_ic_clear_material = 2131231103;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231104;
        public static final int abc_ic_go_search_api_material = 2131231105;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231106;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131231107;
        public static final int abc_ic_menu_overflow_material = 2131231108;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231109;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231110;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131231111;
        public static final int abc_ic_search_api_material = 2131231112;
        public static final int abc_ic_voice_search_api_material = 2131231113;
        public static final int abc_item_background_holo_dark = 2131231114;
        public static final int abc_item_background_holo_light = 2131231115;
        public static final int abc_list_divider_material = 2131231116;
        public static final int abc_list_divider_mtrl_alpha = 2131231117;
        public static final int abc_list_focused_holo = 2131231118;
        public static final int abc_list_longpressed_holo = 2131231119;
        public static final int abc_list_pressed_holo_dark = 2131231120;
        public static final int abc_list_pressed_holo_light = 2131231121;
        public static final int abc_list_selector_background_transition_holo_dark = 2131231122;
        public static final int abc_list_selector_background_transition_holo_light = 2131231123;
        public static final int abc_list_selector_disabled_holo_dark = 2131231124;
        public static final int abc_list_selector_disabled_holo_light = 2131231125;
        public static final int abc_list_selector_holo_dark = 2131231126;
        public static final int abc_list_selector_holo_light = 2131231127;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231128;
        public static final int abc_popup_background_mtrl_mult = 2131231129;
        public static final int abc_ratingbar_indicator_material = 2131231130;
        public static final int abc_ratingbar_material = 2131231131;
        public static final int abc_ratingbar_small_material = 2131231132;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131231133;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231134;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231135;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131231136;
        public static final int abc_scrubber_track_mtrl_alpha = 2131231137;
        public static final int abc_seekbar_thumb_material = 2131231138;
        public static final int abc_seekbar_tick_mark_material = 2131231139;
        public static final int abc_seekbar_track_material = 2131231140;
        public static final int abc_spinner_mtrl_am_alpha = 2131231141;
        public static final int abc_spinner_textfield_background_material = 2131231142;
        public static final int abc_star_black_48dp = 2131231143;
        public static final int abc_star_half_black_48dp = 2131231144;
        public static final int abc_switch_thumb_material = 2131231145;
        public static final int abc_switch_track_mtrl_alpha = 2131231146;
        public static final int abc_tab_indicator_material = 2131231147;
        public static final int abc_tab_indicator_mtrl_alpha = 2131231148;
        public static final int abc_text_cursor_material = 2131231149;
        public static final int abc_text_select_handle_left_mtrl = 2131231150;
        public static final int abc_text_select_handle_middle_mtrl = 2131231151;
        public static final int abc_text_select_handle_right_mtrl = 2131231152;
        public static final int abc_textfield_activated_mtrl_alpha = 2131231153;
        public static final int abc_textfield_default_mtrl_alpha = 2131231154;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131231155;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131231156;
        public static final int abc_textfield_search_material = 2131231157;
        /**
         * Values are not contiguous. abc_vector_test is 2131231158 and the next field, accident_1_0,
         * is 2131231160, and no field here has 2131231159. Code must therefore never step from one id
         * to the next by adding 1.
         */
        public static final int abc_vector_test = 2131231158;
        public static final int accident_1_0 = 2131231160;
        /**
         * This field comes before every account_ field because '_' sorts before 't'. Callers must use
         * the name exactly as written here.
         */
        public static final int accoun_dialog_shape_toast = 2131231161;
        public static final int account_agree_qrcode_mask = 2131231162;
        public static final int account_agree_qrcode_mask_bg = 2131231163;
        public static final int account_agree_qrcode_mask_bg_day = 2131231164;
        public static final int account_agree_qrcode_mask_rectangle_bg = 2131231165;
        public static final int account_agree_qrcode_mask_rectangle_bg_day = 2131231166;
        public static final int account_dialog_agree_checkbox = 2131231167;
        public static final int account_dialog_agree_checkbox_day = 2131231168;
        public static final int account_dialog_button = 2131231169;
        public static final int account_dialog_button_day = 2131231170;
        public static final int account_dialog_shape = 2131231171;
        public static final int account_dialog_shape_day = 2131231172;
        public static final int account_disclaimers_bg = 2131231173;
        public static final int account_disclaimers_bg_day = 2131231174;
        public static final int account_qr_core_loading_bg = 2131231175;
        public static final int account_qr_core_loading_bg_day = 2131231176;
        public static final int account_qrcode_mask = 2131231177;
        public static final int account_qrcode_mask_rectangle = 2131231178;
        /**
         * Another gap sits here: account_qrcode_mask_rectangle is 2131231178 and this field is
         * 2131231182. Any id computed as a base plus an offset across such a gap lands on a number no
         * field holds.
         */
        public static final int alternative_charge_station_added_lb = 2131231182;
        public static final int alternative_charge_station_added_lt = 2131231183;
        public static final int alternative_charge_station_added_rb = 2131231184;
        public static final int alternative_charge_station_added_rt = 2131231185;
        public static final int alternative_charge_station_lb = 2131231186;
        public static final int alternative_charge_station_lt = 2131231187;
        public static final int alternative_charge_station_rb = 2131231188;
        public static final int alternative_charge_station_rt = 2131231189;
        public static final int alternative_charge_station_select = 2131231190;
        public static final int alternative_charge_station_select_added = 2131231191;
        public static final int avd_hide_password = 2131231198;
        public static final int avd_show_password = 2131231199;
        public static final int back_ground_circle = 2131231200;
        public static final int back_ground_yaw_notice = 2131231201;
        public static final int bg_activity_tag = 2131231206;
        public static final int bg_add_round_selector = 2131231208;
        public static final int bg_along_search_container = 2131231249;
        public static final int bg_blue_rect_r4_w1 = 2131231251;
        public static final int bg_blue_rect_r8_w1 = 2131231252;
        public static final int bg_car_plate_energy_ev_type = 2131231260;
        public static final int bg_car_plate_energy_fuel_type = 2131231261;
        public static final int bg_car_plate_energy_type_split_line = 2131231262;
        public static final int bg_card_common = 2131231263;
        /**
         * bg_card_common2 immediately follows bg_card_common because the longer name shares the whole
         * shorter one as its prefix. A suffix digit therefore decides where a name falls only among
         * names with the same stem.
         */
        public static final int bg_card_common2 = 2131231264;
        public static final int bg_card_pip = 2131231265;
        public static final int bg_cb_user_login = 2131231267;
        public static final int bg_charging_station_selector = 2131231285;
        public static final int bg_charging_station_sub_bottom_select_layer_list = 2131231286;
        public static final int bg_charging_station_sub_bottom_selector = 2131231287;
        public static final int bg_charging_station_sub_bottom_unselect_shape = 2131231288;
        public static final int bg_charging_station_sub_center_select_layer_list = 2131231289;
        public static final int bg_charging_station_sub_center_selector = 2131231290;
        public static final int bg_charging_station_sub_center_unselect_shape = 2131231291;
        public static final int bg_charging_station_sub_top_select_layer_list = 2131231292;
        public static final int bg_charging_station_sub_top_selector = 2131231293;
        public static final int bg_charging_station_sub_top_unselect_shape = 2131231294;
        public static final int bg_circle_turn_lane = 2131231295;
        public static final int bg_common_qrcode_round_rectangle = 2131231306;
        public static final int bg_container_first_card = 2131231312;
        public static final int bg_container_parking_num_danger_view_card = 2131231313;
        public static final int bg_container_parking_num_enough_view_card = 2131231314;
        public static final int bg_container_parking_num_warn_view_card = 2131231315;
        public static final int bg_container_parking_view_card = 2131231316;
        public static final int bg_container_port_one_route_list_selected = 2131231317;
        public static final int bg_container_port_route_list = 2131231318;
        public static final int bg_container_quick_charging_view_card = 2131231319;
        public static final int bg_container_route_interval_preference = 2131231320;
        public static final int bg_container_second_card = 2131231321;
        public static final int bg_container_second_card_select = 2131231322;
        public static final int bg_container_second_card_unselect = 2131231323;
        public static final int bg_container_slow_charging_view_card = 2131231324;
        public static final int bg_container_super_charging_view_card = 2131231325;
        public static final int bg_content_container = 2131231326;
        public static final int bg_detail_label_text = 2131231332;
        public static final int bg_dialog_accent_btn = 2131231333;
        public static final int bg_dialog_fade_btn = 2131231334;
        public static final int bg_dialog_warning_btn = 2131231335;
        public static final int bg_eagle_eye_with_image = 2131231337;
        public static final int bg_entry_recommend = 2131231344;
        public static final int bg_entry_recommend2 = 2131231345;
        public static final int bg_favorites_container_tab_group = 2131231363;
        public static final int bg_first_card_common = 2131231366;
        public static final int bg_fragment_receive_location_share_list_card = 2131231367;
        public static final int bg_fragment_receive_location_share_list_tab_card = 2131231368;
        public static final int bg_group_round_search = 2131231373;
        public static final int bg_highway_energy_info = 2131231387;
        public static final int bg_inner_shadow = 2131231396;
        public static final int bg_keyboard_car_palte = 2131231400;
        public static final int bg_keyboard_item = 2131231401;
        public static final int bg_lane_level_guide_tips = 2131231402;
        public static final int bg_lane_level_warning_tips = 2131231403;
        public static final int bg_limit_policy_container_card = 2131231407;
        public static final int bg_line_h = 2131231408;
        public static final int bg_line_v = 2131231409;
        public static final int bg_list_label = 2131231411;
        public static final int bg_list_label_text = 2131231412;
        public static final int bg_loading_split_line = 2131231413;
        public static final int bg_loading_toast = 2131231414;
        public static final int bg_marker_along_search_fast_near_lb = 2131231423;
        public static final int bg_marker_along_search_fast_near_lt = 2131231424;
        public static final int bg_marker_along_search_fast_near_rb = 2131231425;
        public static final int bg_marker_along_search_fast_near_rt = 2131231426;
        public static final int bg_marker_along_search_general_lb = 2131231427;
        public static final int bg_marker_along_search_general_lt = 2131231428;
        public static final int bg_marker_along_search_general_rb = 2131231429;
        public static final int bg_marker_along_search_general_rt = 2131231430;
        public static final int bg_marker_index_chargestation = 2131231431;
        public static final int bg_marker_index_food = 2131231432;
        public static final int bg_marker_index_gas_service_repair = 2131231433;
        public static final int bg_marker_index_hospital = 2131231434;
        public static final int bg_marker_index_hotel = 2131231435;
        public static final int bg_marker_index_toliet = 2131231436;
        public static final int bg_nettest_dns = 2131231474;
        public static final int bg_nettest_get = 2131231475;
        public static final int bg_nettest_info = 2131231476;
        public static final int bg_nettest_start = 2131231477;
        public static final int bg_number_search_marker = 2131231482;
        public static final int bg_park_walk_time_label = 2131231498;
        public static final int bg_pip_tip = 2131231501;
        public static final int bg_rec_loc_from_wechat_clear = 2131231509;
        public static final int bg_round_search = 2131231542;
        public static final int bg_round_search_selected = 2131231543;
        public static final int bg_route_list_item_selected = 2131231553;
        public static final int bg_search_marker_middle = 2131231600;
        public static final int bg_select_chargestation = 2131231609;
        public static final int bg_select_company = 2131231610;
        public static final int bg_select_favorite = 2131231611;
        public static final int bg_select_food = 2131231612;
        public static final int bg_select_gas_service_repair = 2131231613;
        public static final int bg_select_home = 2131231614;
        public static final int bg_select_hospital = 2131231615;
        public static final int bg_select_hotel = 2131231616;
        public static final int bg_select_scenary = 2131231617;
        public static final int bg_select_toliet = 2131231618;
        public static final int bg_small_map_view_container = 2131231630;
        public static final int bg_streamer_turn_lane_left = 2131231635;
        public static final int bg_streamer_turn_lane_right = 2131231636;
        public static final int bg_track_route_card = 2131231638;
        public static final int bg_track_route_scroll_text = 2131231639;
        public static final int bg_traffic_event_media = 2131231640;
        public static final int bg_two_btn_dialog_vertical = 2131231646;
        public static final int bg_user_center_content_card = 2131231648;
        public static final int bg_user_center_user_head = 2131231650;
        public static final int bg_user_fb_container_second_card = 2131231651;
        public static final int bg_viapoint_index = 2131231658;
        public static final int bg_wechat_link_guide_step_container = 2131231663;
        public static final int bg_wechat_link_guide_tv = 2131231664;
        public static final int btn_charge_route_round_rectangle_bg = 2131231678;
        public static final int btn_checkbox_checked_mtrl = 2131231679;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231680;
        public static final int btn_checkbox_unchecked_mtrl = 2131231681;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231682;
        public static final int btn_highligh_bg = 2131231687;
        public static final int btn_minor_bg = 2131231688;
        public static final int btn_multiple_bg = 2131231689;
        public static final int btn_multiple_highlight_bg = 2131231690;
        public static final int btn_pale_bg = 2131231691;
        public static final int btn_radio_off_mtrl = 2131231692;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131231693;
        public static final int btn_radio_on_mtrl = 2131231694;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131231695;
        public static final int btn_round_rectangle_bg = 2131231696;
        public static final int btn_seekbar_progress_bg = 2131231697;
        public static final int btn_seekbar_thumb_bg = 2131231698;
        public static final int btn_seekbar_thumb_bg_fast_charge = 2131231699;
        public static final int btn_sv_track_bg = 2131231700;
        public static final int card_pre_pay_qr_code_container = 2131231709;
        public static final int chargestation_pock_marker = 2131231710;
        public static final int cloudres_dialog_button = 2131231713;
        public static final int cloudres_dialog_button_day = 2131231714;
        public static final int cloudres_dialog_shape = 2131231715;
        public static final int cloudres_dialog_shape_day = 2131231716;
        public static final int common_bg_confirm_dialog = 2131231718;
        public static final int common_choose_hook = 2131231719;
        public static final int common_dot_setting = 2131231720;
        public static final int common_gradient_divider_line = 2131231721;
        public static final int common_gradient_divider_line_vertical = 2131231722;
        public static final int common_shape_cicle_dot_green = 2131231723;
        public static final int common_shape_cicle_dot_red = 2131231724;
        public static final int companion_bubble_day_better_left_bottom = 2131231725;
        public static final int companion_bubble_day_better_left_top = 2131231726;
        public static final int companion_bubble_day_better_right_bottom = 2131231727;
        public static final int companion_bubble_day_better_right_top = 2131231728;
        public static final int companion_bubble_day_better_right_top_force = 2131231729;
        public static final int companion_bubble_night_better_left_bottom = 2131231730;
        public static final int companion_bubble_night_better_left_top = 2131231731;
        public static final int companion_bubble_night_better_right_bottom = 2131231732;
        public static final int companion_bubble_night_better_right_top = 2131231733;
        public static final int companion_bubble_night_better_right_top_froce = 2131231734;
        public static final int companion_longsolid_force = 2131231735;
        public static final int compass_direction_circle = 2131231737;
        public static final int compass_direction_circle_disable = 2131231738;
        public static final int compass_direction_east = 2131231739;
        public static final int compass_direction_north = 2131231742;
        public static final int compass_direction_over_speed = 2131231743;
        public static final int compass_direction_south = 2131231746;
        public static final int compass_direction_west = 2131231749;
        public static final int design_fab_background = 2131231759;
        public static final int design_ic_visibility = 2131231760;
        public static final int design_ic_visibility_off = 2131231761;
        public static final int design_password_eye = 2131231762;
        public static final int design_snackbar_background = 2131231763;
        public static final int dest_eta_backgroud_day = 2131231764;
        public static final int dest_eta_backgroud_night = 2131231765;
        public static final int food_milktea_pock_marker = 2131231831;
        public static final int gas_service_repair_pock_marker = 2131231845;
        public static final int green = 2131231847;
        public static final int hospital_pock_marker = 2131231860;
        public static final int hotel_convenience_pock_marker = 2131231861;
        public static final int ic_acc_max = 2131231862;
        public static final int ic_account_agree = 2131231863;
        public static final int ic_account_back = 2131231864;
        public static final int ic_account_back_day = 2131231865;
        public static final int ic_account_close_dialog = 2131231866;
        public static final int ic_account_close_dialog_day = 2131231867;
        public static final int ic_account_disagree = 2131231868;
        public static final int ic_account_disagree_day = 2131231869;
        public static final int ic_account_disclaimer_close = 2131231870;
        public static final int ic_account_disclaimer_close_day = 2131231871;
        public static final int ic_account_loading = 2131231872;
        public static final int ic_account_loading_big = 2131231873;
        public static final int ic_account_lock = 2131231874;
        public static final int ic_account_qrcode_refresh = 2131231875;
        public static final int ic_account_scan_qrcore_success = 2131231876;
        public static final int ic_account_scan_qrcore_success_day = 2131231877;
        public static final int ic_account_title_bar_refresh = 2131231878;
        public static final int ic_account_title_bar_refresh_day = 2131231879;
        public static final int ic_add_viapoint_selector = 2131231880;
        public static final int ic_arrow_down_line_search_pull = 2131231912;
        public static final int ic_avoid_car_left = 2131231916;
        public static final int ic_avoid_car_right = 2131231917;
        public static final int ic_bg_round = 2131231923;
        public static final int ic_bg_round_left_bottom_mapsdk = 2131231924;
        public static final int ic_bg_round_left_top = 2131231925;
        public static final int ic_bg_round_left_top_mapsdk = 2131231926;
        public static final int ic_bg_round_left_top_night = 2131231927;
        public static final int ic_bg_round_mapsdk = 2131231928;
        public static final int ic_bg_round_night = 2131231929;
        public static final int ic_bg_round_right_bottom_mapsdk = 2131231930;
        public static final int ic_bg_round_right_top = 2131231931;
        public static final int ic_bg_round_right_top_mapsdk = 2131231932;
        public static final int ic_bg_round_right_top_night = 2131231933;
        public static final int ic_border_head_image = 2131231937;
        public static final int ic_border_head_image_v2 = 2131231938;
        public static final int ic_check_agreement = 2131231952;
        public static final int ic_check_circle_24 = 2131231953;
        public static final int ic_clock_black_24dp = 2131231954;
        public static final int ic_close_dialog = 2131231958;
        public static final int ic_close_dialog_day = 2131231959;
        public static final int ic_common_add = 2131231970;
        public static final int ic_common_add_line = 2131231971;
        public static final int ic_common_add_line_disable = 2131231972;
        public static final int ic_common_add_line_minor = 2131231973;
        public static final int ic_common_add_line_white = 2131231974;
        public static final int ic_common_add_solid = 2131231975;
        public static final int ic_common_add_white = 2131231976;
        public static final int ic_common_add_white_32 = 2131231977;
        public static final int ic_common_along_search = 2131231978;
        public static final int ic_common_arrow_down_line = 2131231980;
        public static final int ic_common_arrow_enter_line = 2131231987;
        /**
         * The name ending in 30 comes before the one ending in _highlight because '3' sorts before
         * '_'. This is character order, not the order a reader might expect.
         */
        public static final int ic_common_arrow_enter_line30 = 2131231988;
        public static final int ic_common_arrow_enter_line_highlight = 2131231989;
        public static final int ic_common_arrow_up_line = 2131231991;
        public static final int ic_common_back = 2131231994;
        public static final int ic_common_back_line = 2131231995;
        public static final int ic_common_bank = 2131231996;
        public static final int ic_common_charge_station_category = 2131231998;
        public static final int ic_common_charge_station_warning = 2131231999;
        public static final int ic_common_chargespots_line = 2131232003;
        public static final int ic_common_chargespots_solid = 2131232004;
        public static final int ic_common_check_white_32 = 2131232005;
        public static final int ic_common_close_auxiliary = 2131232009;
        public static final int ic_common_close_line = 2131232011;
        public static final int ic_common_company = 2131232012;
        public static final int ic_common_day_night_line = 2131232013;
        public static final int ic_common_day_night_solid = 2131232014;
        public static final int ic_common_dec_line = 2131232015;
        public static final int ic_common_delete = 2131232017;
        public static final int ic_common_delete_line = 2131232019;
        public static final int ic_common_delete_reserve_white = 2131232020;
        public static final int ic_common_dest_point = 2131232021;
        public static final int ic_common_edit = 2131232023;
        public static final int ic_common_edit_gray = 2131232024;
        public static final int ic_common_edit_line = 2131232025;
        public static final int ic_common_fabulous = 2131232027;
        public static final int ic_common_fabulous_line = 2131232028;
        public static final int ic_common_fabulous_selected = 2131232029;
        public static final int ic_common_food = 2131232030;
        public static final int ic_common_gas = 2131232032;
        public static final int ic_common_group_share = 2131232033;
        public static final int ic_common_highway_fast_charge = 2131232035;
        public static final int ic_common_highway_no_energy_service = 2131232036;
        public static final int ic_common_highway_slow_charge = 2131232037;
        public static final int ic_common_highway_super_charge = 2131232038;
        public static final int ic_common_home = 2131232039;
        public static final int ic_common_hotel = 2131232040;
        public static final int ic_common_info_line = 2131232042;
        public static final int ic_common_info_minor = 2131232043;
        public static final int ic_common_info_solid2 = 2131232044;
        public static final int ic_common_layer_line = 2131232045;
        public static final int ic_common_loading = 2131232046;
        public static final int ic_common_loading_100 = 2131232047;
        public static final int ic_common_map_line = 2131232048;
        public static final int ic_common_map_solid = 2131232049;
        public static final int ic_common_market = 2131232050;
        public static final int ic_common_moon_line = 2131232051;
        public static final int ic_common_moon_solid = 2131232052;
        public static final int ic_common_moretools_line = 2131232054;
        public static final int ic_common_navigation_line = 2131232055;
        public static final int ic_common_parkade = 2131232060;
        public static final int ic_common_parking = 2131232061;
        public static final int ic_common_pause = 2131232062;
        public static final int ic_common_pause_solid_blue = 2131232063;
        public static final int ic_common_place = 2131232064;
        public static final int ic_common_place_line = 2131232065;
        public static final int ic_common_place_solid = 2131232066;
        public static final int ic_common_place_solid_24 = 2131232067;
        public static final int ic_common_play = 2131232068;
        public static final int ic_common_play_solid_blue = 2131232069;
        public static final int ic_common_preference_setting_selected = 2131232070;
        public static final int ic_common_quick_charge = 2131232072;
        public static final int ic_common_refresh_line = 2131232073;
        public static final int ic_common_repair = 2131232074;
        public static final int ic_common_route_solid = 2131232075;
        public static final int ic_common_route_solid_white = 2131232076;
        public static final int ic_common_search_line = 2131232079;
        public static final int ic_common_service = 2131232080;
        public static final int ic_common_setting_line = 2131232081;
        public static final int ic_common_signal_lamp = 2131232082;
        public static final int ic_common_slow_charge = 2131232083;
        public static final int ic_common_sound_line = 2131232084;
        public static final int ic_common_sound_solid = 2131232085;
        public static final int ic_common_star_line = 2131232086;
        public static final int ic_common_star_solid = 2131232087;
        public static final int ic_common_store = 2131232088;
        public static final int ic_common_sun_line = 2131232089;
        public static final int ic_common_sun_selected = 2131232090;
        public static final int ic_common_sun_solid = 2131232091;
        public static final int ic_common_tea_milk = 2131232093;
        public static final int ic_common_uploading = 2131232095;
        public static final int ic_common_via_point = 2131232096;
        public static final int ic_common_warning = 2131232097;
        public static final int ic_common_wc = 2131232099;
        public static final int ic_control_steering_wheel = 2131232101;
        public static final int ic_default = 2131232103;
        public static final int ic_default_avatar = 2131232104;
        public static final int ic_explain_bubble_charge = 2131232123;
        public static final int ic_explain_bubble_closed_road = 2131232124;
        public static final int ic_explain_bubble_freey_road = 2131232126;
        public static final int ic_explain_bubble_hard_road = 2131232127;
        public static final int ic_explain_bubble_many_trucks = 2131232130;
        public static final int ic_explain_bubble_menjin = 2131232131;
        public static final int ic_explain_bubble_mountain_road = 2131232132;
        public static final int ic_explain_bubble_smooth = 2131232133;
        public static final int ic_explain_bubble_unable_avoid_no_entry = 2131232134;
        public static final int ic_explain_bubble_unable_avoid_turn_left = 2131232135;
        public static final int ic_explain_bubble_unable_avoid_turn_right = 2131232136;
        public static final int ic_explain_bubble_unable_avoid_turn_round = 2131232137;
        public static final int ic_explain_bubble_unable_avoid_turn_straight = 2131232138;
        public static final int ic_explain_bubble_warning = 2131232140;
        public static final int ic_keyboard_black_24dp = 2131232176;
        public static final int ic_launcher = 2131232177;
        public static final int ic_launcher_background = 2131232178;
        public static final int ic_limit_day_en = 2131232189;
        public static final int ic_limit_day_zh = 2131232190;
        public static final int ic_limit_night_en = 2131232191;
        public static final int ic_limit_night_zh = 2131232192;
        public static final int ic_list_label = 2131232193;
        public static final int ic_marker_navi_btn = 2131232208;
        public static final int ic_marker_star = 2131232209;
        public static final int ic_mtrl_checked_circle = 2131232259;
        public static final int ic_mtrl_chip_checked_black = 2131232260;
        public static final int ic_mtrl_chip_checked_circle = 2131232261;
        public static final int ic_mtrl_chip_close_circle = 2131232262;
        public static final int ic_navi_2d = 2131232263;
        public static final int ic_navi_2d_north = 2131232264;
        public static final int ic_navi_3d = 2131232265;
        public static final int ic_navi_exit = 2131232357;
        public static final int ic_navi_nearby_search_center_poi_marker = 2131232365;
        public static final int ic_navi_recommendation_park_selected_marker_1 = 2131232431;
        public static final int ic_navi_recommendation_park_selected_marker_2 = 2131232432;
        public static final int ic_navi_recommendation_park_selected_marker_3 = 2131232433;
        public static final int ic_nettest_state = 2131232450;
        public static final int ic_news = 2131232452;
        public static final int ic_noa_enable = 2131232455;
        public static final int ic_noa_opened = 2131232460;
        public static final int ic_noa_warndown = 2131232465;
        public static final int ic_noa_warning = 2131232466;
        public static final int ic_poi_type_indicator = 2131232494;
        public static final int ic_poi_type_indicator_airport = 2131232495;
        public static final int ic_poi_type_indicator_blue = 2131232496;
        public static final int ic_poi_type_indicator_charge = 2131232497;
        public static final int ic_poi_type_indicator_entry = 2131232498;
        public static final int ic_poi_type_indicator_hospital = 2131232499;
        public static final int ic_poi_type_indicator_park = 2131232500;
        public static final int ic_poi_type_indicator_scenery = 2131232501;
        public static final int ic_poi_type_indicator_ticketing = 2131232502;
        public static final int ic_poi_type_indicator_train = 2131232503;
        public static final int ic_preference_setting = 2131232505;
        public static final int ic_qrcode_error_bg = 2131232506;
        public static final int ic_qrcore_mask = 2131232507;
        public static final int ic_receive_route = 2131232518;
        public static final int ic_recommend = 2131232519;
        public static final int ic_recommend_en = 2131232521;
        public static final int ic_recommend_route = 2131232528;
        public static final int ic_recommend_zh_tw = 2131232531;
        public static final int ic_rmb = 2131232534;
        public static final int ic_route_drag_anchor = 2131232538;
        public static final int ic_route_money = 2131232568;
        public static final int ic_route_no_history = 2131232569;
        public static final int ic_select_marker_add = 2131232680;
        public static final int ic_select_marker_reduce = 2131232681;
        public static final int ic_service_guojiadianwang = 2131232685;
        public static final int ic_service_kuaidian = 2131232686;
        public static final int ic_service_lixiang = 2131232687;
        public static final int ic_service_nanfangdianwang = 2131232688;
        public static final int ic_service_telaidian = 2131232694;
        public static final int ic_service_weilai = 2131232696;
        public static final int ic_service_xiaojuchongdian = 2131232697;
        public static final int ic_service_xindiantu = 2131232698;
        public static final int ic_service_xingxingchongdian = 2131232699;
        public static final int ic_service_yunkuaichong = 2131232700;
        public static final int ic_setting_moon_line = 2131232705;
        public static final int ic_slow_down = 2131232715;
        public static final int ic_speedtest_bg_day_force = 2131232776;
        public static final int ic_speedtest_bg_day_left_top = 2131232777;
        public static final int ic_speedtest_bg_day_right_top = 2131232778;
        public static final int ic_speedtest_bg_night_force = 2131232779;
        public static final int ic_speedtest_bg_night_left_top = 2131232780;
        public static final int ic_speedtest_bg_night_right_top = 2131232781;
        public static final int ic_speedtest_circle_day = 2131232782;
        public static final int ic_speedtest_circle_night = 2131232783;
        public static final int ic_status_wifi_x_account = 2131232796;
        public static final int ic_status_wifi_x_account_day = 2131232797;
        public static final int ic_sub_poi_marker_airport = 2131232798;
        public static final int ic_sub_poi_marker_blue = 2131232799;
        public static final int ic_sub_poi_marker_charge = 2131232800;
        public static final int ic_sub_poi_marker_default = 2131232801;
        public static final int ic_sub_poi_marker_entry = 2131232802;
        public static final int ic_sub_poi_marker_hospital = 2131232803;
        public static final int ic_sub_poi_marker_parking = 2131232804;
        public static final int ic_sub_poi_marker_scenery = 2131232805;
        public static final int ic_sub_poi_marker_ticketing = 2131232806;
        public static final int ic_sub_poi_marker_train = 2131232807;
        public static final int ic_svg_wechat_done = 2131232808;
        public static final int ic_svg_wechat_error_yellow = 2131232809;
        public static final int ic_svg_wechat_phone = 2131232810;
        public static final int ic_svg_wechat_phone_day = 2131232811;
        public static final int ic_switch_account = 2131232812;
        public static final int ic_switch_account_day = 2131232813;
        public static final int ic_traffic_light = 2131232827;
        public static final int ic_turn_left = 2131232839;
        public static final int ic_turn_right = 2131232840;
        public static final int ic_user_fb_checked = 2131232847;
        public static final int ic_user_head = 2131232851;
        public static final int ic_via_add = 2131232854;
        public static final int ic_via_route = 2131232863;
        public static final int ic_wechat_loading = 2131232954;
        public static final int icon_arnai = 2131232958;
        public static final int icon_check_box_selected = 2131232963;
        public static final int icon_check_box_unselect = 2131232965;
        public static final int icon_close = 2131232966;
        public static final int icon_company_marker = 2131232967;
        public static final int icon_destination = 2131232970;
        public static final int icon_exp_accident = 2131232972;
        public static final int icon_exp_activity = 2131232973;
        public static final int icon_exp_announcement = 2131232974;
        public static final int icon_exp_bad_weather = 2131232975;
        public static final int icon_exp_close = 2131232976;
        public static final int icon_exp_construction = 2131232977;
        public static final int icon_exp_control = 2131232978;
        public static final int icon_exp_disaster = 2131232979;
        public static final int icon_exp_inspect = 2131232980;
        public static final int icon_exp_jam = 2131232981;
        public static final int icon_exp_mountain_road = 2131232982;
        public static final int icon_exp_narrow = 2131232983;
        public static final int icon_exp_obstacle = 2131232984;
        public static final int icon_exp_ponding = 2131232985;
        public static final int icon_exp_to_alleviate = 2131232986;
        public static final int icon_exp_to_clearup = 2131232987;
        public static final int icon_exp_truck = 2131232988;
        public static final int icon_favorite_marker = 2131232990;
        public static final int icon_home_marker = 2131233000;
        public static final int icon_mobile_group_meet_notice = 2131233008;
        public static final int icon_mobile_road_trip_notice = 2131233009;
        public static final int icon_mobile_route_notice = 2131233010;
        public static final int icon_no_history = 2131233014;
        public static final int icon_no_straight = 2131233016;
        public static final int icon_no_turn_left = 2131233017;
        public static final int icon_no_turn_right = 2131233018;
        public static final int icon_no_turn_round = 2131233019;
        public static final int icon_park_bays_selected = 2131233020;
        public static final int icon_park_p = 2131233021;
        public static final int icon_poi_marker = 2131233022;
        public static final int icon_poi_type_indicator_company = 2131233023;
        public static final int icon_poi_type_indicator_favorite = 2131233025;
        public static final int icon_poi_type_indicator_home = 2131233026;
        public static final int icon_route_preference = 2131233041;
        public static final int icon_route_share = 2131233042;
        public static final int icon_select_marker = 2131233045;
        public static final int icon_select_point_marker = 2131233046;
        public static final int icon_setting = 2131233047;
        public static final int icon_start = 2131233054;
        public static final int icon_wechat_link_notice = 2131233061;
        public static final int img_no_network_guide_placeholder = 2131233065;
        public static final int img_no_results = 2131233066;
        public static final int item_user_fb_list_tap_bar = 2131233079;
        /**
         * left_, right_, straight_ and uturn_ each have four entries in the same order: green, red,
         * white, yellow. Within one family the values are consecutive; for example left_green is
         * 2131233098 and left_yellow is 2131233101. The families start at unrelated bases (2131233098,
         * 2131233949, 2131234193, 2131234314). An offset taken inside one family holds only there, and
         * a colour is best mapped to its id per family.
         */
        public static final int left_green = 2131233098;
        public static final int left_red = 2131233099;
        public static final int left_white = 2131233100;
        public static final int left_yellow = 2131233101;
        /**
         * light_ has green, red and yellow but no white, and the light_wait_ entries sort between red
         * and yellow. light_yellow is 2131233113, not light_red plus 1 (2131233109, which is
         * light_wait_left_bottom). The colour offsets of the four arrow families therefore do not
         * carry over to this group.
         */
        public static final int light_green = 2131233107;
        public static final int light_red = 2131233108;
        public static final int light_wait_left_bottom = 2131233109;
        public static final int light_wait_left_top = 2131233110;
        public static final int light_wait_right_bottom = 2131233111;
        public static final int light_wait_right_top = 2131233112;
        public static final int light_yellow = 2131233113;
        public static final int list_gradient_view_bg = 2131233114;
        public static final int long_solid_bubble_common_left_bottom = 2131233136;
        public static final int long_solid_bubble_common_left_top = 2131233137;
        public static final int long_solid_bubble_common_right_bottom = 2131233138;
        public static final int long_solid_bubble_common_right_top = 2131233139;
        public static final int map_route_guide_ic_road_condition_pos = 2131233690;
        public static final int material_cursor_drawable = 2131233717;
        public static final int material_ic_calendar_black_24dp = 2131233718;
        public static final int material_ic_clear_black_24dp = 2131233719;
        public static final int material_ic_edit_black_24dp = 2131233720;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233721;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233722;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233723;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233724;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131233725;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131233726;
        public static final int mtrl_dialog_background = 2131233729;
        public static final int mtrl_dropdown_arrow = 2131233730;
        public static final int mtrl_ic_arrow_drop_down = 2131233731;
        public static final int mtrl_ic_arrow_drop_up = 2131233732;
        public static final int mtrl_ic_cancel = 2131233733;
        public static final int mtrl_ic_error = 2131233734;
        public static final int mtrl_navigation_bar_item_background = 2131233735;
        public static final int mtrl_popupmenu_background = 2131233736;
        public static final int mtrl_popupmenu_background_dark = 2131233737;
        public static final int mtrl_tabs_default_indicator = 2131233738;
        public static final int name_bubble_day_left_bottom = 2131233750;
        public static final int name_bubble_day_left_top = 2131233751;
        public static final int name_bubble_day_right_bottom = 2131233752;
        public static final int name_bubble_day_right_top = 2131233753;
        public static final int name_bubble_night_left_bottom = 2131233754;
        public static final int name_bubble_night_left_top = 2131233755;
        public static final int name_bubble_night_right_bottom = 2131233756;
        public static final int name_bubble_night_right_top = 2131233757;
        public static final int navigation_empty_icon = 2131233834;
        public static final int nettest_down = 2131233835;
        public static final int nettest_up = 2131233836;
        public static final int notification_action_background = 2131233838;
        public static final int notification_bg = 2131233839;
        public static final int notification_bg_low = 2131233840;
        public static final int notification_bg_low_normal = 2131233841;
        public static final int notification_bg_low_pressed = 2131233842;
        public static final int notification_bg_normal = 2131233843;
        public static final int notification_bg_normal_pressed = 2131233844;
        public static final int notification_icon_background = 2131233845;
        public static final int notification_template_icon_bg = 2131233846;
        public static final int notification_template_icon_low_bg = 2131233847;
        public static final int notification_tile_bg = 2131233848;
        public static final int notify_panel_notification_icon_bg = 2131233849;
        public static final int parker_selected_with_tips = 2131233850;
        public static final int partner_bg_wx_route_share = 2131233851;
        public static final int partner_ic_close = 2131233852;
        public static final int pre_pay_qr_code_container = 2131233860;
        public static final int right_green = 2131233949;
        public static final int right_red = 2131233950;
        public static final int right_white = 2131233951;
        public static final int right_yellow = 2131233952;
        public static final int road_trip_detail_null = 2131233954;
        public static final int round = 2131233956;
        public static final int route_accident_background = 2131233957;
        public static final int route_list_end_node_bg_unselected = 2131233968;
        public static final int safe_warning_accident = 2131233976;
        public static final int safe_warning_animation = 2131233977;
        public static final int safe_warning_pedestrian = 2131233982;
        public static final int safe_warning_slow = 2131233983;
        public static final int scrollbar_setting_blue = 2131233985;
        public static final int search_edittext_cursor = 2131233987;
        public static final int search_result_item_selected_bg = 2131233989;
        public static final int setting_widget_switchview_selector = 2131234028;
        public static final int setting_widget_switchview_thumb_bg = 2131234029;
        public static final int skin_bg_acc = 2131234030;
        public static final int skin_bg_btn_agree = 2131234032;
        public static final int skin_bg_btn_cancel = 2131234033;
        public static final int skin_bg_btn_delete = 2131234034;
        public static final int skin_bg_btn_level_1 = 2131234035;
        public static final int skin_bg_btn_level_2 = 2131234036;
        public static final int skin_bg_btn_level_2_2 = 2131234037;
        public static final int skin_bg_card_common = 2131234049;
        public static final int skin_bg_card_common_no_round_corner = 2131234050;
        public static final int skin_bg_common_button_no_round = 2131234062;
        public static final int skin_bg_dialog_common = 2131234067;
        public static final int skin_bg_et_add_via_bg = 2131234068;
        public static final int skin_bg_noa_enable = 2131234084;
        public static final int skin_bg_route_pref_btn_selected = 2131234108;
        public static final int skin_bg_tv_suggest_item_num = 2131234114;
        public static final int skin_exit_distance_progressbar = 2131234118;
        public static final int skin_ic_refresh = 2131234125;
        public static final int skin_icon_close = 2131234128;
        public static final int skin_icon_delete = 2131234129;
        public static final int skin_icon_park_charge_station = 2131234137;
        public static final int skin_rec_park_card = 2131234165;
        public static final int straight_green = 2131234193;
        public static final int straight_red = 2131234194;
        public static final int straight_white = 2131234195;
        public static final int straight_yellow = 2131234196;
        public static final int test_custom_background = 2131234197;
        public static final int toilet_bank_pock_marker = 2131234213;
        public static final int tooltip_frame_dark = 2131234214;
        public static final int tooltip_frame_light = 2131234215;
        public static final int traffic_bubble_light_day = 2131234216;
        public static final int traffic_bubble_light_night = 2131234217;
        public static final int underpark_out_icon = 2131234234;
        public static final int user_icon_refresh = 2131234309;
        public static final int uturn_green = 2131234314;
        public static final int uturn_red = 2131234315;
        public static final int uturn_white = 2131234316;
        public static final int uturn_yellow = 2131234317;
        public static final int volume_item_unselect_bg = 2131234347;
        public static final int wait_light = 2131234348;
        public static final int wait_light_over = 2131234349;
        /**
         * The numeric suffixes sort as strings: _1, _10, _1001, _11 ... _18, then _2, _20, and so on.
         * yaw_navi_icon_1 plus 1 gives 2131234353, which is yaw_navi_icon_10, not yaw_navi_icon_2.
         * Some suffixes, such as 9, 19 and 29, have no field here at all. A number must be turned into
         * one of these ids through an explicit lookup that falls back when no field matches, never by
         * arithmetic on the suffix.
         */
        public static final int yaw_navi_icon_1 = 2131234352;
        public static final int yaw_navi_icon_10 = 2131234353;
        public static final int yaw_navi_icon_1001 = 2131234354;
        public static final int yaw_navi_icon_11 = 2131234355;
        public static final int yaw_navi_icon_12 = 2131234356;
        public static final int yaw_navi_icon_13 = 2131234357;
        public static final int yaw_navi_icon_14 = 2131234358;
        public static final int yaw_navi_icon_15 = 2131234359;
        public static final int yaw_navi_icon_16 = 2131234360;
        public static final int yaw_navi_icon_17 = 2131234361;
        public static final int yaw_navi_icon_18 = 2131234362;
        public static final int yaw_navi_icon_2 = 2131234363;
        public static final int yaw_navi_icon_20 = 2131234364;
        public static final int yaw_navi_icon_21 = 2131234365;
        public static final int yaw_navi_icon_22 = 2131234366;
        public static final int yaw_navi_icon_23 = 2131234367;
        public static final int yaw_navi_icon_24 = 2131234368;
        public static final int yaw_navi_icon_25 = 2131234369;
        public static final int yaw_navi_icon_26 = 2131234370;
        public static final int yaw_navi_icon_27 = 2131234371;
        public static final int yaw_navi_icon_28 = 2131234372;
        public static final int yaw_navi_icon_3 = 2131234373;
        public static final int yaw_navi_icon_30 = 2131234374;
        public static final int yaw_navi_icon_31 = 2131234375;
        public static final int yaw_navi_icon_32 = 2131234376;
        public static final int yaw_navi_icon_33 = 2131234377;
        public static final int yaw_navi_icon_34 = 2131234378;
        public static final int yaw_navi_icon_35 = 2131234379;
        public static final int yaw_navi_icon_36 = 2131234380;
        public static final int yaw_navi_icon_37 = 2131234381;
        public static final int yaw_navi_icon_38 = 2131234382;
        public static final int yaw_navi_icon_4 = 2131234383;
        public static final int yaw_navi_icon_40 = 2131234384;
        public static final int yaw_navi_icon_41 = 2131234385;
        public static final int yaw_navi_icon_42 = 2131234386;
        public static final int yaw_navi_icon_43 = 2131234387;
        public static final int yaw_navi_icon_44 = 2131234388;
        public static final int yaw_navi_icon_45 = 2131234389;
        public static final int yaw_navi_icon_46 = 2131234390;
        public static final int yaw_navi_icon_47 = 2131234391;
        public static final int yaw_navi_icon_48 = 2131234392;
        public static final int yaw_navi_icon_5 = 2131234393;
        public static final int yaw_navi_icon_51 = 2131234394;
        public static final int yaw_navi_icon_52 = 2131234395;
        public static final int yaw_navi_icon_53 = 2131234396;
        public static final int yaw_navi_icon_54 = 2131234397;
        public static final int yaw_navi_icon_55 = 2131234398;
        public static final int yaw_navi_icon_56 = 2131234399;
        public static final int yaw_navi_icon_57 = 2131234400;
        public static final int yaw_navi_icon_58 = 2131234401;
        public static final int yaw_navi_icon_59 = 2131234402;
        public static final int yaw_navi_icon_6 = 2131234403;
        public static final int yaw_navi_icon_7 = 2131234404;
        public static final int yaw_navi_icon_8 = 2131234405;
        public static final int yaw_navi_icon_81 = 2131234406;
        public static final int yaw_navi_icon_82 = 2131234407;
        public static final int yaw_navi_icon_83 = 2131234408;
        public static final int yaw_navi_icon_84 = 2131234409;
        public static final int yaw_navi_icon_85 = 2131234410;
        public static final int yaw_navi_icon_86 = 2131234411;
        public static final int yaw_navi_icon_87 = 2131234412;
        public static final int yaw_navi_icon_88 = 2131234413;
        public static final int yaw_navi_icon_89 = 2131234414;

        /**
         * Private and empty, so the constants can be reached only through the class name and no
         * instance of this class ever exists.
         */
        private drawable() {
        }
    }

    /**
     * Holds the int identifiers for views and tags that are looked up by id. Every field is public
     * static final, so each value is fixed once the class is initialized. No two fields shown share a
     * value, so an id names exactly one entry.
     */
    public static final class id {
      /**
       * Fields with an initializer here are compile-time constants. Code that reads them gets a copy
       * of the number at its own compile time, so changing a value here has no effect on callers until
       * they are recompiled.
       */
      public static final int BOTTOM_END = 2131361793;

      public static final int BOTTOM_START = 2131361794;

      public static final int LOW_BATTERY_REMIND = 2131361806;

      /**
       * NONE and none (further down) are separate fields with separate values. Java names are
       * case-sensitive, so swapping one for the other compiles fine and silently refers to a different
       * id.
       */
      public static final int NONE = 2131361811;

      public static final int NO_DEBUG = 2131361812;

      public static final int PREFERENCE_LOW = 2131361814;

      public static final int PREFERENCE_UP = 2131361815;

      public static final int REMAIN_BATTERY = 2131361818;

      public static final int SHOW_ALL = 2131361822;

      public static final int SHOW_PATH = 2131361823;

      public static final int SHOW_PROGRESS = 2131361824;

      public static final int TOP_END = 2131361828;

      public static final int TOP_START = 2131361829;

      public static final int accelerate = 2131361843;

      public static final int accessibility_action_clickable_span = 2131361844;

      public static final int accessibility_custom_action_0 = 2131361845;

      public static final int accessibility_custom_action_1 = 2131361846;

      public static final int accessibility_custom_action_10 = 2131361847;

      public static final int accessibility_custom_action_11 = 2131361848;

      public static final int accessibility_custom_action_12 = 2131361849;

      public static final int accessibility_custom_action_13 = 2131361850;

      public static final int accessibility_custom_action_14 = 2131361851;

      public static final int accessibility_custom_action_15 = 2131361852;

      public static final int accessibility_custom_action_16 = 2131361853;

      public static final int accessibility_custom_action_17 = 2131361854;

      public static final int accessibility_custom_action_18 = 2131361855;

      public static final int accessibility_custom_action_19 = 2131361856;

      public static final int accessibility_custom_action_2 = 2131361857;

      public static final int accessibility_custom_action_20 = 2131361858;

      public static final int accessibility_custom_action_21 = 2131361859;

      public static final int accessibility_custom_action_22 = 2131361860;

      public static final int accessibility_custom_action_23 = 2131361861;

      public static final int accessibility_custom_action_24 = 2131361862;

      public static final int accessibility_custom_action_25 = 2131361863;

      public static final int accessibility_custom_action_26 = 2131361864;

      public static final int accessibility_custom_action_27 = 2131361865;

      public static final int accessibility_custom_action_28 = 2131361866;

      public static final int accessibility_custom_action_29 = 2131361867;

      public static final int accessibility_custom_action_3 = 2131361868;

      public static final int accessibility_custom_action_30 = 2131361869;

      public static final int accessibility_custom_action_31 = 2131361870;

      public static final int accessibility_custom_action_4 = 2131361871;

      public static final int accessibility_custom_action_5 = 2131361872;

      public static final int accessibility_custom_action_6 = 2131361873;

      public static final int accessibility_custom_action_7 = 2131361874;

      public static final int accessibility_custom_action_8 = 2131361875;

      public static final int accessibility_custom_action_9 = 2131361876;

      public static final int account_disclaimers = 2131361877;

      public static final int account_head_qrcode_container = 2131361878;

      public static final int account_loading = 2131361879;

      public static final int account_loading_container = 2131361880;

      public static final int account_loading_img_container = 2131361881;

      public static final int account_loading_tips = 2131361882;

      public static final int account_lock = 2131361883;

      public static final int account_lock_container = 2131361884;

      public static final int account_lock_tips = 2131361885;

      public static final int account_login_container = 2131361886;

      public static final int account_login_status_container = 2131361887;

      public static final int account_logout_btn = 2131361888;

      public static final int account_logout_container = 2131361889;

      public static final int account_qcore_refresh = 2131361890;

      public static final int account_state_loading = 2131361891;

      public static final int account_status_msg = 2131361892;

      public static final int account_status_tip = 2131361893;

      public static final int account_title_container = 2131361894;

      public static final int action0 = 2131361895;

      public static final int action1 = 2131361896;

      public static final int action2 = 2131361897;

      public static final int action_bar = 2131361901;

      public static final int action_bar_activity_content = 2131361902;

      public static final int action_bar_container = 2131361903;

      public static final int action_bar_root = 2131361904;

      public static final int action_bar_spinner = 2131361905;

      public static final int action_bar_subtitle = 2131361906;

      public static final int action_bar_title = 2131361907;

      public static final int action_container = 2131361908;

      public static final int action_context_bar = 2131361909;

      public static final int action_divider = 2131361910;

      public static final int action_image = 2131361911;

      public static final int action_menu_divider = 2131361912;

      public static final int action_menu_presenter = 2131361913;

      public static final int action_mode_bar = 2131361914;

      public static final int action_mode_bar_stub = 2131361915;

      public static final int action_mode_close_button = 2131361916;

      public static final int action_text = 2131361917;

      public static final int actions = 2131361918;

      public static final int activity_chooser_view_content = 2131361920;

      public static final int add = 2131361921;

      public static final int agree_qr_core_mask = 2131361926;

      public static final int alertTitle = 2131361928;

      public static final int aligned = 2131361930;

      public static final int all = 2131361931;

      public static final int animateToEnd = 2131361940;

      public static final int animateToStart = 2131361941;

      public static final int arc = 2131361950;

      public static final int asConfigured = 2131361958;

      public static final int async = 2131361961;

      public static final int auto = 2131361963;

      public static final int autoComplete = 2131361964;

      public static final int autoCompleteToEnd = 2131361965;

      public static final int autoCompleteToStart = 2131361966;

      public static final int back = 2131361977;

      public static final int barrier = 2131361980;

      public static final int baseline = 2131361987;

      public static final int blocking = 2131361993;

      public static final int bottom = 2131361995;

      public static final int bounce = 2131362004;

      public static final int btn_left = 2131362059;

      public static final int btn_right = 2131362123;

      public static final int btns_container = 2131362171;

      public static final int buttonPanel = 2131362177;

      /**
       * Blank final, assigned only in the static initializer below. Reads go through the field at run
       * time instead of being copied into calling code.
       */
      public static final int btn_cancel;

      /**
       * This value falls between those of neighbouring fields. Field order here does not follow
       * numeric order, so code must not assume ids increase down the file.
       */
      public static final int btn_ok = 2131362094;

      /**
       * Blank final, like btn_cancel. Its value is set in the static initializer.
       */
      public static final int btn_confirm;

      public static final int camera_bubble_sharp_0 = 2131362182;

      public static final int camera_bubble_sharp_1 = 2131362183;

      public static final int camera_bubble_sharp_2 = 2131362184;

      public static final int camera_bubble_sharp_3 = 2131362185;

      public static final int camera_image_0 = 2131362188;

      public static final int camera_image_1 = 2131362189;

      public static final int camera_image_2 = 2131362190;

      public static final int cancel_action = 2131362194;

      public static final int cancel_button = 2131362195;

      public static final int car_camera_bubble_container = 2131362197;

      public static final int cb_check = 2131362248;

      public static final int center = 2131362294;

      public static final int chain = 2131362300;

      public static final int chains = 2131362301;

      public static final int channel_test_id = 2131362303;

      public static final int checkbox = 2131362321;

      public static final int checked = 2131362322;

      public static final int chip = 2131362324;

      public static final int chip1 = 2131362325;

      public static final int chip2 = 2131362326;

      public static final int chip3 = 2131362327;

      public static final int chip_group = 2131362328;

      public static final int chronometer = 2131362330;

      public static final int circle_center = 2131362332;

      public static final int clear_text = 2131362528;

      public static final int clockwise = 2131362531;

      public static final int close_btn = 2131362533;

      public static final int common_btn_iv = 2131362547;

      public static final int common_btn_tv = 2131362548;

      public static final int common_indicator_view = 2131362549;

      public static final int common_recommend_card_back_iv = 2131362550;

      public static final int common_recommend_card_btn_tv = 2131362551;

      public static final int common_recommend_card_detail_title_tv = 2131362552;

      public static final int common_recommend_card_detail_title_type = 2131362553;

      public static final int common_recommend_card_qrcode = 2131362554;

      public static final int common_recommend_card_tips_tv = 2131362555;

      public static final int common_recommend_icon_iv = 2131362556;

      public static final int common_recommend_title_tv = 2131362557;

      public static final int common_vp2 = 2131362558;

      public static final int confirm_button = 2131362570;

      public static final int container = 2131362573;

      public static final int content = 2131362579;

      public static final int contentPanel = 2131362581;

      public static final int content_msg = 2131362586;

      public static final int contiguous = 2131362589;

      public static final int coordinator = 2131362592;

      public static final int cos = 2131362593;

      public static final int counterclockwise = 2131362594;

      public static final int custom = 2131362601;

      public static final int customPanel = 2131362602;

      public static final int cut = 2131362605;

      public static final int date_picker_actions = 2131362618;

      public static final int decelerate = 2131362622;

      public static final int decelerateAndComplete = 2131362623;

      public static final int decor_content_parent = 2131362627;

      public static final int default_activity_button = 2131362631;

      public static final int deltaRelative = 2131362634;

      public static final int design_bottom_sheet = 2131362637;

      public static final int design_menu_item_action_area = 2131362638;

      public static final int design_menu_item_action_area_stub = 2131362639;

      public static final int design_menu_item_text = 2131362640;

      public static final int design_navigation_view = 2131362641;

      public static final int dialog_button = 2131362645;

      public static final int disclaimers_agree = 2131362653;

      public static final int disclaimers_back = 2131362654;

      public static final int disclaimers_container = 2131362655;

      public static final int disclaimers_loading = 2131362656;

      public static final int disclaimers_loading_container = 2131362657;

      public static final int disclaimers_loading_tips = 2131362658;

      public static final int disclaimers_refresh = 2131362659;

      public static final int disjoint = 2131362660;

      public static final int dragDown = 2131362706;

      public static final int dragEnd = 2131362707;

      public static final int dragLeft = 2131362708;

      public static final int dragRight = 2131362709;

      public static final int dragStart = 2131362710;

      public static final int dragUp = 2131362711;

      public static final int dropdown_menu = 2131362715;

      public static final int dump_btn = 2131362716;

      public static final int dynamic_distance = 2131362718;

      public static final int dynamic_light = 2131362719;

      public static final int dynamic_light_img = 2131362720;

      public static final int dynamic_text = 2131362721;

      public static final int easeIn = 2131362723;

      public static final int easeInOut = 2131362724;

      public static final int easeOut = 2131362725;

      public static final int edit_query = 2131362739;

      public static final int elastic = 2131362829;

      public static final int end = 2131362834;

      public static final int endToStart = 2131362835;

      public static final int end_padder = 2131362836;

      public static final int error_iv = 2131362854;

      public static final int error_ll = 2131362855;

      public static final int error_tv = 2131362857;

      public static final int expand_activities_button = 2131363053;

      public static final int expanded_menu = 2131363057;

      public static final int fade = 2131363059;

      public static final int file_name_et = 2131363070;

      public static final int fill = 2131363071;

      public static final int filled = 2131363074;

      public static final int fixed = 2131363094;

      public static final int fl_web_container = 2131363138;

      public static final int flip = 2131363148;

      public static final int floating = 2131363150;

      public static final int follow_time_tag_divider = 2131363159;

      public static final int forever = 2131363166;

      public static final int fragment_container_view_tag = 2131363172;

      public static final int frame_webview_content = 2131363175;

      public static final int ghost_view = 2131363182;

      public static final int ghost_view_holder = 2131363183;

      public static final int glide_custom_view_target_tag = 2131363200;

      public static final int gone = 2131363202;

      public static final int group_divider = 2131363213;

      public static final int guideline = 2131363263;

      public static final int guideline_bottom = 2131363265;

      public static final int guideline_close_left = 2131363268;

      public static final int guideline_close_right = 2131363269;

      public static final int guideline_left = 2131363270;

      public static final int guideline_right = 2131363273;

      public static final int guideline_rq_bottom = 2131363274;

      public static final int guideline_rq_bottom_error = 2131363275;

      public static final int guideline_rq_bottom_error_fresh = 2131363276;

      public static final int guideline_rq_bottom_success = 2131363277;

      public static final int guideline_rq_top = 2131363278;

      public static final int guideline_rq_top_error = 2131363279;

      public static final int guideline_rq_top_error_fresh = 2131363280;

      public static final int guideline_rq_top_success = 2131363281;

      public static final int guideline_text_top = 2131363282;

      public static final int guideline_title_bottom = 2131363283;

      public static final int guideline_title_top = 2131363284;

      public static final int header_title = 2131363296;

      public static final int home = 2131363305;

      public static final int honorRequest = 2131363309;

      public static final int icon = 2131363325;

      public static final int icon_group = 2131363326;

      public static final int id_accident_img = 2131363332;

      public static final int id_accident_layout = 2131363333;

      public static final int id_accident_text = 2131363334;

      public static final int id_companion_bubble_second_layout = 2131363340;

      public static final int id_inter_spot_speed_camera_layout = 2131363345;

      public static final int id_inter_spot_speed_text_0 = 2131363346;

      public static final int id_inter_spot_speed_text_1 = 2131363347;

      public static final int id_inter_spot_speed_title_text = 2131363348;

      public static final int id_yaw_notice_back_img = 2131363370;

      public static final int id_yaw_notice_distance_text = 2131363371;

      public static final int id_yaw_notice_img = 2131363372;

      public static final int id_yaw_notice_left_layout = 2131363373;

      public static final int id_yaw_notice_tips_text = 2131363374;

      public static final int ignore = 2131363376;

      public static final int ignoreRequest = 2131363377;

      public static final int image = 2131363378;

      public static final int info = 2131363401;

      public static final int invisible = 2131363410;

      public static final int inward = 2131363411;

      public static final int italic = 2131363413;

      public static final int item_nettest_left = 2131363427;

      public static final int item_nettest_right = 2131363428;

      public static final int item_touch_helper_previous_elevation = 2131363431;

      public static final int iv = 2131363433;

      public static final int iv_arrow = 2131363456;

      public static final int iv_back = 2131363469;

      public static final int iv_bg_qrcode = 2131363473;

      public static final int iv_check = 2131363490;

      public static final int iv_close = 2131363493;

      public static final int iv_default_user_head = 2131363508;

      public static final int iv_difstatus = 2131363511;

      public static final int iv_mid_tag = 2131363617;

      public static final int iv_phone_scan_success = 2131363662;

      public static final int iv_qrcode_order = 2131363676;

      public static final int iv_title = 2131363769;

      public static final int iv_wechat_pay_loading = 2131363800;

      public static final int iv_wechat_pay_qr = 2131363801;

      public static final int jumpToEnd = 2131363811;

      public static final int jumpToStart = 2131363812;

      public static final int labeled = 2131363824;

      public static final int layout = 2131363838;

      public static final int left = 2131363853;

      public static final int leftToRight = 2131363854;

      public static final int left_bottom = 2131363855;

      public static final int left_top = 2131363858;

      public static final int line1 = 2131363861;

      public static final int line3 = 2131363862;

      public static final int linear = 2131363871;

      public static final int listMode = 2131363877;

      public static final int list_item = 2131363878;

      public static final int ll_dest_eta = 2131363927;

      public static final int ll_dest_name = 2131363928;

      public static final int ll_dest_name2 = 2131363929;

      public static final int ll_left = 2131363980;

      public static final int ll_right = 2131364034;

      public static final int loading_bg = 2131364100;

      public static final int loading_view = 2131364103;

      public static final int lock_view = 2131364111;

      public static final int login_root = 2131364120;

      public static final int masked = 2131364164;

      public static final int material_clock_display = 2131364172;

      public static final int material_clock_face = 2131364173;

      public static final int material_clock_hand = 2131364174;

      public static final int material_clock_period_am_button = 2131364175;

      public static final int material_clock_period_pm_button = 2131364176;

      public static final int material_clock_period_toggle = 2131364177;

      public static final int material_hour_text_input = 2131364178;

      public static final int material_hour_tv = 2131364179;

      public static final int material_label = 2131364180;

      public static final int material_minute_text_input = 2131364181;

      public static final int material_minute_tv = 2131364182;

      public static final int material_textinput_timepicker = 2131364183;

      public static final int material_timepicker_cancel_button = 2131364184;

      public static final int material_timepicker_container = 2131364185;

      public static final int material_timepicker_edit_text = 2131364186;

      public static final int material_timepicker_mode_button = 2131364187;

      public static final int material_timepicker_ok_button = 2131364188;

      public static final int material_timepicker_view = 2131364189;

      public static final int material_value_index = 2131364190;

      public static final int media_actions = 2131364196;

      public static final int message = 2131364209;

      public static final int middle = 2131364214;

      public static final int mini = 2131364228;

      public static final int mode_black_support_single = 2131364237;

      public static final int mode_single_color = 2131364238;

      public static final int mode_state_color = 2131364239;

      public static final int mode_statelist = 2131364240;

      public static final int month_grid = 2131364244;

      public static final int month_navigation_bar = 2131364245;

      public static final int month_navigation_fragment_toggle = 2131364246;

      public static final int month_navigation_next = 2131364247;

      public static final int month_navigation_previous = 2131364248;

      public static final int month_title = 2131364249;

      public static final int motion_base = 2131364252;

      public static final int mtrl_anchor_parent = 2131364255;

      public static final int mtrl_calendar_day_selector_frame = 2131364256;

      public static final int mtrl_calendar_days_of_week = 2131364257;

      public static final int mtrl_calendar_frame = 2131364258;

      public static final int mtrl_calendar_main_pane = 2131364259;

      public static final int mtrl_calendar_months = 2131364260;

      public static final int mtrl_calendar_selection_frame = 2131364261;

      public static final int mtrl_calendar_text_input_frame = 2131364262;

      public static final int mtrl_calendar_year_selector_frame = 2131364263;

      public static final int mtrl_card_checked_layer_id = 2131364264;

      public static final int mtrl_child_content_container = 2131364265;

      public static final int mtrl_internal_children_alpha_tag = 2131364266;

      public static final int mtrl_motion_snapshot_view = 2131364267;

      public static final int mtrl_picker_fullscreen = 2131364268;

      public static final int mtrl_picker_header = 2131364269;

      public static final int mtrl_picker_header_selection_text = 2131364270;

      public static final int mtrl_picker_header_title_and_selection = 2131364271;

      public static final int mtrl_picker_header_toggle = 2131364272;

      public static final int mtrl_picker_text_input_date = 2131364273;

      public static final int mtrl_picker_text_input_range_end = 2131364274;

      public static final int mtrl_picker_text_input_range_start = 2131364275;

      public static final int mtrl_picker_title_text = 2131364276;

      public static final int mtrl_view_tag_bottom_padding = 2131364277;

      public static final int multiply = 2131364285;

      public static final int navigation_bar_item_icon_view = 2131364316;

      public static final int navigation_bar_item_labels_group = 2131364317;

      public static final int navigation_bar_item_large_label_view = 2131364318;

      public static final int navigation_bar_item_small_label_view = 2131364319;

      public static final int navigation_header_container = 2131364320;

      public static final int nettest_dns = 2131364323;

      public static final int nettest_infoView = 2131364324;

      public static final int nettest_listView = 2131364325;

      public static final int nettest_start = 2131364326;

      public static final int nettest_toolbar = 2131364327;

      public static final int nettest_type = 2131364328;

      public static final int next = 2131364345;

      public static final int none = 2131364354;

      public static final int normal = 2131364358;

      public static final int notification_background = 2131364361;

      public static final int notification_main_column = 2131364362;

      public static final int notification_main_column_container = 2131364363;

      public static final int off = 2131364369;

      public static final int on = 2131364376;

      public static final int outline = 2131364386;

      public static final int outward = 2131364387;

      public static final int packed = 2131364390;

      public static final int parallax = 2131364402;

      public static final int parent = 2131364404;

      public static final int parentPanel = 2131364405;

      public static final int parentRelative = 2131364406;

      public static final int parent_matrix = 2131364407;

      public static final int password_toggle = 2131364420;

      public static final int path = 2131364421;

      public static final int pathRelative = 2131364422;

      public static final int percent = 2131364440;

      public static final int pin = 2131364447;

      public static final int position = 2131364477;

      public static final int postLayout = 2131364480;

      public static final int progress_circular = 2131364495;

      public static final int progress_horizontal = 2131364496;

      public static final int qr_core_mask = 2131364508;

      public static final int qrcode_difstatus_title = 2131364510;

      public static final int qrcode_error_content = 2131364511;

      public static final int qrcode_error_title = 2131364512;

      public static final int qrcore = 2131364513;

      public static final int radio = 2131364518;

      public static final int recommend_card_content_layout = 2131364567;

      public static final int recommend_icon = 2131364572;

      public static final int recommend_tag_text = 2131364585;

      public static final int rectangles = 2131364588;

      /**
       * Blank final. Its value is set in the static initializer below.
       */
      public static final int recyclerview_update_content;

      public static final int report_drawn = 2131364599;

      public static final int reverseSawtooth = 2131364610;

      public static final int right = 2131364646;

      public static final int rightToLeft = 2131364647;

      public static final int right_bottom = 2131364648;

      public static final int right_icon = 2131364651;

      public static final int right_side = 2131364652;

      public static final int right_top = 2131364654;

      public static final int rl_statement_view = 2131364668;

      public static final int road_condition_info_view = 2131364671;

      public static final int root = 2131364674;

      public static final int rootContainerView = 2131364675;

      public static final int root_common_btn_cl = 2131364677;

      public static final int root_container_cl = 2131364679;

      public static final int rootview = 2131364682;

      public static final int rounded = 2131364688;

      public static final int row_index_key = 2131364701;

      public static final int rsl_root = 2131364710;

      public static final int save_non_transition_alpha = 2131364791;

      public static final int save_overlay_view = 2131364792;

      public static final int sawtooth = 2131364793;

      public static final int scale = 2131364795;

      public static final int scan_result = 2131364797;

      public static final int scan_result_container = 2131364798;

      public static final int scan_result_img = 2131364799;

      public static final int scan_result_img_container = 2131364800;

      public static final int scan_result_tips = 2131364801;

      public static final int screen = 2131364806;

      public static final int scrollIndicatorDown = 2131364810;

      public static final int scrollIndicatorUp = 2131364811;

      public static final int scrollView = 2131364812;

      public static final int scrollable = 2131364814;

      public static final int search_badge = 2131364819;

      public static final int search_bar = 2131364820;

      public static final int search_button = 2131364821;

      public static final int search_close_btn = 2131364822;

      public static final int search_edit_frame = 2131364825;

      public static final int search_go_btn = 2131364826;

      public static final int search_mag_icon = 2131364829;

      public static final int search_plate = 2131364833;

      public static final int search_src_text = 2131364836;

      public static final int search_voice_btn = 2131364837;

      public static final int select_dialog_listview = 2131364866;

      public static final int selected = 2131364869;

      public static final int selection_type = 2131364870;

      public static final int shortcut = 2131365124;

      public static final int sin = 2131365137;

      public static final int slide = 2131365143;

      public static final int snackbar_action = 2131365150;

      public static final int snackbar_text = 2131365151;

      public static final int spacer = 2131365205;

      public static final int special_effects_controller_view_tag = 2131365206;

      public static final int spline = 2131365225;

      public static final int split_action_bar = 2131365226;

      public static final int spread = 2131365230;

      public static final int spread_inside = 2131365231;

      public static final int square = 2131365233;

      public static final int src_atop = 2131365234;

      public static final int src_in = 2131365235;

      public static final int src_over = 2131365236;

      public static final int standard = 2131365237;

      public static final int start = 2131365238;

      public static final int startHorizontal = 2131365239;

      public static final int startToEnd = 2131365240;

      public static final int startVertical = 2131365241;

      public static final int start_print_log_btn = 2131365242;

      public static final int staticLayout = 2131365246;

      public static final int staticPostLayout = 2131365247;

      public static final int status_bar_latest_event_content = 2131365248;

      public static final int stop = 2131365253;

      public static final int stop_print_log_btn = 2131365254;

      public static final int stretch = 2131365256;

      public static final int submenuarrow = 2131365262;

      public static final int submit_area = 2131365263;

      public static final int switch_account = 2131365365;

      public static final int switch_setting_thumb = 2131365378;

      public static final int switch_setting_thumb_end = 2131365379;

      public static final int switch_setting_thumb_start = 2131365380;

      public static final int switch_setting_track = 2131365381;

      public static final int tabMode = 2131365457;

      public static final int taes_close_btn = 2131365471;

      public static final int taes_rootContainerView = 2131365472;

      public static final int tag_accessibility_actions = 2131365473;

      public static final int tag_accessibility_clickable_spans = 2131365474;

      public static final int tag_accessibility_heading = 2131365475;

      public static final int tag_accessibility_pane_title = 2131365476;

      public static final int tag_on_apply_window_listener = 2131365478;

      public static final int tag_on_receive_content_listener = 2131365479;

      public static final int tag_on_receive_content_mime_types = 2131365480;

      public static final int tag_screen_reader_focusable = 2131365481;

      public static final int tag_state_description = 2131365482;

      public static final int tag_transition_group = 2131365484;

      public static final int tag_unhandled_key_event_manager = 2131365485;

      public static final int tag_unhandled_key_listeners = 2131365486;

      public static final int tag_window_insets_animation_callback = 2131365487;

      public static final int test_checkbox_android_button_tint = 2131365489;

      public static final int test_checkbox_app_button_tint = 2131365490;

      public static final int test_radiobutton_android_button_tint = 2131365492;

      public static final int test_radiobutton_app_button_tint = 2131365493;

      public static final int text = 2131365494;

      public static final int text2 = 2131365495;

      public static final int textSpacerNoButtons = 2131365497;

      public static final int textSpacerNoTitle = 2131365498;

      public static final int text_input_end_icon = 2131365503;

      public static final int text_input_error_icon = 2131365504;

      public static final int text_input_start_icon = 2131365505;

      public static final int textinput_counter = 2131365513;

      public static final int textinput_error = 2131365514;

      public static final int textinput_helper_text = 2131365515;

      public static final int textinput_placeholder = 2131365516;

      public static final int textinput_prefix_text = 2131365517;

      public static final int textinput_suffix_text = 2131365518;

      public static final int time = 2131365522;

      public static final int time_tag_container = 2131365525;

      public static final int title = 2131365534;

      public static final int titleDividerNoCustom = 2131365535;

      public static final int title_template = 2131365540;

      public static final int toast_text = 2131365545;

      public static final int top = 2131365548;

      public static final int topPanel = 2131365549;

      public static final int touch_outside = 2131365565;

      public static final int transition_current_scene = 2131365570;

      public static final int transition_layout_save = 2131365571;

      public static final int transition_position = 2131365572;

      public static final int transition_scene_layoutid_cache = 2131365573;

      public static final int transition_transform = 2131365574;

      public static final int triangle = 2131365579;

      /**
       * This field and the next three, up to txtv_title, are blank finals assigned in the static
       * initializer.
       */
      public static final int txtv_new_version;

      public static final int txtv_new_version_size;

      public static final int txtv_note;

      public static final int txtv_title;

      public static final int tv_agreement = 2131365645;

      public static final int tv_avg_speed = 2131365685;

      public static final int tv_avg_speed_tips = 2131365686;

      public static final int tv_content = 2131365805;

      public static final int tv_dest_eta = 2131365837;

      public static final int tv_dest_name = 2131365838;

      public static final int tv_dest_name2 = 2131365839;

      public static final int tv_distance = 2131365845;

      public static final int tv_distance_tips = 2131365857;

      public static final int tv_end_name = 2131365874;

      public static final int tv_login = 2131366151;

      public static final int tv_max_speed = 2131366189;

      public static final int tv_max_speed_tips = 2131366190;

      public static final int tv_msg = 2131366212;

      public static final int tv_qrcode_content = 2131366379;

      public static final int tv_qrcode_order = 2131366383;

      public static final int tv_qrcode_title = 2131366386;

      public static final int tv_start_name = 2131366573;

      public static final int tv_time = 2131366661;

      public static final int tv_time_tips = 2131366667;

      public static final int tv_title = 2131366683;

      public static final int tv_wechat_pay_content_scan_success = 2131366803;

      public static final int tv_wechat_pay_done_error_title = 2131366804;

      public static final int tv_wechat_pay_title_scan_success = 2131366805;

      public static final int unchecked = 2131366888;

      public static final int uniform = 2131366889;

      public static final int unlabeled = 2131366890;

      public static final int up = 2131366891;

      public static final int user_head = 2131367001;

      public static final int user_name = 2131367008;

      public static final int view_dot_green = 2131367073;

      public static final int view_dot_red = 2131367075;

      public static final int view_offset_helper = 2131367128;

      public static final int view_tree_lifecycle_owner = 2131367185;

      public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367186;

      public static final int view_tree_saved_state_registry_owner = 2131367187;

      public static final int view_tree_view_model_store_owner = 2131367188;

      public static final int viewgroup_release_notes = 2131367204;

      public static final int visible = 2131367213;

      public static final int visible_removing_fragment_view_tag = 2131367214;

      public static final int withinBounds = 2131367242;

      public static final int wrap = 2131367243;

      public static final int wrap_content = 2131367244;

      public static final int zero_corner_chip = 2131367251;

      static {
        // These seven fields are assigned here rather than at their declarations, so they are not
        // compile-time constants. javac will not inline them into other classes, and they cannot be
        // used as case labels in a switch statement. Moving an assignment back onto its declaration
        // makes the field a constant again, and any caller compiled against it will keep the old value
        // until that caller is rebuilt.
        btn_cancel = 2131362028;
        btn_confirm = 2131362033;
        recyclerview_update_content = 2131364593;
        txtv_new_version = 2131366843;
        txtv_new_version_size = 2131366844;
        txtv_note = 2131366845;
        txtv_title = 2131366846;
      }

      /**
       * The private constructor prevents instances. The class exists only to hold static values.
       */
      private id() {}
    }

    /**
     * Holds the integer IDs of every string resource this package can look up, one static final int
     * per name. Each value is a compile-time constant, so any code that reads a field gets the number
     * copied in at build time rather than read from here at run time. Change a value only by
     * rebuilding the resources that produced it; a hand edit here points callers at a different string
     * or at no resource.
     */
    public static final class string {
        /**
         * Every ID in this class sits in one block that starts at 2131820560, which is 0x7F100010 in
         * hex. The top byte 0x7F marks an app-package resource, the next byte 0x10 is the type shared
         * by all strings here, and the low 16 bits give the entry index, here 0x0010 or 16.
         */
        public static final int PAL_BOOT_COMPLETE = 2131820560;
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
        /**
         * The step from 2131820572 above to 2131820574 here skips one index. The IDs need not be
         * contiguous, so gaps like this one are expected and say nothing about a missing field.
         */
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
         * This entry keeps the name it has, and it is looked up by that name like any other field.
         */
        public static final int unnamedStringResource = 2131820587;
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
        /**
         * Compared with the value above, the numbers jump forward by several indices here. Order in
         * this file follows the names in roughly alphabetical order, not the numeric order of the IDs.
         */
        public static final int adapter_tts_audio_deng = 2131820639;
        public static final int adapter_tts_audio_ding = 2131820640;
        public static final int adapter_tts_audio_dong = 2131820641;
        public static final int adapter_tts_audio_light_deng = 2131820642;
        public static final int adapter_tts_audio_ling = 2131820643;
        public static final int adapter_tts_audio_weng = 2131820644;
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
        public static final int pangu_fendaren_end_point = 2131821654;
        public static final int pangu_fendaren_end_point_en = 2131821655;
        public static final int pangu_fendaren_end_point_zh_tw = 2131821656;
        /**
         * These fields run in text order of their name suffix, so 100 through 120 come before 15. The
         * numeric suffixes do not follow the ID order, and code must not compute an ID from a speed by
         * arithmetic on these values.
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
        public static final int partner_kit_log_2_file_panel = 2131821704;
        /**
         * The partner_prompt_ entries run parallel to the Prompt_ entries near the top of the class,
         * with the same suffixes. They are separate resources with their own IDs, and the two sets
         * must be resolved independently, never by offset from one another.
         */
        public static final int partner_prompt_Checking_Package = 2131821707;
        public static final int partner_prompt_Detect_Updates = 2131821708;
        public static final int partner_prompt_Detecting_Updat = 2131821709;
        public static final int partner_prompt_Downloading = 2131821711;
        public static final int partner_prompt_Initializing_please_wait = 2131821714;
        public static final int partner_prompt_Installation_Succeeded = 2131821715;
        public static final int partner_prompt_Installing_Packages = 2131821716;
        public static final int partner_prompt_Insufficient_space_left_in_SDcard = 2131821717;
        public static final int partner_prompt_Network_Anomaly = 2131821718;
        public static final int partner_prompt_New_EditionUpdate = 2131821719;
        public static final int partner_prompt_New_Version_Installation = 2131821720;
        public static final int partner_prompt_No_Updates = 2131821721;
        public static final int partner_prompt_Retry_Download = 2131821722;
        public static final int partner_prompt_Retry_Installation = 2131821723;
        public static final int partner_prompt_Synthesis_Failed = 2131821724;
        public static final int partner_prompt_Synthesizing_Package = 2131821726;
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
        /**
         * From here to the end the fields are not in name order, and their values fall back inside the
         * partner_ range above. The ordering of fields in this class has no meaning; only the
         * name-to-value pairing matters.
         */
        public static final int partner_entry_fragment_ota_card_btn_text = 2131821700;
        public static final int partner_entry_fragment_ota_card_sub_title = 2131821701;
        public static final int partner_entry_fragment_ota_card_tips = 2131821702;
        public static final int partner_entry_fragment_ota_card_title = 2131821703;
        public static final int partner_prompt_Download_error_please_check_the_network = 2131821710;
        public static final int partner_prompt_File_exception_automatic_retry_downloading = 2131821712;
        public static final int partner_prompt_File_verification_failed = 2131821713;
        public static final int partner_prompt_Synthesis_Failed_Download_the_whole_package = 2131821725;
        public static final int partner_prompt_download_success_will_auto_install = 2131821728;
        /**
         * This value, 2131821727, is lower than 2131821728 on the line above. Each field is matched by
         * name and nothing relies on ascending values.
         */
        public static final int partner_prompt_The_network_is_abnormal_Please_check_the_network = 2131821727;
        public static final int partner_no_enough_space = 2131821705;
        public static final int partner_no_network_tips = 2131821706;

        /**
         * The constructor is private so that this holder of constants is never instantiated.
         */
        private string() {
        }
    }

    /**
     * Holds the IDs of the XML resources. They use type byte 0x13, unlike the 0x10 of the string IDs,
     * so an ID from this class must never be passed where a string ID is expected.
     */
    public static final class xml {
        public static final int sota_file_paths = 2132017156;
        public static final int standalone_badge = 2132017157;
        public static final int standalone_badge_gravity_bottom_end = 2132017158;
        public static final int standalone_badge_gravity_bottom_start = 2132017159;
        public static final int standalone_badge_gravity_top_start = 2132017160;
        public static final int standalone_badge_offset = 2132017161;

        /**
         * The constructor is private so that this class can never be instantiated.
         */
        private xml() {
        }
    }

    public static final class array {
        public static final int partner_vellevel_app_launch_monitor_activity_before_landing = 0x7f10000f;
        public static final int partner_vellevel_app_launch_monitor_landing_activity = 0x7f100010;
    }

    public static final class bool {
        public static final int partner_vellevel_app_launch_monitor_use_activity_thread_hacker = 0x7f0f0007;
    }

    public static final class dimen {
        public static final int dp_60 = 0x7f070a99;
        public static final int dp_840 = 0x7f070ba5;
    }

    public static final class layout {
        public static final int common_recommend_layout = 0x7f0d007d;
        public static final int partner_dialog_version_update = 0x7f0d02ad;
        public static final int partner_layout_item_version_update_release_note = 0x7f0d02ae;
    }
}
