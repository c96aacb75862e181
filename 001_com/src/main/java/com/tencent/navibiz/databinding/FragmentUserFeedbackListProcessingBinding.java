/*
 * Binds the processing-feedback list layout. inflate expands
 * fragment_user_feedback_list_processing and hands its root to bind. bind resolves the
 * pull-refresh layout, list, empty-state image and empty-state text by id, in that order, and
 * stores them in a final holder. A missing child aborts binding with a NullPointerException that
 * names its id. rootView and containerLayout are the same root ConstraintLayout.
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

public final class FragmentUserFeedbackListProcessingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a child view: bind assigns it from the root cast, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final GradientRecyclerViewAtBottom userFbListProcessingGrv;

  @NonNull
  public final ImageView userFbNoDataProcessingIv;

  @NonNull
  public final TextView userFbNoDataProcessingTv;

  /**
   * The argument order puts the pull-refresh layout ahead of the container, unlike the field
   * declarations, so callers must match this order.
   */
  public FragmentUserFeedbackListProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull ConstraintLayout containerLayout,
      @NonNull GradientRecyclerViewAtBottom userFbListProcessingGrv,
      @NonNull ImageView userFbNoDataProcessingIv, @NonNull TextView userFbNoDataProcessingTv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.pullRefreshLayout = pullRefreshLayout;
    this.userFbListProcessingGrv = userFbListProcessingGrv;
    this.userFbNoDataProcessingIv = userFbNoDataProcessingIv;
    this.userFbNoDataProcessingTv = userFbNoDataProcessingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackListProcessingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent only so that the parent can supply layout params.
    // The view is added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_feedback_list_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackListProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pull_refresh_processing_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The root is cast unconditionally. A non-ConstraintLayout root fails with
      // ClassCastException rather than with the missing-view message, once the first lookup has
      // passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.user_fb_list_processing_grv;
      GradientRecyclerViewAtBottom userFbListProcessingGrv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListProcessingGrv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_processing_iv;
      ImageView userFbNoDataProcessingIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataProcessingIv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_processing_tv;
      TextView userFbNoDataProcessingTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataProcessingTv == null) {
        break missingId;
      }

      return new FragmentUserFeedbackListProcessingBinding((ConstraintLayout) rootView,
          pullRefreshLayout, container, userFbListProcessingGrv, userFbNoDataProcessingIv,
          userFbNoDataProcessingTv);
    }
    // Only a break reaches this point, and id names the lookup that failed. If the image and the
    // text are both absent, the image's id is reported because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
