/*
 * Binds a StringKey's key text into a single text view; rebinding simply replaces the text.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatItemElementTextViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import poi.model.StringKey;

public class TextElementViewHolder extends ChatViewHolder<StringKey> {

    public final AiChatItemElementTextViewBinding binding;

    public TextElementViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ai_chat_item_element_text_view, parent, false));
        binding = AiChatItemElementTextViewBinding.bind(itemView);
    }

    @Override
    public void bindData(StringKey item) {
        binding.textView.setText(item.getKey());
    }
}
