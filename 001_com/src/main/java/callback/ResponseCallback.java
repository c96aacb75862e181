package callback;

import error.ResponseError;

/**
 *  回调接口
 * @param <T> 响应数据类型
 */
public interface ResponseCallback<T> {
    /**
     * 请求数据成功。
     */
    void onResponse(T response);

    /**
     * 请求数据失败。
     */
    void onError(ResponseError error);
}
