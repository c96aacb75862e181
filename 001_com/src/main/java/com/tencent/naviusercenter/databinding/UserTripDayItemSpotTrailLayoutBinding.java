/*
 * Binds the user_trip_day_item_spot_trail_layout layout to final fields: two guidelines, an image
 * view, a RecyclerView and three TextViews under a ConstraintLayout root. inflate creates the view
 * tree without attaching it, adds it to the parent when asked, then calls bind on the layout root.
 * bind resolves each child by id in declaration order and throws a NullPointerException naming the
 * first id it cannot find. An instance returned by bind therefore has every field non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

public final class UserTripDayItemSpotTrailLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineMarginEnd;

  @NonNull
  public final Guideline guidelineMarginStart;

  @NonNull
  public final ImageView ivContentNull;

  @NonNull
  public final RecyclerView rvDayItineraryList;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvRoutePlan;

  @NonNull
  public final TextView tvTipNull;

  /**
   * Assigns the views without checking them; only bind verifies that each one was found.
   */
  public UserTripDayItemSpotTrailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMarginEnd, @NonNull Guideline guidelineMarginStart,
      @NonNull ImageView ivContentNull, @NonNull RecyclerView rvDayItineraryList,
      @NonNull TextView tvDayTitle, @NonNull TextView tvRoutePlan, @NonNull TextView tvTipNull) {
    this.rootView = rootView;
    this.guidelineMarginEnd = guidelineMarginEnd;
    this.guidelineMarginStart = guidelineMarginStart;
    this.ivContentNull = ivContentNull;
    this.rvDayItineraryList = rvDayItineraryList;
    this.tvDayTitle = tvDayTitle;
    this.tvRoutePlan = tvRoutePlan;
    this.tvTipNull = tvTipNull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * The root must be a ConstraintLayout containing all seven ids. guideline_margin_end is tried
   * first, so a layout that lacks every id is reported under that one.
   */
  @NonNull
  public static UserTripDayItemSpotTrailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline_margin_end;
      Guideline guidelineMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginEnd == null) {
        break missingId;
      }

      id = R.id.guideline_margin_start;
      Guideline guidelineMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginStart == null) {
        break missingId;
      }

      // Lookups are by id only, so a view under this id whose type is not ImageView is not
      // rejected by the search and fails with ClassCastException on assignment.
      id = R.id.iv_content_null;
      ImageView ivContentNull = ViewBindings.findChildViewById(rootView, id);
      if (ivContentNull == null) {
        break missingId;
      }

      id = R.id.rv_day_itinerary_list;
      RecyclerView rvDayItineraryList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayItineraryList == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups succeed; a root of another type fails at this cast.
      return new UserTripDayItemSpotTrailLayoutBinding((ConstraintLayout) rootView,
          guidelineMarginEnd, guidelineMarginStart, ivContentNull, rvDayItineraryList, tvDayTitle,
          tvRoutePlan, tvTipNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true with a null parent fails at addView; a non-null parent with attachToParent
   * false only affects the LayoutParams the root receives.
   */
  @NonNull
  public static UserTripDayItemSpotTrailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_trip_day_item_spot_trail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
