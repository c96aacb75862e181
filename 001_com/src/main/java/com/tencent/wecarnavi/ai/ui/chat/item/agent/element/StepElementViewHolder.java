/*
 * Shows one agent step with its name and a status icon. A checked step reads as in progress, with
 * "..." appended and a spinning progress icon. Otherwise the step shows the completed icon with
 * its rotation reset, and the divider appears only for locked items.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatItemElementStepBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import poi.model.ItemState;
import skin.theme.SkinViewAttrUtils;

public class StepElementViewHolder extends ChatViewHolder<ItemState> {
    public final AiChatItemElementStepBinding binding;
    /**
     * Null whenever no spin is active; stopRotation clears it.
     */
    public ObjectAnimator animator;

    public StepElementViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ai_chat_item_element_step, parent, false));
        binding = AiChatItemElementStepBinding.bind(itemView);
    }

    @Override
    public void bindData(ItemState item) {
        binding.stepDivider.setVisibility(item.isLocked() ? View.VISIBLE : View.GONE);
        if (item.isChecked()) {
            binding.tvStepContent.setText(String.format("%s...", item.getName()));
            SkinViewAttrUtils.setImageResource(itemView.getContext(), binding.ivStepStatus,
                    R.drawable.ic_ai_chat_agent_step_progress);
            startRotation();
        } else {
            binding.tvStepContent.setText(item.getName());
            stopRotation();
            SkinViewAttrUtils.setImageResource(itemView.getContext(), binding.ivStepStatus,
                    R.drawable.ic_ai_chat_agent_step_complete);
        }
    }

    public final void startRotation() {
        // Rebinding a step that is still in progress leaves the running spin alone instead of
        // restarting it from 0°.
        if (animator != null && animator.isRunning()) {
            return;
        }

        animator = ObjectAnimator.ofFloat(binding.ivStepStatus, "rotation", 0f, 360f);
        // One full turn per 1000 ms, repeated until cancelled, at constant speed.
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public final void stopRotation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting the rotation keeps a cancelled spin from leaving the completed icon tilted.
        binding.ivStepStatus.setRotation(0f);
    }
}
