package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.wecarnavi.ai.R;

/**
 * 投票置顶栏布局绑定类
 * <p>
 * 通过该绑定类，可以在代码中直接访问布局中的视图控件，避免了使用findViewById()方法。
 * </p>
 */
public final class AiVotePinnedBarBinding implements ViewBinding {
  /**
   * 根布局视图
   * <p>
   * 布局的根元素RoundedShadowLayout。
   * </p>
   */
  @NonNull
  public final RoundedShadowLayout rootLayout; // 定义根布局变量

  /**
   * 图标视图，对应iv_vote_pinned_icon
   */
  @NonNull
  public final ImageView icon;

  /**
   * 操作文本视图，对应tv_vote_pinned_action
   */
  @NonNull
  public final TextView actionText;

  /**
   * 创建者文本视图，对应tv_vote_pinned_creator
   */
  @NonNull
  public final TextView creatorText;

  /**
   * 标题文本视图，对应tv_vote_pinned_title
   */
  @NonNull
  public final TextView titleText;

  /**
   * 阴影布局视图，与根布局是同一个视图
   */
  @NonNull
  public final RoundedShadowLayout shadowLayout;

  /**
   * 构造方法
   * <p>
   * 用于初始化所有控件引用。
   * </p>
   *
   * @param rootLayout       根布局视图
   * @param icon             图标视图
   * @param actionText       操作文本视图
   * @param creatorText      创建者文本视图
   * @param titleText        标题文本视图
   * @param shadowLayout     阴影布局视图
   */
  public AiVotePinnedBarBinding(@NonNull RoundedShadowLayout rootLayout,
      @NonNull ImageView icon, @NonNull TextView actionText, @NonNull TextView creatorText,
      @NonNull TextView titleText, @NonNull RoundedShadowLayout shadowLayout) { // 方法参数
    this.rootLayout = rootLayout; // 根布局
    this.icon = icon; // 图标
    this.actionText = actionText; // 操作文本
    this.creatorText = creatorText; // 创建者
    this.titleText = titleText; // 标题信息
    this.shadowLayout = shadowLayout; // 阴影布局
  }

  /**
   * 获取根视图
   * <p>
   * 实现ViewBinding接口的getRoot()方法，返回根布局视图。
   * </p>
   *
   * @return 根布局视图
   */
  @Override
  @NonNull
  public RoundedShadowLayout getRoot() { // 使用@NonNull注解标记返回类型
    return rootLayout;
  }

  /**
   * 绑定指定的根视图，创建视图绑定实例
   * <p>
   * 该方法查找布局中的所有必需控件，并将其绑定到相应的字段中。
   * 如果缺少任何必需控件，将抛出NullPointerException异常。
   * </p>
   *
   * @param rootLayout 要绑定的根布局视图
   * @return 绑定后的AiVotePinnedBarBinding实例
   * @throws NullPointerException 如果缺少任何必需的控件
   */
  @NonNull
  public static AiVotePinnedBarBinding bind(@NonNull View rootLayout) { // 静态方法，用于绑定视图
    // id keeps the id that failed the lookup, so the throw after the block can report it.
    int id; // 视图ID变量，用于查找子视图
    missingId: {  // 使用标号跳转处理缺失ID的情况
      // Only the four child views are looked up. The root itself is taken from the argument rather
      // than found by id.
      id = R.id.iv_vote_pinned_icon; // 设置要查找的控件ID为图标
      ImageView icon = ViewBindings.findChildViewById(rootLayout, id); // 查找图标控件
      if (icon == null) { // 如果未找到该控件
        break missingId; // 跳出到missingId标签处
      }

      id = R.id.tv_vote_pinned_action; // 设置要查找的控件ID为操作文本
      TextView actionText = ViewBindings.findChildViewById(rootLayout, id); // 查找操作文本控件
      if (actionText == null) { // 如果未找到该控件
        break missingId; // 跳出到missingId标签处
      }

      id = R.id.tv_vote_pinned_creator; // 设置要查找的控件ID为创建者文本
      TextView creatorText = ViewBindings.findChildViewById(rootLayout, id); // 查找创建者文本控件
      if (creatorText == null) { // 如果未找到该控件
        break missingId; // 跳出到missingId标签处
      }

      id = R.id.tv_vote_pinned_title; // 设置要查找的控件ID为标题文本
      TextView titleText = ViewBindings.findChildViewById(rootLayout, id); // 查找标题文本控件
      if (titleText == null) { // 如果未找到该控件
        break missingId; // 跳出到missingId标签处
      }

      // The cast requires the root view passed in to be a RoundedShadowLayout, otherwise a
      // ClassCastException is thrown.
      return new AiVotePinnedBarBinding((RoundedShadowLayout) rootLayout, // 返回新创建的绑定实例
          icon, // 传递图标控件
          actionText, // 传递操作文本控件
          creatorText, // 传递创建者文本控件
          titleText, // 传递标题文本控件
          (RoundedShadowLayout) rootLayout); // 传递根布局作为阴影布局
    }

    // This code is reached only after a break, with id set to the view that was not found.
    String missingId = rootLayout.getResources().getResourceName(id); // 获取缺失ID的资源名称
    throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出异常提示缺失的控件ID
  }
}
