package com.tencent.selritra;

/**
 * Holds string resource IDs. The text behind each one is resolved for the current locale.
 */
public final class R$string {
    public static final int camera_permission_type1_tips = 2131820688;
    public static final int camera_permission_type2_tips = 2131820689;
    public static final int ok = 2131821643;
    public static final int scan_code = 2131821875;
    public static final int scan_code_tips = 2131821876;
    public static final int status_bar_notification_info_overflow = 2131822947;

    /**
     * The private constructor blocks instantiation.
     */
    private R$string() {
    }
}
