/*
 * Binds the recommendation card with a QR code to typed view fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up six child views by id in a fixed
 * order and builds the binding only if every one is found. If one is absent, it throws and names
 * the first id that was missing. All fields are final and set once, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.tencent.navicommon.databinding;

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

import com.tencent.navicommon.R;

public final class CommonRecommendWithQrcodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonRecommendCardBackIv;

  @NonNull
  public final TextView commonRecommendCardDetailTitleTv;

  @NonNull
  public final ImageView commonRecommendCardQrcode;

  @NonNull
  public final TextView commonRecommendCardTipsTv;

  @NonNull
  public final ImageView commonRecommendIconIv;

  @NonNull
  public final TextView commonRecommendTitleTv;

  @NonNull
  public final ConstraintLayout root;

  private CommonRecommendWithQrcodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonRecommendCardBackIv,
      @NonNull TextView commonRecommendCardDetailTitleTv,
      @NonNull ImageView commonRecommendCardQrcode, @NonNull TextView commonRecommendCardTipsTv,
      @NonNull ImageView commonRecommendIconIv, @NonNull TextView commonRecommendTitleTv,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.commonRecommendCardBackIv = commonRecommendCardBackIv;
    this.commonRecommendCardDetailTitleTv = commonRecommendCardDetailTitleTv;
    this.commonRecommendCardQrcode = commonRecommendCardQrcode;
    this.commonRecommendCardTipsTv = commonRecommendCardTipsTv;
    this.commonRecommendIconIv = commonRecommendIconIv;
    this.commonRecommendTitleTv = commonRecommendTitleTv;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecommendWithQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view comes back detached, and the inflater has no parent to build
    // layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendWithQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build the root's layout
    // params and the attaching is done below; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.common_recommend_with_qrcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecommendWithQrcodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id holds the first view that was
    // not found; for example, if the tips view is absent, the three lookups before it succeed and
    // the throw reports common_recommend_card_tips_tv.
    missingId: {
      id = R.id.common_recommend_card_back_iv;
      // findChildViewById searches below rootView and returns null when nothing matches; the
      // result is cast to the declared type, so a view of another class fails here with
      // ClassCastException.
      ImageView commonRecommendCardBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardBackIv == null) {
        break missingId;
      }

      id = R.id.common_recommend_card_detail_title_tv;
      TextView commonRecommendCardDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.common_recommend_card_qrcode;
      ImageView commonRecommendCardQrcode = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardQrcode == null) {
        break missingId;
      }

      id = R.id.common_recommend_card_tips_tv;
      TextView commonRecommendCardTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendCardTipsTv == null) {
        break missingId;
      }

      id = R.id.common_recommend_icon_iv;
      ImageView commonRecommendIconIv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendIconIv == null) {
        break missingId;
      }

      id = R.id.common_recommend_title_tv;
      TextView commonRecommendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRecommendTitleTv == null) {
        break missingId;
      }

      // If the layout's top-level view is not a ConstraintLayout, this throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CommonRecommendWithQrcodeLayoutBinding((ConstraintLayout) rootView,
          commonRecommendCardBackIv, commonRecommendCardDetailTitleTv, commonRecommendCardQrcode,
          commonRecommendCardTipsTv, commonRecommendIconIv, commonRecommendTitleTv, root);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
