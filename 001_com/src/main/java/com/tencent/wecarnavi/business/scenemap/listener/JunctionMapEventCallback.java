/*
 * Callback through which enlarged junction maps are shown and hidden, while the host also supplies
 * the sky bitmap for offline enlarged maps and the rect the junction map occupies.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.pangu.scene.data.EnlargeMapContent;

public interface JunctionMapEventCallback {

    boolean onEnlargeMapShow(EnlargeMapContent data);

    void onEnlargeMapHide();

    Bitmap getOfflineEnlargeMapSkyBitmap();

    void onOfflineEnlargeMapShow(Bitmap skyBitmap, EnlargeMapContent data);

    Rect getJunctionMapRect();
}
