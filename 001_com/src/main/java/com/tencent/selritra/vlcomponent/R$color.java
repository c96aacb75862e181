package com.tencent.selritra.vlcomponent;

/**
 * Color resource IDs; resolve them through the resource system to get the actual color, since the
 * int here is only an ID, not an ARGB value.
 */
public final class R$color {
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
  private R$color(){}
}
