package com.tencent.naviadapter;

/**
 * Holds one int id per drawable, which is what Resources and setImageResource-style calls take.
 * Each field is static final but is assigned in the static block rather than at its declaration.
 * That keeps it from being a compile-time constant, so other classes read the value at run time
 * instead of copying it in. It also means these fields cannot be used as switch case labels.
 */
public final class R$drawable {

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
    private R$drawable() {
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
