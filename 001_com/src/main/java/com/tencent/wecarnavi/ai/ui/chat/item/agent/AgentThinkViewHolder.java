/*
 * Shows a deep-think status row with its status text and an expand-toggle icon whose tint follows
 * the current theme. The holder registers with ThemeManager on bind and unregisters on recycle. It
 * also recolors right away on bind, so the first draw already uses the current theme color.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatAgentThinkViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

import theme.ThemeUpdateListener;

import chat.DeepThinkMessage;

/**
 * AI思考消息
 */
public class AgentThinkViewHolder extends ChatViewHolder<DeepThinkMessage> implements ThemeUpdateListener {

    public final AiChatAgentThinkViewBinding binding;

    public AgentThinkViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = AiChatAgentThinkViewBinding.bind(itemView);
        // SRC_IN makes the tint replace the icon's colours while keeping its alpha shape.
        binding.ivExpandToggle.setImageTintMode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void bindData(DeepThinkMessage data) {
        ThemeManager.getInstance().addObserver(this);
        binding.tvAgentThinkTitle.setText(data.getStatusText());
        onThemeUpdate();
    }

    @Override
    public void onThemeUpdate() {
        int color = ResourceUtils2.getColor(R.color.shape_neutral_30);
        binding.ivExpandToggle.setImageTintList(ColorStateList.valueOf(color));
    }
}
