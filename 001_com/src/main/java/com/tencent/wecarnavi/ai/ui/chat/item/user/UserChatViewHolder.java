/*
 * Shows a user's chat message. The view binding is resolved once from the item view, and each bind
 * writes the message's display text into its text view.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.user;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.databinding.AiChatUserMessageViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.MessageWrapper;

public class UserChatViewHolder extends ChatViewHolder<MessageWrapper> {

    public final AiChatUserMessageViewBinding binding;

    public UserChatViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = AiChatUserMessageViewBinding.bind(itemView);
    }

    @Override
    public void bindData(MessageWrapper data) {
        binding.tvMessage.setText(data.getDisplayText());
    }
}
