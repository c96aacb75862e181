package com.tencent.qqlive.imagelibapi;

public final class R {
    public static final class string {
        /**
         * Generated resource id for the app_name string.
         */
        public static final int app_name = 2131820675;

        private string() {
        }
    }
}
