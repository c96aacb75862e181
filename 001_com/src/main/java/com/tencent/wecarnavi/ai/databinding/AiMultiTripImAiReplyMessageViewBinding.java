/*
 * Binds the reply message layout to typed fields; its LinearLayout root holds a header, a footer
 * and a placeholder for a card. inflate always inflates without attaching, optionally adds the
 * result to parent, and then calls bind. bind resolves the header and footer views and wraps each
 * in its own binding, so their children are checked too. Any missing view ends in a
 * NullPointerException naming its resource.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

/**
 * AI 群聊回复消息气泡的布局 ViewBinding 类。
 */
public final class AiMultiTripImAiReplyMessageViewBinding implements ViewBinding {
    public AiMultiTripImAiReplyMessageViewBinding(@NonNull LinearLayout rootView,
            @NonNull AiReplyFooterViewBinding footer, @NonNull AiReplyHeaderViewBinding header,
            @NonNull View viewCardPlaceholder) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.viewCardPlaceholder = viewCardPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiMultiTripImAiReplyMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false leaves the attach decision to the step below; when attachToParent is true,
        // parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.ai_multi_trip_im_ai_reply_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiMultiTripImAiReplyMessageViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared error path, with id
        // still set to the view that was missing.
        missingId:
        {
            id = R.id.layout_ai_reply_footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            AiReplyFooterViewBinding binding_footer = AiReplyFooterViewBinding.bind(footer);

            id = R.id.layout_ai_reply_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            AiReplyHeaderViewBinding binding_header = AiReplyHeaderViewBinding.bind(header);

            id = R.id.view_card_placeholder;
            View viewCardPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewCardPlaceholder == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new AiMultiTripImAiReplyMessageViewBinding((LinearLayout) rootView, binding_footer, binding_header,
                    viewCardPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public final AiReplyFooterViewBinding footer;

    @NonNull
    public final AiReplyHeaderViewBinding header;

    /**
     * Placeholder view for a card; bind checks only that it is present.
     */
    @NonNull
    public final View viewCardPlaceholder;

    @NonNull
    public final LinearLayout rootView;
}
