/*
 * A full-page QR code screen for prepaying a car park. initView binds the views, reads the
 * ParkPrePayInfo argument, draws a 240dp QR code and fills in the park name and charge rules. It
 * then sizes the card for the current orientation and registers for indoor-location updates until
 * onDestroy. The host activity is taken as MainNaviViewApi in onAttach and used to pop the page.
 * The page closes itself once the vehicle is outdoors and PrePayInParkManager reports its
 * countdown finished.
 */
package com.tencent.navibiz.park.prepay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ZXingUtil;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.location.listener.IndoorLocationListener;

import java.util.concurrent.atomic.AtomicReference;

import app.location2.LocationController;

import app.prepay.PrePayInParkManager;

import com.bumptech.glide.Glide;

public class PrePayQRCodeFragment extends BaseNavibizFragment implements View.OnClickListener,
                                                                         IndoorLocationListener {
    public ImageView qrCodeView;

    public TextView indoorNameView;
    public TextView chargeRuleView;
    public ImageView backButton;
    public LinearLayout chargeInfoLayout;
    public ConstraintLayout containerLayout;
    public MainNaviViewApi navigator;
    /**
     * Written in initData and read twice in showQrCode.
     */
    public AtomicReference<String> qrCodeUrl = new AtomicReference<>();
    public ParkPrePayInfo prePayInfo;

    /**
     * Landscape gives a fixed-width card at full height; portrait gives a full-width card with
     * wrap-content height. The existing LayoutParams objects of the root and container are changed
     * in place.
     */
    public final void updateLayoutParams() {
        // Does nothing before initView has found the container, for example if the configuration
        // changes early.
        if (mRootView == null || containerLayout == null) {
            return;
        }

        ViewGroup.LayoutParams rootParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams contentParams = containerLayout.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            contentParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            contentParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            rootParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            rootParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            contentParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            contentParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            rootParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            rootParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public String getFragmentTag() {
        return "PrePayQRCodeFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pre_pay_qr_code_main;
    }

    /**
     * The views must be bound before initData, which writes into them. The indoor listener
     * registered here is removed in onDestroy.
     */
    @Override
    public void initView(View view) {
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        indoorNameView = (TextView) view.findViewById(R.id.tv_indoor_name);
        chargeRuleView = (TextView) view.findViewById(R.id.tv_charge_rule);
        qrCodeView = (ImageView) view.findViewById(R.id.pre_pay_qr_code_iv);
        chargeInfoLayout = (LinearLayout) view.findViewById(R.id.ll_charge_info);
        containerLayout = view.findViewById(R.id.cl_container);
        backButton.setOnClickListener(this);
        initData();
        updateLayoutParams();
        LocationController.getInstance().registerIndoorLocationListener(this);
    }

    //显示二维码
    public final void showQrCode() {
        // An empty or missing URL leaves the image view unchanged.
        if (!TextUtils.isEmpty(qrCodeUrl.get())) {
            int qrCodeSize = getResources().getDimensionPixelOffset(R.dimen.dp_240);
            Bitmap mPayQrCode = ZXingUtil.generateQRCode(qrCodeUrl.get(), qrCodeSize, qrCodeSize);
            if (mPayQrCode != null) {
                Glide.with(PrePayQRCodeFragment.this).load(mPayQrCode).into(qrCodeView);
            }
        }
    }

    @Override
    public void back() {
        Bundle bundle = new Bundle();
        bundle.putString("from", getFragmentTag());
        navigator.popBackView(bundle);
    }

    // 初始化数据
    public final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            prePayInfo = bundle.getParcelable("key_prepay_info");
            qrCodeUrl.set(prePayInfo.getQrCodeUrl());
            showQrCode();
            // An empty park name hides only the name view, while empty charge info hides the whole
            // charge-info layout.
            if (!TextUtils.isEmpty(prePayInfo.getParkName())) {
                indoorNameView.setText(prePayInfo.getParkName());
            } else {
                indoorNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(prePayInfo.getChargeInfo())) {
                chargeRuleView.setText(prePayInfo.getChargeInfo());
            } else {
                chargeInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement MainNaviViewApi, or this cast throws.
        navigator = ((MainNaviViewApi) context);
    }

    @Override
    public void onClick(View view) {
        // Taps that AppUtils.isSingleClick rejects for this tag are ignored, so rapid repeated
        // taps cannot pop the page more than once.
        if (!AppUtils.isSingleClick(getFragmentTag())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            back();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the orientation-specific sizing after rotation.
        updateLayoutParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationController.getInstance().unregisterIndoorLocationListener(this);
    }

    @Override
    public void onIndoorLocationChanged(LocationIndoorInfo indoorInfo) {
        if (indoorInfo == null) {
            TLog.e("PrePayQRCodeFragment", "onIndoorLocationChanged indoorInfo is null");
            return;
        }
        // Both conditions are needed: indoor updates, or leaving before the countdown finishes,
        // keep the page open.
        if(!indoorInfo.isIndoor() && PrePayInParkManager.getInstance().isCountDownFinished()){
            TLog.d("PrePayQRCodeFragment" , "[PrePay] onEnterOutdoor, close PrePayQRCodeFragment");
            back();
        }
    }
}
