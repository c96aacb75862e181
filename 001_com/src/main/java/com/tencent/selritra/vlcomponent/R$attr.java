package com.tencent.selritra.vlcomponent;

/**
 * Attribute resource IDs for this library; each constant is the integer the Android resource
 * system assigns to the attribute of the same name, and code passes it where an int resource ID is
 * expected.
 */
public final class R$attr {
  public static final int alpha = 0x7f040038;

  /**
   * Numbered in a separate block from the value-holding resource types below, so an attribute ID
   * must never be passed where a color, dimen or other value ID is expected.
   */
  public static final int denominator = 0x7f04015a;

  public static final int fastScrollEnabled = 0x7f0401d3;

  public static final int fastScrollHorizontalThumbDrawable = 0x7f0401d4;

  public static final int fastScrollHorizontalTrackDrawable = 0x7f0401d5;

  public static final int fastScrollVerticalThumbDrawable = 0x7f0401d6;

  public static final int fastScrollVerticalTrackDrawable = 0x7f0401d7;

  public static final int flex = 0x7f0401d9;

  /**
   * The flex_ attributes sit next to each other; their IDs rise with the names in sorted order, so
   * no ID should be worked out from a neighbour by arithmetic.
   */
  public static final int flex_alignItems = 0x7f0401dc;

  public static final int flex_alignSelf = 0x7f0401dd;

  public static final int flex_bottom = 0x7f0401de;

  public static final int flex_direction = 0x7f0401df;

  public static final int flex_justifyContent = 0x7f0401e0;

  public static final int flex_layoutDirection = 0x7f0401e1;

  public static final int flex_left = 0x7f0401e2;

  public static final int flex_positionType = 0x7f0401e3;

  public static final int flex_right = 0x7f0401e4;

  public static final int flex_top = 0x7f0401e5;

  public static final int flex_wrap = 0x7f0401e6;

  public static final int font = 0x7f0401fb;

  public static final int fontProviderAuthority = 0x7f0401fd;

  public static final int fontProviderCerts = 0x7f0401fe;

  public static final int fontProviderFetchStrategy = 0x7f0401ff;

  public static final int fontProviderFetchTimeout = 0x7f040200;

  public static final int fontProviderPackage = 0x7f040201;

  public static final int fontProviderQuery = 0x7f040202;

  public static final int fontStyle = 0x7f040204;

  public static final int fontVariationSettings = 0x7f040205;

  public static final int fontWeight = 0x7f040206;

  public static final int layoutManager = 0x7f04026e;

  public static final int recyclerViewStyle = 0x7f0403b0;

  public static final int reverseLayout = 0x7f0403ba;

  public static final int spanCount = 0x7f040419;

  public static final int stackFromEnd = 0x7f04042a;

  public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x7f04044a;

  public static final int ttcIndex = 0x7f0404d9;

  /**
   * Private constructor keeps this a holder of constants only; it is never instantiated.
   */
  private R$attr(){}
}
