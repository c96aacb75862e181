/*
 * Adapts a Surface supplied from outside to the MapViewHost contract by wrapping it in a
 * GLSurface, which supplies the GL thread, renderer and config. Pause, resume, release and engine
 * attachment go straight to that GLSurface. The view, visibility, mask, focus and start methods do
 * nothing or return fixed values (null view, visibility 0).
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

public class MapViewWrapper implements MapViewHost {
    public Context context;
    public GLSurface glSurface;

    public MapViewWrapper(Context context, Surface surface, int width, int height) {
        this.context = context;
        glSurface = new GLSurface(surface, context);
    }

    @Override
    public void release() {
        glSurface.onDetachedFromWindow();
    }

    @Override
    public void onStart() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public GLHelper getGLHelper() {
        return glSurface.getConfig();
    }

    @Override
    public MapGLRenderer getRenderer() {
        return glSurface.getRenderer();
    }

    @Override
    public GLSurface getSurface() {
        return glSurface;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public int getVisibility() {
        return 0;
    }

    @Override
    public void onPause() {
        glSurface.onPause();
    }

    @Override
    public void onResume() {
        glSurface.onResume();
    }

    @Override
    public String onSendMessageToUnity(int t) {
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }

    @Override
    public void queueEvent(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Without a GL thread the task runs at once on the caller's thread instead of being
        // dropped, so callers must not assume it runs on the GL thread.
        if (glSurface == null || glSurface.getGLThread() == null) {
            runnable.run();
        } else {
            glSurface.getGLThread().queueEvent(runnable);
        }
    }

    @Override
    public void requestRender() {
        // Unlike queueEvent, a render request made while there is no GL thread is simply ignored.
        if (glSurface != null && glSurface.getGLThread() != null) {
            glSurface.getGLThread().requestRender();
        }
    }

    @Override
    public void setMaskImageView(ImageView imageView) {

    }

    @Override
    public void setVisibility(int visibility) {

    }

    @Override
    public void setRenderListener(MapEngineManager renderListener) {
        glSurface.attachEngine(renderListener);
    }
}
