/*
 * Litho-backed animation that adds no behaviour of its own; its internal constructor hands the
 * event handler, mutable states and node invalidator straight to TDFAnimation.
 */
package com.tencent.tdf.core.animation.litho

import com.tencent.tdf.core.animation.ITDFMutableStates
import com.tencent.tdf.core.animation.TDFAnimation
import com.tencent.tdf.core.event.TDFEventHandler

/**
 * 动画Litho实现。
 */
class TDFLithoAnimation
internal constructor(
  eventHandler: TDFEventHandler?,
  states: ITDFMutableStates,
  nodeInvalidator: (() -> Unit),
) : TDFAnimation(eventHandler, states, nodeInvalidator)
