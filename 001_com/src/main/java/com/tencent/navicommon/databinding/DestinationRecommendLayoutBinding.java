/*
 * Binds the destination recommendation card to typed fields. The layout has nine required
 * descendants, among them a nested content ConstraintLayout and a CommuteRoadConditionInfoView.
 * Both inflate overloads end in bind. bind resolves the views one by one in declaration order and
 * stops at the first one missing. It then throws with that view's resource name, so a binding is
 * never returned with a null field. The root is taken by casting the view passed in, not by
 * looking it up.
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
import com.tencent.navicommon.widget.CommuteRoadConditionInfoView;

public final class DestinationRecommendLayoutBinding implements ViewBinding {
  /**
   * The view that was passed to bind; getRoot returns it, and it is the same object as the root
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonRecommendCardBackIv;

  @NonNull
  public final TextView commonRecommendCardBtnTv;

  @NonNull
  public final TextView commonRecommendCardDetailTitleTv;

  @NonNull
  public final TextView commonRecommendCardDetailTitleType;

  @NonNull
  public final TextView commonRecommendCardTipsTv;

  @NonNull
  public final ImageView commonRecommendIconIv;

  @NonNull
  public final TextView commonRecommendTitleTv;

  /**
   * A nested ConstraintLayout found by id below the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout recommendCardContentLayout;

  /**
   * Typed as the custom view class, so a layout that declares this id with any other view class
   * fails in bind when the result is cast.
   */
  @NonNull
  public final CommuteRoadConditionInfoView roadConditionInfoView;

  @NonNull
  public final ConstraintLayout root;

  private DestinationRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonRecommendCardBackIv, @NonNull TextView commonRecommendCardBtnTv,
      @NonNull TextView commonRecommendCardDetailTitleTv,
      @NonNull TextView commonRecommendCardDetailTitleType,
      @NonNull TextView commonRecommendCardTipsTv, @NonNull ImageView commonRecommendIconIv,
      @NonNull TextView commonRecommendTitleTv,
      @NonNull ConstraintLayout recommendCardContentLayout,
      @NonNull CommuteRoadConditionInfoView roadConditionInfoView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.commonRecommendCardBackIv = commonRecommendCardBackIv;
    this.commonRecommendCardBtnTv = commonRecommendCardBtnTv;
    this.commonRecommendCardDetailTitleTv = commonRecommendCardDetailTitleTv;
    this.commonRecommendCardDetailTitleType = commonRecommendCardDetailTitleType;
    this.commonRecommendCardTipsTv = commonRecommendCardTipsTv;
    this.commonRecommendIconIv = commonRecommendIconIv;
    this.commonRecommendTitleTv = commonRecommendTitleTv;
    this.recommendCardContentLayout = recommendCardContentLayout;
    this.roadConditionInfoView = roadConditionInfoView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies the root's
    // layout params; attaching is done below only on request, and a null parent then throws from
    // addView.
    View root = inflater.inflate(R.layout.destination_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a shared exit: any break skips the constructor call and falls
    // through to the throw, and id still holds the id that failed. With nine lookups, a missing
    // road_condition_info_view is only found after the eight before it succeed.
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

      id = R.id.common_recommend_card_detail_title_type;
      TextView commonRecommendCardDetailTitleType = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardDetailTitleType == null) {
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
      // findChildViewById searches among rootView's descendants, so this finds the inner content
      // layout and cannot match rootView itself.
      ConstraintLayout recommendCardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendCardContentLayout == null) {
        break missingId;
      }

      id = R.id.road_condition_info_view;
      // The generic return is inferred as CommuteRoadConditionInfoView; a different view class
      // under this id throws ClassCastException rather than returning null.
      CommuteRoadConditionInfoView roadConditionInfoView =
          ViewBindings.findChildViewById(rootView, id);
      if (roadConditionInfoView == null) {
        break missingId;
      }

      // The cast is made once more in the constructor call; both give the same object, and either
      // one throws ClassCastException if the top-level view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DestinationRecommendLayoutBinding((ConstraintLayout) rootView,
          commonRecommendCardBackIv, commonRecommendCardBtnTv, commonRecommendCardDetailTitleTv,
          commonRecommendCardDetailTitleType, commonRecommendCardTipsTv, commonRecommendIconIv,
          commonRecommendTitleTv, recommendCardContentLayout, roadConditionInfoView, root);
    }
    // Reached only through a break, so id is always one of the looked-up ids; getResourceName
    // gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
