/*
 * Plain holder that pairs an Android drawable resource id with a name; the no-argument constructor
 * leaves the id 0 and the name null.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import androidx.annotation.DrawableRes;

public class LaneLineItem {
    @DrawableRes
    public int drawableResId;
    public String drawableName;

    public LaneLineItem() {

    }

    public LaneLineItem(String name, @DrawableRes int id) {
        drawableName = name;
        drawableResId = id;
    }
}
