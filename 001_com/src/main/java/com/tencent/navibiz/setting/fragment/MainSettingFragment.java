/*
 * Runs the settings screen: a scrollable column of tab entries beside a content area, where the
 * map/navigation page lives in its own container and every other tab's page is a child fragment in
 * a shared container. initView binds the views, builds tabItems, adds the map/navigation child,
 * clears stale children after a screen change and then shows the remembered tab or MAP_NAVI. Tab
 * clicks go through onClick to showTab, which updates selection, swaps container visibility, hides
 * or shows child fragments and records currentTab. Listeners for setting keys, red dots, HD map
 * style and new-energy capability are registered during view setup and removed in onDestroyView.
 * Most of their work is forwarded to mapNaviFragment through uiHandler posts.
 */
package com.tencent.navibiz.setting.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.DebugBroadcastReceiver;
import com.tencent.navibiz.newenergy.NewEnergyCapabilityFactory.NewEnergyCapabilityBean;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.SettingRedDotPresenter;
import com.tencent.navibiz.setting.debug.SettingDebugFragment;
import com.tencent.navibiz.setting.mapnavi.SettingMapNaviFragment;
import com.tencent.navibiz.setting.newenergy.SettingNewEnergyFragment;
import com.tencent.navibiz.setting.theme.SettingThemeFragment;
import com.tencent.navibiz.setting.tts.SettingTTSFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;

import app.diagnosis.DiagnosisManager;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import settings2.PageLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own back and tab clicks as the View.OnClickListener, and receives map red-dot
 * changes as the SettingToggleListener through onSettingToggled.
 */
public class MainSettingFragment extends BaseNavibizFragment implements View.OnClickListener, SettingToggleListener {

    private static final String TAG = "MainSettingFragment";
    public ViewGroup mapNaviTab;
    public ImageView mapNaviIcon;
    public TextView mapNaviLabel;
    public ViewGroup ttsTab;
    public ImageView ttsIcon;
    public TextView ttsLabel;
    public ViewGroup themeTab;
    public ImageView themeIcon;
    public TextView themeLabel;
    public ViewGroup otherTab;
    public ImageView otherIcon;
    public TextView otherLabel;
    public ViewGroup aboutTab;
    public ImageView aboutIcon;
    public TextView aboutLabel;
    public LinearLayout debugTab;
    public ImageView debugIcon;
    public TextView debugLabel;

    public ScrollView settingMenuScrollView;
    public View backButton;
    public View mapRedDot;
    public View mainTabBottomShadow;
    public View mainTabTopShadow;
    public View upgradeRedDot;

    public ViewGroup fragmentContainer;
    public FrameLayout mapNaviContainer;
    public SettingMapNaviFragment mapNaviFragment;
    public SettingTTSFragment ttsFragment;
    public SettingThemeFragment themeFragment;
    public SettingOtherFragment otherFragment;
    public SettingAboutFragment aboutFragment;
    public SettingDebugFragment debugFragment;
    public ViewGroup newEnergyTab;
    public ImageView newEnergyIcon;
    public TextView newEnergyLabel;
    public SettingNewEnergyFragment newEnergyFragment;
    /**
     * Null until the first showTab call, which showTab treats as a first display: it adds the
     * target page without hiding any others.
     */
    public SettingTabEnum currentTab;
    /**
     * Map/navigation layout inflated in onResume after a screen change; dropped in
     * onConfigurationChanged so the next onResume inflates a fresh copy.
     */
    public View cachedMapNaviView;
    /**
     * Rebuilt on each initView; updateTabSelection walks it to mark exactly one entry selected.
     */
    public List<TabItem> tabItems = new ArrayList<>();
    /**
     * Read from the arguments in onCreateView; refreshResumeState only refreshes the version red
     * dot when this is true.
     */
    public boolean sotaUpdateEnable = false;
    /**
     * Pending posts on this handler are dropped in onDestroyView, so queued refreshes do not touch
     * views after teardown.
     */
    public UIHandler uiHandler = new UIHandler();

    /**
     * Version changes go to upgradeRedDot; map or user-feedback changes go through
     * onSettingToggled to mapRedDot. Both paths post to the UI thread.
     */
    public RedDotManager.IRedDotListener redDotListener = new RedDotManager.IRedDotListener() {
        @Override
        public void notifyVersionRedDotRefresh(boolean isVisible) {
            MainSettingFragment.this.setVersionRedDotVisible(isVisible);
        }

        @Override
        public void notifyMapOrUserFbRedDotRefresh(boolean isVisible) {
            MainSettingFragment.this.onSettingToggled(isVisible);
        }
    };
    /**
     * Given to aboutFragment when it is created. Each call flips the debug tab on the UI thread,
     * so two triggers in a row show it and then hide it again.
     */
    public SettingAboutFragment.DebugTabListener debugTabListener = new SettingAboutFragment.DebugTabListener() {
        @Override
        public void onShowDebugTab() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (debugTab != null) {
                        if (debugTab.getVisibility() == View.VISIBLE) {
                            hideDebugTab();
                        } else {
                            showDebugTab();
                        }
                    }
                }
            });
        }
    };
    /**
     * Maps a changed setting key to a refresh on the map/navigation page, and ignores any other
     * key. Car-plate keys post a full reset through postResetMapNaviSettings instead of running it
     * inline. Route-preference keys re-apply auto cruise right away.
     */
    public SettingManager.SettingChangeListener settingChangeListener = new SettingManager.SettingChangeListener() {
        @Override
        public void onSettingChanged(String settingKey) {
            switch (settingKey) {
                case "navi_mode_feature":
                    refreshMapStyle();
                    break;
                case "mode_map_viewport_in_navi":
                    refreshNaviDirection();
                    break;
                case "car_plate":
                case "avoid_car_plate_limit":
                    postResetMapNaviSettings();
                    break;
                case "route_preference_change":
                case "route_preference_ai_recommend":
                    mapNaviFragment.applyAutoCruise(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The style value is not read. Any style change posts a navigation-direction refresh.
     */
    public final NaviSceneManager.HdMapStyleListener hdMapStyleListener = isHdMapStyle ->
            onHdMapStyleChanged(isHdMapStyle);

    /**
     * The capability bean is not read. Each change re-evaluates whether the new-energy tab is
     * shown.
     */
    public final NewEnergyManager.CapabilityChangeCallBack capabilityChangeCallback = capabilityBean ->
            onCapabilityChanged(capabilityBean);

    /**
     * Built with this fragment. It gets onStart from refreshResumeState and onDestroy from
     * onDestroyView, which then sets it to null so later refreshResumeState calls skip it.
     */
    public PageLifecycle pageLifecycle = new SettingRedDotPresenter(this);

    /**
     * 设置页Tab
     */
    public enum SettingTabEnum {
        MAP_NAVI,
        TTS,
        THEME,
        OTHER,
        ABOUT,
        DEBUG,
        NEW_ENERGY;

        /**
         * Returns null for a null name or for a name that matches no constant. In that case
         * valueOf throws, and the exception is logged. Matching is case-sensitive: "TTS" gives TTS
         * and "tts" gives null.
         */
        @Nullable
        public static SettingTabEnum getEnumByString(String name) {
            try {
                if (name == null) {
                    return null;
                }
                return SettingTabEnum.valueOf(name);
            } catch (Exception e) {
                TLog.e(TAG, "SettingTabEnum valueOf name=" + name, e);
            }
            return null;
        }
    }

    /**
     * Posted from initMapNaviFragment when the screen is opened with from set to fromLimitNotice.
     */
    private void showInputCarPlateDialog() {
        mapNaviFragment.openCarPlateEditor();
    }

    /**
     * Groups the container, icon and label of one tab entry so updateTabSelection can set their
     * selected state together.
     */
    public class TabItem {
        public SettingTabEnum tab;
        public ViewGroup container;
        public ImageView icon;
        public TextView label;

        public TabItem(SettingTabEnum tab, ViewGroup container, ImageView icon, TextView label) {
            this.tab = tab;
            this.container = container;
            this.icon = icon;
            this.label = label;
        }
    }

    /**
     * True only while NaviSceneManager reports no active scene.
     */
    @Override
    public boolean shouldShowFavoriteMarkers() {
        return NaviSceneManager.getInstance().isNoScene();
    }

    public SettingTabEnum getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取对应tabEnum的fragment
     */
    @Nullable
    public final BaseSettingFragment getFragmentByTab(SettingTabEnum tabEnum) {
        // Creates each tab's page on first request and caches it in its field, so later calls
        // return the same instance until resetFragmentsOnScreenChange nulls the fields. MAP_NAVI,
        // TTS, THEME and ABOUT receive this fragment's arguments; OTHER, DEBUG and NEW_ENERGY do
        // not. The ABOUT page gets debugTabListener only when it is created. For each of the seven
        // constants the result is non-null.
        BaseSettingFragment settingFragment = null;
        switch (tabEnum) {
            case MAP_NAVI:
                // initMapNaviFragment normally sets mapNaviFragment already, so this branch
                // usually returns that instance rather than building a new one.
                if (mapNaviFragment == null) {
                    mapNaviFragment = new SettingMapNaviFragment();
                    mapNaviFragment.setArguments(getArguments());
                }
                settingFragment = mapNaviFragment;
                break;
            case TTS:
                if (ttsFragment == null) {
                    ttsFragment = new SettingTTSFragment();
                    ttsFragment.setArguments(getArguments());
                }
                settingFragment = ttsFragment;
                break;
            case THEME:
                if (themeFragment == null) {
                    themeFragment = new SettingThemeFragment();
                    themeFragment.setArguments(getArguments());
                }
                settingFragment = themeFragment;
                break;
            case OTHER:
                if (otherFragment == null) {
                    otherFragment = new SettingOtherFragment();
                }
                settingFragment = otherFragment;
                break;
            case ABOUT:
                if (aboutFragment == null) {
                    aboutFragment = new SettingAboutFragment();
                    aboutFragment.setArguments(getArguments());
                    aboutFragment.setShowDebugTabOnClickListener(debugTabListener);
                }
                settingFragment = aboutFragment;
                break;
            case DEBUG:
                if (debugFragment == null) {
                    debugFragment = new SettingDebugFragment();
                }
                settingFragment = debugFragment;
                break;
            case NEW_ENERGY:
                if (newEnergyFragment == null) {
                    newEnergyFragment = new SettingNewEnergyFragment();
                }
                settingFragment = newEnergyFragment;
                break;
            default:
                break;
        }
        return settingFragment;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden entry takes no space in the menu. The null check
     * lets the listener call this before the views are bound.
     */
    public final void hideDebugTab() {
        if (debugTab != null) {
            debugTab.setVisibility(View.GONE);
        }
    }

    /**
     * Marks six tab entries as important for accessibility and gives each a fixed spoken
     * description. The debug tab is left out.
     */
    public final void setTabContentDescriptions() {
        mapNaviTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mapNaviTab.setContentDescription("导航");
        ttsTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ttsTab.setContentDescription("播报");
        themeTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        themeTab.setContentDescription("地图");
        newEnergyTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        newEnergyTab.setContentDescription("新能源");
        otherTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        otherTab.setContentDescription("其他");
        aboutTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        aboutTab.setContentDescription("关于");
    }

    /**
     * Reads the static debug flag once during view setup. Later toggles come only through
     * debugTabListener.
     */
    public void refreshDebugTabVisibility() {
        if (DebugBroadcastReceiver.debugMode) {
            showDebugTab();
        } else {
            hideDebugTab();
        }
    }

    /**
     * Always builds a new map/navigation page, adds it to its own container and overwrites the
     * cached reference. The launch-source actions are posted with zero delay so they run on a
     * later UI pass instead of during view setup. With from=fromLimitNotice the car-plate editor
     * opens. With from=fromOfflineMapHasUpdate OfflineDataFragment opens, and the same from value
     * is passed on to it.
     */
    public final void initMapNaviFragment() {
        mapNaviFragment = new SettingMapNaviFragment();
        getChildFragmentManager().beginTransaction().
                add(R.id.fragment_container_map_navi, mapNaviFragment).commit();
        if (getArguments() != null) {
            final String from = getArguments().getString("from");
            TLog.d(TAG, "from=" + from);
            if ("fromLimitNotice".equals(from)) {
                TLog.d(TAG, "onViewCreated call showInputCarPlateDialog");
                mainView.postDelayedToUI(() -> showInputCarPlateDialog(), 0);
            } else if ("fromOfflineMapHasUpdate".equals(from)) {
                TLog.d(TAG, "onViewCreated call openOfflineMapUpdate");
                mainView.postDelayedToUI(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "fromOfflineMapHasUpdate");
                        mainView.openFragment("OfflineDataFragment", bundle);
                    }
                }, 0);
            }
        }
    }

    /**
     * True when from is fromLimitNotice or fromMoreFunctionFragment, or when
     * isTriggerRouteCalculate is true (its default is false). For example, from=null with the flag
     * true gives true, and no arguments at all gives false.
     */
    public final boolean shouldPassArgumentsOnBack() {
        boolean result = false;
        if (getArguments() != null) {
            final String from = getArguments().getString("from");
            final boolean isTriggerRouteCalculate = getArguments().getBoolean("isTriggerRouteCalculate", false);
            if (getArguments() != null && ("fromLimitNotice".equals(from) || "fromMoreFunctionFragment".equals(from) || isTriggerRouteCalculate)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * During navigation or commute, pops back to NaviGuideFragment and hands over the arguments.
     * Otherwise pops one level and forwards the arguments only when shouldPassArgumentsOnBack
     * allows it.
     */
    @Override
    public void back() {
        if (mainView != null) {
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                mainView.popBackViewToTag("NaviGuideFragment", getArguments());
            } else if (shouldPassArgumentsOnBack()) {
                mainView.popBackView(getArguments());
            } else {
                mainView.popBackView();
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return "MainSettingFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_setting;
    }

    /**
     * For MAP_NAVI, looks up the scroll view by id inside the map/navigation container. For any
     * other tab, asks that tab's page. Can return null if the lookup finds nothing.
     */
    @Nullable
    @Override
    public ViewGroup getSupportScrollWindowView() {
        if (currentTab == SettingTabEnum.MAP_NAVI) {
            return mapNaviContainer.findViewById(R.id.scrollview);
        } else {
            BaseSettingFragment baseSettingFragment = getFragmentByTab(currentTab);
            if (baseSettingFragment == null) {
                TLog.e(TAG, "getFragmentByTab(mCurrentTabEnum) = null. mCurrentTabEnum=" + currentTab);
                return null;
            } else {
                return baseSettingFragment.getSupportScrollWindowView();
            }
        }
    }

    /**
     * The map/navigation page is refreshed in place. Another tab's page is detached and reattached
     * in one transaction, which rebuilds its view so it re-reads settings. This is skipped unless
     * both this fragment and that page are added.
     */
    public final void refreshCurrentTab() {
        if (currentTab == SettingTabEnum.MAP_NAVI) {
            refreshAllStates();
            return;
        }
        // 其他Tab重建视图以重新读取设置
        BaseSettingFragment settingFragment = getFragmentByTab(currentTab);
        if (isAdded() && settingFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().detach(settingFragment).attach(settingFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Runs on each onFragmentResume. The reset of map/navigation settings is posted, so it runs
     * after the direct refreshes above and below it have finished.
     */
    public final void refreshAllStates() {
        onPreferenceChanged();
        refreshNaviDirection();
        refreshMapStyle();
        refreshAutoCruiseState();
        postResetMapNaviSettings();
        updateNewEnergyTabVisibility();
        refreshResumeState();
    }

    /**
     * Order matters here. The tab views must be bound before tabItems is filled, and
     * resetFragmentsOnScreenChange must clear the cached pages before showTab runs, so that
     * showTab adds fresh pages instead of showing removed ones.
     */
    @Override
    public void initView(View root) {
        TLog.d(TAG, "initView mCurrentTabEnum=" + currentTab);

        // Landscape uses a wrap-match card and portrait a full-screen card. Both have no default
        // edge space and an automatic global shadow.
        if (isLandScape()) {
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build();
            setCardWidthType(cardWidthType);
        } else {
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build();
            setCardWidthType(cardWidthType);
        }

        backButton = root.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        settingMenuScrollView = root.findViewById(R.id.setting_menu_scrollview);
        // Shows the tab shadows on down and move, and hides them on up or any other action. For
        // example, ACTION_CANCEL is neither down nor move, so shouldShow is false. Returning false
        // leaves the event to the scroll view, so scrolling still works.
        settingMenuScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isActionDown = event.getAction() == MotionEvent.ACTION_DOWN;
                boolean isActionMove = event.getAction() == MotionEvent.ACTION_MOVE;
                boolean isActionUp = event.getAction() == MotionEvent.ACTION_UP;
                boolean shouldShow = isActionDown || (!isActionUp && isActionMove);
                updateTabShadows(shouldShow);
                return false;
            }
        });

        mapNaviTab = root.findViewById(R.id.ll_setting_map_and_navigation);
        mapNaviIcon = root.findViewById(R.id.iv_setting_icon_map_and_navigation);
        mapNaviLabel = root.findViewById(R.id.tv_setting_map_and_navigation);
        mapRedDot = root.findViewById(R.id.iv_map_red_dot);
        mainTabBottomShadow = root.findViewById(R.id.setting_main_tab_bottom_shadow);
        mainTabTopShadow = root.findViewById(R.id.setting_main_tab_top_shadow);
        ttsTab = root.findViewById(R.id.ll_setting_tts);
        ttsIcon = root.findViewById(R.id.iv_setting_icon_tts);
        ttsLabel = root.findViewById(R.id.tv_setting_tts);
        themeTab = root.findViewById(R.id.ll_setting_theme);
        themeIcon = root.findViewById(R.id.iv_setting_icon_theme);
        themeLabel = root.findViewById(R.id.tv_setting_theme);
        otherTab = root.findViewById(R.id.ll_setting_other);
        otherIcon = root.findViewById(R.id.iv_setting_icon_other);
        otherLabel = root.findViewById(R.id.tv_setting_other);
        aboutTab = root.findViewById(R.id.ll_setting_about);
        aboutIcon = root.findViewById(R.id.iv_setting_icon_about);
        aboutLabel = root.findViewById(R.id.tv_setting_about);
        upgradeRedDot = root.findViewById(R.id.imgv_upgrade_red_dot);

        debugTab = root.findViewById(R.id.ll_setting_debug);
        debugIcon = root.findViewById(R.id.iv_setting_icon_debug);
        debugLabel = root.findViewById(R.id.tv_setting_debug);
        newEnergyTab = root.findViewById(R.id.ll_setting_new_energy);
        newEnergyIcon = root.findViewById(R.id.iv_setting_icon_new_energy);
        newEnergyLabel = root.findViewById(R.id.tv_setting_new_energy);

        // All seven tab entries and the back button share onClick, which tells them apart by view
        // id.
        mapNaviTab.setOnClickListener(this);
        ttsTab.setOnClickListener(this);
        themeTab.setOnClickListener(this);
        otherTab.setOnClickListener(this);
        aboutTab.setOnClickListener(this);
        debugTab.setOnClickListener(this);
        newEnergyTab.setOnClickListener(this);
        mapNaviContainer = root.findViewById(R.id.fragment_container_map_navi);
        initMapNaviFragment();
        // Must be bound before showTab, which sets the visibility of this container.
        fragmentContainer = root.findViewById(R.id.fragment_container);
        // Cleared first so a rebuilt view does not keep entries that point at the previous view's
        // widgets.
        tabItems.clear();
        tabItems.add(new TabItem(SettingTabEnum.MAP_NAVI, mapNaviTab, mapNaviIcon, mapNaviLabel));
        tabItems.add(new TabItem(SettingTabEnum.TTS, ttsTab, ttsIcon, ttsLabel));
        tabItems.add(new TabItem(SettingTabEnum.THEME, themeTab, themeIcon, themeLabel));
        tabItems.add(new TabItem(SettingTabEnum.OTHER, otherTab, otherIcon, otherLabel));
        tabItems.add(new TabItem(SettingTabEnum.ABOUT, aboutTab, aboutIcon, aboutLabel));
        tabItems.add(new TabItem(SettingTabEnum.DEBUG, debugTab, debugIcon, debugLabel));
        tabItems.add(new TabItem(SettingTabEnum.NEW_ENERGY, newEnergyTab, newEnergyIcon, newEnergyLabel));

        resetFragmentsOnScreenChange();
        refreshDebugTabVisibility();
        // When the fragment instance outlives a view rebuild, the previously selected tab is
        // restored; a fresh instance starts on MAP_NAVI.
        showTab(currentTab == null ? SettingTabEnum.MAP_NAVI : currentTab);
        setTabContentDescriptions();

        // Removed again in onDestroyView.
        NewEnergyManager.getInstance().addCapabilityChangeCallBack(capabilityChangeCallback);
    }

    public final void refreshAutoCruiseState() {
        mapNaviFragment.refreshAutoCruiseState();
    }

    /**
     * Posts the reset so it runs on the UI thread after the current work, instead of inline in the
     * caller.
     */
    public final void postResetMapNaviSettings() {
        uiHandler.postToUIThread(() -> resetMapNaviSettings());
    }

    public final void refreshMapStyle() {
        mapNaviFragment.refreshMapStyle();
    }

    public final void refreshNaviDirection() {
        mapNaviFragment.refreshNaviDirection();
    }

    /**
     * The version red dot is refreshed from RedDotManager only when sotaUpdateEnable is set.
     * pageLifecycle is null once onDestroyView has run.
     */
    public final void refreshResumeState() {
        if (sotaUpdateEnable) {
            setVersionRedDotVisible(RedDotManager.getInstance().isVersionRedDotShow());
        }
        if (pageLifecycle != null) {
            pageLifecycle.onStart();
        }
    }

    /**
     * Resolves the current tab's page, creating it if needed, and posts its debug-marker log to
     * the UI thread. Logs an error if no page is found.
     */
    public void logCurrentDebugMarker() {
        BaseSettingFragment settingFragment = getFragmentByTab(currentTab);
        if (settingFragment == null) {
            TLog.e(TAG, "getFragmentByTab is null. mCurrentTabEnum=" + currentTab);
        } else {
            uiHandler.postToUIThread(() -> settingFragment.logDebugMarker());
        }
    }

    /**
     * Registers a version-update reminder with the host activity and marks the about page as
     * showing. onDetach reverses both.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        TLog.e(TAG, "addExternalReminder");
        ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().addVersionUpdateReminder(getHostActivity(), false, false);
        ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().setIsAboutPageShowing(true);
    }

    /**
     * Always consumes the back key after handling it through back().
     */
    @Override
    public boolean onBackKeyPressed() {
        TLog.d(TAG, "onBackKeyPressed");
        back();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Drops a click that arrives before the interval tracked under TAG has passed, so rapid
        // double taps do not open a tab twice.
        if (!AppUtils2.isIntervalPassed(TAG, 100)) {
            return;
        }
        // Each branch first logs the user operation for diagnosis and then acts. Besides the tabs
        // and back, the offline-data manager id opens OfflineDataFragment with no arguments.
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (id == R.id.ll_setting_map_and_navigation) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.NAVI_SETTING);
            showTab(SettingTabEnum.MAP_NAVI);
        } else if (id == R.id.ll_setting_tts) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.GUIDE_TTS_SETTING);
            showTab(SettingTabEnum.TTS);
        } else if (id == R.id.ll_setting_theme) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MAP_SETTING);
            showTab(SettingTabEnum.THEME);
        } else if (id == R.id.ll_setting_other) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.OTHER_SETTING);
            showTab(SettingTabEnum.OTHER);
        } else if (id == R.id.ll_setting_about) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ABOUT_SETTING);
            showTab(SettingTabEnum.ABOUT);
        } else if (id == R.id.ll_setting_debug) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DEBUG_SETTING);
            showTab(SettingTabEnum.DEBUG);
        } else if (id == R.id.ll_setting_new_energy) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.NEW_ENERGY_SETTING);
            showTab(SettingTabEnum.NEW_ENERGY);
        } else if (id == R.id.tv_offlinedata_manager) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.OFFLINE_DATA_MANAGER);
            openFragment("OfflineDataFragment", null);
        }
    }

    /**
     * After a screen change, a non-map page is removed so it can be created again for the new
     * configuration. The cached map/navigation view is dropped so onResume inflates a new one.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        TLog.d(TAG, "onConfigurationChanged.mCurrentTabEnum.name=" + currentTab.name());
        if (!TextUtils.equals(currentTab.name(), SettingTabEnum.MAP_NAVI.name()) && checkScreenChange()) {
            getChildFragmentManager().beginTransaction().remove(getFragmentByTab(currentTab)
                    ).commitAllowingStateLoss();
            TLog.d(TAG, "remove mCurrentTabEnum");
        }
        if (cachedMapNaviView != null) {
            cachedMapNaviView = null;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The sota flag is read from the arguments before the base class inflates the view. A missing
     * key leaves it false.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            sotaUpdateEnable = getArguments().getBoolean("sotaUpdateEnable", false);
        }
        TLog.d(TAG, "mSotaEnable=" + sotaUpdateEnable);
        TLog.d(TAG, "onCreateView mCurrentTabEnum=" + currentTab);
        mainView.hideBelmeRixNoticeView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reverses the registrations made in onViewCreated and initView, clears pending posts and
     * unhooks the about page and the scroll touch listener. It also undoes the lane-info pause set
     * in onFragmentResume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiHandler.removeCallbacksAndMessages(null);
        if (aboutFragment != null) {
            aboutFragment.setShowDebugTabOnClickListener(null);
        }
        if (settingMenuScrollView != null) {
            settingMenuScrollView.setOnTouchListener(null);
        }
        mainView.resumeRefreshLaneInfo();
        RedDotManager.getInstance().removeRedDotListener(redDotListener);
        NewEnergyManager.getInstance().removeCapabilityChangeCallBack(capabilityChangeCallback);
        SettingManager.getInstance().removeListener(settingChangeListener);
        NaviSceneManager.getInstance().setHdMapStyleListener(null);
        if (pageLifecycle != null) {
            pageLifecycle.onDestroy();
            pageLifecycle = null;
        }
    }

    /**
     * Removes the version-update reminder and clears the about-page-showing flag set in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        TLog.e(TAG, "removeExternalReminder");
        ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().removeVersionUpdateReminder();
        ServiceManager.getInstance().getPartnerService().getVersionUpdateManager().setIsAboutPageShowing(false);
    }

    /**
     * Refreshes every setting state on each resume and pauses lane-info refresh while this screen
     * is shown. onFragmentStop and onDestroyView resume it.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        refreshAllStates();
        mainView.pauseRefreshLaneInfo();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        mainView.resumeRefreshLaneInfo();
    }

    /**
     * Copies only isTriggerRouteCalculate into this fragment's arguments, creating them if there
     * are none, so that back later passes the arguments on. A bundle without the key writes false
     * and clears an earlier true.
     */
    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        final boolean isTriggerRouteCalculate = bundle.getBoolean("isTriggerRouteCalculate", false);
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            bundle1.putBoolean("isTriggerRouteCalculate", isTriggerRouteCalculate);
        } else {
            bundle1 = new Bundle();
            bundle1.putBoolean("isTriggerRouteCalculate", isTriggerRouteCalculate);
            setArguments(bundle1);
        }
    }

    /**
     * After a screen change, inflates the map/navigation layout once, moves it out of any old
     * parent and adds it to the map/navigation container.
     */
    @Override
    public void onResume() {
        super.onResume();
        TLog.e(TAG, "onResume");
        if (isScreenChange) {
            if (cachedMapNaviView == null) {
                cachedMapNaviView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting_map_navi, null);
            }
            // addView throws if the view already has a parent, so it is removed from the old one
            // first.
            if (cachedMapNaviView.getParent() != null) {
                ((ViewGroup) cachedMapNaviView.getParent()).removeView(cachedMapNaviView);
            }
            mapNaviContainer.addView(cachedMapNaviView);
        }
    }

    /**
     * Tile-layer marker taps are ignored on this screen.
     */
    @Override
    public void onTapTileLayerMarker(ReturnMessage returnMessage, MapTileMarkerDetail detail) {

    }

    /**
     * Resets the map/navigation settings after a theme change so they are redrawn with the new
     * theme.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        mapNaviFragment.resetSettings();
    }

    /**
     * Registers the red-dot and setting-change listeners. The HD map style listener is a single
     * slot set directly and is cleared to null in onDestroyView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RedDotManager.getInstance().addRedDotListener(redDotListener);
        SettingManager.getInstance().addListener(settingChangeListener);
        NaviSceneManager.getInstance().setHdMapStyleListener(hdMapStyleListener);
    }

    private void onCapabilityChanged(NewEnergyCapabilityBean capabilityBean) {
        updateNewEnergyTabVisibility();
    }

    /**
     * GONE removes the entry from the menu layout when new-energy route calculation is not
     * supported.
     */
    public final void updateNewEnergyTabVisibility() {
        if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            newEnergyTab.setVisibility(View.VISIBLE);
        } else {
            newEnergyTab.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void showTrafficEventIcon2() {
    }

    /**
     * Passes false to the main view's park-entry selection display.
     */
    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    /**
     * The flag is not read. The direction refresh is posted so it runs on the UI thread.
     */
    private void onHdMapStyleChanged(boolean isHdMapStyle) {
        uiHandler.postToUIThread(() -> refreshNaviDirection());
    }

    private void resetMapNaviSettings() {
        mapNaviFragment.resetSettings();
    }

    /**
     * First marks the selected entry and swaps the containers: the map/navigation container is
     * only made INVISIBLE, so it keeps its layout space. For example, with currentTab THEME and a
     * tap on TTS, every added page other than TTS is hidden, TTS is shown or added, and currentTab
     * becomes TTS. Tapping TTS again returns early and leaves currentTab unchanged. Tapping
     * MAP_NAVI only swaps containers, and the other pages vanish with their GONE container.
     */
    public final void showTab(SettingTabEnum tabEnum) {
        TLog.e(TAG, "showFragment targetTabEnum=" + tabEnum);
        updateTabSelection(tabEnum, false);
        if (TextUtils.equals(tabEnum.name(), SettingTabEnum.MAP_NAVI.name())) {
            fragmentContainer.setVisibility(View.GONE);
            mapNaviContainer.setVisibility(View.VISIBLE);
        } else {
            fragmentContainer.setVisibility(View.VISIBLE);
            mapNaviContainer.setVisibility(View.INVISIBLE);
        }
        // On a first display or after a screen change the other pages have been cleared, so only
        // the target page is shown and nothing is hidden.
        if (currentTab == null || checkScreenChange()) {
            if (tabEnum.name() != SettingTabEnum.MAP_NAVI.name()) {
                showTabFragment(tabEnum);
            }
        } else {
            if (currentTab == tabEnum) {
                return;
            }
            if (tabEnum.name() != SettingTabEnum.MAP_NAVI.name()) {
                List<SettingTabEnum> tabList = new ArrayList<>();
                tabList.add(SettingTabEnum.TTS);
                tabList.add(SettingTabEnum.THEME);
                tabList.add(SettingTabEnum.OTHER);
                tabList.add(SettingTabEnum.ABOUT);
                tabList.add(SettingTabEnum.DEBUG);
                tabList.add(SettingTabEnum.NEW_ENERGY);
                // getFragmentByTab creates any page that is still missing during this loop; pages
                // not yet added are skipped rather than hidden.
                for (SettingTabEnum tab : tabList) {
                    if (tab != tabEnum) {
                        Fragment tabFragment = getFragmentByTab(tab);
                        if (tabFragment.isAdded()) {
                            getChildFragmentManager().beginTransaction().hide(tabFragment).commitAllowingStateLoss();
                        }
                    }
                }
                showTabFragment(tabEnum);
            }
        }
        currentTab = tabEnum;
    }

    /**
     * Selects the container, label and icon of the matching entry and deselects all others. If no
     * entry matches, it returns without scrolling. Calls in this class always pass false for
     * needScrollTab.
     */
    public final void updateTabSelection(SettingTabEnum tabEnum, boolean needScrollTab) {
        TabItem finalChosenTabData = null;
        for (TabItem tabItem : tabItems) {
            if (tabItem.tab == tabEnum) {
                tabItem.container.setSelected(true);
                tabItem.label.setSelected(true);
                tabItem.icon.setSelected(true);
                finalChosenTabData = tabItem;
                continue;
            }
            tabItem.container.setSelected(false);
            tabItem.label.setSelected(false);
            tabItem.icon.setSelected(false);
        }
        if (finalChosenTabData == null) {
            return;
        }

        if (needScrollTab) {
            final TabItem finalTabData = finalChosenTabData;
            // Posted so the scroll position and tab bounds are read after pending layout. For
            // example, with scrollY 0, height 400 and a tab bottom of 520, the tab extends below
            // the visible window and the menu scrolls to 520; a tab whose top is above scrollY
            // scrolls to its top.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    View root = finalTabData.container;
                    if ((settingMenuScrollView.getScrollY() + settingMenuScrollView.getHeight()) < root.getBottom()) {
                        TLog.d(TAG, "finalChosenTabData  will scroll to bottom");
                        settingMenuScrollView.smoothScrollTo(0, root.getBottom());
                    } else if (settingMenuScrollView.getScrollY() > root.getTop()) {
                        TLog.d(TAG, "finalChosenTabData  will scroll to top");
                        settingMenuScrollView.smoothScrollTo(0, root.getTop());
                    } else {
                        TLog.d(TAG, "finalChosenTabData  will do nothing");
                    }
                }
            });
        }
    }

    /**
     * Same as showTab.
     */
    public void selectTab(SettingTabEnum tabEnum) {
        showTab(tabEnum);
    }

    /**
     * 设置版本红点展示隐藏
     *
     * @param isVisible 是否展示红点
     */
    public void setVersionRedDotVisible(boolean isVisible) {
        // Returns when the view is not bound yet. Otherwise the change is posted to the UI thread.
        if (upgradeRedDot == null) {
            TLog.e(TAG, "setVersionRedDotVisible mIvVersionRedDot is null");
            return;
        }
        uiHandler.postToUIThread(() -> setUpgradeRedDotVisible(isVisible));
    }

    /**
     * After a screen change, removes every child fragment in one transaction and nulls the cached
     * non-map pages, so getFragmentByTab builds new ones. mapNaviFragment is not nulled here
     * because initMapNaviFragment replaces it on each initView.
     */
    public final void resetFragmentsOnScreenChange() {
        if (checkScreenChange()) {
            TLog.e(TAG, "setupViewpager checkScreenChange true");
            List<Fragment> list = getChildFragmentManager().getFragments();
            if (list != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment f : list) {
                    TLog.d(TAG, "remove fragment: " + f.getClass().getCanonicalName());
                    transaction.remove(f);
                }
                transaction.commitAllowingStateLoss();
            }
            ttsFragment = null;
            themeFragment = null;
            aboutFragment = null;
            otherFragment = null;
            debugFragment = null;
            newEnergyFragment = null;
        } else {
            TLog.e(TAG, "setupViewpager checkScreenChange false");
        }
    }

    /**
     * Returns when the map red dot is not bound yet. Otherwise the change is posted to the UI
     * thread.
     */
    @Override
    public void onSettingToggled(boolean isVisible) {
        if (mapRedDot == null) {
            TLog.e(TAG, "user_fb_notify setMapOrUserFBRedDotVisible mIvMapRedDot is null");
            return;
        }
        uiHandler.postToUIThread(() -> setMapRedDotVisible(isVisible));
    }

    /**
     * INVISIBLE keeps the dot's space, so the row layout does not shift when it toggles.
     */
    private void setUpgradeRedDotVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        upgradeRedDot.setVisibility(visibility);
    }

    private void setMapRedDotVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        mapRedDot.setVisibility(visibility);
    }

    public final void showDebugTab() {
        if (debugTab != null) {
            debugTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both shadows follow the same flag: VISIBLE while touching and GONE otherwise. Each is
     * skipped if its view is not bound.
     */
    public final void updateTabShadows(boolean hasTouchEvent) {
        if (mainTabBottomShadow != null) {
            final int barVisibility = hasTouchEvent ? View.VISIBLE : View.GONE;
            mainTabBottomShadow.setVisibility(barVisibility);
        }
        if (mainTabTopShadow != null) {
            final int barVisibility = hasTouchEvent ? View.VISIBLE : View.GONE;
            mainTabTopShadow.setVisibility(barVisibility);
        }
    }

    /**
     * Forwards the preference change to the map/navigation page.
     */
    @Override
    public void onPreferenceChanged() {
        mapNaviFragment.onPreferenceChanged();
    }

    /**
     * Does nothing unless this fragment is added. Shows the target page if it is already added;
     * otherwise adds it to the shared container. Both getFragmentByTab calls return the same
     * cached instance.
     */
    public final void showTabFragment(SettingTabEnum tabEnum) {
        if (!isAdded()) {
            return;
        }
        Fragment baseSettingFragment = getFragmentByTab(tabEnum);
        if (baseSettingFragment != null && baseSettingFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().show(baseSettingFragment).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container,
                    getFragmentByTab(tabEnum)).commitAllowingStateLoss();
        }
    }
}
