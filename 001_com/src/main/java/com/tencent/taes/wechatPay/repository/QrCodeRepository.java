/*
 * Fetches the payment QR code for the order captured at construction, as an Observable of a single
 * request.
 */
package com.tencent.taes.wechatPay.repository;

import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taes.remote.api.account.bean.TaesDialogExtraParam;
import com.tencent.taes.remote.api.account.bean.WeChatPayOrder;
import com.tencent.taes.remote.api.account.bean.WeChatPayQRCodeBean;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.network.RetrofitFactory;
import com.tencent.taes.wechatPay.WeChatPayApi;

import io.reactivex.Observable;

public class QrCodeRepository {

    /**
     * Passed to queryOrderPayInfo on each fetchQrCode call.
     */
    public WeChatPayOrder order;

    public QrCodeRepository(@NonNull TaesDialogExtraParam extraParam) {
        order = extraParam.weChatPayOrder;
    }

    /**
     * A response that is not OK arrives as a WeChatPayException error instead of an item, via
     * ResponseUnwrapper. Nothing is retried here, unlike the status poller.
     */
    public Observable<WeChatPayQRCodeBean> fetchQrCode() {
        Log.d("WeChatPayViewModel", "#getWeChatPayQRCODE " + GsonUtils.toJson(order));

        return RetrofitFactory.getTaaGsonRetrofit("https://api.example/")
                .create(WeChatPayApi.class)
                .queryOrderPayInfo(order)
                .map(new ResponseUnwrapper<WeChatPayQRCodeBean>());
    }

}
