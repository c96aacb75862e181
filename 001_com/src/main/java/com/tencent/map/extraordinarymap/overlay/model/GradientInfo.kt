package com.tencent.map.extraordinarymap.overlay.model

/**
 * 绘制的渐变相关参数
 * 渐变色的通用结构
 */
data class GradientInfo(
    val colors: ArrayList<String>? = null,
    val position: java.util.ArrayList<Float>? = null,
    val startPoint: Point? = null,
    val endPoint: Point? = null,
    val roundRadius: Int,
    val cornerTopLeftIsRect: Boolean,
    val cornerTopRightIsRect: Boolean,
    val cornerBottomLeftIsRect: Boolean,
    val cornerBottomRightIsRect: Boolean
)
