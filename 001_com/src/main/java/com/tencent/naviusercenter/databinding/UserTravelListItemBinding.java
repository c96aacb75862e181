/*
 * Exposes a SwipeMenuLayout as the binding root; the public non-final field is assigned from
 * outside, since the class declares no constructor.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.widget.SwipeMenuLayout;

public final class UserTravelListItemBinding implements ViewBinding {
  @NonNull
  public SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return this.rootView;
  }

}
