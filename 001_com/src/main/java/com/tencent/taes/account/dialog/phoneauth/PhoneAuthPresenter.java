/*
 * Connects the phone-auth dialog view to PhoneAuthModel. It maps each model state to a page, toast
 * or dismissal and reports analytics through model.load. It also sends local broadcasts for dialog
 * events: 0 when created, 1 on authorization, 2 on any close. A TimeoutHandler closes the dialog
 * after 300 seconds, both while the QR code shows and after a scan. A local broadcast can switch
 * between the day and night modes at any time.
 */
package com.tencent.taes.account.dialog.phoneauth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.bean.PhoneAuthQRCode;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

class PhoneAuthPresenter implements PhoneAuthContract.IPresenter, PhoneAuthContract.PageLoader.EventCallback,
        PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener {

    private PhoneAuthContract.IView mView;
    private final PhoneAuthContract.PageLoader model;
    private final Handler handler;
    private Context mContext;
    /**
     * Holds the last state passed to onEvent. The close and timeout reports use it, and state 5
     * (authorized) blocks the timeout.
     */
    private int mDialogState = -1;
    /**
     * False at construction, so the constructor never registers with the driving-control helper.
     * Only setSupportDrivingLock(true) does.
     */
    private boolean mSupportDrivingLock = false;

    private final static Boolean trueValue = true;
    private final String sourceId;
    private final String source;

    private final Map<String, Object> extras;

    private UIMode mUIMode;

    /**
     * Holds the presenter weakly, so a timeout message still queued does not keep it reachable. A
     * message whose presenter is gone is ignored.
     */
    public static class TimeoutHandler extends Handler {
        private WeakReference<PhoneAuthPresenter> phoneAuthPresenterWeakReference;
        public TimeoutHandler(PhoneAuthPresenter phoneAuthPresenter) {
            phoneAuthPresenterWeakReference = new WeakReference<>(phoneAuthPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            PhoneAuthPresenter presenter = phoneAuthPresenterWeakReference.get();
            if (presenter == null) return;
            if (msg.what == 1) {
                // arg1 names the page for the timeout report, and obj, when it is a Boolean,
                // decides the toast, which defaults to shown.
                Boolean showToast = true;
                if (msg.obj != null && msg.obj instanceof Boolean) {
                    showToast = (Boolean)msg.obj;
                }
                presenter.onTimeout(msg.arg1, showToast);
            }
            super.handleMessage(msg);
        }
    }

    private final UIModeReceiver uiModeReceiver = new UIModeReceiver();

    public class UIModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tencent.taes.phoneauth.SWITCH_UI_MODE".equals(intent.getAction())) {
                // A missing extra counts as night. An unknown ordinal leaves the mode unchanged
                // but still re-applies it to the view.
                int uiMode = intent.getIntExtra("ui_mode", UIMode.night.ordinal());
                if (uiMode == UIMode.night.ordinal()) {
                    mUIMode = UIMode.night;
                } else if (uiMode == UIMode.day.ordinal()) {
                    mUIMode = UIMode.day;
                }
                if (mView != null) {
                    mView.switchUIMode(mUIMode);
                }
            }
        }
    }

    public PhoneAuthPresenter(Context context, PhoneAuthContract.IView view, UIMode uiMode, String sourceId, String source, Map<String, Object> extras) {
        mContext = context;
        mView = view;
        this.sourceId = sourceId;
        this.extras = extras;
        this.source = source;
        this.mUIMode = uiMode;
        // The no-argument Handler constructor binds to the constructing thread's looper, so
        // timeouts and driving-lock updates run on that thread.
        handler = new TimeoutHandler(this);
        model = new PhoneAuthModel(sourceId, source, extras);
        if (mSupportDrivingLock)
            DrivingControlHelper.getInstance().registerPalDrivingControlStatusChangeListener(this);
    }

    @Override
    public void onDialogCreate() {
        // Setting the callback makes the model post state 0 and start loading its components. The
        // first QR-code fetch follows from that.
        model.setCallback(this);
        mView.switchUIMode(mUIMode);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.taes.phoneauth.SWITCH_UI_MODE");//设置意图过滤器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.registerReceiver(uiModeReceiver, intentFilter);
        sendDialogEvent(0);
    }

    @Override
    public void onDialogDestroy() {
        // Cancelling the timeout first keeps onTimeout from acting on a view that is being torn
        // down. hide() and then destroy() stop polling and listeners before the view is released.
        handler.removeMessages(1);
        DrivingControlHelper.getInstance().unregisterPalDrivingControlStatusChangeListener(this);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.unregisterReceiver(uiModeReceiver);

        model.hide();
        model.destroy();
        mView = null;
        mContext = null;
    }

    @Override
    public void onTouchOutside() {
        mView.dismissDialog();
        sendDialogEvent(2);
        // State 4 reports the close as page "2"; any other state reports page "1".
        reportCloseEvent(mDialogState == 4 ? 1 : 0); // 4为扫码成功弹窗
    }

    private void reportCloseEvent(int pages) {
        Map<String, String> map = new HashMap<>();
        switch (pages) {
            case 0:
                map.put("page", "1");
                break;
            case 1:
                map.put("page", "2");
                break;
        }
        model.load("caruser_phone_0004", map);
    }

    @Override
    public void onCloseBtnClicked() {
        mView.dismissDialog();
        sendDialogEvent(2);
        reportCloseEvent(mDialogState == 4 ? 1 : 0); // 4为扫码成功弹窗
    }

    @Override
    public void onQrCodeImageResourceReady() {
        mView.showPhoneAuthQrCode();
        model.show();
        handler.removeMessages(1);
        // 300 * 1000 = 300000 ms, so the dialog closes with a toast five minutes after the QR code
        // appears (arg1 0, page "1"), unless a later state cancels or replaces the timeout.
        handler.sendMessageDelayed(handler.obtainMessage(1, 0, 0, trueValue), 300 * 1000L); // 5分钟过期
        reportQrCodeEvent(true);
    }

    @Override
    public void onQrCodeImageLoadFailed(String msg) {
        mView.showRetryPage();
        mView.showToast(msg);
        handler.removeMessages(1);
        reportQrCodeEvent(false);
    }

    @Override
    public void onEvent(int state, int errorCode, String msg, Object... param) {
        // The state is saved before handling, so a close or timeout right after a scan already
        // sees 4.
        mDialogState = state;
        switch (state) {
            case -1:
                // Fatal states (-1) show the error and close the dialog at once, with no retry.
                mView.showToast(msg);
                mView.dismissDialog();
                sendDialogEvent(2);
                break;
            case 0:
                mView.showLoadingPage();
                handler.removeMessages(1);
                break;
            case 2:
            case 3:
                mView.showRetryPage();
                mView.showToast(msg);
                handler.removeMessages(1);
                reportQrCodeEvent(false);
                break;
            case 1:
                // The model sends state 1 only with a PhoneAuthQRCode whose URL is non-empty. The
                // image load then calls back onQrCodeImageResourceReady or
                // onQrCodeImageLoadFailed.
                PhoneAuthQRCode phoneAuthQRCode = (PhoneAuthQRCode) param[0];
                mView.loadQrCodeImage(phoneAuthQRCode.getCodeInfo().getUrl());
                handler.removeMessages(1);
                break;
            case 4:
                mView.showPhoneScanSuccess();
                handler.removeMessages(1);
                // After a scan, a new five-minute timer replaces the QR-code timer. It has no
                // toast (obj false) and reports page "2".
                handler.sendMessageDelayed(handler.obtainMessage(1, 1, 0, !trueValue), 300 * 1000L); // 五分钟关闭
                reportShowEvent();
                break;
            case 5:
                mView.dismissDialog();
                sendDialogEvent(1);
                reportRetryEvent();
                break;
            default:
                break;
        }
    }

    private void reportShowEvent() {
        model.load("caruser_phone_0002", null);
    }

    @Override
    public void onRefreshBtnClicked() {
        // Refetches through the model, which shows the loading page again (state 0).
        model.start();
    }


    private void sendDialogEvent(int event) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.taes.phoneauth.DIALOG_EVENT");
        intent.putExtra("dialog_event", event);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void onTimeout(int scene, boolean toast) {
        // A null view means onDialogDestroy already ran.
        if (mView == null) return;

        // Once authorized (state 5), a late timeout does nothing, because the dialog was already
        // closed with event 1.
        if (mDialogState != 5) {
            if (toast)
                mView.showToast(mContext.getResources().getString(R.string.phone_auth_timeout));
            mView.dismissDialog();
            sendDialogEvent(2);
            reportTimeoutEvent(scene);
        }
    }

    private void reportTimeoutEvent(int pages) {
        Map<String, String> map = new HashMap<>();
        switch (pages) {
            case 0:
                map.put("page", "1");
                break;
            case 1:
                map.put("page", "2");
                break;
        }
        model.load("caruser_phone_0005", map);
    }

    private void reportQrCodeEvent(boolean isSuccess) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("code", isSuccess ? "1" : "2");
        model.load("caruser_phone_0001", map);
    }

    private void reportRetryEvent() {
        model.load("caruser_phone_0003", null);
    }

    @Override
    public void setSupportDrivingLock(boolean supportDrivingLock) {
        mSupportDrivingLock = supportDrivingLock;
        // Applies the current status at once and then listens for changes. Turning support off
        // unregisters the listener.
        if (mSupportDrivingLock) {
            onDrivingControlStatusChange(
                    DrivingControlHelper.getInstance().getPalDrivingControlStatus());
            DrivingControlHelper.getInstance().registerPalDrivingControlStatusChangeListener(this);
        } else {
            DrivingControlHelper.getInstance().unregisterPalDrivingControlStatusChangeListener(this);
        }
    }

    @Override
    public void onDrivingControlStatusChange(int status) {
        // Posted to the presenter's handler, because the helper may report from another thread.
        // Status 0 hides the lock and any other value shows it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    if (status == 0) {
                        mView.hideDrivingLock();
                    } else {
                        mView.showDrivingLock();
                    }
                }
            }
        });
    }

    @Override
    public void onDismissCallFromExternal() {
        // 外部要求关闭弹窗
        mView.dismissDialog();
        sendDialogEvent(2);
    }
}
