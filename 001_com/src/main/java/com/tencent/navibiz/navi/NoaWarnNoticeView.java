/*
 * Shows a warning notice with a message and a looping Lottie animation loaded from a network
 * address. showWarning sets the text when it is non-empty, starts the animation and shows the
 * view. hide stops and hides the animation before the base hide. onThemeUpdate reloads and
 * restarts the animation only while the view is displayed.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.navibiz.R;

public class NoaWarnNoticeView extends BaseView {

    public TextView warningText;
    public LottieAnimationView warningAnimation;

    public NoaWarnNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoaWarnNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void hideWarningAnimation() {
        // Only a visible animation is cleared and set to GONE.
        if (warningAnimation.getVisibility() == VISIBLE) {
            warningAnimation.clearAnimation();
            warningAnimation.setVisibility(GONE);
        }
    }

    public void showWarning(String msg) {
        // An empty or null message keeps the previous text.
        if (!TextUtils.isEmpty(msg)) {
            warningText.setText(msg);
        }
        startWarningAnimation();
        super.show();
    }

    public final void startWarningAnimation() {
        warningAnimation.setVisibility(VISIBLE);
        warningAnimation.clearAnimation();
        String noaWarningJsonUrl = "https://assets.navi.example/ua/lottieRes/noa_warning.json";
        // The second argument is the cache key under which Lottie stores the loaded composition.
        warningAnimation.setAnimationFromUrl(noaWarningJsonUrl, "noa_warning");
        warningAnimation.setRepeatMode(LottieDrawable.RESTART);
        // Restarts from the first frame and repeats without end until hideWarningAnimation.
        warningAnimation.setRepeatCount(LottieDrawable.INFINITE);
        warningAnimation.playAnimation();
    }

    @Override
    public void hide() {
        hideWarningAnimation();
        super.hide();
    }

    public void onThemeUpdate() {
        if (isDisplaying()) {
            startWarningAnimation();
        }
    }

    @Override
    public void initView() {
        warningAnimation = findViewById(R.id.iv_noa_warning);
        warningText = findViewById(R.id.tv_warning_text);
    }

    @Override
    public int getLayout() {
        return R.layout.view_noa_warn_notice;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_350);
    }

}
