/*
 * Declares one chat session handle: requestAiChat returns an int request id, which the overload
 * cancelAiChat(int) takes; TAG is a shared log tag.
 */
package com.tencent.tsdm.ai;

import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.ChatContent;

public interface AiChat {
    final static String TAG = "AiChat";

    int requestAiChat(ChatContent chatContent);

    boolean cancelAiChat();

    boolean cancelAiChat(int requestId);

    void setAgentType(AiChatParam.AgentType agentType);

    void destroyChat();
}
