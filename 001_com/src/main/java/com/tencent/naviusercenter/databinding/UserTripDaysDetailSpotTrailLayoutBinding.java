/*
 * Binds the user_trip_days_detail_spot_trail_layout layout, whose root is a NestedScrollView
 * holding two LinearLayouts, an ExpandableTextView and a title TextView, to final fields. inflate
 * creates the view tree and passes its root to bind. bind resolves ll_days_container,
 * ll_itinerary_desc, tv_itinerary_desc and tv_itinerary_desc_title in that order and throws,
 * naming the first one that is absent. getRoot returns the NestedScrollView that was given to
 * bind.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.travel.widget.ExpandableTextView;

public final class UserTripDaysDetailSpotTrailLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llDaysContainer;

  @NonNull
  public final LinearLayout llItineraryDesc;

  /**
   * Typed as ExpandableTextView, so the view under tv_itinerary_desc in this layout must be that
   * class; a plain TextView there fails with ClassCastException in bind.
   */
  @NonNull
  public final ExpandableTextView tvItineraryDesc;

  @NonNull
  public final TextView tvItineraryDescTitle;

  public UserTripDaysDetailSpotTrailLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llDaysContainer, @NonNull LinearLayout llItineraryDesc,
      @NonNull ExpandableTextView tvItineraryDesc, @NonNull TextView tvItineraryDescTitle) {
    this.rootView = rootView;
    this.llDaysContainer = llDaysContainer;
    this.llItineraryDesc = llItineraryDesc;
    this.tvItineraryDesc = tvItineraryDesc;
    this.tvItineraryDescTitle = tvItineraryDescTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static UserTripDaysDetailSpotTrailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_days_container;
      LinearLayout llDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.ll_itinerary_desc;
      LinearLayout llItineraryDesc = ViewBindings.findChildViewById(rootView, id);
      if (llItineraryDesc == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_desc;
      ExpandableTextView tvItineraryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDesc == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_desc_title;
      TextView tvItineraryDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDescTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a NestedScrollView fails
      // here, even after all four children were found.
      return new UserTripDaysDetailSpotTrailLayoutBinding((NestedScrollView) rootView,
          llDaysContainer, llItineraryDesc, tvItineraryDesc, tvItineraryDescTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserTripDaysDetailSpotTrailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // after inflation; otherwise the parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.user_trip_days_detail_spot_trail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
