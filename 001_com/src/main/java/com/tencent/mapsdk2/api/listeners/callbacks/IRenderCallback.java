/*
 * Render hooks called when the surface is created or resized, and at the start and end of each
 * drawn frame.
 */
package com.tencent.mapsdk2.api.listeners.callbacks;

import javax.microedition.khronos.opengles.GL10;

/**
 * 提供渲染回调
 */
public interface IRenderCallback {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    /**
     * 在GLThread里执行，在这里操作GL会导致其他控件显示卡顿
     *
     * @param gl
     */
    void onDrawFrameBegin(GL10 gl);

    /**
     * 在glthread里执行，在这里操作gl会导致其他控件显示卡顿
     *
     * @param gl
     */
    void onDrawFrameEnd(GL10 gl);
}
