/*
 * Feeds a mixed list of chat messages into one RecyclerView, choosing a holder type from each
 * message's class. setMessages diffs the new list against the current one by equals and dispatches
 * the changes. Contents are never considered equal, so every kept message is rebound as well.
 * Updates carrying a payload skip the full bind and go to the holder's onPayload, and recycling
 * calls the holder's onRecycle so holders can release what they registered.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.AiMultiDataMessage;
import chat.ChatMessage;
import chat.DayPlanMessage;
import chat.DeepThinkMessage;
import chat.RouteMessage;
import chat.TravelGuideMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AI消息控件适配器
 */
public class AiMessageViewAdapter extends RecyclerView.Adapter<ChatViewHolder<? extends ChatMessage>> {

    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Optional pool handed to every reply holder; may be null.
     */
    @Nullable
    public final RecyclerView.RecycledViewPool recycledPool;

    public AiMessageViewAdapter(@Nullable RecyclerView.RecycledViewPool recycledPool) {
        this.recycledPool = recycledPool;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder<? extends ChatMessage> holder, int position) {
        ((ChatViewHolder<ChatMessage>) holder).bindData(messages.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder<? extends ChatMessage> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which super routes to the two-argument
        // onBindViewHolder. Otherwise only the first payload is delivered, and any others in the
        // same batch are not.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.onPayload(payloads.get(0));
        }
    }

    @NonNull
    @Override
    public ChatViewHolder<? extends ChatMessage> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type codes match getItemViewType: 100 think, 102 travel guide, 103 day plan, 104 route.
        if (viewType == 100) {
            View itemView = inflater.inflate(R.layout.ai_chat_agent_think_view, parent, false);
            return new AgentThinkViewHolder(itemView);
        }

        if (viewType == 102) {
            View itemView = inflater.inflate(R.layout.ai_chat_agent_action_view, parent, false);
            return new AgentActionViewHolder(itemView);
        }

        if (viewType == 103) {
            View itemView = inflater.inflate(R.layout.ai_chat_agent_trip_view, parent, false);
            return new AgentTripViewHolder(itemView);
        }

        if (viewType == 104) {
            View itemView = inflater.inflate(R.layout.ai_chat_agent_route_view, parent, false);
            return new AgentRouteViewHolder(itemView);
        }

        // Any other type gets the reply layout and the shared pool. That includes 101 for
        // AiMultiDataMessage and the default type 0 for unmatched messages.
        View itemView = inflater.inflate(R.layout.ai_chat_agent_reply_view, parent, false);
        return new AgentReplyViewHolder(itemView, recycledPool);
    }

    @Override
    public void onViewRecycled(@NonNull ChatViewHolder<? extends ChatMessage> holder) {
        super.onViewRecycled(holder);
        // Lets holders undo work done in bind, such as the theme observer AgentThinkViewHolder
        // registers.
        holder.onRecycle();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = messages.get(position);

        // Checks run in this order, so a message that is an instance of several listed types gets
        // the first matching code.
        if (chatMessage instanceof DeepThinkMessage) {
            return 100;
        }

        if (chatMessage instanceof AiMultiDataMessage) {
            return 101;
        }

        // 动作（流程指南）
        if (chatMessage instanceof TravelGuideMessage) {
            return 102;
        }

        if (chatMessage instanceof DayPlanMessage) {
            return 103;
        }

        if (chatMessage instanceof RouteMessage) {
            return 104;
        }

        // Unmatched messages get the default type 0, which onCreateViewHolder handles like 101.
        return super.getItemViewType(position);
    }

    public void setMessages(List<ChatMessage> messages) {
        List<ChatMessage> list = (messages == null) ? Collections.emptyList() : messages;
        // The diff reads the current list, so it has to be computed before the clear below.
        // calculateDiff finishes synchronously, and a null argument is treated as an empty list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MessageDiffCallback(this.messages, list));
        this.messages.clear();
        this.messages.addAll(list);
        result.dispatchUpdatesTo(this);
    }

    public static class MessageDiffCallback extends DiffUtil.Callback {

        public final List<ChatMessage> oldList;
        public final List<ChatMessage> newList;

        public MessageDiffCallback(List<ChatMessage> oldList, List<ChatMessage> newList) {
            this.oldList = oldList == null ? Collections.emptyList() : oldList;
            this.newList = newList == null ? Collections.emptyList() : newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity relies on ChatMessage.equals, so messages equal by that method keep their
            // row and holder.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every message present in both lists is reported as changed and gets
            // a full rebind.
            return false;
        }
    }
}
