/*
 * Maps the reported drive-assist states onto the view. A zero status hides the whole widget and
 * skips the panels. Any other status shows the widget, and each of the ACC and NOA panels then
 * shows for a nonzero state and hides for zero. The route index and token are not read.
 */
package com.tencent.navibiz.navi;

/**
 * Shows the drive assist panel and its ACC and NOA parts as the reported states say.
 */
public class MapView2 implements RaldeTroApi.Presenter {
    public final RaldeTroApi.TAG view;

    public MapView2(RaldeTroApi.TAG view) {
        this.view = view;
    }

    @Override
    public void update(int status, int accStatus, int noaStatus, int routeIndex, int routeToken) {
        if (status == 0) {
            view.hideWidget();
            return;
        }
        view.showWidget();
        if (accStatus != 0) {
            view.showAccPanel();
        } else {
            view.hideAccPanel();
        }
        if (noaStatus != 0) {
            view.showNoaPanel();
        } else {
            view.hideNoaPanel();
        }
    }

    @Override
    public void reset() {
        // reset hides both panels but leaves the widget's own visibility as it was.
        view.hideAccPanel();
        view.hideNoaPanel();
    }
}
