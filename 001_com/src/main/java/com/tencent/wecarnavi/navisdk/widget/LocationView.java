/*
 * Shows an icon for a location display mode. The constructors start in mode 0 with centered
 * scaling but set no drawable. setDisplayMode accepts values 0 to 3, stores the value and calls
 * showIcon, which loads a drawable for modes 0, 2 and 3 and keeps the current image otherwise.
 */
package com.tencent.wecarnavi.navisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;

public class LocationView extends ImageView {
    public int displayMode;

    public LocationView(Context context) {
        super(context);
        this.displayMode = 0;
        setScaleType(ScaleType.CENTER);
    }

    public LocationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.displayMode = 0;
        setScaleType(ScaleType.CENTER);
    }

    public LocationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.displayMode = 0;
        setScaleType(ScaleType.CENTER);
    }

    /**
     * Mode 1 and any other value fall to the default case and leave the current drawable in place.
     */
    public final void showIcon(int i) {
        switch (i) {
            case 0:
                setImageDrawable(SdkResourcesUtils.getDrawable(R.drawable.sdk_locationimageview_ic_loading));
                break;
            case 2:
                setImageDrawable(SdkResourcesUtils.getDrawable(R.drawable.sdk_locationimageview_ic_north2d));
                break;
            case 3:
                setImageDrawable(SdkResourcesUtils.getDrawable(R.drawable.sdk_locationimageview_ic_car3d));
                break;
            default:
                break;
        }
    }

    public void setDisplayMode(int displayMode) {
        // Values outside 0 to 3 are ignored, so neither the field nor the icon changes; mode 1 is
        // stored but changes no icon.
        if (displayMode >= 0 && displayMode <= 3) {
            this.displayMode = displayMode;
            showIcon(this.displayMode);
        }
    }
}
