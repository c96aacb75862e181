/*
 * Shows a payment error panel whose title comes from the error data in the bundle, then runs the
 * view model's two-second countdown in the content text and dispatches to PayQrCodeHolder to
 * request a fresh code; tapping the iv_bg_qrcode view does the same at once. onViewCreated must
 * run before onCallAction, since it binds both text views and installs the day/night colour
 * observer. The countdown handle is shared: onCallAction replaces it and onCancelAction disposes
 * it and hides the view.
 */
package wechatpay.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.base.StatusViewHolder;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeChatPayErrorData;
import com.tencent.taes.util.DisposableUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.wechatPay.WeChatPayViewModel;

import java.io.Serializable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class PayErrorHolder extends StatusViewHolder<WeChatPayViewModel> {

    public TextView titleText;
    public TextView contentText;
    /**
     * Current countdown subscription; onCallAction disposes the old one before storing a new one,
     * so repeated calls do not leave an earlier countdown running to dispatch its own refresh.
     */
    public Disposable countdownDisposable;
    /**
     * Kept across onViewCreated calls so a later call can unregister the observer of an earlier
     * view before adding a new one.
     */
    private Observer<UIMode> uiModeObserver;

    @Override
    public int getLayoutId() {
        return R.layout.wechat_qrcode_error;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        Log.e("QRCodeErrorViewHolder", "onCreateView " + getType());
        titleText = view.findViewById(R.id.qrcode_error_title);
        contentText = view.findViewById(R.id.qrcode_error_content);

        // Registered without a lifecycle owner, so it is kept only while this view is attached to a
        // window; the observer of a previous view is removed first.
        if (uiModeObserver != null) {
            getViewModel().getUiModeLiveData().removeObserver(uiModeObserver);
        }
        final Observer<UIMode> observer = new Observer<UIMode>() {
            @Override
            public void onChanged(@Nullable UIMode uiMode) {
                // A null or any mode other than day takes the else branch and gets the disclaimer
                // colour.
                if (UIMode.day == uiMode) {
                    titleText.setTextColor(getColor2(R.color.account_dialog_common_color_day));
                    contentText.setTextColor(getColor2(R.color.account_dialog_common_color_day));
                } else {
                    titleText.setTextColor(getColor2(R.color.account_disclaimer_text_color));
                    contentText.setTextColor(getColor2(R.color.account_disclaimer_text_color));
                }
            }
        };
        uiModeObserver = observer;
        // LiveData ignores re-adding an observer it already holds, so the attach callback does not
        // register it twice, and a mode already set is delivered at once.
        getViewModel().getUiModeLiveData().observeForever(observer);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                getViewModel().getUiModeLiveData().observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                getViewModel().getUiModeLiveData().removeObserver(observer);
            }
        });
        view.findViewById(R.id.iv_bg_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap skips the remaining countdown and goes straight to the QR-code view,
                // passing no bundle.
                getViewModel().dispatchAction(PayQrCodeHolder.class, null);
            }
        });
    }


    @Override
    public void onCallAction(Bundle bundle) {
        Log.d("QRCodeErrorViewHolder", "#callAction");
        // With a null bundle the title keeps its previous text, but the view is still shown and
        // the countdown still starts.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("data");
            Log.d("QRCodeErrorViewHolder", "#callAction weChatPayQRCodeBean: " + GsonUtils.toJson(serializable));
            // Only a WeChatPayErrorData stored under the key data changes the title; any other
            // value is just logged.
            if (serializable != null && serializable instanceof WeChatPayErrorData) {
                WeChatPayErrorData weChatPayErrorData = (WeChatPayErrorData) serializable;
                titleText.setText(weChatPayErrorData.getInfo());
            }
        }
        getView().setVisibility(View.VISIBLE);

        final int second = 2;
        DisposableUtils.dispose(countdownDisposable);
        countdownDisposable = getViewModel().buildCountdown(second)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("QRCodeErrorViewHolder", Thread.currentThread().getName() + " #callAction aLong " + aLong);
                        // Remaining time is second minus the tick value: a tick of 1 shows 2 - 1 =
                        // 1 second.
                        String str = getContext().getResources().getString(R.string.rqcode_refresh_again_seconds, (second - aLong));
                        if (contentText != null) {
                            contentText.setText(str);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; RxJava sends no completion after an error, so
                        // the refresh below does not run in that case.
                        Log.e("QRCodeErrorViewHolder", "strOfErrorViewHolderCountDown " + throwable);
                    }
                }, new Action() {     // 倒计时完成，刷新二维码
                    @Override
                    public void run() throws Exception {
                        getViewModel().dispatchAction(PayQrCodeHolder.class, null);
                    }
                });

    }

    @Override
    public void onCancelAction(Bundle bundle) {
        // Disposing first keeps a hidden error view from later completing its countdown and
        // dispatching the refresh, since a disposed subscription gets no completion.
        DisposableUtils.dispose(countdownDisposable);
        Log.d("QRCodeErrorViewHolder", "#cancelAction");
        getView().setVisibility(View.GONE);
    }
}
