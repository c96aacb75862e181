/*
 * Polls the order result over the network every 6 seconds and hands each unwrapped status message
 * to a callback on the Android main thread. The constructor only captures the order and the
 * callback. onResourceReady2 starts or restarts polling, and onDestroy stops it; both go through
 * the one stored subscription. Each response passes through ResponseUnwrapper, so a response that
 * is not OK becomes a stream error. retry() then resubscribes from the top with no limit, which
 * also restarts the interval.
 */
package com.tencent.taes.wechatPay.repository;

import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taes.remote.api.account.bean.BaseTaesModel;
import com.tencent.taes.remote.api.account.bean.TaesDialogExtraParam;
import com.tencent.taes.remote.api.account.bean.WeChatPayOrder;
import com.tencent.taes.remote.api.account.bean.WeChatPayPushBean;
import com.tencent.taes.util.DisposableUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.network.RetrofitFactory;
import com.tencent.taes.wechatPay.WeChatPayApi;
import com.tencent.taes.wechatPay.WeChatPayViewModel;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PayStatusPoller implements ResourceLifecycle {

    /**
     * Subscription of the running poll chain. onResourceReady2 replaces it and onDestroy disposes
     * it. It stays null until polling first starts.
     */
    public io.reactivex.disposables.Disposable disposables;
    /**
     * Passed unchanged to queryOrderResult on every poll.
     */
    public WeChatPayOrder order;
    public WeChatPayViewModel.StatusCallback messageHandler;

    /**
     * Only keeps references; no request is sent until onResourceReady2 is called.
     */
    public PayStatusPoller(@NonNull TaesDialogExtraParam extraParam, @NonNull WeChatPayViewModel.StatusCallback messageHandler) {
        order = extraParam.weChatPayOrder;
        this.messageHandler = messageHandler;
    }

    @Override
    public void onDestroy() {
        disposeSubscription();
    }

    /**
     * Both lifecycle methods use this, so a restart and a teardown cancel the same subscription.
     */
    public final void disposeSubscription() {
        DisposableUtils.dispose(disposables);
    }

    @Override
    public void onResourceReady2() {
        // Cancels any earlier poller first, so calling this twice leaves one polling chain instead
        // of two running side by side.
        disposeSubscription();
        Log.d("SynchronizeRepository", "onResourceReady getWeChatPayState mWeChatPayOrder: " + GsonUtils.toJson(order));
        // poll the order result every 6 seconds
        disposables = Observable.interval(6L, TimeUnit.SECONDS)
                        .concatMap(new Function<Long, ObservableSource<BaseTaesModel<WeChatPayPushBean.Message>>>() {
                            // Runs once per interval tick. The first tick comes 6 s after
                            // subscribing, so queries go out at about 6, 12 and 18 s, and so on;
                            // after a retry the count starts again from 6 s.
                            @Override
                            public ObservableSource<BaseTaesModel<WeChatPayPushBean.Message>> apply(Long aLong)
                                    throws Exception {
                                Log.d("SynchronizeRepository", "onResourceReady DELAY_TIME_SECOND");
                                // concatMap runs one request at a time, so status callbacks
                                // arrive in order even if a request takes longer than 6 s.
                                return RetrofitFactory.getTaaGsonRetrofit("https://staging.api.example/")
                                        .create(WeChatPayApi.class)
                                        .queryOrderResult(order);
                            }
                        })
                        .map(new ResponseUnwrapper<WeChatPayPushBean.Message>())
                        .retry()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<WeChatPayPushBean.Message>() {
                                    @Override
                                    public void accept(WeChatPayPushBean.Message message)
                                            throws Exception {
                                        Log.d("SynchronizeRepository", "onResourceReady accept " + GsonUtils.toJson(message));
                                        // Runs on the main thread because of observeOn, so the
                                        // callback is called from the Android main thread rather
                                        // than from a background thread.
                                        messageHandler.onStatusChanged(message);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable)
                                            throws Exception {
                                        // Polling resubscribes after errors, so this callback is
                                        // not expected to run.
                                        Log.e("SynchronizeRepository", "#onResourceReady", throwable);
                                    }
                                }
                        );
    }
}
