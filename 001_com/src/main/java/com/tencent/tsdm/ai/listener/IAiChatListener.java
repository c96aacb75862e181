package com.tencent.tsdm.ai.listener;

import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;

/**
 * Receives chat results: streamed text, resources, and crafted results through onChatCraftResult
 * overloads picked by argument type.
 */
public interface IAiChatListener {

    /**
     * 对话超时或取消
     */
    void onChatCancelled();

    /**
     * 对话错误回调
     *
     * @param errId      错误码
     * @param errMessage 错误信息
     */
    void onChatError(int errId, String errMessage);

    /**
     * 对话流式数据
     *
     * @param streamContent 流式数据
     */
    void onChatStreamResult(String streamContent);

    /**
     * 指令操作结果
     *
     * @param cmdOperationData 加工后的信息
     */
    void onChatCraftResult(CraftAiCmdOperationData cmdOperationData);

    /**
     * 资源数据
     *
     * @param resource 资源信息
     */
    void onChatResourceResult(String resource);

    /**
     * 多日路线
     *
     * @param multiDayRoute 多日路线加工后的信息
     */
    void onChatCraftResult(CraftAiMultiData multiDayRoute);

    /**
     * 路线
     *
     * @param routeData 路线加工后的信息
     */
    void onChatCraftResult(CraftAiRouteData routeData);

    /**
     * Travel guide crafted result; overloads differ only by parameter type, so a null argument
     * needs a cast.
     */
    void onChatCraftResult(CraftAiTravelGuideData travelGuideData);
}
