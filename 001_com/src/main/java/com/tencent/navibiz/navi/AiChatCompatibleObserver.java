/*
 * Ties the navigation guide screen to the opening and closing of a chat page fragment that lives
 * in the same FragmentManager as the guide. The constructor subscribes to the guide's lifecycle,
 * so onCreate registers the fragment callbacks and onDestroy removes them. Fragments are matched
 * by tag. Opening pauses guide timers, loading, overview or the card panel, depending on
 * navigation and commute mode, and closing hands control back through resumeAfterAiChat.
 */
package com.tencent.navibiz.navi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;

import app.navi.guide.NaviSceneManager;
import navicore.NaviController;

public class AiChatCompatibleObserver implements DefaultLifecycleObserver {
    private static final String TAG = "AiCompatibleObserver";

    /**
     * Optional listener set through setChatCallback. It is told about an opened chat page only
     * while navigating in commute mode; when it is null, that call is skipped.
     */
    public NaviController chatCallback;

    public final NaviGuideFragment guideFragment;

    /**
     * Registering here makes onCreate and onDestroy below follow the guide fragment's own
     * lifecycle. A lifecycle already past CREATED replays onCreate to a newly added observer.
     */
    public AiChatCompatibleObserver(@NonNull NaviGuideFragment guideFragment) {
        this.guideFragment = guideFragment;
        guideFragment.getLifecycle().addObserver(this);
    }

    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                      @Nullable Bundle savedInstanceState) {

            // Only BaseNewFragment exposes getFragmentTag, so other fragment types are ignored for
            // both events.
            if (f instanceof BaseNewFragment && isAiChatFragment((BaseNewFragment) f)) {
                AiChatCompatibleObserver.this.onAiChatPageOpened(f);
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof BaseNewFragment && isAiChatFragment((BaseNewFragment) f)) {
                AiChatCompatibleObserver.this.onAiChatPageClosed(f);
            }
        }
    };

    public boolean isAiChatFragment(BaseNewFragment fragment) {
        return fragment != null && "AIChatHomeFragment".equals(fragment.getFragmentTag());
    }

    public final void onAiChatPageClosed(@NonNull Fragment f) {
        TLog.i(TAG, "onAiChatPageClosed");
        // Runs on every close, whether or not navigation is active, unlike the opening path, which
        // checks isNavigating first.
        guideFragment.resumeAfterAiChat(true);
    }

    public final void onAiChatPageOpened(@NonNull Fragment fragment) {
        TLog.i(TAG, "onAiChatPageOpened");
        if (NaviSceneManager.getInstance().isNavigating()) {
            if (guideFragment.isCommuteMode()) {
                TLog.i(TAG, "cancelOverviewCountDownTimer for NaviGuide in commute mode");
                guideFragment.cancelOverviewCountDownTimer();
                TLog.i(TAG, "cancelDefaultAngleCountDownTimer for NaviGuide in commute mode");
                guideFragment.cancelDefaultAngleCountDownTimer();
                if (null != chatCallback) {
                    chatCallback.onAiChatPageOpened();
                }
            } else {
                //关闭loading
                guideFragment.hideRouteLoading();
                if (guideFragment.shouldOffsetCenter()) {
                    guideFragment.onMapOverviewBtnClicked();
                }
            }
        }
        // The view owner LiveData holds null until the chat fragment's view exists. The observer
        // waits for the first non-null owner and then removes itself, so the card panel is paused
        // once per opening; binding it to the fragment also drops it if the fragment dies first.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner == null) return;
                fragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                TLog.d(TAG, "onAiChatPageOpened onChanged, pauseDynamicCardViewPanel");
                guideFragment.pauseDynamicCardViewPanel();
            }
        });
    }

    public void setChatCallback(NaviController chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Passing false keeps the callbacks non-recursive: fragments nested inside this manager's
        // fragments are not reported.
        guideFragment.getParentFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        guideFragment.getParentFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }
}
