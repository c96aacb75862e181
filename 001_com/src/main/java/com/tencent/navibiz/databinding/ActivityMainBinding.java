/*
 * View binding for the main activity layout. inflate builds the layout without attaching it and
 * hands the root to bind. bind looks up each required child by id in a fixed order and returns an
 * immutable holder of typed references. A missing child stops the lookup at the first absent id
 * and fails with a NullPointerException naming that resource, so callers get either every
 * reference or none.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.widget.mainbtn.MainBtnView;

/**
 * Typed references to the children of activity_main. The stubs stay uninflated here; their
 * holders inflate them on first use.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout floatFragmentContainer;

  @NonNull
  public final FrameLayout pipMapFullContainer;

  @NonNull
  public final MainBtnView mainBtnView;

  @NonNull
  public final LaneLineView laneLineView;

  /**
   * Kept as ViewStub references: inflating a stub removes it from the hierarchy, and these fields
   * keep pointing at the stubs, not the views that replace them.
   */
  @NonNull
  public final ViewStub noticeGroupStub;

  @NonNull
  public final ViewStub indoorStub;

  @NonNull
  public final ViewStub flashStub;

  @NonNull
  public final ViewStub allSpeedStub;

  @NonNull
  public final ViewStub noaWarnStub;

  /**
   * Only stores the references; bind is the path that checks each one is present.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mapContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout floatFragmentContainer,
      @NonNull FrameLayout pipMapFullContainer, @NonNull MainBtnView mainBtnView,
      @NonNull LaneLineView laneLineView, @NonNull ViewStub noticeGroupStub,
      @NonNull ViewStub indoorStub, @NonNull ViewStub flashStub, @NonNull ViewStub allSpeedStub,
      @NonNull ViewStub noaWarnStub) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.fragmentContainer = fragmentContainer;
    this.floatFragmentContainer = floatFragmentContainer;
    this.pipMapFullContainer = pipMapFullContainer;
    this.mainBtnView = mainBtnView;
    this.laneLineView = laneLineView;
    this.noticeGroupStub = noticeGroupStub;
    this.indoorStub = indoorStub;
    this.flashStub = flashStub;
    this.allSpeedStub = allSpeedStub;
    this.noaWarnStub = noaWarnStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root, which the caller must then place, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params; the root is
    // added by hand when asked. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated root, such as one from inflate or from setContentView.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the missing view.
    int id;
    // Each lookup sets id first, then breaks out on null, and the break skips the return, leaving
    // id as the first missing child. For example, if map_container is found but fragment_container
    // is absent, id ends as R.id.fragment_container and no later lookup runs.
    missingId: {
      id = R.id.map_container;
      // findChildViewById searches below the root, not the root itself, so the children need not
      // be direct children of it.
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.float_fragment_container;
      FrameLayout floatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pip_map_full_container;
      FrameLayout pipMapFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipMapFullContainer == null) {
        break missingId;
      }

      id = R.id.main_btn_view;
      MainBtnView mainBtnView = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnView == null) {
        break missingId;
      }

      id = R.id.lane_line_view;
      LaneLineView laneLineView = ViewBindings.findChildViewById(rootView, id);
      if (laneLineView == null) {
        break missingId;
      }

      id = R.id.notice_group_stub;
      ViewStub noticeGroupStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeGroupStub == null) {
        break missingId;
      }

      id = R.id.indoor_stub;
      ViewStub indoorStub = ViewBindings.findChildViewById(rootView, id);
      if (indoorStub == null) {
        break missingId;
      }

      id = R.id.flash_stub;
      ViewStub flashStub = ViewBindings.findChildViewById(rootView, id);
      if (flashStub == null) {
        break missingId;
      }

      id = R.id.all_speed_stub;
      ViewStub allSpeedStub = ViewBindings.findChildViewById(rootView, id);
      if (allSpeedStub == null) {
        break missingId;
      }

      id = R.id.noa_warn_stub;
      ViewStub noaWarnStub = ViewBindings.findChildViewById(rootView, id);
      if (noaWarnStub == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new ActivityMainBinding((ConstraintLayout) rootView, mapContainer, fragmentContainer,
          floatFragmentContainer, pipMapFullContainer, mainBtnView, laneLineView, noticeGroupStub,
          indoorStub, flashStub, allSpeedStub, noaWarnStub);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // a readable name such as id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
