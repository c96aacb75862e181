package com.tencent.wecarnavi.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.naviai.VoiceStateEnum;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.ai.ui.AiViewContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.agent.AsrVoiceRecognitionEngine;
import app.agent.VoiceWakeupEngine;
import navi.voice.VoiceInteractionManager;

/**
 * The AI assistant over the main screen: a logged-in user says the wake word and the assistant's
 * avatar shows over the map; saying an exit word ("退出") ends the talk and the avatar goes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NaviAIServiceTest {

    @Test
    public void wakeWordShowsTheAssistantAndExitWordClosesIt() throws Exception {
        Activity main = StartApp.launch();
        INaviAIService ai = ServiceManager.getInstance().getNaviAIService();
        ai.initVoiceInteraction(main);
        ai.onLoginStatusChanged(true);
        idle();
        AiViewContainerLayout overlay = main.findViewById(R.id.navi_ai_view_container_layout);
        assertFalse(ai.isShowAiVoiceView());

        // The wake-up SDK's indication for the wake word.
        VoiceInteractionManager voice = VoiceInteractionManager.getInstance();
        ((VoiceWakeupEngine) voice.wakeupDetector).listener.onVolumeChanged(0);
        idle();
        assertEquals(VoiceStateEnum.WAKEUP, ai.getCurrentState());
        assertTrue(overlay.binding.avatarView.isShown());
        assertTrue(ai.isShowAiVoiceView());

        // The speech engine hears the user say the exit word.
        ((AsrVoiceRecognitionEngine) voice.speechRecognizer).listener.onPartialResult("退出");
        idle();
        assertEquals(VoiceStateEnum.IDLE, ai.getCurrentState());
        assertFalse(overlay.binding.avatarView.isShown());
        assertFalse(ai.isShowAiVoiceView());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
