/*
 * Binds the reply header layout to typed fields; its LinearLayout root holds an avatar, a name and
 * a quoted message. bind has no inflate counterpart. It checks three children in order and throws
 * a NullPointerException naming the first one missing.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

/**
 * AI 消息气泡 header 部分的布局 AiReplyHeaderViewBinding 类。
 */
public final class AiReplyHeaderViewBinding implements ViewBinding {
    public AiReplyHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull LinearLayout headerContainer, @NonNull TextView aiName, @NonNull TextView quoteMessage) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.headerContainer = headerContainer;
        this.aiName = aiName;
        this.quoteMessage = quoteMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block leaves id naming the lookup that returned null, and the error
        // path below reports it.
        missingId:
        {
            id = R.id.iv_ai_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The container is the root itself rather than a looked-up child, so headerContainer
            // and rootView are the same object; the cast fails if the root is not a LinearLayout.
            LinearLayout headerContainer = (LinearLayout) rootView;

            id = R.id.tv_ai_name;
            TextView aiName = ViewBindings.findChildViewById(rootView, id);
            if (aiName == null) {
                break missingId;
            }

            id = R.id.tv_ai_quote_message;
            TextView quoteMessage = ViewBindings.findChildViewById(rootView, id);
            if (quoteMessage == null) {
                break missingId;
            }

            return new AiReplyHeaderViewBinding((LinearLayout) rootView, avatar, headerContainer, aiName, quoteMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView aiName;

    @NonNull
    public final TextView quoteMessage;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final LinearLayout headerContainer;

}
