package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

/**
 * Enum with one constant, which pairs the engine with its engine-type string, exposed both as a
 * field and through a getter.
 */
public enum QCloudFlashRecognizeEngineType {
    QCloudFlashRecognizeEngineType16k("16k_zh");

    public final String engineType;

    QCloudFlashRecognizeEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getEngineType() {
        return engineType;
    }
}
