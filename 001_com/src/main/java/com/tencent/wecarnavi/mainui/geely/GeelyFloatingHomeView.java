/*
 * A floating home panel that inflates its layout, caches its child views and sends taps on its
 * entries either to an external FloatClickListener or, when none is set, handles them itself by
 * opening fragments through MainTask or starting WeChat login. Every setVisibility call is copied
 * into HomeState.floatingHomeVisible and reported to both listeners. Showing the panel also
 * refreshes the WeChat nickname and avatar. Registration with FastUiVisibilityManager follows the
 * panel's own visibility while it is attached and is always dropped on detach. Several OEM guide
 * interface methods are left as no-ops here.
 */
package com.tencent.wecarnavi.mainui.geely;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.framework.task.MainTask;
import com.tencent.wecarnavi.mainui.fragment.state.HomeState;
import com.tencent.wecarnavi.mainui.fragment.maphome.FloatingHomeView;
import com.tencent.wecarnavi.mainui.fragment.maphome.OEM.IHomeOemGuideView;
import com.tencent.wecarnavi.mainui.fragment.maphome.OEM.HomeOemGuideClickListener;
import com.tencent.wecarnavi.mainui.fragment.maphome.view.FloatPanelCallback;
import com.tencent.wecarnavi.mainui.fragment.setting.SettingFragment;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.TeamTripFragment;
import com.tencent.wecarnavi.mainui.fragment.voice.VoiceFragment;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.account.TraceInfo;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.FastUiVisibilityManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.image.ImageLoader;

import java.util.List;

/**
 * 悬浮首页面板.
 */
public class GeelyFloatingHomeView extends RelativeLayout implements IHomeOemGuideView, View.OnClickListener, FloatPanelCallback {

    private final String logTag = GeelyFloatingHomeView.class.getSimpleName();


    /**
     * 布局.
     */
    private ViewGroup rootView;
    /**
     * Container whose background colour applySkin sets; the entry layouts below it are the click
     * targets wired in bindClickListeners.
     */
    private ViewGroup popContent;
    private ViewGroup wechatLayout;
    private ImageView wechatIcon;
    private TextView wechatNickName;
    private ImageView logoIcon;
    private ViewGroup teamTripLayout;
    private ImageView teamTripIcon;
    private TextView teamTripText;
    private ViewGroup tripTrackerLayout;
    private ImageView tripTrackerIcon;
    private TextView tripTrackerText;
    private ViewGroup sendLocationLayout;
    private ImageView sendLocationIcon;
    private TextView sendLocationText;
    private ViewGroup payParkingLayout;
    private ImageView payParkingIcon;
    private TextView payParkingText;
    private ViewGroup settingLayout;
    private ImageView settingIcon;
    private TextView settingText;
    private ViewGroup voiceLayout;
    private ImageView voiceIcon;
    private TextView voiceText;
    /**
     * Shown only after showDoNotShowAgain is called; each tap reports its checked state through
     * onClick.
     */
    private CheckBox doNotShowAgainCheckBox;

    /**
     * 主任务.
     */
    private MainTask task;
    /**
     * When set, this listener takes over the WeChat, team trip, setting and voice clicks instead
     * of the panel's own fallback handling.
     */
    private FloatingHomeView.FloatClickListener floatClickListener;
    private HomeOemGuideClickListener oemGuideClickListener;

    public GeelyFloatingHomeView(Context context) {
        super(context);
        initView(context);
    }

    public GeelyFloatingHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GeelyFloatingHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The order matters: findViews fills the fields that applySkin and bindClickListeners
     * dereference, so swapping the calls would throw a NullPointerException during construction.
     */
    private void initView(Context context) {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.as, this);
        findViews();
        applySkin();
        // This also calls refreshWechatInfo, so the account row is filled as soon as the view is
        // built.
        bindClickListeners();
    }

    /**
     * 初始化View.
     */
    private void findViews() {
        popContent = (ViewGroup) rootView.findViewById(R.id.n_geely_home_pop_content);
        wechatLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_home_pop_wechat_layout);
        wechatIcon = (ImageView) rootView.findViewById(R.id.n_geely_home_pop_wechat);
        wechatNickName = (TextView) rootView.findViewById(R.id.n_geely_home_pop_wechat_nickName);

        logoIcon = (ImageView) rootView.findViewById(R.id.n_geely_log_iv);

        teamTripLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_content_team_trip);
        teamTripIcon = (ImageView) rootView.findViewById(R.id.n_geely_home_pop_team_trip_iv);
        teamTripText = (TextView) rootView.findViewById(R.id.n_geely_home_pop_team_trip_tv);

        tripTrackerLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_maphome_more_content_trip_tracker);
        tripTrackerIcon = (ImageView) rootView.findViewById(R.id.n_geely_home_pop_trip_tracker);
        tripTrackerText = (TextView) rootView.findViewById(R.id.n_home_pop_trip_tracker_tv);

        sendLocationLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_maphome_more_content_send_location);
        sendLocationIcon = (ImageView) rootView.findViewById(R.id.n_geely_home_pop_send_location);
        sendLocationText = (TextView) rootView.findViewById(R.id.n_home_pop_send_location_tv);

        payParkingLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_maphome_more_content_pay_parking);
        payParkingIcon = (ImageView) rootView.findViewById(R.id.n_geely_home_pop_pay_parking);
        payParkingText = (TextView) rootView.findViewById(R.id.n_geely_home_pop_pay_parking_tv);

        settingLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_setting_layout);
        settingIcon = (ImageView) rootView.findViewById(R.id.n_geely_setting_iv);
        settingText = (TextView) rootView.findViewById(R.id.n_geely_setting_tv);

        voiceLayout = (ViewGroup) rootView.findViewById(R.id.n_geely_voice_layout);
        voiceIcon = (ImageView) rootView.findViewById(R.id.n_geely_voice_iv);
        voiceText = (TextView) rootView.findViewById(R.id.n_geely_voice_tv);

        doNotShowAgainCheckBox = (CheckBox) rootView.findViewById(R.id.n_geely_oem_guide_donot_show_again);
    }

    /**
     * Registers this view as the one click handler for every entry, so onClick tells them apart by
     * view id.
     */
    private void bindClickListeners() {
        Logger2.d(logTag, "onInitData");
        wechatLayout.setOnClickListener(this);
        teamTripLayout.setOnClickListener(this);
        tripTrackerLayout.setOnClickListener(this);
        sendLocationLayout.setOnClickListener(this);
        payParkingLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        doNotShowAgainCheckBox.setOnClickListener(this);
        refreshWechatInfo();
    }

    @Override
    public void applySkin() {
        FastUiUtils.setBackgroundColor(popContent, R.color.n_geely_home_pop_bg);
        if (!NaviSdk.getAccountManager().isWechatBound()) {
            FastUiUtils.setImageResource(wechatIcon, R.drawable.n_geely_wechat_selector);
        }
    }


    /**
     * Receives touches that no clickable child consumed, so releasing a finger on empty panel area
     * hides the panel. Returning true claims every such gesture, so it never reaches views behind
     * the panel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setVisibility(GONE);
        }
        return true;
    }

    /**
     * The new value is not compared with the old one, so the state flag and both listeners are
     * updated on every call, even when the visibility does not change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        HomeState.floatingHomeVisible = visibility == VISIBLE;
        if (floatClickListener != null) {
            floatClickListener.onFloatVisibilityChanged();
        }
        if (oemGuideClickListener != null) {
            oemGuideClickListener.onGuideVisibilityChanged();
        }
        if (visibility == VISIBLE) {
            // Refreshed on each show so that a WeChat bind or unbind done while the panel was
            // hidden appears at once.
            refreshWechatInfo();
        }
    }

    @Override
    public void setLogoImageRes(int resId) {

    }

    @Override
    public void setOemFunctions(List<FunctionType> functions) {

    }

    @Override
    public void setOnHomeOemGuideClickListener(HomeOemGuideClickListener listener) {
        this.oemGuideClickListener = listener;
    }

    @Override
    public void hide() {
        // Goes through setVisibility, so hiding this way also updates HomeState and notifies the
        // listeners.
        setVisibility(GONE);
    }

    public void showDoNotShowAgain() {
        if (doNotShowAgainCheckBox != null) {
            doNotShowAgainCheckBox.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Called when this view or any ancestor changes visibility, but the registration check reads
     * only this view's own visibility flag.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateFastUiRegistration();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateFastUiRegistration();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FastUiVisibilityManager.getInstance().unregister(this);
    }

    /**
     * Registers while the panel's own visibility is VISIBLE and unregisters for INVISIBLE or GONE.
     */
    private void updateFastUiRegistration() {
        if (getVisibility() == VISIBLE) {
            FastUiVisibilityManager.getInstance().register(this);
        } else {
            FastUiVisibilityManager.getInstance().unregister(this);
        }
    }

    @Override
    public void setNewPushPoiVisible(boolean newPush) {

    }

    @Override
    public void setUpdatingDataVisible(boolean visible) {

    }

    @Override
    public void setNavidataNewDotVisible(boolean visible) {

    }

    /**
     * 刷新.
     */
    private void refreshWechatInfo() {
        Logger2.d(logTag, "wxAccountBound:" + NaviSdk.getAccountManager().isWechatBound());
        // The bound state is read from the account manager on each call and is not cached.
        if (NaviSdk.getAccountManager().isWechatBound()) {
            String nickName;
            String headImgUrl;
            TraceInfo traceInfo = NaviSdk.getAccountManager().getWechatAccount();
            if (traceInfo != null) {
                nickName = traceInfo.getNickName();
                // An empty nickname keeps whatever text the row showed before, so a stale name can
                // remain until a non-empty one arrives.
                if (!TextUtils.isEmpty(nickName)) {
                    wechatNickName.setText(nickName);
                }
                headImgUrl = traceInfo.getHeadImgUrl();
                if (!TextUtils.isEmpty(headImgUrl)) {
                    // The WeChat drawable is passed as the fallback image for the remote avatar
                    // load.
                    ImageLoader.getInstance().loadImage(headImgUrl, wechatIcon, R.drawable.n_geely_wechat, false);
                }
            }
        } else {
            // Unbound state: restores the selector icon and replaces the nickname with the bind
            // prompt string.
            FastUiUtils.setImageResource(wechatIcon, R.drawable.n_geely_wechat_selector);
            wechatNickName.setText(FastUiUtils.getString(R.string.n_geely_home_pop_bind_wechat));
        }
    }

    /**
     * reset
     **/
    @Override
    public void reset() {
        Logger2.d(logTag, "onResume");
        refreshWechatInfo();
    }

    @Override
    public void onClick(View v) {
        // All clicks except the do-not-show-again checkbox pass through the global click guard
        // first, so rapid repeat taps on any other entry are dropped before any branch runs; the
        // checkbox toggles on every tap, so each toggle must be saved.
        if (v.getId() != R.id.n_geely_oem_guide_donot_show_again && !ClickGuard.isClickAllowed()) {
            return;
        }

        // Each branch below is chosen by the clicked view's id, so an entry added to
        // bindClickListeners also needs its own branch here.
        if (v.getId() == R.id.n_geely_home_pop_wechat_layout) {
            if (floatClickListener != null) {
                // With a listener set, the panel stays visible and the listener decides what
                // happens next.
                floatClickListener.onWechatClicked();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("FRAG_FROM", "GeelyFloatClickWechat");
                // The FRAG_FROM string tags which entry started the login.
                NaviSdk.getAccountManager().startWechatLogin(bundle);
            }
        } else if (v.getId() == R.id.n_geely_content_team_trip) {
            if (floatClickListener != null) {
                floatClickListener.onTeamTripClicked();
                setVisibility(GONE);
            } else if (NaviSdk.getAccountManager().isWechatBound()) {
                if (task != null) {
                    task.openFragment(TeamTripFragment.class, null);
                    setVisibility(GONE);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("FRAG_FROM", "GeelyFloatClickTeamTrip");
                NaviSdk.getAccountManager().startWechatLogin(bundle);
            }
        } else if (v.getId() == R.id.n_geely_maphome_more_content_trip_tracker) {
            // The trip tracker, send location and pay parking entries all open GeelyIntroFragment
            // and differ only in the intro type value; none of them hides the panel.
            Bundle bundle = new Bundle();
            bundle.putInt("geely_intro_type_key", 3); // 3是行程轨迹
            task.openFragment(GeelyIntroFragment.class, bundle);
        } else if (v.getId() == R.id.n_geely_maphome_more_content_send_location) {
            Bundle bundle = new Bundle();
            bundle.putInt("geely_intro_type_key", 1); // 1是位置发送
            task.openFragment(GeelyIntroFragment.class, bundle);
        } else if (v.getId() == R.id.n_geely_maphome_more_content_pay_parking) {
            Bundle bundle = new Bundle();
            bundle.putInt("geely_intro_type_key", 2); // 2是停车缴费
            task.openFragment(GeelyIntroFragment.class, bundle);
        } else if (v.getId() == R.id.n_geely_setting_layout) {
            if (floatClickListener != null) {
                floatClickListener.onSettingClicked();
            } else {
                if (task != null) {
                    task.openFragment(SettingFragment.class, null);
                }
            }
        } else if (v.getId() == R.id.n_geely_voice_layout) {
            if (floatClickListener != null) {
                floatClickListener.onVoiceClicked();
            } else {
                if (task != null) {
                    task.openFragment(VoiceFragment.class, null);
                }
            }
        } else if (v.getId() == R.id.n_geely_oem_guide_donot_show_again) {
            // With no listener, the choice is saved directly: checked turns the OEM guide off and
            // unchecked turns it back on, both stored with the current version code.
            if (oemGuideClickListener != null) {
                oemGuideClickListener.onDoNotShowAgainClick(doNotShowAgainCheckBox.isChecked());
            } else {
                if (doNotShowAgainCheckBox.isChecked()) {
                    NaviSdk.getSettings().setOemGuideEnabled(false, PackageUtils.getVersionCode());
                } else {
                    NaviSdk.getSettings().setOemGuideEnabled(true, PackageUtils.getVersionCode());
                }
            }
        }
    }

    @Override
    public void setTask(MainTask task) {
        this.task = task;
    }

    @Override
    public void setOnFloatClickListener(FloatingHomeView.FloatClickListener listener) {
        this.floatClickListener = listener;
    }
}
