/*
 * Wraps the view tree of the login screen layout and exposes each required child as a typed final
 * field, so callers avoid repeated lookups. A caller either calls inflate, which builds the layout
 * and then passes its root to bind, or calls bind directly on a root it already built. bind looks
 * up every child in a fixed order and stops at the first one that is absent, throwing with that
 * child's resource name. Only when every child is found does it run the constructor, so a binding
 * that is returned never holds a null view. The title area is wrapped by a nested binding built
 * from the child found under the title id.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * Instances keep no state beyond these view references: every field is final and is set once in
 * the constructor.
 */
public final class FragmentUserLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to RoundedShadowLayout, so a root
   * of any other type fails at that cast with a ClassCastException.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout defaultLoginQrContent;

  @NonNull
  public final ConstraintLayout wxLoginQrContent;

  @NonNull
  public final FrameLayout retryFrame;

  @NonNull
  public final FrameLayout retryDefaultFrame;

  /**
   * The guideline draws nothing, but bind resolves it like any other child, so removing it from
   * the layout also makes bind throw.
   */
  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivArrowDefault;

  @NonNull
  public final ImageView ivArrowWx;

  @NonNull
  public final ImageView ivQrcodeDefault;

  @NonNull
  public final ImageView ivQrcodeDefaultLogo;

  @NonNull
  public final ImageView ivQrcodeIntroduce;

  @NonNull
  public final ImageView wxQrcode;

  @NonNull
  public final ImageView wxQrcodeLogo;

  /**
   * Stored as a nested binding rather than a raw view, so the title's own children are reached
   * through this object; bind builds it from the view found under R.id.title_layout.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvContentDefault;

  @NonNull
  public final TextView tvContentWx;

  @NonNull
  public final TextView tvQrDefault;

  @NonNull
  public final TextView tvQrRetry;

  @NonNull
  public final TextView tvQrRetryDefault;

  @NonNull
  public final TextView tvQrTipsDefault;

  @NonNull
  public final TextView tvQrcodeIntroduce;

  @NonNull
  public final TextView tvSwitchWxLoginQr;

  @NonNull
  public final TextView tvWxQr;

  @NonNull
  public final TextView tvWxQrTips;

  @NonNull
  public final View viewOutBg;

  @NonNull
  public final View viewOutBgDefault;

  /**
   * Only stores the references and does no lookups or null checks itself, so code that bypasses
   * bind must pass views that actually come from this layout.
   */
  public FragmentUserLoginBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout defaultLoginQrContent, @NonNull ConstraintLayout wxLoginQrContent,
      @NonNull FrameLayout retryFrame, @NonNull FrameLayout retryDefaultFrame,
      @NonNull Guideline gl, @NonNull ImageView ivArrowDefault, @NonNull ImageView ivArrowWx,
      @NonNull ImageView ivQrcodeDefault, @NonNull ImageView ivQrcodeDefaultLogo,
      @NonNull ImageView ivQrcodeIntroduce, @NonNull ImageView wxQrcode,
      @NonNull ImageView wxQrcodeLogo, @NonNull UserConstraintTitleLayoutBinding titleLayout,
      @NonNull TextView tvContentDefault, @NonNull TextView tvContentWx,
      @NonNull TextView tvQrDefault, @NonNull TextView tvQrRetry, @NonNull TextView tvQrRetryDefault,
      @NonNull TextView tvQrTipsDefault, @NonNull TextView tvQrcodeIntroduce,
      @NonNull TextView tvSwitchWxLoginQr, @NonNull TextView tvWxQr, @NonNull TextView tvWxQrTips,
      @NonNull View viewOutBg, @NonNull View viewOutBgDefault) {
    this.rootView = rootView;
    this.defaultLoginQrContent = defaultLoginQrContent;
    this.wxLoginQrContent = wxLoginQrContent;
    this.retryFrame = retryFrame;
    this.retryDefaultFrame = retryDefaultFrame;
    this.gl = gl;
    this.ivArrowDefault = ivArrowDefault;
    this.ivArrowWx = ivArrowWx;
    this.ivQrcodeDefault = ivQrcodeDefault;
    this.ivQrcodeDefaultLogo = ivQrcodeDefaultLogo;
    this.ivQrcodeIntroduce = ivQrcodeIntroduce;
    this.wxQrcode = wxQrcode;
    this.wxQrcodeLogo = wxQrcodeLogo;
    this.titleLayout = titleLayout;
    this.tvContentDefault = tvContentDefault;
    this.tvContentWx = tvContentWx;
    this.tvQrDefault = tvQrDefault;
    this.tvQrRetry = tvQrRetry;
    this.tvQrRetryDefault = tvQrRetryDefault;
    this.tvQrTipsDefault = tvQrTipsDefault;
    this.tvQrcodeIntroduce = tvQrcodeIntroduce;
    this.tvSwitchWxLoginQr = tvSwitchWxLoginQr;
    this.tvWxQr = tvWxQr;
    this.tvWxQrTips = tvWxQrTips;
    this.viewOutBg = viewOutBg;
    this.viewOutBgDefault = viewOutBgDefault;
  }

  /**
   * Returns the same root instance that bind received, already narrowed to RoundedShadowLayout, so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets parent supply layout params for the root.
    // The root is attached by hand below, so the returned view is the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_user_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root built elsewhere, so a
    // layout that lacks a required child fails here as well.
    return bind(root);
  }

  /**
   * Lookups run in the same order as the constructor parameters, and id is reassigned before each
   * one. For example, if every view up to iv_arrow_default exists but iv_arrow_wx does not, id
   * ends as R.id.iv_arrow_wx and no later view is searched.
   */
  @NonNull
  public static FragmentUserLoginBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_default_login_qr_content;
      ConstraintLayout defaultLoginQrContent = ViewBindings.findChildViewById(rootView, id);
      if (defaultLoginQrContent == null) {
        break missingId;
      }

      id = R.id.cl_wx_login_qr_content;
      ConstraintLayout wxLoginQrContent = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginQrContent == null) {
        break missingId;
      }

      id = R.id.fl_retry;
      FrameLayout retryFrame = ViewBindings.findChildViewById(rootView, id);
      if (retryFrame == null) {
        break missingId;
      }

      id = R.id.fl_retry_default;
      FrameLayout retryDefaultFrame = ViewBindings.findChildViewById(rootView, id);
      if (retryDefaultFrame == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_arrow_default;
      ImageView ivArrowDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDefault == null) {
        break missingId;
      }

      id = R.id.iv_arrow_wx;
      ImageView ivArrowWx = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWx == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_default;
      ImageView ivQrcodeDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeDefault == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_default_logo;
      ImageView ivQrcodeDefaultLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeDefaultLogo == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_introduce;
      ImageView ivQrcodeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_wx_qrcode;
      ImageView wxQrcode = ViewBindings.findChildViewById(rootView, id);
      if (wxQrcode == null) {
        break missingId;
      }

      id = R.id.iv_wx_qrcode_logo;
      ImageView wxQrcodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (wxQrcodeLogo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the title view is found, before the remaining
      // lookups run, so it is created even when a later child is missing and bind throws.
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_content_default;
      TextView tvContentDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDefault == null) {
        break missingId;
      }

      id = R.id.tv_content_wx;
      TextView tvContentWx = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWx == null) {
        break missingId;
      }

      id = R.id.tv_qr_default;
      TextView tvQrDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvQrDefault == null) {
        break missingId;
      }

      id = R.id.tv_qr_retry;
      TextView tvQrRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvQrRetry == null) {
        break missingId;
      }

      id = R.id.tv_qr_retry_default;
      TextView tvQrRetryDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvQrRetryDefault == null) {
        break missingId;
      }

      id = R.id.tv_qr_tips_default;
      TextView tvQrTipsDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTipsDefault == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_introduce;
      TextView tvQrcodeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_switch_wx_login_qr;
      TextView tvSwitchWxLoginQr = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchWxLoginQr == null) {
        break missingId;
      }

      id = R.id.tv_wx_qr;
      TextView tvWxQr = ViewBindings.findChildViewById(rootView, id);
      if (tvWxQr == null) {
        break missingId;
      }

      id = R.id.tv_wx_qr_tips;
      TextView tvWxQrTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWxQrTips == null) {
        break missingId;
      }

      id = R.id.view_out_bg;
      View viewOutBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOutBg == null) {
        break missingId;
      }

      id = R.id.view_out_bg_default;
      View viewOutBgDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewOutBgDefault == null) {
        break missingId;
      }

      // This is the only return path and is reached only after all twenty-five child lookups
      // succeed. The cast of rootView is the one check that has not yet run at this point.
      return new FragmentUserLoginBinding((RoundedShadowLayout) rootView, defaultLoginQrContent,
          wxLoginQrContent, retryFrame, retryDefaultFrame, gl, ivArrowDefault, ivArrowWx,
          ivQrcodeDefault, ivQrcodeDefaultLogo, ivQrcodeIntroduce, wxQrcode, wxQrcodeLogo,
          binding_titleLayout, tvContentDefault, tvContentWx, tvQrDefault, tvQrRetry,
          tvQrRetryDefault, tvQrTipsDefault, tvQrcodeIntroduce, tvSwitchWxLoginQr, tvWxQr,
          tvWxQrTips, viewOutBg, viewOutBgDefault);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. This
    // line runs only after a break, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate and bind
    // never need a null check, but they crash when the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
