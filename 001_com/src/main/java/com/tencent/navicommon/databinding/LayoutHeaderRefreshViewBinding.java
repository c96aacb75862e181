/*
 * Binds a refresh header layout, with a LinearLayout root holding an arrow image and a content
 * text. inflate creates the tree and delegates to bind, which requires both views and throws,
 * naming the first one missing. Unlike the ConstraintLayout bindings, getRoot returns a
 * LinearLayout.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.R;

public final class LayoutHeaderRefreshViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  private LayoutHeaderRefreshViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only provides layout params, and if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_header_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderRefreshViewBinding bind(@NonNull View rootView) {
    int id;
    // iv_arrow is checked before tv_content, so when both are missing, only iv_arrow is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout; this happens only after both views
      // are found.
      return new LayoutHeaderRefreshViewBinding((LinearLayout) rootView, ivArrow, tvContent);
    }
    // Turns the id that was not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
