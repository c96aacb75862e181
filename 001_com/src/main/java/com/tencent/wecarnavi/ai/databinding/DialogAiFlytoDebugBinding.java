/*
 * Holds the root ScrollView of a debug dialog layout. No constructor or bind method here sets
 * rootView, so getRoot returns whatever the field holds when it is called.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * AI flyto调试对话框的视图绑定类。
 *
 * 它实现了ViewBinding接口，提供对布局根视图的访问。
 */
public final class DialogAiFlytoDebugBinding implements ViewBinding {
  /**
   * 布局的根视图引用。
   *
   * 对应布局的根ScrollView，是整个布局的最外层容器。
   */
  @NonNull
  public ScrollView rootView; // 布局的根视图

  /**
   * 获取根视图。
   *
   * 实现ViewBinding接口的方法，用于返回当前绑定的根视图。
   *
   * @return 布局的根视图
   */
  @Override
  @NonNull
  public ScrollView getRoot() { // 实现ViewBinding接口的getRoot()方法，返回布局的根视图
    return rootView;
  }
}
