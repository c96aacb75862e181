package com.tencent.wecarnavi.sdk;

/**
 * Holds the int resource IDs for drawables. Each one is a static final int, so javac copies the
 * value into every class that reads it. Editing a value here does not change callers that are
 * already compiled, and they may then load a different drawable. Each value has to match the ID
 * the packaged resource table gives to that name.
 */
public final class R$drawable {

    // --- 导航/账号/图标类 ---
    public static final int ic_account_back_day=0x7f080479;
    /**
     * Each ID follows the Android layout 0xPPTTEEEE. Here 0x7f is the app package, 0x08 is the
     * drawable type and 0x047a is the entry index. The one before it, 0x7f080479, is 2131231865 in
     * decimal. All values stay below 0x80000000, so every ID is a positive int and none is 0. Code
     * can therefore use 0 to mean "no drawable" without clashing with any constant here.
     */
    public static final int ic_account_close_dialog=0x7f08047a;
    /**
     * The _day name gets its own ID, one above the name without the suffix. Showing the other
     * variant means passing the other constant. Nothing in this class links the two names.
     */
    public static final int ic_account_close_dialog_day=0x7f08047b;
    public static final int ic_account_disagree=0x7f08047c;
    public static final int ic_account_disagree_day=0x7f08047d;
    public static final int ic_account_disclaimer_close=0x7f08047e;
    public static final int ic_account_disclaimer_close_day=0x7f08047f;
    public static final int ic_account_loading=0x7f080480;
    public static final int ic_account_loading_big=0x7f080481;
    public static final int ic_account_lock=0x7f080482;
    public static final int ic_account_qrcode_refresh=0x7f080483;
    public static final int ic_account_scan_qrcore_success=0x7f080484;
    public static final int ic_account_scan_qrcore_success_day=0x7f080485;
    public static final int ic_account_title_bar_refresh=0x7f080486;
    public static final int ic_account_title_bar_refresh_day=0x7f080487;
    /**
     * Entry indexes rise with the names in sorted order. Adding or removing a name can shift every
     * later ID when the table is rebuilt, so never store these numbers outside the build.
     */
    public static final int ic_add_viapoint_selector=0x7f080488;
    /**
     * The IDs jump here from 0x7f080488 to 0x7f0804a2. They are ordered but not dense, so never
     * work out one constant by adding an offset to its neighbour.
     */
    public static final int ic_airconditioning=0x7f0804a2;
    public static final int ic_all_offlinedata_begin=0x7f0804a3;
    public static final int ic_all_offlinedata_pause=0x7f0804a4;
    public static final int ic_all_offlinedata_update=0x7f0804a5;
    public static final int ic_along_scenic=0x7f0804a6;
    public static final int ic_arrow_down=0x7f0804a7;
    public static final int ic_arrow_down_line_search_pull=0x7f0804a8;
    public static final int ic_arrow_forward=0x7f0804a9;
    public static final int ic_arrow_up=0x7f0804aa;
    public static final int ic_attention=0x7f0804ab;
    public static final int ic_avoid_car_left=0x7f0804ac;
    public static final int ic_avoid_car_right=0x7f0804ad;
    public static final int ic_bath=0x7f0804ae;
    public static final int ic_beidou=0x7f0804af;
    public static final int ic_beidou_on_earth=0x7f0804b0;
    public static final int ic_bg_noa=0x7f0804b1;
    public static final int ic_bg_noa_selected=0x7f0804b2;
    public static final int ic_bg_round=0x7f0804b3;
    public static final int ic_bg_round_left_bottom_mapsdk=0x7f0804b4;
    public static final int ic_bg_round_left_top=0x7f0804b5;
    public static final int ic_bg_round_left_top_mapsdk=0x7f0804b6;
    public static final int ic_bg_round_left_top_night=0x7f0804b7;
    public static final int ic_bg_round_mapsdk=0x7f0804b8;
    public static final int ic_bg_round_night=0x7f0804b9;
    public static final int ic_bg_round_right_bottom_mapsdk=0x7f0804ba;
    public static final int ic_bg_round_right_top=0x7f0804bb;
    public static final int ic_bg_round_right_top_mapsdk=0x7f0804bc;
    public static final int ic_bg_round_right_top_night=0x7f0804bd;
    public static final int ic_black_dot=0x7f0804be;
    public static final int ic_black_line_left=0x7f0804bf;
    public static final int ic_black_line_right=0x7f0804c0;
    public static final int ic_border_head_image=0x7f0804c1;
    public static final int ic_border_head_image_v2=0x7f0804c2;
    public static final int ic_building_window_textture=0x7f0804c3;
    public static final int ic_camera_bubble_bg_round=0x7f0804c4;
    public static final int ic_camera_dot=0x7f0804c5;
    public static final int ic_camera_line_left=0x7f0804c6;
    public static final int ic_car=0x7f0804c7;
    public static final int ic_car_locator=0x7f0804c8;
    public static final int ic_car_logo_direction_union=0x7f0804c9;
    public static final int ic_car_plate_del=0x7f0804ca;
    public static final int ic_carfix=0x7f0804cb;
    public static final int ic_carlogo_common_delete=0x7f0804cc;
    public static final int ic_charge=0x7f0804cd;
    public static final int ic_charger_marker=0x7f0804ce;
    public static final int ic_charger_marker_arrival=0x7f0804cf;
    public static final int ic_check_agreement=0x7f0804d0;
    public static final int ic_check_circle_24=0x7f0804d1;
    public static final int ic_clock_black_24dp=0x7f0804d2;
    public static final int ic_close=0x7f0804d3;
    public static final int ic_close_circle=0x7f0804d4;
    public static final int ic_close_circle_search=0x7f0804d5;
    public static final int ic_close_dialog=0x7f0804d6;
    public static final int ic_close_dialog_day=0x7f0804d7;
    public static final int ic_comm_48_checkboxes_selected_1920_day=0x7f0804d8;
    public static final int ic_comm_48_checkboxes_selected_1920_night=0x7f0804d9;
    public static final int ic_comm_48_download_night=0x7f0804da;
    public static final int ic_comm_48_stop_day=0x7f0804db;
    public static final int ic_comm_48_stop_night=0x7f0804dc;
    public static final int ic_comm_72_navi_del_day=0x7f0804dd;
    public static final int ic_comm_72_navi_del_night=0x7f0804de;
    public static final int ic_comm_72_navi_home_day=0x7f0804df;
    public static final int ic_comm_72_play_night=0x7f0804e0;
    /**
     * The name is spelled ic_commom, not ic_common. Lookups go by this exact name, so it has to
     * stay as it is.
     */
    public static final int ic_commom=0x7f0804e1;
    public static final int ic_common_add=0x7f0804e2;
    public static final int ic_common_add_line=0x7f0804e3;
    public static final int ic_common_add_line_disable=0x7f0804e4;
    public static final int ic_common_add_line_minor=0x7f0804e5;
    public static final int ic_common_add_line_white=0x7f0804e6;
    public static final int ic_common_add_solid=0x7f0804e7;
    public static final int ic_common_add_white=0x7f0804e8;
    public static final int ic_common_add_white_32=0x7f0804e9;
    public static final int ic_common_along_search=0x7f0804ea;
    public static final int ic_common_arrow_down2=0x7f0804eb;
    public static final int ic_common_arrow_down_line=0x7f0804ec;
    public static final int ic_common_arrow_down_select=0x7f0804ed;
    public static final int ic_common_arrow_enter=0x7f0804ee;
    public static final int ic_common_arrow_enter_36=0x7f0804ef;
    public static final int ic_common_arrow_enter_blue=0x7f0804f0;
    public static final int ic_common_arrow_enter_end_node=0x7f0804f1;
    public static final int ic_common_arrow_enter_entry=0x7f0804f2;
    public static final int ic_common_arrow_enter_line=0x7f0804f3;
    public static final int ic_common_arrow_enter_line30=0x7f0804f4;
    public static final int ic_common_arrow_enter_line_highlight=0x7f0804f5;
    public static final int ic_common_arrow_up2=0x7f0804f6;
    public static final int ic_common_arrow_up_line=0x7f0804f7;
    public static final int ic_common_associated_new=0x7f0804f8;
    public static final int ic_common_association_new=0x7f0804f9;
    public static final int ic_common_back=0x7f0804fa;
    public static final int ic_common_back_line=0x7f0804fb;
    public static final int ic_common_bank=0x7f0804fc;
    public static final int ic_common_card_download=0x7f0804fd;
    public static final int ic_common_charge_station_category=0x7f0804fe;
    public static final int ic_common_charge_station_warning=0x7f0804ff;
    public static final int ic_common_chargespots3=0x7f080500;
    public static final int ic_common_chargespots3_selected=0x7f080501;
    /**
     * The _selected and _selector forms are separate IDs, one apart. Code that picks one by state
     * must name each constant.
     */
    public static final int ic_common_chargespots3_selector=0x7f080502;
    public static final int ic_common_chargespots_line=0x7f080503;
    public static final int ic_common_chargespots_solid=0x7f080504;
    public static final int ic_common_check_white_32=0x7f080505;
    public static final int ic_common_circle2_signal=0x7f080506;
    public static final int ic_common_close=0x7f080507;
    public static final int ic_common_close2_signal=0x7f080508;
    public static final int ic_common_close_auxiliary=0x7f080509;
    public static final int ic_common_close_circle=0x7f08050a;
    public static final int ic_common_close_line=0x7f08050b;
    public static final int ic_common_company=0x7f08050c;
    public static final int ic_common_day_night_line=0x7f08050d;
    public static final int ic_common_day_night_solid=0x7f08050e;
    public static final int ic_common_dec_line=0x7f08050f;
    public static final int ic_common_del_user_fb=0x7f080510;
    public static final int ic_common_delete=0x7f080511;
    public static final int ic_common_delete_black=0x7f080512;
    public static final int ic_common_delete_line=0x7f080513;
    public static final int ic_common_delete_reserve_white=0x7f080514;
    public static final int ic_common_dest_point=0x7f080515;
    public static final int ic_common_download=0x7f080516;
    public static final int ic_common_edit=0x7f080517;
    public static final int ic_common_edit_gray=0x7f080518;
    public static final int ic_common_edit_line=0x7f080519;
    public static final int ic_common_edit_reserve_white=0x7f08051a;
    public static final int ic_common_fabulous=0x7f08051b;
    public static final int ic_common_fabulous_line=0x7f08051c;
    public static final int ic_common_fabulous_selected=0x7f08051d;
    public static final int ic_common_food=0x7f08051e;
    public static final int ic_common_full=0x7f08051f;
    public static final int ic_common_gas=0x7f080520;
    public static final int ic_common_group_share=0x7f080521;
    public static final int ic_common_group_share_anim=0x7f080522;
    public static final int ic_common_highway_fast_charge=0x7f080523;
    public static final int ic_common_highway_no_energy_service=0x7f080524;
    public static final int ic_common_highway_slow_charge=0x7f080525;
    public static final int ic_common_highway_super_charge=0x7f080526;
    public static final int ic_common_home=0x7f080527;
    public static final int ic_common_hotel=0x7f080528;
    public static final int ic_common_info=0x7f080529;
    public static final int ic_common_info_line=0x7f08052a;
    public static final int ic_common_info_minor=0x7f08052b;
    public static final int ic_common_info_solid2=0x7f08052c;
    public static final int ic_common_layer_line=0x7f08052d;
    public static final int ic_common_loading=0x7f08052e;
    public static final int ic_common_loading_100=0x7f08052f;
    public static final int ic_common_map_line=0x7f080530;
    public static final int ic_common_map_solid=0x7f080531;
    public static final int ic_common_market=0x7f080532;
    public static final int ic_common_moon_line=0x7f080533;
    public static final int ic_common_moon_solid=0x7f080534;
    public static final int ic_common_moon_solid_reverse=0x7f080535;
    public static final int ic_common_moretools_line=0x7f080536;
    public static final int ic_common_navigation_line=0x7f080537;
    public static final int ic_common_navigation_search_commute=0x7f080538;
    public static final int ic_common_navigation_signal=0x7f080539;
    public static final int ic_common_navigation_signal_error=0x7f08053a;
    public static final int ic_common_no_data=0x7f08053b;
    public static final int ic_common_parkade=0x7f08053c;
    public static final int ic_common_parking=0x7f08053d;
    public static final int ic_common_pause=0x7f08053e;
    public static final int ic_common_pause_solid_blue=0x7f08053f;
    public static final int ic_common_place=0x7f080540;
    public static final int ic_common_place_line=0x7f080541;
    public static final int ic_common_place_solid=0x7f080542;
    public static final int ic_common_place_solid_24=0x7f080543;
    public static final int ic_common_play=0x7f080544;
    public static final int ic_common_play_solid_blue=0x7f080545;
    public static final int ic_common_preference_setting_selected=0x7f080546;
    public static final int ic_common_prepay_card_fabulous=0x7f080547;
    public static final int ic_common_quick_charge=0x7f080548;
    public static final int ic_common_refresh_line=0x7f080549;
    public static final int ic_common_repair=0x7f08054a;
    public static final int ic_common_route_solid=0x7f08054b;
    public static final int ic_common_route_solid_white=0x7f08054c;
    public static final int ic_common_satellite=0x7f08054d;
    public static final int ic_common_search=0x7f08054e;
    public static final int ic_common_search_line=0x7f08054f;
    public static final int ic_common_service=0x7f080550;
    public static final int ic_common_setting_line=0x7f080551;
    public static final int ic_common_signal_lamp=0x7f080552;
    public static final int ic_common_slow_charge=0x7f080553;
    public static final int ic_common_sound_line=0x7f080554;
    public static final int ic_common_sound_solid=0x7f080555;
    public static final int ic_common_star_line=0x7f080556;
    public static final int ic_common_star_solid=0x7f080557;
    public static final int ic_common_store=0x7f080558;
    public static final int ic_common_sun_line=0x7f080559;
    public static final int ic_common_sun_selected=0x7f08055a;
    public static final int ic_common_sun_solid=0x7f08055b;
    public static final int ic_common_sun_solid_reverse=0x7f08055c;
    public static final int ic_common_tea_milk=0x7f08055d;
    public static final int ic_common_time_signal=0x7f08055e;
    public static final int ic_common_uploading=0x7f08055f;
    public static final int ic_common_via_point=0x7f080560;
    public static final int ic_common_warning=0x7f080561;
    public static final int ic_common_warning_signal=0x7f080562;
    public static final int ic_common_wc=0x7f080563;
    public static final int ic_component_traffic_light=0x7f080564;
    public static final int ic_control_steering_wheel=0x7f080565;
    public static final int ic_cruise_search=0x7f080566;
    public static final int ic_default=0x7f080567;
    public static final int ic_default_avatar=0x7f080568;
    /**
     * The entry index skips from 0x0568 to 0x056a here. Code that loops over a range of IDs would
     * hit a value with no name in this class.
     */
    public static final int ic_dinner=0x7f08056a;
    public static final int ic_direction_car_logo=0x7f08056b;
    public static final int ic_direction_car_logo_direction=0x7f08056c;
    public static final int ic_dot_dest=0x7f08056d;
    public static final int ic_dot_viapoint=0x7f08056e;
    public static final int ic_down_carlogo_direction=0x7f08056f;
    public static final int ic_dryer=0x7f080570;
    public static final int ic_eagle_eye_end_marker=0x7f080571;
    public static final int ic_eagle_eye_marker_locator=0x7f080572;
    public static final int ic_eagle_eye_north=0x7f080573;
    public static final int ic_eagle_eye_start_marker=0x7f080574;
    public static final int ic_eagle_eye_via_marker=0x7f080575;
    public static final int ic_elevator_marker_unselect=0x7f080576;
    public static final int ic_engine_radio_checked=0x7f080577;
    public static final int ic_engine_radio_unchecked=0x7f080578;
    public static final int ic_eta_gps_indoor=0x7f080579;
    public static final int ic_exp_avoidwater=0x7f08057a;
    public static final int ic_explain_bubble_charge=0x7f08057b;
    public static final int ic_explain_bubble_closed_road=0x7f08057c;
    public static final int ic_explain_bubble_ease=0x7f08057d;
    public static final int ic_explain_bubble_freey_road=0x7f08057e;
    public static final int ic_explain_bubble_hard_road=0x7f08057f;
    public static final int ic_explain_bubble_jam=0x7f080580;
    public static final int ic_explain_bubble_limit=0x7f080581;
    public static final int ic_explain_bubble_many_trucks=0x7f080582;
    public static final int ic_explain_bubble_menjin=0x7f080583;
    public static final int ic_explain_bubble_mountain_road=0x7f080584;
    public static final int ic_explain_bubble_smooth=0x7f080585;
    public static final int ic_explain_bubble_unable_avoid_no_entry=0x7f080586;
    public static final int ic_explain_bubble_unable_avoid_turn_left=0x7f080587;
    public static final int ic_explain_bubble_unable_avoid_turn_right=0x7f080588;
    public static final int ic_explain_bubble_unable_avoid_turn_round=0x7f080589;
    public static final int ic_explain_bubble_unable_avoid_turn_straight=0x7f08058a;
    public static final int ic_explain_bubble_unblock=0x7f08058b;
    public static final int ic_explain_bubble_warning=0x7f08058c;
    public static final int ic_fabulous=0x7f08058d;
    /**
     * The index jumps again here, from 0x058d to 0x0590, so the IDs in this class are not a
     * continuous range.
     */
    public static final int ic_favlabel_default_icon=0x7f080590;
    public static final int ic_favlabel_no_data=0x7f080591;
    public static final int ic_favlable_item_default_bg=0x7f080592;
    public static final int ic_fb_has_no_data_to_improved=0x7f080593;
    public static final int ic_filter_search_gas=0x7f080594;
    public static final int ic_food=0x7f080595;
    public static final int ic_free_backtrack_dash_arrow=0x7f080596;
    public static final int ic_free_track_dash_arrow=0x7f080597;
    public static final int ic_galileo=0x7f080598;
    public static final int ic_galileo_on_earth=0x7f080599;
    public static final int ic_gas=0x7f08059a;
    /**
     * The two branch icons differ only in their suffix and sit one entry apart. Neither can be
     * built from the other.
     */
    public static final int ic_gas_station_branch_zsh=0x7f08059b;
    public static final int ic_gas_station_branch_zsy=0x7f08059c;
    public static final int ic_glonass=0x7f08059d;
    public static final int ic_glonass_on_earth=0x7f08059e;
    public static final int ic_gps=0x7f08059f;
    public static final int ic_gps_on_earth=0x7f0805a0;
    public static final int ic_gym=0x7f0805a1;
    public static final int ic_highway_service_pop_empty=0x7f0805a2;
    public static final int ic_highway_service_pop_empty_default=0x7f0805a3;
    public static final int ic_highway_service_pop_full=0x7f0805a4;
    public static final int ic_highway_service_pop_middle=0x7f0805a5;
    public static final int ic_home=0x7f0805a6;
    public static final int ic_home_association=0x7f0805a7;
    public static final int ic_home_notlogin=0x7f0805a8;
    public static final int ic_hotel=0x7f0805a9;
    public static final int ic_hotel_chain_label=0x7f0805aa;
    public static final int ic_indoor_arrow_left=0x7f0805ab;
    public static final int ic_indoor_arrow_right=0x7f0805ac;
    public static final int ic_indoor_entry_in=0x7f0805ad;
    public static final int ic_indoor_entry_out=0x7f0805ae;
    /**
     * The index skips 0x05af, going from 0x05ae to 0x05b0.
     */
    public static final int ic_keyboard_black_24dp=0x7f0805b0;
    public static final int ic_launcher=0x7f0805b1;
    public static final int ic_launcher_background=0x7f0805b2;
    public static final int ic_laundry=0x7f0805b3;
    public static final int ic_layer_mode_standard=0x7f0805b4;
    /**
     * The name is spelled statlite and does not pair with any satellite name. Code has to use this
     * exact spelling.
     */
    public static final int ic_layer_mode_statlite=0x7f0805b5;
    public static final int ic_lift=0x7f0805b6;
    public static final int ic_light_component=0x7f0805b7;
    public static final int ic_light_force_model_3=0x7f0805b8;
    public static final int ic_light_force_model_5=0x7f0805b9;
    public static final int ic_light_force_model_7=0x7f0805ba;
    public static final int ic_light_line_day=0x7f0805bb;
    public static final int ic_light_line_night=0x7f0805bc;
    /**
     * Each limit icon has four IDs, one per day/night and en/zh pair. They are ordered by name, so
     * the two en variants are not next to each other.
     */
    public static final int ic_limit_day_en=0x7f0805bd;
    public static final int ic_limit_day_zh=0x7f0805be;
    public static final int ic_limit_night_en=0x7f0805bf;
    public static final int ic_limit_night_zh=0x7f0805c0;
    public static final int ic_list_label=0x7f0805c1;
    public static final int ic_location_share_wechat=0x7f0805c2;
    public static final int ic_long_trip_gas_station=0x7f0805c3;
    public static final int ic_long_trip_service_area=0x7f0805c4;
    public static final int ic_long_trip_weather=0x7f0805c5;
    public static final int ic_luggage=0x7f0805c6;
    /**
     * The names use raodcond for _1 and _2 but roadcond for the plain one. The three are kept
     * apart by those exact spellings.
     */
    public static final int ic_maker_via_point_in_raodcond_view_1=0x7f0805c7;
    public static final int ic_maker_via_point_in_raodcond_view_2=0x7f0805c8;
    public static final int ic_maker_via_point_in_roadcond_view=0x7f0805c9;
    public static final int ic_map_maker_via_point_in_map=0x7f0805ca;
    public static final int ic_map_maker_via_point_in_map_1=0x7f0805cb;
    public static final int ic_map_maker_via_point_in_map_1_night=0x7f0805cc;
    public static final int ic_map_maker_via_point_in_map_2=0x7f0805cd;
    public static final int ic_map_maker_via_point_in_map_2_night=0x7f0805ce;
    public static final int ic_map_maker_via_point_in_map_night=0x7f0805cf;
    public static final int ic_marker_navi_btn=0x7f0805d0;
    public static final int ic_marker_star=0x7f0805d1;
    /**
     * Day1 to day5 take consecutive entries only because their names sort in that order. Adding a
     * name like day10 would put it between day1 and day2.
     */
    public static final int ic_marker_travel_day1=0x7f0805d2;
    public static final int ic_marker_travel_day2=0x7f0805d3;
    public static final int ic_marker_travel_day3=0x7f0805d4;
    public static final int ic_marker_travel_day4=0x7f0805d5;
    public static final int ic_marker_travel_day5=0x7f0805d6;
    public static final int ic_mic=0x7f0805d7;
    public static final int ic_miniapp_corner=0x7f0805d8;
    public static final int ic_monitor=0x7f0805d9;
    public static final int ic_monitor_bus=0x7f0805da;
    public static final int ic_monitor_bus_commute=0x7f0805db;
    public static final int ic_monitor_commute=0x7f0805dc;
    public static final int ic_monitor_emergency_lane=0x7f0805dd;
    public static final int ic_monitor_emergency_lane_commute=0x7f0805de;
    /**
     * The English and Traditional Chinese variants sort after the _commute form, so the four
     * emergency lane IDs run 0x05dd to 0x05e0 in that order.
     */
    public static final int ic_monitor_emergency_lane_en=0x7f0805df;
    public static final int ic_monitor_emergency_lane_zh_tw=0x7f0805e0;
    public static final int ic_monitor_etc=0x7f0805e1;
    public static final int ic_monitor_etc_commute=0x7f0805e2;
    public static final int ic_monitor_forbiddeline=0x7f0805e3;
    public static final int ic_monitor_forbiddeline_commute=0x7f0805e4;
    public static final int ic_monitor_forbidden_light=0x7f0805e5;
    public static final int ic_monitor_forbidden_light_commute=0x7f0805e6;
    public static final int ic_monitor_forbiddencall=0x7f0805e7;
    public static final int ic_monitor_forbiddencall_commute=0x7f0805e8;
    public static final int ic_monitor_forbiddenparking=0x7f0805e9;
    public static final int ic_monitor_forbiddenparking_commute=0x7f0805ea;
    public static final int ic_monitor_forbiddenture=0x7f0805eb;
    public static final int ic_monitor_forbiddenture_commute=0x7f0805ec;
    public static final int ic_monitor_forbiddenuturn=0x7f0805ed;
    public static final int ic_monitor_forbiddenuturn_commute=0x7f0805ee;
    public static final int ic_monitor_hov=0x7f0805ef;
    public static final int ic_monitor_hov_commute=0x7f0805f0;
    public static final int ic_monitor_illegalblow=0x7f0805f1;
    public static final int ic_monitor_illegalblow_commute=0x7f0805f2;
    public static final int ic_monitor_lalian=0x7f0805f3;
    public static final int ic_monitor_lalian_commute=0x7f0805f4;
    public static final int ic_monitor_lane=0x7f0805f5;
    public static final int ic_monitor_lane_commute=0x7f0805f6;
    public static final int ic_monitor_lifebelt=0x7f0805f7;
    public static final int ic_monitor_lifebelt_commute=0x7f0805f8;
    /**
     * Only the _commute form of this icon exists here, so it has no plain partner one ID below.
     */
    public static final int ic_monitor_lirangxingren_commute=0x7f0805f9;
    public static final int ic_monitor_nomotor=0x7f0805fa;
    public static final int ic_monitor_nomotor_commute=0x7f0805fb;
    public static final int ic_monitor_pedestrianfirst=0x7f0805fc;
    public static final int ic_monitor_safe_distance=0x7f0805fd;
    public static final int ic_monitor_safe_distance_commute=0x7f0805fe;
    public static final int ic_monitor_tailnumber=0x7f0805ff;
    public static final int ic_monitor_tailnumber_commute=0x7f080600;
    public static final int ic_monitor_traffic_light=0x7f080601;
    public static final int ic_monitor_traffic_light_commute=0x7f080602;
    public static final int ic_mtrl_checked_circle=0x7f080603;
    public static final int ic_mtrl_chip_checked_black=0x7f080604;
    public static final int ic_mtrl_chip_checked_circle=0x7f080605;
    public static final int ic_mtrl_chip_close_circle=0x7f080606;
    public static final int ic_navi_2d=0x7f080607;
    public static final int ic_navi_2d_north=0x7f080608;
    public static final int ic_navi_3d=0x7f080609;
    /**
     * The turn icons sort as text, not as numbers, so turn_10 follows turn_1. For example turn_1
     * is 0x7f08060a and turn_10 is 0x7f08060b. The number in the name can't be used to compute the
     * ID.
     */
    public static final int ic_navi_aarow_map_ic_route_guide_turn_1=0x7f08060a;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_10=0x7f08060b;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_11=0x7f08060c;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_12=0x7f08060d;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_13=0x7f08060e;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_14=0x7f08060f;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_15=0x7f080610;
    public static final int ic_navi_aarow_map_ic_route_guide_turn_16=0x7f080611;
    /**
     * turn_17 is the last one in text order, at entry 0x0612. Any turn_2 would come after it.
     */
    public static final int ic_navi_aarow_map_ic_route_guide_turn_17=0x7f080612;
}
