/*
 * Callbacks for feedback text as it changes and when it is confirmed.
 */
package app.feedback2;

public interface FeedbackTextListener {
    void onTextChanged(String content);

    void onTextConfirmed(String content);
}
