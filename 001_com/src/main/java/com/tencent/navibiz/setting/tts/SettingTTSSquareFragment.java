/*
 * Hosts a voice-selection screen that pairs a column of category tabs with one child-fragment area
 * and lets the user switch the speech engine. Tabs are built from the view binding in initView.
 * The voice list observed from SettingTTSSquareViewModel decides which tabs stay visible.
 * selectTab drives both the tab highlight and the child fragment transactions, caching one
 * fragment for the mine tab and one shared fragment for all other categories. Engine changes
 * arrive from the user's dialog or from the TTS manager's listener, and both end by selecting the
 * mine tab, publishing the engine to TTSSquareShareViewModel and refiltering the list.
 */
package com.tencent.navibiz.setting.tts;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.databinding.FragmentTtsSquareBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.navicommon.service.adapter.listener.OnTtsInitListener;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.DownloadTtsManager;

import ui.dialog.LoadingDialog;

/**
 * Acts as the single click listener for the back button, the engine switch row and the five tab
 * views, branching on view id in onClick.
 */
public class SettingTTSSquareFragment
        extends BaseMVVMFragment<FragmentTtsSquareBinding>
        implements View.OnClickListener {

    private static final String TAG = "SettingTTSSquareFragment";

    /**
     * Constant order matters because getType indexes by ordinal; MULTI has no tab and serves only
     * as the cache key for the shared category fragment.
     */
    public enum TTSSquareType {
        TTS_SQUARE_TYPE_MINE,
        TTS_SQUARE_TYPE_BASIC,
        TTS_SQUARE_TYPE_CELEBRITY,
        TTS_SQUARE_TYPE_GAME,
        TTS_SQUARE_TYPE_DIALECT,
        TTS_SQUARE_TYPE_MULTI;

        /**
         * getType(2) returns TTS_SQUARE_TYPE_CELEBRITY; a negative value or one of 6 or more
         * throws ArrayIndexOutOfBoundsException.
         */
        public static TTSSquareType getType(int value) {
            return TTSSquareType.values()[value];
        }
    }

    /**
     * Pairs a tab type with its TextView; selected state and visibility are kept on the view
     * itself, not in this holder.
     */
    private class TabItem {
        TTSSquareType tabType = null;
        TextView tabView = null;

        TabItem(TTSSquareType type, TextView view) {
            tabType = type;
            tabView = view;
        }
    }

    /**
     * Filled by initData in display order MINE, BASIC, CELEBRITY, GAME, DIALECT; findVisibleTab
     * relies on this order, so MINE comes first.
     */
    private ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Last tab matched by updateTabSelection; scrollRunnable scrolls its view into sight.
     */
    private TabItem selectedTab = null;
    /**
     * Type whose child fragment is shown; null until the first selectTab, and kept across view
     * rebuilds so initView reopens the same tab.
     */
    private TTSSquareType currentType;
    /**
     * Holds at most two fragments: one under MINE and one under MULTI that the four category tabs
     * share.
     */
    private HashMap<TTSSquareType, BaseNewFragment> fragmentCache = new HashMap<>();

    /**
     * Weak handle to this fragment that scrollRunnable checks before touching the binding.
     */
    private WeakReference<SettingTTSSquareFragment> selfRef;
    /**
     * Set in onAttach only when the context implements MainNaviViewApi; otherwise it stays null.
     */
    private MainNaviViewApi hostCallback;
    /**
     * Created in onCreate with this fragment as the ViewModelStoreOwner, so it outlives view
     * rebuilds.
     */
    private SettingTTSSquareViewModel settingViewModel;
    private TTSSquareShareViewModel shareViewModel;

    /**
     * True only while switchEngine runs its synchronous part; onEngineTypeChanged drops callbacks
     * that arrive in that window.
     */
    private boolean handlingUserSwitch = false;
    /**
     * Created lazily by showSwitchLoading, reused for later switches and dropped in onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * Kept in a final field so the same listener instance is passed to both register and
     * unregister.
     */
    private final ITtsManager.OnEngineTypeChangeListener engineTypeListener = this::onEngineTypeChanged;

    /**
     * Arguments are attached before the fragment is added, as the framework needs for recreation.
     */
    public static SettingTTSSquareFragment newInstance(Bundle args) {
        SettingTTSSquareFragment fragment = new SettingTTSSquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Linear search over tabs; returns null for MULTI or before initData fills the list.
     */
    private TabItem findTab(TTSSquareType type) {
        for (TabItem tab : tabs) {
            if (tab.tabType == type) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public FragmentTtsSquareBinding getViewBinding(LayoutInflater inflater,
            ViewGroup container, boolean attachToRoot) {
        return FragmentTtsSquareBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Runs on each view creation, including rebuilds; initData must come before selectTab because
     * selection walks the tabs list.
     */
    @Override
    public void initView(View rootView) {
        updateCardWidth();

        binding.ivBack.setOnClickListener(this);
        binding.tvSettingTabMine.setOnClickListener(this);
        binding.tvSettingTabBasic.setOnClickListener(this);
        binding.tvSettingTabCelebrity.setOnClickListener(this);
        binding.tvSettingTabGame.setOnClickListener(this);
        binding.tvSettingTabDialect.setOnClickListener(this);

        // The null check covers layouts where this view is absent from the binding.
        if (binding.ttsSquareRecordCl != null) {
            binding.ttsSquareRecordCl.setVisibility(View.GONE);
        }

        // The engine row is shown and clickable only when the TTS manager reports the XF engine
        // enabled; a missing manager counts as disabled.
        View engineSwitch = binding.llEngineSwitch;
        if (engineSwitch != null) {
            boolean enableXf = isXfTtsEnabled();
            if (enableXf) {
                engineSwitch.setVisibility(View.VISIBLE);
                engineSwitch.setOnClickListener(this);
                updateEngineTitle();
            } else {
                engineSwitch.setVisibility(View.GONE);
            }
        }

        initData();

        // The first display opens the mine tab; a rebuilt view reopens the previously shown tab.
        TTSSquareType targetType = (currentType != null)
                ? currentType
                : TTSSquareType.TTS_SQUARE_TYPE_MINE;
        selectTab(targetType);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainNaviViewApi) {
            hostCallback = (MainNaviViewApi) context;
        }
    }

    private void initData() {
        // Cleared first because the previous TextViews belong to the destroyed view and must not
        // be duplicated or reused.
        tabs.clear();
        tabs.add(new TabItem(TTSSquareType.TTS_SQUARE_TYPE_MINE, binding.tvSettingTabMine));
        tabs.add(new TabItem(TTSSquareType.TTS_SQUARE_TYPE_BASIC, binding.tvSettingTabBasic));
        tabs.add(new TabItem(TTSSquareType.TTS_SQUARE_TYPE_CELEBRITY, binding.tvSettingTabCelebrity));
        tabs.add(new TabItem(TTSSquareType.TTS_SQUARE_TYPE_GAME, binding.tvSettingTabGame));
        tabs.add(new TabItem(TTSSquareType.TTS_SQUARE_TYPE_DIALECT, binding.tvSettingTabDialect));

        // The fragment is the lifecycle owner, as initView runs again only when a screen change
        // rebuilds the view; the earlier observer is removed first so observers do not stack.
        observeThemeList();

        // Register engine type change listener
        registerEngineListener();

        // Load voice data
        if (settingViewModel != null) {
            // Requests the voice list; the observer registered above handles whatever the view
            // model posts to its voice LiveData.
            settingViewModel.loadVoiceList();
        }
    }

    /**
     * Returns null instead of throwing when any step of the service lookup fails, so callers must
     * null-check.
     */
    private ITtsManager getTtsManager() {
        try {
            return ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager();
        } catch (Exception e) {
            TLog.e(TAG, "getTtsManager error", e);
            return null;
        }
    }

    /**
     * Register engine type change listener
     */
    private void registerEngineListener() {
        ITtsManager ttsManager = getTtsManager();
        if (ttsManager != null) {
            ttsManager.registerEngineTypeChangeListener(engineTypeListener);
        }
    }

    /**
     * Unregister engine type change listener
     */
    private void unregisterEngineListener() {
        ITtsManager ttsManager = getTtsManager();
        if (ttsManager != null) {
            ttsManager.unregisterEngineTypeChangeListener(engineTypeListener);
        }
    }

    /**
     * Engine type change callback
     */
    private void onEngineTypeChanged(int newEngineType) {
        TLog.d(TAG, "onEngineTypeChanged: newEngineType=" + newEngineType
                + ", mIsHandlingUserSwitch=" + handlingUserSwitch);

        // While switchEngine is running, it drives the UI update itself, so the manager's echo is
        // ignored.
        if (handlingUserSwitch) {
            return;
        }

        // The callback can still fire while detached, since unregistering happens only in
        // onDestroy.
        if (!isAdded()) {
            return;
        }

        // Any value other than XF_HD's maps to ZHIPING_CLASSIC.
        TtsEngineType targetType = TtsEngineType.XF_HD.getValue() == newEngineType
                ? TtsEngineType.XF_HD
                : TtsEngineType.ZHIPING_CLASSIC;

        switchEngineAsync(targetType);
    }

    /**
     * The label follows getCurrentEngineType, which falls back to classic on any lookup error.
     */
    private void updateEngineTitle() {
        if (binding == null || binding.tvEngineSwitch == null) {
            return;
        }
        if (getCurrentEngineType() == TtsEngineType.XF_HD) {
            binding.tvEngineSwitch.setText(R.string.tts_engine_hd_title);
        } else {
            binding.tvEngineSwitch.setText(R.string.tts_engine_classic_title);
        }
    }

    private boolean isXfTtsEnabled() {
        ITtsManager ttsManager = getTtsManager();
        return ttsManager != null && ttsManager.isXfTtsEnabled();
    }

    /**
     * The UI work is deferred through mHandler.postToUIThread so it runs on the UI thread whatever
     * thread the listener fires on.
     */
    private void switchEngineAsync(TtsEngineType newEngineType) {
        mHandler.postToUIThread(() -> onEngineTypeSwitched(newEngineType));
    }

    /**
     * Same steps as onSwitchComplete without the loading dialog and toast: reset to the mine tab,
     * publish the engine as both chosen and playing, refilter the voices and relabel the row.
     */
    private void onEngineTypeSwitched(TtsEngineType engineType) {
        selectTab(TTSSquareType.TTS_SQUARE_TYPE_MINE);
        if (shareViewModel != null) {
            shareViewModel.getChosenEngineLiveData().postValue(engineType);
            shareViewModel.getPlayEngineLiveData().postValue(engineType);
        }
        if (settingViewModel != null) {
            settingViewModel.filterByEngineType(engineType);
        }
        updateEngineTitle();
    }

    /**
     * Landscape uses a wrap/match card and portrait a full-screen card; called again from
     * onConfigurationChanged.
     */
    private void updateCardWidth() {
        if (isLandScape()) {
            setCardWidthType(
                    CardWidthType.buildWrapMatchCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
        } else {
            setCardWidthType(
                    CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
        }
    }

    /**
     * Observe theme list changes and update tab visibility accordingly.
     */
    private void observeThemeList() {
        // settingViewModel is dereferenced directly, so it must already exist from onCreate.
        ProtectedUnPeekLiveData<List<ThemeTtsBean>> liveData = settingViewModel.getVoiceLiveData();
        if (liveData != null) {
            liveData.removeObservers(this);
            liveData.observe(this, this::onThemeListChanged);
        }
    }

    /**
     * Every list is forwarded to the shared view model before tab updates, so its observers
     * receive it even when it is empty.
     */
    private void onThemeListChanged(List<ThemeTtsBean> themeTtsBeans) {
        if (shareViewModel != null) {
            shareViewModel.getVoiceListLiveData().postValue(themeTtsBeans);
        }
        updateTabVisibility(themeTtsBeans);
    }

    /**
     * Update tab visibility based on received voice data.
     *
     * <p>The mine tab is always shown; other tabs are hidden if no matching voices exist.</p>
     *
     * @param themeTtsBeans full list of theme/TTS beans
     */
    private void updateTabVisibility(List<ThemeTtsBean> themeTtsBeans) {
        // A null or empty list leaves all tabs as they were rather than hiding every category.
        if (themeTtsBeans == null || themeTtsBeans.isEmpty()) {
            TLog.e(TAG, "updateTabVisibilityByData themeTtsBeans is null or empty");
            return;
        }

        // Hide tabs with no voices; keep mine tab always visible
        for (TabItem tabItem : tabs) {
            // Example: if the only voice items are non-preset ones in the dialect category, BASIC,
            // CELEBRITY and GAME are hidden while MINE and DIALECT stay visible.
            boolean hasVoices = hasVoicesForType(themeTtsBeans, tabItem.tabType);
            tabItem.tabView.setVisibility(hasVoices ? View.VISIBLE : View.GONE);
        }

        // Keep currently selected tab if still visible; otherwise switch to first visible tab
        if (currentType != null) {
            // Only when the shown tab has just been hidden does it move to the first visible tab,
            // which is MINE whenever tabs is filled, since MINE is first and always visible.
            TabItem selected = findTab(currentType);
            if (selected != null && selected.tabView.getVisibility() != View.VISIBLE) {
                TabItem firstVisible = findVisibleTab();
                if (firstVisible != null) {
                    selectTab(firstVisible.tabType);
                }
            }
        }
    }

    /**
     * Check whether the given voice list contains any voice matching the specified tab type.
     *
     * @param themeTtsBeans the complete list of theme/TTS beans
     * @param tabType       the tab type to check
     * @return true if matching voices exist (or tab type is mine)
     */
    private boolean hasVoicesForType(List<ThemeTtsBean> themeTtsBeans, TTSSquareType tabType) {
        // The mine tab never depends on the list contents.
        if (tabType == TTSSquareType.TTS_SQUARE_TYPE_MINE) {
            return true;
        }
        // Returns at the first match; null entries, non-voice items and items with an empty
        // category never count.
        for (ThemeTtsBean item : themeTtsBeans) {
            if (item == null || !item.isVoiceItem()) {
                continue;
            }
            String category = item.category;
            if (TextUtils.isEmpty(category)) {
                continue;
            }
            switch (tabType) {
                case TTS_SQUARE_TYPE_BASIC:
                    // A preset voice counts for BASIC whatever its category, as long as that
                    // category is not empty.
                    if (category.equals("基础") || item.isPresetVoice) {
                        return true;
                    }
                    break;
                case TTS_SQUARE_TYPE_CELEBRITY:
                    if (category.equals("明星语音")) {
                        return true;
                    }
                    break;
                case TTS_SQUARE_TYPE_DIALECT:
                    if (category.equals("特色方言")) {
                        return true;
                    }
                    break;
                case TTS_SQUARE_TYPE_GAME:
                    if (isGameCategory(category)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Matches against nine fixed category names with exact, case-sensitive TextUtils.equals
     * comparisons.
     */
    private boolean isGameCategory(String category) {
        return TextUtils.equals(category, "王者荣耀")
                || TextUtils.equals(category, "和平精英")
                || TextUtils.equals(category, "极品飞车：集结")
                || TextUtils.equals(category, "魂斗罗归来")
                || TextUtils.equals(category, "QQfamily")
                || TextUtils.equals(category, "欢乐斗地主")
                || TextUtils.equals(category, "英雄联盟")
                || TextUtils.equals(category, "天涯明月刀")
                || TextUtils.equals(category, "DNF地下城与勇士");
    }

    /**
     * Any exception in the chain, including a null service, yields ZHIPING_CLASSIC, so the UI
     * shows classic when the manager is unavailable.
     */
    private TtsEngineType getCurrentEngineType() {
        try {
            int engineType = ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager()
                    .getChosenEngineType();
            // Only XF_HD's exact value maps to XF_HD; every other int is treated as classic.
            return engineType == TtsEngineType.XF_HD.getValue()
                    ? TtsEngineType.XF_HD
                    : TtsEngineType.ZHIPING_CLASSIC;
        } catch (Exception e) {
            TLog.e(TAG, "getCurrentEngineType error", e);
            return TtsEngineType.ZHIPING_CLASSIC;
        }
    }

    /**
     * Returns the first visible tab in list order, or null when all are hidden or tabs is empty.
     */
    private TabItem findVisibleTab() {
        for (TabItem tab : tabs) {
            if (tab.tabView.getVisibility() == View.VISIBLE) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Drops rapid repeat clicks as judged by AppUtils.isSingleClick for this tag.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }

        if (view.getId() == R.id.iv_back) {
            popBackView();
        } else if (view.getId() == R.id.ll_engine_switch) {
            showEngineSwitchDialog();
        } else if (view.getId() == R.id.tv_setting_tab_mine) {
            selectTab(TTSSquareType.TTS_SQUARE_TYPE_MINE);
        } else if (view.getId() == R.id.tv_setting_tab_basic) {
            selectTab(TTSSquareType.TTS_SQUARE_TYPE_BASIC);
        } else if (view.getId() == R.id.tv_setting_tab_celebrity) {
            selectTab(TTSSquareType.TTS_SQUARE_TYPE_CELEBRITY);
        } else if (view.getId() == R.id.tv_setting_tab_game) {
            selectTab(TTSSquareType.TTS_SQUARE_TYPE_GAME);
        } else if (view.getId() == R.id.tv_setting_tab_dialect) {
            selectTab(TTSSquareType.TTS_SQUARE_TYPE_DIALECT);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardWidth();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives scrollRunnable a handle that reads null once this fragment has been collected.
        selfRef = new WeakReference<>(this);

        // Created here rather than in initView so they exist before initData observes them and
        // survive view rebuilds.
        settingViewModel = new ViewModelProvider(this).get(SettingTTSSquareViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(TTSSquareShareViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses before dropping the reference, so a later showSwitchLoading would build a new
        // dialog.
        dismissLoadingDialog();
        loadingDialog = null;
        // Stops manager callbacks from reaching this fragment after destruction.
        unregisterEngineListener();
        fragmentCache.clear();
        tabs.clear();
        // Removes any pending scroll so it cannot run against a destroyed view.
        mHandler.removeCallbacks(scrollRunnable);
        // Reset the shared square type
        if (shareViewModel != null) {
            // Resets the shared square type to null so its observers no longer see the last tab.
            shareViewModel.getSquareTypeLiveData().postValue(null);
        }
    }

    /**
     * MULTI itself is not a case here and falls to default, returning null.
     */
    private BaseNewFragment getFragmentForType(TTSSquareType type) {
        switch (type) {
            case TTS_SQUARE_TYPE_BASIC:
            case TTS_SQUARE_TYPE_CELEBRITY:
            case TTS_SQUARE_TYPE_DIALECT:
            case TTS_SQUARE_TYPE_GAME:
                // The four category types share one MultiTypeTTSSquareFragment, created on first
                // request, so switching among them reuses one instance.
                if (fragmentCache.containsKey(TTSSquareType.TTS_SQUARE_TYPE_MULTI)) {
                    return fragmentCache.get(TTSSquareType.TTS_SQUARE_TYPE_MULTI);
                } else {
                    MultiTypeTTSSquareFragment multiFragment = MultiTypeTTSSquareFragment.newInstance(
                            new Bundle());
                    fragmentCache.put(TTSSquareType.TTS_SQUARE_TYPE_MULTI, multiFragment);
                    return multiFragment;
                }
            case TTS_SQUARE_TYPE_MINE:
                if (fragmentCache.containsKey(type)) {
                    return fragmentCache.get(type);
                } else {
                    MineTTSSquareFragment mineFragment = MineTTSSquareFragment.newInstance(
                            new Bundle());
                    fragmentCache.put(type, mineFragment);
                    return mineFragment;
                }
            default:
                return null;
        }
    }

    /**
     * Select a tab with the given type.
     *
     * @param selectTTSSquareType target tab type
     */
    private void selectTab(TTSSquareType selectTTSSquareType) {
        // The highlight is refreshed even when the tab is unchanged; passing false means no scroll
        // is posted from here.
        updateTabSelection(selectTTSSquareType, false);

        // Skip if the same tab is already shown and the screen has not changed
        if (currentType != null && !checkScreenChange() && currentType == selectTTSSquareType) {
            return;
        }
        TTSSquareShareViewModel shareViewModel = this.shareViewModel;
        if (shareViewModel != null) {
            // Publishes the selection to the shared view model for any observer of the square
            // type.
            shareViewModel.getSquareTypeLiveData().postValue(selectTTSSquareType);
        }
        showFragmentForType(selectTTSSquareType);
        // Assigned last, so the early return above compares against the previously shown type.
        currentType = selectTTSSquareType;
    }

    /**
     * Update tab UI (selected state and scroll position).
     *
     * @param selectTTSSquareType target tab type
     * @param isScreenChanged     whether to scroll the selected tab into view
     */
    private void updateTabSelection(TTSSquareType selectTTSSquareType, boolean isScreenChanged) {
        // When the type is in tabs, exactly one view ends selected; otherwise all are deselected
        // and selectedTab keeps its old value.
        for (TabItem tabItem : tabs) {
            if (tabItem.tabType == selectTTSSquareType) {
                selectedTab = tabItem;
                tabItem.tabView.setSelected(true);
            } else {
                tabItem.tabView.setSelected(false);
            }
        }

        if (selectedTab == null) {
            return;
        }

        // The scroll is posted so it runs after the pending layout pass.
        if (isScreenChanged) {
            mHandler.post(scrollRunnable);
        }
    }

    /**
     * Show fragment content for the specified tab type.
     *
     * @param selectTTSSquareType target tab type
     */
    private void showFragmentForType(TTSSquareType selectTTSSquareType) {
        // Transactions are skipped while detached, but selectTab still records currentType.
        if (!isAdded()) {
            return;
        }
        // Hides every added fragment of the other tabs. Since the four category tabs map to one
        // instance, selecting one of them hides that shared fragment here, and the transaction
        // below shows it again.
        for (TabItem tabItem : tabs) {
            TTSSquareType otherType = tabItem.tabType;
            if (otherType != selectTTSSquareType) {
                // This creates and caches a fragment even for tabs never shown, but only fragments
                // that are already added get hidden.
                Fragment otherFragment = getFragmentForType(otherType);
                if (otherFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(
                            otherFragment).commitAllowingStateLoss();
                }
            }
        }

        Fragment targetFragment = getFragmentForType(selectTTSSquareType);
        // The first selection of MINE or of any category adds the cached instance into
        // fragmentContainer; later selections just show it.
        if (targetFragment == null || !targetFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(),
                            getFragmentForType(selectTTSSquareType))
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(targetFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Scrolls the tab list so that the selected tab is visible, smoothly scrolling to its top or
     * bottom depending on its position.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Bails out when no tab is selected or the fragment has been collected.
            if (selectedTab == null || selfRef == null || selfRef.get() == null) {
                return;
            }
            View targetView = selectedTab.tabView;
            // Example: with scrollY 0 and height 400, a tab whose bottom is 520 scrolls to 520; a
            // tab whose top is above scrollY scrolls up to its top; otherwise the tab is already
            // in view.
            if (binding.scrollView.getScrollY() + binding.scrollView.getHeight()
                    < targetView.getBottom()) {
                TLog.d(TAG, "finalChosenTabData  will scroll to bottom");
                binding.scrollView.smoothScrollTo(
                        0, targetView.getBottom());
            } else if (binding.scrollView.getScrollY()
                    > targetView.getTop()) {
                TLog.d(TAG, "finalChosenTabData  will scroll to top");
                binding.scrollView.smoothScrollTo(
                        0, targetView.getTop());
            } else {
                TLog.d(TAG, "finalChosenTabData  will do nothing");
            }
        }
    };

    private void showEngineSwitchDialog() {
        if (!isAdded()) {
            TLog.e(TAG, "showEngineSwitchDialog: fragment not added");
            return;
        }

        // The dialog reports the chosen engine through onEngineSelected.
        EngineSwitchDialog dialog = new EngineSwitchDialog(getContext());
        dialog.setOnEngineSelectedListener(this::onEngineSelected);
        dialog.showSafely();
    }

    private void onEngineSelected(TtsEngineType engineType) {
        TLog.d(TAG, "showEngineSwitchDialog: onEngineSelected=" + engineType);

        // When detached, the choice is still persisted, with no init listener, so no UI update
        // follows.
        if (!isAdded()) {
            TLog.w(TAG, "showEngineSwitchDialog: Fragment not attached, persist engine only");
            ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager()
                    .setChosenEngineType(engineType.getValue(), null);
            return;
        }

        switchEngine(engineType);
    }

    /**
     * Starts an engine change and updates the UI only after the manager reports init success.
     */
    private void switchEngine(TtsEngineType engineType) {
        if (!isAdded()) {
            TLog.w(TAG, "handleEngineSwitch: Fragment not attached, skip UI update");
            ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager()
                    .setChosenEngineType(engineType.getValue(), null);
            return;
        }

        // The flag covers only the synchronous part: the finally block clears it as soon as
        // setChosenEngineType returns, not when the listener fires.
        handlingUserSwitch = true;
        try {
            int oldEngine = ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager()
                    .getChosenEngineType();

            // Downloads for the old engine are paused only on a real change; picking the current
            // engine still goes through setChosenEngineType.
            if (oldEngine != engineType.getValue()) {
                DownloadTtsManager.getInstance().pauseForEngineSwitch(oldEngine);
            }

            // The loading dialog stays up until success or failure dismisses it.
            showSwitchLoading();

            OnTtsInitListener switchListener = new OnTtsInitListener() {
                @Override
                public void onTtsInitSuccess() {
                    // Success is posted to the UI thread before any view is touched.
                    mHandler.postToUIThread(
                            () -> onSwitchComplete(engineType));
                }

                @Override
                public void onTtsInitFail(int errCode, String errMsg) {
                    // Failure dismisses the loading dialog and shows a retry toast, leaving tab
                    // and engine state as they were.
                    if (isAdded() && getContext() != null) {
                        dismissLoadingDialog();
                        ToastUtil.show(getContext(), "切换失败，请稍后重试！");
                    } else {
                        TLog.e(TAG, "handleEngineSwitch: Fragment not attached");
                    }
                }

                private void onSwitchComplete(TtsEngineType engineType) {
                    // Rechecks attachment because the fragment may detach between the post and
                    // this run.
                    if (!isAdded() || getContext() == null) {
                        TLog.e(TAG, "handleEngineSwitch: Fragment not attached");
                        return;
                    }

                    dismissLoadingDialog();
                    selectTab(TTSSquareType.TTS_SQUARE_TYPE_MINE);
                    if (shareViewModel != null) {
                        shareViewModel.getChosenEngineLiveData().postValue(engineType);
                        shareViewModel.getPlayEngineLiveData().postValue(engineType);
                    }
                    if (settingViewModel != null) {
                        settingViewModel.filterByEngineType(engineType);
                    }
                    // The toast text names the engine that was switched to.
                    String toastMsg = (engineType == TtsEngineType.XF_HD)
                            ? getString(R.string.tts_engine_switch_to_hd)
                            : getString(R.string.tts_engine_switch_to_classic);
                    ToastUtil.show(getContext(), toastMsg);
                    updateEngineTitle();
                }
            };

            ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager()
                    .setChosenEngineType(engineType.getValue(), switchListener);

        } finally {
            handlingUserSwitch = false;
        }
    }

    private void dismissLoadingDialog() {
        DialogUtils.dismissSafely(loadingDialog);
    }

    /**
     * The dialog needs an Activity; without one, the switch continues with no loading indicator.
     */
    private void showSwitchLoading() {
        if (getActivity() == null) {
            TLog.w(TAG, "showEngineSwitchLoading: activity is null");
            return;
        }

        // Reuses one dialog and resets its text; the close control is hidden so the user cannot
        // dismiss it mid-switch.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "切换中", null);
            loadingDialog.setCloseVisible(false);
        } else {
            loadingDialog.setContent("切换中");
        }
        DialogUtils.showSafely(loadingDialog);
    }

}
