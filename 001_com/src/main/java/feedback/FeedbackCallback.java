/*
 * Callback interface that reports one boolean outcome to its caller.
 */
package feedback;

public interface FeedbackCallback {
    void onResult(boolean result);
}
