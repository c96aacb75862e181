package com.tencent.wecarspeech.speechengine.data;

/**
 * Where the speech engine finds its resources (BASE_PATH) and where the SDK keeps its own files
 * (basePath, the app's files directory once init has run).
 */
public class SpeechDataConfig {
    public static final String BASE_PATH = "/sdcard/tencent/wecarspeech";
    public static String basePath = "";

    public static void init(String filesDir) {
        basePath = filesDir + "/";
    }
}
