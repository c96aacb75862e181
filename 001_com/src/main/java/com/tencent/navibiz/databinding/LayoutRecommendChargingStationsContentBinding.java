/*
 * Binds the recommended charging stations content layout, whose root is a NestedScrollView, to
 * typed fields. inflate loads layout_recommend_charging_stations_content and hands the root to
 * bind, which looks up ten children by id. Eight of them are required and abort with a
 * NullPointerException naming the missing id, while ll_recommend_charging_stations and
 * tv_recommend_summary_no_data are optional and may be null. contentScrollView is not a child but
 * the root itself.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class LayoutRecommendChargingStationsContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView chargingIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView endPoiName;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Null when the bound view has no ll_recommend_charging_stations child, so callers must check
   * before use.
   */
  @Nullable
  public final LinearLayout recommendChargingStations;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView startPoiName;

  @NonNull
  public final TextView summary;

  /**
   * Also optional: null when no tv_recommend_summary_no_data child exists.
   */
  @Nullable
  public final TextView summaryNoData;

  @NonNull
  public final TextView summaryTips;

  /**
   * Parameter order differs from field order, with the optional layout third and the scroll view
   * seventh; bind passes arguments in exactly this order, so both must change together.
   */
  public LayoutRecommendChargingStationsContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView chargingIcon, @Nullable LinearLayout recommendChargingStations,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout noDataLayout,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView contentScrollView,
      @NonNull TextView endPoiName, @NonNull TextView summary, @Nullable TextView summaryNoData,
      @NonNull TextView summaryTips, @NonNull TextView startPoiName) {
    this.rootView = rootView;
    this.chargingIcon = chargingIcon;
    this.recommendChargingStations = recommendChargingStations;
    this.contentLayout = contentLayout;
    this.noDataLayout = noDataLayout;
    this.recycler = recycler;
    this.contentScrollView = contentScrollView;
    this.endPoiName = endPoiName;
    this.summary = summary;
    this.summaryNoData = summaryNoData;
    this.summaryTips = summaryTips;
    this.startPoiName = startPoiName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendChargingStationsContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent; the manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recommend_charging_stations_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendChargingStationsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // the optional views may be null.
    int id;
    missingId: {
      id = R.id.iv_charging_icon;
      ImageView chargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargingIcon == null) {
        break missingId;
      }

      id = R.id.ll_recommend_charging_stations;
      // There is no null check here: a missing optional view leaves null and lookup continues, and
      // id is overwritten by the next required lookup.
      LinearLayout recommendChargingStations = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_recommend_charging_stations_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_recommend_charging_stations_no_data;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recycler_recommend_charging_stations;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This is the same object as the root; the cast runs only after the first five lookups, and
      // a root that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.tv_end_poi_name;
      TextView endPoiName = ViewBindings.findChildViewById(rootView, id);
      if (endPoiName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_recommend_summary_no_data;
      // Optional like the stations layout; if it is missing and tv_recommend_summary_tips is
      // missing too, the exception names tv_recommend_summary_tips.
      TextView summaryNoData = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_recommend_summary_tips;
      TextView summaryTips = ViewBindings.findChildViewById(rootView, id);
      if (summaryTips == null) {
        break missingId;
      }

      id = R.id.tv_start_poi_name;
      TextView startPoiName = ViewBindings.findChildViewById(rootView, id);
      if (startPoiName == null) {
        break missingId;
      }

      return new LayoutRecommendChargingStationsContentBinding((NestedScrollView) rootView,
          chargingIcon, recommendChargingStations, contentLayout, noDataLayout, recycler,
          contentScrollView, endPoiName, summary, summaryNoData, summaryTips, startPoiName);
    }
    // Reached only through break, so id holds the failed required id, for example
    // tv_start_poi_name when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
