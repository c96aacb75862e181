/*
 * Binds a title bar's back, add, create-team and title views from an already inflated
 * ConstraintLayout. It has no inflate of its own; other bindings call bind on the view they found
 * at their title_layout id. bind checks six children in a fixed order and either returns a binding
 * with every field set or throws, naming the first absent id.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

public final class UserConstraintTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Typed as a plain View, so the view at iv_back can be any widget, unlike the ImageView backIcon
   * found at iv_back_src.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout createTeamLayout;

  @NonNull
  public final TextView createTeamText;

  @NonNull
  public final TextView titleText;

  public UserConstraintTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIcon, @NonNull View backButton, @NonNull ImageView backIcon,
      @NonNull LinearLayout createTeamLayout, @NonNull TextView createTeamText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.backButton = backButton;
    this.backIcon = backIcon;
    this.createTeamLayout = createTeamLayout;
    this.createTeamText = createTeamText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConstraintTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks sets which id is reported when several are absent, because the first
      // failure ends the lookup.
      id = R.id.iv_add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_back_src;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_create_team_meet;
      LinearLayout createTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTeamLayout == null) {
        break missingId;
      }

      id = R.id.tv_create_text;
      TextView createTeamText = ViewBindings.findChildViewById(rootView, id);
      if (createTeamText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all six
      // lookups have passed.
      return new UserConstraintTitleLayoutBinding((ConstraintLayout) rootView, addIcon, backButton,
          backIcon, createTeamLayout, createTeamText, titleText);
    }
    // id still holds the failing lookup's value here, and getResourceName converts it into a
    // readable package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
