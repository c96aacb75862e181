/*
 * Implements IndoorPanel with empty methods, so callers can hold a panel without null checks when
 * no real panel exists.
 */
package com.tencent.navibiz.indoor;

import com.tencent.navibiz.main.MainNaviViewApi;

public class NoOpIndoorPanel implements IndoorPanel {

    @Override
    public void refreshLayout() {}

    @Override
    public void bindMainView(MainNaviViewApi mainNaviViewApi) {}

    @Override
    public void updateVisibility(boolean visible) {}

    @Override
    public void updateArrows() {}

    @Override
    public boolean isShow() {
        // Reports the panel as never shown, so callers waiting for it to be visible never act.
        return false;
    }

    @Override
    public void hide() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onThemeUpdate() {}

    @Override
    public void setIndoorPanelListener(IndoorPanelView.VisibilityListener listener) {}
}
