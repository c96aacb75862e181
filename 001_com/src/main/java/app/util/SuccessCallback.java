/*
 * Single-method callback that delivers a successful result of type T.
 */
package app.util;

public interface SuccessCallback<T> {
    void onSuccess(T data);
}
