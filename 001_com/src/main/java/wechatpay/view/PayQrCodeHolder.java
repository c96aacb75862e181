/*
 * Shows the payment QR code: onCallAction makes the view visible and asks the view model for a
 * code, and the observers registered in onViewCreated render the outcome. Status updates switch
 * between a spinning loading icon and the QR image, but only while the holder is selected. Each
 * new code bean has its pay URL loaded by Glide; success replaces the loading title with the fee
 * string, and failure dispatches to PayErrorHolder with an error payload. onViewCreated must
 * therefore run before the first onCallAction.
 */
package wechatpay.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.base.StatusViewHolder;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.bean.QRCodeStatus;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeChatPayErrorData;
import com.tencent.taes.remote.api.account.bean.WeChatPayQRCodeBean;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.wechatPay.WeChatPayViewModel;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

public class PayQrCodeHolder extends StatusViewHolder<WeChatPayViewModel> {

    public ImageView qrCodeView;
    public ImageView loadingView;
    public TextView titleText;
    public TextView contentText;
    /**
     * Loaded once and reused: restarted whenever the status turns to loading and cleared on any
     * other status.
     */
    public Animation loadingAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.wechat_qr_code_pay;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        qrCodeView = view.findViewById(R.id.iv_wechat_pay_qr);
        loadingView = view.findViewById(R.id.iv_wechat_pay_loading);
        titleText = view.findViewById(R.id.tv_qrcode_title);
        contentText = view.findViewById(R.id.tv_qrcode_content);

        // The view starts in its loading look, with the spinner running, until a status or loaded
        // image changes it.
        titleText.setText(R.string.account_loading);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.account_dialog_loading);
        loadingView.startAnimation(loadingAnimation);

        Log.e("QRCodeViewHolder", "onCreateView " + getType());
        final WeChatPayViewModel viewModel = getViewModel();
        viewModel.getUiModeLiveData().observeForever(new Observer<UIMode>() {
            @Override
            public void onChanged(@Nullable UIMode uiMode) {
                // Null or any non-day mode falls to the disclaimer colour.
                if (UIMode.day == uiMode) {
                    titleText.setTextColor(getColor2(R.color.account_dialog_common_color_day));
                    contentText.setTextColor(getColor2(R.color.account_dialog_common_color_day));
                } else {
                    titleText.setTextColor(getColor2(R.color.account_disclaimer_text_color));
                    contentText.setTextColor(getColor2(R.color.account_disclaimer_text_color));
                }
            }
        });

        getViewModel().getStatusLiveData().observeForever(new Observer<QRCodeStatus>() {
            @Override
            public void onChanged(@Nullable QRCodeStatus status) {
                // Assumes a non-null status, since name() is called before any check.
                Log.d("QRCodeViewHolder", "getQRCodeStatus #onChanged" + status.name());
                // When isSelected() is false the update is dropped and the widgets keep their
                // current state.
                if (isSelected()) {
                    if (status == QRCodeStatus.loading) {
                        Log.d("QRCodeViewHolder", "getQRCodeStatus loading");
                        qrCodeView.setVisibility(View.INVISIBLE);
                        contentText.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startAnimation(loadingAnimation);
                        titleText.setText(R.string.account_loading);
                    } else {
                        Log.d("QRCodeViewHolder", "getQRCodeStatus complete");
                        qrCodeView.setVisibility(View.VISIBLE);
                        contentText.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        loadingView.clearAnimation();
                    }
                }
            }
        });

        getViewModel().getQrCodeLiveData().observeForever(new Observer<WeChatPayQRCodeBean>() {
            @Override
            public void onChanged(@Nullable final WeChatPayQRCodeBean weChatPayQRCodeBean) {
                Log.d("QRCodeViewHolder", ">>> getWeChatPayQRCodeBean " + GsonUtils.toJson(weChatPayQRCodeBean));
                // Assumes a non-null bean, as getPayUrl() is called on it here and again for the
                // load.
                Log.d("QRCodeViewHolder", ">>> rootView.getContext() " + view.getContext() + "  mIvPayQr=" + qrCodeView + "  viewMode=" + viewModel +
                        "  weChatPayQRCodeBean.getPayUrl(): " + weChatPayQRCodeBean.getPayUrl());
                // Each new bean starts a Glide load into qrCodeView with disk caching off, so a
                // code is never written to or read back from disk.
                Glide.with(view.getContext())
                        .load(weChatPayQRCodeBean.getPayUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .timeout(3000) // 超时时间3s
                        .addListener(viewModel.getGlideListener())
                        .addListener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                Log.d("QRCodeViewHolder", "Glide onLoadFailed");
                                Bundle bundle = new Bundle();
                                // Code -1 with a message; the error holder shows the message as
                                // its title, then counts down to another QR request.
                                bundle.putSerializable("data", new WeChatPayErrorData(-1, "图片加载失败,网络或者服务器异常"));
                                getViewModel().dispatchAction(PayErrorHolder.class, bundle);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("QRCodeViewHolder", "Glide onResourceReady");

                                // The fee string replaces the loading title only once the image is
                                // ready.
                                titleText.setText(weChatPayQRCodeBean.getTotalFeeStr());

                                return false;
                            }
                        })
                        .into(qrCodeView);

            }
        });
    }

    @Override
    public void onCallAction(Bundle bundle) {
        getView().setVisibility(View.VISIBLE);
        // Each call requests a new code; results arrive through the status and QR-code observers.
        getViewModel().requestQrCode();
    }

    @Override
    public void onCancelAction(Bundle bundle) {
        getView().setVisibility(View.GONE);
    }
}
