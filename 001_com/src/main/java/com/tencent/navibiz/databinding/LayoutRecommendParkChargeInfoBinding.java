/*
 * Binds the parking charge info row, a LinearLayout root, to typed views for fast and slow charger
 * counts and the price. bind is the only factory, so callers inflate the layout themselves and
 * pass its root in. Twelve child lookups are all required, and the first missing one aborts with a
 * NullPointerException naming its id. The fast and slow groups mirror each other, each with a
 * container, a label layout and left, status and total texts, while the price has separate number
 * and unit texts.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class LayoutRecommendParkChargeInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fastNumContainer;

  @NonNull
  public final LinearLayout fastNumLabel;

  @NonNull
  public final TextView fastNumLeft;

  @NonNull
  public final TextView fastNumStatus;

  @NonNull
  public final TextView fastNumTotal;

  @NonNull
  public final TextView priceNum;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final LinearLayout slowNumContainer;

  @NonNull
  public final LinearLayout slowNumLabel;

  @NonNull
  public final TextView slowNumLeft;

  @NonNull
  public final TextView slowNumStatus;

  @NonNull
  public final TextView slowNumTotal;

  /**
   * Argument order mixes groups, putting container fourth after the fast layouts; bind's call
   * passes values in exactly this order, so reordering either side silently swaps views of the
   * same type.
   */
  public LayoutRecommendParkChargeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fastNumContainer, @NonNull LinearLayout fastNumLabel,
      @NonNull LinearLayout container, @NonNull LinearLayout slowNumContainer,
      @NonNull LinearLayout slowNumLabel, @NonNull TextView fastNumLeft,
      @NonNull TextView fastNumStatus, @NonNull TextView fastNumTotal, @NonNull TextView priceNum,
      @NonNull TextView priceUnit, @NonNull TextView slowNumLeft, @NonNull TextView slowNumStatus,
      @NonNull TextView slowNumTotal) {
    this.rootView = rootView;
    this.fastNumContainer = fastNumContainer;
    this.fastNumLabel = fastNumLabel;
    this.container = container;
    this.slowNumContainer = slowNumContainer;
    this.slowNumLabel = slowNumLabel;
    this.fastNumLeft = fastNumLeft;
    this.fastNumStatus = fastNumStatus;
    this.fastNumTotal = fastNumTotal;
    this.priceNum = priceNum;
    this.priceUnit = priceUnit;
    this.slowNumLeft = slowNumLeft;
    this.slowNumStatus = slowNumStatus;
    this.slowNumTotal = slowNumTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendParkChargeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_charge_fast_num_container;
      LinearLayout fastNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_charge_fast_num_label;
      LinearLayout fastNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (fastNumLabel == null) {
        break missingId;
      }

      // Cast after two lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead of the NullPointerException used for missing children.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_charge_slow_num_container;
      LinearLayout slowNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (slowNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_charge_slow_num_label;
      LinearLayout slowNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (slowNumLabel == null) {
        break missingId;
      }

      // TextView lookups run fast group, then price, then slow group, so with every layout present
      // but tv_charge_fast_num_left absent, the message names tv_charge_fast_num_left.
      id = R.id.tv_charge_fast_num_left;
      TextView fastNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (fastNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_charge_fast_num_status;
      TextView fastNumStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastNumStatus == null) {
        break missingId;
      }

      id = R.id.tv_charge_fast_num_total;
      TextView fastNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (fastNumTotal == null) {
        break missingId;
      }

      id = R.id.tv_charge_price_num;
      TextView priceNum = ViewBindings.findChildViewById(rootView, id);
      if (priceNum == null) {
        break missingId;
      }

      id = R.id.tv_charge_price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.tv_charge_slow_num_left;
      TextView slowNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (slowNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_charge_slow_num_status;
      TextView slowNumStatus = ViewBindings.findChildViewById(rootView, id);
      if (slowNumStatus == null) {
        break missingId;
      }

      id = R.id.tv_charge_slow_num_total;
      TextView slowNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (slowNumTotal == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, matching the NonNull annotation on all fields.
      return new LayoutRecommendParkChargeInfoBinding((LinearLayout) rootView, fastNumContainer,
          fastNumLabel, container, slowNumContainer, slowNumLabel, fastNumLeft, fastNumStatus,
          fastNumTotal, priceNum, priceUnit, slowNumLeft, slowNumStatus, slowNumTotal);
    }
    // id still holds the value assigned just before the break, which is always the failed lookup,
    // since no optional lookups come between.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
