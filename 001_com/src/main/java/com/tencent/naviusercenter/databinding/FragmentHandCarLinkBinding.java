/*
 * Holds typed references to the views of the fragment_hand_car_link layout, so callers read fields
 * instead of calling findViewById. inflate builds the view tree from the layout and passes its
 * root to bind. bind looks up each child by id, wraps the two included sub-layouts in their own
 * bindings, and passes everything to the constructor in one fixed order. bind throws a
 * NullPointerException naming the first id it cannot find, so an instance returned from bind has
 * every field set. getRoot returns the RoundedShadowLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * Each field is final and set once in the constructor, so binding a different view tree means
 * creating a new instance through bind or inflate.
 */
public final class FragmentHandCarLinkBinding implements ViewBinding {
  /**
   * Comes from the view handed to bind, cast to RoundedShadowLayout, and is what getRoot returns.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout qrcodeInfoLayout;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Built by UserLoginBaseLayoutBinding.bind from the view at hand_car_link_login_layout, so that
   * layout's own children are reached through this object rather than through fields here.
   */
  @NonNull
  public final UserLoginBaseLayoutBinding loginLayoutBinding;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final ImageView step2Icon;

  @NonNull
  public final ImageView step3Icon;

  @NonNull
  public final ImageView userHeadImage;

  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayoutBinding;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step1DesText;

  @NonNull
  public final TextView step1IntroduceText;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step2DesText;

  @NonNull
  public final TextView step2IntroduceText;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView step3DesText;

  @NonNull
  public final TextView step3IntroduceText;

  public FragmentHandCarLinkBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout qrcodeInfoLayout, @NonNull ConstraintLayout userInfoLayout,
      @NonNull UserLoginBaseLayoutBinding loginLayoutBinding, @NonNull ImageView step1Icon,
      @NonNull ImageView step2Icon, @NonNull ImageView step3Icon, @NonNull ImageView userHeadImage,
      @NonNull UserConstraintTitleLayoutBinding titleLayoutBinding,
      @NonNull TextView nickNameText, @NonNull TextView step1Text,
      @NonNull TextView step1DesText, @NonNull TextView step1IntroduceText,
      @NonNull TextView step2Text, @NonNull TextView step2DesText,
      @NonNull TextView step2IntroduceText, @NonNull TextView step3Text,
      @NonNull TextView step3DesText, @NonNull TextView step3IntroduceText) {
    this.rootView = rootView;
    this.qrcodeInfoLayout = qrcodeInfoLayout;
    this.userInfoLayout = userInfoLayout;
    this.loginLayoutBinding = loginLayoutBinding;
    this.step1Icon = step1Icon;
    this.step2Icon = step2Icon;
    this.step3Icon = step3Icon;
    this.userHeadImage = userHeadImage;
    this.titleLayoutBinding = titleLayoutBinding;
    this.nickNameText = nickNameText;
    this.step1Text = step1Text;
    this.step1DesText = step1DesText;
    this.step1IntroduceText = step1IntroduceText;
    this.step2Text = step2Text;
    this.step2DesText = step2DesText;
    this.step2IntroduceText = step2IntroduceText;
    this.step3Text = step3Text;
    this.step3DesText = step3DesText;
    this.step3IntroduceText = step3IntroduceText;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentHandCarLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, which bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_hand_car_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RoundedShadowLayout. Ids are checked in the order written, so if both
   * iv_step_3 and tv_step_2 are absent, the lookup stops at iv_step_3 and tv_step_2 is never
   * tried.
   */
  @NonNull
  public static FragmentHandCarLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found; the only normal exit is the return at its end.
    missingId: {
      id = R.id.cl_qrcode_info;
      ConstraintLayout qrcodeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.hand_car_link_login_layout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // The included layout's children are resolved inside that bind call, after this id has been
      // found under rootView.
      UserLoginBaseLayoutBinding loginLayoutBinding = UserLoginBaseLayoutBinding.bind(loginLayout);

      id = R.id.iv_step_1;
      ImageView step1Icon = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView step2Icon = ViewBindings.findChildViewById(rootView, id);
      if (step2Icon == null) {
        break missingId;
      }

      id = R.id.iv_step_3;
      ImageView step3Icon = ViewBindings.findChildViewById(rootView, id);
      if (step3Icon == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserConstraintTitleLayoutBinding titleLayoutBinding = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.tv_step_1_des;
      TextView step1DesText = ViewBindings.findChildViewById(rootView, id);
      if (step1DesText == null) {
        break missingId;
      }

      id = R.id.tv_step_1_introduce;
      TextView step1IntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (step1IntroduceText == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.tv_step_2_des;
      TextView step2DesText = ViewBindings.findChildViewById(rootView, id);
      if (step2DesText == null) {
        break missingId;
      }

      id = R.id.tv_step_2_introduce;
      TextView step2IntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (step2IntroduceText == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView step3Text = ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.tv_step_3_des;
      TextView step3DesText = ViewBindings.findChildViewById(rootView, id);
      if (step3DesText == null) {
        break missingId;
      }

      id = R.id.tv_step_3_introduce;
      TextView step3IntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (step3IntroduceText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentHandCarLinkBinding((RoundedShadowLayout) rootView, qrcodeInfoLayout,
          userInfoLayout, loginLayoutBinding, step1Icon, step2Icon, step3Icon, userHeadImage,
          titleLayoutBinding, nickNameText, step1Text, step1DesText, step1IntroduceText, step2Text,
          step2DesText, step2IntroduceText, step3Text, step3DesText, step3IntroduceText);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // in something like id/tv_step_3_des rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
