/*
 * MapViewHost that does nothing. Lifecycle, render, focus and setter calls are no-ops. Getters
 * return null, getVisibility returns 0 and onSendMessageToUnity returns an empty string. Only
 * queueEvent has behaviour: it runs the event at once on the caller's thread instead of deferring
 * it.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class EmptyMapView implements MapViewHost {

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
    }

    @Override
    public void requestRender() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setVisibility(int visibility) {
    }

    /**
     * 0 is the value of View.VISIBLE, so this host always reports itself as visible.
     */
    @Override
    public int getVisibility() {
        return 0;
    }


    @Override
    public void onStart() {
    }

    @Override
    public GLHelper getGLHelper() {
        return null;
    }

    @Override
    public void setMaskImageView(ImageView imageView) {
    }


    @Override
    public void setRenderListener(MapEngineManager mapEngineManager) {
    }

    @Override
    public MapGLRenderer getRenderer() {
        return null;
    }

    @Override
    public GLSurface getSurface() {
        return null;
    }

    /**
     * A null event is ignored. Any other event runs synchronously, so its effects are visible
     * before queueEvent returns.
     */
    @Override
    public void queueEvent(Runnable event) {
        if (event == null) {
            return;
        }
        event.run();
    }

    @Override
    public String onSendMessageToUnity(int msgId) {
        return "";
    }
}
