/*
 * Exposes a single TextView field as the binding's root, returned as is by getRoot.
 */
package com.tencent.navibiz.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLogAppInfoBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
