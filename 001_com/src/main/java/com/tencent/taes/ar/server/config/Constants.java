/*
 * Holds fixed tuning values for the AI camera frame pipeline; both are static final ints.
 */
package com.tencent.taes.ar.server.config;

public class Constants {

    //AICameraProcessor算法引擎设置的目标处理帧率，实际帧率以接收的camera为准
    public static final int TARGET_FPS = 10;

    //Android Camera到AICameraProcessor的ImageReader的图像个数
    public static final int ANDROID_CAMERA_IMAGE_READER_MAX_IMAGES = 3;

}
