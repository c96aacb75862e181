/**
 * Stand-in for the TTS engine's synthesis task: one text of an utterance with its speaker,
 * control string, play flag, voice format and the caller's parameter.
 */
package tts.engine.core;

public class SynthesizeTask {
    private static int nextUtteranceId;

    final String text;
    final int streamType;
    final String speaker;
    final String ctrl;
    final boolean play;
    final int voiceFormat;
    private final Object userParam;
    private final int utteranceId;

    public SynthesizeTask(String text, int streamType, boolean play, int voiceFormat, Object userParam) {
        this(text, streamType, null, null, play, voiceFormat, userParam);
    }

    public SynthesizeTask(String text, int streamType, String speaker, String ctrl, boolean play,
                          int voiceFormat, Object userParam) {
        this.text = text;
        this.streamType = streamType;
        this.speaker = speaker;
        this.ctrl = ctrl;
        this.play = play;
        this.voiceFormat = voiceFormat;
        this.userParam = userParam;
        synchronized (SynthesizeTask.class) {
            this.utteranceId = ++nextUtteranceId;
        }
    }

    public int getUtteranceId() {
        return utteranceId;
    }

    public Object getUserParam() {
        return userParam;
    }
}
