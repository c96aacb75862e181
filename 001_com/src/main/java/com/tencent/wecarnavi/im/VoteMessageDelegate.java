/*
 * Tracks team-vote chat messages, keeps per-vote state and exposes that state to the UI through
 * LiveData. History lists pass through deduplicateHistoryMessages, which runs processVoteMessage
 * on each vote message and then swaps entries for the cached message of each vote;
 * finalizeHistoryLoad then marks closed votes and picks the active one. Realtime messages use the
 * same processVoteMessage, which also plays speech and re-emits the cached message on
 * voteMessageEvents. Maps keyed by voteId hold the msgId, cached message, latest VoteCard, closed
 * and voted flags, picked options, label text and at most one CountDownTimer per vote. submitVote
 * marks a vote locally first and undoes it only after three failed SDK calls.
 */
package com.tencent.wecarnavi.im;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.ITeamVoteService;
import com.tencent.tsdm.usercenter.callback.TeamVoteSubmitCallback;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMVoteInfo;
import com.tencent.tsdm.usercenter.im.VoteEventType;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitReq;
import com.tencent.tsdm.usercenter.teamvote.TeamVoteSubmitRsp;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

import app.aicard.VoteStateProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import navi.voice.VoiceInteractionManager;
import vote.VoteCard;

/**
 * 群聊投票消息委托类。
 * <p>
 * 负责管理投票的完整生命周期：
 * <ul>
 *   <li>IMMessage 缓存与 msgId 映射</li>
 *   <li>投票状态管理（已投票、已关闭、选项选择）</li>
 *   <li>实时投票倒计时</li>
 *   <li>投票提交（含重试机制）</li>
 *   <li>实时投票 TTS 播报</li>
 *   <li>投票标签计算（LiveData 驱动）</li>
 * </ul>
 * </p>
 * <p>
 * 本类封装了所有投票相关的状态，通过 {@link LiveData} 向 UI 层暴露数据。
 * </p>
 */
public class VoteMessageDelegate implements VoteStateProvider {

    /** 日志 TAG */
    private static final String TAG = "VoteMessageDelegate";

    // ==================== 核心映射：业务 voteId ↔ IM msgId ↔ IMMessage 缓存 ====================

    /** voteId -> msgId 映射表。当 msgId 为空时用于兜底替换被清空的 msgId */
    @NonNull
    public final ConcurrentHashMap<String, String> msgIdByVoteId = new ConcurrentHashMap<>();

    /**
     * voteId -> 原始 IMMessage 缓存。
     * <p>
     * 在 {@link #processVoteMessage} 处理消息时，同步缓存原始 IMMessage 引用，
     * 用于实时消息 postValue 及历史列表中的消息替换。
     * </p>
     */
    @NonNull
    public final ConcurrentHashMap<String, IMMessage> originalMessages = new ConcurrentHashMap<>();

    /** voteId -> VoteCard 快照 */
    @NonNull
    public final ConcurrentHashMap<String, VoteCard> voteSnapshots = new ConcurrentHashMap<>();

    /** 已关闭/结束的 voteId 集合 */
    @NonNull
    public final Set<String> closedVoteIds = new HashSet<>();

    /** 当前活跃投票 LiveData */
    @NonNull
    public final MutableLiveData<VoteCard> activeVoteData = new MutableLiveData<>();

    /** 数据刷新信号 LiveData：投票状态变化时递增 */
    @NonNull
    public final MutableLiveData<Integer> refreshSignal = new MutableLiveData<>(0);

    /** 投票标签显示 Map（voteId -> 标签文本如 "投票(mm:ss)" "已投票(mm:ss)" "expired"）LiveData */
    @NonNull
    public final MutableLiveData<Map<String, String>> voteLabels = new MutableLiveData<>(new HashMap<>());

    // ★ Toast 事件：投票提交最终失败时通知 UI 层弹 Toast（使用 UnPeekLiveData 防止重复消费）
    @NonNull
    public final UnPeekLiveData<String> toastMessages = new UnPeekLiveData<>();

    // 已投票的 voteId 集合（用于阻止重复提交）
    @NonNull
    public final Set<String> votedVoteIds = new HashSet<>();

    /** voteId -> 已选中的 optionId 集合（UI 选择状态） */
    @NonNull
    public final Map<String, Set<Integer>> selectedOptionIds = new HashMap<>();

    /** voteId -> 按钮标签文本缓存（如 "投票(mm:ss)"/"已投票(mm:ss)"/"expired"，无倒计时的已投票为 null） */
    @NonNull
    public final Map<String, String> voteLabelCache = new HashMap<>();

    // 刷新信号计数器
    public int refreshCount = 0;

    /** 实时投票倒计时 Timer Map（key=voteId，value=CountDownTimer） */
    @NonNull
    public final Map<String, CountDownTimer> countDownTimers = new HashMap<>();

    // 投票消息事件流
    public final UnPeekLiveData<IMMessage> voteMessageEvents;
    /**
     * Optional hook that refreshActiveVote calls with the active voteId, or with null when no vote
     * is active; every call site checks it for null first.
     */
    @Nullable
    public final ActiveVoteListener listener;

    // ==================== 构造函数 ====================

    /**
     * @param voteMessageEvents 投票消息事件流
     * @param listener          活跃投票变更时的外部通知回调（可选）
     */
    public VoteMessageDelegate(@NonNull UnPeekLiveData<IMMessage> voteMessageEvents,
                               @Nullable ActiveVoteListener listener) {
        // The events stream comes from the caller; this class only writes to it in
        // processVoteMessage, so it is read by whoever created it.
        this.voteMessageEvents = voteMessageEvents;
        this.listener = listener;
    }

    // ==================== 公共入口 ====================

    /**
     * 处理历史消息中的投票消息（历史加载阶段）。
     * <p>
     * 对于 CREATE 事件：缓存映射和消息，投票未过期则启动倒计时。
     * 对于 SUBMIT 事件：检查是否为当前用户，标记已投票。
     * 对于终止事件：标记投票状态。
     * </p>
     *
     * @param message 历史消息
     */
    public final void processHistoryVoteMessage(@NonNull IMMessage message) {
        // History mode: mappings never overwrite an existing entry, no speech is played and
        // nothing is posted to voteMessageEvents; a CREATE or SUBMIT for a still-open vote starts
        // its countdown.
        processVoteMessage(message, false);
    }

    /**
     * 处理实时消息中的投票消息（realtime 阶段）。
     * <p>
     * 完整处理：缓存映射、标记状态、启动倒计时、播放 TTS、手动 postValue。
     * </p>
     *
     * @param message 实时消息
     */
    public void processRealtimeVoteMessage(@NonNull IMMessage message) {
        // Realtime mode: a non-CREATE event for a voteId with no cached msgId is dropped entirely,
        // and every handled message leads to speech and a re-post of the cached message.
        processVoteMessage(message, true);
    }

    /**
     * 批量处理历史消息列表（历史加载阶段）。
     * <p>
     * <ul>
     *   <li>遍历所有消息，处理投票消息的映射/快照，同时记录 voteId 首次出现位置用于去重</li>
     *   <li>构建去重结果列表，将 voteId 对应位置替换为 originalMessages 缓存消息</li>
     * </ul>
     * </p>
     *
     * @param messages 历史消息列表（无重复时就地替换原始 IMMessage）
     * @return 去重后的消息列表（可能引用 originalMessages 中的原始消息对象）
     */
    @NonNull
    public List<IMMessage> deduplicateHistoryMessages(@NonNull List<IMMessage> messages) {
        // 单次遍历：处理投票消息 + 记录 voteId 首次出现位置
        Map<String, Integer> lastCreateIndexByVoteId = new HashMap<>();
        // The map stores, per voteId, the index of its first non-terminal message in the input
        // list, and indicesToRemove collects later non-terminal copies. Example: [CREATE v at 0,
        // text at 1, SUBMIT v at 2, CLOSE v at 3] gives v→0, removes index 2 and keeps the CLOSE
        // at 3.
        Set<Integer> indicesToRemove = new HashSet<>();

        // State is updated inside this same loop, so every vote message updates the maps in list
        // order before any dedup decision is applied.
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = messages.get(i);
            // Non-vote messages pass through untouched and are never counted for dedup.
            if (!isTeamVoteMessage(message)) {
                continue;
            }

            // 处理投票消息（映射、快照、状态）
            processHistoryVoteMessage(message);

            // 提取 voteInfo 用于去重
            IMVoteInfo voteInfo = extractVoteInfo(message);
            // By this point processHistoryVoteMessage has already run; a message lacking vote data
            // or id was ignored there and stays in the result here.
            if (voteInfo == null || voteInfo.getVoteData() == null) {
                continue;
            }
            String voteId = voteInfo.getVoteData().getId();
            if (TextUtils.isEmpty(voteId)) {
                continue;
            }

            VoteEventType eventType = voteInfo.getEventType();
            // Terminal events (finish, close, ended) are all kept, even several for one vote, and
            // they never claim the first-index slot for their voteId.
            if (isVoteEndEvent(eventType)) {
                TLog.d(TAG, "[processHistoryMessages] 终止事件不参与去重 voteId=" + voteId
                        + " eventType=" + eventType);
                continue;
            }

            // 重复出现的标记移除，保留首次出现
            Integer lastIndex = lastCreateIndexByVoteId.get(voteId);
            // A repeated non-terminal message for a voteId already seen is dropped, so only the
            // first one keeps its slot.
            if (lastIndex != null) {
                indicesToRemove.add(i);
            } else {
                lastCreateIndexByVoteId.put(voteId, i);
            }
        }

        // Fast path: the input list is edited in place and returned, so the caller gets back the
        // same list instance.
        if (indicesToRemove.isEmpty()) {
            // 无重复消息，仅做原始消息替换
            replaceWithOriginalMessages(messages, lastCreateIndexByVoteId);
            return messages;
        }

        // 构建去重列表 + 替换原始消息
        List<IMMessage> deduplicated = new ArrayList<>();
        // A new list is built in the original order. The stored indices refer to the input list,
        // so after removals they can be off by the number of earlier removals; findMessageIndex
        // covers this by scanning when the stored index does not match.
        for (int i = 0; i < messages.size(); i++) {
            if (!indicesToRemove.contains(i)) {
                deduplicated.add(messages.get(i));
            }
        }
        replaceWithOriginalMessages(deduplicated, lastCreateIndexByVoteId);

        TLog.d(TAG, "[processHistoryMessages] 原始消息数=" + messages.size()
                + " 去重后=" + deduplicated.size()
                + " 移除重复投票消息数=" + indicesToRemove.size());

        // The returned list may hold cached message objects in place of the ones originally passed
        // in.
        return deduplicated;
    }

    /**
     * 将列表中的投票消息替换为 originalMessages 缓存的原始 IMMessage。
     * 无缓存消息时，用 msgIdByVoteId 中的 msgId 兜底。
     *
     * @param messages             目标列表（就地修改）
     * @param voteIndexMap     voteId -> 该投票消息的候选索引
     */
    public final void replaceWithOriginalMessages(@NonNull List<IMMessage> messages,
                                              @NonNull Map<String, Integer> voteIndexMap) {
        // Each voteId is handled in one of two ways. If a message is cached, its list slot gets
        // that exact object; the comparison is by identity, so an identical slot is left alone. If
        // only a msgId is cached, the message already in the slot is changed to carry that msgId.
        // Votes with neither are skipped.
        for (Map.Entry<String, Integer> entry : voteIndexMap.entrySet()) {
            String voteId = entry.getKey();
            int index = entry.getValue();
            IMMessage originalMsg = originalMessages.get(voteId);
            String cachedMsgId = msgIdByVoteId.get(voteId);

            if (originalMsg != null) {
                // findMessageIndex tries the stored index first and otherwise returns the first
                // message whose vote id matches, which can be a terminal event if one appears
                // before the CREATE.
                int actualIndex = findMessageIndex(messages, index, voteId);
                if (actualIndex >= 0) {
                    IMMessage previousMsg = messages.get(actualIndex);
                    if (previousMsg != originalMsg) {
                        messages.set(actualIndex, originalMsg);
                        TLog.d(TAG, "[replaceWithOriginalMessages] 替换为缓存的原始 IMMessage"
                                + " voteId=" + voteId
                                + " originalMsgId=" + originalMsg.getMsgId()
                                + " replacedMsgId=" + previousMsg.getMsgId());
                    }
                }
            } else if (!TextUtils.isEmpty(cachedMsgId)) {
                // 兜底：originalMessages 也为空时，从 msgIdByVoteId 简单替换 msgId
                int actualIndex = findMessageIndex(messages, index, voteId);
                if (actualIndex >= 0) {
                    // This path calls setMsgId on the message object itself instead of replacing
                    // the list entry, so anyone else holding that object also sees the new msgId.
                    IMMessage stripped = messages.get(actualIndex);
                    if (!cachedMsgId.equals(stripped.getMsgId())) {
                        String strippedMsgId = stripped.getMsgId();
                        stripped.setMsgId(cachedMsgId);
                        TLog.d(TAG, "[replaceWithOriginalMessages] 兜底替换 msgId: "
                                + strippedMsgId + " → " + cachedMsgId
                                + " (voteId=" + voteId + ")");
                    }
                }
            }
        }
    }

    /**
     * 历史加载完成后的收尾处理。
     * <p>
     * 遍历已缓存的投票快照，标记已结束的投票，并设置活跃投票。
     * </p>
     */
    public void finalizeHistoryLoad() {
        // nowSec is only logged; whether a vote is closed is decided by VoteCard.isClosed, not by
        // comparing the deadline here.
        long nowSec = System.currentTimeMillis() / 1000;
        for (VoteCard vote : voteSnapshots.values()) {
            boolean isExpired = vote.isClosed();
            TLog.i(TAG, "[finalizeHistoryLoad] voteId=" + vote.getId()
                    + " deadline=" + vote.getDeadline()
                    + " status=" + vote.getStatus()
                    + " nowSec=" + nowSec
                    + " isExpired=" + isExpired
                    + " deadlineDigits=" + String.valueOf(vote.getDeadline()).length());
            // Votes closed at this point join closedVoteIds, which refreshActiveVote and isExpired
            // read; open votes are left to their countdowns.
            if (isExpired) {
                closedVoteIds.add(vote.getId());
            }
        }
        // 刷新活跃投票（找到最新的未关闭的活跃投票）
        refreshActiveVote();
        // 通知 UI 数据已变化
        notifyVoteChanged();
        // Computed again only for the log line; refreshActiveVote has already chosen from the same
        // snapshots.
        VoteCard latestVote = findLatestVote();
        TLog.d(TAG, "[finalizeHistoryLoad] 投票总数=" + voteSnapshots.size()
                + " 已关闭投票数=" + closedVoteIds.size()
                + " 最新投票=" + (latestVote != null ? latestVote.getId() : "null"));
    }

    /**
     * 释放所有资源。
     */
    public void release() {
        // Timers are cancelled before the maps are cleared, so no onFinish callback runs later
        // against the emptied state. The LiveData fields and refreshCount keep their last values.
        cancelAllCountDowns();
        msgIdByVoteId.clear();
        originalMessages.clear();
        voteSnapshots.clear();
        closedVoteIds.clear();
        votedVoteIds.clear();
        selectedOptionIds.clear();
        voteLabelCache.clear();
        TLog.d(TAG, "[release] 资源已释放");
    }

    // ==================== 核心处理方法 ====================

    /**
     * 处理投票消息的核心方法。
     *
     * @param message    投票消息
     * @param isRealtime true 表示实时消息（需完整处理），false 表示历史消息（仅缓存和状态标记）
     */
    public final void processVoteMessage(@NonNull IMMessage message, boolean isRealtime) {
        // There are three early exits before any state changes: no vote info, no vote data, or an
        // empty voteId. Only realtime calls log them.
        IMVoteInfo voteInfo = extractVoteInfo(message);
        if (voteInfo == null) {
            if (isRealtime) {
                TLog.w(TAG, "[processSingleVoteMessage] 无法获取 IMVoteInfo，忽略消息");
            }
            return;
        }

        IMVoteInfo.VoteData voteData = voteInfo.getVoteData();
        if (voteData == null || TextUtils.isEmpty(voteData.getId())) {
            if (isRealtime) {
                TLog.w(TAG, "[processSingleVoteMessage] VoteData 或 voteId 为空，忽略消息");
            }
            return;
        }

        VoteEventType eventType = voteInfo.getEventType();
        String voteId = voteData.getId();
        String msgId = message.getMsgId();

        TLog.d(TAG, "[processSingleVoteMessage] eventType=" + eventType
                + " voteId=" + voteId + " msgId=" + msgId + " isRealtime=" + isRealtime);

        // --- 1. 缓存投票映射（根据事件类型区分处理） ---
        if (VoteEventType.VOTE_CREATE.equals(eventType)) {
            // CREATE 事件：已有映射则保留原始 msgId
            String existingMsgId = msgIdByVoteId.get(voteId);
            // CREATE never overwrites an entry: the first CREATE seen for a voteId owns both the
            // msgId and the cached message, and later CREATEs for the same vote keep them.
            if (!TextUtils.isEmpty(existingMsgId)) {
                TLog.d(TAG, "[processSingleVoteMessage] voteId=" + voteId
                        + " 已存在，保留原始 msgId=" + existingMsgId);
            } else {
                msgIdByVoteId.put(voteId, msgId);
                // ★ 缓存原始 IMMessage 对象
                originalMessages.put(voteId, message);
                TLog.d(TAG, "[processSingleVoteMessage] voteId=" + voteId
                        + " 新建映射 msgId=" + msgId + "，已缓存原始 IMMessage");
            }
        } else if (isRealtime) {
            // 实时的非 CREATE 事件：映射表中没有该投票则忽略消息
            String cachedMsgId = msgIdByVoteId.get(voteId);
            // A realtime SUBMIT or end event for a vote that has no cached msgId returns here,
            // before the snapshot, closed flag, speech and posting steps.
            if (TextUtils.isEmpty(cachedMsgId)) {
                TLog.w(TAG, "[processSingleVoteMessage] 映射表中找不到 voteId=" + voteId
                        + " eventType=" + eventType + "，忽略消息");
                return;
            }
        } else {
            // 历史消息：用 putIfAbsent 语义（若已存在则不覆盖）
            if (msgIdByVoteId.putIfAbsent(voteId, msgId) == null) {
                // putIfAbsent 返回 null 表示原来不存在 → 缓存原始 IMMessage
                originalMessages.putIfAbsent(voteId, message);
                // This is reached only when no msgId was stored yet. In history, the first message
                // of any event type for a vote therefore becomes its cached message, for example a
                // SUBMIT listed before its CREATE.
                TLog.d(TAG, "[processSingleVoteMessage] 历史消息备选缓存 voteId=" + voteId
                        + " msgId=" + msgId);
            }
            // putIfAbsent 非 null 旧值表示已存在，无需额外操作
        }

        // --- 2. 解析并缓存 VoteCard ---
        VoteCard voteCard = VoteCard.fromIMVoteInfo(voteData);
        // Every event that carries vote data replaces the snapshot, so voteSnapshots holds the
        // VoteCard from the latest processed message for each vote. A null conversion leaves the
        // older snapshot in place.
        if (voteCard != null) {
            voteSnapshots.put(voteId, voteCard);
            long nowSec = System.currentTimeMillis() / 1000;
            // Remaining seconds are only logged; a deadline of 0 or less prints N/A.
            String remaining = voteCard.getDeadline() > 0 ? String.valueOf(voteCard.getDeadline() - nowSec) : "N/A";
            TLog.i(TAG, "[processSingleVoteMessage] voteId=" + voteId
                    + " deadline=" + voteCard.getDeadline()
                    + " createTime=" + voteCard.getCreateTime()
                    + " status=" + voteCard.getStatus()
                    + " nowSec=" + nowSec
                    + " isExpired=" + voteCard.isClosed()
                    + " remainingSec=" + remaining);
        }

        // --- 3. 根据事件类型处理 ---
        boolean isClosed = closedVoteIds.contains(voteId);
        // isClosed is read before this switch, so for a SUBMIT it tells whether the vote had
        // already ended before this message. A null eventType skips the switch but still reaches
        // the speech and post steps below.
        if (eventType != null) switch (eventType) {
            case VOTE_CREATE:
                // Only a realtime CREATE refreshes the active vote at once; for history, the
                // active vote is chosen once in finalizeHistoryLoad.
                if (isRealtime) {
                    // 新投票发起：刷新活跃投票并启动倒计时
                    if (voteCard != null) {
                        refreshActiveVote();
                        // startCountDownIfNeeded returns without a timer when the deadline is
                        // missing or already past, so no closed check is needed here.
                        startCountDownIfNeeded(voteCard);
                    }
                } else {
                    // 历史消息：投票未过期则启动倒计时
                    if (voteCard != null && !voteCard.isClosed()) {
                        startCountDownIfNeeded(voteCard);
                    }
                }
                break;
            // Both modes scan the voters lists for the current user, so the user's own earlier
            // ballots are restored into votedVoteIds and selectedOptionIds.
            case VOTE_SUBMIT:
                // 用户投票：检查是否为当前用户（历史和实时都需要）
                checkAndMarkVotedFromHistory(voteId, voteData);
                // 历史投票消息：投票未过期则启动倒计时
                if (!isRealtime && voteCard != null && !voteCard.isClosed()) {
                    // startCountDownIfNeeded cancels any timer already running for the vote, so
                    // several history messages for one vote still leave a single timer.
                    startCountDownIfNeeded(voteCard);
                }
                break;
            // Terminal events close the vote the same way in both modes: the timer is cancelled,
            // the label becomes expired and the active vote is recomputed.
            case VOTE_FINISH:
            case VOTE_CLOSE:
            case VOTE_ENDED:
                // 投票结束：标记状态并刷新活跃投票
                onVoteTerminated(voteId, isRealtime);
                break;
            default:
                TLog.w(TAG, "[processSingleVoteMessage] 未知 eventType: " + eventType);
                break;
        }

        // --- 4. 播放实时投票相关 TTS ---
        if (isRealtime) {
            // Speech uses the isClosed value captured before this message changed the state.
            playVoteTts(eventType, voteInfo, message, isClosed);
        }

        // --- 5. 手动 postValue 触发 LiveData 更新 ---
        if (isRealtime) {
            // ★ 使用 CREATE 阶段缓存的原始 IMMessage 对象
            IMMessage originalMsg = originalMessages.get(voteId);
            // The post sends the cached message object, not the incoming one, so observers receive
            // the same instance the history list holds for that vote.
            if (originalMsg != null) {
                // ThreadUtils.post defers the setValue, and the lambda captures originalMsg now,
                // so later cache changes do not alter this emission.
                ThreadUtils.post(() -> voteMessageEvents.setValue(originalMsg));
                TLog.d(TAG, "[processSingleVoteMessage] postValue 使用缓存的原始 IMMessage"
                        + " voteId=" + voteId
                        + " originalMsgId=" + originalMsg.getMsgId());
            } else {
                // 缓存中无原始消息：不 postValue
                TLog.w(TAG, "[processSingleVoteMessage] 缓存中无原始 IMMessage，丢弃消息"
                        + " voteId=" + voteId
                        + " msgId=" + msgId);
            }

            // ★ 终止事件：额外 postValue 一次当前消息（携带 wording）
            if (isVoteEndEvent(eventType)) {
                // End events emit twice: first the cached message, then this incoming message,
                // which carries the end wording.
                ThreadUtils.post(() -> voteMessageEvents.setValue(message));
                TLog.d(TAG, "[processSingleVoteMessage] 额外 postValue wording 消息"
                        + " voteId=" + voteId + " msgId=" + msgId
                        + " eventType=" + eventType);
            }
        }
    }

    // ==================== UI 交互方法（供调用方调用） ====================

    /**
     * 提交投票。
     * <p>
     * 先在本地标记状态，再发起请求：
     * <ul>
     *   <li>立即标记已投票并更新标签</li>
     *   <li>通知刷新</li>
     *   <li>发起 SDK 请求，失败时立即重试，最多共 3 次</li>
     *   <li>成功则无操作，最终失败则恢复未投票状态并提示 Toast</li>
     * </ul>
     *
     * @param voteId         投票 id
     * @param selectedOptions 选择的选项 id 列表
     * @return 是否发起了提交（未选择任何选项时返回 false）
     */
    public boolean submitVote(@NonNull String voteId, @NonNull Set<Integer> selectedOptions) {
        // An empty selection returns false without touching any state or calling the SDK.
        if (selectedOptions.isEmpty()) {
            TLog.d(TAG, "[submitVote] 未选择任何选项");
            return false;
        }
        // 标记已投票
        votedVoteIds.add(voteId);
        // State is set before the request. The vote counts as voted and a copy of the selection is
        // stored, so later edits to the caller's set have no effect here.
        selectedOptionIds.put(voteId, new HashSet<>(selectedOptions));
        // ★ 按钮标签：没有倒计时时写入 null；
        //    有倒计时时将 "投票(mm:ss)" 改为 "已投票(mm:ss)"，之后由 updateCountdownLabel 刷新。
        if (!countDownTimers.containsKey(voteId)) {
            // With no running timer, the label entry is set to null (the key is kept) and a fresh
            // map copy is posted. With a timer, markLabelSelected rewrites the open label to the
            // voted form, and later ticks keep it because updateCountdownLabel checks
            // votedVoteIds.
            voteLabelCache.put(voteId, null);
            voteLabels.postValue(new HashMap<>(voteLabelCache));
        } else {
            markLabelSelected(voteId);
        }
        // ★ 通知刷新：确保 UI 立刻更新
        notifyVoteChanged();
        TLog.d(TAG, "[submitVote] voteId=" + voteId + " selectedOptions=" + selectedOptions);

        // 发起 SDK 请求（带重试机制，最多 3 次）
        requestSubmitVote(voteId, selectedOptions, 1);
        // Returns true once the first attempt is issued; the outcome arrives later through the SDK
        // callback and, on final failure, through revertVoteState and toastMessages.
        return true;
    }

    /**
     * 切换选项选中状态。
     * <p>
     * 单选模式：先清空当前已选再设置当前选中；
     * 多选模式：若已选中则取消，若未选中则设置。
     * </p>
     *
     * @param voteId      投票 id
     * @param optionId    选项 id
     * @param isMultiChoice 多选模式
     * @param maxChoice   最大选择数（0 表示无限制）
     */
    public void toggleOption(@NonNull String voteId, int optionId, boolean isMultiChoice, int maxChoice) {
        // Selection is frozen once the vote counts as voted, including while a submit is still in
        // flight.
        if (votedVoteIds.contains(voteId)) {
            return;
        }

        Set<Integer> selected = selectedOptionIds.get(voteId);
        // The set is created on first use and stored, so later toggles edit the same instance that
        // getSelectedOptions exposes read-only.
        if (selected == null) {
            selected = new HashSet<>();
            selectedOptionIds.put(voteId, selected);
        }

        if (isMultiChoice) {
            // 多选模式：若已选中则取消，若未选中则设置
            if (selected.contains(optionId)) {
                selected.remove(optionId);
            } else {
                // Example with maxChoice 2 and {1, 2} selected: toggling 3 is refused and the set
                // stays as it is, while toggling 1 removes it. A maxChoice of 0 or below means no
                // cap, and deselecting is never capped.
                if (maxChoice > 0 && selected.size() >= maxChoice) {
                    TLog.d(TAG, "[toggleOption] 已达最大选择数: " + maxChoice);
                    return;
                }
                selected.add(optionId);
            }
        } else {
            // 单选模式：先清空当前已选再设置当前选中
            selected.clear();
            // Single choice replaces any earlier pick, so tapping the same option again keeps it
            // selected.
            selected.add(optionId);
        }
        TLog.d(TAG, "[toggleOption] voteId=" + voteId + " optionId=" + optionId + " selected=" + selected);
    }

    /**
     * 从 voteId 查找对应的 msgId（线程安全）。
     *
     * @param voteId 投票 id
     * @return 对应的 msgId，未找到返回 null
     */
    public @Nullable String getMsgIdByVoteId(@NonNull String voteId) {
        return msgIdByVoteId.get(voteId);
    }

    /**
     * 查找最新的投票（createTime 最大者）。
     *
     * @return 最新的 VoteCard，无投票时返回 null
     */
    public @Nullable VoteCard findLatestVote() {
        // Picks the largest createTime and includes closed votes. On a tie the first vote met
        // wins, and ConcurrentHashMap iteration order is unspecified, so tied votes may resolve
        // either way.
        VoteCard latest = null;
        for (VoteCard vote : voteSnapshots.values()) {
            if (latest == null || vote.getCreateTime() > latest.getCreateTime()) {
                latest = vote;
            }
        }
        return latest;
    }

    /**
     * 获取活跃投票 LiveData。
     */
    @NonNull
    public LiveData<VoteCard> getActiveVoteData() {
        return activeVoteData;
    }

    /**
     * 获取投票标签 LiveData。
     */
    @NonNull
    public LiveData<Map<String, String>> getVoteLabels() {
        return voteLabels;
    }

    /**
     * 获取 Toast 消息 LiveData。
     * <p>投票提交最终失败（共 3 次尝试后）时，通知 UI 层弹 Toast 提示用户。</p>
     * <p>使用 UnPeekLiveData 防止重复消费和粘性重放。</p>
     */
    @NonNull
    public LiveData<String> getToastMessages() {
        return toastMessages;
    }

    /**
     * 获取数据刷新信号 LiveData。
     * <p>每次调用 {@link #notifyVoteChanged()} 时递增并 postValue。</p>
     */
    @NonNull
    public LiveData<Integer> getRefreshSignal() {
        return refreshSignal;
    }

    // ==================== VoteStateProvider 接口实现（只读） ====================

    @Override
    public @Nullable VoteCard getVoteCard(@NonNull String voteId) {
        // Returns the latest parsed snapshot, or null if no message for that vote produced one.
        return voteSnapshots.get(voteId);
    }

    @Override
    public boolean hasVoted(@NonNull String voteId) {
        // Also true during an unconfirmed submit, because submitVote marks the vote before the SDK
        // replies.
        return votedVoteIds.contains(voteId);
    }

    @Override
    public boolean isExpired(@NonNull String voteId) {
        // Expired means the vote is in closedVoteIds, which is filled by end events,
        // finalizeHistoryLoad or a finished countdown; VoteCard.isClosed alone is not consulted.
        return closedVoteIds.contains(voteId);
    }

    @Override
    public @NonNull Set<Integer> getSelectedOptions(@NonNull String voteId) {
        Set<Integer> s = selectedOptionIds.get(voteId);
        // Unmodifiable view over the live set, so it reflects later toggles; an unknown vote gives
        // an empty set.
        return s != null ? Collections.unmodifiableSet(s) : Collections.emptySet();
    }

    @Override
    public @Nullable Map<String, String> getVoteResults() {
        // Returns the label map (voteId to label text), not vote tallies. It is the last value
        // set, so a postValue that has not yet been delivered is not visible.
        return voteLabels.getValue();
    }

    // ==================== 内部方法 ====================

    /**
     * 根据事件类型播放 TTS。
     * <p>
     * 仅在实时消息时播放。
     * </p>
     */
    public final void playVoteTts(@Nullable VoteEventType eventType, @NonNull IMVoteInfo voteInfo,
                             @NonNull IMMessage message, boolean isClosed) {
        TLog.d(TAG, "[playVoteTts] eventType=" + eventType + " voteInfo=" + voteInfo + " message=" + message);
        if (eventType == null) {
            return;
        }

        // ttsText stays null unless a case fills it, and only non-empty text is spoken.
        String ttsText = null;
        switch (eventType) {
            case VOTE_CREATE:
                // 从 voteInfo.getVoteData() 中获取发起人名称
                String creatorName = "";
                if (voteInfo.getVoteData() != null) {
                    creatorName = voteInfo.getVoteData().getCreatorName();
                }
                // A null or empty creator name falls back to the generic announcement.
                if (TextUtils.isEmpty(creatorName)) {
                    ttsText = "有人发起了投票哦";
                } else {
                    ttsText = creatorName + "发起了投票哦";
                }
                break;
            case VOTE_SUBMIT:
                // No acknowledgement is spoken for a vote that was already closed before this
                // message.
                if (isClosed) {
                    return;
                }
                String currentUserId = getCurrentUserId();
                String fromUid = message.getSender();
                // 仅当投票用户为当前用户且消息来自行程助手时播报
                String voterId = "";
                // A null anywhere along this chain throws, and the exception is swallowed, which
                // leaves voterId empty and so produces no speech.
                try {
                    voterId = message.getMsgModifiedContent().getVoteInfo().getUserOption().getUserId();
                } catch (Exception ignored) {
                }
                // Speaks only when the voter is the signed-in user and the sender equals the fixed
                // id literal; a null currentUserId never matches a non-empty voterId.
                if (!TextUtils.isEmpty(voterId) && voterId.equals(currentUserId)
                        && TextUtils.equals(fromUid, "@RBT#group_trip_agent")) {
                    ttsText = "好的";
                }
                break;
            case VOTE_FINISH:
                // 播报 wording，为空则不播报
                ttsText = voteInfo.getWording();
                if (TextUtils.isEmpty(ttsText)) {
                    ttsText = null;
                }
                break;
            default:
               break;
        }

        if (!TextUtils.isEmpty(ttsText)) {
            TLog.d(TAG, "[playVoteTts] eventType=" + eventType + " ttsText=" + ttsText);
            VoiceInteractionManager.getInstance().playTts(ttsText, null);
        }
    }

    /**
     * 投票终态处理：标记投票已结束，刷新活跃投票。
     *
     * @param voteId      投票 id
     * @param isRealtime  是否实时
     */
    public final void onVoteTerminated(@NonNull String voteId, boolean isRealtime) {
        // isRealtime is only logged; both modes close the vote the same way.
        markVoteClosed(voteId);
        TLog.d(TAG, "[handleVoteTerminated] voteId=" + voteId + " isRealtime=" + isRealtime);
    }

    /**
     * 标记投票已提交并设标签。
     *
     * @param voteId        投票 id
     * @param selectedIds   选择的选项 id 列表（可为 null）
     */
    public final void markAsVoted(@NonNull String voteId, @Nullable List<Integer> selectedIds) {
        // Unlike submitVote, a null or empty id list keeps any earlier selection instead of
        // replacing it.
        votedVoteIds.add(voteId);
        if (selectedIds != null && !selectedIds.isEmpty()) {
            //选中的票选情况
            selectedOptionIds.put(voteId, new HashSet<>(selectedIds));
        }
        // ★ 投票已提交：
        //   - 有倒计时（未结束）：将 "投票(mm:ss)" 改为 "已投票(mm:ss)"
        //   - 无倒计时：写 null 确保 observer 看到明确 null
        if (!countDownTimers.containsKey(voteId)) {
            // Same label rule as submitVote: with no countdown the entry becomes null; with a
            // countdown the open label turns into the voted form.
            voteLabelCache.put(voteId, null);
            voteLabels.postValue(new HashMap<>(voteLabelCache));
        } else {
            // 检查是否是 "投票(xxx)" 按钮标签，若是，重置为 "已投票(xxx)"
            markLabelSelected(voteId);
        }
        // ★ 通知刷新：让 UI 立刻更新投票状态
        notifyVoteChanged();
        TLog.d(TAG, "[markAsVoted] voteId=" + voteId + " optionIds=" + selectedIds);
    }

    /**
     * 递增刷新计数并通过 refreshSignal 通知 UI。
     */
    public final void notifyVoteChanged() {
        // Each call posts a larger number so observers always see a changed value; several posts
        // made before delivery collapse into the last one, as postValue does.
        int count = ++refreshCount;
        refreshSignal.postValue(count);
    }

    /**
     * 检查并标记历史消息中的当前用户投票状态。
     *
     * @param voteId       投票 id
     * @param voteData     投票数据
     */
    public final void checkAndMarkVotedFromHistory(@NonNull String voteId, @NonNull IMVoteInfo.VoteData voteData) {
        // Returns early once the vote is marked voted, so the first matching SUBMIT wins and later
        // ones do not change the stored options.
        if (votedVoteIds.contains(voteId)) {
            return;
        }
        String currentUserId = getCurrentUserId();
        // With no signed-in user (getCurrentUserId returns null), nothing is marked.
        if (TextUtils.isEmpty(currentUserId)) {
            return;
        }
        if (voteData.getOptions() == null) {
            return;
        }

        List<Integer> matchedOptionIds = new ArrayList<>();
        for (IMVoteInfo.VoteOptionItem option : voteData.getOptions()) {
            // The current user is matched by string equality against each option's voters, and
            // every option listing the user is collected. Example: options 1 and 3 both list the
            // user, giving markAsVoted(voteId, [1, 3]).
            if (option.getVoters() != null && option.getVoters().contains(currentUserId)) {
                matchedOptionIds.add(option.getOptionId());
            }
        }

        if (!matchedOptionIds.isEmpty()) {
            markAsVoted(voteId, matchedOptionIds);
            TLog.d(TAG, "[checkAndMarkVotedFromHistory] 当前用户已投票 voteId="
                    + voteId + " optionIds=" + matchedOptionIds);
        }
    }

    /**
     * 从 IMMessage 提取 IMVoteInfo，失败时返回 null。
     */
    @Nullable
    public final IMVoteInfo extractVoteInfo(@NonNull IMMessage message) {
        // Any exception from the getters is logged and treated as no vote info, so callers only
        // handle null.
        try {
            if (message.getMsgModifiedContent() == null) {
                return null;
            }
            return message.getMsgModifiedContent().getVoteInfo();
        } catch (Exception e) {
            TLog.e(TAG, "[extractVoteInfo] 提取 VoteInfo 失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 判断消息是否为组队投票消息（templateId 为 carmap_team_vote）。
     */
    public static boolean isTeamVoteMessage(@Nullable IMMessage message) {
        if (message == null) {
            return false;
        }
        try {
            // True only when the template id equals the fixed literal; null content or any
            // exception gives false.
            return message.getMsgModifiedContent() != null
                    && "carmap_team_vote".equals(message.getMsgModifiedContent().getTemplateId());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查消息是否包含匹配指定 voteId 的 VoteInfo。
     */
    public final boolean matchesVoteId(@NonNull IMMessage message, @NonNull String voteId) {
        IMVoteInfo vi = extractVoteInfo(message);
        // A message without vote info or vote data never matches.
        return vi != null && vi.getVoteData() != null && voteId.equals(vi.getVoteData().getId());
    }

    /**
     * 判断是否为投票终止事件（VOTE_FINISH / VOTE_CLOSE / VOTE_ENDED）。
     * <p>去重时终止事件不参与去重，需要全部保留。</p>
     */
    public static boolean isVoteEndEvent(@Nullable VoteEventType eventType) {
        // A null event type is not an end event.
        return eventType == VoteEventType.VOTE_FINISH
                || eventType == VoteEventType.VOTE_CLOSE
                || eventType == VoteEventType.VOTE_ENDED;
    }

    /**
     * 在消息列表中查找与 voteId 匹配的消息索引。
     * <p>优先使用候选索引，候选不匹配则线性搜索。</p>
     *
     * @return 匹配的索引，未找到返回 -1
     */
    public final int findMessageIndex(@NonNull List<IMMessage> messages, int candidateIndex, @NonNull String voteId) {
        // A negative or out-of-range candidate goes straight to the scan. Example: candidate 4 in
        // a 3-item list scans indices 0 to 2 and returns the first match, or -1.
        if (candidateIndex >= 0 && candidateIndex < messages.size()) {
            if (matchesVoteId(messages.get(candidateIndex), voteId)) {
                return candidateIndex;
            }
        }
        for (int i = 0; i < messages.size(); i++) {
            if (matchesVoteId(messages.get(i), voteId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 从缓存的 VoteCard 快照中找到最新的活跃（未关闭）投票，
     * 更新 activeVoteData（无则为 null）并通知 listener。
     */
    public final void refreshActiveVote() {
        // Only the newest vote is considered: if it has ended, activeVoteData becomes null even
        // when an older vote is still open.
        VoteCard latest = findLatestVote();
        // 已关闭或已过期的最新投票不作为活跃投票，activeVoteData 会被清空为 null
        String voteId = null;
        // A vote is active only if neither closedVoteIds nor its own isClosed marks it as ended.
        if (latest != null && !closedVoteIds.contains(latest.getId()) && !latest.isClosed()) {
            activeVoteData.postValue(latest);
            voteId = latest.getId();
        } else {
            activeVoteData.postValue(null);
        }
        if (listener != null) {
            // The listener is called on every refresh, even when the active vote has not changed.
            listener.onActiveVoteChanged(voteId);
        }
    }

    /**
     * 启动倒计时定时器。
     * <p>
     * deadline 是 Unix 秒级时间戳（如 1782565100），
     * remainingMs = (deadline - nowSec) * 1000。
     * </p>
     */
    public final void startCountDownIfNeeded(@NonNull VoteCard vote) {
        // Example: deadline 1000 and now 940 seconds give remainingMs 60000, a one-minute timer. A
        // deadline of 0 or less, or one at or before now, starts nothing and leaves any existing
        // timer and label untouched.
        long deadline = vote.getDeadline();
        long nowSec = System.currentTimeMillis() / 1000;
        long nowMs = System.currentTimeMillis();
        TLog.i(TAG, "[startCountDownIfNeeded] voteId=" + vote.getId()
                + " deadlineSec=" + deadline
                + " nowSec=" + nowSec
                + " nowMs=" + nowMs
                + " deadline-nowSec=" + (deadline - nowSec)
                + " deadline-nowMs=" + (deadline - nowMs / 1000)
                + " deadlineDigits=" + String.valueOf(deadline).length());
        if (deadline <= 0) {
            TLog.i(TAG, "[startCountDownIfNeeded] deadline<=0, 不启动倒计时");
            return;
        }
        // deadline 是秒级时间戳，remainingMs = (deadline - currentSec) * 1000
        long remainingMs = (deadline - System.currentTimeMillis() / 1000) * 1000;
        TLog.i(TAG, "[startCountDownIfNeeded] remainingMs=" + remainingMs
                + " remainingSec=" + (remainingMs / 1000));
        // The current second is truncated before the subtraction, so remainingMs is always a whole
        // number of seconds times 1000.
        if (remainingMs <= 0) {
            TLog.i(TAG, "[startCountDownIfNeeded] remainingMs<=0, 投票已过期，不启动倒计时");
            return;
        }
        final String voteId = vote.getId();
        // Any running timer for this vote is cancelled first, so at most one timer per voteId
        // ticks and writes its label.
        cancelCountDown(voteId);
        // 立即显示标签（无需等待 1 秒间隔）
        updateCountdownLabel(voteId, remainingMs);
        // Ticks every 1000 ms; the immediate label call above covers the gap before the first
        // tick.
        CountDownTimer timer = new CountDownTimer(remainingMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownLabel(voteId, millisUntilFinished);
            }
            @Override
            public void onFinish() {
                // 倒计时结束：标记 closed + 移除定时器 + 刷新活跃投票
                closedVoteIds.add(voteId);
                // On finish the vote is closed and labelled expired even if the user voted, and
                // its timer entry is removed so submitVote and markAsVoted see no running
                // countdown.
                voteLabelCache.put(voteId, "expired");
                voteLabels.postValue(new HashMap<>(voteLabelCache));
                countDownTimers.remove(voteId);
                // Unlike markVoteClosed, this path posts labels and the active vote but does not
                // call notifyVoteChanged.
                refreshActiveVote();
            }
        };
        countDownTimers.put(voteId, timer);
        timer.start();
    }

    /**
     * 更新倒计时标签 “投票(mm:ss)”（包括 “已投票(mm:ss)”）并 postValue 到 LiveData。
     */
    public final void updateCountdownLabel(@NonNull String voteId, long remainingMs) {
        // Seconds are truncated: remainingMs 125400 gives 125 s, which is 2 min 5 s and formats as
        // 02:05. Minutes are not capped at 59, so 3725000 ms gives 62:05.
        long totalSec = remainingMs / 1000;
        long minutes = totalSec / 60;
        long seconds = totalSec % 60;
        String timeStr = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        // The voted prefix is picked whenever the vote is in votedVoteIds at tick time, so a
        // reverted submit switches back to the open prefix on the next write.
        String label = votedVoteIds.contains(voteId)
                ? String.format(Locale.getDefault(), "\u5DF2\u6295\u7968(%s)", timeStr)
                : String.format(Locale.getDefault(), "\u6295\u7968(%s)", timeStr);
        // 写入标签缓存
        voteLabelCache.put(voteId, label);
        // 复制为新 Map，确保 LiveData 观察者能检测到引用变更并触发更新
        voteLabels.postValue(new HashMap<>(voteLabelCache));
    }

    /**
     * 取消所有倒计时定时器。
     */
    public final void cancelAllCountDowns() {
        // Only the timers are stopped; labels already in voteLabelCache keep their last text.
        for (CountDownTimer timer : countDownTimers.values()) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    /**
     * 取消指定的倒计时定时器。
     * <p>如果能找到倒计时定时器，那么会自动停止倒计时。</p>
     */
    public final void cancelCountDown(@NonNull String voteId) {
        // Removing before cancelling means the map never holds a cancelled timer for this vote.
        CountDownTimer old = countDownTimers.remove(voteId);
        if (old != null) {
            old.cancel();
        }
    }

    /**
     * 标记投票已结束（关闭），并刷新活跃投票。
     * @param voteId 投票id
     */
    public final void markVoteClosed(@NonNull String voteId) {
        // The closed flag is set first and the timer cancelled next, so the expired label written
        // below is not overwritten by a later tick; refreshActiveVote then sees the vote as
        // closed.
        closedVoteIds.add(voteId);
        cancelCountDown(voteId);
        // ★ 投票结束：将按钮标签直接更新为 "expired" 并 postValue
        voteLabelCache.put(voteId, "expired");
        voteLabels.postValue(new HashMap<>(voteLabelCache));
        refreshActiveVote();
        TLog.d(TAG, "[markVoteClosed] voteId=" + voteId);
    }

    /**
     * 将投票按钮标签变更为已选中。
     * <p>将 "投票(mm:ss)" -> "已投票(mm:ss)"。</p>
     */
    public final void markLabelSelected(@NonNull String voteId) {
        String label = voteLabelCache.get(voteId);
        // Only an open countdown label is rewritten; null, expired or any other label is left
        // unchanged. The prefix is two escaped characters plus the parenthesis, so substring(3,
        // length - 1) keeps just the mm:ss text, for example 04:59, which is then wrapped in the
        // voted prefix.
        if (label != null && label.startsWith("\u6295\u7968(")) {
            String time = label.substring(3, label.length() - 1);
            label = String.format(Locale.getDefault(), "\u5DF2\u6295\u7968(%s)", time);
            voteLabelCache.put(voteId, label);
            voteLabels.postValue(new HashMap<>(voteLabelCache));
        }
    }

    /**
     * 提交投票到 SDK 的核心方法（带重试机制）。
     * <p>
     * 重试策略：最多 3 次尝试（含首次），每次失败后立即重试。
     * 重试全部失败后，恢复为原始未投票状态，并通知 UI 层弹 Toast 提示用户。
     * </p>
     * <p>
     * 前提：即时状态标记（votedVoteIds、voteLabels、notifyVoteChanged）已在
     * {@link #submitVote} 中完成。本方法仅负责向 SDK 发起请求
     * 并根据结果决定成功（保持现状）或失败（恢复未投票状态 + Toast 提示）。
     * </p>
     *
     * @param voteId    投票 id
     * @param optionIds 选择的选项 id 列表
     * @param attempt   当前尝试次数（从 1 开始，1=首次，2-3=重试）
     */
    public final void requestSubmitVote(@NonNull String voteId, @NonNull Set<Integer> optionIds, int attempt) {
        ITeamVoteService voteService = TSDM.getInstance().getService(ITeamVoteService.class);

        TeamVoteSubmitReq req = new TeamVoteSubmitReq();
        req.voteId = voteId;
        // Options are copied into a list in the set's iteration order, which a HashSet does not
        // fix.
        req.optionIds = new ArrayList<>(optionIds);
        String userId = getCurrentUserId();
        // A missing user id is sent as an empty string; getCurrentUserName already never returns
        // null.
        req.userId = userId != null ? userId : "";
        req.userName = getCurrentUserName();

        TLog.d(TAG, "[requestSubmitVote] voteId=" + voteId + " attempt=" + attempt + "/3");

        voteService.submitVote(req, new TeamVoteSubmitCallback() {
            @Override
            public void onTeamVoteSubmitResult(ReturnMessage returnMessage, TeamVoteSubmitRsp teamVoteSubmitRsp) {
                // errorCode 0 counts as success. A null returnMessage or any other code is a
                // failure, logged as -1 and unknown when returnMessage is null.
                if (returnMessage != null && returnMessage.errorCode == 0) {
                    // ★ 提交成功：保持当前已投票状态不变，不做任何额外操作
                    TLog.i(TAG, "[requestSubmitVote] 提交投票成功 voteId=" + voteId);
                } else {
                    int errorCode = returnMessage != null ? returnMessage.errorCode : -1;
                    String errorMsg = returnMessage != null ? returnMessage.message : "unknown";
                    TLog.w(TAG, "[requestSubmitVote] 提交投票失败 voteId=" + voteId
                            + " errorCode=" + errorCode + " errorMsg=" + errorMsg
                            + " attempt=" + attempt + "/3");

                    // ★ 提交失败：尝试重试（最多 3 次）
                    if (attempt < 3) {
                        // Retries are immediate and chained from inside the callback: attempt 1
                        // fails, then 2, then 3, and only the third failure reverts. Local state
                        // stays voted throughout the retries.
                        requestSubmitVote(voteId, optionIds, attempt + 1);
                    } else {
                        // 重试全部失败：恢复为原始未投票状态 + Toast 提示
                        TLog.e(TAG, "[requestSubmitVote] 重试次数用尽，恢复未投票状态 voteId=" + voteId);
                        // State is reverted before the toast is posted.
                        revertVoteState(voteId);
                        toastMessages.postValue("提交失败，请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * 恢复投票状态为初始未投票（最终提交失败后调用）。
     * <p>从 votedVoteIds 中移除，投票未关闭时重新启动倒计时，通知 UI 刷新。</p>
     */
    public final void revertVoteState(@NonNull String voteId) {
        // votedVoteIds is cleared before the countdown restarts, so the label written by
        // startCountDownIfNeeded uses the open prefix. selectedOptionIds is kept, so the earlier
        // picks stay shown for another try.
        votedVoteIds.remove(voteId);
        // 恢复按钮标签为可投票状态（投票(mm:ss)）
        if (!closedVoteIds.contains(voteId)) {
            // A vote closed in the meantime, by an end event or a finished timer, gets no new
            // timer and keeps its expired label.
            VoteCard vote = voteSnapshots.get(voteId);
            if (vote != null && !vote.isClosed()) {
                startCountDownIfNeeded(vote);
            }
        }
        // The refresh signal makes the UI re-read hasVoted, which is now false.
        notifyVoteChanged();
        TLog.d(TAG, "[revertVoteState] 已恢复未投票状态 voteId=" + voteId);
    }

    /**
     * 获取当前用户 ID。
     *
     * @return 当前用户 ID，未登录返回 null
     */
    public final @Nullable String getCurrentUserId() {
        // Reads and parses the stored login JSON with Gson on every call; an empty string, a
        // userId of 0 or below, or any exception gives null.
        try {
            String userLoginInfoStr = ServiceManager.getInstance().getUserCenterService()
                    .getUserInfoRepository().getUserLoginInfo();
            if (TextUtils.isEmpty(userLoginInfoStr)) {
                return null;
            }
            com.tencent.navicommon.base.account.UserAccountInfo userAccountInfo =
                    GsonUtils.fromJson(userLoginInfoStr, com.tencent.navicommon.base.account.UserAccountInfo.class);
            if (userAccountInfo != null && userAccountInfo.userId > 0) {
                return String.valueOf(userAccountInfo.userId);
            }
        } catch (Exception e) {
            TLog.e(TAG, "[getCurrentUserId] 获取当前用户 ID 失败: " + e.getMessage());
        }
        return null;
    }

    /**
     * 获取当前用户名称。
     *
     * @return 当前用户名称，未登录或获取失败返回空字符串
     */
    public final @NonNull String getCurrentUserName() {
        // Same lookup as getCurrentUserId; an empty string, an empty name or any exception gives
        // an empty string instead of null.
        try {
            String userLoginInfoStr = ServiceManager.getInstance().getUserCenterService()
                    .getUserInfoRepository().getUserLoginInfo();
            if (TextUtils.isEmpty(userLoginInfoStr)) {
                return "";
            }
            com.tencent.navicommon.base.account.UserAccountInfo userAccountInfo =
                    GsonUtils.fromJson(userLoginInfoStr, com.tencent.navicommon.base.account.UserAccountInfo.class);
            if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.userName)) {
                return userAccountInfo.userName;
            }
        } catch (Exception e) {
            TLog.e(TAG, "[getCurrentUserName] 获取当前用户名失败: " + e.getMessage());
        }
        return "";
    }

    // ==================== 内部接口 ====================

    /**
     * 活跃投票变更监听器。
     * <p>
     * 在 VoteMessageDelegate 刷新活跃投票时回调。
     * </p>
     */
    public interface ActiveVoteListener {
        /**
         * 活跃投票发生变化时回调。
         *
         * @param activeVoteId 新的活跃投票 ID，无活跃投票时为 null
         */
        void onActiveVoteChanged(@Nullable String activeVoteId);
    }
}
