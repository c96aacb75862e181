package com.tencent.tdf.core.node.shadow

/**
 * 储存阴影绘制参数
 *
 */
class TDFShadowData(
    val hOffset: Int,
    val vOffset: Int,
    val blur: Int,
    val spread: Int,
    val color: Int,
    val borderRadiusTL: Float,
    val borderRadiusTR: Float,
    val borderRadiusBR: Float,
    val borderRadiusBL: Float,
    var inset: Boolean = false
)
