/*
 * Exposes the sender message bubble's root ConstraintLayout through the ViewBinding interface;
 * getRoot returns the rootView field as it stands.
 */
package com.tencent.wecarnavi.ai.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * AI 群聊发送方消息气泡的布局 AiMultiTripImSenderMessageViewBinding 类。
 */
public final class AiMultiTripImSenderMessageViewBinding implements ViewBinding {
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public ConstraintLayout rootView;
}
