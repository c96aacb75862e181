/*
 * Holds a single ImageView field as this binding's root view, returned as is by getRoot with no
 * children.
 */
package com.tencent.navibiz.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHighSpeedInfoBoardIconBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
