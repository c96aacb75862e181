package com.tencent.selritra;

/**
 * Holds integer resource IDs. The ID is not the integer value itself; that value comes from
 * Resources.getInteger.
 */
public final class R$integer {
    public static final int status_bar_notification_info_maxnum = 2131427361;

    /**
     * The private constructor blocks instantiation.
     */
    private R$integer() {
    }
}
