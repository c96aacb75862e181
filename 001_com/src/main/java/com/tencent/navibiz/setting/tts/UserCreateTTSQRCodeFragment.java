/*
 * Shows the page with a QR code for making a personal voice pack, reusing the route-share QR
 * layout with its mask and loading groups hidden. The engine type int comes from the arguments key
 * "current_engine_type". The XF_HD value selects the app-scan texts and the create_tts_qr_xf
 * image. Any other value, or missing arguments, selects the other texts and the create_tts_qr
 * image, which Glide loads into the QR view. The back button logs a back operation to
 * DiagnosisManager and leaves the page.
 */
package com.tencent.navibiz.setting.tts;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;

import app.diagnosis.DiagnosisManager;
import com.bumptech.glide.Glide;

/**
 * 制作个性化语音包的二维码页面
 */
public class UserCreateTTSQRCodeFragment extends BaseNavibizFragment implements View.OnClickListener {

    private static final String TAG = "UserCreateTTSQRCodeFragment";

    private ImageView backButton;

    private ImageView qrImageView;

    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView shareHintView;
    private TextView tipView;
    private Group maskGroup;
    private Group loadingGroup;


    @Override
    public String getFragmentTag() {
        return "UserCreateTTSQRFragment";
    }

    @Override
    public void initView(View rootView) {
        backButton = rootView.findViewById(R.id.iv_title_back);
        qrImageView = rootView.findViewById(R.id.iv_route_share_qr);
        containerLayout = rootView.findViewById(R.id.ll_container);
        titleView = rootView.findViewById(R.id.tv_title);
        shareHintView = rootView.findViewById(R.id.tv_route_share_qr_code);

        tipView = rootView.findViewById(R.id.tv_route_share_qr_code_tip);
        maskGroup = rootView.findViewById(R.id.group_route_share_qr_mask);
        loadingGroup = rootView.findViewById(R.id.group_route_share_qr_loading);
        // Both groups are hidden up front, so the shared layout shows the QR image directly
        // without a mask or spinner.
        loadingGroup.setVisibility(View.GONE);
        maskGroup.setVisibility(View.GONE);
        adjustCardLayout();
        titleView.setText("制作个性化语音包");
        backButton.setOnClickListener(this);
        updateQrContent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_share_qr_code;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TLog.e(TAG, "onDestroyView ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e(TAG, "onDestroy ");
    }

    /**
     * The card type is full screen in both orientations. Only the container width changes: a fixed
     * skin width in landscape and the parent's width in portrait.
     */
    private void adjustCardLayout() {
        ViewGroup.LayoutParams cardParams = containerLayout.getLayoutParams();
        setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
        if (isLandScape()) {
            cardParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3);
        } else {
            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Example: arguments holding XF_HD's value select the app-scan texts and the xf image. A
     * bundle holding ZHIPING_CLASSIC's value, an unknown value or no bundle all fall into the else
     * branch.
     */
    private void updateQrContent() {
        // 从 Bundle 读取当前引擎类型，根据引擎切换二维码和文案
        int engineType = getEngineTypeArg();
        if (engineType == TtsEngineType.XF_HD.getValue()) {
            shareHintView.setText("示例导航 APP扫码");
            tipView.setText("示例导航 APP 扫描二维码，即可制作专属语音包");
            Glide.with(this).load(R.drawable.create_tts_qr_xf).into(qrImageView);
        } else {
            shareHintView.setText("微信扫码");
            tipView.setText("微信扫描二维码，即可制作专属语音包");
            Glide.with(this).load(R.drawable.create_tts_qr).into(qrImageView);
        }
    }

    /**
     * 从 Fragment arguments 中读取引擎类型
     *
     * @return 引擎类型值 {@link TtsEngineType#getValue()}，默认返回 ZHIPING_CLASSIC 的值
     */
    private int getEngineTypeArg() {
        android.os.Bundle args = getArguments();
        if (args == null) {
            return TtsEngineType.ZHIPING_CLASSIC.getValue();
        }
        // A bundle without the key yields the same default as having no bundle.
        return args.getInt("current_engine_type", TtsEngineType.ZHIPING_CLASSIC.getValue());
    }

    @Override
    public int getShowAreaType() {
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void onClick(final View v) {
        // Only the back button has this listener attached, so other ids are ignored.
        if (v.getId() == R.id.iv_title_back) {
            //返回
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }
}
