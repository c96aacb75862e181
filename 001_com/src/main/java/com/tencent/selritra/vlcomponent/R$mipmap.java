package com.tencent.selritra.vlcomponent;

/**
 * Mipmap resource IDs for the pull-to-refresh arrow and success icons.
 */
public final class R$mipmap {
  public static final int selritra_component_res__qq_refresh_success = 0x7f0e0072;

  public static final int selritra_component_res__twitter_pull_arrow = 0x7f0e0073;

  public static final int selritra_component_res__twitter_pull_arrow_white = 0x7f0e0074;

  /**
   * Not instantiable.
   */
  private R$mipmap(){}
}
