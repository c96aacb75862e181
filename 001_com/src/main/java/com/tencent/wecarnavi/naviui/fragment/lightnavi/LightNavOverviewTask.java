/*
 * Runnable that asks the given view's presenter to reset the overview, passing true.
 */
package com.tencent.wecarnavi.naviui.fragment.lightnavi;

final class LightNavOverviewTask implements Runnable {
    final LightNavView view;

    LightNavOverviewTask(LightNavView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.presenter.resetOverview(true);
    }
}
