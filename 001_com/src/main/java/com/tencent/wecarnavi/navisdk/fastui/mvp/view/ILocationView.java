/*
 * Only takes its presenter, typed as the base IPresenter.
 */
package com.tencent.wecarnavi.navisdk.fastui.mvp.view;

import com.tencent.wecarnavi.navisdk.fastui.mvp.presenter.IPresenter;

/**
 * 定位按钮视图
 */
public interface ILocationView {
    void setPresenter(IPresenter presenter);
}
