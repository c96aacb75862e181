/*
 * Shows a wrapped agent conversation as a nested RecyclerView, and each bind hands the wrapper's
 * items to its AiMessageViewAdapter. The nested list and its adapter share the given view pool and
 * the list has no item animations. Every row after the first gets a top offset of R.dimen.dp_12.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatAgentMessageViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.MessageWrapper;

public class AgentChatViewHolder extends ChatViewHolder<MessageWrapper> {

    public final AiChatAgentMessageViewBinding binding;
    public final AiMessageViewAdapter messageAdapter;

    public AgentChatViewHolder(@NonNull View itemView, @Nullable RecyclerView.RecycledViewPool sharedPool) {
        super(itemView);

        binding = AiChatAgentMessageViewBinding.bind(itemView);
        // The same pool, which may be null, goes to both the adapter and the RecyclerView, so
        // nested holders can be reused across chat rows.
        messageAdapter = new AiMessageViewAdapter(sharedPool);
        binding.rvMessage.setRecycledViewPool(sharedPool);
        binding.rvMessage.setAdapter(messageAdapter);
        // Animations are turned off, so replacing the messages on rebind does not animate.
        binding.rvMessage.setItemAnimator(null);
        binding.rvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // The first row gets no gap; with three messages, only the second and third get
                // the top offset.
                if (position != 0) {
                    outRect.top = view.getResources().getDimensionPixelOffset(R.dimen.dp_12);
                }
            }
        });
    }

    @Override
    public void bindData(MessageWrapper data) {
        messageAdapter.setMessages(data.getItems());
    }
}
