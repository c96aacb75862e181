/*
 * Inflates or wraps common_banner_layout and keeps typed references to its BaseIndicatorView and
 * ViewPager2 children under a ConstraintLayout root. inflate delegates to bind, which looks up
 * both ids below the root. bind either returns the filled holder or throws a NullPointerException
 * naming the first id that is absent.
 */
package com.tencent.navicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.navicommon.R;
import com.tencent.navicommon.widget.banner.BaseIndicatorView;

public final class CommonBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseIndicatorView commonIndicatorView;

  @NonNull
  public final ViewPager2 commonVp2;

  private CommonBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIndicatorView commonIndicatorView, @NonNull ViewPager2 commonVp2) {
    this.rootView = rootView;
    this.commonIndicatorView = commonIndicatorView;
    this.commonVp2 = commonVp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container generates layout params for the inflated root, and nothing
    // is attached; the caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_indicator_view;
      BaseIndicatorView commonIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (commonIndicatorView == null) {
        break missingId;
      }

      id = R.id.common_vp2;
      ViewPager2 commonVp2 = ViewBindings.findChildViewById(rootView, id);
      if (commonVp2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after both lookups have already succeeded.
      return new CommonBannerLayoutBinding((ConstraintLayout) rootView, commonIndicatorView,
          commonVp2);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    // getResourceName turns that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
