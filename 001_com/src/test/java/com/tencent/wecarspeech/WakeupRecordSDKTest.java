package com.tencent.wecarspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's voice wake-up (app.agent.VoiceWakeupEngine) registers a scene with its wake word in
 * the wake-up SDK; when the speech engine hears a word it reports it to the SDK, which wakes the
 * app only for a registered word.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WakeupRecordSDKTest {

    final List<String> wakeups = new ArrayList<>();
    final WakeUpScene scene = new WakeUpScene();

    void registerAppWakeWord(String word) {
        // built the way VoiceWakeupEngine builds it
        scene.addWakeupEvent(new WakeUpEvent(word,
                (indication, heard, callbackWord) -> wakeups.add(heard + "/" + callbackWord)));
        WakeupRecordSDK.getInstance().registerWakeupScene(scene);
    }

    @After
    public void unregister() {
        WakeupRecordSDK.getInstance().unregisterWakeupScene(scene.getSceneId());
    }

    @Test
    public void engineHearingTheWakeWordWakesTheApp() {
        registerAppWakeWord("叮当叮当");
        WakeupRecordSDK.getInstance().onNormalWordWakeup(80, "叮当叮当", 2);
        assertEquals(List.of("叮当叮当/叮当叮当"), wakeups);
    }

    @Test
    public void otherWordsAndUnregisteredScenesDoNotWakeTheApp() {
        registerAppWakeWord("叮当叮当");
        WakeupRecordSDK.getInstance().onNormalWordWakeup(80, "你好小明", 2);
        WakeupRecordSDK.getInstance().unregisterWakeupScene(scene.getSceneId());
        WakeupRecordSDK.getInstance().onNormalWordWakeup(80, "叮当叮当", 2);
        assertTrue(wakeups.toString(), wakeups.isEmpty());
    }
}
