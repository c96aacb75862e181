/*
 * Wraps a single TextView root. rootView is public and mutable, and getRoot returns whatever was
 * last assigned to it.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiChatPoiRichTagViewBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
