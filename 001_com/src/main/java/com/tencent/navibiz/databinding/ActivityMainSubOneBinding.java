/*
 * Holds a root View in a public field set from outside; getRoot returns that field, which is null
 * until assigned.
 */
package com.tencent.navibiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainSubOneBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
