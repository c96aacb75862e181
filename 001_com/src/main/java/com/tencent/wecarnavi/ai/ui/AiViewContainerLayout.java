/*
 * Hosts the AI voice interface in the current window as one full-size layout. The static bind()
 * adds it under a fixed id, and unbind() removes it. While it is attached, the static instance
 * points to it so that isAiActive() and isAiViewVisible() can query it from anywhere. On attach it
 * gets AiGlobalViewModel and observes three LiveData streams: voice state, intent results and chat
 * mode. Voice state swaps between the avatar view and the chat controller voiceEngine, and the
 * shared aiViewListener is told when the AI view appears or disappears. Intent results close the
 * chat panel, then re-show the avatar and pass the intent to VoiceInteractionManager after 300 ms.
 */
package com.tencent.wecarnavi.ai.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.ai.databinding.AiViewContainerLayoutBinding;
import com.tencent.wecarnavi.ai.ui.base.LifecycleConstraintLayout;

import ai.chat.display.ChatHomeController;
import navi.voice.VoiceInteractionManager;

public class AiViewContainerLayout extends LifecycleConstraintLayout implements ViewModelStoreOwner {
    @Nullable
    public static volatile AiViewContainerLayout instance;
    /**
     * One listener shared by every instance, replaced by setAiViewListener. It is called only from
     * the IDLE and WAKEUP branches of onVoiceStateChanged.
     */
    public static INaviAIService.AiViewListener aiViewListener;

    public AiGlobalViewModel viewModel;

    public final ChatHomeController voiceEngine;

    public final AiViewContainerLayoutBinding binding;

    /**
     * Owned by this view and exposed through getViewModelStore, so descendants that resolve the
     * view-tree owner share view models scoped to this layout.
     */
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public AiViewContainerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AiViewContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiViewContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The two-argument binding inflate places the layout's children directly into this view,
        // which acts as their parent.
        binding = AiViewContainerLayoutBinding.inflate(inflater, this);
        // Registered before the chat controller is built, so views created later under this layout
        // can find this view as their ViewModelStoreOwner.
        ViewTreeViewModelStoreOwner.set(this, this);
        // Lets children such as the avatar draw outside this layout's bounds.
        setClipChildren(false);
        voiceEngine = new ChatHomeController.Builder(getContext()).setContainer(this).build();
        initView();
    }

    /**
     * Does nothing if there is no current window or the id does not resolve to this type. Removing
     * the view detaches it, which clears instance.
     */
    public static void unbind() {
        Window window = WindowTracker.getInstance().getCurrentWindow();
        if (window == null) {
            TLog.d("AiChatContainerLayout", "unbind window is null");
            return;
        }

        TLog.i("AiChatContainerLayout", "unbind");
        View container = window.findViewById(R.id.navi_ai_view_container_layout);
        if (container instanceof AiViewContainerLayout) {
            ViewGroup parent = (ViewGroup) container.getParent();
            parent.removeView(container);
        }
    }

    /**
     * Can be called repeatedly: it returns early when the current window already holds an
     * AiViewContainerLayout with this id, so at most one is added per window.
     */
    public static void bind() {
        Window window = WindowTracker.getInstance().getCurrentWindow();
        if (window == null) {
            TLog.d("AiChatContainerLayout", "bind window is null");
            return;
        }
        TLog.i("AiChatContainerLayout", "bind");
        int viewId = R.id.navi_ai_view_container_layout;
        if (window.findViewById(viewId) instanceof AiViewContainerLayout) {
            return;
        }

        AiViewContainerLayout layout = new AiViewContainerLayout(window.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setId(viewId);
        layout.setLayoutParams(params);

        WindowTracker.getInstance().addViewToWindow(layout, window);
    }

    public static void setAiViewListener(INaviAIService.AiViewListener listener) {
        aiViewListener = listener;
    }

    public static void clearAiViewListener() {
        aiViewListener = null;
    }

    /**
     * True only while an instance is attached and its chat controller reports itself showing.
     */
    public static boolean isAiActive() {
        AiViewContainerLayout layout = instance;
        if (layout == null) {
            return false;
        }

        return layout.voiceEngine.isShowing();
    }

    public static boolean isAiViewVisible() {
        AiViewContainerLayout layout = instance;
        if (layout == null) {
            return false;
        }

        // Visible means either the avatar or the chat panel is shown.
        return layout.binding.avatarView.isShown() || layout.voiceEngine.isShowing();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // ViewModelProvider returns the same AiGlobalViewModel for the same store, so views that
        // resolve the same owner share one view model.
        viewModel = new ViewModelProvider(getViewModelStoreOwner()).get(AiGlobalViewModel.class);

        // The observers are bound to the view lifecycle owner, so callbacks stop when that
        // lifecycle ends.
        viewModel.getVoiceStateLiveData().observe(getViewLifecycleOwner(), this::onVoiceStateChanged);
        viewModel.getIntentLiveData().observe(getViewLifecycleOwner(), this::onIntentResult);
        viewModel.getChatModeLiveData().observe(getViewLifecycleOwner(), this::onAvatarDismiss);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        instance = this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        instance = null;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public final void initView() {
        AiVoiceAvatarView avatarView = binding.avatarView;
        avatarView.setAiAvatarListener(new AiVoiceAvatarView.AvatarListener() {
            @Override
            public void onAvatarClick() {
                // Relies on onAttach having already assigned viewModel.
                viewModel.onAvatarClicked();
            }

            @Override
            public void onVisibleChanged(boolean isFinishActivity) {
                // When the avatar reports the finishing case, any BaseDialog currently showing is
                // dismissed.
                if (isFinishActivity) {
                    BaseDialog dialog = BaseDialog.getCurrentDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismissSafely();
                    }
                }
            }
        });
    }

    /**
     * Skips null or already visible children. isShown also requires every ancestor to be visible.
     * The child is added here only if it is not yet attached to a window.
     */
    public final void showView(View child) {
        if (child == null || child.isShown()) {
            return;
        }

        if (!child.isAttachedToWindow()) {
            addView(child);
        }
        child.setVisibility(VISIBLE);
    }

    public final void hideView(View child) {
        if (child == null || !child.isShown()) {
            return;
        }

        child.setVisibility(GONE);
    }

    private void onVoiceStateChanged(VoiceState state) {
        if (state == null) {
            return;
        }

        // IDLE and WAKEUP only change the avatar and notify the listener. ORDERING puts the avatar
        // in front of the chat panel and CHATTING does the reverse, and neither of those notifies.
        switch (state) {
            case IDLE:
                TLog.d("AiChatContainerLayout", "voiceState: IDLE " + binding.avatarView.isShown());
                if (binding.avatarView.isShown()) {
                    hideView(binding.avatarView);
                    // The listener hears "hidden" only when neither the avatar nor the chat panel
                    // remains on screen.
                    if (!voiceEngine.isShowing()) {
                        INaviAIService.AiViewListener listener = aiViewListener;
                        if (listener != null) {
                            listener.onAiViewVisibilityChange(false);
                        }
                    }
                }
                break;
            case WAKEUP:
                TLog.d("AiChatContainerLayout", "voiceState: WAKEUP " + voiceEngine.isShowing());
                // The avatar is shown and "visible" is reported only when neither view was showing
                // before.
                if (!voiceEngine.isShowing() && !binding.avatarView.isShown()) {
                    showView(binding.avatarView);
                    INaviAIService.AiViewListener listener = aiViewListener;
                    if (listener != null) {
                        listener.onAiViewVisibilityChange(true);
                    }
                }
                break;
            case ORDERING:
                voiceEngine.hide();
                showView(binding.avatarView);
                break;
            case CHATTING:
                voiceEngine.show();
                hideView(binding.avatarView);
                break;
        }
    }

    /**
     * Results arriving while the chat panel is not showing are dropped.
     */
    private void onIntentResult(IIntentRecognitionEngine.IntentResultCallback results) {
        if (results == null) {
            return;
        }

        if (voiceEngine.isShowing()) {
            voiceEngine.onClose();

            // The panel is closed first, and the intent is dispatched 300 ms later on this view's
            // message queue.
            postDelayed(() -> dispatchIntent(results), 300);
        }
    }

    private void dispatchIntent(IIntentRecognitionEngine.IntentResultCallback results) {
        showView(binding.avatarView);
        VoiceInteractionManager.getInstance().executeIntent(results, false, false);
    }

    private void onAvatarDismiss(Boolean isChatMode) {
        // Expects a non-null value, since it is unboxed here. On entering chat mode with the
        // avatar visible, it stops speech and intent work before hiding the avatar, and the
        // listener is not notified.
        if (isChatMode) {
            if (binding.avatarView.isShown()) {
                VoiceInteractionManager.getInstance().stopTts();
                VoiceInteractionManager.getInstance().stopIntentWork();
                binding.avatarView.setVisibility(GONE);
            }
        }
    }
}
