package com.tencent.selritra;

/**
 * Holds view ID resources. They serve as layout IDs, view tag keys and enum value names.
 */
public final class R$id {
    /**
     * These IDs serve as keys for View.setTag(int, Object). A tag key must be a resource ID from
     * the app, so ad hoc integers cannot replace them.
     */
    public static final int SelriTra_VIEW_REUSE_DATA_ID = 2131361831;
    public static final int SelriTra_VIEW_TAG_BEHAVIOR_ID = 2131361832;
    public static final int SelriTra_VIEW_TAG_BORDER_DRAWABLE_ID = 2131361833;
    public static final int SelriTra_VIEW_TAG_BOX_SHADOW_ID = 2131361834;
    public static final int SelriTra_VIEW_TAG_CUSTOM_CLICKABLE = 2131361835;
    public static final int SelriTra_VIEW_TAG_FULLSCREEN_VIEW = 2131361836;
    public static final int SelriTra_VIEW_TAG_WIDGET_ID = 2131361837;
    public static final int SelriTra_VIEW_TAG_YOGA_NODE_ID = 2131361838;
    /**
     * Names such as absolute, relative, row, column, wrap and nowrap are enum or flag entries of
     * the flex attributes in R$attr, generated as IDs. Code should compare against these
     * constants, never against the literal numbers.
     */
    public static final int absolute = 2131361842;
    public static final int accessibility_action_clickable_span = 2131361844;
    /**
     * The accessibility custom action IDs run from 0 to 31 but are ordered as strings, so 10
     * follows 1. Numeric order is not preserved; pick an ID by its name, not by offset arithmetic.
     */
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
    public static final int action_container = 2131361908;
    public static final int action_divider = 2131361910;
    public static final int action_image = 2131361911;
    public static final int action_text = 2131361917;
    public static final int actions = 2131361918;
    public static final int async = 2131361961;
    public static final int auto = 2131361963;
    public static final int blocking = 2131361993;
    public static final int camera_layout = 2131362191;
    public static final int camera_root = 2131362192;
    public static final int card_view = 2131362223;
    public static final int center = 2131362294;
    public static final int chronometer = 2131362330;
    public static final int column = 2131362543;
    public static final int columnReverse = 2131362544;
    /**
     * The component listener and node info IDs are tag keys, so each slot on a view holds at most
     * one object of that kind.
     */
    public static final int component_click_listener = 2131362564;
    public static final int component_focus_change_listener = 2131362565;
    public static final int component_long_click_listener = 2131362566;
    public static final int component_node_info = 2131362567;
    public static final int component_touch_listener = 2131362568;
    public static final int dialog_button = 2131362645;
    public static final int errorView = 2131362853;
    public static final int flexEnd = 2131363144;
    public static final int flexStart = 2131363145;
    public static final int forever = 2131363166;
    public static final int icon = 2131363325;
    public static final int icon_group = 2131363326;
    public static final int info = 2131363401;
    public static final int inherit = 2131363404;
    public static final int italic = 2131363413;
    public static final int item_touch_helper_previous_elevation = 2131363431;
    public static final int ivArrow = 2131363434;
    public static final int ivSuccess = 2131363435;
    public static final int line1 = 2131363861;
    public static final int line3 = 2131363862;
    public static final int loadingView = 2131364099;
    public static final int ltr = 2131364125;
    public static final int normal = 2131364358;
    public static final int notification_background = 2131364361;
    public static final int notification_main_column = 2131364362;
    public static final int notification_main_column_container = 2131364363;
    public static final int nowrap = 2131364365;
    public static final int placeholder = 2131364457;
    public static final int player_current_textview = 2131364458;
    public static final int player_full_button = 2131364459;
    public static final int player_play_button = 2131364460;
    public static final int player_progress_seekbar = 2131364461;
    public static final int player_total_textview = 2131364462;
    public static final int progressBar = 2131364493;
    public static final int progressbar = 2131364497;
    public static final int relative = 2131364596;
    public static final int right_icon = 2131364651;
    public static final int right_side = 2131364652;
    public static final int row = 2131364699;
    public static final int rowReverse = 2131364700;
    public static final int rtl = 2131364713;
    public static final int screen_shot_img = 2131364808;
    public static final int spaceAround = 2131365196;
    public static final int spaceBetween = 2131365197;
    public static final int stretch = 2131365256;
    public static final int surfaceview_preview = 2131365270;
    /**
     * Tag keys in this group are shared with androidx core. Writing other data under them
     * overwrites state that library keeps on the view.
     */
    public static final int tag_accessibility_actions = 2131365473;
    public static final int tag_accessibility_clickable_spans = 2131365474;
    public static final int tag_accessibility_heading = 2131365475;
    public static final int tag_accessibility_pane_title = 2131365476;
    public static final int tag_screen_reader_focusable = 2131365481;
    public static final int tag_transition_group = 2131365484;
    public static final int tag_unhandled_key_event_manager = 2131365485;
    public static final int tag_unhandled_key_listeners = 2131365486;
    public static final int text = 2131365494;
    public static final int text2 = 2131365495;
    public static final int theEndView = 2131365519;
    public static final int time = 2131365522;
    public static final int tip_desc_text = 2131365528;
    public static final int tip_title_text = 2131365529;
    public static final int tips_layout = 2131365531;
    public static final int title = 2131365534;
    public static final int title_bar_layout = 2131365537;
    public static final int title_text = 2131365541;
    public static final int titlebar_name = 2131365543;
    public static final int titlebar_return = 2131365544;
    public static final int tvError = 2131365601;
    public static final int tvRefresh = 2131365602;
    public static final int tvTheEnd = 2131365603;
    /**
     * These IDs name views inside vl_redbox_view from R$layout. Renaming them there without
     * renaming them here breaks findViewById lookups.
     */
    public static final int vl_redbox_dismiss_button = 2131367215;
    public static final int vl_redbox_line_separator = 2131367216;
    public static final int vl_redbox_reload_button = 2131367217;
    public static final int vl_redbox_title = 2131367218;
    public static final int wrap = 2131367243;

    /**
     * The private constructor blocks instantiation.
     */
    private R$id() {
    }
}
