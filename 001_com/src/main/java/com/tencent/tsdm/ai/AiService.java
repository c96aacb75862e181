/*
 * Declares the AI service entry point: createAiChat builds an AiChat from an AiChatParam, and
 * requestAiSugSearch takes a listener and returns an int id that cancelAiSugSearch accepts. The
 * other methods register command listeners, switch the test environment, push upstream page and
 * location strings, and set a logger.
 */
package com.tencent.tsdm.ai;

import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.listener.ICommandListener;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;

public interface AiService {

    AiChat createAiChat(AiChatParam chatParam);

    int requestAiSugSearch(AiSugSearchParam sugSearchParam, IRecommendQuestionListener recommendQuestionListener);

    boolean cancelAiSugSearch(int requestId);

    void registerAiCommandListener(ICommandListener commandListener);

    void unregisterAiCommandListener(ICommandListener commandListener);

    void setTestEnvironment(boolean testEnvironment, String urlHost);

    /**
     * 设置地图外模块上下行数据
     *
     * @param pageUpstreamData
     */
    void sendPageUpstreamData(String pageUpstreamData);

    /**
     * 设置定位信息
     */
    void sendLocationUpstreamData(String locationUpstreamData);

    void setLogger(ILogger ilogger);
}
