/*
 * Implements ViewBinding over a publicly writable LinearLayout field; getRoot simply returns
 * whatever view was last assigned to rootView.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewKitFenriZaIndependentConfigDialogBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
