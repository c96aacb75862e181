/*
 * View binding for the policy screen layout. inflate builds it detached and passes the root to
 * bind. bind finds the five required children in order and either returns a holder for all of them
 * or throws a NullPointerException naming the first missing id.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

/**
 * Typed references to the children of activity_policy_main: the two policy links, the agree and
 * disagree buttons and the container the link pages open in.
 */
public final class ActivityPolicyMainBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout only after all five lookups
   * succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout linkContainer;

  @NonNull
  public final TextView tvServiceTerms;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  public ActivityPolicyMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout linkContainer,
      @NonNull TextView tvServiceTerms, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView btnAgree, @NonNull TextView btnDisagree) {
    this.rootView = rootView;
    this.linkContainer = linkContainer;
    this.tvServiceTerms = tvServiceTerms;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it separately, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_policy_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root from setContentView, as long as the top view of that layout is a
   * FrameLayout.
   */
  @NonNull
  public static ActivityPolicyMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the missing view.
    int id;
    // Lookups run in the order link_container, tv_service_terms, tv_privacy_policy, btn_agree,
    // btn_disagree. For example, if only btn_agree is absent, the first three succeed, the block
    // breaks with id set to R.id.btn_agree, and btn_disagree is never looked up.
    missingId: {
      id = R.id.link_container;
      FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.tv_service_terms;
      TextView tvServiceTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      return new ActivityPolicyMainBinding((FrameLayout) rootView, linkContainer, tvServiceTerms,
          tvPrivacyPolicy, btnAgree, btnDisagree);
    }
    // The resource name turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
