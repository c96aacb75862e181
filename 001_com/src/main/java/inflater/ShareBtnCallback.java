package inflater;

/**
 * Told about each layout that an {@link Inflater} has just added, so the host can bind its views.
 */
public interface ShareBtnCallback {
    void onInflated(int layoutRes);
}
