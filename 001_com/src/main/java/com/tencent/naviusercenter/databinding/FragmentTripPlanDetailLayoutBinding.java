/*
 * Wraps the views of the trip plan detail layout in typed final fields so callers reach them
 * without repeated lookups. inflate builds the view tree from
 * R.layout.fragment_trip_plan_detail_layout and hands its root to bind. bind finds each required
 * child by ID and fails fast with a NullPointerException naming the first one absent. getRoot
 * returns the same root object bind received, so the binding and the tree stay tied together.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.travel.widget.TripDaysDetailSpotTrailView;
import com.tencent.naviusercenter.travel.widget.TripDetailSpotTrailView;

public final class FragmentTripPlanDetailLayoutBinding implements ViewBinding {
  /**
   * Same object as rootLayout: bind casts the root once and passes that cast value into both
   * constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final ImageView ivContentNull;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvRoutePlan;

  @NonNull
  public final TextView tvTipNull;

  @NonNull
  public final TripDaysDetailSpotTrailView vDaysTravelSpotTrail;

  @NonNull
  public final TripDetailSpotTrailView vTravelSpotTrail;

  /**
   * Stores the references without checks; bind is the path that guarantees every argument was
   * found under one root, so direct callers must supply matching views themselves.
   */
  public FragmentTripPlanDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flButton, @NonNull ImageView ivContentNull,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvRoutePlan,
      @NonNull TextView tvTipNull, @NonNull TripDaysDetailSpotTrailView vDaysTravelSpotTrail,
      @NonNull TripDetailSpotTrailView vTravelSpotTrail) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flButton = flButton;
    this.ivContentNull = ivContentNull;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rootLayout = rootLayout;
    this.tvRoutePlan = tvRoutePlan;
    this.tvTipNull = tvTipNull;
    this.vDaysTravelSpotTrail = vDaysTravelSpotTrail;
    this.vTravelSpotTrail = vTravelSpotTrail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripPlanDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root;
    // attaching happens afterwards through addView, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_trip_plan_detail_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripPlanDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all eight children were found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_button;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.iv_content_null;
      ImageView ivContentNull = ViewBindings.findChildViewById(rootView, id);
      if (ivContentNull == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must receive a ConstraintLayout root or it
      // throws ClassCastException here, after the first four lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_route_plan;
      TextView tvRoutePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutePlan == null) {
        break missingId;
      }

      id = R.id.tv_tip_null;
      TextView tvTipNull = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNull == null) {
        break missingId;
      }

      id = R.id.v_days_travel_spot_trail;
      TripDaysDetailSpotTrailView vDaysTravelSpotTrail = ViewBindings.findChildViewById(rootView, id);
      if (vDaysTravelSpotTrail == null) {
        break missingId;
      }

      id = R.id.v_travel_spot_trail;
      TripDetailSpotTrailView vTravelSpotTrail = ViewBindings.findChildViewById(rootView, id);
      if (vTravelSpotTrail == null) {
        break missingId;
      }

      return new FragmentTripPlanDetailLayoutBinding(rootLayout, clContent, flButton, ivContentNull,
          pullRefreshLayout, rootLayout, tvRoutePlan, tvTipNull, vDaysTravelSpotTrail, vTravelSpotTrail);
    }
    // getResourceName gives the package:type/entry form, so if fl_button were absent the message
    // would read Missing required view with ID: <package>:id/fl_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
