/*
 * Exposes a binding root typed as RelativeLayout; getRoot returns whatever callers last stored in
 * public rootView.
 */
package com.tencent.navibiz.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPolicyLinkBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
