/*
 * Click handler that hides the presenter's traffic widget with true, but only while the widget is
 * showing.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficmap;

import android.view.View;

final class TrafficWidgetClickListener implements View.OnClickListener {
    final TrafficMapPresenter presenter;

    TrafficWidgetClickListener(TrafficMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.trafficWidget.isShowing()) {
            presenter.trafficWidget.hide(true);
        }
    }
}
