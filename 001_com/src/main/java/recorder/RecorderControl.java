package recorder;

/**
 * Switches where the speech engine takes its recording from: with tool set, recording goes
 * through the system recorder tool instead of the app's own recorder.
 */
public interface RecorderControl {
    void setTool(boolean useTool);
}
