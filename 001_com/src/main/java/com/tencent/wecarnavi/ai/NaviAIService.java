/*
 * Connects the navigation app's AI service interface to the voice interaction manager singleton
 * and the AI view container, mostly by forwarding each call unchanged. initVoiceInteraction builds
 * a VoiceAiConfig, initializes the manager with it, registers the network listener and the window
 * tracker, and binds the AI view if the user is already logged in. release shuts the manager down
 * and unregisters that same listener instance. Chat and suggestion requests go to the AiService
 * looked up from TSDM, and return -1 when that service is absent. convertVoiceState maps the
 * internal VoiceState onto the shared VoiceStateEnum.
 */
package com.tencent.wecarnavi.ai;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.naviai.IUserSettingContextManager;
import com.tencent.navicommon.service.naviai.VoiceStateEnum;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.ai.AiChat;
import com.tencent.tsdm.ai.AiService;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.ai.ui.AiViewContainerLayout;
import com.tencent.wecarnavi.ai.ui.WindowTracker;
import com.tencent.wecarnavi.ai.ui.chat.AiFlyToDebugConfig;

import app.agent.SimpleAgentChatEngine;
import app.agent.SimpleIntentRecognitionEngine;
import app.agent.SimpleOrderAgentEngine;
import app.agent.SimpleTtsEngine;
import app.agent.VisibleCommandEngine;
import app.agent.VoiceWakeupEngine;
import app.agent.NaviSdkVoiceCommandEngine;
import app.agent.AsrVoiceRecognitionEngine;

import app.voice.SpeechSession;
import app.voice.WakeupEngine;

import navi.usercontext.UserContextManager;

import navi.voice.VoiceAiConfig;
import navi.voice.VoiceInteractionManager;

public class NaviAIService implements INaviAIService {
    /**
     * Kept in a field so that release can unregister the exact instance that initVoiceInteraction
     * registered. Each callback only forwards network availability to the manager as true or
     * false.
     */
    public INaviAdapterService.NetConnectListener netConnectListener = new INaviAdapterService.NetConnectListener() {
        @Override
        public void onAvailable() {
            TLog.d("NaviAIService", "network onAvailable netWorkStatus:");
            VoiceInteractionManager.getInstance().onNetworkChanged(true);
        }

        @Override
        public void onLost() {
            TLog.d("NaviAIService", "network onLost netWorkStatus:");
            VoiceInteractionManager.getInstance().onNetworkChanged(false);
        }
    };

    /**
     * Intentionally empty; all voice setup happens in initVoiceInteraction.
     */
    @Override
    public void init(android.content.Context context) {
    }

    @Override
    public void initVoiceInteraction(Context context) {
        // A new config is built on every call, so each call also creates a new set of engine
        // instances.
        VoiceAiConfig config = buildVoiceConfig();
        VoiceInteractionManager.getInstance().initialize(context, config);

        // Registers the field, not a new listener, so that the unregister call in release matches
        // it.
        ServiceManager.getInstance().getAdapterService().registerNetConnectListener(netConnectListener);

        WindowTracker.getInstance().register(context);

        // The AI view is bound here only for a user who is already logged in; later login changes
        // bind or unbind it through onLoginStatusChanged.
        if (ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
            AiViewContainerLayout.bind();
        }
    }

    @Override
    public void release() {
        VoiceInteractionManager.getInstance().release();

        // Without this step, the manager would still receive network callbacks after it has been
        // released.
        ServiceManager.getInstance().getAdapterService().unRegisterNetConnectListener(netConnectListener);
    }

    @Override
    public void onPelveLixVoiceSwitchChanged(boolean isPelvelix) {
        VoiceInteractionManager.getInstance().onPelveLixSwitch(isPelvelix);
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {
        // The manager hears about the change before the view is bound or unbound.
        VoiceInteractionManager.getInstance().onLoginStatusChanged(isLogin);
        if (isLogin) {
            AiViewContainerLayout.bind();
        } else {
            AiViewContainerLayout.unbind();
        }
    }

    @Override
    public void onFeedbackRecord(boolean isFeedbackPoi) {
        VoiceInteractionManager.getInstance().onFeedbackRecordChanged(isFeedbackPoi);
    }

    @Override
    public void unregisterAiViewVisibilityListener() {
        AiViewContainerLayout.clearAiViewListener();
    }

    @Override
    public void onAppForegroundStatusChange(boolean foreground) {
        // TTS is enabled exactly while the app is in the foreground.
        boolean canUseTts = foreground;
        VoiceInteractionManager.getInstance().setTtsEnabled(canUseTts);

        if (!foreground) {
            // On going to the background, the interaction is cancelled only if the AI voice view
            // is visible and the chat page is not showing. For example, a visible view with the
            // chat page open keeps running.
            if (isShowAiVoiceView() && !isChatPageShowing()) {
                TLog.d("NaviAIService",
                        "onEnterBackground cancelVoiceInteraction");
                cancelVoiceInteraction();
            }
        }
    }

    @Override
    public boolean isShowAiVoiceView() {
        return AiViewContainerLayout.isAiViewVisible();
    }

    @Override
    public boolean isChatPageShowing() {
        return AiViewContainerLayout.isAiActive();
    }

    @Override
    public boolean onBackPressed() {
        // Returns the manager's cancelIfActive result, which tells the caller whether the back
        // press was used.
        return VoiceInteractionManager.getInstance().cancelIfActive();
    }

    @Override
    public void cancelVoiceInteraction() {
        VoiceInteractionManager.getInstance().cancelVoiceInteraction();
    }

    @Override
    public VoiceStateEnum getCurrentState() {
        // A null state from the manager is reported as IDLE by convertVoiceState.
        return convertVoiceState(VoiceInteractionManager.getInstance().getState());
    }

    @Override
    public void onRouteResult(Object routeEvent) {
        VoiceInteractionManager.getInstance().onRouteResult(routeEvent);
    }

    @Override
    public void openAiFlyToDebugPanel() {
        AiFlyToDebugConfig.showDebugDialog(ServiceManager.getInstance().getNaviBizService().getMainApiManager().getContext());
    }

    @Override
    public IUserSettingContextManager getUserSettingContextManager() {
        return UserContextManager.getInstance();
    }

    @Override
    public void registerAiViewVisibilityListener(AiViewListener callback) {
        AiViewContainerLayout.setAiViewListener(callback);
    }

    @Override
    public void showAIVoiceAvatarViewWithContent(String content) {
        VoiceInteractionManager.getInstance().showAvatarWithContent(content);
    }

    @Override
    public boolean isTtsPlaying() {
        return VoiceInteractionManager.getInstance().isTtsPlaying();
    }

    // --- Helpers ---

    public final VoiceAiConfig buildVoiceConfig() {
        // Each builder step pairs an engine with its parameters. The wakeup engine gets a wake
        // phrase and the float 800f, speech recognition gets "ZH" and two flags, and three fixed
        // phrases are passed as order keywords.
        return new VoiceAiConfig.Builder()
                .withIntentRouter(
                        new VoiceWakeupEngine(),
                        new WakeupEngine.WakeupConfig("叮当叮当", 800f))
                .withSpeechEngine(
                        new AsrVoiceRecognitionEngine(),
                        new SpeechSession.RecognizeParams("ZH", false, true))
                .withSessionCallback(new VisibleCommandEngine())
                .withIntentEngine(new SimpleIntentRecognitionEngine())
                .withAiBaseEngine(new NaviSdkVoiceCommandEngine())
                .withResultCallback(new SimpleOrderAgentEngine())
                .withOrderKeywords(new String[]{"我要点单", "我要点咖啡", "帮我点杯咖啡"})
                .withErrorHandler(new SimpleTtsEngine())
                .withAgentChatEngine(new SimpleAgentChatEngine())
                .build();
    }

    public final VoiceStateEnum convertVoiceState(VoiceState state) {
        // Null and any constant not listed below both fall back to IDLE. Every other constant maps
        // to the VoiceStateEnum constant of the same name.
        if (state == null) return VoiceStateEnum.IDLE;
        switch (state) {
            case IDLE: return VoiceStateEnum.IDLE;
            case WAKEUP: return VoiceStateEnum.WAKEUP;
            case RECOGNIZING: return VoiceStateEnum.RECOGNIZING;
            case PROCESSING: return VoiceStateEnum.PROCESSING;
            case INTENT_RECOGNIZED: return VoiceStateEnum.INTENT_RECOGNIZED;
            case CHATTING: return VoiceStateEnum.CHATTING;
            case ORDERING: return VoiceStateEnum.ORDERING;
            case UNKNOWN_SKILL: return VoiceStateEnum.UNKNOWN_SKILL;
            default: return VoiceStateEnum.IDLE;
        }
    }

    // ========== AI Chat Methods ==========

    public final AiService getAiService() {
        // Looked up from TSDM on each call, so callers below check for null every time.
        return TSDM.getInstance().getService(AiService.class);
    }

    /**
     * Returns null when no AiService is registered; otherwise it returns a chat created from
     * param.
     */
    public final AiChat createChat(AiChatParam param) {
        if (getAiService() == null) {
            return null;
        }
        return getAiService().createAiChat(param);
    }

    @Override
    public int requestAiChat(AiChatParam param, ChatContent content) {
        // Creates a new chat for each request through createChat. Returns -1 when no service
        // exists, otherwise the chat's own return value.
        AiChat aiChat = createChat(param);
        if (aiChat == null) {
            return -1;
        }
        return aiChat.requestAiChat(content);
    }

    @Override
    public void destroyChat(AiChatParam param) {
        // Gets a chat through createAiChat with the given param and calls destroyChat on it. Does
        // nothing when there is no service.
        AiChat aiChat = createChat(param);
        if (aiChat == null) {
            return;
        }
        aiChat.destroyChat();
    }

    @Override
    public void setAiServiceTestEnvironment(boolean isTestEnv, String traceId) {
        // Ignored when no AiService is available.
        if (getAiService() != null) {
            getAiService().setTestEnvironment(isTestEnv, traceId);
        }
    }

    @Override
    public int requestAiSugSearch(AiSugSearchParam param, IRecommendQuestionListener listener) {
        // Uses the same -1 convention as requestAiChat when the service is missing.
        if (getAiService() == null) {
            return -1;
        }
        return getAiService().requestAiSugSearch(param, listener);
    }
}
