package c.t.m.location;

/**
 * Receives the activities (still, walking, in a vehicle ...) the activity recognition reports.
 */
public interface DirectionSource {
    /**
     * Every activity the Java detector recognises.
     */
    void onActivityUpdate(ActivityEvent event);

    /**
     * An activity the native engine recognised.
     */
    void onNativeActivity(ActivityEvent event);

    /**
     * The main activity changed.
     */
    void onActivityChanged(ActivityEvent event);
}
