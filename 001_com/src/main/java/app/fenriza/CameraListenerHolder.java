/*
 * Keeps a single MapController in a process-wide singleton and forwards a string to its
 * setCityName. Setting a new controller replaces the old one. With none set, dispatchParam drops
 * the value.
 */
package app.fenriza;

import app.mapview.MapController;

public class CameraListenerHolder {
    public static final CameraListenerHolder INSTANCE = new CameraListenerHolder();
    public MapController listener;

    public static CameraListenerHolder getInstance() {
        return INSTANCE;
    }

    public void setListener(MapController listener) {
        this.listener = listener;
    }

    public void dispatchParam(String param) {
        if (this.listener != null) {
            this.listener.setCityName(param);
        }
    }
}
