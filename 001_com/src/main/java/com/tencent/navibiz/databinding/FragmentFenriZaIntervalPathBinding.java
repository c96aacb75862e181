/*
 * Holds the root View of a fragment layout; getRoot returns whatever View the public rootView
 * field currently holds.
 */
package com.tencent.navibiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFenriZaIntervalPathBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
