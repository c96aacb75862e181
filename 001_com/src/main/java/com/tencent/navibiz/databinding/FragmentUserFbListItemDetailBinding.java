/*
 * Binds the fragment_user_fb_list_item_detail layout to typed fields for a detail page. The page
 * has a back button, title, status text, image and scroll view, plus title and content texts for
 * description, issue time and location. inflate creates the tree detached, attaches it only on
 * request, and calls bind. bind looks up each child id in field order and stops at the first
 * absent one with a NullPointerException naming it. No view here is optional, so every field of a
 * returned binding is non-null. The root must be a RoundedShadowLayout and is held twice, as
 * rootView and shadowRoot.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.AspectRatioImgv;

public final class FragmentUserFbListItemDetailBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline glRouteListTopTitle;

  @NonNull
  public final TextView itemDetailDescContent;

  @NonNull
  public final TextView itemDetailDescTitle;

  @NonNull
  public final TextView itemDetailDescTitle2;

  @NonNull
  public final TextView itemDetailIssueTime;

  @NonNull
  public final TextView itemDetailIssueTimeTitle;

  @NonNull
  public final TextView itemDetailLocDetailContent;

  @NonNull
  public final TextView itemDetailLocDetailTitle;

  @NonNull
  public final TextView itemDetailLocTitle;

  @NonNull
  public final ImageView ivItemDetailBack;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child, so
   * it can never cause a missing-view failure.
   */
  @NonNull
  public final RoundedShadowLayout shadowRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as AspectRatioImgv from the common widget package; the lookup's generic result is cast
   * to this type on assignment, so a view of another class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final AspectRatioImgv userFbItemImgIv;

  /**
   * Found by the id user_fb_status_tv, which does not follow the field name.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final ScrollView userFeedbackScrollView;

  /**
   * Assigns all seventeen references unchecked; to match what bind produces, a caller passes the
   * same object for rootView and shadowRoot.
   */
  public FragmentUserFbListItemDetailBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline glRouteListTopTitle,
      @NonNull TextView itemDetailDescContent, @NonNull TextView itemDetailDescTitle,
      @NonNull TextView itemDetailDescTitle2, @NonNull TextView itemDetailIssueTime,
      @NonNull TextView itemDetailIssueTimeTitle, @NonNull TextView itemDetailLocDetailContent,
      @NonNull TextView itemDetailLocDetailTitle, @NonNull TextView itemDetailLocTitle,
      @NonNull ImageView ivItemDetailBack, @NonNull RoundedShadowLayout shadowRoot,
      @NonNull TextView tvTitle, @NonNull AspectRatioImgv userFbItemImgIv,
      @NonNull TextView statusText, @NonNull ScrollView userFeedbackScrollView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.glRouteListTopTitle = glRouteListTopTitle;
    this.itemDetailDescContent = itemDetailDescContent;
    this.itemDetailDescTitle = itemDetailDescTitle;
    this.itemDetailDescTitle2 = itemDetailDescTitle2;
    this.itemDetailIssueTime = itemDetailIssueTime;
    this.itemDetailIssueTimeTitle = itemDetailIssueTimeTitle;
    this.itemDetailLocDetailContent = itemDetailLocDetailContent;
    this.itemDetailLocDetailTitle = itemDetailLocDetailTitle;
    this.itemDetailLocTitle = itemDetailLocTitle;
    this.ivItemDetailBack = ivItemDetailBack;
    this.shadowRoot = shadowRoot;
    this.tvTitle = tvTitle;
    this.userFbItemImgIv = userFbItemImgIv;
    this.statusText = statusText;
    this.userFeedbackScrollView = userFeedbackScrollView;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then adds to the parent if asked, so both paths bind the inflated root
   * itself; attaching needs a non-null parent.
   */
  @NonNull
  public static FragmentUserFbListItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_fb_list_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFbListItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Fifteen lookups run in field order; a null from any of them breaks out with id left at that
    // lookup, so at most one missing view is reported per call.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.gl_route_list_top_title;
      Guideline glRouteListTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (glRouteListTopTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_desc_content;
      TextView itemDetailDescContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailDescContent == null) {
        break missingId;
      }

      id = R.id.item_detail_desc_title;
      TextView itemDetailDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailDescTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_desc_title2;
      TextView itemDetailDescTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailDescTitle2 == null) {
        break missingId;
      }

      id = R.id.item_detail_issue_time;
      TextView itemDetailIssueTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailIssueTime == null) {
        break missingId;
      }

      id = R.id.item_detail_issue_time_title;
      TextView itemDetailIssueTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailIssueTimeTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_loc_detail_content;
      TextView itemDetailLocDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailLocDetailContent == null) {
        break missingId;
      }

      id = R.id.item_detail_loc_detail_title;
      TextView itemDetailLocDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailLocDetailTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_loc_title;
      TextView itemDetailLocTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailLocTitle == null) {
        break missingId;
      }

      id = R.id.iv_item_detail_back;
      ImageView ivItemDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDetailBack == null) {
        break missingId;
      }

      // The cast sits between the back-button and title lookups, so a root of the wrong type
      // throws ClassCastException here even when a later view such as user_feedback_scroll_view is
      // also missing; an earlier missing view, such as cl_root, is reported first.
      RoundedShadowLayout shadowRoot = (RoundedShadowLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_fb_item_img_iv;
      AspectRatioImgv userFbItemImgIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbItemImgIv == null) {
        break missingId;
      }

      id = R.id.user_fb_status_tv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.user_feedback_scroll_view;
      ScrollView userFeedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackScrollView == null) {
        break missingId;
      }

      // Passes the root twice, cast again as rootView and as the already cast shadowRoot, so
      // getRoot and shadowRoot return the same view.
      return new FragmentUserFbListItemDetailBinding((RoundedShadowLayout) rootView, clRoot,
          glRouteListTopTitle, itemDetailDescContent, itemDetailDescTitle, itemDetailDescTitle2,
          itemDetailIssueTime, itemDetailIssueTimeTitle, itemDetailLocDetailContent,
          itemDetailLocDetailTitle, itemDetailLocTitle, ivItemDetailBack, shadowRoot, tvTitle,
          userFbItemImgIv, statusText, userFeedbackScrollView);
    }
    // Reports the failed id as its resource name in package:type/entry form, for example one
    // ending in id/user_fb_status_tv when the status text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
