/*
 * Gives typed access to a route comparison item: a ConstraintLayout root holding a content wrapper
 * and four text views for distance, label, time and traffic lights. bind finds each child under
 * the root in a fixed order and builds the binding only when all five exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class ItemRouteComparisonRouteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView trafficLightText;

  public ItemRouteComparisonRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull TextView distanceText,
      @NonNull TextView labelText, @NonNull TextView timeText,
      @NonNull TextView trafficLightText) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.distanceText = distanceText;
    this.labelText = labelText;
    this.timeText = timeText;
    this.trafficLightText = trafficLightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is updated before each lookup, so breaking out of the labelled block leaves it on the
   * failed id; with ll_content_wrapper present but tv_distance absent, the message names
   * tv_distance and the later three ids are never searched.
   */
  @NonNull
  public static ItemRouteComparisonRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content_wrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light;
      TextView trafficLightText = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightText == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root is cast here, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ItemRouteComparisonRouteBinding((ConstraintLayout) rootView, contentWrapper,
          distanceText, labelText, timeText, trafficLightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
