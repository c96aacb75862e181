/*
 * Declares the account dialog API: it checks and closes the dialog, registers and unregisters
 * dialog-state and disclaimer listeners, opens login, refresh-code and delete-user dialogs through
 * many overloads, and stores toast and event-tracking callbacks. By extending
 * ISwitchUIModeListener and re-declaring switchUIMode, it also requires implementations to handle
 * UI mode switches. The overloads differ in whether a Context is supplied and in their optional
 * extras: a Map of extras, an AgreementContent, a fromOcean or errorComponent flag, an
 * IAccountContractView, and a logout callback.
 */
package com.tencent.taes.remote.api.account;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.taes.account.dialog.login.IAccountContractView;
import com.tencent.taes.remote.api.ISwitchUIModeListener;
import com.tencent.taes.remote.api.account.bean.AgreementContent;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IAccountDialogListener;
import com.tencent.taes.remote.api.account.listener.IAccountDialogLogoutEventCallBack;
import com.tencent.taes.remote.api.account.listener.IDisclaimersDialogListener;
import com.tencent.taes.remote.api.account.listener.IEventTrackCallBack;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;

import java.util.Map;

/**
 * Only abstract signatures are declared, with no default methods, so an implementing class must
 * supply every overload itself.
 */
public interface IAccountDialogApi extends ISwitchUIModeListener {

    /**
     * 当前是否存在登录弹框
     *
     * @return true 如果弹框存在
     */
    boolean isShowing();

    /**
     * 注册账号登录状态回调监听
     *
     * @param callback 登录回调
     */
    void registerAccountDialogStateListener(IAccountDialogListener callback);

    /**
     * 当反注册登录监听
     *
     * @param callback 登录回调
     */
    void unregisterAccountDialogStateListener(IAccountDialogListener callback);

    /**
     * 注册码查询免责声明内容
     *
     * @param callback
     */
    void registerDisclaimersDialogStateListener(IDisclaimersDialogListener callback);

    /**
     * 反注册码查询免责声明内容
     *
     * @param callback
     */

    void unregisterDisclaimersDialogStateListener(IDisclaimersDialogListener callback);

    /**
     * Deprecated form without a Context; the openLoginDialog overloads that take a Context accept
     * the same appId, triggerSource and uiMode after it.
     */
    @Deprecated
    void openLoginDialog(String appId,
                         @NonNull
                         TriggerSource triggerSource,
                         @NonNull
                         UIMode uiMode);

    /*
     * @deprecated - please use api openRefreshCodeDialog
     *
     * @see #openRefreshCodeDialog(Context,String,TriggerSource,UIMode)
     *
     * @param appId
     * @param triggerSource
     * @param uiMode
     */
    @Deprecated
    void openRefreshCodeDialog(String appId,@NonNull
            TriggerSource triggerSource,@NonNull
            UIMode uiMode);
    /**
     * Deprecated like the Context-free form above, with an extras map added; the non-deprecated
     * overload that takes a Context has the same remaining parameters.
     */
    @Deprecated
    void openLoginDialog(String appId,
                         @NonNull
                         TriggerSource triggerSource,
                         @NonNull
                         UIMode uiMode,
                         Map<String, Object> extras);
    /**
     * 跳转授权页
     *
     * @param context       上下文
     * @param triggerSource 触发源
     * @param uiMode
     */
    void openLoginDialog(@NonNull
                         Context context,
                         String appId,
                         @NonNull
                         TriggerSource triggerSource,
                         @NonNull
                         UIMode uiMode,
                         Map<String, Object> extras);

    /**
     * @param context       上下文
     * @param triggerSource 触发源
     * @param uiMode
     */
    void openLoginDialog(@NonNull
                         Context context,
                         String appId,
                         @NonNull
                         TriggerSource triggerSource,
                         @NonNull
                         UIMode uiMode,
                         Map<String, Object> extras, AgreementContent extraData, boolean fromOcean);
    /**
     * @param context       上下文
     * @param triggerSource 触发源
     * @param uiMode
     */
    void openLoginDialog(@NonNull
                         Context context,
                         String appId,
                         IAccountContractView userContractView,@NonNull
                         TriggerSource triggerSource,
                         @NonNull
                         UIMode uiMode,
                          Map<String, Object> extras, AgreementContent extraData, boolean fromOcean);
    /**
     * 跳转授权页
     *
     * @param context         上下文
     * @param triggerSource
     * @param uiMode
     */
    void openRefreshCodeDialog(@NonNull
                               Context context,
                               String appId,
                               @NonNull
                               TriggerSource triggerSource,
                               @NonNull
                               UIMode uiMode);

    /**
     * @param context           上下文
     * @param triggerSource
     * @param uiMode
     */
    void openRefreshCodeDialog(@NonNull
                       Context context,
                       String appId,
                       @NonNull
                       TriggerSource triggerSource,
                       @NonNull
                       UIMode uiMode,
                       AgreementContent agreement,
                       boolean  errorComponent);

    /**
     * Same as the AgreementContent and errorComponent overload, with an IAccountContractView
     * inserted after appId.
     */
    void openRefreshCodeDialog(@NonNull
                               Context context,
                               String appId,
                               IAccountContractView userContractView,
                               @NonNull
                               TriggerSource triggerSource,
                               @NonNull
                               UIMode uiMode,
                               AgreementContent agreement,
                               boolean errorComponent);

    /**
     * Takes the same Context, appId, triggerSource and uiMode as the login overloads, plus
     * fromOcean, and has no deprecated Context-free form.
     */
    void openDeleteUserDialog(@NonNull
                              Context context,
                              String appId,
                              @NonNull
                              TriggerSource triggerSource,
                              @NonNull
                              UIMode uiMode,
                              boolean fromOcean);

    /**
     * The widest openLoginDialog overload: it takes every parameter of the fromOcean overload plus
     * an IAccountDialogLogoutEventCallBack as its last argument.
     */
    void openLoginDialog(@NonNull
                         Context context,
                         String appId,
                         @NonNull
                         TriggerSource triggerSource,
                         @NonNull
                         UIMode uiMode,
                         Map<String, Object> extras, AgreementContent extraData, boolean fromOcean, IAccountDialogLogoutEventCallBack anInterface);

    /**
     * Accepts an IAccountContractView outside any single dialog call; the contract-view overloads
     * of openLoginDialog and openRefreshCodeDialog take the same type per call.
     */
    void setAccountContractView(IAccountContractView mUserContractView);

    /**
     * 退出账号界面
     */
    void disMissDialog();

    /**
     * app需要给sdk传入show toast 接口，当前不是主线程
     *
     * @param callback
     */
    void setShowToastCallBack(IShowToastCallBack callback);

    /**
     * Paired with getEventTrackCallBack, so a callback stored here can be read back later.
     */
    void setEventTrackCallBack(IEventTrackCallBack callBack);

    /**
     * Returns the event-tracking callback that was set through setEventTrackCallBack.
     */
    IEventTrackCallBack getEventTrackCallBack();

    /**
     * 白屏默认会有toast展示，该toast，当白屏展示的时候需要进行隐藏
     *
     * @return IShowToastCallBack
     */
    IShowToastCallBack getShowToastCallBack();

    @Override
    void switchUIMode(@NonNull UIMode uiMode);
}
