/*
 * Callback that reports the new state of a feedback toggle.
 */
package app.feedback2;

public interface FeedbackToggleListener {
    void onToggled(boolean isToggled);
}
