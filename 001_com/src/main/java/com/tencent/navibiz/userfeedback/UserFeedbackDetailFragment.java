/*
 * Drives the feedback detail card: it reads a UserFeedbackItem from the fragment arguments, hands
 * it to UserFeedbackDetailViewModel, and redraws the form each time that model's LiveData fire.
 * Three view models split the state: the detail model holds the item, the picked options, the
 * phone and the image path; the share model holds the recorded audio paths, the shared description
 * text and the recording flag; the crash-scene model supplies recognised speech and new wav paths.
 * Clicks and adapter picks post values into LiveData instead of writing to views, so
 * observeViewModels must run before the item is loaded. Submitting runs a chain of validators that
 * copy the picks into the item, and then the view model commits it.
 */
package com.tencent.navibiz.userfeedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;

import app.feedback.FeedbackAction;

import app.feedback2.FeedbackSubmitListener;

import app.util.ExpiringWhitelist;
import app.util.PhoneUtils;
import app.util.TextWatcherAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.bean.config.IssueConfig;
import com.tencent.navibiz.databinding.FragmentUserFeedbackDetailBinding;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.userfeedback.adapter.UserFBIssueDetailAdapter;
import com.tencent.navibiz.userfeedback.adapter.UserFBIssueLaneAdapter;
import com.tencent.navibiz.userfeedback.adapter.UserFBIssueLocTimeAdapter;
import com.tencent.navibiz.userfeedback.adapter.UserFeedbackDetailListDecoration;
import com.tencent.navibiz.userfeedback.adapter.UserFeedbackSubTypeAdapter;
import com.tencent.navibiz.userfeedback.bean.FlashAsrResult;
import com.tencent.navibiz.userfeedback.bean.SubType;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackActionEnum;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.dialog.TwoBtnCommonNoTitleDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.navi.adapter.NaviInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Each view on the card is wired to this fragment as its click listener, and the four grid
 * adapters are given it as their listener. The submit* overrides at the end turn each pick into a
 * LiveData post, and observers in observeViewModels redraw the selection from there.
 */
public class UserFeedbackDetailFragment extends BaseMVVMFragment<FragmentUserFeedbackDetailBinding>
        implements View.OnClickListener, FeedbackSubmitListener {
    private static final String TAG = "UserFeedbackDetailFragment";
    /**
     * This is a one-element array so it can go straight to isAllPermissionGranted, while index 0
     * serves as the single permission string for the timeliness dialog and the ExpiringWhitelist
     * checks.
     */
    public static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
    public UserFeedbackDetailViewModel viewModel; // 详情页业务ViewModel
    public UserFeedbackShareViewModel shareViewModel; // 录音和详情共享的ViewModel
    public UserFBCrashSceneHandleViewModel crashSceneViewModel; // CrashScene处理ViewModel
    public UserFeedbackSubTypeAdapter subTypeAdapter; // 问题类型adapter
    public UserFBIssueLocTimeAdapter locTimeAdapter; // 位置不准时间adapter
    public UserFBIssueLaneAdapter laneAdapter; // 问题车道adapter
    public UserFBIssueDetailAdapter issueDetailAdapter; // 问题详情adapter
    public RecyclerView.ItemDecoration itemDecoration; // 列表间距
    public Bundle arguments; // 传参bundle
    public MainContainerView mainView; // MainContainerView主View
    /**
     * initView sets this and onDestroy nulls it. The Glide listener reads it again when a load
     * completes, so a finished image is applied only while the fragment is still referenced and
     * its view is active.
     */
    public WeakReference<UserFeedbackDetailFragment> weakSelf; // 弱引用Fragment，用于glide回调更新UI
    /**
     * finishEditing sets this once. After that, onPause stops copying the phone field into the
     * phone LiveData, because finishEditing has already saved the number or blanked it.
     */
    public boolean isExiting; // 是否退场，退场后onPause不再缓存手机号
    /**
     * This mirrors the remember-phone checkbox. When it is false, saveInputPhone stores an empty
     * string instead of the typed number, so nothing is kept for the next visit.
     */
    public boolean isPhoneRemembered = false; // 手机号已记住
    /**
     * bindIssueConfig fills these flags from the item's IssueConfig; initData first sets
     * showIssuePhone from checkNeedSupplement. They decide which sections are visible, and for
     * lane, detail, type, loc-time and phone they also decide whether commitFeedback validates
     * that section.
     */
    public boolean showIssueLoc = false; // 是否展示问题点
    public boolean showIssuePhone = false; // 是否展示联系方式
    public boolean showIssueRoadName = false; // 是否展示道路信息
    public boolean showIssueLocTime = false; // 是否展示位置不准时间
    public boolean showIssueLane = false; // 是否展示问题车道
    public boolean showIssueDetail = false; // 是否展示问题详情
    public boolean showIssueType = false; // 是否展示问题类型
    /**
     * It starts as true. setScreenShotVisible clears it when the capture fails or the page is in
     * supplement mode, and validateScreenShot passes at once while it is false.
     */
    public boolean showScreenShot = true; // 是否显示截图（提交图片)
    /**
     * The four GridLayoutManagers and the shared item decoration all use this column count, so
     * changing it keeps the grids and their spacing in step.
     */
    public int spanCount = 3; // 网格列数
    /**
     * This is true while the child recorder fragment is meant to be open. back() and a tap on the
     * description close the recorder instead of leaving the page, and updateSubmitState keeps the
     * record button disabled while it is set.
     */
    public boolean isRecordingAudio = false;
    /**
     * createDelAudioTipsDialog creates it once and reuses it. onDestroy dismisses it if it is
     * showing and drops the reference.
     */
    public TwoBtnCommonNoTitleDialog noTitleDialog; // 删除录音提示对话框

    /**
     * onCreate reads the bundle back. initData expects a parcelable UserFeedbackItem under
     * key_user_feedback_record_item and stops without loading anything if it is absent.
     */
    public static UserFeedbackDetailFragment newInstance(Bundle bundle) {
        UserFeedbackDetailFragment fragment = new UserFeedbackDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean isFloatContainer() {
        return false;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public FragmentUserFeedbackDetailBinding getViewBinding(LayoutInflater inflater,
                                                            ViewGroup container,
                                                            boolean attachToRoot) {
        return FragmentUserFeedbackDetailBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be a MainContainerView; with any other context this cast throws
        // ClassCastException. The permission dialogs, the notice hiding and the image route all go
        // through this reference.
        mainView = (MainContainerView) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments(); // fragment传参
        // The decoration is built once and added to all four grids in initView. Sharing one
        // instance keeps the skin_space_2 gap and the column count the same in each grid.
        itemDecoration = new UserFeedbackDetailListDecoration(getResources().getDimensionPixelOffset(R.dimen.skin_space_2), spanCount);
    }

    @Override
    public void initView(View view) {

        // This must be set before any screenshot load, because loadScreenShot reads it both before
        // starting Glide and inside the listener.
        weakSelf = new WeakReference<>(this); // 弱引用持有当前fragment, 用于Glide回调更新UI
        // Posting to the UI handler delays hiding the notice until the current setup pass has
        // finished; onDestroy removes the post if it is still pending.
        postRefreshUI(); // 延迟
        adjustCardLayout();

        binding.ivAlongTheWayBack.setOnClickListener(this);
        binding.userFeedbackSubLayout.feedbackPhoneCheckIv.setOnClickListener(this);
        // The watcher updates the character counter and passes every edit to the view model;
        // onDestroy removes it again.
        binding.userFeedbackSubLayout.userFeedbackMoreDescribe.addTextChangedListener(textWatcher);
        binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setOnClickListener(this);
        binding.userFeedbackSubLayout.showScreenShotIv.setOnClickListener(this);

        // 问题type设置grid布局
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(NaviInitializer.getAppContext(), spanCount);
        // Each grid gets its own GridLayoutManager because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        binding.userFeedbackSubLayout.issueTypeRy.setLayoutManager(gridLayoutManager1);
        subTypeAdapter = new UserFeedbackSubTypeAdapter(NaviInitializer.getAppContext());
        binding.userFeedbackSubLayout.issueTypeRy.setAdapter(subTypeAdapter);
        binding.userFeedbackSubLayout.issueTypeRy.addItemDecoration(itemDecoration);

        // 位置不准时间设置grid布局
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(NaviInitializer.getAppContext(), spanCount);
        binding.userFeedbackSubLayout.issueLocTimeRy.setLayoutManager(gridLayoutManager2);
        locTimeAdapter = new UserFBIssueLocTimeAdapter(NaviInitializer.getAppContext());
        binding.userFeedbackSubLayout.issueLocTimeRy.setAdapter(locTimeAdapter);
        binding.userFeedbackSubLayout.issueLocTimeRy.addItemDecoration(itemDecoration);

        // 设置车道的adapter
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(NaviInitializer.getAppContext(), spanCount);
        binding.userFeedbackSubLayout.issueLaneRy.setLayoutManager(gridLayoutManager3);
        laneAdapter = new UserFBIssueLaneAdapter(NaviInitializer.getAppContext());
        binding.userFeedbackSubLayout.issueLaneRy.setAdapter(laneAdapter);
        binding.userFeedbackSubLayout.issueLaneRy.addItemDecoration(itemDecoration);

        // 设置详情的grid adapter
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(NaviInitializer.getAppContext(), spanCount);
        binding.userFeedbackSubLayout.issueDetailRy.setLayoutManager(gridLayoutManager4);
        binding.userFeedbackSubLayout.issueDetailRy.setLayoutManager(gridLayoutManager4);
        issueDetailAdapter = new UserFBIssueDetailAdapter(NaviInitializer.getAppContext());
        binding.userFeedbackSubLayout.issueDetailRy.setAdapter(issueDetailAdapter);
        binding.userFeedbackSubLayout.issueDetailRy.addItemDecoration(itemDecoration);

        binding.userFbCommitTv.setOnClickListener(this); // 提交反馈

        // 设置点击接口
        subTypeAdapter.setCallback(this);
        // The sub-type adapter uses a callback and the other three use a listener, but all of them
        // report to this fragment's submit* methods; onDestroy sets each one back to null.
        locTimeAdapter.setListener(this);
        laneAdapter.setListener(this);
        issueDetailAdapter.setListener(this);

        binding.userFeedbackSubLayout.issueLocIv.setOnClickListener(this);
        // The record row starts visible and enabled. updateSubmitState later disables it at five
        // recordings, at 300 description characters, or while a recording is in progress.
        binding.userFeedbackSubLayout.userFbIssueAudioLl.setVisibility(View.VISIBLE);
        binding.userFeedbackSubLayout.userFbIssueAudioLl.setEnabled(true);
        binding.userFeedbackSubLayout.userFbIssueAudioLl.setOnClickListener(this);
        binding.userFeedbackSubLayout.issueAudioRemoveIv.setOnClickListener(this);
        binding.userFeedbackSubLayout.audioDelTipsTv.setOnClickListener(this);
        binding.userFeedbackSubLayout.feedbackAudioCheckIv.setOnClickListener(this);

        // initData runs last because it registers the observers and loads the item, and their
        // callbacks write into the views and adapters set up above.
        initData();
    }

    // 初始化Data
    public final void initData() {
        // Without arguments no view model is created and the fields stay null, which is why most
        // methods below check viewModel and shareViewModel before use.
        if (arguments == null) {
            return;
        }
        // Observers are registered before loadFeedbackItem so that the item it reports reaches
        // onItemResource and from there applyItem.
        observeViewModels(); // 先监听viewModel
        UserFeedbackItem userFeedbackItem = arguments.getParcelable("key_user_feedback_record_item");
        if (userFeedbackItem == null) {
            TLog.e(TAG, "userFeedbackItem is null");
            return;
        }
        // This is true only for an item that needs a supplement while its status is PROCESSING.
        // requestPhoneRefresh reads it at once, and bindIssueConfig later replaces it from the
        // config unless the page is in supplement mode.
        showIssuePhone = checkNeedSupplement(userFeedbackItem);
        requestPhoneRefresh();
        // The crash-scene check is scheduled only for a normal item, so a supplement visit never
        // starts one.
        if (!showIssuePhone) {
            // 非补充场景才处理崩溃场景
            requestCrashScene(userFeedbackItem);
        }
        // The loaded item comes back through the item LiveData. The form is filled in
        // onItemResource and applyItem, not here.
        viewModel.loadFeedbackItem(userFeedbackItem); // 通过liveData回调更新UI
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void observeViewModels() {
        // ViewModelProvider(this) scopes all three models to this fragment: the first get creates
        // each model, and later gets for this fragment return the same instance.
        viewModel = new ViewModelProvider(this).get(UserFeedbackDetailViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(UserFeedbackShareViewModel.class);
        crashSceneViewModel = new ViewModelProvider(this).get(UserFBCrashSceneHandleViewModel.class);
        // Handing over mHandler lets the crash-scene model post work on this fragment's UI
        // handler; onDestroy clears any messages still queued on it.
        crashSceneViewModel.setUiHandler(mHandler);

        // Every LiveData is null-checked before it is observed, and each observer is bound to this
        // fragment as lifecycle owner, so the callbacks stop once the fragment is destroyed.
        ProtectedUnPeekLiveData<Resource<String>> cacheContentLiveData = viewModel.getCacheContentLiveData();
        if (cacheContentLiveData != null) { // 缓存内容
            cacheContentLiveData.observe(this, this::onSliceResult);
        }
        ProtectedUnPeekLiveData<Resource<String>> descriptionLiveData = viewModel.getPhoneLiveData();
        if (descriptionLiveData != null) { // 手机号
            descriptionLiveData.observe(this, this::onPhoneResource);
        }
        // The remember-phone flag lands in onNeedSupplement. That method copies it to
        // isPhoneRemembered, updates the checkbox, and loads the cached phone when the flag is
        // true.
        ProtectedUnPeekLiveData<Boolean> canCommitLiveData = viewModel.getRememberPhoneLiveData();
        if (canCommitLiveData != null) { // 是否记住手机号
            canCommitLiveData.observe(this, this::onNeedSupplement);
        }
        ProtectedUnPeekLiveData<Resource<UserFeedbackItem>> userFeedbackItemLiveData = viewModel.getUserFeedbackItemLiveData();
        if (userFeedbackItemLiveData != null) { // 反馈实体
            userFeedbackItemLiveData.observe(this, this::onItemResource);
        }
        ProtectedUnPeekLiveData<Resource<String>> addressLiveData = viewModel.getIssueAddressLiveData();
        if (addressLiveData != null) { // 地址
            addressLiveData.observe(this, this::updateIssueAddress);
        }
        ProtectedUnPeekLiveData<GeoCoordinate> coordinateLiveData = viewModel.getIssueCoordinateLiveData();
        if (coordinateLiveData != null) { // 反馈位置变更
            coordinateLiveData.observe(this, this::updateLocationIcon);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> resultCodeLiveData = viewModel.getSubTypeLiveData();
        if (resultCodeLiveData != null) { // 问题类型选中
            resultCodeLiveData.observe(this, this::updateSubTypeSelection);
        }
        ProtectedUnPeekLiveData<Resource<String>> titleLiveData = viewModel.getLocTimeLiveData();
        if (titleLiveData != null) { // 位置不准时间选中
            titleLiveData.observe(this, this::updateLocTimeSelection);
        }
        ProtectedUnPeekLiveData<Resource<String>> emailLiveData = viewModel.getLaneLiveData();
        if (emailLiveData != null) { // 问题车道选中
            emailLiveData.observe(this, this::updateLaneSelection);
        }
        ProtectedUnPeekLiveData<Resource<String>> contactLiveData = viewModel.getIssueDetailLiveData();
        if (contactLiveData != null) { // 问题详情选中
            contactLiveData.observe(this, this::updateDetailSelection);
        }
        ProtectedUnPeekLiveData<List<SubType>> subTypesLiveData = viewModel.getSubTypeListLiveData();
        if (subTypesLiveData != null) { // 问题类型列表
            subTypesLiveData.observe(this, this::onSubTypeList);
        }
        // Audio paths are kept in the share model, so additions from addAudioPath and from
        // anything else holding the same model all reach showAudioList through this observer.
        ProtectedUnPeekLiveData<ArrayList<String>> selectedPathsLiveData = shareViewModel.getSelectedPathsLiveData();
        if (selectedPathsLiveData != null) {
            selectedPathsLiveData.observe(this, this::onAudioList);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> countLiveData = shareViewModel.getCountLiveData();
        if (countLiveData != null) {
            // Duration values only go to the log; no view changes here.
            countLiveData.observe(this, UserFeedbackDetailFragment::logAudioDuration);
        }
        // 录音识别结果
        ProtectedUnPeekLiveData<FlashAsrResult> recognizeResultLiveData = crashSceneViewModel.getRecognizeResultLiveData();
        // Recognised speech is appended both to the item's content and to the shared text, see
        // onAsrResult.
        if (recognizeResultLiveData != null) {
            recognizeResultLiveData.observe(this, this::onAsrResult);
        }
        // 录音文件
        ProtectedUnPeekLiveData<Resource<String>> wavPathLiveData = crashSceneViewModel.getWavPathLiveData();
        // Each wav path this model emits is appended to the shared selected-paths list by
        // addAudioPath, which re-posts the list to onAudioList.
        if (wavPathLiveData != null) {
            wavPathLiveData.observe(this, this::addAudioPath);
        }
        ProtectedUnPeekLiveData<Resource<Boolean>> checkUploadAudioLiveData = viewModel.getAudioUploadCheckedLiveData();
        if (checkUploadAudioLiveData != null) {
            checkUploadAudioLiveData.observe(this, this::onAudioCheckResource);
        }
        // The recorder's live words (shared content, emptied as it closes) fill the description while it
        // records; the report's text is the shared text, which the recorder's final results extend.
        ProtectedUnPeekLiveData<Resource<String>> flagLiveData = shareViewModel.getContentLiveData();
        if (flagLiveData != null) {
            flagLiveData.observe(this, this::onSliceResultText);
        }
        ProtectedUnPeekLiveData<Resource<String>> textLiveData = shareViewModel.getTextLiveData();
        if (textLiveData != null) {
            textLiveData.observe(this, this::onContentResource);
        }
        // The toggle value becomes isRecordingAudio in onRememberPhoneResource, which then
        // refreshes the audio section and the record button.
        ProtectedUnPeekLiveData<Resource<Boolean>> toggleLiveData = shareViewModel.getToggleLiveData();
        if (toggleLiveData != null) {
            toggleLiveData.observe(this, this::onRememberPhoneResource);
        }
        ProtectedUnPeekLiveData<Resource<String>> imgPathLiveData = viewModel.getImagePathLiveData();
        if (imgPathLiveData != null) {
            imgPathLiveData.observe(this, this::onImageResource);
        }
    }

    /**
     * Null data is ignored, so posting Resource.success(null) leaves the current screenshot in
     * place.
     */
    private void onImageResource(Resource<String> stringResource) {
        if (stringResource.getData() != null) {
            refreshImg(stringResource.getData());
        }
    }

    // 录音状态变化
    private void onRememberPhoneResource(Resource<Boolean> rememberResource) {
        // The share model's toggle value becomes isRecordingAudio. updateAudioList then runs
        // updateSubmitState again, so the record button turns back on once recording ends.
        if (rememberResource.getData() != null) {
            isRecordingAudio = rememberResource.getData();
            updateAudioList(); // 刷新录音列表
        }
    }

    private void onSliceResultText(Resource<String> stringResource) {
        // fillSliceContent ignores null and empty text, so an empty live-text value leaves the
        // description as it is.
        fillSliceContent(stringResource.getData());
    }

    private void onAudioCheckResource(Resource<Boolean> booleanResource) {
        if (booleanResource.getData() != null) {
            updateAudioCheckIcon(booleanResource.getData());
        }
    }

    // 处理崩溃场景
    public final void requestCrashScene(UserFeedbackItem item) {
        // Nothing is scheduled if observeViewModels has not yet created the crash-scene model.
        if (crashSceneViewModel == null) {
            return;
        }
        crashSceneViewModel.scheduleCrashCheck(item);
    }

    private void onSliceResult(Resource<String> result) {
        // The cached content is written to the description first, and then the audio section is
        // redrawn from the share list or the item's list.
        fillSliceContent(result.getData()); // 更新界面
        updateAudioList(); // 更新录音界面
    }

    /**
     * An empty list, or an adapter already released in onDestroy, hides only the RecyclerView. The
     * enclosing issueTypeCl section is controlled separately by bindIssueConfig.
     */
    private void onSubTypeList(List<SubType> subTypes) {
        boolean show = false;
        if (subTypes != null && subTypes.size() > 0) {
            if (subTypeAdapter != null) {
                show = true;
                subTypeAdapter.refreshData(subTypes);
            } else {
                TLog.e(TAG, "mAdapter is null");
            }
        } else {
            TLog.e(TAG, "subTypeList is null");
        }
        binding.userFeedbackSubLayout.issueTypeRy.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * isPhoneRemembered is updated before the checkbox is redrawn, and the cached number is
     * requested only when remembering is on.
     */
    private void onNeedSupplement(Boolean needSupplement) {
        isPhoneRemembered = needSupplement; // 后续可自动保存手机号
        updateRememberPhoneIcon(); // 更新复选框
        if (isPhoneRemembered) {
            if (viewModel != null) {
                viewModel.loadCachedPhone(); // 获取缓存过的手机号
            }
        }
    }

    /**
     * Null data is ignored; otherwise the whole form is rebuilt from the item, which also happens
     * each time onAsrResult reloads the item.
     */
    private void onItemResource(Resource<UserFeedbackItem> result) {
        if (result.getData() != null) {
            applyItem(result.getData());
        }
    }

    // 更新问题地址
    private void updateIssueAddress(Resource<String> result) {
        // Null and empty addresses both hide the label and clear its text. getIssueAddress reads
        // this label in commitFeedback, so a hidden address is submitted as an empty string.
        boolean visible = true;
        if (result.getData() == null || TextUtils.isEmpty(result.getData())) {
            visible = false;
        }
        binding.userFeedbackSubLayout.issueLocNameTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (result.getData() != null && !TextUtils.isEmpty(result.getData())) {
            binding.userFeedbackSubLayout.issueLocNameTv.setText(result.getData());
        } else {
            binding.userFeedbackSubLayout.issueLocNameTv.setText("");
        }
    }

    /**
     * A non-null coordinate switches the icon to user_fb_change_issue_loc; null restores
     * user_fb_issue_loc.
     */
    private void updateLocationIcon(GeoCoordinate geoCoordinate) {
        if (geoCoordinate != null) {
            binding.userFeedbackSubLayout.issueLocIv.setBackground(ResourceUtils2.getDrawable(R.drawable.user_fb_change_issue_loc));
        } else {
            binding.userFeedbackSubLayout.issueLocIv.setBackground(ResourceUtils2.getDrawable(R.drawable.user_fb_issue_loc));
        }
    }

    /**
     * setSelectedId takes a string, so an id of 3 is passed as "3". notifyDataSetChanged then
     * rebinds every cell in the grid.
     */
    private void updateSubTypeSelection(Resource<Integer> result) {
        if (result.getData() != null && subTypeAdapter != null) {
            String tipsCode = "" + result.getData();
            subTypeAdapter.setSelectedId(tipsCode);
            subTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null data is ignored, so a selection can be replaced but not cleared through this LiveData;
     * the same holds for the lane and detail observers below.
     */
    private void updateLocTimeSelection(Resource<String> result) {
        if (result.getData() != null && locTimeAdapter != null) {
            locTimeAdapter.setSelectedItem(result.getData());
            locTimeAdapter.notifyDataSetChanged();
        }
    }

    private void updateLaneSelection(Resource<String> result) {
        if (result.getData() != null && laneAdapter != null) {
            laneAdapter.setSelectedItem(result.getData());
            laneAdapter.notifyDataSetChanged();
        }
    }

    private void updateDetailSelection(Resource<String> result) {
        if (result.getData() != null && issueDetailAdapter != null) {
            issueDetailAdapter.setSelectedItem(result.getData());
            issueDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击空白区域 可取消弹窗
     */
    @Override
    public void onGlobalShadowClick() {
        // A tap on the shadow outside the card goes through back(), so it too closes the recorder
        // first when a recording is in progress.
        TLog.d(TAG, "User_FB onGlobalShadowClick");
        back();
    }

    /**
     * While recording, back only closes the recorder and stays on the page; a second back then
     * saves the drafts and pops. finishEditing runs before super.back, while the binding's text
     * fields can still be read.
     */
    @Override
    public void back() {
        TLog.d(TAG, "User_FB doBack");
        if (isRecordingAudio) {
            stopRecordingAndSave();
            return;
        }
        finishEditing();
        super.back(); // 真正Pop
    }

    // 在UI线程隐藏讲解场景提示
    public final void postRefreshUI() {
        // The hide call goes through the handler queue instead of running inside initView.
        mHandler.postToUIThread(this::hideExplainNotice);
    }

    /**
     * Landscape uses a wrap/match card fixed at skin_card_width_3 for both the shadow root and
     * clRoot; portrait makes both match the parent. The layout params are changed and then set
     * again so the views lay out anew, and refreshCardHeightWidth lets the common view recompute
     * its size. This runs from initView and after each configuration change.
     */
    public final void adjustCardLayout() {
        boolean isLandscape = isLandScape();
        CardWidthType.Builder cardType = isLandscape ? CardWidthType.buildWrapMatchCard()
                : CardWidthType.buildFullScreenCard();
        setCardWidthType(cardType.addAutoGlobalShadow(true, true)
                .addDefaultCardEdgeSpace(false)
                .build());
        if (isLandscape) {
            int width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3);
            // 设置整体Shadow的Layout宽度
            ViewGroup.LayoutParams shadowLayoutParams = mRootView.getLayoutParams();
            shadowLayoutParams.width = width;

            // 设置具体卡片Layout的宽度
            ViewGroup.LayoutParams layoutParams = binding.clRoot.getLayoutParams();
            layoutParams.width = width;
            shadowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            binding.shadowLayout.setLayoutParams(shadowLayoutParams);
            binding.clRoot.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams shadowLayoutParams = mRootView.getLayoutParams();
            shadowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            shadowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.shadowLayout.setLayoutParams(shadowLayoutParams);

            ViewGroup.LayoutParams layoutParams = binding.clRoot.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.clRoot.setLayoutParams(layoutParams);
        }
        mCommonView.refreshCardHeightWidth();
    }

    /**
     * After a configuration change the card is resized first. If hasRecordPermission returns true,
     * the record-permission timeliness dialog is shown again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustCardLayout();
        if (hasRecordPermission()) {
            mainView.showPermissionTimelinessDialog(RECORD_AUDIO_PERMISSIONS[0]);
        }
    }

    // 根据反馈条目刷新界面
    public final void applyItem(UserFeedbackItem item) {
        // bindIssueConfig runs first so the show flags it sets apply to the phone and section
        // logic below; it returns early on a null item, which then falls to the else branch and
        // hides the screenshot.
        bindIssueConfig(item);
        if (item != null) {
            TLog.d(TAG, "[UserFB] initData : " + item.getImgPath());
            // 这里查看有没有临时缓存
            if (!TextUtils.isEmpty(item.getContent())) { // 优先
                binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setText(item.getContent());
            } else { // 后查
                if (viewModel != null) {
                    viewModel.loadCachedContent();
                }
            }
            // 展示截图
            boolean isFailed = item.isScreenShotFailed() || isFromSupplement();
            if (isFailed) { // 截图失败或补充场景，不展示截图
                setScreenShotVisible(false);
            } else {
                String defUrl = item.getImgPath(); // 本地路径
                // The upload URL is used when the local path is empty or its file is missing; for
                // example, a path whose file was deleted yields getImageUploadUrl(). The result
                // goes through the image LiveData, so onImageResource loads it and
                // validateScreenShot later checks the same value.
                if (TextUtils.isEmpty(defUrl) || !TextUtils.isEmpty(defUrl) && !FileUtil.isExist(defUrl)) { // 本地不存在时取URL
                    defUrl = item.getImageUploadUrl(); // URL
                }
                // 加载大图
                if (viewModel != null && viewModel.getImagePathLiveData() != null) {
                    viewModel.getImagePathLiveData().postValue(Resource.success(defUrl));
                }
            }
            // A valid phone number on the item goes straight into the field. Otherwise the cached
            // number is requested when remembering is on, and the current phone LiveData value
            // fills the field if it is still empty.
            if (showIssuePhone) {
                String latestPhoneNum = item.getPhoneNum(); // 默认取最新的
                if (PhoneUtils.isPhoneNumber(latestPhoneNum)) {
                    binding.userFeedbackSubLayout.phoneEt.setText(latestPhoneNum);
                } else {
                    // 记住手机号时读取缓存
                    if (viewModel != null && isPhoneRemembered) {
                        viewModel.loadCachedPhone();
                    }
                    // Only an empty field is filled here, so a number the user has typed is not
                    // overwritten by the fetched value.
                    if (TextUtils.isEmpty(binding.userFeedbackSubLayout.phoneEt.getText().toString()) &&
                            viewModel.getPhoneLiveData() != null && viewModel.getPhoneLiveData().getValue() != null) {
                        // 填充当前的请求结果
                        String phNum = viewModel.getPhoneLiveData().getValue().getData();
                        binding.userFeedbackSubLayout.phoneEt.setText(phNum);
                    }
                }
            }
            // The title is left unchanged when no IssueConfig matches the item.
            IssueConfig issueConfig = FeedbackUtils.getIssueConfigByItem(item);
            if (issueConfig != null) {
                binding.tvTitle.setText(issueConfig.getIssueTitle());
            }
            List<SubType> subTypes = FeedbackUtils.getSubTypeList(item);
            // 请求问题类型数据
            if (viewModel != null) {
                // postValue hands the list to onSubTypeList on the main thread, where the adapter
                // is refreshed.
                viewModel.getSubTypeListLiveData().postValue(subTypes);
            }
            // 获取录音的文件信息
            ArrayList<String> list = item.getAudioFilePaths();
            if (shareViewModel != null && shareViewModel.getSelectedPathsLiveData() != null) {
                if (shareViewModel.getSelectedPathsLiveData().getValue() != null) { // 优先ViewModel中取
                    list = shareViewModel.getSelectedPathsLiveData().getValue();
                } else {
                    shareViewModel.getSelectedPathsLiveData().postValue(list);
                    return;
                }
            }
            // 更新录音界面
            showAudioList(list);
        } else {
            setScreenShotVisible(false);
        }
    }

    // 录音文件解析成功
    private void onAsrResult(FlashAsrResult result) {
        // Only the first recognition result's text is used; a null result, an empty list or empty
        // text leaves everything unchanged.
        if (result == null) {
            return;
        }
        List<FlashAsrResult.FlashResult> resultList = result.getFlashResult();
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        FlashAsrResult.FlashResult flashResult = resultList.get(0);
        String text = flashResult.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The text is appended with no separator, so existing "abc" plus "def" gives "abcdef".
        // Reloading the item runs applyItem again through onItemResource.
        if (hasUserFeedbackItem()) { // 同步更新Item
            UserFeedbackItem item = viewModel.getUserFeedbackItemLiveData().getValue().getData();
            if (item != null) {
                StringBuilder sb = new StringBuilder();
                String preComment = item.getContent();
                if (!TextUtils.isEmpty(preComment)) {
                    sb.append(preComment); // 保留原评论
                }
                sb.append(text);
                item.setContent(sb.toString()); // 重新赋值
                viewModel.loadFeedbackItem(item); // 重新初始化
            }
        }
        // 同步更新共享内容
        if (shareViewModel != null && shareViewModel.getTextLiveData() != null) {
            StringBuilder sb = new StringBuilder();
            // 有原内容则拼接新内容，否则只保留新内容
            if (shareViewModel.getTextLiveData().getValue() != null) {
                String preComment = shareViewModel.getTextLiveData().getValue().getData();
                if (!TextUtils.isEmpty(preComment)) {
                    sb.append(preComment);
                }
            }
            sb.append(text);
            shareViewModel.getTextLiveData().postValue(Resource.success(sb.toString()));
        }
    }

    /**
     * The existing list is changed in place and posted again so its observers fire; when there is
     * no value yet, a new list is started.
     */
    private void addAudioPath(Resource<String> result) {
        if (result.getData() != null) {
            if (shareViewModel != null && shareViewModel.getSelectedPathsLiveData() != null) {
                ArrayList<String> list = shareViewModel.getSelectedPathsLiveData().getValue();
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(result.getData());
                shareViewModel.getSelectedPathsLiveData().postValue(list);
            }
        }
    }

    /**
     * The typed description is stored as the view model's content cache and saved at once, so a
     * later visit can restore it through loadCachedContent.
     */
    public final void saveContentDraft() {
        String content = binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().toString();
        if (viewModel != null) {
            viewModel.setContentCache(content);
            viewModel.saveContentCache(); // 手动保存反馈缓存
        }
    }

    /**
     * When remembering is off an empty string is saved, so a stored number from an earlier visit
     * is overwritten.
     */
    public final void saveInputPhone() {
        if (viewModel != null) {
            String inputPhone = binding.userFeedbackSubLayout.phoneEt.getText().toString();
            // 不记住手机号时保存空值
            if (!isPhoneRemembered) {
                inputPhone = "";
            }
            viewModel.savePhone(inputPhone);
        }
    }

    /**
     * This lets the view model stop its pending work when the user leaves through back(); the full
     * release happens in onDestroy.
     */
    public final void releaseViewModelTask() {
        if (viewModel != null) {
            viewModel.releaseTasks();
        }
    }

    /**
     * Order matters here. The description and phone are read from the views before clearShareState
     * resets the share model and releaseViewModelTask stops pending work, and isExiting then keeps
     * onPause from writing the phone into LiveData.
     */
    public final void finishEditing() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK); // 操作次数
        saveContentDraft();
        saveInputPhone();
        clearShareState();
        releaseViewModelTask();
        isExiting = true; // 正在退场
    }

    /**
     * The notice is hidden on the host view; postRefreshUI runs this through the UI handler.
     */
    private void hideExplainNotice() {
        mainView.hideBelmeRixNoticeView();
    }

    /**
     * The share model is reset when the user leaves and when a commit is confirmed, so recorded
     * state does not carry over to the next page.
     */
    public final void clearShareState() {
        if (shareViewModel != null) {
            shareViewModel.reset();
        }
    }

    /**
     * These three checks let callers call getValue() afterwards. Each covers the model, the
     * LiveData and its current value, but not the Resource's data inside it.
     */
    public final boolean hasShareContent() {
        return shareViewModel != null && shareViewModel.getTextLiveData() != null && shareViewModel.getTextLiveData().getValue() != null;
    }

    public final boolean hasAudioPaths() {
        return shareViewModel != null && shareViewModel.getSelectedPathsLiveData() != null && shareViewModel.getSelectedPathsLiveData().getValue() != null;
    }

    public final boolean hasUserFeedbackItem() {
        return viewModel != null && viewModel.getUserFeedbackItemLiveData() != null && viewModel.getUserFeedbackItemLiveData().getValue() != null;
    }

    /**
     * This is true only when the host exists, record permission is granted, and
     * ExpiringWhitelist.isWhitelistExpired reports true for that permission.
     */
    public final boolean hasRecordPermission() {
        if (mainView == null) {
            return false;
        }
        return mainView.isAllPermissionGranted(RECORD_AUDIO_PERMISSIONS) &&
                ExpiringWhitelist.isWhitelistExpired(RECORD_AUDIO_PERMISSIONS[0]);
    }

    /**
     * This enables or disables the audio-record row, not the submit text view.
     */
    public final void setCommitEnabled(boolean enabled) {
        // 录音按钮是否可用
        if (binding.userFeedbackSubLayout.userFbIssueAudioLl != null) {
            binding.userFeedbackSubLayout.userFbIssueAudioLl.setEnabled(enabled);
        }
    }

    /**
     * The record button is disabled at exactly five recordings, at 300 or more description
     * characters, or while recording. For example, 4 paths and 120 characters keep it enabled; 5
     * paths or 300 characters disable it.
     */
    public final void updateSubmitState(ArrayList<String> audios) {
        boolean enabled = true;
        if (audios != null && audios.size() > 0) {
            if (audios.size() == 5) { // 录音最多 5 条
                enabled = false;
            }
        }
        boolean isExceedMax = false;
        if (hasShareContent()) {
            String content = shareViewModel.getTextLiveData().getValue().getData();
            if (!TextUtils.isEmpty(content)) {
                content.length();
            }
        }
        // The length is taken from the description view, not from the shared text, so text still
        // being sent to the share model does not count.
        String description = binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().toString();
        if (!TextUtils.isEmpty(description)) {
            isExceedMax = description.length() >= 300;
        } else {
            // With an empty description the shared text is reset to "". This throws if
            // shareViewModel or its LiveData is null.
            shareViewModel.getTextLiveData().setValue(Resource.success(""));
        }
        // All the conditions combine with AND, and recording overrides the rest, so a button
        // disabled for any reason stays disabled until showAudioList runs again.
        enabled = enabled && !isExceedMax;
        if (isRecordingAudio) {
            // 录音中不可再次录音
            enabled = false;
        }
        setCommitEnabled(enabled);
    }

    /**
     * This reads the current supplement value. Because checkNeedSupplement uses postValue, the
     * value may still be unset when this runs, and then the method returns false.
     */
    public final boolean isFromSupplement() {
        if (viewModel != null && viewModel.getSupplementLiveData() != null && viewModel.getSupplementLiveData().getValue() != null) {
            return viewModel.getSupplementLiveData().getValue().getData();
        }
        return false;
    }

    /**
     * Supplement mode needs both the need-to-supplement flag and an issue status equal to
     * FeedbackIssueStatus.PROCESSING; a null item gives false. The result is posted for later
     * readers and also returned, so initData can use it without waiting for the post.
     */
    public final boolean checkNeedSupplement(UserFeedbackItem item) {
        UserFeedbackDetailViewModel viewModel = this.viewModel;
        boolean isCloseTag = item != null && item.isNeed2Supplement(); // 需要补充
        boolean hasHand = item != null && item.getIssueStatus() == FeedbackIssueStatus.PROCESSING.getValue(); // 工单处理中
        boolean canSupplement = isCloseTag && hasHand;
        if (viewModel != null && viewModel.getSupplementLiveData() != null) {
            viewModel.getSupplementLiveData().postValue(Resource.success(canSupplement));
        }
        return canSupplement;
    }

    /**
     * The field is updated before the view, so validateScreenShot follows the state even if
     * issuePicCl is absent.
     */
    public final void setScreenShotVisible(boolean visible) {
        showScreenShot = visible;
        if (binding.userFeedbackSubLayout.issuePicCl != null) {
            binding.userFeedbackSubLayout.issuePicCl.setVisibility(showScreenShot ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Supplement items skip the config and go to bindNonEditable. Otherwise every show flag is
     * taken from the IssueConfig, current selections are posted again so the freshly loaded
     * adapters redraw them, and each section's visibility follows its flag. A missing config
     * leaves the earlier flags and visibilities as they were.
     */
    public final void bindIssueConfig(UserFeedbackItem item) {
        if (item == null) {
            TLog.e(TAG, "mUserFeedbackItem is null");
            return;
        }
        if (isFromSupplement()) { // 补充场景,沿用后台数据进行展示
            bindNonEditable(item);
            return;
        }
        IssueConfig issueConfig = FeedbackUtils.getIssueConfigByItem(item);
        if (issueConfig == null) {
            TLog.e(TAG, "issueConfig is null");
            return;
        }
        // These values overwrite the initial flags, including the showIssuePhone that initData
        // derived from the supplement check.
        showIssuePhone = issueConfig.isShowIssuePhone();
        showIssueRoadName = issueConfig.isShowIssueRoadName();
        showIssueLocTime = issueConfig.isShowIssueLocTime();
        showIssueLane = issueConfig.isShowIssueLane();
        showIssueDetail = issueConfig.isShowIssueDetail();
        showIssueType = issueConfig.isShowIssueType();

        // Posting the same sub-type id again makes updateSubTypeSelection run after the adapter
        // refresh, so a pick that existed before the rebind stays highlighted.
        if (viewModel != null && viewModel.getSubTypeLiveData() != null && viewModel.getSubTypeLiveData().getValue() != null) {
            int typeIndex = viewModel.getSubTypeLiveData().getValue().getData(); // 默认选中时刷新UI选中
            viewModel.getSubTypeLiveData().postValue(Resource.success(typeIndex));
        }
        if (showIssuePhone) {
            if (viewModel != null) {
                viewModel.requestPhoneNumber(); // 请求联系方式
            }
        }
        // The location section has no validator; showIssueLoc only decides whether issueLocCl is
        // shown.
        showIssueLoc = issueConfig.isShowIssueLoc();
        binding.userFeedbackSubLayout.issueLocCl.setVisibility(showIssueLoc ? View.VISIBLE : View.GONE);
        binding.userFeedbackSubLayout.issueLaneCl.setVisibility(showIssueLane ? View.VISIBLE : View.GONE); // 车道信息
        if (showIssueLane) {
            if (laneAdapter != null) {
                // The lane options are loaded before the saved pick is posted again, so the
                // highlight lands on a grid that already has its items. The detail and loc-time
                // blocks below follow the same order.
                laneAdapter.refreshData(FeedbackUtils.getIssueLaneDesc2()); // 加载车道
                if (viewModel != null && viewModel.getLaneLiveData() != null && viewModel.getLaneLiveData().getValue() != null) {
                    String type = viewModel.getLaneLiveData().getValue().getData(); // 默认选中时刷新UI选中
                    viewModel.getLaneLiveData().postValue(Resource.success(type));
                }
            }
        }
        binding.userFeedbackSubLayout.issueDetailCl.setVisibility(showIssueDetail ? View.VISIBLE : View.GONE);
        if (showIssueDetail) {
            if (issueDetailAdapter != null) {
                issueDetailAdapter.refreshData(FeedbackUtils.getIssueDetailDesc2()); // 加载问题详情
                if (viewModel != null && viewModel.getIssueDetailLiveData() != null && viewModel.getIssueDetailLiveData().getValue() != null) {
                    String type = viewModel.getIssueDetailLiveData().getValue().getData(); // 默认选中时刷新UI选中
                    viewModel.getIssueDetailLiveData().postValue(Resource.success(type));
                }
            }
        }
        binding.userFeedbackSubLayout.issueRoadNameCl.setVisibility(showIssueRoadName ? View.VISIBLE : View.GONE); // 道路信息
        FeedbackEntry entry = item.getFeedbackEntry();
        // The type section is hidden when the entry is the navi entry and the issue type is not
        // 22000, or when the config hides it. For example, a navi-entry item with type 22000 and
        // showIssueType true shows the section. validateIssueType uses the same test.
        boolean isNaviScene = entry != null && entry.getEntryType() == UserFeedbackEntryEnum.NAVI_ENUM.getValue();
        int issueType = item.getIssueType();
        boolean isCommonType = issueType == 22000;
        // 导航场景下的非通用问题，或配置不展示时，隐藏问题类型
        boolean showIssueType2 = !isCommonType && isNaviScene || !showIssueType;
        // The flag is true when the section should be hidden, hence GONE on true.
        binding.userFeedbackSubLayout.issueTypeCl.setVisibility(showIssueType2 ? View.GONE : View.VISIBLE); // 问题类型
        binding.userFeedbackSubLayout.issueLocTimeCl.setVisibility(showIssueLocTime ? View.VISIBLE : View.GONE); // 位置不准时间
        if (showIssueLocTime) {
            if (locTimeAdapter != null) {
                locTimeAdapter.refreshData(FeedbackUtils.getIssueLocTimeTips2()); // 加载位置不准时间
                if (viewModel != null && viewModel.getLocTimeLiveData() != null && viewModel.getLocTimeLiveData().getValue() != null) {
                    String type = viewModel.getLocTimeLiveData().getValue().getData(); // 默认选中时刷新UI选中
                    viewModel.getLocTimeLiveData().postValue(Resource.success(type));
                }
            }
        }
        binding.userFeedbackSubLayout.issuePhoneCl.setVisibility(showIssuePhone ? View.VISIBLE : View.GONE); // 联系方式
        // 获取录音的文件信息
        ArrayList<String> list = item.getAudioFilePaths();
        if (shareViewModel != null && shareViewModel.getSelectedPathsLiveData() != null) {
            if (shareViewModel.getSelectedPathsLiveData().getValue() != null) { // 优先ViewModel中取
                list = shareViewModel.getSelectedPathsLiveData().getValue();
            } else {
                shareViewModel.getSelectedPathsLiveData().postValue(list);
                return;
            }
        }
        // 更新录音界面
        showAudioList(list);
    }

    /**
     * In supplement mode the location section is forced visible, the phone section follows the
     * showIssuePhone that initData set, and the address is echoed from the item through LiveData
     * into updateIssueAddress.
     */
    public final void bindNonEditable(UserFeedbackItem item) {
        binding.userFeedbackSubLayout.issuePhoneCl.setVisibility(showIssuePhone ? View.VISIBLE : View.GONE);
        showIssueLoc = true;
        binding.userFeedbackSubLayout.issueLocCl.setVisibility(showIssueLoc ? View.VISIBLE : View.GONE);
        boolean hasViewModel = viewModel != null; // 回显
        if (hasViewModel && viewModel.getIssueAddressLiveData() != null) {
            viewModel.getIssueAddressLiveData().postValue(Resource.success(item.getIssueAddress()));
        }
        // When the view model asks for the phone to be restored, the field takes the phone
        // LiveData's current non-empty value; otherwise it takes the item's own number.
        if (hasViewModel && viewModel.needRestorePhone()) {
            viewModel.loadCachedPhone();
            LiveData<Resource<String>> descriptionLiveData = viewModel.getPhoneLiveData();
            String phone = item.getPhoneNum();
            if (descriptionLiveData != null && descriptionLiveData.getValue() != null) {
                if (TextUtils.isEmpty(descriptionLiveData.getValue().getData())) {
                    phone = item.getPhoneNum();
                } else {
                    phone = descriptionLiveData.getValue().getData();
                }
            }
            binding.userFeedbackSubLayout.phoneEt.setText(phone);
        }
    }

    /**
     * Null or empty input leaves the field unchanged. Text of 300 characters or more is cut to its
     * first 300, so 350 characters keep indices 0 to 299, and the cursor moves to the end. setText
     * also fires the text watcher, which sends the text on to the view model.
     */
    public final void fillSliceContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            TLog.d(TAG, "[fill_content] sliceResultStrLiveData.observe: " + content);
            if (content.length() >= 300) { // 超过300字截断
                content = content.substring(0, 300);
            }
            binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setText(content);
            binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setSelection(content.length());
        }
    }

    /**
     * Null content is passed to setText, which leaves the field empty.
     */
    private void onContentResource(Resource<String> stringResource) {
        String content = stringResource.getData();
        // Text is set only when it differs, which skips a text-watcher round trip and a cursor
        // jump when the same value is posted again.
        if (!TextUtils.equals(binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().toString(), content)) {
            binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setText(content);
        }
        if (!TextUtils.isEmpty(content)) {
            // The cursor goes to the end of the text but no further than 300, so 320 characters
            // put it at 300.
            int selection = content.length() < 300 ? content.length() : 300;
            binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setSelection(selection);
        }
    }

    /**
     * Null and empty both clear the field, so a blank phone value from the view model erases what
     * was shown.
     */
    private void onPhoneResource(Resource<String> phoneResource) {
        if (!TextUtils.isEmpty(phoneResource.getData())) {
            binding.userFeedbackSubLayout.phoneEt.setText(phoneResource.getData());
        } else {
            binding.userFeedbackSubLayout.phoneEt.setText("");
        }
    }

    /**
     * The path or URL is logged and then loaded into the screenshot view.
     */
    public final void refreshImg(String stringResource) {
        TLog.d(TAG, "[UserFB_refreshImg] refreshImg : " + stringResource);
        loadScreenShot(binding.userFeedbackSubLayout.showScreenShotIv, stringResource);
    }

    // 加载截图，回调时通过弱引用判断页面是否仍然可用
    public final void loadScreenShot(ImageView imageView, String url) {
        // Glide is bound to this fragment, so the request follows its lifecycle. The placeholder
        // shows until the load finishes.
        UserFeedbackDetailFragment fragment = weakSelf.get();
        if (fragment != null) {
            ((RequestBuilder) Glide.with(fragment).load(url).listener(new RequestListener<Drawable>() {
                // The drawable is set by hand only when the fragment is still referenced and its
                // view is active. Returning true stops Glide from also handing the resource to the
                // target.
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    UserFeedbackDetailFragment current = weakSelf.get();
                    if (current != null && current.isViewActive()) {
                        current.binding.userFeedbackSubLayout.showScreenShotIv.setImageDrawable(resource);
                    }
                    return true;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Returning false lets Glide pass the failure on to the target, so the
                    // ImageView gets its failure handling; no extra action runs here.
                    return false;
                }
            }).placeholder(R.drawable.user_fb_detail_default_img)).into(imageView);
        }
    }

    /**
     * A phone request is made only when the phone section applies and the view model exists.
     */
    public final void requestPhoneRefresh() {
        if (showIssuePhone) {
            if (viewModel != null) {
                viewModel.requestPhoneNumber(); // 重新请求联系方式
            }
        }
    }

    /**
     * The location picker opens with an empty bundle.
     */
    public final void openLocationSelect() {
        openFragment(UserFeedbackSelectLocFragment.newInstance(new Bundle()));
    }

    /**
     * This builds a "recordTime_count" tag from the item's record time and the number of existing
     * recordings, taking the count from the share model when it has a list. For example, record
     * time 1700 with 2 selected paths gives "1700_2"; without an item the tag is just the current
     * milliseconds.
     */
    public final void openAudioRecorder() {
        Bundle bundle = new Bundle();
        String recordTime = "" + System.currentTimeMillis();
        if (hasUserFeedbackItem()) { // 有条目
            UserFeedbackItem item = viewModel.getUserFeedbackItemLiveData().getValue().getData();
            if (item != null) {
                int audioSize = item.getAudioFilePaths() != null ? item.getAudioFilePaths().size() : 0;
                if (hasAudioPaths()) {
                    audioSize = shareViewModel.getSelectedPathsLiveData().getValue().size(); // 异步结果
                }
                recordTime = String.valueOf(item.getRecordTime()) + "_" + audioSize;
            }
        } else {
            TLog.e(TAG, "mViewModel or mUserFeedbackItem is null");
        }
        // 录音时间_已有录音条数
        bundle.putString("key_user_feedback_item_record_time", recordTime);
        // The recorder replaces whatever is in fl_container under the tag audio_record, which
        // dismissRecorderFragment looks up later. commitAllowingStateLoss avoids an exception if
        // the state has already been saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container,
                UserFeedbackRecorderFragment.newInstance(bundle),
                "audio_record").commitAllowingStateLoss();
    }

    /**
     * The checkbox background switches between ic_user_fb_checked and ic_user_fb_uncheck;
     * updateRememberPhoneIcon does the same for the phone checkbox.
     */
    public final void updateAudioCheckIcon(boolean isChecked) {
        if (binding.userFeedbackSubLayout.feedbackAudioCheckIv == null) {
            TLog.e(TAG, "mIsCheckedAudioUploadIv is null");
            return;
        }
        binding.userFeedbackSubLayout.feedbackAudioCheckIv.setBackground(isChecked ? ResourceUtils2.getDrawable(R.drawable.ic_user_fb_checked) : ResourceUtils2.getDrawable(R.drawable.ic_user_fb_uncheck));
    }

    public final void updateRememberPhoneIcon() {
        if (binding.userFeedbackSubLayout.feedbackPhoneCheckIv == null) {
            TLog.e(TAG, "mRememberPhoneIV is null");
            return;
        }
        binding.userFeedbackSubLayout.feedbackPhoneCheckIv.setBackground(isPhoneRemembered ? ResourceUtils2.getDrawable(R.drawable.ic_user_fb_checked) : ResourceUtils2.getDrawable(R.drawable.ic_user_fb_uncheck));
    }

    /**
     * The checks run in order (network, view model, item, then the validators), and the first
     * failure stops with a toast or a log. Only after all of them pass are the road name, content,
     * phone and address copied into the item and committed.
     */
    public final void commitFeedback() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.COMMIT_FEEDBACK); // 提交操作
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            showToast("无网络连接,请检查后重试");
            return;
        }
        if (viewModel == null) {
            TLog.e(TAG, "mViewModel is null");
            return;
        }
        if (!hasUserFeedbackItem()) {
            TLog.e(TAG, "mUserFeedbackItem is null");
            return;
        }
        UserFeedbackItem item = viewModel.getUserFeedbackItemLiveData().getValue().getData();
        if (item == null) {
            TLog.e(TAG, "mUserFeedbackItem is null");
            return;
        }
        // The lane, detail, type and loc-time validators also write their picks into the item, so
        // a partly failed chain can leave earlier picks set on it.
        boolean canCommit = true;
        if (canCommit) {
            canCommit = validateLane(item);
        }
        if (canCommit) {
            canCommit = validateDetail(item);
        }
        if (canCommit) {
            canCommit = validateIssueType(item);
        }
        if (canCommit) {
            canCommit = validateLocTime(item);
        }
        if (canCommit) {
            canCommit = validateContent();
        }
        if (canCommit) {
            canCommit = validateScreenShot(item);
        }
        if (canCommit) {
            canCommit = validatePhone();
        }
        if (canCommit) {
            if (showIssueRoadName) {
                item.setRoadName(binding.userFeedbackSubLayout.issueRoadNameEt.getText().toString());
            }
            // Earlier committed content is kept and the new text is appended after a ';'. Last "A"
            // and new "B" give "A;B"; with no earlier content the result is just "B".
            String content = binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().toString();
            String lastContent = item.getLastCommitContent();
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(lastContent)) {
                sb.append(lastContent); // 保留原评论
                sb.append(";"); // 强制拼接;
            }
            content = sb.append(content).toString(); // 重新拼接
            item.setContent(content); // 评论更新
            String phoneNum = binding.userFeedbackSubLayout.phoneEt.getText().toString();
            item.setPhoneNum(phoneNum);
            // Saving the phone here follows the same remember rule as leaving the page, so an
            // unchecked box stores an empty number.
            saveInputPhone();
            String address = binding.userFeedbackSubLayout.issueLocNameTv.getText().toString();
            item.setIssueAddress(address);
            // The draft cache is cleared before the commit so a later visit does not restore text
            // that has already been sent.
            viewModel.setContentCache(""); // 提交同时清空缓存
            viewModel.commitFeedback(item);
        }
    }

    /**
     * This passes at once when the lane section is hidden. Otherwise the picked lane text must be
     * non-empty, and it is written to the item as its question lane.
     */
    public final boolean validateLane(UserFeedbackItem item) {
        boolean enableInput = showIssueLane;
        if (!enableInput) {
            return true;
        } else {
            String type = null;
            if (viewModel.getLaneLiveData().getValue() != null) {
                type = viewModel.getLaneLiveData().getValue().getData();
            }
            if (TextUtils.isEmpty(type)) {
                showToast("请选择问题车道");
                return false;
            } else {
                item.setQuestionLane(type);
            }
            return true;
        }
    }

    /**
     * This follows the same pattern as validateLane: it is skipped when hidden, an empty pick
     * shows a toast, and a valid pick goes to the item through setInfluence.
     */
    public final boolean validateDetail(UserFeedbackItem item) {
        boolean enableInput = showIssueDetail;
        if (!enableInput) {
            return true;
        } else {
            String type = null;
            if (viewModel.getIssueDetailLiveData().getValue() != null) {
                type = viewModel.getIssueDetailLiveData().getValue().getData();
            }
            if (TextUtils.isEmpty(type)) {
                showToast("请选择问题详情");
                return false;
            } else {
                item.setInfluence(type);
            }
            return true;
        }
    }

    /**
     * An unset value counts as 0, so a sub-type whose id parses to 0 fails this check just as a
     * missing pick does.
     */
    public final boolean validateIssueType(UserFeedbackItem item) {
        FeedbackEntry entry = item.getFeedbackEntry();
        boolean isNaviScene = entry != null && entry.getEntryType() == UserFeedbackEntryEnum.NAVI_ENUM.getValue();
        int issueType = item.getIssueType();
        boolean isCommonType = issueType == 22000;
        // 导航场景下的非通用问题，或配置不展示时，不校验问题类型
        boolean showIssueType2 = !isCommonType && isNaviScene || !showIssueType;
        if (showIssueType2) {
            return true;
        } else {
            int type = 0;
            if (viewModel.getSubTypeLiveData().getValue() != null) {
                type = viewModel.getSubTypeLiveData().getValue().getData();
            }
            if (type == 0) {
                showToast("请选择问题类型");
                return false;
            } else {
                item.setSubIssueType(type);
            }
            return true;
        }
    }

    /**
     * This follows the same pattern again; the picked text goes to the item through
     * setIncorrectLocationTime.
     */
    public final boolean validateLocTime(UserFeedbackItem item) {
        boolean enableInput = showIssueLocTime;
        if (!enableInput) {
            return true;
        } else {
            String type = null;
            if (viewModel.getLocTimeLiveData().getValue() != null) {
                type = viewModel.getLocTimeLiveData().getValue().getData();
            }
            if (TextUtils.isEmpty(type)) {
                showToast("请选择位置不准时间");
                return false;
            } else {
                item.setIncorrectLocationTime(type);
            }
            return true;
        }
    }

    public final boolean validateContent() {
        if (binding.userFeedbackSubLayout.userFeedbackMoreDescribe != null) {
            // The text is trimmed before the check, so a description made only of spaces fails.
            String content = binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请填写问题描述");
                return false;
            }
        }
        return true;
    }

    /**
     * This passes when the screenshot is hidden, when the capture failed, when the image path
     * contains "https" or names an existing file, or when the item's local path exists; otherwise
     * a toast is shown. A path containing "https" passes without any file check.
     */
    public final boolean validateScreenShot(UserFeedbackItem item) {
        if (!showScreenShot) { // 不展示截图不需要判断
            return true;
        }
        if (item.isScreenShotFailed()) {
            return true;
        }
        String imgPath = null;
        if (viewModel != null && viewModel.getImagePathLiveData() != null && viewModel.getImagePathLiveData().getValue() != null) {
            imgPath = viewModel.getImagePathLiveData().getValue().getData();
        }
        if (!TextUtils.isEmpty(imgPath)) {
            if (imgPath.contains("https") || FileUtil.isExist(imgPath)) {
                return true; // https 或者 本地路径存在
            }
        }
        String imgLocPath = item.getImgPath();
        if (!TextUtils.isEmpty(imgLocPath) && FileUtil.isExist(imgLocPath)) {
            return true;
        }
        showToast(getResources().getString(R.string.user_fb_img_tips));
        return false;
    }

    /**
     * This passes at once when the phone section is hidden. An empty field and an invalid number
     * each get their own toast.
     */
    public final boolean validatePhone() {
        if (!showIssuePhone) { // 不展示电话不需要判断
            return true;
        }
        if (binding.userFeedbackSubLayout.phoneEt != null && !TextUtils.isEmpty(binding.userFeedbackSubLayout.phoneEt.getText())) {
            if (!PhoneUtils.isPhoneNumber(binding.userFeedbackSubLayout.phoneEt.getText().toString())) {
                showToast("请填写合法的电话号码");
                return false;
            }
        } else {
            showToast("请填写联系方式");
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 录音授权弹窗
        if (mainView != null && hasRecordPermission()) { // 已获取录音权限
            // The dialog is shown only on return from system settings, and the flag is reset first
            // so it appears once per return.
            if (mainView.isReturnFromSettings()) { // 系统设置返回，录音授权
                mainView.resetReturnFromSettings();
                mainView.showPermissionTimelinessDialog(RECORD_AUDIO_PERMISSIONS[0]);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means handleEvent receives events
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Listeners and adapters are dropped, pending handler messages are removed, the view model is
     * released, and the delete dialog is dismissed. viewModel.release runs here, whereas
     * releaseTasks runs when the user leaves through back().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (arguments != null) {
            arguments = null;
        }
        if (weakSelf != null) {
            weakSelf = null;
        }
        if (binding.userFeedbackSubLayout.userFeedbackMoreDescribe != null) {
            binding.userFeedbackSubLayout.userFeedbackMoreDescribe.removeTextChangedListener(textWatcher);
            binding.userFeedbackSubLayout.userFeedbackMoreDescribe.setOnClickListener(null);
        }
        if (subTypeAdapter != null) {
            subTypeAdapter.setCallback(null);
            subTypeAdapter = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (locTimeAdapter != null) {
            locTimeAdapter.setListener(null);
            locTimeAdapter = null;
        }
        if (laneAdapter != null) {
            laneAdapter.setListener(null);
            laneAdapter = null;
        }
        if (issueDetailAdapter != null) {
            issueDetailAdapter.setListener(null);
            issueDetailAdapter = null;
        }
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }

        // 移除删除录音对话框
        if (noTitleDialog != null) {
            if (noTitleDialog.isShowing()) {
                noTitleDialog.dismissSafely();
            }
            noTitleDialog = null;
        }
        isRecordingAudio = false;
    }

    /**
     * A commit event shows a toast, resets the shared state and pops the page. The
     * screenshot-finished event goes to the view model. A failed screenshot hides the picture
     * section, which also makes validateScreenShot pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FeedbackAction event) {
        if (event != null) {
            if (event.getAction() == UserFeedbackActionEnum.FEEDBACK_ACTION_COMMIT) {
                TLog.d(TAG, "[userFB]handleEvent: FEEDBACK_ACTION_COMMIT");
                showToast("反馈中...");
                clearShareState();
                popBackView();
            } else if (event.getAction() == UserFeedbackActionEnum.FEEDBACK_ACTION_SCREEN_SHOT_FINISH) {
                if (viewModel != null) {
                    viewModel.onScreenShotFinished();
                } else {
                    TLog.e(TAG, "[userFB]handleEvent: FEEDBACK_ACTION_SCREEN_SHOT_FINISH mViewModel is null");
                }
            } else if (event.getAction() == UserFeedbackActionEnum.FEEDBACK_ACTION_SCREEN_SHOT_FAILED) {
                // 截屏失败
                setScreenShotVisible(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 未退场时缓存当前输入的手机号
        if (!isExiting) {
            // Copying the field into the phone LiveData lets applyItem's empty-field fill bring
            // back the typed number when the page comes back.
            if (viewModel != null && viewModel.getPhoneLiveData() != null) {
                String editContent = binding.userFeedbackSubLayout.phoneEt.getText().toString();
                viewModel.getPhoneLiveData().setValue(Resource.success(editContent));
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (mainView != null) {
            // Each resume of the fragment re-applies this host setting, tells the view model, and
            // redraws the audio section.
            mainView.setNonAutoRestoreFollowModeInNaviScene();
        }
        if (viewModel != null) {
            viewModel.onPageResume();
        }
        updateAudioList();
    }

    // 刷新录音列表：优先取共享ViewModel中的录音
    public final void updateAudioList() {
        // The share model's list is preferred, then the item's list. When neither exists,
        // showAudioList receives null and hides the audio controls.
        ArrayList<String> localList = null;
        if (hasAudioPaths()) {
            localList = shareViewModel.getSelectedPathsLiveData().getValue();
        } else {
            if (hasUserFeedbackItem()) {
                UserFeedbackItem item = viewModel.getUserFeedbackItemLiveData().getValue().getData();
                localList = item.getAudioFilePaths();
            }
        }
        // 更新录音界面
        showAudioList(localList);
    }

    /**
     * Any post to the selected-paths LiveData ends here, including the seeding done in applyItem
     * and bindIssueConfig.
     */
    private void onAudioList(ArrayList<String> paths) {
        showAudioList(paths);
    }

    public final void scrollToRecord() {
        // This scrolls so the bottom of the audio row sits user_fb_record_view_diff pixels above
        // the bottom edge of the scroll view: target = bottom − (height − diff). For example,
        // bottom 1200, height 800 and diff 100 give 500.
        int recordDestY = binding.userFeedbackSubLayout.userFbIssueAudioLl.getBottom();
        recordDestY -= binding.userFeedbackScrollView.getHeight() -
                getResources().getDimensionPixelOffset(R.dimen.user_fb_record_view_diff);
        TLog.d(TAG, "[userFb_scroll] scrollY: " + recordDestY);
        binding.userFeedbackScrollView.scrollTo(0, recordDestY);
    }

    public final void showAudioList(ArrayList<String> paths) {
        boolean hasPaths = false;
        // The count text such as "2/5" is set only when paths exist; with none, the four audio
        // controls are hidden and the old count text stays hidden with them.
        if (paths != null && paths.size() > 0) {
            hasPaths = true;
            binding.userFeedbackSubLayout.audioCheckTipsTv.setText("勾选后上传录音内容，已录 " + paths.size() + "/5 条"); // 已录N条
        }
        binding.userFeedbackSubLayout.issueAudioRemoveIv.setVisibility(hasPaths ? View.VISIBLE : View.GONE);
        binding.userFeedbackSubLayout.audioDelTipsTv.setVisibility(hasPaths ? View.VISIBLE : View.GONE);
        binding.userFeedbackSubLayout.audioCheckTipsTv.setVisibility(hasPaths ? View.VISIBLE : View.GONE);
        binding.userFeedbackSubLayout.feedbackAudioCheckIv.setVisibility(hasPaths ? View.VISIBLE : View.GONE);
        // 更新录音按钮状态
        updateSubmitState(paths);
    }

    /**
     * True is posted to the share model's flag before the recorder fragment is removed;
     * dismissRecorderFragment then clears isRecordingAudio.
     */
    public final void stopRecordingAndSave() {
        if (shareViewModel != null) {
            shareViewModel.getFlagLiveData().postValue(Resource.success(true));
        }
        dismissRecorderFragment();
    }

    public final void dismissRecorderFragment() {
        // When the fragment is not added, it returns before clearing isRecordingAudio, so the flag
        // stays set.
        if (!isAdded()) {
            TLog.e(TAG, "onBackKeyPressed isAdded = false");
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("audio_record");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        isRecordingAudio = false;
    }

    /**
     * The upload URL is preferred over the local path here, which is the reverse of applyItem's
     * screenshot choice. The path and orientation are written into this fragment's own arguments
     * bundle and passed to the image page.
     */
    public final void routeToImageDetail() {
        TLog.d(TAG, "[UserFB] routeToImgDetail");
        if (viewModel == null) {
            TLog.e(TAG, "[UserFB] routeToImgDetail userFeedbackItem is  null ");
            return;
        }
        if (!hasUserFeedbackItem()) {
            return;
        }
        UserFeedbackItem item = viewModel.getUserFeedbackItemLiveData().getValue().getData();
        if (item == null) {
            TLog.e(TAG, "[UserFB] routeToImgDetail userFeedbackItem is  null ");
            return;
        }
        String imageUrl = item.getImageUploadUrl();
        boolean isLand = item.isLand();
        TLog.d(TAG, "[UserFB] routeToImgDetail : " + imageUrl + " , isLand : " + isLand);
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = item.getImgPath();
        }
        if (TextUtils.isEmpty(imageUrl)) {
            TLog.e(TAG, "[UserFB] routeToImgDetail imgData is  null ");
            showToast(getResources().getString(R.string.user_fb_load_img_failed));
            return;
        }
        arguments.putString("userFeedbackImagePath", imageUrl);
        arguments.putBoolean("userFeedbackImageOrientation", isLand);
        mainView.openFragment("UserFeedbackImgFragment", arguments);
    }

    /**
     * This only logs the duration.
     */
    public static void logAudioDuration(Resource<Integer> result) {
        TLog.d(TAG, "durationOfAudioFileLiveData: " + result.getData());
        if (result.getData() != null) {
            int duration = result.getData();
            int seconds = duration / 1000;
        }
    }

    /**
     * An existing dialog is reused and shown again if hidden. The listener passed in is used only
     * when the dialog is first created.
     */
    private void createDelAudioTipsDialog(TwoBtnCommonDialog.OnDialogClickListener clickListener) {
        if (noTitleDialog != null) {
            if (!noTitleDialog.isShowing()) {
                noTitleDialog.showSafely();
            }
            return;
        }
        String title = getString(R.string.user_fb_del_audio_file_tips);
        String btn_cancel = getString(R.string.user_fb_del_audio_file_confirm);
        String btn_confirm = getString(R.string.user_fb_del_audio_file_cancel);
        noTitleDialog = new TwoBtnCommonNoTitleDialog(getContext(), title, btn_cancel, btn_confirm, clickListener);
        noTitleDialog.showSafely();
    }

    /**
     * The left button confirms: it logs, dismisses and clears the description and all recordings.
     * The right button only logs and dismisses.
     */
    public TwoBtnCommonDialog.OnDialogClickListener dialogClickListener = new TwoBtnCommonDialog.OnDialogClickListener() {
        @Override
        public void onLeftBtnClick(Dialog dialog) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM); // 操作次数
            if (noTitleDialog != null) {
                noTitleDialog.dismissSafely();
            }
            clearAll();
        }

        @Override
        public void onRightBtnClick(Dialog dialog) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL); // 操作次数
            if (noTitleDialog != null) {
                noTitleDialog.dismissSafely();
            }
        }
    };

    // 清空问题描述、录音文件和识别结果
    public final void clearAll() {
        // The audio list is copied first, so the deletion loop below is not affected by the item's
        // list being cleared and the share list being replaced.
        ArrayList<String> audios = hasAudioPaths() ? new ArrayList<>(shareViewModel.getSelectedPathsLiveData().getValue()) : null;
        if (hasUserFeedbackItem()) {
            UserFeedbackItem item = viewModel.getUserFeedbackItemLiveData().getValue().getData();
            if (item != null) {
                item.setAudioRecordFilePath(null); // 临时录音文件置空
                item.setContent(null); // 内容置空
                // Clearing the item's list and setting the item again with setValue makes
                // onItemResource rebuild the form at once.
                item.getAudioFilePaths().clear(); // 录音置空
                viewModel.getUserFeedbackItemLiveData().setValue(Resource.success(item));
            }
        }
        if (audios != null) {
            for (String path : audios) {
                FileUtil.delFile(path);
            }
            // Each recorded file is deleted before the share list is posted as null, which then
            // hides the audio controls through onAudioList.
            shareViewModel.getSelectedPathsLiveData().postValue(null);
        }
        if (shareViewModel != null && shareViewModel.getTextLiveData() != null) {
            shareViewModel.getTextLiveData().postValue(Resource.success(null));
        }
        if (crashSceneViewModel != null) {
            // The crash-scene wav file is deleted and its path reset, and the recognition results
            // are cleaned, so a later observer does not append old text again.
            if (crashSceneViewModel.getWavPathLiveData() != null && crashSceneViewModel.getWavPathLiveData().getValue() != null) {
                FileUtil.delFile(crashSceneViewModel.getWavPathLiveData().getValue().getData());
                crashSceneViewModel.getWavPathLiveData().postValue(Resource.success(null));
            }
            if (crashSceneViewModel.getRecognizeResultLiveData() != null) {
                crashSceneViewModel.getRecognizeResultLiveData().clean();
            }
        }
        // The audio section is redrawn at the end; by then both lists are empty or pending null.
        updateAudioList();
    }

    /**
     * 输入监听器：更新字数并缓存输入
     */
    public TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        // This holds the latest description length used for the counter, for example "42/300".
        public int inputLength = 0;

        @Override
        public void onInputText(@NonNull String editable) {
            inputLength = binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().length();
            binding.userFeedbackSubLayout.feedbackContentCount.setText(inputLength + "/300");
            // Every edit is also passed to the view model's onContentChanged.
            viewModel.onContentChanged(editable);
        }
    };

    /**
     * An empty lane is ignored, so a pick can be changed but not cleared. submitComment and
     * submitImage below do the same for the loc time and the issue detail.
     */
    @Override
    public void submitIssue(String lane, int position) {
        if (!TextUtils.isEmpty(lane)) {
            if (viewModel != null) {
                viewModel.getLaneLiveData().postValue(Resource.success(lane));
            }
        }
    }

    @Override
    public void submitComment(String locTime, int position) {
        if (!TextUtils.isEmpty(locTime)) {
            if (viewModel != null) {
                viewModel.getLocTimeLiveData().postValue(Resource.success(locTime));
            }
        }
    }

    @Override
    public void submitImage(String detail, int position) {
        if (!TextUtils.isEmpty(detail)) {
            if (viewModel != null) {
                viewModel.getIssueDetailLiveData().postValue(Resource.success(detail));
            }
        }
    }

    /**
     * The adapter gives ids as strings. An id that is not a number is logged and ignored, leaving
     * the earlier pick in place. The final log line runs when the subtype or the view model is
     * null.
     */
    @Override
    public void submitSubType(SubType subType, int index) {
        if (subType != null) {
            if (viewModel != null) {
                try {
                    viewModel.getSubTypeLiveData().postValue(Resource.success(Integer.parseInt(subType.getId())));
                    return;
                } catch (Exception e) {
                    TLog.e(TAG, "onSubTypeSelected: " + e.getMessage());
                    return;
                }
            }
        }
        TLog.e(TAG, "onSubTypeSelected: subType is null");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_along_the_way_back) {
            back();
        } else if (v.getId() == R.id.user_feedback_phone_check_iv) {
            // The flag is flipped and saved at once, so turning remembering off stores an empty
            // phone straight away rather than at exit.
            isPhoneRemembered = !isPhoneRemembered;
            viewModel.setRememberPhone(isPhoneRemembered);
            saveInputPhone(); // 切换记住不记住都需要保存
            updateRememberPhoneIcon();
        } else if (v.getId() == R.id.show_screen_shot_iv) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_IMAGE); // 操作次数
            routeToImageDetail();
        } else if (v.getId() == R.id.user_fb_commit_tv) {
            commitFeedback();
        } else if (v.getId() == R.id.user_fb_issue_loc_iv) {
            openLocationSelect();
        } else if (v.getId() == R.id.user_fb_issue_audio_ll) {
            // Recording needs the host view, record permission (requested if missing) and a
            // network connection. The recorder opens only when ExpiringWhitelist.isExpired is
            // false for the permission.
            if (mainView == null) {
                TLog.e(TAG, "mMainView is null");
                return;
            }
            if (!mainView.accessRecordAudioPermissionIfNotGranted()) {
                TLog.e(TAG, "checkRecordAudioPermission failed");
                return;
            }
            mainView.showPermissionTimelinessDialog(RECORD_AUDIO_PERMISSIONS[0]);
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                showToast("请检查网络后，再尝试");
                return;
            }
            // 先保存用户当前输入，再开启录音
            if (!ExpiringWhitelist.isExpired(RECORD_AUDIO_PERMISSIONS[0])) {
                // 滚动到录音区域
                scrollToRecord();
                // The typed description goes to the shared text before the recorder opens, and the
                // button is disabled before the flag is set.
                String content = binding.userFeedbackSubLayout.userFeedbackMoreDescribe.getText().toString();
                if (shareViewModel != null && shareViewModel.getTextLiveData() != null) {
                    // The typed description is posted to the shared text before the recorder opens,
                    // so the recorder page can see it.
                    shareViewModel.getTextLiveData().postValue(Resource.success(content));
                }
                setCommitEnabled(false); // 录音中禁用录音按钮
                isRecordingAudio = true;
                // If the page is no longer added and resumed, the flag is reset and no recorder is
                // opened; the record button stays disabled until the next showAudioList.
                if (!isAdded() || !isResumed()) {
                    // 页面不可见时不打开录音
                    isRecordingAudio = false;
                    return;
                }
                openAudioRecorder();
            }
        } else if (v.getId() == R.id.user_fb_audio_del_tips_tv || v.getId() == R.id.user_fb_issue_audio_remove_iv) {
            // Both the delete hint text and the remove icon open the same confirmation dialog.
            createDelAudioTipsDialog(dialogClickListener);
        } else if (v.getId() == R.id.user_feedback_audio_check_iv) {
            // The view model flips the upload-audio check, and the result comes back through
            // onAudioCheckResource to redraw the icon.
            if (viewModel != null) {
                viewModel.toggleAudioUploadChecked();
            }
        } else if (v.getId() == R.id.user_feedback_more_describe) {
            // A tap on the description while recording closes the recorder, the same way back()
            // does.
            if (isRecordingAudio) {
                stopRecordingAndSave();
            }
        }
    }
}
