/*
 * Callbacks for when sharing stops, or fails with error text.
 */
package app.raldetro;

public interface RaldeTroListener {
    void onShareStopped();

    void onShareFailed(String errorInfo);
}
