/*
 * Holds a TextView as the whole binding; getRoot returns the public rootView field exactly as last
 * assigned.
 */
package com.tencent.navibiz.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvRealTimeAndLocationBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
