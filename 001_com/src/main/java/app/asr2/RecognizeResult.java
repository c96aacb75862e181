/*
 * Holds one recognition outcome: the response text, which is empty until set, and the exception
 * from a failed request, which stays null on success.
 */
package app.asr2;

public class RecognizeResult {
    public String text;
    public Exception error;

    public RecognizeResult() {
        this.text = "";
        this.error = null;
    }

    public Exception getError() {
        return error;
    }

    public String getText() {
        return text;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setText(String text) {
        this.text = text;
    }
}
