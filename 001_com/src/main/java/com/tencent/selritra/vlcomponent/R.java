package com.tencent.selritra.vlcomponent;

public final class R {
    /**
     * Attribute resource IDs for this library; each constant is the integer the Android resource
     * system assigns to the attribute of the same name, and code passes it where an int resource ID is
     * expected.
     */
    public static final class attr {
      public static final int alpha = 0x7f010038;

      /**
       * Numbered in a separate block from the value-holding resource types below, so an attribute ID
       * must never be passed where a color, dimen or other value ID is expected.
       */
      public static final int denominator = 0x7f01015a;

      public static final int fastScrollEnabled = 0x7f0101d3;

      public static final int fastScrollHorizontalThumbDrawable = 0x7f0101d4;

      public static final int fastScrollHorizontalTrackDrawable = 0x7f0101d5;

      public static final int fastScrollVerticalThumbDrawable = 0x7f0101d6;

      public static final int fastScrollVerticalTrackDrawable = 0x7f0101d7;

      public static final int flex = 0x7f0101d9;

      /**
       * The flex_ attributes sit next to each other; their IDs rise with the names in sorted order, so
       * no ID should be worked out from a neighbour by arithmetic.
       */
      public static final int flex_alignItems = 0x7f0101dc;

      public static final int flex_alignSelf = 0x7f0101dd;

      public static final int flex_bottom = 0x7f0101de;

      public static final int flex_direction = 0x7f0101df;

      public static final int flex_justifyContent = 0x7f0101e0;

      public static final int flex_layoutDirection = 0x7f0101e1;

      public static final int flex_left = 0x7f0101e2;

      public static final int flex_positionType = 0x7f0101e3;

      public static final int flex_right = 0x7f0101e4;

      public static final int flex_top = 0x7f0101e5;

      public static final int flex_wrap = 0x7f0101e6;

      public static final int font = 0x7f0101fb;

      public static final int fontProviderAuthority = 0x7f0101fd;

      public static final int fontProviderCerts = 0x7f0101fe;

      public static final int fontProviderFetchStrategy = 0x7f0101ff;

      public static final int fontProviderFetchTimeout = 0x7f010200;

      public static final int fontProviderPackage = 0x7f010201;

      public static final int fontProviderQuery = 0x7f010202;

      public static final int fontStyle = 0x7f010204;

      public static final int fontVariationSettings = 0x7f010205;

      public static final int fontWeight = 0x7f010206;

      public static final int layoutManager = 0x7f01026e;

      public static final int recyclerViewStyle = 0x7f0103b0;

      public static final int reverseLayout = 0x7f0103ba;

      public static final int spanCount = 0x7f010419;

      public static final int stackFromEnd = 0x7f01042a;

      public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x7f01044a;

      public static final int ttcIndex = 0x7f0104d9;

      /**
       * Private constructor keeps this a holder of constants only; it is never instantiated.
       */
      private attr(){}
    }

    /**
     * Color resource IDs; resolve them through the resource system to get the actual color, since the
     * int here is only an ID, not an ARGB value.
     */
    public static final class color {
      public static final int androidx_core_ripple_material_light = 0x7f060035;

      public static final int androidx_core_secondary_text_default_material_light = 0x7f060036;

      public static final int notification_action_color_filter = 0x7f060329;

      public static final int notification_icon_bg_color = 0x7f06032a;

      public static final int ripple_material_light = 0x7f06039b;

      public static final int secondary_text_default_material_light = 0x7f0603b7;

      public static final int selritra_component_res__cb1 = 0x7f06068a;

      public static final int selritra_component_res__color_progress = 0x7f06068b;

      public static final int selritra_component_res__color_progress_ready = 0x7f06068c;

      public static final int selritra_component_res__player_color_progress_bg = 0x7f06068d;

      /**
       * Not instantiable; only the static fields are used.
       */
      private color(){}
    }

    /**
     * Dimension resource IDs; the int is an ID to be resolved into a pixel size, not a size itself.
     */
    public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 0x7f070474;

      public static final int compat_button_inset_vertical_material = 0x7f070475;

      public static final int compat_button_padding_horizontal_material = 0x7f070476;

      public static final int compat_button_padding_vertical_material = 0x7f070477;

      public static final int compat_control_corner_material = 0x7f070478;

      public static final int compat_notification_large_icon_max_height = 0x7f070479;

      public static final int compat_notification_large_icon_max_width = 0x7f07047a;

      /**
       * The fastscroll_ and item_touch_helper_ entries belong to the list and drag helpers; their
       * values come from the resource tables.
       */
      public static final int fastscroll_default_thickness = 0x7f070c6b;

      public static final int fastscroll_margin = 0x7f070c6c;

      public static final int fastscroll_minimum_range = 0x7f070c6d;

      public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070c7d;

      public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070c7e;

      public static final int item_touch_helper_swipe_escape_velocity = 0x7f070c7f;

      public static final int notification_action_icon_size = 0x7f070db6;

      public static final int notification_action_text_size = 0x7f070db7;

      public static final int notification_big_circle_margin = 0x7f070db8;

      public static final int notification_content_margin_start = 0x7f070db9;

      public static final int notification_large_icon_height = 0x7f070dba;

      public static final int notification_large_icon_width = 0x7f070dbb;

      public static final int notification_main_column_padding_top = 0x7f070dbc;

      public static final int notification_media_narrow_margin = 0x7f070dbd;

      public static final int notification_right_icon_size = 0x7f070dbe;

      public static final int notification_right_side_padding_top = 0x7f070dbf;

      public static final int notification_small_icon_background_padding = 0x7f070dc0;

      public static final int notification_small_icon_size_as_large = 0x7f070dc1;

      public static final int notification_subtext_size = 0x7f070dc2;

      public static final int notification_top_pad = 0x7f070dc3;

      public static final int notification_top_pad_large_text = 0x7f070dc4;

      /**
       * Names with the selritra_component_res__ prefix belong to this library, while the other
       * names are shared with the support libraries it pulls in.
       */
      public static final int selritra_component_res__d20 = 0x7f070f0e;

      public static final int selritra_component_res__d34 = 0x7f070f0f;

      public static final int selritra_component_res__w24 = 0x7f070f10;

      public static final int selritra_component_res__w32 = 0x7f070f11;

      /**
       * Not instantiable; only the static fields are used.
       */
      private dimen(){}
    }

    /**
     * Drawable resource IDs. Each constant names one drawable resource and must be resolved before
     * use.
     */
    public static final class drawable {
      public static final int notification_action_background = 0x7f080c2e;

      public static final int notification_bg = 0x7f080c2f;

      public static final int notification_bg_low = 0x7f080c30;

      public static final int notification_bg_low_normal = 0x7f080c31;

      public static final int notification_bg_low_pressed = 0x7f080c32;

      public static final int notification_bg_normal = 0x7f080c33;

      public static final int notification_bg_normal_pressed = 0x7f080c34;

      public static final int notification_icon_background = 0x7f080c35;

      public static final int notification_template_icon_bg = 0x7f080c36;

      public static final int notification_template_icon_low_bg = 0x7f080c37;

      public static final int notification_tile_bg = 0x7f080c38;

      public static final int notify_panel_notification_icon_bg = 0x7f080c39;

      public static final int selritra_component_res__btn_default = 0x7f080e0e;

      public static final int selritra_component_res__btn_default_normal = 0x7f080e0f;

      public static final int selritra_component_res__btn_default_pressed = 0x7f080e10;

      public static final int selritra_component_res__control_icon = 0x7f080e11;

      public static final int selritra_component_res__fullplayer_progress_light = 0x7f080e12;

      public static final int selritra_component_res__fullplayer_progress_point = 0x7f080e13;

      public static final int selritra_component_res__icon_play_big = 0x7f080e14;

      public static final int selritra_component_res__player_ctrl_icon_pause = 0x7f080e15;

      public static final int selritra_component_res__player_ctrl_icon_play = 0x7f080e16;

      public static final int selritra_component_res__player_ctrl_icon_replay = 0x7f080e17;

      public static final int selritra_component_res__player_icon_fullscreen = 0x7f080e18;

      /**
       * The player_thumb_ani1 to ani4 and thumb_1 to thumb_5 entries form numbered series; their IDs
       * happen to be consecutive, but code should refer to each by name instead of adding offsets.
       */
      public static final int selritra_component_res__player_thumb = 0x7f080e19;

      public static final int selritra_component_res__player_thumb_ani1 = 0x7f080e1a;

      public static final int selritra_component_res__player_thumb_ani2 = 0x7f080e1b;

      public static final int selritra_component_res__player_thumb_ani3 = 0x7f080e1c;

      public static final int selritra_component_res__player_thumb_ani4 = 0x7f080e1d;

      public static final int selritra_component_res__seekbar_style_drawable = 0x7f080e1e;

      public static final int selritra_component_res__thumb_1 = 0x7f080e1f;

      public static final int selritra_component_res__thumb_2 = 0x7f080e20;

      public static final int selritra_component_res__thumb_3 = 0x7f080e21;

      public static final int selritra_component_res__thumb_4 = 0x7f080e22;

      public static final int selritra_component_res__thumb_5 = 0x7f080e23;

      public static final int selritra_component_res__transparent_clip = 0x7f080e24;

      /**
       * Not instantiable; only the static fields are used.
       */
      private drawable(){}
    }

    /**
     * View and tag ID resources. Some are used as keys for view tags and some as enum-like attribute
     * values; both kinds share the same ID space.
     */
    public static final class id {
      /**
       * The SelriTra_VIEW_ constants are keys for View tags; keying tags by resource IDs keeps
       * them apart from keys in other libraries, because each ID is distinct within the app.
       */
      public static final int SelriTra_VIEW_REUSE_DATA_ID = 0x7f0a0027;

      public static final int SelriTra_VIEW_TAG_BEHAVIOR_ID = 0x7f0a0028;

      public static final int SelriTra_VIEW_TAG_BORDER_DRAWABLE_ID = 0x7f0a0029;

      public static final int SelriTra_VIEW_TAG_BOX_SHADOW_ID = 0x7f0a002a;

      public static final int SelriTra_VIEW_TAG_CUSTOM_CLICKABLE = 0x7f0a002b;

      public static final int SelriTra_VIEW_TAG_FULLSCREEN_VIEW = 0x7f0a002c;

      public static final int SelriTra_VIEW_TAG_WIDGET_ID = 0x7f0a002d;

      public static final int SelriTra_VIEW_TAG_YOGA_NODE_ID = 0x7f0a002e;

      /**
       * absolute, relative, row, column, wrap and the like are ID values that flex attributes take in
       * layout XML; renaming one breaks the XML that refers to it.
       */
      public static final int absolute = 0x7f0a0032;

      public static final int accessibility_action_clickable_span = 0x7f0a0034;

      /**
       * The accessibility_custom_action_ IDs sort as strings, so 10 through 19 come between 1 and 2;
       * this ID order does not match numeric order.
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

      public static final int action_container = 0x7f0a0074;

      public static final int action_divider = 0x7f0a0076;

      public static final int action_image = 0x7f0a0077;

      public static final int action_text = 0x7f0a007d;

      public static final int actions = 0x7f0a007e;

      public static final int async = 0x7f0a00a9;

      public static final int auto = 0x7f0a00ab;

      public static final int blocking = 0x7f0a00c9;

      public static final int center = 0x7f0a01f6;

      public static final int chronometer = 0x7f0a021a;

      public static final int column = 0x7f0a02ef;

      public static final int columnReverse = 0x7f0a02f0;

      /**
       * The component_ listener and node-info IDs are also tag keys; a view holds at most one value
       * under each key.
       */
      public static final int component_click_listener = 0x7f0a0304;

      public static final int component_focus_change_listener = 0x7f0a0305;

      public static final int component_long_click_listener = 0x7f0a0306;

      public static final int component_node_info = 0x7f0a0307;

      public static final int component_touch_listener = 0x7f0a0308;

      public static final int dialog_button = 0x7f0a0355;

      public static final int errorView = 0x7f0a0425;

      public static final int flexEnd = 0x7f0a0548;

      public static final int flexStart = 0x7f0a0549;

      public static final int forever = 0x7f0a055e;

      public static final int icon = 0x7f0a05fd;

      public static final int icon_group = 0x7f0a05fe;

      public static final int info = 0x7f0a0649;

      public static final int inherit = 0x7f0a064c;

      public static final int italic = 0x7f0a0655;

      public static final int item_touch_helper_previous_elevation = 0x7f0a0667;

      public static final int ivArrow = 0x7f0a066a;

      public static final int ivSuccess = 0x7f0a066b;

      public static final int line1 = 0x7f0a0815;

      public static final int line3 = 0x7f0a0816;

      public static final int loadingView = 0x7f0a0903;

      public static final int ltr = 0x7f0a091d;

      public static final int normal = 0x7f0a0a06;

      public static final int notification_background = 0x7f0a0a09;

      public static final int notification_main_column = 0x7f0a0a0a;

      public static final int notification_main_column_container = 0x7f0a0a0b;

      public static final int nowrap = 0x7f0a0a0d;

      public static final int player_current_textview = 0x7f0a0a6a;

      public static final int player_full_button = 0x7f0a0a6b;

      public static final int player_play_button = 0x7f0a0a6c;

      public static final int player_progress_seekbar = 0x7f0a0a6d;

      public static final int player_total_textview = 0x7f0a0a6e;

      public static final int progressBar = 0x7f0a0a8d;

      public static final int progressbar = 0x7f0a0a91;

      public static final int relative = 0x7f0a0af4;

      public static final int right_icon = 0x7f0a0b2b;

      public static final int right_side = 0x7f0a0b2c;

      public static final int row = 0x7f0a0b5b;

      public static final int rowReverse = 0x7f0a0b5c;

      public static final int rtl = 0x7f0a0b69;

      public static final int spaceAround = 0x7f0a0d4c;

      public static final int spaceBetween = 0x7f0a0d4d;

      public static final int stretch = 0x7f0a0d88;

      public static final int tag_accessibility_actions = 0x7f0a0e61;

      public static final int tag_accessibility_clickable_spans = 0x7f0a0e62;

      public static final int tag_accessibility_heading = 0x7f0a0e63;

      public static final int tag_accessibility_pane_title = 0x7f0a0e64;

      public static final int tag_screen_reader_focusable = 0x7f0a0e69;

      public static final int tag_transition_group = 0x7f0a0e6c;

      public static final int tag_unhandled_key_event_manager = 0x7f0a0e6d;

      public static final int tag_unhandled_key_listeners = 0x7f0a0e6e;

      public static final int text = 0x7f0a0e76;

      public static final int text2 = 0x7f0a0e77;

      public static final int theEndView = 0x7f0a0e8f;

      public static final int time = 0x7f0a0e92;

      public static final int title = 0x7f0a0e9e;

      public static final int tvError = 0x7f0a0ee1;

      public static final int tvRefresh = 0x7f0a0ee2;

      public static final int tvTheEnd = 0x7f0a0ee3;

      public static final int wrap = 0x7f0a154b;

      /**
       * Not instantiable; only the static fields are used.
       */
      private id(){}
    }

    /**
     * Integer resource IDs; the int is an ID, and the integer value itself must be read from the
     * resources.
     */
    public static final class integer {
      public static final int status_bar_notification_info_maxnum = 0x7f0b0021;

      /**
       * Not instantiable.
       */
      private integer(){}
    }

    /**
     * Layout resource IDs, for use where an int layout ID is expected.
     */
    public static final class layout {
      public static final int custom_dialog = 0x7f0d0067;

      public static final int litho_scroll_view = 0x7f0d028f;

      public static final int notification_action = 0x7f0d02f3;

      public static final int notification_action_tombstone = 0x7f0d02f4;

      public static final int notification_template_custom_big = 0x7f0d02fb;

      public static final int notification_template_icon_group = 0x7f0d02fc;

      public static final int notification_template_part_chronometer = 0x7f0d0300;

      public static final int notification_template_part_time = 0x7f0d0301;

      /**
       * The irecyclerview entries are the refresh header and the load-more footer layouts, with a
       * separate layout for each footer state: error, loading and end.
       */
      public static final int selritra_component_res__layout_irecyclerview_classic_refresh_header_view = 0x7f0d0360;

      public static final int selritra_component_res__layout_irecyclerview_load_more_footer = 0x7f0d0361;

      public static final int selritra_component_res__layout_irecyclerview_load_more_footer_error_view = 0x7f0d0362;

      public static final int selritra_component_res__layout_irecyclerview_load_more_footer_loading_view = 0x7f0d0363;

      public static final int selritra_component_res__layout_irecyclerview_load_more_footer_the_end_view = 0x7f0d0364;

      public static final int selritra_component_res__layout_irecyclerview_load_more_footer_view = 0x7f0d0365;

      public static final int selritra_component_res__layout_player_controller = 0x7f0d0366;

      /**
       * Not instantiable; only the static fields are used.
       */
      private layout(){}
    }

    /**
     * Mipmap resource IDs for the pull-to-refresh arrow and success icons.
     */
    public static final class mipmap {
      public static final int selritra_component_res__qq_refresh_success = 0x7f0e0072;

      public static final int selritra_component_res__twitter_pull_arrow = 0x7f0e0073;

      public static final int selritra_component_res__twitter_pull_arrow_white = 0x7f0e0074;

      /**
       * Not instantiable.
       */
      private mipmap(){}
    }

    /**
     * String resource IDs; resolve them through resources to get the text.
     */
    public static final class string {
      public static final int status_bar_notification_info_overflow = 0x7f110963;

      /**
       * Not instantiable.
       */
      private string(){}
    }

    /**
     * Style resource IDs, to be applied as a theme or text appearance by ID.
     */
    public static final class style {
      public static final int TextAppearance_Compat_Notification = 0x7f1202c7;

      public static final int TextAppearance_Compat_Notification_Info = 0x7f1202c8;

      public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1202ca;

      public static final int TextAppearance_Compat_Notification_Time = 0x7f1202cd;

      public static final int TextAppearance_Compat_Notification_Title = 0x7f1202cf;

      public static final int Widget_Compat_NotificationActionContainer = 0x7f1203db;

      public static final int Widget_Compat_NotificationActionText = 0x7f1203dc;

      public static final int selritra_component_res__icon20 = 0x7f120474;

      public static final int selritra_component_res__playerTextShadow = 0x7f120475;

      /**
       * The name keeps the spelling "fullsreen"; code must use this exact identifier.
       */
      public static final int selritra_component_res__player_fullsreen_seekbar = 0x7f120476;

      /**
       * Not instantiable; only the static fields are used.
       */
      private style(){}
    }

    public static final class styleable {
        public static final int[] Time = { 0x7f01015a };
        public static final int Time_denominator = 0;
    }
}
