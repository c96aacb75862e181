package com.tencent.mapsdk2.api.listeners.overlay;

/**
 * 岔路口绘制完成监听器
 * <p>
 * 使用该接口，地图在绘制路况道路时，会根据入参的岔路口 Id 监听对应的岔路口是否绘制完成
 *
 */
public interface IJunctionStatusListener {

    /**
     * Called with the same junction id that was passed in when the junction was requested, so the
     * listener can match the completion to its request.
     */
    void onJunctionCompleted(int id);

}
