/*
 * Receives route type, id, name and extra text for the floating window.
 */
package app.navi.guide;

public interface FloatingInfoListener {
    void onFloatingInfoUpdated(int routeType, String routeId, String routeName, String routeExtra);
}
