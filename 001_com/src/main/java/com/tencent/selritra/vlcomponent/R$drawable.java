package com.tencent.selritra.vlcomponent;

/**
 * Drawable resource IDs. Each constant names one drawable resource and must be resolved before
 * use.
 */
public final class R$drawable {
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
  private R$drawable(){}
}
