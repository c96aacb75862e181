/*
 * Drives a floating voice-assistant avatar: it observes voice state, reply text, TTS text, scene
 * cards and recommended questions from a shared AiGlobalViewModel. It turns them into PAG
 * animations on a central logo, background and border effects, a title line, and a marquee or
 * typewriter text line. Voice-state changes go through refreshAvatarState, which picks the logo
 * clip, shows or hides the effects and schedules the delayed thinking tips. Logo clips go through
 * playOnceAnim or playLoopAnim, which record animState and keep at most one end listener in
 * pagListener, so a one-shot clip chains into its looping follow-up. Showing and hiding pass
 * through the overridden setVisibility, and text from every source ends in applyContent.
 */
package com.tencent.wecarnavi.ai.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.display.DisplayUtil;

import chat.ChipItem;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.tsdm.ai.bean.RecommendQuestions;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.ai.databinding.AiVoiceAvatarViewBinding;
import com.tencent.wecarnavi.ai.ui.base.LifecycleConstraintLayout;
import com.tencent.wecarnavi.ai.ui.custom.MarqueeTextView;

import java.util.List;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

import org.libpag.PAGImageView;

/**
 * AI语音助手头像视图：根据语音状态切换麦克风PAG动画，并展示提示文字。
 */
public class AiVoiceAvatarView extends LifecycleConstraintLayout implements ThemeUpdateListener {
    /**
     * Asset paths for the logo PAG clips, one per animation phase; playLoopAnim and playOnceAnim
     * load them with setPath each time a phase starts. They are static and non-final, so a change
     * affects every instance.
     */
    public static String enterPagPath = "assets://pag/ai_avatar_enter.pag"; //Logo入场动画
    public static String normalPagPath = "assets://pag/aiAvatarNormal.pag";//待机动画
    public static String resultPagPath = "assets://pag/aiAvatarResult.pag";//出结果状态
    public static String startListenPagPath = "assets://pag/ai_avatar_start_listen.pag";//开始听
    public static String listeningPagPath = "assets://pag/ai_avatar_listening.pag";//听用户说话
    public static String thinkingPagPath = "assets://pag/ai_avatar_thinking.pag";//思考
    public static String startThinkPagPath = "assets://pag/ai_avatar_start_think.pag";//开始思考

    /**
     * Paths for the two overlay PAG views: bgPag behind the logo and borderPag around it, loaded
     * by showBgPag and showBorderPag.
     */
    public static String bgPagPath = "assets://pag/ai_avatar_bg.pag";// 背景光效
    public static String borderPagPath = "assets://pag/ai_avatar_bg_border.pag";// 边框动画(思考中状态显示)

    // 标记是否需要播放欢迎语（首次显示时为 true，隐藏后重置为 true）
    public boolean shouldGreet = true;

    /** 内容显示的类型（跑马灯/打字机） */
    public enum AvatarVoiceContentType {
        /**
         * MARQUEE shows marqueeText inside micScroll and TYPE_WRITER shows typewriterText inside
         * writerScroll; applyContent makes the chosen pair visible and sets the other pair GONE.
         */
        MARQUEE,       // 跑马灯
        TYPE_WRITER    // 打字机效果
    }

    /**
     * 麦克风PAG动画状态
     */
    public enum AvatarAnimState {
        /**
         * Held in animState, which is set when a clip starts rather than when it ends.
         * refreshAvatarState reads it for ORDERING so a listen clip already under way is not
         * restarted. START_LISTEN and START_THINK chain into LISTENING and THINKING through
         * playOnceAnim's end callback, and ENTER chains into NORMAL.
         */
        NONE,          // 初始状态
        ENTER,         // 入场动画
        NORMAL,        // 普通待机动画
        START_LISTEN,  // 开始听动画（单次播放后切换 LISTENING）
        LISTENING,     // 用户主动说动画
        START_THINK,   // 开始思考动画（单次播放后切换 THINKING）
        THINKING,      // 思考中动画
        RESULT,        // 出结果动画
    }

    // 展示推荐问
    public List<RecommendQuestions.Question> recommendQuestions;
    /**
     * Set by setAiAvatarListener and may be null; both places that call it check first.
     */
    public AvatarListener avatarListener;
    /**
     * The current scale animation, entry or exit; cancelAnimatorSet cancels it before a new one
     * starts so the two never run together on awakenLayout.
     */
    public AnimatorSet animatorSet;
    /**
     * Assigned in onAttach; the methods that read it run from LiveData observers registered there.
     */
    public AiGlobalViewModel viewModel;
    /**
     * Inflated in the constructor with this view as parent, so it is set before initView or any
     * other method runs.
     */
    public final AiVoiceAvatarViewBinding binding;
    /**
     * Last logo phase started; NONE until the first clip plays.
     */
    public AvatarAnimState animState = AvatarAnimState.NONE;
    /**
     * End listener currently registered on logoPag, or null while a looping clip plays. It is
     * always removed through clearPagListener before a new clip starts, so an earlier clip's end
     * callback cannot fire after a newer clip begins.
     */
    public PAGImageView.PAGImageViewListener pagListener;

    /**
     * Callbacks to the owner: onAvatarClick comes from a tap on closeLayout, and onVisibleChanged
     * from onVisibilityChanged for this view only.
     */
    public interface AvatarListener {
        void onAvatarClick();

        /**
         * 可见性变化回调
         *
         * @param visible true=展示，false=隐藏
         */
        void onVisibleChanged(boolean visible);
    }

    public AiVoiceAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public AiVoiceAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, then runs initView, which needs binding to be set.
     */
    public AiVoiceAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AiVoiceAvatarViewBinding.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
        initView();
    }

    /**
     * Wires the close tap and adds the configured containerMarginBottom to awakenLayout's existing
     * bottom margin. The margin is added rather than assigned, so each call stacks it again; the
     * constructor calls it once. With no view_config entry the layout margin is left as defined.
     */
    public final void initView() {
        binding.closeLayout.setOnClickListener(this::onAvatarClick);


        ViewConfigInfo viewConfig = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
        if (viewConfig != null) {
            // 获取底部边距
            int bottomMargin = viewConfig.containerMarginBottom;
            LayoutParams layoutParams = (LayoutParams) binding.awakenLayout.getLayoutParams();
            layoutParams.bottomMargin += bottomMargin;
            binding.awakenLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeObserver in onDetachedFromWindow, so the view is registered for theme
        // updates only while attached.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        TLog.d("AiVoiceAvatarView", "onVisibilityChanged: visibility=" + visibility);
        // onVisibilityChanged also fires when an ancestor changes, so only this view's own changes
        // are reported. The exit animation calls super.setVisibility(GONE) only at its end, so
        // false arrives after the scale-out; the entry calls super first, so true arrives before
        // the scale-in runs.
        if (changedView == this && avatarListener != null) {
            avatarListener.onVisibleChanged(visibility == VISIBLE);
        }
    }

    public void setAiAvatarListener(AvatarListener listener) {
        this.avatarListener = listener;
    }

    // ============ 生命周期回调 ============

    @Override
    public void onAttach() {
        super.onAttach();
        // The ViewModel comes from the owner's ViewModelStore, so other views using the same owner
        // share its LiveData. Observers are bound to the view lifecycle owner and stop with it.
        viewModel = new ViewModelProvider(getViewModelStoreOwner()).get(AiGlobalViewModel.class);

        viewModel.getRecommendQuestionsLiveData().observe(getViewLifecycleOwner(),this::setRecommendQuestions);

        // 监听语音识别状态
        viewModel.getVoiceStateLiveData().observe(getViewLifecycleOwner(), this::onVoiceStateChanged);
        // 场景卡片打字机效果（有卡段播报）
        viewModel.getSceneCardLiveData().observe(getViewLifecycleOwner(), this::onTypeWriterContent);

        // 监听tts + 非卡片跑马灯播报文本（无卡片播报）
        viewModel.getTtsTextLiveData().observe(getViewLifecycleOwner(), this::onMarqueeText);
        // 监听tts 结束播放和开始播放
        viewModel.getTtsPlayingLiveData().observe(getViewLifecycleOwner(), this::onListeningChanged);

        // 监听reply text
        viewModel.getReplyTextLiveData().observe(getViewLifecycleOwner(), this::onTypeWriterText);
    }

    private void setRecommendQuestions(List questions) {
        this.recommendQuestions = questions;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops a pending thinking-tips post and the logo end listener, so no delayed callback
        // changes the view after detach.
        removeCallbacks(showTipsRunnable);
        clearPagListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onThemeUpdate() {
    }

    /**
     * Calls the parent directly for every change other than the two below, so it takes effect
     * at once. Going to VISIBLE runs the scale-in, which calls super
     * itself. Going to GONE runs the exit animation, which calls super only when it ends.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != VISIBLE && visibility == VISIBLE) {
            playEnterScaleAnim();
        } else if (getVisibility() == VISIBLE && visibility == GONE) {
            // Resetting here means the next WAKEUP after the view is hidden shows the wakeup tips
            // again.
            shouldGreet = true;
            playExitAnim();
        } else {
            super.setVisibility(visibility);
        }
    }

    // ============ 内部方法 ============

    private void onAvatarClick(View view) {
        if (avatarListener != null) {
            avatarListener.onAvatarClick();
        }
    }

    /** 收到 TTS 播放文本：切换出结果动画并显示跑马灯。 */
    private void onMarqueeText(String text) {
        // 只有在对话流程中（非空闲状态）才切换到结果动画并播报 TTS 文本
        VoiceState currentState = viewModel.getVoiceStateLiveData().getValue();
        // Empty text, or text that arrives while IDLE, is ignored here. The view is made visible
        // only for text that is shown.
        if (!TextUtils.isEmpty(text) && currentState != VoiceState.IDLE) {
            setVisibility(View.VISIBLE);
            playResultAnim();  // 切换到出结果动画
            //覆盖处理"您可以继续说"系统guide为上下文动态指令
            if ("您可以继续说".equals(text)) {
                // The fixed continue-speaking prompt is swapped for a page-specific hint when
                // getContextualGuideText finds one; on null the original prompt is shown.
                String contextualGuide = getContextualGuideText();
                if (!TextUtils.isEmpty(contextualGuide)) {
                    text = contextualGuide;
                }
            }
            showContentAnimated(text, AvatarVoiceContentType.MARQUEE, false);
        }
    }
    /** 收到场景卡片内容：以打字机方式显示。 */
    private void onTypeWriterContent(ChipItem content) {
        // Null cards are ignored. The animated flag is true, so card text goes through
        // showTextAndScroll rather than the per-character typing used for reply text.
        if (content != null) {
            applyContent(content.getText(), AvatarVoiceContentType.TYPE_WRITER, true, R.color.text_main_major);
        }
    }
    /** TTS 播放状态变化：未播放时更新标题 */
    private void onListeningChanged(Boolean playing) {
        // Runs with false when TTS playback stops and sets the title; a true value leaves the
        // title unchanged.
        if (!playing) {
            setAiAvatarTipsTitle("叮当正在说");
        }
    }
    /** 收到回复文本：切换出结果动画并以打字机方式展示 */
    private void onTypeWriterText(String text) {
        // Unlike onMarqueeText, this checks neither the voice state nor the text and does not
        // change the view's visibility.
        playResultAnim();  // 切换到出结果动画
        showContentAnimated(text, AvatarVoiceContentType.TYPE_WRITER, false);
    }
    // ============ 处理中 ============

    public final Runnable showTipsRunnable = this::showThinkingTips;
    /**
     * Runs 500 ms after PROCESSING arrives unless another state removes it first; text, logo clip,
     * title and border then switch to thinking together.
     */
    private void showThinkingTips() {
        showContent("思考中...", AvatarVoiceContentType.MARQUEE);
        // 切换到开始思考动画（单次播放后自动切换 THINKING）
        playStartThinkAnim();
        // 更新思考中提示文字
        setAiAvatarTipsTitle("叮当正在思考");
        // 显示边框动画
        showBorderPag();
    }





    // ============ 状态管理 ============
    private void onVoiceStateChanged(VoiceState state) {
        // Null is dropped because refreshAvatarState calls state.name() and switches on the state,
        // and both throw on null.
        if (state == null) {
            return;
        }
        refreshAvatarState(state);
    }

    /**
     * Maps a voice state to the avatar. IDLE hides the view, WAKEUP greets once per showing, and
     * RECOGNIZING and ORDERING start the listen clip; the later blocks handle the thinking timer
     * and the background glow. Example: RECOGNIZING plays START_LISTEN, cancels any pending
     * thinking post, hides the border and hides the glow. A following ORDERING then finds
     * START_LISTEN or LISTENING in animState and leaves the clip running.
     */
    public final void refreshAvatarState(VoiceState state) {
        TLog.d("AiVoiceAvatarView", "refreshAiAvatarState: " + state.name());
        switch (state) {
            case IDLE:
                setVisibility(View.GONE);//空闲状态播放退出动画
                break;
            case WAKEUP:
                // 唤醒：仅首次显示时展示引导语
                if (shouldGreet) {
                    showWakeupTips();
                    shouldGreet = false;
                }
                break;
            case RECOGNIZING:
                playStartListenAnim();
                break;
            case ORDERING:
                // 未处于开始听/听状态时播放开始听动画
                if (animState != AvatarAnimState.START_LISTEN && animState != AvatarAnimState.LISTENING) {
                    // The guard keeps an ORDERING that arrives mid-listen from restarting the
                    // START_LISTEN clip and its chain into LISTENING.
                    playStartListenAnim();
                }
                break;
            default:
                break;
        }
        // 处理中延迟显示思考中提示，其余状态取消并隐藏边框动画
        if (state != VoiceState.PROCESSING) {
            // Any state other than PROCESSING cancels the pending post, so a PROCESSING that lasts
            // under 500 ms never shows the thinking tips.
            removeCallbacks(showTipsRunnable);
            hideBorderPag();
        } else {
            postDelayed(showTipsRunnable, 500); // 防抖 500ms 显示 思考中
        }
        // IDLE/WAKEUP/RECOGNIZING/PROCESSING 隐藏背景光效，其他状态显示
        if (state == VoiceState.IDLE || state == VoiceState.WAKEUP || state == VoiceState.RECOGNIZING || state == VoiceState.PROCESSING) {
            // The glow shows only for states outside these four, such as ORDERING; showBgPag
            // leaves an already playing glow running.
            hideBgPag();
        } else {
            showBgPag();
        }
    }

    /** 检查跑马灯文本是否需要滚动：宽于容器则启动滚动 */
    private void checkMarqueeScroll(MarqueeTextView marqueeView) {
        // 536 dp is converted to pixels for the current screen density. Text wider than that
        // starts scrolling, and narrower text stays still.
        int containerWidth = DisplayUtil.dipToPxRounded(getContext(), 536.0F);
        if (marqueeView.isTextWider(containerWidth)) {
            marqueeView.start();
        }
    }

    /** 根据当前页面上下文返回引导语 */
    private String getContextualGuideText() {
        // Any exception from the service lookups is logged and treated as no hint, so callers only
        // have to handle null.
        try {
            IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
            if (mainApiManager == null) {
                TLog.w("AiVoiceAvatarView", "getContextualGuideText: MainApiManager is null");
                return null;
            }

            BaseNewFragment fragment = mainApiManager.getCurrentFragment();
            if (fragment == null) {
                TLog.w("AiVoiceAvatarView", "getContextualGuideText: currentFragment is null");
                return null;
            }

            // Checks run in order: the search-results tag, then the favourites page, then the
            // route-list tag, and the first match wins. Both list pages share the pick-by-number
            // hint.
            String fragmentTag = fragment.getFragmentTag();
            if (TextUtils.isEmpty(fragmentTag)) {
                return null;
            }

            // 搜索结果列表页
            if ("SearchResultListFragment".equals(fragmentTag)) {
                return "你可以说\"第几个\"";
            }
            // 收藏夹列表页（复用搜索结果列表页引导）
            if (mainApiManager.isFavoritePointPage()) {
                return "你可以说\"第几个\"";
            }
            // 路线列表页
            if ("RouteListFragment".equals(fragmentTag)) {
                return "你可以说\"开始导航\"";
            }

            return null;
        } catch (Exception e) {
            TLog.e("AiVoiceAvatarView", "getContextualGuideText error", e);
            return null;
        }
    }

    // ============ Title 文案管理 ============

    /** 以默认文字颜色展示内容，type 决定应用到对应 View。 */
    public final void showContent(String content, AvatarVoiceContentType type) {
        // Always passes animated=false, so typewriter content shown through here types character
        // by character.
        applyContent(content, type, false, R.color.text_main_major);
    }

    /**
     * isVarianceTag becomes applyContent's animated flag.
     */
    public final void showContentAnimated(String content, AvatarVoiceContentType type, boolean isVarianceTag) {
        applyContent(content, type, isVarianceTag, R.color.text_main_major);
    }

    /**
     * 统一内容应用：所有展示消息都走这里。
     *
     * @param content    文字内容
     * @param type       展示成跑马灯还是打字机
     * @param animated   打字机显示方式标记（仅对打字机生效）
     * @param colorRes   文字颜色资源（R.color.xxx），跑马灯和打字机统一
     */
    public final void applyContent(String content, AvatarVoiceContentType type, boolean animated, int colorRes) {
        if (type == AvatarVoiceContentType.MARQUEE) {
            binding.micScroll.setVisibility(VISIBLE);
            binding.marqueeText.setVisibility(VISIBLE);
            binding.writerScroll.setVisibility(GONE);
            binding.typewriterText.setVisibility(GONE);
            MarqueeTextView marqueeView = binding.marqueeText;
            // Scrolling is stopped before the text changes; the posted checkMarqueeScroll then
            // decides afresh whether the new text scrolls.
            marqueeView.stopScroll();
            marqueeView.setText(content);
            marqueeView.setTextColor(ResourceUtils2.getColor(colorRes));
            marqueeView.setDistance(DisplayUtil.dipToPxRounded(getContext(), 12.0F));
            // Posted so the width check runs after the new text has been laid out, not against the
            // previous text's measurement.
            marqueeView.post(() -> checkMarqueeScroll(marqueeView));
        } else if (type == AvatarVoiceContentType.TYPE_WRITER) {
            binding.micScroll.setVisibility(GONE);
            binding.marqueeText.setVisibility(GONE);
            binding.writerScroll.setVisibility(VISIBLE);
            binding.typewriterText.setVisibility(VISIBLE);
            binding.typewriterText.setTextColor(ResourceUtils2.getColor(colorRes));
            // True calls showTextAndScroll. False sets the shared typeWriterCharDelay and then
            // starts typing, so the delay is applied again on every call.
            if (animated) {
                binding.typewriterText.showTextAndScroll(content);
            } else {
                binding.typewriterText.setCharDelay(typeWriterCharDelay);
                binding.typewriterText.startTyping(content);
            }
        }
    }

    /** 显示标题 */
    private void setAiAvatarTipsTitle(String title) {
        binding.titleText.setText(title);
    }




    // ============ 背景 PAG 播放 ============

    /** 显示背景 PAG（麦克风后面流动光效） */
    public final void showBgPag() {
        // Each check skips redundant work: a playing clip is not restarted, so repeated calls
        // across states keep the glow continuous.
        if (!binding.bgPag.isShown()) {
            binding.bgPag.setVisibility(VISIBLE);
        }
        if (!binding.bgPag.isPlaying()) {
            binding.bgPag.setRepeatCount(0);
            binding.bgPag.setPath(bgPagPath);
            binding.bgPag.play();
        }
    }

    /** 隐藏背景 PAG */
    public final void hideBgPag() {
        // Pausing stops the clip without clearing its path; showBgPag calls setPath and play again
        // when it finds the clip not playing.
        if (binding.bgPag.isShown()) {
            binding.bgPag.setVisibility(GONE);
        }
        if (binding.bgPag.isPlaying()) {
            binding.bgPag.pause();
        }
    }

    /** 显示边框动画 PAG（思考中状态展示） */
    public final void showBorderPag() {
        // Same pattern as the glow: shown by showThinkingTips and hidden by every state other than
        // PROCESSING.
        if (!binding.borderPag.isShown()) {
            binding.borderPag.setVisibility(VISIBLE);
        }
        if (!binding.borderPag.isPlaying()) {
            binding.borderPag.setRepeatCount(0);
            binding.borderPag.setPath(borderPagPath);
            binding.borderPag.play();
        }
    }

    /** 隐藏边框动画 PAG */
    public final void hideBorderPag() {
        if (binding.borderPag.isShown()) {
            binding.borderPag.setVisibility(GONE);
        }
        if (binding.borderPag.isPlaying()) {
            binding.borderPag.pause();
        }
    }
    /**
     * Per-character delay passed to the typewriter view before each startTyping; it is static, so
     * one value applies to all instances.
     */
    public static int typeWriterCharDelay = 200;
    // ============ 动画播放 ============

    /** Logo入场动画Path */
    public static String getEnterPagPath() {
        return enterPagPath;
    }

    /** 取消正在运行的属性动画 */
    public final void cancelAnimatorSet() {
        // Only a running set is cancelled. Cancelling fires the set's onAnimationCancel and then
        // onAnimationEnd, so an interrupted exit still hides the view and restores scale and alpha
        // before the next animation begins.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /** 移除 Logo PAG 监听器 */
    public final void clearPagListener() {
        // Removes only the listener this view added and leaves any other logoPag listeners in
        // place.
        if (pagListener != null) {
            binding.logoPag.removeListener(pagListener);
            pagListener = null;
        }
    }

    /** 播放 Logo 入场 PAG，结束后切换到待机动画 */
    public final void playEnterAnim() {
        // Relies on playEnterScaleAnim having loaded the enter path with repeat count 1; this
        // method only adds the end listener and starts playback. When the clip ends,
        // playNormalAnim clears this listener and loops the standby clip.
        animState = AvatarAnimState.ENTER;
        clearPagListener();

         pagListener = new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView view) {
            }

            @Override
            public void onAnimationEnd(PAGImageView view) {
                playNormalAnim();
            }

            @Override
            public void onAnimationCancel(PAGImageView view) {
            }

            @Override
            public void onAnimationRepeat(PAGImageView view) {
            }

            @Override
            public void onAnimationUpdate(PAGImageView view) {
            }
        };
        binding.logoPag.addListener(pagListener);
        binding.logoPag.play();
    }

    /** 声浪动画（用户说话）： 一直循环 */
    public final void playListeningAnim() {
        playLoopAnim(listeningPagPath, AvatarAnimState.LISTENING);
    }

    /** 待机动画：一直循环 */
    public final void playNormalAnim() {
        playLoopAnim(normalPagPath, AvatarAnimState.NORMAL);
    }
    //出结果动画
    public final void playResultAnim() {
        playLoopAnim(resultPagPath,AvatarAnimState.RESULT);
    }

    /** 播放开始听动画：单次播放（下一阶段为 LISTENING） */
    public final void playStartListenAnim() {
        playOnceAnim(startListenPagPath, AvatarAnimState.START_LISTEN, this::playListeningAnim);
    }
    /** 播放开始思考动画：单次播放（下一阶段为 THINKING） */
    public final void playStartThinkAnim() {
        playOnceAnim(startThinkPagPath, AvatarAnimState.START_THINK, this::playThinkingAnim);
    }

    /** 播放思考动画：循环播放 */
    public final void playThinkingAnim() {
        playLoopAnim(thinkingPagPath, AvatarAnimState.THINKING);
    }

    /**
     * 通用单次播放方法：repeat=1，播放结束后执行 onEnd。
     */
    public final void playOnceAnim(String pagPath, AvatarAnimState state, Runnable onEnd) {
        TLog.d("AiVoiceAvatarView", "playOnceAnim: " + state.name());
        // State and listener change before playback, so the previous clip's end callback is
        // already detached when the new clip starts.
        animState = state;
        clearPagListener();
        // A repeat count of 1 plays the clip once, so onAnimationEnd fires and onEnd starts the
        // next phase; for example, START_LISTEN leads into playListeningAnim.
        binding.logoPag.setRepeatCount(1);
        binding.logoPag.setPath(pagPath);
        pagListener = new PAGImageView.PAGImageViewListener() {
            @Override public void onAnimationStart(PAGImageView p) {}
            @Override public void onAnimationEnd(PAGImageView p) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
            @Override public void onAnimationCancel(PAGImageView p) {}
            @Override public void onAnimationRepeat(PAGImageView p) {}
            @Override public void onAnimationUpdate(PAGImageView p) {}
        };
        binding.logoPag.addListener(pagListener);
        binding.logoPag.play();
    }

    /**
     * 通用循环播放方法：repeat=0，不注册结束监听。
     */
    public final void playLoopAnim(String pagPath, AvatarAnimState state) {
        TLog.d("AiVoiceAvatarView", "playLoopAnim: " + state.name());
        animState = state;
        // Clearing here means an end callback from an interrupted one-shot clip cannot chain its
        // next phase over this loop.
        clearPagListener();
        binding.logoPag.setRepeatCount(0);
        binding.logoPag.setPath(pagPath);
        binding.logoPag.play();
    }

    /** 退出动画：缩小 + 渐隐，结束后隐藏视图 */
    public final void playExitAnim() {
        // Cancelling a running entry sets its cancelled flag, so the enter PAG does not start once
        // the view is on its way out.
        cancelAnimatorSet();
        hideBgPag();
        View target = binding.awakenLayout;
        // Animates from the current scale and alpha, so an exit that interrupts a half-finished
        // entry shrinks from where it stopped instead of jumping to full size.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, View.SCALE_X, target.getScaleX(), 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, View.SCALE_Y, target.getScaleY(), 0);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorA);
        // All three properties run together over 40 ms.
        animatorSet.setDuration(40);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Calls the parent directly because this class's setVisibility(GONE) would start
                // another exit. Scale and alpha are reset after hiding so the layout is not left
                // at zero size and fully transparent.
                AiVoiceAvatarView.super.setVisibility(GONE);
                target.setScaleX(1f);
                target.setScaleY(1f);
                target.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }
    /** 入场动画：缩放 + 渐显，结束后播放 Logo 入场 PAG */
    public final void playEnterScaleAnim() {
        // Cancelling first lets a running exit's end listener hide the view and reset scale before
        // this method zeroes scale and alpha and shows the view.
        cancelAnimatorSet();
        View target = binding.awakenLayout;
        target.setScaleX(0);
        target.setScaleY(0);
        target.setAlpha(0);
        // Calls the parent directly so the overridden setVisibility is not entered again.
        super.setVisibility(VISIBLE);
        hideBgPag();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 0, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 0, 1.0f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(target, "alpha", 0, 1.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorA);
        animatorSet.setDuration(40);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            // Set by onAnimationCancel, which runs before onAnimationEnd when the set is
            // cancelled, so the end callback can tell a cancel from a normal finish.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Loads the enter clip as a one-shot when the scale-in starts; playEnterAnim later
                // plays whatever path is loaded.
                binding.logoPag.setPath(getEnterPagPath());
                binding.logoPag.setRepeatCount(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the Logo PAG only if the scale-in was not cancelled and the layout is
                // still on screen. A GONE that arrives during the 40 ms entry must not start the
                // enter PAG and the move to the standby animation.
                if (!cancelled && target.isShown()) {
                    playEnterAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /** 唤醒状态首次进入：展示上下文引导语、随机推荐问或默认聆听提示 */
    public final void showWakeupTips() {
        // 唤醒时优先根据页面上下文替换引导语
        String contextualGuide = getContextualGuideText();
        // Priority: a page-specific hint first, then a random recommended question, then the
        // default listening prompt.
        if (contextualGuide != null) {
            // 上下文引导覆盖时使用“叮当正在听”的title
            binding.titleText.setText("叮当正在听");
            showContent(contextualGuide, AvatarVoiceContentType.MARQUEE);
        } else if (recommendQuestions != null && !recommendQuestions.isEmpty()) {
            // 随机一条展示,首页建议问初始化展示文案
            int index = (int) (Math.random() * recommendQuestions.size());
            // Index example: with 5 questions and Math.random() returning 0.73, 0.73 × 5 = 3.65
            // truncates to 3, the fourth question. Since Math.random() is below 1, the index stays
            // below size().
            String questionContent = recommendQuestions.get(index).content;
            setAiAvatarTipsTitle("你可以说");
            showContent(questionContent, AvatarVoiceContentType.MARQUEE);
        } else {
            binding.titleText.setText("叮当正在听");
            showContent("叮当聆听中...", AvatarVoiceContentType.MARQUEE);
        }
    }
}
