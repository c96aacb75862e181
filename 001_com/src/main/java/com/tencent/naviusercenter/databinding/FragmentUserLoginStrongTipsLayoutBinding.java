/*
 * Binds the strong-tips login layout: a banner pager with its page indicator, a checkbox with its
 * icon, a back image, a title, agreement text and login text, all inside a RoundedShadowLayout
 * root. inflate builds the layout and passes its root to bind, which finds nine children in a
 * fixed order and throws with the resource name of the first one that is absent. Only a complete
 * set of children reaches the constructor, so every field of a returned binding is non-null.
 */
package com.tencent.naviusercenter.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.banner.BaseIndicatorView;
import com.tencent.naviusercenter.R;

public final class FragmentUserLoginStrongTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final BaseIndicatorView indicator;

  @NonNull
  public final ImageView ivBack;

  /**
   * The field name differs from its resource id, because bind fills it from R.id.iv_check; search
   * for that id when changing the layout.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ConstraintLayout userLoginStrongLayout;

  public FragmentUserLoginStrongTipsLayoutBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ViewPager2 banner, @NonNull CheckBox cbCheck, @NonNull BaseIndicatorView indicator,
      @NonNull ImageView ivBack, @NonNull ImageView checkIcon, @NonNull TextView title,
      @NonNull TextView tvAgreement, @NonNull TextView tvLogin,
      @NonNull ConstraintLayout userLoginStrongLayout) {
    // Only stores the references; all lookups and failure handling happen in bind.
    this.rootView = rootView;
    this.banner = banner;
    this.cbCheck = cbCheck;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.checkIcon = checkIcon;
    this.title = title;
    this.tvAgreement = tvAgreement;
    this.tvLogin = tvLogin;
    this.userLoginStrongLayout = userLoginStrongLayout;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginStrongTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and attachment happens on the next lines; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_login_strong_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginStrongTipsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      ViewPager2 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.indicator;
      BaseIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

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

      // The content ConstraintLayout is looked up among the root's descendants, not taken as the
      // root itself, so the layout needs this id on a child view.
      id = R.id.user_login_strong_layout;
      ConstraintLayout userLoginStrongLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginStrongLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded. The cast fails with a
      // ClassCastException if the layout's root is any type other than RoundedShadowLayout.
      return new FragmentUserLoginStrongTipsLayoutBinding((RoundedShadowLayout) rootView, banner,
          cbCheck, indicator, ivBack, checkIcon, title, tvAgreement, tvLogin, userLoginStrongLayout);
    }
    // For example, if banner, cb_check and indicator exist but iv_back does not, id still holds
    // R.id.iv_back here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
