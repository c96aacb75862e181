/**
 * Stand-in for the TTS engine's play task: the audio of one synthesized utterance waiting to be
 * played.
 */
package tts.engine.core;

public class PlayTask {
    private final int utteranceId;
    private final Object userParam;

    PlayTask(int utteranceId, Object userParam) {
        this.utteranceId = utteranceId;
        this.userParam = userParam;
    }

    public int getUtteranceId() {
        return utteranceId;
    }

    public Object getUserParam() {
        return userParam;
    }
}
