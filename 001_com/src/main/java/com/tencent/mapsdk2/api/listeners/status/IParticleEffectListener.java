/*
 * Notified, by effect id, when a particle effect runs to its end.
 */
package com.tencent.mapsdk2.api.listeners.status;

public interface IParticleEffectListener {

    /**
     * 粒子上屏后，到退场之前的过程地图无触控发生，退场后触发本接口
     *
     * @param effectId 粒子效果ID
     */
    void particleEffectRunOver(int effectId);

}
