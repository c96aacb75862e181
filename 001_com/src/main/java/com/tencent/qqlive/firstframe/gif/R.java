package com.tencent.qqlive.firstframe.gif;

public final class R {
    /**
     *  自动生成, 禁止修改
     */
    public static final class string {

        /**
         * Private constructor, so this class only holds constants and is never instantiated.
         */
        private string() { }

        /**
         * @string/app_name
         */
        public static final int app_name
                = 0x7f110083;
    }
}
