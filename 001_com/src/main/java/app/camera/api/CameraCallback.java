/*
 * Callbacks through which the camera wrapper reports lifecycle events and errors.
 */
package app.camera.api;

public interface CameraCallback {
    void onOpened();
    void onDisconnected();
    void onError(int errorCode);
    void onWarning(int warningCode);
    void onStatusChanged(int status);
}
