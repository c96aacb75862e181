package com.tencent.wecarnavi.ai;

/**
 * Every value here shares the 0x7F14 prefix. For example, 2132017157 is 0x7F140005: package 0x7F,
 * type 0x14, entry 0x0005. These values therefore cannot collide with the string IDs.
 */
public final class R$xml {
    public static final int standalone_badge = 2132017157;
    public static final int standalone_badge_gravity_bottom_end = 2132017158;
    public static final int standalone_badge_gravity_bottom_start = 2132017159;
    public static final int standalone_badge_gravity_top_start = 2132017160;
    public static final int standalone_badge_offset = 2132017161;

    /**
     * A private constructor means these constants are only ever read statically.
     */
    private R$xml() {
    }
}
