/*
 * Wraps the detail screen of the user-feedback layout, including one included sub-layout that gets
 * its own binding. inflate inflates the layout detached, attaches it to the parent if asked, and
 * calls bind. bind resolves the required children in a fixed order and stops at the first missing
 * one, throwing with that view's resource name. After all direct children are found, bind wraps
 * the included sub-layout through IncludeUserFeedbackSubBinding.bind. It then returns a holder
 * whose getRoot is the inflated root.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentUserFeedbackDetailBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Guideline guidelineRouteListTopTitle;

  @NonNull
  public final ImageView ivAlongTheWayBack;

  /**
   * bind assigns the root view itself here, so this field is the same object as rootView and is
   * never looked up as a child.
   */
  @NonNull
  public final RoundedShadowLayout shadowLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout userFbBottomCl;

  @NonNull
  public final TextView userFbCommitTv;

  @NonNull
  public final ScrollView userFeedbackScrollView;

  /**
   * This field holds a nested binding rather than a View, so code reaches the included layout's
   * children through this object's own fields.
   */
  @NonNull
  public final IncludeUserFeedbackSubBinding userFeedbackSubLayout;

  public FragmentUserFeedbackDetailBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flContainer,
      @NonNull Guideline guidelineRouteListTopTitle, @NonNull ImageView ivAlongTheWayBack,
      @NonNull RoundedShadowLayout shadowLayout, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout userFbBottomCl, @NonNull TextView userFbCommitTv,
      @NonNull ScrollView userFeedbackScrollView,
      @NonNull IncludeUserFeedbackSubBinding userFeedbackSubLayout) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContainer = flContainer;
    this.guidelineRouteListTopTitle = guidelineRouteListTopTitle;
    this.ivAlongTheWayBack = ivAlongTheWayBack;
    this.shadowLayout = shadowLayout;
    this.tvTitle = tvTitle;
    this.userFbBottomCl = userFbBottomCl;
    this.userFbCommitTv = userFbCommitTv;
    this.userFeedbackScrollView = userFeedbackScrollView;
    this.userFeedbackSubLayout = userFeedbackSubLayout;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's root instead of the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.fragment_user_feedback_detail, parent, false);
    // When this flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so the exception reports the first absent view. For
    // example, a layout that lacks fl_container fails with R.id.fl_container even if later views
    // are also missing.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.gl_route_list_top_title;
      Guideline guidelineRouteListTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRouteListTopTitle == null) {
        break missingId;
      }

      id = R.id.iv_along_the_way_back;
      ImageView ivAlongTheWayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAlongTheWayBack == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RoundedShadowLayout
      // throws ClassCastException here.
      RoundedShadowLayout shadowLayout = (RoundedShadowLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_fb_bottom_cl;
      ConstraintLayout userFbBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (userFbBottomCl == null) {
        break missingId;
      }

      id = R.id.user_fb_commit_tv;
      TextView userFbCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbCommitTv == null) {
        break missingId;
      }

      id = R.id.user_feedback_scroll_view;
      ScrollView userFeedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackScrollView == null) {
        break missingId;
      }

      id = R.id.user_feedback_sub_layout;
      // The included layout is fetched as a plain View because only its presence is checked at
      // this point. Its typed children are resolved by the nested bind call below.
      View userFeedbackSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackSubLayout == null) {
        break missingId;
      }
      // The nested binding is created only after every direct child above has been found.
      IncludeUserFeedbackSubBinding binding_userFeedbackSubLayout = IncludeUserFeedbackSubBinding.bind(userFeedbackSubLayout);

      // Arguments must stay in the constructor's parameter order, and the nested binding, not the
      // raw included View, is what gets stored.
      return new FragmentUserFeedbackDetailBinding((RoundedShadowLayout) rootView, clRoot,
          flContainer, guidelineRouteListTopTitle, ivAlongTheWayBack, shadowLayout, tvTitle,
          userFbBottomCl, userFbCommitTv, userFeedbackScrollView, binding_userFeedbackSubLayout);
    }
    // getResourceName converts the last ID tried into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
