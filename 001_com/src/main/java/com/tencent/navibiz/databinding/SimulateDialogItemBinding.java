/*
 * A ViewBinding holding a single TextView as its root, which getRoot returns straight from the
 * public field.
 */
package com.tencent.navibiz.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimulateDialogItemBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
