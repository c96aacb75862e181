/*
 * Binds a title bar whose root may be any View. bind takes a root the caller has already inflated
 * and looks up the back ImageView and then the CustomFontTextView title by id. It wraps both with
 * the root in a final holder. If either child is absent, binding stops with a NullPointerException
 * naming the id that was searched first and not found.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.CustomFontTextView;

public final class IncludeConstraintTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final CustomFontTextView tvTitle;

  public IncludeConstraintTitleBinding(@NonNull View rootView, @NonNull ImageView ivTitleBack,
      @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeConstraintTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is stored as passed, with no cast, so bind accepts a root of any View type.
      return new IncludeConstraintTitleBinding(rootView, ivTitleBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
