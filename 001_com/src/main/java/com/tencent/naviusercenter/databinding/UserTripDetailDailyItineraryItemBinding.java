/*
 * Binds the views of the daily itinerary item layout so callers can reach them without repeated
 * lookups. inflate inflates the layout without attaching it, adds it to the parent only on
 * request, then passes the root to bind. bind looks up fifteen required children by id in a fixed
 * order and remembers the id it is trying. On the first child that is missing, it reports that
 * id's resource name instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.RoundConstraintLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.travel.widget.ExpandableTextView;

/**
 * Holds one final reference per bound view. All are set once in the constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class UserTripDetailDailyItineraryItemBinding implements ViewBinding {
  @NonNull
  public final Group groupNextTravel;

  @NonNull
  public final Group groupRichViews;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivRout;

  /**
   * The layout's top-level view, which getRoot returns. bind casts rootView to ConstraintLayout,
   * so a layout whose root has another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundConstraintLayout poiImageListRoundContainer;

  @NonNull
  public final RecyclerView rvPoiImageList;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDriveTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ExpandableTextView tvPoiDesc;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final View viewDriveInfoBg;

  public UserTripDetailDailyItineraryItemBinding(@NonNull ConstraintLayout root,
      @NonNull Group groupNextTravel, @NonNull Group groupRichViews, @NonNull ImageView ivCar,
      @NonNull ImageView ivRout, @NonNull RoundConstraintLayout poiImageListRoundContainer,
      @NonNull RecyclerView rvPoiImageList, @NonNull TextView tvDistance,
      @NonNull TextView tvDriveTime, @NonNull TextView tvDuration, @NonNull TextView tvNumber,
      @NonNull ExpandableTextView tvPoiDesc, @NonNull TextView tvPoiName,
      @NonNull TextView tvPrice, @NonNull TextView tvRating, @NonNull View viewDriveInfoBg) {
    this.root = root;
    this.groupNextTravel = groupNextTravel;
    this.groupRichViews = groupRichViews;
    this.ivCar = ivCar;
    this.ivRout = ivRout;
    this.poiImageListRoundContainer = poiImageListRoundContainer;
    this.rvPoiImageList = rvPoiImageList;
    this.tvDistance = tvDistance;
    this.tvDriveTime = tvDriveTime;
    this.tvDuration = tvDuration;
    this.tvNumber = tvNumber;
    this.tvPoiDesc = tvPoiDesc;
    this.tvPoiName = tvPoiName;
    this.tvPrice = tvPrice;
    this.tvRating = tvRating;
    this.viewDriveInfoBg = viewDriveInfoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserTripDetailDailyItineraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build layout params for
    // root from parent. The returned view is then the item root itself, not the parent.
    View root = inflater.inflate(R.layout.user_trip_detail_daily_itinerary_item, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so a caller that passes true must also
      // pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTripDetailDailyItineraryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup in the labeled block jumps straight to the shared error path after the
    // block. At that point id still holds the id that was just tried, which is the missing one.
    missingId: {
      id = R.id.group_next_travel;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the id. The result takes the variable's type, so a view of a different class with that id
      // throws ClassCastException here.
      Group groupNextTravel = ViewBindings.findChildViewById(rootView, id);
      if (groupNextTravel == null) {
        break missingId;
      }

      id = R.id.group_rich_views;
      Group groupRichViews = ViewBindings.findChildViewById(rootView, id);
      if (groupRichViews == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_rout;
      ImageView ivRout = ViewBindings.findChildViewById(rootView, id);
      if (ivRout == null) {
        break missingId;
      }

      id = R.id.poi_image_list_round_container;
      RoundConstraintLayout poiImageListRoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiImageListRoundContainer == null) {
        break missingId;
      }

      id = R.id.rv_poi_image_list;
      RecyclerView rvPoiImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiImageList == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_drive_time;
      TextView tvDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_poi_desc;
      ExpandableTextView tvPoiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDesc == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.view_drive_info_bg;
      View viewDriveInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDriveInfoBg == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups found a view. The constructor argument
      // order must match the parameter list, because several parameters share the TextView type
      // and a swap would not be caught.
      return new UserTripDetailDailyItineraryItemBinding((ConstraintLayout) rootView,
          groupNextTravel, groupRichViews, ivCar, ivRout, poiImageListRoundContainer,
          rvPoiImageList, tvDistance, tvDriveTime, tvDuration, tvNumber, tvPoiDesc, tvPoiName,
          tvPrice, tvRating, viewDriveInfoBg);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing price view
    // is reported as something ending in ":id/tv_price" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try-catch. Every id above must therefore
    // exist in the layout, or binding fails at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
