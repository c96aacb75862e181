/*
 * Exposes a ConstraintLayout as the binding root; the public non-final field is assigned from
 * outside, since the class declares no constructor.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserTravelRecommendLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

}
