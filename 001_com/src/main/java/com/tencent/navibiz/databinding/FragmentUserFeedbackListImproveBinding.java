/*
 * Wraps a third feedback list layout: a pull-to-refresh container, a GradientRecyclerViewAtBottom
 * list, and an empty-state image and text. inflate inflates the layout detached, attaches it if
 * requested, and calls bind. bind resolves the required children in a fixed order, throwing on the
 * first missing one. Otherwise it returns a holder whose getRoot is the root ConstraintLayout,
 * which also serves as contentLayout.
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

public final class FragmentUserFeedbackListImproveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentLayout is the root view itself, assigned by casting in bind, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PullRefreshLayout pullRefreshImproveLayout;

  @NonNull
  public final GradientRecyclerViewAtBottom userFbListImproveGrv;

  @NonNull
  public final ImageView userFbNoDataImproveIv;

  @NonNull
  public final TextView userFbNoDataImproveTv;

  /**
   * The parameters put the pull-refresh layout before contentLayout, unlike the field order, and
   * bind passes them in that parameter order.
   */
  public FragmentUserFeedbackListImproveBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout pullRefreshImproveLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull GradientRecyclerViewAtBottom userFbListImproveGrv,
      @NonNull ImageView userFbNoDataImproveIv, @NonNull TextView userFbNoDataImproveTv) {
    this.rootView = rootView;
    this.pullRefreshImproveLayout = pullRefreshImproveLayout;
    this.contentLayout = contentLayout;
    this.userFbListImproveGrv = userFbListImproveGrv;
    this.userFbNoDataImproveIv = userFbNoDataImproveIv;
    this.userFbNoDataImproveTv = userFbNoDataImproveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackListImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return this layout's root for bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_user_feedback_list_improve, parent, false);
    // When the flag is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackListImproveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // pull_refresh_improve_layout is absent, bind fails at the first step and reports that ID.
    missingId: {
      id = R.id.pull_refresh_improve_layout;
      PullRefreshLayout pullRefreshImproveLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshImproveLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.user_fb_list_improve_grv;
      GradientRecyclerViewAtBottom userFbListImproveGrv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListImproveGrv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_improve_iv;
      ImageView userFbNoDataImproveIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataImproveIv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_improve_tv;
      TextView userFbNoDataImproveTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataImproveTv == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order, because mixing up same-typed
      // views would still compile.
      return new FragmentUserFeedbackListImproveBinding((ConstraintLayout) rootView,
          pullRefreshImproveLayout, contentLayout, userFbListImproveGrv, userFbNoDataImproveIv,
          userFbNoDataImproveTv);
    }
    // Reached only after a break, this resolves the last ID tried to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
