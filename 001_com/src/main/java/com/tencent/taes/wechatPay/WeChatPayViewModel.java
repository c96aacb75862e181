/*
 * Drives the pay dialog's state. It holds LiveData for the UI mode, the done flag, the load
 * status, the QR code and the latest trade message, and it broadcasts numbered dialog events
 * locally. The constructor creates a QR code repository and two ResourceLifecycle objects, a push
 * repository and a status poller, which report through the shared StatusCallback. startUiFlow
 * shows the QR-code holder, applies and listens for UI-mode switches, and maps trade messages to
 * the success or error holder. requestQrCode loads the code into qrCodeLiveData; the Glide
 * listener then starts the repositories on image success or destroys them on failure.
 */
package com.tencent.taes.wechatPay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.base.DialogViewModel;
import com.tencent.taes.remote.api.account.bean.QRCodeStatus;
import com.tencent.taes.remote.api.account.bean.TaesDialogExtraParam;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeChatPayErrorData;
import com.tencent.taes.remote.api.account.bean.WeChatPayPushBean;
import com.tencent.taes.remote.api.account.bean.WeChatPayQRCodeBean;
import com.tencent.taes.util.DisposableUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.task.UIHandler;
import com.tencent.taes.wechatPay.repository.PushRepository;
import com.tencent.taes.wechatPay.repository.PayStatusPoller;
import com.tencent.taes.wechatPay.repository.QrCodeRepository;
import com.tencent.taes.wechatPay.repository.ResourceLifecycle;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import wechatpay.view.PayErrorHolder;
import wechatpay.view.PayQrCodeHolder;
import wechatpay.view.PaySuccessHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import com.bumptech.glide.request.target.Target;

public class WeChatPayViewModel extends DialogViewModel {
    public Context context;
    public final TaesDialogExtraParam extraParam;
    public QrCodeRepository qrCodeRepository;

    /**
     * Field initializers run before this body, so statusCallback and repositories already exist
     * when used here even though they are declared below. doneLiveData.setValue requires the main
     * thread, so the view model must be constructed there.
     */
    public WeChatPayViewModel(@NonNull Context context, TaesDialogExtraParam extraParam) {
        Log.d("WeChatPayViewModel", "WeChatPayViewModel");
        this.extraParam = extraParam;
        this.qrCodeRepository = new QrCodeRepository(extraParam);
        ResourceLifecycle pushRepository = new PushRepository(statusCallback);
        ResourceLifecycle payStatusPoller = new PayStatusPoller(extraParam, statusCallback);

        repositories.add(pushRepository);
        repositories.add(payStatusPoller);

        this.context = context;
        doneLiveData.setValue(false);
    }

    public final UIModeReceiver uiModeReceiver = new UIModeReceiver();
    public List<Disposable> disposables = new ArrayList<>();
    public MutableLiveData<UIMode> uiModeLiveData = new MutableLiveData<>();
    /**
     * True marks the flow as finished; onPayError sets it, and the dialog closes three seconds
     * after it becomes true.
     */
    public MutableLiveData<Boolean> doneLiveData = new MutableLiveData<>();

    public MutableLiveData<QRCodeStatus> statusLiveData = new MutableLiveData<>();

    public MutableLiveData<WeChatPayPushBean.Message> messageLiveData = new MutableLiveData<>();

    /**
     * Sends event 3, stops UI-mode broadcasts and posted callbacks, disposes the QR request, and
     * finally destroys the push repository and poller.
     */
    @Override
    public void onDestroy() {
        Log.d("WeChatPayViewModel", "#onDestroy");
        sendDialogEvent(3);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(uiModeReceiver);
        handler.removeCallbacksAndMessages(null);
        DisposableUtils.dispose(disposables);
        destroyRepositories();
    }


    /**
     * Uses setValue, so it must run on the main thread; it triggers the dialog's delayed close and
     * sends error event 1.
     */
    public void onPayError() {
        doneLiveData.setValue(true);
        Log.e("WeChatPayViewModel", "#setDialogEventBroadcastError");
        sendDialogEvent(1);
    }


    /**
     * Events are broadcast under one action with the int extra "dialog_event": 0 when the flow
     * starts, 1 on a pay error, 2 from the close button and 3 on destroy.
     */
    public void sendDialogEvent(int event) {
        Log.d("WeChatPayViewModel", "#sendDialogEventBroadcast event " + event);
        Intent intent = new Intent();
        intent.setAction("com.tencent.taes.wechatPay.DIALOG_EVENT");
        intent.putExtra("dialog_event", event);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A reply counts as valid only if it is non-null, reports OK and carries a pay URL.
     */
    public final boolean isValidQrCode(WeChatPayQRCodeBean paymentResult) {
        return paymentResult != null && paymentResult.isOK() && paymentResult.getPayUrl() != null;
    }

    public MutableLiveData<Boolean> getDoneLiveData() {
        return doneLiveData;
    }

    /**
     * intervalRange emits orderExpireTime+2 ticks, one per second, starting at once. For 60 it
     * emits 0 through 61, the last after 61 seconds, delivered on the main thread.
     */
    public Observable<Long> buildCountdown(int orderExpireTime) {
        return Observable.intervalRange(0, orderExpireTime+2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public MutableLiveData<QRCodeStatus> getStatusLiveData() {
        return statusLiveData;
    }


    public UIHandler handler = new UIHandler();

    public MutableLiveData<WeChatPayQRCodeBean> qrCodeLiveData = new MutableLiveData<>();

    /**
     * The callback is synchronized, so messages from the push repository and the poller are
     * handled one at a time. postValue lets it be called from any thread. A first message, or one
     * not equal to the previous message, is posted as is. A repeat is posted only once the current
     * time reaches the QR code's expire time, with its trade action rewritten to 5.
     */
    public StatusCallback statusCallback = new StatusCallback() {
        private WeChatPayPushBean.Message lastMsg;

        @Override
        public synchronized void onStatusChanged(WeChatPayPushBean.Message msg) {
            Log.d("WeChatPayViewModel", "onStatusCallBack  msg" + GsonUtils.toJson(msg));
            // lastMsg is replaced before the comparison, so each call is compared with the message
            // from the call just before it.
            WeChatPayPushBean.Message currentMsg = lastMsg;
            lastMsg = msg;
            if (currentMsg == null) {
                Log.d("WeChatPayViewModel", "currentMsg is null change msg");
                messageLiveData.postValue(msg);
            } else if (!currentMsg.equals(msg)){
                Log.d("WeChatPayViewModel", "currentMsg is different change msg");
                messageLiveData.postValue(msg);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // qrCodeLiveData must already hold a code when a repeated message arrives. Its
                // expire time is compared directly with the current epoch milliseconds.
                long orderExpireTime = qrCodeLiveData.getValue().getExpireTime();
                Log.d("WeChatPayViewModel",
                        "currentTimeMillis: " + currentTimeMillis + "  orderExpireTime: " + orderExpireTime + "\n" +
                                (currentTimeMillis > orderExpireTime ? "overTime" : "nothing"));
                if(currentTimeMillis >= orderExpireTime){ //倒计时
                    // This changes the incoming object itself, which is also the one now held as
                    // lastMsg; action 5 makes the observer show the timed-out QR error.
                    msg.setTradeAction(5);
                    messageLiveData.postValue(msg);
                }
            }
        }
    };
    /**
     * Filled in the constructor with the push repository first and the poller second; start and
     * destroy follow that order.
     */
    public List<ResourceLifecycle> repositories = new ArrayList<>();
    /**
     * Either outcome ends the loading status. Status tracking starts only after the QR image has
     * loaded, and a failed load destroys the repositories. Returning false leaves Glide's default
     * target handling in place.
     */
    public RequestListener glideListener  = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
            Log.d("WeChatPayViewModel", "Glide onLoadFailed");
            statusLiveData.setValue(QRCodeStatus.complete);
            destroyRepositories();
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
            Log.d("WeChatPayViewModel", "Glide onResourceReady");
            statusLiveData.setValue(QRCodeStatus.complete);
            startRepositories();
            return false;
        }
    };

    public RequestListener getGlideListener() {
        return glideListener;
    }

    /**
     * Must run on the main thread because of setValue. It shows the QR-code holder first, applies
     * the initial UI mode, then registers for later mode switches and sends start event 0.
     */
    public void startUiFlow() {
        dispatchAction(PayQrCodeHolder.class);
        getUiModeLiveData().setValue(extraParam.uiMode);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.taes.phoneauth.SWITCH_UI_MODE");
        LocalBroadcastManager.getInstance(context).registerReceiver(uiModeReceiver, filter);

        sendDialogEvent(0);
        // Each call to startUiFlow adds another observer here, so every message would then be
        // handled once per call.
        messageLiveData.observeForever(new Observer<WeChatPayPushBean.Message>() {
            @Override
            public void onChanged(@Nullable WeChatPayPushBean.Message message) {
                int tradeAction = message.getTradeAction();
                Log.d("WeChatPayViewModel", "#mMessageMutableLiveData tradeAction:" + tradeAction);
                Log.d("WeChatPayViewModel", "#mMessageMutableLiveData message:" + GsonUtils.toJson(message));
                // Only trade action 1 (success) and 5 (timed-out QR code) change the view; any
                // other action is logged and ignored.
                switch (tradeAction) {
                    case 1: {
                        dispatchAction(PaySuccessHolder.class);
                    } break;
                    case 5: {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", new WeChatPayErrorData(5, "二维码超时失效"));
                        dispatchAction(PayErrorHolder.class, bundle);
                    }break;
                    default:break;
                }

            }
        });
    }

    public MutableLiveData<UIMode> getUiModeLiveData() {
        return uiModeLiveData;
    }

    public MutableLiveData<WeChatPayQRCodeBean> getQrCodeLiveData() {
        return qrCodeLiveData;
    }

    /**
     * postValue lets the loading status be set from any thread. The earlier subscriptions in
     * disposables are disposed before the new one is added to the list.
     */
    public void requestQrCode() {
        statusLiveData.postValue(QRCodeStatus.loading);
        Log.d("WeChatPayViewModel", "#onQRCode");
        //切换到IO线程
        DisposableUtils.dispose(disposables);
        // The fetch runs on an IO thread and both outcomes arrive on the main thread, where
        // setValue and dispatchAction are called.
        Disposable disposable = qrCodeRepository.fetchQrCode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatPayQRCodeBean>() {
                               @Override
                               public void accept(WeChatPayQRCodeBean paymentResult) throws Exception {
                                   if (isValidQrCode(paymentResult)) {
                                       Log.d("WeChatPayViewModel", "#onQRCode checkWeChatPayResult" +
                                               GsonUtils.toJson(paymentResult));
                                       qrCodeLiveData.setValue(paymentResult);
                                   } else {
                                       Log.e("WeChatPayViewModel", "error Result");
                                       Bundle bundle = new Bundle();
                                       // A reply that is not valid shows the server's own error
                                       // code and info; a failed request instead shows code -1.
                                       bundle.putSerializable("data", new WeChatPayErrorData(paymentResult.getErr(), paymentResult.getInfo()));
                                       dispatchAction(PayErrorHolder.class, bundle);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("WeChatPayViewModel", "#onQRCode error "
                                        + throwable.getLocalizedMessage());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", new WeChatPayErrorData(-1, "网络或者服务器事故"));
                                dispatchAction(PayErrorHolder.class, bundle);
                            }
                        });
        disposables.add(disposable);
    }


    /**
     * The extra defaults to night's ordinal when missing. Only the night or day ordinal changes
     * the mode, and any other value is ignored. For example, an extra equal to
     * UIMode.day.ordinal() fails the first test and sets day.
     */
    public class UIModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tencent.taes.phoneauth.SWITCH_UI_MODE".equals(intent.getAction())) {
                UIMode newUiMode = UIMode.night;
                int index = intent.getIntExtra("ui_mode", newUiMode.ordinal());
                if (index == newUiMode.ordinal()) {
                    uiModeLiveData.setValue(newUiMode);
                } else if (index == (newUiMode = UIMode.day).ordinal()) {
                    uiModeLiveData.setValue(newUiMode);
                }
            }
        }
    }
    /**
     * Runs both on a failed image load and from onDestroy, so a repository's onDestroy may be
     * called more than once.
     */
    public final void destroyRepositories() {
        for(ResourceLifecycle resource: repositories) {
            resource.onDestroy();
        }
    }

    /**
     * Called only from the Glide success callback, once the QR image is shown.
     */
    public final void startRepositories() {
        for(ResourceLifecycle resource: repositories) {
            resource.onResourceReady2();
        }
    }

    /**
     * Receives trade status messages from the push repository and the status poller.
     */
    public interface StatusCallback {
        void onStatusChanged(WeChatPayPushBean.Message message);

    }

}
