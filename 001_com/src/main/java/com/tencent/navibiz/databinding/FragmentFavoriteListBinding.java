/*
 * Gives ViewBinding callers a plain View root: getRoot returns the reassignable rootView field,
 * null until assigned.
 */
package com.tencent.navibiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFavoriteListBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
