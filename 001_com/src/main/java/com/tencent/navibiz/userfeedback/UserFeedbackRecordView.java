/*
 * A voice-recording card for active feedback. After construction and initView, attach supplies the
 * host, map controller and UI handler, gives the handler to the presenter and calls
 * presenter.onPause. The presenter then drives the card through the voice-listener callbacks:
 * sound level, countdown, silence and limit tips, partial ASR text, and cancel or finish. Most of
 * these callbacks post their UI work through uiHandler, so they do nothing until attach has run.
 * The atomic isShowing flag is set by show and cleared by hide, and it stops repeated presenter
 * setup. Changes to the card's own visibility are reported to the AI service.
 */
package com.tencent.navibiz.userfeedback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.asr.ASRStatusEnum;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.UIHandler;

import app.skin3.ResourceUtils2;
import app.mapview.MapController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主动反馈语音卡片
 */
public class UserFeedbackRecordView extends BaseView<Object> implements UserFeedbackVoiceListener, View.OnClickListener {
    private static final String TAG = "UserFeedbackRecordView";
    /**
     * The field is declared as UserFeedbackPageView but holds a RecordCardPresenterImpl made in
     * the constructor. Apart from attach, every use here checks it for null.
     */
    public UserFeedbackPageView presenter; // 录音卡片的presenter
    public MapController mapView;
    /**
     * This stays null until attach; callbacks that post UI work return early while it is null.
     */
    public UIHandler uiHandler;

    public LottieAnimationView waveView; // 语音动画
    public TextView tipsTv; // tips
    public TextView finishTv; // 完成
    public TextView countDownTv; // 倒计时 文本
    public TextView sliceTv; // 识别中间结果 文本

    public ConstraintLayout rootLayout;

    /**
     * 是否显示中
     */
    public AtomicBoolean isShowing = new AtomicBoolean(false);
    public MainNaviViewApi mainPageHost;
    public Context viewContext;

    public UserFeedbackRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFeedbackRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewContext = context;
        presenter = new RecordCardPresenterImpl(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_user_fb_record;
    }

    @Override
    public void initView() {
        finishTv = findViewById(R.id.user_fb_record_finish_tv);
        finishTv.setOnClickListener(this);

        rootLayout = findViewById(R.id.user_fb_record_root_cl);
        waveView = findViewById(R.id.lav_audio_wave);
        tipsTv = findViewById(R.id.user_fb_record_tips_tv);
        countDownTv = findViewById(R.id.user_fb_count_down_tv);
        sliceTv = findViewById(R.id.user_fb_slice_tv);
    }

    @Override
    public int getPriority() {
        return 2000;
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.user_fb_record_card_height);
    }

    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        hideWaveAnimation();
    }

    public void startPresenter() {
        if (presenter == null) {
            return;
        }
        presenter.onPause();
    }

    public void onBackPress() {
        handleBackPress();
    }

    /**
     * 处理返回后在UI线程隐藏卡片
     */
    public void handleBackPressAndHide() {
        // The hide is queued on the UI thread through uiHandler. If attach has not run, the
        // presenter is still called but the card stays visible.
        handleBackPress();
        if (uiHandler != null) {
            uiHandler.postToUIThread(() -> hideSelf());
        }
    }

    public final void handleBackPress() {
        if (presenter == null) {
            TLog.e(TAG, "handleBackPress: mPresenter is null");
            return;
        }
        // A back press is forwarded to presenter.onRecordStart(); without a presenter it is only
        // logged.
        presenter.onRecordStart();
    }

    /**
     * 完成录音，发送语音反馈
     */
    public final void commitFeedback() {
        // onAsrFinish only queues the hide and the "反馈中..." toast. presenter.onViewShown() is
        // still called when uiHandler is null, and in that case the card is not hidden.
        onAsrFinish();
        if (presenter != null) {
            presenter.onViewShown();
        }
    }

    /**
     * 设置卡片宽度
     *
     * @param width 自定义宽度
     */
    public void setWidth(int width) {
        // This must run after initView has bound rootLayout.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = width;
        rootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void showView() {
        super.showView();
        show();
    }

    private void hideSelf() {
        hide();
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    public void onReset() {

    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide is allowed only while the card was not manually hidden and show has set the
        // flag.
        return !manuallyHidden && isShowing.get();
    }

    @Override
    public boolean isShowing() {
        // All three conditions must hold: the view is really VISIBLE, it was not manually hidden,
        // and the show flag is set.
        return getVisibility() == View.VISIBLE && !manuallyHidden && isShowing.get();
    }

    @Override
    public void show() {
        // When the container has hidden the card, show turns into hide, which also clears the flag
        // and calls presenter.onResume().
        if (hiddenByContainer) {
            hide();
            return;
        }
        // The base show runs before the duplicate check, so a repeated call still reaches
        // super.show() but skips the presenter setup below.
        super.show();
        if (isShowing.get()) { // 避免重复show
            TLog.d(TAG, "show: isShowUserFeedbackRecordView is true");
            return;
        }
        // The flag is set before the presenter calls, so a show re-entered from them returns
        // early.
        isShowing.set(true);
        if (sliceTv != null) {
            // Partial recognition text from the previous session is cleared.
            sliceTv.setText("");
        }
        if (presenter != null) {
            presenter.onResume();
            presenter.onRecordStop();
            // This comes after the presenter calls because it reads presenter.isRecording() to
            // show or hide the countdown and slice text.
            updateButtonsVisibility();
        }
    }

    @Override
    public void hide() {
        // The flag is cleared before the base hide, so isShowing and isAutoHideEnabled already
        // return false during the base hide.
        isShowing.set(false);
        super.hide();
        if (presenter != null) {
            // This runs on every hide, including the hide that show() calls when the container has
            // hidden the card.
            presenter.onResume();
        }
    }

    /**
     * 音量回调
     *
     * @param volume level大小
     */
    @Override
    public void onSoundLevel(int volume) {
        if (uiHandler == null) {
            TLog.e(TAG, "updateVoiceVolume: mHandler is null");
            return;
        }
        // The level arrives from the voice listener and is applied on the UI thread; without
        // uiHandler it is dropped and logged.
        uiHandler.postToUIThread(() -> updateWaveAnimation(volume));
    }

    /**
     * 音量不为0 播放动画
     */
    private void updateWaveAnimation(int volume) {
        // Only exactly 0 pauses the wave. Any other level, for example 5 (or a negative value),
        // resumes it.
        if (volume == 0) {
            pauseWaveAnimation();
            return;
        }
        resumeWaveAnimation();
    }

    /**
     * 暂停音量动画
     */
    public final void pauseWaveAnimation() {
        if (waveView == null) {
            return;
        }
        waveView.pauseAnimation();
    }

    /**
     * 恢复音量动画
     */
    public final void resumeWaveAnimation() {
        if (waveView == null) {
            return;
        }
        waveView.resumeAnimation();
    }

    public void onRecordStarted() {
        updateButtonsVisibility();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    public void onRecordStopped() {
        if (presenter != null) {
            presenter.clearView();
        }
    }

    /**
     * 录音状态变更时，播放的语音动画不同
     *
     * @param isDayMode 是否是日间
     */
    @Override
    public void onRecordingChanged(boolean isDayMode) {
        // The wave is restarted with the day or night animation on every recording change; this
        // call is not posted through uiHandler.
        startWaveAnimation(isDayMode);
    }

    /**
     * 录音中显示倒计时和识别文本，否则隐藏
     */
    public final void updateButtonsVisibility() {
        if (presenter == null) {
            return;
        }
        boolean isRecording = presenter.isRecording();
        if (countDownTv != null) {
            countDownTv.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        }
        if (sliceTv != null) {
            sliceTv.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 音量条 帧动画，日夜模式不同
     */
    public final void startWaveAnimation(boolean isDayMode) {
        if (waveView == null) {
            return;
        }
        waveView.setVisibility(View.VISIBLE);
        // The old animation is cleared before the day or night resource is set. It then loops
        // forever with RESTART until it is paused or hideWaveAnimation removes the view.
        waveView.clearAnimation();
        int audioWaveCardId = isDayMode ? R.raw.user_fb_audio_wave_card_day :
            R.raw.user_fb_audio_wave_card_night;
        waveView.setAnimation(audioWaveCardId);
        waveView.setRepeatMode(ValueAnimator.RESTART);
        waveView.setRepeatCount(ValueAnimator.INFINITE);
        waveView.playAnimation();
    }


    public final void hideWaveAnimation() {
        // This acts only while the wave is visible, so repeated calls, such as from onDestroyView,
        // are harmless.
        if (waveView != null && waveView.getVisibility() == View.VISIBLE) {
            waveView.clearAnimation();
            waveView.setVisibility(View.GONE);
        }
    }

    /**
     * 倒计时，录音
     */
    @Override
    public void onVolumeChanged(int volumeLength, boolean isHighlighted) {
        if (tipsTv == null) {
            return;
        }
        // When highlighted, the text counts down in the danger colour, for example 5 gives
        // "5''后自动提交". Otherwise the recording string is shown in the highlight colour.
        int color = isHighlighted ? ResourceUtils2.getColor(R.color.text_eco_danger) : ResourceUtils2.getColor(R.color.text_main_highlight);
        String volumeTips;
        if (isHighlighted) {
            volumeTips = volumeLength + "" + "''后自动提交";
        } else {
            volumeTips = getResources().getString(R.string.user_fb_recording);
        }
        TLog.d(TAG, "tips_log updateTipsTv: " + volumeTips);
        updateTips(volumeTips, color);
    }

    /**
     * 未录入音量计时
     */
    @Override
    public void onSilenceTips(int lengthOfNSoundDetected) {
        if (tipsTv == null) {
            return;
        }
        // Silence tips always use the danger colour; for example 3 gives "未检测到声音3''后提交".
        String tips = "未检测到声音" + "" + lengthOfNSoundDetected + "''后提交";
        TLog.d(TAG, "tips_log updateTipsTv: " + tips);
        updateTips(tips, ResourceUtils2.getColor(R.color.text_eco_danger));
    }

    /**
     * ASR启动失败时提示并隐藏卡片
     */
    @Override
    public void onAsrStatusChanged(ASRStatusEnum status) {
        // Only AAI_START_ERR is handled and other statuses are ignored. Unlike onAsrCancel, the
        // toast and hide run directly on the calling thread.
        if (status == ASRStatusEnum.AAI_START_ERR) {
            showToast("网络环境不稳定，请稍后重试");
            hide();
        }
    }

    /**
     * 设置倒计时 文本
     *
     * @param totalCountDown 总倒计时
     */
    @Override
    public void onTimeElapsed(int totalCountDown) {
        // Both fields are checked here, and the post writes countDownTv on the UI thread.
        if (countDownTv == null || uiHandler == null) {
            return;
        }
        // The text is applied on the UI thread through uiHandler. countDownTv and uiHandler are
        // checked before posting.
        uiHandler.postToUIThread(() -> setCountDownText(totalCountDown));
    }

    private void setCountDownText(int totalCountDown) {
        countDownTv.setText(String.valueOf(totalCountDown));
    }

    /**
     * 显示识别的中间结果
     *
     * @param sliceText 中间结果
     */
    @Override
    public void onAsrResult(String sliceText) {
        // Null or empty partial results are ignored, so the last non-empty slice stays on screen.
        if (TextUtils.isEmpty(sliceText)) {
            return;
        }
        if (sliceTv == null || uiHandler == null) {
            return;
        }
        uiHandler.postToUIThread(() -> setSliceText(sliceText));
    }

    private void setSliceText(String sliceText) {
        sliceTv.setText(sliceText);
    }

    /**
     * 语音长度超出限制时改变文本
     */
    @Override
    public void onAsrStart() {
        if (tipsTv == null) {
            return;
        }
        // The limit string is shown in the danger colour through the same posted path as the other
        // tips.
        String textLimit = getResources().getString(R.string.user_fb_content_about_limit);
        TLog.d(TAG, "tips_log updateTipsTv: " + textLimit);
        updateTips(textLimit, ResourceUtils2.getColor(R.color.text_eco_danger));
    }

    /**
     * 失败时隐藏卡片并提示
     */
    @Override
    public void onAsrCancel() {
        if (uiHandler == null) {
            return;
        }
        // The hide runs before the toast, both on the UI thread; with no uiHandler the cancel is
        // dropped.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                TLog.d(TAG, "hide_log notifyHasFailed: hide view");
                hide();
                showToast("网络环境不稳定, 请稍后重试");
            }
        });
    }

    /**
     * 提交反馈后隐藏卡片并提示
     */
    @Override
    public void onAsrFinish() {
        if (uiHandler == null) {
            return;
        }
        // commitFeedback also reaches this path, so a finish from the presenter and a tap on the
        // finish button both queue a hide and a toast.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                TLog.d(TAG, "hide_log notifyHasCommitFeedback: hide view");
                hide();
                showToast("反馈中...");
            }
        });
    }

    /**
     * 显示提示信息
     */
    public final void updateTips(String tips, int color) {
        // Both fields are checked before posting, because setTipsText writes tipsTv later on the
        // UI thread.
        if (uiHandler == null) {
            return;
        }
        if (tipsTv == null) {
            return;
        }
        uiHandler.postToUIThread(() -> setTipsText(tips, color));
    }

    private void setTipsText(String tips, int color) {
        tipsTv.setText(tips);
        tipsTv.setTextColor(color);
    }

    /**
     * 更新主动反馈语音卡片项
     *
     * @param item 被更新的主动反馈语音卡片项
     */
    public void updateFeedbackItem(UserFeedbackItem item) {
        // A null item or a null presenter is logged and the update is dropped.
        if (item == null) {
            TLog.e(TAG, "updateUserFeedbackItem: item is null");
            return;
        }
        if (presenter == null) {
            TLog.e(TAG, "updateUserFeedbackItem: mPresenter is null");
            return;
        }
        presenter.showItem(item);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 反馈卡片显示或消失时通知AI服务
        if (changedView == this) {
            boolean isVisible = visibility == VISIBLE;
            INaviAIService aiService = ServiceManager.getInstance().getNaviAIService();
            if (aiService != null) {
                aiService.onFeedbackRecord(isVisible);
            }
        }
    }

    /**
     * 显示相关提示框
     *
     * @param msg 提示内容
     */
    @SuppressWarnings("SameParameterValue")
    public void showToast(String msg) {
        // Empty or null messages are dropped. A toast also needs the fragment held by naviViewRef;
        // if that is cleared, the toast is silently lost.
        if (TextUtils.isEmpty(msg)) {
            TLog.e(TAG, "showToast: msg is empty");
            return;
        }
        BaseNavibizFragment fragment = getNaviGuideFragment();
        if (fragment != null) {
            fragment.showToast(msg);
        }
    }

    private NaviGuideFragment getNaviGuideFragment() {
        return naviViewRef != null && naviViewRef.get() != null ? naviViewRef.get() : null;
    }

    public void attach(MainNaviViewApi mainPageHost, UIHandler uiHandler) {
        this.mainPageHost = mainPageHost;
        // With no host, mapView becomes null rather than failing.
        mapView = mainPageHost != null ? mainPageHost.getIMapView() : null;
        this.uiHandler = uiHandler;
        // The handler is given to the presenter before onPause(), so the presenter already has it
        // during that call.
        presenter.setHandler(uiHandler);
        presenter.onPause();
    }

    @Override
    public void onClick(View v) {
        // Rapid taps are filtered by a single-click check keyed on this class's tag.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        int id = v.getId();  // 只有一个按钮
        // Only the finish button has this listener, so this is the one branch that does anything.
        if (id == R.id.user_fb_record_finish_tv) {
            commitFeedback();
        }
    }
}
