/*
 * Shows a trip-share QR code in a card and keeps it current. When the view is created with no URL
 * in the view model, the presenter is asked for a code. The response stores the URL and its
 * lifetime, then puts the URL into the view model's shared text. The observer on that text loads
 * the image with Glide. A timer on uiHandler greys the code out when it expires, and tapping
 * refresh starts a new request. The requesting flag blocks overlapping requests, and the destroyed
 * flag together with the lifecycle hooks stops timers and loads once the view or fragment is gone.
 */
package com.tencent.navibiz.route.raldetro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.network.base.BaseTAAResponse;
import com.tencent.navibiz.route.RaldeTroViewModel;
import com.tencent.navibiz.route.raldetro.bean.GetShareQRCodeResp;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import app.diagnosis.DiagnosisManager;
import app.http.ResponseCallback;
import app.raldetro.RaldeTroView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.target.Target;

/**
 * 行程分享-二维码
 */
public class RaldeTroQRCodeFragment extends BaseNavibizFragment implements View.OnClickListener {

    /**
     * Used both as the fragment tag and as the log tag for every message in this class.
     */
    private static final String FRAGMENT_TAG = "RaldeTroQRCodeFragment";

    public ImageView backButton;
    public View qrContainer;
    public ImageView qrImageView;
    public LinearLayout refreshLayout;
    public Group maskGroup;
    public Group loadingGroup;
    public TextView tipTextView;
    public LinearLayout containerLayout;

    public RaldeTroViewModel viewModel;
    public RaldeTroView presenter;
    // 分享二维码的链接
    public String shareUrl;
    // 分享二维码的有效时间
    public int expiresIn;
    // Elapsed-realtime moment at which the current code expires; 0 when no expiry is known.
    private long expiresAt;

    // 二维码过期后刷新用的runnable
    public Runnable refreshRunnable;

    // 等待网络响应时，为true
    public boolean requesting;

    /**
     * Set in onDestroy and checked by refreshRunnable, so an expiry timer delivered after
     * destruction does not touch views.
     */
    public boolean destroyed = false;

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_share_qr_code;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * Returns 1 for the portrait bottom-card layout and 0 for every other layout.
     */
    @Override
    public int getShowAreaType() {
        if (isPortraitBottomCard()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Must run before requestQrCode or loadQrImage, since both use the views looked up here.
     */
    @Override
    public void initView(View rootView) {
        backButton = rootView.findViewById(R.id.iv_title_back);
        qrContainer = rootView.findViewById(R.id.rl_route_share_qr_code);
        qrImageView = rootView.findViewById(R.id.iv_route_share_qr);
        tipTextView = rootView.findViewById(R.id.tv_route_share_qr_code_tip);
        containerLayout = rootView.findViewById(R.id.ll_container);
        refreshLayout = rootView.findViewById(R.id.ll_route_share_qr_refresh);
        maskGroup = rootView.findViewById(R.id.group_route_share_qr_mask);
        loadingGroup = rootView.findViewById(R.id.group_route_share_qr_loading);

        // 设置横竖屏不同的卡片形状
        setupCardLayout();

        backButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);

        // 行程分享-二维码界面，显示提示语
        tipTextView.setText("\u5fae\u4fe1\u626b\u63cf\u4e8c\u7ef4\u7801\uff0c\u5373\u53ef\u5c06\u8def\u7ebf\u5206\u4eab\u7ed9\u5fae\u4fe1\u8054\u7cfb\u4eba");
    }

    /**
     * The refresh tap is safe to repeat: requestQrCode returns early while a request is still
     * pending.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (vId == R.id.ll_route_share_qr_refresh) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.QUERY_QR_CODE);
            requestQrCode();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to the fragment, not to its view, so the shared URL survives view
        // recreation; this is why onViewCreated only requests a code when the value is null.
        viewModel = new ViewModelProvider(this)
                .get(RaldeTroViewModel.class);

        // Posted on uiHandler when the current code expires; it greys the code out instead of
        // fetching a new one.
        refreshRunnable = () -> {
            if (!destroyed) {
                showQrMask();
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must be set before requestQrCode runs, because requestQrCode calls
        // presenter.isSharing() immediately.
        presenter = mainView.getMainBtnViewApi().getmRaldeTroPresenter();
        // The observer is bound to the view lifecycle, and LiveData hands it the latest value when
        // it becomes active, so a recreated view reloads the stored URL without a new request.
        viewModel.getSharedText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                TLog.d(FRAGMENT_TAG, "raldeTroViewModel url\u6570\u636e\u53d8\u66f4\uff1a" + url);
                if (url != null) {
                    loadQrImage(url);
                }
            }
        });

        if (viewModel.getSharedText().getValue() == null) {
            TLog.d(FRAGMENT_TAG, "onViewCreated url\u6ca1\u6709\u6570\u636e");
            requestQrCode();
        }
    }

    @Override
    public void showTrafficEventIcon2() {
    }

    /**
     * destroyed is set after the pending posts are cleared, so any refreshRunnable that still
     * arrives becomes a no-op.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e(FRAGMENT_TAG, "onDestroy ");
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        destroyed = true;
    }

    /**
     * Only the expiry runnable is removed here, and expiresAt is kept, so onResourceReady can
     * restart the timer with the remaining time once the view is recreated; clearing Glide cancels
     * the load aimed at the old ImageView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TLog.e(FRAGMENT_TAG, "onDestroyView ");
        if (uiHandler != null && refreshRunnable != null) {
            uiHandler.removeCallbacks(refreshRunnable);
        }
        Glide.with(this).clear(qrImageView);
    }

    /**
     * Changes the existing params object in place; it is called from initView before the first
     * layout, so the new width takes effect there.
     */
    public final void setupCardLayout() {
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        if (isLandScape()) {
            // 横屏 - 长卡
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        } else {
            // 竖屏：展示全屏卡片
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Before any request, the code is greyed to alpha 10 of 255 and its container is disabled;
     * onResourceReady undoes both when an image arrives.
     */
    public final void requestQrCode() {
        TLog.d(FRAGMENT_TAG, "getQRCode");
        if (requesting) {
            TLog.w(FRAGMENT_TAG, "\u83b7\u53d6\u4e8c\u7ef4\u7801\u6267\u884c\u4e2d");
            return;
        }

        qrContainer.setEnabled(false);
        qrImageView.setImageAlpha(10);

        // If background sharing is not ready, this retries every 1000 ms; requesting stays false,
        // so the retry is not blocked by its own guard.
        if (presenter.isSharing()) {
            // Set before the call, so taps or retries made during the request return early; it is
            // cleared in onResponse and in onShareFailed.
            requesting = true;
            presenter.getShareQrCode(new ResponseCallback<BaseTAAResponse<GetShareQRCodeResp>>() {
                @Override
                public void onFailure(int code, String msg) {
                    TLog.e(FRAGMENT_TAG, "showRaldeTroQR fail\uff1a" + msg);
                    onShareFailed();
                }

                @Override
                public void onResponse(int code, BaseTAAResponse<GetShareQRCodeResp> result) {
                    TLog.d(FRAGMENT_TAG, "showRaldeTroQR response:" + result);
                    requesting = false;
                    // A non-zero err shows the server's info text as a toast and the refresh mask,
                    // and leaves the stored URL unchanged.
                    if (result.getData().getErr() != 0) {
                        mainView.showToast(result.getData().getInfo());
                        uiHandler.postToUIThread(this::showMaskOnFailure);
                        return;
                    }
                    shareUrl = result.getData().qrcodeUrl;
                    expiresIn = result.getData().expiresIn;
                    // Uses elapsedRealtime, which changes to the wall clock do not affect. For
                    // example, expiresIn 300 at 1,000,000 ms gives expiresAt 1,300,000; a value of
                    // 0 or less gives 0, meaning no timer.
                    expiresAt = expiresIn > 0 ? SystemClock.elapsedRealtime() + expiresIn * 1000L : 0L;

                    // 二维码展示出来。
                    uiHandler.postToUIThread(this::applySharedText);

                    // 收到二维码后开启计时，到期后显示刷新遮罩。
                    if (uiHandler != null && refreshRunnable != null
                            && expiresIn > 0) {
                        // Removing first keeps a single expiry timer pending when several
                        // responses arrive.
                        uiHandler.removeCallbacks(refreshRunnable);
                        uiHandler.postDelayed(refreshRunnable,
                                expiresIn * 1000L);
                    }
                }

                // Because `this` is the callback object, these helpers live inside it; posting to
                // the UI thread sets the LiveData value there, which triggers loadQrImage through
                // the observer.
                private void applySharedText() {
                    viewModel.setSharedText(shareUrl);
                }

                private void showMaskOnFailure() {
                    showQrMask();
                }
            });
        } else {
            TLog.e(FRAGMENT_TAG, "\u5c1d\u8bd5\u83b7\u53d6\u4e8c\u7ef4\u7801\uff0c\u4f46\u6b64\u65f6\u540e\u53f0\u5206\u4eab\u672a\u5b8c\u6210\uff0c1s\u540e\u518d\u5c1d\u8bd5");
            uiHandler.postDelayed(this::requestQrCode, 1000L);
        }
    }

    /**
     * A null or empty URL is logged and ignored, so the greyed state from requestQrCode remains.
     */
    public final void loadQrImage(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            TLog.e(FRAGMENT_TAG, "\u975e\u6cd5\u7684 QR code ");
            return;
        }
        // Corner radius in pixels, applied through RoundedCorners before the image is shown.
        int radio = getResources().getDimensionPixelOffset(R.dimen.dp_28);
        ((RequestBuilder) Glide.with(this)
                .load(imageUrl)
                .transform(new RoundedCorners(radio)))  // 圆角
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                        TLog.e(FRAGMENT_TAG, "onLoadFailed:");
                        // A failed image load is handled like a failed request: a toast is shown
                        // and the refresh mask appears.
                        onShareFailed();
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        TLog.d(FRAGMENT_TAG, "onResourceReady ");
                        // Success reverses the greyed state set by requestQrCode and showQrMask:
                        // full alpha 255, container enabled, mask and loading hidden.
                        loadingGroup.setVisibility(View.GONE);
                        maskGroup.setVisibility(View.GONE);
                        qrContainer.setEnabled(true);
                        qrImageView.setImageAlpha(255);
                        // Restart the expiry timer for the shown code, e.g. after the view was recreated.
                        if (uiHandler != null && refreshRunnable != null && expiresAt > 0) {
                            uiHandler.removeCallbacks(refreshRunnable);
                            // The remaining time is clamped at 0. A view recreated at 1,100,000 ms
                            // with expiresAt 1,300,000 waits 200,000 ms; one recreated at
                            // 1,350,000 masks the code at once.
                            uiHandler.postDelayed(refreshRunnable,
                                    Math.max(0L, expiresAt - SystemClock.elapsedRealtime()));
                        }
                        // Returning false lets Glide place the drawable into qrImageView itself.
                        return false;
                    }
                })
                .into(qrImageView);
    }

    /**
     * Shared by the network failure path and the image failure path; resetting requesting lets the
     * refresh tap start a new request.
     */
    public final void onShareFailed() {
        mainView.showToast("\u884c\u7a0b\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        // 刷新二维码控制（显示刷新按钮，二维码变灰）
        uiHandler.postToUIThread(this::showMaskOnUi);
        requesting = false;
    }

    /**
     * Used for expiry and for failures: the mask appears, the image is greyed to alpha 10, and the
     * container is disabled until a new image loads.
     */
    public final void showQrMask() {
        loadingGroup.setVisibility(View.GONE);
        maskGroup.setVisibility(View.VISIBLE);
        qrImageView.setImageAlpha(10);
        qrContainer.setEnabled(false);
    }

    /**
     * Exists so the failure path can post it as a method reference.
     */
    private void showMaskOnUi() {
        showQrMask();
    }

}
