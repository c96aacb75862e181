package com.tencent.selritra.vlcomponent;

/**
 * Integer resource IDs; the int is an ID, and the integer value itself must be read from the
 * resources.
 */
public final class R$integer {
  public static final int status_bar_notification_info_maxnum = 0x7f0b0021;

  /**
   * Not instantiable.
   */
  private R$integer(){}
}
