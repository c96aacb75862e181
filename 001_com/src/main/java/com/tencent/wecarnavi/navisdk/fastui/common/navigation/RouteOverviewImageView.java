/*
 * Shows a square map-control button whose icon reflects one of three overview states and passes
 * its clicks on to a listener supplied separately. The view registers itself as its own click
 * listener at construction, so callers should use setOnFullViewClickListener; calling
 * setOnClickListener would replace that hook. setFullViewState and refreshBackground both reapply
 * the icon and the panel background, so a state change or a skin change shows at once.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * 全览按钮view
 */
public class RouteOverviewImageView extends ImageView implements View.OnClickListener {
    private final String logTag = RouteOverviewImageView.class.getSimpleName();

    public RouteOverviewImageView(Context context) {
        this(context, null);
    }

    public RouteOverviewImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteOverviewImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers run right after super(), before this line, so fullViewState is
        // already 0 and the first icon drawn is the plain overview one.
        this.applyBackground();
        this.bindClick();
    }

    /**
     * 全览状态：0 全览，1 组队出行，2 返回
     */
    private int fullViewState = 0;

    /**
     * 刷新背景图片
     */
    private void applyBackground() {
        // Values outside 0–2 leave the current icon as it was, while the panel background below is
        // reapplied in every case.
        switch (fullViewState) {
            case 2:
                ViewUtils.setImageResource(this, ResourceIds.DrawableRes.sdk_full_view_back);
                break;
            case 0:
                ViewUtils.setImageResource(this, ResourceIds.DrawableRes.sdk_full_view);
                break;
            case 1:
                ViewUtils.setImageResource(this, ResourceIds.DrawableRes.sdk_ic_overview_normal_teamtrip);
                break;
            default:
                break;
        }
        ViewUtils.setBackground(this, ResourceIds.DrawableRes.sdk_panel_bg_selector);
    }

    /**
     * 绑定监听
     */
    private void bindClick() {
        this.setOnClickListener(this);
    }

    /**
     * 刷新Skin相关操作
     */
    public void refreshBackground() {
        // Re-resolving both drawables lets a skin change take effect without changing the state.
        applyBackground();
    }

    /**
     * 设置全览状态
     *
     * @param fullViewState 全览状态
     */
    public void setFullViewState(int fullViewState) {
        this.fullViewState = fullViewState;
        applyBackground();
    }

    /**
     * 获取全览状态
     *
     * @return 全览状态
     */
    public int getFullViewState() {
        return fullViewState;
    }

    private View.OnClickListener fullViewClickListener;

    public void setOnFullViewClickListener(OnClickListener onFullViewClickListener) {
        fullViewClickListener = onFullViewClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (fullViewClickListener != null) {
            fullViewClickListener.onClick(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored: the view always measures as a square of the common
        // button size, whatever the parent offers.
        int size = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_common_btn_size);
        setMeasuredDimension(size, size);
    }
}
