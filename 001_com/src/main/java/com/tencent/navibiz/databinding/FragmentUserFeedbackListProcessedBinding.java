/*
 * Binds the processed-feedback list layout. inflate expands fragment_user_feedback_list_processed
 * and passes the root to bind, which finds each required child by id in a fixed order and wraps
 * them in one immutable holder. The first child that is absent stops binding with a
 * NullPointerException naming that id. The root also serves as the container, so rootView and
 * containerLayout hold the same ConstraintLayout.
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

public final class FragmentUserFeedbackListProcessedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled in bind by casting the root itself, not by looking up a child, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final GradientRecyclerViewAtBottom userFbListProcessedGrv;

  @NonNull
  public final ImageView userFbNoDataProcessedIv;

  @NonNull
  public final TextView userFbNoDataProcessedTv;

  /**
   * The parameters take the pull-refresh layout before the container, which differs from the field
   * order, so callers must follow this signature.
   */
  public FragmentUserFeedbackListProcessedBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull ConstraintLayout containerLayout,
      @NonNull GradientRecyclerViewAtBottom userFbListProcessedGrv,
      @NonNull ImageView userFbNoDataProcessedIv, @NonNull TextView userFbNoDataProcessedTv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.pullRefreshLayout = pullRefreshLayout;
    this.userFbListProcessedGrv = userFbListProcessedGrv;
    this.userFbNoDataProcessedIv = userFbNoDataProcessedIv;
    this.userFbNoDataProcessedTv = userFbNoDataProcessedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackListProcessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach to it, so the parent only supplies layout
    // params. Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_feedback_list_processed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackListProcessedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pull_refresh_processed_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the pull-refresh lookup has succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.user_fb_list_processed_grv;
      GradientRecyclerViewAtBottom userFbListProcessedGrv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListProcessedGrv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_processed_iv;
      ImageView userFbNoDataProcessedIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataProcessedIv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_processed_tv;
      TextView userFbNoDataProcessedTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataProcessedTv == null) {
        break missingId;
      }

      return new FragmentUserFeedbackListProcessedBinding((ConstraintLayout) rootView,
          pullRefreshLayout, container, userFbListProcessedGrv, userFbNoDataProcessedIv,
          userFbNoDataProcessedTv);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if only
    // the list view is absent, the message ends with the full resource name of
    // user_fb_list_processed_grv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
