/*
 * Two int codes mark whether a request is sent in foreground or background.
 */
package com.tencent.map.longlinkmqtt.constant;

public class Constant {
    /**
     * 前台发请求
     */
    public static final int APP_MODE_FOREGROUND = 1;
    /**
     * 后台发请求
     */
    public static final int APP_MODE_BACKGROUND = 2;
}
