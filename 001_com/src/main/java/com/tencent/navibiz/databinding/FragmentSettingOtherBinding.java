/*
 * Implements ViewBinding with a NestedScrollView root; getRoot just returns rootView, a mutable
 * public field that nothing here assigns.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingOtherBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
