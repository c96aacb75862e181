/*
 * Binds the view with id list_view in the source view to target.mListView, failing through
 * findRequiredViewAsType when it is absent; the one-argument constructor uses the target itself as
 * source. unbind clears that field again.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.sr.SRCommonListView;

public class ListWidgetView_ViewBinding implements Unbinder {

    private ListWidgetView target;

    @UiThread
    public ListWidgetView_ViewBinding(ListWidgetView target) {
        this(target, target);
    }

    @UiThread
    public ListWidgetView_ViewBinding(ListWidgetView target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", SRCommonListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ListWidgetView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.mListView = null;
    }
}
