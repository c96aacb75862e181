/*
 * Sets a boolean result callback and reports tracking events by id with a parameter string.
 */
package device;

public interface DeviceController {

    /**
     * 设置事件回调
     */
    void setCallback(BooleanCallback callback);

    /**
     * 上报事件，埋点
     */
    void reportEvent(String eventId,String eventParams);
}
