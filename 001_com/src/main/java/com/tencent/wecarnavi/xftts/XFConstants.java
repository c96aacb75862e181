/*
 * Three public, static, non-final credential strings that any code can assign.
 */
package com.tencent.wecarnavi.xftts;

/**
 * 讯飞TTS的鉴权参数，由XFTtsEngine从配置中读取后写入
 */
public class XFConstants {
    public static String APP_ID = "";
    public static String API_KEY = "";
    public static String API_SECRET = "";
}
