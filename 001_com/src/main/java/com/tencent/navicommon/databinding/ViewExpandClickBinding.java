/*
 * Binds the view_expand_click layout to typed fields: one ImageView child, iv, and the
 * ConstraintLayout root. The inflate overloads build the layout and hand the root to bind. bind
 * also works on any existing tree with that structure. bind finds iv by id and throws when it is
 * absent.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.R;

public final class ViewExpandClickBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The one child looked up by id; bind fails if it is missing.
     */
    @NonNull
    public final ImageView iv;
    /**
     * Set from the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    private ViewExpandClickBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView iv, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.iv = iv;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExpandClickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without letting the inflater attach the root. The root is added to parent by hand
     * only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ViewExpandClickBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_expand_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only iv is searched for; the root needs just a cast, so a missing iv is the single case that
     * reaches the throw.
     */
    @NonNull
    public static ViewExpandClickBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the missing view.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new ViewExpandClickBinding((ConstraintLayout) rootView, iv, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
