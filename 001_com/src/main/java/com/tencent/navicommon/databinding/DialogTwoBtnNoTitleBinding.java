/*
 * Binds the title-less two-button dialog layout: content text, left and right buttons, and the
 * root container. inflate always goes through bind, which fetches the views in order and throws,
 * naming the first missing id. The container field and the root are one object, taken by casting
 * the view passed to bind.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.R;

public final class DialogTwoBtnNoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * Not looked up by id; bind casts rootView, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainerCl;

  @NonNull
  public final TextView tvContent;

  private DialogTwoBtnNoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull ConstraintLayout rootContainerCl, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.rootContainerCl = rootContainerCl;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoBtnNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view with no parent; the caller must attach it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoBtnNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only provides layout params, and
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_two_btn_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoBtnNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // Three id lookups run in the order btn_left, btn_right, tv_content; the first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout; this happens after both button
      // checks but before tv_content.
      ConstraintLayout rootContainerCl = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogTwoBtnNoTitleBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          rootContainerCl, tvContent);
    }
    // The thrown message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
