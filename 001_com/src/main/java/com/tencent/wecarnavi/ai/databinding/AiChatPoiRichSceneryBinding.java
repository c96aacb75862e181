/*
 * Gives typed access to the four TextViews of the ai_chat_poi_rich_scenery layout. inflate
 * attaches the layout's views to the supplied parent and binds against it, so the parent is the
 * root. bind checks tv_grade, tv_price, tv_price_unit and tv_star_level in that order and throws
 * on the first one not found.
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

public final class AiChatPoiRichSceneryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStarLevel;

  /**
   * Stores the views as given without any lookup; only bind ensures that every field was found
   * under the same root.
   */
  public AiChatPoiRichSceneryBinding(@NonNull View rootView, @NonNull TextView tvGrade,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull TextView tvStarLevel) {
    this.rootView = rootView;
    this.tvGrade = tvGrade;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStarLevel = tvStarLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatPoiRichSceneryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ai_chat_poi_rich_scenery, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatPoiRichSceneryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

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

      return new AiChatPoiRichSceneryBinding(rootView, tvGrade, tvPrice, tvPriceUnit,
          tvStarLevel);
    }
    // The ID reported is whichever lookup failed first in the order above. For example, with
    // tv_price and tv_star_level both absent, only tv_price is named, since the block is left at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
