/*
 * Binds the views of the user_travel_over_view_item layout, a ConstraintLayout holding a button, a
 * DashedLineView and four TextViews, to typed final fields. inflate creates the view tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and throws on the first
 * one it cannot find. The constructor only stores what bind found, and getRoot hands back the same
 * ConstraintLayout that was given to bind.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.DashedLineView;
import com.tencent.naviusercenter.R;

public final class UserTravelOverViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnTravelSegmentDetail;

  @NonNull
  public final DashedLineView dashedLine;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPoiDesc;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvSegmentInfo;

  public UserTravelOverViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTravelSegmentDetail, @NonNull DashedLineView dashedLine,
      @NonNull TextView tvNumber, @NonNull TextView tvPoiDesc, @NonNull TextView tvPoiName,
      @NonNull TextView tvSegmentInfo) {
    this.rootView = rootView;
    this.btnTravelSegmentDetail = btnTravelSegmentDetail;
    this.dashedLine = dashedLine;
    this.tvNumber = tvNumber;
    this.tvPoiDesc = tvPoiDesc;
    this.tvPoiName = tvPoiName;
    this.tvSegmentInfo = tvSegmentInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Lookups run in the order btn_travel_segment_detail, dashed_line, tv_number, tv_poi_desc,
   * tv_poi_name, tv_segment_info. When several are absent, only the earliest in this order is
   * reported, because the first failure leaves the labeled block with id still set to it.
   */
  @NonNull
  public static UserTravelOverViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_travel_segment_detail;
      Button btnTravelSegmentDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnTravelSegmentDetail == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      DashedLineView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_poi_desc;
      TextView tvPoiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDesc == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tv_segment_info;
      TextView tvSegmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentInfo == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new UserTravelOverViewItemBinding((ConstraintLayout) rootView, btnTravelSegmentDetail,
          dashedLine, tvNumber, tvPoiDesc, tvPoiName, tvSegmentInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With attachToParent true, the parent must be non-null because the view is added to it directly
   * after inflation; otherwise the parent only supplies LayoutParams.
   */
  @NonNull
  public static UserTravelOverViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_travel_over_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
