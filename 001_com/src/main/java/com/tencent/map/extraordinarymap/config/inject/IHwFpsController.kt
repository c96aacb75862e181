package com.tencent.map.extraordinarymap.config.inject

/**
 * 华为FPS控制
 */
interface IHwFpsController {

    /**
     * 设置高帧率
     */
    fun setHighFpsScene(id: String)

    /**
     * 重置帧率
     */
    fun resetFpsScene(id: String)
}
