/*
 * Gives typed access to the four TextViews of the ai_chat_poi_rich_hotel layout. inflate attaches
 * the layout's views to the given parent and binds against that parent, which becomes the
 * binding's root. bind resolves tv_price, tv_price_unit, tv_star_level and tv_type in that order
 * and throws if any is absent.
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

public final class AiChatPoiRichHotelBinding implements ViewBinding {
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

  public AiChatPoiRichHotelBinding(@NonNull View rootView, @NonNull TextView tvPrice,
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

  @NonNull
  public static AiChatPoiRichHotelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The runtime check is needed because @NonNull is only an annotation; a null parent stops here
    // instead of reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ai_chat_poi_rich_hotel, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatPoiRichHotelBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor. The code after it turns the last
    // ID stored in id into its resource name, so the exception names the first missing view, e.g.
    // tv_star_level when only that one is absent.
    missingId: {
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

      return new AiChatPoiRichHotelBinding(rootView, tvPrice, tvPriceUnit,
          tvStarLevel, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
