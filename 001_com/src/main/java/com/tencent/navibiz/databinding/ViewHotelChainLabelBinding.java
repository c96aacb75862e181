/*
 * Wraps an ImageView root in a ViewBinding; getRoot returns the rootView field, which callers
 * assign directly.
 */
package com.tencent.navibiz.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewHotelChainLabelBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
