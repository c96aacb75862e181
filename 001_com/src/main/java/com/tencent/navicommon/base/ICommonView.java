/*
 * Declares what a page host must offer to the pages it contains: opening fragments by instance or
 * by tag, stepping back through pages, loading dialogs, toasts, the global shadow layer and
 * several visibility switches for panels and map layers. Loading dialogs take an optional
 * IDialogCloseCallback that is told when the dialog closes. The prepaid QR page close request is
 * handed out as an UnPeekLiveData of Resource<Boolean>, so callers observe it rather than poll.
 */
package com.tencent.navicommon.base;

import android.os.Bundle;

import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;

public interface ICommonView {

    // 打开新fragment
    void openFragment(BaseNewFragment newFragment);

    // 按tag打开新fragment
    void openFragment(String fragmentTag, Bundle args);

    /**
     * Tag-based open like openFragment(String, Bundle), but with an extra delay argument whose
     * unit this interface does not fix.
     */
    void openFragmentDelay(String fragmentTag, Bundle args, long delay);

    // 显示二维码页面
    void showQRCodePage(boolean visible);

    // 页面逐层回退
    void popBackView();

    // 页面逐层回退
    void popBackView(Bundle args);

    // 页面逐层回退到某一页面
    void popBackViewToTag(String fragmentTag);

    // 页面逐层回退到某一页面
    void popBackViewToTag(String fragmentTag, Bundle args);

    // 页面逐层回退到某一页面
    void popBackToLast(String fragmentTag);

    // 页面逐层回退到某一页面
    void popBackToLast(String fragmentTag, Bundle args);

    // 页面逐层回退到某一页面
    void popBackToLastById(int destId, Bundle args);

    // 显示加载框
    void showLoading(String text, IDialogCloseCallback callback);

    // 显示加载框
    void showLoading(String text);

    // 隐藏加载框
    void hideLoading();

    // 是否显示加载框
    boolean isShowLoading();

    // 是否是横屏状态
    boolean isLandScape();

    // 显示吐司
    void showToast(String msg);

    // 显示遮罩层
    void showGlobalShadow();

    // 关闭遮罩层
    void hideGlobalShadow();

    // 遮罩层被点击
    void onGlobalShadowClick();

    // 获取当前fragment
    BaseNewFragment getNewCurrentFragment();

    // 是否需要关闭预付费二维码页面
    UnPeekLiveData<Resource<Boolean>> getIsNeedToClosePrePayQRCodePageLiveData();

    // 显示城市切换根布局
    void setCityActivityVisible(boolean visible);

    // 显示室内面板
    void setIndoorPanelVisible(int visibility);

    // 设置路况事件显示状态
    void showTrafficEvent(boolean isShow);

    // 打开反馈页面
    void openFeedBackFragment();

    // 刷新卡片宽高
    void refreshCardHeightWidth();

    /**
     * Declared with no parameters, so the implementation decides the position it resets the signal
     * view to.
     */
    void resetSignalViewPosition();

}
