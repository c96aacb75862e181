package com.tencent.wecarnavi.ai.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * AI回复投票选项项的视图绑定类
 * <p>
 * 提供对布局根视图的引用。
 * </p>
 */
public final class AiReplyVoteOptionItemBinding implements ViewBinding {
  /**
   * 根布局视图
   */
  @NonNull
  public LinearLayout rootLayout; // 根布局

  /**
   * 获取根布局视图
   * <p>
   * 实现ViewBinding接口中的方法，返回当前绑定的根布局视图。
   * </p>
   * @return 根布局视图LinearLayout
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // rootLayout is never assigned in this class, so getRoot returns null until a caller sets the
    // field.
    return rootLayout;
  }
}
