/*
 * Binds a QR code view: the code image, text views for content, tips and retry, a retry frame, an
 * arrow and an outer background view. bind casts the given root first, then finds eight children
 * by id in a fixed order. It throws with the resource name of the first missing id. The root fills
 * both rootView and contentLayout.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

/**
 * 二维码View
 */
public final class UserQrViewBinding implements ViewBinding {

    /**
     * bind passes the same object for this field and contentLayout, so the two are interchangeable
     * in a bound instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * content container
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout flRetry;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvQr;

    @NonNull
    public final TextView tvQrRetry;

    @NonNull
    public final TextView tvQrTips;

    /**
     * A plain View, required to exist but free to be any view type in the layout.
     */
    @NonNull
    public final View viewOutBg;

    /**
     * Assigns the fields as given. bind relies on the first two parameters accepting the same
     * instance.
     */
    public UserQrViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flRetry,
            @NonNull ImageView ivArrow, @NonNull ImageView ivQrcode, @NonNull TextView tvContent,
            @NonNull TextView tvQr, @NonNull TextView tvQrRetry, @NonNull TextView tvQrTips,
            @NonNull View viewOutBg) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.flRetry = flRetry;
        this.ivArrow = ivArrow;
        this.ivQrcode = ivQrcode;
        this.tvContent = tvContent;
        this.tvQr = tvQr;
        this.tvQrRetry = tvQrRetry;
        this.tvQrTips = tvQrTips;
        this.viewOutBg = viewOutBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserQrViewBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;

        // Unlike the other bindings, this cast runs before the labeled block. A root that is not a
        // ConstraintLayout throws ClassCastException before any child is checked, even when
        // children are also missing.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        missingId: {
            id = R.id.fl_retry;
            // The search order is fl_retry, iv_arrow, iv_qrcode, tv_content, tv_qr, tv_qr_retry,
            // tv_qr_tips, view_out_bg. The first null in that order is the id reported.
            FrameLayout flRetry = ViewBindings.findChildViewById(rootView, id);
            if (flRetry == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_qr;
            TextView tvQr = ViewBindings.findChildViewById(rootView, id);
            if (tvQr == null) {
                break missingId;
            }

            id = R.id.tv_qr_retry;
            TextView tvQrRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvQrRetry == null) {
                break missingId;
            }

            id = R.id.tv_qr_tips;
            TextView tvQrTips = ViewBindings.findChildViewById(rootView, id);
            if (tvQrTips == null) {
                break missingId;
            }

            id = R.id.view_out_bg;
            View viewOutBg = ViewBindings.findChildViewById(rootView, id);
            if (viewOutBg == null) {
                break missingId;
            }

            // The one cast root is passed twice, once for rootView and once for contentLayout.
            return new UserQrViewBinding(contentLayout, contentLayout, flRetry, ivArrow,
                    ivQrcode, tvContent, tvQr, tvQrRetry, tvQrTips, viewOutBg);
        }
        // Example: if tv_qr_tips is absent, the six lookups before it succeed and the message
        // names tv_qr_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
