/*
 * Keeps a LinearLayout root in a public mutable field that getRoot returns unchanged, so it reads
 * null until assigned.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPoiDetailCityActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
