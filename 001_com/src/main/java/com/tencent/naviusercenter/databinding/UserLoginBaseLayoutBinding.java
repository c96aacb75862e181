/*
 * Binds the login layout: a default avatar, a login text, an agreement text with a companion text
 * view, and a check box paired with an icon for accepting the agreement. bind finds six children
 * in a fixed order and throws with the resource name of the first one missing. Otherwise it builds
 * the binding, in which contentLayout and rootView are both the root view.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

/**
 * 登录布局
 */
public final class UserLoginBaseLayoutBinding implements ViewBinding {

    /**
     * Holds the root passed to bind, the same object that contentLayout refers to.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * CheckBox 用户选择协议的icon
     */
    @NonNull
    public final CheckBox cbCheck;

    /**
     * check icon icon，使用图标来标识选择或未选择状态
     */
    @NonNull
    public final ImageView ivCheck;

    /**
     * 默认的用户头像
     */
    @NonNull
    public final ImageView ivDefaultUserHead;

    /**
     * 布局： 包括左侧图标，登录按钮和协议
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 用户协议
     */
    @NonNull
    public final TextView tvAgreement;

    /**
     * Filled from id tv_agreement_split_effect. bind requires it like every other child, so
     * removing it from the layout makes bind throw.
     */
    @NonNull
    public final TextView tvAgreementSplitEffect;

    /**
     * 登录
     */
    @NonNull
    public final TextView tvLogin;

    /**
     * Stores its arguments as given, with no checks. bind is the path that guarantees each view
     * comes from the matching layout.
     */
    public UserLoginBaseLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
            @NonNull ImageView ivCheck, @NonNull ImageView ivDefaultUserHead,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView tvAgreement,
            @NonNull TextView tvAgreementSplitEffect, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.ivCheck = ivCheck;
        this.ivDefaultUserHead = ivDefaultUserHead;
        this.contentLayout = contentLayout;
        this.tvAgreement = tvAgreement;
        this.tvAgreementSplitEffect = tvAgreementSplitEffect;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up cb_check, iv_check, iv_default_user_head, tv_agreement, tv_agreement_split_effect
     * and tv_login in that order. With iv_check missing, the exception names iv_check whether or
     * not later views exist.
     */
    @NonNull
    public static UserLoginBaseLayoutBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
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

            // contentLayout is not looked up by id. It is the root cast to ConstraintLayout, so it
            // and rootView end up as one object. Because the cast runs after three lookups, a
            // wrong root type is reported only once the first three children have been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_agreement_split_effect;
            TextView tvAgreementSplitEffect = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreementSplitEffect == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            // This second cast acts on the object already cast above, so it cannot fail at this
            // point.
            return new UserLoginBaseLayoutBinding((ConstraintLayout) rootView, cbCheck, ivCheck,
                    ivDefaultUserHead, contentLayout, tvAgreement, tvAgreementSplitEffect,
                    tvLogin);
        }
        // id keeps the value set just before the failed lookup, and getResourceName turns it into
        // the package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
