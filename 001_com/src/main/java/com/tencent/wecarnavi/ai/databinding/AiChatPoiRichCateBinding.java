/*
 * Binds four TextViews for price, price unit, star level and type, which the layout places
 * directly into a caller-supplied parent. inflate attaches the views to the parent and then binds
 * the parent, so rootView is that parent. bind can also be called on its own for any view that
 * contains the four ids. The lookups run in field order and throw a NullPointerException naming
 * the first missing id.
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

public final class AiChatPoiRichCateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStarLevel;

  @NonNull
  public final TextView tvType;

  public AiChatPoiRichCateBinding(@NonNull View rootView, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvStarLevel, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStarLevel = tvStarLevel;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException with the message "parent" for a null parent, before inflating.
   * Each call adds another set of the four TextViews to the parent.
   */
  @NonNull
  public static AiChatPoiRichCateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ai_chat_poi_rich_cate, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatPoiRichCateBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // tv_price is checked first, so a root with none of the four views reports tv_price.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_star_level;
      TextView tvStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvStarLevel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so this works for whatever ViewGroup was given
      // to inflate.
      return new AiChatPoiRichCateBinding(rootView, tvPrice, tvPriceUnit, tvStarLevel, tvType);
    }
    // getResourceName turns the int id back into package:type/entry form, for example ending in
    // id/tv_star_level when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
