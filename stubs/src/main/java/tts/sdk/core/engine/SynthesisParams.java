/**
 * Stand-in for the offline TTS SDK's synthesis parameters: audio format, sample rate and whether
 * the start/end flags of a sentence are passed on.
 */
package tts.sdk.core.engine;

public class SynthesisParams {
    private int audioFormat;
    private int sampleRate;
    private boolean startFlagEnabled = true;
    private boolean endFlagEnabled = true;

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isStartFlagEnabled() {
        return startFlagEnabled;
    }

    public boolean isEndFlagEnabled() {
        return endFlagEnabled;
    }

}
