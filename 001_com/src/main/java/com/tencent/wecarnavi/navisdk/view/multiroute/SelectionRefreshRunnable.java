/*
 * Reapplies the view's current selection through selectRoute when run, redrawing the highlight and
 * fitting the map to the routes again.
 */
package com.tencent.wecarnavi.navisdk.view.multiroute;

public final class SelectionRefreshRunnable implements Runnable {
    final MultiRouteView routeView;

    public SelectionRefreshRunnable(MultiRouteView routeView) {
        this.routeView = routeView;
    }

    @Override
    public final void run() {
        routeView.selectRoute(routeView.selectedIndex);
    }
}
