/*
 * Forwards wakeup engine callbacks to a caller-supplied WakeupCallback; this object is the
 * WakeupEngine.WakeupListener handed to the native setup methods. Errors are logged and then
 * passed on, events are passed unchanged, and result bytes are decoded to text before delivery. A
 * null handler is allowed: every callback then returns without forwarding, though errors are still
 * logged.
 */
package com.iflytek.aikit.coreIvw.jni;

/**
 * 唤醒回调适配器
 * 将Native回调转换为业务层回调
 */
public class WakeupCallbackAdapter implements WakeupEngine.WakeupListener {
    
    private static final String TAG = "WakeupCallbackAdapter";
    
    /**
     * 唤醒回调接口
     */
    public interface WakeupCallback {
        /**
         * 唤醒事件回调
         */
        void onEvent(int event, byte[] data);
        
        /**
         * 识别结果回调
         */
        void onResult(String key, String result);
        
        /**
         * 错误回调
         */
        void onError(int error, String errorMsg);
    }
    
    /**
     * Set once in the constructor and may be null, which each callback checks before forwarding.
     */
    private final WakeupCallback handler;
    
    public WakeupCallbackAdapter(WakeupCallback handler) {
        this.handler = handler;
    }
    
    public void onWakeupError(int error, String errorMsg) {
        android.util.Log.e(TAG, "唤醒错误: code=" + error + ", msg=" + errorMsg);
        if (handler != null) {
            handler.onError(error, errorMsg);
        }
    }
    
    public void onWakeupEvent(int eventType, byte[] data) {
        if (handler != null) {
            handler.onEvent(eventType, data);
        }
    }
    
    public void onWakeupResult(String result, byte[] data, int length) {
        if (handler == null) {
            return;
        }
        // 使用GBK编码解析
        try {
            // Decodes only the first length bytes, so data must be non-null and length within its
            // bounds, because only the encoding exception is caught here.
            String resultStr = new String(data, 0, length, "GBK");
            android.util.Log.d(TAG, "唤醒结果: key=" + result + ", value=" + resultStr);
            handler.onResult(result, resultStr);
        } catch (java.io.UnsupportedEncodingException e) {
            android.util.Log.e(TAG, "GBK编码转换失败", e);
            // 降级到UTF-8
            try {
                // Reached only when the device does not support GBK; if UTF-8 also fails, the
                // result is logged and dropped.
                String resultStr = new String(data, 0, length, "UTF-8");
                handler.onResult(result, resultStr);
            } catch (java.io.UnsupportedEncodingException e2) {
                android.util.Log.e(TAG, "UTF-8编码转换也失败", e2);
            }
        }
    }
}
