/**
 * Stand-in for the offline TTS SDK's play item: one synthesized audio chunk of a task segment.
 */
package tts.sdk.core;

public class PlayItem {
    private final String taskId;
    private final int segmentId;
    private final boolean start;
    private final boolean end;
    private int audioFormat;
    private int sampleRate;
    private boolean firstChunk;
    private int sequence;
    private byte[] audioData;

    public PlayItem(String taskId, int segmentId, boolean start, boolean end) {
        this.taskId = taskId;
        this.segmentId = segmentId;
        this.start = start;
        this.end = end;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFirstChunk(boolean firstChunk) {
        this.firstChunk = firstChunk;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }
}
