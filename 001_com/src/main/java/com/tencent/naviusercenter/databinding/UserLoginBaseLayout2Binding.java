/*
 * The class declares no constructor or bind method, so callers assign the public ConstraintLayout
 * rootView directly and getRoot returns whatever they stored.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserLoginBaseLayout2Binding implements ViewBinding {

    /**
     * 根节点
     */
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
