/*
 * Base for debug pages shown as cards: it sizes the root view to the screen orientation and wires
 * an optional back button. initView and onConfigurationChanged both call adjustCardWidth, so the
 * width is set when the view is built and again on each configuration change.
 */
package com.tencent.navibiz.setting.debug;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;

import app.util.AppUtils2;

public abstract class BaseDebugFragment extends BaseNavibizFragment {

    /**
     * The root view's parent must use FrameLayout.LayoutParams or the cast fails. Landscape gets a
     * wrap-match card at a fixed dimension width, portrait a full-screen card at MATCH_PARENT, and
     * the card size is refreshed only after the new params are set.
     */
    private void adjustCardWidth() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().build());
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.card_1232);
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().build());
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mRootView.setLayoutParams(layoutParams);
        refreshCardHeightWidth();
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustCardWidth();
    }

    @Override
    public void showTrafficEventIcon2() {
    }

    @Override
    public void initView(View rootView) {
        View ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All subclasses throttle under this one key, so quick repeated taps within
                    // the throttle window are ignored instead of going back twice.
                    if (!AppUtils2.isThrottlePassed("BaseDebugFragment")) {
                        return;
                    }
                    back();
                }
            });
        }
        adjustCardWidth();
    }
}
