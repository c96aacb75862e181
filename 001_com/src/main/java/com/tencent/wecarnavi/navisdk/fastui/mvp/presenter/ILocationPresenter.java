/*
 * Adds to the empty IPresenter the one callback a location button needs, onLocationClick.
 */
package com.tencent.wecarnavi.navisdk.fastui.mvp.presenter;

/**
 * 定位按钮的presenter
 */
public interface ILocationPresenter extends IPresenter {
    void onLocationClick();
}
