/*
 * UserDialogFollowTrackTipsBinding is a view binding for the follow-track tips dialog layout,
 * whose root is a CardView holding two buttons, a check box and two text views. The inflate
 * overloads build the view tree and then pass it to bind. bind finds each required child by id, in
 * a fixed order, and wraps them in an immutable holder. If any child is absent, it throws instead
 * of returning a partly filled binding.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

public final class UserDialogFollowTrackTipsBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public UserDialogFollowTrackTipsBinding(@NonNull CardView root, @NonNull Button btnAgree,
      @NonNull Button btnCancel, @NonNull CheckBox cbCheck, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.cbCheck = cbCheck;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static UserDialogFollowTrackTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFollowTrackTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.user_dialog_follow_track_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFollowTrackTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. After a break, id still holds the first id that was
    // not found, and the message below names it.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new UserDialogFollowTrackTipsBinding((CardView) rootView, btnAgree, btnCancel, cbCheck,
          tvContent, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" name, which makes the message point at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
