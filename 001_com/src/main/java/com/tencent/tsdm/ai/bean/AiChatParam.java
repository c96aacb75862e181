/*
 * Bundles the settings for creating an AI chat: user location and city, the SSE HTTP client, a
 * streaming flag, an agent type and listeners. validate checks the two required references before
 * the parameters are used.
 */
package com.tencent.tsdm.ai.bean;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.tsdm.ai.listener.IAiChatListener;
import com.tencent.tsdm.ai.listener.IResourceListener;

public class AiChatParam {

    public GeoCoordinate userLocation;
    public String userCity;
    public int cityCode;
    public ISseHttpInterface sseHttpInterface;
    public boolean isStream;
    public AgentType agentType;
    public IResourceListener resourceListener;
    public IAiChatListener aiChatListener;
    public boolean isCraftAi;

    public enum AgentType {
        CARAI_DING_DANG, CARAI_ENTRANCE, CARAI_CHAT_INTENT_RECOGNITION
    }

    public AiChatParam() {
        this.userCity = "";
        this.isStream = true;
        this.agentType = AgentType.CARAI_DING_DANG;
        this.isCraftAi = false;
    }

    /**
     * Returns null when valid, or else a Chinese error message. The HTTP client is checked first,
     * so when both references are missing only the client message comes back.
     */
    public String validate() {
        if (sseHttpInterface == null) {
            return "SSE客户端不能为空";
        } else if (aiChatListener == null) {
            return "聊天回调不能为空";
        }
        return null;
    }

}
