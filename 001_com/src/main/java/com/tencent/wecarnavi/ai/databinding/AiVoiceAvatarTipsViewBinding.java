package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.custom.MarqueeTextView;

/**
 * AI语音头像提示视图的ViewBinding实现类
 * <p>
 * 用于简化对布局ai_voice_avatar_tips_view中视图的访问。
 * 它实现了androidx.viewbinding.ViewBinding接口，提供了类型安全的视图访问方式。
 * </p>
 */
public final class AiVoiceAvatarTipsViewBinding implements ViewBinding {
  /**
   * 根视图
   * <p>
   * 该字段保存绑定时传入的根视图。
   * 在绑定类初始化时会被赋值，并在整个生命周期中保持不变。
   * </p>
   */
  @NonNull
  public final View rootView; // 根布局视图

  /**
   * 语音头像提示背景图像视图
   * <p>
   * 对应布局中的tv_ai_avatar_tips_bg元素，使用ImageView控件显示AI语音头像提示的背景图片。
   * 该字段公开（public）访问，方便在外部直接访问此视图。
   * </p>
   */
  @NonNull
  public final ImageView bgImage; // 背景图片ImageView，用于显示AI语音头像提示的背景

  /**
   * 语音头像提示文本视图
   * <p>
   * 对应布局中的tv_ai_avatar_tips_text元素，使用MarqueeTextView控件显示AI语音头像提示的文本内容。
   * 该字段公开（public）访问，方便在外部直接访问此视图。
   * </p>
   */
  @NonNull
  public final MarqueeTextView tipsText; // 提示文本TextView，用于显示AI语音头像的提示信息

  /**
   * 构造函数，初始化视图绑定对象
   * <p>
   * 它接收根视图和关联的视图对象，并将它们分别赋值给类的成员变量。
   * </p>
   *
   * @param rootView 根布局视图
   * @param bgImage 背景图片视图，显示AI语音头像提示的背景
   * @param tipsText 提示文本视图，显示AI语音头像的提示信息
   */
  public AiVoiceAvatarTipsViewBinding(@NonNull View rootView, // 根布局视图
      @NonNull ImageView bgImage, // 背景图片视图
      @NonNull MarqueeTextView tipsText) { // 提示文本视图
    this.rootView = rootView; // 保存根布局引用
    this.bgImage = bgImage; // 保存背景图片引用
    this.tipsText = tipsText; // 保存提示文本引用
  }

  /**
   * 获取根视图，实现ViewBinding接口的方法
   *
   * @return 布局的根视图对象
   */
  @Override
  @NonNull
  public View getRoot() { // 实现ViewBinding接口的getRoot()方法
    return rootView; // 返回布局的根元素
  }

  /**
   * 从给定的根视图创建ViewBinding实例
   * <p>
   * 这是一个静态方法，用于将现有的根视图绑定到视图绑定对象。
   * 它会依次查找布局中的必需视图。
   * 如果找不到某个视图，会抛出NullPointerException异常，提示缺少必需的视图。
   * 这个方法通常在布局已经被加载之后使用。
   * </p>
   *
   * @param rootView 布局的根视图
   * @return 初始化好的ViewBinding实例
   * @throws NullPointerException 如果找不到布局中定义的必需视图
   */
  @NonNull
  public static AiVoiceAvatarTipsViewBinding bind(@NonNull View rootView) { // 绑定到现有视图树的静态方法
    // id keeps the id that failed, so the error message after a break names the missing view.
    int id; // 定义一个整型变量id，用于存储视图的ID
    missingId: { // 定义一个标签为missingId的代码块，用于错误处理
      id = R.id.tv_ai_avatar_tips_bg; // 设置要查找的视图ID为背景图片的ID
      // Despite the tv_ prefix in its id, this view is looked up and typed as an ImageView.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id); // 在根视图中查找该ID对应的视图
      if (bgImage == null) { // 如果找不到背景图片视图
        break missingId; // 跳出到错误处理
      }

      id = R.id.tv_ai_avatar_tips_text; // 设置要查找的视图ID为提示文本的ID
      MarqueeTextView tipsText = ViewBindings.findChildViewById(rootView, id); // 在根视图中查找该ID对应的视图
      if (tipsText == null) { // 如果找不到提示文本视图
        break missingId; // 跳出到错误处理
      }

      // rootView here is the view passed in. When called from inflate, that is the parent, not the
      // layout's own root.
      return new AiVoiceAvatarTipsViewBinding(rootView, bgImage, tipsText); // 创建并返回ViewBinding实例
    }

    String missingId = rootView.getResources().getResourceName(id); // 获取缺失视图的资源名称，用于错误信息
    throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出空指针异常，提示缺少必需的视图，包含缺失视图的ID
  }

  /**
   * 创建ViewBinding实例，并把布局加载到指定的父视图中
   * <p>
   * 这是一个静态方法，它会从ai_voice_avatar_tips_view布局资源加载视图，
   * 将其添加到指定的父视图中，然后以父视图为根进行绑定。
   * </p>
   *
   * @param inflater LayoutInflater实例，用于充气布局资源
   * @param parent 要添加新充气视图的父视图，不能为null
   * @return 初始化好的ViewBinding实例
   * @throws NullPointerException 如果parent为null或找不到布局中定义的必需视图
   */
  @NonNull
  public static AiVoiceAvatarTipsViewBinding inflate(@NonNull LayoutInflater inflater, // 充气器，用于加载布局
      @NonNull ViewGroup parent) { // 父视图，新视图将被添加到此视图组中
    // The null check enforces @NonNull at runtime, since the annotation alone does not reject
    // null.
    if (parent == null) { // 检查父视图是否为null
      throw new NullPointerException("parent"); // 如果为null，抛出空指针异常，提示父视图不能为null
    }
    // The layout is attached to parent immediately, so the caller has no way to inflate it without
    // attaching.
    inflater.inflate(R.layout.ai_voice_avatar_tips_view, parent); // 使用充气器加载布局，并将其添加到父视图中
    // The search starts at parent, so ids that also appear elsewhere in parent's subtree can
    // resolve to those other views.
    return bind(parent); // 从父视图绑定ViewBinding实例并返回
  }
}
