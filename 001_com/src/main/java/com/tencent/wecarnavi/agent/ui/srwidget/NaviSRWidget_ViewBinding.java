/*
 * Binds NaviSRWidget's page indicator and vertical pager fields to child views found by id, and
 * nulls them again on unbind.
 */
package com.tencent.wecarnavi.agent.ui.srwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.baseview.PageIndicator;
import com.tencent.wecarnavi.agent.ui.common.baseview.VerticalViewPager;

public class NaviSRWidget_ViewBinding implements Unbinder {
  private NaviSRWidget target;

  @UiThread
  public NaviSRWidget_ViewBinding(NaviSRWidget target) {
    // The widget itself is the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public NaviSRWidget_ViewBinding(NaviSRWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that message.
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mPageIndicator'", PageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", VerticalViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NaviSRWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.mPageIndicator = null;
    target.mViewPager = null;
  }
}
