/*
 * Gives typed access to the scenic notice layout: inflate loads layout_poi_detail_scenic_notice
 * and passes its root to bind, which finds two ImageViews and two TextViews by id and stores them
 * in final fields. Either path yields a fully populated binding or throws, so callers never get a
 * partly filled object.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class LayoutPoiDetailScenicNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView switchArrow;

  @NonNull
  public final TextView scenicNotice;

  @NonNull
  public final TextView switchText;

  public LayoutPoiDetailScenicNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView switchArrow, @NonNull TextView scenicNotice,
      @NonNull TextView switchText) {
    this.rootView = rootView;
    this.icon = icon;
    this.switchArrow = switchArrow;
    this.scenicNotice = scenicNotice;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiDetailScenicNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which bind needs; attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_poi_detail_scenic_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiDetailScenicNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id always holds the last id tried, so if
    // iv_scenic_notice_icon exists but iv_switch_arrow does not, the exception names
    // iv_switch_arrow.
    missingId: {
      id = R.id.iv_scenic_notice_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_switch_arrow;
      ImageView switchArrow = ViewBindings.findChildViewById(rootView, id);
      if (switchArrow == null) {
        break missingId;
      }

      id = R.id.tv_scenic_notice;
      TextView scenicNotice = ViewBindings.findChildViewById(rootView, id);
      if (scenicNotice == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new LayoutPoiDetailScenicNoticeBinding((ConstraintLayout) rootView, icon, switchArrow,
          scenicNotice, switchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
