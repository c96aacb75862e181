/*
 * Holds typed references to the required views of one inflated layout, including two nested
 * bindings for included subtrees. inflate builds the tree and hands its root to bind. bind looks
 * up each child by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it; otherwise it builds the binding. The top view returned by
 * getRoot is a ConstraintLayout. It is a separate object from the rootLayout and rootShadowLayout
 * fields, which are children found by their own ids.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.travel.widget.TravelDetailDailyView;
import com.tencent.naviusercenter.travel.widget.TravelDetailOverView;
import com.tencent.naviusercenter.travel.widget.TravelDetailSpotTrailView;

/**
 * All fields are public, final and assigned once, and none is null after bind succeeds.
 */
public final class FragmentUserTravelPlanDetailLayoutBinding implements ViewBinding {
  /**
   * This is the top view of the inflated tree, cast from bind's argument, and the only view field
   * not found by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editIconContainer;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final ConstraintLayout groupTravelOverviewCover;

  @NonNull
  public final ImageView ivContentNull;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTravelOverviewCover;

  /**
   * A nested binding for an included subtree. bind creates it with
   * UserTravelDetailButtonLayoutBinding.bind from the view found under map_button_layout.
   */
  @NonNull
  public final UserTravelDetailButtonLayoutBinding mapButtonLayout;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  /**
   * Found by the id root below the top view. findChildViewById searches children only, so this is
   * never the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Unlike the other binding in this package, where the shadow layout is the root, here it is a
   * child found by root_rsl.
   */
  @NonNull
  public final RoundedShadowLayout rootShadowLayout;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final ConstraintLayout shareIconContainer;

  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRoutePlan;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTipNull;

  @NonNull
  public final TravelDetailOverView travelOverView;

  /**
   * The field name differs from the id bind uses, v_travel_segment_detial. Renaming that id in the
   * layout requires changing the lookup in bind, not this field.
   */
  @NonNull
  public final TravelDetailDailyView travelSegmentDetail;

  @NonNull
  public final TravelDetailSpotTrailView travelSpotTrail;

  /**
   * Stores the arguments unchecked. The order must match the call in bind, since many adjacent
   * parameters share a type and a mismatch would still compile.
   */
  public FragmentUserTravelPlanDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editIconContainer, @NonNull FrameLayout flButton,
      @NonNull ConstraintLayout groupTravelOverviewCover, @NonNull ImageView ivContentNull,
      @NonNull ImageView ivEdit, @NonNull ImageView ivShare,
      @NonNull ImageView ivTravelOverviewCover,
      @NonNull UserTravelDetailButtonLayoutBinding mapButtonLayout,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull RoundedShadowLayout rootShadowLayout, @NonNull RecyclerView rvDay,
      @NonNull ConstraintLayout shareIconContainer, @NonNull UserConstraintTitleLayoutBinding titleLayout,
      @NonNull TextView tvEdit, @NonNull TextView tvRoutePlan, @NonNull TextView tvShare,
      @NonNull TextView tvTipNull, @NonNull TravelDetailOverView travelOverView,
      @NonNull TravelDetailDailyView travelSegmentDetail,
      @NonNull TravelDetailSpotTrailView travelSpotTrail) {
    this.rootView = rootView;
    this.editIconContainer = editIconContainer;
    this.flButton = flButton;
    this.groupTravelOverviewCover = groupTravelOverviewCover;
    this.ivContentNull = ivContentNull;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.ivTravelOverviewCover = ivTravelOverviewCover;
    this.mapButtonLayout = mapButtonLayout;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rootLayout = rootLayout;
    this.rootShadowLayout = rootShadowLayout;
    this.rvDay = rvDay;
    this.shareIconContainer = shareIconContainer;
    this.titleLayout = titleLayout;
    this.tvEdit = tvEdit;
    this.tvRoutePlan = tvRoutePlan;
    this.tvShare = tvShare;
    this.tvTipNull = tvTipNull;
    this.travelOverView = travelOverView;
    this.travelSegmentDetail = travelSegmentDetail;
    this.travelSpotTrail = travelSpotTrail;
  }

  /**
   * Returns the cast top view, not rootLayout, even though that child carries the id root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserTravelPlanDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root rather than parent.
    // Passing parent still gives the root layout params generated by it.
    View root = inflater.inflate(R.layout.fragment_user_travel_plan_detail_layout, parent, false);
    // parent is dereferenced only here, so it may be null when attachToParent is false but must be
    // non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTravelPlanDetailLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the first view that was not
    // found; views after it are never looked up.
    int id;
    missingId: {
      id = R.id.edit_icon_container;
      ConstraintLayout editIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (editIconContainer == null) {
        break missingId;
      }

      id = R.id.fl_button;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.group_travel_overview_cover;
      ConstraintLayout groupTravelOverviewCover = ViewBindings.findChildViewById(rootView, id);
      if (groupTravelOverviewCover == null) {
        break missingId;
      }

      id = R.id.iv_content_null;
      ImageView ivContentNull = ViewBindings.findChildViewById(rootView, id);
      if (ivContentNull == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_travel_overview_cover;
      ImageView ivTravelOverviewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelOverviewCover == null) {
        break missingId;
      }

      id = R.id.map_button_layout;
      // Found as a plain View because it heads an included layout, whose own children are resolved
      // by the nested binding on the following line.
      View mapButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonLayout == null) {
        break missingId;
      }
      UserTravelDetailButtonLayoutBinding binding_mapButtonLayout = UserTravelDetailButtonLayoutBinding.bind(mapButtonLayout);

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // For example, if every earlier lookup succeeds but no child carries R.id.root, id holds
      // that value at the break, and the message names root's resource entry.
      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.root_rsl;
      RoundedShadowLayout rootShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootShadowLayout == null) {
        break missingId;
      }

      id = R.id.rv_day;
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.share_icon_container;
      ConstraintLayout shareIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareIconContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_route_plan;
      TextView tvRoutePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutePlan == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tip_null;
      TextView tvTipNull = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNull == null) {
        break missingId;
      }

      id = R.id.v_travel_over_view;
      TravelDetailOverView travelOverView = ViewBindings.findChildViewById(rootView, id);
      if (travelOverView == null) {
        break missingId;
      }

      id = R.id.v_travel_segment_detial;
      TravelDetailDailyView travelSegmentDetail = ViewBindings.findChildViewById(rootView, id);
      if (travelSegmentDetail == null) {
        break missingId;
      }

      id = R.id.v_travel_spot_trail;
      TravelDetailSpotTrailView travelSpotTrail = ViewBindings.findChildViewById(rootView, id);
      if (travelSpotTrail == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast of rootView happens last, so a
      // wrong root type is reported only when every child exists.
      return new FragmentUserTravelPlanDetailLayoutBinding((ConstraintLayout) rootView,
          editIconContainer, flButton, groupTravelOverviewCover, ivContentNull, ivEdit, ivShare,
          ivTravelOverviewCover, binding_mapButtonLayout, pullRefreshLayout, rootLayout,
          rootShadowLayout, rvDay, shareIconContainer, binding_titleLayout, tvEdit, tvRoutePlan,
          tvShare, tvTipNull, travelOverView, travelSegmentDetail, travelSpotTrail);
    }
    // getResourceName converts the id to a package:type/entry string for the message, and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
