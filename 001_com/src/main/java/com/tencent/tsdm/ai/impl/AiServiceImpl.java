/*
 * A process-wide singleton that acts as the entry point to the AI features. init builds the
 * context long-link bridge and the suggestion-search helper, then initialises RequestUtil with the
 * context and scene registry. createAiChat validates its param and builds a fresh chat for each
 * call. The test-environment setting is stored here and pushed both to the suggestion helper and
 * to each chat built afterwards. Calls made before init fall back to -1, false or no action,
 * because both helper fields are still null.
 */
package com.tencent.tsdm.ai.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.ai.AiChat;
import com.tencent.tsdm.ai.AiService;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.listener.ICommandListener;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;
import com.tencent.tsdm.ai.util.AiLog;
import com.tencent.tsdm.ai.util.RequestUtil;
import com.tencent.tsdm.base.BaseService;

import scene.events.SceneRegistry;

public class AiServiceImpl extends BaseService implements AiService {

    //单例模式
    public static class SingletonHolder {
        /**
         * The holder idiom: the instance is created on the first getInstance call, and the JVM's
         * class initialisation makes that creation thread-safe.
         */
        private static final AiServiceImpl INSTANCE = new AiServiceImpl();

        private SingletonHolder() {
        }
    }
    public static AiServiceImpl getInstance() {
        return AiServiceImpl.SingletonHolder.INSTANCE;
    }


    /**
     * 上下文工作维护类
     */
    private AiContextRequestImpl mContextRequest;
    private AiSugSearchImpl mAiSugRequest;


    /** 环境配置 */
    private boolean enableTestEnv = false; // 默认线上环境
    private String testEnvUrl; // 测试环境URL

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // RequestUtil is torn down before the context request is destroyed, and the suggestion
        // helper is left as it is.
        RequestUtil.uninit();
        // Skipped if onDestroy runs before init has set mContextRequest.
        if (mContextRequest != null) {
            mContextRequest.destroy();
        }
    }

    public void init(Context context, HttpInterface httpInterface, SceneRegistry sceneRegistry) {
        //初始化上下文
        mContextRequest = new AiContextRequestImpl(context);
        mAiSugRequest = new AiSugSearchImpl(httpInterface);
        // When the test environment is off nothing is passed, and the helper keeps whatever it was
        // built with.
        if (this.enableTestEnv) {
            mAiSugRequest.setTestEnvironment(this.enableTestEnv, this.testEnvUrl);
        }
        //初始化AiConfig
        RequestUtil.init(context, sceneRegistry);

    }

    @Override
    public AiChat createAiChat(AiChatParam param) {
        // 参数验证
        String error = param.validate();
        if(error != null) {
            throw new IllegalArgumentException(error);
        }
        AiChatImpl aiChat = new AiChatImpl(param);
        // 传递环境配置
        if (this.enableTestEnv) {
            aiChat.setTestEnvironment(this.enableTestEnv, this.testEnvUrl);
        }
        return aiChat;
    }

    @Override
    public void registerAiCommandListener(ICommandListener listener) {

    }

    @Override
    public void unregisterAiCommandListener(ICommandListener listener) {

    }

    @Override
    public void setTestEnvironment(boolean enable, String testUrl) {
        AiLog.i("AiChat", "setTestEnvironment: " + enable + ", testUrl: " + testUrl);
        this.enableTestEnv = enable;
        this.testEnvUrl = testUrl;

        // A setting made before init is applied to the sug request when init creates it.
        if (mAiSugRequest != null) {
            mAiSugRequest.setTestEnvironment(enable, testUrl);
        }
    }

    @Override
    public void setLogger(@NonNull ILogger logger) {
        AiLog.setLogger(logger);
    }

    @Override
    public int requestAiSugSearch(AiSugSearchParam param, IRecommendQuestionListener listener) {
        // -1 tells the caller no search was started because init has not run.
        if (mAiSugRequest != null) {
            return mAiSugRequest.sendSugSearchRequest(param, listener);
        }
        return -1;
    }


    @Override
    public boolean cancelAiSugSearch(int reqId) {
        if (mAiSugRequest != null) {
            return mAiSugRequest.cancelSugSearchRequest(reqId);
        }
        return false;
    }

    @Override
    public void sendLocationUpstreamData(String json) {
        if (mContextRequest != null) {
            mContextRequest.sendLocationUpstreamData(json);
        }
    }

    @Override
    public void sendPageUpstreamData(String json) {
        // Page data is routed to the context request's user-upstream method, and location data to
        // its location method above.
        if (mContextRequest != null) {
            mContextRequest.sendUserUpstreamData(json);
        }
    }
}
