/*
 * Facade for the AiChat interface: it builds a chat request handler and a resource request handler
 * over the same SSE HTTP interface from the given param, links them, and forwards sending,
 * cancelling, agent choice and test-environment settings to them. The param object is kept and
 * passed on every chat, so setAgentType changes later requests. After destroyChat both handlers
 * are null, so requestAiChat returns -1, the cancel methods return false and the other calls leave
 * the handlers alone.
 */
package com.tencent.tsdm.ai.impl;

import com.tencent.tsdm.ai.AiChat;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.ChatContent;

public class AiChatImpl implements AiChat {

    private AiChatParam mParam;
    private AiChatRequestImpl mChatRequest;
    private AiResourceRequestImpl mResourceRequest;

    /**
     * param must be non-null; its listeners go only to the chat handler, which is the one that
     * receives the stream.
     */
    public AiChatImpl(AiChatParam param) {
        mChatRequest = new AiChatRequestImpl(
                param.sseHttpInterface,
                param.aiChatListener,
                param.resourceListener
        );
        mResourceRequest = new AiResourceRequestImpl(param.sseHttpInterface);
        // Linking here, before any chat is sent, gives the chat handler a resource handler to send
        // resource requests through.
        mChatRequest.setResourceRequestImpl(mResourceRequest);
        mChatRequest.setAgentName(param.agentType);
        mParam = param;
    }

    @Override
    public int requestAiChat(ChatContent chatContent) {
        int jobId = -1;
        if (mChatRequest != null) {
            jobId = mChatRequest.sendChatRequest(mParam, chatContent);
        }
        return jobId;
    }

    @Override
    public void setAgentType(AiChatParam.AgentType agentType) {
        if (mParam != null) {
            // Both the stored param and the handler's agent name are updated, so the next chat
            // carries the new agent type in both places.
            mParam.agentType = agentType;
        }
        if (mChatRequest != null) {
            mChatRequest.setAgentName(agentType);
        }
    }

    /**
     * 设置是否为测试环境（用于开发调试）
     *
     * @param isTest  是否为测试环境
     * @param devEnv  开发环境标识
     */
    public void setTestEnvironment(boolean isTest, String devEnv) {
        if (mChatRequest != null) {
            mChatRequest.setTestEnvironment(isTest, devEnv);
        }
        if (mResourceRequest != null) {
            mResourceRequest.setTestEnvironment(isTest, devEnv);
        }
    }

    @Override
    public boolean cancelAiChat() {
        if (mChatRequest != null) {
            return mChatRequest.cancelChatRequest();
        }
        return false;
    }

    @Override
    public boolean cancelAiChat(int jobId) {
        if (mChatRequest != null) {
            return mChatRequest.cancelChatRequest(jobId);
        }
        return false;
    }

    @Override
    public void destroyChat() {
        if (mChatRequest != null) {
            // Each handler is destroyed and then dropped, so a second destroyChat does nothing.
            mChatRequest.destroy();
            mChatRequest = null;
        }
        if (mResourceRequest != null) {
            mResourceRequest.destroy();
            mResourceRequest = null;
        }
    }
}
