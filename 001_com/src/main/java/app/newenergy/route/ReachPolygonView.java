/*
 * Contract for a presenter that toggles, queries, periodically refreshes and tears down a
 * reachable-range polygon on the map.
 */
package app.newenergy.route;

public interface ReachPolygonView {
    void onReachPolygonClick();

    boolean isPolygonShowing();

    void setForceRefresh(boolean force);

    void clearRangeOnMap();

    void startCountDown();

    void hideRangeOnMap();

    void stopCountDown();

    void onDestroy();

    void queryRangeOnMap();
}
