/*
 * Draws a segmented position indicator: a full-size background view with one indicator view on top
 * whose width is one segment and whose left margin marks the selected index. updateCount stores
 * the count and index and builds, resizes or tears down the child views. onMeasure calls it again
 * whenever the measured width changes, so the segment size follows the real width. The view stays
 * invisible and childless while the count is 1 or less.
 */
package com.tencent.wecarnavi.mainui.fragment.teamtrip.settingTeamTrip.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class TeamTripIndicateView extends FrameLayout {

    private final String tag = TeamTripIndicateView.class.getSimpleName();

    /**
     * Created lazily by addBackgroundView and set back to null when the count drops to 1 or less,
     * so a null value means no children exist.
     */
    private View backgroundView;        // 背景View
    private View indicatorView;         // 指示器View

    private Drawable backgroundDrawable;
    private Drawable indicateDrawable;

    /**
     * Stays -1 until the first onMeasure with a positive width, and updateIndicatorView divides
     * this value.
     */
    private int measuredWidth = -1;     // 测量宽度
    private int totalCount = -1;        // 总数量
    private int selectIndex = -1;       // 选中索引

    public TeamTripIndicateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public TeamTripIndicateView(@NonNull Context context) {
        this(context, null);
    }

    public TeamTripIndicateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init(Context context) {
    }

    /**
     * 设置背景图片
     */
    public void setIndicateBackground(Drawable drawable) {
        // The drawable is kept so that views created later get it; it is also applied at once if
        // the view already exists.
        backgroundDrawable = drawable;
        if (backgroundView != null) {
            backgroundView.setBackground(backgroundDrawable);
        }
    }

    /**
     * 设置指示器drawable，一格
     */
    public void setIndicateDrawable(Drawable drawable) {
        indicateDrawable = drawable;
        if (indicatorView != null) {
            indicatorView.setBackground(indicateDrawable);
        }
    }

    /**
     * 更新（总数量 & 选中索引）
     */
    public void updateCount(int totalCount, int selectIndex) {
        LogUtils2.log(tag, "updateCount totalCount:" + totalCount + ", selectIndex:" + selectIndex);

        this.totalCount = totalCount;
        this.selectIndex = selectIndex;

        // A single item or none needs no indicator, so the children are removed instead of being
        // drawn.
        if (this.totalCount > 1) {
            if (backgroundView == null) {
                addBackgroundView();
            }

            updateIndicatorView();
            setVisibility(View.VISIBLE);
        } else {
            removeAllViews();
            // The references are cleared so that the next count above 1 rebuilds both views, with
            // the background first.
            backgroundView = null;
            indicatorView = null;

            setVisibility(View.INVISIBLE);
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取测得的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 宽度有变化时，更新
        if (width != measuredWidth && width > 0) {
            measuredWidth = width;

            // 更新指示器
            updateCount(totalCount, selectIndex);
        }
    }

    /**
     * 添加背景View
     */
    private void addBackgroundView() {
        // The background is added first so the indicator, added after it, is drawn on top in
        // FrameLayout order.
        removeAllViews();

        backgroundView = new View(getContext());

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(params);

        backgroundView.setBackground(backgroundDrawable);
        addView(backgroundView);
    }

    /**
     * 更新指示器参数
     */
    private void updateIndicatorView() {
        // 单位宽度
        int unitWidth = measuredWidth / totalCount;

        // 添加子View
        if (indicatorView == null) {
            indicatorView = new View(getContext());
            indicatorView.setBackground(indicateDrawable);
            addView(indicatorView);
        }

        // addView was called without params, so the child holds FrameLayout default params and
        // this cast succeeds.
        FrameLayout.LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();

        // 更新宽度和左边距
        params.width = unitWidth;
        params.leftMargin = unitWidth * selectIndex;
        indicatorView.setLayoutParams(params);
    }

}
