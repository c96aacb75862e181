/*
 * Binds PhoneCallWidget's page indicator and SR pager fields to child views by id, and clears both
 * on unbind.
 */
package com.tencent.wecarnavi.agent.ui.srwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.baseview.PageIndicator;
import com.tencent.wecarnavi.agent.ui.common.sr.SRViewPager;

public class PhoneCallWidget_ViewBinding implements Unbinder {
  private PhoneCallWidget target;

  @UiThread
  public PhoneCallWidget_ViewBinding(PhoneCallWidget target) {
    // Passing the widget as source makes it the view tree searched for both ids.
    this(target, target);
  }

  @UiThread
  public PhoneCallWidget_ViewBinding(PhoneCallWidget target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the error names the field in
    // quotes.
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mPageIndicator'", PageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SRViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PhoneCallWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind hits the IllegalStateException above.
    this.target = null;

    target.mPageIndicator = null;
    target.mViewPager = null;
  }
}
