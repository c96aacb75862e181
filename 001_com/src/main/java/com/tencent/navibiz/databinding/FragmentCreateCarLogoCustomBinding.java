/*
 * Holds typed references to the views of the fragment_create_car_logo_custom layout, with a nested
 * binding for an included login layout. inflate builds the view tree and hands the root to bind,
 * which searches its descendants for eight required ids in order, wraps the first in
 * UserLoginBaseLayoutBinding, and stores all results through the constructor. The first absent id
 * stops bind with a NullPointerException that names it.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.databinding.UserLoginBaseLayoutBinding;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentCreateCarLogoCustomBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  /**
   * A binding, not a view; its bind runs on the view found under cl_user_login_layout before any
   * later id is searched.
   */
  @NonNull
  public final UserLoginBaseLayoutBinding clUserLoginLayout;

  @NonNull
  public final ConstraintLayout customCarlogoPic;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWxQr;

  @NonNull
  public final TextView tvWxQrTips;

  @NonNull
  public final View viewOutBg;

  public FragmentCreateCarLogoCustomBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull UserLoginBaseLayoutBinding clUserLoginLayout, @NonNull ConstraintLayout customCarlogoPic,
      @NonNull Guideline gl, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
      @NonNull TextView tvWxQr, @NonNull TextView tvWxQrTips, @NonNull View viewOutBg) {
    this.rootView = rootView;
    this.clUserLoginLayout = clUserLoginLayout;
    this.customCarlogoPic = customCarlogoPic;
    this.gl = gl;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvWxQr = tvWxQr;
    this.tvWxQrTips = tvWxQrTips;
    this.viewOutBg = viewOutBg;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Callers get back the binding; whether the root is also added to parent depends on
   * attachToParent.
   */
  @NonNull
  public static FragmentCreateCarLogoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters for the new root; attaching is left to the separate addView below.
    View root = inflater.inflate(R.layout.fragment_create_car_logo_custom, parent, false);
    // Passing true with a null parent fails with NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * The root cast to RoundedShadowLayout happens only after all eight ids are found, so a root of
   * another type surfaces as ClassCastException, not as a missing-id error.
   */
  @NonNull
  public static FragmentCreateCarLogoCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_user_login_layout;
      View clUserLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserLoginLayout == null) {
        break missingId;
      }
      // Built right after its lookup succeeds, so an exception from the included layout's bind
      // propagates before custom_carlogo_pic and the later ids are searched.
      UserLoginBaseLayoutBinding binding_clUserLoginLayout = UserLoginBaseLayoutBinding.bind(clUserLoginLayout);

      id = R.id.custom_carlogo_pic;
      ConstraintLayout customCarlogoPic = ViewBindings.findChildViewById(rootView, id);
      if (customCarlogoPic == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      return new FragmentCreateCarLogoCustomBinding((RoundedShadowLayout) rootView,
          binding_clUserLoginLayout, customCarlogoPic, gl, ivBack, tvTitle, tvWxQr, tvWxQrTips, viewOutBg);
    }
    // Reads id as left by the last lookup, which names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
