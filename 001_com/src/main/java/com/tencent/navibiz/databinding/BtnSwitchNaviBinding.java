/*
 * Binding whose root is a CommonButton stored in a public field; getRoot returns it as assigned,
 * and null before then.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.widget.CommonButton;

public final class BtnSwitchNaviBinding implements ViewBinding {
  @NonNull
  public CommonButton rootView;

  @Override
  @NonNull
  public CommonButton getRoot() {
    return rootView;
  }
}
