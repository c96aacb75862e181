/*
 * Renders the action row under a travel guide message: an operate button, a speech button and a
 * save-trip button. The first two appear only when the message supplies text for them, and the
 * third only when the message allows saving. bindData registers this holder's invalidator on the
 * message. When that message later reports a change about itself, the holder posts an adapter item
 * change on the UI thread, so the row gets bound again. Clicks pass a single-click check and are
 * then routed by view id, either to the ChatClickListener from getContentBinding or, for saving,
 * to the message itself.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatAgentActionViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatClickListener;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.TravelGuideMessage;

import skin.theme.SkinViewAttrUtils;

public class AgentActionViewHolder extends ChatViewHolder<TravelGuideMessage> {

    public final AiChatAgentActionViewBinding binding;
    /**
     * The message most recently bound. The invalidator compares against it by reference, so a
     * message bound earlier to this recycled holder cannot trigger a refresh.
     */
    public TravelGuideMessage actionData;

    public AgentActionViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = AiChatAgentActionViewBinding.bind(itemView);

        // All three buttons share one click handler, which tells them apart by view id.
        binding.btnOperate.getRoot().setOnClickListener(this::onActionClick);
        binding.btnSpeech.getRoot().setOnClickListener(this::onActionClick);
        binding.btnSaveTrip.getRoot().setOnClickListener(this::onActionClick);

        binding.btnOperate.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.btnSpeech.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.btnSaveTrip.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public void bindData(TravelGuideMessage data) {
        actionData = data;
        // If a message bound earlier still holds this listener, its calls are ignored because
        // invalidate checks against actionData.
        data.setInvalidator(invalidateListener);

        String primaryActionString = data.getPrimaryActionText();
        if (TextUtils.isEmpty(primaryActionString)) {
            binding.btnOperate.getRoot().setVisibility(View.GONE);
        } else {
            binding.btnOperate.text.setText(primaryActionString);
            binding.btnOperate.getRoot().setVisibility(View.VISIBLE);
            binding.btnOperate.getRoot().setContentDescription(primaryActionString);
            // The icon follows the same state that onActionClick reads. While thinking, the button
            // shows the retry icon and a click sends the message's callback. Otherwise it shows
            // the stop icon and a click cancels.
            if (data.isSessionThinking()) {
                SkinViewAttrUtils.setImageResource(itemView.getContext(), binding.btnOperate.ivIcon, R.drawable.ic_ai_chat_retry);
            } else {
                SkinViewAttrUtils.setImageResource(itemView.getContext(),binding.btnOperate.ivIcon, R.drawable.ic_ai_chat_stop_recording);
            }
        }

        String secondaryActionString = data.getSecondaryActionText();
        if (TextUtils.isEmpty(secondaryActionString)) {
            binding.btnSpeech.getRoot().setVisibility(View.GONE);
        } else {
            binding.btnSpeech.text.setText(secondaryActionString);
            binding.btnSpeech.getRoot().setVisibility(View.VISIBLE);
            binding.btnSpeech.getRoot().setContentDescription(secondaryActionString);
            // The play or stop icon follows the message's playing state, but a click is passed to
            // the listener whatever the state.
            if (data.isPlaying()) {
                SkinViewAttrUtils.setImageResource(itemView.getContext(),binding.btnSpeech.ivIcon, R.drawable.ic_ai_chat_tts_toggle_stop);
            } else {
                SkinViewAttrUtils.setImageResource(itemView.getContext(),binding.btnSpeech.ivIcon, R.drawable.ic_ai_chat_tts_toggle_play);
            }
        }

        // For example, a saveable message that already has a guide id shows the solid star with
        // the saved label, and its content description offers removing the save. Without an id, it
        // shows the outline star with the save label as both text and description.
        if (data.canSaveGuide()) {
            int resId;
            if (data.hasTravelGuideId()) {
                resId = R.drawable.ic_common_star_solid;
                binding.btnSaveTrip.text.setText("已收藏");
                binding.btnSaveTrip.getRoot().setContentDescription("取消收藏");
            } else {
                resId = R.drawable.ic_common_star_line;
                binding.btnSaveTrip.text.setText("收藏行程");
                binding.btnSaveTrip.getRoot().setContentDescription("收藏行程");
            }
            SkinViewAttrUtils.setImageResource(itemView.getContext(), binding.btnSaveTrip.ivIcon, resId);
            binding.btnSaveTrip.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.btnSaveTrip.getRoot().setVisibility(View.GONE);
        }
    }

    public final void onActionClick(@NonNull View view) {
        // All three buttons use the same key for this check.
        if (!AppUtils.isSingleClick("AgentActionViewHolder")) {
            return;
        }
        final TravelGuideMessage travelGuideMessage = this.actionData;
        final ChatClickListener listener = getContentBinding();
        // Clicks before the first bind, or with no listener attached, do nothing.
        if (null == travelGuideMessage || null == listener) {
            return;
        }
        if (view.getId() == R.id.btn_operate) {
            if (travelGuideMessage.isSessionThinking()) {
                // While thinking, a click does nothing if the message has no callback.
                if (null != travelGuideMessage.getCallback()) {
                    listener.onIntentResult(travelGuideMessage.getCallback());
                }
            } else {
                listener.onCancelClick();
            }
        } else if (view.getId() == R.id.btn_speech) {
            listener.onActionClick(travelGuideMessage);
        } else if (view.getId() == R.id.btn_save_trip) {
            // Saving is handled by the message itself, not by the listener.
            travelGuideMessage.saveOrDeleteTravelGuide();
        }
    }

    /**
     * Ignores invalidations from any message other than actionData, compared by reference.
     */
    public final Invalidator invalidateListener = new Invalidator() {
        @Override
        public void invalidate(Object source) {
            if (actionData == source) {
                postRefresh();
            }
        }
    };

    public final void postRefresh() {
        // The invalidation can come from any thread, so the adapter notification is posted to the
        // UI thread.
        ThreadUtils.runOnUiThread(this::notifyAdapterItemChanged);
    }

    private void notifyAdapterItemChanged() {
        // No refresh happens when the holder has no parent adapter.
        RecyclerView.Adapter<?> adapter = getParentAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(getAdapterPosition());
        }
    }
}
