package c.t.m.location;

/**
 * Whether the app runs in the foreground or the background (see ListenerRegistry).
 */
public class AppState {
    public enum AppStateType {
        FOREGROUND, BACKGROUND
    }

    public static AppStateType getState() {
        return ListenerRegistry.mode == 1 && ListenerRegistry.state == 1 ? AppStateType.BACKGROUND : AppStateType.FOREGROUND;
    }
}
