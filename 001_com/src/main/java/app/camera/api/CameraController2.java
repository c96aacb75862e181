/*
 * Camera lifecycle contract: open, startPreview and destroy, plus setters for the frame listener,
 * the event callback and debug image saving.
 */
package app.camera.api;

import android.content.Context;

import app.image2.ImageDataListener;

public interface CameraController2 {

    int startPreview(int desiredWidth, int desiredHeight, int format);

    CameraState getState();

    void setListener(ImageDataListener listener);

    void setCallback(CameraCallback callback);

    void destroy();

    void open(Context applicationContext);

    void setDebugSave(String debugDir, boolean saveDebugImages);
}
