/*
 * Binds nothing but a FrameLayout root, kept in a public non-final field and returned by getRoot
 * to satisfy ViewBinding.
 */
package com.tencent.naviusercenter.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserTeamMeetMoreAvatarBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
