package com.tencent.mapsdk2.api.listeners.status;

/**
 * iStatus is 0 when the model has been collided and 1 when it has been restored.
 */
public interface ILandmarkCollisionListener {

    /**
     * LandMark 碰撞状态监听
     *
     * @param sModelId 模型ID
     * @param iStatus  碰撞结果,0:被碰撞,1:恢复碰撞
     */
    void onLandmarkCollideOrResume(String sModelId, int iStatus);

}
