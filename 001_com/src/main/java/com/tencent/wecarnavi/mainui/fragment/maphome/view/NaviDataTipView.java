/*
 * Shows a dismissible tip bar on the map home screen for missing, broken or updatable offline data
 * and for limit-search results, and it asks a status-bar presenter to make room while the bar is
 * up. When shown, it registers offline-data, network, district and index listeners. Most of them
 * lead to showDataTipIfNeeded, posted on a TaskExecutor handler, which scans the offline data list
 * and picks one tip. The chosen type sits in a static field that showTipType will not lower, and a
 * static flag keeps a user dismissal across instances. The bar turns visible one second after
 * showTipType; hideTip cancels that and hides it on the same handler. Swipes, the auto-cancel
 * timer and the two buttons all end in the cancel or click handlers, which send presenter messages
 * and statistics keyed by the current type.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.data.offline.OfflineDataItem;
import com.tencent.wecarnavi.navisdk.api.data.offline.OfflineDataListener;
import com.tencent.wecarnavi.navisdk.api.data.offline.OfflineDataManager;
import com.tencent.wecarnavi.navisdk.api.data.offline.OfflineIndexListener;
import com.tencent.wecarnavi.navisdk.api.location.DistrictChangedListener;
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.LimitSearchCallback;
import com.tencent.wecarnavi.navisdk.api.poisearch.LimitSearchRequest;
import com.tencent.wecarnavi.navisdk.api.poisearch.LimitSearchResult;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrProxy;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.carinfo.CarInfoListener;
import com.tencent.wecarnavi.navisdk.fastui.carinfo.CarInfoManager;
import com.tencent.wecarnavi.navisdk.fastui.statusbar.presenter.BasePresenter;
import com.tencent.wecarnavi.navisdk.fastui.statusbar.presenter.StatusBarPresenter;
import com.tencent.wecarnavi.navisdk.fastui.statusbar.view.StatusBarComponent;
import com.tencent.wecarnavi.navisdk.utils.common.CommonUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图首页数据状态提示条
 */
public class NaviDataTipView extends RelativeLayout implements StatusBarComponent {

    private static final String TAG = "NaviDataTipView";

    /**
     * Tip types ordered by priority: showTipType ignores any type lower than currentTipType, so
     * once 4 is set, a data tip such as 1 or 3 cannot replace it until the type is reset to
     * stateHidden.
     */
    private final int stateHidden = 0;
    private final int stateUpdate = 1;
    private final int stateRepair = 2;
    private final int stateNoData = 3;
    private final int stateAlarm = 4;
    private final int stateFuelLimit = 5;

    /**
     * Static, so every instance shares it and it outlives this view. It is set when the user
     * closes a tip below stateAlarm or when the offline index becomes ready, and while it is set
     * onShow hides instead of scanning for types up to stateNoData.
     */
    private static boolean dismissedByUser = false;
    /**
     * Static tip type that is shown or pending. The click and cancel handlers switch on it to
     * choose the presenter message and statistics event, and onShow reads it to decide between
     * hiding and scanning.
     */
    private static int currentTipType = 0;

    // 触控
    private static final int TOUCH_STATE_REST = 0;
    /**
     * Upward swipe; onTouchEvent uses the literal 2 for a rightward swipe and TOUCH_STATE_REST for
     * a gesture whose direction is not yet known.
     */
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * Scaled system touch slop, read in initViews and again in onConfigChanged; a finger must move
     * this far before a drag counts or the view starts to follow.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean touchIntercepted;
    private VelocityTracker velocityTracker;
    /**
     * Direction of the current gesture (0 none yet, 1 up, 2 right), fixed on the first move past
     * the slop and reset to 0 on down and on release.
     */
    private int swipeDirection;

    // 加油提示
    private int tipPayload;
    /**
     * This and the next three labels are sent as event parameters with the fuel-limit statistics
     * reports in both click handlers.
     */
    private String sourcePage = "home";
    private String tipClass = "normal";
    private String tipType = "gas";
    private String searchScope = "nearby";


    private TipActionListener cancelListener;
    private TipActionListener clickListener;

    /**
     * When false, both touch methods defer to RelativeLayout, so the bar cannot be swiped away.
     */
    private boolean gestureEnabled = false;
    /**
     * Set once the click button is hidden; afterwards showTip puts the click action on the text
     * area instead of showing the button.
     */
    private boolean wideLayout = false;

    private LinearLayout dataTipLayout;
    private RelativeLayout textLayout;
    private LinearLayout cancelLayout;
    private ImageView cancelIcon;
    private TextView cancelText;
    private LinearLayout clickLayout;
    private ImageView clickIcon;
    private TextView clickText;
    private TextView messageText;
    private ImageView headerIcon;
    private ImageView messageIcon;
    private StatusBarPresenter presenter;

    /**
     * Results of queryDistrictState; only queryingState makes showDataTipIfNeeded skip its scan,
     * because a limit-search result is on the way.
     */
    private static int queryingState = 1;
    private static int noCityState = -1;
    private static int notQueriedState = 0;

    /**
     * Time of the last query attempt, stamped before any check so that even an attempt that issues
     * no search blocks new ones for a minute.
     */
    private long lastQueryTime = 0;

    public NaviDataTipView(Context context) {
        super(context);
        initViews();
    }

    public NaviDataTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NaviDataTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 处理手势
     * 拖动监听
     */
    private void trackVelocity(MotionEvent ev) {
        // Obtained lazily on the first event of a gesture and released on up or cancel, so each
        // gesture measures velocity from its own events only.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            // Clearing then recycling returns the tracker to the system pool; nulling the field
            // makes the next trackVelocity obtain a fresh one.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Tip show/hide tasks, data scans and search results are all posted to this one handler, so a
     * hide posted after a delayed show is ordered against it on the same queue.
     */
    private Handler workHandler = new TaskExecutor();


    /**
     * Created on the constructing thread's looper; used only for the auto-cancel timer, which
     * setVisibility cancels whenever the bar is hidden.
     */
    private Handler hideHandler = new Handler();
    // 自动消失
    private Runnable autoCancelTask = new Runnable() {
        @Override
        public void run() {
            // The timeout goes through the close button, so it runs the same path as a tap:
            // listener callback, dismissal state, hide and statistics.
            cancelLayout.performClick();
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Takes the gesture from the child buttons once the finger has moved at least touchSlop
        // upward or rightward from the down point, so taps still reach the buttons but swipes go
        // to onTouchEvent. Raw screen coordinates are used because the view itself moves while it
        // is dragged.
        int action = ev.getAction();
        float yDiff;
        float xDiff;
        float y = ev.getRawY();
        float x = ev.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchIntercepted = false;
                downY = y;
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                xDiff = x - downX;
                // Positive for upward movement, since screen y grows downward; for example down at
                // y 400 and move to 388 with slop 8 gives 12, which intercepts, while downward or
                // leftward moves never do.
                yDiff = downY - y;
                if (yDiff >= touchSlop || xDiff >= touchSlop) {
                    touchIntercepted = true;
                } else {
                    touchIntercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared on up so the next gesture starts out passing events to the children.
                touchIntercepted = false;
                break;
        }
        return touchIntercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!gestureEnabled) {
            return super.onTouchEvent(ev);
        }
        float y = ev.getRawY();
        float x = ev.getRawX();

        float yVelocity;
        float xVelocity;
        // Every event, the down included, is fed to the tracker so the release velocity covers the
        // whole drag.
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swipeDirection = TOUCH_STATE_REST;
                downY = y;
                downX = x;
                // Returning true on down claims the gesture, so the following move and up events
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The direction is chosen only once per gesture, by the larger axis: up 20 and
                // right 5 with slop 8 selects upward, and later sideways drift is ignored.
                if (swipeDirection == TOUCH_STATE_REST) {
                    float yDiff = downY - y;
                    float xDiff = x - downX;
                    if (yDiff >= touchSlop && yDiff > xDiff) {
                        // 向上拖
                        swipeDirection = TOUCH_STATE_SCROLLING;
                    } else if (xDiff >= touchSlop && xDiff > yDiff) {
                        // 向右拖
                        swipeDirection = 2;
                    }
                }

                // Subtracting the slop makes the bar start at offset 0 when the threshold is
                // crossed: a finger 30 px above its down point with slop 8 gives translationY -22.
                if (swipeDirection == TOUCH_STATE_SCROLLING && downY - y >= touchSlop) {
                    // 自下而上 View偏移
                    setTranslationY(y - downY + touchSlop);
                } else if (swipeDirection == 2 && x - downX >= touchSlop) {
                    // 向右拖
                    setTranslationX(x - downX - touchSlop);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Units of 50 give velocity in pixels per 50 ms, so the threshold of 10 below is
                // 200 px per second.
                velocityTracker.computeCurrentVelocity(50);
                if (swipeDirection == TOUCH_STATE_SCROLLING && downY - y >= touchSlop) {
                    yVelocity = velocityTracker.getYVelocity();
                    LogUtils2.debugFormat(TAG, "--- onTouch +  velocityY = " + yVelocity + "distantY -  mDownMotionY = " + (y - downY), new Object[0]);
                    // Dismisses when the speed is at least 10 per 50 ms or the drag passed 100 px
                    // up; otherwise the bar springs back.
                    if (Math.abs(yVelocity) >= 10 || downY - y > 100) {
                        animateSlide(false, true);
                    } else {
                        animateSlide(true, true);
                    }

                } else if (swipeDirection == 2 && x - downX >= touchSlop) {
                    xVelocity = velocityTracker.getXVelocity();
                    LogUtils2.debugFormat(TAG, "velocityX " + xVelocity + "distantX - mDownMotionX = " + (x - downX), new Object[0]);
                    // The sideways rule is the same, but it needs 120 px of travel instead of 100.
                    if (Math.abs(xVelocity) >= 10 || x - downX > 120) {
                        animateSlide(false, false);
                    } else {
                        animateSlide(true, false);
                    }
                }
                // Released on both up and cancel, so an interrupted gesture does not leak the
                // tracker into the next one.
                releaseVelocityTracker();
                swipeDirection = TOUCH_STATE_REST;
                break;
        }

        return super.onTouchEvent(ev);
    }


    /**
     * Runs a 300 ms slide and fade together. With up true the bar returns to offset 0 and full
     * alpha; otherwise it moves 500 px up (vertical) or right and fades to 0. Only the dismissing
     * path ends by hiding the view and pressing the close button, so a spring-back leaves the tip
     * showing.
     */
    private void animateSlide(final boolean up, boolean isVertical) {
        final ObjectAnimator a1;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator;
        if (up) {
            if (isVertical) {
                a1 = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);

            } else {
                a1 = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0);
            }
            objectAnimator = ObjectAnimator.ofFloat(this, "Alpha", getAlpha(), 1);
        } else {
            if (isVertical) {
                a1 = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -500);
            } else {
                a1 = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 500);
            }
            objectAnimator = ObjectAnimator.ofFloat(this, "Alpha", getAlpha(), 0);
        }

        // Only the translation animator gets the listener; both share the set's duration, so its
        // end also marks the end of the fade.
        a1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!up) {
                    setVisibility(GONE);
                    // Routes a swipe dismissal into cancelAction, so it records dismissal and
                    // statistics like a tap on close.
                    cancelLayout.performClick();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(a1).with(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public void setTipHeaderVisibility(int visibility) {
        headerIcon.setVisibility(visibility);
    }

    /**
     * Hiding the click button switches to the wide text layout with tp_32 margins on both sides; a
     * later call with VISIBLE shows the button again but leaves wideLayout set.
     */
    public void setTipClickLayoutVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            wideLayout = true;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
            lp.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_32);
            lp.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_32);
            textLayout.setLayoutParams(lp);
        }
        clickLayout.setVisibility(visibility);
    }

    public void setTipCancelLayoutVisibility(int visibility) {
        cancelLayout.setVisibility(visibility);
    }

    /***
     * 开启自动取消任务 (10s)
     */
    public void startAutoCancelTimer() {
        // Removing first makes a repeated call restart the 10 s countdown instead of queuing a
        // second close.
        hideHandler.removeCallbacks(autoCancelTask);
        hideHandler.postDelayed(autoCancelTask, 10 * 1000);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any hide also drops the pending auto-cancel, so the timer cannot press close on a bar
        // that is already gone.
        if (visibility != View.VISIBLE) {
            hideHandler.removeCallbacks(autoCancelTask);
        }
    }

    /***
     * 设置支持手势
     */
    public void setSupportGesture(boolean isSupportGesture) {
        this.gestureEnabled = isSupportGesture;
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this layout itself, so lookups through v and
        // through this reach the same views.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.a_view_data_tip, this, true);
        dataTipLayout = (LinearLayout) v.findViewById(R.id.n_status_bar_data_tip_layout);
        clickLayout = (LinearLayout) v.findViewById(R.id.n_status_bar_tip_click_layout);
        cancelLayout = (LinearLayout) v.findViewById(R.id.n_status_bar_tip_cancel_layout);
        messageIcon = (ImageView) v.findViewById(R.id.n_status_bar_tip_message_icon);
        messageText = (TextView) v.findViewById(R.id.n_status_bar_tip_message_tv);
        clickIcon = (ImageView) v.findViewById(R.id.n_status_bar_tip_click_iv);
        clickText = (TextView) v.findViewById(R.id.n_status_bar_tip_click_tv);
        cancelIcon = (ImageView) v.findViewById(R.id.n_status_bar_tip_cancle_iv);
        cancelText = (TextView) v.findViewById(R.id.n_status_bar_tip_cancel_tv);
        textLayout = (RelativeLayout) findViewById(R.id.n_status_bar_text_layout);
        headerIcon = (ImageView) findViewById(R.id.n_status_bar_header);
        cancelLayout.setOnClickListener(cancelAction);
        clickLayout.setOnClickListener(clickAction);
        // Theme resources are applied only after every view is found, because they write to those
        // views.
        applyThemeResources();
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }


    /**
     * 应用样式
     */
    private void applyThemeResources() {
        updateButtonWidths();
        FastUiUtils.setBackground(dataTipLayout, R.drawable.n_status_bar_bg_normal);
        FastUiUtils.setImage(cancelIcon, R.drawable.n_status_bar_tip_close_click_image);
        FastUiUtils.setBackground(cancelIcon, R.drawable.n_status_bar_tip_close_click);
        FastUiUtils.setTextColor(cancelText, R.color.n_maphome_tip_close_text_color);
        FastUiUtils.setImage(clickIcon, R.drawable.n_status_bar_tip_click_image);
        FastUiUtils.setBackground(clickIcon, R.drawable.n_status_bar_tip_click);
        FastUiUtils.setTextColor(clickText, R.color.n_maphome_tip_click_color);
        FastUiUtils.setTextColor(messageText, R.color.n_maphome_tip_text_color);
        FastUiUtils.setImage(headerIcon, R.drawable.n_common_status_bar_header);
    }


    /**
     * 根据屏幕类型设置按钮宽度
     */
    private void updateButtonWidths() {
        // Screen type 1 gets the narrower tp_120 buttons; any other type gets tp_170.
        boolean isSizeOptimized = true;
        if (DensityUtil.getScreenType() == 1) {
            isSizeOptimized = false;
        }
        int buttonW;
        if (isSizeOptimized) {
            buttonW = ResourceUtils.getDimensionPixelSize(R.dimen.tp_170);
        } else {
            buttonW = ResourceUtils.getDimensionPixelSize(R.dimen.tp_120);
        }

        // One LayoutParams object is given to both buttons, so they always end up the same width
        // and full height.
        LinearLayout.LayoutParams groupLp = new LinearLayout.LayoutParams(buttonW, LinearLayout.LayoutParams.MATCH_PARENT);
        clickLayout.setLayoutParams(groupLp);
        cancelLayout.setLayoutParams(groupLp);
    }


    /**
     * 设置组件的Presenter用于消息处理
     */
    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // Any other presenter type is ignored and leaves presenter unchanged; hideTip and
        // showTipTask call presenter.sendMessage, so a StatusBarPresenter must be set before a tip
        // is shown or hidden.
        if (basePresenter instanceof StatusBarPresenter) {
            presenter = (StatusBarPresenter) basePresenter;
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies every themed drawable and color, including the normal bar background.
        applyThemeResources();
    }

    /**
     * 显示轻提示
     *
     * @param mainText  主
     * @param rightText 右
     * @param iconDrawable 图标样式
     * @param alarm     告警样式
     */
    public void showTip(String mainText, String rightText, Drawable iconDrawable, boolean alarm) {
        // Fills the bar and makes it visible at once; showTipType then sends the presenter message
        // and sets visibility again a second later. With an empty rightText the button is hidden,
        // and in the wide layout a tap on the text closes through the cancel path. With rightText
        // set, the narrow layout shows it on the button, while the wide layout hides the button
        // and makes the text run clickAction, so rightText itself is not shown.
        LogUtils2.debug(TAG, mainText + " " + rightText);
        setVisibility(View.VISIBLE);
        messageText.setText(mainText);
        // A null drawable hides the message icon instead of leaving the previous tip's icon in
        // place.
        if (iconDrawable != null) {
            messageIcon.setVisibility(View.VISIBLE);
            messageIcon.setBackground(iconDrawable);
        } else {
            messageIcon.setVisibility(View.GONE);
        }
        // Alarm swaps in the alarm background; every other call restores the normal one, so the
        // style never carries over from the previous tip.
        if (alarm) {
            FastUiUtils.setBackground(dataTipLayout, R.drawable.sdk_panel_alarm_bg);
        } else {
            FastUiUtils.setBackground(dataTipLayout, R.drawable.n_status_bar_bg_normal);
        }
        if (TextUtils.isEmpty(rightText)) {
            clickLayout.setVisibility(View.GONE);
            if (wideLayout) {
                //适配宽文字布局，给文字添加点击事件
                textLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(View.GONE);
                        cancelLayout.performClick();
                    }
                });
            }
        } else {
            //适配宽文字布局，给文字添加点击事件
            if (wideLayout) {
                textLayout.setOnClickListener(clickAction);
                clickLayout.setVisibility(View.GONE);
            } else {
                clickLayout.setVisibility(View.VISIBLE);
                clickText.setText(rightText);
            }
        }
    }


    /**
     * 重新读取滑动阈值
     */
    @Override
    public void onConfigChanged() {
        // Touch slop depends on display density, so it is read again after a configuration change.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }


    /**
     * 显示
     */
    @Override
    public void onShow() {
        // Scans only when the type is stateHidden or stateNoData and the user has not dismissed.
        // For example, a pending update tip (1) is hidden and reset to stateHidden without any
        // listener being registered. With dismissedByUser set, types 0 to 3 are hidden as well,
        // while 4 or 5 keep their type and are only hidden.
        if ((currentTipType != stateHidden && currentTipType != stateNoData) || (dismissedByUser && currentTipType <= stateNoData)) {
            hideTip();
            currentTipType = stateHidden;
        } else {
            NaviCore.getOfflineDataManager().addDataListener(routeListener);
            NetworkUtil.getInstance().addListener(statusListener);
            TNGeoLocationManager.getInstance().addDistrictChangedListener(districtListener);
            NaviCore.getOfflineDataManager().addIndexListener(navigationListener);
            CarInfoManager.getInstance().addListener(carInfoListener);
            showDataTipIfNeeded();
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void onHide() {
        // Leaving while an update tip is active stamps both update times, which hasRecentUpdate
        // feeds to the expiry checks on later scans; a repair tip records that it was shown.
        if (currentTipType == stateUpdate) {
            NaviCore.getSettings().setCurCityUpdateTime(System.currentTimeMillis());
            NaviCore.getSettings().setOtherCityUpdateTime(System.currentTimeMillis());
        } else if (currentTipType == stateRepair) {
            NaviCore.getSettings().setRepairTipShown(true);
        }
        hideTip();
        NaviCore.getOfflineDataManager().removeDataListener(routeListener);
        NetworkUtil.getInstance().removeListener(statusListener);
        TNGeoLocationManager.getInstance().removeDistrictChangedListener(districtListener);
        NaviCore.getOfflineDataManager().removeIndexListener(navigationListener);
        CarInfoManager.getInstance().clearListeners();
    }


    /**
     * 获取当前 查询状态 -1 无城市 0 未查询 1 查询中
     */
    private int queryDistrictState() {
        // Throttled to one attempt per minute: a call at t=0 may issue a search, and a call at
        // t=30 s returns notQueriedState at once. Every precondition that fails also returns
        // notQueriedState, except an empty city, which returns noCityState.
        if ((System.currentTimeMillis() - lastQueryTime) < 60 * 1000) {
            return notQueriedState;
        }
        lastQueryTime = System.currentTimeMillis();
        String city = NaviCore.getSettings().getCity();
        if (CommonUtils.isEmpty(city)) {
            return noCityState;
        }
        if (!NetworkUtil.isConnected()) {
            return notQueriedState;
        }
        GeoLocation location = TNGeoLocationManager.getInstance().getCurLocation();
        if (location == null) {
            return notQueriedState;
        }
        LatLng center = location.getLatLng();
        if (center == null) {
            return notQueriedState;
        }
        District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
        // A district or city id of -1 counts as unresolved, so no search is issued.
        if (district == null || district.type == -1) {
            return notQueriedState;
        }
        if (district.cityID == -1) {
            return notQueriedState;
        }

        LimitSearchRequest task = new LimitSearchRequest();
        task.cityId = district.cityID;
        task.location = center;
        task.setting = NaviCore.getSettings().getLimitSetting();
        task.setCallback(poiSearchCallback);
        // The search runs asynchronously; its result arrives in poiSearchCallback, which is why
        // queryingState makes the caller skip the data scan.
        NaviCore.getSearchManager().search(task);
        return queryingState;
    }

    private LimitSearchCallback poiSearchCallback = new LimitSearchCallback() {
        @Override
        public void onResult(final LimitSearchResult result) {
            // A null or failed result is dropped, so no limit tip appears and the data scan stays
            // skipped for that call.
            if (result == null || !result.isSuccess()) {
                return;
            }
            // Posting moves the view work onto the same handler as the show and hide tasks,
            // keeping their order.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The bar gets a right-hand button text only when the limit setting is empty;
                    // otherwise rightText is null and showTip hides the button.
                    String rightText = TextUtils.isEmpty(NaviCore.getSettings().getLimitSetting()) ? "\u53bb\u8bbe\u7f6e" : null;
                    String mainText = result.tipText;
                    showTip(mainText, rightText, null, false);
                    // 4 equals stateAlarm, so this tip outranks every data tip in showTipType
                    // until the type is reset to stateHidden.
                    showTipType(4);
                    NaviCore.getSettings().setLimitTipTime(System.currentTimeMillis());
                    LogUtils2.log("checkLimitDisplay  " + mainText);
                }
            });

        }
    };

    /**
     * show data tip
     */
    private void showDataTipIfNeeded() {
        // Skipped while a limit search is in flight or an alarm tip holds the type. Otherwise the
        // result is chosen by priority: no data, then repair, then update. If the offline data
        // manager is not ready, nothing is flagged and only the final hide branch can run.
        if (queryDistrictState() != queryingState && currentTipType != stateAlarm) {
            boolean hasUpdateInfo = true;
            boolean needUpdate = false;
            boolean needRepair = false;
            District curCityDistrict = TNGeoLocationManager.getInstance().getLastValidDistrict();
            long curCityUpdateTime = NaviCore.getSettings().getCurCityUpdateTime();
            long otherCityUpdateTime = NaviCore.getSettings().getOtherCityUpdateTime();
            boolean hasNavigJson = NaviCore.getSettings().hasNavigJson();

            OfflineDataManager dataManager = NaviCore.getOfflineDataManager();
            if (dataManager.isDataReady()) {
                // With no valid district yet, a fallback city from a string resource with a fixed
                // id is used, so the index and item checks still have a place to compare against.
                if (curCityDistrict == null) {
                    // 无有效行政区时使用默认城市
                    curCityDistrict = new District();
                    curCityDistrict.cityName = FastUiUtils.getString(2131231510);
                    curCityDistrict.cityID = 110000;
                }

                // City id is preferred, then province id; if both are -1, the index lookup is made
                // with -1.
                int districtId = -1;
                if (curCityDistrict.cityID != -1) {
                    districtId = curCityDistrict.cityID;
                } else if (curCityDistrict.provinceID != -1) {
                    districtId = curCityDistrict.provinceID;
                }
                boolean hasOfflineIndex = NaviCore.getOfflineDataManager().hasOfflineIndex(districtId);
                // 没网 没有索引 显示无数据
                if (!NetworkUtil.isConnected() && !hasOfflineIndex) {
                    hasUpdateInfo = false;
                } else {
                    List<OfflineDataItem> itemList = dataManager.getDataList();
                    // A repair found in a top-level item stops the whole scan. An update is
                    // flagged only once, but scanning continues so that a later item can still
                    // raise the higher-priority repair.
                    for (int i = 0; i < itemList.size(); i++) {
                        OfflineDataItem item = null;
                        try {
                            item = itemList.get(i);
                        } catch (Throwable ignored) {
                        }
                        if (item == null) {
                            // An item that cannot be read, or is null, ends the scan with whatever
                            // flags are set so far.
                            break;
                        }
                        if (needsRepair(item, curCityDistrict, hasNavigJson)) {
                            needRepair = true;
                            break;
                        }

                        // 有子条目的检查子条目
                        if (item.getChildren() != null) {
                            // The label is on the child loop, so break outer leaves only the child
                            // loop; a repair found in a child sets the flag, but the update check
                            // and later items still run.
                            outer:
                            for (OfflineDataItem subItem : item.getChildren()) {
                                if (needsRepair(subItem, curCityDistrict, hasNavigJson)) {
                                    needRepair = true;
                                    break outer;
                                }
                            }
                        }

                        // 有更新数据
                        if (!needUpdate && hasRecentUpdate(item, curCityDistrict, curCityUpdateTime, otherCityUpdateTime)) {
                            needUpdate = true;
                        }
                        // 有子条目的检查子条目
                        if (!needUpdate && item.getChildren() != null) {
                            outer:
                            for (OfflineDataItem subItem : item.getChildren()) {
                                if (hasRecentUpdate(subItem, curCityDistrict, curCityUpdateTime, otherCityUpdateTime)) {
                                    needUpdate = true;
                                    break outer;
                                }
                            }
                        }

                    }
                }
            }

            // Priority order: no data, repair, update. Each one fills the bar, raises the type
            // through showTipType and, for repair and update, reports a statistics event.
            if (!hasUpdateInfo) {
                showTip(FastUiUtils.getString(R.string.n_maphome_data_tip_no_data), FastUiUtils.getString(R.string.n_maphome_tip_check_network), null, false);
                showTipType(stateNoData);
            } else if (needRepair) {
                showTip(FastUiUtils.getString(R.string.n_maphome_data_tip_repair), FastUiUtils.getString(R.string.n_maphome_tip_repair_data), null, false);
                showTipType(stateRepair);
                NaviSdk.getStatistics().report("data", "1270");
            } else if (needUpdate) {
                showTip(FastUiUtils.getString(R.string.n_maphome_data_tip_update), FastUiUtils.getString(R.string.n_maphome_tip_update_data), null, false);
                showTipType(stateUpdate);
                NaviSdk.getStatistics().report("data", "1262");
            } else if (currentTipType == stateHidden) {
                hideTip();
            }
        }
    }


    /**
     * @return 是否是死数据
     */
    private boolean needsRepair(OfflineDataItem item, District curCityDistrict, boolean hasNavigJson) {
        // A broken item triggers repair when it belongs to the current location by district or
        // city id. An item elsewhere triggers it only when hasNavigJson is false; with the JSON
        // present, it is just logged.
        if (item.needRepair()) {
            LogUtils2.error(TAG, item.getName() + " needRepair districtId:" + item.getDistrictId());
            if (curCityDistrict != null && (item.getDistrictId() == curCityDistrict.districtID || item.getDistrictId() == curCityDistrict.cityID)) {
                LogUtils2.error(TAG, "cur loc need repair");
                return true;
            } else if (!hasNavigJson) {
                LogUtils2.error(TAG, "other loc need repair");
                return true;
            } else {
                LogUtils2.error(TAG, "other loc need repair but expire");
            }
        }
        return false;
    }

    /**
     * @return 当前位置或其他位置有可用更新
     */
    private boolean hasRecentUpdate(OfflineDataItem item, District curCityDistrict, long curCityUpdateTime, long otherCityUpdateTime) {
        // An update for the current location is weighed against curCityUpdateTime, and any other
        // update against otherCityUpdateTime, each by the matching CommonUtils expiry check;
        // onHide stamps both times when it leaves an update tip.
        if (item.hasUpdate()) {
            if (curCityDistrict != null && (item.getDistrictId() == curCityDistrict.districtID || item.getDistrictId() == curCityDistrict.cityID)) {
                if (!CommonUtils.isCurCityUpdateExpired(curCityUpdateTime)) {
                    LogUtils2.error(TAG, "cur loc has update");
                    return true;
                } else {
                    LogUtils2.error(TAG, "cur loc has update bug expire");
                }
            } else {
                if (!CommonUtils.isOtherCityUpdateExpired(otherCityUpdateTime)) {
                    LogUtils2.error(TAG, "other loc has update");
                    return true;
                } else {
                    LogUtils2.error(TAG, "other loc has update but expire");
                }
            }
        }
        return false;
    }


    private void showTipType(int type) {
        LogUtils2.debug(TAG, "showTipView:" + type);
        // The check and the write share a lock on the StatusBarPresenter class. A lower type is
        // ignored and an equal type is allowed, so with type 3 set, a call with 1 returns without
        // scheduling the show, while a call with 3 schedules it again.
        synchronized (StatusBarPresenter.class) {
            if (type < currentTipType) {
                return;
            }
            currentTipType = type;
        }

        // The presenter message and visibility come one second later; hideTip removes this task if
        // the tip is dropped in the meantime.
        workHandler.postDelayed(showTipTask, 1000);
    }

    private void hideTip() {
        // Cancels a show still waiting out its second, so a hide is not undone by a late show.
        workHandler.removeCallbacks(showTipTask);
        workHandler.post(new Runnable() {

            @Override
            public void run() {
                presenter.sendMessage(BaseMessages.createEmpty(317));
                setVisibility(GONE);
            }
        });
        // 提示消失后，移除语音资源
        AsrProxy.getInstance().removeByTag((Object) "HomeRouteFuelAsr");
    }

    /**
     * 延迟显示提示
     */
    private Runnable showTipTask = new Runnable() {
        @Override
        public void run() {
            // Runs one second after showTipType: the presenter is messaged first, then the bar
            // becomes visible.
            LogUtils2.debug(TAG, "hide status bar");
            presenter.sendMessage(BaseMessages.createEmpty(316));
            setVisibility(View.VISIBLE);
        }
    };


    private void scheduleRefresh() {
        // Listener callbacks can arrive on other threads; posting puts every scan on workHandler,
        // in order with the show and hide tasks.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                showDataTipIfNeeded();
            }
        });
    }

    private OfflineDataListener routeListener = new OfflineDataListener() {
        @Override
        public void onDataListLoaded() {
            // Only a loaded or changed data list triggers a new scan; item progress and the other
            // callbacks do nothing here.
            scheduleRefresh();
        }

        @Override
        public void onItemStarted(OfflineDataItem item) {

        }

        @Override
        public void onItemProgress(OfflineDataItem item) {

        }

        @Override
        public void onItemFinished(OfflineDataItem item) {

        }

        @Override
        public void onMessage(String info) {

        }

        @Override
        public void onDataListCleared() {

        }

        @Override
        public void onDataListChanged() {
            scheduleRefresh();
        }
    };

    private NetworkUtil.NetworkStateListener statusListener = new NetworkUtil.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(boolean connected, int networkType) {
            // Regaining the network clears a no-data tip. Losing it while that tip is active
            // rescans, unless the user has dismissed. Any connection also attempts a limit query,
            // which the one-minute throttle may turn into a no-op.
            if (connected && currentTipType == stateNoData) {
                hideTip();
            } else if (!connected && currentTipType == stateNoData) {
                if (!dismissedByUser) {
                    scheduleRefresh();
                }
            }
            if (connected) {
                queryDistrictState();
            }
        }
    };

    private DistrictChangedListener districtListener = new DistrictChangedListener() {
        @Override
        public void onDistrictChanged(District curDistrict) {
            // A new district attempts a limit query, and a rescan follows unless the user has
            // dismissed.
            if (curDistrict != null) {
                queryDistrictState();
            }
            if (!dismissedByUser) {
                scheduleRefresh();
            }
        }
    };

    private OfflineIndexListener navigationListener = new OfflineIndexListener() {

        @Override
        public void onIndexLoading() {

        }

        @Override
        public void onIndexFailed() {

        }

        @Override
        public void onIndexUpdate(int indexUpdateType) {

        }

        @Override
        public void onIndexReady() {
            // Once the index is ready, the dismissal flag is set as if the user had closed the
            // tip, so later onShow calls hide for types up to stateNoData.
            dismissedByUser = true;
            hideTip();
        }
    };


    private CarInfoListener carInfoListener = new CarInfoListener() {
    };


    private View.OnClickListener cancelAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The external listener runs first. Types below stateAlarm keep their value and set
            // the dismissal flag, while alarm and fuel types are reset to stateHidden before
            // hiding.
            if (cancelListener != null) {
                cancelListener.onTipAction();
            }
            if (currentTipType < stateAlarm) {
                dismissedByUser = true;
            } else {
                currentTipType = stateHidden;
            }
            hideTip();
            // The switch reads the type left by the step above: update and repair still hold
            // theirs here, so their close events are reported.
            switch (currentTipType) {
                case stateUpdate:
                    NaviSdk.getStatistics().report("data", "1263");
                    break;
                case stateRepair:
                    NaviSdk.getStatistics().report("data", "1271");
                    break;
                case stateFuelLimit:
                    Map<String, String> param1 = new HashMap<>();
                    param1.put("from", sourcePage);
                    param1.put("class", tipClass);
                    param1.put("type", tipType);
                    param1.put("search", searchScope);
                    NaviSdk.getStatistics().reportEventWithParams("data", "1331", param1);
                    break;
                default:
                    break;
            }

        }
    };

    private View.OnClickListener clickAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The external listener runs first, then a presenter message chosen by type: for
            // example, an update tip sends a NaviRemoteStub with type 1 under 213, and a
            // fuel-limit tip also carries tipPayload.
            if (clickListener != null) {
                clickListener.onTipAction();
            }
            switch (currentTipType) {
                case stateUpdate:
                    // 数据更新
                    StatusBarPresenter.NaviRemoteStub data1 = new StatusBarPresenter.NaviRemoteStub();
                    data1.type = 1;
                    presenter.sendMessage(BaseMessages.create(213, data1));
                    break;
                case stateRepair:
                    StatusBarPresenter.NaviRemoteStub data2 = new StatusBarPresenter.NaviRemoteStub();
                    data2.type = 0;
                    presenter.sendMessage(BaseMessages.create(213, data2));
                    break;
                case stateNoData:
                    StatusBarPresenter.NaviRemoteStub data3 = new StatusBarPresenter.NaviRemoteStub();
                    data3.type = 2;
                    presenter.sendMessage(BaseMessages.create(213, data3));
                    break;
                case stateAlarm:
                    StatusBarPresenter.NaviRemoteStub data5 = new StatusBarPresenter.NaviRemoteStub();
                    data5.type = 4;
                    presenter.sendMessage(BaseMessages.create(327, data5));
                    break;
                case stateFuelLimit:
                    StatusBarPresenter.NaviRemoteStub data6 = new StatusBarPresenter.NaviRemoteStub();
                    data6.type = 3;
                    data6.value = tipPayload;
                    presenter.sendMessage(BaseMessages.create(325, data6));
                    break;
                default:
                    break;
            }
            // Hidden before the statistics switch; unlike the cancel path, the type is still
            // intact here, so every case reports its click event.
            hideTip();
            switch (currentTipType) {
                case stateUpdate:
                    NaviSdk.getStatistics().report("data", "1264");
                    break;
                case stateRepair:
                    NaviSdk.getStatistics().report("data", "1272");
                    break;
                case stateFuelLimit:
                    Map<String, String> param1 = new HashMap<>();
                    param1.put("from", sourcePage);
                    param1.put("class", tipClass);
                    param1.put("type", tipType);
                    param1.put("search", searchScope);
                    NaviSdk.getStatistics().reportEventWithParams("data", "1332", param1);
                    break;
                default:
                    break;
            }
            // Alarm and fuel types are reset after reporting, while data types keep their value,
            // so the next onShow hides instead of rescanning.
            if (currentTipType >= stateAlarm) {
                currentTipType = stateHidden;
            }

        }
    };


    /**
     * Callback run at the start of the close or click handler, before the tip's own messaging and
     * hiding.
     */
    public interface TipActionListener {
        void onTipAction();
    }

    public void setCancelListener(TipActionListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setClickListener(TipActionListener clickListener) {
        this.clickListener = clickListener;
    }

}
