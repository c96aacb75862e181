/*
 * Exposes the receiver message bubble's root ConstraintLayout through the ViewBinding interface;
 * getRoot returns the rootView field unchanged.
 */
package com.tencent.wecarnavi.ai.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * AI 群聊接收方消息气泡的布局 ViewBinding 类。
 */
public final class AiMultiTripImReceiverMessageViewBinding implements ViewBinding {
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public ConstraintLayout rootView;
}
