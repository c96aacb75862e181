package com.tencent.wecarnavi.navisdk.fastui.mvp.presenter;

/**
 * 界面控件的presenter，由视图的setPresenter接收
 */
public interface IPresenter {
}
