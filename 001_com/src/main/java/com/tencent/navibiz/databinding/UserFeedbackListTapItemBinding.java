/*
 * Inflates or binds a ConstraintLayout item and keeps typed references to its root, an ImageView,
 * a TextView, a plain View and a Space. inflate builds the view tree from the layout resource and
 * passes its root to bind, which looks up each child by id and creates the binding only after
 * every lookup succeeds. The root also serves as itemLayout, so both fields refer to the same
 * object. Every field is final and is set once in the constructor.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class UserFeedbackListTapItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView notifyRedDot;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView listTapText;

  @NonNull
  public final View tapBar;

  @NonNull
  public final Space tapBarSpace;

  public UserFeedbackListTapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notifyRedDot, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView listTapText, @NonNull View tapBar, @NonNull Space tapBarSpace) {
    this.rootView = rootView;
    this.notifyRedDot = notifyRedDot;
    this.itemLayout = itemLayout;
    this.listTapText = listTapText;
    this.tapBar = tapBar;
    this.tapBarSpace = tapBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackListTapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and it
    // returns the layout root that bind needs; attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_feedback_list_tap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackListTapItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.notify_red_dot;
      ImageView notifyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (notifyRedDot == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.user_fb_list_tap_tv;
      TextView listTapText = ViewBindings.findChildViewById(rootView, id);
      if (listTapText == null) {
        break missingId;
      }

      id = R.id.user_fb_tap_bar;
      View tapBar = ViewBindings.findChildViewById(rootView, id);
      if (tapBar == null) {
        break missingId;
      }

      id = R.id.user_fb_tap_bar_space;
      Space tapBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (tapBarSpace == null) {
        break missingId;
      }

      return new UserFeedbackListTapItemBinding((ConstraintLayout) rootView, notifyRedDot,
          itemLayout, listTapText, tapBar, tapBarSpace);
    }
    // id still holds the last id tried: if the Space lookup returns null, for example, the message
    // names the user_fb_tap_bar_space resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
