/*
 * View contract for gesture hints: it takes a presenter, refreshes on update, opens a dialog for a
 * gesture type with a cancel listener, and closes it through dismissGestureDialog.
 */
package com.tencent.wecarnavi.navisdk.fastui.mvp.view;

import android.content.DialogInterface;

import com.tencent.wecarnavi.navisdk.fastui.mvp.presenter.IPresenter;

/**
 * 手势提示视图：按手势类型弹出、关闭提示框
 */
public interface IGestureView {
    void setPresenter(IPresenter presenter);

    void update();

    void showGestureDialog(int gestureType, DialogInterface.OnCancelListener listener);

    void dismissGestureDialog();
}
