/*
 * Binds an inflated user_fragment_imported_trajectory tree, rooted at a FrameLayout, into final
 * typed fields. The fields cover two pull-refresh containers, a RecyclerView, step icons, a
 * description text and a nested login-layout binding. inflate creates the tree and delegates to
 * bind. bind checks each required child in order and throws, naming the first missing id, rather
 * than return a partially filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;

public final class UserFragmentImportedTrajectoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout importedStepLayout;

  /**
   * Created by UserLoginBaseLayoutBinding.bind from the view at cl_user_login_layout, so that
   * layout's own required children are validated as well.
   */
  @NonNull
  public final UserLoginBaseLayoutBinding loginLayoutBinding;

  /**
   * There are two separate PullRefreshLayout fields, from empty_refresh_layout and
   * pull_refresh_layout, and both must be present for bind to succeed.
   */
  @NonNull
  public final PullRefreshLayout emptyRefreshLayout;

  @NonNull
  public final ImageView importedStep2Icon;

  @NonNull
  public final ImageView importedStep3Icon;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView trajectoryList;

  @NonNull
  public final TextView importedDescText;

  public UserFragmentImportedTrajectoryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout importedStepLayout,
      @NonNull UserLoginBaseLayoutBinding loginLayoutBinding,
      @NonNull PullRefreshLayout emptyRefreshLayout, @NonNull ImageView importedStep2Icon,
      @NonNull ImageView importedStep3Icon, @NonNull PullRefreshLayout refreshLayout,
      @NonNull RecyclerView trajectoryList, @NonNull TextView importedDescText) {
    this.rootView = rootView;
    this.importedStepLayout = importedStepLayout;
    this.loginLayoutBinding = loginLayoutBinding;
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.importedStep2Icon = importedStep2Icon;
    this.importedStep3Icon = importedStep3Icon;
    this.refreshLayout = refreshLayout;
    this.trajectoryList = trajectoryList;
    this.importedDescText = importedDescText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentImportedTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent only provides layout parameters. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_fragment_imported_trajectory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentImportedTrajectoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup so that, after any break, the error path knows which
      // view was absent.
      id = R.id.cl_imported_step_1;
      ConstraintLayout importedStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (importedStepLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_login_layout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // If an inner view is missing, the nested bind throws its own exception before the refresh
      // layouts and list below are looked up.
      UserLoginBaseLayoutBinding binding_loginLayoutBinding = UserLoginBaseLayoutBinding.bind(loginLayout);

      id = R.id.empty_refresh_layout;
      PullRefreshLayout emptyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_imported_step_2;
      ImageView importedStep2Icon = ViewBindings.findChildViewById(rootView, id);
      if (importedStep2Icon == null) {
        break missingId;
      }

      id = R.id.iv_imported_step_3;
      ImageView importedStep3Icon = ViewBindings.findChildViewById(rootView, id);
      if (importedStep3Icon == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_trajectory_list;
      RecyclerView trajectoryList = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryList == null) {
        break missingId;
      }

      id = R.id.tv_imported_desc;
      TextView importedDescText = ViewBindings.findChildViewById(rootView, id);
      if (importedDescText == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all eight lookups, so a root of the wrong type fails only
      // once every child has been found.
      return new UserFragmentImportedTrajectoryBinding((FrameLayout) rootView, importedStepLayout,
          binding_loginLayoutBinding, emptyRefreshLayout, importedStep2Icon, importedStep3Icon,
          refreshLayout, trajectoryList, importedDescText);
    }
    // getResourceName turns the last attempted id into its resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
