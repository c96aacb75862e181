/*
 * Outcome callback: onSuccess delivers the result and onFail delivers the error.
 */
package app.util;

public interface ResultCallback<T> {
    void onFail(Throwable throwable);

    void onSuccess(T data);
}
