/*
 * Wraps one feedback list layout: a pull-to-refresh container, a GradientRecyclerViewAtBottom
 * list, and an image and text for the empty state. inflate inflates the layout detached, attaches
 * it if asked, and passes the root to bind. bind resolves each required child in order and throws
 * on the first missing one; otherwise it returns a holder whose getRoot is the root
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

/**
 * 意见采纳
 */
public final class FragmentUserFeedbackListAcceptedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this with the root itself, so contentLayout and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PullRefreshLayout pullRefreshAcceptedLayout;

  @NonNull
  public final GradientRecyclerViewAtBottom userFbListAcceptedGrv;

  @NonNull
  public final ImageView userFbNoDataAcceptedIv;

  @NonNull
  public final TextView userFbNoDataAcceptedTv;

  /**
   * The parameter order is rootView, then the pull-refresh layout, then contentLayout, which
   * differs from the field declaration order. Callers must follow the parameters, not the fields.
   */
  public FragmentUserFeedbackListAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout pullRefreshAcceptedLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull GradientRecyclerViewAtBottom userFbListAcceptedGrv,
      @NonNull ImageView userFbNoDataAcceptedIv, @NonNull TextView userFbNoDataAcceptedTv) {
    this.rootView = rootView;
    this.pullRefreshAcceptedLayout = pullRefreshAcceptedLayout;
    this.contentLayout = contentLayout;
    this.userFbListAcceptedGrv = userFbListAcceptedGrv;
    this.userFbNoDataAcceptedIv = userFbNoDataAcceptedIv;
    this.userFbNoDataAcceptedTv = userFbNoDataAcceptedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackListAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than the parent, so bind works on
    // the right view.
    View root = inflater.inflate(R.layout.fragment_user_feedback_list_accepted, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackListAcceptedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id holds the ID being searched, so it names the first missing view. For example, if the list
    // is present but user_fb_no_data_accepted_iv is absent, the message names that ID.
    missingId: {
      id = R.id.pull_refresh_accepted_layout;
      PullRefreshLayout pullRefreshAcceptedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshAcceptedLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException and never reaches the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.user_fb_list_accepted_grv;
      GradientRecyclerViewAtBottom userFbListAcceptedGrv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListAcceptedGrv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_accepted_iv;
      ImageView userFbNoDataAcceptedIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataAcceptedIv == null) {
        break missingId;
      }

      id = R.id.user_fb_no_data_accepted_tv;
      TextView userFbNoDataAcceptedTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbNoDataAcceptedTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with the pull-refresh layout
      // before contentLayout.
      return new FragmentUserFeedbackListAcceptedBinding((ConstraintLayout) rootView,
          pullRefreshAcceptedLayout, contentLayout, userFbListAcceptedGrv, userFbNoDataAcceptedIv,
          userFbNoDataAcceptedTv);
    }
    // This line runs only after a break and turns the last ID tried into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
