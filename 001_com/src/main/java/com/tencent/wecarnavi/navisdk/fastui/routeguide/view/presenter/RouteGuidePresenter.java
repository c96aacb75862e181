/*
 * Single entry point: whoever drives the screen passes each BaseMessages to handleMessage.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.view.presenter;

import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;

/**
 * 诱导界面的presenter：处理界面发来的消息
 */
public interface RouteGuidePresenter {
    void handleMessage(BaseMessages message);
}
