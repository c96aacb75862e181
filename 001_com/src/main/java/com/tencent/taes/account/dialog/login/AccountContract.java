/*
 * Defines the contract between the account login dialog's view, presenter and model. IView draws
 * the dialog's screens: loading, login and renewal QR codes, logout and a driving lock. IPresenter
 * drives the dialog. AccountModel talks to the account service and reports back through its nested
 * listener interfaces. The constants give the loading types for IView.showLoading and the
 * broadcast actions and extras that announce dialog and QR-code scene changes.
 */
package com.tencent.taes.account.dialog.login;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.tencent.taes.account.dialog.AccountClientEventAdapterListener;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;

import java.util.Map;

@Keep
public interface AccountContract {
    /**
     * Loading types for IView.showLoading, one for each dialog flow: plain, login, logout and
     * renewal.
     */
    int LOADING_TYPE_NORMAL = 0;
    int LOADING_TYPE_LOGIN = 1;
    int LOADING_TYPE_LOGOUT = 2;
    int LOADING_TYPE_RENEWAL = 3;

    /**
     * Action and extras of the scene-change broadcast. AccountRemoteModel sends it with
     * SCENE_TYPE_QR_CODE, using SCENE_STATE_ENTER when a dialog is shown and SCENE_STATE_EXIT when
     * one is dismissed.
     */
    String ACTION_DRIVING_CONTROL_SCENE_CHANGE = "tencent.intent.action.DRIVING_CONTROL_SCENE_CHANGE";
    String EXTRA_SCENE_TYPE = "tencent.intent.extra.SCENE_TYPE";
    String EXTRA_SCENE_STATE = "tencent.intent.extra.SCENE_STATE";
    String SCENE_STATE_ENTER = "sceneStateEnter";
    String SCENE_STATE_EXIT = "sceneStateExit";
    String SCENE_TYPE_LONG_TEXT = "sceneTypeLongText";
    String SCENE_TYPE_QR_CODE = "sceneTypeQRCode";
    /**
     * 驾驶锁Action
     */
    String ACTION_DRIVING_CONTROL_BUTTON_CLICK = "tencent.intent.action.DRIVING_CONTROL_BUTTON_CLICK";
    /**
     * Extra carried by the driving-lock button broadcast; BUTTON_ACTION_EXIT is its exit value.
     */
    String EXTRA_CLICK_BUTTON_ACTION = "tencent.intent.extra.CLICK_BUTTON_ACTION";
    String BUTTON_ACTION_EXIT = "exit";

    /**
     * 显示登录弹窗事件
     */
    String ACTION_SHOW_DIALOG_EVENT = "com.tencent.taes.SHOW_DIALOG_EVENT";
    /**
     * 隐藏登录弹窗事件
     */
    String ACTION_DISMISS_DIALOG_EVENT = "com.tencent.taes.DISMISS_DIALOG_EVENT";
    /**
     * 隐藏登录弹窗Action
     */
    String ACTION_DISMISS_DIALOG = "com.tencent.taes.DISMISS_DIALOG";

    /**
     * 切换UI Action
     */
    String ACTION_SWITCH_UI_MODE = "com.tencent.taes.SWITCH_UI_MODE";
    /**
     * UI Mode Extra Key
     */
    String KEY_UI_MODE = "ui_mode";
    /**
     * showLogout and showRenewalLogin take the nickname to display together with a bitmap.
     * showRetryRenewalLoginQrCode takes the renewal code that RenewalListener.onSuccess delivers.
     */
    @Keep
    interface IView {
        void showLoading(int loadingType, Object tag);

        void dismissDialog();

        void showToast(String msg);

        Context getContext();

        int getQrCodeSize();

        void showLoginQrCode(Bitmap bitmap, boolean retry);

        void showRetryLoginQrCode();

        void showPhoneScanSuccess();

        void showLogout(String nickName, Bitmap bitmap);

        void showRenewalLogin(String nickName, Bitmap bitmap);

        void showRetryRenewalLoginQrCode(String code);

        /**
         * 显示驾驶锁界面
         */
        void showDrivingLock();

        /**
         * 隐藏驾驶锁界面
         */
        void hideDrivingLock();
    }
    @Keep
    interface IPresenter {
        void init(String from, boolean logoutAccessCode, String renewalSource, Map<String, Object> externalFetchParams ,IAccountService accountApi);

        void showDialog();

        void dismissDialog(boolean needNotify);

        void retryLoadLoginQrCode();

        void logout();

        void switchAccount();

        void retryLoadRenewalQrCode();

        void destroy();

        /*
           设置支持驾驶锁
         */
        void setSupportDrivingLock(boolean supportDrivingLock);
    }

    /**
     * Asynchronous operations report through their own listener, while getWeCarAccount, isLoggedIn
     * and showToast answer directly.
     */
    interface AccountModel {
        interface LoginQrListener {
            void onLoginSuccess(LoginUser weCarUser);

            void onSessionExpired(String msg);

            void onFail(String msg);

            void onLoginError(String errorMsg);
        }

        interface LogoutListener {
            void onLogoutSuccess();

            void onLogoutFail(String msg);
        }

        interface RenewalListener {
            void onSuccess(String code);

            void onError(String msg);
        }

        /**
         * In AccountRemoteModel, onSessionExpired fires only when a session-key refresh and one
         * retry both fail. Any other error goes to onFail.
         */
        void fetchLoginQrCode(String source, Map<String, Object> externalFetchParams, LoginQrListener listener);

        WeCarAccount getWeCarAccount();

        void fetchRenewalLoginQrCode(String accessCode, RenewalListener listener);

        /**
         * accessCode is handed to the service's logout call, and the outcome arrives on
         * LogoutListener.
         */
        void logout2(String accessCode, LogoutListener logoutListener);

        boolean isLoggedIn();

        void registerEventListener(AccountClientEventAdapterListener eventListener);

        void unregisterEventListener(AccountClientEventAdapterListener eventListener);

        /**
         * AccountRemoteModel sends dialogType and response as extras of a local broadcast.
         */
        void dismissDialog2(String dialogType, String response);

        void showDialog2(String dialogType);

        void trackEvent(String eventName, Map<String, String> params);

        /**
         * 弹出toast
         */
        boolean showToast(String text);
    }
}
