package com.tencent.selritra.vlcomponent;

/**
 * String resource IDs; resolve them through resources to get the text.
 */
public final class R$string {
  public static final int status_bar_notification_info_overflow = 0x7f110963;

  /**
   * Not instantiable.
   */
  private R$string(){}
}
