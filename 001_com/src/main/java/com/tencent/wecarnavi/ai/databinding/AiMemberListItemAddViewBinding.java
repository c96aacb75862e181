/*
 * Exposes the member-list add item's root FrameLayout through the ViewBinding interface; getRoot
 * returns the rootView field.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 群聊成员列表添加项的布局 ViewBinding 类。
 */
public final class AiMemberListItemAddViewBinding implements ViewBinding {
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public FrameLayout rootView;
}
