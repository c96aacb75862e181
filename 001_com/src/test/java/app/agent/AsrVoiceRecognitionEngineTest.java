/*
 * Replaces the engine's listener with one that records onStart and onEnd, drives the engine's
 * stateListener directly without a real recorder, and checks the recorded calls in order.
 */
package app.agent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.voice.SpeechSession;

/**
 * The ASR manager's record start and stop reach the speech listener as onStart and onEnd.
 */
@RunWith(RobolectricTestRunner.class)
public class AsrVoiceRecognitionEngineTest {

    @Test
    public void recordStartIsReportedAsStartAndRecordStopAsEnd() {
        List<String> calls = new ArrayList<>();
        AsrVoiceRecognitionEngine engine = new AsrVoiceRecognitionEngine();
        engine.listener = new SpeechSession.SpeechListener() {
            @Override public void onStart() { calls.add("start"); }
            @Override public void onEnd() { calls.add("end"); }
            // Result, error and silence callbacks record nothing, so only start and end can show
            // up in the list.
            @Override public void onFinalResult(String result) { }
            @Override public void onPartialResult(String result) { }
            @Override public void onError(int errorCode, String errorMsg) { }
            @Override public void onSilentDetectTimeOut() { }
        };

        // null is passed as the argument of both record callbacks.
        engine.stateListener.onStartRecord(null);
        engine.stateListener.onStopRecord(null);

        // The list must match exactly, so a missing call, an extra call or the wrong order fails
        // the test.
        assertEquals(Arrays.asList("start", "end"), calls);
    }
}
