package com.tencent.rdelivery;

public final class R {
    /**
     * Generated resource id holder, not meant to be instantiated.
     */
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820675;
    }
}
