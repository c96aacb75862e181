package com.tencent.qqlive.firstframe.gif;

/**
 *  自动生成, 禁止修改
 */
public final class R$string {

    /**
     * Private constructor, so this class only holds constants and is never instantiated.
     */
    private R$string() { }

    /**
     * @string/app_name
     */
    public static final int app_name
            = 0x7f110083;
}
