/*
 * Shows a floating home card that covers the screen. It fills the home entry from the favorite
 * manager's saved home address and turns taps on its entries into calls on a FloatingHomeListener.
 * All showing and hiding goes through the overridden setVisibility, which records the state in
 * MapHomeState, tells the listener, toggles the status bar and retries the one-time owner config
 * load. While attached, the card listens for home address updates and deletions to redraw itself,
 * and it keeps itself registered with FloatingViewManager only while visible. CarOwnerConfig
 * parses the first entry of a JSON array config, and that entry decides where the navigate entry
 * jumps.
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
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeState;
import com.tencent.wecarnavi.mainui.fragment.maphome.oem.OemFloatingView;
import com.tencent.wecarnavi.mainui.task.base.BaseTask;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoriteAddress;
import com.tencent.wecarnavi.navisdk.api.favorite.OnFavoriteAddressUpdateListener;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.floating.FloatingViewManager;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.image.ImageFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OemFloatingView through hide and isShowing, both of which work on this view's own
 * visibility.
 */
public class FloatingHomeView extends RelativeLayout implements View.OnClickListener, OemFloatingView {
    
    private RelativeLayout rootView;
    private ImageView labelImageView;
    private View navigateButton;
    private View setHomeView, emptyHomeView, companyView;
    private ViewGroup mainCardContainer;
    private View routeView, trafficView, parkingView, gasView;
    private ImageView closeButton;
    private RelativeLayout closeContainer;
    private RelativeLayout actionContainer;
    private LinearLayout infoContainer;
    /**
     * Set only after a load attempt that ran with ImageLoader initialized. It stays false while
     * ImageLoader is not ready, so loadOwnerConfig tries again the next time the card is shown.
     */
    boolean configLoaded = false;

    private ImageView mainCardIcon, emptyIconView, homeIconView, companyIconView, routeIconView, gasIconView, trafficIconView, parkingIconView;
    private TextView homeTitleText, homeSubtitleText, homeTitleAltText, companyText, gasText, parkingText, trafficText, badgeText, emptyText;
    private TextView hintText, routeText;
    private View bottomDivider;
    private ImageView cardBackground, shadowView, arrowIcon, badgeIcon, placeIconView;
    /**
     * Null when the config string is empty, is an empty array, or has a first entry without an
     * action. onNavigateClick then falls back to the fixed detail page.
     */
    private CarOwnerConfig ownerConfig;
    /**
     * May be null, and each callback site checks for that. The onHomeClick redirects in onGasClick
     * and onNavigateClick run only when it is non-null.
     */
    private FloatingHomeListener mClickListener;

    public FloatingHomeView(Context context) {
        super(context);
        initViews(context);
    }

    public FloatingHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FloatingHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout to it and returns the root itself,
        // so rootView is this RelativeLayout and the lookups below search its new children.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fastui_floating_home_main, this);
        
        // Cache view references
        navigateButton = rootView.findViewById(R.id.navigate_container);
        setHomeView = rootView.findViewById(R.id.set_home_view);
        emptyHomeView = rootView.findViewById(R.id.empty_home_view);
        companyView = rootView.findViewById(R.id.map_home_company_container);
        mainCardContainer = (ViewGroup) rootView.findViewById(R.id.main_function_layout);
        routeView = rootView.findViewById(R.id.map_home_route_container);
        trafficView = rootView.findViewById(R.id.map_home_traffic_container);
        parkingView = rootView.findViewById(R.id.map_home_parking_container);
        gasView = rootView.findViewById(R.id.map_home_gas_container);
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        closeContainer = (RelativeLayout) rootView.findViewById(R.id.navi_info_container);
        actionContainer = (RelativeLayout) rootView.findViewById(R.id.card_action_layout);
        infoContainer = (LinearLayout) rootView.findViewById(R.id.home_info_layout);
        mainCardIcon = (ImageView) rootView.findViewById(R.id.main_function_iv);
        emptyIconView = (ImageView) rootView.findViewById(R.id.empty_home_iv);
        homeIconView = (ImageView) rootView.findViewById(R.id.map_home_iv);
        companyIconView = (ImageView) rootView.findViewById(R.id.enterprise_iv);
        routeIconView = (ImageView) rootView.findViewById(R.id.home_route_iv);
        gasIconView = (ImageView) rootView.findViewById(R.id.gas_station_iv);
        trafficIconView = (ImageView) rootView.findViewById(R.id.traffic_iv);
        parkingIconView = (ImageView) rootView.findViewById(R.id.parking_iv);
        homeTitleText = (TextView) rootView.findViewById(R.id.map_home_address_text);
        homeSubtitleText = (TextView) rootView.findViewById(R.id.home_distance);
        homeTitleAltText = (TextView) rootView.findViewById(R.id.map_home_address_text);
        companyText = (TextView) rootView.findViewById(R.id.company_name_text);
        gasText = (TextView) rootView.findViewById(R.id.gas_station_name_text);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
        parkingText = (TextView) rootView.findViewById(R.id.parking_name_text);
        trafficText = (TextView) rootView.findViewById(R.id.traffic_name_text);
        hintText = (TextView) rootView.findViewById(R.id.home_title_hint);
        routeText = (TextView) rootView.findViewById(R.id.home_route_text);
        cardBackground = (ImageView) rootView.findViewById(R.id.bg_layout);
        shadowView = (ImageView) rootView.findViewById(R.id.shadow_view);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_iv);
        badgeIcon = (ImageView) rootView.findViewById(R.id.car_owner_iv);
        badgeText = (TextView) rootView.findViewById(R.id.car_owner_text);
        labelImageView = (ImageView) rootView.findViewById(R.id.car_owner_label);
        emptyText = (TextView) rootView.findViewById(R.id.empty_home_text);
        placeIconView = (ImageView) rootView.findViewById(R.id.map_home_icon_iv);
        
        // Set click listeners
        navigateButton.setOnClickListener(this);
        setHomeView.setOnClickListener(this);
        emptyHomeView.setOnClickListener(this);
        companyView.setOnClickListener(this);
        mainCardContainer.setOnClickListener(this);
        routeView.setOnClickListener(this);
        parkingView.setOnClickListener(this);
        trafficView.setOnClickListener(this);
        gasView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeContainer.setOnClickListener(this);
        placeIconView.setOnClickListener(this);
        
        // Consume all touches on this view
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no child handles are consumed here, so they do not pass on to views
                // behind the card.
                return true;
            }
        });
        
        // Fills the home entry once from the current address. Later changes arrive through
        // homeCardListener, which is only added on attach.
        refreshHomeCard();
        // Called again on every show, because this first try may find ImageLoader not yet
        // initialized.
        loadOwnerConfig();
    }

    /**
     * Parses the config at most once per view, and only after ImageLoader reports it is
     * initialized. A null parse result still sets configLoaded, so a bad config is not parsed
     * again.
     */
    private void loadOwnerConfig() {
        if (!configLoaded) {
            if (ImageLoader.getInstance().isInited()) {
                LogUtils2.warn("View", "FloatingHomeView initConfig");
                ownerConfig = CarOwnerConfig.parse(NaviCore.getConfigManager().getCarOwnerConfig());
                LogUtils2.info("initConfig", ownerConfig != null ? ownerConfig.toString() : "null");
                if (ownerConfig != null) {
                    if (TextUtils.isEmpty(ownerConfig.iconUrl)) {
                        LogUtils2.warn("View", " iconSrcUrl is null!");
                    }
                    if (!TextUtils.isEmpty(ownerConfig.labelUrl)) {
                        ImageLoader.getInstance().displayImage(ownerConfig.labelUrl, labelImageView);
                        labelImageView.setVisibility(GONE);
                    } else {
                        LogUtils2.warn("View", " labelSrcUrl is null!");
                    }
                }
                configLoaded = true;
            }
        }
    }

    /**
     * Every show and hide in this class goes through this override, including clicks, hide() and
     * the close button. That keeps MapHomeState.homeVisible, the listener and the status bar in
     * step with the card. INVISIBLE counts as hidden here, the same as GONE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        MapHomeState.homeVisible = (visibility == View.VISIBLE) ? true : false;
        if (mClickListener != null) {
            mClickListener.onFloatVisibilityChanged();
        }
        if (visibility == View.VISIBLE) {
            // The status bar is hidden while the card is VISIBLE and shown again for any other
            // visibility, both under the FLOATING_HOME_VIEW source.
            StatusBarManager.getInstance().getStatusBar().setVisible(false, IStatusBar.Source.FLOATING_HOME_VIEW);
            loadOwnerConfig();
        } else {
            StatusBarManager.getInstance().getStatusBar().setVisible(true, IStatusBar.Source.FLOATING_HOME_VIEW);
        }
    }

    /**
     * Draws the same states as homeCardListener. A saved home shows the place icon and its name.
     * No saved home hides the icon, shows the empty prompt and puts the navigation hint in the
     * title.
     */
    private void refreshHomeCard() {
        FavoriteAddress card = NaviCore.getFavoriteManager().getHomeAddress();
        if (card != null) {
            placeIconView.setVisibility(VISIBLE);
            emptyHomeView.setVisibility(GONE);

            String name = card.getName();
            // An empty name leaves whatever text the title already holds, and an empty icon URL
            // leaves the current icon.
            if (!TextUtils.isEmpty(name)) {
                homeTitleText.setText(name);
            }

            final String iconUrl = card.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageFetcher.getInstance().loadImage(iconUrl, placeIconView, R.drawable.ic_home_address, false);
            }
        } else {
            placeIconView.setVisibility(GONE);
            emptyHomeView.setVisibility(VISIBLE);
            FastUiUtils.setImageDrawable(emptyIconView, R.drawable.empty_home_prompt_selector);
            String hint = FastUiUtils.getString(R.string.map_home_navi_hint);
            homeTitleText.setText(hint);
        }
    }

    /**
     * Dispatches by view id. Each statistics report runs after its handler even when
     * ClickUtils.canClick rejected the tap. Navigate, set-home, more, gas and close send no
     * report.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navigate_container) {
            onNavigateClick();
        } else if (v.getId() == R.id.set_home_view) {
            onSetHomeClick();
        } else if (v.getId() == R.id.empty_home_view || v.getId() == R.id.map_home_icon_iv) {
            onEmptyCardClick();
            NaviSdk.getStatistics().report("home", "1006");
        } else if (v.getId() == R.id.map_home_company_container) {
            onCompanyClick();
            NaviSdk.getStatistics().report("home", "1009");
        } else if (v.getId() == R.id.main_function_layout) {
            onMoreClick();
        } else if (v.getId() == R.id.close_btn || v.getId() == R.id.navi_info_container) {
            setVisibility(GONE);
        } else if (v.getId() == R.id.map_home_route_container) {
            onRouteClick();
            NaviSdk.getStatistics().report("home", "1007");
        } else if (v.getId() == R.id.map_home_traffic_container) {
            onTrafficClick();
            NaviSdk.getStatistics().report("home", "1325");
        } else if (v.getId() == R.id.map_home_parking_container) {
            onParkingClick();
            NaviSdk.getStatistics().report("home", "1326");
        } else if (v.getId() == R.id.map_home_gas_container) {
            onGasClick();
        }
    }

    /**
     * Replaces any earlier listener. With null, every entry just hides the card when ClickUtils
     * allows the tap.
     */
    public void setOnFloatClickListener(FloatingHomeListener listener) {
        mClickListener = listener;
    }

    /**
     * The handlers from here to onTrafficClick share one pattern: ClickUtils.canClick gates the
     * tap, the listener is told if set, then the card hides. A rejected tap does nothing at all.
     */
    private void onEmptyCardClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onHomeClick();
            }
            setVisibility(GONE);
        }
    }

    private void onSetHomeClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onSetHomeClick();
            }
            setVisibility(GONE);
        }
    }
    
    private void onCompanyClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onCompanyClick();
            }
            setVisibility(GONE);
        }
    }
    
    private void onMoreClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onMoreClick();
            }
            setVisibility(GONE);
        }
    }

    private void onRouteClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onRouteClick();
            }
            setVisibility(GONE);
        }
    }
    
    private void onParkingClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onParkingClick();
            }
            setVisibility(GONE);
        }
    }
    
    private void onTrafficClick() {
        if (ClickUtils.canClick()) {
            if (mClickListener != null) {
                mClickListener.onTrafficClick();
            }
            setVisibility(GONE);
        }
    }

    /**
     * With a saved home, or with no listener, it calls onGasClick when it can and then hides. With
     * no saved home and a listener set, it calls onHomeClick instead and leaves the card showing.
     */
    private void onGasClick() {
        if (ClickUtils.canClick()) {
            FavoriteAddress card = NaviCore.getFavoriteManager().getHomeAddress();
            if (card != null || mClickListener == null) {
                if (mClickListener != null) {
                    mClickListener.onGasClick();
                }
                setVisibility(GONE);
            } else {
                mClickListener.onHomeClick();
            }
        }
    }

    /**
     * Branches like onGasClick. The jump target is the owner config's link and wording when the
     * link is non-empty; the wording may be null. Otherwise it jumps to the fixed detail page
     * path, titled with the map_home_more string.
     */
    private void onNavigateClick() {
        if (ClickUtils.canClick()) {
            FavoriteAddress card = NaviCore.getFavoriteManager().getHomeAddress();
            if (card != null || mClickListener == null) {
                if (mClickListener != null) {
                    if (ownerConfig != null && !TextUtils.isEmpty(ownerConfig.jumpUrl)) {
                        mClickListener.onJumpPage(ownerConfig.jumpUrl, ownerConfig.wording);
                    } else {
                        mClickListener.onJumpPage("/incar/detail/index.html", FastUiUtils.getString(R.string.map_home_more));
                    }
                }
                setVisibility(GONE);
            } else {
                mClickListener.onHomeClick();
            }
        }
    }

    public void setTask(BaseTask task) {
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not showing.
     */
    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Runs when this view or an ancestor changes visibility, but the registration follows only
     * this view's own getVisibility.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateObserverRegistration();
    }

    /**
     * Redraws the home entry when the saved home changes. An update carrying null is ignored, and
     * onFailed leaves the card as it is.
     */
    private OnFavoriteAddressUpdateListener homeCardListener = new OnFavoriteAddressUpdateListener() {
        @Override
        public void onUpdate(FavoriteAddress card) {
            if (card != null) {
                placeIconView.setVisibility(VISIBLE);
                emptyHomeView.setVisibility(GONE);
                
                String name = card.getName();
                if (!TextUtils.isEmpty(name)) {
                    homeTitleText.setText(name);
                }

                final String iconUrl = card.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageFetcher.getInstance().loadImage(iconUrl, placeIconView, R.drawable.ic_home_address, false);
                }
            }
        }

        @Override
        public void onFailed(String cardType) {
        }

        @Override
        public void onDeleted() {
            placeIconView.setVisibility(GONE);
            emptyHomeView.setVisibility(VISIBLE);
            FastUiUtils.setImageDrawable(emptyIconView, R.drawable.empty_home_prompt_selector);
            String hint = FastUiUtils.getString(R.string.map_home_navi_hint);
            homeTitleText.setText(hint);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        // Added on every attach and removed on every detach, so the card only redraws while it is
        // in a window.
        NaviCore.getFavoriteManager().addListener(homeCardListener);
        super.onAttachedToWindow();
        updateObserverRegistration();
    }

    @Override
    protected void onDetachedFromWindow() {
        NaviCore.getFavoriteManager().removeListener(homeCardListener);
        super.onDetachedFromWindow();
        // Detach unregisters whatever the visibility, so a VISIBLE card leaves the manager when it
        // leaves the window.
        FloatingViewManager.getInstance().unregister(this);
    }

    /**
     * Called on attach and on every visibility change, so register or unregister may run again for
     * a state that has not changed.
     */
    private void updateObserverRegistration() {
        if (getVisibility() == VISIBLE) {
            FloatingViewManager.getInstance().register(this);
        } else {
            FloatingViewManager.getInstance().unregister(this);
        }
    }

    /**
     * Holds the fields of the first config entry. Each string field is null when its key is
     * absent.
     */
    static class CarOwnerConfig {

        final int actionType;
        final String iconUrl, labelUrl, jumpUrl, wording;

        CarOwnerConfig(int action, String iconSrcUrl, String labelSrcUrl, String jumpUrl, String desc) {
            this.actionType = action;
            this.iconUrl = iconSrcUrl;
            this.labelUrl = labelSrcUrl;
            this.jumpUrl = jumpUrl;
            this.wording = desc;
        }

        @Override
        public String toString() {
            return "CarOwnerConfig[actionType:" + actionType + ",iconSrcUrl:" + iconUrl + ",labelSrcUrl:" + labelUrl + ",jumpUrl:" + jumpUrl + ",wording;" + wording + "]";
        }

        /**
         * Returns null for an empty string, an empty array, or an entry without action, because
         * optInt then falls back to -1. A malformed string raises JSONException, which is printed,
         * and the method also returns null. Example: [{"action":1,"link":"/a"}] gives actionType 1
         * and jumpUrl "/a", with null icon, label and wording.
         */
        static CarOwnerConfig parse(String config) {
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            CarOwnerConfig result = null;
            try {
                JSONArray arr = new JSONArray(config);
                if (arr == null || arr.length() <= 0) {
                    return null;
                }
                JSONObject object = (JSONObject) arr.get(0);
                if (object == null) {
                    return null;
                }
                int action = object.optInt("action", -1);
                String iconSrcUrl = object.optString("icon", null);
                String labelSrcUrl = object.optString("label", null);
                String jumpUrl = object.optString("link", null);
                String desc = object.optString("wording", null);
                if (action == -1) {
                    return null;
                }
                result = new CarOwnerConfig(action, iconSrcUrl, labelSrcUrl, jumpUrl, desc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Callbacks the card sends to its owner. onFloatVisibilityChanged fires on every setVisibility
     * call, and onJumpPage carries the target path and its title.
     */
    public interface FloatingHomeListener {
        void onSetHomeClick();
        void onJumpPage(String path, String name);
        void onHomeClick();
        void onCompanyClick();
        void onFloatVisibilityChanged();
        void onMoreClick();
        void onRouteClick();
        void onParkingClick();
        void onTrafficClick();
        void onGasClick();
    }

}
