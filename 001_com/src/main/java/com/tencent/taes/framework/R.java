package com.tencent.taes.framework;

public final class R {
    /**
     * Color resource IDs as compile-time int constants. Because each field is static final with a
     * constant value, Java copies the number into every class compiled against it. If a value here
     * changes, callers built earlier keep the old number until they are recompiled. The class is final
     * with a private constructor, so it only serves as a namespace.
     */
    public static final class color {
        /**
         * Worked example: 2131099648 is 0x7F060000. In the Android resource ID layout 0xPPTTEEEE, 0x7F
         * is the package byte, 0x06 the type byte and 0x0000 the entry index. Every color ID here
         * stays within 0x7F06xxxx; the last one, white = 2131101343, is 0x7F06069F.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
        public static final int abc_background_cache_hint_selector_material_light = 2131099649;
        public static final int abc_btn_colored_borderless_text_material = 2131099650;
        public static final int abc_btn_colored_text_material = 2131099651;
        public static final int abc_color_highlight_material = 2131099652;
        /**
         * IDs are not contiguous. The value jumps from 2131099652 to 2131099655, so never derive one
         * ID by adding an offset to a neighbour; always use the named constant.
         */
        public static final int abc_hint_foreground_material_dark = 2131099655;
        public static final int abc_hint_foreground_material_light = 2131099656;
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        public static final int abc_primary_text_material_dark = 2131099659;
        public static final int abc_primary_text_material_light = 2131099660;
        public static final int abc_search_url_text = 2131099661;
        public static final int abc_search_url_text_normal = 2131099662;
        public static final int abc_search_url_text_pressed = 2131099663;
        public static final int abc_search_url_text_selected = 2131099664;
        public static final int abc_secondary_text_material_dark = 2131099665;
        public static final int abc_secondary_text_material_light = 2131099666;
        public static final int abc_tint_btn_checkable = 2131099667;
        public static final int abc_tint_default = 2131099668;
        public static final int abc_tint_edittext = 2131099669;
        public static final int abc_tint_seek_thumb = 2131099670;
        public static final int abc_tint_spinner = 2131099671;
        public static final int abc_tint_switch_track = 2131099672;
        public static final int accent_material_dark = 2131099678;
        public static final int accent_material_light = 2131099679;
        public static final int account__disclaimer_tip_color = 2131099680;
        public static final int account__disclaimer_title_background = 2131099681;
        /**
         * Names ending in _day come directly after their base name, with an ID one higher. For
         * example, account_dialog_bg_color is 2131099683 and account_dialog_bg_color_day is
         * 2131099684. Look each one up by name rather than relying on that offset.
         */
        public static final int account__disclaimer_title_background_day = 2131099682;
        public static final int account_dialog_bg_color = 2131099683;
        public static final int account_dialog_bg_color_day = 2131099684;
        public static final int account_dialog_btn_color = 2131099685;
        public static final int account_dialog_btn_color_day = 2131099686;
        public static final int account_dialog_btn_press_color = 2131099687;
        public static final int account_dialog_btn_press_color_day = 2131099688;
        public static final int account_dialog_btn_text_color = 2131099689;
        public static final int account_dialog_btn_text_color_day = 2131099690;
        public static final int account_dialog_common_color = 2131099691;
        public static final int account_dialog_common_color_day = 2131099692;
        public static final int account_dialog_tip_color = 2131099693;
        public static final int account_dialog_tip_color_day = 2131099694;
        public static final int account_disclaimer_background = 2131099695;
        public static final int account_disclaimer_background_day = 2131099696;
        public static final int account_disclaimer_text_color = 2131099697;
        public static final int account_disclaimer_text_color_day = 2131099698;
        public static final int background_floating_material_dark = 2131099708;
        public static final int background_floating_material_light = 2131099709;
        public static final int background_material_dark = 2131099711;
        public static final int background_material_light = 2131099712;
        public static final int bright_foreground_disabled_material_dark = 2131099787;
        public static final int bright_foreground_disabled_material_light = 2131099788;
        public static final int bright_foreground_inverse_material_dark = 2131099789;
        public static final int bright_foreground_inverse_material_light = 2131099790;
        public static final int bright_foreground_material_dark = 2131099791;
        public static final int bright_foreground_material_light = 2131099792;
        public static final int button_material_dark = 2131099839;
        public static final int button_material_light = 2131099840;
        public static final int cloud_res_trans = 2131099871;
        public static final int cloudres_bg_color = 2131099872;
        public static final int cloudres_bg_color_day = 2131099873;
        public static final int cloudres_btn_color = 2131099874;
        public static final int cloudres_btn_color_day = 2131099875;
        public static final int cloudres_btn_press_color = 2131099876;
        public static final int cloudres_btn_press_color_day = 2131099877;
        public static final int cloudres_btn_text_color = 2131099878;
        public static final int cloudres_btn_text_color_day = 2131099879;
        public static final int cloudres_dialog_common_color = 2131099880;
        public static final int cloudres_dialog_common_color_day = 2131099881;
        public static final int cloudres_tip_color = 2131099882;
        public static final int cloudres_tip_color_day = 2131099883;
        /**
         * IDs rise in the same order as the names sort by character code. That is why color20Awhite,
         * color40Awhite and color5Awhite (884, 885, 886) sort by their first digit, not by numeric
         * size.
         */
        public static final int color20Awhite = 2131099884;
        public static final int color40Awhite = 2131099885;
        public static final int color5Awhite = 2131099886;
        public static final int colorAccent = 2131099887;
        public static final int colorActionBar = 2131099888;
        public static final int colorBackground = 2131099889;
        public static final int colorClearHistoryText = 2131099891;
        public static final int colorEditTextHint = 2131099892;
        public static final int colorGray = 2131099893;
        public static final int colorPrimary = 2131099894;
        public static final int colorPrimaryDark = 2131099895;
        /**
         * Underscore (0x5F) sorts after the uppercase letters, so color_black (2131099905) follows
         * colorPrimaryDark (2131099895) in both name and value.
         */
        public static final int color_black = 2131099905;
        public static final int color_red = 2131099912;
        public static final int dim_foreground_disabled_material_dark = 2131099999;
        public static final int dim_foreground_disabled_material_light = 2131100000;
        public static final int dim_foreground_material_dark = 2131100001;
        public static final int dim_foreground_material_light = 2131100002;
        public static final int error_bg = 2131100086;
        public static final int error_color_material_dark = 2131100088;
        public static final int error_color_material_light = 2131100089;
        public static final int foreground_material_dark = 2131100107;
        public static final int foreground_material_light = 2131100108;
        public static final int gray = 2131100139;
        public static final int gray_day = 2131100140;
        public static final int highlighted_text_material_dark = 2131100150;
        public static final int highlighted_text_material_light = 2131100151;
        public static final int material_blue_grey_800 = 2131100328;
        public static final int material_blue_grey_900 = 2131100329;
        public static final int material_blue_grey_950 = 2131100330;
        public static final int material_deep_teal_200 = 2131100332;
        public static final int material_deep_teal_500 = 2131100333;
        public static final int material_grey_100 = 2131100334;
        public static final int material_grey_300 = 2131100335;
        public static final int material_grey_50 = 2131100336;
        public static final int material_grey_600 = 2131100337;
        public static final int material_grey_800 = 2131100338;
        public static final int material_grey_850 = 2131100339;
        public static final int material_grey_900 = 2131100340;
        public static final int nettest_fail = 2131100449;
        public static final int nettest_succss = 2131100450;
        public static final int notification_action_color_filter = 2131100457;
        public static final int notification_icon_bg_color = 2131100458;
        public static final int notification_material_background_media_default_color = 2131100459;
        public static final int primary_dark_material_dark = 2131100529;
        public static final int primary_dark_material_light = 2131100530;
        public static final int primary_material_dark = 2131100531;
        public static final int primary_material_light = 2131100532;
        public static final int primary_text_default_material_dark = 2131100533;
        public static final int primary_text_default_material_light = 2131100534;
        public static final int primary_text_disabled_material_dark = 2131100535;
        public static final int primary_text_disabled_material_light = 2131100536;
        public static final int ripple_material_dark = 2131100570;
        public static final int ripple_material_light = 2131100571;
        public static final int secondary_text_default_material_dark = 2131100598;
        public static final int secondary_text_default_material_light = 2131100599;
        public static final int secondary_text_disabled_material_dark = 2131100600;
        public static final int secondary_text_disabled_material_light = 2131100601;
        public static final int switch_thumb_disabled_material_dark = 2131101179;
        public static final int switch_thumb_disabled_material_light = 2131101180;
        public static final int switch_thumb_material_dark = 2131101181;
        public static final int switch_thumb_material_light = 2131101182;
        public static final int switch_thumb_normal_material_dark = 2131101183;
        public static final int switch_thumb_normal_material_light = 2131101184;
        public static final int text_color_white = 2131101206;
        public static final int tooltip_background_dark = 2131101278;
        public static final int tooltip_background_light = 2131101279;
        public static final int white = 2131101343;
        public static final int white_day = 2131101344;

        /**
         * Private and empty, so the class is never instantiated; only its constants are read.
         */
        private color() {
        }
        public static final int translucent_background = 0x7f0602d6;
    }

    /**
     * Drawable resource IDs as compile-time int constants, inlined into every class compiled against
     * them, like the color table. The type byte here is 0x08, while colors use 0x06. Both are plain
     * ints, so the compiler cannot stop a drawable ID being passed where a color ID is expected, even
     * though they name entries of different types.
     */
    public static final class drawable {
        /**
         * Worked example: 2131231080 is 0x7F080168, which is package 0x7F, type 0x08 and entry index
         * 0x168 = 360. The first constant listed therefore does not sit at index zero; do not assume
         * any constant's position in this class matches its entry index.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131231080;
        public static final int abc_action_bar_item_background_material = 2131231081;
        public static final int abc_btn_borderless_material = 2131231082;
        public static final int abc_btn_check_material = 2131231083;
        /**
         * The value skips from 2131231083 to 2131231085, so IDs cannot be computed from neighbours and
         * must be read from their constants.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131231085;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131231086;
        public static final int abc_btn_colored_material = 2131231087;
        public static final int abc_btn_default_mtrl_shape = 2131231088;
        public static final int abc_btn_radio_material = 2131231089;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131231091;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131231092;
        /**
         * The numeric suffixes _00001 and _00012 are part of the names, not indices. The two constants
         * are adjacent, 2131231093 and 2131231094, despite the gap between the suffixes.
         */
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
        public static final int abc_switch_thumb_material = 2131231145;
        public static final int abc_switch_track_mtrl_alpha = 2131231146;
        public static final int abc_tab_indicator_material = 2131231147;
        public static final int abc_tab_indicator_mtrl_alpha = 2131231148;
        public static final int abc_text_cursor_material = 2131231149;
        public static final int abc_textfield_activated_mtrl_alpha = 2131231153;
        public static final int abc_textfield_default_mtrl_alpha = 2131231154;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131231155;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131231156;
        public static final int abc_textfield_search_material = 2131231157;
        public static final int abc_vector_test = 2131231158;
        /**
         * Identifiers are used exactly as spelled. Referring code names this constant as
         * accoun_dialog_shape_toast, and changing the spelling changes which identifier callers must
         * use.
         */
        public static final int accoun_dialog_shape_toast = 2131231161;
        public static final int account_agree_qrcode_mask = 2131231162;
        public static final int account_agree_qrcode_mask_bg = 2131231163;
        /**
         * As with colors, each _day name follows its base name with the next ID. For example,
         * account_agree_qrcode_mask_bg is 2131231163 and account_agree_qrcode_mask_bg_day is
         * 2131231164.
         */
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
         * The large jump from 2131231178 to 2131231474 shows these values follow name order with gaps
         * between them, not a dense range.
         */
        public static final int bg_nettest_dns = 2131231474;
        public static final int bg_nettest_get = 2131231475;
        public static final int bg_nettest_info = 2131231476;
        public static final int bg_nettest_start = 2131231477;
        public static final int cloudres_dialog_button = 2131231713;
        public static final int cloudres_dialog_button_day = 2131231714;
        public static final int cloudres_dialog_shape = 2131231715;
        public static final int cloudres_dialog_shape_day = 2131231716;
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
        public static final int ic_close_dialog = 2131231958;
        public static final int ic_close_dialog_day = 2131231959;
        public static final int ic_default_avatar = 2131232104;
        /**
         * Values rise throughout in the same order as the names sort. ic_launcher_background
         * (2131232178) sits between ic_default_avatar (2131232104) and ic_nettest_state (2131232450).
         */
        public static final int ic_launcher_background = 2131232178;
        public static final int ic_nettest_state = 2131232450;
        public static final int ic_qrcode_error_bg = 2131232506;
        public static final int ic_qrcore_mask = 2131232507;
        public static final int ic_status_wifi_x_account = 2131232796;
        public static final int ic_status_wifi_x_account_day = 2131232797;
        public static final int ic_svg_wechat_done = 2131232808;
        public static final int ic_svg_wechat_error_yellow = 2131232809;
        public static final int ic_svg_wechat_phone = 2131232810;
        public static final int ic_svg_wechat_phone_day = 2131232811;
        public static final int ic_switch_account = 2131232812;
        public static final int ic_switch_account_day = 2131232813;
        public static final int ic_wechat_loading = 2131232954;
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
        public static final int tooltip_frame_dark = 2131234214;
        public static final int tooltip_frame_light = 2131234215;

        /**
         * Private and empty, so the class is never instantiated; only its constants are read.
         */
        private drawable() {
        }
    }

    public static final class anim {
        public static final int account_dialog_loading = 0x7f03000d;
    }

    public static final class dimen {
        public static final int account_tp_224 = 0x7f0702e9;
    }

    public static final class id {
        public static final int account_disclaimers = 0x7f0a0055;
        public static final int account_loading = 0x7f0a0057;
        public static final int account_loading_container = 0x7f0a0058;
        public static final int account_loading_tips = 0x7f0a005a;
        public static final int account_lock_container = 0x7f0a005c;
        public static final int account_lock_tips = 0x7f0a005d;
        public static final int account_login_container = 0x7f0a005e;
        public static final int account_logout_btn = 0x7f0a0060;
        public static final int account_logout_container = 0x7f0a0061;
        public static final int account_qcore_refresh = 0x7f0a0062;
        public static final int account_state_loading = 0x7f0a0063;
        public static final int account_status_msg = 0x7f0a0064;
        public static final int account_status_tip = 0x7f0a0065;
        public static final int agree_qr_core_mask = 0x7f0a0086;
        public static final int channel_test_id = 0x7f0a01ff;
        public static final int close_btn = 0x7f0a02e5;
        public static final int disclaimers_agree = 0x7f0a035d;
        public static final int disclaimers_back = 0x7f0a035e;
        public static final int disclaimers_container = 0x7f0a035f;
        public static final int disclaimers_loading = 0x7f0a0360;
        public static final int disclaimers_loading_container = 0x7f0a0361;
        public static final int disclaimers_loading_tips = 0x7f0a0362;
        public static final int disclaimers_refresh = 0x7f0a0363;
        public static final int error_iv = 0x7f0a0426;
        public static final int error_ll = 0x7f0a0427;
        public static final int error_tv = 0x7f0a0429;
        public static final int fl_web_container = 0x7f0a0542;
        public static final int frame_webview_content = 0x7f0a0567;
        public static final int item_nettest_left = 0x7f0a0663;
        public static final int item_nettest_right = 0x7f0a0664;
        public static final int iv_bg_qrcode = 0x7f0a0691;
        public static final int iv_mid_tag = 0x7f0a0721;
        public static final int iv_wechat_pay_loading = 0x7f0a07d8;
        public static final int iv_wechat_pay_qr = 0x7f0a07d9;
        public static final int loading_bg = 0x7f0a0904;
        public static final int lock_view = 0x7f0a090f;
        public static final int next = 0x7f0a09f9;
        public static final int qr_core_mask = 0x7f0a0a9c;
        public static final int qrcode_error_content = 0x7f0a0a9f;
        public static final int qrcode_error_title = 0x7f0a0aa0;
        public static final int qrcore = 0x7f0a0aa1;
        public static final int rl_statement_view = 0x7f0a0b3c;
        public static final int rootContainerView = 0x7f0a0b43;
        public static final int rootview = 0x7f0a0b4a;
        public static final int scan_result = 0x7f0a0bbd;
        public static final int scan_result_container = 0x7f0a0bbe;
        public static final int scan_result_img = 0x7f0a0bbf;
        public static final int scan_result_tips = 0x7f0a0bc1;
        public static final int switch_account = 0x7f0a0df5;
        public static final int taes_close_btn = 0x7f0a0e5f;
        public static final int taes_rootContainerView = 0x7f0a0e60;
        public static final int title = 0x7f0a0e9e;
        public static final int tv_qrcode_content = 0x7f0a11eb;
        public static final int tv_qrcode_title = 0x7f0a11f2;
        public static final int tv_wechat_pay_done_error_title = 0x7f0a1394;
        public static final int user_head = 0x7f0a1459;
        public static final int user_name = 0x7f0a1460;
    }

    public static final class layout {
        public static final int account_delete_dialog = 0x7f0d0021;
        public static final int account_dialog = 0x7f0d0022;
        public static final int account_disclaimers = 0x7f0d0023;
        public static final int channel_test_label = 0x7f0d0074;
        public static final int item_nettest = 0x7f0d018f;
        public static final int taes_base_dialog = 0x7f0d02d6;
        public static final int wechat_qr_code_pay = 0x7f0d0383;
        public static final int wechat_qrcode_done_or_error = 0x7f0d0384;
        public static final int wechat_qrcode_error = 0x7f0d0385;
    }

    public static final class string {
        public static final int account_disclaimers_agree = 0x7f11004a;
        public static final int account_disclaimers_statement_1 = 0x7f11004c;
        public static final int account_disclaimers_statement_2 = 0x7f11004d;
        public static final int account_disclaimers_tips = 0x7f11004e;
        public static final int account_loading = 0x7f11004f;
        public static final int account_login_fail = 0x7f110051;
        public static final int account_login_qrcore = 0x7f110052;
        public static final int account_login_success = 0x7f110053;
        public static final int account_logout_fail = 0x7f110055;
        public static final int account_logout_success = 0x7f110056;
        public static final int account_name_fail = 0x7f110057;
        public static final int account_phone_auth = 0x7f110058;
        public static final int account_renewal_success = 0x7f110059;
        public static final int phone_auth_disclaimers_agree = 0x7f1104d5;
        public static final int phone_auth_qrcore = 0x7f1104d6;
        public static final int phone_auth_timeout = 0x7f1104d7;
        public static final int rqcode_refresh_again_seconds = 0x7f11052d;
        public static final int wechar_pay_success = 0x7f110a86;
    }

    public static final class style {
        public static final int AccountBtn = 0x7f120004;
        public static final int AccountBtnDay = 0x7f120005;
        public static final int AccountStatus = 0x7f120006;
        public static final int AccountStatusDay = 0x7f120007;
        public static final int AccountSwitch = 0x7f120008;
        public static final int AccountSwitchDay = 0x7f120009;
        public static final int AccountTip = 0x7f12000a;
        public static final int AccountTipDay = 0x7f12000b;
    }

    public static final class styleable {
        public static final int[] CornerLabelView = { 0x7f0100d4, 0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da };
        public static final int CornerLabelView_cl_bg_color = 0;
        public static final int CornerLabelView_cl_margin_lean_side = 1;
        public static final int CornerLabelView_cl_position = 2;
        public static final int CornerLabelView_cl_side_length = 3;
        public static final int CornerLabelView_cl_text = 4;
        public static final int CornerLabelView_cl_text_color = 5;
        public static final int CornerLabelView_cl_text_size = 6;
    }
}
