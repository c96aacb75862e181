/*
 * Callback interface that delivers a single success-or-failure boolean result.
 */
package device;

public interface BooleanCallback {
    void onResult(boolean ok);
}
