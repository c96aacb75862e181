/*
 * Renders a vote card inside a chat reply from an IM message. bindData first tries the structured
 * vote info, then the "vote_data" JSON object in the message content, and otherwise clears the
 * card; an ended vote switches to a text-only wording mode. bindVoteData fills the title, inflates
 * one row per option and sets up the submit button. The fields currentVote, voted, wordingMode and
 * selectedOptions are shared state: option clicks change selectedOptions through selectOption and
 * repaint rows through their stored option-ID tags, while restoreState and applyResults later
 * overwrite the button with external status. Clicks and submits go to the CardActionListener as
 * "vote_option_click" and "vote_submit".
 */
package app.aicard;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMVoteInfo;
import com.tencent.tsdm.usercenter.im.VoteEventType;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiReplyVoteCardViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.bumptech.glide.Glide;
import vote.VoteCard;
import vote.VoteOption;

/**
 * 投票卡片视图。
 * <p>
 * 渲染投票标题、选项列表和提交按钮，并通过 {@link CardActionListener} 回调用户的选项点击和提交操作；
 * 已有状态可通过 {@link VoteStateProvider} 恢复。
 */
public class VoteCardView implements ChatCard {

    private static final String TAG = "VoteCardView";

    // ==================== ViewBinding ====================

    @NonNull public final AiReplyVoteCardViewBinding binding;

    // ==================== 状态 ====================

    @Nullable public VoteCard currentVote;

    /**
     * Receives option-click and submit events. While null, selectOption still updates the
     * selection but reports nothing, and submitVote does nothing at all.
     */
    @Nullable public CardActionListener actionListener;

    /**
     * Maps a voter ID to an avatar URL. While null, resolveVoterNames returns an empty list, so
     * every option row hides its avatar strip and allows two lines of text.
     */
    @Nullable public StringConverter avatarLoader;

    /**
     * Option IDs the user has currently chosen. setSelectedOptions replaces it with a copy, and it
     * is cleared on every rebind, reset or switch to wording mode.
     */
    public Set<Integer> selectedOptions = new HashSet<>();

    /**
     * True once the user has voted. It blocks selectOption, and with it set, incoming result text
     * also locks the submit button.
     */
    public boolean voted;

    /**
     * True while the card only shows ended-vote wording; restoreState returns immediately in this
     * mode.
     */
    public boolean wordingMode;

    // ==================== 构造 ====================

    public VoteCardView(@NonNull AiReplyVoteCardViewBinding binding) {
        this.binding = binding;
    }

    /**
     * 创建并返回绑定了视图的 VoteCardView 实例。
     *
     * @param parent 父布局
     * @return VoteCardView 实例
     */
    @NonNull
    public static VoteCardView create(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToParent false, so the caller decides when and where the root view
        // is added.
        AiReplyVoteCardViewBinding binding = AiReplyVoteCardViewBinding.inflate(inflater, parent, false);
        return new VoteCardView(binding);
    }

    // ========================== 公共 API ==========================

    /**
     * 设置头像加载回调。
     * 实现方可传入某种头像解析逻辑转换 uid 至实际的 url。
     */
    public void setAvatarLoader(@Nullable StringConverter loader) {
        avatarLoader = loader;
    }

    /** 设置外部事件回调 */
    @Override
    public void setOnCardActionListener(@NonNull CardActionListener listener) {
        actionListener = listener;
    }

    public void setSelectedOptions(@NonNull Set<Integer> optionIds) {
        // Copies the IDs so later changes to the caller's set do not alter the selection. The
        // refresh only updates the selected state of existing rows; it reports no event and does
        // not apply the max-choice limit.
        selectedOptions = new HashSet<>(optionIds);
        refreshOptionStates();
    }

    // ==================== BinderProvider 接口 ====================

    /**
     * 将 IM 消息绑定到投票卡片视图。
     * <ul>
     *   <li>投票已结束 → 显示推送文案</li>
     *   <li>投票进行中 → 解析 VoteCard 并渲染选项</li>
     * </ul>
     *
     * @param message IM 消息实体
     */
    @Override
    public void bindData(@NonNull IMMessage message) {
        // 1. 优先从 IMVoteInfo 读取结构化投票数据
        try {
            // Any exception on this path is only logged. A missing info object, missing vote data
            // or a null card falls through to the JSON path below instead of ending the bind.
            if (message.getMsgModifiedContent() != null) {
                IMVoteInfo voteInfo = message.getMsgModifiedContent().getVoteInfo();
                if (voteInfo != null) {
                    // 若投票已结束，展示推送文案
                    if (isVoteEnded(voteInfo.getEventType())) {
                        // An ended event type wins over any vote data the info may also carry.
                        showWordingMode(voteInfo);
                        return;
                    }

                    // 非结束态 → 解析 VoteCard 投票数据
                    if (voteInfo.getVoteData() != null) {
                        VoteCard card = VoteCard.fromIMVoteInfo(voteInfo.getVoteData());
                        if (card != null) {
                            bindVote(card);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            TLog.d(TAG, "[bindData] 从 IMVoteInfo 解析投票数据失败: " + e.getMessage());
        }

        // 2. 从 message.getContent() 的 JSON 字符串解析
        try {
            String content = message.getContent();
            if (!TextUtils.isEmpty(content)) {
                // The content must parse as a JSON object; optJSONObject yields null when
                // "vote_data" is absent, and the card returned by fromJson is null-checked before
                // binding.
                JSONObject root = new JSONObject(content);
                JSONObject voteCardData = root.optJSONObject("vote_data");
                VoteCard card = VoteCard.fromJson(voteCardData);
                if (card != null) {
                    bindVote(card);
                    return;
                }
            }
        } catch (Exception e) {
            TLog.d(TAG, "[bindData] 从 content 解析投票数据失败: " + e.getMessage());
        }

        TLog.d(TAG, "[bindData] 投票数据解析失败，重置卡片");
        // Reached only when both paths fail, so a reused view does not keep the previous vote's
        // title, rows or button.
        resetCard();
    }

    /**
     * 以未投票状态绑定 VoteCard 投票数据到卡片视图。
     *
     * @param voteCard 投票卡片领域对象
     */
    public final void bindVote(@NonNull VoteCard voteCard) {
        // Always binds as not voted; a caller that knows the user already voted uses bindVoteData
        // with true.
        bindVoteData(voteCard, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return binding.getRoot();
    }

    /**
     * 绑定 VoteCard 投票数据到卡片视图，完整渲染选项列表、标题和投票按钮。
     *
     * @param voteCard 投票卡片领域对象
     * @param hasVoted 当前用户是否已投票
     */
    public void bindVoteData(@NonNull VoteCard voteCard, boolean hasVoted) {
        // State is reset first so that a previous selection or wording mode never carries over to
        // the new card.
        wordingMode = false;
        currentVote = voteCard;
        voted = hasVoted;
        selectedOptions.clear();

        // 确保投票视图可见
        binding.optionsLayout.setVisibility(View.VISIBLE);
        // Both areas must be made visible again because showWordingMode hides them with GONE.
        binding.submitButton.setVisibility(View.VISIBLE);

        // 标题
        Context ctx = binding.getRoot().getContext();
        // The title comes from the vote_title_format string resource, filled with the prefix and
        // the title as its two arguments.
        String titleWithEmoji = ctx.getString(R.string.vote_title_format,
                voteCard.getTitlePrefix(), voteCard.getTitle());
        binding.titleView.setText(titleWithEmoji);

        // 选项列表
        renderOptions(voteCard);

        // 投票按钮状态
        if (hasVoted) {
            // Disabling the rows relies on renderOptions having just created them, so this step
            // must stay after rendering.
            showVotedState(true);
        } else {
            bindSubmitButton(voteCard);
        }

        TLog.d(TAG, "[bindVoteData] voteId=" + voteCard.getId()
                + " title=" + voteCard.getTitle()
                + " optionCount=" + voteCard.getOptions().size()
                + " hasVoted=" + hasVoted);
    }

    /** 当前展示的投票卡片 */
    @Nullable
    public VoteCard getCurrentVote() {
        return currentVote;
    }

    /** 根据以投票 ID 为键的结果映射更新提交按钮 */
    public void applyResults(@Nullable Map<String, String> voteResults) {
        // Does nothing without results or a bound vote. Example: results {"v1": "3 votes"} with
        // current vote ID "v1" set the button text to "3 votes". The value "expired" shows the
        // expired state instead, and a missing key leaves the button unchanged.
        if (voteResults == null || currentVote == null) {
            return;
        }

        String voteId = currentVote.getId();
        String statusText = voteResults.get(voteId);
        if ("expired".equals(statusText)) {
            showExpired();
        } else if (statusText != null) {
            setSubmitText(statusText);
            // Once voted, the button stays disabled and has no listener, so the status text
            // replaces the label without reopening submission.
            if (voted) {
                binding.submitButton.setEnabled(false);
                binding.submitButton.setAlpha(1f);
                binding.submitButton.setOnClickListener(null);
            }
        }
    }

    /**
     * 恢复视图时同步状态。
     * 通过 VoteStateProvider 读取所需的是否已投票、已选项和结果映射。
     */
    public void restoreState(@NonNull VoteStateProvider provider) {
        // Skips wording mode and unbound cards because the vote ID is read from currentVote.
        if (wordingMode || currentVote == null) return;
        String voteId = currentVote.getId();

        // 若提供了最新的 VoteCard 数据则重新绑定
        VoteCard refreshed = provider.getVoteCard(voteId);
        // The provider's voted flag only takes effect through bindVoteData, that is, when a
        // refreshed card is returned.
        boolean refreshedVoted = provider.hasVoted(voteId);
        if (refreshed != null) {
            // Rebinding clears selectedOptions, which is why the stored selection is applied after
            // this step.
            bindVoteData(refreshed, refreshedVoted);
        }

        // An expired vote shows the expired button, restores the selection and returns before the
        // results map is read, so result text cannot replace the expired label.
        if (provider.isExpired(voteId)) {
            showExpired();
            Set<Integer> selected = provider.getSelectedOptions(voteId);
            if (!selected.isEmpty()) {
                setSelectedOptions(selected);
            }
            return;
        }

        // Only a non-empty stored selection is applied; an empty set keeps whatever the rebind or
        // earlier clicks left.
        Set<Integer> selected = provider.getSelectedOptions(voteId);
        if (!selected.isEmpty()) {
            setSelectedOptions(selected);
        }

        Map<String, String> voteResults = provider.getVoteResults();
        if (voteResults == null) {
            return;
        }
        // Same status handling as applyResults: "expired" shows the expired state, any other text
        // becomes the button label, and a missing key changes nothing.
        String statusText = voteResults.get(voteId);
        if ("expired".equals(statusText)) {
            showExpired();
        } else if (statusText != null) {
            setSubmitText(statusText);
            if (voted) {
                binding.submitButton.setEnabled(false);
                binding.submitButton.setAlpha(1f);
                binding.submitButton.setOnClickListener(null);
            }
        }
    }

    /**
     * 绑定提交按钮：根据投票状态设置文案和点击监听。
     * 仅在未投票时被调用。
     *
     * @param voteCard 投票卡片领域对象
     */
    public final void bindSubmitButton(@NonNull VoteCard voteCard) {
        // Re-enables the button in case an earlier bind disabled it; for a closed card,
        // showExpired then sets the label and alpha and removes the listener.
        binding.submitButton.setEnabled(true);

        if (voteCard.isClosed()) {
            showExpired();
        } else {
            binding.submitButton.setAlpha(1f);
            binding.submitButton.setOnClickListener(this::onSubmitClick);
            Context ctx = binding.getRoot().getContext();
            binding.submitButton.setText(ctx.getString(R.string.vote_btn_text));
        }
    }

    public static boolean isVoteEnded(@Nullable VoteEventType eventType) {
        // Only these three event types count as ended; null or any other type returns false, so
        // bindData goes on to parse the vote data.
        return eventType == VoteEventType.VOTE_FINISH
                || eventType == VoteEventType.VOTE_CLOSE
                || eventType == VoteEventType.VOTE_ENDED;
    }

    public final void showWordingMode(@NonNull IMVoteInfo voteInfo) {
        // Clearing the vote makes selectOption, submitVote and restoreState ignore the card while
        // only wording is shown.
        wordingMode = true;
        currentVote = null;
        voted = false;
        selectedOptions.clear();

        // 1. 展示推送文案（复用 titleView）
        String wording = voteInfo.getWording();
        // Null or empty wording still sets empty text, so the title never keeps an old vote's
        // title.
        if (!TextUtils.isEmpty(wording)) {
            binding.titleView.setText(wording);
        } else {
            binding.titleView.setText("");
        }
        binding.titleView.setVisibility(View.VISIBLE);

        // 2. 清空并隐藏选项区域
        binding.optionsLayout.removeAllViews();
        // GONE rather than INVISIBLE, so the hidden areas take no space; bindVoteData and
        // resetCard make them visible again.
        binding.optionsLayout.setVisibility(View.GONE);

        // 3. 隐藏提交按钮
        binding.submitButton.setVisibility(View.GONE);

        TLog.d(TAG, "[bindWordingMode] wording=" + wording);
    }

    // ==================== 标题 + 选项渲染 ====================

    /**
     * 渲染投票选项列表。
     *
     * @param voteCard 投票卡片领域对象（提供选项数据及截止状态）
     */
    public final void renderOptions(@NonNull VoteCard voteCard) {
        // Rows are rebuilt from scratch on every call, so old rows and their listeners are
        // dropped.
        binding.optionsLayout.removeAllViews();
        List<VoteOption> options = voteCard.getOptions();
        boolean isEnded = voteCard.isClosed();

        Context context = binding.getRoot().getContext();
        Resources res = context.getResources();
        // Sizes and the active color are read once, outside the loop, and reused for every row.
        int avatarSize = res.getDimensionPixelSize(R.dimen.dimen_vote_avatar_size);
        int avatarOverlap = res.getDimensionPixelSize(R.dimen.dimen_vote_avatar_overlap);
        int avatarBorder = res.getDimensionPixelSize(R.dimen.dimen_vote_avatar_border);
        int activeColor = ContextCompat.getColor(context, R.color.color_vote_count_active);

        for (int i = 0; i < options.size(); i++) {
            VoteOption option = options.get(i);
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.ai_reply_vote_option_item, binding.optionsLayout, false);

            // 选项编号序号显示
            TextView tvIndex = itemView.findViewById(R.id.tv_option_index);
            // A one-based display position, independent of the option ID: the third option shows
            // "3" whatever its ID is.
            tvIndex.setText(String.valueOf(i + 1));

            // 选项文本
            TextView tvText = itemView.findViewById(R.id.tv_option_text);
            tvText.setText(option.getText());

            // 票数
            int voteCount = option.getVoteCount();
            TextView tvVoteCount = itemView.findViewById(R.id.tv_option_vote_count);
            tvVoteCount.setText(voteCount + "票");

            // 根据投票数调整颜色
            if (voteCount > 0) {
                // Only counts above zero get the active color; a zero count keeps the layout's
                // default color.
                tvVoteCount.setTextColor(activeColor);
            }

            // 投票人头像
            LinearLayout avatarsLayout = itemView.findViewById(R.id.ll_voter_avatars);
            List<String> voters = resolveVoterNames(option);
            if (!voters.isEmpty()) {
                avatarsLayout.setVisibility(View.VISIBLE);
                renderVoterAvatars(context, avatarsLayout, voters,
                        avatarSize, avatarOverlap, avatarBorder);
            } else {
                avatarsLayout.setVisibility(View.GONE);
            }

            // 无头像时最多两行，有头像时一行
            tvText.setMaxLines(voters.isEmpty() ? 2 : 1);

            // 点击事件（仅在未结束时）
            if (!isEnded) {
                // Captured per row so each click listener reports its own option ID.
                final int optionId = option.getOptionId();
                itemView.setOnClickListener(v -> onOptionClick(optionId, v));
            } else {
                // Rows of a closed vote are dimmed to 0.6 alpha and get no click listener.
                itemView.setAlpha(0.6f);
            }

            // 存储选项 ID 用于状态匹配
            itemView.setTag(R.id.tv_option_index, option.getOptionId());

            // Each row carries its option ID as a tag under the tv_option_index key, which
            // refreshOptionStates reads to match rows to selectedOptions.
            binding.optionsLayout.addView(itemView);
        }
    }

    @NonNull
    public final List<String> resolveVoterNames(@NonNull VoteOption option) {
        List<String> ids = option.getVoters();
        if (ids.isEmpty() || avatarLoader == null) {
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        for (String id : ids) {
            String url = avatarLoader.convert(id);
            if (url != null) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * 使用 {@link ImageLoader} 加载每个投票人头像，
     * 外层包裹 FrameLayout 头像边框容器。
     */
    public final void renderVoterAvatars(@NonNull Context context,
                                         @NonNull LinearLayout container,
                                         @NonNull List<String> avatarUrls,
                                         int avatarSize,
                                         int avatarOverlap,
                                         int avatarBorder) {
        container.removeAllViews();
        // Each cell holds the image plus a border on both sides: avatar size 40 with border 2
        // gives a 44-pixel square.
        int itemSize = avatarSize + avatarBorder * 2;

        // 预构建共享 RequestOptions（避免每次循环重建）
        RequestOptions requestOptions =
                new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar);

        for (int index = 0; index < avatarUrls.size(); index++) {
            // 外层边框容器
            FrameLayout borderLayout = new FrameLayout(context);
            android.widget.LinearLayout.LayoutParams borderParams = new android.widget.LinearLayout.LayoutParams(
                    itemSize,
                    itemSize);
            // The overlap dimension becomes the start margin of every cell except the first.
            if (index > 0) {
                borderParams.setMarginStart(avatarOverlap);
            }
            borderLayout.setLayoutParams(borderParams);
            borderLayout.setBackgroundResource(R.drawable.bg_ai_multi_trip_im_list_member_item_default);
            borderLayout.setPadding(avatarBorder, avatarBorder, avatarBorder, avatarBorder);

            // 内层头像 ImageView
            ImageView ivAvatar = new ImageView(context);
            ivAvatar.setLayoutParams(new FrameLayout.LayoutParams(avatarSize, avatarSize));
            ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A default image is set directly, so the cell shows something before the Glide
            // request applies its placeholder and result.
            ivAvatar.setImageResource(R.drawable.ic_default_avatar);

            // 使用 ImageLoader 加载头像
            Glide.with(context)
                    .load(avatarUrls.get(index))
                    .apply(requestOptions)
                    .into(ivAvatar);

            borderLayout.addView(ivAvatar);
            container.addView(borderLayout);
        }
    }

    private void onOptionClick(int optionId, View optionView) {
        // The clicked view is not used; only the option ID matters.
        selectOption(optionId);
    }

    private void onSubmitClick(View v) {
        submitVote();
    }

    /**
     * 点击/取消选中投票选项。
     * <ul>
     *   <li>单选模式：每次点击只保留当前选项</li>
     *   <li>多选模式：点击累加，再击取消</li>
     * </ul>
     *
     * @param optionId 被点击的选项 ID
     */
    public final void selectOption(int optionId) {
        // Ignored when no vote is bound or the user has already voted.
        if (currentVote == null || voted) {
            return; // 未初始化或已投票，忽略操作
        }

        boolean isMulti = currentVote.isMultiple();
        // A max choice of zero or less means no limit in multi mode. Example: with a limit of 2
        // and {1, 3} selected, clicking 5 is logged and ignored, while clicking 3 removes it.
        int maxChoice = currentVote.getMaxChoice();

        if (isMulti) {
            // 多选模式：限制选择数量
            if (selectedOptions.contains(optionId)) {
                selectedOptions.remove(optionId);
            } else {
                if (maxChoice > 0 && selectedOptions.size() >= maxChoice) {
                    // 若已达最大选择数量，不添加
                    TLog.d(TAG, "[onOptionClicked] 已达最大选择数: " + maxChoice);
                    return;
                }
                selectedOptions.add(optionId);
            }
        } else {
            // 单选模式：只保留当前选项
            selectedOptions.clear();
            // In single mode, clicking the selected option again keeps it selected; there is no
            // deselect.
            selectedOptions.add(optionId);
        }

        // 刷新选项视觉状态
        refreshOptionStates();

        // 上报事件
        if (actionListener != null) {
            // The event carries the card and the clicked option ID as a string, not the whole
            // selection.
            actionListener.onAction(
                    "vote_option_click",
                    currentVote,
                    String.valueOf(optionId));
        }

        TLog.d(TAG, "[onOptionClicked] voteId=" + currentVote.getId()
                + " optionId=" + optionId
                + " selected=" + selectedOptions);
    }

    public final void submitVote() {
        // Submit passes the card with a null value; the chosen IDs stay in selectedOptions.
        if (currentVote == null || actionListener == null) {
            return;
        }

        actionListener.onAction("vote_submit", currentVote, null);
        TLog.d(TAG, "[onSubmitClicked] voteId=" + currentVote.getId());
    }

    /**
     * 刷新所有投票选项的视觉状态。
     * 遍历所有选项视图，根据 {@link #selectedOptions} 更新选中态。
     */
    public final void refreshOptionStates() {
        ViewGroup optionsLayout = binding.optionsLayout;
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View child = optionsLayout.getChildAt(i);
            Object tag = child.getTag(R.id.tv_option_index);
            // Rows without an Integer tag are skipped, so only rows made by renderOptions are
            // updated.
            if (tag instanceof Integer) {
                int optId = (int) tag;
                setOptionSelected(child, selectedOptions.contains(optId));
            }
        }
    }

    /**
     * 设置单个选项视图的选中态（通过 {@code setSelected()}）。
     */
    public final void setOptionSelected(@NonNull View optionView, boolean selected) {
        // The row's background and child drawables react through the view's selected state.
        optionView.setSelected(selected);
    }

    /**
     * 重置卡片到初始状态（清空选项与提交按钮）。
     * 当无效数据返回时调用，防止显示上一轮投票的残留内容。
     */
    public void resetCard() {
        // Clears every state field so later clicks, submits and restores treat the card as
        // unbound.
        wordingMode = false;
        currentVote = null;
        voted = false;
        selectedOptions.clear();

        // 标题
        binding.titleView.setText(null);
        binding.titleView.setVisibility(View.VISIBLE);

        // 选项（清空动态子视图）
        binding.optionsLayout.removeAllViews();
        binding.optionsLayout.setVisibility(View.VISIBLE);

        // 按钮
        binding.submitButton.setText(null);
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(true);
        binding.submitButton.setAlpha(1f);
    }

    /** 设置提交按钮文案 */
    public void setSubmitText(@NonNull String text) {
        binding.submitButton.setText(text);
    }

    /** 显示已投票状态（提交按钮显示「已投票」，禁用所有选项） */
    public void showVotedState(boolean hasVoted) {
        // Passing false only clears the flag and leaves the button and rows as they are.
        this.voted = hasVoted;
        if (hasVoted) {
            Context ctx = binding.getRoot().getContext();
            binding.submitButton.setText(ctx.getString(R.string.vote_status_voted));
            binding.submitButton.setEnabled(false);
            binding.submitButton.setAlpha(1f);
            binding.submitButton.setOnClickListener(null);
            disableOptionClicks();
        }
    }

    /** 禁用所有选项的点击事件（已投票状态下调用） */
    public final void disableOptionClicks() {
        // Affects only the rows present now; rows built later by renderOptions get listeners
        // again.
        ViewGroup optionsLayout = binding.optionsLayout;
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View child = optionsLayout.getChildAt(i);
            child.setOnClickListener(null);
            child.setClickable(false);
        }
    }

    /** 显示投票已截止状态（半透明不可点击） */
    public void showExpired() {
        Context ctx = binding.getRoot().getContext();
        binding.submitButton.setText(ctx.getString(R.string.vote_status_expired));
        binding.submitButton.setAlpha(0.5f);
        binding.submitButton.setOnClickListener(null);
        // Removes the listener and clickability but leaves the enabled flag as it was.
        binding.submitButton.setClickable(false);
    }
}
