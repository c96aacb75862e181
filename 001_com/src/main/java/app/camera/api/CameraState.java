/*
 * Holds a volatile status code, one of four constants from INIT to STOP; its instance also serves
 * as a monitor for wait and notifyAll.
 */
package app.camera.api;

public class CameraState {
    public static final int CAMERA_STATUS_INIT = 0;
    public static final int CAMERA_STATUS_OPENING = 1;
    public static final int CAMERA_STATUS_OPEN = 2;
    public static final int CAMERA_STATUS_STOP = 3;

    public volatile int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
