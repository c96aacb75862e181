/*
 * Holds a FloatingHomeView and a flag; when run, makes that view's updatingIcon VISIBLE if the
 * flag is true and GONE otherwise, reading the package-private field directly.
 */
package com.tencent.wecarnavi.naviui.fragment.maphome;

import android.view.View;

final class FloatingHomeView$3 implements Runnable {
    final FloatingHomeView view;
    final boolean visible;

    FloatingHomeView$3(FloatingHomeView FloatingHomeView, boolean z) {
        this.view = FloatingHomeView;
        this.visible = z;
    }

    public final void run() {
        if (this.visible) {
            this.view.updatingIcon.setVisibility(View.VISIBLE);
        } else {
            this.view.updatingIcon.setVisibility(View.GONE);
        }
    }
}
