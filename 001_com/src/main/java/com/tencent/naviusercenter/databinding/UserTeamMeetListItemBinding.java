/*
 * Wraps only a ConstraintLayout root: getRoot hands back whatever the public, reassignable
 * rootView field holds at call time, and no child views are looked up.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserTeamMeetListItemBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
