/*
 * Runs the voice-recording card of the feedback flow as a child fragment. It drives a recognition
 * session held in its own view model and passes recognized text, audio length, finished file paths
 * and its own resumed state to a view model shared with the parent fragment. onCreate must run
 * first, because it creates both view models and starts recognition; initView then sizes the card,
 * wires the two buttons and registers every observer on the view lifecycle. The finish, cancel and
 * error paths end in popBackView, which removes the parent's child tagged "audio_record", and
 * onDestroy stops recognition and blanks the shared content.
 */
package com.tencent.navibiz.userfeedback;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieDrawable;
import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentUserFeedbackRecorderBinding;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.userfeedback.bean.FeedbackDetail;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.animation.FragmentAnimationHelper;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.asr.ASRStatusEnum;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.AppUtils;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

/**
 * 反馈录音界面
 */
public class UserFeedbackRecorderFragment extends BaseMVVMFragment<FragmentUserFeedbackRecorderBinding> implements View.OnClickListener {

    /**
     * Session state and the live data the observers below read. It is scoped to this fragment, so
     * it is cleared together with the fragment.
     */
    public UserFeedbackRecorderViewModel recorderViewModel;
    /**
     * Scoped to the parent fragment, so its values outlive this recorder. That is how saved text,
     * content, remaining seconds, selected paths, the resume toggle and the cancel flag reach the
     * parent or come from it.
     */
    public UserFeedbackShareViewModel shareViewModel;
    /**
     * Holds the arguments bundle captured in onCreate. Only the record-time key is read from it.
     */
    public Bundle fragmentArgs;

    /**
     * The bundle becomes the fragment arguments, so it survives re-creation. onCreate reads it
     * back through getArguments.
     */
    public static UserFeedbackRecorderFragment newInstance(Bundle bundle) {
        UserFeedbackRecorderFragment fragment = new UserFeedbackRecorderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentUserFeedbackRecorderBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentUserFeedbackRecorderBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public String getFragmentTag() {
        return "UserFeedbackRecorderFragment";
    }

    @Override
    public boolean isFloatContainer() {
        return true;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public int getShowAreaType() {
        return 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(getFragmentTag(), "User_FB_onCleared onCreate");
        fragmentArgs = getArguments();
        // Both view models must exist before initView, because observeViewModel dereferences them.
        // requireParentFragment throws IllegalStateException when this fragment is not hosted as a
        // child of another fragment.
        recorderViewModel = new ViewModelProvider(this).get(UserFeedbackRecorderViewModel.class);
        // 分享文字内容VM
        shareViewModel = new ViewModelProvider(requireParentFragment()).get(UserFeedbackShareViewModel.class);
        // When a non-empty value sits under the record-time key, it is pushed into the
        // audio-file-path live data as a success resource. A missing or empty value leaves that
        // live data untouched.
        if (fragmentArgs != null) {
            String recordTime = fragmentArgs.getString("key_user_feedback_item_record_time");
            if (!TextUtils.isEmpty(recordTime)) {
                recorderViewModel.getAudioFilePathLiveData().setValue(Resource.success(recordTime));
            }
        }
        // The AI service is told that feedback recording has begun, and onDestroy sends the
        // matching false. Recognition then starts here, before any view exists; the observers that
        // consume its output are attached later in initView.
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService != null) {
            naviAIService.onFeedbackRecord(true);
        }
        // 录音准备
        recorderViewModel.startRecognition();
    }

    @Override
    public void initView(View rootView) {
        // The card is sized before the buttons and observers are wired, so the first layout
        // already uses the orientation-specific size.
        updateLayoutSize();
        binding.btnOk.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

        // The debug float setting decides whether the live transcript view is shown.
        // showRecognizedResult only writes to that view under the same setting.
        boolean isFloatShow = DebugConfigSettings.isUserFeedbackFloatShow();
        binding.tvRecorderText.setVisibility(isFloatShow ? View.VISIBLE : View.GONE);

        initData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // isEnableScreenChange returns false, so the size is recomputed here by hand on every
        // configuration change, including split-screen resizes.
        super.onConfigurationChanged(newConfig);
        //重新置卡片大小更新，适配分屏
        updateLayoutSize();
    }

    /**
     * In landscape, both the fragment root and clRoot get the skin_card_width_3 width; in portrait
     * they get MATCH_PARENT. Either way their height is user_fb_record_view_height. The method
     * relies on the views already carrying layout params, which is why it is only called from
     * initView and onConfigurationChanged.
     */
    public final void updateLayoutSize() {
        boolean isLand = isLandScape();
            setCardWidthType((isLand ? CardWidthType.buildWrapCard() : CardWidthType.buildMatchWrapCard())
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            if (isLand) {
                int widthWrap = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3);
                int height = getResources().getDimensionPixelOffset(R.dimen.user_fb_record_view_height);
                // 设置宽度
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                ViewGroup.LayoutParams btLayoutParams = binding.clRoot.getLayoutParams();
                //宽度
                layoutParams.width = widthWrap;
                btLayoutParams.width = widthWrap;
                //高度
                layoutParams.height = height;
                btLayoutParams.height = height;

                binding.getRoot().setLayoutParams(layoutParams);
                binding.clRoot.setLayoutParams(btLayoutParams);
            } else {
                // 获取高度
                int height = getResources().getDimensionPixelOffset(R.dimen.user_fb_record_view_height);
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;

                binding.getRoot().setLayoutParams(layoutParams);

                ViewGroup.LayoutParams btLayoutParams = binding.clRoot.getLayoutParams();
                btLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                btLayoutParams.height = height;

                binding.clRoot.setLayoutParams(btLayoutParams);
            }
            // The container is refreshed last, so it measures the card with the layout params set
            // just above.
            mCommonView.refreshCardHeightWidth();
    }

    public final void initData() {
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the parent, through the shared toggle, whether the recorder is in front: true on
        // resume, false on pause.
        postResumeState(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        postResumeState(false);
    }

    @Override
    public void onThemeUpdate() {
        // Only the view model is asked to restart the wave. The view itself is reloaded through
        // the skin-day observer, which picks the day or night Lottie file in startWaveAnimation.
        if (recorderViewModel != null) {
            recorderViewModel.startWaveAnim();
        }
    }

    @Override
    public void onDestroy() {
        // The steps run in a fixed order. The wave view is hidden, recognition is stopped, the AI
        // service is told recording ended, and the shared content is overwritten with an empty
        // string so no partial transcript remains for the parent.
        super.onDestroy();
        hideWave();
        if (recorderViewModel != null) {
            recorderViewModel.stopRecognition();
        }
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService != null) {
            naviAIService.onFeedbackRecord(false);
        }
        // 置空分享文字内容
        if (shareViewModel != null) {
            shareViewModel.getContentLiveData().setValue(Resource.success(""));
        }
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only exits have a special case. When the parent's tag is "UserFeedbackDetailFragment",
        // null is returned, meaning no custom animation; every other enter or exit uses the
        // helper's resource for this direction.
        if (!enter) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                String tag = parentFragment.getTag();
                if (TextUtils.equals(tag, "UserFeedbackDetailFragment")) {
                    TLog.d(getFragmentTag(), "leak_log onCreateAnimation skipAnimation");
                    return null;
                }
            }
        }
        return FragmentAnimationHelper.getInstance().getAnimation(getAnimationRes(enter, true));
    }

    /**
     * Reached from onAsrStatus when recognition could not start. No cancel call is made here,
     * unlike onRecognizeFailed.
     */
    public final void onNetworkError() {
        showToast("网络环境不稳定,请稍后重试");
        popBackView();
    }

    /**
     * Called once the recording file path arrives. It hides the loading dialog shown by the OK
     * button before leaving.
     */
    public final void finishRecording() {
        hideLoading();
        showToast("录音完成");
        popBackView();
    }

    /**
     * 取消翻译识别
     */
    public final void cancelRecording() {
        if (recorderViewModel != null) {
            recorderViewModel.cancelRecognition();
        }
        showToast("取消录音");
        popBackView();
    }

    /**
     * Called from onFinalRecognizeResult when the final result carries the failure flag. That
     * caller has already hidden the loading dialog.
     */
    public final void onRecognizeFailed() {
        showToast("网络环境不稳定, 请稍后重试");
        if (recorderViewModel != null) {
            recorderViewModel.cancelRecognition();
        }
        popBackView();
    }


    @Override
    public void onClick(View v) {
        // Clicks are debounced per fragment tag, so a second tap within the single-click window is
        // dropped.
        if (!AppUtils.isSingleClick(getFragmentTag())) {
            return;
        }
        // OK does not leave immediately. It stops recognition, disables both buttons so no second
        // stop or cancel can race it, and waits behind a loading dialog. The file-path observer or
        // a failed final result then closes the card.
        if (v.getId() == R.id.btn_ok) {
            if (recorderViewModel != null) {
                recorderViewModel.stopRecognition();
            }
            binding.btnOk.setEnabled(false);
            binding.btnCancel.setEnabled(false);
            showLoading("正在识别中，请稍后...");
        } else if (v.getId() == R.id.btn_cancel) {
            cancelRecording();
        }
    }

    @Override
    public void popBackView() {
        // Returns quietly when the fragment is detached or has no parent, for example when an
        // observer fires during teardown. This keeps getParentFragment and the child manager from
        // being used on a dead fragment.
        if (!isAdded()) {
            TLog.e(getFragmentTag(), "popBackView isAdded is false");
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            TLog.e(getFragmentTag(), "popBackView parentFragment is null");
            return;
        }
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        // The child with tag "audio_record" is removed, not necessarily this instance.
        // commitAllowingStateLoss lets the removal go through even after the parent saved its
        // state, at the cost that a restore may bring it back.
        Fragment fragment = fragmentManager.findFragmentByTag("audio_record");
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Must run after the view exists, because every observer is bound to getViewLifecycleOwner and
     * stops with the view. Each source is null-checked except the share flag, whose view model is
     * always set in onCreate before initView.
     */
    public final void observeViewModel() {
        // 初始化动画
        recorderViewModel.startWaveAnim();
        // 推送转译文字
        postRecognizedText();
        // 观察转译文字
        ProtectedUnPeekLiveData<Resource<String>> recognizedTextLiveData = recorderViewModel.getRecognizedTextLiveData();
        // The recognized-text live data receives the parent's saved text from postRecognizedText
        // just above. This observer then runs the length check on it.
        if (recognizedTextLiveData != null) {
            recognizedTextLiveData.observe(getViewLifecycleOwner(), this::checkResultLength);
        }
        // 观察计时刷新
        ProtectedUnPeekLiveData<Resource<String>> refreshTimerLiveData = recorderViewModel.getTimeTextLiveData();
        if (refreshTimerLiveData != null) {
            refreshTimerLiveData.observe(getViewLifecycleOwner(), UserFeedbackRecorderFragment::logRefreshTimer);
        }
        // 观察模式
        ProtectedUnPeekLiveData<Resource<Boolean>> skinDayLiveData = recorderViewModel.getSkinDayLiveData();
        if (skinDayLiveData != null) {
            skinDayLiveData.observe(getViewLifecycleOwner(), this::onRecordingChanged);
        }
        // 单次识别结果
        ProtectedUnPeekLiveData<FeedbackDetail> segmentRecordLiveData = recorderViewModel.getSegmentRecordLiveData();
        if (segmentRecordLiveData != null) {
            segmentRecordLiveData.observe(getViewLifecycleOwner(), this::showRecognizedResult);
        }
        // 最终识别结果
        ProtectedUnPeekLiveData<FeedbackDetail> finalRecordLiveData = recorderViewModel.getFinalRecordLiveData();
        if (finalRecordLiveData != null) {
            finalRecordLiveData.observe(getViewLifecycleOwner(), this::onFinalRecognizeResult);
        }
        // 全部完成录音
        ProtectedUnPeekLiveData<Resource<String>> resultFilePathLiveData = recorderViewModel.getResultFilePathLiveData();
        if (resultFilePathLiveData != null) {
            resultFilePathLiveData.observe(getViewLifecycleOwner(), this::onRecordFileReady);
        }
        // 观察单次音时长
        ProtectedUnPeekLiveData<Resource<Integer>> durationOfAudioFileLiveData = recorderViewModel.getRemainSecondsLiveData();
        if (durationOfAudioFileLiveData != null) {
            durationOfAudioFileLiveData.observe(getViewLifecycleOwner(), this::onAudioDuration);
        }
        // 音量回调
        ProtectedUnPeekLiveData<Resource<Integer>> voiceVolumeLiveData = recorderViewModel.getCountDownLiveData();
        if (voiceVolumeLiveData != null) {
            voiceVolumeLiveData.observe(getViewLifecycleOwner(), this::onVoiceVolume);
        }
        // 语音识别状态观察
        ProtectedUnPeekLiveData<ASRStatusEnum> asrStatusEnumLiveData = recorderViewModel.getAsrStatusLiveData();
        if (asrStatusEnumLiveData != null) {
            asrStatusEnumLiveData.observe(getViewLifecycleOwner(), this::onAsrStatus);
        }
        // 即将超过最大字数限制
        ProtectedUnPeekLiveData<Resource<Boolean>> isContentAboutToAlarmLiveData = recorderViewModel.getLimitReachedLiveData();
        if (isContentAboutToAlarmLiveData != null) {
            isContentAboutToAlarmLiveData.observe(getViewLifecycleOwner(), this::onContentAboutToAlarm);
        }
        // 即将超过最大录音时间
        ProtectedUnPeekLiveData<Resource<Integer>> countdownLessThan10sLiveData = recorderViewModel.getCountDownTickLiveData();
        if (countdownLessThan10sLiveData != null) {
            countdownLessThan10sLiveData.observe(getViewLifecycleOwner(), this::onCountdownLessThan10s);
        }
        // 持续静音提示
        ProtectedUnPeekLiveData<Resource<Integer>> isRemindSilenceLiveData = recorderViewModel.getSilenceTipsCountLiveData();
        if (isRemindSilenceLiveData != null) {
            isRemindSilenceLiveData.observe(getViewLifecycleOwner(), this::onSilenceRemind);
        }
        // 填充到输入框
        ProtectedUnPeekLiveData<Resource<String>> fillContentLiveData = recorderViewModel.getSliceDisplayLiveData();
        if (fillContentLiveData != null) {
            fillContentLiveData.observe(getViewLifecycleOwner(), this::onFillContent);
        }
        // 取消录音
        ProtectedUnPeekLiveData<Resource<Boolean>> cancelShareLiveData = shareViewModel.getFlagLiveData();
        if (cancelShareLiveData != null) {
            cancelShareLiveData.observe(getViewLifecycleOwner(), this::onCancelRecord);
        }

    }

    public static void logRefreshTimer(Resource<String> stringResource) {
        // Only logs the timer text. A null resource, null data or empty string is ignored.
        if (stringResource != null && stringResource.getData() != null && !TextUtils.isEmpty(stringResource.getData())) {
            TLog.d("UserFeedbackRecorderFragment", "refreshTimerLiveData === : " + stringResource.getData());
        }
    }

    private void onRecordingChanged(Resource<Boolean> booleanResource) {
        // true selects the day wave and false the night wave. A null resource or null data keeps
        // the current animation.
        if (booleanResource != null && booleanResource.getData() != null) {
            startWaveAnimation(booleanResource.getData());
        }
    }

    /**
     * 观察转译文字
     *
     * @param stringResource stringResource
     */
    private void checkResultLength(Resource<String> stringResource) {
        // Any non-empty text posts a verdict to the view model's limitReachedLiveData. Length over
        // 290 posts true: 291 characters shows the limit hint, while 290 posts false. Null or
        // empty text posts nothing, so the last verdict stands.
        if (stringResource != null && stringResource.getData() != null && !TextUtils.isEmpty(stringResource.getData())) {
            TLog.d("UserFeedbackRecorderFragment", "lastResultStrLiveData === : " + stringResource.getData());
            // 警告当前字数
            boolean isContentAboutToAlarm = stringResource.getData() != null && !TextUtils.isEmpty(stringResource.getData())
                    && stringResource.getData().length() > 290;
            if (isContentAboutToAlarm) {
                recorderViewModel.limitReachedLiveData.postValue(Resource.success(true));
            }else {
                recorderViewModel.limitReachedLiveData.postValue(Resource.success(false));
            }
        }
    }

    private void showRecognizedResult(FeedbackDetail feedbackDetail) {
        // Segment results only change the UI in debug float mode. The segment text is appended to
        // the parent's saved text without being stored. For example, saved "abc" and segment "de"
        // display "abcde" and post it as shared content; the saved text stays "abc" until a final
        // result.
        if (feedbackDetail != null) {
            TLog.i(getFragmentTag(), "rc_log recognizeResult voice id : " + feedbackDetail.getTitle());
            // debug模式下使用浮层显示
            if (DebugConfigSettings.isUserFeedbackFloatShow()) {
                boolean shareViewModelContentOk = shareViewModel != null && shareViewModel.getTextLiveData() != null;
                StringBuilder result = new StringBuilder();
                // 处理上一次内容
                if (shareViewModelContentOk) {
                    String resultStr = null;
                    if (shareViewModel.getTextLiveData().getValue() != null) {
                        resultStr = shareViewModel.getTextLiveData().getValue().getData();
                    }
                    // 处理结果为空的情况
                    if (!TextUtils.isEmpty(resultStr)) {
                        result.append(resultStr);
                    }
                }
                // The segment's text is read from getContact; null or empty adds nothing to the
                // display.
                String resultStr = feedbackDetail.getContact();
                if (!TextUtils.isEmpty(resultStr)) {
                    result.append(resultStr);
                }
                TLog.d(getFragmentTag(), "showRecognizedSuccessMsg_log result4 = " + result.toString());
                binding.tvRecorderText.setText(result.toString());
                // 后台填入文本框
                boolean shareViewModelContentOk2 = shareViewModel != null && shareViewModel.getContentLiveData() != null;
                // Posts the combined text as the shared content, so the parent's input field can
                // show it while recording continues.
                if (shareViewModelContentOk2) {
                    shareViewModel.getContentLiveData().postValue(Resource.success(result.toString()));
                }
            }
        }
    }

    public final void startWaveAnimation(boolean booleanResource) {
        // The wave is made visible first, then the chosen Lottie file is loaded and looped forever
        // with RESTART. Calling it again simply swaps the file and restarts playback.
        binding.waveAnimView.setVisibility(View.VISIBLE);
        binding.waveAnimView.clearAnimation();
        int resId = booleanResource
                ? R.raw.user_fb_audio_wave_day : R.raw.user_fb_audio_wave_night;
        binding.waveAnimView.setAnimation(resId);
        binding.waveAnimView.setRepeatMode(LottieDrawable.RESTART);
        binding.waveAnimView.setRepeatCount(LottieDrawable.INFINITE);
        binding.waveAnimView.playAnimation();
    }

    public final void hideWave() {
        // Acts only when the wave is visible, so repeated calls, such as from onDestroy after an
        // earlier hide, do nothing.
        if (binding.waveAnimView.getVisibility() == View.VISIBLE) {
            binding.waveAnimView.clearAnimation();
            binding.waveAnimView.setVisibility(View.GONE);
        }
    }

    public final void pauseWaveAnimation() {
        binding.waveAnimView.pauseAnimation();
    }

    public final void resumeWaveAnimation() {
        binding.waveAnimView.resumeAnimation();
    }

    private void onFinalRecognizeResult(FeedbackDetail feedbackDetail) {
        // isAnonymous is read as the failure flag. A successful final result with non-empty text
        // is appended to the parent's saved text: saved "abc" plus final "de" stores "abcde".
        if (feedbackDetail != null) {
            TLog.i(getFragmentTag(), "rc_log final recognizeResult voice id : " + feedbackDetail.getTitle());
            boolean isFailed = feedbackDetail.isAnonymous();
            if (shareViewModel != null && shareViewModel.getTextLiveData() != null && !TextUtils.isEmpty(feedbackDetail.getContact())) {
                String resultStr = feedbackDetail.getContact();
                // 处理结果为空的情况
                if (isFailed) {
                    resultStr = null;
                }
                StringBuilder result = new StringBuilder();
                String cacheResultStr = null;
                if (shareViewModel.getTextLiveData().getValue() != null) {
                    cacheResultStr = shareViewModel.getTextLiveData().getValue().getData();
                }
                TLog.d(getFragmentTag(), "final recognizeResult voice id :  resultStr : " + resultStr + " cacheResultStr : " + cacheResultStr);
                if (!TextUtils.isEmpty(cacheResultStr)) {
                    result.append(cacheResultStr);
                }
                if (!TextUtils.isEmpty(resultStr)) {
                    result.append(resultStr);
                    shareViewModel.getTextLiveData().postValue(Resource.success(result.toString()));
                }
            }
            // 处理识别失败
            if (isFailed) {
                TLog.e(getFragmentTag(), "recognize Failed id is : " + feedbackDetail.getTitle()
                        + " err  code : " + feedbackDetail.getAddress()
                        + " err msg : " + feedbackDetail.getAddress()
                        + " err client : " + feedbackDetail.getLocation()
                        + " err server : " + feedbackDetail.getRemark());
                hideLoading();
                onRecognizeFailed();
            }
        }
    }

    public final void postResumeState(boolean isResume) {
        // Does nothing before onCreate has created the shared view model. Values are posted, so
        // they reach observers on the main thread.
        if (shareViewModel != null) {
            shareViewModel.getToggleLiveData().postValue(Resource.success(isResume));
        }

    }

    private void onAsrStatus(ASRStatusEnum asrStatusEnum) {
        if (asrStatusEnum != null) {
            TLog.d("UserFeedbackRecorderFragment", "asrStatusEnum === : " + asrStatusEnum);
            // Only AAI_START_ERR is acted on, by showing the network toast and closing. Every
            // other status is just logged.
            if (asrStatusEnum == ASRStatusEnum.AAI_START_ERR) {
                onNetworkError();
            }
        }
    }

    private void onVoiceVolume(Resource<Integer> integerResource) {
        if (integerResource != null) {
            TLog.v("UserFeedbackRecorderFragment", "voiceVolumeLiveData === : " + integerResource.getData());
            if (integerResource.getData() != null) {
                // A positive volume resumes the wave. Zero, a negative value or null data pauses
                // it, so the animation moves only while sound is heard.
                if (integerResource.getData() > 0) {
                    resumeWaveAnimation();
                } else {
                    pauseWaveAnimation();
                }
            } else {
                pauseWaveAnimation();
            }
        }
    }

    private void onAudioDuration(Resource<Integer> integerResource) {
        if (integerResource != null) {
            TLog.d("UserFeedbackRecorderFragment", "durationOfAudioFileLiveData === : " + integerResource.getData());
            // The remaining-seconds value is passed unchanged to the shared count live data. Null
            // data or a missing shared view model drops it.
            if (integerResource.getData() != null && shareViewModel != null && shareViewModel.getCountLiveData() != null) {
                TLog.d("UserFeedbackRecorderFragment", "durationOfAudioFileLiveData: " + integerResource.getData());
                shareViewModel.getCountLiveData().postValue(Resource.success(integerResource.getData()));
            }
        }
    }

    private void onRecordFileReady(Resource<String> integerResource) {
        // A null or empty path is ignored, and in that case finishRecording is not called either.
        if (integerResource == null || integerResource.getData() == null || TextUtils.isEmpty(integerResource.getData())) {
            return;
        }
        if (shareViewModel != null && shareViewModel.getSelectedPathsLiveData() != null) {
            // The current list is extended in place and posted back, so earlier paths are kept. A
            // null list starts a new one: an empty list plus "x" posts ["x"].
            ArrayList<String> selectedPathsList = shareViewModel.getSelectedPathsLiveData().getValue();
            if (selectedPathsList == null) {
                selectedPathsList = new ArrayList<>();
            }
            selectedPathsList.add(integerResource.getData());
            shareViewModel.getSelectedPathsLiveData().postValue(selectedPathsList);
        }
        finishRecording();
    }

    private void onFillContent(Resource<String> stringResource) {
        if (stringResource == null || stringResource.getData() == null || TextUtils.isEmpty(stringResource.getData())) {
            return;
        }
        // Unlike the segment result, the slice text replaces the shared content outright rather
        // than being appended to saved text.
        if (shareViewModel != null && shareViewModel.getContentLiveData() != null) {
            TLog.e("UserFeedbackRecorderFragment", "fill_content recognize sliceResult : " + stringResource.getData());
            // 直接填充到输入框
            shareViewModel.getContentLiveData().postValue(Resource.success(stringResource.getData()));
        }
    }

    /**
     * 即将超过最大字数限制
     *
     * @param booleanResource booleanResource
     */
    private void onContentAboutToAlarm(Resource<Boolean> booleanResource) {
        if (booleanResource != null) {
            TLog.d("UserFeedbackRecorderFragment", "getIsContentAboutToAlarmLiveData === : " + booleanResource.getData());
            // Only true shows the red limit hint. false leaves the current hint until a countdown
            // or silence hint replaces it.
            if (booleanResource.getData() != null && booleanResource.getData()) {
                showHint(getResources().getString(R.string.user_fb_content_about_limit), false);
            }
        }
    }

    /**
     * 出现静音回调
     *
     * @param booleanResource booleanResource
     */
    private void onSilenceRemind(Resource<Integer> booleanResource) {
        if (booleanResource != null) {
            TLog.d("UserFeedbackRecorderFragment", "getIsRemindSilenceLiveData === : " + booleanResource.getData());
            // The value is the number of seconds shown in the red hint. For example, 5 gives
            // "未检测到声音5''后提交".
            if (booleanResource.getData() != null) {
                showHint("未检测到声音" + booleanResource.getData() + "''后提交", false);
            }
        }
    }

    /**
     * 回调给页面ui，处理秒级剩余的显示
     *
     * @param aLong aLong
     */
    private void onCountdownLessThan10s(Resource<Integer> aLong) {
        if (aLong != null) {
            TLog.d("UserFeedbackRecorderFragment", "getCountdownLessThan10sLiveData === : " + aLong.getData());
            // When countdown is active, the seconds are shown as a red warning: 8 gives
            // "8''后自动完成录音". Otherwise the plain recording text is shown in the highlight style. A
            // missing countdown-active value counts as inactive.
            if (aLong.getData() != null) {
                boolean isRecordTimeDisplay = false;
                LiveData<Resource<Boolean>> countDownActiveLiveData = recorderViewModel.getCountDownActiveLiveData();
                if (countDownActiveLiveData != null && countDownActiveLiveData.getValue() != null) {
                    isRecordTimeDisplay = countDownActiveLiveData.getValue().getData();
                }
                String content = isRecordTimeDisplay ?
                        aLong.getData() + "''" + "后自动完成录音" : getResources().getString(R.string.user_fb_recording);
                showHint(content, !isRecordTimeDisplay);
            }
        }
    }

    /**
     * @param isHighLevel isHighLevel = false代表低警告
     */
    public final void showHint(String content, boolean isHighLevel) {
        // One flag switches text colour, dot drawable and bubble background together. true gives
        // the highlight colour with the blue dot and highlight bubble; false gives the danger
        // colour with the red dot and red bubble.
        binding.tvRecordingTip.setText(content);
        binding.tvRecordingTip.setTextColor(isHighLevel ? ResourceUtils2.getColor(R.color.text_main_highlight) : ResourceUtils2.getColor(R.color.text_eco_danger));
        binding.ivRecorderPoint.setBackground(isHighLevel ? ResourceUtils2.getDrawable(R.drawable.user_fb_record_blue_oval) : ResourceUtils2.getDrawable(R.drawable.user_fb_record_red_oval));
        binding.recordingTipsCl.setBackground(isHighLevel ? ResourceUtils2.getDrawable(R.drawable.user_fb_dot_bubble_bg_high_light) : ResourceUtils2.getDrawable(R.drawable.user_fb_dot_bubble_bg_red));
    }

    /**
     * 推送转译文字
     */
    public final void postRecognizedText() {
        UnPeekLiveData<Resource<String>> recognizedTextLiveData = recorderViewModel.getRecognizedTextLiveData();
        // The text the parent has accumulated is copied back into this session's recognized text,
        // so the length warning also counts text from earlier recordings. Nothing is posted when
        // the shared text has no value yet.
        if (recognizedTextLiveData != null && shareViewModel != null && shareViewModel.getTextLiveData() != null) {
            Resource<String> value = shareViewModel.getTextLiveData().getValue();
            if (value != null) {
                recognizedTextLiveData.postValue(Resource.success(value.getData()));
            }
        }

    }

    /**
     * 观察取消录音
     *
     * @param booleanResource booleanResource
     */
    private void onCancelRecord(Resource<Boolean> booleanResource) {
        // Only a true flag cancels; the fragment is not popped here and stays until the parent
        // removes it.
        if (booleanResource != null && booleanResource.getData() != null && booleanResource.getData()) {
            // 取消语音识别
            if (recorderViewModel != null) {
                // The flag is set through the shared view model by whoever else holds it.
                // Recognition is cancelled and a toast shown, but the card is not removed here.
                recorderViewModel.cancelRecognition();
            }
            showToast("取消录音");
        }
    }


}
