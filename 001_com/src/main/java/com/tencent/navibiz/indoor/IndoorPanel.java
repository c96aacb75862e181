/*
 * Defines what a navigation screen needs from an indoor floor panel: binding to the main view,
 * showing, hiding, relayout, arrow updates, theme refresh, teardown and a visibility listener.
 */
package com.tencent.navibiz.indoor;

import com.tencent.navibiz.main.MainNaviViewApi;

public interface IndoorPanel {
    void refreshLayout();

    void bindMainView(MainNaviViewApi mainNaviViewApi);

    void updateVisibility(boolean visible);

    void updateArrows();

    boolean isShow();

    void hide();

    void onDestroy();

    void onThemeUpdate();

    void setIndoorPanelListener(IndoorPanelView.VisibilityListener listener);
}
