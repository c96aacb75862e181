package com.tencent.navipartner;

/**
 * Holds the IDs of the XML resources. They use type byte 0x13, unlike the 0x10 of the string IDs,
 * so an ID from this class must never be passed where a string ID is expected.
 */
public final class R$xml {
    public static final int sota_file_paths = 2132017156;
    public static final int standalone_badge = 2132017157;
    public static final int standalone_badge_gravity_bottom_end = 2132017158;
    public static final int standalone_badge_gravity_bottom_start = 2132017159;
    public static final int standalone_badge_gravity_top_start = 2132017160;
    public static final int standalone_badge_offset = 2132017161;

    /**
     * The constructor is private so that this class can never be instantiated.
     */
    private R$xml() {
    }
}
