package com.tencent.pangu.aop;

public final class R {
    public static final class drawable {

        public static final int ic_launcher = 2131232177;

        private drawable() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820675;

        private string() {
        }
    }

    private R() {
    }
}
