/*
 * Gives typed access to the check box, the check and default-head images and the agreement and
 * login text views of the user_login_base_layout2 layout, so callers need no repeated id lookups.
 * Both inflate overloads create the layout and pass its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. bind finds each required child by id and builds the
 * instance only when all of them are present. The root must be a ConstraintLayout, and loginRoot
 * is that same root object.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.R;

public final class UserLoginBaseLayout2Binding implements ViewBinding {

    /**
     * Returned by getRoot; bind stores the same object in loginRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivDefaultUserHead;
    /**
     * Not a child lookup: bind casts the root itself, so this field and getRoot() give one object.
     */
    @NonNull
    public final ConstraintLayout loginRoot;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvLogin;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private UserLoginBaseLayout2Binding(@NonNull ConstraintLayout rootView,
        @NonNull CheckBox cbCheck, @NonNull ImageView ivCheck,
        @NonNull ImageView ivDefaultUserHead, @NonNull ConstraintLayout loginRoot,
        @NonNull TextView tvAgreement, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.ivCheck = ivCheck;
        this.ivDefaultUserHead = ivDefaultUserHead;
        this.loginRoot = loginRoot;
        this.tvAgreement = tvAgreement;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached tree with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static UserLoginBaseLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, and the root is added by hand when attachToParent is true. A
     * non-null parent still supplies layout params during inflation. attachToParent true requires
     * a non-null parent.
     */
    @NonNull
    public static UserLoginBaseLayout2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_login_base_layout2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up cb_check, iv_check, iv_default_user_head, tv_agreement and tv_login in that order.
     * If tv_agreement is absent, the first three are found, id ends as R.id.tv_agreement, and its
     * resource name goes into the exception.
     */
    @NonNull
    public static UserLoginBaseLayout2Binding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view.
        int id;
        // Any null lookup breaks past the return to the throw below, so leaving this block by its
        // end means a view is missing.
        missingId: {
            id = R.id.cb_check;
            CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_default_user_head;
            ImageView ivDefaultUserHead = ViewBindings.findChildViewById(rootView, id);
            if (ivDefaultUserHead == null) {
                break missingId;
            }

            // A cast, not a lookup: a root of another type fails here with ClassCastException
            // instead of the missing-view error.
            ConstraintLayout loginRoot = (ConstraintLayout) rootView;

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            return new UserLoginBaseLayout2Binding((ConstraintLayout) rootView, cbCheck, ivCheck,
                ivDefaultUserHead, loginRoot, tvAgreement, tvLogin);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
