/*
 * Callback interface that receives a single string message.
 */
package location.listener;

/**
 * 消息监听
 */
public interface MessageListener {

    void onMessage(String msg);
}
