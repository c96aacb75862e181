/*
 * Caches typed references to the views of common_journey_view under a ConstraintLayout root. These
 * are an ImageView, a TextView named ivTitle, two LinearLayouts, twelve more TextViews (several
 * paired with a Tips counterpart) and two plain View dots. inflate builds the tree and passes it
 * to bind. bind checks sixteen child ids in a fixed order, then either constructs the holder with
 * every reference set or throws on the first id it cannot find. All fields are final, so a binding
 * never changes which views it points to.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.R;

public final class CommonJourneyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvAvgSpeedTips;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTips;

  @NonNull
  public final TextView tvEndName;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMaxSpeedTips;

  @NonNull
  public final TextView tvStartName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Typed as plain View, so any view type in the layout satisfies the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View viewDotGreen;

  @NonNull
  public final View viewDotRed;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private CommonJourneyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivTitle, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull TextView tvAvgSpeed, @NonNull TextView tvAvgSpeedTips,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceTips, @NonNull TextView tvEndName,
      @NonNull TextView tvMaxSpeed, @NonNull TextView tvMaxSpeedTips,
      @NonNull TextView tvStartName, @NonNull TextView tvTime, @NonNull TextView tvTimeTips,
      @NonNull View viewDotGreen, @NonNull View viewDotRed) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedTips = tvAvgSpeedTips;
    this.tvDistance = tvDistance;
    this.tvDistanceTips = tvDistanceTips;
    this.tvEndName = tvEndName;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMaxSpeedTips = tvMaxSpeedTips;
    this.tvStartName = tvStartName;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.viewDotGreen = viewDotGreen;
    this.viewDotRed = viewDotRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonJourneyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonJourneyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind
    // requires. parent only contributes layout params unless attachToParent adds the view, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.common_journey_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonJourneyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so a break carries the failing id out of this
    // block. If tv_distance is missing, the nine lookups after it are skipped and the exception
    // names tv_distance.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      // findChildViewById casts to whatever type the caller expects. If iv_title in the layout is
      // not a TextView, the mismatch surfaces as a ClassCastException at this assignment rather
      // than as a null result.
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed_tips;
      TextView tvAvgSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeedTips == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_tips;
      TextView tvDistanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTips == null) {
        break missingId;
      }

      id = R.id.tv_end_name;
      TextView tvEndName = ViewBindings.findChildViewById(rootView, id);
      if (tvEndName == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_max_speed_tips;
      TextView tvMaxSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedTips == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView tvStartName = ViewBindings.findChildViewById(rootView, id);
      if (tvStartName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.view_dot_green;
      View viewDotGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewDotGreen == null) {
        break missingId;
      }

      id = R.id.view_dot_red;
      View viewDotRed = ViewBindings.findChildViewById(rootView, id);
      if (viewDotRed == null) {
        break missingId;
      }

      // Only reached after all sixteen lookups succeed. The root is cast rather than searched for,
      // since findChildViewById never matches the root view itself.
      return new CommonJourneyViewBinding((ConstraintLayout) rootView, ivBack, ivTitle, llLeft,
          llRight, tvAvgSpeed, tvAvgSpeedTips, tvDistance, tvDistanceTips, tvEndName, tvMaxSpeed,
          tvMaxSpeedTips, tvStartName, tvTime, tvTimeTips, viewDotGreen, viewDotRed);
    }
    // getResourceName converts the leftover id into its readable package:type/name form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
