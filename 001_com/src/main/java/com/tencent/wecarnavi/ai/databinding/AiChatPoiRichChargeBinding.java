/*
 * Gives typed access to the six TextViews of the ai_chat_poi_rich_charge layout. inflate adds that
 * layout's views to the given parent and then runs bind on the parent itself, so the binding's
 * root is the parent, not a new view. bind fetches each child by ID in a fixed order and either
 * returns a full binding or throws, naming the first ID it could not find.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

public final class AiChatPoiRichChargeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvFastChargeCount;

  @NonNull
  public final TextView tvFastType;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeUnit;

  @NonNull
  public final TextView tvSlowChargeCount;

  @NonNull
  public final TextView tvSlowType;

  public AiChatPoiRichChargeBinding(@NonNull View rootView,
      @NonNull TextView tvFastChargeCount, @NonNull TextView tvFastType, @NonNull TextView tvFee,
      @NonNull TextView tvFeeUnit, @NonNull TextView tvSlowChargeCount,
      @NonNull TextView tvSlowType) {
    this.rootView = rootView;
    this.tvFastChargeCount = tvFastChargeCount;
    this.tvFastType = tvFastType;
    this.tvFee = tvFee;
    this.tvFeeUnit = tvFeeUnit;
    this.tvSlowChargeCount = tvSlowChargeCount;
    this.tvSlowType = tvSlowType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatPoiRichChargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this check makes a null parent fail at once with the
    // message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is not needed; bind then searches parent.
    inflater.inflate(R.layout.ai_chat_poi_rich_charge, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatPoiRichChargeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a null result breaks out of this block, it
    // still holds the missing ID. For example, if tv_fee is absent, tv_fast_charge_count and
    // tv_fast_type are found first and the error names tv_fee.
    missingId: {
      id = R.id.tv_fast_charge_count;
      TextView tvFastChargeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChargeCount == null) {
        break missingId;
      }

      id = R.id.tv_fast_type;
      TextView tvFastType = ViewBindings.findChildViewById(rootView, id);
      if (tvFastType == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_unit;
      TextView tvFeeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeUnit == null) {
        break missingId;
      }

      id = R.id.tv_slow_charge_count;
      TextView tvSlowChargeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowChargeCount == null) {
        break missingId;
      }

      id = R.id.tv_slow_type;
      TextView tvSlowType = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowType == null) {
        break missingId;
      }

      return new AiChatPoiRichChargeBinding(rootView, tvFastChargeCount, tvFastType,
          tvFee, tvFeeUnit, tvSlowChargeCount, tvSlowType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
