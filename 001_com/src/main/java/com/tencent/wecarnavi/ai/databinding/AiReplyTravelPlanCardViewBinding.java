package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.widget.NestedScrollTextView;

/**
 * 出行方案卡片布局的ViewBinding实现类
 * <p>
 * 用于简化视图布局中的视图资源访问，
 * 避免重复使用findViewById方法。
 * 实现了ViewBinding接口的getRoot()方法。
 * </p>
 */
public final class AiReplyTravelPlanCardViewBinding implements ViewBinding {
  /**
   * 根布局容器
   * <p>
   * 对应布局文件中的根LinearLayout，包含出行方案卡片的所有UI元素。
   * </p>
   */
  @NonNull
  public final LinearLayout rootView; // 根布局

  /**
   * 标签页列表视图 (RecyclerView)
   * <p>
   * 对应布局文件中的rv_tab_list控件，用于显示出行方案的各个标签页。
   * </p>
   */
  @NonNull
  public final RecyclerView tabList; // 标签页列表

  /**
   * 出行方案内容文本视图
   * <p>
   * 对应布局文件中的tv_travel_content控件，用于显示具体的出行方案内容。
   * 使用NestedScrollTextView类型，支持嵌套滚动。
   * </p>
   */
  @NonNull
  public final NestedScrollTextView travelContent; // 出行方案内容

  /**
   * 构造函数，初始化ViewBinding实例
   *
   * @param rootView   根布局容器
   * @param tabList    标签页列表视图
   * @param travelContent 出行方案内容文本视图
   */
  public AiReplyTravelPlanCardViewBinding(@NonNull LinearLayout rootView, // 根布局
      @NonNull RecyclerView tabList, // 标签页列表
      @NonNull NestedScrollTextView travelContent) { // 出行方案内容
    this.rootView = rootView; // 根布局
    this.tabList = tabList; // 标签页列表
    this.travelContent = travelContent; // 出行方案内容
  }

  /**
   * 获取根视图（实现ViewBinding接口的方法）
   *
   * @return 根布局容器
   */
  @Override
  @NonNull
  public LinearLayout getRoot() { // 实现ViewBinding接口的方法
    return rootView; // 返回根布局
  }

  /**
   * 为指定的视图层次结构创建ViewBinding实例
   * <p>
   * 从已经加载的视图层次结构中创建AiReplyTravelPlanCardViewBinding实例，
   * 而不需要重新inflate布局文件。
   * </p>
   * <p>
   * 该方法会检查布局中包含的所有必要视图ID，如果缺少任何一个视图，
   * 将抛出NullPointerException并指出缺失的视图ID。
   * </p>
   *
   * @param rootView 已经加载的布局视图层次结构的根视图
   * @return AiReplyTravelPlanCardViewBinding实例，包含所有必要视图的引用
   * @throws NullPointerException 如果布局中缺少必要的视图ID
   */
  @NonNull
  public static AiReplyTravelPlanCardViewBinding bind(@NonNull View rootView) { // 传入的根 View（布局已被 inflate）
    // Every lookup stores its resource id here before the null check, so the error message can
    // name the exact view that was missing.
    int id; // 临时变量，用于存储视图ID

    // 查找 rv_tab_list 视图
    id = R.id.rv_tab_list; // 对应布局中 id
    // findChildViewById searches the whole subtree, not just direct children, so rv_tab_list may
    // sit at any depth under the root.
    RecyclerView tabList = ViewBindings.findChildViewById(rootView, id); // 尝试通过id查找视图

    // Views are checked in a fixed order and the first missing one throws; a layout missing both
    // views reports only rv_tab_list.
    if (tabList == null) { // 如果未找到 rv_tab_list
      // 将对应视图名称传入异常信息，便于定位缺失的 id
      String missingId = rootView.getResources().getResourceName(id); // 获取缺失视图资源名称
      // The message carries the full resource name, such as package:id/rv_tab_list, rather than
      // the bare integer id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出空指针异常
    }

    // 查找 tv_travel_content 视图
    id = R.id.tv_travel_content; // 对应布局中 tv_travel_content 的 id
    NestedScrollTextView travelContent = ViewBindings.findChildViewById(rootView, id); // 尝试通过id查找视图

    if (travelContent == null) { // 如果未找到 tv_travel_content
      // 同理，检查到缺失时立即抛出异常
      String missingId = rootView.getResources().getResourceName(id); // 获取缺失视图资源名称
      throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出空指针异常
    }

    // 至此，两个控件均成功找到
    return new AiReplyTravelPlanCardViewBinding((LinearLayout) rootView, // 返回绑定实例
        tabList, // 标签页列表
        travelContent); // 出行方案内容
  }

  /**
   * 为指定的父容器创建并返回AiReplyTravelPlanCardViewBinding实例
   * <p>
   * 该方法会inflate布局文件R.layout.ai_reply_travel_plan_card_view，
   * 并根据attachToParent参数决定是否将inflated视图添加到父容器。
   * </p>
   *
   * @param inflater    LayoutInflater实例，用于inflate布局
   * @param parent      父容器，用于ai_reply_travel_plan_card_view布局的LayoutParams
   * @param attachToParent 是否将inflated层次结构附加到父容器
   * @return AiReplyTravelPlanCardViewBinding实例，包含所有必要视图的引用
   */
  @NonNull
  public static AiReplyTravelPlanCardViewBinding inflate(@NonNull LayoutInflater inflater, // LayoutInflater实例
      @Nullable ViewGroup parent, boolean attachToParent) { // 父容器和是否附加标志
    // 为指定布局创建View
    View root = inflater.inflate(R.layout.ai_reply_travel_plan_card_view, parent, false); // root 作为当前布局的根 View
    // When attachToParent is true, parent must be non-null or addView throws. Inflation always
    // uses attach=false so that root is the inflated layout root and not the parent.
    if (attachToParent) {
      parent.addView(root); // 若需要，附加到父容器
    }
    // bind casts root to LinearLayout, so the layout's root element must stay a LinearLayout.
    return bind(root); // 基于已 inflate 的视图创建绑定实例
  }
}
