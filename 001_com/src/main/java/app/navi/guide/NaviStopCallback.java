/*
 * Two-stage stop callback; runAfterNaviStop acts only on onStopped.
 */
package app.navi.guide;

public interface NaviStopCallback {
    void onStopping();

    void onStopped();
}
