package app.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Audio focus around a spoken prompt, as TtsPlayerManager gives it to the TTS player: the focus
 * is asked in the mixing mode the adapter configured (none at all in mode 5), from Android's audio
 * manager when the car platform's one is not connected, and given back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsAudioFocusManagerTest {

    @Test
    public void promptTakesFocusInTheConfiguredModeAndGivesItBack() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        TtsAudioFocusManager focus = new TtsAudioFocusManager(context);
        AudioManager.OnAudioFocusChangeListener listener = change -> { };

        // Mode 4: exclusive, on the notification stream by default.
        TtsManager2.getInstance().setAudioFocusType(4);
        assertTrue(focus.requestAudioFocus(listener));
        ShadowAudioManager.AudioFocusRequest asked = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, asked.durationHint);
        assertEquals(AudioManager.STREAM_NOTIFICATION, asked.streamType);
        assertSame(listener, asked.listener);

        // Mode 3: others duck; the accessibility stream can't hold focus, so music asks for it.
        TtsManager2.getInstance().setAudioFocusType(3);
        assertTrue(focus.setStreamType(AudioManager.STREAM_ACCESSIBILITY));
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertFalse(focus.requestAudioFocus(listener));
        asked = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, asked.durationHint);
        assertEquals(AudioManager.STREAM_MUSIC, asked.streamType);

        focus.abandonAudioFocus(listener);
        assertSame(listener, audio.getLastAbandonedAudioFocusListener());

        // Mode 5: the prompt plays without asking.
        TtsManager2.getInstance().setAudioFocusType(5);
        AudioManager.OnAudioFocusChangeListener other = change -> { };
        assertTrue(focus.requestAudioFocus(other));
        assertSame(listener, audio.getLastAudioFocusRequest().listener);
    }
}
