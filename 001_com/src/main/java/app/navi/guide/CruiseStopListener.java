/*
 * Callback fired when cruise stops; runAfterNaviStop uses it to defer work.
 */
package app.navi.guide;

public interface CruiseStopListener {
    void onStopped();
}
