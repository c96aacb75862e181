/*
 * Callback interface that receives a single integer error code.
 */
package location.listener;

/**
 * 错误码监听
 */
public interface ResultCodeListener {

    void onCode(int errorCode);
}
