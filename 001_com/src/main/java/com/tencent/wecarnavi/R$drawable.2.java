package com.tencent.wecarnavi;

/**
 * Each constant is an Android resource id for a drawable, laid out as 0xPPTTEEEE: package byte
 * 0x7f, type byte 0x08, then a 16-bit entry index. The ids here run without gaps from entry 0x0823
 * to 0x0994, which is 370 entries, one per field. Each value has to match the packaged resource
 * table. Passing an id that is not in that table to Resources.getDrawable throws
 * Resources.NotFoundException.
 */
public final class R$drawable {
	/**
	 * Worked example: 0x7f080823 splits into package 0x7f, type 0x08 and entry 0x0823, which is
	 * 2083 in decimal. Because these are static final int constants with literal values, javac
	 * copies the number into every class that reads them. Changing a value here does nothing for
	 * callers already compiled until they are rebuilt.
	 */
	public static final int ic_sub_poi_marker_hospital=0x7f080823;
	public static final int ic_sub_poi_marker_parking=0x7f080824;
	public static final int ic_sub_poi_marker_scenery=0x7f080825;
	public static final int ic_sub_poi_marker_ticketing=0x7f080826;
	public static final int ic_sub_poi_marker_train=0x7f080827;
	public static final int ic_svg_wechat_done=0x7f080828;
	public static final int ic_svg_wechat_error_yellow=0x7f080829;
	public static final int ic_svg_wechat_phone=0x7f08082a;
	public static final int ic_svg_wechat_phone_day=0x7f08082b;
	public static final int ic_switch_account=0x7f08082c;
	public static final int ic_switch_account_day=0x7f08082d;
	public static final int ic_switch_close=0x7f08082e;
	public static final int ic_switch_open=0x7f08082f;
	/**
	 * Entry indices follow the lexicographic order of the names, not any grouping by meaning.
	 * Renaming or adding a field shifts the ids of every entry after it in that order, so never
	 * store or send these numbers as if they were stable across builds.
	 */
	public static final int ic_thumb_up=0x7f080830;
	public static final int ic_tips_avoidwater=0x7f080831;
	public static final int ic_tips_low_power=0x7f080832;
	public static final int ic_tips_positive=0x7f080833;
	public static final int ic_tips_positive_reset=0x7f080834;
	public static final int ic_tips_restriction=0x7f080835;
	public static final int ic_tips_roadclosed=0x7f080836;
	public static final int ic_tips_warning=0x7f080837;
	public static final int ic_tips_yellow_warning=0x7f080838;
	public static final int ic_toilet_black=0x7f080839;
	public static final int ic_traffic_event_error=0x7f08083a;
	public static final int ic_traffic_light=0x7f08083b;
	/**
	 * These five ids are consecutive, from 0x7f08083c to 0x7f080840. Reaching them as the first id
	 * plus an offset of 0 to 4 holds only while every name in the run keeps a single-digit suffix.
	 * A sixth point named with "10" would sort between "1" and "2" and shift the rest.
	 */
	public static final int ic_travel_ov_point1=0x7f08083c;
	public static final int ic_travel_ov_point2=0x7f08083d;
	public static final int ic_travel_ov_point3=0x7f08083e;
	public static final int ic_travel_ov_point4=0x7f08083f;
	public static final int ic_travel_ov_point5=0x7f080840;
	public static final int ic_travel_over_view_end=0x7f080841;
	public static final int ic_travel_over_view_start=0x7f080842;
	public static final int ic_travel_page_no_available_net_work=0x7f080843;
	public static final int ic_travel_recommend_icon=0x7f080844;
	public static final int ic_tts_engine_switch=0x7f080845;
	public static final int ic_tts_more=0x7f080846;
	public static final int ic_turn_left=0x7f080847;
	public static final int ic_turn_right=0x7f080848;
	public static final int ic_unfold_less=0x7f080849;
	public static final int ic_unfold_more=0x7f08084a;
	public static final int ic_up_carlogo_direction=0x7f08084b;
	public static final int ic_upload_park_info=0x7f08084c;
	public static final int ic_user_center_journey_car=0x7f08084d;
	public static final int ic_user_fb_audio_play=0x7f08084e;
	public static final int ic_user_fb_checked=0x7f08084f;
	public static final int ic_user_fb_close=0x7f080850;
	public static final int ic_user_fb_mic=0x7f080851;
	public static final int ic_user_fb_uncheck=0x7f080852;
	public static final int ic_user_head=0x7f080853;
	public static final int ic_usercenter_fragment_msg_box_icon=0x7f080854;
	public static final int ic_usercenter_message_box_no_data=0x7f080855;
	public static final int ic_via_add=0x7f080856;
	public static final int ic_via_bg_lb=0x7f080857;
	public static final int ic_via_bg_lt=0x7f080858;
	public static final int ic_via_bg_rb=0x7f080859;
	public static final int ic_via_bg_rt=0x7f08085a;
	public static final int ic_via_bg_selected=0x7f08085b;
	public static final int ic_via_delete=0x7f08085c;
	public static final int ic_via_filter_arrow=0x7f08085d;
	public static final int ic_via_point=0x7f08085e;
	public static final int ic_via_route=0x7f08085f;
	/**
	 * Most day/night pairs sit next to each other, with night equal to day plus 1. Here,
	 * 0x7f080860 is followed by 0x7f080861. That is a result of sort order, not a rule, so look up
	 * each variant by its own field instead of adding 1.
	 */
	public static final int ic_warning_accident_prone_day=0x7f080860;
	public static final int ic_warning_accident_prone_night=0x7f080861;
	public static final int ic_warning_ascent_day=0x7f080862;
	public static final int ic_warning_ascent_night=0x7f080863;
	public static final int ic_warning_children_day=0x7f080864;
	public static final int ic_warning_children_night=0x7f080865;
	public static final int ic_warning_confluence_left_day=0x7f080866;
	public static final int ic_warning_confluence_left_night=0x7f080867;
	public static final int ic_warning_confluence_right_day=0x7f080868;
	public static final int ic_warning_confluence_right_night=0x7f080869;
	public static final int ic_warning_crosswind_day=0x7f08086a;
	public static final int ic_warning_crosswind_night=0x7f08086b;
	/**
	 * Counter-example to the day-plus-1 pattern: "detour_day" sorts before "detour_left_day", so
	 * detour_day is 0x7f08086c but detour_night is 0x7f08086f, three entries later.
	 */
	public static final int ic_warning_detour_day=0x7f08086c;
	public static final int ic_warning_detour_left_day=0x7f08086d;
	public static final int ic_warning_detour_left_night=0x7f08086e;
	public static final int ic_warning_detour_night=0x7f08086f;
	public static final int ic_warning_detour_right_day=0x7f080870;
	public static final int ic_warning_detour_right_night=0x7f080871;
	public static final int ic_warning_downhill_day=0x7f080872;
	public static final int ic_warning_downhill_night=0x7f080873;
	public static final int ic_warning_guarded_railway_day=0x7f080874;
	public static final int ic_warning_guarded_railway_night=0x7f080875;
	public static final int ic_warning_left_sharp_bend_day=0x7f080876;
	public static final int ic_warning_left_sharp_bend_night=0x7f080877;
	public static final int ic_warning_long_descent_day=0x7f080878;
	public static final int ic_warning_long_descent_night=0x7f080879;
	public static final int ic_warning_mountain_left_day=0x7f08087a;
	public static final int ic_warning_mountain_left_night=0x7f08087b;
	public static final int ic_warning_mountain_right_day=0x7f08087c;
	public static final int ic_warning_mountain_right_night=0x7f08087d;
	public static final int ic_warning_narrow_both_side_day=0x7f08087e;
	public static final int ic_warning_narrow_both_side_night=0x7f08087f;
	public static final int ic_warning_narrow_bridge_day=0x7f080880;
	public static final int ic_warning_narrow_bridge_night=0x7f080881;
	public static final int ic_warning_narrow_left_side_day=0x7f080882;
	public static final int ic_warning_narrow_left_side_night=0x7f080883;
	public static final int ic_warning_narrow_right_side_day=0x7f080884;
	public static final int ic_warning_narrow_right_side_night=0x7f080885;
	public static final int ic_warning_no_overtaking_day=0x7f080886;
	public static final int ic_warning_no_overtaking_night=0x7f080887;
	public static final int ic_warning_reverse_crooked_left_day=0x7f080888;
	public static final int ic_warning_reverse_crooked_left_night=0x7f080889;
	public static final int ic_warning_reverse_crooked_right_day=0x7f08088a;
	public static final int ic_warning_reverse_crooked_right_night=0x7f08088b;
	public static final int ic_warning_right_sharp_bend_day=0x7f08088c;
	public static final int ic_warning_right_sharp_bend_night=0x7f08088d;
	public static final int ic_warning_risk_day=0x7f08088e;
	public static final int ic_warning_risk_night=0x7f08088f;
	public static final int ic_warning_rockfall_left_day=0x7f080890;
	public static final int ic_warning_rockfall_left_night=0x7f080891;
	public static final int ic_warning_rockfall_right_day=0x7f080892;
	public static final int ic_warning_rockfall_right_night=0x7f080893;
	public static final int ic_warning_rough_road_day=0x7f080894;
	public static final int ic_warning_rough_road_night=0x7f080895;
	public static final int ic_warning_slippery_road_day=0x7f080896;
	public static final int ic_warning_slippery_road_night=0x7f080897;
	public static final int ic_warning_textwarning_day=0x7f080898;
	public static final int ic_warning_textwarning_night=0x7f080899;
	/**
	 * This traffic-light warning has a single id with no day/night pair. Code that picks between
	 * _day and _night fields must handle it on its own.
	 */
	public static final int ic_warning_traffic_light=0x7f08089a;
	public static final int ic_warning_tunnel_day=0x7f08089b;
	public static final int ic_warning_tunnel_night=0x7f08089c;
	public static final int ic_warning_unguarded_railway_day=0x7f08089d;
	public static final int ic_warning_unguarded_railway_night=0x7f08089e;
	public static final int ic_warning_village_day=0x7f08089f;
	public static final int ic_warning_village_night=0x7f0808a0;
	public static final int ic_warning_water_road_day=0x7f0808a1;
	public static final int ic_warning_water_road_night=0x7f0808a2;
	public static final int ic_warning_winding_road_day=0x7f0808a3;
	public static final int ic_warning_winding_road_night=0x7f0808a4;
	public static final int ic_weather_cloudy=0x7f0808a5;
	public static final int ic_weather_duststorm=0x7f0808a6;
	/**
	 * The two background drawables, extreme_bg and normal_bg, are mixed in with the weather icons
	 * by sort order. Any range check over the weather block, 0x7f0808a5 to 0x7f0808b9, also takes
	 * them in.
	 */
	public static final int ic_weather_extreme_bg=0x7f0808a7;
	public static final int ic_weather_floatdust=0x7f0808a8;
	public static final int ic_weather_fog=0x7f0808a9;
	public static final int ic_weather_haze=0x7f0808aa;
	public static final int ic_weather_heavy_rain=0x7f0808ab;
	public static final int ic_weather_heavy_snow=0x7f0808ac;
	public static final int ic_weather_ice_rain=0x7f0808ad;
	public static final int ic_weather_light_rain=0x7f0808ae;
	public static final int ic_weather_light_snow=0x7f0808af;
	public static final int ic_weather_moderate_haze=0x7f0808b0;
	public static final int ic_weather_moderate_rain=0x7f0808b1;
	public static final int ic_weather_moderate_snow=0x7f0808b2;
	public static final int ic_weather_normal_bg=0x7f0808b3;
	public static final int ic_weather_overcast=0x7f0808b4;
	public static final int ic_weather_severe_haze=0x7f0808b5;
	public static final int ic_weather_sleet=0x7f0808b6;
	public static final int ic_weather_sunny=0x7f0808b7;
	public static final int ic_weather_thundershower=0x7f0808b8;
	public static final int ic_weather_thundershower_hail=0x7f0808b9;
	public static final int ic_wechat_loading=0x7f0808ba;
	public static final int ic_wifi=0x7f0808bb;
	public static final int ic_work=0x7f0808bc;
	public static final int ic_work_notlogin=0x7f0808bd;
	public static final int icon_arnai=0x7f0808be;
	public static final int icon_avoid_jam=0x7f0808bf;
	public static final int icon_avoid_jam_selected=0x7f0808c0;
	public static final int icon_avoid_toll=0x7f0808c1;
	public static final int icon_avoid_toll_selected=0x7f0808c2;
	public static final int icon_check_box_selected=0x7f0808c3;
	public static final int icon_check_box_selected_flat=0x7f0808c4;
	public static final int icon_check_box_unselect=0x7f0808c5;
	public static final int icon_close=0x7f0808c6;
	public static final int icon_company_marker=0x7f0808c7;
	public static final int icon_company_marker_selected=0x7f0808c8;
	public static final int icon_dest=0x7f0808c9;
	public static final int icon_destination=0x7f0808ca;
	public static final int icon_electronic_eye=0x7f0808cb;
	public static final int icon_exp_accident=0x7f0808cc;
	public static final int icon_exp_activity=0x7f0808cd;
	public static final int icon_exp_announcement=0x7f0808ce;
	public static final int icon_exp_bad_weather=0x7f0808cf;
	public static final int icon_exp_close=0x7f0808d0;
	public static final int icon_exp_construction=0x7f0808d1;
	public static final int icon_exp_control=0x7f0808d2;
	public static final int icon_exp_disaster=0x7f0808d3;
	public static final int icon_exp_inspect=0x7f0808d4;
	public static final int icon_exp_jam=0x7f0808d5;
	public static final int icon_exp_mountain_road=0x7f0808d6;
	public static final int icon_exp_narrow=0x7f0808d7;
	public static final int icon_exp_obstacle=0x7f0808d8;
	public static final int icon_exp_ponding=0x7f0808d9;
	public static final int icon_exp_to_alleviate=0x7f0808da;
	public static final int icon_exp_to_clearup=0x7f0808db;
	public static final int icon_exp_truck=0x7f0808dc;
	public static final int icon_fabulous=0x7f0808dd;
	public static final int icon_favorite_marker=0x7f0808de;
	public static final int icon_floating_close=0x7f0808df;
	public static final int icon_gps_highway=0x7f0808e0;
	public static final int icon_green_wave_light_green=0x7f0808e1;
	public static final int icon_green_wave_light_normal=0x7f0808e2;
	public static final int icon_green_wave_light_over=0x7f0808e3;
	public static final int icon_group_meet=0x7f0808e4;
	public static final int icon_group_member_self_tag=0x7f0808e5;
	public static final int icon_highway_first=0x7f0808e6;
	public static final int icon_highway_first_selected=0x7f0808e7;
	public static final int icon_home_marker=0x7f0808e8;
	public static final int icon_indoor_entries_bubble_anchor_light=0x7f0808e9;
	public static final int icon_indoor_entries_bubble_anchor_night=0x7f0808ea;
	public static final int icon_indoor_terminal_indicator=0x7f0808eb;
	public static final int icon_kit_network_pannel=0x7f0808ec;
	public static final int icon_kit_network_pannel_blue=0x7f0808ed;
	public static final int icon_layer_collect=0x7f0808ee;
	public static final int icon_loading=0x7f0808ef;
	public static final int icon_mobile_group_meet_notice=0x7f0808f0;
	public static final int icon_mobile_road_trip_notice=0x7f0808f1;
	public static final int icon_mobile_route_notice=0x7f0808f2;
	public static final int icon_navi_head_mode_infor=0x7f0808f3;
	public static final int icon_no_highway=0x7f0808f4;
	public static final int icon_no_highway_selected=0x7f0808f5;
	public static final int icon_no_history=0x7f0808f6;
	public static final int icon_no_offline_map=0x7f0808f7;
	public static final int icon_no_straight=0x7f0808f8;
	public static final int icon_no_turn_left=0x7f0808f9;
	public static final int icon_no_turn_right=0x7f0808fa;
	public static final int icon_no_turn_round=0x7f0808fb;
	public static final int icon_park_bays_selected=0x7f0808fc;
	public static final int icon_park_p=0x7f0808fd;
	public static final int icon_poi_marker=0x7f0808fe;
	public static final int icon_poi_type_indicator_company=0x7f0808ff;
	public static final int icon_poi_type_indicator_default=0x7f080900;
	public static final int icon_poi_type_indicator_favorite=0x7f080901;
	public static final int icon_poi_type_indicator_home=0x7f080902;
	public static final int icon_poi_type_indicator_park=0x7f080903;
	public static final int icon_power_station_add=0x7f080904;
	public static final int icon_refresh=0x7f080905;
	public static final int icon_refresh_new=0x7f080906;
	public static final int icon_road_auxiliary=0x7f080907;
	public static final int icon_road_main=0x7f080908;
	public static final int icon_road_on_bridge=0x7f080909;
	public static final int icon_road_opposite=0x7f08090a;
	public static final int icon_road_priority=0x7f08090b;
	public static final int icon_road_priority_selected=0x7f08090c;
	public static final int icon_road_trip_navi=0x7f08090d;
	public static final int icon_road_under_bridge=0x7f08090e;
	public static final int icon_road_variant=0x7f08090f;
	public static final int icon_route=0x7f080910;
	public static final int icon_route_preference=0x7f080911;
	public static final int icon_route_share=0x7f080912;
	public static final int icon_search_go_company=0x7f080913;
	public static final int icon_search_go_home=0x7f080914;
	public static final int icon_select_marker=0x7f080915;
	public static final int icon_select_point_marker=0x7f080916;
	public static final int icon_setting=0x7f080917;
	public static final int icon_setting_tab_map_selected=0x7f080918;
	public static final int icon_share_travel=0x7f080919;
	public static final int icon_short_time=0x7f08091a;
	public static final int icon_short_time_selected=0x7f08091b;
	public static final int icon_standard_map=0x7f08091c;
	public static final int icon_star=0x7f08091d;
	public static final int icon_start=0x7f08091e;
	public static final int icon_statellite_map=0x7f08091f;
	public static final int icon_title_black=0x7f080920;
	public static final int icon_via_poi_marker=0x7f080921;
	public static final int icon_voice_detail=0x7f080922;
	public static final int icon_voice_no=0x7f080923;
	public static final int icon_voice_simple=0x7f080924;
	public static final int icon_wechat_link_notice=0x7f080925;
	public static final int icon_yaw_loading=0x7f080926;
	public static final int image_place_holder=0x7f080927;
	public static final int img_no_history=0x7f080928;
	public static final int img_no_network_guide_placeholder=0x7f080929;
	public static final int img_no_results=0x7f08092a;
	public static final int img_place_holder_square=0x7f08092b;
	public static final int img_user_feedback_qrcode=0x7f08092c;
	public static final int indicator_charging_route=0x7f08092d;
	public static final int indicator_travel=0x7f08092e;
	public static final int indoor_panel_gradient_bottom_style=0x7f08092f;
	public static final int indoor_panel_gradient_left_style=0x7f080930;
	public static final int indoor_panel_gradient_right_style=0x7f080931;
	public static final int indoor_panel_gradient_top_style=0x7f080932;
	public static final int item_recommend_parking_action_icon_select=0x7f080933;
	public static final int item_recommend_parking_action_icon_src_select=0x7f080934;
	public static final int item_recommend_parking_floor_divide_select=0x7f080935;
	public static final int item_recommend_parking_floor_mask=0x7f080936;
	public static final int item_user_fb_list_tap_bar=0x7f080937;
	public static final int iv_qrcode_default_logo=0x7f080938;
	public static final int iv_wx_qrcode_logo=0x7f080939;
	public static final int label_bg_along_scenic=0x7f08093a;
	public static final int label_bg_search_route_blue=0x7f08093b;
	public static final int label_bg_search_route_green=0x7f08093c;
	public static final int lane_recommend_lane_bg=0x7f08093d;
	public static final int layer_bg_skin_mode=0x7f08093e;
	public static final int layer_ic_auto_selector=0x7f08093f;
	public static final int layer_ic_day_selector=0x7f080940;
	public static final int layer_ic_night_selector=0x7f080941;
	public static final int layer_icon_auto_selector=0x7f080942;
	public static final int layer_icon_day_selector=0x7f080943;
	public static final int layer_icon_night_selector=0x7f080944;
	public static final int layer_image_btn_not_selected=0x7f080945;
	public static final int layer_image_btn_selected=0x7f080946;
	public static final int layer_image_btn_selector=0x7f080947;
	public static final int layer_normal_btn_selected=0x7f080948;
	public static final int layer_normal_btn_selector=0x7f080949;
	public static final int left_green=0x7f08094a;
	public static final int left_red=0x7f08094b;
	public static final int left_white=0x7f08094c;
	public static final int left_yellow=0x7f08094d;
	/**
	 * Five flashing-arrow frames, 0x7f08094e to 0x7f080952. Frame i is the first id plus i only
	 * for i from 0 to 4. Any frame numbered 10 or higher would break that arithmetic by sorting
	 * between the existing frames.
	 */
	public static final int light_arrow_flashing_0=0x7f08094e;
	public static final int light_arrow_flashing_1=0x7f08094f;
	public static final int light_arrow_flashing_2=0x7f080950;
	public static final int light_arrow_flashing_3=0x7f080951;
	public static final int light_arrow_flashing_4=0x7f080952;
	public static final int light_green=0x7f080953;
	public static final int light_red=0x7f080954;
	public static final int light_wait_left_bottom=0x7f080955;
	public static final int light_wait_left_top=0x7f080956;
	public static final int light_wait_right_bottom=0x7f080957;
	public static final int light_wait_right_top=0x7f080958;
	public static final int light_yellow=0x7f080959;
	public static final int list_gradient_view_bg=0x7f08095a;
	public static final int loading=0x7f08095b;
	/**
	 * Eight big night loading frames, 0x7f08095c to 0x7f080963, followed right away by the eight
	 * small frames at 0x7f080964. Indexing past 7 from this base yields a small frame rather than
	 * an error.
	 */
	public static final int loading_big_night_0=0x7f08095c;
	public static final int loading_big_night_1=0x7f08095d;
	public static final int loading_big_night_2=0x7f08095e;
	public static final int loading_big_night_3=0x7f08095f;
	public static final int loading_big_night_4=0x7f080960;
	public static final int loading_big_night_5=0x7f080961;
	public static final int loading_big_night_6=0x7f080962;
	public static final int loading_big_night_7=0x7f080963;
	/**
	 * Small night frames run from 0x7f080964 to 0x7f08096b. As with the big frames, base plus i is
	 * valid only for i from 0 to 7.
	 */
	public static final int loading_small_night_0=0x7f080964;
	public static final int loading_small_night_1=0x7f080965;
	public static final int loading_small_night_2=0x7f080966;
	public static final int loading_small_night_3=0x7f080967;
	public static final int loading_small_night_4=0x7f080968;
	public static final int loading_small_night_5=0x7f080969;
	public static final int loading_small_night_6=0x7f08096a;
	public static final int loading_small_night_7=0x7f08096b;
	public static final int location_status_car=0x7f08096c;
	public static final int location_status_earth=0x7f08096d;
	public static final int location_status_signal_dot=0x7f08096e;
	public static final int logo=0x7f08096f;
	public static final int long_solid_bubble_common_left_bottom=0x7f080970;
	public static final int long_solid_bubble_common_left_top=0x7f080971;
	public static final int long_solid_bubble_common_right_bottom=0x7f080972;
	public static final int long_solid_bubble_common_right_top=0x7f080973;
	public static final int main_activity_user_login_strong_tips_campaign=0x7f080974;
	public static final int main_activity_user_login_strong_tips_data_sync=0x7f080975;
	public static final int main_activity_user_login_strong_tips_navi_link=0x7f080976;
	public static final int main_activity_user_login_strong_tips_non_inductive_connection=0x7f080977;
	public static final int main_map_end_point_day=0x7f080978;
	public static final int main_map_end_point_night=0x7f080979;
	public static final int map_bg_setting_multi_btn=0x7f08097a;
	public static final int map_ic_setting_multi_btn=0x7f08097b;
	public static final int map_marker_disaster=0x7f08097c;
	public static final int map_marker_mountain=0x7f08097d;
	public static final int map_marker_narrow=0x7f08097e;
	public static final int map_marker_rain=0x7f08097f;
	/**
	 * Traffic-event markers are ordered as strings, so suffix "12" comes before "2". Event 0 is
	 * 0x7f080980, 1 is 0x7f080981, 12 is 0x7f080982 and 2 is 0x7f080984. The id cannot be computed
	 * from the event number; map each number to its own field.
	 */
	public static final int map_marker_traffic_event_0=0x7f080980;
	public static final int map_marker_traffic_event_1=0x7f080981;
	/**
	 * Suffixes 12 and 13 sit between 1 and 2 in id order, which is why 2 lands at 0x7f080984 and
	 * not at 0x7f080982.
	 */
	public static final int map_marker_traffic_event_12=0x7f080982;
	public static final int map_marker_traffic_event_13=0x7f080983;
	public static final int map_marker_traffic_event_2=0x7f080984;
	public static final int map_marker_traffic_event_3=0x7f080985;
	public static final int map_marker_traffic_event_4=0x7f080986;
	public static final int map_marker_traffic_event_6=0x7f080987;
	public static final int map_marker_traffic_event_7=0x7f080988;
	public static final int map_marker_traffic_event_8=0x7f080989;
	public static final int map_marker_traffic_event_9=0x7f08098a;
	/**
	 * Lane icon names end in three suffix characters, and ids follow the lexicographic order of
	 * those suffixes, digits before letters. A lookup built from the suffix has to resolve through
	 * the field name, for example with Resources.getIdentifier, or through an explicit map, not by
	 * arithmetic on the id.
	 */
	public static final int map_route_guide_ic_lane_0_0_0=0x7f08098b;
	public static final int map_route_guide_ic_lane_0_0_1=0x7f08098c;
	public static final int map_route_guide_ic_lane_0_0_5=0x7f08098d;
	public static final int map_route_guide_ic_lane_0_0_c=0x7f08098e;
	public static final int map_route_guide_ic_lane_0_0_g=0x7f08098f;
	public static final int map_route_guide_ic_lane_0_0_z=0x7f080990;
	public static final int map_route_guide_ic_lane_0_a_0=0x7f080991;
	public static final int map_route_guide_ic_lane_0_a_1=0x7f080992;
	public static final int map_route_guide_ic_lane_0_a_5=0x7f080993;
	/**
	 * The highest entry here is 0x0994, which is 2452 in decimal. It stays within the 16-bit entry
	 * field, whose maximum is 0xFFFF.
	 */
	public static final int map_route_guide_ic_lane_0_a_c=0x7f080994;
}
