package com.tencent.wecarnavi.sdk;

/**
 * This excerpt is one section of a large resource-identifier class. It declares
 * a run of public constant view ids, from cb_ferris through ed_v_locator_y_offset_num.
 */
public final class R$id {
        /**
         * Each id packs three fields: the top byte 0x7f is the package, the next byte 0x0a is the
         * resource type, and the low 16 bits are the entry index. For example, 0x7f0a01ca gives
         * package 0x7f, type 0x0a and entry 0x01ca, which is 458.
         */
        public static final int cb_ferris=0x7f0a01ca;
        public static final int cb_gas_station=0x7f0a01cb;
        public static final int cb_hq_farmland=0x7f0a01cc;
        public static final int cb_hq_haystack_scarecrow=0x7f0a01cd;
        public static final int cb_hq_rect=0x7f0a01ce;
        public static final int cb_hq_rect_bottom=0x7f0a01cf;
        public static final int cb_hq_rect_center=0x7f0a01d0;
        public static final int cb_hq_rect_top=0x7f0a01d1;
        public static final int cb_hq_round=0x7f0a01d2;
        public static final int cb_hq_round_bottom=0x7f0a01d3;
        public static final int cb_hq_round_center=0x7f0a01d4;
        public static final int cb_hq_round_top=0x7f0a01d5;
        public static final int cb_lighthouse=0x7f0a01d6;
        public static final int cb_lq_rect=0x7f0a01d7;
        public static final int cb_lq_rect_bottom=0x7f0a01d8;
        public static final int cb_lq_rect_center=0x7f0a01d9;
        public static final int cb_lq_rect_top=0x7f0a01da;
        public static final int cb_lq_round=0x7f0a01db;
        public static final int cb_lq_round_bottom=0x7f0a01dc;
        public static final int cb_lq_round_center=0x7f0a01dd;
        public static final int cb_lq_round_top=0x7f0a01de;
        public static final int cb_metro=0x7f0a01df;
        public static final int cb_mileage_replace_evtable=0x7f0a01e0;
        public static final int cb_navi_listener=0x7f0a01e1;
        public static final int cb_navi_scene_navi_road=0x7f0a01e2;
        public static final int cb_navi_scene_other_road=0x7f0a01e3;
        public static final int cb_obstacle=0x7f0a01e4;
        public static final int cb_other_scene_navi_road=0x7f0a01e5;
        public static final int cb_other_scene_other_road=0x7f0a01e6;
        public static final int cb_parking_signpost=0x7f0a01e7;
        public static final int cb_receive_pal_data=0x7f0a01e8;
        public static final int cb_region_tree_high=0x7f0a01e9;
        public static final int cb_region_tree_low=0x7f0a01ea;
        public static final int cb_region_tree_middle=0x7f0a01eb;
        public static final int cb_repair_station=0x7f0a01ec;
        public static final int cb_screen_on_off=0x7f0a01ed;
        public static final int cb_seat_heater=0x7f0a01ee;
        public static final int cb_service=0x7f0a01ef;
        public static final int cb_status_bar=0x7f0a01f0;
        public static final int cb_street_tree_high=0x7f0a01f1;
        public static final int cb_street_tree_low=0x7f0a01f2;
        public static final int cb_street_tree_middle=0x7f0a01f3;
        public static final int cb_tpline=0x7f0a01f4;
        public static final int cb_tsdapm_use_local_config=0x7f0a01f5;
        /**
         * Entry numbers are not dense: 0x01f8 is followed by 0x01fa. Never reach a neighbouring
         * view by adding or subtracting from an id; always look it up by its own field.
         */
        public static final int center=0x7f0a01f6;
        public static final int centerCrop=0x7f0a01f7;
        public static final int centerInside=0x7f0a01f8;
        /**
         * A name that starts like another, such as center and center_move_switch_bridge, is still
         * a separate id. Prefix matching on names says nothing about the values.
         */
        public static final int center_move_switch_bridge=0x7f0a01fa;
        public static final int chain=0x7f0a01fc;
        public static final int chains=0x7f0a01fd;
        public static final int change_dest=0x7f0a01fe;
        public static final int channel_test_id=0x7f0a01ff;
        public static final int charge_divider=0x7f0a0200;
        public static final int charge_equipment_container=0x7f0a0201;
        public static final int charge_fee_list_container=0x7f0a0202;
        public static final int charge_preference_seek_bar_low=0x7f0a0203;
        public static final int charge_preference_seek_bar_up=0x7f0a0204;
        public static final int charge_route_preference=0x7f0a0205;
        public static final int charge_sign_tv=0x7f0a0206;
        public static final int charge_station_info=0x7f0a0207;
        public static final int charge_station_layout=0x7f0a0208;
        public static final int charging_container=0x7f0a0209;
        /**
         * The index jumps here from 0x0209 to 0x020d. Any code that walks a range of ids would
         * meet values that match no field in this class.
         */
        public static final int check_in_check_out_time_container=0x7f0a020d;
        public static final int check_out_and_phone_container=0x7f0a020e;
        public static final int checkbox=0x7f0a0211;
        public static final int checked=0x7f0a0212;
        public static final int child_root_view=0x7f0a0213;
        public static final int chip=0x7f0a0214;
        public static final int chip1=0x7f0a0215;
        public static final int chip2=0x7f0a0216;
        public static final int chip3=0x7f0a0217;
        public static final int chip_group=0x7f0a0218;
        public static final int choose_list=0x7f0a0219;
        public static final int chronometer=0x7f0a021a;
        public static final int circle=0x7f0a021b;
        public static final int circle_center=0x7f0a021c;
        public static final int circle_progress_bar=0x7f0a021d;
        public static final int civ_left_bottom=0x7f0a021e;
        public static final int civ_right_bottom=0x7f0a021f;
        /**
         * The two-letter name cl is its own id, 0x7f0a0220. It is separate from every cl_ field
         * that follows.
         */
        public static final int cl=0x7f0a0220;
        public static final int cl_acc_container=0x7f0a0221;
        public static final int cl_add_distance=0x7f0a0222;
        public static final int cl_add_via=0x7f0a0223;
        public static final int cl_ai_chat_floating_window=0x7f0a0224;
        public static final int cl_ai_flyto_debug=0x7f0a0225;
        public static final int cl_along_scenic_recommend_root=0x7f0a0226;
        public static final int cl_along_the_way_content_layout=0x7f0a0227;
        public static final int cl_average_speed=0x7f0a0228;
        public static final int cl_basemap_type=0x7f0a0229;
        public static final int cl_battery_life_range_selector=0x7f0a022a;
        public static final int cl_bottom_mid_view=0x7f0a022b;
        public static final int cl_car_plate_limit=0x7f0a022d;
        public static final int cl_car_plate_no_set=0x7f0a022e;
        public static final int cl_car_plate_set=0x7f0a022f;
        public static final int cl_carlogo_container=0x7f0a0230;
        public static final int cl_category_container=0x7f0a0231;
        public static final int cl_category_tag_container=0x7f0a0232;
        public static final int cl_channel_item=0x7f0a0233;
        public static final int cl_charge_interval_plan_selector=0x7f0a0234;
        public static final int cl_charge_route_plan_selector=0x7f0a0235;
        public static final int cl_charge_wifi=0x7f0a0236;
        public static final int cl_charging=0x7f0a0237;
        public static final int cl_charging_power=0x7f0a0238;
        public static final int cl_charging_power_area=0x7f0a0239;
        public static final int cl_charging_station_add_border=0x7f0a023a;
        public static final int cl_common_new_energy=0x7f0a023d;
        public static final int cl_container=0x7f0a023e;
        public static final int cl_container_overview=0x7f0a023f;
        public static final int cl_container_switch=0x7f0a0240;
        public static final int cl_content=0x7f0a0241;
        public static final int cl_createMultiple_baseMap_instances_dialog=0x7f0a0242;
        public static final int cl_cruise_backstage_setting=0x7f0a0243;
        public static final int cl_current_speed=0x7f0a0244;
        public static final int cl_custom_navi_card=0x7f0a0245;
        public static final int cl_destination_recommend=0x7f0a0247;
        public static final int cl_diagnosis_status_floating_window=0x7f0a0248;
        public static final int cl_dialog_test=0x7f0a0249;
        public static final int cl_diatance_container=0x7f0a024a;
        public static final int cl_displayId=0x7f0a024b;
        public static final int cl_distance=0x7f0a024c;
        public static final int cl_distance_roadname_park_out=0x7f0a024d;
        public static final int cl_distance_roadname_via=0x7f0a024e;
        public static final int cl_drive_reverse_container=0x7f0a024f;
        public static final int cl_enter_hd_para_setting=0x7f0a0250;
        public static final int cl_explain_notice_ic=0x7f0a0251;
        public static final int cl_explain_notice_layout=0x7f0a0252;
        public static final int cl_explain_scene_content_container=0x7f0a0253;
        public static final int cl_feedback=0x7f0a0254;
        public static final int cl_filter=0x7f0a0255;
        public static final int cl_flash_root=0x7f0a0256;
        public static final int cl_floating_window=0x7f0a0257;
        public static final int cl_fps=0x7f0a0258;
        public static final int cl_frequent_poi_recommend=0x7f0a0259;
        public static final int cl_guide=0x7f0a025b;
        public static final int cl_guide_bottom=0x7f0a025c;
        public static final int cl_guide_container=0x7f0a025d;
        public static final int cl_guide_top=0x7f0a025e;
        public static final int cl_hdauto_scale_floating_window=0x7f0a0260;
        public static final int cl_head_mode_tip=0x7f0a0261;
        public static final int cl_height=0x7f0a0262;
        public static final int cl_icon=0x7f0a0264;
        public static final int cl_indoor_guide=0x7f0a0266;
        public static final int cl_indoor_land=0x7f0a0267;
        public static final int cl_indoor_port=0x7f0a0268;
        public static final int cl_info=0x7f0a0269;
        public static final int cl_intersection_map_settings=0x7f0a026a;
        public static final int cl_item=0x7f0a026b;
        public static final int cl_label=0x7f0a026d;
        public static final int cl_layer_auto_mode=0x7f0a026e;
        public static final int cl_layer_day_mode=0x7f0a026f;
        public static final int cl_layer_map_container=0x7f0a0270;
        public static final int cl_layer_night_mode=0x7f0a0271;
        public static final int cl_location_floating_window=0x7f0a0272;
        public static final int cl_locator_square=0x7f0a0273;
        public static final int cl_main_btn_layout=0x7f0a0275;
        public static final int cl_main_layout=0x7f0a0276;
        public static final int cl_map_display_effect=0x7f0a0277;
        public static final int cl_map_display_effect_options=0x7f0a0278;
        public static final int cl_map_font_size=0x7f0a0279;
        public static final int cl_map_font_size_segment=0x7f0a027a;
        public static final int cl_map_property_config_dialog=0x7f0a027b;
        public static final int cl_maphook_screen_record=0x7f0a027c;
        public static final int cl_mode_manual_change_container=0x7f0a027d;
        public static final int cl_multilanguage=0x7f0a027e;
        public static final int cl_navi_view_mode_container=0x7f0a027f;
        public static final int cl_navi_visual_angle=0x7f0a0280;
        public static final int cl_navi_visual_option=0x7f0a0281;
        public static final int cl_new_energy_consumption=0x7f0a0282;
        public static final int cl_new_energy_pref=0x7f0a0283;
        public static final int cl_noa=0x7f0a0284;
        public static final int cl_noa_container=0x7f0a0285;
        public static final int cl_notice_layout=0x7f0a0286;
        public static final int cl_null_history=0x7f0a0287;
        public static final int cl_number_container=0x7f0a0288;
        public static final int cl_offline_map=0x7f0a028a;
        public static final int cl_open_basemap_conf_file_dialog=0x7f0a028b;
        public static final int cl_open_basemap_settings_dialog=0x7f0a028c;
        public static final int cl_open_building_light_dialog=0x7f0a028d;
        public static final int cl_open_congestion_bubble_floating_window=0x7f0a028e;
        public static final int cl_open_destination_recommend_floating_window=0x7f0a028f;
        public static final int cl_open_indoor_parking_debug_dialog=0x7f0a0290;
        public static final int cl_open_map_font_setting_dialog=0x7f0a0291;
        public static final int cl_open_network_info_floating_window=0x7f0a0292;
        public static final int cl_open_outdoor_parking_debug_dialog=0x7f0a0293;
        public static final int cl_open_overlayresource_dialog=0x7f0a0294;
        public static final int cl_open_screen_floating_window=0x7f0a0295;
        public static final int cl_open_self_driving_domain_signal_floating_window=0x7f0a0296;
        public static final int cl_open_toggle_skybox_style_dialog=0x7f0a0297;
        public static final int cl_p_block=0x7f0a0298;
        public static final int cl_papm=0x7f0a0299;
        public static final int cl_park_info_container=0x7f0a029a;
        public static final int cl_parking_spot_report=0x7f0a029b;
        public static final int cl_poi_content=0x7f0a029d;
        public static final int cl_preview=0x7f0a029e;
        public static final int cl_region=0x7f0a02a5;
        public static final int cl_remain_distance=0x7f0a02a6;
        public static final int cl_root=0x7f0a02a7;
        public static final int cl_root_highway=0x7f0a02a8;
        public static final int cl_root_highway_energy_info_item=0x7f0a02a9;
        public static final int cl_root_highway_item=0x7f0a02aa;
        public static final int cl_root_highway_item_second=0x7f0a02ab;
        public static final int cl_route_list_content_layout=0x7f0a02ac;
        public static final int cl_route_pref=0x7f0a02ad;
        public static final int cl_route_sync=0x7f0a02ae;
        public static final int cl_search_main_container_top=0x7f0a02af;
        public static final int cl_search_main_content=0x7f0a02b0;
        public static final int cl_set_starting_point=0x7f0a02b1;
        public static final int cl_setting_battery_life_range=0x7f0a02b2;
        public static final int cl_setting_charge_brand_preference=0x7f0a02b3;
        public static final int cl_setting_charge_plan=0x7f0a02b4;
        public static final int cl_setting_charge_preference_low=0x7f0a02b5;
        public static final int cl_setting_charge_preference_up=0x7f0a02b6;
        public static final int cl_setting_charge_route_plan=0x7f0a02b7;
        public static final int cl_setting_fl_window_for_location_signal_info=0x7f0a02b8;
        public static final int cl_setting_imu=0x7f0a02b9;
        public static final int cl_setting_loc_and_route=0x7f0a02ba;
        public static final int cl_setting_loc_level_arm=0x7f0a02bb;
        public static final int cl_setting_logo_model=0x7f0a02bc;
        public static final int cl_setting_low_battery_reminder=0x7f0a02bd;
        public static final int cl_setting_obstacle_model=0x7f0a02be;
        public static final int cl_setting_predict_battery=0x7f0a02bf;
        public static final int cl_setting_tts=0x7f0a02c0;
        public static final int cl_sug_root=0x7f0a02c2;
        public static final int cl_switch_view=0x7f0a02c4;
        public static final int cl_system_bar=0x7f0a02c6;
        public static final int cl_terminal_container=0x7f0a02c8;
        public static final int cl_text_container=0x7f0a02c9;
        public static final int cl_tip=0x7f0a02ca;
        public static final int cl_title_container=0x7f0a02cb;
        public static final int cl_top_container=0x7f0a02cc;
        public static final int cl_traffic_container=0x7f0a02ce;
        public static final int cl_tts_square=0x7f0a02cf;
        public static final int cl_tts_volume_debug_entry=0x7f0a02d0;
        public static final int cl_turn_des_container=0x7f0a02d1;
        public static final int cl_unbind_content=0x7f0a02d2;
        public static final int cl_user_feedback=0x7f0a02d3;
        public static final int cl_user_feedback_list=0x7f0a02d4;
        public static final int cl_user_info=0x7f0a02d6;
        public static final int cl_user_login_layout=0x7f0a02d7;
        public static final int cl_weather_icon_bg=0x7f0a02d9;
        public static final int cl_width=0x7f0a02dc;
        public static final int cl_zoom_map=0x7f0a02de;
        public static final int clear=0x7f0a02df;
        public static final int clear_text=0x7f0a02e0;
        public static final int clockwise=0x7f0a02e3;
        public static final int close=0x7f0a02e4;
        public static final int close_btn=0x7f0a02e5;
        public static final int close_road_server_sp=0x7f0a02e6;
        public static final int closest=0x7f0a02e7;
        public static final int cloud_control_server_sp=0x7f0a02e8;
        public static final int cloud_log_config_tv=0x7f0a02e9;
        public static final int cmd_edit_text=0x7f0a02ea;
        public static final int cmd_input_container=0x7f0a02eb;
        public static final int collapseActionView=0x7f0a02ec;
        /**
         * Capitals sort before lowercase letters and before '_' in ASCII. That is why
         * collapseActionView falls between cmd_input_container and color.
         */
        public static final int color=0x7f0a02ed;
        public static final int color_hex=0x7f0a02ee;
        public static final int column=0x7f0a02ef;
        /**
         * columnReverse (0x02f0) and column_reverse (0x02f1) differ only in spelling style, but
         * they are two distinct ids. A view tagged with one is not found by looking up the other.
         */
        public static final int columnReverse=0x7f0a02f0;
        public static final int column_reverse=0x7f0a02f1;
        public static final int commit=0x7f0a02f2;
        public static final int common_btn_iv=0x7f0a02f3;
        public static final int common_btn_tv=0x7f0a02f4;
        public static final int common_indicator_view=0x7f0a02f5;
        public static final int common_recommend_card_back_iv=0x7f0a02f6;
        public static final int common_recommend_card_btn_tv=0x7f0a02f7;
        public static final int common_recommend_card_detail_title_tv=0x7f0a02f8;
        public static final int common_recommend_card_detail_title_type=0x7f0a02f9;
        public static final int common_recommend_card_qrcode=0x7f0a02fa;
        public static final int common_recommend_card_tips_tv=0x7f0a02fb;
        public static final int common_recommend_icon_iv=0x7f0a02fc;
        public static final int common_recommend_title_tv=0x7f0a02fd;
        public static final int common_vp2=0x7f0a02fe;
        public static final int commute_divide_line=0x7f0a02ff;
        public static final int commute_layout=0x7f0a0300;
        public static final int commute_view=0x7f0a0301;
        public static final int company_root_layout=0x7f0a0302;
        public static final int company_setting_vertical_split_effect_ll=0x7f0a0303;
        public static final int component_click_listener=0x7f0a0304;
        public static final int component_focus_change_listener=0x7f0a0305;
        public static final int component_long_click_listener=0x7f0a0306;
        public static final int component_node_info=0x7f0a0307;
        public static final int component_touch_listener=0x7f0a0308;
        public static final int config_apply_sv=0x7f0a0309;
        public static final int confirm_button=0x7f0a030a;
        public static final int constraint=0x7f0a030b;
        public static final int container=0x7f0a030d;
        public static final int container_error_tips=0x7f0a030e;
        public static final int container_road_classes=0x7f0a030f;
        public static final int container_root=0x7f0a0310;
        public static final int container_rsl=0x7f0a0311;
        public static final int container_selected_search_marker=0x7f0a0312;
        public static final int content=0x7f0a0313;
        /**
         * contentContainer (0x0314) and content_container (0x0317) are likewise separate entries.
         * Using the wrong spelling in a lookup targets a different view, or none.
         */
        public static final int contentContainer=0x7f0a0314;
        public static final int contentPanel=0x7f0a0315;
        public static final int content_container=0x7f0a0317;
        public static final int content_layout=0x7f0a0318;
        public static final int content_ll=0x7f0a0319;
        public static final int content_msg=0x7f0a031a;
        public static final int content_recyclerview=0x7f0a031b;
        public static final int content_tv=0x7f0a031c;
        public static final int contiguous=0x7f0a031d;
        public static final int continue_time_content=0x7f0a031e;
        public static final int continuousVelocity=0x7f0a031f;
        public static final int coordinator=0x7f0a0320;
        public static final int cos=0x7f0a0321;
        public static final int counterclockwise=0x7f0a0322;
        public static final int cpu_item=0x7f0a0323;
        public static final int cpu_txt=0x7f0a0324;
        public static final int crash_list=0x7f0a0325;
        public static final int currentState=0x7f0a0326;
        public static final int current_speed_view=0x7f0a0327;
        public static final int current_time_price_container=0x7f0a0328;
        public static final int custom=0x7f0a0329;
        public static final int customPanel=0x7f0a032a;
        public static final int custom_carlogo_pic=0x7f0a032b;
        public static final int custom_select_point_container=0x7f0a032c;
        public static final int cut=0x7f0a032d;
        public static final int cv_bmw_dynamic_layer_switch=0x7f0a032e;
        public static final int dashboard_speed_setting_ll=0x7f0a0330;
        public static final int dataBinding=0x7f0a0332;
        public static final int data_detail=0x7f0a0333;
        public static final int data_name_txt=0x7f0a0334;
        public static final int data_show=0x7f0a0335;
        public static final int date=0x7f0a0339;
        public static final int date_picker_actions=0x7f0a033a;
        public static final int debug=0x7f0a033b;
        public static final int debug_user_fb_float_sv=0x7f0a033c;
        public static final int debug_user_fb_recognize_sv=0x7f0a033d;
        public static final int decelerate=0x7f0a033e;
        public static final int decelerateAndComplete=0x7f0a033f;
        public static final int decode=0x7f0a0340;
        public static final int decode_failed=0x7f0a0341;
        public static final int decode_succeeded=0x7f0a0342;
        public static final int decor_content_parent=0x7f0a0343;
        public static final int decoration_time_label_container=0x7f0a0344;
        public static final int deep_info=0x7f0a0345;
        /**
         * The field name is used exactly as written. Lookups must spell it the same way, or they
         * resolve to no field at all.
         */
        public static final int defaule_scale_radio_btn=0x7f0a0346;
        public static final int default_activity_button=0x7f0a0347;
        public static final int delete=0x7f0a0348;
        public static final int delete_btn_ll=0x7f0a0349;
        public static final int deltaRelative=0x7f0a034a;
        public static final int desc=0x7f0a034c;
        public static final int design_bottom_sheet=0x7f0a034d;
        public static final int design_menu_item_action_area=0x7f0a034e;
        public static final int design_menu_item_action_area_stub=0x7f0a034f;
        public static final int design_menu_item_text=0x7f0a0350;
        public static final int design_navigation_view=0x7f0a0351;
        public static final int dest_node_tips_cl=0x7f0a0352;
        public static final int destination_icon_iv=0x7f0a0353;
        public static final int dialog_button=0x7f0a0355;
        public static final int dis_addr_divider=0x7f0a0358;
        public static final int disableHome=0x7f0a0359;
        public static final int disclaimers_agree=0x7f0a035d;
        public static final int disclaimers_back=0x7f0a035e;
        public static final int disclaimers_container=0x7f0a035f;
        public static final int disclaimers_loading=0x7f0a0360;
        public static final int disclaimers_loading_container=0x7f0a0361;
        public static final int disclaimers_loading_tips=0x7f0a0362;
        public static final int disclaimers_refresh=0x7f0a0363;
        public static final int disjoint=0x7f0a0364;
        public static final int div=0x7f0a0367;
        public static final int div_navigation_state=0x7f0a0368;
        public static final int diver_body=0x7f0a0369;
        public static final int diver_export=0x7f0a036a;
        public static final int diver_format=0x7f0a036b;
        public static final int diver_header=0x7f0a036c;
        public static final int diver_request=0x7f0a036d;
        public static final int diver_response=0x7f0a036e;
        public static final int diver_time=0x7f0a036f;
        public static final int divide_line=0x7f0a0371;
        public static final int divide_line_middle=0x7f0a0375;
        public static final int divide_line_middle_first=0x7f0a0376;
        public static final int divide_line_top=0x7f0a0377;
        public static final int divideline=0x7f0a0378;
        public static final int divider=0x7f0a0379;
        public static final int divider_line_1=0x7f0a037a;
        public static final int divider_line_2=0x7f0a037b;
        public static final int divider_map_display_effect_1=0x7f0a037c;
        public static final int divider_map_display_effect_2=0x7f0a037d;
        public static final int divider_super_quick=0x7f0a037e;
        public static final int divider_super_slow=0x7f0a037f;
        public static final int dk_btn_downMockSpeed=0x7f0a0380;
        public static final int dk_btn_upMockSpeed=0x7f0a0381;
        public static final int dk_sb_seekBar=0x7f0a0382;
        /**
         * garvira_app_contentview_id and garvira_contentview_id are distinct values, 0x0383 and
         * 0x0388. Neither can stand in for the other.
         */
        public static final int garvira_app_contentview_id=0x7f0a0383;
        public static final int garvira_baseQuickAdapter_databinding_support=0x7f0a0384;
        public static final int garvira_baseQuickAdapter_dragging_support=0x7f0a0385;
        public static final int garvira_baseQuickAdapter_swiping_support=0x7f0a0386;
        public static final int garvira_baseQuickAdapter_viewholder_support=0x7f0a0387;
        public static final int garvira_contentview_id=0x7f0a0388;
        public static final int garvira_title_bar=0x7f0a0389;
        public static final int garvira_view_border_id=0x7f0a038a;
        public static final int down_network_item=0x7f0a038d;
        public static final int down_network_txt=0x7f0a038e;
        public static final int download_status_rl=0x7f0a038f;
        /**
         * The drag* ids run in ASCII name order from 0x0390 through 0x0397, eight consecutive
         * entries. Code that relies on that adjacency breaks as soon as a name is added inside the
         * range.
         */
        public static final int dragAnticlockwise=0x7f0a0390;
        public static final int dragClockwise=0x7f0a0391;
        public static final int dragDown=0x7f0a0392;
        public static final int dragEnd=0x7f0a0393;
        public static final int dragLeft=0x7f0a0394;
        public static final int dragRight=0x7f0a0395;
        public static final int dragStart=0x7f0a0396;
        public static final int dragUp=0x7f0a0397;
        public static final int drive_mileage_cl=0x7f0a0398;
        public static final int drive_mileage_info_cl=0x7f0a0399;
        public static final int drop_down_menu=0x7f0a039a;
        public static final int dropdown_menu=0x7f0a039b;
        public static final int dynamic_distance=0x7f0a039e;
        public static final int dynamic_light=0x7f0a039f;
        public static final int dynamic_light_img=0x7f0a03a0;
        public static final int dynamic_text=0x7f0a03a1;
        public static final int eagle_eye=0x7f0a03a2;
        /**
         * easeIn, easeInOut and easeOut are three separate ids, 0x03a3 through 0x03a5. A shared
         * prefix does not make one a variant of another.
         */
        public static final int easeIn=0x7f0a03a3;
        public static final int easeInOut=0x7f0a03a4;
        public static final int easeOut=0x7f0a03a5;
        public static final int east=0x7f0a03a6;
        public static final int eat_container=0x7f0a03a7;
        public static final int ed_file_threshold=0x7f0a03a8;
        /**
         * The h and v locator offset fields are separate ids, 0x03a9 and 0x03ad. Entries sorting
         * between them, such as ed_host, sit in the gap, so the two values are four apart rather
         * than adjacent.
         */
        public static final int ed_h_locator_y_offset_num=0x7f0a03a9;
        public static final int ed_host=0x7f0a03aa;
        public static final int ed_long_lat=0x7f0a03ab;
        public static final int ed_memory_threshold=0x7f0a03ac;
        /**
         * This is the highest entry index in this run: 0x03ad, which is 941. A bound check that
         * assumes ids stop here would reject any entry numbered after it.
         */
        public static final int ed_v_locator_y_offset_num=0x7f0a03ad;
}
