/*
 * Hides lower-priority BaseView descendants when their combined height would not fit this layout.
 * After the normal ConstraintLayout measure, onMeasure takes the measured height minus vertical
 * padding and a fixed reserved dimension as the budget. It then collects every showing BaseView at
 * any depth and sorts them by descending priority. The total is each view's height plus vertical
 * margins, plus the padding and margins of each distinct non-BaseView ViewGroup between those
 * views and this layout. If that total fits, every collected view is marked not hidden; otherwise
 * fitViewsToHeight admits views in priority order and keeps each one only while the running total
 * still fits.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 带优先级的约束布局
 * 1. 收集所有BaseView，按优先级从高到低排序
 * 2. 逐个尝试显示BaseView，直到超出容器可用高度
 * 3. 超出部分的BaseView设置为隐藏
 */
public class PriorityConstraintLayout extends ConstraintLayout {
    
    private static final String TAG = "PriorityConstraintLayout";

    public PriorityConstraintLayout(Context context) {
        super(context);
    }

    public PriorityConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriorityConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so getMeasuredHeight reflects this pass; no second
        // measure follows inside this method after the hide flags below are changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // A fixed dimension taken out of the budget whatever the children are, on top of the
        // vertical padding.
        int compassSize = getResources().getDimensionPixelSize(R.dimen.dp_146);//预留高度
        // 计算容器可用高度：PriorityConstraintLayout高度减去padding和预留高度
        int availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - compassSize;
        
        // 如果可用高度为0或负数，不处理
        if (availableHeight <= 0) {
            return;
        }
        
        // 收集所有BaseView（包括所有类型的子组件）
        List<BaseViewInfo> baseViews = collectBaseViews(this);
        
        // With no showing BaseView there is nothing to fit, so no hide flag is touched.
        if (baseViews.isEmpty()) {
            return;
        }
        
        // 按优先级从高到低排序
        Collections.sort(baseViews, new Comparator<BaseViewInfo>() {
            @Override
            public int compare(BaseViewInfo o1, BaseViewInfo o2) {
                // Swapped arguments give descending priority; Collections.sort is stable, so views
                // with equal priority keep their depth-first tree order, and that order decides
                // which of them is dropped first.
                return Integer.compare(o2.priority, o1.priority);
            }
        });
        
        // 计算总高度（包括容器额外高度）
        int totalHeight = getTotalHeight(baseViews);
        // Example: measured height 900, padding 10 + 10 and a reserved 146 leave 734; a total of
        // 700 shows every view, while 800 falls through to the greedy fit.
        if (totalHeight <= availableHeight) {
            TLog.e(TAG, "totalHeight: " + totalHeight + " <= availableHeight: " + availableHeight + ": setAllBaseViewsVisible");
            // 所有BaseView都可以显示
            setAllBaseViewsVisibility(baseViews, true);
            return;
        }
        
        // 逐个尝试显示BaseView，直到超出容器高度
        fitViewsToHeight(baseViews, availableHeight);
    }

    /**
     * 计算BaseView列表的总高度（包括容器额外高度）
     * @param baseViews BaseView列表
     * @return 总高度（px）
     */
    public final int getTotalHeight(List<BaseViewInfo> baseViews) {
        // BaseView总高度
        int baseViewsHeight = 0;
        // Uses the height snapshot taken at collection time, not a fresh reading from the view.
        for (BaseViewInfo info : baseViews) {
            baseViewsHeight += info.heightWithMargin;
        }
        
        // 计算父容器额外高度
        int containerExtraHeight = getContainerExtraHeight(baseViews);

        int totalHeight = baseViewsHeight + containerExtraHeight;
        TLog.e(TAG, "BaseViews total height: " + baseViewsHeight + ", Parent containers extra height: " + containerExtraHeight + ", Total: " + totalHeight);
        
        return totalHeight;
    }

    /**
     * 计算父容器的额外高度
     * @param baseViews BaseView列表
     * @return 父容器额外高度（px）
     */
    public final int getContainerExtraHeight(List<BaseViewInfo> baseViews) {
        // Each wrapper is counted once even when several listed BaseViews share it, and a
        // container that holds no listed BaseView adds nothing, so the extra height grows only as
        // views in new containers join the list.
        int totalExtraHeight = 0;
        
        // 收集所有父容器（去重）
        List<ViewGroup> containers = new ArrayList<>();

        for (BaseViewInfo info : baseViews) {
            // 查找从 BaseView 到当前 ConstraintLayout 的所有父容器
            collectParentContainers(info.view, this, containers);
        }

        // 计算每个父容器的额外高度
        for (ViewGroup container : containers) {
            // 父容器的padding
            int containerExtraHeight = container.getPaddingTop() + container.getPaddingBottom();
            
            // 父容器的margin（如果有）
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            // Margins count only when the container's params carry them; plain LayoutParams
            // contribute padding alone.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                containerExtraHeight += mlp.topMargin + mlp.bottomMargin;
            }
            
            totalExtraHeight += containerExtraHeight;
            TLog.e(TAG, "Container " + container.getClass().getSimpleName() + " extra height: " + containerExtraHeight);
        }

        return totalExtraHeight;
    }

    /**
     * 获取BaseView的高度（包括margin）
     */
    public final int getViewHeightWithMargin(BaseView view) {
        // Requires every BaseView's layout params to be MarginLayoutParams, or the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The height comes from BaseView's own getCalculateHeight rather than from
        // getMeasuredHeight.
        int height = view.getCalculateHeight();
        return height + lp.topMargin + lp.bottomMargin;
    }

    /**
     * 递归收集所有BaseView
     */
    public final List<BaseViewInfo> collectBaseViews(ViewGroup root) {
        List<BaseViewInfo> infos = new ArrayList<>();
        collectBaseViewsRecursive(root, infos, root);
        return infos;
    }
    
    /**
     * 递归收集所有BaseView，支持任意层级的嵌套
     */
    public final void collectBaseViewsRecursive(ViewGroup parent, List<BaseViewInfo> infos, ViewGroup root) {
        // Depth-first in child index order. A BaseView ends the descent, so a BaseView nested
        // inside another BaseView is never collected. The root argument is passed down unchanged
        // and not otherwise read.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BaseView) {
                BaseView baseView = (BaseView) child;
                int priority = baseView.getPriority();
                // 只处理显示的BaseView
                if (baseView.isShowing())
                {
                    int heightWithMargin = getViewHeightWithMargin(baseView);
                    infos.add(new BaseViewInfo(baseView, priority, heightWithMargin));
                }
            } else if (child instanceof ViewGroup) {
                // 继续递归查找子容器
                collectBaseViewsRecursive((ViewGroup) child, infos, root);
            }
        }
    }

    /**
     * 收集从 view 到 root 之间的所有父容器（不包括 view 自身和 root）
     * @param view 起始View
     * @param root 根容器
     * @param containers 父容器列表（输出）
     */
    public final void collectParentContainers(View view, ViewGroup root, List<ViewGroup> containers) {
        ViewParent parent = view.getParent();
        
        // 从 view 的父容器开始向上查找，直到 root
        ViewGroup current = (ViewGroup) parent;
        while (current != null && current != root) {
            // 跳过 BaseView，只收集非 BaseView 的父容器
            if (!(current instanceof BaseView)) {
                // 避免重复添加
                if (!containers.contains(current)) {
                    containers.add(current);
                }
            }
            
            // 继续向上查找
            current = (ViewGroup) current.getParent();
        }
    }

    /**
     * 逐个尝试显示BaseView，直到超出容器高度
     */
    public final void fitViewsToHeight(List<BaseViewInfo> baseViews, int availableHeight) {
        // Greedy by priority: a view that does not fit is skipped rather than ending the loop, so
        // a later, smaller view can still be shown. Example with 300 available and no container
        // extras: heights 200, 150 and 80 show the first, hide the second (350), and show the
        // third (280).
        List<BaseViewInfo> visibleViews = new ArrayList<>();
        
        for (BaseViewInfo info : baseViews) {
            // 尝试添加这个视图到显示列表
            visibleViews.add(info);
            
            // 计算添加后的总高度（包括容器额外高度）
            int totalHeight = getTotalHeight(visibleViews);
            
            if (totalHeight <= availableHeight) {
                // 可以显示这个视图
                info.view.setHideByPriorityContainer(false);
                TLog.e(TAG, "Show BaseView: " + info.view.getClass().getSimpleName() + 
                      ", priority: " + info.priority + ", total height: " + totalHeight);
            } else {
                // 无法显示这个视图，将它从列表中移除，并设置为隐藏
                visibleViews.remove(visibleViews.size() - 1);
                info.view.setHideByPriorityContainer(true);
                TLog.e(TAG, "Hide BaseView: " + info.view.getClass().getSimpleName() + 
                      ", priority: " + info.priority + ", would exceed available height");
            }
        }
    }

    /**
     * 设置所有BaseView的可见性
     */
    public final void setAllBaseViewsVisibility(List<BaseViewInfo> baseViews, boolean visible) {
        for (BaseViewInfo info : baseViews) {
            // true clears the priority-hide flag and false sets it.
            info.view.setHideByPriorityContainer(!visible);
        }
    }

    /**
     * BaseView信息类
     */
    public static class BaseViewInfo {
        /**
         * A snapshot of the view's priority and margin-inclusive height taken during collection;
         * later changes to the view are not reflected here.
         */
        public BaseView view;
        public int priority;
        public int heightWithMargin;

        public BaseViewInfo(BaseView view, int priority, int heightWithMargin) {
            this.view = view;
            this.priority = priority;
            this.heightWithMargin = heightWithMargin;
        }

        @Override
        public String toString() {
            return "BaseViewInfo{" +
                    "baseView=" + view.getClass().getSimpleName() +
                    ", priority=" + priority +
                    ", heightWithMargin=" + heightWithMargin +
                    '}';
        }
    }
}
