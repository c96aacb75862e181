package com.tencent.taes.framework;

/**
 * Color resource IDs as compile-time int constants. Because each field is static final with a
 * constant value, Java copies the number into every class compiled against it. If a value here
 * changes, callers built earlier keep the old number until they are recompiled. The class is final
 * with a private constructor, so it only serves as a namespace.
 */
public final class R$color {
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
    private R$color() {
    }
}
