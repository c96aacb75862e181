/*
 * Typed references to the views of the fragment_journey_detail layout, whose root is a
 * RoundedShadowLayout. inflate creates the tree and passes its root to bind. bind resolves
 * thirty-three child ids in a fixed order, wraps the view at title_layout in a
 * UserConstraintTitleLayoutBinding, and hands all of them to the constructor, which stores them in
 * final fields. If any id is absent, bind throws a NullPointerException carrying that id's
 * resource name, so bind never returns a partly filled binding. The fields mix ordinary widgets
 * with two ConstraintLayout helpers, a Barrier and a Group, and three plain Views.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * Each field is final and assigned once by the constructor, so a new view tree needs a new
 * instance from bind or inflate.
 */
public final class FragmentJourneyDetailBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final TextView followTrackButton;

  @NonNull
  public final TextView goToStartButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Found at content_barrier_bottom. A ConstraintLayout Barrier is a helper whose position follows
   * the edges of the views it references; it draws nothing itself.
   */
  @NonNull
  public final Barrier contentBarrierBottom;

  /**
   * Found at group_base_drive_info. Setting visibility on a ConstraintLayout Group applies it to
   * every view the Group references, and the layout file decides which views those are.
   */
  @NonNull
  public final Group baseDriveInfoGroup;

  /**
   * The five LinearLayout fields starting here come from ids beginning with group_drive_. They are
   * ordinary LinearLayouts, not Group helpers, so their visibility affects only their own subtree.
   */
  @NonNull
  public final LinearLayout driveAscentLayout;

  @NonNull
  public final LinearLayout driveAvgSpeedLayout;

  @NonNull
  public final LinearLayout driveDistanceLayout;

  @NonNull
  public final LinearLayout driveDurationLayout;

  @NonNull
  public final LinearLayout driveMaxSpeedLayout;

  @NonNull
  public final ImageView carIcon;

  /**
   * Built by UserConstraintTitleLayoutBinding.bind from the view at title_layout; the title's
   * children are reached through this object.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayoutBinding;

  @NonNull
  public final TextView avgSpeedText;

  @NonNull
  public final TextView avgSpeedTipsText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceTipsText;

  @NonNull
  public final TextView distanceUnitText;

  @NonNull
  public final TextView endNameText;

  @NonNull
  public final TextView maxSpeedText;

  @NonNull
  public final TextView maxSpeedTipsText;

  @NonNull
  public final TextView startNameText;

  @NonNull
  public final TextView timeLessThan1MinTipsText;

  @NonNull
  public final TextView timeSumMinText;

  @NonNull
  public final TextView timeSumMinTipsText;

  @NonNull
  public final TextView timeTipsText;

  @NonNull
  public final TextView timesSumHourText;

  @NonNull
  public final TextView timesSumHourTipsText;

  @NonNull
  public final TextView totalAscentText;

  @NonNull
  public final TextView trajectoryDescText;

  @NonNull
  public final TextView trajectoryNameText;

  /**
   * greenDotView, dotLineView and redDotView are typed only as View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View greenDotView;

  @NonNull
  public final View dotLineView;

  @NonNull
  public final View redDotView;

  public FragmentJourneyDetailBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull TextView followTrackButton, @NonNull TextView goToStartButton,
      @NonNull ConstraintLayout containerLayout, @NonNull Barrier contentBarrierBottom,
      @NonNull Group baseDriveInfoGroup, @NonNull LinearLayout driveAscentLayout,
      @NonNull LinearLayout driveAvgSpeedLayout, @NonNull LinearLayout driveDistanceLayout,
      @NonNull LinearLayout driveDurationLayout, @NonNull LinearLayout driveMaxSpeedLayout,
      @NonNull ImageView carIcon, @NonNull UserConstraintTitleLayoutBinding titleLayoutBinding,
      @NonNull TextView avgSpeedText, @NonNull TextView avgSpeedTipsText,
      @NonNull TextView distanceText, @NonNull TextView distanceTipsText,
      @NonNull TextView distanceUnitText, @NonNull TextView endNameText,
      @NonNull TextView maxSpeedText, @NonNull TextView maxSpeedTipsText,
      @NonNull TextView startNameText, @NonNull TextView timeLessThan1MinTipsText,
      @NonNull TextView timeSumMinText, @NonNull TextView timeSumMinTipsText,
      @NonNull TextView timeTipsText, @NonNull TextView timesSumHourText,
      @NonNull TextView timesSumHourTipsText, @NonNull TextView totalAscentText,
      @NonNull TextView trajectoryDescText, @NonNull TextView trajectoryNameText,
      @NonNull View greenDotView, @NonNull View dotLineView, @NonNull View redDotView) {
    this.rootView = rootView;
    this.followTrackButton = followTrackButton;
    this.goToStartButton = goToStartButton;
    this.containerLayout = containerLayout;
    this.contentBarrierBottom = contentBarrierBottom;
    this.baseDriveInfoGroup = baseDriveInfoGroup;
    this.driveAscentLayout = driveAscentLayout;
    this.driveAvgSpeedLayout = driveAvgSpeedLayout;
    this.driveDistanceLayout = driveDistanceLayout;
    this.driveDurationLayout = driveDurationLayout;
    this.driveMaxSpeedLayout = driveMaxSpeedLayout;
    this.carIcon = carIcon;
    this.titleLayoutBinding = titleLayoutBinding;
    this.avgSpeedText = avgSpeedText;
    this.avgSpeedTipsText = avgSpeedTipsText;
    this.distanceText = distanceText;
    this.distanceTipsText = distanceTipsText;
    this.distanceUnitText = distanceUnitText;
    this.endNameText = endNameText;
    this.maxSpeedText = maxSpeedText;
    this.maxSpeedTipsText = maxSpeedTipsText;
    this.startNameText = startNameText;
    this.timeLessThan1MinTipsText = timeLessThan1MinTipsText;
    this.timeSumMinText = timeSumMinText;
    this.timeSumMinTipsText = timeSumMinTipsText;
    this.timeTipsText = timeTipsText;
    this.timesSumHourText = timesSumHourText;
    this.timesSumHourTipsText = timesSumHourTipsText;
    this.totalAscentText = totalAscentText;
    this.trajectoryDescText = trajectoryDescText;
    this.trajectoryNameText = trajectoryNameText;
    this.greenDotView = greenDotView;
    this.dotLineView = dotLineView;
    this.redDotView = redDotView;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static FragmentJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root rather than parent, and
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_journey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RoundedShadowLayout. For example, if tv_distance and view_dot_red are both
   * absent, the search stops at tv_distance and the message names it; view_dot_red is reported
   * only once tv_distance is present.
   */
  @NonNull
  public static FragmentJourneyDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks out of this labeled block to the throw after it, with id still set
    // to the missing id; the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.btn_follow_track;
      // The result of findChildViewById is cast to the declared type on assignment, so a view of
      // an unrelated type at this id fails with ClassCastException rather than the missing-view
      // error.
      TextView followTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (followTrackButton == null) {
        break missingId;
      }

      id = R.id.btn_go_to_start;
      TextView goToStartButton = ViewBindings.findChildViewById(rootView, id);
      if (goToStartButton == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Barrier and Group are View subclasses, so these ConstraintLayout helpers are found by id
      // like any other child.
      id = R.id.content_barrier_bottom;
      Barrier contentBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrierBottom == null) {
        break missingId;
      }

      id = R.id.group_base_drive_info;
      Group baseDriveInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (baseDriveInfoGroup == null) {
        break missingId;
      }

      id = R.id.group_drive_ascent;
      LinearLayout driveAscentLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveAscentLayout == null) {
        break missingId;
      }

      id = R.id.group_drive_avg_speed;
      LinearLayout driveAvgSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveAvgSpeedLayout == null) {
        break missingId;
      }

      id = R.id.group_drive_distance;
      LinearLayout driveDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveDistanceLayout == null) {
        break missingId;
      }

      id = R.id.group_drive_duration;
      LinearLayout driveDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveDurationLayout == null) {
        break missingId;
      }

      id = R.id.group_drive_max_speed;
      LinearLayout driveMaxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveMaxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.iv_car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title layout's own children are resolved inside this bind call, before the lookups
      // resume with tv_avg_speed.
      UserConstraintTitleLayoutBinding titleLayoutBinding = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_avg_speed;
      TextView avgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed_tips;
      TextView avgSpeedTipsText = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedTipsText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_distance_tips;
      TextView distanceTipsText = ViewBindings.findChildViewById(rootView, id);
      if (distanceTipsText == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView distanceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitText == null) {
        break missingId;
      }

      id = R.id.tv_end_name;
      TextView endNameText = ViewBindings.findChildViewById(rootView, id);
      if (endNameText == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView maxSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_max_speed_tips;
      TextView maxSpeedTipsText = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedTipsText == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView startNameText = ViewBindings.findChildViewById(rootView, id);
      if (startNameText == null) {
        break missingId;
      }

      id = R.id.tv_time_less_than_1min_tips;
      TextView timeLessThan1MinTipsText = ViewBindings.findChildViewById(rootView, id);
      if (timeLessThan1MinTipsText == null) {
        break missingId;
      }

      id = R.id.tv_time_sum_min;
      TextView timeSumMinText = ViewBindings.findChildViewById(rootView, id);
      if (timeSumMinText == null) {
        break missingId;
      }

      id = R.id.tv_time_sum_min_tips;
      TextView timeSumMinTipsText = ViewBindings.findChildViewById(rootView, id);
      if (timeSumMinTipsText == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView timeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (timeTipsText == null) {
        break missingId;
      }

      id = R.id.tv_times_sum_hour;
      TextView timesSumHourText = ViewBindings.findChildViewById(rootView, id);
      if (timesSumHourText == null) {
        break missingId;
      }

      id = R.id.tv_times_sum_hour_tips;
      TextView timesSumHourTipsText = ViewBindings.findChildViewById(rootView, id);
      if (timesSumHourTipsText == null) {
        break missingId;
      }

      id = R.id.tv_total_ascent;
      TextView totalAscentText = ViewBindings.findChildViewById(rootView, id);
      if (totalAscentText == null) {
        break missingId;
      }

      id = R.id.tv_trajectory_desc;
      TextView trajectoryDescText = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryDescText == null) {
        break missingId;
      }

      id = R.id.tv_trajectory_name;
      TextView trajectoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryNameText == null) {
        break missingId;
      }

      // These last three lookups accept a plain View, so any view type at view_dot_green,
      // view_dot_line or view_dot_red passes.
      id = R.id.view_dot_green;
      View greenDotView = ViewBindings.findChildViewById(rootView, id);
      if (greenDotView == null) {
        break missingId;
      }

      id = R.id.view_dot_line;
      View dotLineView = ViewBindings.findChildViewById(rootView, id);
      if (dotLineView == null) {
        break missingId;
      }

      id = R.id.view_dot_red;
      View redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      // The root cast runs only after all thirty-three children are found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentJourneyDetailBinding((RoundedShadowLayout) rootView, followTrackButton,
          goToStartButton, containerLayout, contentBarrierBottom, baseDriveInfoGroup,
          driveAscentLayout, driveAvgSpeedLayout, driveDistanceLayout, driveDurationLayout,
          driveMaxSpeedLayout, carIcon, titleLayoutBinding, avgSpeedText, avgSpeedTipsText,
          distanceText, distanceTipsText, distanceUnitText, endNameText, maxSpeedText,
          maxSpeedTipsText, startNameText, timeLessThan1MinTipsText, timeSumMinText,
          timeSumMinTipsText, timeTipsText, timesSumHourText, timesSumHourTipsText, totalAscentText,
          trajectoryDescText, trajectoryNameText, greenDotView, dotLineView, redDotView);
    }
    // This is reached only through a break, so id is the failed lookup's id. getResourceName
    // yields a package:type/entry name, for example one ending in id/tv_total_ascent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
