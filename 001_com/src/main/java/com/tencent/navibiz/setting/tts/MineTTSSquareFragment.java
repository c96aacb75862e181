/*
 * Runs a two-page settings screen for voice packages: page 0 lists downloaded voices through a
 * ThemeTtsAdapter, and page 1 lists user-created voices through a UserCreatedTTSAdapter. A
 * horizontal tab list and a ViewPager drive each other, and each page switch reloads that page's
 * data. State lives in two view models: one scoped to this fragment and one shared with the parent
 * fragment, whose voice list both pages read and rewrite. Download events reach the adapter
 * through a static listener that goes through a weak reference. Setting changes, dialogs and
 * delayed reloads go through a UIHandler, and onDestroy cancels and unregisters them all.
 */
package com.tencent.navibiz.setting.tts;

import android.content.DialogInterface;
import app.util.AppUtils2;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.debug.dialog.DialogManager;
import app.diagnosis.DiagnosisManager;
import tts.DownloadTtsManager;
import ui.dialog.TwoButtonNoTitleDialog;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.databinding.FragmentMineDownloadTtsBinding;
import com.tencent.navibiz.databinding.FragmentMineTtsSquareBinding;
import com.tencent.navibiz.databinding.FragmentMineUserCreateTtsBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.theme.SettingThemeItemDecoration;
import com.tencent.navibiz.setting.theme.ThemeTtsAdapter;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MineTTSSquareFragment extends BaseMVVMFragment<FragmentMineTtsSquareBinding> implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener,
        MineTTSListTabAdapter.OnTabSelectedListener,
        UserCreatedTTSAdapter.OnInProgressListener,
        UserCreatedTTSAdapter.NetworkErrorListener,
        UserCreatedTTSAdapter.OnDownloadSuccessListener,
        UserCreatedTTSAdapter.OnItemDeleteListener,
        ThemeTtsAdapter.TtsItemClickListener<ThemeTtsBean>, ThemeTtsAdapter.TtsDownloadListener, SettingManager.SettingChangeListener {

    private static final String LOG_TAG = "MineTTSSquareFragment";

    /**
     * Scoped to this fragment by onCreate; it holds the downloaded list, the user-created config,
     * the chosen voice id and the toast messages.
     */
    public MineTTSSquareViewModel viewModel;

    public MineTTSListTabAdapter tabAdapter;

    public FragmentMineDownloadTtsBinding downloadBinding;

    public FragmentMineUserCreateTtsBinding userCreateBinding;

    public ThemeTtsAdapter themeAdapter;
    /**
     * Static, so the static download listener can reach the adapter of whichever instance most
     * recently ran initView; the weak reference does not keep that adapter alive.
     */
    public static WeakReference<ThemeTtsAdapter> sharedAdapterRef;

    /**
     * A single listener shared by every instance and registered with DownloadTtsManager in
     * initData. Each callback checks the weak reference and forwards the event to the adapter.
     * Queued, removed and deleted events all become updateDownloadState; success, error, pause,
     * progress and start each go to their own adapter method. Errors are also logged.
     */
    public static final DownloadTtsManager.TaskListener ttsDownloadListener = new DownloadTtsManager.TaskListener() {
        @Override
        public void onSuccess(SimpleTtsBean downLoadTtsBean, boolean result) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null) {
                sharedAdapterRef.get().onDownloadResult(downLoadTtsBean, result);
            }
        }

        @Override
        public void onRemoved(SimpleTtsBean downLoadTtsBean) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().updateDownloadState(downLoadTtsBean);
        }

        @Override
        public void onError(SimpleTtsBean downLoadTtsBean, Throwable throwable) {
            TLog.e(LOG_TAG, "onError", throwable);
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().onDownloadStatusPush(downLoadTtsBean);
        }

        @Override
        public void onQueued(SimpleTtsBean downLoadTtsBean) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().updateDownloadState(downLoadTtsBean);
        }

        @Override
        public void onPaused(SimpleTtsBean downLoadTtsBean) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().onDownloadStatusSync(downLoadTtsBean);
        }

        @Override
        public void onProgress(SimpleTtsBean downLoadTtsBean) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().updateDownloadProgress(downLoadTtsBean);
        }

        @Override
        public void onDeleted(SimpleTtsBean downLoadTtsBean) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().updateDownloadState(downLoadTtsBean);
        }

        @Override
        public void onStarted(SimpleTtsBean downLoadTtsBean) {
            if (sharedAdapterRef != null && sharedAdapterRef.get() != null)
                sharedAdapterRef.get().onDownloadStatusRefresh(downLoadTtsBean);
        }
    };

    public UserCreatedTTSAdapter userCreatedAdapter;
    /**
     * Taken from the parent fragment's store, so the voice list and the engine and save events are
     * shared with sibling screens.
     */
    public TTSSquareShareViewModel shareViewModel;
    /**
     * Filled in initView and cleared in onDestroy; it hands this fragment to the tab adapter and
     * the pager as a listener.
     */
    public WeakReference<MineTTSSquareFragment> selfRef;

    /**
     * A queued selection update that keeps only a weak reference to the fragment, so a posted
     * instance does not hold the fragment in memory; run does nothing once the fragment has been
     * collected or before setTarget has given it a bean.
     */
    public static class PendingItemAction implements Runnable {
        public WeakReference<MineTTSSquareFragment> fragmentRef;
        public ThemeTtsBean bean;
        public int position;

        public PendingItemAction(MineTTSSquareFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void setTarget(ThemeTtsBean theThemeTtsBean, int itemPosition) {
            bean = theThemeTtsBean;
            position = itemPosition;
        }

        @Override
        public void run() {
            MineTTSSquareFragment fragment = fragmentRef.get();
            if (fragment != null && bean != null) {
                fragment.updateItemAction(bean, position);
            }
        }
    }

    /**
     * At most one action is pending: syncSpeakerSelection cancels the old one before it posts a
     * new one, and onDestroy drops it.
     */
    public PendingItemAction pendingItemAction;

    public DialogManager dialogManager;

    public UIHandler uiHandler = new UIHandler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment, so it has to be hosted as a child.
        viewModel = new ViewModelProvider(this).get(MineTTSSquareViewModel.class);
        shareViewModel = new ViewModelProvider(requireParentFragment()).get(TTSSquareShareViewModel.class);
        dialogManager = new DialogManager();

        // Paired with the removeListener call in onDestroy; while the fragment is registered,
        // onSettingChanged watches for speaker changes.
        SettingManager.getInstance().addListener(this);
    }

    @Override
    public void initView(View root) {
        selfRef = new WeakReference<>(this);
        binding.tabList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Tab order must match pageList order below: index 0 is the download page and index 1 is
        // the user-created page, as loadTabData and scheduleUserCreatedCheck expect.
        String[] tabList = new String[]{getString(R.string.mine_tts_square_tab_download), getString(R.string.mine_tts_square_tab_user_create)};
        tabAdapter = new MineTTSListTabAdapter(tabList);
        tabAdapter.setListener(selfRef.get());
        binding.tabList.setAdapter(tabAdapter);

        // 下载页面
        downloadBinding = FragmentMineDownloadTtsBinding.inflate(getLayoutInflater(), null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        downloadBinding.list.setLayoutManager(layoutManager);
        themeAdapter = new ThemeTtsAdapter();
        themeAdapter.attachContext(getContext(), this);
        // The adapter is switched to show only downloaded entries, so this page never shows items
        // that are not yet on the device.
        themeAdapter.setOnlyDownloaded(true);
        themeAdapter.setOnTtsItemClickListener(this);
        themeAdapter.setOnTTSDownloadListener(this);
        // The static download listener now reaches this adapter; a later instance's initView
        // replaces the reference.
        sharedAdapterRef = new WeakReference<>(themeAdapter);
        int rowGap = ResourceUtils.dp2px(12);
        int lastRowPadding = ResourceUtils.dp2px(24);
        int paddingPx = Math.round(ResourceUtils.getDimenPx(R.dimen.skin_space_2));
        int nItemWidth = Math.round(ResourceUtils.getDimenPx(R.dimen.skin_setting_carlogo_item_width));
        // The decoration is added only when the list has none, so the spacing is not applied
        // twice.
        if (downloadBinding.list.getItemDecorationCount() == 0) {
            downloadBinding.list.addItemDecoration(new SettingThemeItemDecoration(themeAdapter, rowGap, paddingPx, lastRowPadding));
        }
        downloadBinding.list.setAdapter(themeAdapter);
        // With no item animator, the frequent progress and state updates redraw rows at once
        // instead of cross-fading them.
        downloadBinding.list.setItemAnimator(null);

        ArrayList<View> pageList = new ArrayList<>();
        pageList.add(downloadBinding.container);

        // 用户创建页面
        userCreateBinding = FragmentMineUserCreateTtsBinding.inflate(getLayoutInflater(), null, false);
        userCreateBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        userCreateBinding.recordButton.setOnClickListener(v -> onCreateTtsClick(v));
        pageList.add(userCreateBinding.container);

        MineTTSSquarePageAdapter adapter = new MineTTSSquarePageAdapter(pageList);
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(selfRef.get());

        // Runs before initData, so the page count and the record button are set before any
        // observer delivers data.
        selectUserCreatedTab();
        initData();
    }

    public void initData() {
        observeViewModels();
        // Dialogs raised by the download manager go through this fragment's DialogManager;
        // onDestroy sets the source back to null.
        DownloadTtsManager.getInstance().setSource(dialogManager);
        DownloadTtsManager.getInstance().setResourceListener(ttsDownloadListener);
    }

    @Override
    public FragmentMineTtsSquareBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentMineTtsSquareBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public String getFragmentTag() {
        return LOG_TAG;
    }

    @Override
    public void onTabSelected(int index) {
        // postValue delivers on the main thread later. The pager is moved at once, and
        // onPageSelected then keeps the tab highlight in step and loads the data.
        if (viewModel != null) {
            viewModel.getCurrentTabLiveData().postValue(index);
        }
        if (binding.pager != null) {
            binding.pager.setCurrentItem(index);
        }
    }

    @Override
    public int getAnimationRes(boolean enter, boolean isPop) {
        return -1;
    }

    @Override
    public void onDownloadChanged(ThemeTtsBean theThemeTtsBean) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (tabAdapter != null) {
            tabAdapter.setSelectedPosition(position);
        }
        // Page changes from a swipe and from a tab tap both load data here, so each visible page
        // is fetched when it is shown.
        loadTabData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground while page 1 is showing, the user-created
        // list is fetched again if it is still empty.
        scheduleUserCreatedCheck();
    }

    @Override
    public void onInProgress() {
        if (viewModel != null && uiHandler != null) {
            // While an item reports that it is in progress, the list is reloaded after 60 000 ms;
            // onDestroy removes any reload still waiting.
            uiHandler.postDelayed(loadRunnable, 1000 * 60);
        }
    }

    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.reloadUserCreatedTts();
        }
    };

    /**
     * Reloads only when page 1 is current and the list is empty. It counts as empty when the
     * config is null, itemCount is 0 or less, or the voice infos are null or empty. For example,
     * itemCount 3 with an empty info list still triggers a reload.
     */
    public void scheduleUserCreatedCheck() {
        if (binding.pager != null && binding.pager.getCurrentItem() == 1) {
            if (viewModel != null && uiHandler != null) {
                boolean noUserCreatedList = true;
                if (viewModel.getUserCreatedConfigLiveData() != null && viewModel.getUserCreatedConfigLiveData().getValue() != null) {
                    VoiceUserCreatedConfigInfo configInfo = viewModel.getUserCreatedConfigLiveData().getValue();
                    if (configInfo != null && configInfo.itemCount > 0 && configInfo.getVoiceInfos() != null && configInfo.getVoiceInfos().size() > 0) {
                        noUserCreatedList = false;
                    }
                }
                if (noUserCreatedList) {
                    uiHandler.post(loadRunnable);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are detached from the adapters, and queued handler work is removed, so no
        // callback or delayed reload reaches a destroyed fragment.
        super.onDestroy();
        if (tabAdapter != null) {
            tabAdapter.clearListener();
        }
        tabAdapter = null;

        if (themeAdapter != null) {
            themeAdapter.setOnTtsItemClickListener(null);
            themeAdapter.setOnTTSDownloadListener(null);
        }
        themeAdapter = null;

        if (userCreatedAdapter != null) {
            userCreatedAdapter.setInProgressListener(null);
            userCreatedAdapter.setClickListener(null);
        }
        userCreatedAdapter = null;

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        pendingItemAction = null;

        // Removes the shared static listener and clears the dialog source set in initData.
        DownloadTtsManager.getInstance().removeListener(ttsDownloadListener);
        DownloadTtsManager.getInstance().setSource(null);
        SettingManager.getInstance().removeListener(MineTTSSquareFragment.this);
        selfRef.clear();
    }

    public void loadTabData(int tabIndex) {
        if (viewModel == null) return;
        // Tab 0 rebuilds the download page from the shared voice list; tab 1 asks the view model
        // to fetch user-created voices; any other index does nothing.
        if (tabIndex == 0) {
            refreshTtsList();

        } else if (tabIndex == 1) {
            viewModel.fetchUserCreatedTts();
        }
    }

    public void refreshChosenState() {
        if (viewModel == null) return;
        viewModel.refreshChosenVoice();
        // The user-created list is refreshed only when its LiveData exists; the chosen voice is
        // refreshed in every case.
        if (viewModel.getUserCreatedConfigLiveData() == null) return;
        viewModel.refreshUserCreatedList();
    }

    /**
     * Marks every preset voice in the downloaded list as chosen and passes each one to chooseTts;
     * all other voices are unmarked. The beans are changed in place, and the same list is then
     * posted to the shared view model. Nothing happens when the view model, its LiveData or its
     * value is null.
     */
    public void restoreOfficialSpeaker() {
        if (viewModel == null || viewModel.getDownloadedTtsLiveData() == null || viewModel.getDownloadedTtsLiveData().getValue() == null) {
            return;
        }
        List<ThemeTtsBean> ttsList = viewModel.getDownloadedTtsLiveData().getValue();
        if (ttsList != null && ttsList.size() > 0) {
            // 只有预置发音人被选中
            for (ThemeTtsBean bean : ttsList) {
                if (bean.isPresetVoice) {
                    bean.isChosen = true;
                    viewModel.chooseTts(bean);
                } else {
                    bean.isChosen = false;
                }
            }
        } else {
            TLog.e(LOG_TAG, "restoreOfficialSpeaker: ttsList is empty");
        }
        refreshChosenState();
        updateShareList(ttsList);
    }

    /**
     * The list and the no-data layout always get opposite visibilities, so exactly one of them
     * shows.
     */
    public void setDownloadEmptyState(boolean hasDownloadTts) {
        if (downloadBinding.list != null) {
            downloadBinding.list.setVisibility(hasDownloadTts ? View.VISIBLE : View.GONE);
        }
        if (downloadBinding.mineDownloadTtsNoDataLl != null) {
            downloadBinding.mineDownloadTtsNoDataLl.setVisibility(hasDownloadTts ? View.GONE : View.VISIBLE);
        }
    }

    public void setUserCreatedEmptyState(boolean hasUserCreatedTts) {
        if (userCreateBinding.list != null) {
            userCreateBinding.list.setVisibility(hasUserCreatedTts ? View.VISIBLE : View.GONE);
        }
        if (userCreateBinding.noDataLayout != null) {
            userCreateBinding.noDataLayout.setVisibility(hasUserCreatedTts ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the adapter the first time config data arrives, registers this fragment for progress,
     * click, download-success and delete callbacks, and attaches it to the user-created list.
     */
    public void initUserCreatedAdapter(VoiceUserCreatedConfigInfo data) {
        userCreatedAdapter = new UserCreatedTTSAdapter(getContext(), data);
        userCreatedAdapter.setInProgressListener(this);
        userCreatedAdapter.setClickListener(this);
        userCreatedAdapter.setOnDownloadSuccessListener(this);
        userCreatedAdapter.setOnItemDeleteListener(this);
        userCreateBinding.list.setAdapter(userCreatedAdapter);
        userCreatedAdapter.notifyDataSetChanged();
    }

    public void observeViewModels() {
        // A screen change rebuilds the view and runs this again; each earlier observer of this
        // fragment is removed first, so observers do not stack.
        ProtectedUnPeekLiveData shareTtsListLiveData = shareViewModel.getVoiceListLiveData();
        if (shareTtsListLiveData != null) {
            shareTtsListLiveData.removeObservers(this);
            // Observers use the fragment itself as lifecycle owner, so they stay active until the
            // fragment is destroyed, not only while its view exists.
            shareTtsListLiveData.observe(this, themeTtsList -> {
                onShareListChanged((List<ThemeTtsBean>) themeTtsList);
            });
        }

        ProtectedUnPeekLiveData userCreatedInfoLiveData = viewModel.getUserCreatedConfigLiveData();
        if (userCreatedInfoLiveData != null) {
            userCreatedInfoLiveData.removeObservers(this);
            userCreatedInfoLiveData.observe(this, configInfo -> {
                onUserCreatedConfigChanged((VoiceUserCreatedConfigInfo) configInfo);
            });
        }

        ProtectedUnPeekLiveData downloadThemeTtsLiveData = viewModel.getDownloadedTtsLiveData();
        if (downloadThemeTtsLiveData != null) {
            downloadThemeTtsLiveData.removeObservers(this);
            downloadThemeTtsLiveData.observe(this, downloadedTtsList -> {
                onDownloadedTtsChanged((List<ThemeTtsBean>) downloadedTtsList);
            });
        }

        ProtectedUnPeekLiveData chosenVoiceIdLiveData = viewModel.getChosenVoiceIdLiveData();
        if (chosenVoiceIdLiveData != null) {
            chosenVoiceIdLiveData.removeObservers(this);
            chosenVoiceIdLiveData.observe(this, chosenVoiceId -> {
                onChosenVoiceChanged((Resource) chosenVoiceId);
            });
        }

        ProtectedUnPeekLiveData toastLiveData = viewModel.getToastLiveData();
        if (toastLiveData != null) {
            toastLiveData.removeObservers(this);
            toastLiveData.observe(this, toastRes -> {
                onToastMessage((Resource) toastRes);
            });
        }

        ProtectedUnPeekLiveData refreshTtsListLiveData = shareViewModel.getSaveResultLiveData();
        if (refreshTtsListLiveData != null) {
            refreshTtsListLiveData.removeObservers(this);
            refreshTtsListLiveData.observe(this, refreshRes -> {
                onDataRefreshRequested((Resource) refreshRes);
            });
        }

        ProtectedUnPeekLiveData engineSwitchEventLiveData = shareViewModel.getPlayEngineLiveData();
        if (engineSwitchEventLiveData != null) {
            engineSwitchEventLiveData.removeObservers(this);
            engineSwitchEventLiveData.observe(this, engineType -> {
                onEngineTypeChanged((TtsEngineType) engineType);
            });
        }
    }

    private void onCreateTtsClick(View view) {
        // 跳转到用户创建页面
        routeToCreateUserTts();
    }

    private void onShareListChanged(List<ThemeTtsBean> themeTtsList) {
        postThemeTtsList(themeTtsList);
    }

    private void onUserCreatedConfigChanged(VoiceUserCreatedConfigInfo configInfo) {
        // An itemCount of exactly 0 shows the empty layout. Any other count shows the list and
        // either builds the adapter or gives the existing one the new config.
        if (configInfo == null || configInfo.itemCount == 0) {
            TLog.e(LOG_TAG, "voiceUserCreatedConfigInfo is null or itemCount is 0");
            setUserCreatedEmptyState(false);
            return;
        }
        setUserCreatedEmptyState(true);
        if (userCreatedAdapter == null) {
            initUserCreatedAdapter(configInfo);
        } else {
            userCreatedAdapter.setConfigInfo(configInfo);
            // The adapter is set on the list again after the config swap; this also covers a list
            // view that was rebuilt and has no adapter yet.
            userCreateBinding.list.setAdapter(userCreatedAdapter);
        }
    }

    private void onDownloadedTtsChanged(List<ThemeTtsBean> downloadedTtsList) {
        // A null or empty list shows the no-data layout and leaves the adapter's old items in
        // place.
        if (downloadedTtsList == null || downloadedTtsList.isEmpty()) {
            TLog.e(LOG_TAG, "downloadedTtsList is empty");
            setDownloadEmptyState(false);
            return;
        }
        // 更新“下载”列表
        setDownloadEmptyState(true);
        themeAdapter.setDataAndRefresh(downloadedTtsList);
    }

    private void onChosenVoiceChanged(Resource resource) {
        // The id itself is only checked and logged. A non-empty id triggers
        // restoreOfficialSpeaker, which picks the chosen entries by the preset flag rather than by
        // this id.
        String chosenVoiceId = resource == null ? null : (String) resource.getData();
        if (chosenVoiceId == null || TextUtils.isEmpty(chosenVoiceId)) {
            return;
        }
        TLog.d(LOG_TAG, "initViewModelObserver: chosenVoiceId=" + chosenVoiceId);
        // 更新 tts 列表里的标签
        restoreOfficialSpeaker();
    }

    private void onToastMessage(Resource message) {
        CharSequence msg = message == null ? null : (CharSequence) message.getData();
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), msg);
        }
    }

    /**
     * Only a result with non-null data refreshes the user-created list.
     */
    private void onDataRefreshRequested(Resource id) {
        if (id.getData() != null) {
            if (viewModel != null) {
                viewModel.refreshUserCreatedList();
            }
        }
    }

    /**
     * After an engine switch, both pages reload, because the downloaded and user-created voices
     * are requested again for the new engine. The tab setup is then reapplied.
     */
    private void onEngineTypeChanged(TtsEngineType ttsEngineType) {
        if (ttsEngineType == null) {
            return;
        }

        TLog.d(LOG_TAG, "engineSwitchEventLiveData: engineType=" + ttsEngineType);
        // 引擎切换时，刷新已下载列表
        refreshTtsList();

        // 重新请求用户制作的发音人列表
        if (viewModel != null) {
            viewModel.fetchUserCreatedTts();
        }

        selectUserCreatedTab();
    }

    /**
     * The download page is built from the shared voice list through the view model; with no value
     * yet, the no-data layout is shown.
     */
    public void refreshTtsList() {
        if (shareViewModel == null || shareViewModel.getVoiceListLiveData() == null) {
            return;
        }
        LiveData themeTtsListLiveData = shareViewModel.getVoiceListLiveData();
        if (themeTtsListLiveData != null && themeTtsListLiveData.getValue() != null) {
            TLog.d(LOG_TAG, "refreshTtsList themeTtsListLiveData.getValue()=" + ((List<ThemeTtsBean>) themeTtsListLiveData.getValue()).size());
            postThemeTtsList(((List<ThemeTtsBean>) themeTtsListLiveData.getValue()));
        } else {
            setDownloadEmptyState(false);
        }
    }

    public void postThemeTtsList(List<ThemeTtsBean> themeTtsList) {
        // 更新“下载”列表
        if (viewModel != null) {
            // The view model turns the full shared list into the downloaded list. Its observer,
            // onDownloadedTtsChanged, then updates the adapter.
            viewModel.updateDownloadedList(themeTtsList);
        } else {
            TLog.e(LOG_TAG, "postThemeTtsListLiveData mViewModel is null");
            setDownloadEmptyState(false);
        }
    }

    @Override
    public void onNetworkUnavailable2() {
        showNoNetworkTips();
    }

    /**
     * The toast is not shown directly: the message is posted to the toast LiveData, and
     * onToastMessage shows it once it arrives.
     */
    public void showNoNetworkTips() {
        if (viewModel != null) {
            String message = getResources().getString(R.string.setting_no_network_tips);
            viewModel.getToastLiveData().postValue(Resource.success(message));
        }
    }

    private void confirmDeleteUserCreated(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceInfo) {
        if (viewModel == null) {
            return;
        }
        final ThemeTtsBean bean = toThemeTtsBean(voiceInfo);
        // The bean is built before the delete request, so the callback still has the voice id and
        // name after the server item is removed.
        viewModel.deleteUserCreatedTts(voiceInfo, () -> deleteTtsBean(bean));
    }

    private void deleteTtsBean(ThemeTtsBean bean) {
        // A voice that is playing is stopped before its files are deleted.
        if (ServiceManager.getInstance().getAdapterService().getTtsManager().isPlaying()) {
            TLog.e(LOG_TAG, "onItemClickDelete isPlaying=true, will force stop");
            ServiceManager.getInstance().getAdapterService().getTtsManager().stopTtsPlay();
        }
        // Passes position -1 because this bean comes from toThemeTtsBean rather than from a row of
        // themeAdapter.
        viewModel.deleteTts(bean, -1);
    }

    public ThemeTtsBean toThemeTtsBean(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceUserCreatedInfo) {
        ThemeTtsBean bean = new ThemeTtsBean();
        bean.voiceId = voiceUserCreatedInfo.getSpeakerId();
        if (voiceUserCreatedInfo.getVoiceData() != null) {
            bean.voiceName = voiceUserCreatedInfo.getVoiceData().title;
            // voiceType is 0 only when voiceBaseType is exactly "0". Any other value, including
            // null, gives 1: "1" gives 1 and "0" gives 0. Name and type stay unset when the voice
            // data is null.
            bean.voiceType = "0".equals(voiceUserCreatedInfo.getVoiceData().voiceBaseType) ? 0 : 1;
        }
        return bean;
    }

    @Override
    public void onItemDelete(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceInfo) {
        if (voiceInfo == null || voiceInfo.getVoiceData() == null) {
            TLog.e(LOG_TAG, "onItemClickDelete: voiceInfo is null");
            return;
        }
        // Both delete dialogs pass LOG_TAG and 1000 to the same interval check, so a failed check
        // on either path stops the dialog from opening.
        if (!AppUtils2.isIntervalPassed(LOG_TAG, 1000)) return;
        final String name = voiceInfo.getVoiceData().title;
        final String message = TextUtils.isEmpty(name) ? "确定删除该语音包？" : ("删除" + name + "？");
        showDeleteConfirmDialog(message, () -> confirmDeleteUserCreated(voiceInfo));
    }

    @Override
    public void onItemAction(int itemAction, ThemeTtsBean theThemeTtsBean, int position) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_TTS_PACKAGE);
        TLog.d(LOG_TAG, "onTtsItemAction action=" + itemAction + ", ps=" + position + ",data=" + theThemeTtsBean);
        // 1：应用，2：删除
        switch (itemAction) {
            case 1:
                if (viewModel != null) {
                    // The choice is saved through the view model, and the adapter's highlight and
                    // the shared list are then updated right away, without waiting for the
                    // chosen-voice LiveData.
                    viewModel.chooseTts(theThemeTtsBean);
                }
                updateItemAction(theThemeTtsBean, position);
                refreshChosenState();
                break;

            case 2:
                showDeleteTtsDialog(false, theThemeTtsBean, position);
                break;
        }
    }

    public void updateItemAction(ThemeTtsBean theThemeTtsBean, int position) {
        if (themeAdapter != null) {
            themeAdapter.setChosenItem(theThemeTtsBean, position);
            // The adapter's full origin list is posted, not the filtered show list, so the shared
            // list keeps entries this page hides.
            updateShareList(themeAdapter.getOriginList());
        } else {
            TLog.e(LOG_TAG, "onAction: themeTTSAdapter is null");
        }
    }

    public void updateShareList(List<ThemeTtsBean> downloadedBeanList) {
        if (shareViewModel == null || shareViewModel.getVoiceListLiveData() == null) return;
        // postValue hands the list to every observer of the shared view model, including this
        // fragment's own onShareListChanged, which then rebuilds the download page.
        shareViewModel.getVoiceListLiveData().postValue(downloadedBeanList);
    }

    @Override
    public void onNetworkUnavailable() {
        showNoNetworkTips();
    }

    @Override
    public void showToast9(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }

    @Override
    public void onVoiceListUpdated(VoiceUserCreatedConfigInfo configInfo) {
        if (configInfo == null) {
            TLog.e(LOG_TAG, "onDownloadSuccess: data is null");
            return;
        }
        if (viewModel != null) {
            // The new config is posted for display and also saved. Then the voice whose speaker id
            // matches getChoosedId is applied; only the first match is used.
            viewModel.getUserCreatedConfigLiveData().postValue(configInfo);
            viewModel.saveUserCreatedConfig(configInfo);
        }
        String voiceId = configInfo.getChoosedId();
        if (TextUtils.isEmpty(voiceId)) {
            TLog.e(LOG_TAG, "onDownloadSuccess: voiceId is empty");
            return;
        }
        List<VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo> voiceUserCreatedInfoList = configInfo.getVoiceInfos();
        if (voiceUserCreatedInfoList == null || voiceUserCreatedInfoList.isEmpty()) {
            TLog.e(LOG_TAG, "onDownloadSuccess: voiceUserCreatedInfoList is empty");
            return;
        }
        for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceUserCreatedInfo : voiceUserCreatedInfoList) {
            if (TextUtils.equals(voiceId, voiceUserCreatedInfo.getSpeakerId())) {
                applyDownloadedVoice(voiceUserCreatedInfo.getVoiceData().title, voiceUserCreatedInfo.getVoiceData().voiceBaseColor, voiceUserCreatedInfo.getVoiceData().audioTest);
                break;
            }
        }
    }

    public void applyDownloadedVoice(String displayName, String themeColor, String audioUrl) {
        if (viewModel != null) {
            viewModel.applyUserCreatedVoice(displayName, themeColor, audioUrl);
        }
        if (shareViewModel == null) {
            TLog.e(LOG_TAG, "onDownloadSuccess: mShareViewModel is null");
            return;
        }
        if (shareViewModel.getVoiceListLiveData() == null || shareViewModel.getVoiceListLiveData().getValue() == null) {
            return;
        }
        List<ThemeTtsBean> downloadedBeanList = shareViewModel.getVoiceListLiveData().getValue();
        // Only the first chosen entry in the shared list is unmarked, because a user-created voice
        // now replaces the downloaded choice. The same list object is then posted again so
        // observers refresh.
        for (ThemeTtsBean b : downloadedBeanList) {
            if (b.isChosen) {
                b.isChosen = false;
                break;
            }
        }
        shareViewModel.getVoiceListLiveData().postValue(downloadedBeanList);
    }

    public void showDeleteTtsDialog(boolean isNeedUseDefault, ThemeTtsBean theThemeTtsBean, int position) {
        // Hidden and returns without a dialog when the interval check fails. The dialog text uses
        // the voice name when one is present, or a generic warning otherwise.
        if (!AppUtils2.isIntervalPassed(LOG_TAG, 1000)) return;
        String name = (theThemeTtsBean != null && !TextUtils.isEmpty(theThemeTtsBean.voiceName)) ? (theThemeTtsBean.voiceName) : null;
        String message = (name != null) ? ("删除" + name + "？") : "删除后，需重新下载才能使用";
        // The success text is read before the dialog opens, so the confirm callback needs no
        // resource lookup.
        String deleteSuccessMsg = getResources().getString(R.string.tts_square_del_item_success);
        showDeleteConfirmDialog(message, new Runnable() {
            @Override
            public void run() {
                if (isNeedUseDefault) {
                    // Used only when isNeedUseDefault is true, which the calls shown never pass.
                    // For a bean in download state 4, the theme is applied before deletion.
                    if (theThemeTtsBean.downloadState == 4) {
                        DownloadTtsManager.getInstance().applyTheme(theThemeTtsBean);
                    }
                }
                if (ServiceManager.getInstance().getAdapterService().getTtsManager().isPlaying()) {
                    TLog.e(LOG_TAG, "showDeleteTtsFileConfirmDialog isPlaying=true, will force stop");
                    ServiceManager.getInstance().getAdapterService().getTtsManager().stopTtsPlay();
                }
                if (viewModel != null) {
                    viewModel.deleteTts(theThemeTtsBean, position);
                }
                if (shareViewModel != null && shareViewModel.getVoiceListLiveData() != null && shareViewModel.getVoiceListLiveData().getValue() != null) {
                    List<ThemeTtsBean> beanList = shareViewModel.getVoiceListLiveData().getValue();
                    if (beanList != null && beanList.size() > 0) {
                        // The shared list is copied, so the posted value is a new list object. The
                        // matching bean inside it is the same object, updated in place with the
                        // state that deleteTts left on the deleted bean.
                        ArrayList<ThemeTtsBean> beans = new ArrayList<>(beanList);
                        for (int i = 0; i < beans.size(); i++) {
                            ThemeTtsBean bean = beans.get(i);
                            if (TextUtils.equals(bean.voiceId, theThemeTtsBean.voiceId)) {
                                bean.downloadState = theThemeTtsBean.downloadState;
                                bean.downloadProgress = theThemeTtsBean.downloadProgress;
                                break;
                            }
                        }
                        shareViewModel.getVoiceListLiveData().postValue(beans);
                    }
                }
                // The success toast is shown even when the view model is null and nothing was
                // deleted.
                showToast(deleteSuccessMsg);
            }
        });
    }

    public void showDeleteConfirmDialog(String message, Runnable onConfirm) {
        if (dialogManager == null) {
            TLog.e(LOG_TAG, "showDeleteTtsFileConfirmDialog: mDialogManager is null");
            return;
        }
        String dialogConfirm = getResources().getString(R.string.tts_square_dialog_confirm);
        String dialogCancel = getResources().getString(R.string.tts_square_dialog_cancel);
        // The left button confirms and the right button cancels; both log the choice and dismiss
        // the dialog.
        TwoButtonNoTitleDialog dialog = dialogManager.newBuilder(getContext()).setMessage(message).setLeftText(dialogConfirm).setRightText(dialogCancel).setLeftListener(dialogInterface -> onConfirmDialog(onConfirm, dialogInterface)).setRightListener(dialogInterface -> onCancelDialog(dialogInterface)).buildTwoButtonDialog();
        dialog.showSafely();
        dialog.setRootContainerCLElevation(0.0f);
    }

    public static void onConfirmDialog(Runnable onConfirm, DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        // The dialog is dismissed before the action runs, so an action that opens another dialog
        // or shows a toast does not overlap this one.
        dialog.dismiss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    public static void onCancelDialog(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    /**
     * Finds the first shown entry whose voiceId equals the stored speaker id and posts a single
     * selection update for it. An earlier update still waiting is cancelled first, so quick
     * setting changes give one highlight. Entries with an empty voiceId are skipped.
     */
    public void syncSpeakerSelection() {
        if (themeAdapter != null) {
            List<ThemeTtsBean> themeTtsBeanList = themeAdapter.getShowList();
            if (themeTtsBeanList == null) return;
            String voiceId = SettingManager.VoiceSettings.getSpeakerVoiceId();
            for (int i = 0; i < themeTtsBeanList.size(); i++) {
                ThemeTtsBean bean = themeTtsBeanList.get(i);
                if (uiHandler != null && !TextUtils.isEmpty(bean.voiceId) && bean.voiceId.equals(voiceId)) {
                    if (pendingItemAction != null) {
                        uiHandler.removeCallbacks(pendingItemAction);
                        pendingItemAction = null;
                    }
                    pendingItemAction = new PendingItemAction(this);
                    pendingItemAction.setTarget(bean, i);
                    uiHandler.postToUIThread(pendingItemAction);
                    break;
                }
            }
        }
    }

    @Override
    public void onSettingChanged(String key) {
        TLog.d(LOG_TAG, "onSettingChanged preferenceKey ==>" + key);
        INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
        if (adapterService == null) return;
        // Only a change to the speaker voice id key re-syncs the list; other keys are only logged.
        if (TextUtils.equals(adapterService.getTtsManager().getSpeakerVoiceIdSpKey(), key)) {
            syncSpeakerSelection();
        }
    }

    public void selectUserCreatedTab() {
        MineTTSSquarePageAdapter pageAdapter = (MineTTSSquarePageAdapter) binding.pager.getAdapter();
        if (tabAdapter != null) {
            // Applies updateHidden with true to tab 1 and sets the pager to two pages, so both
            // pages stay reachable, and the record button is shown.
            tabAdapter.updateHidden(1, true);
        }
        if (pageAdapter != null) {
            pageAdapter.setPageCount(2);
        }
        if (userCreateBinding != null && userCreateBinding.recordButton != null) {
            userCreateBinding.recordButton.setVisibility(View.VISIBLE);
        }
    }

    public TtsEngineType getCurrentEngineType() {
        int engineTypeValue = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
        // Any engine value other than XF_HD's maps to ZHIPING_CLASSIC. For example, an unknown
        // value such as 7 still gives ZHIPING_CLASSIC.
        return engineTypeValue == TtsEngineType.XF_HD.getValue() ? TtsEngineType.XF_HD : TtsEngineType.ZHIPING_CLASSIC;
    }

    public void routeToCreateUserTts() {
        TLog.d(LOG_TAG, "routeToCreateUserTTS: 创建个性语音");
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CREATE_CUSTOMIZED_TTS_PACKAGE);
        // Logged-in users open the creation screen with the engine value under
        // "current_engine_type". Others are sent to the user center, but only when the host
        // activity implements MainNaviViewApi; otherwise nothing happens.
        if (viewModel != null && viewModel.isLoggedIn()) {// 先判断是否登录
            TtsEngineType ttsEngineType = getCurrentEngineType();
            Bundle params = new Bundle();
            params.putInt("current_engine_type", ttsEngineType.getValue());
            openFragment("UserCreateTTSQRFragment", params);
        } else if (getActivity() instanceof MainNaviViewApi) {
            ((MainNaviViewApi) getActivity()).enterUserCenter(true);
        }
    }

    public static MineTTSSquareFragment newInstance(Bundle param) {
        MineTTSSquareFragment fragment = new MineTTSSquareFragment();
        // Arguments go through setArguments, so the framework restores them when it recreates the
        // fragment.
        fragment.setArguments(param);
        return fragment;
    }
}
