/*
 * Holds a TextView root in a public, non-final field with no bind method; getRoot returns whatever
 * was assigned.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class AiChatEmptyQuestionCaseViewBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
