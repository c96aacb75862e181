/*
 * Callback for an operation that ends either in success or in a timeout.
 */
package app.navi.bridge;

public interface ResultCallback {
    void onSuccess();
    void onTimeout();
}
