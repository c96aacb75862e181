package com.tencent.tsdm.ai.listener;

/**
 * 场景化事件监听器
 */
public class AiSceneEventListener {

    /**
     * 获取请求流量 PRAM 回调
     * @return byte[] 返回请求流量 PRAM 数据，null 表示无数据
     */
    public byte[] onObtainsReqTrafficPram() {
        // By default no traffic data is supplied.
        return null;
    }

    /**
     * 上传频率更新回调
     * @param GuideDataUploadFrequency 上传频率
     */
    public void onGuideDataUploadFrequency(int GuideDataUploadFrequency) {
    }

    /**
     * 引导数据下行更新回调
     * @param SonicSegType 手势sonic类型
     * @param SonicSeqID 手势sonic流水号
     * @param SonicResultPayload 手势sonic透传数据
     */
    public void onGuideDataDownStreamUpdate(int SonicSegType, int SonicSeqID, byte[] SonicResultPayload) {
    }

    /**
     * AI路由信息更新回调
     * @param aiRouteInfo AI路由信息字符串
     */
    public void onAiRouteInfoUpdate(String aiRouteInfo) {
    }
}
