/*
 * Result callback: onSuccess carries the model, onFailed an error code and message.
 */
package callback5;

public interface BaseModelCallback<T> {
    void onSuccess(T baseModel);

    void onFailed(int errCode, String msg);
}
