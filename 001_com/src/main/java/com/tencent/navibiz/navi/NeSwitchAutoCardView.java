/*
 * Shows a card offering to plan a charging route, with a plan button and a cancel button that
 * counts down 20 s. checkToShow sets visibility from showSwitchTips, avoidOtherCard and
 * manuallyHidden, and on show it can start the timer, whose end counts as a user cancel. The
 * buttons and the timeout close the card through onCancel, which sets destroyed. While destroyed
 * is set, hide, show, manualHide and clearManualHide do nothing until enableShow clears it. The
 * listener hears onPlanRequested from the plan button and onCancel from the cancel button or the
 * timeout.
 */
package com.tencent.navibiz.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import app.device3.DensityAdapter;

public class NeSwitchAutoCardView extends BaseView<Integer> {
    private static final String TAG = "NeSwitchAutoCardView";

    public TextView tipsText;
    public TextView actionButton;
    public TextView cancelButton;
    public AutoCardListener buttonClickListener;
    /**
     * Latch set by onCancel and onDestroy; it blocks hide, show, manualHide and clearManualHide
     * until enableShow clears it.
     */
    public volatile boolean destroyed = false;
    public View shadowView;
    public boolean showSwitchTips;
    public boolean avoidOtherCard = false;
    public boolean enoughSpaceToShow = false;
    public long lastClickTime = 0;

    public NeSwitchAutoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeSwitchAutoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // destroyed is still false here, so this hide is not skipped and the card starts hidden.
        hide();
    }

    public void onDestroy() {
        TLog.d(TAG, "onDestroy");
        cancelCountDownTimer();
        hide();
        // Reset so the first plan click after enableShow is not debounced against the old time.
        lastClickTime = 0;
        // Set after hide, since hide returns at once when destroyed is true.
        destroyed = true;
    }

    public void enableShow() {
        destroyed = false;
    }

    public void updateTipsText() {
        // Landscape gets the message on one line; portrait splits it with a line break.
        if (isLandscape()) {
            tipsText.setText("当前续航无法到达终点，可为您规划充电路线");
        } else {
            tipsText.setText("当前续航无法到达终点\n可为您规划充电路线");
        }
    }

    private void onPlanClick(View view) {
        // Ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (buttonClickListener != null) {
            buttonClickListener.onPlanRequested();
        }
        // Closes without the alert flag, so the listener gets onPlanRequested but not onCancel.
        onCancel(false);
    }

    private void onCancelClick(View view) {
        // Closes with the alert flag, so the listener hears onCancel.
        onCancel(true);
    }

    public void cancelCountDownTimer() {
        // Returns early when not showing, so the label is only reset on a visible card.
        if (!isShowing()) {
            return;
        }
        if (countDownTimer != null) {
            TLog.d(TAG, "cancelCountDownTimer");
            countDownTimer.cancel();
        }
        cancelButton.setText("取消");
    }

    public void checkToShow(boolean startCountDown) {
        // All three must allow it: the tips flag set, no other card to avoid and no manual hide.
        boolean shouldShow = !avoidOtherCard && !manuallyHidden && showSwitchTips;
        TLog.d(TAG, "checkToShow " + shouldShow);

        if (shouldShow) {
            show();
            // The timer starts only when the caller asks and show left the card up and not
            // mid-hide, since show can turn into hide or be skipped while destroyed.
            if (startCountDown && isShowing() && !isHiding()) {
                startCountDownTimer();
            }
        } else {
            cancelCountDownTimer();
            hide();
        }
    }

    /**
     * withAlert true reports onCancel to the listener; false closes without it, as after a plan
     * request.
     */
    public final void onCancel(boolean withAlert) {
        TLog.d(TAG, "onCancel canShow = false");
        // The timer is stopped on both paths before the card is hidden.
        cancelCountDownTimer();
        if (withAlert && buttonClickListener != null) {
            buttonClickListener.onCancel();
        }
        hide();
        lastClickTime = 0;
        // Set last so the hide above still runs.
        destroyed = true;
    }

    public interface AutoCardListener {
        void onCancel();

        void onPlanRequested();
    }


    @Override
    public boolean isLandscape() {
        return DensityAdapter.getCurrentScreenMode(getResources()) == 2;
    }

    @Override
    public void hide() {
        if (destroyed) {
            return;
        }
        TLog.d(TAG, "hide");
        setShadowVisible(false);
        super.hide();
    }

    @Override
    public void show() {
        if (hiddenByContainer) {
            hide();
            return;
        }
        if (destroyed) {
            return;
        }
        TLog.d(TAG, "show");
        super.show();
        setShadowVisible(true);
    }

    @Override
    public void manualHide() {
        if (destroyed) {
            return;
        }
        // Stops the countdown while the card still counts as showing, before the base class hides
        // it.
        cancelCountDownTimer();
        super.manualHide();
    }

    @Override
    public void clearManualHide() {
        if (destroyed) {
            return;
        }
        super.clearManualHide();
        // Re-checks visibility without restarting the countdown.
        checkToShow(false);
    }

    public void setShadowView(View shadowView) {
        this.shadowView = shadowView;
    }

    public final void setShadowVisible(boolean show) {
        if (shadowView != null) {
            TLog.d(TAG, "showShadowView show = " + show);
            shadowView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final CountDownTimer countDownTimer = new CountDownTimer(20000, 1000) {
        @Override
        public void onFinish() {
            TLog.d(TAG, "mCountDownTimer onFinish");
            // Clears the seconds suffix, then treats the timeout like a press of the cancel
            // button, so the listener hears onCancel.
            cancelButton.setText("取消");
            onCancel(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            TLog.d(TAG, "mCountDownTimer onTick " + millisUntilFinished);
            // Rounds up: 19400 ms shows 20 and 400 ms shows 1, so the bare label appears only at 0
            // ms or below.
            long sec = ((millisUntilFinished + 999) / 1000);
            if (sec > 0) {
                cancelButton.setText("取消 " + sec);
            } else {
                cancelButton.setText("取消");
            }
        }
    };

    public final void startCountDownTimer() {
        if (countDownTimer != null) {
            TLog.d(TAG, "startCountDownTimer");
            // Cancelling first restarts the full 20 s from any point; unlike show, this does not
            // check hiddenByContainer.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public void setWidth(int width) {
        ViewGroup root = getRoot();
        // Does nothing when the layout root is not found.
        if (root != null) {
            root.getLayoutParams().width = width;
        }
    }

    public void setOnButtonClickListener(AutoCardListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void initView() {
        tipsText = findViewById(R.id.tv_tips);
        cancelButton = findViewById(R.id.tv_recommend_station_cancel);
        actionButton = findViewById(R.id.tv_recommend_station_action);

        updateTipsText();

        actionButton.setText("一键规划");
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this::onCancelClick);
        actionButton.setOnClickListener(this::onPlanClick);
    }

    @Override
    public int getLayout() {
        return R.layout.navi_recommend_power_station_card;
    }

    @Override
    public ViewGroup getRoot() {
        return findViewById(R.id.navi_recommend_power_station_root);
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_310);
    }

    @Override
    public int getPriority() {
        return 6000;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Same condition as checkToShow uses to decide whether to show.
        return showSwitchTips && !avoidOtherCard && !manuallyHidden;
    }

    public void setShowSwitchToAutoCalcCardTips(boolean showSwitchTips) {
        this.showSwitchTips = showSwitchTips;
    }

    @Deprecated
    public void setAvoidOtherCard(boolean avoidOtherCard) {
        this.avoidOtherCard = avoidOtherCard;
    }

    public void setEnoughSpaceToShow(boolean enoughSpaceToShow) {
        this.enoughSpaceToShow = enoughSpaceToShow;
    }

}
