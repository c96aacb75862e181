/*
 * Wraps an inflated fragment_welfare_campaign view tree in final, typed references to three steps'
 * icons and texts, plus a nested title-bar binding. inflate builds the view tree and hands it to
 * bind, or a caller can pass an existing tree to bind directly. bind looks up each required view
 * once, in a fixed order. It either returns a fully populated binding or throws, naming the first
 * id it could not find.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

public final class FragmentWelfareCampaignBinding implements ViewBinding {
  /**
   * bind casts the given root view to this type, so the layout's top element must be a
   * RoundedShadowLayout.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  /**
   * Step one has three icons and steps two and three have one each, giving five ImageView lookups
   * in bind.
   */
  @NonNull
  public final ImageView step1Icon1;

  @NonNull
  public final ImageView step1Icon2;

  @NonNull
  public final ImageView step1Icon3;

  @NonNull
  public final ImageView step2Icon;

  @NonNull
  public final ImageView step3Icon;

  /**
   * Built by UserConstraintTitleLayoutBinding.bind from the view at R.id.title_layout, so that
   * view's own required children must exist too.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView step1Title;

  @NonNull
  public final TextView step1Intro;

  @NonNull
  public final TextView step2Title;

  @NonNull
  public final TextView step2Intro;

  @NonNull
  public final TextView step3Title;

  @NonNull
  public final TextView step3Intro;

  public FragmentWelfareCampaignBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ImageView step1Icon1, @NonNull ImageView step1Icon2, @NonNull ImageView step1Icon3,
      @NonNull ImageView step2Icon, @NonNull ImageView step3Icon,
      @NonNull UserConstraintTitleLayoutBinding titleLayout, @NonNull TextView step1Title,
      @NonNull TextView step1Intro, @NonNull TextView step2Title, @NonNull TextView step2Intro,
      @NonNull TextView step3Title, @NonNull TextView step3Intro) {
    this.rootView = rootView;
    this.step1Icon1 = step1Icon1;
    this.step1Icon2 = step1Icon2;
    this.step1Icon3 = step1Icon3;
    this.step2Icon = step2Icon;
    this.step3Icon = step3Icon;
    this.titleLayout = titleLayout;
    this.step1Title = step1Title;
    this.step1Intro = step1Intro;
    this.step2Title = step2Title;
    this.step2Intro = step2Intro;
    this.step3Title = step3Title;
    this.step3Intro = step3Intro;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach forced to false, so a given parent only supplies layout
   * parameters, and the view is added afterwards if requested. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentWelfareCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welfare_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareCampaignBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id in id, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, so reaching the return
    // means all twelve child views were found.
    missingId: {
      // Checks run in source order, so if several ids are absent only the first one reached is
      // reported.
      id = R.id.iv_step_1_1;
      ImageView step1Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon1 == null) {
        break missingId;
      }

      id = R.id.iv_step_1_2;
      ImageView step1Icon2 = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon2 == null) {
        break missingId;
      }

      id = R.id.iv_step_1_3;
      ImageView step1Icon3 = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon3 == null) {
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

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming an inner id, and it does so before the
      // step texts below are checked.
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_step_1;
      TextView step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.tv_step_1_introduce;
      TextView step1Intro = ViewBindings.findChildViewById(rootView, id);
      if (step1Intro == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.tv_step_2_introduce;
      TextView step2Intro = ViewBindings.findChildViewById(rootView, id);
      if (step2Intro == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView step3Title = ViewBindings.findChildViewById(rootView, id);
      if (step3Title == null) {
        break missingId;
      }

      id = R.id.tv_step_3_introduce;
      TextView step3Intro = ViewBindings.findChildViewById(rootView, id);
      if (step3Intro == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other type, but only after every
      // child lookup has succeeded.
      return new FragmentWelfareCampaignBinding((RoundedShadowLayout) rootView, step1Icon1,
          step1Icon2, step1Icon3, step2Icon, step3Icon, binding_titleLayout, step1Title, step1Intro,
          step2Title, step2Intro, step3Title, step3Intro);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
