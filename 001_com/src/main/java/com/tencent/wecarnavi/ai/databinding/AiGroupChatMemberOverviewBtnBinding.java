/*
 * Wraps a RoundedShadowLayout root held in a public mutable field. There is no constructor or
 * bind, so getRoot returns whatever was last assigned.
 */
package com.tencent.wecarnavi.ai.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class AiGroupChatMemberOverviewBtnBinding implements ViewBinding {
  @NonNull
  public RoundedShadowLayout rootView;

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }
}
