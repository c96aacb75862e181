/*
 * Binds the ai_view_container_layout layout to a holder of its root view and its one avatar view.
 * Callers either call bind on an already inflated tree or call inflate, which adds the layout's
 * contents into a given parent and then binds that same parent. The parent therefore becomes the
 * binding's root, and getRoot returns it.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.AiVoiceAvatarView;

/**
 * AI视图容器布局的数据绑定类
 *
 * 用于简化对ai_view_container_layout布局中视图的访问。
 *
 * 该布局包含一个AiVoiceAvatarView。
 */
public final class AiViewContainerLayoutBinding implements ViewBinding {
  /**
   * 根视图
   *
   * 布局的根元素，包含整个布局的所有子视图。
   */
  @NonNull
  public final View rootView;

  /**
   * AI语音头像视图
   *
   * 对应布局中的R.id.voice_avatar_view控件。
   */
  @NonNull
  public final AiVoiceAvatarView avatarView;

  /**
   * 构造函数
   *
   * 初始化数据绑定对象，将布局中的视图引用保存为类字段。
   *
   * @param rootView 根视图
   * @param avatarView AI语音头像视图
   */
  public AiViewContainerLayoutBinding(@NonNull View rootView,
      @NonNull AiVoiceAvatarView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  /**
   * 获取根视图
   *
   * 返回当前绑定对象对应的布局根视图。
   * 实现ViewBinding接口的getRoot()方法。
   *
   * @return 根视图
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * 静态方法：将AiViewContainerLayoutBinding绑定到指定的根视图
   *
   * 该方法用于将已创建的布局根视图与布局绑定类进行关联，
   * 适用于布局已通过其他方式加载的场景。
   *
   * @param rootView 根视图
   * @return 绑定到指定视图的AiViewContainerLayoutBinding实例
   * @throws NullPointerException 当找不到必需的视图时抛出异常
   */
  @NonNull
  public static AiViewContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared error path below instead of
    // repeating the throw at each check.
    missingId: {
      // 查找AI语音头像视图
      id = R.id.voice_avatar_view;
      AiVoiceAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // 创建并返回绑定对象
      return new AiViewContainerLayoutBinding(rootView, avatarView);
    }
    // At this point id still holds the id whose lookup failed, so the exception message names the
    // missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 静态方法：从布局资源创建AiViewContainerLayoutBinding实例
   *
   * 该方法会把布局加载到父视图组中，并以父视图组为根绑定视图。
   *
   * @param inflater 布局填充器
   * @param parent 父视图组
   * @return 新创建的AiViewContainerLayoutBinding实例
   * @throws NullPointerException 当parent为null时抛出异常
   */
  @NonNull
  public static AiViewContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated @NonNull, but this check still fails fast with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent rather than returning a
    // separate root, so bind must search from parent.
    inflater.inflate(R.layout.ai_view_container_layout, parent);
    return bind(parent);
  }
}
