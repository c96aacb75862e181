package com.tencent.map.extraordinarymap.overlay.animation

/**
 * 动画动作接口
 * 
 * 定义动画执行的具体行为，负责在动画的不同阶段执行相应的操作。
 * 
 * 主要成员：
 * - [duration] - 动画时长
 * - [start] - 动画开始时间
 * - [isReplay] - 是否重复播放
 * - [onProgress] - 执行动画进度更新
 * - [onStart] - 动画开始时的回调
 * - [onStop] - 动画停止时的回调
 */
interface AnimationAction {
    /** 动画时长 */
    val duration: Long

    /** 动画开始时间 */
    val start: Long

    /** 是否重复播放 */
    val isReplay: Boolean

    /**
     * 动画进度回调
     * 
     * 在动画执行期间被调用，负责把目标属性更新到对应的中间状态。
     * 
     * @param rate 动画进度值
     */
    fun onProgress(rate: Float)

    /**
     * 动画开始回调
     */
    fun onStart()

    /**
     * 动画结束回调
     */
    fun onStop()
}
