/*
 * Drives AndroidTtsPlayer against Robolectric's TextToSpeech shadow. One test calls initTts twice
 * in a row and checks that the first engine was shut down. The other plays two texts with
 * different AudioAttributes before either engine has finished binding, then completes both inits
 * by hand.
 */
package com.tencent.wecar.tts.larklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioAttributes;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.units.ContextHolder2;

/**
 * The system TTS player: the engine binds asynchronously, so a second init or a second audio
 * attributes value can come before the first engine has answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidTtsPlayerTest {

    @Test
    public void initAgainBeforeTheEngineAnsweredReplacesTheEngine() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidTtsPlayer player = new AndroidTtsPlayer();
        player.initTts(app);
        // Kept so it can still be checked after the second init has replaced the field.
        TextToSpeech first = player.mTextToSpeech;
        player.initTts(app);
        // quitSafely lets messages that are already due finish, then ends the player's handler
        // thread before the check.
        player.mHandlerThread.quitSafely();
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void eachNewAttributesValueSpeaksOnItsOwnEngine() {
        // Sets the context holder first, since playTts is called without a context.
        ContextHolder2.initContext(RuntimeEnvironment.getApplication());
        AudioAttributes navigation = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE).build();
        AudioAttributes assistant = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANT).build();
        AndroidTtsPlayer player = new AndroidTtsPlayer();
        player.playTts("前方右转", 50, null, navigation);
        // The last created instance is the engine that the first playTts call made.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        player.playTts("好的", 50, null, assistant);
        TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Both inits are answered only after both texts were queued, so each text must wait on its
        // own engine and be spoken there.
        shadowOf(first).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(second).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("前方右转", shadowOf(first).getLastSpokenText());
        assertEquals("好的", shadowOf(second).getLastSpokenText());
    }
}
