/*
 * Generic callback for an asynchronous result: a value on success, or an error code and message.
 */
package callback4;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailed(int code, String msg);
}
