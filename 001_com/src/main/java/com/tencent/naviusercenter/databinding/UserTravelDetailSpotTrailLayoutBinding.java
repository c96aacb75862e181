/*
 * Binds the views of the user_travel_detail_spot_trail_layout layout to typed fields so callers
 * can reach them without repeated lookups. inflate builds the view tree from that layout, adds it
 * to a parent when asked, and hands the layout root to bind. bind looks up each required child by
 * id in a fixed order and either returns a fully populated instance or throws, naming the first id
 * it could not find. Every field is final and set once in the constructor, and getRoot returns the
 * same root object that was passed to bind.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

public final class UserTravelDetailSpotTrailLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSummaryInfo;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so those views are shown or hidden as one.
   */
  @NonNull
  public final Group groupItineraryDesc;

  @NonNull
  public final Guideline guidelineMarginEnd;

  @NonNull
  public final Guideline guidelineMarginStart;

  @NonNull
  public final RoundedShadowLayout llSummaryInfo;

  @NonNull
  public final RecyclerView rvItineraryList;

  @NonNull
  public final TextView tvItineraryDesc;

  @NonNull
  public final TextView tvItineraryDescTitle;

  @NonNull
  public final TextView tvTravelOverViewTitle;

  @NonNull
  public final TextView tvTravelPoi;

  @NonNull
  public final TextView tvTravelPoiSum;

  @NonNull
  public final TextView tvTravelPoiUnit;

  @NonNull
  public final View viewItineraryDescDivideLine;

  /**
   * Stores the views as given without checking them; only bind verifies that each one was found,
   * so calling this constructor directly skips that check.
   */
  public UserTravelDetailSpotTrailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSummaryInfo, @NonNull Group groupItineraryDesc,
      @NonNull Guideline guidelineMarginEnd, @NonNull Guideline guidelineMarginStart,
      @NonNull RoundedShadowLayout llSummaryInfo, @NonNull RecyclerView rvItineraryList,
      @NonNull TextView tvItineraryDesc, @NonNull TextView tvItineraryDescTitle,
      @NonNull TextView tvTravelOverViewTitle, @NonNull TextView tvTravelPoi,
      @NonNull TextView tvTravelPoiSum, @NonNull TextView tvTravelPoiUnit,
      @NonNull View viewItineraryDescDivideLine) {
    this.rootView = rootView;
    this.clSummaryInfo = clSummaryInfo;
    this.groupItineraryDesc = groupItineraryDesc;
    this.guidelineMarginEnd = guidelineMarginEnd;
    this.guidelineMarginStart = guidelineMarginStart;
    this.llSummaryInfo = llSummaryInfo;
    this.rvItineraryList = rvItineraryList;
    this.tvItineraryDesc = tvItineraryDesc;
    this.tvItineraryDescTitle = tvItineraryDescTitle;
    this.tvTravelOverViewTitle = tvTravelOverViewTitle;
    this.tvTravelPoi = tvTravelPoi;
    this.tvTravelPoiSum = tvTravelPoiSum;
    this.tvTravelPoiUnit = tvTravelPoiUnit;
    this.viewItineraryDescDivideLine = viewItineraryDescDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Expects a view inflated from user_travel_detail_spot_trail_layout whose root is a
   * ConstraintLayout and which contains all thirteen child ids looked up below.
   */
  @NonNull
  public static UserTravelDetailSpotTrailLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that when control leaves the labeled block it
    // still identifies the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below and skips
    // every later lookup; only a full pass reaches the return. Example: if cl_summary_info is
    // found but group_itinerary_desc is not, id still equals R.id.group_itinerary_desc when the
    // block exits, and the exception names that id.
    missingId: {
      id = R.id.cl_summary_info;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has this id.
      ConstraintLayout clSummaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSummaryInfo == null) {
        break missingId;
      }

      id = R.id.group_itinerary_desc;
      Group groupItineraryDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupItineraryDesc == null) {
        break missingId;
      }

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

      id = R.id.ll_summary_info;
      RoundedShadowLayout llSummaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSummaryInfo == null) {
        break missingId;
      }

      id = R.id.rv_itinerary_list;
      RecyclerView rvItineraryList = ViewBindings.findChildViewById(rootView, id);
      if (rvItineraryList == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_desc;
      TextView tvItineraryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDesc == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_desc_title;
      TextView tvItineraryDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_travel_over_view_title;
      TextView tvTravelOverViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelOverViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_travel_poi;
      TextView tvTravelPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelPoi == null) {
        break missingId;
      }

      id = R.id.tv_travel_poi_sum;
      TextView tvTravelPoiSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelPoiSum == null) {
        break missingId;
      }

      id = R.id.tv_travel_poi_unit;
      TextView tvTravelPoiUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelPoiUnit == null) {
        break missingId;
      }

      id = R.id.view_itinerary_desc_divide_line;
      View viewItineraryDescDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItineraryDescDivideLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException, even after all children were found.
      return new UserTravelDetailSpotTrailLayoutBinding((ConstraintLayout) rootView, clSummaryInfo,
          groupItineraryDesc, guidelineMarginEnd, guidelineMarginStart, llSummaryInfo, rvItineraryList,
          tvItineraryDesc, tvItineraryDescTitle, tvTravelOverViewTitle, tvTravelPoi, tvTravelPoiSum,
          tvTravelPoiUnit, viewItineraryDescDivideLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With attachToParent true, the parent must be non-null because addView is called on it
   * directly; a null parent is allowed when attachToParent is false.
   */
  @NonNull
  public static UserTravelDetailSpotTrailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to build the root's LayoutParams and the
    // returned view is the layout root that bind needs; attaching, if requested, happens
    // separately below.
    View root = inflater.inflate(R.layout.user_travel_detail_spot_trail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
