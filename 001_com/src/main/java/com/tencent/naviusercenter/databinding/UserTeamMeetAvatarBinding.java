/*
 * Exposes a FrameLayout root through ViewBinding. Nothing here assigns rootView, so callers store
 * it in the public field before calling getRoot.
 */
package com.tencent.naviusercenter.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserTeamMeetAvatarBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
