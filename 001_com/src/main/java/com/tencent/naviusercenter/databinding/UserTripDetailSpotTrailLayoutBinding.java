/*
 * Binds the spot trail layout, which holds an itinerary list, a collapsible itinerary description
 * with its title and divider, and two guidelines. inflate inflates the layout detached, attaches
 * it to the parent only on request, and delegates to bind. bind looks up seven required children
 * in order and keeps the current id. The first lookup that fails ends in an exception naming that
 * id's resource.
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

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.travel.widget.ExpandableTextView;

/**
 * Every field is final and set only by the constructor, so a binding always refers to the single
 * view tree passed to bind.
 */
public final class UserTripDetailSpotTrailLayoutBinding implements ViewBinding {
  @NonNull
  public final Group groupItineraryDesc;

  @NonNull
  public final Guideline guidelineMarginEnd;

  @NonNull
  public final Guideline guidelineMarginStart;

  @NonNull
  public final RecyclerView rvItineraryList;

  /**
   * The top-level ConstraintLayout returned by getRoot. bind casts rootView to this type, so a
   * root of any other type fails before any field is set.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ExpandableTextView tvItineraryDesc;

  @NonNull
  public final TextView tvItineraryDescTitle;

  @NonNull
  public final View viewItineraryDescDivideLine;

  public UserTripDetailSpotTrailLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull Group groupItineraryDesc, @NonNull Guideline guidelineMarginEnd,
      @NonNull Guideline guidelineMarginStart, @NonNull RecyclerView rvItineraryList,
      @NonNull ExpandableTextView tvItineraryDesc, @NonNull TextView tvItineraryDescTitle,
      @NonNull View viewItineraryDescDivideLine) {
    this.root = root;
    this.groupItineraryDesc = groupItineraryDesc;
    this.guidelineMarginEnd = guidelineMarginEnd;
    this.guidelineMarginStart = guidelineMarginStart;
    this.rvItineraryList = rvItineraryList;
    this.tvItineraryDesc = tvItineraryDesc;
    this.tvItineraryDescTitle = tvItineraryDescTitle;
    this.viewItineraryDescDivideLine = viewItineraryDescDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserTripDetailSpotTrailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToParent is false. Attaching happens
    // separately, so root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.user_trip_detail_spot_trail_layout, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and a null parent would fail here, so
      // callers passing true must give a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTripDetailSpotTrailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out of the labeled block to the single error path below. The id
    // variable is updated before every lookup, so it names the view that was not found.
    missingId: {
      id = R.id.group_itinerary_desc;
      Group groupItineraryDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupItineraryDesc == null) {
        break missingId;
      }

      // The guidelines are bound like the other views, so removing either one from the layout
      // makes bind throw even if no code reads it.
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

      id = R.id.rv_itinerary_list;
      RecyclerView rvItineraryList = ViewBindings.findChildViewById(rootView, id);
      if (rvItineraryList == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_desc;
      // ExpandableTextView is a custom widget. If the view with this id is a plain TextView, the
      // assignment throws ClassCastException instead of the missing-view error.
      ExpandableTextView tvItineraryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDesc == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_desc_title;
      TextView tvItineraryDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDescTitle == null) {
        break missingId;
      }

      id = R.id.view_itinerary_desc_divide_line;
      View viewItineraryDescDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItineraryDescDivideLine == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. The arguments must follow the
      // constructor's order.
      return new UserTripDetailSpotTrailLayoutBinding((ConstraintLayout) rootView,
          groupItineraryDesc, guidelineMarginEnd, guidelineMarginStart, rvItineraryList,
          tvItineraryDesc, tvItineraryDescTitle, viewItineraryDescDivideLine);
    }
    // The numeric id is converted to its resource name, for example one ending in
    // ":id/rv_itinerary_list", so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
