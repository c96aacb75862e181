/*
 * Binds the user_group_meet_qr_layout layout: a RoundedShadowLayout root holding a
 * NestedScrollView and three included layouts. inflate builds the tree and calls bind. bind finds
 * each include's root, wraps it in its own binding class and passes the nested bindings and the
 * scroll view to the constructor. A binding exists only when all four ids resolve.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * from layout: user_group_meet_qr_layout
 */
public final class UserZendaRaQrLayoutBinding implements ViewBinding {
    @NonNull
    public final RoundedShadowLayout rootLayout;

    /**
     * Nested binding built from the view at R.id.cl_user_guide_layout, as qrLayout is from
     * R.id.cl_user_qr_layout.
     */
    @NonNull
    public final UserGuideViewBinding guideLayout;

    @NonNull
    public final UserQrViewBinding qrLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final UserConstraintTitleLayoutBinding titleLayout;

    public UserZendaRaQrLayoutBinding(@NonNull RoundedShadowLayout rootView,
            @NonNull UserGuideViewBinding guideLayout, @NonNull UserQrViewBinding qrLayout,
            @NonNull NestedScrollView scrollView, @NonNull UserConstraintTitleLayoutBinding titleLayout) {
        this.rootLayout = rootView;
        this.guideLayout = guideLayout;
        this.qrLayout = qrLayout;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RoundedShadowLayout getRoot() {
        return rootLayout;
    }

    /**
     * Creates a fresh tree of this layout and binds it, so a missing id fails here with bind's
     * exception.
     */
    @NonNull
    public static UserZendaRaQrLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_group_meet_qr_layout, parent, false);
        // With attachToParent true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserZendaRaQrLayoutBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id still naming that lookup. Only a full
        // pass reaches the return.
        missingId: {
            id = R.id.cl_user_guide_layout;
            View clUserGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (clUserGuideLayout == null) {
                break missingId;
            }
            // Each include is bound right after its root is found, before the next id is checked.
            UserGuideViewBinding binding_guideLayout = UserGuideViewBinding.bind(clUserGuideLayout);

            id = R.id.cl_user_qr_layout;
            View clUserQrLayout = ViewBindings.findChildViewById(rootView, id);
            if (clUserQrLayout == null) {
                break missingId;
            }
            UserQrViewBinding binding_qrLayout = UserQrViewBinding.bind(clUserQrLayout);

            id = R.id.scrollview;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

            return new UserZendaRaQrLayoutBinding((RoundedShadowLayout) rootView, binding_guideLayout,
                    binding_qrLayout, scrollView, binding_titleLayout);
        }
        // Example: both includes resolve but R.id.scrollview does not. Then id is R.id.scrollview,
        // and the message ends with a name of the form package:id/scrollview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
