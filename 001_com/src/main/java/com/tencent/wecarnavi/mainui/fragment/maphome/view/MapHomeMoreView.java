/*
 * Builds the map home's "more" panel. It inflates one layout, routes the tappable items through a
 * single click router, and forwards each action to a FloatClickListener supplied by the host.
 * Account state comes from the account manager: applyTheme restyles the items and then calls
 * refreshAccountInfo, which fills the header and registers accountListener, whose bind and unbind
 * callbacks keep the header current from then on. An optional OEM config string is parsed once by
 * CarOwnerConfig into the car-owner entry's link and title. Visibility changes are mirrored into
 * MapHomeState and register or unregister the panel with FloatManager, and detaching from the
 * window drops both registrations.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.base.task.MapTask;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeState;
import com.tencent.wecarnavi.mainui.fragment.maphome.oem.OemView;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.account.AccountInfo;
import com.tencent.wecarnavi.navisdk.api.account.WeChatAccountListener;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.floating.FloatManager;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.image.ImageDisplayHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图首页➡更多view
 */

public class MapHomeMoreView extends RelativeLayout implements View.OnClickListener, OemView {
    private RelativeLayout rootLayout;
    /**
     * Host callback for panel actions. It may stay null, and then every click handler below does
     * nothing.
     */
    private FloatClickListener floatClickListener;

    private ViewGroup itemContainer;
    private View loginPromptView;
    private View navDetailView;
    private View settingsView;
    private View favoriteView;
    private View labelView;
    private View shareView;
    private View feedbackView;
    private View voiceView;
    private View closeView;

    private ImageView backButton;
    private RelativeLayout titleBar;
    private LinearLayout titleBarContainer;
    private ImageView favoriteIcon;
    private ImageView accountIcon;
    private ImageView shareIcon;
    private ImageView feedbackIcon;
    private ImageView detailIcon;
    private ImageView voiceIcon;
    private ImageView closeIcon;
    private ImageView settingsIcon;
    private ImageView badgeIcon;
    private ImageView newBadgeIcon;
    private ImageView hiddenBadgeIcon;
    private ImageView weatherIcon;
    private ImageView labelIcon;
    private ImageView accountAvatar;

    private TextView favoriteText;
    private TextView titleText;
    private TextView shareText;
    private TextView feedbackText;
    private TextView voiceText;
    private TextView detailText;
    private TextView settingsText;
    private TextView closeText;
    private TextView weatherText;
    private TextView footerText;
    private TextView accountNameText;
    private View badgeDividerView;

    /**
     * Result of the one-time parse in loadOemConfig. It is null when the setting is empty or
     * malformed or lacks an action, and then a car-owner click goes to the fallback page.
     */
    private CarOwnerConfig carOwnerConfig;
    /**
     * Set after the first load attempt that passed the image-loader check, even when parsing gave
     * null, so later onResume calls do not parse again.
     */
    boolean configLoaded = false;
    /**
     * Becomes true once refreshAccountInfo has run. onAttachedToWindow uses it to refresh and
     * re-register the account listener only for a panel that was already populated.
     */
    private boolean accountListenerAdded = false;

    public MapHomeMoreView(Context context) {
        super(context);
        initViews(context);
    }

    public MapHomeMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MapHomeMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view, caches the child
     * views, points their clicks at onClick, hides the extra badge and tries the OEM config load.
     */
    private void initViews(Context context) {
        // 加载布局文件
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.smart_assist_layout, this);
        navDetailView = rootLayout.findViewById(R.id.sdk_more_offline_data_update_nav_detail);
        settingsView = rootLayout.findViewById(R.id.sdk_more_btn_settings);
        loginPromptView = rootLayout.findViewById(R.id.sdk_more_login_prompt);

        favoriteView = rootLayout.findViewById(R.id.sdk_more_btn_favorite);
        itemContainer = rootLayout.findViewById(R.id.sdk_more_item_container);
        shareView = rootLayout.findViewById(R.id.sdk_more_btn_share);

        voiceView = rootLayout.findViewById(R.id.sdk_more_btn_voice);
        feedbackView = rootLayout.findViewById(R.id.sdk_more_btn_feedback);
        closeView = rootLayout.findViewById(R.id.sdk_more_btn_close);

        backButton = rootLayout.findViewById(R.id.sdk_more_back_button);
        titleBar = rootLayout.findViewById(R.id.sdk_more_title_bar);
        titleBarContainer = rootLayout.findViewById(R.id.sdk_more_title_content);
        favoriteIcon = rootLayout.findViewById(R.id.sdk_more_icon_favorite);
        accountIcon = rootLayout.findViewById(R.id.sdk_more_account_prompt_icon);
        shareIcon = rootLayout.findViewById(R.id.sdk_more_icon_share);
        feedbackIcon = rootLayout.findViewById(R.id.sdk_more_icon_feedback);
        detailIcon = rootLayout.findViewById(R.id.sdk_more_offline_data_nav_detail);
        voiceIcon = rootLayout.findViewById(R.id.sdk_more_icon_voice);
        closeIcon = rootLayout.findViewById(R.id.sdk_more_icon_close);
        settingsIcon = rootLayout.findViewById(R.id.sdk_more_icon_settings);
        accountNameText = rootLayout.findViewById(R.id.sdk_more_account_name_prompt_text);
        favoriteText = rootLayout.findViewById(R.id.sdk_more_text_favorite);
        titleText = rootLayout.findViewById(R.id.sdk_more_account_name_prompt_text);
        shareText = rootLayout.findViewById(R.id.sdk_more_text_share);
        feedbackText = rootLayout.findViewById(R.id.sdk_more_text_feedback);
        badgeDividerView = rootLayout.findViewById(R.id.sdk_more_hidden_badge_divider_view);
        voiceText = rootLayout.findViewById(R.id.sdk_more_text_voice);
        settingsText = rootLayout.findViewById(R.id.sdk_more_text_setting);
        detailText = rootLayout.findViewById(R.id.sdk_more_offline_data_update_hide_text);
        closeText = rootLayout.findViewById(R.id.sdk_more_text_close);
        badgeIcon = rootLayout.findViewById(R.id.sdk_more_hidden_badge_icon);
        newBadgeIcon = rootLayout.findViewById(R.id.sdk_more_new_icon);
        hiddenBadgeIcon = rootLayout.findViewById(R.id.sdk_more_hidden_badge_icon_new);
        weatherIcon = rootLayout.findViewById(R.id.sdk_more_weather_icon);
        weatherText = rootLayout.findViewById(R.id.sdk_more_weather_text);
        labelIcon = rootLayout.findViewById(R.id.sdk_more_label_icon);
        footerText = rootLayout.findViewById(R.id.sdk_more_logo_text);
        accountAvatar = rootLayout.findViewById(R.id.sdk_more_head_img);

        //初始化监听事件
        navDetailView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        loginPromptView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        itemContainer.setOnClickListener(this);
        shareView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        accountAvatar.setOnClickListener(this);
        // Returning true consumes every touch that reaches the panel itself, so taps on empty
        // areas do not fall through to views beneath it. Children with click listeners still
        // handle their own taps first.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        hideBadge();
        // This may do nothing when the image loader is not initialised yet; onResume retries it.
        loadOemConfig();
    }

    private void hideBadge() {
        hiddenBadgeIcon.setVisibility(View.GONE);
    }

    private void loadOemConfig() {
        // Runs at most once. The flag blocks repeats, and the image-loader check postpones the
        // parse until the loader can request the label image.
        if (!configLoaded && ImageLoader.getInstance().isInited()) {
            LogUtils2.debug("View", "MapHomeMoreView initConfig");
            // Reads the raw OEM setting and keeps only its first array entry; CarOwnerConfig.parse
            // lists the cases that give null.
            carOwnerConfig = CarOwnerConfig.parse(NaviCore.getSettings().getCarOwnerConfig());
            LogUtils2.info("initConfig", carOwnerConfig != null ? carOwnerConfig.toString() : "null");
            if (carOwnerConfig != null) {
                if (TextUtils.isEmpty(carOwnerConfig.iconSrcUrl)) {
                    LogUtils2.debug("View", " iconSrcUrl is null!");
                }

                if (!TextUtils.isEmpty(carOwnerConfig.labelSrcUrl)) {
                    ImageLoader.getInstance().displayImage(carOwnerConfig.labelSrcUrl, labelIcon);
                    labelIcon.setVisibility(View.GONE);
                } else {
                    LogUtils2.debug("View", " labelSrcUrl is null!");
                }
            }
            configLoaded = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Mirrors this view's own visibility into shared home state. Only VISIBLE counts as shown,
        // so INVISIBLE and GONE both store false. hide() goes through here too.
        MapHomeState.moreViewVisible = (visibility == VISIBLE);
    }

    /**
     * Fills the header from the current account. With an account it shows the avatar and hides the
     * login prompt, setting the nickname and avatar only when they are non-empty, so a blank field
     * keeps the previous text or image. Without an account it restores the login prompt's text and
     * icon.
     */
    private void refreshAccountInfo() {
        AccountInfo info = NaviCore.getAccountManager().getAccountInfo();
        if (info != null) {
            accountAvatar.setVisibility(View.VISIBLE);
            loginPromptView.setVisibility(View.GONE);
            String nickName = info.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                accountNameText.setText(nickName);
            }
            String avatar = info.getAvatarUrl();
            if (!TextUtils.isEmpty(avatar)) {
                ImageDisplayHelper.getInstance().displayImage(avatar, accountAvatar, R.drawable.auth_icon, false);
            }
        } else {
            accountAvatar.setVisibility(View.GONE);
            loginPromptView.setVisibility(View.VISIBLE);
            FastUiUtils.setBackground(accountIcon, R.drawable.sdk_more_account_little);
            accountNameText.setText(FastUiUtils.getString(R.string.sdk_more_login_prompt));
        }
        // Removing before adding lets repeated calls from applyTheme and onAttachedToWindow avoid
        // stacking registrations of the same listener.
        NaviCore.getAccountManager().removeAccountListener(accountListener);
        NaviCore.getAccountManager().addAccountListener(accountListener);
        accountListenerAdded = true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to one private handler each. Several branches then report a fixed
        // event code under "home". That report is sent even when the handler's click gate or
        // null-listener check skipped the action.
        if(v.getId() == R.id.sdk_more_offline_data_update_nav_detail){
            onCarOwnerClick();
        } else if (v.getId() == R.id.sdk_more_btn_settings) {
            onDetailClick();
        } else if (v.getId() == R.id.sdk_more_login_prompt || v.getId() == R.id.sdk_more_head_img) {
            // The login prompt and the avatar share this branch. It asks the host to log in with
            // type 0 whether or not an account is present.
            onBackClick();
            NaviSdk.getStatistics().report("home", "1006");
        } else if (v.getId() == R.id.sdk_more_btn_favorite) {
            onFavoriteClick();
            NaviSdk.getStatistics().report("home", "1009");
        } else if (v.getId() == R.id.sdk_more_item_container) {
            onSettingsClick();
        } else if (v.getId() == R.id.sdk_more_back_button) {
            onVoiceClick();
        } else if (v.getId() == R.id.sdk_more_btn_share) {
            onShareClick();
            NaviSdk.getStatistics().report("home", "1007");
        } else if (v.getId() == R.id.sdk_more_btn_voice) {
            onCloseClick();
            NaviSdk.getStatistics().report("home", "1325");
        } else if (v.getId() == R.id.sdk_more_btn_feedback) {
            onFeedbackClick();
            NaviSdk.getStatistics().report("home", "1326");
        } else if (v.getId() == R.id.sdk_more_btn_close) {
            // This branch decides between login and the account page from live account state; see
            // onAccountClick.
            onAccountClick();
        }
    }


    /**
     * 事件监听接口
     */
    public interface FloatClickListener {
        void onOpenUrl(String jumpUrl, String title);

        void onLogin(int type);

        void onDetail();

        void onFavorite();

        void onVoice();

        void onSettings();

        void onShare();

        void onFeedback();

        void onClose();

        void onAccount();
    }


    /**
     * Reapplies the themed drawables and colours of the items and header. It ends with
     * refreshAccountInfo so that, for a logged-in user, the avatar image just reset to the default
     * is loaded again, and so the account listener is registered on the first call.
     */
    public void applyTheme() {
        FastUiUtils.setBackground(loginPromptView, R.drawable.sdk_more_account_bg_little);
        FastUiUtils.setBackground(navDetailView, R.drawable.sdk_more_car_little_bg);
        FastUiUtils.setBackground(settingsView, R.drawable.sdk_more_detail_bg);
        FastUiUtils.setBackgroundColor(titleBar, R.color.sdk_more_bg_color_floating);
        FastUiUtils.setBackgroundColor(titleBarContainer, R.color.sdk_more_title_bar_bg_color);
        FastUiUtils.setImageResource(backButton, R.drawable.floating_back);
        FastUiUtils.setImageResource(favoriteIcon, R.drawable.sdk_more_favourite);
        FastUiUtils.setImageResource(accountIcon, R.drawable.sdk_more_account_little);
        FastUiUtils.setImageResource(closeIcon, R.drawable.sdk_more_icon_mic_open);
        FastUiUtils.setImageResource(shareIcon, R.drawable.sdk_more_share);
        FastUiUtils.setImageResource(feedbackIcon, R.drawable.sdk_more_feed_back);
        FastUiUtils.setImageResource(detailIcon, R.drawable.sdk_more_car_detail);
        FastUiUtils.setImageResource(voiceIcon, R.drawable.sdk_more_voice);
        FastUiUtils.setImageResource(settingsIcon, R.drawable.sdk_more_setting);
        ResourceUtils.setTextColorStateList(favoriteText, R.color.sdk_more_text_color);
        ResourceUtils.setTextColorStateList(weatherText, R.color.sdk_more_text_color);
        ResourceUtils.setTextColor(titleText, R.color.sdk_more_title_bar_text_color);
        ResourceUtils.setTextColorStateList(shareText, R.color.sdk_more_item_text_color);
        ResourceUtils.setTextColorStateList(feedbackText, R.color.sdk_more_item_text_color);
        ResourceUtils.setTextColorStateList(voiceText, R.color.sdk_more_text_color);
        ResourceUtils.setTextColorStateList(settingsText, R.color.sdk_more_item_text_color);
        ResourceUtils.setTextColorStateList(detailText, R.color.sdk_more_item_text_color);
        ResourceUtils.setTextColorStateList(closeText, R.color.sdk_more_item_text_color);
        ResourceUtils.setTextColorStateList(footerText, R.color.sdk_more_logo_text_color);
        FastUiUtils.setImageResource(accountAvatar, R.drawable.sdk_more_account_little);
        refreshAccountInfo();
    }

    /**
     * Replaces any earlier listener. Passing null turns the panel's actions into no-ops.
     */
    public void setOnFloatClickListener(FloatClickListener listener) {
        floatClickListener = listener;
    }

    /**
     * Each forwarding handler first asks ClickUtils.isClickAllowed and drops the click when it
     * returns false, then skips quietly if no listener is set. This one requests login with type
     * 0.
     */
    private void onBackClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onLogin(0);
            }
        }
    }

    private void onVoiceClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onVoice();
            }
        }
    }

    private void onDetailClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onDetail();
            }
        }
    }

    private void onFavoriteClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onFavorite();
            }
        }
    }

    private void onSettingsClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onSettings();
            }
        }
    }

    private void onShareClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onShare();
            }
        }
    }

    private void onFeedbackClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onFeedback();
            }
        }
    }

    private void onCloseClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                floatClickListener.onClose();
            }
        }
    }

    /**
     * Chooses the action from live account state rather than from the header. With no account info
     * it forwards onLogin(0), otherwise onAccount. With no listener, neither fires.
     */
    private void onAccountClick() {
        if (ClickUtils.isClickAllowed()) {
            if (NaviCore.getAccountManager().getAccountInfo() == null && floatClickListener != null) {
                floatClickListener.onLogin(0);
            } else if (floatClickListener != null) {
                floatClickListener.onAccount();
            }
        }
    }

    /**
     * Opens the car-owner page through the host. A loaded config with a non-empty link supplies
     * both the URL and the title, and that title is null if the entry had no wording. Otherwise a
     * fixed relative path and a string-resource title are used.
     */
    private void onCarOwnerClick() {
        if (ClickUtils.isClickAllowed()) {
            if (floatClickListener != null) {
                if (carOwnerConfig != null && !TextUtils.isEmpty(carOwnerConfig.jumpUrl)) {
                    floatClickListener.onOpenUrl(carOwnerConfig.jumpUrl, carOwnerConfig.wording);
                } else {
                    floatClickListener.onOpenUrl("/incar/detail/index.html", FastUiUtils.getString(R.string.sdk_more_car_owner_center));
                }
            }
        }
    }


    /**
     * @param visible 显示New小图标
     */
    public void setBadgeVisible(final boolean visible) {
        // Posting defers the change to the view's message queue, so callers on other threads do
        // not touch the view directly. When calls overlap, the last posted value is the one that
        // stays.
        newBadgeIcon.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    newBadgeIcon.setVisibility(VISIBLE);
                } else {
                    newBadgeIcon.setVisibility(GONE);
                }
            }
        });

    }

    /**
     * @param visible 显示分割线
     */
    public void setDividerVisible(final boolean visible) {
        // Queued the same way as setBadgeVisible.
        badgeDividerView.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    badgeDividerView.setVisibility(VISIBLE);
                } else {
                    badgeDividerView.setVisibility(GONE);
                }
            }
        });
    }


    /**
     * Host lifecycle hook. It retries the OEM config load in case the image loader was not ready
     * when the view was built.
     */
    public void onResume() {
        LogUtils2.debug("View", "MapHomeMoreView onResume");
        loadOemConfig();
    }

    public void setTask(MapTask task) {

    }

    @Override
    public void hide() {
        // Goes through the overridden setVisibility, so MapHomeState is updated as well.
        this.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        // Checks only this view's own flag, not whether its parents are shown.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also fires when an ancestor's visibility changes (changedView), but the decision reads
        // only this view's own visibility.
        updateFloatRegistration();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on attach because detach unregisters.
        updateFloatRegistration();
        // The flag keeps an unthemed, never-populated panel from refreshing here. For a populated
        // one, the refresh also re-adds the account listener that detach removed.
        if (accountListenerAdded) {
            refreshAccountInfo();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops both registrations made while attached; onAttachedToWindow restores them.
        FloatManager.getInstance().unregister(this);
        NaviCore.getAccountManager().removeAccountListener(accountListener);
    }

    /**
     * Registers when VISIBLE and unregisters otherwise. It is called from both the visibility and
     * the attach callbacks, so register can run more than once while the panel is shown.
     */
    private void updateFloatRegistration() {
        if (this.getVisibility() == View.VISIBLE) {
            FloatManager.getInstance().register(MapHomeMoreView.this);
        } else {
            FloatManager.getInstance().unregister(MapHomeMoreView.this);
        }
    }


    /**
     * Field initialisers run before the constructor body, so the listener exists before any method
     * can register it. Its bound and unbound callbacks repeat the two branches of
     * refreshAccountInfo for pushed changes.
     */
    private WeChatAccountListener accountListener = new WeChatAccountListener() {
        @Override
        public void onWecarIdChange(String wecarId) {
            LogUtils2.error("MapHomeMoreView", "onWecarIdChange : wecarId = " + wecarId);
        }

        @Override
        public void onWeChatAccountBound(final AccountInfo accountInfo) {
            LogUtils2.error("MapHomeMoreView", "onWeChatAccountBound");
            // A null account is ignored and leaves the header unchanged.
            if (accountInfo != null) {
                LogUtils2.error("MapHomeMoreView", accountInfo.toString());
                accountAvatar.setVisibility(View.VISIBLE);
                loginPromptView.setVisibility(View.GONE);
                String nickName = accountInfo.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    accountNameText.setText(nickName);
                }
                String avatar = accountInfo.getAvatarUrl();
                if (!TextUtils.isEmpty(avatar)) {
                    ImageDisplayHelper.getInstance().displayImage(avatar, accountAvatar, R.drawable.auth_icon, false);
                }
            }
        }

        @Override
        public void onWeChatAccountUnBound() {
            LogUtils2.error("MapHomeMoreView", "onWeChatAccountUnBound");

            // Restores the logged-out header that refreshAccountInfo shows when there is no
            // account.
            accountAvatar.setVisibility(View.GONE);
            loginPromptView.setVisibility(View.VISIBLE);
            FastUiUtils.setBackground(accountIcon, R.drawable.sdk_more_account_little);
            accountNameText.setText(FastUiUtils.getString(R.string.sdk_more_login_prompt));
        }
    };


    /**
     * Immutable values taken from the first entry of the OEM car-owner setting. Any of its string
     * fields may be null when its key is absent.
     */
    static class CarOwnerConfig {
        final int actionType;

        final String iconSrcUrl;

        final String labelSrcUrl;

        final String jumpUrl;

        final String wording;

        CarOwnerConfig(int actionType, String iconSrcUrl, String labelSrcUrl, String jumpUrl, String wording) {
            this.actionType = actionType;
            this.iconSrcUrl = iconSrcUrl;
            this.labelSrcUrl = labelSrcUrl;
            this.jumpUrl = jumpUrl;
            this.wording = wording;
        }

        /**
         * Returns null for an empty string, an empty array, malformed JSON or a first entry
         * without "action". A JSONException is caught and printed. Example:
         * [{"action":1,"link":"/a"}] gives actionType 1 and jumpUrl "/a", with null icon, label
         * and wording.
         */
        static CarOwnerConfig parse(String configStr) {
            CarOwnerConfig carOwnerConfig = null;
            // The do-while(false) lets each failed check break out to the single return.
            do {
                if (TextUtils.isEmpty(configStr)) {
                    break;
                }

                try {
                    JSONArray jsonArray = new JSONArray(configStr);
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        break;
                    }

                    // Only the first element is read; later entries are ignored.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    if (jsonObject == null) {
                        break;
                    }

                    // -1 marks a missing action, so an entry whose action really is -1 is also
                    // treated as having none.
                    int actionType = jsonObject.optInt("action", -1);
                    String iconSrcUrl = jsonObject.optString("icon", null);
                    String labelSrcUrl = jsonObject.optString("label", null);
                    String jumpUrl = jsonObject.optString("link", null);
                    String wording = jsonObject.optString("wording", null);
                    if (actionType != -1) {
                        carOwnerConfig = new CarOwnerConfig(actionType, iconSrcUrl, labelSrcUrl, jumpUrl, wording);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (false);
            return carOwnerConfig;
        }

        /**
         * Feeds the log line in loadOemConfig. Null fields print as "null".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CarOwnerConfig[");
            sb.append("actionType:").append(actionType);
            sb.append(",");
            sb.append("iconSrcUrl:").append(iconSrcUrl);
            sb.append(",");
            sb.append("labelSrcUrl:").append(labelSrcUrl);
            sb.append(",");
            sb.append("jumpUrl:").append(jumpUrl);
            sb.append(",");
            sb.append("wording;").append(wording);
            sb.append("]");
            return sb.toString();
        }
    }
}
