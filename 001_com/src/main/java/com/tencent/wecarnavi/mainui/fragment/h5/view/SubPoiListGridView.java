/*
 * A grid page of Poi items that takes all of its layout and paging behaviour from SubGridView,
 * supplying only the label for each item: the POI alias, or null when the item itself is null.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.tencent.wecarnavi.commonui.multipage.SubGridView;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;

public class SubPoiListGridView extends SubGridView<Poi> {
    public SubPoiListGridView(Context context) {
        super(context);
    }

    public SubPoiListGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubPoiListGridView(Context context, int numColumns) {
        super(context, numColumns);
    }

    public SubPoiListGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getName(Poi item) {
        return item != null ? item.getAlias() : null;
    }
}
