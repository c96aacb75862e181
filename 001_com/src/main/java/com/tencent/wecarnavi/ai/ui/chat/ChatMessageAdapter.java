/*
 * Keeps a RecyclerView of chat messages in sync with a new message list through DiffUtil. The list
 * stays pinned to the newest message unless the user has dragged away. The autoScroll flag is
 * shared by the scroll listener, setMessages and scrollToLatest. The RecyclerView reference and
 * listener are held only between attach and detach. User and agent messages use different holders,
 * and agent holders get the shared recycled pool.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.AiSceneUtils;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.chat.item.agent.AgentChatViewHolder;
import com.tencent.wecarnavi.ai.ui.chat.item.user.UserChatViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chat.AiMultiDataMessage;
import chat.MessageWrapper;

/**
 * Item ids come from message create times; stable ids are on, so views stay matched to messages
 * across updates.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatViewHolder<MessageWrapper>> {
    /**
     * Compares list snapshots by create time, the same value getItemId uses as the stable id.
     */
    public static class MessageDiffCallback extends DiffUtil.Callback {
        public final List<MessageWrapper> oldItems;
        public final List<MessageWrapper> newItems;

        public MessageDiffCallback(List<MessageWrapper> oldItems, List<MessageWrapper> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        /**
         * Returning false marks every matched item as changed, so each update rebinds all
         * surviving rows.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        /**
         * Two messages count as the same item when their create times are equal.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).getCreateTime() == newItems.get(newItemPosition).getCreateTime();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }

    /**
     * Replaced in place by setMessages. Holders read items by adapter position.
     */
    public final List<MessageWrapper> items = new ArrayList<>();
    /**
     * Set only while attached; scrollToLatest does nothing while this is null.
     */
    public RecyclerView recyclerView;
    /**
     * Cleared when the user starts dragging. It is set again when scrolling stops at the bottom,
     * when the list size changes or when the list is empty.
     */
    public boolean autoScroll = true;

    /**
     * Dragging turns following off; coming to rest exactly at the bottom turns it back on.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // 拖拽滑动, 禁用自动滑动
                autoScroll = false;
            } else if ((newState == RecyclerView.SCROLL_STATE_IDLE)) {
                // 空闲状态, 判断是否已经滑动到底部, 到达底部的话, 恢复自动滑动
                if (isViewAtBottom(recyclerView)) {
                    autoScroll = true;
                }
            }
        }
    };

    /**
     * One pool, shared by the RecyclerView and every agent holder, so nested views can be reused
     * across rows.
     */
    public final RecyclerView.RecycledViewPool recycledPool;

    public ChatMessageAdapter() {
        // Needed for getItemId to take effect; it must be set before the adapter has observers.
        setHasStableIds(true);
        recycledPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Empties the shared pool and calls the static clearShared on AiMultiDataMessage, so this
     * touches state beyond this adapter.
     */
    public void releaseResources() {
        if (recycledPool != null) {
            recycledPool.clear();
        }
        AiMultiDataMessage.clearShared();
    }

    /**
     * An empty list counts as at the bottom. Otherwise the last item must be laid out with its
     * bottom exactly on the inner bottom edge. For example, with height 1000 and bottom padding 20
     * it must end at 980. If the last row is not laid out, this returns false.
     */
    public final boolean isViewAtBottom(RecyclerView recyclerView) {
        if (isListEmpty()) {
            return true;
        }
        // Null whenever the last row is scrolled off screen.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1);
        if (viewHolder == null) {
            return false;
        }
        View itemView = viewHolder.itemView;
        int itemBottom = itemView.getBottom();
        int bottomPadding = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        return itemBottom - bottomPadding == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // 返回列表为空的时候给一个假的id（-1），用于显示空白数据
        if (isListEmpty()) {
            return -1;
        }
        return items.get(position).getCreateTime();
    }

    @Override
    public int getItemViewType(int position) {
        // 空数据用0
        if (items.isEmpty()) {
            return 0;
        }
        return items.get(position).isFromUser() ? 1 : 2;
    }

    public boolean isListEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder<MessageWrapper> holder, int position) {
        // 如果是用于显示空白的viewholder, 不需要bind数据
        if (holder instanceof EmptyChatViewHolder) {
            holder.bindData(null);
            return;
        }
        holder.bindData(items.get(position));
    }

    /**
     * View type 1 inflates a user row, 2 an agent row, and anything else the empty placeholder.
     */
    @NonNull
    @Override
    public ChatViewHolder<MessageWrapper> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View itemView = inflater.inflate(
                    R.layout.ai_chat_user_message_view,
                    parent, false
            );
            return new UserChatViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(
                    R.layout.ai_chat_agent_message_view,
                    parent, false
            );
            // Agent rows receive the shared pool for their own inner views.
            return new AgentChatViewHolder(itemView, recycledPool);
        } else {
            View itemView = inflater.inflate(
                    R.layout.ai_chat_empty_view,
                    parent, false
            );
            return new EmptyChatViewHolder(itemView);
        }
    }

    /**
     * Lets each holder drop per-binding state before its view is reused.
     */
    @Override
    public void onViewRecycled(@NonNull ChatViewHolder<MessageWrapper> holder) {
        super.onViewRecycled(holder);
        holder.onRecycle();
    }

    // 将列表滚动到最新项
    public final void scrollToLatest() {
        // 没有可见数据的时候, 默认打开自动滚动
        if (isListEmpty() || recyclerView == null) {
            autoScroll = true;
            return;
        }

        // 获取最后一条消息
        int lastIndex = getItemCount() - 1;
        // If the newest message is from the user, the list scrolls even after the user has dragged
        // away.
        MessageWrapper message = items.get(lastIndex);
        // 如果允许自动滚动或者最后一条消息是用户消息的话, 将列表滚动到最新项
        if (autoScroll || message.isFromUser()) {
            // Works only with a LinearLayoutManager; with any other layout manager, nothing
            // happens and autoScroll keeps its value.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                autoScroll = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For this session type the list animates and puts the top of the newest item at
                // the top of the view.
                if (AiSceneUtils.isOnwaySearchScene(message.getSessionId())) {
                    RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public int getVerticalSnapPreference() {
                            // 滚动到最后一项时，对齐到顶部
                            return SNAP_TO_START;
                        }
                    };
                    scroller.setTargetPosition(getItemCount() - 1);
                    layoutManager.startSmoothScroll(scroller);
                } else {
                    // The large negative offset places the last item's top far above the start
                    // edge, so the end of a tall message is what stays in view.
                    layoutManager.scrollToPositionWithOffset(getItemCount() - 1, -10000);
                }
            }
        }
    }

    // 更新消息列表
    public void setMessages(List<MessageWrapper> messages) {
        if (messages == null) {
            messages = Collections.emptyList();
        }

        // The callback holds the live items list, so the diff must be computed before items is
        // cleared below.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MessageDiffCallback(items, messages));

        // 属于新增数据，强制打开自动滚动
        if (items.size() != messages.size()) {
            autoScroll = true;
        }

        // The list is replaced before updates are dispatched, so rebinding reads the new data.
        items.clear();
        items.addAll(messages);
        result.dispatchUpdatesTo(this);

        scrollToLatest();
    }

    /**
     * Keeps the reference for scrollToLatest, installs the shared pool and starts tracking drags.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setRecycledViewPool(recycledPool);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Removes the listener so a detached adapter stops changing autoScroll.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
        recyclerView.removeOnScrollListener(scrollListener);
    }
}
