/*
 * Drives one tab of a voice-pack list. It mirrors the voice list and square type held in a view
 * model shared with the parent fragment into its own view model, and from there into a
 * ThemeTtsAdapter shown in a vertical RecyclerView. Data goes from the shared list through
 * postThemeTtsList and this fragment's list LiveData to applyThemeTtsList and then the adapter.
 * Selections and deletions travel back by posting the adapter's origin list to the shared list,
 * which then flows down through the same observers. Download events reach the adapter through one
 * static listener and a static weak reference, and a speaker-voice setting change re-selects the
 * matching row through a queued PendingActionRunnable.
 */
package com.tencent.navibiz.setting.tts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.databinding.FragmentMultiTypeTtsSquareBinding;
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
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.navicommon.utils.ResourceUtils;

import app.diagnosis.DiagnosisManager;
import app.debug.dialog.DialogManager;
import tts.DownloadTtsManager;
import ui.dialog.TwoButtonNoTitleDialog;
import app.util.AppUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音广场viewpager fragment
 * 单个语音tab
 */
public class MultiTypeTTSSquareFragment extends BaseMVVMFragment<FragmentMultiTypeTtsSquareBinding> implements ThemeTtsAdapter.TtsItemClickListener<ThemeTtsBean>, SettingManager.SettingChangeListener, ThemeTtsAdapter.TtsDownloadListener {
    public static final String TAG = "MultiTypeTTSSquareFragment";
    public MultiTypeTTSSquareViewModel viewModel;
    public TTSSquareShareViewModel sharedViewModel;
    public ThemeTtsAdapter adapter;
    /**
     * Static, so every instance shares it; each initView overwrites it with that instance's
     * adapter, and the static download listener only ever reaches the adapter set last. The weak
     * reference keeps it from holding the adapter alive after its fragment is gone.
     */
    public static WeakReference<ThemeTtsAdapter> adapterRef;
    public DialogManager mDialogManager;
    /**
     * Holds at most one queued selection; scheduleChosenVoiceSelection cancels the previous one
     * before replacing it, so only the latest match is applied.
     */
    public PendingActionRunnable pendingAction;
    /**
     * 通过弱引用持有 fragment，执行挂起的语音选中操作
     */
    public static class PendingActionRunnable implements Runnable {

        public final WeakReference<MultiTypeTTSSquareFragment> fragmentRef;
        public ThemeTtsBean bean;
        public int position;

        public PendingActionRunnable(MultiTypeTTSSquareFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Must be called before the runnable is posted, because run passes these two fields
         * straight to applyTtsAction.
         */
        public void setPending(ThemeTtsBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void run() {
            // The runnable may run after the fragment has been collected; in that case the queued
            // selection is dropped.
            MultiTypeTTSSquareFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.applyTtsAction(bean, position);
        }
    }
    @Override
    public FragmentMultiTypeTtsSquareBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentMultiTypeTtsSquareBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public int getAnimationRes(boolean enter, boolean forceOpaque) {
        return -1;
    }

    /**
     * Depends on onCreate having set sharedViewModel, viewModel and mDialogManager, since initData
     * reads all three.
     */
    @Override
    public void initView(View rootView) {
        adapter = new ThemeTtsAdapter();
        adapter.attachContext(getContext(), this);
        adapter.setOnTtsItemClickListener(this);
        adapter.setOnTTSDownloadListener(this);
        // Published here so the static mDownloadListener can reach this adapter without holding
        // the fragment.
        adapterRef = new WeakReference<>(adapter);
        int dp12 = ResourceUtils.dp2px(12);
        int dp24 = ResourceUtils.dp2px(24);
        float itemDividerHeight = ResourceUtils.getDimenPx(R.dimen.skin_space_2);
        // The divider dimension is rounded to whole pixels before it goes to the decoration; for
        // example, 2.6 px becomes 3.
        int ratio = Math.round(itemDividerHeight);

        float itemWidth = ResourceUtils.getDimenPx(R.dimen.skin_setting_carlogo_item_width);
        Math.round(itemWidth);
        // The guard stops a second decoration from stacking on the same RecyclerView, which would
        // double the spacing.
        if (binding.ttsRecyclerView.getItemDecorationCount() == 0) {
            binding.ttsRecyclerView.addItemDecoration(new SettingThemeItemDecoration(adapter, dp12, ratio, dp24));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ttsRecyclerView.setLayoutManager(layoutManager);
        binding.ttsRecyclerView.setAdapter(adapter);
        // With no item animator, the frequent notifyItemChanged calls from download progress
        // redraw rows in place without change animations.
        binding.ttsRecyclerView.setItemAnimator(null);
        initData();
    }

    /**
     * Observers are attached before refreshTtsList posts the current shared values, and the
     * download manager gets this fragment's dialog manager and the shared static listener.
     */
    public final void initData() {
        observeViewModels();
        DownloadTtsManager.getInstance().setSource(mDialogManager);
        DownloadTtsManager.getInstance().setResourceListener(mDownloadListener);
        refreshTtsList();
    }

    public final void observeViewModels() {
        // A screen change rebuilds the view and runs this again; each earlier observer of this
        // fragment is removed first, so observers do not stack.
        ProtectedUnPeekLiveData<List<ThemeTtsBean>> themeTtsListLiveData = sharedViewModel.getVoiceListLiveData();
        if (themeTtsListLiveData != null) {
            themeTtsListLiveData.removeObservers(this);
            themeTtsListLiveData.observe(this, themeTtsBeans -> {
                onThemeTtsListUpdated(themeTtsBeans);
            });
        }

        ProtectedUnPeekLiveData<SettingTTSSquareFragment.TTSSquareType> squareTypeLiveData = sharedViewModel.getSquareTypeLiveData();
        if (squareTypeLiveData != null) {
            squareTypeLiveData.removeObservers(this);
            squareTypeLiveData.observe(this, type -> {
                onSquareTypeChanged(type);
            });
        }

        ProtectedUnPeekLiveData<SettingTTSSquareFragment.TTSSquareType> viewModelSquareTypeLiveData = viewModel.getTtsSquareTypeLiveData();
        if (viewModelSquareTypeLiveData != null) {
            viewModelSquareTypeLiveData.removeObservers(this);
            viewModelSquareTypeLiveData.observe(this, type -> {
                applySquareType(type);
            });
        }

        ProtectedUnPeekLiveData<List<ThemeTtsBean>> listLiveData = viewModel.getTtsListLiveData();
        if (listLiveData != null) {
            listLiveData.removeObservers(this);
            listLiveData.observe(this, ttsList -> {
                applyThemeTtsList(ttsList);
            });
        }

        ProtectedUnPeekLiveData<Resource<String>> voiceSelectLiveData = viewModel.getVoiceSelectLiveData();
        if (voiceSelectLiveData != null) {
            voiceSelectLiveData.removeObservers(this);
            voiceSelectLiveData.observe(this, resource -> {
                onOfficialSpeakerRestored(resource);
            });
        }

        ProtectedUnPeekLiveData<TtsEngineType> engineSwitchLiveData = sharedViewModel.getPlayEngineLiveData();
        if (engineSwitchLiveData != null) {
            engineSwitchLiveData.removeObservers(this);
            engineSwitchLiveData.observe(this, ttsEngineType -> {
                onEngineSwitched(ttsEngineType);
            });
        }
    }

    /**
     * Entry point for the shared list: it reaches the adapter only after a second hop through this
     * fragment's own list LiveData.
     */
    private void onThemeTtsListUpdated(List<ThemeTtsBean> themeTtsBeans) {
        postThemeTtsList(themeTtsBeans);
    }

    private void onSquareTypeChanged(SettingTTSSquareFragment.TTSSquareType type) {
        // The MINE type is never forwarded, so a tab built on this fragment keeps whatever
        // non-MINE type it last received.
        if (type == null || type == SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_MINE) {
            return;
        }
        if (viewModel != null) {
            viewModel.getTtsSquareTypeLiveData().postValue(type);
        }
    }

    /**
     * Second stage of the type flow: onSquareTypeChanged posts to the view model, and this
     * observer hands the type to the adapter, again ignoring null and MINE.
     */
    private void applySquareType(SettingTTSSquareFragment.TTSSquareType type) {
        if (type == null || type == SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_MINE) {
            return;
        }
        if (adapter != null) {
            adapter.setTtsSquareType(type);
        }
    }

    private void applyThemeTtsList(List<ThemeTtsBean> themeTtsBeans) {
        // Both null and an empty list hide the RecyclerView and show the no-data layout; only a
        // non-empty list replaces the adapter data.
        if (themeTtsBeans == null || themeTtsBeans.isEmpty()) {
            TLog.e(TAG, "initViewModelObserver: themeTtsBeans is empty");
            updateListVisibility(false);
        } else {
            updateListVisibility(true);
            if (adapter != null) {
                adapter.setDataAndRefresh(themeTtsBeans);
            }
        }
    }

    private void onOfficialSpeakerRestored(Resource<String> resource) {
        // The id is only logged. The restore itself always runs, even for a null resource or empty
        // data.
        if (resource != null && !TextUtils.isEmpty(resource.getData())) {
            TLog.d(TAG, "restoreOfficialSpeaker: chosenVoiceId=" + resource.getData());
        }
        // Restore first, then syncDataStatus, so that the flags set by the restore are what get
        // pushed back to the shared list.
        restoreOfficialSpeaker();
        syncDataStatus();
    }

    private void onEngineSwitched(TtsEngineType engineType) {
        if(engineType==null){
            return;
        }
        TLog.d(TAG, "engineSwitchEventLiveData: engineType=" + engineType);
        // A null engine type is ignored; any other value re-reads the shared list and type through
        // refreshTtsList.
        refreshTtsList();
    }

    /**
     * The two views are toggled as opposites, so exactly one of the list and the no-data layout is
     * visible.
     */
    public final void updateListVisibility(boolean hasData) {
        if (binding.ttsRecyclerView != null) {
            binding.ttsRecyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        if (binding.multiTtsNoDataLl != null) {
            binding.multiTtsNoDataLl.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onNetworkUnavailable() {
        showToastIfNotEmpty(getResources().getString(R.string.setting_no_network_tips));
    }


    /**
     * Only the row at the given position is redrawn; the bean argument is not read here.
     */
    public final void notifyTtsItemChanged(ThemeTtsBean data, int ps) {
        if(adapter != null) {
            adapter.notifyItemChanged(ps);
        } else {
            TLog.e(TAG, "notifyTtsListDataSetChanged: themeTTSAdapter is null");
        }

    }

    /**
     * Routes an adapter row action by its numeric code. Code 1 saves the chosen voice and applies
     * the selection; 2 and 9 open the delete dialog without the task flag, while 8 opens it with
     * the flag. Code 3 opens the download-task dialog, 4 and 6 try to start a download, and 5
     * calls applyTheme. Any other code only logs.
     */
    @Override
    public void onItemAction(int action, ThemeTtsBean data, int ps) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_TTS_PACKAGE);
        TLog.d(TAG, "onTtsItemAction action=" + action + ", ps=" + ps + ",data=" + data);
        switch (action){
            case 1:{
                if (viewModel != null) {
                    viewModel.saveChosenVoice(data);
                }
                applyTtsAction(data, ps);
                break;
            }
            case 2:
            case 9:{
                showDeleteTtsDialog(false,data, ps);
                break;
            }
            case 3:{
                showDeleteDownloadTaskDialog(data, ps);
                break;
            }
            case 8:{
                showDeleteTtsDialog(true,data, ps);
                break;
            }

            case 4:
            case 6:{
                // With no network, the row's chosen flag is cleared and the row redrawn, so it
                // does not stay shown as selected.
                if(viewModel != null && !viewModel.isNetworkAvailable4()){
                    showToastIfNotEmpty(getResources().getString(R.string.setting_no_network_tips));
                    data.isChosen = false;
                    notifyTtsItemChanged(data, ps);
                    return;
                }
                TLog.d(TAG, "will  tryStartDownload");
                // Only results of -1 or -2 are handled. They clear the chosen flag and redraw the
                // row, while other results leave the row as the download manager updates it.
                int ret = DownloadTtsManager.getInstance().getThemeIndex(data);
                if(ret == -2 || ret == -1){
                    TLog.e(TAG, "tryDownload exec res :" + ret);
                    data.isChosen = false;
                    notifyTtsItemChanged(data, ps);
                }
                break;
            }
            case 5:{
                DownloadTtsManager.getInstance().applyTheme(data);
                break;
            }
        }
    }

    // ===========Tts 列表============

    public final void postThemeTtsList(List<ThemeTtsBean> themeTTSBeanList) {
        // Without a view model the list cannot reach the adapter, so the no-data layout is shown
        // instead.
        if (viewModel != null) {
            viewModel.getTtsListLiveData().postValue(themeTTSBeanList);
        } else {
            TLog.e(TAG, "postThemeTtsListLiveData mViewModel is null");
            updateListVisibility(false);
        }
    }

    /**
     * Scans the adapter's shown list in order and queues a selection of the first item whose
     * non-empty voiceId equals the stored speaker id. For example, with voiceIds [a, b, c] and a
     * stored id of b, item b at index 1 is queued. If mHandler is null, nothing is queued.
     */
    public final void scheduleChosenVoiceSelection(){
        if(adapter == null){
            return;
        }
        List<ThemeTtsBean> ttsList = adapter.getShowList();
        if(ttsList == null){
            return;
        }
        String voiceId = SettingManager.VoiceSettings.getSpeakerVoiceId();
        // find out ps index
        for (int i = 0; i < ttsList.size(); i++) {
            ThemeTtsBean item = ttsList.get(i);
            if (mHandler != null && !TextUtils.isEmpty(item.voiceId) && item.voiceId.equals(voiceId)) {
                cancelPendingSelection();
                pendingAction = new PendingActionRunnable(this);
                pendingAction.setPending(item, i);
                mHandler.postToUIThread(pendingAction);
                break;
            }
        }
    }

    public final void refreshTtsList() {
        // Without the shared view model or its list there is nothing to mirror, so the visibility
        // is left untouched.
        if (sharedViewModel == null || sharedViewModel.getVoiceListLiveData() == null) {
            return;
        }

        LiveData<SettingTTSSquareFragment.TTSSquareType> typeLiveData = sharedViewModel.getSquareTypeLiveData();
        // Copies the parent's current square type (never MINE) into this fragment's view model, so
        // the adapter gets it through applySquareType.
        if (typeLiveData != null && typeLiveData.getValue() != null) {
            SettingTTSSquareFragment.TTSSquareType type = typeLiveData.getValue();
            if (type != SettingTTSSquareFragment.TTSSquareType.TTS_SQUARE_TYPE_MINE && viewModel != null) {
                viewModel.getTtsSquareTypeLiveData().postValue(type);
            }
        }

        LiveData<List<ThemeTtsBean>> themeTtsListLiveData = sharedViewModel.getVoiceListLiveData();
        // A null shared list shows the no-data layout, while a non-null list, even an empty one,
        // goes through postThemeTtsList.
        if (themeTtsListLiveData != null && themeTtsListLiveData.getValue() != null) {
            TLog.d(TAG, "refreshTtsList themeTtsListLiveData.getValue()=" + themeTtsListLiveData.getValue().size());
            postThemeTtsList(themeTtsListLiveData.getValue());
        } else {
            updateListVisibility(false);
        }
    }

    /**
     * Removes the queued runnable from mHandler before dropping the field, so a replaced selection
     * cannot still run.
     */
    public final void cancelPendingSelection() {
        if (pendingAction != null) {
            mHandler.removeCallbacks(pendingAction);
            pendingAction = null;
        }
    }

    /**
     * Clears the chosen voices kept by this view model and signals the parent with a successful
     * save result.
     */
    public void refreshDataState() {
        if (viewModel != null) {
            viewModel.clearChosenVoices();
        }
        if (sharedViewModel != null) {
            sharedViewModel.getSaveResultLiveData().postValue(Resource.success(true));
        }
    }

    /**
     * Marks every preset voice as chosen and saved and every other voice as not chosen. For
     * example, with [presetA, B, C], presetA is saved and B and C are cleared; if several items
     * are presets, each of them is saved.
     */
    public final void restoreOfficialSpeaker() {
        if(viewModel != null && viewModel.getTtsListLiveData() != null){
            List<ThemeTtsBean> ttsList = viewModel.getTtsListLiveData().getValue();
            if(ttsList != null && ttsList.size() > 0){
                // This is a shallow copy of the list, so the flags are set on the same bean
                // objects that the original list holds and reposts.
                List<ThemeTtsBean> copyList = new ArrayList<>(ttsList);
                for(ThemeTtsBean bean : copyList){
                    if(bean.isPresetVoice) {
                        bean.isChosen = true;
                        viewModel.saveChosenVoice(bean);
                    } else {
                        bean.isChosen = false;
                    }
                }
            } else {
                TLog.e(TAG,"restoreOfficialSpeaker: ttsList is empty");
            }
            // The original list is reposted even when it is null or empty, so the observer then
            // shows the no-data layout.
            viewModel.getTtsListLiveData().postValue(ttsList);
        } else {
            TLog.e(TAG, "restoreOfficialSpeaker: mViewModel or mViewModel.getThemeTtsListLiveData() is null");
        }
        // Runs in every branch, including when the view model is missing.
        refreshDataState();
    }

    /**
     * The adapter records the choice, and the full origin list (not only the shown list) is pushed
     * to the shared list. That push comes back through the observers and refreshes this adapter.
     */
    public void applyTtsAction(ThemeTtsBean data, int ps) {
        if (adapter != null) {
            adapter.setChosenItem(data, ps);
            postThemeTtsListToShare(adapter.getOriginList());
            refreshDataState();

        } else {
            TLog.e(TAG, "onAction: themeTTSAdapter is null");
        }
    }

    /**
     *  显示删除下载任务的确认弹窗
     */
    public final void showDeleteDownloadTaskDialog(ThemeTtsBean data, int ps) {
        // Both dialog entry points pass the same key, TAG, with 1000, so they share one interval
        // check.
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            return;
        }
        TLog.d(TAG, "showDeleteTtsDownloadTaskConfigDialog");
        showConfirmDialog(getResources().getString(R.string.tts_square_del_download_task_tips),()->
            handleDownloadStateChange(data,ps));
    }

    /**
     * 处理下载状态变化后的UI提示
     * 根据ThemeTtsBean的下载状态显示相应的Toast提示信息
     */
    private void handleDownloadStateChange(ThemeTtsBean data,int ps) {
        // 检查下载状态，显示相应的提示信息
        if (data.getDownloadState() == 4) {
            // 下载开始状态提示
            showToastIfNotEmpty("任务已经开始");
        } else if (data.getDownloadState() == 2){
            // 下载完成状态提示
            showToastIfNotEmpty("任务已经下载完成");
        } else if (data.getDownloadState() == 3) {
            // 下载暂停状态提示
            showToastIfNotEmpty("任务已暂停");
        } else if (data.getDownloadState() == 5) {
            //已删除 显示提示文案
            if(viewModel != null){
                // Only the download state 5 branch changes data. It passes the bean to the view
                // model, redraws the row and shows the success text; the other listed states only
                // toast.
                viewModel.onItemClick(data,ps);
            }
            notifyTtsItemChanged(data, ps);
            showToastIfNotEmpty(getResources().getString(R.string.tts_square_del_item_success));
        }
    }

    /**
     * 显示删除语音包的确认弹窗
     *
     * @param deleteTask 是否删除TTS的下载任务
     * @param ttsBean  要删除的语音信息
     * @param ps 列表位置
     */
    public final void showDeleteTtsDialog(boolean deleteTask, ThemeTtsBean ttsBean, int ps) {
        // Any tap that fails the interval check is dropped without a dialog.
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            return;
        }
        // This fixed text is used when the bean is null or has no voiceName; otherwise the message
        // names the voice.
        String message = "删除后，需重新下载才能使用";
        if(ttsBean != null && !TextUtils.isEmpty(ttsBean.voiceName)){
            message = "删除" + ttsBean.voiceName + "？";
        }
        String showMessage = getResources().getString(R.string.tts_square_del_item_success);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // When the task flag is set and the download state is 4, the bean is passed to
                // applyTheme before the delete goes on.
                if (deleteTask && ttsBean.downloadState == 4) {
                    DownloadTtsManager.getInstance().applyTheme(ttsBean);
                }
                //如果正在播放，强制停止掉
                if(ServiceManager.getInstance().getAdapterService().getTtsManager().isPlaying()){
                    TLog.e(TAG,"showDeleteTtsFileConfirmDialog isPlaying=true, will force stop");
                    ServiceManager.getInstance().getAdapterService().getTtsManager().stopTtsPlay();
                }

                // The static helpers let the anonymous Runnable reach the enclosing fragment's
                // view model, adapter and toast through a named fragment reference.
                if(getViewModel(MultiTypeTTSSquareFragment.this) != null){
                    getViewModel(MultiTypeTTSSquareFragment.this).onItemSelected(ttsBean,ps);
                }

                MultiTypeTTSSquareFragment fragment = MultiTypeTTSSquareFragment.this;
                ThemeTtsAdapter themeTtsAdapter = fragment.adapter;
                if(themeTtsAdapter != null) {
                    // Pushes the adapter's full list to the shared list, so every observer gets
                    // the state after the delete.
                    syncThemeTtsListOnFragment(fragment, themeTtsAdapter.getOriginList());
                }
                showToastOnFragment(MultiTypeTTSSquareFragment.this, showMessage);
            }
        };
        showConfirmDialog(message, runnable);
    }
    /**
     * Returns with only a log when there is no dialog manager or no action, so the action never
     * runs without confirmation.
     */
    public void showConfirmDialog(String message, Runnable runnable) {
        if (mDialogManager == null) {
            TLog.e(TAG, "showDeleteTtsFileConfirmDialog: mDialogManager is null");
            return;
        }

        if(runnable == null){
            TLog.e(TAG, "showDeleteTtsFileConfirmDialog: runnable is null");
            return;
        }
        String btnConfirm = getResources().getString(R.string.tts_square_dialog_confirm);
        String btnCancel = getResources().getString(R.string.tts_square_dialog_cancel);

        // The left button confirms and runs the action, and the right one cancels; both log an
        // operation summary and dismiss the dialog.
        TwoButtonNoTitleDialog dialog = mDialogManager.newBuilder(getContext())
                .setMessage(message)
                .setLeftText(btnConfirm)
                .setRightText(btnCancel)
                .setLeftListener(dialogInterface -> onDialogConfirm(runnable, dialogInterface))
                .setRightListener(dialogInterface -> onDialogCancel(dialogInterface))
                .buildTwoButtonDialog();
        dialog.showSafely();
        // The elevation is set after showSafely, on the dialog that is already shown.
        dialog.setRootContainerCLElevation(0f);
    }


    @Override
    public void showToast9(String tip) {
        showToastIfNotEmpty(tip);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * The view models must exist before initView, which reads both of them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MultiTypeTTSSquareViewModel.class);
        // Scoped to the parent fragment, so any fragment that asks the same parent for this class
        // gets the same instance. requireParentFragment throws if the fragment has no parent
        // fragment.
        sharedViewModel = new ViewModelProvider(requireParentFragment()).get(TTSSquareShareViewModel.class);
        mDialogManager = new DialogManager();
        // This placeholder gives cancelPendingSelection something to remove even before any
        // selection has been scheduled.
        pendingAction = new PendingActionRunnable(this);
        SettingManager.getInstance().addListener(this);
    }

    /**
     * Returns a raw WeakReference, so each listener callback casts the referent back to
     * ThemeTtsAdapter.
     */
    public static WeakReference getAdapterRef(){
        return adapterRef;
    }

    /**
     * Static and shared by all instances. Each callback forwards the bean to the adapter currently
     * held in adapterRef and does nothing when the reference is null or already cleared.
     */
    public static final DownloadTtsManager.TaskListener mDownloadListener = new DownloadTtsManager.TaskListener() {
        @Override
        public void onDeleted(SimpleTtsBean bean) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).updateDownloadState(bean);
            }
        }

        @Override
        public void onStarted(SimpleTtsBean bean) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).onDownloadStatusRefresh(bean);
            }
        }
        @Override
        public void onSuccess(SimpleTtsBean bean, boolean justAdd) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).onDownloadResult(bean, justAdd);
            }
        }

        @Override
        public void onPaused(SimpleTtsBean bean) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).onDownloadStatusSync(bean);
            }
        }

        @Override
        public void onProgress(SimpleTtsBean bean) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).updateDownloadProgress(bean);
            }
        }

        @Override
        public void onQueued(SimpleTtsBean bean) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).updateDownloadState(bean);
            }
        }

        @Override
        public void onError(SimpleTtsBean bean, Throwable errorMsg) {
            // Errors are logged with their throwable before the adapter is told, so a failure is
            // recorded even when no adapter is reachable.
            TLog.e(TAG, "onError", errorMsg);
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).onDownloadStatusPush(bean);
            }
        }

        @Override
        public void onRemoved(SimpleTtsBean bean) {
            if(getAdapterRef() != null && getAdapterRef().get() != null){
                ((ThemeTtsAdapter)getAdapterRef().get()).updateDownloadState(bean);
            }

        }
    };

    /**
     * The bundle is attached as fragment arguments, the way Android expects, so it is restored
     * along with the fragment.
     */
    public static MultiTypeTTSSquareFragment newInstance(Bundle bundle) {
        MultiTypeTTSSquareFragment fragment = new MultiTypeTTSSquareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null and empty tips are skipped, so callers can pass resource text or a literal without
     * checking it first.
     */
    public final void showToastIfNotEmpty(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        showToast(tip);
    }

    /**
     * The dialog is dismissed before the action runs, so an action that opens another dialog does
     * not sit under this one.
     */
    public static void onDialogConfirm(Runnable runnable, DialogInterface dialog1) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        dialog1.dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    public static void onDialogCancel(DialogInterface dialog1) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog1.dismiss();
    }

    public static MultiTypeTTSSquareViewModel getViewModel(MultiTypeTTSSquareFragment fragment) {
        return fragment.viewModel;
    }

    public static void showToastOnFragment(MultiTypeTTSSquareFragment fragment, String tip) {
        fragment.showToastIfNotEmpty(tip);
    }

    /**
     * Returns early when there is no shared view model; otherwise pushes the adapter's origin list
     * when one exists.
     */
    public final void syncDataStatus(){
        if(sharedViewModel == null){
            TLog.e(TAG,"syncDataStatus: mShareViewModel is null");
            return;
        }
        if(adapter != null && adapter.getOriginList() != null){
            postThemeTtsListToShare(adapter.getOriginList());
        }
    }

    /**
     * This is the upward path for the list: a value posted here comes back down through
     * onThemeTtsListUpdated to every fragment observing the shared list.
     */
    public final void postThemeTtsListToShare(List<ThemeTtsBean> list){
        if(sharedViewModel != null && sharedViewModel.getVoiceListLiveData() != null){
            sharedViewModel.getVoiceListLiveData().postValue(list);
        }
    }

    /**
     * Listeners on the adapter are cleared first so that late adapter callbacks do not reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.setOnTtsItemClickListener(null);
            adapter.setOnTTSDownloadListener(null);
        }
        // True only when the static reference still points at this instance's adapter, meaning no
        // later instance has replaced it.
        boolean ownsSharedState = adapterRef != null && adapterRef.get() == adapter;
        if (ownsSharedState) {
            adapterRef.clear();
            adapterRef = null;
        }

        // Drops anything still queued on mHandler, including a pending selection.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // Only removed when this instance set them last. The listener is static, so removing it
        // also detaches it for any other instance.
        if (ownsSharedState) {
            DownloadTtsManager.getInstance().removeListener(mDownloadListener);
            DownloadTtsManager.getInstance().setSource(null);
        }
        SettingManager.getInstance().removeListener(this);
    }

    /**
     * Resets the chosen state and signals the parent, then pushes the adapter's origin list so the
     * shared list reflects the changed download.
     */
    @Override
    public void onDownloadChanged(ThemeTtsBean bean) {

        refreshDataState();
        if(adapter != null) {
            postThemeTtsListToShare(adapter.getOriginList());
        }
    }

    public static void syncThemeTtsListOnFragment(MultiTypeTTSSquareFragment fragment, List<ThemeTtsBean> list) {
        fragment.postThemeTtsListToShare(list);
    }

    /**
     * Only the key that the TTS manager reports for the speaker voice id triggers a re-selection;
     * other keys are only logged, and no adapter service means no action.
     */
    @Override
    public void onSettingChanged(String preferenceKey) {
        TLog.d(TAG, "onSettingChanged preferenceKey ==>" + preferenceKey);
        INaviAdapterService service = ServiceManager.getInstance().getAdapterService();
        if(service == null){
            return;
        }
        if(TextUtils.equals(service.getTtsManager().getSpeakerVoiceIdSpKey(), preferenceKey)) {
            scheduleChosenVoiceSelection();
        }
    }
}
