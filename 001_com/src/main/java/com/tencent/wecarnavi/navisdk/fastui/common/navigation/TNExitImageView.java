/*
 * Draws the fixed-size exit button for the navigation screen: each constructor runs setup, which
 * centers the icon without scaling and applies the panel background and exit icon through
 * refreshStyle.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * Description:导航界面退出按钮view
 *
 */
public class TNExitImageView extends ImageView {

    public TNExitImageView(Context context) {
        super(context);
        setup(context);
    }

    public TNExitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TNExitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        setScaleType(ScaleType.CENTER);
        refreshStyle();
    }

    /**
     * Public so the background and icon can be reapplied after construction; setup runs it once.
     */
    public void refreshStyle() {
        ViewUtils.setBackgroundRes(this, ResourceIds.DrawableRes.sdk_panel_bg_selector);
        ViewUtils.setImageRes(this, ResourceIds.DrawableRes.sdk_ic_exit);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always reports tp_56 pixels for both width and height, whatever measure specs the parent
        // passes in.
        setMeasuredDimension(ViewUtils.getDimenPx(ResourceIds.DimenRes.tp_56), ViewUtils.getDimenPx(ResourceIds.DimenRes.tp_56));
    }

}
