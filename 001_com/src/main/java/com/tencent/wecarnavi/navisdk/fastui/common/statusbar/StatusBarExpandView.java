/*
 * A pop-up status panel, inflated into this FrameLayout, shows the clock, the date, the network
 * state, a satellite entry, a feedback entry and navigation volume controls. When the view is
 * attached, StatusHandler starts a clock tick that repeats every second, arms a 10-second
 * auto-hide and posts a network message chosen from the current connection; the network and volume
 * listeners are registered at the same time. Those listeners and the click handler send their
 * updates through the same handler or straight to updateVolume, which keeps the bar, the speaker
 * icon and the up/down buttons in step with the VolumeManager singleton. Detaching removes every
 * queued message and both listeners. Closing the panel has an effect only after setPopUpWindow has
 * supplied the popup.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.statusbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceManager;
import com.tencent.wecarnavi.navisdk.business.volume.DefaultVolumeManager;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeListener;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.datetime.DateTimeUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.textview.JustifyTextView;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.lang.ref.WeakReference;

/**
 * The view is the click listener for every clickable child, and onClick routes each click by
 * comparing view ids.
 */
public class StatusBarExpandView extends FrameLayout implements View.OnClickListener {

    //监听反馈入口
    public interface FeedbackListener {
        /**
         * 点击反馈按钮
         */
        void onFeedback();
    }


    public static final String TAG = StatusBarExpandView.class.getSimpleName();

    private Context mContext;

    private TextView mTimeView;
    private TextView mDateView;
    private JustifyTextView mNetworkView;
    private TextView mFeedbackView;
    private ImageView mCloseView;
    private ImageView mNetworkIcon;
    private ImageView mVolumeDownView;
    private ProgressBar mVolumeBar;
    private ImageView mVolumeUpView;
    private ImageView mVoiceView;
    private TextView mSatellitesView;
    private ImageView mFeedbackIcon;
    private ImageView mSatelliteIcon;
    private View mNetworkLayout;
    private View mSatelliteLayout;
    private View mFeedbackLayout;
    private View mScrollView;
    private ImageView mSatelliteArrow;
    private ImageView mNetworkArrow;
    private ImageView mFeedbackArrow;

    /**
     * Message codes that StatusHandler dispatches on through msg.what; each must be distinct,
     * because removeMessages and the handler's if-chain match on these values alone.
     */
    private static int MSG_TIME_UPDATE = 153;
    private static int MSG_NETWORK_NONE = 256;
    private static int MSG_NETWORK_NAME = 257;
    private static int MSG_NETWORK_TYPE = 258;
    private static int MSG_SATELLITE_STATE = 259;
    private static int MSG_HIDE_DELAYED = 260;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so all the
     * UI updates in handleMessage run on that thread.
     */
    private StatusHandler mHandler = new StatusHandler(this);

    /**
     * This stays null until setPopUpWindow is called; while it is null, dismissPopUp does nothing,
     * so the close button and the auto-hide have no effect.
     */
    private PopupWindow mPopupWindow;

    // 音量管理器
    private VolumeManager mVolumeManager;

    /**
     * This is read again from the system setting on every attach, so a change between 12-hour and
     * 24-hour time shows the next time the panel opens.
     */
    private boolean mIs24HourFormat = true;
    private FeedbackListener mFeedbackListener;
    private View.OnClickListener mNetworkBtnClickListener;

    public StatusBarExpandView(Context context) {
        super(context);
        init(context);
    }

    public StatusBarExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatusBarExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * bindViews must run right after the inflation, because both bindListeners and applyTheme
     * dereference the views it finds.
     */
    private void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.n_statusbar_expand_view , this);
        bindViews(view);
        bindListeners();
        applyTheme();
    }

    private void bindViews(View view){
        mScrollView = view.findViewById(ResourceIds.IdRes.n_expand_statusbar_scrollview);
        mTimeView = (TextView) view.findViewById(ResourceIds.IdRes.n_expand_statusbar_time_tv);
        mDateView = (TextView) view.findViewById(ResourceIds.IdRes.n_expand_statusbar_date_tv);
        mNetworkView = (JustifyTextView) view.findViewById(ResourceIds.IdRes.n_status_bar_network_tv);
        mFeedbackView = (TextView) view.findViewById(ResourceIds.IdRes.n_status_bar_feedback_tv);
        mCloseView = (ImageView) view.findViewById(ResourceIds.IdRes.n_ic_close_iv);
        mNetworkIcon = (ImageView) view.findViewById(ResourceIds.IdRes.n_status_bar_network_iv);
        mSatellitesView = (TextView) view.findViewById(ResourceIds.IdRes.n_available_satellites_tv);
        mFeedbackLayout = view.findViewById(ResourceIds.IdRes.n_status_bar_feedback_layout);
        mNetworkLayout = view.findViewById(ResourceIds.IdRes.n_status_bar_network_layout);
        mSatelliteLayout = view.findViewById(ResourceIds.IdRes.n_status_bar_satellite_layout);
        mVoiceView = (ImageView) view.findViewById(ResourceIds.IdRes.n_statusbar_expandview_ic_voice);
        mFeedbackIcon = (ImageView) view.findViewById(ResourceIds.IdRes.n_statusbar_expandview_ic_feedback);
        mSatelliteIcon = (ImageView) view.findViewById(ResourceIds.IdRes.n_statusbar_expandview_ic_satellite);
        mVolumeBar = (ProgressBar) view.findViewById(ResourceIds.IdRes.n_seekbar_vol);
        mVolumeUpView = (ImageView) view.findViewById(ResourceIds.IdRes.n_seekbar_vol_up);
        mVolumeDownView = (ImageView) view.findViewById(ResourceIds.IdRes.n_seekbar_vol_dec);
        mSatelliteArrow = (ImageView) view.findViewById(ResourceIds.IdRes.n_available_satellites_arrow_right);
        mNetworkArrow = (ImageView) view.findViewById(ResourceIds.IdRes.n_network_arrow_right);
        mFeedbackArrow = (ImageView) view.findViewById(ResourceIds.IdRes.n_feedback_arrow_right);
    }

    /**
     * This is called from the constructor through init, so an override runs before any subclass
     * fields are initialised.
     */
    protected void applyTheme() {
        FastUiUtils.setBackgroundColor(mScrollView, ResourceIds.ColorRes.sdk_status_expand_view_bg_color);
        FastUiUtils.setDrawable(mNetworkLayout, ResourceIds.DrawableRes.n_status_bar_item_selector);
        FastUiUtils.setDrawable(mSatelliteLayout, ResourceIds.DrawableRes.n_status_bar_item_selector);
        FastUiUtils.setDrawable(mFeedbackLayout, ResourceIds.DrawableRes.n_status_bar_item_selector);
        FastUiUtils.setTextColor(mTimeView, ResourceIds.ColorRes.sdk_status_text_color);
        FastUiUtils.setTextColor(mDateView, ResourceIds.ColorRes.sdk_status_text_color);
        FastUiUtils.setTextColor(mNetworkView, ResourceIds.ColorRes.sdk_status_text_color);
        FastUiUtils.setTextColor(mSatellitesView, ResourceIds.ColorRes.sdk_status_text_color);
        FastUiUtils.setTextColor(mFeedbackView, ResourceIds.ColorRes.sdk_status_text_color);
        FastUiUtils.setDrawable(mVoiceView, ResourceIds.DrawableRes.n_ic_volume_status);
        FastUiUtils.setDrawable(mFeedbackIcon, ResourceIds.DrawableRes.n_statusbar_expandview_ic_feedback);
        FastUiUtils.setDrawable(mSatelliteIcon,ResourceIds.DrawableRes.n_icon_satellite);
        FastUiUtils.setDrawable(mVolumeUpView,ResourceIds.DrawableRes.n_ic_vol_up_selector);
        FastUiUtils.setDrawable(mVolumeDownView,ResourceIds.DrawableRes.n_ic_vol_down_selector);
        FastUiUtils.setDrawable(mSatelliteArrow,ResourceIds.DrawableRes.sdk_ic_arrow_right);
        FastUiUtils.setDrawable(mNetworkArrow,ResourceIds.DrawableRes.sdk_ic_arrow_right);
        FastUiUtils.setDrawable(mFeedbackArrow,ResourceIds.DrawableRes.sdk_ic_arrow_right);
        FastUiUtils.setDrawable(mVolumeBar, ResourceIds.DrawableRes.n_volume_progress_horizontal);
    }

    protected void bindListeners() {
        mCloseView.setOnClickListener(this);
        mFeedbackLayout.setOnClickListener(this);
        mSatelliteLayout.setOnClickListener(this);
        mNetworkLayout.setOnClickListener(this);
        mVoiceView.setOnClickListener(this);
        mVolumeUpView.setOnClickListener(this);
        mVolumeDownView.setOnClickListener(this);

        // The volume listener is registered on attach and removed on detach.
        mVolumeManager = VolumeManager.getInstance();
        // A default manager is installed only when none has been set yet, so any implementation
        // set earlier is kept.
        if(mVolumeManager.getVolumeManager() == null){
            mVolumeManager.setVolumeManager(new DefaultVolumeManager(mContext), false); // 可能没有更早设置
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIs24HourFormat = DateFormat.is24HourFormat(AppUtils.getContext());
        // Clears any messages left from a previous attach before the clock tick and the hide timer
        // are started again.
        mHandler.removeCallbacksAndMessages(null);
        // An immediate tick draws the time at once; after that the handler reschedules it every
        // second.
        mHandler.sendEmptyMessage(MSG_TIME_UPDATE);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_DELAYED, 10 * 1000);
        // When the device is connected but the link is neither Wi-Fi nor mobile,
        // MSG_SATELLITE_STATE is posted, and the handler turns it into updateNetworkText(3, 3).
        if (NetworkUtils.isNetworkAvailable()) {
            if (NetworkUtils.isWifi()) {
                mHandler.sendEmptyMessage(MSG_NETWORK_NAME);
            } else if (NetworkUtils.isMobile()) {
                mHandler.sendEmptyMessage(MSG_NETWORK_TYPE);
            } else {
                mHandler.sendEmptyMessage(MSG_SATELLITE_STATE);
            }
        } else {
            mHandler.sendEmptyMessage(MSG_NETWORK_NONE);
        }
        NetworkUtils.getInstance().addListener(mNetworkListener);
        mVolumeManager.addListener(mVolumeListener);

        // 获取音量
        int max = mVolumeManager.getMaxVolume();
        int volume = mVolumeManager.getVolume();
        mVolumeBar.setMax(max);
        // A volume of zero or less falls back to the volume saved by NaviSdk, so the bar does not
        // start empty.
        if(volume <= 0){
            volume = NaviSdk.getInstance().getSavedVolume();
        }
        mVolumeBar.setProgress(volume);
        // updateVolume then sets the bar again from the manager's current volume and mute state,
        // and also refreshes the speaker icon and which buttons are enabled.
        updateVolume(VolumeManager.getInstance().getVolume(),VolumeManager.getInstance().isMute());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here means the singletons' listener lists no longer point at this view
        // after it leaves the window.
        mHandler.removeCallbacksAndMessages(null);
        NetworkUtils.getInstance().removeListener(mNetworkListener);
        mVolumeManager.removeListener(mVolumeListener);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE dismisses the popup; INVISIBLE leaves it showing.
        if(visibility == View.GONE){
            dismissPopUp();
        }
    }

    /**
     * 更新时间
     */
    private void updateTime() {
        if (mTimeView != null) {
            mTimeView.setText(DateTimeUtils.formatTime(mIs24HourFormat));
        }

        if (mDateView != null) {
            mDateView.setText(DateTimeUtils.formatDate());
        }
    }

    protected void setPopUpWindow(PopupWindow popupWindow){
        this.mPopupWindow = popupWindow;
    }

    /**
     * The count string goes into the formatted string resource as given, without any check.
     */
    protected void setAvailableSatellitesCount(String count) {
        if (mSatellitesView != null) {
            mSatellitesView.setText(String.format(FastUiUtils.getContext().getString(ResourceIds.StringRes.n_available_satellites_format), count));
        }
    }

    // 更新network文字
    protected void updateNetworkText(int bars, int level) {
        // When bars is 0 or less, the "none" text is shown. When bars is positive and level is
        // between 1 and 4, the text is formatted from the name at index level-1 with bars+1. A
        // level of 0 leaves the text unchanged. For example, (3, 3) picks index 2, the "good"
        // string, formatted with 4.
        if (mNetworkView != null) {
            if (bars > 0) {
                if (level > 0) {
                    mNetworkView.setText(String.format(FastUiUtils.getContext().getString(mNetworkLevelNames[level - 1]), bars + 1));
                }
            } else {
                mNetworkView.setText(FastUiUtils.getContext().getString(ResourceIds.StringRes.n_network_none));
            }
        }
    }

    protected void setNetworkIcon(Drawable drawable) {
        if (mNetworkIcon != null) {
            mNetworkIcon.setImageDrawable(drawable);
        }
    }

    /**
     * The handler is static and holds a weak reference, so queued messages do not keep the view
     * alive; once the view has been collected, messages are dropped.
     */
    static class StatusHandler extends Handler {
        WeakReference<StatusBarExpandView> viewRef;
        StatusHandler(StatusBarExpandView view){
            viewRef = new WeakReference<StatusBarExpandView>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StatusBarExpandView view = viewRef.get();
            if(view != null){
                if (msg.what == MSG_TIME_UPDATE) {
                    view.updateTime();
                    // The clock tick repeats every 1000 ms until onDetachedFromWindow removes all
                    // messages.
                    this.sendEmptyMessageDelayed(MSG_TIME_UPDATE,1000);
                } else if (msg.what == MSG_NETWORK_NONE) {
                    view.mNetworkView.setText(FastUiUtils.getContext().getString(ResourceIds.StringRes.n_network_none));
                } else if (msg.what == MSG_NETWORK_TYPE) {

                } else if (msg.what == MSG_NETWORK_NAME) {
                    view.mNetworkView.setText(NetworkUtils.getNetworkName());
                } else if (msg.what == MSG_SATELLITE_STATE) {
                    view.updateNetworkText(3, 3);
                } else if (msg.what == MSG_HIDE_DELAYED) {
                    view.dismissPopUp();
                }
            }
        }
    }

    /**
     * These are indexed by level-1 in updateNetworkText, so valid levels run from 1 to 4.
     */
    private final int[] mNetworkLevelNames = {ResourceIds.StringRes.n_network_poor,
            ResourceIds.StringRes.n_network_moderate,
            ResourceIds.StringRes.n_network_good,
            ResourceIds.StringRes.n_network_great};
    /**
     * These are constant variables, which lets them serve as case labels in adjustVolume's switch;
     * 1 raises the volume and 2 lowers it.
     */
    private final int mLevelOne = 1;
    private final int mLevelTwo = 2;

    /**
     * The volume manager calls this when the volume or mute state changes, and it refreshes the
     * bar and the controls through updateVolume.
     */
    private VolumeListener mVolumeListener = new VolumeListener() {
        @Override
        public void onVolumeChanged(int volume, boolean isMute) {
            Logger2.log(TAG,"volume : " + volume + ", isMute : " + isMute);
            updateVolume(volume, isMute);
        }
    };

    /**
     * Before sending, each branch removes any pending message of the same kind, and the mobile and
     * Wi-Fi branches also clear each other's message, so only the latest state waits in the queue.
     */
    private NetworkUtils.NetworkListener mNetworkListener = new NetworkUtils.NetworkListener() {

        @Override
        public void onNetworkChanged(boolean isConnected, int type) {
            Logger2.log(TAG,"isConnected : "+isConnected);
            if (isConnected) {
                switch (type) {
                    case android.net.ConnectivityManager.TYPE_MOBILE:
                        mHandler.removeMessages(MSG_NETWORK_NAME);
                        mHandler.removeMessages(MSG_NETWORK_TYPE);
                        mHandler.sendEmptyMessage(MSG_NETWORK_TYPE);
                        break;
                    case android.net.ConnectivityManager.TYPE_WIFI:
                        mHandler.removeMessages(MSG_NETWORK_TYPE);
                        mHandler.removeMessages(MSG_NETWORK_NAME);
                        mHandler.sendEmptyMessage(MSG_NETWORK_NAME);
                        break;
                    default:
                        mHandler.removeMessages(MSG_SATELLITE_STATE);
                        mHandler.sendEmptyMessage(MSG_SATELLITE_STATE);
                        break;
                }
            } else {
                mHandler.removeMessages(MSG_NETWORK_NONE);
                mHandler.sendEmptyMessage(MSG_NETWORK_NONE);
            }
        }
    };

    /**
     * 更新音量显示
     */
    private void updateVolume(int volume, boolean isMute) {
        // The value is written back to the VolumeManager singleton as well as drawn on the bar.
        VolumeManager.getInstance().setVolume(volume);
        mVolumeBar.setProgress(volume);
        // When the volume is non-zero and not muted, down is enabled and up is disabled only at
        // exactly the maximum. A volume of zero or a muted state stops TTS, shows the mute icon,
        // disables down and enables up.
        if (volume != 0 && !isMute) {
        	FastUiUtils.setDrawable(mVoiceView, ResourceIds.DrawableRes.n_ic_volume_status);
            mVolumeDownView.setEnabled(true);
            if (volume == mVolumeManager.getMaxVolume()) {
                mVolumeUpView.setEnabled(false);
            } else {
                mVolumeUpView.setEnabled(true);
            }
        } else {
            VoiceManager.getInstance().stopTTS();
        	FastUiUtils.setDrawable(mVoiceView, ResourceIds.DrawableRes.n_statusbar_expandview_ic_voice_mute);
            mVolumeDownView.setEnabled(false);
            mVolumeUpView.setEnabled(true);
        }
    }

    public void setOnNetworkBtnClickedListener(View.OnClickListener btnClickListener) {
    	mNetworkBtnClickListener = btnClickListener;
    }

    public void setFeedbackListener(FeedbackListener listener){
        this.mFeedbackListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The close button only dismisses the popup; feedback calls its listener first and then
        // dismisses.
        if(view.getId() == ResourceIds.IdRes.n_ic_close_iv){
            dismissPopUp();
        }else if(view.getId() == ResourceIds.IdRes.n_status_bar_feedback_layout){
            if(mFeedbackListener != null){
                mFeedbackListener.onFeedback();
            }
            dismissPopUp();
        }else if(view.getId() == ResourceIds.IdRes.n_status_bar_network_layout){
            if(mNetworkBtnClickListener != null){
                mNetworkBtnClickListener.onClick(view);
            }
            // After the optional external listener has run, the network popup is shown, anchored
            // to the tapped row, and then the panel is dismissed.
            NetworkUtils.getInstance().showNetworkPopup(view);
            updateFocus(mNetworkLayout);
            dismissPopUp();
        }else if(view.getId() == ResourceIds.IdRes.n_status_bar_satellite_layout){
            // GPS test mode is switched on before the activity is started by its action string.
            // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity.
            NaviSdk.getInstance().setGpsTestMode(true);
            Intent intent = new Intent("com.tencent.wecarnavi.gpstest.api");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            dismissPopUp();
            updateFocus(mSatelliteLayout);
        }else if(view.getId() == ResourceIds.IdRes.n_statusbar_expandview_ic_voice){
            // The volume is muted only when it is unmuted and not overridden. Otherwise, even when
            // it is unmuted but overridden, this takes the unmute path and restores NaviSdk's
            // saved volume.
            if(!mVolumeManager.isMute() && !NaviSdk.getInstance().isVolumeOverridden()){
                mVolumeManager.setMute(true);
                updateVolume(0, true);
                mVolumeBar.setProgress(0);
            }else{
                mVolumeManager.setMute(false);
                updateVolume(NaviSdk.getInstance().getSavedVolume(), false);
                mVolumeBar.setProgress(mVolumeManager.getVolume());
            }
            // Volume taps restart the 10-second hide timer, so the panel stays open while the user
            // adjusts it.
            resetHideTimer();
            updateFocus(mVoiceView);
        }else if(view.getId() == ResourceIds.IdRes.n_seekbar_vol_up){
            adjustVolume(mLevelOne);
            resetHideTimer();
            updateFocus(mVolumeUpView);
        }else if(view.getId() == ResourceIds.IdRes.n_seekbar_vol_dec){
            adjustVolume(mLevelTwo);
            resetHideTimer();
            updateFocus(mVolumeDownView);
        }

    }

    private void updateFocus(View view) {
        if (view != null && view.getId() != ResourceIds.IdRes.n_status_bar_satellite_layout
                && view.getId() != ResourceIds.IdRes.n_status_bar_network_layout
                && view.getId() != ResourceIds.IdRes.n_statusbar_expandview_ic_voice) {
            if (view.getId() == ResourceIds.IdRes.n_seekbar_vol_up || view.getId() == ResourceIds.IdRes.n_seekbar_vol_dec) {
            }
        }
    }

    /**
     * 调节导航音量
     *
     * @param level
     *      1为升高音量   2为降低音量
     */
    private void adjustVolume(int level) {
        // The step is max divided by the manager's step count, using integer division. For
        // example, with max 15 and a count of 5, the step is 3: up from 10 gives 13, which is
        // above 12, so it snaps to 15 and up is disabled; down from 4 gives 1, which is below 3,
        // so it snaps to 0 and down is disabled.
        int max = mVolumeManager.getMaxVolume();
        int volume = mVolumeManager.getVolume();
        if(volume <= 0){
            volume = NaviSdk.getInstance().getSavedVolume();
        }
        // When the volume is overridden, the first press only clears the override and reapplies
        // the current or saved volume; it takes no step.
        if(NaviSdk.getInstance().isVolumeOverridden()){
            NaviSdk.getInstance().setVolumeOverridden(false);
            mVolumeBar.setProgress(volume);
            mVolumeManager.setVolume(volume, false);
            return;
        }
        int step = max / VolumeManager.getInstance().getStep();
        int newVolume;
        switch (level) {
            case mLevelOne:
                newVolume = volume + step;
                if (newVolume > max - step) {
                    newVolume = max;
                }
                if (newVolume < max) {
                    mVolumeDownView.setEnabled(true);
                } else if (newVolume >= max) {
                    mVolumeUpView.setEnabled(false);
                    mVolumeDownView.setEnabled(true);
                }
                break;
            case mLevelTwo:
                newVolume = volume - step;
                if (newVolume < step) {
                    newVolume = 0;
                }
                if (newVolume > 0) {
                    mVolumeUpView.setEnabled(true);
                } else if (newVolume <= 0) {
                    mVolumeDownView.setEnabled(false);
                    mVolumeUpView.setEnabled(true);
                }
                break;
            default:
                return;
        }
        // The bar and manager are updated only when the value changes, so a press at a limit does
        // nothing. The spoken tip also needs the product key to equal the literal, a non-zero
        // volume and idle speech.
        if(volume != newVolume){
            mVolumeBar.setProgress(newVolume);
            mVolumeManager.setVolume(newVolume, false);
            // 特定产品调节音量后播报提示
            if ("143016".equals(PackageUtils.getProductKey())){
                if(newVolume != 0 && !VoiceManager.getInstance().isSpeaking()) {
                    VoiceManager.getInstance().speak(ViewUtils.getString(ResourceIds.StringRes.n_volume_adjust_tips), true);
                }
            }
        }

    }

    /**
     * Removing the pending message before sending keeps only one hide message queued, 10 seconds
     * from now.
     */
    private void resetHideTimer(){
        mHandler.removeMessages(MSG_HIDE_DELAYED);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_DELAYED, 10 * 1000);
    }

    private void dismissPopUp(){
        if(mPopupWindow != null){
            // Removing the pending hide message stops the auto-hide from calling dismiss again
            // later.
            mHandler.removeMessages(MSG_HIDE_DELAYED);
            mPopupWindow.dismiss();
        }
    }
}
