/*
 * Receives a request's status code together with either the converted data or an error message.
 */
package app.http;

/**
 * 请求回调
 */
public interface ResponseCallback<T> {

    void onResponse(int i, T data);

    void onFailure(int i, String msg);

}
