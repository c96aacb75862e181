package com.tencent.wecarnavi.navisdk.business.guide;

/** Values of the route guidance's turn icon numbers. */
public final class GuideConstants {

    /** No turn icon. */
    public static final int TURN_NONE = 0;

    /** No icon. */
    public static final int ICON_NULL = 0;

    private GuideConstants() {
    }
}
