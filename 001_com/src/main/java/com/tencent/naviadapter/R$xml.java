package com.tencent.naviadapter;

/**
 * Each constant is an Android resource ID for an XML resource. 2132017157 is 0x7F140005: package
 * 0x7F, type 0x14, entry 5. The five entries run from 5 to 9 in a row.
 */
public final class R$xml {
  public static final int standalone_badge = 2132017157;
  
  public static final int standalone_badge_gravity_bottom_end = 2132017158;
  
  public static final int standalone_badge_gravity_bottom_start = 2132017159;
  
  public static final int standalone_badge_gravity_top_start = 2132017160;
  
  public static final int standalone_badge_offset = 2132017161;
  
  /**
   * The private constructor means this class cannot be instantiated. It exists only as a holder
   * for the static ID fields.
   */
  private R$xml() {}
}
