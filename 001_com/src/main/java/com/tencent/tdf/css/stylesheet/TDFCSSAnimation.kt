/*
 * Holds the eight CSS animation sub-properties as optional attribute values, which are built from
 * a Slots2 record and replayed together through execute. The companion also defines integer codes
 * for direction, fill mode and play state.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.Slots2

class TDFCSSAnimation {
    var name: TDFAttributeValue? = null
    var duration: TDFAttributeValue? = null
    var delay: TDFAttributeValue? = null
    var iterationCount: TDFAttributeValue? = null
    var direction: TDFAttributeValue? = null
    var fillMode: TDFAttributeValue? = null
    var playState: TDFAttributeValue? = null
    var timingFunction: TDFAttributeValue? = null

    /**
     * Runs the non-null properties against the context. timingFunction runs before fillMode and
     * playState, which follows the slot order in createWithFB rather than the field declaration
     * order.
     */
    fun execute(cssContext: TDFCssContext?) {
        name?.execute(cssContext)
        duration?.execute(cssContext)
        delay?.execute(cssContext)
        iterationCount?.execute(cssContext)
        direction?.execute(cssContext)
        timingFunction?.execute(cssContext)
        fillMode?.execute(cssContext)
        playState?.execute(cssContext)
    }

    companion object {
        /**
         * A null record gives null. Slots first to eighth map in turn to name, duration, delay,
         * iterationCount, direction, timingFunction, fillMode and playState, and any field stays
         * null when its slot yields no value.
         */
        fun createWithFB(fbAnimation: Slots2?): TDFCSSAnimation? {
            if (fbAnimation == null) {
                return null
            }
            return TDFCSSAnimation().apply {
                name = TDFAttributeValue.createWithFB(fbAnimation.first())
                duration = TDFAttributeValue.createWithFB(fbAnimation.second())
                delay = TDFAttributeValue.createWithFB(fbAnimation.third())
                iterationCount = TDFAttributeValue.createWithFB(fbAnimation.fourth())
                direction = TDFAttributeValue.createWithFB(fbAnimation.fifth())
                timingFunction = TDFAttributeValue.createWithFB(fbAnimation.sixth())
                fillMode = TDFAttributeValue.createWithFB(fbAnimation.seventh())
                playState = TDFAttributeValue.createWithFB(fbAnimation.eighth())
            }
        }

        /**
         * Integer codes for the four animation-direction keywords, numbered 0 to 3.
         */
        const val DIRECTION_NORMAL = 0
        const val DIRECTION_REVERSE = 1
        const val DIRECTION_ALTERNATE = 2
        const val DIRECTION_ALTERNATE_REVERSE = 3

        /**
         * Integer codes for animation-fill-mode, from none (0) to both (3).
         */
        const val FILL_MODE_NONE = 0
        const val FILL_MODE_FORWARDS = 1
        const val FILL_MODE_BACKWARDS = 2
        const val FILL_MODE_BOTH = 3

        /**
         * Paused is 0 and running is 1.
         */
        const val PLAY_STATE_PAUSED = 0
        const val PLAY_STATE_RUNNING = 1
    }

}
