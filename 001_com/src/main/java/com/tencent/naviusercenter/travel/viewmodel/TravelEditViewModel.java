/*
 * Manages a travel guide's QR code through one LiveData. requestQrCode marks the LiveData as
 * loading, asks TravelModel for a code, then posts either the code or an error. After a successful
 * code, scheduleTimeout starts a timer that later replaces the code with an error. Only one timer
 * is kept at a time, and each is also added to the inherited disposables collection.
 */
package com.tencent.naviusercenter.travel.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.callback.TravelGuideQRCodeCallback;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideQRCodeRsp;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import travel.TravelModel;

public class TravelEditViewModel extends BaseViewModel {
    /**
     * Holds loading, success (the QR code string) or error, and error code 1 is what the expiry
     * timer sets.
     */
    public final MutableLiveData<Resource<String>> qrCodeResult = new MutableLiveData<>();
    private Disposable timeoutDisposable;

    // Marks the QR code as expired once its validity period has elapsed.
    public final void scheduleTimeout(int delay) {
        // Disposing the previous timer first stops an older code's expiry from firing over a newer
        // code; delay is in seconds, so a validDuration of 60 expires the code a minute after
        // success.
        if (this.timeoutDisposable != null) {
            this.timeoutDisposable.dispose();
        }
        // Observable.timer emits off the main thread, and observeOn moves onTimeout back onto it
        // because LiveData.setValue requires the main thread.
        Disposable disposable = Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(second -> onTimeout(second));
        this.timeoutDisposable = disposable;
        this.disposables.add(disposable);
    }

    private void onTimeout(Long second) throws Exception {
        this.qrCodeResult.setValue(Resource.error(new ScoutError(1, "")));
    }

    public LiveData<Resource<String>> getQrCodeResult() {
        return this.qrCodeResult;
    }

    public void requestQrCode(@NonNull String travelGuideId) {
        Resource<String> value = this.qrCodeResult.getValue();
        // While a request is pending, further calls do nothing, so repeated taps send only one
        // request.
        if (value != null && value.getStatus() == Resource.Status.LOADING) {
            return;
        }
        this.qrCodeResult.setValue(Resource.loading());
        TravelModel.getInstance().requestQRCode(travelGuideId, new TravelGuideQRCodeCallback() {
            @Override
            public void OnTravelGuideQRCodeResult(ReturnMessage message, TravelGuideQRCodeRsp rsp) {
                // postValue works from whatever thread the callback arrives on. A nonzero
                // transport code or a null response reports the ReturnMessage fields, and a
                // nonzero rsp.code reports the server's code and msg.
                if (message.errorCode == 0 && rsp != null) {
                    if (rsp.code != 0) {
                        TLog.w("TravelEditViewModel", "requestTravelGuideQRCode error: " + rsp.code + ", " + rsp.msg);
                        TravelEditViewModel.this.qrCodeResult.postValue(Resource.error(new ScoutError(rsp.code, rsp.msg)));
                        return;
                    }
                    TravelEditViewModel.this.qrCodeResult.postValue(Resource.success(rsp.qrCode));
                    TravelEditViewModel.this.scheduleTimeout(rsp.validDuration);
                    return;
                }
                TLog.w("TravelEditViewModel", "requestTravelGuideQRCode error: " + message.errorCode + ", " + message.message);
                TravelEditViewModel.this.qrCodeResult.postValue(Resource.error(new ScoutError(message.errorCode, message.message)));
            }
        });
    }
}
