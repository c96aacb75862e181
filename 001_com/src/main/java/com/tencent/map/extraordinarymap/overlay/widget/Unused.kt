package com.tencent.map.extraordinarymap.overlay.widget

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 意为，暂未使用
 *
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Unused
