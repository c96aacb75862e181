/*
 * Wraps a ScrollView root in a ViewBinding; getRoot returns the rootView field, which callers
 * assign directly.
 */
package com.tencent.navibiz.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMapPropertyConfigBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
