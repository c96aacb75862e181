/*
 * Shows the user feedback screen. The card setup depends on orientation, and in portrait the
 * container is sized from the screen width. The back button is the only click handled; after a
 * throttle check it logs the operation and leaves the screen.
 */
package com.tencent.navibiz.setting.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diagnosis.DiagnosisManager;
import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.taes.util.ScreenUtils;

/**
 * 用户反馈界面
 **/
public class UserFeedbackFragment extends BaseNavibizFragment implements View.OnClickListener {

    @Override
    public String getFragmentTag() { return "UserFeedbackFragment"; }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_feedback;
    };

    @Override
    public void initView(View mRootView) {
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the throttle window for this tag are dropped before any view id is
        // checked.
        if (!AppUtils2.isThrottlePassed("UserFeedbackFragment")) {
            return;
        }

        // Only the back button is handled; any other view using this listener does nothing.
        if (v.getId() == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
            back();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both orientations get an automatic shadow and no default edge spacing; only the card
        // builder differs.
        if (isLandScape()) {
            CardWidthType feedBackContainer = CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(feedBackContainer);
        } else {
            CardWidthType feedBackContainer = CardWidthType.buildMatchWrapCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(feedBackContainer);

            // 竖屏下按屏幕宽度设置反馈容器尺寸
            RelativeLayout container = view.findViewById(R.id.feedback_container_rl);
            // If the layout has no container with this id, its size is left to the XML.
            if (null != container) {
                // The values set here are in pixels: for a 1080-pixel-wide display, width becomes
                // 1080 and height 1008, with 6-pixel side margins.
                int screenWidth = ScreenUtils.getDisplayWidth(AppUtils2.getAppContext());
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)container.getLayoutParams();
                containerParams.width = screenWidth;
                containerParams.height = screenWidth - 72;
                containerParams.leftMargin = 6;
                containerParams.rightMargin = 6;
            }
        }

        // The back listener is attached here, since initView is empty.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }
}
