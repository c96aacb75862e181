package com.tencent.wecarspeech.speechengine.data;

import android.os.Environment;

/**
 * Where the speech engine finds its resources (BASE_PATH, on the external storage: /sdcard on a
 * car) and where the SDK keeps its own files (basePath, the app's files directory once init has
 * run).
 */
public class SpeechDataConfig {
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/tencent/wecarspeech";
    public static String basePath = "";

    public static void init(String filesDir) {
        basePath = filesDir + "/";
    }
}
