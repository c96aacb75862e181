package com.tencent.tsdm;

public final class R {
    /**
     * Holds the integer IDs of drawable resources as Android packs them: 0x7F in the top byte, the
     * resource type in the next byte and the entry index in the low 16 bits. For example, 2131231080
     * is 0x7F080168, with type 0x08 and entry 0x0168.
     */
    public static final class drawable {

        /**
         * A private constructor and a final class mean the type is never instantiated or extended. It
         * is only a namespace for the ID fields.
         */
        private drawable() {}

        /**
         * Fields with a constant initializer are compile-time constants, so javac copies their values
         * into every class that reads them. If a value here changes, every user must be recompiled, or
         * it will keep the old ID.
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
         * IDs are not strictly consecutive. The next field is 2131231160, not 2131231159. Never derive
         * one ID by adding an offset to another.
         */
        public static final int abc_vector_test = 2131231158;

        /**
         * Every ID in this class has 0x08 in the type byte. This is what lets the loader treat them
         * all as drawables. An ID from another type class would resolve to a different kind of
         * resource, or to none.
         */
        public static final int accident_1_0 = 2131231160;

        public static final int back_ground_circle = 2131231200;

        public static final int back_ground_yaw_notice = 2131231201;

        public static final int btn_checkbox_checked_mtrl = 2131231679;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231680;

        public static final int btn_checkbox_unchecked_mtrl = 2131231681;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231682;

        public static final int btn_radio_off_mtrl = 2131231692;

        public static final int btn_radio_off_to_on_mtrl_animation = 2131231693;

        public static final int btn_radio_on_mtrl = 2131231694;

        public static final int btn_radio_on_to_off_mtrl_animation = 2131231695;

        public static final int green = 2131231847;

        public static final int ic_bg_round_left_bottom_mapsdk = 2131231924;

        public static final int ic_bg_round_left_top_mapsdk = 2131231926;

        public static final int ic_bg_round_mapsdk = 2131231928;

        public static final int ic_bg_round_right_bottom_mapsdk = 2131231930;

        public static final int ic_bg_round_right_top_mapsdk = 2131231932;

        public static final int ic_launcher = 2131232177;

        public static final int light_wait_left_bottom = 2131233109;

        public static final int light_wait_left_top = 2131233110;

        public static final int light_wait_right_bottom = 2131233111;

        public static final int light_wait_right_top = 2131233112;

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

        public static final int round = 2131233956;

        public static final int route_accident_background = 2131233957;

        public static final int tooltip_frame_dark = 2131234214;

        public static final int tooltip_frame_light = 2131234215;

        public static final int traffic_bubble_light_day = 2131234216;

        public static final int traffic_bubble_light_night = 2131234217;

        public static final int wait_light = 2131234348;

        public static final int wait_light_over = 2131234349;

        /**
         * The numbered icons are ordered by name as text, not by number. So _1, _10, _1001, _11 follow
         * one another, and _2 comes only after _18. Work out an icon's ID from its field, never as
         * base plus N.
         */
        public static final int yaw_navi_icon_1 = 2131234352;

        /**
         * Here _10 is 2131234353, one above _1 at 2131234352. Its neighbour _2 is 2131234363. Numeric
         * order and ID order disagree.
         */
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

        /**
         * Not every number has an icon. For example, there is no _19 or _29. Code that builds a field
         * or resource name from a number must handle the case where the name does not exist.
         */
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

        // Assigned in the static initializer, so these are not compile-time constants
        public static final int left_white;

        /**
         * These fields are blank finals. Each one must be assigned exactly once in the static block
         * below, or compilation fails. Reading one from another class triggers initialization of this
         * class rather than using an inlined value.
         */
        public static final int left_yellow;

        public static final int left_red;

        public static final int left_green;

        public static final int right_white;

        public static final int right_yellow;

        public static final int right_red;

        public static final int right_green;

        /**
         * In each colour group, the IDs follow the name order: green, red, white, yellow. For example,
         * left_green is 2131233098 and left_yellow is 2131233101. Declaration order here does not
         * reflect that.
         */
        public static final int uturn_green;

        public static final int uturn_red;

        public static final int uturn_white;

        public static final int uturn_yellow;

        public static final int straight_yellow;

        public static final int straight_red;

        public static final int straight_green;

        public static final int straight_white;

        public static final int underpark_out_icon;

        public static final int safe_warning_animation;

        public static final int safe_warning_pedestrian;

        public static final int safe_warning_accident;

        public static final int safe_warning_slow;

        public static final int ic_traffic_light;

        public static final int light_yellow;

        public static final int light_green;

        public static final int light_red;

        public static final int long_solid_bubble_common_left_bottom;

        public static final int long_solid_bubble_common_left_top;

        public static final int long_solid_bubble_common_right_bottom;

        public static final int long_solid_bubble_common_right_top;

        public static final int companion_bubble_day_better_left_bottom;

        public static final int companion_bubble_day_better_left_top;

        public static final int companion_bubble_day_better_right_bottom;

        public static final int companion_bubble_day_better_right_top;

        /**
         * The _force variant sits right after right_top in ID order (2131231728, then 2131231729). It
         * is still its own resource, not a computed neighbour.
         */
        public static final int companion_bubble_day_better_right_top_force;

        public static final int companion_bubble_night_better_left_bottom;

        public static final int companion_bubble_night_better_left_top;

        public static final int companion_bubble_night_better_right_bottom;

        public static final int companion_bubble_night_better_right_top;

        /**
         * The name is used exactly as declared. The night _force field is spelled differently from the
         * day one, so code that pairs day and night names by string substitution will not find it.
         */
        public static final int companion_bubble_night_better_right_top_froce;

        public static final int companion_longsolid_force;

        public static final int name_bubble_day_left_bottom;

        public static final int name_bubble_day_left_top;

        public static final int name_bubble_day_right_bottom;

        public static final int name_bubble_day_right_top;

        public static final int name_bubble_night_left_bottom;

        public static final int name_bubble_night_left_top;

        public static final int name_bubble_night_right_bottom;

        public static final int name_bubble_night_right_top;

        public static final int dest_eta_backgroud_day;

        public static final int dest_eta_backgroud_night;

        public static final int ic_recommend;

        public static final int ic_recommend_en;

        public static final int ic_recommend_zh_tw;

        public static final int ic_default;

        public static final int ic_limit_day_en;

        public static final int ic_limit_day_zh;

        public static final int ic_limit_night_en;

        public static final int ic_limit_night_zh;

        public static final int ic_rmb;

        /**
         * The plain round background and its night form are not adjacent: 2131231923 against
         * 2131231929. Variants are interleaved with the _mapsdk entries above.
         */
        public static final int ic_bg_round;

        public static final int ic_bg_round_night;

        public static final int ic_bg_round_left_top;

        public static final int ic_bg_round_right_top;

        public static final int ic_bg_round_left_top_night;

        public static final int ic_bg_round_right_top_night;

        /**
         * Day and night circle IDs differ by one (2131232782 and 2131232783). The bg group is ordered
         * day_force, day_left_top, day_right_top, then night_force, night_left_top, night_right_top.
         */
        public static final int ic_speedtest_circle_day;

        public static final int ic_speedtest_circle_night;

        public static final int ic_speedtest_bg_day_force;

        public static final int ic_speedtest_bg_night_force;

        public static final int ic_speedtest_bg_day_left_top;

        public static final int ic_speedtest_bg_day_right_top;

        public static final int ic_speedtest_bg_night_left_top;

        public static final int ic_speedtest_bg_night_right_top;

        static {
            // The order of assignments inside this block does not matter, because no assignment reads
            // another field. Each field just has to get exactly one value before any reader sees it.
            left_white = 2131233100;
            left_yellow = 2131233101;
            // left_red is lower than left_white because IDs follow the name order: green 098, red 099,
            // white 100, yellow 101.
            left_red = 2131233099;
            left_green = 2131233098;
            right_white = 2131233951;
            right_yellow = 2131233952;
            right_red = 2131233950;
            right_green = 2131233949;
            uturn_green = 2131234314;
            uturn_red = 2131234315;
            uturn_white = 2131234316;
            uturn_yellow = 2131234317;
            straight_yellow = 2131234196;
            straight_red = 2131234194;
            straight_green = 2131234193;
            straight_white = 2131234195;
            underpark_out_icon = 2131234234;
            // safe_warning_animation is 2131233977, above accident at 2131233976. The values here are
            // not grouped by meaning, only by name order.
            safe_warning_animation = 2131233977;
            safe_warning_pedestrian = 2131233982;
            safe_warning_accident = 2131233976;
            safe_warning_slow = 2131233983;
            ic_traffic_light = 2131232827;
            light_yellow = 2131233113;
            light_green = 2131233107;
            light_red = 2131233108;
            // The four corner variants take consecutive IDs in name order: left_bottom, left_top,
            // right_bottom, right_top (2131233136 to 2131233139).
            long_solid_bubble_common_left_bottom = 2131233136;
            long_solid_bubble_common_left_top = 2131233137;
            long_solid_bubble_common_right_bottom = 2131233138;
            long_solid_bubble_common_right_top = 2131233139;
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
            // Day bubbles take 2131233750 to 2131233753 and night bubbles take 2131233754 to
            // 2131233757. The corner order is the same within each group.
            name_bubble_day_left_bottom = 2131233750;
            name_bubble_day_left_top = 2131233751;
            name_bubble_day_right_bottom = 2131233752;
            name_bubble_day_right_top = 2131233753;
            name_bubble_night_left_bottom = 2131233754;
            name_bubble_night_left_top = 2131233755;
            name_bubble_night_right_bottom = 2131233756;
            name_bubble_night_right_top = 2131233757;
            dest_eta_backgroud_day = 2131231764;
            dest_eta_backgroud_night = 2131231765;
            // The locale variants are not adjacent. _en is 2131232521 and _zh_tw is 2131232531. Look
            // each one up by field.
            ic_recommend = 2131232519;
            ic_recommend_en = 2131232521;
            ic_recommend_zh_tw = 2131232531;
            ic_default = 2131232103;
            ic_limit_day_en = 2131232189;
            ic_limit_day_zh = 2131232190;
            ic_limit_night_en = 2131232191;
            ic_limit_night_zh = 2131232192;
            ic_rmb = 2131232534;
            // The IDs here interleave with the _mapsdk fields above. For example, ic_bg_round is
            // 2131231923 and ic_bg_round_left_bottom_mapsdk is 2131231924.
            ic_bg_round = 2131231923;
            ic_bg_round_night = 2131231929;
            ic_bg_round_left_top = 2131231925;
            ic_bg_round_right_top = 2131231931;
            ic_bg_round_left_top_night = 2131231927;
            ic_bg_round_right_top_night = 2131231933;
            ic_speedtest_circle_day = 2131232782;
            ic_speedtest_circle_night = 2131232783;
            ic_speedtest_bg_day_force = 2131232776;
            ic_speedtest_bg_night_force = 2131232779;
            ic_speedtest_bg_day_left_top = 2131232777;
            ic_speedtest_bg_day_right_top = 2131232778;
            ic_speedtest_bg_night_left_top = 2131232780;
            ic_speedtest_bg_night_right_top = 2131232781;
        }
    }

    public static final class color {
        public static final int fendaren_bubble_shadow = 0x7f0601e2;
        public static final int fendaren_camera_inter_spot_text_color = 0x7f0601e3;
        public static final int fendaren_camera_inter_spot_text_color_night = 0x7f0601e4;
        public static final int fendaren_companion_divider_color_not_recommend_day = 0x7f0601e5;
        public static final int fendaren_companion_divider_color_not_recommend_night = 0x7f0601e6;
        public static final int fendaren_companion_divider_color_recommend_day = 0x7f0601e7;
        public static final int fendaren_companion_divider_color_recommend_night = 0x7f0601e8;
        public static final int fendaren_explain_day_bg = 0x7f0601e9;
        public static final int fendaren_explain_day_gray_rect = 0x7f0601f1;
        public static final int fendaren_explain_day_text_black_color = 0x7f0601f3;
        public static final int fendaren_explain_day_text_green_color = 0x7f0601f4;
        public static final int fendaren_explain_day_text_red_color = 0x7f0601f5;
        public static final int fendaren_explain_day_text_yellow_color = 0x7f0601f8;
        public static final int fendaren_explain_day_vertical_line = 0x7f0601f9;
        public static final int fendaren_explain_night_bg = 0x7f0601fb;
        public static final int fendaren_explain_night_gray_rect = 0x7f0601fc;
        public static final int fendaren_explain_night_text_green_color = 0x7f0601fd;
        public static final int fendaren_explain_night_text_red_color = 0x7f0601fe;
        public static final int fendaren_explain_night_text_white_color = 0x7f0601ff;
        public static final int fendaren_explain_night_text_yellow_color = 0x7f060200;
        public static final int fendaren_explain_night_vertical_rect = 0x7f060201;
        public static final int fendaren_light_wait_background_left_color = 0x7f060202;
        public static final int fendaren_light_wait_background_right_color = 0x7f060203;
        public static final int fendaren_light_wait_stroke_color = 0x7f060204;
        public static final int fendaren_light_wait_text_color = 0x7f060205;
        public static final int fendaren_light_wait_text_color_green = 0x7f060206;
        public static final int fendaren_light_wait_text_color_red = 0x7f060207;
        public static final int fendaren_light_wait_text_color_yellow = 0x7f060208;
        public static final int fendaren_simplified_background_color = 0x7f060209;
        public static final int fendaren_traffic_bubble_day_bg_color = 0x7f06020a;
        public static final int fendaren_traffic_bubble_day_light_bg_color = 0x7f06020b;
        public static final int fendaren_traffic_bubble_day_light_green_color = 0x7f06020c;
        public static final int fendaren_traffic_bubble_day_light_red_color = 0x7f06020d;
        public static final int fendaren_traffic_bubble_day_light_yellow_color = 0x7f06020e;
        public static final int fendaren_traffic_bubble_day_second_bg_color = 0x7f06020f;
        public static final int fendaren_traffic_bubble_day_text_first_color = 0x7f060210;
        public static final int fendaren_traffic_bubble_day_text_second_color = 0x7f060211;
        public static final int fendaren_traffic_bubble_night_bg_color = 0x7f060212;
        public static final int fendaren_traffic_bubble_night_light_bg_color = 0x7f060213;
        public static final int fendaren_traffic_bubble_night_light_green_color = 0x7f060214;
        public static final int fendaren_traffic_bubble_night_light_red_color = 0x7f060215;
        public static final int fendaren_traffic_bubble_night_light_yellow_color = 0x7f060216;
        public static final int fendaren_traffic_bubble_night_second_bg_color = 0x7f060217;
        public static final int fendaren_traffic_bubble_night_text_first_color = 0x7f06021a;
        public static final int fendaren_traffic_bubble_night_text_second_color = 0x7f06021b;
    }

    public static final class id {
        public static final int dynamic_distance = 0x7f0a039e;
        public static final int dynamic_light = 0x7f0a039f;
        public static final int dynamic_light_img = 0x7f0a03a0;
        public static final int dynamic_text = 0x7f0a03a1;
        public static final int follow_time_tag_divider = 0x7f0a0557;
        public static final int id_accident_img = 0x7f0a0604;
        public static final int id_accident_text = 0x7f0a0606;
        public static final int id_companion_bubble_second_layout = 0x7f0a060c;
        public static final int id_inter_spot_speed_camera_layout = 0x7f0a0611;
        public static final int id_inter_spot_speed_text_0 = 0x7f0a0612;
        public static final int id_inter_spot_speed_text_1 = 0x7f0a0613;
        public static final int id_inter_spot_speed_title_text = 0x7f0a0614;
        public static final int id_yaw_notice_distance_text = 0x7f0a062b;
        public static final int id_yaw_notice_img = 0x7f0a062c;
        public static final int id_yaw_notice_tips_text = 0x7f0a062e;
        public static final int ll_dest_eta = 0x7f0a0857;
        public static final int ll_dest_name = 0x7f0a0858;
        public static final int ll_dest_name2 = 0x7f0a0859;
        public static final int recommend_icon = 0x7f0a0adc;
        public static final int recommend_tag_text = 0x7f0a0ae9;
        public static final int tv_dest_eta = 0x7f0a0fcd;
        public static final int tv_dest_name = 0x7f0a0fce;
        public static final int tv_dest_name2 = 0x7f0a0fcf;
    }

    public static final class layout {
        public static final int dest_name_eta_layout = 0x7f0d0090;
        public static final int fendaren_camera_inter_spot_speed_view = 0x7f0d00bc;
        public static final int fendaren_companion_bubble_view = 0x7f0d00bd;
        public static final int fendaren_route_accident_view = 0x7f0d00be;
        public static final int fendaren_yaw_notice_view = 0x7f0d00bf;
    }

    public static final class string {
        public static final int pangu_fendaren_end_point = 0x7f110456;
        public static final int pangu_fendaren_end_point_en = 0x7f110457;
        public static final int pangu_fendaren_end_point_zh_tw = 0x7f110458;
        public static final int pangu_fendaren_spot_speed_title = 0x7f11046e;
        public static final int pangu_fendaren_spot_speed_title_en = 0x7f11046f;
        public static final int pangu_fendaren_spot_speed_title_zh_tw = 0x7f110470;
        public static final int pangu_fendaren_start_point = 0x7f110471;
        public static final int pangu_fendaren_start_point_en = 0x7f110472;
        public static final int pangu_fendaren_start_point_zh_tw = 0x7f110473;
    }
}
