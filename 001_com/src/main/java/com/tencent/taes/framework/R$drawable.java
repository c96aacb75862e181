package com.tencent.taes.framework;

/**
 * Drawable resource IDs as compile-time int constants, inlined into every class compiled against
 * them, like the color table. The type byte here is 0x08, while colors use 0x06. Both are plain
 * ints, so the compiler cannot stop a drawable ID being passed where a color ID is expected, even
 * though they name entries of different types.
 */
public final class R$drawable {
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
    private R$drawable() {
    }
}
