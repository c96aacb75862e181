/*
 * Inflates or wraps the button_common layout and keeps typed references to its ImageView, TextView
 * and ConstraintLayout children and to its RoundedShadowLayout root. Both inflate overloads end in
 * bind. bind resolves each child id in turn, then either builds the holder with all fields final
 * or throws, naming the first id it could not find.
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
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class ButtonCommonBinding implements ViewBinding {
  @NonNull
  private final RoundedShadowLayout rootView;

  @NonNull
  public final ImageView commonBtnIv;

  @NonNull
  public final TextView commonBtnTv;

  @NonNull
  public final ConstraintLayout rootCommonBtnCl;

  /**
   * Same object as rootView, because bind casts the root instead of searching by id:
   * findChildViewById only looks below the root, so the root's own id would never match.
   */
  @NonNull
  public final RoundedShadowLayout rslRoot;

  private ButtonCommonBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ImageView commonBtnIv, @NonNull TextView commonBtnTv,
      @NonNull ConstraintLayout rootCommonBtnCl, @NonNull RoundedShadowLayout rslRoot) {
    this.rootView = rootView;
    this.commonBtnIv = commonBtnIv;
    this.commonBtnTv = commonBtnTv;
    this.rootCommonBtnCl = rootCommonBtnCl;
    this.rslRoot = rslRoot;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root that bind needs, while
    // parent still shapes its layout params. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.button_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves with the failing id. For example, a
    // missing common_btn_tv skips the root_common_btn_cl lookup and the message names
    // common_btn_tv.
    missingId: {
      id = R.id.common_btn_iv;
      ImageView commonBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnIv == null) {
        break missingId;
      }

      id = R.id.common_btn_tv;
      TextView commonBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnTv == null) {
        break missingId;
      }

      id = R.id.root_common_btn_cl;
      ConstraintLayout rootCommonBtnCl = ViewBindings.findChildViewById(rootView, id);
      if (rootCommonBtnCl == null) {
        break missingId;
      }

      RoundedShadowLayout rslRoot = (RoundedShadowLayout) rootView;

      return new ButtonCommonBinding((RoundedShadowLayout) rootView, commonBtnIv, commonBtnTv,
          rootCommonBtnCl, rslRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
