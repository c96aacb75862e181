/*
 * A compact status bar over the map that shows satellite signal, clock, sync progress, volume,
 * network and a charging-pile icon, and opens a popup expanded view when tapped. attachTo must run
 * before most public methods, because it creates expandView and hooks the click listener.
 * Attaching to a window registers skin, time-change and optional volume listeners and starts a
 * clock refresh every second through timeHandler, and detaching removes each of them. Guide mode
 * and skin changes go through updateGuideStyle and refreshSkin, which restyle the child views from
 * resources.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.config.ConfigManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeListener;
import com.tencent.wecarnavi.navisdk.business.volume.VolumeManager;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.FastUiConfig;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayUtil;
import com.tencent.wecarnavi.navisdk.fastui.util.MirrorScreenHelper;
import com.tencent.wecarnavi.navisdk.fastui.util.TimeFormatter;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

public class NaviStatusBarView extends FrameLayout implements StatusBarApi {
    private String tag = NaviStatusBarView.class.getSimpleName();
    private Context context;
    private ViewGroup parentView;
    private LinearLayout statusBarLayout;
    private RelativeLayout statusLayout;
    private ImageView satelliteIcon;
    private TextView timeView;

    private FrameLayout syncLayout;
    private ImageView syncIcon;
    private TextView syncText;

    private ImageView volumeIcon;
    private NaviStatusNetworkView networkView;
    private ImageView chargingPileIcon;//充电桩图标

    //此信号触发更新时间
    private int timeRefreshWhat = 153;
    /**
     * Zero, compared against each masked bit in setItemVisibility, so a cleared bit hides its
     * item.
     */
    private int unusedState = 0;
    /**
     * Stores the icon picked by setAvailableSatellitesCount, so updateGuideStyle can restore it
     * when guide mode ends. The night variant is shown only while in guide mode.
     */
    private int satelliteIconRes = R.drawable.n_icon_no_satellite;
    private int nightSatelliteIconRes = R.drawable.n_icon_no_satellite_night;

    private View.OnTouchListener touchListener;
    private PopupWindow popupWindow;
    /**
     * Read when the view is built and again by timeReceiver. updateTime passes it to TimeFormatter
     * on every tick.
     */
    private boolean is24HourFormat = true;
    private StatusBarExpandView expandView;
    private IntentFilter timeFilter = new IntentFilter();
    /**
     * 0 before any call to setStatusBarVisible, 1 after a show, -1 after a hide. A hide request
     * while already at -1 returns early.
     */
    private int visibilityState = 0;

    public NaviStatusBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 添加状态栏监听(时间更新和音量变化)
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        NaviCore.getSkinManager().addSkinStyleListener(skinListener);
        // Registered on the application context with the filter filled in initViews, so
        // onDetachedFromWindow must unregister the same receiver object.
        AppUtils.getContext().registerReceiver(timeReceiver, timeFilter);
        //发消息启动更新时间
        timeHandler.removeMessages(timeRefreshWhat);
        timeHandler.sendEmptyMessage(timeRefreshWhat);
        if (FastUiConfig.volumeStatusEnabled) {
            VolumeManager.getInstance().addVolumeListener(volumeListener);
        }
    }

    /**
     * 移除状态栏监听(时间更新和音量变化)
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        NaviCore.getSkinManager().removeSkinStyleListener(skinListener);
        AppUtils.getContext().unregisterReceiver(timeReceiver);
        //停止更新时间
        timeHandler.removeMessages(timeRefreshWhat);
        if (FastUiConfig.volumeStatusEnabled) {
            VolumeManager.getInstance().removeVolumeListener(volumeListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when mirror full-screen support is configured. The right padding of both this bar
        // and expandView then follows the mirror helper's value, or is reset to 0 when the screen
        // is not mirrored.
        if (ConfigManager.getInstance().getConfig().getBoolean("supportMirrorFullScreen", false)) {
            if (MirrorScreenHelper.getInstance().isMirrorFullScreen()) {
                int rightPadding = MirrorScreenHelper.getInstance().getRightPadding();
                setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
                expandView.setPadding(expandView.getPaddingLeft(), expandView.getPaddingTop(), rightPadding, expandView.getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
                expandView.setPadding(expandView.getPaddingLeft(), expandView.getPaddingTop(), 0, expandView.getPaddingBottom());
            }
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Inflates with attachToRoot true, so sView is this view and the lookups search its
        // inflated children.
        View sView = LayoutInflater.from(getContext())
                .inflate(R.layout.a_view_status_bar, this, true);

        statusBarLayout = (LinearLayout) sView.findViewById(R.id.n_status_bar_layout);
        statusLayout = (RelativeLayout) sView.findViewById(R.id.a_status_bar_layout_stat);
        satelliteIcon = (ImageView) sView.findViewById(R.id.n_status_bar_satellite);
        timeView = (TextView) sView.findViewById(R.id.a_status_bar_time);
        syncLayout = (FrameLayout) sView.findViewById(R.id.a_status_bar_sync_layout);
        syncIcon = (ImageView) sView.findViewById(R.id.a_status_bar_sync_iv);
        syncText = (TextView) sView.findViewById(R.id.a_status_bar_sync_tv);
        volumeIcon = (ImageView) sView.findViewById(R.id.n_status_bar_volume);
        networkView = (NaviStatusNetworkView) sView.findViewById(R.id.n_status_bar_network);
        chargingPileIcon = (ImageView) sView.findViewById(R.id.n_status_bar_chargingpile);

        is24HourFormat = DateFormat.is24HourFormat(AppUtils.getContext());
        timeFilter.addAction("android.intent.action.TIME_SET");
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");

        // Runs before attachTo, so expandView is still null and refreshSkin skips its expandView
        // branch.
        refreshSkin();
    }

    /**
     * 通过LayoutParams添加顶部状态栏
     */
    public void attachTo(ViewGroup parent) {
        this.parentView = parent;
        // Right-aligned wrap-content parameters. The top and right margins add the insets from
        // DisplayUtil to the map margins.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT);
        int top = FastUiUtils.getDimensionPixelSize(R.dimen.n_common_map_margin_vertical);
        int right = FastUiUtils.getDimensionPixelSize(R.dimen.n_common_map_btn_margin);

        Context context = getContext();

        layoutParams.setMargins(0, top + DisplayUtil.getTopInset(context),
                right + DisplayUtil.getRightInset(context), 0);

        setLayoutParams(layoutParams);

        setVisibility(GONE);//默认为不可见

        /** 关闭硬件加速 */
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // The same parameters are passed again, so the parent receives this gravity and these
        // margins.
        parent.addView(this, layoutParams);

        /** 刷新音量图标 */
        onVolumeChanged(VolumeManager.getInstance().getVolume(), VolumeManager.getInstance().isMute());

        // expandView is created only here. setFeedbackListener, setShowfragmentListener,
        // setStatusBarVisible and onMeasure use it without a null check, so they need attachTo to
        // have run first.
        expandView = new StatusBarExpandView(AppUtils.getContext());

        // Setting the listener makes the layout clickable. setStatusBarClickable can later turn
        // clicks off.
        statusBarLayout.setOnClickListener(statusBarClickListener);
    }

    public void setFeedbackListener(StatusBarExpandView.FeedbackListener feedbackListener) {
        expandView.setFeedbackListener(feedbackListener);
    }

    public void setShowfragmentListener(StatusBarExpandView.ShowFragmentListener mShowfragmentListener) {
        expandView.setShowFragmentListener(mShowfragmentListener);
    }

    public void setNaviVolumeViewListner(UsbStorageManager.VolumeViewListener mVolumeViewListener) {
        UsbStorageManager.getInstance().setVolumeViewListener(mVolumeViewListener);
    }

    public void setTeamTripListener(OnClickListener teamTripListener) {
        this.teamTripListener = teamTripListener;
    }

    private OnClickListener teamTripListener;

    /**
     * 更新时间
     */
    private TaskExecutor timeHandler = new TaskExecutor() {
        @Override
        public void handleMessage(Message msg) {
            // Each handled tick schedules the next one 1000 ms later. The loop stops only when the
            // message is removed on detach.
            if (msg.what == timeRefreshWhat) {
                updateTime();
                timeHandler.sendEmptyMessageDelayed(timeRefreshWhat, 1000);
            }
        }
    };

    private void updateTime() {
        if (timeView != null) {
            timeView.setText(TimeFormatter
                    .formatTime(is24HourFormat));
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 音量变化监听
     */
    private VolumeListener volumeListener = new VolumeListener() {
        @Override
        public void onVolumeChanged(int preVolumeIndex, boolean reset) {
            NaviStatusBarView.this.onVolumeChanged(preVolumeIndex, reset);
        }
    };

    private void onVolumeChanged(final int volume, final boolean reset) {
        // The stored volume is updated on the caller's thread, while the icon change is posted
        // through a new TaskExecutor. Mute shows when the volume is 0 or the flag is true. Callers
        // pass isMute() as the flag, so volume 5 while muted still shows the mute icon.
        VolumeManager.getInstance().updateVolume(volume);
        TaskExecutor taskExecutor = new TaskExecutor();
        taskExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (volume == 0 || reset) {
                    FastUiUtils.setImage(volumeIcon, R.drawable.n_volume_ic_mute_normal);
                } else {
                    FastUiUtils.setImage(volumeIcon, R.drawable.n_ic_volume_status);
                }
            }
        });
    }

    private void checkStatusBarLayout(View layout) {
        if (layout == null || layout.getId() != R.id.n_status_bar_layout) {
            return;
        }
    }

    /**
     * 设置StatusBarView是否可见
     */
    @Override
    public void setStatusBarVisible(boolean isVisible) {
        // A hide is ignored only when a previous call already hid the bar. The first hide (state
        // 0) and every show refresh the volume icon, the network view and the expandView
        // drawables.
        if ((!isVisible) && (visibilityState == -1)) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);

        onVolumeChanged(VolumeManager.getInstance().getVolume(), VolumeManager.getInstance().isMute());
        networkView.refresh();
        // Network type and strength go to expandView only while connected. The network and
        // satellite drawables are copied on every call.
        if (NetworkUtil.isNetworkConnected()) {
            expandView.updateNetworkState(networkView.getNetworkType(), networkView.getStrengthLevel());
        }
        expandView.setNetworkDrawable(networkView.getDrawable());
        expandView.setSatelliteDrawable(satelliteIcon.getDrawable());

        visibilityState = isVisible ? 1 : -1;
    }

    /**
     * 按位标志控制各元素的显示或隐藏
     */
    @Override
    public void setItemVisibility(int flags) {
        // Each item maps to one bit: 1 time, 2 sync, 4 status group, 0x10 volume, 0x20 network,
        // 0x80 charging pile. For example, flags 0x25 shows the status group, time and network,
        // and hides sync, volume and the charging pile.
        statusLayout.setVisibility((flags & 4)
                == unusedState ? GONE : VISIBLE);
        networkView.setVisibility((flags & 0x20)
                == unusedState ? GONE : VISIBLE);
        syncLayout.setVisibility((flags & 2)
                == unusedState ? GONE : VISIBLE);
        timeView.setVisibility((flags & 1)
                == unusedState ? GONE : VISIBLE);
        volumeIcon.setVisibility((flags & 0x10)
                == unusedState ? GONE : VISIBLE);
        chargingPileIcon.setVisibility((flags & 0x80)
                != unusedState ? VISIBLE : GONE);
    }

    @Override
    public void setSyncAssistProgress(int precent) {
        // Shows a tenth of the argument using integer division, e.g. 87 becomes 8 and anything
        // below 10 becomes 0.
        int progress = precent / 10;
        if (syncText != null) {
            syncText.setText("" + progress);
        }
    }

    public void setOnFeedBackBtnClickedListener(OnClickListener listener) {
    }

    @Override
    public void setTeamTripCount(int count) {
    }

    @Override
    public void setAvailableSatellitesCount(int count) {
        if (expandView != null) {
            expandView.setAvailableSatellitesCount(String.valueOf(count));
        }
        // With at least one satellite, the icon is picked by the GPS signal level minus one, so
        // the level must be 1 to 5. Levels 1 and 2 give icon 3, levels 3 and 4 give icon 2, and
        // level 5 gives icon 1. A count of zero or less uses the no-satellite icon.
        if (count > 0) {
            int level = TNGeoLocationManager.getInstance().getGpsSignalLevel();
            satelliteIconRes = satellite_icons[level - 1];
            LogUtils2.log(tag, "setAvailableSatellitesCount, level = " + level);
        } else {
            satelliteIconRes = R.drawable.n_icon_no_satellite;
        }
        // In guide mode the night icon set by updateGuideStyle stays shown. The stored resource is
        // applied when guide mode ends.
        if (!guideMode) {
            FastUiUtils.setImage(satelliteIcon, satelliteIconRes);
        }
    }

    @Override
    public void setOnNetworkBtnClickedListener(OnClickListener listener) {
        if (expandView != null) {
            expandView.setOnNetworkBtnClickedListener(listener);
        }
    }

    @Override
    public void setOnStatusBarTouchedListener(OnTouchListener listener) {
        // Only stored here. onInterceptTouchEvent forwards each intercepted event to it.
        touchListener = listener;
    }

    @Override
    public void setStatusBarClickable(boolean clickable) {
        statusBarLayout.setClickable(clickable);
        // Clears any pressed highlight left over from a press that was in progress when clicks
        // were turned off.
        if (!clickable) {
            statusBarLayout.setPressed(false);
        }
    }

    /**
     * Indexed by GPS signal level minus one. The five entries cover levels 1 to 5.
     */
    private final int[] satellite_icons = {R.drawable.n_icon_satellite_3, R.drawable.n_icon_satellite_3,
            R.drawable.n_icon_satellite_2, R.drawable.n_icon_satellite_2, R.drawable.n_icon_satellite_1};

    /**
     * 点击状态栏时弹出展开视图
     */
    private OnClickListener statusBarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // ClickUtils throttles repeated clicks. The popup is built on the first allowed click
            // and reused after that.
            if (ClickUtils.isClickAllowed()) {
                try {
                    if (popupWindow == null) {
                        popupWindow = new PopupWindow(AppUtils.getContext());
                        expandView.setPopUpWindow(popupWindow);
                        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        popupWindow.setContentView(expandView);
                        popupWindow.setFocusable(true);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Shows the bar again under the STATUS_BAR_POP source, undoing the
                                // hide issued when the popup opened.
                                StatusBarManager.getInstance().getStatusBar().setVisible(true, IStatusBar.Source.STATUS_BAR_POP);
                            }
                        });
                    }

                    // Portrait puts the full-screen popup at the top of the parent's window, and
                    // any other orientation at the left.
                    int orientation = DensityUtil.getScreenOrientation();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        popupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
                    } else {
                        popupWindow.showAtLocation(parentView, Gravity.LEFT, 0, 0);
                    }
                    // The bar hides while the popup is open, and the dismiss listener above shows
                    // it again.
                    StatusBarManager.getInstance().getStatusBar().setVisible(false, IStatusBar.Source.STATUS_BAR_POP);
                    checkStatusBarLayout(statusBarLayout);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    };

    private boolean guideMode = false;

    /*
     * 设置导航模式, 引导界面需要特殊处理
     */

    @Override
    public void setGuideMode(boolean isGuide) {
        guideMode = isGuide;
        updateGuideStyle();
    }

    @Override
    public Bundle getAvoidArea() {
        // Reports this view's bounds in its parent's coordinates under fixed keys.
        Bundle avoidArea = new Bundle();
        avoidArea.putInt("ui_areas_rect_left", getLeft());
        avoidArea.putInt("ui_areas_rect_right", getRight());
        avoidArea.putInt("ui_areas_rect_top", getTop());
        avoidArea.putInt("ui_areas_rect_bottom", getBottom());
        return avoidArea;
    }

    @Override
    public void dismissPopup() {
        if (popupWindow != null
                && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the 24-hour flag is read again. The next one-second tick shows the time in the
            // new format.
            is24HourFormat = DateFormat.is24HourFormat(AppUtils.getContext());
        }
    };

    private void updateGuideStyle() {
        // Guide mode uses the night satellite icon, a transparent background and extra top
        // padding. Leaving it restores the stored satellite icon, the selector background and zero
        // vertical padding.
        if (guideMode) {
            FastUiUtils.setTextColor(timeView, R.color.n_status_text_color_ruide_guide_port);
            FastUiUtils.setBackground(statusBarLayout, R.color.transparent);
            satelliteIcon.setImageDrawable(FastUiUtils.getResources().getDrawable(nightSatelliteIconRes));
            statusBarLayout.setPadding(
                    FastUiUtils.getDimensionPixelSize(R.dimen.tp_24),
                    FastUiUtils.getDimensionPixelSize(R.dimen.tp_27),
                    FastUiUtils.getDimensionPixelSize(R.dimen.tp_35),
                    0);
        } else {
            FastUiUtils.setTextColor(timeView, R.color.n_status_text_color);
            FastUiUtils.setImage(satelliteIcon, satelliteIconRes);
            FastUiUtils.setBackground(statusBarLayout, R.drawable.sdk_status_bar_bg_selector);
            int leftRightPadding = FastUiUtils.getDimensionPixelSize(R.dimen.tp_24);
            statusBarLayout.setPadding(
                    leftRightPadding,
                    0,
                    leftRightPadding,
                    0);
        }
    }

    /*
     * 将触摸事件转发给外部监听
     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener receives each event that reaches this group's intercept step, with a
            // null view. It cannot consume the event, because the result is always the
            // superclass's.
            touchListener.onTouch(null, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void refreshSkin() {
        FastUiUtils.setImage(syncIcon, R.drawable.n_ic_sig_syncing);
        FastUiUtils.setTextColor(syncText, R.color.n_select_poi_name_color);
        FastUiUtils.setImage(chargingPileIcon, R.drawable.n_ic_chargingpile_status);
        updateGuideStyle();
        networkView.refresh();
        // Also refreshes the volume icon. expandView is restyled only once attachTo has created
        // it.
        onVolumeChanged(VolumeManager.getInstance().getVolume(), VolumeManager.getInstance().isMute());
        if (expandView != null) {
            expandView.refreshSkin();
            expandView.setNetworkDrawable(networkView.getDrawable());
        }
    }

    private SkinStyleListener skinListener = new SkinStyleListener() {
        @Override
        public void onSkinStyleChanged(SkinStyle skinStyle) {
            refreshSkin();
        }
    };
}
