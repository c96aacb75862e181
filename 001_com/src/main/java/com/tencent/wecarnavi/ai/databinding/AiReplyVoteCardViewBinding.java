package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

/**
 * 投票卡片View的ViewBinding类
 * <p>
 * 用于简化视图访问，避免使用findViewById方法。
 * 它持有对布局文件中所有带ID的视图的引用。
 * </p>
 *
 * <p>
 * 对应的布局资源ID为R.layout.ai_reply_vote_card_view。
 * </p>
 */
public final class AiReplyVoteCardViewBinding implements ViewBinding {
  /**
   * 根视图LinearLayout
   * <p>
   * 投票卡片的根容器，包含所有子视图。
   * </p>
   */
  @NonNull
  public final LinearLayout rootView; // 根布局

  /**
   * 投票选项容器LinearLayout
   * <p>
   * 对应布局文件中的id：ll_vote_options
   * </p>
   */
  @NonNull
  public final LinearLayout optionsLayout; // 投票选项列表布局

  /**
   * 提交投票按钮TextView
   * <p>
   * 对应布局文件中的id：tv_vote_submit_btn
   * </p>
   */
  @NonNull
  public final TextView submitButton; // “提交”按钮

  /**
   * 投票标题TextView
   * <p>
   * 对应布局文件中的id：tv_vote_title
   * </p>
   */
  @NonNull
  public final TextView titleView; // 标题TextView

  /**
   * 构造函数
   * <p>
   * 初始化所有视图引用。
   * </p>
   *
   * @param rootView 根视图
   * @param optionsLayout 选项容器布局
   * @param submitButton 提交按钮
   * @param titleView 标题TextView
   */
  public AiReplyVoteCardViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionsLayout,
      @NonNull TextView submitButton, @NonNull TextView titleView) {
    this.rootView = rootView; // 根布局
    this.optionsLayout = optionsLayout; // 选项容器布局
    this.submitButton = submitButton; // 提交按钮
    this.titleView = titleView; // 标题TextView
  }

  /**
   * 返回绑定的根视图（实现ViewBinding接口）
   *
   * @return 根视图LinearLayout
   */
  @Override
  @NonNull
  public LinearLayout getRoot() { // 实现View Binding接口的getRoot方法
    return rootView;
  }

  /**
   * 从已存在的视图创建ViewBinding
   * <p>
   * 假设视图已经通过LayoutInflater.inflate()方法加载，
   * 此方法将查找并绑定布局中的所有视图。
   * </p>
   *
   * @param rootView 已加载的布局视图
   * @return ViewBinding实例
   * @throws NullPointerException 如果找不到布局中定义的任何视图
   */
  @NonNull
  public static AiReplyVoteCardViewBinding bind(@NonNull View rootView) { // 静态绑定方法，将传入的根视图绑定为 ViewBinding
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    int id; // 定义整型变量 id，用于后续查找的目标 id
    // Breaking out of this labelled block sends every missing view to one shared throw instead of
    // repeating it after each lookup.
    missingId: { // 标签语法，用于通过 break 跳出并统一处理“缺失视图”的情况
      id = R.id.ll_vote_options; // 查找布局中 id 为 ll_vote_options 的视图（选项容器）
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id); // 在 rootView 中查找该 id 的子视图
      if (optionsLayout == null) { // 若未找到该视图
        break missingId; // 跳出到统一的缺失处理
      }

      id = R.id.tv_vote_submit_btn; // 修改目标 id 为 tv_vote_submit_btn（提交按钮）
      TextView submitButton = ViewBindings.findChildViewById(rootView, id); // 在 rootView 中查找该 id 的视图
      if (submitButton == null) { // 若未找到提交按钮
        break missingId; // 同样跳转到缺失处理
      }

      id = R.id.tv_vote_title; // 修改目标 id 为 tv_vote_title（标题文本）
      TextView titleView = ViewBindings.findChildViewById(rootView, id); // 在 rootView 中查找该 id 的视图
      if (titleView == null) { // 若未找到标题视图
        break missingId; // 继续跳转到缺失处理
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new AiReplyVoteCardViewBinding((LinearLayout) rootView, optionsLayout, submitButton, // 构造并返回新的 ViewBinding 实例，传入根 View 和查到的各个视图引用
          titleView); // 将标题视图也作为构造参数传入
    }

    // This code is reached only through a break. A successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id); // 根据 id 获取对应的资源名（用于错误信息）
    throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出 NullPointerException，说明缺少必需视图及其 ID
  }

  /**
   * 加载ai_reply_vote_card_view布局并返回绑定的ViewBinding实例
   *
   * @param inflater LayoutInflater实例，用于加载布局
   * @param parent 父容器，用于附加新创建的视图
   * @param attachToParent 是否将新创建的视图附加到父容器
   * @return ViewBinding实例
   * @throws NullPointerException 如果找不到布局中定义的任何视图
   */
  @NonNull
  public static AiReplyVoteCardViewBinding inflate(@NonNull LayoutInflater inflater, // LayoutInflater实例，用于加载布局
      @Nullable ViewGroup parent, boolean attachToParent) { // Nullable注解表示父容器可以为null
    // 返回值 root 为该布局的 View（作为当前布局的根 View）
    View root = inflater.inflate(R.layout.ai_reply_vote_card_view, parent, false); // 创建该布局的View
    // parent is @Nullable, but addView on a null parent with attachToParent set to true throws a
    // NullPointerException.
    if (attachToParent) { // 如果需要附加到父容器
      parent.addView(root); // 将新创建的视图添加到父容器中
    }
    return bind(root); // 调用bind方法创建并返回ViewBinding实例
  }
}
