/*
 * Holds direct references to the child views of a three-step guide layout, so callers need not
 * look them up again. The static bind method takes a root view that is already inflated and finds
 * its twelve children by resource id. Only when all twelve are present does it cast the root to
 * ConstraintLayout and pass everything to the constructor. The first child that is absent ends the
 * search and raises an exception naming its id. The binding keeps no other state, and getRoot
 * returns the same root that bind received.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

/**
 * Guide View 布局
 */
public final class UserGuideViewBinding implements ViewBinding {

    /**
     * The root of the layout. bind fills it with the very View it was given, so getRoot and this
     * field refer to the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three image fields and nine text fields follow step order 1 to 3. bind finds each one as
     * a descendant under its own id, never as the root itself.
     */
    @NonNull
    public final ImageView ivStep1;

    @NonNull
    public final ImageView ivStep2;

    @NonNull
    public final ImageView ivStep3;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep1Introduce;

    @NonNull
    public final TextView tvStep1Title;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep2Introduce;

    @NonNull
    public final TextView tvStep2Title;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep3Introduce;

    @NonNull
    public final TextView tvStep3Title;

    /**
     * Only stores its arguments and runs no lookups or checks. A caller who builds a binding by
     * hand must supply views from the matching layout.
     */
    public UserGuideViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStep1,
            @NonNull ImageView ivStep2, @NonNull ImageView ivStep3, @NonNull TextView tvStep1,
            @NonNull TextView tvStep1Introduce, @NonNull TextView tvStep1Title,
            @NonNull TextView tvStep2, @NonNull TextView tvStep2Introduce,
            @NonNull TextView tvStep2Title, @NonNull TextView tvStep3,
            @NonNull TextView tvStep3Introduce, @NonNull TextView tvStep3Title) {
        this.rootView = rootView;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.tvStep1 = tvStep1;
        this.tvStep1Introduce = tvStep1Introduce;
        this.tvStep1Title = tvStep1Title;
        this.tvStep2 = tvStep2;
        this.tvStep2Introduce = tvStep2Introduce;
        this.tvStep2Title = tvStep2Title;
        this.tvStep3 = tvStep3;
        this.tvStep3Introduce = tvStep3Introduce;
        this.tvStep3Title = tvStep3Title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks ids in a fixed order: the step images first, then the step 1, 2 and 3 text views.
     * Only the first missing id is reported. If iv_step_2 is absent, iv_step_1 is found, id stays
     * at iv_step_2, and the message names it even when later views are missing too.
     */
    @NonNull
    public static UserGuideViewBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_step_1;
            // findChildViewById searches the children of rootView and returns null when rootView
            // is not a ViewGroup. A root with no children therefore fails here, on iv_step_1.
            ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep1 == null) {
                break missingId;
            }

            id = R.id.iv_step_2;
            ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep2 == null) {
                break missingId;
            }

            id = R.id.iv_step_3;
            ImageView ivStep3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep3 == null) {
                break missingId;
            }

            id = R.id.tv_step_1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tv_step_1_introduce;
            TextView tvStep1Introduce = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Introduce == null) {
                break missingId;
            }

            id = R.id.tv_step_1_title;
            TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Title == null) {
                break missingId;
            }

            id = R.id.tv_step_2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tv_step_2_introduce;
            TextView tvStep2Introduce = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Introduce == null) {
                break missingId;
            }

            id = R.id.tv_step_2_title;
            TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Title == null) {
                break missingId;
            }

            id = R.id.tv_step_3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tv_step_3_introduce;
            TextView tvStep3Introduce = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Introduce == null) {
                break missingId;
            }

            id = R.id.tv_step_3_title;
            TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Title == null) {
                break missingId;
            }

            // The cast comes only after all twelve lookups succeed. A root that is not a
            // ConstraintLayout but has every child gets this far and fails with ClassCastException
            // rather than the missing-view message.
            return new UserGuideViewBinding((ConstraintLayout) rootView, ivStep1, ivStep2, ivStep3,
                    tvStep1, tvStep1Introduce, tvStep1Title, tvStep2, tvStep2Introduce,
                    tvStep2Title, tvStep3, tvStep3Introduce, tvStep3Title);
        }
        // Reached only through a break, so id holds the lookup that failed. getResourceName turns
        // it into a name of the form package:id/entry, and the NullPointerException carries that
        // name to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
