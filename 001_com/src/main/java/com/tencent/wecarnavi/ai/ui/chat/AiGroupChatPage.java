/*
 * Drives a group chat panel: it lists members in a horizontal strip, shows history and live
 * messages with AI cards, handles voice input with @-mentions, and mirrors card selections as map
 * overlays. The host must call setGroupId and setCreatorUserId, then onFragmentCreate, before the
 * page is attached, because that method creates the view models, overlay manager and observers
 * that onAttach, onDetach and every LiveData callback use. IM data flows from IMViewModel LiveData
 * into the member cache and the message adapter. Live messages are buffered until history paging
 * finishes, so they always land after the history. Saving a travel plan goes through the group
 * service, persists the message id in SharedPreferences and highlights that card.
 * onFragmentDestroy undoes the registrations made in onFragmentCreate.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.service.usercenter.IZendaRaSyncManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteInfo;
import com.tencent.tsdm.usercenter.IGroupService;
import com.tencent.tsdm.usercenter.callback.ClosePlanCallback;
import com.tencent.tsdm.usercenter.callback.QueryPlanCallback;
import com.tencent.tsdm.usercenter.callback.SavePlanCallback;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.ClosePlanReq;
import com.tencent.tsdm.usercenter.group.ClosePlanRsp;
import com.tencent.tsdm.usercenter.group.QueryPlanReq;
import com.tencent.tsdm.usercenter.group.QueryPlanRsp;
import com.tencent.tsdm.usercenter.group.SavePlanReq;
import com.tencent.tsdm.usercenter.group.SavePlanRsp;
import com.tencent.tsdm.usercenter.im.CustomMessageType;
import com.tencent.tsdm.usercenter.im.IMDataCallback;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.tsdm.usercenter.im.IMUserInfo;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.ai.databinding.AiGroupChatPageViewBinding;
import com.tencent.wecarnavi.ai.ui.AiGlobalViewModel;
import com.tencent.wecarnavi.ai.ui.base.LifecycleConstraintLayout;
import com.tencent.wecarnavi.ai.ui.chat.fragment.AiGroupChatFragment;
import com.tencent.wecarnavi.ai.ui.chat.overlay.GroupChatOverlayMgr;
import com.tencent.wecarnavi.ai.ui.chat.overlay.RoutePlanOverlayController;
import com.tencent.wecarnavi.ai.ui.widget.AiChatGroupBottomAsrView;
import com.tencent.wecarnavi.im.IMViewModel;
import com.tencent.wecarnavi.im.VoteMessageDelegate;
import com.tencent.wecarnavi.im.adapter.MemberItemDecoration;
import com.tencent.wecarnavi.im.adapter.MessageItemDecoration;
import com.tencent.wecarnavi.im.ui.adapter.AiReplyViewHolder;
import com.tencent.wecarnavi.im.ui.adapter.GroupChatMemberAdapter;
import com.tencent.wecarnavi.im.ui.adapter.GroupChatMessageAdapter;

import app.aicard.TravelPlanCardView;
import app.aicard.VoteCardView;
import chat.ChipItem;
import member.GroupMemberItem;
import navi.voice.VoiceInteractionManager;
import vote.VoteCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AI 群聊功能页
 */
public class AiGroupChatPage extends LifecycleConstraintLayout implements View.OnClickListener {

    private static final String TAG = "AiGroupChatPage";

    /**
     * 查看行程的语音指令
     */
    public static final String[] VIEW_PLAN_KEYWORDS = {"\u770b\u4e0b\u6211\u4eec\u7684\u884c\u7a0b",
            "\u67e5\u770b\u6211\u4eec\u7684\u884c\u7a0b", "\u5c55\u793a\u6211\u4eec\u7684\u884c\u7a0b",
            "\u770b\u4e0b\u7ec4\u961f\u884c\u7a0b", "\u67e5\u770b\u7ec4\u961f\u884c\u7a0b",
            "\u5c55\u793a\u7ec4\u961f\u884c\u7a0b", "\u770b\u4e0b\u961f\u4f0d\u884c\u7a0b",
            "\u67e5\u770b\u961f\u4f0d\u884c\u7a0b", "\u5c55\u793a\u961f\u4f0d\u884c\u7a0b",
            "\u770b\u4e0b\u6211\u4eec\u7684\u8ba1\u5212", "\u67e5\u770b\u6211\u4eec\u7684\u8ba1\u5212",
            "\u5c55\u793a\u6211\u4eec\u7684\u8ba1\u5212", "\u770b\u4e0b\u8ba1\u5212", "\u67e5\u770b\u8ba1\u5212",
            "\u5c55\u793a\u8ba1\u5212", "\u770b\u4e0b\u7ec4\u961f\u8ba1\u5212", "\u67e5\u770b\u7ec4\u961f\u8ba1\u5212",
            "\u5c55\u793a\u7ec4\u961f\u8ba1\u5212", "\u770b\u4e0b\u961f\u4f0d\u8ba1\u5212",
            "\u67e5\u770b\u961f\u4f0d\u8ba1\u5212", "\u5c55\u793a\u961f\u4f0d\u8ba1\u5212"};

    /**
     * Selects which response class and which success fields checkServiceResult checks; serviceName
     * maps each value to the label used in its logs.
     */
    public enum GroupServiceType {
        SAVE_PLAN,
        CLOSE_PLAN,
        QUERY_PLAN,
    }

    public AiGroupChatPageViewBinding binding;

    /**
     * Created in onFragmentCreate and set back to null in onFragmentDestroy, which is why every
     * overlay handler checks it for null first.
     */
    public GroupChatOverlayMgr overlayManager;
    /**
     * Built in onFragmentCreate over the chat list and the pinned-bar views, sharing the same vote
     * delegate that the message adapter uses for replies.
     */
    public VotePinnedBarController votePinnedBarController;
    @Nullable
    public String currentUserId;


    /**
     * Keyed by userId; because it is a LinkedHashMap, the member strip keeps first-seen order, and
     * a repeated userId from a member batch replaces the value in place without moving it. The
     * current user is never stored here.
     */
    public final Map<String, GroupMemberItem> memberCache = new LinkedHashMap<>();


    /**
     * Registered into the chat list's view tree in initView so card views can reach it, used to
     * pull POIs out of search cards, and cleared when the page is closed.
     */
    public final GroupChatDataProvider dataProvider = new GroupChatDataProvider();

    /**
     * Stays false until a history page shorter than a full page (or a null page) arrives; until
     * then, live messages go to pendingNewMessages instead of being rendered.
     */
    public volatile boolean historyLoaded;

    /**
     * Collects the filtered messages of every history page; it is reversed, deduplicated and
     * rendered in one batch once the last page arrives, then cleared.
     */
    public final List<IMMessage> pendingHistoryBuffer = new ArrayList<>();

    /**
     * Remembers the last day tab picked on each travel-plan card, keyed by message id, so
     * re-enabling that card's location overlay shows the same day rather than day 0.
     */
    public final Map<String, TravelPlanCardView.TravelPlanClickData> tripSwitchCache = new LinkedHashMap<>();

    /**
     * Bound to the main looper, so the tips auto-hide runs on the UI thread no matter which thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so handler.removeCallbacks in hideTips and onFragmentDestroy
     * matches the exact runnable that was posted.
     */
    public final Runnable hideTipsRunnable = this::hideTips;

    /**
     * 群聊 ID（从宿主页面 setGroupId 传入）
     */
    public long groupId = -1;

    /**
     * 当前已保存的群行程消息 ID（queryPlan / savePlan / closePlan 后更新）
     */
    @Nullable
    public String savedPlanMsgId;

    /**
     * 群创建人 userId（从宿主页面 setCreatorUserId 传入）
     */
    @Nullable
    public String creatorUserId;


    /**
     * Scoped to the fragment through ViewModelProvider in onFragmentCreate, so the page shares it
     * with anything else that asks the same fragment for IMViewModel.
     */
    public IMViewModel imViewModel;


    public Fragment fragment;


    /**
     * Also fragment-scoped; it carries voice state, ASR chips, reply text, intents and TTS
     * progress, and it closes the group chat when closeGroupPage runs.
     */
    public AiGlobalViewModel globalViewModel;

    /**
     * Taken from the navigation business service in the constructor; used to reach the host decor
     * root and to open the POI detail fragment.
     */
    public IMainApiManager mainApiManager;
    /**
     * Built in initView; card events from it route through dispatchCardAction, and its avatar
     * callback reads from memberCache.
     */
    public GroupChatMessageAdapter messageAdapter;
    public GroupChatMemberAdapter memberAdapter;

    /**
     * 添加到根视图的成员总览按钮
     */
    public View memberOverviewBtn;

    public IZendaRaSyncManager meetSyncManager;

    /**
     * One-shot flag: set when a member tap cancels an active voice session and enters @ mode, so
     * the single IDLE produced by that cancel does not wipe the new @ member.
     */
    public boolean ignoreTransientIdle = false;

    /**
     * Registered with VoiceInteractionManager in onFragmentCreate and removed in
     * onFragmentDestroy; returning true consumes the wakeup so this page runs the interaction
     * silently instead of the default flow.
     */
    public VoiceInteractionManager.WakeupInterceptor wakeupInterceptor = new VoiceInteractionManager.WakeupInterceptor() {
        @Override
        public boolean intercept(float score, String wakeWord) {
            // When the page is off-window or hidden, the wakeup is handed back to the normal
            // handling by returning false.
            if (!isAttachedToWindow() || !isShown()) {
                return false;
            }

            TLog.d(TAG, "群聊页面拦截唤醒，静默启动语音交互");

            // Marks the session as wakeup-started, unlike onStartRecord, which clears this flag
            // for a manual record tap.
            binding.voiceRecorderView.setVoiceWakeupTriggered(true);

            // The UI state change and the header click are posted to this view's message queue
            // rather than run inside the interceptor call.
            post(() -> {
                binding.voiceRecorderView.setState("AWAKEN");
                memberAdapter.onHeaderClick();
            });

            // With a wake word, silent interaction starts only after its TTS finishes; a cancelled
            // playback leaves the interaction unstarted because onPlayCancelled does nothing.
            if(!TextUtils.isEmpty(wakeWord)) {
                VoiceInteractionManager.getInstance().playTts(wakeWord, new ITtsPlayListener() {
                    @Override
                    public void onPlayBegin() {

                    }

                    @Override
                    public void onPlayCompleted() {
                        VoiceInteractionManager.getInstance().startSilentInteraction();
                    }

                    @Override
                    public void onPlayCancelled() {

                    }
                });
            } else {
                VoiceInteractionManager.getInstance().startSilentInteraction();
            }


            // Consuming the wakeup here stops any other wakeup handling for this trigger.
            return true;
        }
    };

    /**
     * Delegates to the three-argument constructor, so every creation path sets fixed layout
     * params, inflates the binding and runs initView.
     */
    public AiGroupChatPage(@NonNull Context context) {
        this(context, null);
    }

    public AiGroupChatPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets a fixed width of dp_720 and full parent height; adjustOverviewBtnPosition uses the same
     * dp_720 width to place the overview button to the right of this panel.
     */
    public AiGroupChatPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // 宽度720dp，高度撑满父容器（match_parent）
        this.setLayoutParams(new ConstraintLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_720),
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ));

        // Inflates with this view as the parent, so the binding's views become children of this
        // page.
        binding = AiGroupChatPageViewBinding.inflate((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE), this);

        // initView only wires adapters and listeners; nothing in it touches the view models, which
        // do not exist until onFragmentCreate.
        initView();

        // 初始化 MainApiManager（通过 NaviBizService 获取）
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    /**
     * Attaches the message and member adapters to their RecyclerViews and installs the close,
     * card-action and member-tap listeners.
     */
    public final void initView() {
        binding.closeButton.setOnClickListener(this);

        messageAdapter = new GroupChatMessageAdapter();
        // 监听卡片动作（event 语义名）
        messageAdapter.setOnCardActionListener((action, payload, extraData) -> {
            dispatchCardAction(action, payload, extraData);
        });
        // Avatars are looked up in memberCache by userId, so senders not in the cache, including
        // the current user, get a null URL.
        messageAdapter.setCallback(this::resolveMemberAvatar);
        binding.chatListView.setAdapter(messageAdapter);
        int messageItemSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        binding.chatListView.addItemDecoration(new MessageItemDecoration(messageItemSpacing));
        // Exposes dataProvider through the chat list's view tree so nested card views can fetch
        // group data without a direct reference to this page.
        ChatViewTreeUtils.setGroupDataProvider(binding.chatListView, dataProvider);

        // Horizontal layout, not reversed, so members appear left to right in the order of
        // memberCache.
        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.memberListView.setLayoutManager(memberLayoutManager);
        int memberItemSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        binding.memberListView.addItemDecoration(new MemberItemDecoration(memberItemSpacing));
        memberAdapter = new GroupChatMemberAdapter();
        binding.memberListView.setAdapter(memberAdapter);

        // Tapping a member toggles @ mode and, when a member ends up selected, starts listening at
        // once.
        memberAdapter.setOnMemberClickListener(new GroupChatMemberAdapter.MemberClickListener() {
            @Override
            public void onAddClicked() {
            }

            @Override
            public void onMemberClicked(GroupMemberItem member) {
                TLog.d(TAG, "onMemberClick: viewType=" + member.getViewType()
                        + ", userId=" + member.getUserId()
                        + ", nickname=" + member.getNickname());

                // Both AWAKEN and LISTENING mean a voice session is live and must be cancelled
                // before switching the @ target.
                boolean shouldRestoreIdle = "AWAKEN".equals(binding.voiceRecorderView.getState())
                        || "LISTENING".equals(binding.voiceRecorderView.getState());
                if (shouldRestoreIdle) {
                    globalViewModel.cancelVoiceInteraction();
                }


                // The highlight uses what getAtMember returns after setAtMember, so the adapter
                // follows the recorder view's resulting selection; a null result clears the
                // highlight.
                binding.voiceRecorderView.setAtMember(member);
                GroupMemberItem atMember = binding.voiceRecorderView.getAtMember();
                memberAdapter.setSelectedMember(atMember != null ? atMember.getUserId() : null);

                if (atMember != null) {
                    TLog.d(TAG, "onMemberClick: entering @mode, start voice recognition"
                            + ", atUserId=" + atMember.getUserId());

                    // The cancel above will later emit IDLE; this flag makes onVoiceStateChanged
                    // skip that one IDLE so the new @ member survives.
                    if(shouldRestoreIdle) {
                        ignoreTransientIdle = true;
                    }

                    // Marks the session as voice-triggered and shows AWAKEN before recognition
                    // starts, the same sequence the wakeup interceptor uses.
                    binding.voiceRecorderView.setVoiceWakeupTriggered(true);
                    binding.voiceRecorderView.setState("AWAKEN");

                    VoiceInteractionManager.getInstance().startSilentInteraction();
                } else {
                    // With no @ member left, the UI returns to INITIALIZE only if a session was
                    // actually cancelled; otherwise its state is left as it was.
                    if(shouldRestoreIdle) {
                        binding.voiceRecorderView.setState("INITIALIZE");
                    }
                }
            }
        });
    }

    /**
     * 设置查看行程监听
     */
    public void setOnViewPlanListener(OnViewPlanListener listener) {
    }

    public void setOnInviteMemberListener(OnInviteMemberListener listener) {
    }

    public void setOnCloseListener(OnCloseListener listener) {
    }

    /**
     * 设置群聊 ID
     *
     * @param groupId 群聊 ID
     */
    public void setGroupId(long groupId) {
        // Must be set before onFragmentCreate, which reads it for the saved-plan key, the plan
        // query and the decision to load IM data at all.
        this.groupId = groupId;
    }

    /**
     * 设置群创建人 userId
     *
     * @param creatorUserId 群创建人的 userId
     */
    public void setCreatorUserId(@Nullable String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }


    /**
     * Main setup entry; the order matters because later steps read fields that earlier steps set,
     * for example isCreator needs currentUserId and the observers need both view models.
     */
    public void onFragmentCreate(AiGroupChatFragment fragment) {
        // 注册wakeupInterceptor
        VoiceInteractionManager.getInstance().setWakeupInterceptor(wakeupInterceptor);

        // Stored before any observer is registered, since every LiveData observe call uses this
        // fragment as the lifecycle owner.
        this.fragment = fragment;
        // POI taps on the map go to handlePoiClick, the same path as POI taps on chat cards.
        overlayManager = new GroupChatOverlayMgr(poiInfo -> handlePoiClick(poiInfo), new AiGroupChatPageListener(this));

        initPendingState();

        // Frames all member markers once at start; the overview button calls the same method
        // later.
        overlayManager.overviewAllMemberMarkers();


        currentUserId = getCurrentUserId();

        // The locally persisted saved-plan id is shown first, so the highlight appears without
        // waiting for the network query.
        savedPlanMsgId = loadSavedGroupTrip(groupId);
        TLog.d(TAG, "[onFragmentCreate] get local save plan msgId: " + savedPlanMsgId);
        // Highlights whichever message is currently the saved plan; the query result below may
        // replace it.
        messageAdapter.setHighlightedMessageId(savedPlanMsgId);

        // The plan is queried with groupId as planId, the same id savePlan and closePlan use.
        QueryPlanReq queryPlanReq = new QueryPlanReq();
        queryPlanReq.planId = groupId;
        // The server answer overrides the local value only when it succeeds and carries a
        // non-empty trip list; otherwise the local id stays.
        TSDM.getInstance().getService(IGroupService.class).queryPlan(queryPlanReq, new QueryPlanCallback() {
            @Override
            public void onQueryPlanResult(ReturnMessage ret, QueryPlanRsp queryPlanRsp) {
                if (checkServiceResult(GroupServiceType.QUERY_PLAN, ret, queryPlanRsp)) {
                    if (queryPlanRsp != null
                            && queryPlanRsp.data != null
                            && queryPlanRsp.data.travelPlan != null
                            && queryPlanRsp.data.travelPlan.trip != null
                            && !queryPlanRsp.data.travelPlan.trip.isEmpty()) {
                        // The last trip entry supplies the message id; for example, a trip list of
                        // three entries uses the groupMessageId at index 2.
                        List<AiTrip> trip = queryPlanRsp.data.travelPlan.trip;
                        savedPlanMsgId = trip.get(trip.size() - 1).groupMessageId;
                        messageAdapter.setHighlightedMessageId(savedPlanMsgId);
                        TLog.d(TAG, "[queryPlan] get service newest save plan msgId: " + savedPlanMsgId);
                    }
                }
            }
        });

        // 设置消息卡片模式：创建人展开
        messageAdapter.setExpanded(isCreator());

        // Both view models are scoped to the fragment and must exist before initMemberLocation and
        // the observe calls that follow.
        imViewModel = new ViewModelProvider(fragment).get(IMViewModel.class);
        globalViewModel = new ViewModelProvider(fragment).get(AiGlobalViewModel.class);
        meetSyncManager = ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger();


        // 初始化成员位置信息
        initMemberLocation();

        // Registers the IM observers before the history request below, so no member or history
        // result is missed.
        observeImData();
        // 监听 ViewModel LiveData（事件驱动）
        observeVoiceState();
        observeVoteState();


        // 初始化投票需求
        VoteMessageDelegate voteHandler = imViewModel.getVoteHandler();
        // The adapter and the pinned-bar controller share one vote delegate, so replies and pinned
        // votes read the same state.
        messageAdapter.setReplyListener(voteHandler);
        votePinnedBarController = new VotePinnedBarController(binding.chatListView, binding.votePinnedBarWrapper,
                binding.votePinnedBar, voteHandler, messageAdapter);
        votePinnedBarController.bindListeners();
        // The controller observes with the fragment as owner, so it stops with the fragment like
        // the page's own observers.
        votePinnedBarController.observeLiveData(this.fragment);

        // 恢复语音页面状态
        binding.voiceRecorderView.post(this::resetVoiceToInitialize);
        // A manual record tap clears the wakeup flag and starts silent interaction; stopping
        // cancels through the global view model.
        binding.voiceRecorderView.setOnRecordClickListener(new AiChatGroupBottomAsrView.RecordClickListener() {
            @Override
            public void onStopRecord() {
                TLog.d(TAG, "onStopRecord");
                globalViewModel.cancelVoiceInteraction();
            }

            @Override
            public void onStartRecord() {

                TLog.d(TAG, "onStartRecord");

                binding.voiceRecorderView.setVoiceWakeupTriggered(false);
                binding.voiceRecorderView.setState("AWAKEN");

                VoiceInteractionManager.getInstance().startSilentInteraction();

            }
        });

        // A groupId of 0 or less, including the default -1, skips registration and both IM
        // requests, so no members or history ever load.
        if (groupId > 0) {
            TLog.d(TAG, "onAttach: start loading IM data, groupId=" + groupId);
            // 注册全局消息监听，接收群聊实时推送
            imViewModel.registerMessageListener();
            // 加载群成员 + 历史消息
            imViewModel.requestGroupMembers(groupId);
            imViewModel.requestGroupHistory(groupId);
        }

        // Runs at most once per install, since the flag is stored in SharedPreferences.
        showTipsIfFirstTime();

        // 添加成员总览按钮到根视图
        addMemberOverviewBtn();
    }

    /**
     * 检查是否为首次进入群聊页面，若是则展示提示
     */
    public final void showTipsIfFirstTime() {
        // The same preferences file also holds the saved-trip entries written by
        // updateSavedGroupTrip.
        SharedPreferences sp = getContext().getSharedPreferences("ai_group_chat_prefs", Context.MODE_PRIVATE);
        boolean hasShownTips = sp.getBoolean("group_chat_tips_shown", false);

        // Once the flag is true the tips never show again, even after the page is recreated.
        if (hasShownTips) {
            TLog.d(TAG, "showTipsIfFirstTime: tips already shown before, skip");
            return;
        }

        // The flag is written before the tips appear, so it counts as shown even if the page
        // closes before the 10 second timer fires.
        sp.edit().putBoolean("group_chat_tips_shown", true).apply();

        binding.tipsContainer.setVisibility(View.VISIBLE);
        TLog.d(TAG, "showTipsIfFirstTime: showing tips, will auto dismiss in 10000ms");
        // After 10000 ms hideTipsRunnable fades the tips out; onFragmentDestroy removes it if the
        // page goes away first.
        handler.postDelayed(hideTipsRunnable, 10000L);
    }

    /**
     * Fades the tips from full to zero opacity over 300 ms and then sets them GONE; a second call
     * after that returns at once because the container is no longer visible.
     */
    public final void hideTips() {
        if (binding.tipsContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        // Removing the pending runnable keeps an early call from being followed by a second run of
        // the timer.
        handler.removeCallbacks(hideTipsRunnable);

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        // Fill-after keeps the tips transparent during the short gap between the animation ending
        // and the GONE change.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                binding.tipsContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
        binding.tipsContainer.startAnimation(animation);
    }

    /**
     * Posted from onFragmentCreate so the recorder view starts in INITIALIZE once it has been laid
     * out.
     */
    private void resetVoiceToInitialize() {
        binding.voiceRecorderView.setState("INITIALIZE");
    }

    public void onFragmentReady() {
    }

    @Override
    public void onAttach() {
        // onAttach reads globalViewModel and memberOverviewBtn directly, so it depends on
        // onFragmentCreate having run and added the button.
        TLog.d(TAG, "[onAttach] loaded history complete: " + historyLoaded);

        super.onAttach();
        // Tells the global view model the group page is showing, which onDetach turns off again.
        globalViewModel.setGroupPageVisible(true);
        // 显示成员总览按钮
        memberOverviewBtn.setVisibility(View.VISIBLE);
        // Clears route overlays on each attach, so routes drawn by another page do not remain over
        // the group view.
        if (overlayManager != null) {
            overlayManager.onRoutesCleared();
        }


    }

    /**
     * Only the close button is wired to this listener, in initView.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == binding.closeButton.getId()) {
            closeGroupPage();
        }
    }

    /**
     * The reverse of onAttach: marks the page hidden, hides the overview button and lets the
     * overlay manager restore overlays for the page that appears on top.
     */
    @Override
    public void onDetach() {
        TLog.d(TAG, "onDetach");
        super.onDetach();

        globalViewModel.setGroupPageVisible(false);
        // 隐藏成员总览按钮
        memberOverviewBtn.setVisibility(View.GONE);
        if (overlayManager != null) {
            overlayManager.restoreOverlaysForSubPage();
        }
    }

    /**
     * Undoes what onFragmentCreate set up; after this, overlayManager is null and this page no
     * longer intercepts wakeups.
     */
    public void onFragmentDestroy() {
        // Stops a pending tips fade from running after the page is gone.
        handler.removeCallbacks(hideTipsRunnable);
        removeMemberOverviewBtn();

        // 注销 IM 消息监听
        if (imViewModel != null) {
            // Stops real-time IM delivery that onFragmentCreate registered for valid groups.
            imViewModel.unregisterMessageListener();
        }
        // 释放覆盖物管理器
        if (overlayManager != null) {
            // Nulling the manager after release makes the overlay handlers return early instead of
            // using a released object.
            overlayManager.release();
            overlayManager = null;
        }


        // Removes only this page's interceptor instance; the same field was passed to
        // setWakeupInterceptor.
        VoiceInteractionManager.getInstance().removeWakeupInterceptor(wakeupInterceptor);

        // Ends any voice session still running when the page is destroyed.
        VoiceInteractionManager.getInstance().cancelVoiceInteraction();


        // 清理 ViewModel 静态状态，避免下次进入群聊错乱
        IMViewModel.resetEnteredGroup();
    }

    public void onFragmentSaveState(@Nullable Bundle outState) {
    }

    /**
     * 将成员总览按钮添加到宿主根视图
     */
    public final void addMemberOverviewBtn() {
        // Reads the field into a local once so the null check and later use see the same value.
        IMainApiManager mainApiManager = this.mainApiManager;
        if (mainApiManager == null) {
            TLog.w(TAG, "addMemberOverviewBtn: mMainApiManager is null");
            return;
        }
        // The button is added to the host's decor root rather than to this page, so it can sit
        // outside the 720dp panel.
        View decorRootView = mainApiManager.getDecorRootView();
        // A decor root that is not a ViewGroup cannot hold a child, so the button is skipped and
        // memberOverviewBtn stays unset.
        if (!(decorRootView instanceof ViewGroup)) {
            TLog.w(TAG, "addMemberOverviewBtn: decorRootView is not a ViewGroup");
            return;
        }
        ViewGroup rootView = (ViewGroup) decorRootView;
        // Inflated with rootView as parent only to get layout params; attachToRoot is false so
        // addView below attaches it.
        memberOverviewBtn = LayoutInflater.from(getContext())
                .inflate(R.layout.ai_group_chat_member_overview_btn, rootView, false);
        View overviewBtn = memberOverviewBtn.findViewById(R.id.btn_member_overview);
        if (overviewBtn != null) {
            overviewBtn.setOnClickListener(this::onMemberOverviewClick);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Gravity bottom with a base margin of dp_30; the configured container margin, if present,
        // is added on top of it.
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // The view_config entry lets the host shift the button up by its containerMarginBottom.
        ViewConfigInfo configInfo = (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
        if (configInfo != null) {
            params.bottomMargin += configInfo.containerMarginBottom;
        }
        memberOverviewBtn.setLayoutParams(params);
        // Horizontal placement and the navigation bar offset are applied in
        // adjustOverviewBtnPosition after layout, once widths are known.
        rootView.addView(memberOverviewBtn);
        // Posted because the root width and the button width are only valid after the first layout
        // pass.
        memberOverviewBtn.post(() -> adjustOverviewBtnPosition(rootView));
        TLog.d(TAG, "addMemberOverviewBtn: added to rootView");
    }

    /**
     * 从宿主根视图移除成员总览按钮
     */
    public final void removeMemberOverviewBtn() {
        // Runs from onFragmentDestroy; when there is no parent ViewGroup nothing is removed and
        // the field is left as it is.
        View overviewBtn = this.memberOverviewBtn;
        if (overviewBtn != null && overviewBtn.getParent() instanceof ViewGroup) {
            ((ViewGroup) memberOverviewBtn.getParent()).removeView(memberOverviewBtn);
            TLog.d(TAG, "removeMemberOverviewBtn: removed from rootView");
            memberOverviewBtn = null;
        }
    }

    /**
     * Lifts the button above the navigation bar and centres it horizontally in the space to the
     * right of the 720dp panel.
     */
    private void adjustOverviewBtnPosition(ViewGroup rootView) {
        // 获取导航栏高度
        WindowInsets windowInsets = memberOverviewBtn.getRootWindowInsets();
        // With no insets available, no navigation bar offset is added.
        int navigationBarHeight = 0;
        if (windowInsets != null) {
            // From Android 11 the navigation bar inset type is read directly; older versions fall
            // back to the stable bottom inset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                navigationBarHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            } else {
                navigationBarHeight = windowInsets.getStableInsetBottom();
            }
        }

        // The navigation bar height is added to the margin already set, so it stacks on top of
        // dp_30 plus the configured margin.
        FrameLayout.LayoutParams oldLayoutParams = (FrameLayout.LayoutParams) memberOverviewBtn.getLayoutParams();
        oldLayoutParams.bottomMargin += navigationBarHeight;
        int rootViewWidth = rootView.getWidth();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_720);
        // Example in pixels: panel 720, root width 1920, button width 200 gives leftMargin 720 +
        // (1920 - 720 - 200) / 2 = 1220, which centres the button in the 1200-pixel area to the
        // right of the panel.
        oldLayoutParams.leftMargin = dimensionPixelSize +
                (rootViewWidth - dimensionPixelSize - memberOverviewBtn.getWidth()) / 2;

        memberOverviewBtn.setLayoutParams(oldLayoutParams);
    }

    public void onCardTextChanged(String preText) {

    }

    /**
     * Single entry for the adapter's card listener; all routing happens in handleCardAction.
     */
    private void dispatchCardAction(String action, Object payload, String extraData) {
        // 卡片点击回调,主Page统一分发
        handleCardAction(action, payload, extraData);

    }

    /**
     * 按动作名分发卡片事件
     */
    public final void handleCardAction(@NonNull String action, @NonNull Object payload, @Nullable String extraData) {
        // The payload is cast by action name, so a payload whose type does not match its action
        // throws ClassCastException.
        TLog.d(TAG, "onCardAction: action=" + action + " extraData=" + extraData);
        switch (action) {
            // extraData carries the option index as a decimal string for this action only; the
            // other actions ignore it.
            case "vote_option_click":
                handleVoteOptionClick((VoteCard) payload, extraData);
                break;
            case "trip_tab_switch":
                handleTripClick((TravelPlanCardView.TravelPlanClickData) payload);
                break;
            case "vote_submit":
                handleVoteSubmit((VoteCard) payload);
                break;
            case "route_plan_start":
                startRoutePlanFromMessage((IMMessage) payload);
                break;
            case "poi_click":
                handlePoiClick((PoiInfo) payload);
                break;
            case "toggle_location":
                handleToggleLocation((IMMessage) payload);
                break;
            case "save_travel_plan":
                handleSaveTravelPlan((IMMessage) payload);
                break;
            default:
                TLog.w(TAG, "onCardAction: unknown action=" + action);
                break;
        }
    }

    /**
     * Supplies avatars to the message adapter from memberCache; unknown userIds, including the
     * current user, give null.
     */
    private String resolveMemberAvatar(String userId) {
        GroupMemberItem item = memberCache.get(userId);
        return item != null ? item.getAvatarUrl() : null;
    }

    /**
     * IM 群成员列表回调
     * <p>
     *
     * @param members 群成员列表
     */
    private void onGroupBatchMember(List<IMUserInfo> members) {
        // A null or empty batch returns early and leaves the member strip untouched.
        TLog.d(TAG, "onIMGroupBatchMember: " + (members != null ? members.size() : 0));
        if (members == null || members.isEmpty()) {
            return;
        }
        // 将 IMUserInfo 转换为 GroupMemberItem 并更新成员列表
        for (IMUserInfo info : members) {
            // The current user is handed to the adapter separately and never enters memberCache.
            if (GroupMemberItem.isCurrentUser(info.getUserId())) {
                memberAdapter.setCurrentUserId(info.getAvatar());
                continue;
            }
            // Entries are overwritten, not merged, so a member seen again takes the latest user
            // info.
            memberCache.put(info.getUserId(), GroupMemberItem.fromUserInfo(info));
        }
        onMembersChanged();
        // The adapter receives a fresh copy of the cache values, so later cache changes do not
        // alter the list it holds.
        memberAdapter.setMembers(new ArrayList<>(memberCache.values()));
    }


    /**
     * IM 群历史消息回调
     * <p>
     * 仅限存入pendingHistoryBuffer, 等到历史消息加载结束后, 再渲染屏幕消息
     *
     * @param messages 历史消息列表
     */
    private void onGroupBatchMessages(List<IMMessage> messages) {
        // Called once per history page; a full page of 20 or more means another page will follow,
        // and only a shorter page finishes loading.
        TLog.d(TAG, "onIMGroupBatchMessages: " + (messages != null ? messages.size() : 0));
        // A null page ends history loading with no history rendered. Pending new messages are
        // flushed, and later messages render directly because historyLoaded is now true.
        if (messages == null) {
            historyLoaded = true;
            for (IMMessage msg : pendingNewMessages) {
                renderMessage(msg);
            }
            pendingNewMessages.clear();
            return;
        }
        // Join, leave and status messages are never shown from history; live delivery filters the
        // same three types in onCurrentRecvMessage.
        for (IMMessage message : messages) {
            CustomMessageType type = message.getCustomMsgType();
            if (type == CustomMessageType.GROUP_JOIN || type == CustomMessageType.GROUP_LEAVE || type == CustomMessageType.PELVELIX_STATUS) {
                continue;
            }
            pendingHistoryBuffer.add(message);
        }

        // 满一页说明还有更多历史消息
        if (messages.size() >= 20) {
            return;
        }

        // Set before the buffer is rendered, so a live message arriving later renders directly
        // instead of being queued.
        historyLoaded = true;

        TLog.d(TAG, "[onIMGroupBatchMessages] loaded history complete, buffer=" + pendingHistoryBuffer.size());
        if (!pendingHistoryBuffer.isEmpty()) {
            // The whole accumulated buffer is reversed at once, so the order the pages and
            // messages arrived in is inverted before rendering.
            Collections.reverse(pendingHistoryBuffer);
            // 去重：委托给 VoteMessageDelegate 处理投票卡片和 @消息
            VoteMessageDelegate voteHandler = imViewModel.getVoteHandler();
            // Deduplication of vote cards and @ messages is left to the vote delegate; the adapter
            // gets only its filtered list.
            List<IMMessage> deduplicatedMessages = voteHandler.deduplicateHistoryMessages(pendingHistoryBuffer);
            // addMessages returns the first inserted position, so the range notify covers exactly
            // the new rows.
            int startPosition = messageAdapter.addMessages(deduplicatedMessages);
            messageAdapter.notifyItemRangeInserted(startPosition, deduplicatedMessages.size());

            // Lets the vote delegate finish its own history processing after the batch is in the
            // adapter.
            voteHandler.finalizeHistoryLoad();
        }

        // 历史消息加载完成后，flush 缓冲的新消息到 renderMessage 渲染
        if (!pendingNewMessages.isEmpty()) {
            TLog.d(TAG, "[onIMGroupBatchMessages] flushing " + pendingNewMessages.size() + " pending new messages");
            for (IMMessage msg : pendingNewMessages) {
                renderMessage(msg);
            }
            pendingNewMessages.clear();
        }

        // Scrolls to the newest row after layout, and only when something was rendered.
        if (messageAdapter.getItemCount() > 0) {
            binding.chatListView.post(this::scrollToLatestMessage);
        }

        // Emptied last so the buffer holds nothing once history is done; a later batch would start
        // from an empty buffer.
        pendingHistoryBuffer.clear();
    }

    /**
     * 滚动到最新消息
     */
    private void scrollToLatestMessage() {
        // Jumps without animation to the last adapter position, the newest message.
        binding.chatListView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * IM 入群消息回调
     * <p>
     * 解析入群消息中的成员信息，更新缓存并刷新成员列表
     *
     * @param message 入群消息
     */
    private void onMemberJoin(IMMessage message) {
        // Sender id is the joining member; the current user and a null sender are ignored.
        TLog.d(TAG, "onMemberJoinMessage: " + message);
        if (message == null) {
            return;
        }

        String userId = message.getSender();
        if (userId != null && !GroupMemberItem.isCurrentUser(userId)) {
            // A member already in the cache is a duplicate join and leaves the list untouched.
            if (memberCache.containsKey(userId)) {
                TLog.d(TAG, "onMemberJoinMessage: member already in cache, userId=" + userId);
                return;
            }
            // Built from the message itself, unlike a member batch, which builds items from
            // IMUserInfo.
            GroupMemberItem item = GroupMemberItem.fromMessage(message);
            memberCache.put(userId, item);
            onMembersChanged();
            memberAdapter.setMembers(new ArrayList<>(memberCache.values()));
        }
    }

    /**
     * IM 离队消息回调
     * <p>
     * 解析离队消息中的成员信息，从缓存移除并刷新成员列表
     *
     * @param message 离队消息
     */
    private void onMemberLeave(IMMessage message) {
        // Sender id is the leaving member; the current user and a null sender are ignored.
        TLog.d(TAG, "onMemberLeaveMessage: " + message);
        if (message == null) {
            return;
        }

        String userId = message.getSender();
        if (userId != null && !GroupMemberItem.isCurrentUser(userId)) {
            // The strip is refreshed only when a cached member was really removed; unknown ids
            // change nothing.
            GroupMemberItem removed = memberCache.remove(userId);
            if (removed != null) {
                TLog.d(TAG, "onMemberLeaveMessage: removed member, userId=" + userId);
                memberAdapter.setMembers(new ArrayList<>(memberCache.values()));
            }
        }
    }

    /**
     * 成员列表变更后的统一处理
     */
    public final void onMembersChanged() {

    }

    /**
     * 渲染消息到列表（由 observeImData 统一路由调用）
     */
    public final void renderMessage(@NonNull IMMessage message) {
        // addMessage either inserts a new row or reports the position of an existing row it
        // updated, for example a later copy of a message with the same identity.
        GroupChatMessageAdapter.PositionResult positionResult = messageAdapter.addMessage(message);
        // Only inserted rows trigger a smooth scroll; an update refreshes its row in place without
        // moving the list.
        if (positionResult.inserted) {
            messageAdapter.notifyItemInserted(positionResult.position);
            binding.chatListView.smoothScrollToPosition(positionResult.position);
        } else {
            messageAdapter.notifyItemChanged(positionResult.position);
        }
    }

    /**
     * Holds live messages that arrive before history finishes; they are rendered in arrival order
     * after the history batch, then cleared.
     */
    public final List<IMMessage> pendingNewMessages = new ArrayList<>();

    /**
     * Stays 0 until initMemberLocation actually sends locations; an empty location list leaves it
     * at 0.
     */
    public long lastLocationSyncTime = 0;

    /**
     * 注册 IMViewModel LiveData 观察者
     */
    public final void observeImData() {
        // All IM observers use the fragment as lifecycle owner, so they stop with the fragment.
        imViewModel.groupMembers().observe(fragment, this::onGroupBatchMember);

        imViewModel.historyMessages().observe(fragment, this::onGroupBatchMessages);

        imViewModel.joinMessages().observe(fragment, this::onMemberJoin);

        imViewModel.leaveMessages().observe(fragment, this::onMemberLeave);

        // Ordinary messages go through type and stream filtering; vote messages below skip both
        // filters.
        imViewModel.normalMessages().observe(fragment, this::onCurrentRecvMessage);

        // Vote cards are still held back until history is loaded, like ordinary messages.
        imViewModel.voteMessages().observe(fragment, this::onCurrentRecvCraft);
    }

    /**
     * Filters live messages, waits for streamed replies to end, and queues or renders the result
     * depending on historyLoaded.
     */
    private void onCurrentRecvMessage(IMMessage imMessage) {
        TLog.d(TAG, "onCurrentRecvMessage: " + imMessage);
        if (imMessage == null) {
            return;
        }
        // The same three types are dropped here as in history, so membership changes only update
        // the strip, never the chat list.
        CustomMessageType type = imMessage.getCustomMsgType();
        if (type == CustomMessageType.GROUP_JOIN || type == CustomMessageType.GROUP_LEAVE || type == CustomMessageType.PELVELIX_STATUS) {
            return;
        }

        // 仅在流式结束后渲染
        if (imMessage.isSSE() && !imMessage.isStreamEnd()) {
            return;
        }


        // Reached only for non-streamed messages or for the final piece of a stream.
        TLog.i(TAG, "onCurrentRecvMessage: stream end, message=" + imMessage.getMsgModifiedContent());

        // Queued messages are rendered after the history batch, so they appear after older
        // messages.
        if (!historyLoaded) {
            TLog.d(TAG, "onCurrentRecvMessage: history not loaded, pending msgId=" + imMessage.getMsgId());
            pendingNewMessages.add(imMessage);
            return;
        }

        // 历史加载完成后直接渲染
        renderMessage(imMessage);
    }

    /**
     * A null vote message is dropped while history loads but passed to renderMessage once it has
     * loaded.
     */
    private void onCurrentRecvCraft(IMMessage imMessage) {
        TLog.d(TAG, "onCurrentRecvCraft: " + imMessage);
        if (!historyLoaded) {
            TLog.d(TAG, "onCurrentRecvCraft: history not loaded, pending msgId=" + (imMessage != null ? imMessage.getMsgId() : "null"));
            if (imMessage != null) {
                pendingNewMessages.add(imMessage);
            }
            return;
        }
        renderMessage(imMessage);
    }

    /**
     * 注册 AiGlobalViewModel LiveData 观察者
     */
    public final void observeVoiceState() {
        // Voice state, ASR chips, reply text, intents and TTS progress each drive the bottom
        // recorder view through their own handler.
        globalViewModel.getVoiceStateLiveData().observe(fragment, this::onVoiceStateChanged);
        globalViewModel.getSceneCardLiveData().observe(fragment, this::onAsrResult);
        globalViewModel.getReplyTextLiveData().observe(fragment, this::onShortAnswer);
        globalViewModel.getIntentLiveData().observe(fragment, this::onPendingIntent);
        globalViewModel.getTtsPlayingLiveData().observe(fragment, this::onTtsPlayCompleted);
    }

    /**
     * 语音状态变化
     *
     * @param state 新的语音状态
     */
    private void onVoiceStateChanged(VoiceState state) {
        // Only IDLE is acted on; other states are logged and ignored.
        TLog.d(TAG, "onVoiceStateChanged: " + state);

        if (state == VoiceState.IDLE) {
            // Consumes exactly one IDLE after an @ switch, then clears the flag so the next IDLE
            // resets normally.
            if (ignoreTransientIdle) {
                ignoreTransientIdle = false;
                TLog.d(TAG, "onVoiceStateChanged: IDLE ignored (transient from @switch)");
                return;
            }

            // SPEAKING and THINKING are kept because a reply is still playing or pending; TTS
            // completion or the intent handler resets those states later.
            String currentUIState = binding.voiceRecorderView.getState();
            // 仅排除 SPEAKING（播放）和 THINKING（处理中）
            if (!"SPEAKING".equals(currentUIState) && !"THINKING".equals(currentUIState)) {
                resetAtMember();
                binding.voiceRecorderView.setState("INITIALIZE");
            }
        }
    }

    /**
     * ASR 识别结果
     *
     * @param chip ASR 识别结果
     */
    private void onAsrResult(ChipItem chip) {
        // Chips with empty text are ignored, whether intermediate or final.
        TLog.d(TAG, "onAsrResult: " + chip);
        // An unselected chip is a partial result that only updates the text; a selected chip is
        // final and may send a message.
        if (chip == null || TextUtils.isEmpty(chip.getText())) {
            return;
        }
        if (!chip.isSelected()) {
            // 中间结果
            binding.voiceRecorderView.setState("LISTENING");
            binding.voiceRecorderView.setContentText(chip.getText());
        } else {
            // 最终结果
            binding.voiceRecorderView.setContentText(chip.getText());
            // A final chip that is enabled only shows its text and is not sent or recognised.
            if (!chip.isEnabled()) {
                // The @ target at this moment decides where the final text goes: no @ or a member
                // whose view type is not 0 sends it to the group, view type 0 goes to plan
                // commands and then intent recognition.
                GroupMemberItem atMember = binding.voiceRecorderView.getAtMember();

                // @叮当时先处理行程查询指令，其他情况直接群发
                if(atMember == null || atMember.getViewType() != 0) {
                    sendGroupMessage(chip.getText());
                } else if(handleTravelPlanVoiceCommand(chip.getText())) {

                } else {
                    // 交给叮当做意图识别
                    binding.voiceRecorderView.setState("THINKING");
                    // THINKING keeps the following IDLE from resetting the UI while recognition
                    // runs; onPendingIntent resets it later.
                    VoiceInteractionManager.getInstance().startIntentRecognition(chip.getText());
                }
            }

            // Clears the scene card after every final chip, even one that was not sent.
            globalViewModel.clearSceneCard();
        }
    }

    /**
     * 闪电应答文本
     *
     * @param text 闪电应答文本
     */
    private void onShortAnswer(String text) {
        // Replaces the recorder text with the quick reply; a null text leaves it unchanged.
        TLog.d(TAG, "onShortAnswer: " + text);
        if (text != null) {
            binding.voiceRecorderView.setContentText(text);
        }
    }

    /**
     * 待处理的意图
     *
     * @param cb 意图回调
     */
    private void onPendingIntent(IIntentRecognitionEngine.IntentResultCallback cb) {
        // Handles intents returned by recognition; save and cancel trip intents aimed at a
        // travel-plan message act on that plan, every other intent is sent to the group as text.
        TLog.d(TAG, "onPendingIntent: " + cb);
        if (cb == null || TextUtils.isEmpty(cb.getText())) {
            return;
        }

        // Stays false unless a save or cancel intent matched a travel-plan message, in which case
        // the text is not sent to the group.
        boolean isHandleedIntent = false;
        // 拦截保存和取消行程指令
        if("save_trip".equals(cb.getIntent()) || "cancel_trip".equals(cb.getIntent())) {
            // 取最后一条机器人消息
            IMMessage lastRobotMessage = messageAdapter.getCurrentMessage();
            // The adapter's current message is used as the target plan; if it is not a travel-plan
            // card the intent text is sent to the group instead.
            TLog.i(TAG, "onPendingIntent: lastRobotMessage=" + lastRobotMessage);

            if(lastRobotMessage != null && isTravelPlanMessage(lastRobotMessage)) {

                boolean isSave = "save_trip".equals(cb.getIntent());
                // isSaved compares with savedPlanMsgId, so it is true only when this exact message
                // is the saved plan.
                boolean isSaved = savedPlanMsgId != null && savedPlanMsgId.equals(lastRobotMessage.getMsgId());


                // Only a change of state is forwarded: save on an unsaved plan, or cancel on the
                // saved plan. handleSaveTravelPlan toggles, so saving unsaved leads to savePlan
                // and cancelling saved leads to closePlan.
                if(isSave != isSaved) {
                    handleSaveTravelPlan(lastRobotMessage);
                } else {
                    // A request that matches the current state only shows a toast with the current
                    // status and makes no service call.
                    ToastUtil.show(getContext(), isSaved ? "计划已保存" : "计划未保存");
                }
                isHandleedIntent = true;
            }
        }


        if(!isHandleedIntent) {
            sendGroupMessage(cb.getText());
        }

        // Every intent ends with the @ target cleared and the recorder back at INITIALIZE.
        resetAtMember();
        binding.voiceRecorderView.setState("INITIALIZE");
    }


    /**
     * TTS 播放完成标识
     *
     * @param completed true=播放完成, false=播放开始
     */
    private void onTtsPlayCompleted(Boolean completed) {
        // true means playback finished, false means it began; the recorder shows INITIALIZE or
        // SPEAKING to match.
        TLog.d(TAG, "onTtsPlayCompleted: " + completed);
        // The @ target is cleared only on completion, so it stays selected while a reply is
        // speaking.
        if (completed) {
            resetAtMember();
        }
        binding.voiceRecorderView.setState(completed ? "INITIALIZE" : "SPEAKING");
    }

    /**
     * 将 @模式UI恢复到初始状态
     */
    public final void resetAtMember() {
        // Does nothing outside @ mode, so calling it repeatedly is harmless.
        if (binding.voiceRecorderView.isInAtMode()) {
            binding.voiceRecorderView.clearAtMember();
            memberAdapter.setSelectedMember(null);
        }
    }

    // ==================== 投票状态观察 ====================

    public final void observeVoteState() {
        // All three vote observers are bound to the fragment and read the delegate shared with the
        // adapter and the pinned bar.
        VoteMessageDelegate voteHandler = imViewModel.getVoteHandler();
        voteHandler.getRefreshSignal().observe(fragment, this::onVoteCardStateChanged);
        voteHandler.getVoteLabels().observe(fragment, this::onButtonTextChanged);
        voteHandler.getToastMessages().observe(fragment, this::showVoteToast);
    }

    /**
     * The integer is a change counter; each new value triggers a full refresh of the visible vote
     * cards.
     */
    private void onVoteCardStateChanged(Integer version) {
        TLog.d(TAG, "[observeVoteVM] voteCardState changed, version=" + version);
        refreshVoteCardStates();
    }

    /**
     * Restores only on-screen vote cards from the delegate; rows outside the visible range are not
     * touched here.
     */
    public final void refreshVoteCardStates() {
        // Without a layout manager there are no visible positions to walk.
        LinearLayoutManager lm = (LinearLayoutManager) binding.chatListView.getLayoutManager();
        if (lm == null) return;

        VoteMessageDelegate voteHandler = imViewModel.getVoteHandler();
        // On an empty list both positions are NO_POSITION (-1); the lookup for -1 returns null and
        // the loop body skips it.
        int startPosition = lm.findFirstVisibleItemPosition();
        int endPosition = lm.findLastVisibleItemPosition();

        for (int i = startPosition; i <= endPosition; i++) {
            RecyclerView.ViewHolder holder = binding.chatListView.findViewHolderForAdapterPosition(i);
            // Only AI reply rows can host a vote card; other rows are skipped.
            if (!(holder instanceof AiReplyViewHolder)) continue;

            AiReplyViewHolder replyHolder = (AiReplyViewHolder) holder;
            if (!(replyHolder.getCard() instanceof VoteCardView)) continue;

            VoteCardView voteCardView = (VoteCardView) replyHolder.getCard();
            // Cards not yet bound to a vote are skipped so restoreState always has vote data to
            // work with.
            if (voteCardView.getCurrentVote() != null) {
                voteCardView.restoreState(voteHandler);
            }
        }
    }

    /**
     * Receives the delegate's label map and applies it to visible vote cards.
     */
    private void onButtonTextChanged(Map<String, String> texts) {
        TLog.d(TAG, "[observeVoteVM] buttonText changed");
        applyVoteButtonText(texts);
    }

    /**
     * A null or empty map is ignored, so existing button labels stay as they are.
     */
    public final void applyVoteButtonText(@Nullable Map<String, String> texts) {
        if (texts == null || texts.isEmpty()) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) binding.chatListView.getLayoutManager();
        if (lm == null) return;

        // Same visible-range walk as refreshVoteCardStates, applying labels instead of restoring
        // state.
        int startPosition = lm.findFirstVisibleItemPosition();
        int endPosition = lm.findLastVisibleItemPosition();

        for (int i = startPosition; i <= endPosition; i++) {
            RecyclerView.ViewHolder holder = binding.chatListView.findViewHolderForAdapterPosition(i);
            if (!(holder instanceof AiReplyViewHolder)) {
                continue;
            }
            AiReplyViewHolder replyHolder = (AiReplyViewHolder) holder;
            if (!(replyHolder.getCard() instanceof VoteCardView)) {
                continue;
            }
            ((VoteCardView) replyHolder.getCard()).applyResults(texts);
        }
    }

    /**
     * Empty messages are suppressed so the delegate can clear its toast LiveData without showing a
     * blank toast.
     */
    private void showVoteToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), content);
        }
    }

    // ==================== 投票点击 ====================

    public final void handleVoteOptionClick(VoteCard voteCard, String optionIndexStr) {
        // A missing index means no option was chosen and nothing changes.
        if (optionIndexStr == null) return;

        // Non-numeric extraData throws NumberFormatException from Integer.parseInt.
        int optionIndex = Integer.parseInt(optionIndexStr);

        VoteMessageDelegate voteHandler = imViewModel.getVoteHandler();
        // The delegate toggles the option under the card's multiple-choice flag and maximum choice
        // count.
        voteHandler.toggleOption(voteCard.getId(), optionIndex, voteCard.isMultiple(), voteCard.getMaxChoice());
    }

    /**
     * Submits the current selection; an empty selection only shows a hint toast.
     */
    public final void handleVoteSubmit(@NonNull VoteCard voteCard) {
        VoteMessageDelegate voteHandler = imViewModel.getVoteHandler();

        // The selection is read from the delegate rather than from the card view, since the
        // delegate holds the toggled options.
        Set<Integer> selected = voteHandler.getSelectedOptions(voteCard.getId());
        if (selected.isEmpty()) {
            ToastUtil.show(getContext(), getContext().getString(R.string.vote_select_hint));
            return;
        }

        // A false result stops silently; any user feedback is left to the delegate's toast
        // LiveData.
        boolean submitted = voteHandler.submitVote(voteCard.getId(), selected);
        if (!submitted) {
            return;
        }

        TLog.d(TAG, "[handleVoteSubmit] 投票已提交，voteId=" + voteCard.getId());
    }

    /**
     * 行程 Tab 切换点击
     *
     * @param data 行程 Tab 切换数据
     */
    public final void handleTripClick(@NonNull TravelPlanCardView.TravelPlanClickData data) {
        // Without the overlay manager (before create or after destroy) a tab switch does nothing,
        // not even caching.
        if (overlayManager == null) {
            TLog.w(TAG, "handleTripClick: mOverlayManager is null");
            return;
        }

        // A card with no days cannot be drawn, so the switch is dropped before anything is cached.
        List<AiTrip> travelDays = data.travelDays;
        if (travelDays == null || travelDays.isEmpty()) {
            TLog.w(TAG, "handleTripClick: travelDays is null or empty");
            return;
        }

        TLog.d(TAG, "handleTripClick: msgId=" + data.msgId + " selectedDayIndex=" + data.selectedDayIndex + " travelDays=" + travelDays.size());


        // Cached both here and in the adapter so the chosen day survives list rebinds and location
        // toggles.
        if (data.msgId != null) {
            tripSwitchCache.put(data.msgId, data);
            messageAdapter.putCardPosition(data.msgId, data.selectedDayIndex);
        }
        // The map is redrawn for the chosen day even when msgId is null; only the caching and
        // selection steps need an id.
        overlayManager.showTrip(data.msgId, travelDays, data.selectedDayIndex);

        if (data.msgId != null) {
            // Tab 0 clears the card's selection if it was set; any other tab selects the card. For
            // example, switching to tab 2 selects it and switching back to tab 0 deselects it.
            if (data.selectedDayIndex == 0) {
                if (messageAdapter.isSelected(data.msgId)) {
                    messageAdapter.toggleSelected(data.msgId);
                }
            } else {
                messageAdapter.setSelectedMessageId(data.msgId);
            }
        }
    }

    /**
     * POI 列表点击
     *
     * @param poi POI 信息
     */
    public final void handlePoiClick(PoiInfo poi) {
        TLog.d(TAG, "handlePoiClick: poiInfo=" + poi);
        // Needs both a POI and the main API manager; otherwise no detail page opens but overlays
        // are still restored below.
        if (poi != null && mainApiManager != null) {
            if (overlayManager != null) {
                // Trip overlays are cleared so the detail page's map is not cluttered by the group
                // trip.
                overlayManager.clearTripOverlays();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("poiInfo", poi);
            // The POI goes to the detail fragment as a Parcelable under the key poiInfo.
            mainApiManager.openFragment("PoiDetailFragment", bundle);
        }
        // Always asks the overlay manager to restore overlays for the sub-page, whether or not a
        // detail page opened.
        if (overlayManager != null) {
            overlayManager.restoreOverlaysForSubPage();
        }
    }

    /**
     * 路线规划卡片点击
     *
     * @param message 消息
     */
    public final void startRoutePlanFromMessage(@NonNull IMMessage message) {
        // Starts navigation from a route card using the current user's route, or the first valid
        // route when none belongs to the user.
        TLog.d(TAG, "startRoutePlanFromMessage: msgId=" + message.getMsgId());

        // Missing content or an empty route list ends quietly with a log.
        IMMsgModifiedContent modifiedContent = message.getMsgModifiedContent();
        if (modifiedContent == null) {
            TLog.w(TAG, "startRoutePlanFromMessage: modifiedContent is null");
            return;
        }

        List<CraftAiRouteInfo> routeInfoList = modifiedContent.getRouteInfoList();
        if (routeInfoList == null || routeInfoList.isEmpty()) {
            TLog.w(TAG, "startRoutePlanFromMessage: routeInfoList is empty");
            return;
        }

        // 查找自己的路线，未找到时取第一条有效路线兜底
        String myUserId = getCurrentUserId();
        // A route counts as valid only when it is non-null and has a route body; invalid entries
        // are skipped in both passes.
        CraftAiRouteInfo targetRouteInfo = null;
        for (CraftAiRouteInfo routeInfo : routeInfoList) {
            if (routeInfo == null || routeInfo.getRoute() == null) {
                continue;
            }
            CraftAiRouteInfo.RouteUser routeUser = routeInfo.getUser();
            if (routeUser != null && myUserId != null && myUserId.equals(routeUser.getUserId())) {
                targetRouteInfo = routeInfo;
                break;
            }
        }
        // Fallback pass, for example when the user is not logged in or no route carries the user's
        // id.
        if (targetRouteInfo == null) {
            for (CraftAiRouteInfo routeInfo : routeInfoList) {
                if (routeInfo != null && routeInfo.getRoute() != null) {
                    targetRouteInfo = routeInfo;
                    break;
                }
            }
        }
        if (targetRouteInfo == null) {
            TLog.w(TAG, "startRoutePlanFromMessage: no valid route found");
            return;
        }

        // The last POI of the route is the destination; a last entry of another type or an empty
        // list gives null and stops here.
        CommonPoiInfo endNode = extractDestPoi(targetRouteInfo.getRoute().getPois());

        if (endNode == null) {
            TLog.w(TAG, "startRoutePlanFromMessage: destNode is null");
            return;
        }

        // from=fromAIRoute is passed with the end node to the route planner.
        Bundle extra = new Bundle();
        extra.putParcelable("endNode", endNode);
        extra.putString("from", "fromAIRoute");

        // If the navigation service or its API manager is missing, the request is only logged as
        // an error.
        INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
        if (naviBizService != null && naviBizService.getNaviApiManager() != null) {
            INaviApiManager naviApiManager = naviBizService.getNaviApiManager();
            // Via points are the POIs between the first and last; a route of two or fewer POIs has
            // none.
            ArrayList<CommonPoiInfo> viaNodeList = extractViaPois(targetRouteInfo.getRoute().getPois());

            TLog.d(TAG, "startRoutePlanFromMessage: destNode=" + endNode.getPoiName()
                    + ", viaSize=" + viaNodeList.size());

            naviApiManager.startRoutePlanAndOpenRouteList(endNode, viaNodeList, extra);
        } else {
            TLog.e(TAG, "startRoutePlanFromMessage: NaviApiManager is null");
        }
    }

    /**
     * 保存/收藏行程（Toggle）
     *
     * @param message 消息
     */
    public final void handleSaveTravelPlan(@NonNull IMMessage message) {
        // Never forces a cancel; saveOrCancelTravelPlan chooses save or cancel by comparing with
        // savedPlanMsgId.
        saveOrCancelTravelPlan(message, false);
    }

    /**
     * Writes or removes the saved-message entry for a plan; for planId 42 the key is
     * group_saved_trip_42.
     */
    public final void updateSavedGroupTrip(long planId, String msgId, boolean isSave) {
        SharedPreferences sp = getContext().getSharedPreferences("ai_group_chat_prefs", Context.MODE_PRIVATE);
        String key = "group_saved_trip_" + planId;
        TLog.d(TAG, "[updateSavedGroupTrip] groupId: " + planId + ", msgId: " + msgId + ", save: " + isSave);
        // Removing on cancel makes loadSavedGroupTrip return its default for that plan afterwards.
        if (isSave) {
            sp.edit().putString(key, msgId).apply();
        } else {
            sp.edit().remove(key).apply();
        }
    }

    /**
     * Read once in onFragmentCreate to highlight the saved plan before the server query replies.
     */
    public String loadSavedGroupTrip(long planId) {
        SharedPreferences sp = getContext().getSharedPreferences("ai_group_chat_prefs", Context.MODE_PRIVATE);
        return sp.getString("group_saved_trip_" + planId, "");
    }


    /**
     * Save runs when not forced to cancel and the message is not already the saved plan; in every
     * other case the group's plan is closed.
     */
    public final void saveOrCancelTravelPlan(@NonNull IMMessage travelPlanMessage, boolean isCancelPlan) {
        String msgId = travelPlanMessage.getMsgId();
        // A message without an id cannot be saved or compared, so nothing happens.
        if (msgId == null) {
            return;
        }

        // 未要求取消且该消息不是已保存计划时走保存流程，否则走取消计划流程
        if (!isCancelPlan && !msgId.equals(savedPlanMsgId)) {
            // 走保存计划流程
            IMMsgModifiedContent modifiedContent = travelPlanMessage.getMsgModifiedContent();
            // Saving needs the card's travel guide data, which is sent as the plan body.
            if (modifiedContent == null || modifiedContent.getTravelGuideData() == null) {
                TLog.w(TAG, "handleSaveTravelPlan: travelGuideData is null");
                return;
            }
            // The request ties the plan to this group id and to the message's id and sequence.
            SavePlanReq req = new SavePlanReq();
            req.planId = groupId;
            req.messageId = travelPlanMessage.getMsgId();
            req.messageSeq = (int) travelPlanMessage.getMsgSeq();
            req.travelGuideData = modifiedContent.getTravelGuideData();

            TLog.d(TAG, "handleSaveTravelPlan: saving, msgId=" + msgId + " planId=" + groupId);
            // The result arrives in a callback; only the preference write runs in it directly, and
            // view and field updates are posted.
            TSDM.getInstance().getService(IGroupService.class).savePlan(req, new SavePlanCallback() {
                @Override
                public void onSavePlanResult(ReturnMessage returnMessage, SavePlanRsp savePlanRsp) {
                    // A save counts as successful only when checkServiceResult accepts the return
                    // message and the response.
                    boolean isSuccess = checkServiceResult(GroupServiceType.SAVE_PLAN, returnMessage, savePlanRsp);
                    if (isSuccess) {
                        // The preference write happens only on success, so a failed save keeps the
                        // previous saved id on disk.
                        updateSavedGroupTrip(groupId, travelPlanMessage.getMsgId(), true);
                    }
                    // Posted so the adapter and toast run on this view's UI thread after the
                    // service answers.
                    post(() -> {
                        if (isSuccess) {
                            savedPlanMsgId = msgId;
                            messageAdapter.setHighlightedMessageId(msgId);
                            messageAdapter.notifyDataSetChanged();
                            ToastUtil.show(getContext(), "已保存为队伍计划");
                        } else {
                            ToastUtil.show(getContext(), "保存失败，请重试");
                            TLog.w(TAG, "handleSaveTravelPlan: save failed, msg=" + (returnMessage != null ? returnMessage.message : null));
                        }
                    });
                }
            });
        } else {
            // Closing sends only the group's plan id, not the message id, so it clears whatever
            // plan the group has saved.
            TLog.d(TAG, "handleSaveTravelPlan: cancelling, msgId=" + msgId + " planId=" + groupId);

            ClosePlanReq closePlanReq = new ClosePlanReq();
            closePlanReq.planId = groupId;
            // Mirrors the save path: preferences on success in the callback, UI changes posted.
            TSDM.getInstance().getService(IGroupService.class).closePlan(closePlanReq, new ClosePlanCallback() {
                @Override
                public void onClosePlanResult(ReturnMessage returnMessage, ClosePlanRsp closePlanRsp) {
                    boolean isSuccess = checkServiceResult(GroupServiceType.CLOSE_PLAN, returnMessage, closePlanRsp);
                    if (isSuccess) {
                        updateSavedGroupTrip(groupId, travelPlanMessage.getMsgId(), false);
                    }
                    post(() -> {
                        if (isSuccess) {
                            // Clearing the id and the highlight means the next save request for
                            // any message goes to the save path.
                            savedPlanMsgId = null;
                            messageAdapter.setHighlightedMessageId(null);
                            messageAdapter.notifyDataSetChanged();
                            ToastUtil.show(getContext(), "已取消收藏");
                        } else {
                            ToastUtil.show(getContext(), "取消失败，请重试");
                            TLog.w(TAG, "handleSaveTravelPlan: close failed, msg=" + (returnMessage != null ? returnMessage.message : null));
                        }
                    });
                }
            });
        }
    }

    /**
     * 卡片定位按钮点击，切换地图覆盖物
     *
     * @param message 消息
     */
    public final void handleToggleLocation(@NonNull IMMessage message) {
        // Toggles the card's map overlay: switching on draws by card type, switching off clears
        // every overlay.
        TLog.d(TAG, "handleToggleLocation: msgId=" + message.getMsgId());

        // With no overlay manager the card selection is not toggled either, since the check comes
        // first.
        if (overlayManager == null) {
            TLog.w(TAG, "handleToggleLocation: mOverlayManager is null");
            return;
        }

        // The adapter returns the new selected state, which decides whether overlays are drawn or
        // cleared.
        boolean isShowing = messageAdapter.toggleSelected(message.getMsgId());

        // Vote and unknown cards still toggle selection but fall to the default case and draw
        // nothing.
        String cardType = resolveCardType(message);
        TLog.d(TAG, "handleToggleLocation: cardType=" + cardType + " isShowing=" + isShowing);

        if (isShowing) {
            // 点亮该卡片覆盖物
            switch (cardType) {
                // At most five POIs are drawn; for example, eight results show the first five.
                case "search_poi": {
                    List<PoiInfo> poiInfos = dataProvider.extractPoiInfos(message);
                    if (!poiInfos.isEmpty()) {
                        int maxCount = Math.min(poiInfos.size(), 5);
                        overlayManager.showSearchResults(poiInfos.subList(0, maxCount));
                    }
                    break;
                }
                // Routes are drawn only if at least one has two or more shape points; the message
                // is then also passed to the overlay manager.
                case "route_plan": {
                    List<RoutePlanOverlayController.MemberRoute> memberRoutes = buildRoutePlanDataList(message);
                    if (!memberRoutes.isEmpty()) {
                        overlayManager.showRoutePlan(memberRoutes);
                        overlayManager.handleImMessage(message);
                    }

                    break;
                }
                // The cached day tab is preferred so the map matches what the card shows.
                case "travel_plan": {
                    String travelMsgId = message.getMsgId();
                    // A null message id cannot be looked up, so it falls through to the card's own
                    // trip data.
                    TravelPlanCardView.TravelPlanClickData switchData = travelMsgId != null ? tripSwitchCache.get(travelMsgId) : null;
                    if (switchData != null) {
                        overlayManager.showTrip(travelMsgId, switchData.travelDays, switchData.selectedDayIndex);
                    } else {
                        // Without a cached tab the first day (index 0) is drawn, if the guide has
                        // any days.
                        IMMsgModifiedContent travelContent = message.getMsgModifiedContent();
                        if (travelContent != null
                                && travelContent.getTravelGuideData() != null
                                && travelContent.getTravelGuideData().trip != null
                                && !travelContent.getTravelGuideData().trip.isEmpty()) {
                            overlayManager.showTrip(travelMsgId, travelContent.getTravelGuideData().trip, 0);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // 熄灭覆盖物：全量隐藏
            overlayManager.clearAllOverlays();
        }
    }

    /**
     * Checks whether a final voice phrase is a view-plan command; the return value tells
     * onAsrResult whether the phrase was consumed.
     */
    public final boolean handleTravelPlanVoiceCommand(@NonNull String voiceInput) {
        // Empty input returns false at once, so the caller goes on to intent recognition.
        if (TextUtils.isEmpty(voiceInput)) {
            return false;
        }

        // One punctuation character is stripped and outer whitespace trimmed before the exact
        // comparison with the keyword list.
        String normalizedInput = voiceInput.replace("\u3002", "").trim();
        // A matching phrase is logged; the result is still false.
        if (isViewPlanCommand(normalizedInput)) {
            TLog.w(TAG, "handleTravelPlanVoiceCommand: 查看行程, 但 OnViewPlanListener 未设置");
            return false;
        }

        return false;
    }

    /**
     * Exact, case-sensitive equality against each entry of VIEW_PLAN_KEYWORDS; a phrase with extra
     * words or characters does not match.
     */
    public final boolean isViewPlanCommand(String text) {
        for (String keyword : VIEW_PLAN_KEYWORDS) {
            if (text.equals(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 底部路线规划：将 IMMessage 的 RouteInfoList 转换为 MemberRoute 列表（坐标转换 + 高亮判断）
     *
     * @param message 路线规划消息
     * @return MemberRoute 列表，无有效数据时返回空列表
     */
    @NonNull
    public final List<RoutePlanOverlayController.MemberRoute> buildRoutePlanDataList(@NonNull IMMessage message) {
        // Turns each valid route in a route card into a map route, highlighting the current user's
        // route.
        IMMsgModifiedContent content = message.getMsgModifiedContent();
        if (content == null) {
            TLog.w(TAG, "buildRoutePlanDataList: modifiedContent is null");
            return Collections.emptyList();
        }
        List<CraftAiRouteInfo> routeInfoList = content.getRouteInfoList();
        if (routeInfoList == null || routeInfoList.isEmpty()) {
            TLog.w(TAG, "buildRoutePlanDataList: routeInfoList is empty");
            return Collections.emptyList();
        }

        // With no logged-in user, no route is highlighted.
        String myUserId = getCurrentUserId();
        TLog.d(TAG, "buildRoutePlanDataList: myUserId=" + myUserId + ", routeCount=" + routeInfoList.size());

        List<RoutePlanOverlayController.MemberRoute> result = new ArrayList<>();
        // Null routes, routes without a body and routes with fewer than two converted shape points
        // are skipped, so the result can be shorter than the input.
        for (CraftAiRouteInfo routeInfo : routeInfoList) {
            if (routeInfo == null || routeInfo.getRoute() == null) {
                continue;
            }

            // Shape points are converted to map coordinates before the size check, so the check
            // counts points after conversion.
            List shapePoints = PoiUtils.convertToMapGeoCoordinates(routeInfo.getRoute().getShapePoints());
            if (shapePoints.size() < 2) {
                TLog.w(TAG, "buildRoutePlanDataList: shapePoints invalid for routeInfo");
                continue;
            }

            CraftAiRouteInfo.RouteUser user = routeInfo.getUser();
            String userId = user != null ? user.getUserId() : null;
            // Highlighted only when the route's user id equals the logged-in user id; a null user
            // id never highlights.
            boolean isHighlight = myUserId != null && myUserId.equals(userId);

            // Destination and via points use the same rules as startRoutePlanFromMessage: the last
            // POI, and the POIs between the first and last.
            PoiInfo destPoi = extractDestPoi(routeInfo.getRoute().getPois());
            ArrayList<CommonPoiInfo> viaPois = extractViaPois(routeInfo.getRoute().getPois());

            // A missing user id is stored as an empty string instead of null.
            result.add(new RoutePlanOverlayController.MemberRoute(
                    userId != null ? userId : "", shapePoints, isHighlight, destPoi, viaPois));

            TLog.d(TAG, "buildRoutePlanDataList: userId=" + userId
                    + ", highlight=" + isHighlight
                    + ", points=" + shapePoints.size());
        }
        return result;
    }

    // ==================== 成员覆盖物交互 ====================

    private void onMemberOverviewClick(View view) {
        // Re-frames all member markers on the map when the overview button is tapped; does nothing
        // once the overlay manager is released.
        TLog.d(TAG, "onMemberOverviewClick");
        if (overlayManager != null) {
            overlayManager.overviewAllMemberMarkers();
        }
    }


    /**
     * Ignored when the page is not attached, so repeated taps after closing do nothing.
     */
    public void closeGroupPage() {
        if (!isAttachedToWindow()) {
            return;
        }

        // 清理业务状态并关闭页面
        dataProvider.clear();
        // The actual close is delegated to the global view model, which owns the page's
        // visibility.
        globalViewModel.closeGroupChat();
    }

    /**
     * 从消息中获取卡片类型
     *
     * @param message 消息
     * @return 卡片类型，未知返回 "unknown"
     */
    @NonNull
    public final String resolveCardType(@NonNull IMMessage message) {
        // Maps a message's template id to the card type used by handleToggleLocation; missing
        // content or template gives unknown.
        IMMsgModifiedContent modifiedContent = message.getMsgModifiedContent();
        if (modifiedContent == null || modifiedContent.getTemplateId() == null) {
            return "unknown";
        }
        // Only these four template ids are recognised; any other id gives unknown and therefore no
        // overlay.
        switch (modifiedContent.getTemplateId()) {
            case "carmap_travel_plan":
                return "travel_plan";
            case "carmap_route_info_summary":
                return "route_plan";
            case "carmap_vote":
                return "vote";
            case "carmap_poi_info":
                return "search_poi";
            default:
                return "unknown";
        }
    }

    /**
     * Converts the last POI of a route to a search POI; used for both the navigation end node and
     * the overlay destination.
     */
    @Nullable
    public final PoiInfo extractDestPoi(@Nullable List<?> pois) {
        // A null or empty list gives null, which makes startRoutePlanFromMessage stop.
        if (pois == null || pois.isEmpty()) {
            return null;
        }
        Object last = pois.get(pois.size() - 1);
        // Only the common-data POI type is converted; any other element type at the end gives
        // null.
        if (last instanceof com.tencent.tsdm.ai.bean.commonData.PoiInfo) {
            return PoiUtils.convertCommonDataPoiToSearchPoiInfo((com.tencent.tsdm.ai.bean.commonData.PoiInfo) last);
        }
        return null;
    }

    /**
     * 从POI列表中提取途经点（去掉首尾）
     *
     * @param pois POI列表
     * @return 途经点列表
     */
    @NonNull
    public final ArrayList<CommonPoiInfo> extractViaPois(@Nullable List<?> pois) {
        // With two or fewer POIs there is only a start and an end, so the via list is empty; for
        // five POIs, indexes 1 to 3 are returned.
        if (pois == null || pois.size() <= 2) {
            return new ArrayList<>();
        }
        // The sublist is cast to common-data POIs without checking each element; the shown code
        // only checks the type of the last element, in extractDestPoi.
        return PoiUtils.convertCommonDataPoiListToSearchPoiList(
                (List<com.tencent.tsdm.ai.bean.commonData.PoiInfo>) pois.subList(1, pois.size() - 1));
    }

    /**
     * True only for messages whose template is carmap_travel_plan, the same id resolveCardType
     * maps to travel_plan.
     */
    public final boolean isTravelPlanMessage(IMMessage lastRobotMessage) {
        IMMsgModifiedContent content = lastRobotMessage.getMsgModifiedContent();
        return content != null && "carmap_travel_plan".equals(content.getTemplateId());
    }

    public final void initPendingState() {
    }

    /**
     * 当前用户是否为群创建人
     */
    public final boolean isCreator() {
        // Fills currentUserId lazily when it is empty, so this works even if called before
        // onFragmentCreate sets it.
        if (TextUtils.isEmpty(currentUserId)) {
            currentUserId = getCurrentUserId();
        }
        // A null creator id means the user is never treated as creator.
        String creatorUserId = this.creatorUserId;
        return creatorUserId != null && creatorUserId.equals(currentUserId);
    }

    /**
     * 从登录信息中解析当前用户 ID
     */
    @Nullable
    private String getCurrentUserId() {
        // Reads the stored login JSON and returns the user id as a decimal string.
        try {
            String userLoginInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository()
                    .getUserLoginInfo();
            if (TextUtils.isEmpty(userLoginInfo)) {
                return null;
            }
            // Parsed with Gson into UserAccountInfo; only a positive userId is accepted, so 0 or a
            // negative id gives null.
            UserAccountInfo accountInfo = GsonUtils.fromJson(userLoginInfo, UserAccountInfo.class);
            if (accountInfo != null) {
                long userId = accountInfo.userId;
                if (userId > 0L) {
                    return String.valueOf(userId);
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing is logged and treated as not logged in.
            TLog.e(TAG, "getCurrentUserId error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 初始化成员位置信息
     *
     */
    public final void initMemberLocation() {
        // Must run after imViewModel is created; called before that, it only logs and returns.
        if (imViewModel == null) {
            TLog.w(TAG, "initMemberLocation: mIMViewModel is null");
            return;
        }
        // An empty list sends nothing and leaves lastLocationSyncTime unchanged.
        List<UserLocation> userLocations = buildMemberLocations();
        if (userLocations.isEmpty()) {
            TLog.w(TAG, "initMemberLocation: no valid member locations to update");
            return;
        }
        TLog.d(TAG, "initMemberLocation: updating " + userLocations.size() + " member locations");
        // Locations are sent for the page's groupId through the IM view model.
        sendMemberLocations(groupId, userLocations);
        // Records when locations were last sent, in milliseconds since the epoch.
        lastLocationSyncTime = System.currentTimeMillis();
    }

    /**
     * Thin pass-through so callers can pass a group id other than the page's own.
     */
    public final void sendMemberLocations(long groupId, List<UserLocation> userLocations) {
        imViewModel.updateMemberLocations(groupId, userLocations);
    }

    /**
     * 构建成员位置信息列表
     *
     * @return 成员位置列表（当前返回空列表）
     */
    @NonNull
    public final List<UserLocation> buildMemberLocations() {
        return new ArrayList<>();
    }

    /*-------------------------------------------- 群服务 -------------------------------------------------------*/

    /**
     * 检查群服务的返回数据是否有效
     *
     * @param serviceType 群服务的类型
     * @param ret         返回码
     * @param rsp         服务请求回应体
     * @return 返回值有效性
     */
    public final <T> boolean checkServiceResult(GroupServiceType serviceType, ReturnMessage ret, T rsp) {
        // A null return message or response fails the check before any field is read.
        if (ret == null || rsp == null) {
            TLog.d(TAG, "[getGroupServiceLog] service: " + serviceName(serviceType) + ", ret: " + ret + ", rsp: " + rsp);
            return false;
        }

        // The log line collects the return code and message first; each branch appends its own
        // response fields.
        String log = "[getGroupServiceLog] "
                + "service: " + serviceName(serviceType) + ", "
                + "ret.errorCode: " + ret.errorCode + "; "
                + "ret.msg: " + ret.message + ", ";

        boolean isSuccess = false;

        // Each service type requires its own response class; a response of the wrong class fails.
        switch (serviceType) {
            case SAVE_PLAN: {
                if (!(rsp instanceof SavePlanRsp)) {
                    TLog.d(TAG, "[getGroupServiceLog] rsp type error. service: " + serviceName(serviceType) + ", ret: " + ret + ", rsp: " + rsp);
                    return false;
                }
                SavePlanRsp savePlanRsp = (SavePlanRsp) rsp;
                // Save succeeds only when the return code is 0, the response code is 0 and the
                // message is exactly OK; any one of these failing gives false.
                isSuccess = ret.errorCode == 0 && savePlanRsp.code == 0 && "OK".equals(savePlanRsp.msg);
                log += "success: " + isSuccess + ", "
                        + "savePlanRsp.code: " + savePlanRsp.code + "; "
                        + "savePlanRsp.msg: " + savePlanRsp.msg + "; "
                        + "savePlanRsp.data: " + (savePlanRsp.data != null ? savePlanRsp.data.planId : "");
                break;
            }
            case CLOSE_PLAN: {
                if (!(rsp instanceof ClosePlanRsp)) {
                    TLog.d(TAG, "[getGroupServiceLog] rsp type error. service: " + serviceName(serviceType) + ", ret: " + ret + ", rsp: " + rsp);
                    return false;
                }
                ClosePlanRsp closePlanRsp = (ClosePlanRsp) rsp;
                // Close uses the same three conditions as save.
                isSuccess = ret.errorCode == 0 && closePlanRsp.code == 0 && "OK".equals(closePlanRsp.msg);
                log += "success: " + isSuccess + ", "
                        + "closePlanRsp.code: " + closePlanRsp.code + "; "
                        + "closePlanRsp.msg: " + closePlanRsp.msg;
                break;
            }
            case QUERY_PLAN: {
                if (!(rsp instanceof QueryPlanRsp)) {
                    TLog.d(TAG, "[getGroupServiceLog] rsp type error. service: " + serviceName(serviceType) + ", ret: " + ret + ", rsp: " + rsp);
                    return false;
                }
                QueryPlanRsp queryPlanRsp = (QueryPlanRsp) rsp;
                // Query reads status instead of code, with the same return-code and OK-message
                // conditions.
                isSuccess = ret.errorCode == 0 && queryPlanRsp.status == 0 && "OK".equals(queryPlanRsp.msg);
                log += "success: " + isSuccess + ", "
                        + "queryPlanRsp.status: " + queryPlanRsp.status + "; "
                        + "queryPlanRsp.msg: " + queryPlanRsp.msg + "; "
                        + "queryPlanRsp.data: " + (queryPlanRsp.data != null ? queryPlanRsp.data.travelPlan : "");
                break;
            }
            // Not reachable with the current three enum values, but fails closed for any value
            // added later.
            default: {
                TLog.d(TAG, "[getGroupServiceLog] unKnow service: " + serviceName(serviceType) + ", ret: " + ret + ", rsp: " + rsp);
                return false;
            }
        }

        TLog.d(TAG, log);
        // The detail log is written only for the three known types; early returns log their own
        // short line.
        return isSuccess;
    }

    /**
     * 群服务类型转字符串
     *
     * @param serviceType 群服务类型
     * @return 服务的字符串表示
     */
    public final String serviceName(GroupServiceType serviceType) {
        // Labels used only in the service result logs.
        switch (serviceType) {
            case SAVE_PLAN:
                return "savePlan";
            case CLOSE_PLAN:
                return "closePlan";
            case QUERY_PLAN:
                return "queryPlan";
            default:
                return "unKnow";
        }
    }

    /**
     * Sends text to the group as a plain message, or as an @ message when the recorder view has an
     * @ target.
     */
    public final void sendGroupMessage(String text) {
        // Empty text is dropped without touching the @ state.
        if (TextUtils.isEmpty(text)) {
            TLog.w(TAG, "[sendGroupMessage] text is empty, skip");
            return;
        }

        // Without a positive group id the message is not sent and the @ target stays selected.
        if (groupId <= 0) {
            TLog.e(TAG, "[sendGroupMessage] invalid groupId: " + groupId);
            return;
        }

        // The IM view model takes the group id as a string.
        String groupIdStr = String.valueOf(groupId);

        // 当前是否有@人
        GroupMemberItem atMember = binding.voiceRecorderView.getAtMember();

        // One callback serves both send kinds; success and failure both clear the @ target.
        IMDataCallback<IMMessage> sendCallback = new IMDataCallback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage message) {
                super.onSuccess(message);
                TLog.d(TAG, "[sendGroupMessage] onSuccess, msgId=" + (message != null ? message.getMsgId() : "null"));
                // Your own message is rendered from the send result rather than waiting for it to
                // come back through the live message stream.
                if (message != null) {
                    // 将自己消息渲染到列表
                    renderMessage(message);
                }
                // 发送完成后取消@成员并切回初始态
                resetAtMember();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                TLog.e(TAG, "[sendGroupMessage] onFailed, code=" + errorCode + ", desc=" + errorMsg);
                // 发送失败也取消@成员切换回初始态
                resetAtMember();
            }
        };

        // The @ target is read at send time, so it must still be set when this runs; resetAtMember
        // runs only after the send completes.
        if (atMember != null) {
            String atUserId = atMember.getUserId();
            // The display text gets a fixed prefix for a member with view type 0 and the member's
            // nickname for others, followed by a space and the spoken text.
            String fullText = atMember.getViewType() == 0
                    ? "@叮当 " + text
                    : "@" + atMember.getNickname() + " " + text;

            TLog.d(TAG, "[sendGroupMessage] sending @message, displayText=" + fullText
                    + ", atUserId=" + atUserId + ", groupId=" + groupIdStr);

            // The @ message carries both the display text and the target user id.
            imViewModel.sendAtMessage(fullText, atUserId, groupIdStr, sendCallback);
        } else {
            TLog.d(TAG, "[sendGroupMessage] sending text message, text=" + text
                    + ", groupId=" + groupIdStr);
            // Without an @ target the raw text is sent with no prefix.
            imViewModel.sendTextMessage(text, groupIdStr, sendCallback);
        }
    }

    public interface OnViewPlanListener {
    }

    public interface OnInviteMemberListener {
    }

    public interface OnCloseListener {
    }
}
