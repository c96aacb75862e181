package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.custom.MarqueeTextView;
import com.tencent.wecarnavi.ai.ui.custom.TypewriterTextView;

import org.libpag.PAGImageView;

/**
 * ai_voice_avatar_view布局的视图绑定类，遵循Android X ViewBinding规范实现
 *
 * 用于简化对该布局中视图的访问。
 * 它实现了ViewBinding接口，提供了对布局中所有视图的引用。
 */
public final class AiVoiceAvatarViewBinding implements ViewBinding {
  /**
   * 根视图引用
   */
  @NonNull
  public final View rootView;

  /**
   * AI语音头像关闭按钮的容器布局
   * 对应fl_ai_avatar_close ID的FrameLayout
   */
  @NonNull
  public final FrameLayout closeLayout;

  /**
   * 跑马灯语音内容的水平滚动视图
   * 对应hsv_mq_ai_voice_content ID的HorizontalScrollView
   */
  @NonNull
  public final HorizontalScrollView micScroll;

  /**
   * 打字机效果文本的水平滚动视图
   * 对应hsv_writer_ai_voice_content ID的HorizontalScrollView
   */
  @NonNull
  public final HorizontalScrollView writerScroll;

  /**
   * AI语音头像关闭按钮图标
   * 对应iv_ai_avatar_close ID的ImageView
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * 唤醒AI语音头像的布局
   * 对应ll_awaken_ai_avatar_view ID的ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout awakenLayout;

  /**
   * AI语音头像背景的PAG动画图像视图
   * 对应pag_ai_avatar_bg ID的PAGImageView
   */
  @NonNull
  public final PAGImageView bgPag;

  /**
   * AI语音头像背景边框的PAG动画图像视图
   * 对应pag_ai_avatar_bg_border ID的PAGImageView
   */
  @NonNull
  public final PAGImageView borderPag;

  /**
   * AI语音头像logo的PAG动画图像视图
   * 对应pag_ai_avatar_logo ID的PAGImageView
   */
  @NonNull
  public final PAGImageView logoPag;

  /**
   * AI语音头像提示标题的文本视图
   * 对应tv_ai_avatar_tips_title ID的TextView
   */
  @NonNull
  public final TextView titleText;

  /**
   * 语音内容的跑马灯文本视图
   * 对应tv_mq_ai_voice_content ID的MarqueeTextView
   */
  @NonNull
  public final MarqueeTextView marqueeText;

  /**
   * 打字机效果文本的文本视图
   * 对应tv_writer_ai_voice_content ID的TypewriterTextView
   */
  @NonNull
  public final TypewriterTextView typewriterText;

  /**
   * 构造函数，初始化ViewBinding实例
   *
   * @param rootView 根视图
   * @param closeLayout 关闭按钮的容器布局
   * @param micScroll 跑马灯语音内容的水平滚动视图
   * @param writerScroll 打字机效果文本的水平滚动视图
   * @param closeIcon AI语音头像关闭按钮图标
   * @param awakenLayout 唤醒AI语音头像的布局
   * @param bgPag AI语音头像背景的PAG动画图像视图
   * @param borderPag AI语音头像背景边框的PAG动画图像视图
   * @param logoPag AI语音头像logo的PAG动画图像视图
   * @param titleText AI语音头像提示标题的文本视图
   * @param marqueeText 语音内容的跑马灯文本视图
   * @param typewriterText 打字机效果文本的文本视图
   */
  public AiVoiceAvatarViewBinding(@NonNull View rootView, @NonNull FrameLayout closeLayout,
      @NonNull HorizontalScrollView micScroll, @NonNull HorizontalScrollView writerScroll,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout awakenLayout,
      @NonNull PAGImageView bgPag, @NonNull PAGImageView borderPag, @NonNull PAGImageView logoPag,
      @NonNull TextView titleText, @NonNull MarqueeTextView marqueeText,
      @NonNull TypewriterTextView typewriterText) { // 多个参数分别赋值给对应字段
    this.rootView = rootView; // 保存根视图引用
    this.closeLayout = closeLayout; // 保存关闭按钮容器布局
    this.micScroll = micScroll; // 保存跑马灯文本水平滚动视图
    this.writerScroll = writerScroll; // 保存打字机文本水平滚动视图
    this.closeIcon = closeIcon; // 保存关闭按钮图标
    this.awakenLayout = awakenLayout; // 保存唤醒布局
    this.bgPag = bgPag; // 保存背景PAG图像视图
    this.borderPag = borderPag; // 保存边框PAG图像视图
    this.logoPag = logoPag; // 保存logo PAG图像视图
    this.titleText = titleText; // 保存标题文本视图
    this.marqueeText = marqueeText; // 保存滚动文本视图
    this.typewriterText = typewriterText; // 保存打字机文本视图
  }

  /**
   * 获取根视图，实现View Binding框架的ViewBinding接口
   *
   * @return 根视图引用
   */
  @Override
  @NonNull
  public View getRoot() { // 返回根视图引用
    return rootView;
  }

  /**
   * 从指定的根视图创建ViewBinding实例
   *
   * @param rootView 根视图
   * @return 初始化好的ViewBinding实例
   * @throws NullPointerException 如果无法找到布局中所有必需的视图，会抛出空指针异常
   */
  @NonNull
  public static AiVoiceAvatarViewBinding bind(@NonNull View rootView) {
    // After a break, id holds whichever of the ten lookups failed first.
    int id; // 定义临时变量id
    // All ten views are required. The first one missing, in the order below, is the one reported
    // in the exception.
    missingId: { // 定义标签missingId，用于错误处理
      id = R.id.fl_ai_avatar_close; // 查找id为fl_ai_avatar_close的视图
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (closeLayout == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.hsv_mq_ai_voice_content; // 查找id为hsv_mq_ai_voice_content的视图
      // The field name micScroll does not follow its id hsv_mq_ai_voice_content; keep the field
      // name as it is for existing callers.
      HorizontalScrollView micScroll = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (micScroll == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.hsv_writer_ai_voice_content; // 查找id为hsv_writer_ai_voice_content的视图
      HorizontalScrollView writerScroll = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (writerScroll == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.iv_ai_avatar_close; // 查找id为iv_ai_avatar_close的视图
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (closeIcon == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.ll_awaken_ai_avatar_view; // 查找id为ll_awaken_ai_avatar_view的视图
      ConstraintLayout awakenLayout = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (awakenLayout == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.pag_ai_avatar_bg; // 查找id为pag_ai_avatar_bg的视图
      PAGImageView bgPag = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (bgPag == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.pag_ai_avatar_bg_border; // 查找id为pag_ai_avatar_bg_border的视图
      PAGImageView borderPag = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (borderPag == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.pag_ai_avatar_logo; // 查找id为pag_ai_avatar_logo的视图
      PAGImageView logoPag = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (logoPag == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.tv_ai_avatar_tips_title; // 查找id为tv_ai_avatar_tips_title的视图
      TextView titleText = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (titleText == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.tv_mq_ai_voice_content; // 查找id为tv_mq_ai_voice_content的视图
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (marqueeText == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      id = R.id.tv_writer_ai_voice_content; // 查找id为tv_writer_ai_voice_content的视图
      TypewriterTextView typewriterText = ViewBindings.findChildViewById(rootView, id); // 从根视图中查找该视图
      if (typewriterText == null) { // 如果找不到该视图
        break missingId; // 跳出到错误处理部分
      }

      // rootView is passed through without a cast, so any View type is accepted as the root.
      return new AiVoiceAvatarViewBinding(rootView, closeLayout, micScroll, writerScroll,
              closeIcon, awakenLayout, bgPag, borderPag, logoPag, titleText, marqueeText, typewriterText); // 返回新创建的ViewBinding实例
    }
    String missingId = rootView.getResources().getResourceName(id); // 获取缺失视图的资源名称
    throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出空指针异常，提示缺失必要视图
  }

  /**
   * 从LayoutInflater中inflate布局并创建ViewBinding实例
   *
   * @param inflater 布局填充器，用于加载布局资源
   * @param parent 视图树中的父视图
   * @return 初始化好的ViewBinding实例
   * @throws NullPointerException 如果parent参数为null，会抛出空指针异常
   */
  @NonNull
  public static AiVoiceAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runtime guard backs up the @NonNull annotation for Java callers that pass null.
    if (parent == null) { // 检查父视图是否为null
      throw new NullPointerException("parent"); // 如果是null，抛出空指针异常
    }
    // The layout's views are attached directly into parent, so bind below resolves them by
    // searching parent's subtree.
    inflater.inflate(R.layout.ai_voice_avatar_view, parent); // 使用inflater加载ai_voice_avatar_view布局，并将其添加到parent中
    return bind(parent); // 调用bind方法创建并返回ViewBinding实例
  }
}
