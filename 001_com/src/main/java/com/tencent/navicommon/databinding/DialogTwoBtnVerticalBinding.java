/*
 * Binds a dialog layout whose title and two action texts are required TextViews. The inflate
 * overloads produce a view tree and pass it to bind. bind resolves action1, action2, then title,
 * and only then casts the root. A missing view ends in an exception that names its id. A binding
 * is built only when all three views are found.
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

public final class DialogTwoBtnVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView fields are not found by position; bind fills them from the action1 and action2 ids.
   */
  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  @NonNull
  public final TextView title;

  private DialogTwoBtnVerticalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action1,
      @NonNull TextView action2, @NonNull TextView title) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoBtnVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // The view tree comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoBtnVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_two_btn_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoBtnVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands at the throw below with id set to the view that failed, so a missing title
    // after two found actions reports R.id.title.
    missingId: {
      id = R.id.action1;
      TextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups; if it is not a ConstraintLayout, this
      // throws ClassCastException.
      return new DialogTwoBtnVerticalBinding((ConstraintLayout) rootView, action1, action2, title);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
