/*
 * Shows a full-screen floating menu over the map home whose item taps are forwarded to one
 * FloatClickListener, after which the panel closes. initView inflates the layout, caches every
 * item, icon and label, sends all clicks to onClick and swallows touches on the panel itself. Each
 * item handler passes through ClickGuard, notifies the listener if one is set, then calls
 * setVisibility(GONE), which updates HomeState.floatingHomeVisible and calls onHideRequested.
 * Visibility changes and window attachment keep the view registered with FastUiVisibilityManager
 * only while it is visible, and applySkin re-applies icon, color and text resources after a skin
 * change.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.fragment.maphome.contract.FloatPanelCallback;
import com.tencent.wecarnavi.mainui.fragment.state.HomeState;
import com.tencent.wecarnavi.mainui.task.model.Task;
import com.tencent.wecarnavi.mainui.vendor.VendorManager;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.FastUiVisibilityManager;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.plugin.vendor.VendorType;

/**
 * Implements FloatPanelCallback so its owner can set the listener, skin, badges and visibility
 * without touching the layout.
 */
public class FloatingHomeView extends RelativeLayout implements View.OnClickListener, FloatPanelCallback {
    /**
     * inflate with this as parent attaches the layout and returns that parent, so this field
     * refers to the view itself and serves only as the root for findViewById.
     */
    private RelativeLayout rootLayout;

    /**
     * Background area of the menu; a tap on it closes the panel, as the back icon does.
     */
    private RelativeLayout moreLayout;
    private View teamTripItem;
    private TextView locationText;
    private ImageView teamTripIcon;

    private View wechatItem;
    private TextView wechatText;
    private ImageView weixinIcon;

    private View settingItem;
    private TextView settingText;
    private ImageView settingIcon;

    private View trafficItem;
    private TextView trafficText;
    private ImageView trafficIcon;

    private ViewGroup navidataItem;
    private TextView navidataText;
    private ImageView navidataIcon;
    /**
     * Badge inside the navidata item, toggled through setNavidataNewDotVisible, which can be
     * called from any thread.
     */
    private View navidataNewDot;

    private View favoriteItem;
    private TextView favoriteText;
    private ImageView favoriteIcon;

    private TextView voiceText;
    private View voiceItem;
    private ImageView voiceIcon;

    private View feedbackItem;
    private TextView feedbackText;
    private ImageView feedbackIcon;

    private View weixinLocItem;
    private ImageView weixinLocIcon;
    private TextView weixinLocText;

    private ImageView backIcon;

    /**
     * Badge toggled by setNewPushPoiVisible on the caller's own thread.
     */
    private ImageView newPushPoiIcon;

    private ImageView updatingDataIcon;

    /**
     * Shown only for one vendor type, decided once in updateLogo.
     */
    private ImageView logoIcon;

    /**
     * May be null; every notification checks it first, so taps still close the panel when no
     * listener is set.
     */
    private FloatClickListener floatClickListener;

    /**
     * One callback per menu item plus onHideRequested, which setVisibility calls on every
     * visibility change.
     */
    public interface FloatClickListener {
        void onTeamTripClicked();

        void onWechatClicked();

        void onSettingClicked();

        void onHideRequested();

        void onNaviDataClicked();

        void onFavoriteClicked();

        void onFeedbackClicked();

        void onVoiceClicked();

        void onWeixinLocClicked();
    }

    /**
     * Every constructor ends in initView, so views are found and listeners are wired whether the
     * view is built in code or inflated from XML.
     */
    public FloatingHomeView(Context context) {
        super(context);
        initView(context);
    }

    public FloatingHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatingHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Fills every view field; the other methods dereference them without null checks, so every id
     * must exist in the inflated layout or a setOnClickListener call below throws
     * NullPointerException.
     */
    private void initView(Context context) {
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.b1, this);

        teamTripItem = rootLayout.findViewById(R.id.n_maphome_more_content_team_trip);
        wechatItem = rootLayout.findViewById(R.id.n_maphome_more_content_wechat);
        settingItem = rootLayout.findViewById(R.id.n_maphome_more_content_setting);
        trafficItem = rootLayout.findViewById(R.id.n_maphome_more_content_traffic);
        navidataItem = (ViewGroup) rootLayout.findViewById(R.id.n_maphome_more_content_navidata);
        favoriteItem = rootLayout.findViewById(R.id.n_maphome_more_content_favorite);
        feedbackItem = rootLayout.findViewById(R.id.n_maphome_more_content_feedback);
        voiceItem = rootLayout.findViewById(R.id.n_maphome_more_content_voice);
        weixinLocItem = rootLayout.findViewById(R.id.n_maphome_more_content_wexin_loc);
        backIcon = (ImageView) rootLayout.findViewById(R.id.n_maphome_main_back_iv);
        moreLayout = (RelativeLayout) rootLayout.findViewById(R.id.n_main_more_layout);

        teamTripIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_team_trip_iv);
        weixinIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_weixin);
        trafficIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_traffic);
        settingIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_setting);
        navidataIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_navidata);
        favoriteIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_favorite);
        feedbackIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_feedback_iv);
        weixinLocIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_wexin_loc);
        voiceIcon = (ImageView) rootLayout.findViewById(R.id.n_home_pop_voice);

        locationText = (TextView) rootLayout.findViewById(R.id.n_home_pop_location_tv);
        wechatText = (TextView) rootLayout.findViewById(R.id.n_home_pop_wechat_tv);
        trafficText = (TextView) rootLayout.findViewById(R.id.n_home_pop_traffic_tv);
        settingText = (TextView) rootLayout.findViewById(R.id.n_home_pop_setting_tv);
        navidataText = (TextView) rootLayout.findViewById(R.id.n_home_pop_navidata_tv);
        navidataNewDot = rootLayout.findViewById(R.id.n_home_pop_navidata_tv_new);
        weixinLocText = (TextView) rootLayout.findViewById(R.id.n_home_pop_weixin_loc);
        favoriteText = (TextView) rootLayout.findViewById(R.id.n_home_pop_favorite_tv);
        voiceText = (TextView) rootLayout.findViewById(R.id.n_home_pop_voice_tv);
        feedbackText = (TextView) rootLayout.findViewById(R.id.n_home_pop_feedback_tv);

        newPushPoiIcon = (ImageView) rootLayout.findViewById(R.id.n_maphome_more_new_pushpoi);

        updatingDataIcon = (ImageView) rootLayout.findViewById(R.id.n_maphome_updating_data);

        logoIcon = (ImageView) rootLayout.findViewById(R.id.n_maphome_logo_iv);

        // Every tappable item shares the single onClick, which tells them apart by id.
        teamTripItem.setOnClickListener(this);
        wechatItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        trafficItem.setOnClickListener(this);
        navidataItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        voiceItem.setOnClickListener(this);
        weixinLocItem.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        // Consume all touches so they do not reach the views underneath
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Runs only at construction, so a vendor type change afterwards does not update the logo.
        updateLogo();
    }

    /**
     * Every visibility change goes through here, including those from the item handlers and hide,
     * so the shared HomeState flag and the listener stay in step. onHideRequested fires whatever
     * the new value is, so making the panel visible also calls it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Static flag; INVISIBLE and GONE both count as not visible.
        HomeState.floatingHomeVisible = visibility == View.VISIBLE;
        if (floatClickListener != null) {
            floatClickListener.onHideRequested();
        }
    }

    /**
     * The logo gets its drawable and is shown only for the one vendor type in the switch; any
     * other type hides it with GONE so it takes no layout space.
     */
    private void updateLogo() {
        VendorManager mVendorManager = VendorManager.getInstance();
        VendorType vt = mVendorManager.getVendorType();
        switch (vt) {
        case geely:
            logoIcon.setVisibility(View.VISIBLE);
            logoIcon.setImageResource(R.drawable.n_geely_logo);
            break;
        default:
            logoIcon.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Dispatches by view id. Where a report call follows a handler, the event is sent after the
     * handler returns, so it is reported even when ClickGuard rejected the tap. The back icon and
     * the background close the panel directly, without ClickGuard or an item callback, though
     * setVisibility still calls onHideRequested.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.n_maphome_more_content_team_trip) {
            onTeamTripClick();
        } else if (v.getId() == R.id.n_maphome_more_content_wechat) {
            onWechatClick();
            NaviSdk.getEventReporter().reportEvent("home", "1006");
        } else if (v.getId() == R.id.n_maphome_more_content_setting) {
            onSettingClick();
            NaviSdk.getEventReporter().reportEvent("home", "1009");
        } else if (v.getId() == R.id.n_maphome_more_content_navidata) {
            onNaviDataClick();
        } else if (v.getId() == R.id.n_maphome_main_back_iv || v.getId() == R.id.n_main_more_layout) {
            setVisibility(View.GONE);
        } else if (v.getId() == R.id.n_maphome_more_content_favorite) {
            onFavoriteClick();
            NaviSdk.getEventReporter().reportEvent("home", "1007");
        } else if (v.getId() == R.id.n_maphome_more_content_voice) {
            onVoiceClick();
            NaviSdk.getEventReporter().reportEvent("home", "1325");
        } else if (v.getId() == R.id.n_maphome_more_content_feedback) {
            onFeedbackClick();
            NaviSdk.getEventReporter().reportEvent("home", "1326");
        } else if (v.getId() == R.id.n_maphome_more_content_wexin_loc) {
            onWeixinLocClick();
        }
    }

    /**
     * Reloads every selector drawable, the background color and all label text colors so a skin
     * switch takes effect on a panel that already exists; all labels share one text color
     * resource.
     */
    @Override
    public void applySkin() {
        FastUiUtils.applyImageResource(backIcon, R.drawable.n_common_ic_close_selector);
        FastUiUtils.applyBackgroundColor(moreLayout, R.color.n_common_float_content_color);
        FastUiUtils.applyImageResource(teamTripIcon, R.drawable.n_maphome_team_trip_selector);
        FastUiUtils.applyImageResource(weixinIcon, R.drawable.n_maphome_wechat_selector);
        FastUiUtils.applyImageResource(trafficIcon, R.drawable.n_maphome_traffic_map_selector);
        FastUiUtils.applyImageResource(weixinLocIcon, R.drawable.n_maphome_wechat_loc_selector);

        FastUiUtils.applyImageResource(settingIcon, R.drawable.n_maphome_setting_selector);
        FastUiUtils.applyImageResource(navidataIcon, R.drawable.n_maphome_navidata_selector);
        FastUiUtils.applyImageResource(favoriteIcon, R.drawable.n_maphome_favorite_selector);
        FastUiUtils.applyImageResource(feedbackIcon, R.drawable.n_maphome_feedback_selector);
        FastUiUtils.applyImageResource(voiceIcon, R.drawable.n_maphome_voice_selector);
        ViewUtils.applyTextColor(locationText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(wechatText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(trafficText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(settingText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(navidataText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(weixinLocText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(favoriteText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(voiceText, R.drawable.n_maphome_text_color);
        ViewUtils.applyTextColor(feedbackText, R.drawable.n_maphome_text_color);
    }

    /**
     * Replaces any earlier listener; passing null stops all notifications.
     */
    @Override
    public void setOnFloatClickListener(FloatClickListener listener) {
        this.floatClickListener = listener;
    }

    /**
     * Shared shape of every item handler: ClickGuard.isClickAllowed gates the whole body, so a
     * rejected tap neither notifies the listener nor closes the panel.
     */
    private void onWechatClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onWechatClicked();
            }
            // Hiding after the callback means the listener runs while the panel is still visible
            // and HomeState.floatingHomeVisible is still true.
            setVisibility(View.GONE);
        }

    }

    /**
     * Same guard, notify, then hide order as onWechatClick.
     */
    private void onTeamTripClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onTeamTripClicked();
            }
            setVisibility(View.GONE);
        }
    }

    private void onSettingClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onSettingClicked();
            }
            setVisibility(View.GONE);
        }
    }

    /**
     * Same order as the other handlers; the navidata badge is left as it is and only changes
     * through setNavidataNewDotVisible.
     */
    private void onNaviDataClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onNaviDataClicked();
            }
            setVisibility(View.GONE);
        }
    }

    private void onFavoriteClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onFavoriteClicked();
            }
            setVisibility(View.GONE);
        }
    }

    private void onFeedbackClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onFeedbackClicked();
            }
            setVisibility(View.GONE);
        }
    }

    private void onVoiceClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onVoiceClicked();
            }
            setVisibility(View.GONE);
        }
    }

    private void onWeixinLocClick() {
        if (ClickGuard.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onWeixinLocClicked();
            }
            setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the two setters below, this changes the view on the caller's thread, so it has to be
     * called on the UI thread.
     */
    @Override
    public void setNewPushPoiVisible(boolean isVisiable) {
        if (isVisiable) {
            newPushPoiIcon.setVisibility(View.VISIBLE);
        } else {
            newPushPoiIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the change to the view's queue so it can be called from any thread; the parameter is
     * final so the Runnable can capture it. Several calls run in posting order, so the last posted
     * value wins.
     */
    @Override
    public void setUpdatingDataVisible(final boolean isVisiable) {
        updatingDataIcon.post(new Runnable() {
            @Override
            public void run() {
                if (isVisiable) {
                    updatingDataIcon.setVisibility(View.VISIBLE);
                } else {
                    updatingDataIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same posting as setUpdatingDataVisible, applied to the navidata badge.
     */
    @Override
    public void setNavidataNewDotVisible(final boolean isVisiable) {
        navidataNewDot.post(new Runnable() {
            @Override
            public void run() {
                if (isVisiable) {
                    navidataNewDot.setVisibility(View.VISIBLE);
                } else {
                    navidataNewDot.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Nothing to clear: the panel keeps no state beyond its views.
     */
    @Override
    public void reset() {
    }

    @Override
    public void setTask(Task task) {
    }

    /**
     * Goes through the overridden setVisibility, so HomeState and the listener are updated as for
     * a tap.
     */
    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Reads only this view's own flag; a hidden parent or a detached view can still report true.
     */
    @Override
    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs for changes on this view or any ancestor, but the registration check reads only this
     * view's own visibility, so hiding a parent leaves it registered.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateFastUiRegistration();
    }

    /**
     * Registers on attach if the panel is already visible, since no visibility change may follow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateFastUiRegistration();
    }

    /**
     * Always unregisters so the manager does not keep a view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FastUiVisibilityManager.getInstance().unregister(this);
    }

    /**
     * VISIBLE registers, INVISIBLE and GONE unregister; it can run more than once for the same
     * state, for example on attach and then on a visibility change.
     */
    private void updateFastUiRegistration() {
        if (this.getVisibility() == View.VISIBLE) {
            FastUiVisibilityManager.getInstance().register(this);
        } else {
            FastUiVisibilityManager.getInstance().unregister(this);
        }
    }
}
