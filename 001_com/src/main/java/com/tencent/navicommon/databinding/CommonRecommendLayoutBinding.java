/*
 * Holds typed references into common_recommend_layout: two ImageViews, four TextViews and a nested
 * ConstraintLayout found beneath the root. It also holds the root ConstraintLayout, exposed a
 * second time as the public field root. Callers inflate through either overload or pass an
 * existing tree to bind. bind looks up seven ids in order and returns a holder only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.tencent.navicommon.databinding;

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

import com.tencent.navicommon.R;

public final class CommonRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonRecommendCardBackIv;

  @NonNull
  public final TextView commonRecommendCardBtnTv;

  @NonNull
  public final TextView commonRecommendCardDetailTitleTv;

  @NonNull
  public final TextView commonRecommendCardTipsTv;

  @NonNull
  public final ImageView commonRecommendIconIv;

  @NonNull
  public final TextView commonRecommendTitleTv;

  /**
   * A ConstraintLayout below the root and distinct from root. It is found by id like the text and
   * image views.
   */
  @NonNull
  public final ConstraintLayout recommendCardContentLayout;

  /**
   * The same object that getRoot returns; bind fills both from a cast of the root view.
   */
  @NonNull
  public final ConstraintLayout root;

  private CommonRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonRecommendCardBackIv, @NonNull TextView commonRecommendCardBtnTv,
      @NonNull TextView commonRecommendCardDetailTitleTv,
      @NonNull TextView commonRecommendCardTipsTv, @NonNull ImageView commonRecommendIconIv,
      @NonNull TextView commonRecommendTitleTv,
      @NonNull ConstraintLayout recommendCardContentLayout, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.commonRecommendCardBackIv = commonRecommendCardBackIv;
    this.commonRecommendCardBtnTv = commonRecommendCardBtnTv;
    this.commonRecommendCardDetailTitleTv = commonRecommendCardDetailTitleTv;
    this.commonRecommendCardTipsTv = commonRecommendCardTipsTv;
    this.commonRecommendIconIv = commonRecommendIconIv;
    this.commonRecommendTitleTv = commonRecommendTitleTv;
    this.recommendCardContentLayout = recommendCardContentLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root handed to bind.
    // parent only shapes the layout params unless attachToParent adds the view, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.common_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so the break carries the failing id out of the block. For
    // example, if common_recommend_card_tips_tv is absent, the icon, title and content-layout
    // lookups are skipped and the message names that id.
    missingId: {
      id = R.id.common_recommend_card_back_iv;
      ImageView commonRecommendCardBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardBackIv == null) {
        break missingId;
      }

      id = R.id.common_recommend_card_btn_tv;
      TextView commonRecommendCardBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardBtnTv == null) {
        break missingId;
      }

      id = R.id.common_recommend_card_detail_title_tv;
      TextView commonRecommendCardDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.common_recommend_card_tips_tv;
      TextView commonRecommendCardTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardTipsTv == null) {
        break missingId;
      }

      id = R.id.common_recommend_icon_iv;
      ImageView commonRecommendIconIv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendIconIv == null) {
        break missingId;
      }

      id = R.id.common_recommend_title_tv;
      TextView commonRecommendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendTitleTv == null) {
        break missingId;
      }

      id = R.id.recommend_card_content_layout;
      ConstraintLayout recommendCardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendCardContentLayout == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by casting instead of
      // by id. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CommonRecommendLayoutBinding((ConstraintLayout) rootView,
          commonRecommendCardBackIv, commonRecommendCardBtnTv, commonRecommendCardDetailTitleTv,
          commonRecommendCardTipsTv, commonRecommendIconIv, commonRecommendTitleTv,
          recommendCardContentLayout, root);
    }
    // getResourceName renders the numeric id in its package:type/name form so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
