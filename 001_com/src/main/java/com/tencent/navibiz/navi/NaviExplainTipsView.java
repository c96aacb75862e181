/*
 * Shows a route-explanation card with a title, an optional subtitle and one confirm button, and
 * closes it on its own after a 10 s countdown. showTips, refreshUI or setOverviewState makes the
 * card visible and restarts countDownTimer. The button, the countdown's end and leaving overview
 * all lead to hide, which stops the timer, clears the stored areas and hides the shadow view. The
 * listener hears onConfirm from the button and from onCancel, but closing through hide or
 * hideAndReset tells it nothing. setShadowView must come before setWidth, and shadowShown mirrors
 * the shadow's visibility for isAutoHideEnabled.
 */
package com.tencent.navibiz.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainArea;
import com.tencent.pangu.mapbase.RouteExplainTips;

import java.util.ArrayList;

public class NaviExplainTipsView extends BaseView<Integer> {
    private static final String TAG = "NaviExplainTipsView";
    public TextView actionButton;
    public ExplainTipsListener buttonClickListener;
    public TextView subTitleText;
    public TextView titleText;
    public boolean overview = false;
    /**
     * Areas from the last showTips call that had a non-null list; every hide clears them, and
     * getAreas hands out this same list.
     */
    public ArrayList<RouteExplainArea> areas = new ArrayList<>();
    /**
     * Time of the last accepted button click for the 500 ms guard; 0 lets the first click through,
     * and onCancel and hideAndReset reset it so a reopened card answers at once.
     */
    public long lastClickTime = 0;
    /**
     * Monitor held by setOverviewState around its read-then-update of overview.
     */
    public Object stateLock = new Object();
    public View shadowView;
    public boolean shadowShown;

    public interface ExplainTipsListener {
        void onConfirm();
    }

    public NaviExplainTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviExplainTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden, so the card appears only after showTips, refreshUI or setOverviewState;
        // field initializers, including countDownTimer, have already run when this hide cancels
        // the timer.
        hide();
    }

    private void onActionClick(View view) {
        // Ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - this.lastClickTime < 500) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        ExplainTipsListener explainTipsListener = this.buttonClickListener;
        if (explainTipsListener != null) {
            explainTipsListener.onConfirm();
        }
        // In overview mode the countdown is stopped and the label reset while the card still
        // counts as showing.
        if (this.overview) {
            cancelCountDownTimer();
        }
        hide();
    }

    public void cancelCountDownTimer() {
        // Does nothing when the card is not showing, so the label is only reset on a visible card.
        if (!isShowing()) {
            return;
        }
        if (this.countDownTimer != null) {
            TLog.d(TAG, "cancelCountDownTimer");
            this.countDownTimer.cancel();
        }
        // Drops the seconds suffix that onTick adds to the button label.
        this.actionButton.setText("我知道了");
    }

    /**
     * Shared close path for the countdown's end and for leaving overview: it reports onConfirm
     * like a button press, then hides and clears the click guard.
     */
    public final void onCancel() {
        TLog.d(TAG, "onCancel canShow = false");
        ExplainTipsListener explainTipsListener = this.buttonClickListener;
        if (explainTipsListener != null) {
            explainTipsListener.onConfirm();
        }
        hide();
        this.lastClickTime = 0L;
    }

    public void hideAndReset() {
        hide();
        this.lastClickTime = 0L;
    }

    public void showTips(RouteExplainTips routeExplainTips, ArrayList<RouteExplainArea> arrayList) {
        if (routeExplainTips == null) {
            return;
        }
        this.titleText.setText(routeExplainTips.content);
        RouteExplainTips.ExtendText extendText = routeExplainTips.extendText;
        // The subtitle appears only for strongRemind == 1 with both roadName and posInfo
        // non-empty, joined by "|"; any other case hides it so an earlier subtitle does not
        // linger.
        if (routeExplainTips.strongRemind == 1 && extendText != null && !TextUtils.isEmpty(extendText.roadName) && !TextUtils.isEmpty(routeExplainTips.extendText.posInfo)) {
            this.subTitleText.setVisibility(View.VISIBLE);
            this.subTitleText.setText(routeExplainTips.extendText.roadName + "|" + routeExplainTips.extendText.posInfo);
        } else {
            this.subTitleText.setVisibility(View.GONE);
        }
        // show turns into hide when the container keeps the card hidden, and that clears areas;
        // the copy below runs after it, so the new areas are kept either way.
        show();
        startCountDownTimer();
        // A null list leaves areas as they stand after show instead of clearing them.
        if (arrayList == null) {
            return;
        }
        this.areas.clear();
        this.areas.addAll(arrayList);
    }

    /**
     * Stores the mode, shows the card and restarts the full 10 s countdown.
     */
    public final void refreshUI(boolean isOverview) {
        TLog.d(TAG, "refreshUI isOverview = " + isOverview);
        this.overview = isOverview;
        show();
        startCountDownTimer();
    }

    public final void setShadowShown(boolean visible) {
        this.shadowShown = visible;
        View view = this.shadowView;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Cancels first so each call restarts the full countdown; while the container keeps the card
     * hidden the timer stays stopped.
     */
    public final void startCountDownTimer() {
        if (this.countDownTimer != null) {
            TLog.d(TAG, "startCountDownTimer");
            this.countDownTimer.cancel();
            if (!this.hiddenByContainer) {
                this.countDownTimer.start();
            }
        }
    }

    public ArrayList<RouteExplainArea> getAreas() {
        return this.areas;
    }

    public void setWidth(int width) {
        // Changes the shadow view's width in place; setShadowView must have been called first.
        this.shadowView.getLayoutParams().width = width;
    }

    @Override
    public void initView() {
        this.titleText = (TextView) findViewById(R.id.tv_explain_notice_title);
        this.subTitleText = (TextView) findViewById(R.id.tv_explain_notice_sub_title);
        TextView textView = (TextView) findViewById(R.id.tv_explain_notice_action);
        this.actionButton = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NaviExplainTipsView.this.onActionClick(view);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.navi_explain_tips_card;
    }

    @Override
    public ViewGroup getRoot() {
        return (ViewGroup) findViewById(R.id.navi_recommend_power_station_root);
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_260);
    }

    @Override
    public int getPriority() {
        return 4000;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return this.shadowShown;
    }

    public void setOnButtonClickListener(ExplainTipsListener explainTipsListener) {
        this.buttonClickListener = explainTipsListener;
    }

    public void setOverviewState(boolean isOverview) {
        synchronized (this.stateLock) {
            // True to false clears the flag and closes through onCancel; false to true and true to
            // true call refreshUI(true), which restarts the countdown; false to false does
            // nothing.
            if (this.overview && !isOverview) {
                this.overview = false;
                onCancel();
            } else if (this.overview || isOverview) {
                refreshUI(true);
            }
        }
    }

    @Override
    public void hide() {
        // The timer is cancelled before super.hide because cancelCountDownTimer returns early when
        // isShowing() is false, so it has to run while the card is still up.
        cancelCountDownTimer();
        super.hide();
        this.areas.clear();
        setShadowShown(false);
    }

    @Override
    public void show() {
        // When the container keeps the card hidden, a show request becomes a full hide, which also
        // stops the timer and clears areas.
        if (this.hiddenByContainer) {
            hide();
            return;
        }
        super.show();
        setShadowShown(true);
    }

    public void setShadowView(View view) {
        this.shadowView = view;
    }

    /**
     * 10 s total with 1 s ticks; the card closes itself from onTick, or from onFinish if still
     * shown.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onFinish() {
            TLog.d(NaviExplainTipsView.TAG, "mCountDownTimer onFinish");
            // onTick normally closes the card at its last tick; this check skips onCancel when the
            // card is already closed, so the listener is not told twice.
            if (NaviExplainTipsView.this.isShowing()) {
                NaviExplainTipsView.this.onCancel();
            }
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onTick(long millisUntilFinished) {
            TLog.d(NaviExplainTipsView.TAG, "mCountDownTimer onTick " + millisUntilFinished);
            // Integer division rounds down, so a tick at 9 400 ms shows "9s"; a last tick under
            // 1000 ms gives 0, which triggers onCancel. Without such a final tick, onFinish closes
            // the card.
            long second = millisUntilFinished / 1000;
            if (second > 0) {
                NaviExplainTipsView.this.actionButton.setText("我知道了 (" + second + "s)");
                return;
            }
            NaviExplainTipsView.this.actionButton.setText("我知道了");
            NaviExplainTipsView.this.onCancel();
        }
    };
}
