/*
 * Binds the parking info row, a LinearLayout root, to typed views for space counts and rich
 * parking details. bind is its only factory, so callers inflate the layout and pass the root in.
 * Nine child lookups are all required, and the first missing one aborts with a
 * NullPointerException naming its id. The count group has container, label, left, status and total
 * views, and the rich group has the same views minus a left text.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class LayoutRecommendParkInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it straight from the cast root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout parkNumContainer;

  @NonNull
  public final LinearLayout parkNumLabel;

  @NonNull
  public final TextView parkNumLeft;

  @NonNull
  public final TextView parkNumStatus;

  @NonNull
  public final TextView parkNumTotal;

  @NonNull
  public final LinearLayout parkRichContainer;

  @NonNull
  public final LinearLayout parkRichInfoLabel;

  @NonNull
  public final TextView parkRichStatus;

  @NonNull
  public final TextView parkRichTotal;

  /**
   * Parameters list the six LinearLayouts before the five TextViews, not in field order; bind's
   * call must keep this order, since swapping two same-typed arguments still compiles.
   */
  public LayoutRecommendParkInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout parkNumContainer,
      @NonNull LinearLayout parkNumLabel, @NonNull LinearLayout parkRichContainer,
      @NonNull LinearLayout parkRichInfoLabel, @NonNull TextView parkNumLeft,
      @NonNull TextView parkNumStatus, @NonNull TextView parkNumTotal,
      @NonNull TextView parkRichStatus, @NonNull TextView parkRichTotal) {
    this.rootView = rootView;
    this.container = container;
    this.parkNumContainer = parkNumContainer;
    this.parkNumLabel = parkNumLabel;
    this.parkRichContainer = parkRichContainer;
    this.parkRichInfoLabel = parkRichInfoLabel;
    this.parkNumLeft = parkNumLeft;
    this.parkNumStatus = parkNumStatus;
    this.parkNumTotal = parkNumTotal;
    this.parkRichStatus = parkRichStatus;
    this.parkRichTotal = parkRichTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendParkInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is assigned or any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_park_num_container;
      LinearLayout parkNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_park_num_label;
      LinearLayout parkNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkNumLabel == null) {
        break missingId;
      }

      id = R.id.ll_park_rich_container;
      LinearLayout parkRichContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkRichContainer == null) {
        break missingId;
      }

      id = R.id.ll_park_rich_info_label;
      LinearLayout parkRichInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkRichInfoLabel == null) {
        break missingId;
      }

      // Layouts are checked first, then the count texts, then the rich texts, so if every layout
      // exists but tv_park_num_status is missing, the message names tv_park_num_status.
      id = R.id.tv_park_num_left;
      TextView parkNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (parkNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_park_num_status;
      TextView parkNumStatus = ViewBindings.findChildViewById(rootView, id);
      if (parkNumStatus == null) {
        break missingId;
      }

      id = R.id.tv_park_num_total;
      TextView parkNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (parkNumTotal == null) {
        break missingId;
      }

      id = R.id.tv_park_rich_status;
      TextView parkRichStatus = ViewBindings.findChildViewById(rootView, id);
      if (parkRichStatus == null) {
        break missingId;
      }

      id = R.id.tv_park_rich_total;
      TextView parkRichTotal = ViewBindings.findChildViewById(rootView, id);
      if (parkRichTotal == null) {
        break missingId;
      }

      return new LayoutRecommendParkInfoBinding((LinearLayout) rootView, container,
          parkNumContainer, parkNumLabel, parkRichContainer, parkRichInfoLabel, parkNumLeft,
          parkNumStatus, parkNumTotal, parkRichStatus, parkRichTotal);
    }
    // Reached only by break, after which id is the failed lookup's id; getResourceName renders it
    // in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
