/*
 * Binds the fragment_share_message layout's root and five required children to typed final fields.
 * inflate inflates the layout and hands the root to bind. bind finds each child by id in order and
 * builds the instance only when all are present; otherwise it throws a NullPointerException naming
 * the id that was not found.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

public final class FragmentShareMessageBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMessageBoxNoData;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvMessageBoxNoData;

  /**
   * Stores references only; no lookups or null checks happen here, so bind is the path that
   * ensures each one is non-null.
   */
  public FragmentShareMessageBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMessageBoxNoData,
      @NonNull RecyclerView rvMessage, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tvMessageBoxNoData) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMessageBoxNoData = ivMessageBoxNoData;
    this.rvMessage = rvMessage;
    this.topContainer = topContainer;
    this.tvMessageBoxNoData = tvMessageBoxNoData;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_message, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added by hand after
    // inflating with attachToRoot false. It stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order ivBack, ivMessageBoxNoData, rvMessage, topContainer,
   * tvMessageBoxNoData. If rv_message and tv_message_box_no_data are both absent, only rv_message
   * is named in the error.
   */
  @NonNull
  public static FragmentShareMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_message_box_no_data;
      ImageView ivMessageBoxNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageBoxNoData == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_message_box_no_data;
      TextView tvMessageBoxNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBoxNoData == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup has succeeded, so a root of another class fails
      // with a ClassCastException rather than the missing-view error.
      return new FragmentShareMessageBinding((RoundedShadowLayout) rootView, ivBack,
          ivMessageBoxNoData, rvMessage, topContainer, tvMessageBoxNoData);
    }
    // Resolves the recorded id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
