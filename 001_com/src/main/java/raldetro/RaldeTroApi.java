package raldetro;

/**
 * 请求结果回调
 *
 * @param <T> 响应数据类型
 */
public interface RaldeTroApi<T> {

    void onSuccess(T data);

    /**
     * errorCode is the HTTP status code, or -1 when no response arrived.
     */
    void onFailure(int errorCode, String errorKey);
}
