/*
 * Exposes the member-list avatar item's root FrameLayout through the ViewBinding interface;
 * getRoot returns the rootView field.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 群聊成员列表头像的布局 ViewBinding 类。
 */
public final class AiMemberListItemAvatarViewBinding implements ViewBinding {
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public FrameLayout rootView;
}
