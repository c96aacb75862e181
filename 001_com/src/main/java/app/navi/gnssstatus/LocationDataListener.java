/*
 * Receives the shared LocationDataBean after each LocationStatusManager.updateLocationData call.
 */
package app.navi.gnssstatus;

public interface LocationDataListener {

    void onLocationDataChanged(LocationDataBean dataBean);
}
