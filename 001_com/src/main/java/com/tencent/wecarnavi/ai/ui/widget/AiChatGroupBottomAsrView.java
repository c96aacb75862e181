/*
 * A bottom voice-input bar for a group chat that shows layered PAG animations, a prompt text that
 * scrolls sideways when it is too wide, and an optional "at" member avatar, all driven by string
 * states. Callers pass a state to setState, which checks whether the change is allowed, shows the
 * stop button and sound wave to match, and then runs one show or reset method. Each of those plays
 * or hides animations and rebuilds the content constraints. The fields state, atMember and
 * voiceWakeupTriggered are read across these methods to choose alignment and anchors. Taps go to a
 * RecordClickListener, and a start request is only reported in the INITIALIZE state.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiGroupChatListBottomAsrViewBinding;

import java.util.Objects;

import member.GroupMemberItem;

import org.libpag.PAGImageView;


public class AiChatGroupBottomAsrView extends ConstraintLayout {

    private static final String TAG = "AiChatGroupBottomAsrView";

    /**
     * Inflated into this layout in the constructor; every view access in the class goes through
     * it.
     */
    public AiGroupChatListBottomAsrViewBinding binding;
    /**
     * May be null; onClick checks it before each callback.
     */
    public RecordClickListener recordClickListener;
    /**
     * Loaded from resources in initView, and restored as the prompt by clearAtMember and
     * resetToInitialize.
     */
    public String defaultTips;

    /**
     * Non-null means at mode: the member avatar replaces the avatar animation, the content is left
     * aligned, and its start is anchored after the avatar.
     */
    public GroupMemberItem atMember;

    /**
     * Set by the caller and cleared only in resetToInitialize; in AWAKEN and LISTENING it chooses
     * between the avatar-with-prompt layout and the bare sound wave.
     */
    public boolean voiceWakeupTriggered;

    /**
     * At most one marquee animator is kept; cancelScrollAnimator stops it and sets this to null.
     */
    public ValueAnimator scrollAnimator;

    /**
     * Starts as "NONE", which matches no case in setState, so the first listed state passed in
     * always differs from it.
     */
    public String state = "NONE";

    /**
     * Scroll speed in dp per second; startMarquee converts it to pixels with the display density.
     */
    public float marqueeSpeed = 80.0F;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the marquee so its update listener no longer scrolls the detached view.
        cancelScrollAnimator();
    }

    /**
     * Returns early when not in at mode, so repeated calls change nothing; otherwise it hides the
     * avatar and restores the centered default prompt.
     */
    public void clearAtMember() {
        if (atMember == null) {
            return;
        }
        TLog.d(TAG, "clearAtMember: userId=" + atMember.getUserId());
        atMember = null;
        binding.ivAtMemberAvatar.setVisibility(GONE);

        // Stretches the content from the background start to the background end again.
        layoutAtMember(false);

        binding.tvContent.setText(defaultTips);
        binding.tvContent.setGravity(Gravity.CENTER);
    }

    public boolean isInAtMode() {
        return atMember != null;
    }

    public AiChatGroupBottomAsrView(@NonNull Context context) {
        this(context, null);
    }

    public AiChatGroupBottomAsrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiChatGroupBottomAsrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = AiGroupChatListBottomAsrViewBinding.inflate(inflater, this);

        initView();
    }

    public void setOnRecordClickListener(RecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    public void setVoiceWakeupTriggered(boolean voiceWakeupTriggered) {
        this.voiceWakeupTriggered = voiceWakeupTriggered;
    }

    /**
     * Null or empty text hides the content and leaves the rest unchanged; non-empty text replaces
     * a visible sound wave.
     */
    public void setContentText(String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            binding.tvContent.setVisibility(View.GONE);
            return;
        }
        if (binding.pagSoundWave.getVisibility() == View.VISIBLE) {
            hidePag(binding.pagSoundWave);
        }

        binding.tvContent.setText(contentText);
        binding.tvContent.setVisibility(View.VISIBLE);

        // Example: state LISTENING, no at member and no voice wake-up gives true, so the text is
        // left aligned and layoutContentListening is used; with voice wake-up set it is centered
        // unless the avatar animation is visible.
        final boolean listeningLeftAligned = !isInAtMode() && !voiceWakeupTriggered && "LISTENING".equals(state);
        final boolean shouldLeftAlign = isInAtMode() || listeningLeftAligned || binding.pagPelvelix.getVisibility() == View.VISIBLE;
        if (shouldLeftAlign) {
            binding.tvContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            binding.tvContent.setGravity(Gravity.CENTER);
        }

        // Posted so the marquee reads the widths after the new text has been laid out.
        binding.tvContent.post(this::startMarquee);

        // In at mode the constraints from layoutAtMember are kept as they are.
        if (!isInAtMode()) {
            if (listeningLeftAligned) {
                layoutContentListening();
            } else {
                layoutContentDefault();
            }
        }
    }

    /**
     * Passing the member that is already set, matched by userId, turns at mode off, and so does
     * null; any other member replaces the current one.
     */
    public void setAtMember(@Nullable GroupMemberItem member) {
        if (member != null && atMember != null && TextUtils.equals(member.getUserId(), atMember.getUserId())) {
            clearAtMember();
            return;
        }
        if (member == null) {
            clearAtMember();
            return;
        }
        atMember = member;
        TLog.d(TAG, "setAtMember: viewType=" + member.getViewType()
                + ", userId=" + member.getUserId() + ", nickname=" + member.getNickname());

        loadAtMemberAvatar();
        layoutAtMember(true);
        showPrepareTips();
    }

    public final void onClick(@NonNull View v) {
        // Clicks repeated too quickly, keyed by the class name, are dropped.
        if (!AppUtils.isSingleClick("AiChatGroupBottomAsrView")) {
            return;
        }
        if (v.getId() == R.id.background || v.getId() == R.id.tv_content) {
            // Tapping the background or text starts recording only from INITIALIZE; in any other
            // state the tap does nothing.
            if (!"INITIALIZE".equals(this.state)) {
                return;
            }
            if (recordClickListener != null) {
                recordClickListener.onStartRecord();
            }
        } else if (v.getId() == R.id.iv_stop_record) {
            if (recordClickListener != null) {
                recordClickListener.onStopRecord();
            }
        }
    }

    public final void initView() {
        defaultTips = getResources().getString(R.string.ai_chat_group_asr_default_tips);
        binding.tvContent.setText(defaultTips);

        binding.backgroundLayout.setOnClickListener(this::onClick);
        binding.ivStopRecord.setOnClickListener(this::onClick);
        binding.tvContent.setOnClickListener(this::onClick);

        // The text is left out of accessibility focus, while taps on it still reach onClick.
        binding.tvContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // A 4 px border with a 50 px corner radius is set once; later states only expand or
        // collapse it.
        binding.expandableBorderView.setBorderWidth(4);
        binding.expandableBorderView.setCornerRadius(50.0F);
    }

    public String getState() {
        return state;
    }

    @Nullable
    public GroupMemberItem getAtMember() {
        return atMember;
    }

    /**
     * The sound wave is hidden before the change is checked, so a repeated AWAKEN, or one sent
     * while detached, still hides a playing wave.
     */
    public void setState(String newState) {
        hideSoundWaveOnAwaken(newState);
        if (!shouldUpdateState(newState)) {
            return;
        }
        TLog.d(TAG, "setState: " + state + " -> " + newState + ", isInAtMode=" + isInAtMode());
        state = newState;
        // Must run before the switch, because the layout methods read the stop button's
        // visibility.
        binding.ivStopRecord.setVisibility("LISTENING".equals(state) ? View.VISIBLE : View.GONE);

        // Only a bare AWAKEN, with no voice wake-up and no at member, plays the sound wave; every
        // other accepted state hides it.
        if ("AWAKEN".equals(newState) && !voiceWakeupTriggered && !isInAtMode()) {
            playPag(binding.pagSoundWave, "assets://pag/ai_chat_home_asr_sound_wave.pag", 0, null);
        } else {
            hidePag(binding.pagSoundWave);
        }

        switch (newState) {
            case "INITIALIZE":
                resetToInitialize();
                break;
            case "LISTENING":
                showListening();
                break;
            case "SPEAKING":
                showSpeaking();
                break;
            case "AWAKEN":
                showAwaken();
                break;
            case "THINKING":
                showThinking();
                break;
            case "THINK_END":
                showThinkEnd();
                break;
            default:
                break;
        }
    }

    /**
     * Rejects changes while detached and repeats of the current state. A rejected change skips all
     * updates except the sound-wave hiding already done in setState.
     */
    public final boolean shouldUpdateState(String newState) {
        if (!isAttachedToWindow()) {
            return false;
        }
        if (state.equals(newState)) {
            return false;
        }

        //若当前是 SPEAKING，则忽略切换到 THINK_END
        if ("SPEAKING".equals(state) && "THINK_END".equals(newState)) {
            return false;
        }
        return true;
    }

    /**
     * The marquee is cancelled and the scroll reset before setContentText can start a new one.
     * voiceWakeupTriggered is cleared first so the alignment is computed without it.
     */
    public final void resetToInitialize() {
        cancelScrollAnimator();
        binding.hsvAiVoiceContent.scrollTo(0, 0);
        binding.expandableBorderView.setExpanded(false);
        voiceWakeupTriggered = false;
        if (!isInAtMode()) {
            hidePag(binding.pagPelvelix);
            layoutContentDefault();
        }

        hidePag(binding.pagBackgroundHalo);
        hidePag(binding.pagBackgroundBorder);
        // In at mode this first left-aligns defaultTips; clearAtMember then centers it and spans
        // the full width.
        setContentText(defaultTips);
        clearAtMember();
    }

    /**
     * Scroll returns to the start for new text. In at mode only the end anchor is reset against
     * the stop button; with voice wake-up the default layout is kept; otherwise the avatar
     * animation is hidden and the listening layout is used.
     */
    public final void showListening() {
        cancelScrollAnimator();
        binding.hsvAiVoiceContent.scrollTo(0, 0);
        if (!isInAtMode()) {
            if (voiceWakeupTriggered) {
                layoutContentDefault();
            } else {
                hidePag(binding.pagPelvelix);
                layoutContentListening();
            }
        } else {
            relayoutContentWithStop();
        }
        hidePag(binding.pagBackgroundBorder);
        playPag(binding.pagBackgroundHalo, "assets://pag/ai_chat_home_asr_border_halo.pag", 0, null);
    }

    /**
     * With an at member or voice wake-up, the border expands, the halo starts once expansion ends,
     * and a prompt is shown. Otherwise the text is hidden, leaving only the sound wave started in
     * setState.
     */
    public final void showAwaken() {
        hidePag(binding.pagBackgroundBorder);
        if (isInAtMode() || voiceWakeupTriggered) {
            if (!isInAtMode()) {
                playPag(binding.pagPelvelix, "assets://pag/aiAvatarNormal.pag", 0, null);
                layoutContentDefault();
            }
            // The halo is started from the expansion callback, so it appears only after the border
            // has opened.
            binding.expandableBorderView.expand(this::showBorderHalo);
            if (isInAtMode()) {
                showPrepareTips();
            } else {
                setContentText(getResources().getString(R.string.ai_chat_group_at_pelvelix_prepare_tips));
            }
        } else {
            hidePag(binding.pagPelvelix);
            binding.tvContent.setVisibility(View.GONE);
            layoutContentDefault();
        }
    }

    /**
     * The halo is started again from the expansion callback, so it follows the border opening as
     * in AWAKEN.
     */
    public final void showSpeaking() {
        if (!isInAtMode()) {
            playPag(binding.pagPelvelix, "assets://pag/aiAvatarNormal.pag", 0, null);
            layoutContentDefault();
        }
        hidePag(binding.pagBackgroundBorder);
        binding.expandableBorderView.expand(this::showBorderHaloAgain);
    }

    public final void showThinking() {
        // The halo is removed so the revolving border, started after expansion, is the only border
        // effect.
        hidePag(binding.pagBackgroundHalo);

        if (!isInAtMode()) {
            playPag(binding.pagPelvelix, "assets://pag/ai_avatar_thinking.pag", 0, null);
            layoutContentDefault();
        }
        // A fixed thinking prompt replaces the text in every mode, including at mode.
        setContentText("叮当正在思考");

        binding.expandableBorderView.expand(this::showBorderRevolve);
    }

    public final void showThinkEnd() {
        if (!isInAtMode()) {
            // Plays the result animation once (repeat count 1), then showAvatarNormal switches
            // back to the normal avatar through the completion listener.
            playPag(binding.pagPelvelix, "assets://pag/aiAvatarResult.pag", 1, this::showAvatarNormal);
            layoutContentDefault();
        }

        hidePag(binding.pagBackgroundBorder);
    }

    /**
     * The content starts dp_30 after the background start and ends at the stop button; it is used
     * only when listening without an at member or voice wake-up.
     */
    public final void layoutContentListening() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(R.id.fl_content, ConstraintSet.START, R.id.background, ConstraintSet.START, getResources().getDimensionPixelOffset(R.dimen.dp_30));
        set.connect(R.id.fl_content, ConstraintSet.END, R.id.iv_stop_record, ConstraintSet.START, 0);
        set.applyTo(this);
    }

    /**
     * Acts only when the new state is AWAKEN and the sound wave is playing.
     */
    public final void hideSoundWaveOnAwaken(String newState) {
        if (!"AWAKEN".equals(newState)) {
            return;
        }
        if (!binding.pagSoundWave.isPlaying()) {
            return;
        }
        hidePag(binding.pagSoundWave);
    }

    private void showAvatarNormal() {
        playPag(binding.pagPelvelix, "assets://pag/aiAvatarNormal.pag", 0, null);
    }

    private void showBorderHaloAgain() {
        playPag(binding.pagBackgroundHalo, "assets://pag/ai_chat_home_asr_border_halo.pag", 0, null);
    }

    /**
     * Leaves the start anchor from layoutAtMember alone and only moves the end: a dp_11 gap before
     * a visible stop button, or the background end otherwise.
     */
    public final void relayoutContentWithStop() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        boolean hasStop = binding.ivStopRecord.getVisibility() == View.VISIBLE;
        if (hasStop) {
            set.connect(R.id.fl_content, ConstraintSet.END,
                    R.id.iv_stop_record, ConstraintSet.START,
                    getResources().getDimensionPixelOffset(R.dimen.dp_11));
        } else {
            set.connect(R.id.fl_content, ConstraintSet.END,
                    R.id.background, ConstraintSet.END, 0);
        }
        set.applyTo(this);
    }

    private void showBorderHalo() {
        playPag(binding.pagBackgroundHalo, "assets://pag/ai_chat_home_asr_border_halo.pag", 0, null);
    }

    private void showBorderRevolve() {
        playPag(binding.pagBackgroundBorder, "assets://pag/ai_chat_home_asr_border_revolve.pag", 0, null);
    }

    /**
     * Reads the current visibilities, so it must run after the avatar animation and stop button
     * have been shown or hidden. Example: avatar visible and stop hidden gives avatar end to
     * background end.
     */
    public final void layoutContentDefault() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        boolean hasPelvelix = binding.pagPelvelix.getVisibility() == VISIBLE;
        boolean hasStop = binding.ivStopRecord.getVisibility() == View.VISIBLE;

        if (hasPelvelix) {
            set.connect(R.id.fl_content, ConstraintSet.START, R.id.pag_pelvelix, ConstraintSet.END, 0);
        } else {
            set.connect(R.id.fl_content, ConstraintSet.START, R.id.background, ConstraintSet.START, 0);
        }

        if (hasStop) {
            set.connect(R.id.fl_content, ConstraintSet.END, R.id.iv_stop_record, ConstraintSet.START, 0);
        } else {
            set.connect(R.id.fl_content, ConstraintSet.END, R.id.background, ConstraintSet.END, 0);
        }
        set.applyTo(this);
    }

    /**
     * Swaps the avatar animation for the member image, circle-cropped; Glide shows the default
     * drawable while loading and when loading fails.
     */
    public final void loadAtMemberAvatar() {
        if (atMember == null) return;
        binding.pagPelvelix.setVisibility(GONE);
        binding.ivAtMemberAvatar.setVisibility(VISIBLE);
        int defaultAvatar = R.drawable.bg_ai_multi_trip_im_list_member_item_default;
        Glide.with(this)
                .load(atMember.getAvatarUrl())
                .transform(new CircleCrop())
                .placeholder(defaultAvatar)
                .error(defaultAvatar)
                .into(binding.ivAtMemberAvatar);
    }

    /**
     * true anchors the content dp_25 after the avatar and up to the background end; false spans
     * the whole background.
     */
    public final void layoutAtMember(boolean show) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        if (show) {
            set.connect(R.id.fl_content, ConstraintSet.START,
                    R.id.iv_at_member_avatar, ConstraintSet.END,
                    getResources().getDimensionPixelOffset(R.dimen.dp_25));
            set.connect(R.id.fl_content, ConstraintSet.END,
                    R.id.background, ConstraintSet.END, 0);
        } else {
            set.connect(R.id.fl_content, ConstraintSet.START,
                    R.id.background, ConstraintSet.START, 0);
            set.connect(R.id.fl_content, ConstraintSet.END,
                    R.id.background, ConstraintSet.END, 0);
        }
        set.applyTo(this);
    }

    /**
     * Example: view 300 px and text 500 px give a range of 200; at scrollX 50, 150 px remain;
     * speed 80 at density 2 is 160 px/s, so the duration is 150 / 160 * 1000 = 937 ms. Text that
     * fits cancels scrolling and resets it to 0.
     */
    public final void startMarquee() {
        int viewWidth = binding.hsvAiVoiceContent.getWidth();
        int textWidth = binding.tvContent.getWidth();
        int scrollRange = textWidth - viewWidth;
        if (scrollRange <= 0) {
            cancelScrollAnimator();
            binding.hsvAiVoiceContent.scrollTo(0, 0);
            return;
        }

        int currentScroll = binding.hsvAiVoiceContent.getScrollX();
        int remaining = scrollRange - currentScroll;
        // Already at the end: the text stays scrolled there and no new animator starts.
        if (remaining <= 0) {
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        float speedPx = marqueeSpeed * density;
        long duration = (long) (remaining / speedPx * 1000);

        // Cancelled only after getScrollX was read, so the new run continues from the current
        // position instead of restarting at 0.
        cancelScrollAnimator();

        scrollAnimator = ValueAnimator.ofInt(currentScroll, scrollRange);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(this::onScrollAnimUpdate);
        scrollAnimator.start();
    }

    private void onScrollAnimUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        binding.hsvAiVoiceContent.scrollTo(value, 0);
    }

    public final void showPrepareTips() {
        if (atMember == null) return;
        // viewType 0 selects the pelvelix prompt; any other value selects the normal member
        // prompt.
        if (atMember.getViewType() == 0) {
            binding.tvContent.setText(R.string.ai_chat_group_at_pelvelix_prepare_tips);
        } else {
            binding.tvContent.setText(R.string.ai_chat_group_at_normal_member_prepare_tips);
        }
        binding.tvContent.setVisibility(VISIBLE);
        binding.tvContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /**
     * Skips a restart when the view is shown, has the same path, and both the new and current
     * repeat counts are below 1 (every continuous call here passes 0), so the animation is not
     * restarted from the start.
     */
    public final void playPag(@NonNull PAGImageView pagView, String path, int repeatCount, @Nullable Runnable onComplete) {
        if (pagView.isShown() && Objects.equals(pagView.getPath(), path) && repeatCount < 1 && pagView.repeatCount() < 1) {
            TLog.d(TAG, "startPagAnim: already playing, path=" + path);
            return;
        }

        // isShown also checks ancestors; a shown view is paused before its path is swapped, and a
        // hidden one is made visible.
        if (pagView.isShown()) {
            pagView.pause();
        } else {
            pagView.setVisibility(VISIBLE);
        }
        pagView.setRepeatCount(repeatCount);
        pagView.setPath(path);

        // A listener is added only for a finite play with a callback; it removes itself on end, so
        // the callback runs once.
        if (repeatCount > 0 && onComplete != null) {
            pagView.addListener(new PAGImageView.PAGImageViewListener() {
                @Override
                public void onAnimationStart(PAGImageView pagImageView) {
                }

                @Override
                public void onAnimationEnd(PAGImageView pagImageView) {
                    pagImageView.removeListener(this);
                    onComplete.run();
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

    public final void hidePag(@NonNull PAGImageView pagView) {
        // The view's own visibility is checked, so it is hidden even while an ancestor is hidden.
        if (pagView.getVisibility() != GONE) {
            pagView.setVisibility(GONE);
            pagView.pause();
        }
    }

    /**
     * Cancels only a running animator, but always drops the reference so a later start creates a
     * fresh one.
     */
    public final void cancelScrollAnimator() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        scrollAnimator = null;
    }

    public void setMarqueeSpeed(float speed) {
        this.marqueeSpeed = speed;
    }

    /**
     * onStartRecord comes from a background or text tap in INITIALIZE; onStopRecord comes from the
     * stop button.
     */
    public interface RecordClickListener {
        void onStopRecord();

        void onStartRecord();
    }
}
