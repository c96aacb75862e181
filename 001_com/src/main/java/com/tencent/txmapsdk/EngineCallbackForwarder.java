package com.tencent.txmapsdk;

/**
 * 事件回调转发器
 * 用于将底层事件回调转发给上层监听器
 */
public class EngineCallbackForwarder implements EngineCallback {

    // 关联的切片覆盖物事件监听器
    public TileOverlayBridge listener;

    /**
     * 构造函数
     * @param listener 切片覆盖物事件监听器
     */
    public EngineCallbackForwarder(TileOverlayBridge listener) {
        this.listener = listener;
    }

    /**
     * 处理引擎回调事件
     * @param eventType 事件类型
     * @param param1 参数1
     * @param subType 子类型
     * @param param3 参数3
     * @param data 事件数据
     * @param extra 额外数据
     * @return 事件处理结果
     */
    @Override
    public Object onEngineCallback(int eventType, int param1, int subType, int param3, byte[] data, byte[] extra) {

        // Without a listener every event is dropped and null is returned.
        if (this.listener == null) {
            return null;
        }
        Object result;
        // Only event type 7 loads a tile and returns its result; every other type is treated as a
        // write and returns null.
        if (eventType == 7) {
            // 加载切片事件
            result = this.listener.loadTile(subType, data);
        } else {
            // 写入切片事件
            this.listener.writeTile(subType, data, extra);
            return null;
        }
        return result;
    }
}
