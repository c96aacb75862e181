package com.tencent.jacococos;

/**
 * Holds XML resource ids; as with the string ids, each value must match the resource table
 * packaged with the app.
 */
public final class R$xml {
    private R$xml() {
    }

    /**
     * 2132017157 is 0x7F140005: package 0x7F, type 0x14, entry 0x0005.
     */
    public static final int standalone_badge = 2132017157;
    public static final int standalone_badge_gravity_bottom_end = 2132017158;
    public static final int standalone_badge_gravity_bottom_start = 2132017159;
    public static final int standalone_badge_gravity_top_start = 2132017160;
    public static final int standalone_badge_offset = 2132017161;
}
