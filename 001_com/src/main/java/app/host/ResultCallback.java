/*
 * Reports a typed success value, or a failure code with its description.
 */
package app.host;

public interface ResultCallback<T> {
    void onSuccess(T t);
    void onFail(int code, String desc);
}
