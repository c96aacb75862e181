package com.tencent.rfix.lib;

public final class R {
    /**
     * Resource ids for views, each a compile-time constant, so its value is copied into any class that
     * reads it. Renumbering here without rebuilding the callers leaves them holding the old ids.
     */
    public static final class id {
        public static final int btn_apply_local_patch = 2131362023;
        public static final int btn_clean_patch = 2131362031;
        public static final int btn_exit = 2131362048;
        public static final int btn_request_config = 2131362115;
        public static final int btn_reserved_1 = 2131362116;
        public static final int btn_reserved_2 = 2131362117;
        public static final int btn_restart_app = 2131362119;
        /**
         * The check_ and edit_ ids sit in a block of their own, apart from the btn_ ids.
         */
        public static final int check_auto_verify = 2131362315;
        public static final int check_disable_config = 2131362316;
        public static final int check_test_env = 2131362319;
        public static final int edit_dummy_app_version = 2131362735;
        public static final int edit_dummy_user_id = 2131362736;
        public static final int txt_app_id = 2131366822;
        public static final int txt_app_id_result = 2131366823;
        public static final int txt_app_info = 2131366824;
        public static final int txt_app_key = 2131366825;
        public static final int txt_app_key_result = 2131366826;
        public static final int txt_app_version = 2131366827;
        public static final int txt_app_version_result = 2131366828;
        public static final int txt_auto_verify_result = 2131366829;
        public static final int txt_dex_patch = 2131366830;
        public static final int txt_dex_patch_result = 2131366831;
        public static final int txt_lib_patch = 2131366832;
        public static final int txt_lib_patch_result = 2131366833;
        public static final int txt_log_info = 2131366834;
        public static final int txt_patch_info = 2131366835;
        public static final int txt_res_patch = 2131366836;
        public static final int txt_res_patch_result = 2131366837;

        /**
         * The private constructor keeps anyone from creating an instance. The class only serves as a
         * holder for its constant fields.
         */
        private id() {
        }
    }

    /**
     * Layout ids are compile-time constants, so each value is copied into the code that uses it.
     */
    public static final class layout {
        public static final int activity_rfix_dev = 2131558438;
        public static final int dialog_auto_verify = 2131558522;

        private layout() {
        }
    }

    /**
     * String resource ids are compile-time constants, copied into the classes that use them.
     */
    public static final class string {
        public static final int app_name = 2131820675;

        private string() {
        }
    }
}
