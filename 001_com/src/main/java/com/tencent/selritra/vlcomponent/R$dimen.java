package com.tencent.selritra.vlcomponent;

/**
 * Dimension resource IDs; the int is an ID to be resolved into a pixel size, not a size itself.
 */
public final class R$dimen {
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
  private R$dimen(){}
}
