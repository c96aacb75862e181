/*
 * Declares what the map engine needs from a host surface: lifecycle callbacks, access to the GL
 * surface, renderer and helper, render requests, and a way to queue work, as MapViewWrapper
 * implements for a bare Surface.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface MapViewHost {

    void release();

    void setRenderListener(MapEngineManager renderListener);

    void onStart();

    Context getContext();

    GLHelper getGLHelper();

    MapGLRenderer getRenderer();

    GLSurface getSurface();

    View getView();

    int getVisibility();

    void onPause();

    void onResume();

    String onSendMessageToUnity(int t);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void queueEvent(Runnable runnable);

    void requestRender();

    void setMaskImageView(ImageView imageView);

    void setVisibility(int visibility);
}
