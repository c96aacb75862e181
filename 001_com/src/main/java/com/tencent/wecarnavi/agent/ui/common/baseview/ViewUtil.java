/*
 * Static helper that measures a view so a container can wrap its children. The children are
 * measured first with the given specs, then the container is measured with specs whose sizes are
 * the widest child width and the tallest child height. makeMaxMeasureSpec turns the children's
 * results into those specs.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * 定制先测量子view
     *
     * @param view 当前view
     * @param widthMeasureSpec 测量条件 宽度
     * @param heightMeasureSpec 测量条件 高度
     */
    public static void customWrapContentMeasure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        // A view that is not a ViewGroup is measured with the given specs unchanged.
        if (!(view instanceof ViewGroup)) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        } else {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // A ViewGroup with no children is not measured here.
            if (childCount > 0) {
                //先测量子view
                for (int i = 0; i < childCount; i++) {
                    viewGroup.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
                }
                //让自己的测量条件随着子view变化
                widthMeasureSpec = makeMaxMeasureSpec(viewGroup, widthMeasureSpec, true);
                heightMeasureSpec = makeMaxMeasureSpec(viewGroup, heightMeasureSpec, false);
                view.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * 根据子view的测量结果 生成新的width或height的测量条件
     *
     * @param viewGroup 当前view
     * @param measureSpec 当前测量条件
     *
     */
    private static int makeMaxMeasureSpec(ViewGroup viewGroup, int measureSpec, boolean isWidth) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int childCount = viewGroup.getChildCount();
        if (viewGroup.getChildCount() > 0) {
            int mesureSize = 0;
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (isWidth) {
                    mesureSize = Math.max(mesureSize, child.getMeasuredWidth());
                } else {
                    mesureSize = Math.max(mesureSize, child.getMeasuredHeight());
                }
            }
            // The largest child size is used; the original mode is kept whatever the new
            // size is.
            measureSpec = View.MeasureSpec.makeMeasureSpec(mesureSize, mode);
        }
        return measureSpec;
    }
}
