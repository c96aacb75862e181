package com.tencent.mapsdk2.api.listeners.overlay;

/**
 * Reports whether a third-party 3D locator model was parsed. Check iParseResult first and read
 * iErrorCode only when it is not 1.
 */
public interface ILocatorModel3DParseResultListener {

    /**
     * 第三方模型库模型解析是否成功
     *
     * @param sModelId     模型ID
     * @param iParseResult 解析结果 1：成功，-224:自定义模型解析失败
     * @param iErrorCode   标准错误码
     */
    void onMapModel3DParseResult(String sModelId, int iParseResult, int iErrorCode);

}
