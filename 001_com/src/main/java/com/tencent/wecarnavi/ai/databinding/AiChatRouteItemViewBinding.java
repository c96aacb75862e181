/*
 * Gives typed access to the children of a ConstraintLayout root: two ImageViews, a Constraints
 * view and eight TextViews in main and "Sub" pairs. The class has no inflate method, so the caller
 * passes an already built root to bind. bind looks up all eleven children by ID in a fixed order
 * and throws, naming the first missing one. It casts the root to ConstraintLayout only after every
 * lookup has succeeded.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

public final class AiChatRouteItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrafficLight;

  @NonNull
  public final ImageView ivTrafficLightSub;

  /**
   * Typed as Constraints, so the view found under single_constraints must be of that class;
   * otherwise the generic cast on assignment throws ClassCastException.
   */
  @NonNull
  public final Constraints singleConstraints;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceSub;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationSub;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelSub;

  @NonNull
  public final TextView tvTrafficLightCount;

  @NonNull
  public final TextView tvTrafficLightCountSub;

  /**
   * Assigns the root and the eleven child views without checks; bind is the path that finds them
   * all under one root.
   */
  public AiChatRouteItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTrafficLight, @NonNull ImageView ivTrafficLightSub,
      @NonNull Constraints singleConstraints, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceSub, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationSub, @NonNull TextView tvLabel, @NonNull TextView tvLabelSub,
      @NonNull TextView tvTrafficLightCount, @NonNull TextView tvTrafficLightCountSub) {
    this.rootView = rootView;
    this.ivTrafficLight = ivTrafficLight;
    this.ivTrafficLightSub = ivTrafficLightSub;
    this.singleConstraints = singleConstraints;
    this.tvDistance = tvDistance;
    this.tvDistanceSub = tvDistanceSub;
    this.tvDuration = tvDuration;
    this.tvDurationSub = tvDurationSub;
    this.tvLabel = tvLabel;
    this.tvLabelSub = tvLabelSub;
    this.tvTrafficLightCount = tvTrafficLightCount;
    this.tvTrafficLightCountSub = tvTrafficLightCountSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatRouteItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so breaking out on a null leaves id naming that
    // view. With tv_duration missing, the five lookups before it succeed and the exception reports
    // tv_duration.
    missingId: {
      id = R.id.iv_traffic_light;
      // findChildViewById searches the views below rootView, not rootView itself, so an ID carried
      // by the root would not be found here.
      ImageView ivTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLight == null) {
        break missingId;
      }

      id = R.id.iv_traffic_light_sub;
      ImageView ivTrafficLightSub = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLightSub == null) {
        break missingId;
      }

      id = R.id.single_constraints;
      Constraints singleConstraints = ViewBindings.findChildViewById(rootView, id);
      if (singleConstraints == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_sub;
      TextView tvDistanceSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceSub == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_sub;
      TextView tvDurationSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSub == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_sub;
      TextView tvLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSub == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_count;
      TextView tvTrafficLightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficLightCount == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_count_sub;
      TextView tvTrafficLightCountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficLightCountSub == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported first. A root that is not
      // a ConstraintLayout throws ClassCastException only once every child has been found.
      return new AiChatRouteItemViewBinding((ConstraintLayout) rootView, ivTrafficLight,
          ivTrafficLightSub, singleConstraints, tvDistance, tvDistanceSub, tvDuration, tvDurationSub,
          tvLabel, tvLabelSub, tvTrafficLightCount, tvTrafficLightCountSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
