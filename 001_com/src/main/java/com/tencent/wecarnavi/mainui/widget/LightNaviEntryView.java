/*
 * A RelativeLayout entry container that adds no views or behaviour of its own, so only the
 * children declared for it in layout XML appear.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LightNaviEntryView extends RelativeLayout {
    public LightNaviEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LightNaviEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {

    }
}
