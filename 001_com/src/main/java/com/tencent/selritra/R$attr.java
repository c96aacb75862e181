package com.tencent.selritra;

/**
 * Holds resource IDs for declared attributes, one static final int per attribute name. Every value
 * here falls in the 0x7f package range the build gives to app resources, so they are only
 * meaningful inside this application.
 */
public final class R$attr {
    public static final int alpha = 2130968632;
    public static final int denominator = 2130968922;
    public static final int fastScrollEnabled = 2130969043;
    public static final int fastScrollHorizontalThumbDrawable = 2130969044;
    public static final int fastScrollHorizontalTrackDrawable = 2130969045;
    public static final int fastScrollVerticalThumbDrawable = 2130969046;
    public static final int fastScrollVerticalTrackDrawable = 2130969047;
    public static final int flex = 2130969049;
    public static final int flex_alignItems = 2130969052;
    public static final int flex_alignSelf = 2130969053;
    public static final int flex_bottom = 2130969054;
    public static final int flex_direction = 2130969055;
    public static final int flex_justifyContent = 2130969056;
    public static final int flex_layoutDirection = 2130969057;
    public static final int flex_left = 2130969058;
    public static final int flex_positionType = 2130969059;
    public static final int flex_right = 2130969060;
    public static final int flex_top = 2130969061;
    public static final int flex_wrap = 2130969062;
    public static final int font = 2130969083;
    public static final int fontProviderAuthority = 2130969085;
    public static final int fontProviderCerts = 2130969086;
    public static final int fontProviderFetchStrategy = 2130969087;
    public static final int fontProviderFetchTimeout = 2130969088;
    public static final int fontProviderPackage = 2130969089;
    public static final int fontProviderQuery = 2130969090;
    public static final int fontStyle = 2130969092;
    public static final int fontVariationSettings = 2130969093;
    public static final int fontWeight = 2130969094;
    /**
     * Because these fields are compile-time constants, the compiler inlines them at each use site.
     * Changing a value here without rebuilding the callers leaves those callers holding the old
     * number.
     */
    public static final int layoutManager = 2130969198;
    public static final int recyclerViewStyle = 2130969520;
    public static final int reverseLayout = 2130969530;
    public static final int spanCount = 2130969625;
    public static final int stackFromEnd = 2130969642;
    public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 2130969674;
    public static final int ttcIndex = 2130969817;

    /**
     * The private constructor keeps this holder from being instantiated; it is only a namespace
     * for constants.
     */
    private R$attr() {
    }
}
