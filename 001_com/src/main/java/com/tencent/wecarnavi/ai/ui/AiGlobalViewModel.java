/*
 * Drives the car's AI voice assistant screen: it listens to the voice interaction manager, turns
 * each voice event into LiveData updates for the UI, and plays spoken replies. Chat replies and
 * route results are grouped into message cards kept in messageWrappers. latestAgentMessageWrapper,
 * routeMessageWrapper and pendingIntent tie later events to those cards. The same instance is also
 * the scene and extra-parameter provider for the chat and intent engines, describing the current
 * map scene from route planning or navigation state. Route work goes through AiRouteModel, and
 * most spoken replies schedule cancelVoiceInteraction five seconds after playback ends.
 */
package com.tencent.wecarnavi.ai.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.ai.bean.AiSearchParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.ExtParam;
import com.tencent.tsdm.ai.bean.NaviData;
import com.tencent.tsdm.ai.bean.PoiItem;
import com.tencent.tsdm.ai.bean.RecommendQuestions;
import com.tencent.tsdm.ai.bean.SceneData;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.core.VoiceErrorType;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.MainMapStyleController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import io.reactivex.disposables.Disposable;

import app.agent.NaviSdkVoiceCommandEngine;
import app.agent.SimpleAgentChatEngine;
import app.agent.SimpleIntentRecognitionEngine;
import app.ai.AiSceneUtils;
import chat.ChipItem;
import chat.MessageWrapper;
import chat.RouteMessage;
import app.voice.SceneProvider;
import app.route2.SceneTask;
import navi.voice.AudioFocusHelper;
import navi.voice.VoiceAiListener;
import navi.voice.VoiceInteractionManager;

/**
 * AI 语音助手全局 ViewModel，通过 LiveData 向语音 UI 提供语音状态、对话消息与场景数据。
 */
public class AiGlobalViewModel extends BaseViewModel implements SceneProvider {

  private static final String TAG = "AiGlobalViewModel";
  /**
   * Set by the first instance built, since the constructor assigns it only while it is null, and
   * cleared by voiceListener.onFinish. injectExtParamProvider and the group-page listener switch
   * act on this field, not on this.
   */
  @Nullable
  public static volatile AiGlobalViewModel sInstance;
  /**
   * Static, so it is shared by every instance. onRouteNavigation takes a snapshot of it when the
   * spoken reply starts.
   */
  public static boolean groupPageVisible;

  /**
   * Stays null when initAudioFocusHelper fails. handleVoiceStateChange and onCleared both check
   * for that.
   */
  public AudioFocusHelper audioFocusHelper;
  /**
   * disposeTasks and clearChatHistory dispose this and then null it.
   */
  public Disposable chatDisposable;
  public Disposable pendingDisposable;
  /**
   * Holds only the most recently scheduled delayed action. Each playback completion overwrites it,
   * and a change to the IDLE or WAKEUP state removes the action it holds from delayHandler.
   */
  public Runnable pendingRunnable;
  /**
   * The no-argument Handler constructor binds to the looper of the thread that builds the view
   * model, so delayed actions run there.
   */
  public final Handler delayHandler = new Handler();
  /**
   * Used to move map and listener work onto the main thread. LiveData.setValue requires the main
   * thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * The card that card-command callbacks treat as the current session. A wrapper listener updates
   * it on every change, a travel-guide reply sets it, and clearChatHistory clears it.
   */
  public MessageWrapper routeMessageWrapper;
  /**
   * Collects POI pages from on-the-way search replies. The SEARCH scene description lists these
   * names, and the default scene branch empties the list.
   */
  public List<PoiInfo> searchPoiList = new ArrayList<>();
  public AiRouteModel routeChatController;
  /**
   * The newest non-user card. getOrCreateWrapper and requestSessionId set it, and error, cancel
   * and card-command callbacks modify it.
   */
  public MessageWrapper latestAgentMessageWrapper;
  /**
   * Network changes only matter while a request is in flight. Losing the network in the PROCESSING
   * state shows and speaks a retry prompt, which also schedules the five-second cancel.
   */
  public INaviAdapterService.NetConnectListener netConnectListener = new INaviAdapterService.NetConnectListener() {
    @Override
    public void onAvailable() {
      TLog.d(TAG, "network onAvailable netWorkStatus:");
    }

    @Override
    public void onLost() {
      TLog.d(TAG, "network onLost netWorkStatus:");
      VoiceState currentState = VoiceInteractionManager.getInstance().getState();
      if (currentState == VoiceState.PROCESSING) {
        // 处理中网络断开时，显示并播报错误提示
        showAndSpeak("网络不佳，请稍后重试哦～");
      }
    }
  };
  /**
   * Receives every event from VoiceInteractionManager and republishes it through the LiveData
   * fields. setValue is used in most handlers, so these callbacks are expected on the main thread.
   */
  public final VoiceAiListener voiceListener = new VoiceAiListener() {
    @Override
    public void onStateChanged(@NonNull VoiceState oldState, @NonNull VoiceState newState) {
      TLog.d(TAG, "onStateChanged: oldState=" + oldState + ", newState=" + newState);
      // Audio focus is updated before anything else, so focus follows the state even when the
      // steps below return early.
      handleVoiceStateChange(oldState, newState);
      VoiceInteractionManager.getInstance().cancelSilentTimeout();

      switch (newState) {
        // For an unrecognised skill, the apology is shown and spoken. After playback, wake-word
        // detection is restarted and the interaction is cancelled five seconds later unless a move
        // to IDLE or WAKEUP removes that action first.
        case UNKNOWN_SKILL:
          final String text = "抱歉，我还没学会这个技能呢";
          ttsTextLiveData.setValue(text);

          VoiceInteractionManager.getInstance().playTts(text, new ITtsPlayListener() {
            @Override
            public void onPlayBegin() {
              // ttsPlayingLiveData is posted false when playback begins and true when it
              // completes. Every playback listener in this class follows the same convention.
              ttsPlayingLiveData.postValue(false);
            }

            @Override
            public void onPlayCompleted() {
              ttsPlayingLiveData.postValue(true);
              VoiceInteractionManager.getInstance().startWakeupDetection();
              pendingRunnable = AiGlobalViewModel.this::cancelVoiceInteraction;
              delayHandler.postDelayed(pendingRunnable, 5000);
            }

            @Override
            public void onPlayCancelled() {
            }
          });
          break;
        // A new idle or wake-up state drops any pending delayed cancel, so an old reply cannot end
        // a fresh interaction.
        case IDLE:
        case WAKEUP:
          if (pendingRunnable != null) {
            delayHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
          }
          break;
        default:
          break;
      }
      // The state is published last, so observers see it only after focus, timeout and
      // pending-action changes are done.
      voiceStateLiveData.setValue(newState);
    }

    @Override
    public void onRecognitionStart() {
      // The provider is injected again at each recognition start, in case the engines were
      // replaced after construction.
      injectExtParamProvider();
    }

    @Override
    public void onSpeak(String ttsText) {
      // Plays the reply. Five seconds after playback completes, the whole voice interaction is
      // cancelled.
      replyTextLiveData.setValue(ttsText);
      VoiceInteractionManager.getInstance().playTts(ttsText, new ITtsPlayListener() {
        @Override
        public void onPlayBegin() {
          ttsPlayingLiveData.postValue(false);
        }

        @Override
        public void onPlayCompleted() {
          ttsPlayingLiveData.postValue(true);
          pendingRunnable = AiGlobalViewModel.this::cancelVoiceInteraction;
          delayHandler.postDelayed(pendingRunnable, 5000);
        }

        @Override
        public void onPlayCancelled() {
        }
      });
    }

    @Override
    public void onRouteNavigation(String command, String ttsText, String sessionId) {
      ttsTextLiveData.setValue(ttsText);
      // Visibility is captured now, not when playback ends. The check two seconds after playback
      // therefore uses the state at the moment the command was spoken.
      boolean chatHomeVisible = chatMode;
      boolean pageVisible = groupPageVisible;
      VoiceInteractionManager.getInstance().playTts(ttsText, new ITtsPlayListener() {
        // 聊天主页与分组页都不可见时，提示并继续识别
        private void continueIfHidden(boolean chatHomeVisible, boolean groupPageVisible) {
          TLog.d(TAG, "onVisibleCommandExecuted: chatHomeVisible=" + chatHomeVisible + ", groupPageVisible="
                  + groupPageVisible);
          // Only when neither the chat home nor the group page was visible does the assistant
          // prompt the user to keep talking and restart recognition with a 10000 limit. Otherwise
          // nothing more happens.
          if (!chatHomeVisible && !groupPageVisible) {
            ttsTextLiveData.postValue("您可以继续说");
            VoiceInteractionManager.getInstance().startVoiceRecognition(10000);
          }
        }

        @Override
        public void onPlayBegin() {
          ttsPlayingLiveData.postValue(false);
        }

        @Override
        public void onPlayCompleted() {
          ttsPlayingLiveData.postValue(true);
          pendingRunnable = () -> continueIfHidden(chatHomeVisible, pageVisible);
          delayHandler.postDelayed(pendingRunnable, 2000);
        }

        @Override
        public void onPlayCancelled() {
          // Cancelling playback cancels the session that asked for it, by its session id.
          VoiceInteractionManager.getInstance().cancelSession(sessionId);
        }
      });
    }

    @Override
    public boolean handleRouterRequest(AiRouterRequest request) {
      // While a route plan is shown, the request is re-applied by recalculating from the latest
      // session card's selected POI and via points. Outside route planning, the main API manager
      // refreshes the route.
      if (Boolean.TRUE.equals(inRoutePlanLiveData.getValue())) {
        MessageWrapper wrapper = findLastRouteWrapper();
        // Returns false when there is no card with a session, or when that card holds no route
        // element. No recalculation is started in that case.
        if (wrapper == null || wrapper.getSession() == null || !wrapper.hasRouteElement()) {
          return false;
        }
        SceneTask session = wrapper.getSession();
        calculateRoute(session.getSelectedPoi(), session.getViaPoints(), request);
      } else {
        mainApiManager.refreshRoute(request);
      }
      return true;
    }

    @Override
    public void onTtsStatus(String text, boolean isFinal) {
      if (TextUtils.isEmpty(text)) {
        return;
      }
      // A chip is built for every transcript update, but it is selected only for the final
      // transcript. The chip is published whether or not chat mode is on.
      ChipItem chipItem = new ChipItem(text);
      if (isFinal) {
        chipItem.select();
      }
      // In chat mode the transcript also becomes a user message. append follows isFinal, so
      // partial text updates the same user card.
      if (chatMode) {
        IAgentChatEngine.ChatMessage userMessage = new IAgentChatEngine.ChatMessage(
                text,
                IAgentChatEngine.MessageType.USER,
                VoiceInteractionManager.getInstance().getSessionId()
        );
        addChatMessageInternal(userMessage, isFinal);
      }
      sceneCardLiveData.setValue(chipItem);
    }

    @Override
    public void onPartialText(String text) {
    }

    @Override
    public void onChatReply(IAgentChatEngine.ChatMessage chatMessage, boolean isFinal) {
      // If no card exists yet, the recognised text is inserted first as a final user message, so
      // the reply always follows a user turn in the list.
      if (messageWrappers.isEmpty()) {
        // 中文注释：消息列表为空时，先将语音转写作为用户消息写入对话上下文
        IAgentChatEngine.ChatMessage userMessage = new IAgentChatEngine.ChatMessage(
                VoiceInteractionManager.getInstance().getRecognizedText(),
                IAgentChatEngine.MessageType.USER,
                VoiceInteractionManager.getInstance().getSessionId()
        );
        addChatMessageInternal(userMessage, true);
      }

      // A travel-guide reply switches to the TRIP scene and drops any route state.
      // routeMessageWrapper is taken before this reply is added below, so it points at the card
      // that was latest when the reply arrived.
      if (chatMessage != null && Objects.equals(chatMessage.getTag(), "craft_travel_guide")) {
        setSceneType(SceneData.SceneType.TRIP);
        resetRouteStateInternal();
        updateMainMapStyle(MainMapStyleController.NaviMode.DEFAULT);
        routeMessageWrapper = latestAgentMessageWrapper;
      }

      if (chatMessage != null && chatMessage.getPayload() != null && Objects.equals(chatMessage.getTag(), "craft_multi_data")) {
        updateMainMapStyle(MainMapStyleController.NaviMode.DEFAULT);
        CraftAiMultiData object = (CraftAiMultiData) chatMessage.getPayload();
        // On-the-way search replies come in pages. With index 1 and total 2 the list keeps page
        // one's POIs. With index 2 and total 2, page two is appended and then the whole list is
        // emptied.
        if (AiSceneUtils.isOnwaySearch(object)) {
          if (object.poiInfo != null) {
            searchPoiList.addAll(object.poiInfo.poiList);

            setSceneType(SceneData.SceneType.SEARCH);
            if (object.poiInfo.index == object.poiInfo.total) {
              searchPoiList.clear();
            }
          }

        } else if (AiSceneUtils.isRoutePlanCheck(object)) {
          setSceneType(SceneData.SceneType.ROUTE);
          resetRouteStateInternal();
        }
      }

      addChatMessageInternal(chatMessage, isFinal);
      // Messages with a payload and a tag are also published on their own. They are held back when
      // their card already has an active session, which then drives the UI.
      if (chatMessage.getPayload() != null && chatMessage.getTag() != null) {
        boolean isFromPendingTask = false;
        MessageWrapper wrapper = findWrapperByMessage(chatMessage);
        if (wrapper != null && wrapper.isSessionActive()) {
          isFromPendingTask = true;
        }
        if (!isFromPendingTask) {
          chatMessageLiveData.setValue(chatMessage);
        }
      }
    }

    @Override
    public void onRouteResult(Object result) {
      if (result instanceof String) {
        String text = (String) result;
        replyTextLiveData.setValue(text);
        VoiceInteractionManager.getInstance().playTts(text, new ITtsPlayListener() {
          @Override
          public void onPlayBegin() {
            ttsPlayingLiveData.postValue(false);
          }

          @Override
          public void onPlayCompleted() {
            ttsPlayingLiveData.postValue(true);
            pendingRunnable = AiGlobalViewModel.this::cancelVoiceInteraction;
            delayHandler.postDelayed(pendingRunnable, 5000);
          }

          @Override
          public void onPlayCancelled() {
          }
        });
      }
    }

    @Override
    public void onError(@NonNull VoiceErrorType errorType, String description) {
      intentLiveData.setValue(null);
      // Only a chat-engine error pauses the unfinished latest card, and the list is republished so
      // the card redraws paused.
      if (errorType == VoiceErrorType.CHAT_ENGINE_ERROR && latestAgentMessageWrapper != null && !latestAgentMessageWrapper.isFinished()) {
        latestAgentMessageWrapper.pauseAll();
        messageWrappersLiveData.setValue(messageWrappers);
      }
      // Every error type except an intent-recognition timeout has its description replaced by the
      // generic network prompt. Only the timeout text reaches the user as given.
      if (errorType != VoiceErrorType.INTENT_RECOGNITION_TIMEOUT) {
        description = "网络不佳，请稍后重试哦～";
      }
      showAndSpeak(description);
    }

    @Override
    public void onCommandOperation(@Nullable CraftAiCmdOperationData data, String text) {
      if (data == null) {
        TLog.w(TAG, "executeCraftAiCmd: data is null");
        return;
      }

      TLog.i(TAG, "executeCraftAiCmd: intent=" + data.intent);
      craftCmdOperation.handle(data);
    }

    @Override
    public void onIntentResult(IIntentRecognitionEngine.IntentResultCallback result) {
      // Kept until the next non-user card is created, where getOrCreateWrapper attaches it as that
      // card's recognition listener and clears it.
      pendingIntent = result;
      // A navigation-control intent in chat mode is handed to the UI through intentLiveData. Every
      // other intent is executed directly by the manager.
      if (NaviSdkVoiceCommandEngine.isNaviControlIntent(result) && chatMode) {
        intentLiveData.setValue(result);
      } else {
        // When the intent should be handled as chat, a copy is built with its first field set to
        // the chat label. Intent, confidence, slots, text and session id are kept.
        boolean inChat = isTripIntentInChat(result, chatMode);
        IIntentRecognitionEngine.IntentResultCallback finalResult = result;
        if (inChat) {
          // 中文注释：需交给聊天处理的意图改写为聊天意图
          finalResult = new IIntentRecognitionEngine.IntentResultCallback(
                  "聊天",
                  result.getIntent(),
                  result.getConfidence(),
                  result.getSlots(),
                  result.getText(),
                  result.getSessionId()
          );
        }
        VoiceInteractionManager.getInstance().executeIntent(finalResult, false, inChat);
      }
    }

    @Override
    public void onWakeUpResult(boolean isWakeup, String sessionId) {
      handleVoiceOverlayInternal(isWakeup, sessionId);
    }

    @Override
    public void onIntentRecognized(String text, IIntentRecognitionEngine.IntentResultCallback result) {
      intentLiveData.setValue(null);
      ttsTextLiveData.setValue(text);
      VoiceInteractionManager.getInstance().playTts(text, new ITtsPlayListener() {
        @Override
        public void onPlayBegin() {
          ttsPlayingLiveData.postValue(false);
        }

        @Override
        public void onPlayCompleted() {
          ttsPlayingLiveData.postValue(true);
          if (NaviSdkVoiceCommandEngine.isPoiOrNaviIntent(result)) {
            // 中文注释：播报结束后继续进入识别
            ttsTextLiveData.postValue("您可以继续说");
            VoiceInteractionManager.getInstance().startVoiceRecognition(10000);
          } else {
            pendingRunnable = () -> VoiceInteractionManager.getInstance().cancelSession(result.getSessionId());
            delayHandler.postDelayed(pendingRunnable, 5000);
          }
        }

        @Override
        public void onPlayCancelled() {
          ttsPlayingLiveData.postValue(true);
          pendingRunnable = () -> VoiceInteractionManager.getInstance().cancelSession(result.getSessionId());
          delayHandler.postDelayed(pendingRunnable, 5000);
        }
      });
    }

    @Override
    public void onConfidenceResult(String result, float mConfidenceValue, String mKeyword) {
      // 【用户唤醒】
      TLog.d(TAG, "onWakeup: sessionId=" + result + ", confidence=" + mConfidenceValue + ", wakeupWord=" + mKeyword);
      // Read on each wake-up from shared preferences, with true as the default when unset.
      boolean aecSwitch = (boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_aec_switch", Boolean.class, true);
      if (TextUtils.isEmpty(mKeyword)) {
        VoiceInteractionManager.getInstance().startVoiceRecognition(10000);
      } else {
        // 【播报唤醒回复】
        if (aecSwitch) {
          // With key_aec_switch on, recognition starts at once while the wake reply plays. With it
          // off, recognition starts in onPlayCompleted instead. With no wake word, recognition
          // starts at once and nothing is spoken.
          VoiceInteractionManager.getInstance().startVoiceRecognition(10000);
        }
        VoiceInteractionManager.getInstance().playTts(mKeyword, new ITtsPlayListener() {
          @Override
          public void onPlayBegin() {
          }

          @Override
          public void onPlayCompleted() {
            if (!aecSwitch) {
              VoiceInteractionManager.getInstance().startVoiceRecognition(10000);
            }
          }

          @Override
          public void onPlayCancelled() {
          }
        });
      }
    }

    @Override
    public void onCancel() {
      // 中文注释：取消时终止未完成的消息
      if (latestAgentMessageWrapper != null && !latestAgentMessageWrapper.isFinished()) {
        latestAgentMessageWrapper.cancelAll();
        messageWrappersLiveData.setValue(messageWrappers);
      }
    }

    @Override
    public void onFinish() {
      // Releases the static reference when the voice manager reports that the interaction has
      // finished.
      sInstance = null;
    }
  };

  /**
   * The intent result waiting to be attached to the next assistant card. setPendingIntent and
   * onIntentResult write it, and getOrCreateWrapper consumes it.
   */
  @Nullable
  public IIntentRecognitionEngine.IntentResultCallback pendingIntent;
  public final MutableLiveData<CraftAiCmdOperationData> craftCmdLiveData = new MutableLiveData<>();
  /**
   * Runs card commands from chat replies. Its callbacks map command actions onto this view model's
   * route calls and report results into the latest card.
   */
  public final CraftAiCmdHandler craftCmdOperation = new CraftAiCmdHandler(new CraftAiCmdHandler.Callback2() {
    @Override
    public void startPoiRoute(CommonPoiInfo info, ArrayList<CommonPoiInfo> poiViaList, @Nullable Object data) {
      // 中文注释：走现有路线规划流程
      calculateRoute(info, poiViaList, null);
    }

    @Override
    public boolean selectRoute(String value) {
      onTapRouteLine(value);
      // Picking a route also tries to leave route planning by starting navigation. The command
      // handler receives whether a route plan was active.
      return tryCancelRoutePlan();
    }

    @Override
    public boolean startNavi() {
      return tryCancelRoutePlan();
    }

    @Override
    @Nullable
    public MessageWrapper getCurrentSession() {
      return routeMessageWrapper;
    }

    @Override
    public void onSuccess() {
      // A latest card with no session that is already cancelled is the placeholder for a command.
      // Success adds a short acknowledgement to it and speaks it with no listener, so no
      // five-second cancel is scheduled.
      if (latestAgentMessageWrapper != null && latestAgentMessageWrapper.getSession() == null && latestAgentMessageWrapper.isCancelled()) {
        String text = "好嘞";
        MessageWrapper.addTextElement(latestAgentMessageWrapper, text);
        VoiceInteractionManager.getInstance().playTts(text, null);
      }
    }

    @Override
    public void onError(String reason) {
      if (latestAgentMessageWrapper != null && latestAgentMessageWrapper.getSession() == null && latestAgentMessageWrapper.isCancelled()) {
        MessageWrapper.addTextElement(latestAgentMessageWrapper, reason);
      }
      // The failure reason is always shown and spoken, whether or not it was also added to a card.
      showAndSpeak(reason);
    }

    @Override
    public void onUnknownIntent(@Nullable CraftAiCmdOperationData data) {
      craftCmdLiveData.postValue(data);
    }
  });
  /**
   * True while the chat page is shown. setChatMode and onVisibilityChanged write it, and routing
   * of intents and transcripts reads it.
   */
  public boolean chatMode = false;
  public final MutableLiveData<VoiceState> voiceStateLiveData = new MutableLiveData<>(VoiceState.IDLE);
  /**
   * The ordered card list, oldest first. messageWrappersLiveData always carries this same list
   * object, so observers see in-place changes.
   */
  public final List<MessageWrapper> messageWrappers = new ArrayList<>();
  public final MutableLiveData<List<MessageWrapper>> messageWrappersLiveData = new MutableLiveData<>();
  public final MutableLiveData<ChipItem> sceneCardLiveData = new MutableLiveData<>();
  public final MutableLiveData<String> ttsTextLiveData = new MutableLiveData<>();
  public final MutableLiveData<String> replyTextLiveData = new MutableLiveData<>();
  public final MutableLiveData<List<com.tencent.pangu.searchbiz.PoiInfo>> searchPoiLiveData = new MutableLiveData<>();
  public final MutableLiveData<List<RecommendQuestions.Question>> recommendQuestionsLiveData = new MutableLiveData<>();
  /**
   * False while a reply is playing, true once playback completes or, for recognised intents, is
   * cancelled.
   */
  public final MutableLiveData<Boolean> ttsPlayingLiveData = new MutableLiveData<>();
  public final MutableLiveData<IAgentChatEngine.ChatMessage> chatMessageLiveData = new MutableLiveData<>();
  public final MutableLiveData<IIntentRecognitionEngine.IntentResultCallback> intentLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> chatModeLiveData = new MutableLiveData<>();
  /**
   * Callback that scene tasks use to add their messages and to obtain the card they belong to.
   */
  public final SceneTask.SceneCallback sceneEventCallback = new SceneTask.SceneCallback() {
    @Override
    public void onTaskResult(@NonNull IAgentChatEngine.ChatMessage message, boolean isComplete) {
      TLog.d(TAG, "OnSceneEventCallback onChatMessage: " + message.getPayload() + ", isComplete="
              + isComplete);
      addChatMessageInternal(message, isComplete);
      chatMessageLiveData.setValue(message);
    }

    @Override
    public void sendMessage(@NonNull IAgentChatEngine.ChatMessage message, boolean isEnd) {
      onTaskResult(message, isEnd);
    }

    @Override
    public String requestSessionId(@NonNull SceneTask session) {
      MessageWrapper messageWrapper = null;
      // Only a user-selectable task gets a card. The previous session card is finished so later
      // actions target the new one.
      if (session.isUserSelectable()) {
        MessageWrapper lastWrapper = findLastRouteWrapper();
        if (lastWrapper != null) {
          // 中文注释：旧卡片不再激活路线信息，后续操作以最新卡片为准
          lastWrapper.finish(true);
        }

        if (latestAgentMessageWrapper != null) {
          // A cancelled card without a session, left by a card command, is reused instead of
          // creating a second card.
          if (latestAgentMessageWrapper.getSession() == null && latestAgentMessageWrapper.isCancelled()) {
            TLog.d(TAG, "sceneEventExecute: 旧卡片是CraftCmdOperation，复用");
            messageWrapper = latestAgentMessageWrapper;
          }
        }

        if (messageWrapper == null) {
          messageWrapper = MessageWrapper.create(session);
          TLog.d(TAG, "sceneEventExecute: 新卡片创建，taskType=" + messageWrapper.getSessionId() + ", sessionId=" + messageWrapper.getMessageId());
        }

        // The card is inserted and made latest only if it is not already in the list, so a reused
        // card is never duplicated.
        if (!messageWrappers.contains(messageWrapper)) {
          messageWrappers.add(messageWrapper);
          latestAgentMessageWrapper = messageWrapper;
          TLog.d(TAG, "sceneEventExecute: 新卡片插入，taskType=" + messageWrapper.getSessionId() + ", sessionId=" + messageWrapper.getMessageId());

          messageWrappersLiveData.setValue(messageWrappers);
        }
      }

      // Route planning starts for any task that asks for it, even when no card was created. A null
      // destination skips planning.
      if (session.isRoutePlanTriggered()) {
        CommonPoiInfo destNode = session.getSelectedPoi();
        if (destNode != null) {
          calculateRoute(destNode, session.getViaPoints(), session.getRouteRequest());
        } else {
          TLog.w(TAG, "triggerRouteCalculation: destNode is null, skip calculateRoute");
        }
      }
      // An empty string means no card was assigned, which is the case whenever the task is not
      // user-selectable.
      return messageWrapper == null ? "" : messageWrapper.getMessageId();
    }
  };
  /**
   * HOME means not yet resolved. registerCallback then re-derives the scene from route planning or
   * navigation state.
   */
  public SceneData.SceneType sceneType = SceneData.SceneType.HOME;
  /**
   * Built up by registerCallback and fillSceneDataFromRouteVisitor, and reset to empty by the
   * default scene branch and by clearChatHistory.
   */
  public String sceneDescription = "";
  public MutableLiveData<ArrayList<CommonPoiInfo>> viaPoisLiveData = new MutableLiveData<>();
  public MutableLiveData<Boolean> inRoutePlanLiveData = new MutableLiveData<>();
  public IMainApiManager mainApiManager;
  public INaviApiManager naviApiManager;
  public IMapApiManager mapApiManager;

  /**
   * sInstance is set before injectExtParamProvider runs, because injection passes the static
   * instance. The three API managers are fetched before AiRouteModel is built, since it takes them
   * as arguments.
   */
  public AiGlobalViewModel() {
    if (sInstance == null) {
      sInstance = this;
    }
    addVoiceListener();
    ServiceManager.getInstance().getAdapterService().registerNetConnectListener(netConnectListener);
    mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
    mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
    routeChatController = new AiRouteModel(naviApiManager, mapApiManager, mainApiManager, this);
    injectExtParamProvider();
    initAudioFocusHelper();
  }

  public static boolean isGroupPageVisible() {
    return groupPageVisible;
  }

  private void refreshContextOnConfigChanged() {
    // 配置变化后刷新默认路线全览
    routeChatController.showDefaultRouteOverview();
  }

  private void clearViaPois() {
    viaPoisLiveData.setValue(null);
  }

  /**
   * 开始聊天场景时刷新默认路线全览。
   */
  private void refreshContextOnChatStart() {
    routeChatController.showDefaultRouteOverview();
  }

  /**
   * Swaps the listener held by sInstance for this instance's listener. It runs on the main thread
   * through setGroupPageVisible.
   */
  private void reAddVoiceListener() {
    sInstance.removeVoiceListener();
    addVoiceListener();
  }

  public final void removeVoiceListener() {
    TLog.i(TAG, "removeVoiceListener");
    VoiceInteractionManager.getInstance().removeListener(voiceListener);
  }

  public final void addVoiceListener() {
    TLog.i(TAG, "addVoiceListener");
    VoiceInteractionManager.getInstance().addListener(voiceListener);
  }

  public void cancelRouteCalculation() {
    routeChatController.cancelRouteCalculate();
  }

  /**
   * Appends the route plan's facts to sceneDescription. In a route plan with destination X and
   * vias Y and Z it adds "，路线已经规划好了, 终点是X, 途经点是Y、Z、". The result is handed to callback even when
   * routePlan is null.
   */
  public final void fillSceneDataFromRouteVisitor(SceneData result, RoutePlanVisitor routePlan, SceneCallback callback) {
    if (routePlan != null) {
      // The planned-route phrase is added only while inRoutePlanLiveData is true.
      if (Objects.equals(inRoutePlanLiveData.getValue(), true)) {
        sceneDescription += "，路线已经规划好了";
      }
      // 获取终点信息
      DestinationInfo destInfo = routePlan.getDestinationInfo();
      if (destInfo != null) {
        RouteNode mainNode = destInfo.getMainNode();
        sceneDescription += ", 终点是" + mainNode.getName();
      }

      // 获取途经点列表
      ArrayList<RouteResultNode> viaList = routePlan.getViaList();
      if (viaList != null && !viaList.isEmpty()) {
        sceneDescription += ", 途经点是";
        for (RouteNode viaNode : viaList) {
          sceneDescription += viaNode.getName() + "、";
        }
      }
      result.sceneDescription = sceneDescription;
    }
    sceneDescription += ",下一步可能会选择路线、发起导航";
    if (callback != null) {
      callback.onScene(result);
    }
  }

  public void setPendingIntent(IIntentRecognitionEngine.IntentResultCallback result) {
    this.pendingIntent = result;
  }

  public void applyRouteText(String tapId) {
    // 中文注释：直接选择路线，不刷新卡片
    routeChatController.selectRoute3(tapId);
  }

  /**
   * Only a change from chat mode to non-chat mode cancels the voice interaction. Switching chat
   * mode off also clears the last chat message.
   */
  public void setChatMode(boolean chatMode) {
    boolean wasChatMode = this.chatMode;
    this.chatMode = chatMode;
    if (!chatMode) {
      // 【退出语音交互】
      chatMessageLiveData.setValue(null);
    }
    chatModeLiveData.setValue(chatMode);
    if (wasChatMode && !chatMode) {
      VoiceInteractionManager.getInstance().cancelVoiceInteraction();
    }
  }

  /**
   * Unlike setChatMode, this never cancels the voice interaction and leaves chatMessageLiveData as
   * it is.
   */
  public void onVisibilityChanged(boolean visible) {
    // 中文注释：聊天页可见性只切换聊天模式，不退出语音交互
    this.chatMode = visible;
    chatModeLiveData.setValue(visible);
  }

  public final void setSceneType(SceneData.SceneType sceneType) {
    this.sceneType = sceneType;
    TLog.i(TAG, "setSceneType: " + this.sceneType);
  }

  /**
   * Updates the static flag in every case. Listener switching happens only once an instance has
   * registered itself in sInstance.
   */
  public void setGroupPageVisible(boolean groupPageVisible) {
    TLog.i(TAG, "isGroupPageVisible: " + groupPageVisible);
    AiGlobalViewModel.groupPageVisible = groupPageVisible;
    if (sInstance != null) {
      // When the group page opens, the current interaction is cancelled and the listener swap is
      // posted to the main thread.
      if (groupPageVisible) {
        VoiceInteractionManager.getInstance().cancelVoiceInteraction();
        mainHandler.post(this::reAddVoiceListener);
      } else {
        // When the group page closes, sInstance's listener is added and then this instance's
        // listener is removed, in that order.
        sInstance.addVoiceListener();
        removeVoiceListener();
      }
    }
  }

  public void cancelVoiceInteraction() {
    VoiceInteractionManager.getInstance().cancelVoiceInteraction();
  }

  /** The close above the avatar: ends the conversation. */
  public void onAvatarClicked() {
    cancelVoiceInteraction();
  }

  /**
   * Does nothing while the main map scene is unavailable. Otherwise it sets up or releases the
   * route scene.
   */
  public void setRouteSceneActive(boolean active) {
    SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
    if (sceneMap == null) {
      return;
    }
    if (active) {
      sceneMap.getRouteSceneController().setRouteScene();
    } else {
      sceneMap.getRouteSceneController().releaseCurrentRoute();
    }
  }

  /**
   * Satellite mode takes precedence. When the current scene enables it, the requested mode is
   * ignored and the satellite style is applied instead.
   */
  public final void updateMainMapStyle(MainMapStyleController.NaviMode mode) {
    SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
    if (sceneMap == null) {
      return;
    }
    if (mapApiManager.isSatelliteEnableByCurrentScene()) {
      sceneMap.getMainMapStyleController().updateMainMapStyleBySatelliteMode(true);
      return;
    }
    sceneMap.getMainMapStyleController().updateMainMapStyleByNaviMode(mode);
  }

  @NonNull
  public LiveData<ChipItem> getSceneCardLiveData() {
    return sceneCardLiveData;
  }

  /**
   * In chat mode, any known intent counts as chat. Outside chat mode, only trip intents count. A
   * null result is never treated as chat.
   */
  public final boolean isTripIntentInChat(IIntentRecognitionEngine.IntentResultCallback result, boolean chatModeEnabled) {
    if (result == null) {
      return false;
    }
    if (chatModeEnabled) {
      // 中文注释：聊天模式下，已知意图交给聊天处理
      return NaviSdkVoiceCommandEngine.isKnownIntent(result);
    }
    return NaviSdkVoiceCommandEngine.isTripIntent(result);
  }

  /**
   * Builds the scene data for the engines. TRIP, SEARCH and the default branch deliver it at the
   * end. NAVI and ROUTE deliver it themselves, after reading the current route asynchronously.
   */
  @Override
  @NonNull
  public void registerCallback(SceneCallback callback) {
    TLog.i(TAG, "provideSceneData: 进入方法, 当前sceneType=" + sceneType + ", sceneDescription=" + sceneDescription);

    // HOME is resolved from live map state. A stale NAVI is reset to HOME when navigation has
    // ended, without being re-derived.
    if (this.sceneType == SceneData.SceneType.HOME) {
      initSceneType();
    } else if (this.sceneType == SceneData.SceneType.NAVI && !naviApiManager.isInNaviSceneMode()) {
      this.sceneType = SceneData.SceneType.HOME;
    }
    final SceneData result = new SceneData();
    result.sceneType = sceneType;
    result.sceneData = new NaviData();
    // Cleared by the NAVI and ROUTE branches, so the final delivery below is skipped when their
    // own callback path already answers.
    boolean isCallback = true;
    switch (sceneType) {
      case TRIP: {
        // 行程场景
        sceneDescription = "这是一个行程场景，下一步可能会查看行程，开始行程、收藏行程";
        break;
      }

      case NAVI: {
        // 导航场景
        sceneDescription = "这是一个导航场景";
        if (naviApiManager.isInNaviSceneMode()) {
          // 在导航模式中，获取当前路线信息
          naviApiManager.getNaviScene().asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor loadRes) {
              if (loadRes != null) {
                RoutePlanVisitor routePlan = loadRes.getCurrentRoutePlan();
                fillSceneDataFromRouteVisitor(result, routePlan, callback);
              } else {
                // 如果无法获取路线信息，直接返回基本场景数据
                if (callback != null) {
                  callback.onScene(result);
                }
              }
            }
          });
        } else {
          if (callback != null) {
            callback.onScene(result);
          }
        }
        isCallback = false;
        break;
      }

      case SEARCH: {
        // 搜索场景
        sceneDescription = "这是一个搜索场景，";
        // With search results A and B the description becomes "这是一个搜索场景，搜索结果是：A、B、你要去第几个？".
        // Without results, only the opening and the question remain.
        if (searchPoiList != null && !searchPoiList.isEmpty()) {
          sceneDescription += "搜索结果是：";
          for (PoiInfo poiInfo : searchPoiList) {
            sceneDescription += poiInfo.poiName + "、";
          }
        }

        sceneDescription += "你要去第几个？";
        break;
      }

      case ROUTE: {
        // 路线场景
        sceneDescription = "这是一个路线场景";
        if (naviApiManager.isInRoutePlan()) {
          // 在路线规划模式中，获取当前路线信息
          naviApiManager.getRouteScene().asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor loadRes) {
              if (loadRes != null) {
                RoutePlanVisitor routePlan = loadRes.getCurrentRoutePlan();
                fillSceneDataFromRouteVisitor(result, routePlan, callback);
              } else {
                // 如果无法获取路线信息，直接返回基本场景数据
                if (callback != null) {
                  callback.onScene(result);
                }
              }
            }
          });
        } else {
          if (callback != null) {
            callback.onScene(result);
          }
        }
        isCallback = false;
        break;
      }
      // HOME and any other scene type empty the cached search results and the description.
      default:
        searchPoiList.clear();
        sceneDescription = "";
        TLog.w(TAG, "setSceneType: 未匹配的sceneType=" + sceneType + ", sceneDescription未更新, 保持为: " + sceneDescription);
        break;
    }

    // Set for every branch. For NAVI and ROUTE this synchronous value is what result carries
    // unless the route callback fills it in again.
    result.sceneDescription = sceneDescription;
    if (callback != null && isCallback) {
      callback.onScene(result);
    }
  }

  @NonNull
  public LiveData<IAgentChatEngine.ChatMessage> getChatMessageLiveData() {
    return chatMessageLiveData;
  }

  /**
   * Returns the parameter object at once and also hands it to callback. For route and navigation
   * scenes the POI list is added later, inside the same object, once the route loads.
   */
  @Override
  @NonNull
  public ExtParam requestExtParam(ParamCallback callback) {
    final ExtParam extParam = new ExtParam();
    extParam.extDataType = ExtParam.ExtDataType.AI_SEARCH;

    // Without a scene map or a scene type, the callback gets a parameter with only the data type
    // set and no search parameter.
    SceneMap context = (SceneMap) mainApiManager.getSceneMap();
    if (context == null) {
      if (callback != null) {
        callback.onExtParam(extParam);
      }
      return extParam;
    }
    SceneMap.SceneMapType currentSceneType = context.getCurrentSceneType();
    if (currentSceneType == null) {
      if (callback != null) {
        callback.onExtParam(extParam);
      }
      return extParam;
    }
    // Counts and match index start at zero and are not changed by this method.
    extParam.aiSearchParam = new AiSearchParam();
    extParam.aiSearchParam.totalCount = 0;
    extParam.aiSearchParam.matchIndex = 0;

    switch (currentSceneType) {
      case ROUTE:
        // 路线规划场景
        extParam.aiSearchParam.routeId = context.getRouteSceneController().getRoutePlanMainRoadId();
        // The route-plan main road id is set now. The destination and via POIs are filled in
        // asynchronously from the loaded route.
        naviApiManager.getRouteScene().asyncGetResource(new AsyncGetResourceCallback() {
          @Override
          public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor loadRes) {
            if (loadRes != null && loadRes.getCurrentRoutePlan() != null) {
              RoutePlanVisitor routePlan = loadRes.getCurrentRoutePlan();

              fillSearchParam(extParam, routePlan, callback);
            } else {
              // 如果无法获取路线信息，直接返回基本参数
              if (callback != null) {
                callback.onExtParam(extParam);
              }
            }
          }
        });
        break;
      case NAVIGATION: {
        // 导航场景
        extParam.aiSearchParam.routeId = context.getNaviSceneController().getCurrentMainRouteId();
        naviApiManager.getNaviScene().asyncGetResource(new AsyncGetResourceCallback() {
          @Override
          public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor loadRes) {
            if (loadRes != null && loadRes.getCurrentRoutePlan() != null) {
              RoutePlanVisitor routePlan = loadRes.getCurrentRoutePlan();
              fillSearchParam(extParam, routePlan, callback);
            } else {
              // 如果无法获取路线信息，直接返回基本参数
              if (callback != null) {
                callback.onExtParam(extParam);
              }
            }
          }
        });
        break;
      }
      default:
        if (callback != null) {
          callback.onExtParam(extParam);
        }
        break;
    }
    return extParam;
  }

  /**
   * 计算到目的地的路线。
   */
  public void calculateRoute(@NonNull CommonPoiInfo destNode, @Nullable ArrayList<CommonPoiInfo> viaPois, AiRouterRequest ai) {
    // Delegates to the route model with flagRepeatLocalSearch false. calculateRouteWithFlag exists
    // for callers that need that flag.
    routeChatController.calculateRoute(destNode, viaPois, ai, false);
  }

  /**
   * 计算到目的地的路线，并透传附加标志。
   */
  public void calculateRouteWithFlag(@NonNull CommonPoiInfo destNode, @Nullable ArrayList<CommonPoiInfo> viaPois, AiRouterRequest ai, boolean flagRepeatLocalSearch) {
    routeChatController.calculateRoute(destNode, viaPois, ai, flagRepeatLocalSearch);
  }

  /**
   * Must run on the main thread because it also calls setValue. The list and several LiveData
   * values are posted, so observers receive them after this returns.
   */
  public void clearChatHistory() {
    // 中文注释：清空时同步重置本地队列与场景状态
    TLog.d(TAG, "clearChatHistory");
    latestAgentMessageWrapper = null;
    messageWrappers.clear();
    messageWrappersLiveData.postValue(messageWrappers);
    sceneCardLiveData.postValue(null);
    searchPoiLiveData.postValue(null);
    chatMessageLiveData.setValue(null);
    if (chatDisposable != null && !chatDisposable.isDisposed()) {
      chatDisposable.dispose();
      chatDisposable = null;
    }
    resetRouteStateInternal();
    // Set to false after resetRouteStateInternal, so that method still sees the old value and can
    // clear an active route.
    inRoutePlanLiveData.setValue(false);
    SceneMap sceneMap = mapApiManager.get(SceneMap.class);
    if (sceneMap != null && sceneMap.getLaneLevelGuidePresenter() != null) {
      sceneMap.getLaneLevelGuidePresenter().setForceSdMode(false);
    }
    sceneDescription = "";
    sceneType = SceneData.SceneType.HOME;
    routeMessageWrapper = null;
  }

  /**
   * Disposes both subscriptions and nulls the references, so calling it twice does no harm.
   * onCleared calls it.
   */
  public final void disposeTasks() {
    if (chatDisposable != null && !chatDisposable.isDisposed()) {
      chatDisposable.dispose();
      chatDisposable = null;
    }
    if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
      pendingDisposable.dispose();
      pendingDisposable = null;
    }
  }

  /**
   * Clears the route in the route model only while a route plan is marked active. The via-point
   * list is always cleared.
   */
  public final void resetRouteStateInternal() {
    // 中文注释：路线状态统一清理入口
    if (Objects.equals(inRoutePlanLiveData.getValue(), true)) {
      routeChatController.clearRoute();
    }
    viaPoisLiveData.setValue(null);
  }

  /**
   * Scans from the newest card backwards and returns the first card with a session. For cards
   * user, agent with session, user, agent without session, it returns the second card.
   */
  @Nullable
  public MessageWrapper findLastRouteWrapper() {
    for (int i = messageWrappers.size() - 1; i >= 0; i--) {
      MessageWrapper candidate = messageWrappers.get(i);
      if (candidate.getSession() != null) {
        return candidate;
      }
    }
    return null;
  }

  /**
   * Converts each via node into a POI and posts the list. A null or empty via list posts nothing,
   * so the previous value is kept.
   */
  public void postViaPois(RouteVisitor routePlan) {
    if (routePlan != null && routePlan.getViaList() != null && !routePlan.getViaList().isEmpty()) {
      ArrayList<CommonPoiInfo> poiList = new ArrayList<>();
      for (RouteResultNode viaList : routePlan.getViaList()) {
        poiList.add(PoiUtils.convertRouteNodeToCommonPoiInfo(viaList));
      }
      viaPoisLiveData.postValue(poiList);
    }
  }

  /**
   * Matches a card's message id against the message's content and requires the same user or
   * assistant side. It scans from the oldest card and returns the first match.
   */
  @Nullable
  public MessageWrapper findWrapperByMessage(@NonNull IAgentChatEngine.ChatMessage message) {
    for (MessageWrapper w : messageWrappers) {
      boolean sameId = TextUtils.equals(w.getMessageId(), message.getContent());
      boolean sameUser = w.isFromUser() == (message.getType() == IAgentChatEngine.MessageType.USER);
      if (sameId && sameUser) {
        return w;
      }
    }
    return null;
  }

  public final void handleVoiceOverlayInternal(boolean wakeup, @Nullable String sessionId) {
  }

  public LiveData<Boolean> getChatModeLiveData() {
    return chatModeLiveData;
  }

  @Nullable
  public MessageWrapper getLatestAgentMessageWrapper() {
    return latestAgentMessageWrapper;
  }

  @NonNull
  public LiveData<Boolean> getInRoutePlanLiveData() {
    return inRoutePlanLiveData;
  }

  /**
   * Maps the map scene to a style: ROUTE gives the route style, NAVIGATION gives the navigation
   * style, and anything else gives the default. updateMainMapStyle may still override this with
   * satellite mode.
   */
  public void updateMapStyleForScene() {
    SceneMap context = (SceneMap) mainApiManager.getSceneMap();
    if (context == null) {
      return;
    }
    if (context.getCurrentSceneType() == SceneMap.SceneMapType.ROUTE) {
      updateMainMapStyle(MainMapStyleController.NaviMode.ROUTE);
    } else if (context.getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION) {
      updateMainMapStyle(MainMapStyleController.NaviMode.NAVI);
    } else {
      updateMainMapStyle(MainMapStyleController.NaviMode.DEFAULT);
    }
  }

  /**
   * Scans from the newest card for one holding a route element, skipping null entries. It returns
   * null for an empty list.
   */
  public final MessageWrapper findActiveRouteWrapper() {
    if (messageWrappers == null || messageWrappers.isEmpty()) {
      return null;
    }
    for (int i = messageWrappers.size() - 1; i >= 0; i--) {
      MessageWrapper candidate = messageWrappers.get(i);
      if (candidate != null && candidate.hasRouteElement()) {
        return candidate;
      }
    }
    return null;
  }

  @NonNull
  public LiveData<List<MessageWrapper>> getMessageWrappersLiveData() {
    return messageWrappersLiveData;
  }

  /**
   * A user message first strips the loading element from a stopped latest agent card, unless that
   * card holds a travel guide. The list is then posted again.
   */
  public final void addChatMessageInternal(@NonNull IAgentChatEngine.ChatMessage message, boolean append) {
    if (message.getType() == IAgentChatEngine.MessageType.USER) {
      // 中文注释：用户新消息插入前，移除旧卡片中已停止的加载元素
      if (latestAgentMessageWrapper != null && !latestAgentMessageWrapper.hasTravelGuideElement() && latestAgentMessageWrapper.isStopped()) {
        latestAgentMessageWrapper.removeLoadingElement();
      }
    }
    getOrCreateWrapper(message, append);
    messageWrappersLiveData.postValue(messageWrappers);
  }

  @NonNull
  public LiveData<List<RecommendQuestions.Question>> getRecommendQuestionsLiveData() {
    return recommendQuestionsLiveData;
  }

  /**
   * 请求首页推荐问题，结果按组展开后发布到 recommendQuestionsLiveData。
   */
  public void requestRecommend() {
    // Requests home-page suggestions with search type 2.
    AiSugSearchParam sugSearchParam = new AiSugSearchParam();
    sugSearchParam.searchType = 2;
    ServiceManager.getInstance().getNaviAIService().requestAiSugSearch(sugSearchParam, new IRecommendQuestionListener() {
      @Override
      public void onRecommendQuestionResult(List<RecommendQuestions> questions) {
        List<RecommendQuestions.Question> result = new ArrayList<>();
        // Groups are flattened in order, and null groups or question lists are skipped. A null
        // response posts an empty list. Errors and cancels are only logged, so the previous value
        // stays.
        if (questions != null) {
          for (RecommendQuestions group : questions) {
            if (group != null && group.questionList != null) {
              result.addAll(group.questionList);
            }
          }
        }
        recommendQuestionsLiveData.postValue(result);
      }

      @Override
      public void onError(int statusCode, String message) {
        TLog.d(TAG, "requestRecommend onError: " + statusCode + ", " + message);
      }

      @Override
      public void onCanceled(int jobId, boolean isImmediateCancel, int errId, String errMsg) {
        TLog.d(TAG, "requestRecommend onCanceled: " + jobId);
      }
    });
  }

  /**
   * 关闭群聊页面
   */
  public void closeGroupChat() {
    mainApiManager.pageBack();
  }

  public void clearSceneCard() {
    this.sceneCardLiveData.setValue(null);
  }

  public LiveData<Boolean> getTtsPlayingLiveData() {
    return ttsPlayingLiveData;
  }

  @NonNull
  public LiveData<String> getTtsTextLiveData() {
    return ttsTextLiveData;
  }

  public MutableLiveData<String> getReplyTextLiveData() {
    return replyTextLiveData;
  }

  /**
   * Finds or makes the card for a message. Every card it touches gets a listener that makes it
   * routeMessageWrapper whenever it changes.
   */
  @NonNull
  public final MessageWrapper getOrCreateWrapper(@NonNull IAgentChatEngine.ChatMessage message, boolean isFinal) {
    // 记录最新的路线消息卡片
    MessageWrapper.Listener wrapperListener = new MessageWrapper.Listener() {
      @Override
      public void onChanged(MessageWrapper messageWrapper) {
        TLog.i(TAG, "messageWrapper1: " + messageWrapper);
        routeMessageWrapper = messageWrapper;
      }
    };

    MessageWrapper targetWrapper = null;
    int targetIndex = -1;

    // 查找匹配的Wrapper
    for (int index = messageWrappers.size() - 1; index >= 0; --index) {
      // Searches from the newest card, so the most recent card with the same id and side wins.
      MessageWrapper candidate = messageWrappers.get(index);
      boolean matchesId = TextUtils.equals(candidate.getMessageId(), message.getContent());
      boolean matchesUser = candidate.isFromUser() == (message.getType() == IAgentChatEngine.MessageType.USER);
      if (matchesId && matchesUser) {
        targetWrapper = candidate;
        targetIndex = index;
        break;
      }
    }

    // A matching card that is not stopped takes the message. A stopped match is replaced in place
    // by a new card at the same position, which keeps the list order.
    if (targetWrapper != null && !targetWrapper.isStopped()) {
      // 找到且可复用
      targetWrapper.setListener(wrapperListener);
      targetWrapper.addMessage(message, isFinal);
      return targetWrapper;
    }

    // 需要创建新的Wrapper
    MessageWrapper newWrapper = new MessageWrapper(message, isFinal);
    newWrapper.setListener(wrapperListener);

    if (targetIndex != -1) {
      messageWrappers.set(targetIndex, newWrapper);
    } else {
      messageWrappers.add(newWrapper);
    }

    // 设置任务监听和识别监听
    if (message.getType() != IAgentChatEngine.MessageType.USER) {
      // 中文注释：非用户消息记为最新卡片
      newWrapper.setSessionListener(sceneEventCallback);
      // The waiting intent result goes only to the first assistant card created after it, then it
      // is cleared.
      if (this.pendingIntent != null) {
        newWrapper.setRecognitionListener(this.pendingIntent);
        this.pendingIntent = null;
      }
      this.latestAgentMessageWrapper = newWrapper;
    }

    return newWrapper;
  }

  public void onSceneIdle() {
  }

  /**
   * Posts the route overview refresh to the main thread. It is skipped when no route model exists.
   */
  public void scheduleChatContextRefresh() {
    if (routeChatController != null) {
      // 中文注释：刷新延后到主线程执行
      mainHandler.post(this::refreshContextOnChatStart);
    }
  }

  /**
   * Replans the current route without one via point. It reads the route plan, or the navigation
   * route when not planning, and does nothing in neither state. With vias A, B and C and B
   * excluded, it plans to the same destination through A and C.
   */
  public void recalculateRouteWithoutPoi(com.tencent.pangu.searchbiz.PoiInfo excludePoiInfo) {
    AsyncGetResourceCallback callback = new AsyncGetResourceCallback() {
      @Override
      public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor loadRes) {
        if (loadRes == null || loadRes.getCurrentRoutePlan() == null) {
          return;
        }

        RoutePlanVisitor routePlanVisitor = loadRes.getCurrentRoutePlan();
        DestinationInfo destInfo = routePlanVisitor.getDestinationInfo();
        if (destInfo == null) {
          return;
        }
        ArrayList<RouteResultNode> viaList = routePlanVisitor.getViaList();
        ArrayList<CommonPoiInfo> viaPois = new ArrayList<>();
        for (RouteResultNode via : viaList) {
          if (!via.getUid().equals(excludePoiInfo.getPoiId())) {
            viaPois.add(PoiUtils.convertRouteNodeToCommonPoiInfo(via));
          }
        }

        // 重新发起路线规划
        AiGlobalViewModel.this.calculateRoute(PoiUtils.convertRouteNodeToCommonPoiInfo(destInfo.getMainNode()), viaPois, null);
      }
    };
    if (naviApiManager.isInRoutePlan()) {
      naviApiManager.getRouteScene().asyncGetResource(callback);
    } else if (naviApiManager.isInNaviSceneMode()) {
      naviApiManager.getNaviScene().asyncGetResource(callback);
    }
  }

  /**
   * Outside navigation mode, HD and SD external config is applied before the style update.
   */
  public void applyMapSceneMode() {
    SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
    if (sceneMap == null) {
      return;
    }
    if (!naviApiManager.isInNaviSceneMode()) {
      sceneMap.getMapSDHDController().useHdSdExternalConfig(true, false);
    }
    updateMapStyleForScene();
  }

  /**
   * Marks route planning active, activates the route scene and route style, and hides the route
   * element on the previous route card before adding the new one.
   */
  public void showRouteResult(ArrayList<RouteVisitor> routes, String content, boolean created) {
    inRoutePlanLiveData.setValue(true);
    setRouteSceneActive(true);
    setSceneType(SceneData.SceneType.ROUTE);
    updateMainMapStyle(MainMapStyleController.NaviMode.ROUTE);
    MessageWrapper lastRouteWrapper = findActiveRouteWrapper();
    if (lastRouteWrapper != null) {
      RouteMessage lastRouteMessage = lastRouteWrapper.getRouteElement();
      if (lastRouteMessage != null) {
        lastRouteMessage.setVisible(false);
      }
    }
    RouteMessage message = new RouteMessage();
    message.setRouteVisitors(routes);
    message.setContent(content);
    // 中文注释：未要求新建时复用最新卡片的会话ID，否则使用随机会话ID
    String sessionId = "session_" + UUID.randomUUID().toString();
    // The new route goes into the latest card, reusing its message id, unless no card exists or
    // created is true. In that case the random session id is used and a new card results.
    if (latestAgentMessageWrapper == null || created) {
      TLog.w(TAG, "onRouteResult: mLatestAgentMessageWrapper is null, 路线规划将展示在新卡片");
    } else {
      sessionId = latestAgentMessageWrapper.getMessageId();
    }

    TLog.d(TAG, "onRouteResult: sessionId = " + sessionId);
    IAgentChatEngine.ChatMessage routeMessage = new IAgentChatEngine.ChatMessage(
            "",
            IAgentChatEngine.MessageType.ASSISTANT,
            sessionId,
            message,
            "route_result"
    );
    addChatMessageInternal(routeMessage, true);
    chatMessageLiveData.postValue(routeMessage);
  }

  /**
   * Stops speech first. While a route plan is active it asks the route model to start navigation
   * and clears the flag only when that succeeds, but returns true either way. It returns false
   * outside route planning.
   */
  public boolean tryCancelRoutePlan() {
    VoiceInteractionManager.getInstance().stopTts();
    if (Objects.equals(inRoutePlanLiveData.getValue(), true)) {
      if (routeChatController.startNavi()) {
        inRoutePlanLiveData.setValue(false);
      }
      return true;
    }
    return false;
  }

  /**
   * 选择路线，并刷新最新卡片中的路线选择。
   */
  public void onTapRouteLine(String choice) {
    // Unlike applyRouteText, this also writes the choice into the latest card's route content so
    // the card redraws. setValue makes this a main-thread call.
    TLog.d(TAG, "onTapRouteLine: " + choice);
    // 中文注释：将用户选择转给路线模块
    routeChatController.selectRoute3(choice);

    // 刷新UI
    if (latestAgentMessageWrapper != null && latestAgentMessageWrapper.getRouteElement() != null) {
      latestAgentMessageWrapper.getRouteElement().getContentLive().setValue(choice);
    }
  }

  public void resumeVoiceWakeup() {
    VoiceInteractionManager.getInstance().triggerManualWakeup(true);
  }

  public void clearIntentLiveData() {
    this.intentLiveData.setValue(null);
  }

  public void clearViaPoisAsync() {
    mainHandler.post(this::clearViaPois);
  }

  @NonNull
  public LiveData<IIntentRecognitionEngine.IntentResultCallback> getIntentLiveData() {
    return intentLiveData;
  }

  @NonNull
  public LiveData<ArrayList<CommonPoiInfo>> getViaPoisLiveData() {
    return viaPoisLiveData;
  }

  @NonNull
  public LiveData<VoiceState> getVoiceStateLiveData() {
    return voiceStateLiveData;
  }

  /**
   * 处理语音状态变化，管理音频焦点。
   */
  public final void handleVoiceStateChange(@NonNull VoiceState oldState, @NonNull VoiceState newState) {
    // No focus handling when the helper could not be created.
    if (audioFocusHelper == null) {
      return;
    }

    // Active means WAKEUP or RECOGNIZING. IDLE to WAKEUP resets the user-resumed mark and requests
    // focus. WAKEUP to RECOGNIZING requests focus again. RECOGNIZING to PROCESSING abandons focus.
    // PROCESSING to IDLE does nothing.
    boolean wasActive = (oldState == VoiceState.WAKEUP || oldState == VoiceState.RECOGNIZING);
    boolean isActive = (newState == VoiceState.WAKEUP || newState == VoiceState.RECOGNIZING);

    if (isActive) {
      // 语音激活时请求焦点
      if (oldState == VoiceState.IDLE) {
        // 从空闲状态进入，重置用户恢复标记
        audioFocusHelper.resetUserResumed();
      }
      audioFocusHelper.requestFocus();
    } else if (wasActive) {
      // 语音结束时释放焦点
      audioFocusHelper.abandonFocus();
    }
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // Stops voice callbacks before disposing subscriptions and unregistering from the network, so
    // no callback reaches a cleared model.
    removeVoiceListener();
    disposeTasks();
    ServiceManager.getInstance().getAdapterService().unRegisterNetConnectListener(netConnectListener);
    if (audioFocusHelper != null) {
      audioFocusHelper.abandonFocus();
    }
  }

  /**
   * UI显示文字并播报
   */
  public final void showAndSpeak(String text) {
    // Uses postValue so it can be called from any thread. Five seconds after playback completes,
    // the interaction is cancelled unless a move to IDLE or WAKEUP removes that action.
    ttsTextLiveData.postValue(text);
    VoiceInteractionManager.getInstance().playTts(text, new ITtsPlayListener() {
      @Override
      public void onPlayBegin() {
        ttsPlayingLiveData.postValue(false);
      }

      @Override
      public void onPlayCompleted() {
        ttsPlayingLiveData.postValue(true);

        // 5秒后执行
        pendingRunnable = AiGlobalViewModel.this::cancelVoiceInteraction;
        delayHandler.postDelayed(pendingRunnable, 5000);
      }

      @Override
      public void onPlayCancelled() {
      }
    });
  }

  /**
   * Any exception while building the helper is logged and swallowed, which leaves audioFocusHelper
   * null.
   */
  public final void initAudioFocusHelper() {
    try {
      INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
      if (naviBizService != null && naviBizService.getMainApiManager() != null) {
        Context context = naviBizService.getMainApiManager().getContext();
        if (context != null) {
          audioFocusHelper = new AudioFocusHelper(context);
          TLog.i(TAG, "AudioFocusHelper 初始化成功");
        } else {
          TLog.w(TAG, "initAudioFocusHelper: context is null");
        }
      }
    } catch (Exception e) {
      TLog.e(TAG, "initAudioFocusHelper error", e);
    }
  }

  public void initSceneType() {
    TLog.i(TAG, "initSceneType: 进入方法, mNaviApiManager=" + (naviApiManager != null ? "not null" : "null"));
    setSceneType(SceneData.SceneType.HOME);
    // Route planning takes priority over navigation. If neither is active the scene stays HOME.
    if (naviApiManager.isInRoutePlan()) {
      setSceneType(SceneData.SceneType.ROUTE);
    } else if (naviApiManager.isInNaviSceneMode()) {
      setSceneType(SceneData.SceneType.NAVI);
    }
    TLog.i(TAG, "initSceneType: 最终 sceneType=" + sceneType + ", sceneDescription=" + sceneDescription);
  }

  /**
   * Injects the shared view model instance as scene provider into the chat engine and the intent engine.
   */
  public final void injectExtParamProvider() {
    // Only engines of the two concrete types shown receive the provider. Any other engine, or a
    // null engine, is left untouched.
    TLog.i(TAG, "injectExtParamProvider: 开始注入ChatContextProvider");

    // Inject into AgentChatEngine
    final IAgentChatEngine chatEngine = VoiceInteractionManager.getInstance().getChatEngine();
    TLog.i(TAG, "injectExtParamProvider: chatEngine=" + (chatEngine != null ? chatEngine.getClass().getSimpleName() : "null")
            + ", isSimpleAgentChatEngine=" + (chatEngine instanceof SimpleAgentChatEngine));
    if (chatEngine instanceof SimpleAgentChatEngine) {
      ((SimpleAgentChatEngine) chatEngine).setChatContextProvider(sInstance);
    }

    // Inject into IntentRecognitionEngine
    final IIntentRecognitionEngine intentEngine = VoiceInteractionManager.getInstance().getIntentEngine();
    TLog.i(TAG, "injectExtParamProvider: intentEngine=" + (intentEngine != null ? intentEngine.getClass().getSimpleName() : "null")
            + ", isSimpleIntentRecognitionEngine=" + (intentEngine instanceof SimpleIntentRecognitionEngine));
    if (intentEngine instanceof SimpleIntentRecognitionEngine) {
      ((SimpleIntentRecognitionEngine) intentEngine).setChatContextProvider(sInstance);
    }
  }

  /**
   * Builds the POI list with the destination first, then via points in route order. A destination
   * with two vias gives DESTINATION, VIA, VIA. It expects aiSearchParam to be set already, as
   * requestExtParam does before loading the route.
   */
  public final void fillSearchParam(ExtParam extParam, RoutePlanVisitor routePlan, ParamCallback callback) {
    DestinationInfo destInfo = routePlan.getDestinationInfo();
    List<PoiItem> poiList = new ArrayList<>();
    if (destInfo != null) {
      DestinationNode node = destInfo.getMainNode();
      // 终点
      PoiItem poi = new PoiItem();
      poi.name = node.getName();
      poi.poiId = node.getUid();
      poi.address = node.getAddress();
      poi.coordinate = node.getLocation();
      poi.type = PoiItem.Type.DESTINATION;
      poiList.add(poi);
    }

    ArrayList<RouteResultNode> viaList = routePlan.getViaList();
    if (viaList != null && !viaList.isEmpty()) {
      // 途经点
      for (RouteResultNode viaNode : viaList) {
        PoiItem viaPoi = new PoiItem();
        viaPoi.name = viaNode.getName();
        viaPoi.poiId = viaNode.getUid();
        viaPoi.address = viaNode.getAddress();
        viaPoi.coordinate = viaNode.getLocation();
        viaPoi.type = PoiItem.Type.VIA;
        poiList.add(viaPoi);
      }
    }
    extParam.aiSearchParam.poiList = poiList;

    // 中文注释：回调填充后的参数
    if (callback != null) {
      callback.onExtParam(extParam);
    }
  }

  /**
   * Refreshes the route overview on the main thread after a configuration change, but only when
   * the route model exists.
   */
  public void onConfigurationChanged(Configuration configuration) {
    if (routeChatController != null) {
      mainHandler.post(this::refreshContextOnConfigChanged);
    }
  }
}
