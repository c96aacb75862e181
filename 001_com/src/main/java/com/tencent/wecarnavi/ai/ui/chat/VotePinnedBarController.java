/*
 * Manages a pinned bar above the group chat list that points at a vote card. The bar is shown
 * while an active vote exists and the card's row is off screen, and is hidden otherwise.
 * bindListeners hooks bar taps and list scrolling, and observeLiveData reacts to vote changes;
 * both route to updateVisibility. updateVisibility checks the active-vote LiveData and finds the
 * card row through findVotePosition. It compares that row with the LinearLayoutManager's visible
 * range and only then calls showVoteCard to fill in the creator, title and action text. Tapping
 * the bar smooth-scrolls to the same row.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiVotePinnedBarBinding;
import com.tencent.wecarnavi.im.VoteMessageDelegate;
import com.tencent.wecarnavi.im.ui.adapter.GroupChatMessageAdapter;

import vote.VoteCard;

/**
 * 投票卡片置顶条控制器
 * <p>
 * 职责：
 * 1. 根据可见范围控制置顶条的显示/隐藏
 * 2. 绑定点击事件，滚动到投票卡片位置
 * 3. 更新置顶条UI（创建人、主题文字、按钮文字与颜色）
 * 4. 监听投票相关 LiveData，响应投票状态变化和数据刷新
 */
public class VotePinnedBarController {

    private static final String TAG = "VotePinnedBarController";

    public final RecyclerView recyclerView;
    public final View barView;
    public final AiVotePinnedBarBinding binding;
    public final VoteMessageDelegate voteManager;
    public final GroupChatMessageAdapter adapter;

    public VotePinnedBarController(
            @NonNull RecyclerView recyclerView,
            @NonNull View barView,
            @NonNull AiVotePinnedBarBinding binding,
            @NonNull VoteMessageDelegate voteManager,
            @NonNull GroupChatMessageAdapter adapter
    ) {
        this.recyclerView = recyclerView;
        this.barView = barView;
        this.binding = binding;
        this.voteManager = voteManager;
        this.adapter = adapter;
    }

    /**
     * 绑定点击和滚动监听
     */
    public void bindListeners() {
        // 点击事件：滚动到投票卡片位置
        barView.setOnClickListener(this::onBarClick);

        // RecyclerView 滚动监听：根据可见范围控制置顶条显示/隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs on every scroll step, so the bar hides as soon as the card row enters
                // the visible range and reappears when it leaves.
                updateVisibility();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时也更新一次
                    updateVisibility();
                }
            }
        });
    }

    /**
     * 监听投票相关的 LiveData
     *
     * @param lifecycleOwner 生命周期持有者
     */
    public void observeLiveData(@NonNull LifecycleOwner lifecycleOwner) {
        // 观察激活投票变化：新增/移除投票时更新
        voteManager.getActiveVoteData().observe(lifecycleOwner, this::onActiveVoteChanged);

        // 观察投票卡片状态版本号：投票数据刷新时更新
        voteManager.getRefreshSignal().observe(lifecycleOwner, this::onVoteCardStateChanged);
    }

    /**
     * 投票卡片点击事件 - 滚动到聊天列表中的投票卡片位置
     */
    private void onBarClick(View view) {
        scrollToVoteCard();
    }

    /**
     * 滚动到投票卡片位置
     */
    public final void scrollToVoteCard() {
        int position = findVotePosition();
        // A negative position, from a missing vote, a missing message id or a message the adapter
        // does not hold, makes the tap do nothing.
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position);
            TLog.d(TAG, "[scrollToVoteCard] 滚动到投票卡片，position=" + position);
        }
    }

    /**
     * 激活投票变化时更新
     */
    private void onActiveVoteChanged(VoteCard activeVote) {
        TLog.d(TAG, "[observeLiveData] activeVote changed: " + (activeVote != null ? activeVote.getId() : "null"));
        // A null vote hides the bar directly without looking up a position.
        if (activeVote == null) {
            barView.setVisibility(View.GONE);
        } else {
            // 存在激活投票时，通过updateVisibility重新判断
            updateVisibility();
        }
    }

    /**
     * 投票卡片状态变化时更新置顶条
     */
    private void onVoteCardStateChanged(Integer stateVersion) {
        TLog.d(TAG, "[observeLiveData] voteCardState changed, version=" + stateVersion);
        updateVisibility();
    }

    /**
     * 根据投票状态更新UI显示
     */
    public final void showVoteCard() {
        VoteCard activeVote = voteManager.findLatestVote();
        // The displayed vote comes from findLatestVote, not from the active-vote LiveData, and the
        // bar is hidden if it returns null.
        if (activeVote == null) {
            barView.setVisibility(View.GONE);
            return;
        }

        Context context = barView.getContext();

        // 设置创建人文本
        String creatorText = context.getString(R.string.vote_pinned_creator_format, activeVote.getCreatorName());
        binding.creatorText.setText(creatorText);

        // 设置主题文本
        binding.titleText.setText(activeVote.getTitle());

        // 根据投票状态设置按钮文本和颜色
        if (voteManager.hasVoted(activeVote.getId())) {
            binding.actionText.setText(context.getString(R.string.vote_pinned_view_result));
            binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.color_vote_pinned_action_voted));
        } else {
            binding.actionText.setText(context.getString(R.string.vote_pinned_go_vote));
            binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.color_vote_pinned_action_unvoted));
        }

        barView.setVisibility(View.VISIBLE);
    }

    /**
     * 查找投票卡片在 RecyclerView 中的位置
     */
    public final int findVotePosition() {
        VoteCard activeVote = voteManager.findLatestVote();
        if (activeVote == null) {
            return -1;
        }
        String voteMessageId = voteManager.getMsgIdByVoteId(activeVote.getId());
        if (voteMessageId == null) {
            return -1;
        }
        return adapter.indexOfMessage(voteMessageId);
    }

    /**
     * 更新置顶条可见性（根据投票卡片是否在可见范围内）
     */
    public void updateVisibility() {
        // The current LiveData value gates everything: with no active vote the bar is hidden,
        // whatever findLatestVote would return.
        if (voteManager.getActiveVoteData().getValue() == null) {
            barView.setVisibility(View.GONE);
            return;
        }

        int votePosition = findVotePosition();
        if (votePosition < 0) {
            barView.setVisibility(View.GONE);
            return;
        }

        // The list must use a LinearLayoutManager (or a subclass) for this cast. Before a layout
        // manager is set, the bar's visibility is left unchanged.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // If no rows are laid out yet, the bar is left as it is instead of guessing.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return;
        }

        // 如果投票卡片在可见范围内，隐藏置顶条；否则显示
        if (votePosition >= firstVisible && votePosition <= lastVisible) {
            barView.setVisibility(View.GONE);
        } else {
            showVoteCard();
        }
    }
}
