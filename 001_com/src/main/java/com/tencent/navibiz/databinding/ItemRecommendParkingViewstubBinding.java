/*
 * Binds the views of the item_recommend_parking_viewstub layout so callers reach them through
 * typed final fields instead of repeated lookups. inflate builds the view tree from the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * resource id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When every lookup succeeds, the constructor stores the views
 * and the binding never reassigns them afterwards.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navibiz.widget.CustomFontTextView;

public final class ItemRecommendParkingViewstubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout parkNameLayout;

  @NonNull
  public final LinearLayout vsContainer;

  /**
   * Same object as rootView: bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomFontTextView recommendParkName;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView distanceAndPriceText;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final CustomLabelTextView labelFloorName;

  @NonNull
  public final TextView subTipsText;

  @NonNull
  public final View line;

  @NonNull
  public final View space;

  /**
   * The four ViewStub fields keep the stub objects found at bind time; once a stub is inflated it
   * leaves the hierarchy, but the field still points at the stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub chargeInfoStub;

  @NonNull
  public final ViewStub labelListStub;

  @NonNull
  public final ViewStub parkInfoStub;

  @NonNull
  public final ViewStub parkWaitInfoStub;

  /**
   * Stores the views exactly as passed; bind is the path that checks each one is present before
   * calling this.
   */
  public ItemRecommendParkingViewstubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImage, @NonNull ImageView itemImage,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout parkNameLayout,
      @NonNull LinearLayout vsContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull CustomFontTextView recommendParkName, @NonNull TextView actionText,
      @NonNull TextView distanceAndPriceText, @NonNull TextView explainText,
      @NonNull CustomLabelTextView labelFloorName, @NonNull TextView subTipsText,
      @NonNull View line, @NonNull View space, @NonNull ViewStub chargeInfoStub,
      @NonNull ViewStub labelListStub, @NonNull ViewStub parkInfoStub,
      @NonNull ViewStub parkWaitInfoStub) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.itemImage = itemImage;
    this.actionLayout = actionLayout;
    this.parkNameLayout = parkNameLayout;
    this.vsContainer = vsContainer;
    this.contentLayout = contentLayout;
    this.recommendParkName = recommendParkName;
    this.actionText = actionText;
    this.distanceAndPriceText = distanceAndPriceText;
    this.explainText = explainText;
    this.labelFloorName = labelFloorName;
    this.subTipsText = subTipsText;
    this.line = line;
    this.space = space;
    this.chargeInfoStub = chargeInfoStub;
    this.labelListStub = labelListStub;
    this.parkInfoStub = parkInfoStub;
    this.parkWaitInfoStub = parkWaitInfoStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendParkingViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent, while a non-null parent still supplies the layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.item_recommend_parking_viewstub, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it may be null when attachToParent is false but must
      // be non-null otherwise.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, then breaks out of the labelled block if the view is
   * absent; the code after the block reads id to name the first missing view. Lookups search the
   * root's descendants, and their order fixes which id is reported when several are missing: if
   * iv_item and tv_action are both absent, iv_item is named because it is checked earlier.
   */
  @NonNull
  public static ItemRecommendParkingViewstubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_action;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ll_park_name;
      LinearLayout parkNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkNameLayout == null) {
        break missingId;
      }

      id = R.id.ll_vs_container;
      LinearLayout vsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vsContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recommend_park_name_tv;
      CustomFontTextView recommendParkName = ViewBindings.findChildViewById(rootView, id);
      if (recommendParkName == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_distance_and_price;
      TextView distanceAndPriceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceAndPriceText == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.tv_label_floor_name;
      CustomLabelTextView labelFloorName = ViewBindings.findChildViewById(rootView, id);
      if (labelFloorName == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      TextView subTipsText = ViewBindings.findChildViewById(rootView, id);
      if (subTipsText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.view_space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vs_charge_info;
      ViewStub chargeInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (chargeInfoStub == null) {
        break missingId;
      }

      id = R.id.vs_label_list;
      ViewStub labelListStub = ViewBindings.findChildViewById(rootView, id);
      if (labelListStub == null) {
        break missingId;
      }

      id = R.id.vs_park_info;
      ViewStub parkInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (parkInfoStub == null) {
        break missingId;
      }

      id = R.id.vs_park_wait_info;
      ViewStub parkWaitInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (parkWaitInfoStub == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups returned non-null; the root is cast again
      // for the rootView field.
      return new ItemRecommendParkingViewstubBinding((ConstraintLayout) rootView, actionImage,
          itemImage, actionLayout, parkNameLayout, vsContainer, contentLayout, recommendParkName,
          actionText, distanceAndPriceText, explainText, labelFloorName, subTipsText, line, space,
          chargeInfoStub, labelListStub, parkInfoStub, parkWaitInfoStub);
    }
    // Only reached through a break, so id holds the id whose lookup just failed; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
