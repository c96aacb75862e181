/*
 * Provides a square image button whose icon reflects a display mode from 0 to 4, each mapped to
 * its own drawable. setDisplayMode ignores codes outside that range. refresh reapplies the icon
 * for the stored mode together with the panel background selector. onMeasure fixes the size to
 * sdk_common_btn_size whatever the parent offers.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

public class LocationView extends ImageView {
    /**
     * Starts at 0, which selects the loading drawable, but no drawable is set until refresh or
     * setDisplayMode calls showIcon.
     */
    private int displayMode = 0;

    public LocationView(Context context) {
        super(context);
        initView(null, 0);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // CENTER_INSIDE centres the drawable and only shrinks it when it is larger than the square
        // button.
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void refresh() {
        showIcon(displayMode);
        ViewUtils.setBackgroundRes(this, ResourceIds.DrawableRes.sdk_panel_bg_selector);
    }

    private void showIcon(int mode) {
        // A code outside 0–4 falls to default and leaves the current drawable unchanged.
        switch (mode) {
        case 0:
            setImageDrawable(ViewUtils.getDrawable(ResourceIds.DrawableRes.sdk_locationimageview_ic_loading));
            break;
        case 1:
            setImageDrawable(ViewUtils.getDrawable(ResourceIds.DrawableRes.sdk_locationimageview_ic_loccar));
            break;
        case 2:
            setImageDrawable(ViewUtils.getDrawable(ResourceIds.DrawableRes.sdk_locationimageview_ic_north2d));
            break;
        case 3:
            setImageDrawable(ViewUtils.getDrawable(ResourceIds.DrawableRes.sdk_locationimageview_ic_car3d));
            break;
        case 4:
            setImageDrawable(ViewUtils.getDrawable(ResourceIds.DrawableRes.sdk_locationimageview_ic_car2d));
            break;
        default:
            break;
        }
    }

    public void setDisplayMode(int mode) {
        // A code such as 5 or -1 is dropped, so displayMode always holds a code that showIcon maps
        // to a drawable.
        if (mode >= 0 && mode <= 4) {
            displayMode = mode;
            showIcon(displayMode);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the button is always this fixed square.
        // setMeasuredDimension is required because super.onMeasure is not called.
        int size = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_common_btn_size);
        setMeasuredDimension(size, size);
    }
}
