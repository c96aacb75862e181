/*
 * Binds the casual chat reply card to typed fields; its LinearLayout root holds one scrolling text
 * view. inflate inflates without attaching, optionally adds the root to parent, and then binds it.
 * bind throws a NullPointerException naming the resource if the text view is missing.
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
import com.tencent.wecarnavi.ai.ui.widget.NestedScrollTextView;

/**
 * AI 群聊闲聊气泡的布局 ViewBinding 类。
 */
public final class AiReplyCasualChatCardViewBinding implements ViewBinding {
    public AiReplyCasualChatCardViewBinding(@NonNull LinearLayout rootView,
            @NonNull NestedScrollTextView casualChatContent) {
        this.rootView = rootView;
        this.casualChatContent = casualChatContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyCasualChatCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand below, so with attachToParent set to true, a null parent
        // would fail at addView.
        View root = inflater.inflate(R.layout.ai_reply_casual_chat_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReplyCasualChatCardViewBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, breaking out of this block reaches the shared error path with id
        // still naming the missing view.
        missingId:
        {
            id = R.id.tv_casual_chat_content;
            NestedScrollTextView casualChatContent = ViewBindings.findChildViewById(rootView, id);
            if (casualChatContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new AiReplyCasualChatCardViewBinding((LinearLayout) rootView, casualChatContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public final NestedScrollTextView casualChatContent;

    @NonNull
    public final LinearLayout rootView;
}
