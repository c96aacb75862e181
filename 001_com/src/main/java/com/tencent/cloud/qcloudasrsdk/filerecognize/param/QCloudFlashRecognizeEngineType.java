package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class QCloudFlashRecognizeEngineType {
    public static int QCloudFlashRecognizeEngineType16k;
}
