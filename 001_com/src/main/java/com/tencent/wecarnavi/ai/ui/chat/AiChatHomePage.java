/*
 * A chat panel view, fixed in width, that inflates its own layout, sets up the chat list, the
 * bottom voice bar and a map overlay manager, and mirrors a shared AiGlobalViewModel onto them.
 * The host calls bindObservers with a lifecycle owner to create the navigator and ViewModel and
 * observe list, marker, TTS and mode data. onAttach then adds scene-card, voice-state and
 * chat-message observers on the view's own lifecycle, so bindObservers has to run first. Voice
 * states and TTS callbacks switch the bottom bar between state strings. Closing runs through
 * exitChat or finishIfIdle, which can defer the close until voice returns to IDLE.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.AiSceneUtils;
import app.ai.StreamTtsPlayer;
import app.display.DisplayUtil;
import navi.voice.VoiceInteractionManager;
import navigation2.FragmentNavigator;
import poi.model.PoiListHolder;
import chat.ChipItem;
import chat.DayPlanMessage;
import chat.MessageWrapper;
import chat.TravelGuideMessage;

import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.listener.IMapClickListener;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.ai.databinding.AiChatHomePageViewBinding;
import com.tencent.wecarnavi.ai.ui.AiGlobalViewModel;
import com.tencent.wecarnavi.ai.ui.base.LifecycleConstraintLayout;
import com.tencent.wecarnavi.ai.ui.widget.AiChatListBottomAsrView;
import com.tencent.wecarnavi.ai.ui.widget.FadeEdgeItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * AI 聊天首页视图
 * 负责展示聊天列表、地图气泡、底部输入框，并协调语音/AI 逻辑。
 */
public class AiChatHomePage extends LifecycleConstraintLayout {

    private static final String TAG = "AiChatHomePage";

    /**
     * Inflated into this view by the constructor before initView runs, so every child reference it
     * holds is ready for initView.
     */
    public final AiChatHomePageViewBinding binding;
    /** 聊天列表适配器 */
    public ChatMessageAdapter messageAdapter;
    /** 外层 ViewModel 存储提供方 */
    public ViewModelStoreOwner outerViewModelStoreOwner;
    /** AI 全局 ViewModel */
    public AiGlobalViewModel viewModel;
    /** 页面路由协调器 */
    public FragmentNavigator pageNavigator;
    /** 地图覆盖物管理器 */
    public AiMapOverlayManager mapOverlayManager;
    /** 聊天列表数据提供器 */
    public ChatDataProvider poiListProvider;
    /** 顺路途经点编辑器承载的当前消息 */
    @Nullable
    public MessageWrapper routeEditor;
    /** 流式 TTS 播放器 */
    public final StreamTtsPlayer ttsController = new StreamTtsPlayer();
    /** 关闭监听器 */
    public CloseChatHomeListener closeListener;
    /** 是否等待语音空闲后关闭 */
    public boolean pendingClose = false;
    /** 当前是否为入口态 */
    public boolean isEntryMode = false;

    /**
     * 关闭聊天首页监听
     */
    public interface CloseChatHomeListener {
        /**
         * Called by exitChat in entry mode and by finishIfIdle once voice is idle; when no
         * listener is registered, finishIfIdle calls onDestroy itself instead.
         */
        void onClose();
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public AiChatHomePage(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性集
     */
    public AiChatHomePage(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性集
     * @param defStyleAttr 默认样式
     */
    public AiChatHomePage(@NonNull final Context context, @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the panel to the dp_720 dimension wide and full parent height, replacing any params
        // from attrs; onSizeChanged then treats the screen area right of the measured width as the
        // map's visible area.
        setLayoutParams(new ConstraintLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_720),
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ));

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the parent attaches the layout's children directly under this
        // ConstraintLayout rather than in an extra wrapper.
        binding = AiChatHomePageViewBinding.inflate(inflater, this);
        // Runs inside the constructor; the listener fields it uses are field initializers, which
        // Java runs right after super(), so they are already set here.
        initView();
    }

    /**
     * 点击关闭按钮
     *
     * @param v 点击视图
     */
    private void onCloseButtonClick(View v) {
        // The close button never closes directly; it asks for confirmation first, and only the
        // dialog's end button reaches exitChat.
        showExitDialog();
    }

    /**
     * 路线播报结束后关闭手动唤醒
     */
    public static void stopVoiceRecognition() {
        // Passed as the finish action after route-result TTS, so manual wakeup is switched off
        // only once that reply has fully played.
        VoiceInteractionManager.getInstance().triggerManualWakeup(false);
    }

    /**
     * 处理聊天响应
     *
     * @param message 聊天消息
     */
    private void handleChatResult(IAgentChatEngine.ChatMessage message) {
        // Dispatches on the message tag; a null message or a tag outside these four is ignored.
        if (message != null) {
            if (message.matchesTag("craft_travel_guide")) {
                // The wrapper is looked up from the ViewModel by message; when it or its guide
                // element is missing, nothing is drawn on the map.
                MessageWrapper wrapper = viewModel.findWrapperByMessage(message);
                if (wrapper != null) {
                    DayPlanMessage guide = wrapper.getTravelGuideElement();
                    if (guide != null) {
                        mapOverlayManager.showAiData(guide.getGuideData());
                    }
                }
            } else if (message.matchesTag("craft_multi_data")) {
                CraftAiMultiData multiData = message.getPayloadAs(CraftAiMultiData.class);
                if (multiData != null) {
                    MessageWrapper wrapper = viewModel.findWrapperByMessage(message);
                    if (wrapper != null) {
                        // The payload is passed through the wrapper's filterData before the
                        // overlay shows it, so the map gets the filtered set, not the raw payload.
                        mapOverlayManager.showAiData(wrapper.filterData(multiData));
                        // In the voice point-selection case the hint asks the user to pick an item
                        // by number, the reply is spoken with errors ignored, and manual wakeup is
                        // switched off only on playback completion.
                        if (AiSceneUtils.isSelectPointWithTts(multiData)) {
                            binding.bottomAsrView.setWakeupHintText("你可以说 ‘第几个’ ");
                            speakReply(wrapper.getLoadingElement(), () -> {
                                AiChatHomePage.stopVoiceAfterPoiTts();
                            }, true);
                        }
                    }
                }
            } else if (message.matchesTag("route_result")) {
                // Unlike the other tags, this one uses the latest agent wrapper rather than a
                // lookup by the message itself.
                MessageWrapper wrapper = viewModel.getLatestAgentMessageWrapper();
                if (wrapper != null) {
                    binding.bottomAsrView.setWakeupHintText("你可以说 ‘开始导航’");
                    speakReply(wrapper.getLoadingElement(), () -> {
                        stopVoiceRecognition();
                    }, true);
                }
            } else if (message.matchesTag("recommended_questions")) {
                // The payload string goes straight to the bar as suggested questions, even when
                // the cast yields null.
                String questions = message.getPayloadAs(String.class);
                binding.bottomAsrView.setSugQuestion(questions);
            }
        }
    }

    /**
     * 处理识别结果
     *
     * @param chip 识别结果
     */
    private void onRecognitionState(ChipItem chip) {
        if (chip != null) {
            // A selected chip switches the bar to THINKING; an unselected one keeps it in
            // LISTENING; a null chip leaves the bar as it is.
            if (chip.isSelected()) {
                binding.bottomAsrView.setState("THINKING");
            } else {
                binding.bottomAsrView.setState("LISTENING");
            }
        }
    }

    /**
     * 处理语音状态变化
     *
     * @param state 语音状态
     */
    private void onVoiceStateChanged(VoiceState state) {
        if (state == VoiceState.IDLE) {
            // A pending close set by finishIfIdle is finished here; the flag is cleared first so
            // that, if finishIfIdle again finds voice not idle, it can set the flag once more.
            if (pendingClose) {
                pendingClose = false;
                finishIfIdle();
            } else if (!VoiceInteractionManager.getInstance().isTtsPlaying()) {
                binding.bottomAsrView.setState("INITIALIZE");
            }
        } else if (state == VoiceState.WAKEUP) {
            binding.bottomAsrView.setState("AWAKEN");
        } else if (state == VoiceState.CHATTING) {
            binding.bottomAsrView.setState("THINKING");
        }
        // Every state, including those handled above, is forwarded to the exit-word detector after
        // the bar is updated.
        voiceStateHandler.accept(state);
    }

    // 识别结束回到空闲时，检测识别文本是否为退出指令。
    public final Consumer<VoiceState> voiceStateHandler = new Consumer<VoiceState>() {
        /** 最近一次状态缓存 */
        private VoiceState lastState;

        @Override
        public void accept(VoiceState state) {
            // Remembers only whether the directly preceding state was RECOGNIZING: RECOGNIZING
            // then IDLE checks the recognized text for an exit word, while RECOGNIZING, CHATTING,
            // IDLE does not, because CHATTING clears the memory.
            if (state == VoiceState.RECOGNIZING) {
                lastState = state;
            } else if (state == VoiceState.IDLE && lastState == VoiceState.RECOGNIZING) {
                // Reads the current scene card rather than an event payload; only a selected chip
                // with non-empty text is tested against the exit words.
                ChipItem chip = viewModel.getSceneCardLiveData().getValue();
                if (chip != null && chip.isSelected()) {
                    String text = chip.getText();
                    if (!TextUtils.isEmpty(text)
                            && VoiceInteractionManager.getInstance()
                            .isExitWord(text)) {
                        // An exit word spoken by voice takes the same path as the dialog's end
                        // button, with no confirmation dialog.
                        exitChat();
                    }
                }
            } else {
                lastState = null;
            }
        }
    };

    /** 选点播报结束后关闭手动唤醒 */
    public static void stopVoiceAfterPoiTts() {
        VoiceInteractionManager.getInstance().triggerManualWakeup(false);
    }

    /**
     * 处理消息列表变化
     *
     * @param messages 消息列表
     */
    private void onMessagesChanged(List messages) {
        // The adapter gets every emission, including null or empty lists, before any speech or
        // overlay handling.
        messageAdapter.setMessages(messages);
        boolean hasMessages = messages != null && !messages.isEmpty();
        if (hasMessages) {
            MessageWrapper wrapper = viewModel.getLatestAgentMessageWrapper();
            // History wrappers, or no agent wrapper at all, stop here, so they never change the
            // bar, start TTS or reset the overlay.
            if (wrapper == null || wrapper.isHistory()) {
                return;
            }

            // Text that has started arriving while the stream is still open and no reply is
            // awaited moves the bar to THINK_END.
            if (!wrapper.isStreamFinished() && !wrapper.isWaitingReply() && !TextUtils.isEmpty(wrapper.getDisplayText())) {
                binding.bottomAsrView.setState("THINK_END");
            }

            // Each emission hands the current text to the streaming player; once the stream is
            // finished, finish() ends the TTS stream and the flag is cleared so the next emission
            // for this wrapper does not end it again.
            if (wrapper.needSpeak()) {
                speakReply(wrapper.getLoadingElement(), null, false);
                if (wrapper.isStreamFinished()) {
                    ttsController.finish();
                    wrapper.setStreamFinished(false);
                }
            } else if (wrapper.getLoadingElement() != null && wrapper.getLoadingElement().isPlaying()) {
                ttsController.finish();
            }
            if (wrapper.needShowRoute()) {
                mapOverlayManager.resetOverlay();
            }
        }
    }

    /**
     * 处理途径点标记变化
     *
     * @param mapBubbles 标记数据
     */
    private void onViaMarkersChanged(ArrayList mapBubbles) {
        // Forwards the marker list unchanged to the overlay manager.
        if (mapOverlayManager != null) {
            mapOverlayManager.showViaMarkers(mapBubbles);
        }
    }

    /**
     * 处理朗读文本
     *
     * @param spokenText 朗读文本
     */
    private void onSpeakingText(String spokenText) {
        // A null text is ignored; any other text puts the bar into SPEAKING and shows the text as
        // its content.
        if (spokenText != null) {
            binding.bottomAsrView.setState("SPEAKING");
            binding.bottomAsrView.setContentText(spokenText);
        }
    }

    /**
     * 处理重置请求
     *
     * @param shouldReset 是否重置
     */
    private void onResetRequested(Boolean shouldReset) {
        // Observed from the TTS-playing LiveData: a true value resets the bar to INITIALIZE, while
        // false leaves it unchanged.
        if (shouldReset) {
            binding.bottomAsrView.setState("INITIALIZE");
        }
    }

    /**
     * 处理进入场景变化
     *
     * @param entered 是否进入入口场景
     */
    private void setEntryMode(Boolean entered) {
        // Fed by the chat-mode LiveData; decides which exit path exitChat takes and whether
        // onHidden turns chat mode off.
        isEntryMode = entered;
    }

    /**
     * 处理聊天列表 POI 数据
     *
     * @param poiList POI 数据
     */
    private void onPoiListChanged(PoiListHolder poiList) {
        // A holder with POIs shows them as backup markers, a holder with an empty list leaves the
        // markers alone, and a null holder clears them, as handleNewBundle does when it sets the
        // state to null.
        if (poiList != null) {
            List<PoiInfo> pois = poiList.getSearchPoiInfos();
            if (pois != null && !pois.isEmpty()) {
                mapOverlayManager.showBackupPoiList(pois);
            }
        } else {
            mapOverlayManager.clearBackupMarkers2();
        }
    }

    /**
     * 发送用户输入
     *
     * @param query 查询文本
     */
    private void sendQuery(String query) {
        // startChat returns an intent callback, which is stored as the ViewModel's pending intent.
        viewModel.setPendingIntent(VoiceInteractionManager.getInstance().startChat(query));
    }

    /**
     * 页面隐藏
     */
    public void onHidden() {
        // Chat mode is turned off on hide only in entry mode, and only once bindObservers has
        // created the ViewModel.
        if (viewModel != null && isEntryMode) {
            viewModel.setChatMode(false);
        }
    }

    /**
     * 依据入口状态决定退出动作
     */
    public final void exitChat() {
        // In entry mode the navigator pops back to the EntryFragment tag and the listener is told
        // right away; otherwise the close may wait for voice to become idle.
        if (isEntryMode) {
            pageNavigator.popBackToTag("EntryFragment", null);
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else {
            finishIfIdle();
        }
        // History is cleared on both paths at once, even when finishIfIdle defers the actual
        // close.
        viewModel.clearChatHistory();
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        viewModel.scheduleChatContextRefresh();
    }

    /**
     * 绑定观察者并刷新首页数据。
     *
     * @param owner 生命周期持有者
     */
    public void bindObservers(@NonNull LifecycleOwner owner) {
        // The navigator and ViewModel are created only here, so every method that touches them
        // depends on this call having run.
        pageNavigator = new FragmentNavigator();
        // Uses the outer store owner when one was set, so setOuterViewModelStoreOwner must be
        // called before this to share the parent's ViewModel.
        viewModel = new ViewModelProvider(getViewModelStoreOwner()).get(AiGlobalViewModel.class);
        viewModel.initSceneType();

        // 订阅聊天消息列表，驱动界面刷新和自动播报。
        viewModel.getMessageWrappersLiveData().observe(owner, this::onMessagesChanged);

        // 同步地图上的途径点气泡。
        viewModel.getViaPoisLiveData().observe(owner, this::onViaMarkersChanged);
        viewModel.getTtsTextLiveData().observe(owner, this::onSpeakingText);

        viewModel.getTtsPlayingLiveData().observe(owner, this::onResetRequested);

        viewModel.getChatModeLiveData().observe(owner, this::setEntryMode);

        // The provider is created in initView, so it already exists when the constructor has
        // finished.
        poiListProvider.getState().observe(owner, this::onPoiListChanged);

        viewModel.requestRecommend();
    }

    /**
     * 处理新传入的 bundle 参数
     *
     * @param bundle bundle 参数
     */
    public void handleNewBundle(Bundle bundle) {
        // 根据 bundle 中的 editType，判断当前顺路途经点的编辑状态
        if (bundle == null) {
            TLog.e(TAG, "onNewBundleReceived bundle is null");
            return;
        }

        String editType = bundle.getString("editType");

        // A common route request computes the route with the flag set to true, whatever the editor
        // state, and returns.
        if ("aiRouteCommon".equals(editType)) {
            PoiInfo poiInfo = bundle.getParcelable("poiInfo");
            viewModel.calculateRouteWithFlag(poiInfo, null, null, true);
            return;
        }

        // routeEditor is set by a POI click or a via-marker click before the detail page opens;
        // the chat POI list is cleared first, which removes backup markers through
        // onPoiListChanged.
        if (routeEditor != null) {
            poiListProvider.setState(null);

            // A bundle with no editType only requests recommended questions again.
            if (TextUtils.isEmpty(editType)) {
                viewModel.requestRecommend();
                return;
            }

            PoiInfo poiInfo = bundle.getParcelable("poiInfo");
            if (poiInfo != null) {
                // With a POI present, a delete-via edit confirms it on the wrapper, any other
                // non-empty type selects it, and a missing POI does nothing.
                if ("aiRouteDeleteVia".equals(editType)) {
                    routeEditor.confirmPoi(poiInfo);
                } else {
                    routeEditor.selectPoi(poiInfo);
                }
            }
        } else if ("aiRouteDeleteVia".equals(editType)) {
            PoiInfo poiInfo = bundle.getParcelable("poiInfo");
            viewModel.recalculateRouteWithoutPoi(poiInfo);
        }
    }

    /**
     * 延迟提交发送请求。
     *
     * @param query 待发送文本
     */
    public void postQuery(String query) {
        // post() queues the send on the view's message queue, so it runs after the current work on
        // the main thread rather than inside it.
        post(() -> sendQuery(query));
    }

    /** 播报消息的 TTS 文本，播放完成后执行回调 */
    public final void speakReply(TravelGuideMessage message, Runnable ttsFinishAction, boolean ignoreError) {
        // A null message or empty display text does nothing, leaving the player's listener as it
        // was.
        if (message != null && !TextUtils.isEmpty(message.getDisplayText())) {
            ttsController.setListener(new ITtsPlayListener() {
                @Override
                public void onPlayBegin() {
                    message.onPlayBegin();
                    // Player callbacks reach the bar through post(), so the state change runs on
                    // the view's message queue.
                    AiChatHomePage.this.post(this::setSpeakingState);
                }

                @Override
                public void onPlayCancelled() {
                    message.onPlayCancelled();
                    // A cancelled playback resets the bar only if voice is idle, so a new
                    // listening or thinking state is not overwritten.
                    if (VoiceInteractionManager.getInstance().getState() == VoiceState.IDLE) {
                        AiChatHomePage.this.post(this::setInitializeState);
                    }
                }

                @Override
                public void onPlayCompleted() {
                    message.onPlayCompleted();
                    // The finish action runs only after playback completes, never after a cancel,
                    // and after the bar has been reset to INITIALIZE.
                    AiChatHomePage.this.post(() -> setInitializeAndRun(ttsFinishAction));
                }

                private void setSpeakingState() {
                    binding.bottomAsrView.setState("SPEAKING");
                }

                private void setInitializeState() {
                    binding.bottomAsrView.setState("INITIALIZE");
                }

                private void setInitializeAndRun(Runnable action) {
                    binding.bottomAsrView.setState("INITIALIZE");
                    if (action != null) {
                        action.run();
                    }
                }
            });
            // With ignoreError false, as onMessagesChanged passes, playback errors are handled by
            // the player rather than skipped.
            ttsController.play(message.getDisplayText(), ignoreError);
            // For a message still being generated by its session, finish() is called right after
            // play().
            if (message.isSessionGenerating()) {
                ttsController.finish();
            }
        }
    }

    /**
     * 满足条件时关闭首页。
     */
    public void finishIfIdle() {
        // A detached view returns without closing and without setting pendingClose.
        if (!isAttachedToWindow()) {
            return;
        }

        // 语音未空闲时先取消当前交互，待回到空闲后再关闭。
        VoiceState state = viewModel.getVoiceStateLiveData().getValue();
        // Any state other than IDLE, including no value yet, defers the close: for example
        // CHATTING sets pendingClose and cancels, then the IDLE that follows re-enters here
        // through onVoiceStateChanged and closes.
        if (state != VoiceState.IDLE) {
            pendingClose = true;
            viewModel.cancelVoiceInteraction();
        } else {
            if (closeListener != null) {
                closeListener.onClose();
            } else {
                // onDestroy is called here only when no close listener is registered.
                onDestroy();
            }
        }
    }

    /** 恢复导航首页 UI */
    public final void restoreNaviUi() {
        // Without the navigation service nothing is restored.
        INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
        if (naviBizService == null) {
            return;
        }
        IMainApiManager mainApiManager = naviBizService.getMainApiManager();
        if (mainApiManager != null) {
            // Makes the two main buttons with these ids visible again; each manager is skipped
            // when it is null.
            mainApiManager.setMainBtnVisible(4, true, null);
            mainApiManager.setMainBtnVisible(7, true, null);
        }
        IMapApiManager iMapApiManager = naviBizService.getMapApiManager();
        if (iMapApiManager != null) {
            iMapApiManager.restoreLayersForAiScene();
        }
    }

    /** 显示退出弹窗 */
    public final void showExitDialog() {
        final TwoBtnCommonDialog dialog = new TwoBtnCommonDialog(getContext());
        dialog.setTitleTv(getResources().getString(R.string.ai_chat_whether_to_end_conversation));
        dialog.setLeftBtnText(getResources().getString(R.string.ai_chat_end_conversation));
        dialog.setRightBtnText(getResources().getString(R.string.dialog_cancel));
        // The dialog cannot be dismissed by back or an outside touch, so one of the two buttons
        // has to be pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialogInterface) {
                dialogInterface.dismiss();
                // The left button ends the conversation; the right one only dismisses the dialog.
                AiChatHomePage.this.exitChat();
            }

            @Override
            public void onRightBtnClick(Dialog dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.showSafely();
    }
    
    @NonNull
    @Override
    public ViewModelStoreOwner getViewModelStoreOwner() {
        // Falls back to the view's own store owner when no outer owner is set, so the ViewModel is
        // then not shared with the parent page.
        return outerViewModelStoreOwner != null ? outerViewModelStoreOwner : super.getViewModelStoreOwner();
    }

    /**
     * 初始化列表与按钮行为。
     */
    public final void initView() {
        binding.btnClose.setOnClickListener(this::onCloseButtonClick);

        messageAdapter = new ChatMessageAdapter();
        binding.chatListView.setAdapter(messageAdapter);
        // With no item animator, list updates show at once without change animations.
        binding.chatListView.setItemAnimator(null);

        poiListProvider = new ChatDataProvider();

        // Item views in the list get the click listener and data provider through the view tree
        // rather than through the adapter.
        ChatViewTreeUtils.setClickListener(binding.chatListView, chatClickListener);
        ChatViewTreeUtils.setDataProvider(binding.chatListView, poiListProvider);

        final int decorationHeight = getResources().getDimensionPixelSize(R.dimen.dp_20);
        // Fades the list at one edge over a dp_20 height, using the two boolean flags given to
        // FadeEdgeItemDecoration.
        binding.chatListView.addItemDecoration(new FadeEdgeItemDecoration(decorationHeight, false, true));
        // 为消息列表添加间距装饰，首条以外的消息顶部留出 16dp 空白。
        binding.chatListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) != 0){
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                }
            }
        });

        // The record button's stop cancels the current voice interaction and its start resumes
        // voice wakeup.
        binding.bottomAsrView.setOnRecordClickListener(new AiChatListBottomAsrView.OnRecordClickListener() {

            @Override
            public void onStop() {
                viewModel.cancelVoiceInteraction();
            }

            @Override
            public void onStart() {
                viewModel.resumeVoiceWakeup();
            }
        });

        // The overlay manager reports map clicks back through mapClickListener.
        mapOverlayManager = new AiMapOverlayManager(mapClickListener);
    }

    /** 点击监听 */
    public final ChatClickListener chatClickListener = new ChatClickListener() {
        @Override
        public void onCancelClick() {
            TLog.d(TAG, "onCancelClick");
            viewModel.cancelVoiceInteraction();
        }

        @Override
        public void onPoiClick(PoiInfo poiInfo, @Nullable MessageWrapper messageWrapper) {
            TLog.d(TAG, "onPoiClick");
            // Any POI click stops the current TTS before navigating.
            VoiceInteractionManager.getInstance().stopTts();

            // With no wrapper, or no POI text for this POI, a plain detail page opens and
            // routeEditor stays unchanged.
            if (messageWrapper == null) {
                pageNavigator.showPoiDetail(poiInfo);
                return;
            }

            String editType = messageWrapper.getPoiText(poiInfo);
            if (TextUtils.isEmpty(editType)) {
                pageNavigator.showPoiDetail(poiInfo);
                return;
            }

            // Remembering the wrapper lets handleNewBundle apply the detail page's result to it
            // later.
            routeEditor = messageWrapper;
            Bundle args = new Bundle();
            args.putParcelable("poiInfo", poiInfo);
            args.putString("from", "fromAIRoute");
            args.putString("editType", editType);
            // aiIsDest comes from checking the POI id against the wrapper.
            args.putBoolean("aiIsDest", messageWrapper.checkText(poiInfo.poiId));
            pageNavigator.openFragment("PoiDetailFragment", args);
        }

        @Override
        public void onKeywordClick(String entryId) {
            viewModel.applyRouteText(entryId);
        }

        @Override
        public void onItemAction(DayPlanMessage.GuideState state) {
            mapOverlayManager.handleOverlayCommand(1, state);
        }

        @Override
        public void onActionClick(@NonNull TravelGuideMessage message) {
            // Toggles playback: a playing message is stopped, any other is spoken with errors
            // ignored.
            if (message.isPlaying()) {
                ttsController.stop();
            } else {
                speakReply(message, null, true);
            }
        }

        @Override
        public void onRetry() {
            TLog.i(TAG, "onStartNaviClick");
            viewModel.tryCancelRoutePlan();
        }

        @Override
        public void onSendText(String question) {
            TLog.d(TAG, "onQuestionClick");
            // Empty questions are dropped; others start a chat and store the returned callback as
            // pending.
            if (TextUtils.isEmpty(question)) {
                return;
            }
            IIntentRecognitionEngine.IntentResultCallback intentResultCallback =
                    VoiceInteractionManager.getInstance().startChat(question);
            viewModel.setPendingIntent(intentResultCallback);
        }

        @Override
        public void onIntentResult(@NonNull IIntentRecognitionEngine.IntentResultCallback intentResultCallback) {
            TLog.d(TAG, "onRetryClick");
            // The callback is stored as pending before it is executed.
            viewModel.setPendingIntent(intentResultCallback);
            VoiceInteractionManager.getInstance().executeIntent(intentResultCallback, false,  false);
        }

        @Override
        public void onPairClick(String borderId, String iconText) {
            // Only logs the click; the border id and icon text are not used.
            TLog.d(TAG, "onMiniAppClick");
        }
    };

    /** 地图点击监听 */
    public final IMapClickListener mapClickListener = new IMapClickListener() {
        @Override
        public void onViaClick(PoiInfo poiInfo, String type) {
            // Highlights the clicked via marker before opening its detail page in delete-via mode.
            mapOverlayManager.highlightViaMarker(poiInfo);

            MessageWrapper messageWrapper = viewModel.findActiveRouteWrapper();
            // May be null, in which case handleNewBundle falls through to recalculating the route
            // without the POI.
            routeEditor = messageWrapper;

            Bundle bundle = new Bundle();
            bundle.putParcelable("poiInfo", poiInfo);
            bundle.putString("from", "fromRemoveRoutePoint");
            bundle.putString("editType", "aiRouteDeleteVia");
            bundle.putBoolean("showPoiMarker", false);
            bundle.putString("markerType", "Via");
            pageNavigator.openFragment("PoiDetailFragment", bundle);
        }

        @Override
        public void onMapClick(PoiInfo poiInfo) {
            // With no trip overlay shown, a map POI is handled like a chat POI click against the
            // active route wrapper; otherwise a plain detail page opens.
            if (!mapOverlayManager.isTripOverlayShown()) {
                MessageWrapper messageWrapper = viewModel.findActiveRouteWrapper();
                chatClickListener.onPoiClick(poiInfo, messageWrapper);
                return;
            }
            pageNavigator.showPoiDetail(poiInfo);
        }

        @Override
        public void onTabSwitch(int index) {
            MessageWrapper messageWrapper = viewModel.getLatestAgentMessageWrapper();
            if (messageWrapper != null) {
                // Updates the latest agent wrapper to the tab index, then redraws the whole list.
                messageWrapper.updateProgress(index);
                messageAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onAttach() {
        super.onAttach();

        // The overlay manager follows the view's own lifecycle rather than the owner given to
        // bindObservers.
        getViewLifecycleOwner().getLifecycle().addObserver(mapOverlayManager);

        // These observers use viewModel, so bindObservers must already have run when the view
        // attaches.
        viewModel.getSceneCardLiveData().observe(getViewLifecycleOwner(), this::onRecognitionState);
        viewModel.getVoiceStateLiveData().observe(getViewLifecycleOwner(), this::onVoiceStateChanged);
        viewModel.getChatMessageLiveData().observe(getViewLifecycleOwner(), this::handleChatResult);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        viewModel.onConfigurationChanged(newConfig);
    }

    /**
     * 最终清理并通知停止 AI。
     */
    public void onDestroy() {
        TLog.i(TAG, "onDestroy");

        // Releases the adapter, ViewModel tasks, overlay controller, POI provider and navigator
        // callbacks first, then stops TTS and the chat engine, then restores the navigation UI.
        messageAdapter.releaseResources();
        viewModel.disposeTasks();
        mapOverlayManager.releaseController();
        poiListProvider.clear();
        pageNavigator.unregisterCallbacks();

        VoiceInteractionManager.getInstance().stopTts();
        VoiceInteractionManager.getInstance().releaseChatEngine();

        restoreNaviUi();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The visible map area runs from the panel's width to the screen's right edge over the
        // full height: a 720 px panel on a 1920×720 screen gives Rect(720, 0, 1920, 720).
        Rect rect = new Rect(w, 0, DisplayUtil.getScreenWidth(getContext()), DisplayUtil.getScreenHeight(getContext()));
        mapOverlayManager.setVisibleRect(rect);
    }

    /**
     * 可见性变化时通知 ViewModel。
     * @param isVisible 是否可见
     */
    @Override
    public void onVisibilityAggregated(final boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Forwards the aggregated visibility to the ViewModel, so this also assumes bindObservers
        // has run.
        viewModel.onVisibilityChanged(isVisible);
    }

    /**
     * 注册关闭聊天首页监听
     *
     * @param closeListener 监听器
     */
    public void setOnCloseChatHomeListener(CloseChatHomeListener closeListener){
        // Setting this changes finishIfIdle from calling onDestroy itself to handing the close to
        // the listener.
        this.closeListener = closeListener;
    }

    /**
     * 设置外层 ViewModelStoreOwner，用于与父页面共享 ViewModel。
     */
    public void setOuterViewModelStoreOwner(ViewModelStoreOwner owner) {
        // Must be set before bindObservers to take effect, since the ViewModel is fetched only
        // there.
        this.outerViewModelStoreOwner = owner;
    }
}
