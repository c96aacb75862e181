/*
 * Gives ViewBinding callers an EntryRootLayout root: getRoot returns the public, reassignable
 * rootView field, null until assigned.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navibiz.entry.EntryRootLayout;

public final class FragmentEntryBinding implements ViewBinding {
  @NonNull
  public EntryRootLayout rootView;

  @Override
  @NonNull
  public EntryRootLayout getRoot() {
    return rootView;
  }
}
