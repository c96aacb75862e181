/*
 * Wraps a second feedback list layout with the same parts: a pull-to-refresh container, a
 * GradientRecyclerViewAtBottom list, and an empty-state image and text. inflate inflates detached,
 * attaches if asked, and defers to bind. bind checks the required children in order, throws with
 * the first missing view's resource name, and otherwise returns a holder rooted at the
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.GradientRecyclerViewAtBottom;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;

public final class FragmentUserFeedbackListAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the root cast in bind, not a child lookup, so it always refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PullRefreshLayout pullRefreshAllLayout;

  @NonNull
  public final GradientRecyclerViewAtBottom userFbListAllGrv;

  @NonNull
  public final ImageView userFbNoDataAllIv;

  @NonNull
  public final TextView userFbNoDataAllTv;

  /**
   * pullRefreshAllLayout comes before contentLayout in the parameter list even though the fields
   * are declared the other way round.
   */
  public FragmentUserFeedbackListAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout pullRefreshAllLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull GradientRecyclerViewAtBottom userFbListAllGrv,
      @NonNull ImageView userFbNoDataAllIv, @NonNull TextView userFbNoDataAllTv) {
    this.rootView = rootView;
    this.pullRefreshAllLayout = pullRefreshAllLayout;
    this.contentLayout = contentLayout;
    this.userFbListAllGrv = userFbListAllGrv;
    this.userFbNoDataAllIv = userFbNoDataAllIv;
    this.userFbNoDataAllTv = userFbNoDataAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater from returning the parent, so bind always gets this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_user_feedback_list_all, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackListAllBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID before the lookup, so a break leaves id on the missing view. For
    // example, a missing user_fb_no_data_all_tv exits with id equal to
    // R.id.user_fb_no_data_all_tv.
    missingId: {
      id = R.id.pull_refresh_all_layout;
      PullRefreshLayout pullRefreshAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshAllLayout == null) {
        break missingId;
      }

      // Casting the root means a non-ConstraintLayout root throws ClassCastException here rather
      // than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.user_fb_list_all_grv;
      GradientRecyclerViewAtBottom userFbListAllGrv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListAllGrv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_all_iv;
      ImageView userFbNoDataAllIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataAllIv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_all_tv;
      TextView userFbNoDataAllTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataAllTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, with the root cast again for
      // the rootView field.
      return new FragmentUserFeedbackListAllBinding((ConstraintLayout) rootView,
          pullRefreshAllLayout, contentLayout, userFbListAllGrv, userFbNoDataAllIv,
          userFbNoDataAllTv);
    }
    // The last ID tried becomes a package:id/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
