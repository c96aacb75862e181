/*
 * Enumerates two engine types, each holding the fixed string code, such as 16k_zh, that
 * getEngineType returns.
 */
package com.tencent.navicommon.service;

public enum  ASREngineType {
    GENERAL_16KZH("16k_zh"),
    GENERAL_16KZH_EN("16k_zh_en");

    private String engineType;

    private ASREngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getEngineType() {
        return engineType;
    }
}
