/*
 * A bottom bar for voice input in a chat list: it swaps its avatar, sound-wave, halo and border
 * animations and its caption to match a string state. setState is the entry point. canTransition
 * filters out repeated or blocked moves, then one on* handler per state shows or hides the stop
 * button, plays or hides PAG views through playPag and hidePag, and expands or collapses the
 * border view. The border view's completion callback starts the looping halo or rotating border.
 * setContentText places the caption based on which views the handler has already made visible, so
 * the order of steps inside each handler matters. Clicks are debounced and reported through
 * OnRecordClickListener, and the suggestions parsed from JSON feed the awaken prompt.
 */
package com.tencent.wecarnavi.ai.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatListBottomAsrViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGImageView;

public class AiChatListBottomAsrView extends ConstraintLayout {

    // 自定义回调接口
    public interface OnRecordClickListener {
        void onStart();

        void onStop();
    }

    /**
     * Receives the start and stop events from onClick; while it is null, clicks do nothing.
     */
    public OnRecordClickListener recordClickListener;
    private static final String ASR_VOICE_BACKGROUND_HALO = "assets://pag/ai_chat_home_asr_border_halo.pag";
    private static final String ASR_VOICE_BACKGROUND_BORDER = "assets://pag/ai_chat_home_asr_border_revolve.pag";
    private static final String ASR_VOICE_WAVE = "assets://pag/ai_chat_home_asr_sound_wave.pag";
    private static final String ASR_VOICE_PELVELIX_NORMAL = "assets://pag/aiAvatarNormal.pag";
    private static final String ASR_VOICE_PELVELIX_SPEAKING = "assets://pag/aiAvatarNormal.pag";
    private static final String ASR_VOICE_PELVELIX_THINKING = "assets://pag/ai_avatar_thinking.pag";
    private static final String ASR_VOICE_PELVELIX_THINK_END = "assets://pag/aiAvatarResult.pag";

    public final AiChatListBottomAsrViewBinding binding;
    /**
     * Starts as NONE, which no case in setState handles, so clicks cannot start recording until
     * INITIALIZE has been set.
     */
    public String state = "NONE";
    /**
     * One-shot hint that showPrompt consumes; an empty value is stored as null so it falls through
     * to the suggestions.
     */
    public String wakeupHintText;

    public ValueAnimator marqueeAnimator;
    /**
     * Speed in dp per second; updateMarquee multiplies it by display density, so 80 at density 2
     * scrolls 160 px per second.
     */
    public float marqueeSpeed = 80f;

    /**
     * Filled by setSugQuestion; showPrompt shows one entry at random when no wake-up hint is
     * pending.
     */
    public final List<String> sugQuestions = new ArrayList<>();

    public AiChatListBottomAsrView(@NonNull Context context) {
        this(context, null);
    }

    public AiChatListBottomAsrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiChatListBottomAsrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding's children must exist before initView wires them, so initView runs only
        // after inflation.
        binding =
                AiChatListBottomAsrViewBinding.inflate(
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
        initView();
    }

    /**
     * The border view takes dp values, so this sets a 4 dp stroke and 50 dp corners, converted
     * with the current density.
     */
    public final void initView() {
        binding.background.setOnClickListener(this::onClick);
        binding.ivStopRecord.setOnClickListener(this::onClick);
        binding.tvContent.setOnClickListener(this::onClick);
        binding.expandableBorderView.setBorderWidth(4);
        binding.expandableBorderView.setCornerRadius(50);
    }

    public final void onClick(@NonNull View view) {
        // Clicks that come too quickly under the same key return here, so a fast double tap cannot
        // fire start and stop back to back.
        if (!AppUtils.isSingleClick("AiChatListBottomAsrView")) {
            return;
        }

        // The background and the caption start recording only in INITIALIZE; the stop button
        // reports onStop whatever the state.
        if (view.getId() == R.id.background || view.getId() == R.id.tv_content) {
            if ("INITIALIZE".equals(state)) {
                if (recordClickListener != null) {
                    recordClickListener.onStart();
                }
            }
        } else if (view.getId() == R.id.iv_stop_record) {
            if (recordClickListener != null) {
                recordClickListener.onStop();
            }
        }
    }

    public void setOnRecordClickListener(OnRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    /**
     * A state name outside the six cases still passes canTransition and is stored, but no handler
     * runs for it.
     */
    public void setState(String newState) {
        if (!canTransition(newState)) return;
        TLog.d("AiChatListBottomAsrView", "setState: " + this.state + " -> " + newState);
        this.state = newState;
        switch (newState) {
            case "SPEAKING":
                onSpeaking();
                break;
            case "THINKING":
                onThinking();
                break;
            case "AWAKEN":
                onAwaken();
                break;
            case "LISTENING":
                onListening();
                break;
            case "THINK_END":
                onThinkEnd();
                break;
            case "INITIALIZE":
                onInitialize();
                break;
        }
    }

    /**
     * Nothing changes while detached, because the state check comes first. Repeating SPEAKING only
     * refreshes its caption. From SPEAKING, THINK_END is the only target that is refused.
     */
    public final boolean canTransition(String newState) {
        if (!isAttachedToWindow()) return false;
        if (this.state.equals(newState)) {
            if ("SPEAKING".equals(newState)) {
                setContentText("叮当正在说");
            }
            return false;
        }
        //从Speaking到ThinkEnd不允许
        if ("SPEAKING".equals(this.state) && "THINK_END".equals(newState)) {
            return false;
        }
        return true;
    }

    /**
     * 设置唤醒提示文本
     *
     * @param wakeupHintText 文本
     */
    public void setWakeupHintText(@Nullable String wakeupHintText) {
        // Empty and null are both stored as null, which lets showPrompt fall through to
        // suggestions.
        this.wakeupHintText = TextUtils.isEmpty(wakeupHintText) ? null : wakeupHintText;
    }

    /**
     * The think-end avatar plays once with a repeat count of 1, and its end listener in playPag
     * then loops the normal avatar through playAvatarNormal.
     */
    public final void onThinkEnd() {
        binding.ivStopRecord.setVisibility(View.GONE);
        hidePag(binding.pagSoundWave);
        playPag(
                binding.pagPelvelix,
                ASR_VOICE_PELVELIX_THINK_END,
                1,
                () -> {
                    playAvatarNormal();
                });
        hidePag(binding.pagBackgroundBorder);
    }

    private void playAvatarNormal() {
        playPag(binding.pagPelvelix, ASR_VOICE_PELVELIX_NORMAL, 0, null);
    }

    /**
     * The caption is set after the avatar starts, so it is left-aligned. The halo starts only when
     * the border expansion ends without being cancelled, or at once if the border is already fully
     * open.
     */
    public final void onSpeaking() {
        binding.ivStopRecord.setVisibility(View.GONE);
        hidePag(binding.pagSoundWave);
        playPag(binding.pagPelvelix, ASR_VOICE_PELVELIX_SPEAKING, 0, null);
        hidePag(binding.pagBackgroundBorder);
        setContentText("叮当正在说");
        binding.expandableBorderView.expand(this::playSpeakingHalo);
    }

    private void playSpeakingHalo() {
        playPag(binding.pagBackgroundHalo, ASR_VOICE_BACKGROUND_HALO, 0, null);
    }

    /**
     * The stop button becomes visible and the avatar and caption are hidden, so the wave and halo
     * fill the bar. The scroll is reset so a later caption starts at its beginning.
     */
    public final void onListening() {
        binding.ivStopRecord.setVisibility(View.VISIBLE);
        cancelMarquee();
        binding.hsvAiVoiceContent.scrollTo(0, 0);
        hidePag(binding.pagPelvelix);
        binding.tvContent.setVisibility(View.GONE);
        playPag(binding.pagSoundWave, ASR_VOICE_WAVE, 0, null);
        hidePag(binding.pagBackgroundBorder);
        playPag(binding.pagBackgroundHalo, ASR_VOICE_BACKGROUND_HALO, 0, null);
    }

    /**
     * The avatar plays before setContentText runs, so the idle caption sees it as visible and is
     * aligned to the start. Collapsing the border passes no callback.
     */
    public final void onInitialize() {
        binding.ivStopRecord.setVisibility(View.GONE);
        hidePag(binding.pagSoundWave);
        cancelMarquee();
        binding.hsvAiVoiceContent.scrollTo(0, 0);
        binding.expandableBorderView.collapse();
        playPag(binding.pagPelvelix, ASR_VOICE_PELVELIX_NORMAL, 0, null);
        hidePag(binding.pagBackgroundHalo);
        hidePag(binding.pagBackgroundBorder);
        setContentText("点击说话");
    }

    /**
     * The halo is hidden at once, and the rotating border replaces it only after the expansion
     * completes.
     */
    public final void onThinking() {
        binding.ivStopRecord.setVisibility(View.GONE);
        hidePag(binding.pagSoundWave);
        hidePag(binding.pagBackgroundHalo);
        playPag(binding.pagPelvelix, ASR_VOICE_PELVELIX_THINKING, 0, null);
        setContentText("叮当正在思考");
        binding.expandableBorderView.expand(this::playThinkingBorder);
    }

    private void playThinkingBorder() {
        playPag(binding.pagBackgroundBorder, ASR_VOICE_BACKGROUND_BORDER, 0, null);
    }

    /**
     * The stop button becomes visible before showPrompt, so setContentText and updateMarquee treat
     * the caption as being in the stop-button layout.
     */
    public final void onAwaken() {
        binding.ivStopRecord.setVisibility(View.VISIBLE);
        hidePag(binding.pagSoundWave);
        playPag(binding.pagPelvelix, ASR_VOICE_PELVELIX_NORMAL, 0, null);
        hidePag(binding.pagBackgroundBorder);
        binding.expandableBorderView.expand(this::playAwakenHalo);
        showPrompt();
    }

    private void playAwakenHalo() {
        playPag(binding.pagBackgroundHalo, ASR_VOICE_BACKGROUND_HALO, 0, null);
    }

    /**
     * Order of choice: a pending wake-up hint, used once and then cleared; otherwise a random
     * suggestion; otherwise the default listening caption.
     */
    public final void showPrompt() {
        if (!TextUtils.isEmpty(wakeupHintText)) {
            setContentText(wakeupHintText);
            wakeupHintText = null;
        } else if (!sugQuestions.isEmpty()) {
            //显示sug_question
            int i = new Random().nextInt(sugQuestions.size());
            // Random.nextInt(size) yields 0 to size-1; with three suggestions it picks index 0, 1
            // or 2.
            String sugQuestion = sugQuestions.get(i);
            setContentText(sugQuestion);
        } else {
            setContentText("叮当聆听中");
        }
    }

    public String getState() {
        return this.state;
    }

    /**
     * An empty text only hides the caption, with no layout or marquee update. Otherwise the wave
     * is hidden, and the caption is left-aligned if the avatar is visible and centred if not.
     */
    public void setContentText(String localText) {
        if (TextUtils.isEmpty(localText)) {
            binding.tvContent.setVisibility(View.GONE);
            return;
        }

        if (binding.pagSoundWave.getVisibility() == View.VISIBLE) {
            hidePag(binding.pagSoundWave);
        }
        binding.tvContent.setText(localText);
        binding.tvContent.setVisibility(View.VISIBLE);

        boolean showAvatarPelveLix = binding.pagPelvelix.getVisibility() == View.VISIBLE;
        if (showAvatarPelveLix) {
            binding.tvContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            binding.tvContent.setGravity(Gravity.CENTER);
        }
        // Posting defers updateMarquee until after layout, so it measures the width of the new
        // text rather than the old.
        binding.tvContent.post(this::updateMarquee);
        updateConstraints();
    }

    /**
     * A view that is shown, already playing the same file, and looping both before and after the
     * call, is left running instead of restarting. A finite repeat count always forces a replay.
     */
    public final void playPag(@NonNull PAGImageView pagView, String path, int repeatCount, @Nullable Runnable runnable) {
        if (pagView.isShown()
                && Objects.equals(pagView.getPath(), path)
                && pagView.isPlaying()
                && repeatCount < 1
                && pagView.repeatCount() < 1) {
            TLog.d("AiChatListBottomAsrView", "startPagAnim: already playing");
            return;
        }
        // A visible view is paused before its file is swapped. A hidden one is rewound to frame 0
        // and shown, so it does not resume from an old frame.
        if (pagView.isShown()) {
            pagView.pause();
        } else {
            pagView.setCurrentFrame(0);
            pagView.setVisibility(View.VISIBLE);
        }
        pagView.setRepeatCount(repeatCount);
        pagView.setPath(path);
        // The end listener is added only for finite counts with a callback. With a repeat count of
        // 0 the runnable is ignored.
        if (repeatCount > 0 && runnable != null) {
            pagView.addListener(
                    new PAGImageView.PAGImageViewListener() {
                        @Override
                        public void onAnimationStart(PAGImageView pagImageView) {
                            TLog.i("AiChatListBottomAsrView", "onAnimationStart: path=" + pagImageView.getPath());
                        }

                        @Override
                        public void onAnimationEnd(PAGImageView pagImageView) {
                            // The listener removes itself before running the callback, so it fires
                            // once and a later playPag on the same view does not trigger it again.
                            pagImageView.removeListener(this);
                            runnable.run();
                        }

                        @Override
                        public void onAnimationCancel(PAGImageView pagImageView) {
                        }

                        @Override
                        public void onAnimationRepeat(PAGImageView pagImageView) {
                        }

                        @Override
                        public void onAnimationUpdate(PAGImageView pagImageView) {
                        }
                    });
        }
        pagView.play();
    }

    /**
     * The call does nothing when the view is already GONE, so repeated calls from several handlers
     * do not pause it again.
     */
    public final void hidePag(@NonNull PAGImageView pagView) {
        // The view's own visibility is checked, so it is hidden even while an ancestor is hidden.
        if (pagView.getVisibility() != View.GONE) {
            pagView.setVisibility(View.GONE);
            pagView.pause();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the marquee animator so it does not keep scrolling a detached view.
        cancelMarquee();
    }

    public final void cancelMarquee() {
        if (marqueeAnimator != null && marqueeAnimator.isRunning()) {
            marqueeAnimator.cancel();
        }
        // The reference is cleared even when the animator was not running, so updateMarquee always
        // builds a new one.
        marqueeAnimator = null;
    }

    /**
     * While the stop button is hidden, a caption wider than dp_340 gives the content frame a left
     * margin of dp_120, otherwise 0. If the margin changes, the method re-runs after relayout and
     * returns, so it measures the final widths.
     */
    public final void updateMarquee() {
        int tvWidth = binding.tvContent.getWidth();
        boolean finish = binding.ivStopRecord.getVisibility() == View.VISIBLE;

        if (!finish) {
            int width = 0;
            if (tvWidth > getResources().getDimensionPixelSize(R.dimen.dp_340)) {
                width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            }
            MarginLayoutParams flContentLp = (MarginLayoutParams) binding.flContent.getLayoutParams();
            if (flContentLp.leftMargin != width) {
                flContentLp.leftMargin = width;
                flContentLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);
                binding.flContent.setLayoutParams(flContentLp);
                binding.flContent.post(this::updateMarquee);
                return;
            }
        }
        int hsvWidth = binding.hsvAiVoiceContent.getWidth();

        // The overflow is how far the text extends past the scroll container; a value of zero or
        // less means it fits, so scrolling stops and is reset to 0.
        int diff = tvWidth - hsvWidth;
        if (diff <= 0) {
            cancelMarquee();
            binding.hsvAiVoiceContent.scrollTo(0, 0);
            return;
        }

        int targetScroll = diff;
        int currentScroll = binding.hsvAiVoiceContent.getScrollX();
        // When the scroll is already at or past the end, nothing is started, so calls after text
        // grows continue from the current offset.
        if (targetScroll <= currentScroll) {
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        float pixelsPerSecond = marqueeSpeed * density;
        // For example, text 900 px wide in a 600 px container, at scroll 0 and density 2, gives
        // 300 / 160 × 1000 = 1875 ms.
        long duration = (long) ((targetScroll - currentScroll) / pixelsPerSecond * 1000);

        // Any previous animator is cancelled first so two animators never drive the same scroll
        // view.
        cancelMarquee();
        marqueeAnimator = ValueAnimator.ofInt(currentScroll, targetScroll);
        marqueeAnimator.setDuration(duration);
        marqueeAnimator.setInterpolator(new LinearInterpolator());
        marqueeAnimator.addUpdateListener(this::scrollMarquee);
        marqueeAnimator.start();
    }

    /**
     * Called on each animation frame with the interpolated offset; the scroll is horizontal only.
     */
    private void scrollMarquee(ValueAnimator animation) {
        int scrollX = (int) animation.getAnimatedValue();
        binding.hsvAiVoiceContent.scrollTo(scrollX, 0);
    }

    public void setMarqueeSpeed(float speed) {
        this.marqueeSpeed = speed;
    }

    /**
     * The current constraints are cloned so only the content frame's start and end are rewired.
     * Its start follows the avatar only when both the avatar and the stop button are visible; its
     * end stops at the stop button whenever that button is shown.
     */
    public final void updateConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        boolean hasPag = binding.pagPelvelix.getVisibility() == View.VISIBLE;
        boolean hasImage = binding.ivStopRecord.getVisibility() == View.VISIBLE;
        if (hasPag && hasImage) {
            constraintSet.connect(R.id.fl_content, ConstraintSet.START, R.id.pag_pelvelix, ConstraintSet.END, 0);
        } else {
            constraintSet.connect(R.id.fl_content, ConstraintSet.START, R.id.background, ConstraintSet.START, 0);
        }

        if (hasImage) {
            constraintSet.connect(R.id.fl_content, ConstraintSet.END, R.id.iv_stop_record, ConstraintSet.START, 0);
        } else {
            constraintSet.connect(R.id.fl_content, ConstraintSet.END, R.id.background, ConstraintSet.END, 0);
        }

        constraintSet.applyTo(this);
    }

    //设置sug_question
    public void setSugQuestion(String json) {
        // An empty input keeps the previous list. Otherwise the list is cleared first, so
        // malformed JSON or a missing query_list array leaves it empty.
        if (TextUtils.isEmpty(json)) return;
        sugQuestions.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray queryListArray = jsonObject.optJSONArray("query_list");
            if (queryListArray == null) return;
            for (int i = 0; i < queryListArray.length(); i++) {
                JSONObject queryObject = queryListArray.optJSONObject(i);
                // Entries that are not objects are skipped. An entry without a content field adds
                // an empty string, because optString returns one.
                if (queryObject == null) continue;
                String content = queryObject.optString("content");
                sugQuestions.add(content);
            }
        } catch (JSONException e) {
            TLog.e("AiChatListBottomAsrView", "setSugQuestionList: " + e.getMessage());
        }
    }
}
