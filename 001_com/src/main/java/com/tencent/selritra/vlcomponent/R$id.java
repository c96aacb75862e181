package com.tencent.selritra.vlcomponent;

/**
 * View and tag ID resources. Some are used as keys for view tags and some as enum-like attribute
 * values; both kinds share the same ID space.
 */
public final class R$id {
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
  private R$id(){}
}
