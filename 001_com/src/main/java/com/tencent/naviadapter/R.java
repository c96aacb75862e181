package com.tencent.naviadapter;

public final class R {
    /**
     * Holds one int id per drawable, which is what Resources and setImageResource-style calls take.
     * Each field is static final but is assigned in the static block rather than at its declaration.
     * That keeps it from being a compile-time constant, so other classes read the value at run time
     * instead of copying it in. It also means these fields cannot be used as switch case labels.
     */
    public static final class drawable {

        /**
         * Fields are declared in plain string order of their names, and their values rise in that same
         * order.
         */
        public static final int abc_ab_share_pack_mtrl_alpha;

        public static final int abc_action_bar_item_background_material;

        public static final int abc_btn_borderless_material;

        public static final int abc_btn_check_material;

        public static final int abc_btn_check_material_anim;

        public static final int abc_btn_check_to_on_mtrl_000;

        public static final int abc_btn_check_to_on_mtrl_015;

        public static final int abc_btn_colored_material;

        public static final int abc_btn_default_mtrl_shape;

        public static final int abc_btn_radio_material;

        public static final int abc_btn_radio_material_anim;

        public static final int abc_btn_radio_to_on_mtrl_000;

        public static final int abc_btn_radio_to_on_mtrl_015;

        public static final int abc_btn_switch_to_on_mtrl_00001;

        public static final int abc_btn_switch_to_on_mtrl_00012;

        public static final int abc_cab_background_internal_bg;

        public static final int abc_cab_background_top_material;

        public static final int abc_cab_background_top_mtrl_alpha;

        public static final int abc_control_background_material;

        public static final int abc_dialog_material_background;

        public static final int abc_edit_text_material;

        public static final int abc_ic_ab_back_material;

        public static final int abc_ic_arrow_drop_right_black_24dp;

        public static final int abc_ic_clear_material;

        public static final int abc_ic_commit_search_api_mtrl_alpha;

        public static final int abc_ic_go_search_api_material;

        public static final int abc_ic_menu_copy_mtrl_am_alpha;

        public static final int abc_ic_menu_cut_mtrl_alpha;

        public static final int abc_ic_menu_overflow_material;

        public static final int abc_ic_menu_paste_mtrl_am_alpha;

        public static final int abc_ic_menu_selectall_mtrl_alpha;

        public static final int abc_ic_menu_share_mtrl_alpha;

        public static final int abc_ic_search_api_material;

        public static final int abc_ic_voice_search_api_material;

        public static final int abc_item_background_holo_dark;

        public static final int abc_item_background_holo_light;

        public static final int abc_list_divider_material;

        public static final int abc_list_divider_mtrl_alpha;

        public static final int abc_list_focused_holo;

        public static final int abc_list_longpressed_holo;

        public static final int abc_list_pressed_holo_dark;

        public static final int abc_list_pressed_holo_light;

        public static final int abc_list_selector_background_transition_holo_dark;

        public static final int abc_list_selector_background_transition_holo_light;

        public static final int abc_list_selector_disabled_holo_dark;

        public static final int abc_list_selector_disabled_holo_light;

        public static final int abc_list_selector_holo_dark;

        public static final int abc_list_selector_holo_light;

        public static final int abc_menu_hardkey_panel_mtrl_mult;

        public static final int abc_popup_background_mtrl_mult;

        public static final int abc_ratingbar_indicator_material;

        public static final int abc_ratingbar_material;

        public static final int abc_ratingbar_small_material;

        public static final int abc_scrubber_control_off_mtrl_alpha;

        public static final int abc_scrubber_control_to_pressed_mtrl_000;

        public static final int abc_scrubber_control_to_pressed_mtrl_005;

        public static final int abc_scrubber_primary_mtrl_alpha;

        public static final int abc_scrubber_track_mtrl_alpha;

        public static final int abc_seekbar_thumb_material;

        public static final int abc_seekbar_tick_mark_material;

        public static final int abc_seekbar_track_material;

        public static final int abc_spinner_mtrl_am_alpha;

        public static final int abc_spinner_textfield_background_material;

        public static final int abc_star_black_48dp;

        public static final int abc_star_half_black_48dp;

        public static final int abc_switch_thumb_material;

        public static final int abc_switch_track_mtrl_alpha;

        public static final int abc_tab_indicator_material;

        public static final int abc_tab_indicator_mtrl_alpha;

        public static final int abc_text_cursor_material;

        public static final int abc_text_select_handle_left_mtrl;

        public static final int abc_text_select_handle_middle_mtrl;

        public static final int abc_text_select_handle_right_mtrl;

        public static final int abc_textfield_activated_mtrl_alpha;

        public static final int abc_textfield_default_mtrl_alpha;

        public static final int abc_textfield_search_activated_mtrl_alpha;

        public static final int abc_textfield_search_default_mtrl_alpha;

        public static final int abc_textfield_search_material;

        public static final int abc_vector_test;

        /**
         * Ids are not contiguous. abc_vector_test is 2131231158 and accident_1_0 is 2131231160, so
         * 2131231159 belongs to no field here. Code must not derive one id from another by adding an
         * offset.
         */
        public static final int accident_1_0;

        public static final int accoun_dialog_shape_toast;

        public static final int account_agree_qrcode_mask;

        public static final int account_agree_qrcode_mask_bg;

        public static final int account_agree_qrcode_mask_bg_day;

        public static final int account_agree_qrcode_mask_rectangle_bg;

        public static final int account_agree_qrcode_mask_rectangle_bg_day;

        public static final int account_dialog_agree_checkbox;

        public static final int account_dialog_agree_checkbox_day;

        public static final int account_dialog_button;

        public static final int account_dialog_button_day;

        public static final int account_dialog_shape;

        public static final int account_dialog_shape_day;

        public static final int account_disclaimers_bg;

        public static final int account_disclaimers_bg_day;

        public static final int account_qr_core_loading_bg;

        public static final int account_qr_core_loading_bg_day;

        public static final int account_qrcode_mask;

        public static final int account_qrcode_mask_rectangle;

        public static final int alternative_charge_station_added_lb;

        public static final int alternative_charge_station_added_lt;

        public static final int alternative_charge_station_added_rb;

        public static final int alternative_charge_station_added_rt;

        public static final int alternative_charge_station_lb;

        public static final int alternative_charge_station_lt;

        public static final int alternative_charge_station_rb;

        public static final int alternative_charge_station_rt;

        public static final int alternative_charge_station_select;

        public static final int alternative_charge_station_select_added;

        public static final int anim_loading_big;

        public static final int anim_loading_small;

        public static final int avatar;

        public static final int avd_hide_password;

        public static final int avd_show_password;

        public static final int back_ground_circle;

        public static final int back_ground_yaw_notice;

        public static final int bg_activity;

        public static final int bg_activity_tag;

        public static final int bg_add_round_selector;

        public static final int bg_along_search_container;

        public static final int bg_blue_rect_r4_w1;

        public static final int bg_blue_rect_r8_w1;

        public static final int bg_button;

        public static final int bg_car_plate_energy_ev_type;

        public static final int bg_car_plate_energy_fuel_type;

        public static final int bg_car_plate_energy_type_split_line;

        public static final int bg_card_common;

        public static final int bg_card_common2;

        public static final int bg_card_pip;

        public static final int bg_cb_user_login;

        public static final int bg_charging_station_selector;

        public static final int bg_charging_station_sub_bottom_select_layer_list;

        public static final int bg_charging_station_sub_bottom_selector;

        public static final int bg_charging_station_sub_bottom_unselect_shape;

        public static final int bg_charging_station_sub_center_select_layer_list;

        public static final int bg_charging_station_sub_center_selector;

        public static final int bg_charging_station_sub_center_unselect_shape;

        public static final int bg_charging_station_sub_top_select_layer_list;

        public static final int bg_charging_station_sub_top_selector;

        public static final int bg_charging_station_sub_top_unselect_shape;

        public static final int bg_circle_turn_lane;

        public static final int bg_common_qrcode_round_rectangle;

        public static final int bg_container_first_card;

        public static final int bg_container_parking_num_danger_view_card;

        public static final int bg_container_parking_num_enough_view_card;

        public static final int bg_container_parking_num_warn_view_card;

        public static final int bg_container_parking_view_card;

        public static final int bg_container_port_one_route_list_selected;

        public static final int bg_container_port_route_list;

        public static final int bg_container_quick_charging_view_card;

        public static final int bg_container_route_interval_preference;

        public static final int bg_container_second_card;

        public static final int bg_container_second_card_select;

        public static final int bg_container_second_card_unselect;

        public static final int bg_container_slow_charging_view_card;

        public static final int bg_container_super_charging_view_card;

        public static final int bg_content_container;

        public static final int bg_detail_label_text;

        public static final int bg_dialog_accent_btn;

        public static final int bg_dialog_fade_btn;

        public static final int bg_dialog_warning_btn;

        public static final int bg_eagle_eye_with_image;

        public static final int bg_entry_recommend;

        public static final int bg_entry_recommend2;

        public static final int bg_favorites_container_tab_group;

        public static final int bg_first_card_common;

        public static final int bg_fragment_receive_location_share_list_card;

        public static final int bg_fragment_receive_location_share_list_tab_card;

        public static final int bg_group_round_search;

        public static final int bg_highway_energy_info;

        public static final int bg_inner_shadow;

        public static final int bg_keyboard_car_palte;

        public static final int bg_keyboard_item;

        public static final int bg_lane_level_guide_tips;

        public static final int bg_lane_level_warning_tips;

        public static final int bg_limit_policy_container_card;

        public static final int bg_line_h;

        public static final int bg_line_v;

        public static final int bg_list_label;

        public static final int bg_list_label_text;

        public static final int bg_loading_split_line;

        public static final int bg_loading_toast;

        public static final int bg_marker_along_search_fast_near_lb;

        public static final int bg_marker_along_search_fast_near_lt;

        public static final int bg_marker_along_search_fast_near_rb;

        public static final int bg_marker_along_search_fast_near_rt;

        public static final int bg_marker_along_search_general_lb;

        public static final int bg_marker_along_search_general_lt;

        public static final int bg_marker_along_search_general_rb;

        public static final int bg_marker_along_search_general_rt;

        public static final int bg_marker_index_chargestation;

        public static final int bg_marker_index_food;

        public static final int bg_marker_index_gas_service_repair;

        public static final int bg_marker_index_hospital;

        public static final int bg_marker_index_hotel;

        public static final int bg_marker_index_toliet;

        public static final int bg_nettest_dns;

        public static final int bg_nettest_get;

        public static final int bg_nettest_info;

        public static final int bg_nettest_start;

        public static final int bg_number_search_marker;

        public static final int bg_park_walk_time_label;

        public static final int bg_pip_tip;

        public static final int bg_rec_loc_from_wechat_clear;

        public static final int bg_refresh;

        public static final int bg_round_search;

        public static final int bg_round_search_selected;

        public static final int bg_route_list_item_selected;

        public static final int bg_search_marker_middle;

        public static final int bg_select_chargestation;

        public static final int bg_select_company;

        public static final int bg_select_favorite;

        public static final int bg_select_food;

        public static final int bg_select_gas_service_repair;

        public static final int bg_select_home;

        public static final int bg_select_hospital;

        public static final int bg_select_hotel;

        public static final int bg_select_scenary;

        public static final int bg_select_toliet;

        public static final int bg_small_map_view_container;

        public static final int bg_streamer_turn_lane_left;

        public static final int bg_streamer_turn_lane_right;

        public static final int bg_track_route_card;

        public static final int bg_track_route_scroll_text;

        public static final int bg_traffic_event_media;

        public static final int bg_two_btn_dialog_vertical;

        public static final int bg_user_center_content_card;

        public static final int bg_user_center_user_head;

        public static final int bg_user_fb_container_second_card;

        public static final int bg_viapoint_index;

        public static final int bg_wechat_link_guide_step_container;

        public static final int bg_wechat_link_guide_tv;

        public static final int btn_charge_route_round_rectangle_bg;

        public static final int btn_checkbox_checked_mtrl;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;

        public static final int btn_checkbox_unchecked_mtrl;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;

        public static final int btn_highligh_bg;

        public static final int btn_minor_bg;

        public static final int btn_multiple_bg;

        public static final int btn_multiple_highlight_bg;

        public static final int btn_pale_bg;

        public static final int btn_radio_off_mtrl;

        public static final int btn_radio_off_to_on_mtrl_animation;

        public static final int btn_radio_on_mtrl;

        public static final int btn_radio_on_to_off_mtrl_animation;

        public static final int btn_round_rectangle_bg;

        public static final int btn_seekbar_progress_bg;

        public static final int btn_seekbar_thumb_bg;

        public static final int btn_seekbar_thumb_bg_fast_charge;

        public static final int btn_sv_track_bg;

        public static final int card_pre_pay_qr_code_container;

        public static final int chargestation_pock_marker;

        public static final int checkbox_style;

        public static final int close_bg;

        public static final int cloudres_dialog_button;

        public static final int cloudres_dialog_button_day;

        public static final int cloudres_dialog_shape;

        public static final int cloudres_dialog_shape_day;

        public static final int common_bg_confirm_dialog;

        public static final int common_choose_hook;

        public static final int common_dot_setting;

        public static final int common_gradient_divider_line;

        public static final int common_gradient_divider_line_vertical;

        public static final int common_shape_cicle_dot_green;

        public static final int common_shape_cicle_dot_red;

        public static final int companion_bubble_day_better_left_bottom;

        public static final int companion_bubble_day_better_left_top;

        public static final int companion_bubble_day_better_right_bottom;

        public static final int companion_bubble_day_better_right_top;

        public static final int companion_bubble_day_better_right_top_force;

        public static final int companion_bubble_night_better_left_bottom;

        public static final int companion_bubble_night_better_left_top;

        public static final int companion_bubble_night_better_right_bottom;

        public static final int companion_bubble_night_better_right_top;

        public static final int companion_bubble_night_better_right_top_froce;

        public static final int companion_longsolid_force;

        public static final int compass_direction_circle;

        public static final int compass_direction_circle_disable;

        public static final int compass_direction_east;

        public static final int compass_direction_north;

        public static final int compass_direction_over_speed;

        public static final int compass_direction_south;

        public static final int compass_direction_west;

        public static final int design_fab_background;

        public static final int design_ic_visibility;

        public static final int design_ic_visibility_off;

        public static final int design_password_eye;

        public static final int design_snackbar_background;

        public static final int dest_eta_backgroud_day;

        public static final int dest_eta_backgroud_night;

        public static final int divider;

        public static final int food_milktea_pock_marker;

        public static final int gas_service_repair_pock_marker;

        public static final int girl_avatar;

        public static final int green;

        public static final int hospital_pock_marker;

        public static final int hotel_convenience_pock_marker;

        public static final int ic_acc_max;

        public static final int ic_account_agree;

        public static final int ic_account_back;

        public static final int ic_account_back_day;

        public static final int ic_account_close_dialog;

        public static final int ic_account_close_dialog_day;

        public static final int ic_account_disagree;

        public static final int ic_account_disagree_day;

        public static final int ic_account_disclaimer_close;

        public static final int ic_account_disclaimer_close_day;

        public static final int ic_account_loading;

        public static final int ic_account_loading_big;

        public static final int ic_account_lock;

        public static final int ic_account_qrcode_refresh;

        public static final int ic_account_scan_qrcore_success;

        public static final int ic_account_scan_qrcore_success_day;

        public static final int ic_account_title_bar_refresh;

        public static final int ic_account_title_bar_refresh_day;

        public static final int ic_add_viapoint_selector;

        public static final int ic_arrow_down_line_search_pull;

        public static final int ic_attention;

        public static final int ic_avoid_car_left;

        public static final int ic_avoid_car_right;

        public static final int ic_bg_round;

        public static final int ic_bg_round_left_bottom_mapsdk;

        public static final int ic_bg_round_left_top;

        public static final int ic_bg_round_left_top_mapsdk;

        public static final int ic_bg_round_left_top_night;

        public static final int ic_bg_round_mapsdk;

        public static final int ic_bg_round_night;

        public static final int ic_bg_round_right_bottom_mapsdk;

        public static final int ic_bg_round_right_top;

        public static final int ic_bg_round_right_top_mapsdk;

        public static final int ic_bg_round_right_top_night;

        public static final int ic_border_head_image;

        public static final int ic_border_head_image_v2;

        public static final int ic_check_agreement;

        public static final int ic_check_circle_24;

        public static final int ic_clock_black_24dp;

        public static final int ic_close_dialog;

        public static final int ic_close_dialog_day;

        public static final int ic_comm_48_checkboxes_selected_1920_day;

        public static final int ic_comm_48_checkboxes_selected_1920_night;

        public static final int ic_comm_48_download_night;

        public static final int ic_comm_48_stop_day;

        public static final int ic_comm_48_stop_night;

        public static final int ic_comm_72_navi_del_day;

        public static final int ic_comm_72_navi_del_night;

        public static final int ic_comm_72_navi_home_day;

        public static final int ic_comm_72_play_night;

        public static final int ic_common_add;

        public static final int ic_common_add_line;

        public static final int ic_common_add_line_disable;

        public static final int ic_common_add_line_minor;

        public static final int ic_common_add_line_white;

        public static final int ic_common_add_solid;

        public static final int ic_common_add_white;

        public static final int ic_common_add_white_32;

        public static final int ic_common_along_search;

        public static final int ic_common_arrow_down_line;

        public static final int ic_common_arrow_enter_line;

        public static final int ic_common_arrow_enter_line30;

        public static final int ic_common_arrow_enter_line_highlight;

        public static final int ic_common_arrow_up_line;

        public static final int ic_common_back;

        public static final int ic_common_back_line;

        public static final int ic_common_bank;

        public static final int ic_common_charge_station_category;

        public static final int ic_common_charge_station_warning;

        public static final int ic_common_chargespots_line;

        public static final int ic_common_chargespots_solid;

        public static final int ic_common_check_white_32;

        public static final int ic_common_close_auxiliary;

        public static final int ic_common_close_line;

        public static final int ic_common_company;

        public static final int ic_common_day_night_line;

        public static final int ic_common_day_night_solid;

        public static final int ic_common_dec_line;

        public static final int ic_common_delete;

        public static final int ic_common_delete_line;

        public static final int ic_common_delete_reserve_white;

        public static final int ic_common_dest_point;

        public static final int ic_common_edit;

        public static final int ic_common_edit_gray;

        public static final int ic_common_edit_line;

        public static final int ic_common_fabulous;

        public static final int ic_common_fabulous_line;

        public static final int ic_common_fabulous_selected;

        public static final int ic_common_food;

        public static final int ic_common_gas;

        public static final int ic_common_group_share;

        public static final int ic_common_highway_fast_charge;

        public static final int ic_common_highway_no_energy_service;

        public static final int ic_common_highway_slow_charge;

        public static final int ic_common_highway_super_charge;

        public static final int ic_common_home;

        public static final int ic_common_hotel;

        public static final int ic_common_info_line;

        public static final int ic_common_info_minor;

        public static final int ic_common_info_solid2;

        public static final int ic_common_layer_line;

        public static final int ic_common_loading;

        public static final int ic_common_loading_100;

        public static final int ic_common_map_line;

        public static final int ic_common_map_solid;

        public static final int ic_common_market;

        public static final int ic_common_moon_line;

        public static final int ic_common_moon_solid;

        public static final int ic_common_moretools_line;

        public static final int ic_common_navigation_line;

        public static final int ic_common_parkade;

        public static final int ic_common_parking;

        public static final int ic_common_pause;

        public static final int ic_common_pause_solid_blue;

        public static final int ic_common_place;

        public static final int ic_common_place_line;

        public static final int ic_common_place_solid;

        public static final int ic_common_place_solid_24;

        public static final int ic_common_play;

        public static final int ic_common_play_solid_blue;

        public static final int ic_common_preference_setting_selected;

        public static final int ic_common_quick_charge;

        public static final int ic_common_refresh_line;

        public static final int ic_common_repair;

        public static final int ic_common_route_solid;

        public static final int ic_common_route_solid_white;

        public static final int ic_common_search_line;

        public static final int ic_common_service;

        public static final int ic_common_setting_line;

        public static final int ic_common_signal_lamp;

        public static final int ic_common_slow_charge;

        public static final int ic_common_sound_line;

        public static final int ic_common_sound_solid;

        public static final int ic_common_star_line;

        public static final int ic_common_star_solid;

        public static final int ic_common_store;

        public static final int ic_common_sun_line;

        public static final int ic_common_sun_selected;

        public static final int ic_common_sun_solid;

        public static final int ic_common_tea_milk;

        public static final int ic_common_uploading;

        public static final int ic_common_via_point;

        public static final int ic_common_warning;

        public static final int ic_common_wc;

        public static final int ic_control_steering_wheel;

        public static final int ic_default;

        public static final int ic_default_avatar;

        public static final int ic_explain_bubble_charge;

        public static final int ic_explain_bubble_closed_road;

        public static final int ic_explain_bubble_freey_road;

        public static final int ic_explain_bubble_hard_road;

        public static final int ic_explain_bubble_many_trucks;

        public static final int ic_explain_bubble_menjin;

        public static final int ic_explain_bubble_mountain_road;

        public static final int ic_explain_bubble_smooth;

        public static final int ic_explain_bubble_unable_avoid_no_entry;

        public static final int ic_explain_bubble_unable_avoid_turn_left;

        public static final int ic_explain_bubble_unable_avoid_turn_right;

        public static final int ic_explain_bubble_unable_avoid_turn_round;

        public static final int ic_explain_bubble_unable_avoid_turn_straight;

        public static final int ic_explain_bubble_warning;

        public static final int ic_keyboard_black_24dp;

        public static final int ic_launcher;

        public static final int ic_launcher_background;

        public static final int ic_limit_day_en;

        public static final int ic_limit_day_zh;

        public static final int ic_limit_night_en;

        public static final int ic_limit_night_zh;

        public static final int ic_list_label;

        public static final int ic_marker_navi_btn;

        public static final int ic_marker_star;

        public static final int ic_mtrl_checked_circle;

        public static final int ic_mtrl_chip_checked_black;

        public static final int ic_mtrl_chip_checked_circle;

        public static final int ic_mtrl_chip_close_circle;

        public static final int ic_navi_2d;

        public static final int ic_navi_2d_north;

        public static final int ic_navi_3d;

        public static final int ic_navi_exit;

        public static final int ic_navi_nearby_search_center_poi_marker;

        public static final int ic_navi_recommendation_park_selected_marker_1;

        public static final int ic_navi_recommendation_park_selected_marker_2;

        public static final int ic_navi_recommendation_park_selected_marker_3;

        public static final int ic_nettest_state;

        public static final int ic_news;

        public static final int ic_noa_enable;

        public static final int ic_noa_opened;

        public static final int ic_noa_warndown;

        public static final int ic_noa_warning;

        public static final int ic_poi_type_indicator;

        public static final int ic_poi_type_indicator_airport;

        public static final int ic_poi_type_indicator_blue;

        public static final int ic_poi_type_indicator_charge;

        public static final int ic_poi_type_indicator_entry;

        public static final int ic_poi_type_indicator_hospital;

        public static final int ic_poi_type_indicator_park;

        public static final int ic_poi_type_indicator_scenery;

        public static final int ic_poi_type_indicator_ticketing;

        public static final int ic_poi_type_indicator_train;

        public static final int ic_preference_setting;

        public static final int ic_qrcode_error_bg;

        public static final int ic_qrcore_mask;

        public static final int ic_receive_route;

        public static final int ic_recommend;

        public static final int ic_recommend_en;

        public static final int ic_recommend_route;

        public static final int ic_recommend_zh_tw;

        public static final int ic_rmb;

        public static final int ic_route_drag_anchor;

        public static final int ic_route_money;

        public static final int ic_route_no_history;

        public static final int ic_select_marker_add;

        public static final int ic_select_marker_reduce;

        public static final int ic_service_guojiadianwang;

        public static final int ic_service_kuaidian;

        public static final int ic_service_lixiang;

        public static final int ic_service_nanfangdianwang;

        public static final int ic_service_telaidian;

        public static final int ic_service_weilai;

        public static final int ic_service_xiaojuchongdian;

        public static final int ic_service_xindiantu;

        public static final int ic_service_xingxingchongdian;

        public static final int ic_service_yunkuaichong;

        public static final int ic_setting_moon_line;

        public static final int ic_slow_down;

        public static final int ic_speedtest_bg_day_force;

        public static final int ic_speedtest_bg_day_left_top;

        public static final int ic_speedtest_bg_day_right_top;

        public static final int ic_speedtest_bg_night_force;

        public static final int ic_speedtest_bg_night_left_top;

        public static final int ic_speedtest_bg_night_right_top;

        public static final int ic_speedtest_circle_day;

        public static final int ic_speedtest_circle_night;

        public static final int ic_status_wifi_x_account;

        public static final int ic_status_wifi_x_account_day;

        public static final int ic_sub_poi_marker_airport;

        public static final int ic_sub_poi_marker_blue;

        public static final int ic_sub_poi_marker_charge;

        public static final int ic_sub_poi_marker_default;

        public static final int ic_sub_poi_marker_entry;

        public static final int ic_sub_poi_marker_hospital;

        public static final int ic_sub_poi_marker_parking;

        public static final int ic_sub_poi_marker_scenery;

        public static final int ic_sub_poi_marker_ticketing;

        public static final int ic_sub_poi_marker_train;

        public static final int ic_svg_wechat_done;

        public static final int ic_svg_wechat_error_yellow;

        public static final int ic_svg_wechat_phone;

        public static final int ic_svg_wechat_phone_day;

        public static final int ic_switch_account;

        public static final int ic_switch_account_day;

        public static final int ic_traffic_light;

        public static final int ic_turn_left;

        public static final int ic_turn_right;

        public static final int ic_user_fb_checked;

        public static final int ic_user_head;

        public static final int ic_via_add;

        public static final int ic_via_route;

        public static final int ic_wechat_loading;

        public static final int icon_arnai;

        public static final int icon_check_box_selected;

        public static final int icon_check_box_unselect;

        public static final int icon_close;

        public static final int icon_company_marker;

        public static final int icon_destination;

        public static final int icon_exp_accident;

        public static final int icon_exp_activity;

        public static final int icon_exp_announcement;

        public static final int icon_exp_bad_weather;

        public static final int icon_exp_close;

        public static final int icon_exp_construction;

        public static final int icon_exp_control;

        public static final int icon_exp_disaster;

        public static final int icon_exp_inspect;

        public static final int icon_exp_jam;

        public static final int icon_exp_mountain_road;

        public static final int icon_exp_narrow;

        public static final int icon_exp_obstacle;

        public static final int icon_exp_ponding;

        public static final int icon_exp_to_alleviate;

        public static final int icon_exp_to_clearup;

        public static final int icon_exp_truck;

        public static final int icon_favorite_marker;

        public static final int icon_home_marker;

        public static final int icon_mobile_group_meet_notice;

        public static final int icon_mobile_road_trip_notice;

        public static final int icon_mobile_route_notice;

        public static final int icon_no_history;

        public static final int icon_no_straight;

        public static final int icon_no_turn_left;

        public static final int icon_no_turn_right;

        public static final int icon_no_turn_round;

        public static final int icon_park_bays_selected;

        public static final int icon_park_p;

        public static final int icon_poi_marker;

        public static final int icon_poi_type_indicator_company;

        public static final int icon_poi_type_indicator_favorite;

        public static final int icon_poi_type_indicator_home;

        public static final int icon_refresh;

        public static final int icon_route_preference;

        public static final int icon_route_share;

        public static final int icon_select_marker;

        public static final int icon_select_point_marker;

        public static final int icon_setting;

        public static final int icon_start;

        public static final int icon_wechat_link_notice;

        public static final int img_no_network_guide_placeholder;

        public static final int img_no_results;

        public static final int item_user_fb_list_tap_bar;

        public static final int left_green;

        public static final int left_red;

        public static final int left_white;

        public static final int left_yellow;

        public static final int light_green;

        public static final int light_red;

        public static final int light_wait_left_bottom;

        public static final int light_wait_left_top;

        public static final int light_wait_right_bottom;

        public static final int light_wait_right_top;

        public static final int light_yellow;

        public static final int list_gradient_view_bg;

        public static final int loading;

        /**
         * These eight night frames have consecutive ids from 2131233116 to 2131233123, but that holds
         * only because the suffixes 0 to 7 are single digits and so sort in numeric order.
         */
        public static final int loading_big_night_0;

        public static final int loading_big_night_1;

        public static final int loading_big_night_2;

        public static final int loading_big_night_3;

        public static final int loading_big_night_4;

        public static final int loading_big_night_5;

        public static final int loading_big_night_6;

        public static final int loading_big_night_7;

        public static final int loading_small_night_0;

        public static final int loading_small_night_1;

        public static final int loading_small_night_2;

        public static final int loading_small_night_3;

        public static final int loading_small_night_4;

        public static final int loading_small_night_5;

        public static final int loading_small_night_6;

        public static final int loading_small_night_7;

        public static final int long_solid_bubble_common_left_bottom;

        public static final int long_solid_bubble_common_left_top;

        public static final int long_solid_bubble_common_right_bottom;

        public static final int long_solid_bubble_common_right_top;

        public static final int map_route_guide_ic_road_condition_pos;

        public static final int material_cursor_drawable;

        public static final int material_ic_calendar_black_24dp;

        public static final int material_ic_clear_black_24dp;

        public static final int material_ic_edit_black_24dp;

        public static final int material_ic_keyboard_arrow_left_black_24dp;

        public static final int material_ic_keyboard_arrow_next_black_24dp;

        public static final int material_ic_keyboard_arrow_previous_black_24dp;

        public static final int material_ic_keyboard_arrow_right_black_24dp;

        public static final int material_ic_menu_arrow_down_black_24dp;

        public static final int material_ic_menu_arrow_up_black_24dp;

        public static final int men_avatar;

        public static final int mtrl_dialog_background;

        public static final int mtrl_dropdown_arrow;

        public static final int mtrl_ic_arrow_drop_down;

        public static final int mtrl_ic_arrow_drop_up;

        public static final int mtrl_ic_cancel;

        public static final int mtrl_ic_error;

        public static final int mtrl_navigation_bar_item_background;

        public static final int mtrl_popupmenu_background;

        public static final int mtrl_popupmenu_background_dark;

        public static final int mtrl_tabs_default_indicator;

        public static final int name_bubble_day_left_bottom;

        public static final int name_bubble_day_left_top;

        public static final int name_bubble_day_right_bottom;

        public static final int name_bubble_day_right_top;

        public static final int name_bubble_night_left_bottom;

        public static final int name_bubble_night_left_top;

        public static final int name_bubble_night_right_bottom;

        public static final int name_bubble_night_right_top;

        public static final int navigation_empty_icon;

        public static final int nettest_down;

        public static final int nettest_up;

        public static final int notification_action_background;

        public static final int notification_bg;

        public static final int notification_bg_low;

        public static final int notification_bg_low_normal;

        public static final int notification_bg_low_pressed;

        public static final int notification_bg_normal;

        public static final int notification_bg_normal_pressed;

        public static final int notification_icon_background;

        public static final int notification_template_icon_bg;

        public static final int notification_template_icon_low_bg;

        public static final int notification_tile_bg;

        public static final int notify_panel_notification_icon_bg;

        public static final int parker_selected_with_tips;

        public static final int play;

        public static final int pre_pay_qr_code_container;

        public static final int right_green;

        public static final int right_red;

        public static final int right_white;

        public static final int right_yellow;

        public static final int road_trip_detail_null;

        public static final int round;

        public static final int route_accident_background;

        public static final int route_list_end_node_bg_unselected;

        public static final int safe_warning_accident;

        public static final int safe_warning_animation;

        public static final int safe_warning_pedestrian;

        public static final int safe_warning_slow;

        public static final int scrollbar_setting_blue;

        public static final int search_edittext_cursor;

        public static final int search_result_item_selected_bg;

        public static final int setting_tts_theme_default_bg;

        public static final int setting_tts_theme_default_voice;

        public static final int setting_widget_switchview_selector;

        public static final int setting_widget_switchview_thumb_bg;

        public static final int skin_bg_acc;

        public static final int skin_bg_btn_agree;

        public static final int skin_bg_btn_cancel;

        public static final int skin_bg_btn_delete;

        public static final int skin_bg_btn_level_1;

        public static final int skin_bg_btn_level_2;

        public static final int skin_bg_btn_level_2_2;

        public static final int skin_bg_card_common;

        public static final int skin_bg_card_common_no_round_corner;

        public static final int skin_bg_common_button_no_round;

        public static final int skin_bg_dialog_common;

        public static final int skin_bg_et_add_via_bg;

        public static final int skin_bg_noa_enable;

        public static final int skin_bg_route_pref_btn_selected;

        public static final int skin_bg_tv_suggest_item_num;

        public static final int skin_exit_distance_progressbar;

        public static final int skin_ic_refresh;

        public static final int skin_icon_close;

        public static final int skin_icon_delete;

        public static final int skin_icon_park_charge_station;

        public static final int skin_rec_park_card;

        public static final int straight_green;

        public static final int straight_red;

        public static final int straight_white;

        public static final int straight_yellow;

        public static final int test_custom_background;

        public static final int toilet_bank_pock_marker;

        public static final int tooltip_frame_dark;

        public static final int tooltip_frame_light;

        public static final int traffic_bubble_light_day;

        public static final int traffic_bubble_light_night;

        public static final int underpark_out_icon;

        public static final int user_icon_refresh;

        public static final int uturn_green;

        public static final int uturn_red;

        public static final int uturn_white;

        public static final int uturn_yellow;

        public static final int volume_item_unselect_bg;

        public static final int wait_light;

        public static final int wait_light_over;

        public static final int women_avatar;

        /**
         * The yaw_navi_icon ids follow string order, not numeric order: 1, 10, 1001, 11, …, 2, 20.
         * yaw_navi_icon_1 is 2131234352, yaw_navi_icon_10 is 2131234353 and yaw_navi_icon_2 is
         * 2131234363. Picking an icon by adding its number to a base id would therefore select the
         * wrong drawable.
         */
        public static final int yaw_navi_icon_1;

        /**
         * Numbers are skipped in this series; there is no yaw_navi_icon_9, 19, 29, 39, 49, 50 or 60
         * through 80. Any lookup built from a computed suffix needs a fallback for names that do not
         * exist.
         */
        public static final int yaw_navi_icon_10;

        public static final int yaw_navi_icon_1001;

        public static final int yaw_navi_icon_11;

        public static final int yaw_navi_icon_12;

        public static final int yaw_navi_icon_13;

        public static final int yaw_navi_icon_14;

        public static final int yaw_navi_icon_15;

        public static final int yaw_navi_icon_16;

        public static final int yaw_navi_icon_17;

        public static final int yaw_navi_icon_18;

        public static final int yaw_navi_icon_2;

        public static final int yaw_navi_icon_20;

        public static final int yaw_navi_icon_21;

        public static final int yaw_navi_icon_22;

        public static final int yaw_navi_icon_23;

        public static final int yaw_navi_icon_24;

        public static final int yaw_navi_icon_25;

        public static final int yaw_navi_icon_26;

        public static final int yaw_navi_icon_27;

        public static final int yaw_navi_icon_28;

        public static final int yaw_navi_icon_3;

        public static final int yaw_navi_icon_30;

        public static final int yaw_navi_icon_31;

        public static final int yaw_navi_icon_32;

        public static final int yaw_navi_icon_33;

        public static final int yaw_navi_icon_34;

        public static final int yaw_navi_icon_35;

        public static final int yaw_navi_icon_36;

        public static final int yaw_navi_icon_37;

        public static final int yaw_navi_icon_38;

        public static final int yaw_navi_icon_4;

        public static final int yaw_navi_icon_40;

        public static final int yaw_navi_icon_41;

        public static final int yaw_navi_icon_42;

        public static final int yaw_navi_icon_43;

        public static final int yaw_navi_icon_44;

        public static final int yaw_navi_icon_45;

        public static final int yaw_navi_icon_46;

        public static final int yaw_navi_icon_47;

        public static final int yaw_navi_icon_48;

        public static final int yaw_navi_icon_5;

        public static final int yaw_navi_icon_51;

        public static final int yaw_navi_icon_52;

        public static final int yaw_navi_icon_53;

        public static final int yaw_navi_icon_54;

        public static final int yaw_navi_icon_55;

        public static final int yaw_navi_icon_56;

        public static final int yaw_navi_icon_57;

        public static final int yaw_navi_icon_58;

        public static final int yaw_navi_icon_59;

        public static final int yaw_navi_icon_6;

        public static final int yaw_navi_icon_7;

        public static final int yaw_navi_icon_8;

        public static final int yaw_navi_icon_81;

        public static final int yaw_navi_icon_82;

        public static final int yaw_navi_icon_83;

        public static final int yaw_navi_icon_84;

        public static final int yaw_navi_icon_85;

        public static final int yaw_navi_icon_86;

        public static final int yaw_navi_icon_87;

        public static final int yaw_navi_icon_88;

        public static final int yaw_navi_icon_89;

        /**
         * The private constructor prevents instances; only the static fields are meant to be used.
         */
        private drawable() {
        }

        static {
            // Every field is assigned exactly once here, when the class is initialized. Because the
            // fields are final, adding a field without assigning it here, or assigning it twice, will
            // not compile.
            abc_ab_share_pack_mtrl_alpha = 2131231080;
            abc_action_bar_item_background_material = 2131231081;
            abc_btn_borderless_material = 2131231082;
            abc_btn_check_material = 2131231083;
            abc_btn_check_material_anim = 2131231084;
            abc_btn_check_to_on_mtrl_000 = 2131231085;
            abc_btn_check_to_on_mtrl_015 = 2131231086;
            abc_btn_colored_material = 2131231087;
            abc_btn_default_mtrl_shape = 2131231088;
            abc_btn_radio_material = 2131231089;
            abc_btn_radio_material_anim = 2131231090;
            abc_btn_radio_to_on_mtrl_000 = 2131231091;
            abc_btn_radio_to_on_mtrl_015 = 2131231092;
            abc_btn_switch_to_on_mtrl_00001 = 2131231093;
            abc_btn_switch_to_on_mtrl_00012 = 2131231094;
            abc_cab_background_internal_bg = 2131231095;
            abc_cab_background_top_material = 2131231096;
            abc_cab_background_top_mtrl_alpha = 2131231097;
            abc_control_background_material = 2131231098;
            abc_dialog_material_background = 2131231099;
            abc_edit_text_material = 2131231100;
            abc_ic_ab_back_material = 2131231101;
            abc_ic_arrow_drop_right_black_24dp = 2131231102;
            abc_ic_clear_material = 2131231103;
            abc_ic_commit_search_api_mtrl_alpha = 2131231104;
            abc_ic_go_search_api_material = 2131231105;
            abc_ic_menu_copy_mtrl_am_alpha = 2131231106;
            abc_ic_menu_cut_mtrl_alpha = 2131231107;
            abc_ic_menu_overflow_material = 2131231108;
            abc_ic_menu_paste_mtrl_am_alpha = 2131231109;
            abc_ic_menu_selectall_mtrl_alpha = 2131231110;
            abc_ic_menu_share_mtrl_alpha = 2131231111;
            abc_ic_search_api_material = 2131231112;
            abc_ic_voice_search_api_material = 2131231113;
            abc_item_background_holo_dark = 2131231114;
            abc_item_background_holo_light = 2131231115;
            abc_list_divider_material = 2131231116;
            abc_list_divider_mtrl_alpha = 2131231117;
            abc_list_focused_holo = 2131231118;
            abc_list_longpressed_holo = 2131231119;
            abc_list_pressed_holo_dark = 2131231120;
            abc_list_pressed_holo_light = 2131231121;
            abc_list_selector_background_transition_holo_dark = 2131231122;
            abc_list_selector_background_transition_holo_light = 2131231123;
            abc_list_selector_disabled_holo_dark = 2131231124;
            abc_list_selector_disabled_holo_light = 2131231125;
            abc_list_selector_holo_dark = 2131231126;
            abc_list_selector_holo_light = 2131231127;
            abc_menu_hardkey_panel_mtrl_mult = 2131231128;
            abc_popup_background_mtrl_mult = 2131231129;
            abc_ratingbar_indicator_material = 2131231130;
            abc_ratingbar_material = 2131231131;
            abc_ratingbar_small_material = 2131231132;
            abc_scrubber_control_off_mtrl_alpha = 2131231133;
            abc_scrubber_control_to_pressed_mtrl_000 = 2131231134;
            abc_scrubber_control_to_pressed_mtrl_005 = 2131231135;
            abc_scrubber_primary_mtrl_alpha = 2131231136;
            abc_scrubber_track_mtrl_alpha = 2131231137;
            abc_seekbar_thumb_material = 2131231138;
            abc_seekbar_tick_mark_material = 2131231139;
            abc_seekbar_track_material = 2131231140;
            abc_spinner_mtrl_am_alpha = 2131231141;
            abc_spinner_textfield_background_material = 2131231142;
            abc_star_black_48dp = 2131231143;
            abc_star_half_black_48dp = 2131231144;
            abc_switch_thumb_material = 2131231145;
            abc_switch_track_mtrl_alpha = 2131231146;
            abc_tab_indicator_material = 2131231147;
            abc_tab_indicator_mtrl_alpha = 2131231148;
            abc_text_cursor_material = 2131231149;
            abc_text_select_handle_left_mtrl = 2131231150;
            abc_text_select_handle_middle_mtrl = 2131231151;
            abc_text_select_handle_right_mtrl = 2131231152;
            abc_textfield_activated_mtrl_alpha = 2131231153;
            abc_textfield_default_mtrl_alpha = 2131231154;
            abc_textfield_search_activated_mtrl_alpha = 2131231155;
            abc_textfield_search_default_mtrl_alpha = 2131231156;
            abc_textfield_search_material = 2131231157;
            abc_vector_test = 2131231158;
            accident_1_0 = 2131231160;
            accoun_dialog_shape_toast = 2131231161;
            account_agree_qrcode_mask = 2131231162;
            account_agree_qrcode_mask_bg = 2131231163;
            account_agree_qrcode_mask_bg_day = 2131231164;
            account_agree_qrcode_mask_rectangle_bg = 2131231165;
            account_agree_qrcode_mask_rectangle_bg_day = 2131231166;
            account_dialog_agree_checkbox = 2131231167;
            account_dialog_agree_checkbox_day = 2131231168;
            account_dialog_button = 2131231169;
            account_dialog_button_day = 2131231170;
            account_dialog_shape = 2131231171;
            account_dialog_shape_day = 2131231172;
            account_disclaimers_bg = 2131231173;
            account_disclaimers_bg_day = 2131231174;
            account_qr_core_loading_bg = 2131231175;
            account_qr_core_loading_bg_day = 2131231176;
            account_qrcode_mask = 2131231177;
            account_qrcode_mask_rectangle = 2131231178;
            alternative_charge_station_added_lb = 2131231182;
            alternative_charge_station_added_lt = 2131231183;
            alternative_charge_station_added_rb = 2131231184;
            alternative_charge_station_added_rt = 2131231185;
            alternative_charge_station_lb = 2131231186;
            alternative_charge_station_lt = 2131231187;
            alternative_charge_station_rb = 2131231188;
            alternative_charge_station_rt = 2131231189;
            alternative_charge_station_select = 2131231190;
            alternative_charge_station_select_added = 2131231191;
            anim_loading_big = 2131231192;
            anim_loading_small = 2131231193;
            avatar = 2131231197;
            avd_hide_password = 2131231198;
            avd_show_password = 2131231199;
            back_ground_circle = 2131231200;
            back_ground_yaw_notice = 2131231201;
            bg_activity = 2131231205;
            bg_activity_tag = 2131231206;
            bg_add_round_selector = 2131231208;
            bg_along_search_container = 2131231249;
            bg_blue_rect_r4_w1 = 2131231251;
            bg_blue_rect_r8_w1 = 2131231252;
            bg_button = 2131231256;
            bg_car_plate_energy_ev_type = 2131231260;
            bg_car_plate_energy_fuel_type = 2131231261;
            bg_car_plate_energy_type_split_line = 2131231262;
            bg_card_common = 2131231263;
            bg_card_common2 = 2131231264;
            bg_card_pip = 2131231265;
            bg_cb_user_login = 2131231267;
            bg_charging_station_selector = 2131231285;
            bg_charging_station_sub_bottom_select_layer_list = 2131231286;
            bg_charging_station_sub_bottom_selector = 2131231287;
            bg_charging_station_sub_bottom_unselect_shape = 2131231288;
            bg_charging_station_sub_center_select_layer_list = 2131231289;
            bg_charging_station_sub_center_selector = 2131231290;
            bg_charging_station_sub_center_unselect_shape = 2131231291;
            bg_charging_station_sub_top_select_layer_list = 2131231292;
            bg_charging_station_sub_top_selector = 2131231293;
            bg_charging_station_sub_top_unselect_shape = 2131231294;
            bg_circle_turn_lane = 2131231295;
            bg_common_qrcode_round_rectangle = 2131231306;
            bg_container_first_card = 2131231312;
            bg_container_parking_num_danger_view_card = 2131231313;
            bg_container_parking_num_enough_view_card = 2131231314;
            bg_container_parking_num_warn_view_card = 2131231315;
            bg_container_parking_view_card = 2131231316;
            bg_container_port_one_route_list_selected = 2131231317;
            bg_container_port_route_list = 2131231318;
            bg_container_quick_charging_view_card = 2131231319;
            bg_container_route_interval_preference = 2131231320;
            bg_container_second_card = 2131231321;
            bg_container_second_card_select = 2131231322;
            bg_container_second_card_unselect = 2131231323;
            bg_container_slow_charging_view_card = 2131231324;
            bg_container_super_charging_view_card = 2131231325;
            bg_content_container = 2131231326;
            bg_detail_label_text = 2131231332;
            bg_dialog_accent_btn = 2131231333;
            bg_dialog_fade_btn = 2131231334;
            bg_dialog_warning_btn = 2131231335;
            bg_eagle_eye_with_image = 2131231337;
            bg_entry_recommend = 2131231344;
            bg_entry_recommend2 = 2131231345;
            bg_favorites_container_tab_group = 2131231363;
            bg_first_card_common = 2131231366;
            bg_fragment_receive_location_share_list_card = 2131231367;
            bg_fragment_receive_location_share_list_tab_card = 2131231368;
            bg_group_round_search = 2131231373;
            bg_highway_energy_info = 2131231387;
            bg_inner_shadow = 2131231396;
            bg_keyboard_car_palte = 2131231400;
            bg_keyboard_item = 2131231401;
            bg_lane_level_guide_tips = 2131231402;
            bg_lane_level_warning_tips = 2131231403;
            bg_limit_policy_container_card = 2131231407;
            bg_line_h = 2131231408;
            bg_line_v = 2131231409;
            bg_list_label = 2131231411;
            bg_list_label_text = 2131231412;
            bg_loading_split_line = 2131231413;
            bg_loading_toast = 2131231414;
            bg_marker_along_search_fast_near_lb = 2131231423;
            bg_marker_along_search_fast_near_lt = 2131231424;
            bg_marker_along_search_fast_near_rb = 2131231425;
            bg_marker_along_search_fast_near_rt = 2131231426;
            bg_marker_along_search_general_lb = 2131231427;
            bg_marker_along_search_general_lt = 2131231428;
            bg_marker_along_search_general_rb = 2131231429;
            bg_marker_along_search_general_rt = 2131231430;
            bg_marker_index_chargestation = 2131231431;
            bg_marker_index_food = 2131231432;
            bg_marker_index_gas_service_repair = 2131231433;
            bg_marker_index_hospital = 2131231434;
            bg_marker_index_hotel = 2131231435;
            bg_marker_index_toliet = 2131231436;
            bg_nettest_dns = 2131231474;
            bg_nettest_get = 2131231475;
            bg_nettest_info = 2131231476;
            bg_nettest_start = 2131231477;
            bg_number_search_marker = 2131231482;
            bg_park_walk_time_label = 2131231498;
            bg_pip_tip = 2131231501;
            bg_rec_loc_from_wechat_clear = 2131231509;
            bg_refresh = 2131231511;
            bg_round_search = 2131231542;
            bg_round_search_selected = 2131231543;
            bg_route_list_item_selected = 2131231553;
            bg_search_marker_middle = 2131231600;
            bg_select_chargestation = 2131231609;
            bg_select_company = 2131231610;
            bg_select_favorite = 2131231611;
            bg_select_food = 2131231612;
            bg_select_gas_service_repair = 2131231613;
            bg_select_home = 2131231614;
            bg_select_hospital = 2131231615;
            bg_select_hotel = 2131231616;
            bg_select_scenary = 2131231617;
            bg_select_toliet = 2131231618;
            bg_small_map_view_container = 2131231630;
            bg_streamer_turn_lane_left = 2131231635;
            bg_streamer_turn_lane_right = 2131231636;
            bg_track_route_card = 2131231638;
            bg_track_route_scroll_text = 2131231639;
            bg_traffic_event_media = 2131231640;
            bg_two_btn_dialog_vertical = 2131231646;
            bg_user_center_content_card = 2131231648;
            bg_user_center_user_head = 2131231650;
            bg_user_fb_container_second_card = 2131231651;
            bg_viapoint_index = 2131231658;
            bg_wechat_link_guide_step_container = 2131231663;
            bg_wechat_link_guide_tv = 2131231664;
            btn_charge_route_round_rectangle_bg = 2131231678;
            btn_checkbox_checked_mtrl = 2131231679;
            btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231680;
            btn_checkbox_unchecked_mtrl = 2131231681;
            btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231682;
            btn_highligh_bg = 2131231687;
            btn_minor_bg = 2131231688;
            btn_multiple_bg = 2131231689;
            btn_multiple_highlight_bg = 2131231690;
            btn_pale_bg = 2131231691;
            btn_radio_off_mtrl = 2131231692;
            btn_radio_off_to_on_mtrl_animation = 2131231693;
            btn_radio_on_mtrl = 2131231694;
            btn_radio_on_to_off_mtrl_animation = 2131231695;
            btn_round_rectangle_bg = 2131231696;
            btn_seekbar_progress_bg = 2131231697;
            btn_seekbar_thumb_bg = 2131231698;
            btn_seekbar_thumb_bg_fast_charge = 2131231699;
            btn_sv_track_bg = 2131231700;
            card_pre_pay_qr_code_container = 2131231709;
            chargestation_pock_marker = 2131231710;
            checkbox_style = 2131231711;
            close_bg = 2131231712;
            cloudres_dialog_button = 2131231713;
            cloudres_dialog_button_day = 2131231714;
            cloudres_dialog_shape = 2131231715;
            cloudres_dialog_shape_day = 2131231716;
            common_bg_confirm_dialog = 2131231718;
            common_choose_hook = 2131231719;
            common_dot_setting = 2131231720;
            common_gradient_divider_line = 2131231721;
            common_gradient_divider_line_vertical = 2131231722;
            common_shape_cicle_dot_green = 2131231723;
            common_shape_cicle_dot_red = 2131231724;
            companion_bubble_day_better_left_bottom = 2131231725;
            companion_bubble_day_better_left_top = 2131231726;
            companion_bubble_day_better_right_bottom = 2131231727;
            companion_bubble_day_better_right_top = 2131231728;
            companion_bubble_day_better_right_top_force = 2131231729;
            companion_bubble_night_better_left_bottom = 2131231730;
            companion_bubble_night_better_left_top = 2131231731;
            companion_bubble_night_better_right_bottom = 2131231732;
            companion_bubble_night_better_right_top = 2131231733;
            companion_bubble_night_better_right_top_froce = 2131231734;
            companion_longsolid_force = 2131231735;
            compass_direction_circle = 2131231737;
            compass_direction_circle_disable = 2131231738;
            compass_direction_east = 2131231739;
            compass_direction_north = 2131231742;
            compass_direction_over_speed = 2131231743;
            compass_direction_south = 2131231746;
            compass_direction_west = 2131231749;
            design_fab_background = 2131231759;
            design_ic_visibility = 2131231760;
            design_ic_visibility_off = 2131231761;
            design_password_eye = 2131231762;
            design_snackbar_background = 2131231763;
            dest_eta_backgroud_day = 2131231764;
            dest_eta_backgroud_night = 2131231765;
            divider = 2131231768;
            food_milktea_pock_marker = 2131231831;
            gas_service_repair_pock_marker = 2131231845;
            girl_avatar = 2131231846;
            green = 2131231847;
            hospital_pock_marker = 2131231860;
            hotel_convenience_pock_marker = 2131231861;
            ic_acc_max = 2131231862;
            ic_account_agree = 2131231863;
            ic_account_back = 2131231864;
            ic_account_back_day = 2131231865;
            ic_account_close_dialog = 2131231866;
            ic_account_close_dialog_day = 2131231867;
            ic_account_disagree = 2131231868;
            ic_account_disagree_day = 2131231869;
            ic_account_disclaimer_close = 2131231870;
            ic_account_disclaimer_close_day = 2131231871;
            ic_account_loading = 2131231872;
            ic_account_loading_big = 2131231873;
            ic_account_lock = 2131231874;
            ic_account_qrcode_refresh = 2131231875;
            ic_account_scan_qrcore_success = 2131231876;
            ic_account_scan_qrcore_success_day = 2131231877;
            ic_account_title_bar_refresh = 2131231878;
            ic_account_title_bar_refresh_day = 2131231879;
            ic_add_viapoint_selector = 2131231880;
            ic_arrow_down_line_search_pull = 2131231912;
            ic_attention = 2131231915;
            ic_avoid_car_left = 2131231916;
            ic_avoid_car_right = 2131231917;
            ic_bg_round = 2131231923;
            ic_bg_round_left_bottom_mapsdk = 2131231924;
            ic_bg_round_left_top = 2131231925;
            ic_bg_round_left_top_mapsdk = 2131231926;
            ic_bg_round_left_top_night = 2131231927;
            ic_bg_round_mapsdk = 2131231928;
            ic_bg_round_night = 2131231929;
            ic_bg_round_right_bottom_mapsdk = 2131231930;
            ic_bg_round_right_top = 2131231931;
            ic_bg_round_right_top_mapsdk = 2131231932;
            ic_bg_round_right_top_night = 2131231933;
            ic_border_head_image = 2131231937;
            ic_border_head_image_v2 = 2131231938;
            ic_check_agreement = 2131231952;
            ic_check_circle_24 = 2131231953;
            ic_clock_black_24dp = 2131231954;
            ic_close_dialog = 2131231958;
            ic_close_dialog_day = 2131231959;
            ic_comm_48_checkboxes_selected_1920_day = 2131231960;
            ic_comm_48_checkboxes_selected_1920_night = 2131231961;
            ic_comm_48_download_night = 2131231962;
            ic_comm_48_stop_day = 2131231963;
            ic_comm_48_stop_night = 2131231964;
            ic_comm_72_navi_del_day = 2131231965;
            ic_comm_72_navi_del_night = 2131231966;
            ic_comm_72_navi_home_day = 2131231967;
            ic_comm_72_play_night = 2131231968;
            ic_common_add = 2131231970;
            ic_common_add_line = 2131231971;
            ic_common_add_line_disable = 2131231972;
            ic_common_add_line_minor = 2131231973;
            ic_common_add_line_white = 2131231974;
            ic_common_add_solid = 2131231975;
            ic_common_add_white = 2131231976;
            ic_common_add_white_32 = 2131231977;
            ic_common_along_search = 2131231978;
            ic_common_arrow_down_line = 2131231980;
            ic_common_arrow_enter_line = 2131231987;
            ic_common_arrow_enter_line30 = 2131231988;
            ic_common_arrow_enter_line_highlight = 2131231989;
            ic_common_arrow_up_line = 2131231991;
            ic_common_back = 2131231994;
            ic_common_back_line = 2131231995;
            ic_common_bank = 2131231996;
            ic_common_charge_station_category = 2131231998;
            ic_common_charge_station_warning = 2131231999;
            ic_common_chargespots_line = 2131232003;
            ic_common_chargespots_solid = 2131232004;
            ic_common_check_white_32 = 2131232005;
            ic_common_close_auxiliary = 2131232009;
            ic_common_close_line = 2131232011;
            ic_common_company = 2131232012;
            ic_common_day_night_line = 2131232013;
            ic_common_day_night_solid = 2131232014;
            ic_common_dec_line = 2131232015;
            ic_common_delete = 2131232017;
            ic_common_delete_line = 2131232019;
            ic_common_delete_reserve_white = 2131232020;
            ic_common_dest_point = 2131232021;
            ic_common_edit = 2131232023;
            ic_common_edit_gray = 2131232024;
            ic_common_edit_line = 2131232025;
            ic_common_fabulous = 2131232027;
            ic_common_fabulous_line = 2131232028;
            ic_common_fabulous_selected = 2131232029;
            ic_common_food = 2131232030;
            ic_common_gas = 2131232032;
            ic_common_group_share = 2131232033;
            ic_common_highway_fast_charge = 2131232035;
            ic_common_highway_no_energy_service = 2131232036;
            ic_common_highway_slow_charge = 2131232037;
            ic_common_highway_super_charge = 2131232038;
            ic_common_home = 2131232039;
            ic_common_hotel = 2131232040;
            ic_common_info_line = 2131232042;
            ic_common_info_minor = 2131232043;
            ic_common_info_solid2 = 2131232044;
            ic_common_layer_line = 2131232045;
            ic_common_loading = 2131232046;
            ic_common_loading_100 = 2131232047;
            ic_common_map_line = 2131232048;
            ic_common_map_solid = 2131232049;
            ic_common_market = 2131232050;
            ic_common_moon_line = 2131232051;
            ic_common_moon_solid = 2131232052;
            ic_common_moretools_line = 2131232054;
            ic_common_navigation_line = 2131232055;
            ic_common_parkade = 2131232060;
            ic_common_parking = 2131232061;
            ic_common_pause = 2131232062;
            ic_common_pause_solid_blue = 2131232063;
            ic_common_place = 2131232064;
            ic_common_place_line = 2131232065;
            ic_common_place_solid = 2131232066;
            ic_common_place_solid_24 = 2131232067;
            ic_common_play = 2131232068;
            ic_common_play_solid_blue = 2131232069;
            ic_common_preference_setting_selected = 2131232070;
            ic_common_quick_charge = 2131232072;
            ic_common_refresh_line = 2131232073;
            ic_common_repair = 2131232074;
            ic_common_route_solid = 2131232075;
            ic_common_route_solid_white = 2131232076;
            ic_common_search_line = 2131232079;
            ic_common_service = 2131232080;
            ic_common_setting_line = 2131232081;
            ic_common_signal_lamp = 2131232082;
            ic_common_slow_charge = 2131232083;
            ic_common_sound_line = 2131232084;
            ic_common_sound_solid = 2131232085;
            ic_common_star_line = 2131232086;
            ic_common_star_solid = 2131232087;
            ic_common_store = 2131232088;
            ic_common_sun_line = 2131232089;
            ic_common_sun_selected = 2131232090;
            ic_common_sun_solid = 2131232091;
            ic_common_tea_milk = 2131232093;
            ic_common_uploading = 2131232095;
            ic_common_via_point = 2131232096;
            ic_common_warning = 2131232097;
            ic_common_wc = 2131232099;
            ic_control_steering_wheel = 2131232101;
            ic_default = 2131232103;
            ic_default_avatar = 2131232104;
            ic_explain_bubble_charge = 2131232123;
            ic_explain_bubble_closed_road = 2131232124;
            ic_explain_bubble_freey_road = 2131232126;
            ic_explain_bubble_hard_road = 2131232127;
            ic_explain_bubble_many_trucks = 2131232130;
            ic_explain_bubble_menjin = 2131232131;
            ic_explain_bubble_mountain_road = 2131232132;
            ic_explain_bubble_smooth = 2131232133;
            ic_explain_bubble_unable_avoid_no_entry = 2131232134;
            ic_explain_bubble_unable_avoid_turn_left = 2131232135;
            ic_explain_bubble_unable_avoid_turn_right = 2131232136;
            ic_explain_bubble_unable_avoid_turn_round = 2131232137;
            ic_explain_bubble_unable_avoid_turn_straight = 2131232138;
            ic_explain_bubble_warning = 2131232140;
            ic_keyboard_black_24dp = 2131232176;
            ic_launcher = 2131232177;
            ic_launcher_background = 2131232178;
            ic_limit_day_en = 2131232189;
            ic_limit_day_zh = 2131232190;
            ic_limit_night_en = 2131232191;
            ic_limit_night_zh = 2131232192;
            ic_list_label = 2131232193;
            ic_marker_navi_btn = 2131232208;
            ic_marker_star = 2131232209;
            ic_mtrl_checked_circle = 2131232259;
            ic_mtrl_chip_checked_black = 2131232260;
            ic_mtrl_chip_checked_circle = 2131232261;
            ic_mtrl_chip_close_circle = 2131232262;
            ic_navi_2d = 2131232263;
            ic_navi_2d_north = 2131232264;
            ic_navi_3d = 2131232265;
            ic_navi_exit = 2131232357;
            ic_navi_nearby_search_center_poi_marker = 2131232365;
            ic_navi_recommendation_park_selected_marker_1 = 2131232431;
            ic_navi_recommendation_park_selected_marker_2 = 2131232432;
            ic_navi_recommendation_park_selected_marker_3 = 2131232433;
            ic_nettest_state = 2131232450;
            ic_news = 2131232452;
            ic_noa_enable = 2131232455;
            ic_noa_opened = 2131232460;
            ic_noa_warndown = 2131232465;
            ic_noa_warning = 2131232466;
            ic_poi_type_indicator = 2131232494;
            ic_poi_type_indicator_airport = 2131232495;
            ic_poi_type_indicator_blue = 2131232496;
            ic_poi_type_indicator_charge = 2131232497;
            ic_poi_type_indicator_entry = 2131232498;
            ic_poi_type_indicator_hospital = 2131232499;
            ic_poi_type_indicator_park = 2131232500;
            ic_poi_type_indicator_scenery = 2131232501;
            ic_poi_type_indicator_ticketing = 2131232502;
            ic_poi_type_indicator_train = 2131232503;
            ic_preference_setting = 2131232505;
            ic_qrcode_error_bg = 2131232506;
            ic_qrcore_mask = 2131232507;
            ic_receive_route = 2131232518;
            ic_recommend = 2131232519;
            ic_recommend_en = 2131232521;
            ic_recommend_route = 2131232528;
            ic_recommend_zh_tw = 2131232531;
            ic_rmb = 2131232534;
            ic_route_drag_anchor = 2131232538;
            ic_route_money = 2131232568;
            ic_route_no_history = 2131232569;
            ic_select_marker_add = 2131232680;
            ic_select_marker_reduce = 2131232681;
            ic_service_guojiadianwang = 2131232685;
            ic_service_kuaidian = 2131232686;
            ic_service_lixiang = 2131232687;
            ic_service_nanfangdianwang = 2131232688;
            ic_service_telaidian = 2131232694;
            ic_service_weilai = 2131232696;
            ic_service_xiaojuchongdian = 2131232697;
            ic_service_xindiantu = 2131232698;
            ic_service_xingxingchongdian = 2131232699;
            ic_service_yunkuaichong = 2131232700;
            ic_setting_moon_line = 2131232705;
            ic_slow_down = 2131232715;
            ic_speedtest_bg_day_force = 2131232776;
            ic_speedtest_bg_day_left_top = 2131232777;
            ic_speedtest_bg_day_right_top = 2131232778;
            ic_speedtest_bg_night_force = 2131232779;
            ic_speedtest_bg_night_left_top = 2131232780;
            ic_speedtest_bg_night_right_top = 2131232781;
            ic_speedtest_circle_day = 2131232782;
            ic_speedtest_circle_night = 2131232783;
            ic_status_wifi_x_account = 2131232796;
            ic_status_wifi_x_account_day = 2131232797;
            ic_sub_poi_marker_airport = 2131232798;
            ic_sub_poi_marker_blue = 2131232799;
            ic_sub_poi_marker_charge = 2131232800;
            ic_sub_poi_marker_default = 2131232801;
            ic_sub_poi_marker_entry = 2131232802;
            ic_sub_poi_marker_hospital = 2131232803;
            ic_sub_poi_marker_parking = 2131232804;
            ic_sub_poi_marker_scenery = 2131232805;
            ic_sub_poi_marker_ticketing = 2131232806;
            ic_sub_poi_marker_train = 2131232807;
            ic_svg_wechat_done = 2131232808;
            ic_svg_wechat_error_yellow = 2131232809;
            ic_svg_wechat_phone = 2131232810;
            ic_svg_wechat_phone_day = 2131232811;
            ic_switch_account = 2131232812;
            ic_switch_account_day = 2131232813;
            ic_traffic_light = 2131232827;
            ic_turn_left = 2131232839;
            ic_turn_right = 2131232840;
            ic_user_fb_checked = 2131232847;
            ic_user_head = 2131232851;
            ic_via_add = 2131232854;
            ic_via_route = 2131232863;
            ic_wechat_loading = 2131232954;
            icon_arnai = 2131232958;
            icon_check_box_selected = 2131232963;
            icon_check_box_unselect = 2131232965;
            icon_close = 2131232966;
            icon_company_marker = 2131232967;
            icon_destination = 2131232970;
            icon_exp_accident = 2131232972;
            icon_exp_activity = 2131232973;
            icon_exp_announcement = 2131232974;
            icon_exp_bad_weather = 2131232975;
            icon_exp_close = 2131232976;
            icon_exp_construction = 2131232977;
            icon_exp_control = 2131232978;
            icon_exp_disaster = 2131232979;
            icon_exp_inspect = 2131232980;
            icon_exp_jam = 2131232981;
            icon_exp_mountain_road = 2131232982;
            icon_exp_narrow = 2131232983;
            icon_exp_obstacle = 2131232984;
            icon_exp_ponding = 2131232985;
            icon_exp_to_alleviate = 2131232986;
            icon_exp_to_clearup = 2131232987;
            icon_exp_truck = 2131232988;
            icon_favorite_marker = 2131232990;
            icon_home_marker = 2131233000;
            icon_mobile_group_meet_notice = 2131233008;
            icon_mobile_road_trip_notice = 2131233009;
            icon_mobile_route_notice = 2131233010;
            icon_no_history = 2131233014;
            icon_no_straight = 2131233016;
            icon_no_turn_left = 2131233017;
            icon_no_turn_right = 2131233018;
            icon_no_turn_round = 2131233019;
            icon_park_bays_selected = 2131233020;
            icon_park_p = 2131233021;
            icon_poi_marker = 2131233022;
            icon_poi_type_indicator_company = 2131233023;
            icon_poi_type_indicator_favorite = 2131233025;
            icon_poi_type_indicator_home = 2131233026;
            icon_refresh = 2131233029;
            icon_route_preference = 2131233041;
            icon_route_share = 2131233042;
            icon_select_marker = 2131233045;
            icon_select_point_marker = 2131233046;
            icon_setting = 2131233047;
            icon_start = 2131233054;
            icon_wechat_link_notice = 2131233061;
            img_no_network_guide_placeholder = 2131233065;
            img_no_results = 2131233066;
            item_user_fb_list_tap_bar = 2131233079;
            left_green = 2131233098;
            left_red = 2131233099;
            left_white = 2131233100;
            left_yellow = 2131233101;
            light_green = 2131233107;
            light_red = 2131233108;
            light_wait_left_bottom = 2131233109;
            light_wait_left_top = 2131233110;
            light_wait_right_bottom = 2131233111;
            light_wait_right_top = 2131233112;
            light_yellow = 2131233113;
            list_gradient_view_bg = 2131233114;
            loading = 2131233115;
            loading_big_night_0 = 2131233116;
            loading_big_night_1 = 2131233117;
            loading_big_night_2 = 2131233118;
            loading_big_night_3 = 2131233119;
            loading_big_night_4 = 2131233120;
            loading_big_night_5 = 2131233121;
            loading_big_night_6 = 2131233122;
            loading_big_night_7 = 2131233123;
            loading_small_night_0 = 2131233124;
            loading_small_night_1 = 2131233125;
            loading_small_night_2 = 2131233126;
            loading_small_night_3 = 2131233127;
            loading_small_night_4 = 2131233128;
            loading_small_night_5 = 2131233129;
            loading_small_night_6 = 2131233130;
            loading_small_night_7 = 2131233131;
            long_solid_bubble_common_left_bottom = 2131233136;
            long_solid_bubble_common_left_top = 2131233137;
            long_solid_bubble_common_right_bottom = 2131233138;
            long_solid_bubble_common_right_top = 2131233139;
            map_route_guide_ic_road_condition_pos = 2131233690;
            material_cursor_drawable = 2131233717;
            material_ic_calendar_black_24dp = 2131233718;
            material_ic_clear_black_24dp = 2131233719;
            material_ic_edit_black_24dp = 2131233720;
            material_ic_keyboard_arrow_left_black_24dp = 2131233721;
            material_ic_keyboard_arrow_next_black_24dp = 2131233722;
            material_ic_keyboard_arrow_previous_black_24dp = 2131233723;
            material_ic_keyboard_arrow_right_black_24dp = 2131233724;
            material_ic_menu_arrow_down_black_24dp = 2131233725;
            material_ic_menu_arrow_up_black_24dp = 2131233726;
            men_avatar = 2131233727;
            mtrl_dialog_background = 2131233729;
            mtrl_dropdown_arrow = 2131233730;
            mtrl_ic_arrow_drop_down = 2131233731;
            mtrl_ic_arrow_drop_up = 2131233732;
            mtrl_ic_cancel = 2131233733;
            mtrl_ic_error = 2131233734;
            mtrl_navigation_bar_item_background = 2131233735;
            mtrl_popupmenu_background = 2131233736;
            mtrl_popupmenu_background_dark = 2131233737;
            mtrl_tabs_default_indicator = 2131233738;
            name_bubble_day_left_bottom = 2131233750;
            name_bubble_day_left_top = 2131233751;
            name_bubble_day_right_bottom = 2131233752;
            name_bubble_day_right_top = 2131233753;
            name_bubble_night_left_bottom = 2131233754;
            name_bubble_night_left_top = 2131233755;
            name_bubble_night_right_bottom = 2131233756;
            name_bubble_night_right_top = 2131233757;
            navigation_empty_icon = 2131233834;
            nettest_down = 2131233835;
            nettest_up = 2131233836;
            notification_action_background = 2131233838;
            notification_bg = 2131233839;
            notification_bg_low = 2131233840;
            notification_bg_low_normal = 2131233841;
            notification_bg_low_pressed = 2131233842;
            notification_bg_normal = 2131233843;
            notification_bg_normal_pressed = 2131233844;
            notification_icon_background = 2131233845;
            notification_template_icon_bg = 2131233846;
            notification_template_icon_low_bg = 2131233847;
            notification_tile_bg = 2131233848;
            notify_panel_notification_icon_bg = 2131233849;
            parker_selected_with_tips = 2131233850;
            play = 2131233854;
            pre_pay_qr_code_container = 2131233860;
            right_green = 2131233949;
            right_red = 2131233950;
            right_white = 2131233951;
            right_yellow = 2131233952;
            road_trip_detail_null = 2131233954;
            round = 2131233956;
            route_accident_background = 2131233957;
            route_list_end_node_bg_unselected = 2131233968;
            safe_warning_accident = 2131233976;
            safe_warning_animation = 2131233977;
            safe_warning_pedestrian = 2131233982;
            safe_warning_slow = 2131233983;
            scrollbar_setting_blue = 2131233985;
            search_edittext_cursor = 2131233987;
            search_result_item_selected_bg = 2131233989;
            setting_tts_theme_default_bg = 2131234025;
            setting_tts_theme_default_voice = 2131234026;
            setting_widget_switchview_selector = 2131234028;
            setting_widget_switchview_thumb_bg = 2131234029;
            skin_bg_acc = 2131234030;
            skin_bg_btn_agree = 2131234032;
            skin_bg_btn_cancel = 2131234033;
            skin_bg_btn_delete = 2131234034;
            skin_bg_btn_level_1 = 2131234035;
            skin_bg_btn_level_2 = 2131234036;
            skin_bg_btn_level_2_2 = 2131234037;
            skin_bg_card_common = 2131234049;
            skin_bg_card_common_no_round_corner = 2131234050;
            skin_bg_common_button_no_round = 2131234062;
            skin_bg_dialog_common = 2131234067;
            skin_bg_et_add_via_bg = 2131234068;
            skin_bg_noa_enable = 2131234084;
            skin_bg_route_pref_btn_selected = 2131234108;
            skin_bg_tv_suggest_item_num = 2131234114;
            skin_exit_distance_progressbar = 2131234118;
            skin_ic_refresh = 2131234125;
            skin_icon_close = 2131234128;
            skin_icon_delete = 2131234129;
            skin_icon_park_charge_station = 2131234137;
            skin_rec_park_card = 2131234165;
            straight_green = 2131234193;
            straight_red = 2131234194;
            straight_white = 2131234195;
            straight_yellow = 2131234196;
            test_custom_background = 2131234197;
            toilet_bank_pock_marker = 2131234213;
            tooltip_frame_dark = 2131234214;
            tooltip_frame_light = 2131234215;
            traffic_bubble_light_day = 2131234216;
            traffic_bubble_light_night = 2131234217;
            underpark_out_icon = 2131234234;
            user_icon_refresh = 2131234309;
            uturn_green = 2131234314;
            uturn_red = 2131234315;
            uturn_white = 2131234316;
            uturn_yellow = 2131234317;
            volume_item_unselect_bg = 2131234347;
            wait_light = 2131234348;
            wait_light_over = 2131234349;
            women_avatar = 2131234350;
            yaw_navi_icon_1 = 2131234352;
            yaw_navi_icon_10 = 2131234353;
            yaw_navi_icon_1001 = 2131234354;
            yaw_navi_icon_11 = 2131234355;
            yaw_navi_icon_12 = 2131234356;
            yaw_navi_icon_13 = 2131234357;
            yaw_navi_icon_14 = 2131234358;
            yaw_navi_icon_15 = 2131234359;
            yaw_navi_icon_16 = 2131234360;
            yaw_navi_icon_17 = 2131234361;
            yaw_navi_icon_18 = 2131234362;
            yaw_navi_icon_2 = 2131234363;
            yaw_navi_icon_20 = 2131234364;
            yaw_navi_icon_21 = 2131234365;
            yaw_navi_icon_22 = 2131234366;
            yaw_navi_icon_23 = 2131234367;
            yaw_navi_icon_24 = 2131234368;
            yaw_navi_icon_25 = 2131234369;
            yaw_navi_icon_26 = 2131234370;
            yaw_navi_icon_27 = 2131234371;
            yaw_navi_icon_28 = 2131234372;
            yaw_navi_icon_3 = 2131234373;
            yaw_navi_icon_30 = 2131234374;
            yaw_navi_icon_31 = 2131234375;
            yaw_navi_icon_32 = 2131234376;
            yaw_navi_icon_33 = 2131234377;
            yaw_navi_icon_34 = 2131234378;
            yaw_navi_icon_35 = 2131234379;
            yaw_navi_icon_36 = 2131234380;
            yaw_navi_icon_37 = 2131234381;
            yaw_navi_icon_38 = 2131234382;
            yaw_navi_icon_4 = 2131234383;
            yaw_navi_icon_40 = 2131234384;
            yaw_navi_icon_41 = 2131234385;
            yaw_navi_icon_42 = 2131234386;
            yaw_navi_icon_43 = 2131234387;
            yaw_navi_icon_44 = 2131234388;
            yaw_navi_icon_45 = 2131234389;
            yaw_navi_icon_46 = 2131234390;
            yaw_navi_icon_47 = 2131234391;
            yaw_navi_icon_48 = 2131234392;
            yaw_navi_icon_5 = 2131234393;
            yaw_navi_icon_51 = 2131234394;
            yaw_navi_icon_52 = 2131234395;
            yaw_navi_icon_53 = 2131234396;
            yaw_navi_icon_54 = 2131234397;
            yaw_navi_icon_55 = 2131234398;
            yaw_navi_icon_56 = 2131234399;
            yaw_navi_icon_57 = 2131234400;
            yaw_navi_icon_58 = 2131234401;
            yaw_navi_icon_59 = 2131234402;
            yaw_navi_icon_6 = 2131234403;
            yaw_navi_icon_7 = 2131234404;
            yaw_navi_icon_8 = 2131234405;
            yaw_navi_icon_81 = 2131234406;
            yaw_navi_icon_82 = 2131234407;
            yaw_navi_icon_83 = 2131234408;
            yaw_navi_icon_84 = 2131234409;
            yaw_navi_icon_85 = 2131234410;
            yaw_navi_icon_86 = 2131234411;
            yaw_navi_icon_87 = 2131234412;
            yaw_navi_icon_88 = 2131234413;
            yaw_navi_icon_89 = 2131234414;
        }
    }

    /**
     * Static int ids for views, tags and layout values, one field per name, looked up by the Android
     * resource system. The class is final and has only a private constructor, so it is never
     * instantiated or extended. Each field is a compile-time constant, so Java copies its value into
     * every class that reads it. A value changed here does not reach callers built earlier until they
     * are rebuilt.
     */
    public static final class id {

        /**
         * Every id in this class shares the same upper 16 bits, and the lower bits differ per name.
         * Two names must never share a value, or a lookup for one would find the view or tag of the
         * other.
         */
        public static final int BOTTOM_END = 0x7f0a0001;
        public static final int BOTTOM_START = 0x7f0a0002;
        public static final int LOW_BATTERY_REMIND = 0x7f0a000e;
        /**
         * NONE and the lower-case none further down are separate fields with different values, because
         * Java names are case-sensitive. Passing one where the other is expected selects a different
         * resource.
         */
        public static final int NONE = 0x7f0a0013;
        public static final int NO_DEBUG = 0x7f0a0014;
        public static final int PREFERENCE_LOW = 0x7f0a0016;
        public static final int PREFERENCE_UP = 0x7f0a0017;
        public static final int REMAIN_BATTERY = 0x7f0a001a;
        public static final int SHOW_ALL = 0x7f0a001e;
        public static final int SHOW_PATH = 0x7f0a001f;
        public static final int SHOW_PROGRESS = 0x7f0a0020;
        public static final int TOP_END = 0x7f0a0024;
        public static final int TOP_START = 0x7f0a0025;
        /**
         * The values rise with the names in sorted order but skip numbers between some entries. Code
         * must not walk from one id to the next by adding one, since the value in between may belong
         * to no field here.
         */
        public static final int accelerate = 0x7f0a0033;
        public static final int accessibility_action_clickable_span = 0x7f0a0034;
        /**
         * These custom action ids are sorted as text, so 10 to 19 come before 2. Code that picks an
         * action by index has to map the index to the field by name, not by value order.
         */
        public static final int accessibility_custom_action_0 = 0x7f0a0035;
        public static final int accessibility_custom_action_1 = 0x7f0a0036;
        public static final int accessibility_custom_action_10 = 0x7f0a0037;
        public static final int accessibility_custom_action_11 = 0x7f0a0038;
        public static final int accessibility_custom_action_12 = 0x7f0a0039;
        public static final int accessibility_custom_action_13 = 0x7f0a003a;
        public static final int accessibility_custom_action_14 = 0x7f0a003b;
        public static final int accessibility_custom_action_15 = 0x7f0a003c;
        public static final int accessibility_custom_action_16 = 0x7f0a003d;
        public static final int accessibility_custom_action_17 = 0x7f0a003e;
        public static final int accessibility_custom_action_18 = 0x7f0a003f;
        public static final int accessibility_custom_action_19 = 0x7f0a0040;
        public static final int accessibility_custom_action_2 = 0x7f0a0041;
        public static final int accessibility_custom_action_20 = 0x7f0a0042;
        public static final int accessibility_custom_action_21 = 0x7f0a0043;
        public static final int accessibility_custom_action_22 = 0x7f0a0044;
        public static final int accessibility_custom_action_23 = 0x7f0a0045;
        public static final int accessibility_custom_action_24 = 0x7f0a0046;
        public static final int accessibility_custom_action_25 = 0x7f0a0047;
        public static final int accessibility_custom_action_26 = 0x7f0a0048;
        public static final int accessibility_custom_action_27 = 0x7f0a0049;
        public static final int accessibility_custom_action_28 = 0x7f0a004a;
        public static final int accessibility_custom_action_29 = 0x7f0a004b;
        public static final int accessibility_custom_action_3 = 0x7f0a004c;
        public static final int accessibility_custom_action_30 = 0x7f0a004d;
        public static final int accessibility_custom_action_31 = 0x7f0a004e;
        public static final int accessibility_custom_action_4 = 0x7f0a004f;
        public static final int accessibility_custom_action_5 = 0x7f0a0050;
        public static final int accessibility_custom_action_6 = 0x7f0a0051;
        public static final int accessibility_custom_action_7 = 0x7f0a0052;
        public static final int accessibility_custom_action_8 = 0x7f0a0053;
        public static final int accessibility_custom_action_9 = 0x7f0a0054;
        public static final int account_disclaimers = 0x7f0a0055;
        public static final int account_head_qrcode_container = 0x7f0a0056;
        public static final int account_loading = 0x7f0a0057;
        public static final int account_loading_container = 0x7f0a0058;
        public static final int account_loading_img_container = 0x7f0a0059;
        public static final int account_loading_tips = 0x7f0a005a;
        public static final int account_lock = 0x7f0a005b;
        public static final int account_lock_container = 0x7f0a005c;
        public static final int account_lock_tips = 0x7f0a005d;
        public static final int account_login_container = 0x7f0a005e;
        public static final int account_login_status_container = 0x7f0a005f;
        public static final int account_logout_btn = 0x7f0a0060;
        public static final int account_logout_container = 0x7f0a0061;
        public static final int account_qcore_refresh = 0x7f0a0062;
        public static final int account_state_loading = 0x7f0a0063;
        public static final int account_status_msg = 0x7f0a0064;
        public static final int account_status_tip = 0x7f0a0065;
        public static final int account_title_container = 0x7f0a0066;
        public static final int action0 = 0x7f0a0067;
        public static final int action1 = 0x7f0a0068;
        public static final int action2 = 0x7f0a0069;
        public static final int action_bar = 0x7f0a006d;
        public static final int action_bar_activity_content = 0x7f0a006e;
        public static final int action_bar_container = 0x7f0a006f;
        public static final int action_bar_root = 0x7f0a0070;
        public static final int action_bar_spinner = 0x7f0a0071;
        public static final int action_bar_subtitle = 0x7f0a0072;
        public static final int action_bar_title = 0x7f0a0073;
        public static final int action_container = 0x7f0a0074;
        public static final int action_context_bar = 0x7f0a0075;
        public static final int action_divider = 0x7f0a0076;
        public static final int action_image = 0x7f0a0077;
        public static final int action_menu_divider = 0x7f0a0078;
        public static final int action_menu_presenter = 0x7f0a0079;
        public static final int action_mode_bar = 0x7f0a007a;
        public static final int action_mode_bar_stub = 0x7f0a007b;
        public static final int action_mode_close_button = 0x7f0a007c;
        public static final int action_text = 0x7f0a007d;
        public static final int actions = 0x7f0a007e;
        public static final int activity_chooser_view_content = 0x7f0a0080;
        public static final int add = 0x7f0a0081;
        public static final int agree_qr_core_mask = 0x7f0a0086;
        public static final int alertTitle = 0x7f0a0088;
        public static final int aligned = 0x7f0a008a;
        public static final int all = 0x7f0a008b;
        public static final int animateToEnd = 0x7f0a0094;
        public static final int animateToStart = 0x7f0a0095;
        public static final int arc = 0x7f0a009e;
        public static final int asConfigured = 0x7f0a00a6;
        public static final int async = 0x7f0a00a9;
        public static final int auto = 0x7f0a00ab;
        public static final int autoComplete = 0x7f0a00ac;
        public static final int autoCompleteToEnd = 0x7f0a00ad;
        public static final int autoCompleteToStart = 0x7f0a00ae;
        public static final int back = 0x7f0a00b9;
        public static final int barrier = 0x7f0a00bc;
        public static final int baseline = 0x7f0a00c3;
        public static final int blocking = 0x7f0a00c9;
        public static final int bottom = 0x7f0a00cb;
        public static final int bounce = 0x7f0a00d4;
        public static final int bt_login = 0x7f0a00db;
        public static final int bt_record = 0x7f0a00dc;
        public static final int bt_retry = 0x7f0a00dd;
        public static final int btn_cancel = 0x7f0a00ec;
        public static final int btn_left = 0x7f0a010b;
        public static final int btn_ok = 0x7f0a012e;
        public static final int btn_right = 0x7f0a014b;
        public static final int btns_container = 0x7f0a017b;
        public static final int buttonPanel = 0x7f0a0181;
        public static final int camera_bubble_sharp_0 = 0x7f0a0186;
        public static final int camera_bubble_sharp_1 = 0x7f0a0187;
        public static final int camera_bubble_sharp_2 = 0x7f0a0188;
        public static final int camera_bubble_sharp_3 = 0x7f0a0189;
        public static final int camera_image_0 = 0x7f0a018c;
        public static final int camera_image_1 = 0x7f0a018d;
        public static final int camera_image_2 = 0x7f0a018e;
        public static final int cancel_action = 0x7f0a0192;
        public static final int cancel_button = 0x7f0a0193;
        public static final int car_camera_bubble_container = 0x7f0a0195;
        public static final int cb_check = 0x7f0a01c8;
        public static final int center = 0x7f0a01f6;
        public static final int chain = 0x7f0a01fc;
        public static final int chains = 0x7f0a01fd;
        public static final int channel_test_id = 0x7f0a01ff;
        public static final int checkbox = 0x7f0a0211;
        public static final int checked = 0x7f0a0212;
        public static final int chip = 0x7f0a0214;
        public static final int chip1 = 0x7f0a0215;
        public static final int chip2 = 0x7f0a0216;
        public static final int chip3 = 0x7f0a0217;
        public static final int chip_group = 0x7f0a0218;
        public static final int chronometer = 0x7f0a021a;
        public static final int circle = 0x7f0a021b;
        public static final int circle_center = 0x7f0a021c;
        public static final int cl_item = 0x7f0a026b;
        public static final int clear_text = 0x7f0a02e0;
        public static final int clockwise = 0x7f0a02e3;
        public static final int close_btn = 0x7f0a02e5;
        public static final int common_btn_iv = 0x7f0a02f3;
        public static final int common_btn_tv = 0x7f0a02f4;
        public static final int common_indicator_view = 0x7f0a02f5;
        public static final int common_recommend_card_back_iv = 0x7f0a02f6;
        public static final int common_recommend_card_btn_tv = 0x7f0a02f7;
        public static final int common_recommend_card_detail_title_tv = 0x7f0a02f8;
        public static final int common_recommend_card_detail_title_type = 0x7f0a02f9;
        public static final int common_recommend_card_qrcode = 0x7f0a02fa;
        public static final int common_recommend_card_tips_tv = 0x7f0a02fb;
        public static final int common_recommend_icon_iv = 0x7f0a02fc;
        public static final int common_recommend_title_tv = 0x7f0a02fd;
        public static final int common_vp2 = 0x7f0a02fe;
        public static final int confirm_button = 0x7f0a030a;
        public static final int container = 0x7f0a030d;
        public static final int content = 0x7f0a0313;
        public static final int contentPanel = 0x7f0a0315;
        public static final int content_msg = 0x7f0a031a;
        public static final int contiguous = 0x7f0a031d;
        public static final int coordinator = 0x7f0a0320;
        public static final int cos = 0x7f0a0321;
        public static final int counterclockwise = 0x7f0a0322;
        public static final int custom = 0x7f0a0329;
        public static final int customPanel = 0x7f0a032a;
        public static final int cut = 0x7f0a032d;
        public static final int date_picker_actions = 0x7f0a033a;
        public static final int decelerate = 0x7f0a033e;
        public static final int decelerateAndComplete = 0x7f0a033f;
        public static final int decor_content_parent = 0x7f0a0343;
        public static final int default_activity_button = 0x7f0a0347;
        public static final int deltaRelative = 0x7f0a034a;
        public static final int design_bottom_sheet = 0x7f0a034d;
        public static final int design_menu_item_action_area = 0x7f0a034e;
        public static final int design_menu_item_action_area_stub = 0x7f0a034f;
        public static final int design_menu_item_text = 0x7f0a0350;
        public static final int design_navigation_view = 0x7f0a0351;
        public static final int dialog_button = 0x7f0a0355;
        public static final int disclaimers_agree = 0x7f0a035d;
        public static final int disclaimers_back = 0x7f0a035e;
        public static final int disclaimers_container = 0x7f0a035f;
        public static final int disclaimers_loading = 0x7f0a0360;
        public static final int disclaimers_loading_container = 0x7f0a0361;
        public static final int disclaimers_loading_tips = 0x7f0a0362;
        public static final int disclaimers_refresh = 0x7f0a0363;
        public static final int disjoint = 0x7f0a0364;
        public static final int dragDown = 0x7f0a0392;
        public static final int dragEnd = 0x7f0a0393;
        public static final int dragLeft = 0x7f0a0394;
        public static final int dragRight = 0x7f0a0395;
        public static final int dragStart = 0x7f0a0396;
        public static final int dragUp = 0x7f0a0397;
        public static final int dropdown_menu = 0x7f0a039b;
        public static final int dynamic_distance = 0x7f0a039e;
        public static final int dynamic_light = 0x7f0a039f;
        public static final int dynamic_light_img = 0x7f0a03a0;
        public static final int dynamic_text = 0x7f0a03a1;
        public static final int easeIn = 0x7f0a03a3;
        public static final int easeInOut = 0x7f0a03a4;
        public static final int easeOut = 0x7f0a03a5;
        public static final int edit_query = 0x7f0a03b3;
        public static final int elastic = 0x7f0a040d;
        public static final int end = 0x7f0a0412;
        public static final int endToStart = 0x7f0a0413;
        public static final int end_padder = 0x7f0a0414;
        public static final int error_iv = 0x7f0a0426;
        public static final int error_ll = 0x7f0a0427;
        public static final int error_tv = 0x7f0a0429;
        public static final int expand_activities_button = 0x7f0a04ed;
        public static final int expanded_menu = 0x7f0a04f1;
        public static final int fade = 0x7f0a04f3;
        public static final int fill = 0x7f0a04ff;
        public static final int filled = 0x7f0a0502;
        public static final int fixed = 0x7f0a0516;
        public static final int fl_web_container = 0x7f0a0542;
        public static final int flip = 0x7f0a054c;
        public static final int floating = 0x7f0a054e;
        public static final int follow_time_tag_divider = 0x7f0a0557;
        public static final int forever = 0x7f0a055e;
        /**
         * Ids named with a tag suffix are keys for View.setTag(int, Object) rather than ids of views
         * in a layout. Android rejects tag keys that are not resource ids, which is why these keys
         * live in this class.
         */
        public static final int fragment_container_view_tag = 0x7f0a0564;
        public static final int frame_webview_content = 0x7f0a0567;
        public static final int ghost_view = 0x7f0a056e;
        public static final int ghost_view_holder = 0x7f0a056f;
        public static final int glide_custom_view_target_tag = 0x7f0a0580;
        public static final int gone = 0x7f0a0582;
        public static final int group_divider = 0x7f0a058d;
        public static final int guideline = 0x7f0a05bf;
        public static final int guideline_bottom = 0x7f0a05c1;
        public static final int guideline_close_left = 0x7f0a05c4;
        public static final int guideline_close_right = 0x7f0a05c5;
        public static final int guideline_left = 0x7f0a05c6;
        public static final int guideline_right = 0x7f0a05c9;
        public static final int guideline_rq_bottom = 0x7f0a05ca;
        public static final int guideline_rq_bottom_error = 0x7f0a05cb;
        public static final int guideline_rq_bottom_error_fresh = 0x7f0a05cc;
        public static final int guideline_rq_bottom_success = 0x7f0a05cd;
        public static final int guideline_rq_top = 0x7f0a05ce;
        public static final int guideline_rq_top_error = 0x7f0a05cf;
        public static final int guideline_rq_top_error_fresh = 0x7f0a05d0;
        public static final int guideline_rq_top_success = 0x7f0a05d1;
        public static final int guideline_text_top = 0x7f0a05d2;
        public static final int guideline_title_bottom = 0x7f0a05d3;
        public static final int guideline_title_top = 0x7f0a05d4;
        public static final int header_title = 0x7f0a05e0;
        public static final int home = 0x7f0a05e9;
        public static final int honorRequest = 0x7f0a05ed;
        public static final int ib_exit = 0x7f0a05f6;
        public static final int icon = 0x7f0a05fd;
        public static final int icon_group = 0x7f0a05fe;
        public static final int id_accident_img = 0x7f0a0604;
        public static final int id_accident_layout = 0x7f0a0605;
        public static final int id_accident_text = 0x7f0a0606;
        public static final int id_companion_bubble_second_layout = 0x7f0a060c;
        public static final int id_inter_spot_speed_camera_layout = 0x7f0a0611;
        public static final int id_inter_spot_speed_text_0 = 0x7f0a0612;
        public static final int id_inter_spot_speed_text_1 = 0x7f0a0613;
        public static final int id_inter_spot_speed_title_text = 0x7f0a0614;
        public static final int id_yaw_notice_back_img = 0x7f0a062a;
        public static final int id_yaw_notice_distance_text = 0x7f0a062b;
        public static final int id_yaw_notice_img = 0x7f0a062c;
        public static final int id_yaw_notice_left_layout = 0x7f0a062d;
        public static final int id_yaw_notice_tips_text = 0x7f0a062e;
        public static final int ignore = 0x7f0a0630;
        public static final int ignoreRequest = 0x7f0a0631;
        public static final int image = 0x7f0a0632;
        public static final int info = 0x7f0a0649;
        public static final int invisible = 0x7f0a0652;
        public static final int inward = 0x7f0a0653;
        public static final int italic = 0x7f0a0655;
        public static final int item_nettest_left = 0x7f0a0663;
        public static final int item_nettest_right = 0x7f0a0664;
        public static final int item_touch_helper_previous_elevation = 0x7f0a0667;
        public static final int iv = 0x7f0a0669;
        public static final int iv_applets = 0x7f0a067f;
        public static final int iv_arrow = 0x7f0a0680;
        public static final int iv_attention = 0x7f0a068b;
        public static final int iv_back = 0x7f0a068d;
        public static final int iv_bg_qrcode = 0x7f0a0691;
        public static final int iv_check = 0x7f0a06a2;
        public static final int iv_choose = 0x7f0a06a3;
        public static final int iv_default_user_head = 0x7f0a06b4;
        public static final int iv_difstatus = 0x7f0a06b7;
        public static final int iv_do = 0x7f0a06b8;
        public static final int iv_head = 0x7f0a06eb;
        public static final int iv_loading_big = 0x7f0a0711;
        public static final int iv_loading_small = 0x7f0a0713;
        public static final int iv_mid_tag = 0x7f0a0721;
        public static final int iv_phone_scan_success = 0x7f0a074e;
        public static final int iv_play = 0x7f0a0751;
        public static final int iv_qrcode_order = 0x7f0a075c;
        public static final int iv_title = 0x7f0a07b9;
        public static final int iv_wechat_pay_loading = 0x7f0a07d8;
        public static final int iv_wechat_pay_qr = 0x7f0a07d9;
        public static final int jumpToEnd = 0x7f0a07e3;
        public static final int jumpToStart = 0x7f0a07e4;
        public static final int labeled = 0x7f0a07f0;
        public static final int layout = 0x7f0a07fe;
        public static final int left = 0x7f0a080d;
        public static final int leftToRight = 0x7f0a080e;
        public static final int left_bottom = 0x7f0a080f;
        public static final int left_top = 0x7f0a0812;
        /**
         * line1 and line3 exist with no line2 in this class. Code that builds these names by counting
         * cannot assume every number in a run is present.
         */
        public static final int line1 = 0x7f0a0815;
        public static final int line3 = 0x7f0a0816;
        public static final int linear = 0x7f0a081f;
        public static final int listMode = 0x7f0a0825;
        public static final int list_item = 0x7f0a0826;
        public static final int ll_delete = 0x7f0a0856;
        public static final int ll_dest_eta = 0x7f0a0857;
        public static final int ll_dest_name = 0x7f0a0858;
        public static final int ll_dest_name2 = 0x7f0a0859;
        public static final int ll_left = 0x7f0a088c;
        public static final int ll_loading = 0x7f0a088d;
        public static final int ll_right = 0x7f0a08c2;
        public static final int lll3 = 0x7f0a08fc;
        public static final int loading_bg = 0x7f0a0904;
        public static final int loading_view = 0x7f0a0907;
        public static final int lock_view = 0x7f0a090f;
        public static final int login_root = 0x7f0a0918;
        public static final int masked = 0x7f0a0944;
        public static final int material_clock_display = 0x7f0a094c;
        public static final int material_clock_face = 0x7f0a094d;
        public static final int material_clock_hand = 0x7f0a094e;
        public static final int material_clock_period_am_button = 0x7f0a094f;
        public static final int material_clock_period_pm_button = 0x7f0a0950;
        public static final int material_clock_period_toggle = 0x7f0a0951;
        public static final int material_hour_text_input = 0x7f0a0952;
        public static final int material_hour_tv = 0x7f0a0953;
        public static final int material_label = 0x7f0a0954;
        public static final int material_minute_text_input = 0x7f0a0955;
        public static final int material_minute_tv = 0x7f0a0956;
        public static final int material_textinput_timepicker = 0x7f0a0957;
        public static final int material_timepicker_cancel_button = 0x7f0a0958;
        public static final int material_timepicker_container = 0x7f0a0959;
        public static final int material_timepicker_edit_text = 0x7f0a095a;
        public static final int material_timepicker_mode_button = 0x7f0a095b;
        public static final int material_timepicker_ok_button = 0x7f0a095c;
        public static final int material_timepicker_view = 0x7f0a095d;
        public static final int material_value_index = 0x7f0a095e;
        public static final int media_actions = 0x7f0a0964;
        public static final int message = 0x7f0a0971;
        public static final int middle = 0x7f0a0976;
        public static final int mini = 0x7f0a0984;
        public static final int mode_black_support_single = 0x7f0a098d;
        public static final int mode_single_color = 0x7f0a098e;
        public static final int mode_state_color = 0x7f0a098f;
        public static final int mode_statelist = 0x7f0a0990;
        public static final int month_grid = 0x7f0a0994;
        public static final int month_navigation_bar = 0x7f0a0995;
        public static final int month_navigation_fragment_toggle = 0x7f0a0996;
        public static final int month_navigation_next = 0x7f0a0997;
        public static final int month_navigation_previous = 0x7f0a0998;
        public static final int month_title = 0x7f0a0999;
        public static final int motion_base = 0x7f0a099c;
        public static final int mtrl_anchor_parent = 0x7f0a099f;
        public static final int mtrl_calendar_day_selector_frame = 0x7f0a09a0;
        public static final int mtrl_calendar_days_of_week = 0x7f0a09a1;
        public static final int mtrl_calendar_frame = 0x7f0a09a2;
        public static final int mtrl_calendar_main_pane = 0x7f0a09a3;
        public static final int mtrl_calendar_months = 0x7f0a09a4;
        public static final int mtrl_calendar_selection_frame = 0x7f0a09a5;
        public static final int mtrl_calendar_text_input_frame = 0x7f0a09a6;
        public static final int mtrl_calendar_year_selector_frame = 0x7f0a09a7;
        public static final int mtrl_card_checked_layer_id = 0x7f0a09a8;
        public static final int mtrl_child_content_container = 0x7f0a09a9;
        public static final int mtrl_internal_children_alpha_tag = 0x7f0a09aa;
        public static final int mtrl_motion_snapshot_view = 0x7f0a09ab;
        public static final int mtrl_picker_fullscreen = 0x7f0a09ac;
        public static final int mtrl_picker_header = 0x7f0a09ad;
        public static final int mtrl_picker_header_selection_text = 0x7f0a09ae;
        public static final int mtrl_picker_header_title_and_selection = 0x7f0a09af;
        public static final int mtrl_picker_header_toggle = 0x7f0a09b0;
        public static final int mtrl_picker_text_input_date = 0x7f0a09b1;
        public static final int mtrl_picker_text_input_range_end = 0x7f0a09b2;
        public static final int mtrl_picker_text_input_range_start = 0x7f0a09b3;
        public static final int mtrl_picker_title_text = 0x7f0a09b4;
        public static final int mtrl_view_tag_bottom_padding = 0x7f0a09b5;
        public static final int multiply = 0x7f0a09bd;
        public static final int navigation_bar_item_icon_view = 0x7f0a09dc;
        public static final int navigation_bar_item_labels_group = 0x7f0a09dd;
        public static final int navigation_bar_item_large_label_view = 0x7f0a09de;
        public static final int navigation_bar_item_small_label_view = 0x7f0a09df;
        public static final int navigation_header_container = 0x7f0a09e0;
        public static final int nettest_dns = 0x7f0a09e3;
        public static final int nettest_infoView = 0x7f0a09e4;
        public static final int nettest_listView = 0x7f0a09e5;
        public static final int nettest_start = 0x7f0a09e6;
        public static final int nettest_toolbar = 0x7f0a09e7;
        public static final int nettest_type = 0x7f0a09e8;
        public static final int next = 0x7f0a09f9;
        public static final int none = 0x7f0a0a02;
        public static final int normal = 0x7f0a0a06;
        public static final int notification_background = 0x7f0a0a09;
        public static final int notification_main_column = 0x7f0a0a0a;
        public static final int notification_main_column_container = 0x7f0a0a0b;
        public static final int off = 0x7f0a0a11;
        public static final int on = 0x7f0a0a18;
        public static final int outline = 0x7f0a0a22;
        public static final int outward = 0x7f0a0a23;
        public static final int packed = 0x7f0a0a26;
        public static final int parallax = 0x7f0a0a32;
        public static final int parent = 0x7f0a0a34;
        public static final int parentPanel = 0x7f0a0a35;
        public static final int parentRelative = 0x7f0a0a36;
        public static final int parent_matrix = 0x7f0a0a37;
        public static final int password_toggle = 0x7f0a0a44;
        public static final int path = 0x7f0a0a45;
        public static final int pathRelative = 0x7f0a0a46;
        public static final int percent = 0x7f0a0a58;
        public static final int pin = 0x7f0a0a5f;
        public static final int position = 0x7f0a0a7d;
        public static final int postLayout = 0x7f0a0a80;
        public static final int progress_circular = 0x7f0a0a8f;
        public static final int progress_horizontal = 0x7f0a0a90;
        public static final int qr_core_mask = 0x7f0a0a9c;
        public static final int qrcode_difstatus_title = 0x7f0a0a9e;
        public static final int qrcode_error_content = 0x7f0a0a9f;
        public static final int qrcode_error_title = 0x7f0a0aa0;
        public static final int qrcore = 0x7f0a0aa1;
        public static final int radio = 0x7f0a0aa6;
        public static final int recommend_card_content_layout = 0x7f0a0ad7;
        public static final int recommend_icon = 0x7f0a0adc;
        public static final int recommend_tag_text = 0x7f0a0ae9;
        public static final int rectangles = 0x7f0a0aec;
        public static final int report_drawn = 0x7f0a0af7;
        public static final int reverseSawtooth = 0x7f0a0b02;
        public static final int right = 0x7f0a0b26;
        public static final int rightToLeft = 0x7f0a0b27;
        public static final int right_bottom = 0x7f0a0b28;
        public static final int right_icon = 0x7f0a0b2b;
        public static final int right_side = 0x7f0a0b2c;
        public static final int right_top = 0x7f0a0b2e;
        public static final int rl_statement_view = 0x7f0a0b3c;
        public static final int road_condition_info_view = 0x7f0a0b3f;
        public static final int root = 0x7f0a0b42;
        public static final int rootContainerView = 0x7f0a0b43;
        public static final int root_common_btn_cl = 0x7f0a0b45;
        public static final int root_container_cl = 0x7f0a0b47;
        public static final int rootview = 0x7f0a0b4a;
        public static final int round = 0x7f0a0b4c;
        public static final int rounded = 0x7f0a0b50;
        /**
         * row_index_key is used as a key, and like the other keys it has to stay distinct from every
         * view id so stored values do not collide.
         */
        public static final int row_index_key = 0x7f0a0b5d;
        public static final int rsl_root = 0x7f0a0b66;
        public static final int rv = 0x7f0a0b6b;
        public static final int save_non_transition_alpha = 0x7f0a0bb7;
        public static final int save_overlay_view = 0x7f0a0bb8;
        public static final int sawtooth = 0x7f0a0bb9;
        public static final int scale = 0x7f0a0bbb;
        public static final int scan_result = 0x7f0a0bbd;
        public static final int scan_result_container = 0x7f0a0bbe;
        public static final int scan_result_img = 0x7f0a0bbf;
        public static final int scan_result_img_container = 0x7f0a0bc0;
        public static final int scan_result_tips = 0x7f0a0bc1;
        public static final int screen = 0x7f0a0bc6;
        public static final int scrollIndicatorDown = 0x7f0a0bca;
        public static final int scrollIndicatorUp = 0x7f0a0bcb;
        public static final int scrollView = 0x7f0a0bcc;
        public static final int scrollable = 0x7f0a0bce;
        public static final int search_badge = 0x7f0a0bd3;
        public static final int search_bar = 0x7f0a0bd4;
        public static final int search_button = 0x7f0a0bd5;
        public static final int search_close_btn = 0x7f0a0bd6;
        public static final int search_edit_frame = 0x7f0a0bd9;
        public static final int search_go_btn = 0x7f0a0bda;
        public static final int search_mag_icon = 0x7f0a0bdd;
        public static final int search_plate = 0x7f0a0be1;
        public static final int search_src_text = 0x7f0a0be4;
        public static final int search_voice_btn = 0x7f0a0be5;
        public static final int select_dialog_listview = 0x7f0a0c02;
        public static final int selected = 0x7f0a0c05;
        public static final int selection_type = 0x7f0a0c06;
        public static final int shortcut = 0x7f0a0d04;
        public static final int sin = 0x7f0a0d11;
        public static final int slide = 0x7f0a0d17;
        public static final int snackbar_action = 0x7f0a0d1e;
        public static final int snackbar_text = 0x7f0a0d1f;
        public static final int spacer = 0x7f0a0d55;
        public static final int special_effects_controller_view_tag = 0x7f0a0d56;
        public static final int spline = 0x7f0a0d69;
        public static final int split_action_bar = 0x7f0a0d6a;
        public static final int spread = 0x7f0a0d6e;
        public static final int spread_inside = 0x7f0a0d6f;
        public static final int square = 0x7f0a0d71;
        public static final int src_atop = 0x7f0a0d72;
        public static final int src_in = 0x7f0a0d73;
        public static final int src_over = 0x7f0a0d74;
        public static final int standard = 0x7f0a0d75;
        public static final int start = 0x7f0a0d76;
        public static final int startHorizontal = 0x7f0a0d77;
        public static final int startToEnd = 0x7f0a0d78;
        public static final int startVertical = 0x7f0a0d79;
        public static final int staticLayout = 0x7f0a0d7e;
        public static final int staticPostLayout = 0x7f0a0d7f;
        public static final int status_bar_latest_event_content = 0x7f0a0d80;
        public static final int stop = 0x7f0a0d85;
        public static final int stretch = 0x7f0a0d88;
        public static final int submenuarrow = 0x7f0a0d8e;
        public static final int submit_area = 0x7f0a0d8f;
        public static final int switch_account = 0x7f0a0df5;
        public static final int switch_setting_thumb = 0x7f0a0e02;
        public static final int switch_setting_thumb_end = 0x7f0a0e03;
        public static final int switch_setting_thumb_start = 0x7f0a0e04;
        public static final int switch_setting_track = 0x7f0a0e05;
        public static final int tabMode = 0x7f0a0e51;
        public static final int taes_close_btn = 0x7f0a0e5f;
        public static final int taes_rootContainerView = 0x7f0a0e60;
        public static final int tag_accessibility_actions = 0x7f0a0e61;
        public static final int tag_accessibility_clickable_spans = 0x7f0a0e62;
        public static final int tag_accessibility_heading = 0x7f0a0e63;
        public static final int tag_accessibility_pane_title = 0x7f0a0e64;
        public static final int tag_on_apply_window_listener = 0x7f0a0e66;
        public static final int tag_on_receive_content_listener = 0x7f0a0e67;
        public static final int tag_on_receive_content_mime_types = 0x7f0a0e68;
        public static final int tag_screen_reader_focusable = 0x7f0a0e69;
        public static final int tag_state_description = 0x7f0a0e6a;
        public static final int tag_transition_group = 0x7f0a0e6c;
        public static final int tag_unhandled_key_event_manager = 0x7f0a0e6d;
        public static final int tag_unhandled_key_listeners = 0x7f0a0e6e;
        public static final int tag_window_insets_animation_callback = 0x7f0a0e6f;
        public static final int test_checkbox_android_button_tint = 0x7f0a0e71;
        public static final int test_checkbox_app_button_tint = 0x7f0a0e72;
        public static final int test_radiobutton_android_button_tint = 0x7f0a0e74;
        public static final int test_radiobutton_app_button_tint = 0x7f0a0e75;
        public static final int text = 0x7f0a0e76;
        public static final int text2 = 0x7f0a0e77;
        public static final int textSpacerNoButtons = 0x7f0a0e79;
        public static final int textSpacerNoTitle = 0x7f0a0e7a;
        public static final int text_input_end_icon = 0x7f0a0e7f;
        public static final int text_input_error_icon = 0x7f0a0e80;
        public static final int text_input_start_icon = 0x7f0a0e81;
        public static final int textinput_counter = 0x7f0a0e89;
        public static final int textinput_error = 0x7f0a0e8a;
        public static final int textinput_helper_text = 0x7f0a0e8b;
        public static final int textinput_placeholder = 0x7f0a0e8c;
        public static final int textinput_prefix_text = 0x7f0a0e8d;
        public static final int textinput_suffix_text = 0x7f0a0e8e;
        public static final int time = 0x7f0a0e92;
        public static final int time_tag_container = 0x7f0a0e95;
        public static final int title = 0x7f0a0e9e;
        public static final int titleDividerNoCustom = 0x7f0a0e9f;
        public static final int title_template = 0x7f0a0ea4;
        public static final int toast_text = 0x7f0a0ea9;
        public static final int top = 0x7f0a0eac;
        public static final int topPanel = 0x7f0a0ead;
        public static final int touch_outside = 0x7f0a0ebd;
        public static final int transition_current_scene = 0x7f0a0ec2;
        public static final int transition_layout_save = 0x7f0a0ec3;
        public static final int transition_position = 0x7f0a0ec4;
        public static final int transition_scene_layoutid_cache = 0x7f0a0ec5;
        public static final int transition_transform = 0x7f0a0ec6;
        public static final int triangle = 0x7f0a0ecb;
        public static final int tv_agreement = 0x7f0a0f0d;
        public static final int tv_avg_speed = 0x7f0a0f35;
        public static final int tv_avg_speed_tips = 0x7f0a0f36;
        public static final int tv_cancel = 0x7f0a0f57;
        public static final int tv_content = 0x7f0a0fad;
        public static final int tv_delete = 0x7f0a0fc7;
        public static final int tv_dest_eta = 0x7f0a0fcd;
        public static final int tv_dest_name = 0x7f0a0fce;
        public static final int tv_dest_name2 = 0x7f0a0fcf;
        public static final int tv_distance = 0x7f0a0fd5;
        public static final int tv_distance_tips = 0x7f0a0fe1;
        public static final int tv_end_name = 0x7f0a0ff2;
        public static final int tv_info = 0x7f0a1077;
        public static final int tv_login = 0x7f0a1107;
        public static final int tv_max_speed = 0x7f0a112d;
        public static final int tv_max_speed_tips = 0x7f0a112e;
        public static final int tv_msg = 0x7f0a1144;
        public static final int tv_name = 0x7f0a114a;
        public static final int tv_qrcode_content = 0x7f0a11eb;
        public static final int tv_qrcode_order = 0x7f0a11ef;
        public static final int tv_qrcode_title = 0x7f0a11f2;
        public static final int tv_start_name = 0x7f0a12ad;
        public static final int tv_status = 0x7f0a12b3;
        public static final int tv_time = 0x7f0a1305;
        public static final int tv_time_tips = 0x7f0a130b;
        public static final int tv_title = 0x7f0a131b;
        public static final int tv_wechat_pay_content_scan_success = 0x7f0a1393;
        public static final int tv_wechat_pay_done_error_title = 0x7f0a1394;
        public static final int tv_wechat_pay_title_scan_success = 0x7f0a1395;
        public static final int unchecked = 0x7f0a13e8;
        public static final int uniform = 0x7f0a13e9;
        public static final int unlabeled = 0x7f0a13ea;
        public static final int up = 0x7f0a13eb;
        public static final int user_head = 0x7f0a1459;
        public static final int user_name = 0x7f0a1460;
        public static final int view_dot_green = 0x7f0a14a1;
        public static final int view_dot_red = 0x7f0a14a3;
        public static final int view_offset_helper = 0x7f0a14d8;
        public static final int view_tree_lifecycle_owner = 0x7f0a1511;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a1512;
        public static final int view_tree_saved_state_registry_owner = 0x7f0a1513;
        public static final int view_tree_view_model_store_owner = 0x7f0a1514;
        public static final int visible = 0x7f0a152d;
        public static final int visible_removing_fragment_view_tag = 0x7f0a152e;
        public static final int withinBounds = 0x7f0a154a;
        public static final int wrap = 0x7f0a154b;
        public static final int wrap_content = 0x7f0a154c;
        public static final int zero_corner_chip = 0x7f0a1553;

        /**
         * The private constructor blocks creating instances, because every member is static.
         */
        private id()
        {
        }
    }

    /**
     * Each constant is an Android resource ID for a string. Its bits follow the 0xPPTTEEEE layout:
     * package byte, type byte, then a 16-bit entry index. For example, 2131820589 is 0x7F11002D, which
     * is package 0x7F, type 0x11 and entry 0x002D (45). Every field here shares the 0x7F11 prefix, so
     * all of them point into the same string type table.
     */
    public static final class string {
      /**
       * These are compile-time constants, so javac copies the literal into every class that reads
       * them. If a value is edited here, callers keep the old number until they are recompiled, and
       * they will then load whatever resource now sits at that old ID.
       */
      public static final int abc_action_bar_home_description = 2131820589;
  
      public static final int abc_action_bar_title = 2131820587;
  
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
       * The numbering is not contiguous. For example, account_switch is 2131820635 and the next entry,
       * adapter_tts_audio_deng, is 2131820639. Code must never derive one ID from another by adding an
       * offset. Always refer to a field by name.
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
       * The numbering in this series runs deng, ding, dong, light_deng, ling, weng, each one higher
       * than the last (2131820639 to 2131820644). That order follows the entry names, not playback
       * order or any other meaning, so code must not index these sounds by arithmetic.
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
  
      /**
       * The gap from 2131820791 to 2131821129 covers more than three hundred entry slots that have no
       * field in this class. A resource looked up by one of those raw numbers would still resolve at
       * runtime, but it cannot be referenced here by name.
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
       * The n_tts_audio values skip 2131821587 between dong and team_trip_join. For that reason, the
       * n_tts fields do not line up one-to-one with the adapter_tts fields, and nothing may map
       * between the two sets by offset.
       */
      public static final int n_tts_audio_deng = 2131821584;
  
      public static final int n_tts_audio_ding = 2131821585;
  
      public static final int n_tts_audio_dong = 2131821586;
  
      public static final int n_tts_audio_team_trip_join = 2131821588;
  
      public static final int n_tts_audio_team_trip_quit = 2131821589;
  
      public static final int n_tts_audio_weng = 2131821590;
  
      public static final int n_tts_text_annotation = 2131821591;
  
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
       * This field is placed between lowercase names, yet it carries the lowest number in the class
       * (2131820560, entry 0x0010). The order of declaration tells you nothing about the numeric order
       * of the IDs. Any lookup table built over these fields must sort by value, not by position in
       * the file.
       */
      public static final int PAL_BOOT_COMPLETE = 2131820560;
  
      /**
       * Each of the end-point, start-point and spot-speed titles has three IDs in a row: the base
       * name, then _en, then _zh_tw. Choosing a language by adding 1 or 2 only works as long as those
       * three entries stay adjacent and in that order.
       */
      public static final int pangu_fendaren_end_point = 2131821654;
  
      public static final int pangu_fendaren_end_point_en = 2131821655;
  
      public static final int pangu_fendaren_end_point_zh_tw = 2131821656;
  
      /**
       * The speed fields are declared in string order (10, 100, 110, 120, 15, ...), so their IDs
       * increase in that same order. For example, speed_100 is 2131821658 and speed_15 is 2131821661.
       * To pick a field for a numeric speed, match on the number explicitly. Walking the IDs in
       * sequence gives 10, 100, 110 and so on, not 10, 15, 20.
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
       * The private constructor means this class cannot be instantiated. It exists only as a holder
       * for the static ID fields.
       */
      private string() {}
    }

    /**
     * Each constant is an Android resource ID for an XML resource. 2132017157 is 0x7F140005: package
     * 0x7F, type 0x14, entry 5. The five entries run from 5 to 9 in a row.
     */
    public static final class xml {
      public static final int standalone_badge = 2132017157;
  
      public static final int standalone_badge_gravity_bottom_end = 2132017158;
  
      public static final int standalone_badge_gravity_bottom_start = 2132017159;
  
      public static final int standalone_badge_gravity_top_start = 2132017160;
  
      public static final int standalone_badge_offset = 2132017161;
  
      /**
       * The private constructor means this class cannot be instantiated. It exists only as a holder
       * for the static ID fields.
       */
      private xml() {}
    }
}
