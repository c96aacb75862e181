/*
 * Opens the login, refresh-code and delete-account dialogs, keeps track of the one on screen and
 * passes dialog show and dismiss events on to registered listeners. Every login and refresh-code
 * overload ends in openAccountDialog. It picks a context, either the one given or the framework's
 * current activity, and then calls showDialog. showDialog registers the local broadcast receiver
 * and posts work to the UI handler, which first dismisses any current dialog and then shows either
 * a caller-supplied BaseAccountDialog view or a new AccountLoginDialog. An externally set view is
 * held weakly and takes precedence over the default dialog in disMissDialog, isShowing and the
 * show-event relay, and dialogs report back through local broadcasts handled by
 * DialogStatusReceiver.
 */
package com.tencent.taes.remote.impl.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.account.dialog.delete.DeleteAccountDialog;
import com.tencent.taes.account.dialog.login.AccountLoginDialog;
import com.tencent.taes.account.dialog.login.BaseAccountDialog;
import com.tencent.taes.account.dialog.login.IAccountContractView;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.IAccountDialogApi;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.bean.AgreementContent;
import com.tencent.taes.remote.api.account.bean.DialogType;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IAccountDialogExtListener;
import com.tencent.taes.remote.api.account.listener.IAccountDialogListener;
import com.tencent.taes.remote.api.account.listener.IAccountDialogLogoutEventCallBack;
import com.tencent.taes.remote.api.account.listener.IDisclaimersDialogListener;
import com.tencent.taes.remote.api.account.listener.IEventTrackCallBack;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.task.UIHandler;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 登陆相关弹框可通过 IAccountContractView 接口由拉起弹框的模块自行提供。
 */
public class AccountDialogLocal implements IAccountDialogApi {

    private final static String TAG = "AccountDialogLocal";

    /**
     * Account service handed to every login or refresh dialog's init call, so the dialog itself
     * can act on the account.
     */
    private IAccountService mAccountService;

    /**
     * Action sent by switchUIMode. The mode travels under KEY_UI_MODE as the enum ordinal, so
     * reordering the UIMode constants changes the integer that receivers see.
     */
    private static final String ACTION_SWITCH_UI_MODE = "com.tencent.taes.SWITCH_UI_MODE";

    private static final String KEY_UI_MODE = "ui_mode";

    /**
     * 弹框监听，支持多个监听注册
     */
    private final CopyOnWriteArrayList<IAccountDialogListener> mAccountDialogListeners = new CopyOnWriteArrayList<>();

    /**
     * Disclaimer listeners that receive events fanned out by mDisclaimersDialogListener; they are
     * kept separate from the account dialog listeners.
     */
    private final CopyOnWriteArrayList<IDisclaimersDialogListener> mDisclaimersDialogListeners = new CopyOnWriteArrayList<>();

    /**
     * Default dialog created by showDialog when no external view is available; disMissDialog
     * resets it to null so that isShowing stops reporting it.
     */
    private AccountLoginDialog mAccountDialog;

    private DeleteAccountDialog mDeleteAccountDialog;

    /**
     * One receiver instance reused for every open; registerDialogBroadcastReceiver unregisters it
     * before registering again.
     */
    private DialogStatusReceiver mDialogDisMissReceiver = new DialogStatusReceiver();

    /**
     * 外部设置的弹框视图
     */
    private WeakReference<IAccountContractView> mBaseAccountDialog;

    /**
     * 埋点事件回调
     */
    private IEventTrackCallBack mEventTrackCallBack;

    /**
     * Forwarder passed to each dialog's init. It relays onShow and onDismiss to every registered
     * disclaimer listener, and because CopyOnWriteArrayList iterates over a snapshot, listeners
     * may unregister inside a callback without breaking the loop.
     */
    private IDisclaimersDialogListener mDisclaimersDialogListener = new IDisclaimersDialogListener() {
        @Override
        public void onDismiss() {
            for (IDisclaimersDialogListener callBack : mDisclaimersDialogListeners) {
                callBack.onDismiss();
            }
        }

        @Override
        public void onShow() {
            for (IDisclaimersDialogListener callBack : mDisclaimersDialogListeners) {
                callBack.onShow();
            }
        }
    };

    /**
     * toast输出上传回调
     */
    private IShowToastCallBack mShowToastCallBack;

    /**
     * The UIHandler is created once per instance, and every delete, login and refresh dialog is
     * shown through a post on it.
     */
    public AccountDialogLocal(IAccountService accountService) {
        mAccountService = accountService;
        mUIHandler = new UIHandler();
    }

    /**
     * Returns null when no view was ever set or when its referent has been garbage collected; the
     * weak reference means this class does not keep an external view alive.
     */
    private IAccountContractView getIAccountContractView() {
        if (mBaseAccountDialog != null && mBaseAccountDialog.get() != null) {
            return mBaseAccountDialog.get();
        }
        return null;
    }

    /**
     * Dismisses the external view if it is reachable and also the default dialog, then always
     * clears mAccountDialog. It runs before every new show and again when a show reports an
     * exception.
     */
    @Override
    public void disMissDialog() {
        Log.d(TAG, "disMissDialog");

        if (getIAccountContractView() != null) {
            getIAccountContractView().dismissDialog();
        }

        if (mAccountDialog != null) {
            mAccountDialog.dismiss(false);
        }
        mAccountDialog = null;
    }


    @Override
    public IEventTrackCallBack getEventTrackCallBack() {
        return mEventTrackCallBack;
    }

    @Override
    public IShowToastCallBack getShowToastCallBack() {
        return mShowToastCallBack;
    }

    /**
     * The external view wins: while it is reachable its state is returned even if a default dialog
     * also exists, and false is returned only when neither is present.
     */
    @Override
    public boolean isShowing() {
        if (getIAccountContractView() != null) {
            return getIAccountContractView().isShowing();
        }

        if (mAccountDialog != null) {
            return mAccountDialog.isShowing();
        }

        return false;
    }

    /**
     * The dialog mode comes from the framework skin (day or night). Driving lock is on if the
     * caller asks for it or inner driving control is open. The dialog is built on the calling
     * thread, but show() runs later on the UI handler.
     */
    @Override
    public void openDeleteUserDialog(@NonNull Context context, String apkPackage, @NonNull TriggerSource source, @NonNull UIMode uiMode, boolean supportDrivingLock) {
        boolean drivingLockState = supportDrivingLock || DrivingControlHelper.getInstance().isOpenInnerDrivingControl();
        UIMode systemMode = TAESFrameworkManager.getInstance().isDaySkin() ? UIMode.day : UIMode.night;
        mDeleteAccountDialog = new DeleteAccountDialog(context, systemMode, drivingLockState);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mDeleteAccountDialog.show();
            }
        });
    }

    private UIHandler mUIHandler;

    @Override
    public void openLoginDialog(String apkPackage, @NonNull TriggerSource source, @NonNull UIMode uiMode) {
        // Passes a null map, which leads to the context-less path in openAccountDialog where the
        // current activity is used.
        openLoginDialog(apkPackage, source, uiMode, null);
    }

    @Override
    public void openRefreshCodeDialog(String apkPackage, @NonNull TriggerSource source, @NonNull UIMode uiMode) {
        // A null context makes openAccountDialog fall back to the framework's current activity.
        openRefreshCodeDialog(null, apkPackage, source, uiMode);
    }

    /**
     * Null is ignored and duplicates are skipped through contains, so each listener receives one
     * callback per event.
     */
    @Override
    public void registerAccountDialogStateListener(IAccountDialogListener accountDialogListener) {
        Log.d(TAG, "registerAccountDialogStateListener, mAccountDialogListeners = "
                + mAccountDialogListeners + ", listener = " + accountDialogListener);
        if (accountDialogListener == null)
            return;

        if (!mAccountDialogListeners.contains(accountDialogListener)) {
            mAccountDialogListeners.add(accountDialogListener);
        }

    }

    @Override
    public void registerDisclaimersDialogStateListener(IDisclaimersDialogListener accountDialogListener) {
        Log.d(TAG, "registerDisclaimersDialogStateListener, mDisclaimersDialogListeners = "
                + mDisclaimersDialogListeners + ", listener = " + accountDialogListener);
        if (accountDialogListener == null)
            return;

        if (!mDisclaimersDialogListeners.contains(accountDialogListener)) {
            mDisclaimersDialogListeners.add(accountDialogListener);
        }
    }

    /**
     * The view is stored weakly; the caller must hold its own strong reference, otherwise it can
     * be collected and the default AccountLoginDialog is used instead.
     */
    @Override
    public void setAccountContractView(IAccountContractView view) {
        this.mBaseAccountDialog = new WeakReference<>(view);
    }

    @Override
    public void setEventTrackCallBack(IEventTrackCallBack callBack) {
        this.mEventTrackCallBack = callBack;
    }

    @Override
    public void setShowToastCallBack(IShowToastCallBack callBack) {
        this.mShowToastCallBack = callBack;
    }

    @Override
    public void switchUIMode(@NonNull UIMode uiMode) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SWITCH_UI_MODE);
        intent.putExtra(KEY_UI_MODE, uiMode.ordinal());
        // Sent through LocalBroadcastManager, so only receivers registered in this process see the
        // mode change.
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);
    }

    @Override
    public void unregisterAccountDialogStateListener(IAccountDialogListener accountDialogListener) {

        Log.d(TAG, "unregisterAccountDialogStateListener,mAccountDialogListeners = "
                + mAccountDialogListeners + ", listener = " + accountDialogListener);

        // Null is ignored; removing a listener that was never registered has no effect.
        if (accountDialogListener == null)
            return;

        mAccountDialogListeners.remove(accountDialogListener);

    }

    @Override
    public void unregisterDisclaimersDialogStateListener(IDisclaimersDialogListener accountDialogListener) {
        Log.d(TAG, "unregisterDisclaimersDialogStateListener,mDisclaimersDialogListeners = "
                + mDisclaimersDialogListeners + ", listener = " + accountDialogListener);

        if (accountDialogListener == null)
            return;

        mDisclaimersDialogListeners.remove(accountDialogListener);
    }

    @Override
    public void openLoginDialog(String packageName, @NonNull TriggerSource source,
                                @NonNull UIMode mode, Map<String, Object> externalDialogMap) {
        openLoginDialog(null, packageName, source, mode, externalDialogMap);
    }

    @Override
    public void openRefreshCodeDialog(@NonNull Context context, String packageName, @NonNull TriggerSource source, @NonNull UIMode mode) {
        openRefreshCodeDialog(context, packageName, source, mode, null, false);
    }

    @Override
    public void openLoginDialog(@NonNull Context context, String packageName, @NonNull TriggerSource source,
                                @NonNull UIMode mode, Map<String, Object> externalDialogMap) {
        openLoginDialog(context, packageName, source, mode, externalDialogMap, null, false);
    }

    @Override
    public void openRefreshCodeDialog(@NonNull Context context, String packageName, @NonNull TriggerSource source,
                                      @NonNull UIMode mode, AgreementContent agreementContent, boolean
                                              supportDrivingLock) {
        openAccountDialog(context, packageName, null, source, mode, true, null, agreementContent, supportDrivingLock, null);
    }

    @Override
    public void openLoginDialog(@NonNull Context context, String packageName, @NonNull TriggerSource source,
                                @NonNull UIMode mode, Map<String, Object> externalDialogMap,
                                AgreementContent agreementContent, boolean supportDrivingLock) {
        openAccountDialog(context, packageName, null, source, mode, false, externalDialogMap, agreementContent, supportDrivingLock, null);
    }

    @Override
    public void openRefreshCodeDialog(@NonNull Context context, String packageName, IAccountContractView view,
                                      @NonNull TriggerSource source, @NonNull UIMode mode, AgreementContent agreementContent, boolean supportDrivingLock) {
        openAccountDialog(context, packageName, view, source, mode, true, null, agreementContent, supportDrivingLock, null);
    }

    @Override
    public void openLoginDialog(@NonNull Context context, String packageName, IAccountContractView view,
                                @NonNull TriggerSource source, @NonNull UIMode mode,
                                Map<String, Object> externalDialogMap, AgreementContent agreementContent, boolean supportDrivingLock) {
        openAccountDialog(context, packageName, view, source, mode, false, externalDialogMap, agreementContent, supportDrivingLock, null);
    }

    @Override
    public void openLoginDialog(@NonNull Context context, String packageName, @NonNull TriggerSource source, @NonNull UIMode mode, Map<String, Object> externalMap, AgreementContent agreementContent, boolean supportDrivingLock, IAccountDialogLogoutEventCallBack logoutEventCallBack) {
        openAccountDialog(context, packageName, null, source, mode, false, externalMap, agreementContent, supportDrivingLock, logoutEventCallBack);
    }

    /**
     * Shared entry for all login and refresh variants, where isRefresh separates the two. An
     * invalid view or an unusable context is reported to listeners as onDismiss(DialogType.login,
     * "auto"), even on the refresh path, and nothing is shown.
     */
    private void openAccountDialog(Context context, String packageName, IAccountContractView view,
                                   @NonNull TriggerSource source,
                                   @NonNull UIMode mode, boolean isRefresh,
                                   Map<String, Object> externalDialogMap, AgreementContent agreementContent,
                                   boolean supportDrivingLock, IAccountDialogLogoutEventCallBack logoutEventCallBack) {

        // Example: a view implementing only IAccountContractView is rejected here before anything
        // is posted, because showDialog needs BaseAccountDialog.init.
        if (view != null && !(view instanceof BaseAccountDialog)) {
            Log.e(TAG, "Dialog need extends BaseAccountDialog!");
            for (IAccountDialogListener iAccountDialogListener : mAccountDialogListeners) {
                iAccountDialogListener.onDismiss(DialogType.login, "auto");
            }
            return;
        }

        // Without a context the framework's current activity is used. If that activity is null or
        // finishing, the open fails with a dismiss callback instead of showing a dialog on a dead
        // window.
        if (context == null) {
            Activity currentActivity = TAESFrameworkManager.getInstance().getCurrentShowActivity();
            if ((currentActivity != null && !currentActivity.isFinishing())) {
                showDialog(view, packageName, source, mode, isRefresh, externalDialogMap, currentActivity, agreementContent, supportDrivingLock, logoutEventCallBack);
            } else {
                if (currentActivity == null) {
                    Log.e(TAG, "currentShowActivity == null,AccountDialog show fail");
                } else {
                    Log.e(TAG, "" + currentActivity + "isFinish, AccountDialog show fail");
                }

                for (IAccountDialogListener iAccountDialogListener : mAccountDialogListeners) {
                    iAccountDialogListener.onDismiss(DialogType.login, "auto");
                }
            }
        } else {
            showDialog(view, packageName, source, mode, isRefresh, externalDialogMap, context, agreementContent, supportDrivingLock, logoutEventCallBack);
        }
    }

    /**
     * Unregistering first leaves at most one registration however many times dialogs are opened;
     * the same receiver object is reused each time.
     */
    private void registerDialogBroadcastReceiver() {
        if (mDialogDisMissReceiver != null) {
            LocalBroadcastManager.getInstance(ContextHolder.getContext()).unregisterReceiver(mDialogDisMissReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.taes.DISMISS_DIALOG_EVENT");
        intentFilter.addAction("com.tencent.taes.SHOW_DIALOG_EVENT");
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).registerReceiver(mDialogDisMissReceiver, intentFilter);
    }

    private void showDialog(IAccountContractView view,
                            String packageName,
                            @NonNull TriggerSource source,
                            @NonNull UIMode mode,
                            boolean isRefresh,
                            Map<String, Object> externalDialogMap, Context context, AgreementContent agreementContent, boolean supportDrivingLock, IAccountDialogLogoutEventCallBack logoutEventCallBack) {

        // Computed on the calling thread before the post, so the driving lock state and skin mode
        // are captured when the open is requested, not when the dialog appears.
        boolean drivingLockState = supportDrivingLock || DrivingControlHelper.getInstance().isOpenInnerDrivingControl();
        UIMode systemMode = TAESFrameworkManager.getInstance().isDaySkin() ?
                UIMode.day : UIMode.night;

        // A view passed in replaces the stored weak reference, so later disMissDialog, isShowing
        // and show-event calls act on it.
        if (view != null) {
            mBaseAccountDialog = new WeakReference<>(view);
        }
        registerDialogBroadcastReceiver();
        Log.d(TAG, "context :" + context);
        mUIHandler.post(new Runnable() {

            private void dialogShow() {
                // The view passed to this call takes precedence over one stored earlier through
                // setAccountContractView.
                IAccountContractView targetView = view != null ? view : getIAccountContractView();
                if (targetView != null) {
                    // A view set through setAccountContractView bypasses the instanceof check in
                    // openAccountDialog. A non-BaseAccountDialog view is therefore not shown, and
                    // listeners get a login dismiss with reason "auto".
                    if (targetView instanceof BaseAccountDialog) {
                        BaseAccountDialog castDialog = (BaseAccountDialog) targetView;
                        // The view is passed to its own init as the contract view, along with the
                        // shared disclaimer forwarder and the logout callback.
                        castDialog.init(targetView, source,
                                packageName,
                                isRefresh,
                                systemMode,
                                externalDialogMap,
                                mAccountService,
                                agreementContent,
                                drivingLockState, mDisclaimersDialogListener, logoutEventCallBack);
                        targetView.show();
                        // If the dialog records an exception during show, disMissDialog is used to
                        // tear it down and reset the tracked state.
                        if (castDialog.isShowException()) {
                            disMissDialog();
                        }

                    } else {
                        Log.e(TAG, "Dialog need extends BaseAccountDialog!");
                        for (IAccountDialogListener iAccountDialogListener : mAccountDialogListeners) {
                            iAccountDialogListener.onDismiss(DialogType.login, "auto");
                        }
                    }
                } else {
                    // The default dialog is created inside the posted runnable, after
                    // disMissDialog has already cleared the previous one, so mAccountDialog only
                    // ever refers to the newest dialog.
                    mAccountDialog = new AccountLoginDialog(context);
                    mAccountDialog.init(mAccountDialog, source,
                            packageName,
                            isRefresh,
                            systemMode,
                            externalDialogMap,
                            mAccountService,
                            agreementContent,
                            drivingLockState, mDisclaimersDialogListener, logoutEventCallBack);
                    mAccountDialog.show();
                    if (mAccountDialog.isShowException()) {
                        disMissDialog();
                    }
                }
            }

            @Override
            public void run() {
                // Dismissing before showing keeps at most one account dialog from this class on
                // screen at a time.
                disMissDialog();
                dialogShow();
            }
        });

    }


    /**
     * Receives the dialogs' own show and dismiss broadcasts and turns them into listener
     * callbacks.
     */
    public class DialogStatusReceiver extends BroadcastReceiver {

        private DialogStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, " 接收到 action 信息 " + action);
            // dialogType must hold the exact name of a DialogType constant, because
            // DialogType.valueOf throws for an unknown name or a missing (null) extra.
            String dialogType = intent.getStringExtra("dialogType");
            String dismissReason = intent.getStringExtra("data");
            switch (action) {
                case "com.tencent.taes.DISMISS_DIALOG_EVENT":
                    for (IAccountDialogListener iAccountDialogListener : mAccountDialogListeners) {
                        iAccountDialogListener.onDismiss(DialogType.valueOf(dialogType), dismissReason);
                    }
                    break;
                case "com.tencent.taes.SHOW_DIALOG_EVENT":
                    for (IAccountDialogListener iAccountDialogListener : mAccountDialogListeners) {
                        // Only IAccountDialogExtListener listeners get a show callback, carrying
                        // the root container view. The external view's container is preferred; if
                        // neither the external view nor the default dialog exists, no call is
                        // made.
                        if (iAccountDialogListener instanceof IAccountDialogExtListener) {

                            IAccountContractView view = getIAccountContractView();
                            if (view != null) {
                                ((IAccountDialogExtListener) iAccountDialogListener)
                                        .onShow(view.getRootContainerView());
                            } else {
                                if(mAccountDialog != null){
                                    ((IAccountDialogExtListener) iAccountDialogListener)
                                            .onShow(mAccountDialog.getRootContainerView());

                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
