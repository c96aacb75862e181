/*
 * Shows the location button's icon, picked by a display mode from 0 to 4, on a map-home style
 * background. The chosen mode is kept in one field, so refreshView can draw the same icon again
 * together with the background, for example after resources change. setDisplayMode is the only way
 * to change the mode; it stores the value and swaps the drawable at once.
 */
package com.tencent.wecarnavi.commonui.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

/**
 * 定位视图
 * 
 * 
 */
public class LocationView extends ImageView {
    /**
     * Starts at 0, so the view shows the loading icon until setDisplayMode picks another mode;
     * setting no mode leaves it at 0.
     */
    private int displayMode = 0;

    public LocationView(final Context context) {
        super(context);
        initStyle(null, 0);
    }

    public LocationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initStyle(attrs, 0);
    }

    public LocationView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initStyle(attrs, defStyle);
    }

    private void initStyle(final AttributeSet attrs, final int defStyle) {
        // CENTER_INSIDE scales the icon down to fit and never enlarges it. The attrs and defStyle
        // arguments are not read here.
        this.setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void refreshView() {
        // The icon and the background selector are both reloaded through ResourceUtils, so one
        // call picks up new drawables for both.
        applyMode(displayMode);
        ResourceUtils.setBackground((View) this, R.drawable.sdk_maphome_bg_selector);
    }

    private void applyMode(int mode) {
        // Each case maps one mode to one drawable. Any other value hits no case and leaves the
        // current image as it is.
        switch (mode) {
            case 0:
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.sdk_locationimageview_ic_loading));
                break;
            case 1:
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.sdk_locationimageview_ic_loccar));
                break;
            case 2:
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.sdk_locationimageview_ic_north2d));
                break;
            case 3:
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.sdk_locationimageview_ic_car3d));
                break;
            case 4:
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.sdk_locationimageview_ic_car2d));
                break;
        }
    }


    /**
     * 设置显示模式
     * 
     * @param mode
     *            模式 <br>
     *            0 : 获取定位中模式 <br>
     *            1 : 获取定位成功, 定位居中模式<br>
     *            2 : 顺车头方向显示,地图正是北向 <br>
     *            3 : 顺车头方向显示,地图车头向上 <br>
     *            4 : 地图车头向上,前方道路朝上显示 <br>
     */
    public void setDisplayMode(int mode) {
        // Values outside 0..4 are dropped with no error. For example, setDisplayMode(5) keeps the
        // previous mode and its icon.
        if ((mode < 0) || (mode > 4)) {
            return;
        }
        displayMode = mode;
        applyMode(displayMode);
    }

}
