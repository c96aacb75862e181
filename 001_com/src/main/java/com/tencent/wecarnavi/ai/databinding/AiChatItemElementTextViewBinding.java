/*
 * Binds a layout whose root is itself the single AppCompatTextView, so rootView and textView refer
 * to the same object.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class AiChatItemElementTextViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  public AiChatItemElementTextViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemElementTextViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" here. A non-null root
    // that is not an AppCompatTextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new AiChatItemElementTextViewBinding((AppCompatTextView) rootView, textView);
  }
}
