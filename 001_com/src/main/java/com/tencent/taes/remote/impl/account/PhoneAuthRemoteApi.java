/*
 * Shows a phone authorization dialog, tracks it through a weak reference and relays its events to
 * registered callbacks. The constructor registers a local broadcast receiver for the dialog-event
 * action, whose integer code and extras are forwarded to each callback. showPhoneAuthDialog posts
 * to the UI thread, where reshowPhoneAuthDialog dismisses any tracked dialog and dialogShow
 * initializes and shows either the view from setPoneAuthView or a new PhoneAuthDialog. The class
 * registers itself as the dialog's dismiss listener, so the reference is dropped when that dialog
 * closes.
 */
package com.tencent.taes.remote.impl.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.account.dialog.phoneauth.BasePhoneAuthDialog;
import com.tencent.taes.account.dialog.phoneauth.PhoneAuthContract;
import com.tencent.taes.account.dialog.phoneauth.PhoneAuthDialog;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.IPhoneAuthApi;
import com.tencent.taes.remote.api.account.bean.AgreementContent;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import com.tencent.taes.remote.api.account.listener.PhoneAuthDialogEventCallback;
import com.tencent.taes.remote.impl.BaseRemoteApi;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.task.UIHandler;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneAuthRemoteApi extends BaseRemoteApi
        implements IPhoneAuthApi, DialogInterface.OnDismissListener {
    private static final String TAG = "PhoneAuthRemoteApi";

    private final CopyOnWriteArrayList<PhoneAuthDialogEventCallback>
            mPhoneAuthDialogEventCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Volatile and weak: methods copy it into a local first, so the null check and get() operate
     * on the same reference even if another thread replaces it.
     */
    private volatile WeakReference<BasePhoneAuthDialog> mPhoneAuthDialogRef;
    /**
     * Held strongly. It is used in dialogShow only when it is a BasePhoneAuthDialog.
     */
    private PhoneAuthContract.IView mView;

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "BroadcastReceiver.onReceive action:" + action);
            // Events without the dialog_event extra are dropped, so callbacks always receive an
            // explicit code.
            if ("com.tencent.taes.phoneauth.DIALOG_EVENT".equals(action)
                    && intent.hasExtra("dialog_event")) {
                for (PhoneAuthDialogEventCallback callback : mPhoneAuthDialogEventCallbacks) {
                    // Since hasExtra already confirmed the key exists, the default 2 is returned
                    // only if the extra holds a non-int value.
                    callback.onPhoneAuthDialogEvent(intent.getIntExtra(
                            "dialog_event",
                            2),
                            intent.getExtras());
                }
            }
        }
    };

    public PhoneAuthRemoteApi(IBinder moduleRemoteBinder, IBinder moduleCallBinder) {
        super(moduleRemoteBinder, moduleCallBinder);

        IntentFilter broadcastIntentFilter = new IntentFilter();
        broadcastIntentFilter.addAction("com.tencent.taes.phoneauth.DIALOG_EVENT");
        LocalBroadcastManager
                .getInstance(ContextHolder.getContext())
                .registerReceiver(mBroadcastReceiver, broadcastIntentFilter);
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<String, String>("Account", IAccountService.Stub.class.getName());
    }

    @Override
    public void setPoneAuthView(PhoneAuthContract.IView view) {
        mView = view;
    }

    @Override
    public void switchUIMode(@NonNull UIMode mode) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.taes.phoneauth.SWITCH_UI_MODE");
        // The mode is sent as its enum ordinal, so receivers depend on the declaration order of
        // UIMode.
        intent.putExtra("ui_mode", mode.ordinal());
        LocalBroadcastManager
                .getInstance(ContextHolder.getContext())
                .sendBroadcast(intent);
    }

    @Override
    public void dismissPhoneAuthDialog() {
        WeakReference<BasePhoneAuthDialog> phoneAuthDialogRef = mPhoneAuthDialogRef;
        Log.d(TAG, "dismissPhoneAuthDialog " + phoneAuthDialogRef);
        if (phoneAuthDialogRef != null) {
            BasePhoneAuthDialog phoneAuthDialog = phoneAuthDialogRef.get();
            if (phoneAuthDialog != null && phoneAuthDialog.isShowing()) {
                // dismissFromExternal is called only when the dialog is still alive and showing;
                // otherwise the state is just logged.
                phoneAuthDialog.dismissFromExternal();
            } else {
                Log.e(TAG, "#dismissPhoneAuthDialog error , phoneAuthDialog: " + phoneAuthDialog);
            }
            // The reference is cleared whether or not a dismiss happened, so a stale or collected
            // dialog is not tried again.
            mPhoneAuthDialogRef = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WeakReference<BasePhoneAuthDialog> phoneAuthDialogRef = mPhoneAuthDialogRef;
        // Clears only when the closing dialog is the tracked one. Example: if old dialog A's
        // dismiss arrives after B was assigned, get() returns B, not A, and B stays tracked.
        if (phoneAuthDialogRef != null && phoneAuthDialogRef.get() == dialog) {
            mPhoneAuthDialogRef = null;
        }
    }

    @Override
    public void addPhoneAuthDialogEventCallback(PhoneAuthDialogEventCallback callback) {
        if (callback == null) {
            return;
        }
        // addIfAbsent prevents a callback from being notified twice for the same event.
        mPhoneAuthDialogEventCallbacks.addIfAbsent(callback);
    }

    @Override
    public void removePhoneAuthDialogEventCallback(PhoneAuthDialogEventCallback callback) {
        mPhoneAuthDialogEventCallbacks.remove(callback);
    }

    @Override
    public void showPhoneAuthDialog(@NonNull Context context, @NonNull TriggerSource source, String packageName, @NonNull UIMode mode, Map<String, Object> externalDialogMap, IShowToastCallBack showToastCallBack) {
        showPhoneAuthDialog(context, source, packageName, mode, externalDialogMap, showToastCallBack, null, false);
    }

    private void dialogShow(@NonNull Context context, @NonNull TriggerSource source, String packageName, @NonNull UIMode mode, Map<String, Object> externalDialogMap, IShowToastCallBack showToastCallBack, AgreementContent agreementContent, boolean supportDrivingLock) {
        boolean drivingLockState = supportDrivingLock || DrivingControlHelper.getInstance().isOpenInnerDrivingControl();
        // 外部设置了自定义弹框时优先使用，否则使用默认弹框
        BasePhoneAuthDialog phoneAuthDialog;
        // A custom view that is not a BasePhoneAuthDialog is ignored, and a fresh default dialog
        // is built on the given context.
        if (mView != null && mView instanceof BasePhoneAuthDialog) {
            phoneAuthDialog = (BasePhoneAuthDialog)mView;
        } else {
            phoneAuthDialog = new PhoneAuthDialog(context);
        }

        // The dialog is passed itself as the contract view along with source, mode, toast callback
        // and agreement content.
        phoneAuthDialog.init(source, packageName, mode, externalDialogMap, showToastCallBack, agreementContent, (PhoneAuthContract.IView) phoneAuthDialog);
        phoneAuthDialog.setSupportDrivingLock(drivingLockState);
        // Tracked before show() so that dismissPhoneAuthDialog and onDismiss can find it as soon
        // as it is visible.
        mPhoneAuthDialogRef = new WeakReference<>(phoneAuthDialog);
        // Registering this class as the dismiss listener lets onDismiss drop the reference when
        // the user closes the dialog.
        phoneAuthDialog.setOnDismissListener(this);
        phoneAuthDialog.show();
    }

    private void reshowPhoneAuthDialog(Context context, Map<String, Object> externalDialogMap,  @NonNull TriggerSource source, String packageName, @NonNull UIMode mode, IShowToastCallBack showToastCallBack, AgreementContent agreementContent, boolean supportDrivingLock) {
        // Closing the tracked dialog first keeps only one phone-auth dialog open from this class.
        dismissPhoneAuthDialog();
        Log.d(TAG, "#showPhoneAuthDialog context: " + context + " externalMap: "
                + externalDialogMap + " source: " + source);
        dialogShow(context, source, packageName, mode, externalDialogMap, showToastCallBack, agreementContent, supportDrivingLock);
    }

    @Override
    public void showPhoneAuthDialog(@NonNull Context context, @NonNull TriggerSource source, String packageName, @NonNull UIMode mode, Map<String, Object> externalDialogMap, IShowToastCallBack showToastCallBack, AgreementContent agreementContent, boolean supportDrivingLock) {
        // A new UIHandler is created per call, and the lambda captures all arguments, so the
        // dialog is built later on the UI thread from those values.
        UIHandler uiHandler = new UIHandler();
        uiHandler.post(() -> reshowPhoneAuthDialog(context, externalDialogMap, source, packageName, mode, showToastCallBack, agreementContent, supportDrivingLock));
    }

}
