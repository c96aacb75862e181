package com.tencent.selritra.vlcomponent;

/**
 * Style resource IDs, to be applied as a theme or text appearance by ID.
 */
public final class R$style {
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
  private R$style(){}
}
