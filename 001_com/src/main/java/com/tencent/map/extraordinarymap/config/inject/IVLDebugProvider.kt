package com.tencent.map.extraordinarymap.config.inject

/**
 * 调试配置
 */
interface IVLDebugProvider {
    /**
     * 返回调试开关状态
     *
     * @return true 调试开关打开，false 调试开关关闭。
     */
    val isDebugOpen: Boolean

    /**
     * 调试用的 bundle 名信息
     */
    val debugBundleNamesInfo: Map<String, String?>?
}
