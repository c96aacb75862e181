package com.tencent.selritra.vlcomponent;

/**
 * Layout resource IDs, for use where an int layout ID is expected.
 */
public final class R$layout {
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
  private R$layout(){}
}
