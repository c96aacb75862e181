package com.tencent.iot.speech;

public final class R {
    /**
     * Generated resource table; holds only constants and cannot be instantiated.
     */
    public static final class string {

        public static final int app_name = 2131820675;
        private string(){

        }

    }
}
