/**
 * Stand-in for the offline TTS SDK's speak task: one text segment to synthesize.
 */
package tts.sdk.core;

public class SpeakTask {
    private final String taskId;
    private final int segmentId;
    private final int sequence;
    private final String text;
    private final int textFormat;

    public SpeakTask(String taskId, int segmentId, int sequence, String text, int textFormat) {
        this.taskId = taskId;
        this.segmentId = segmentId;
        this.sequence = sequence;
        this.text = text;
        this.textFormat = textFormat;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getText() {
        return text;
    }

    public int getTextFormat() {
        return textFormat;
    }
}
