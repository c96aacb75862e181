/*
 * Wraps a ValueAnimator with the property names and keyframes it drives. It records each animated
 * value and applies it through a TDFMutableStateHelper. Start, pause, resume, cancel and the
 * first-frame state are queued in mainTasks instead of running at once. flushMainTask then runs
 * that queue on the main thread. attach must come before start and any flush, because the queued
 * tasks and the update listener use the lateinit stateHelper. Once the animation has ended, the
 * configuration setters are ignored.
 */
package com.tencent.tdf.core.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.Animator.AnimatorPauseListener
import android.animation.Keyframe
import android.animation.ValueAnimator
import android.view.animation.Interpolator

import com.tencent.selritra.core.anim.AnimationConfig
import com.tencent.selritra.vnutil.tool.ThreadManager2

class TDFWrappedAnimator(
    val name: String, private val propNames: Set<String>, private val target: ValueAnimator,
    private val keyframes: Map<String, List<Keyframe>>
) {
    /**
     * Stays null until storeAnimDslDesc is called.
     */
    var animDslDesc: AnimationConfig? = null
        private set

    var isBackwards = false
        private set

    var isForwards = false
        private set

    var isCanceled = false
        private set

    /**
     * True from a start() with a positive start delay until onAnimationStart fires.
     */
    @Volatile
    var isDuringDelay = false
        private set

    /**
     * Set in onAnimationEnd. From then on every configuration setter returns without effect.
     */
    @Volatile
    var isStopped = false
        private set

    /**
     * Picks the last keyframe instead of the first for the first frame. It also makes start()
     * queue reverse() instead of start().
     */
    private var reverse = false

    private lateinit var stateHelper: TDFMutableStateHelper

    private var mainTasks = ArrayList<Runnable>()

    /**
     * Latest value per property name, written by the update listener and applyFirstFrameState and
     * read through getLastAnimatedValue.
     */
    @Volatile
    private var animatedValues = HashMap<String, Any>()

    /**
     * Uses the first keyframe, or the last one when reversed. For example, keyframes 0f and 1f
     * with reverse give 1f. A property without a keyframe list throws at the !!.
     */
    private fun applyFirstFrameState() {
        for (prop in propNames) {
            val keyframeList = keyframes[prop]!!
            val keyframe = keyframeList[if (reverse) keyframeList.size - 1 else 0]
            synchronized(animatedValues) { animatedValues[prop] = keyframe.value }
            mainTasks.add {
                stateHelper.setStateValue(prop, keyframe.value)
            }
        }
    }

    /**
     * Copies each Keyframe, so the stored description does not share Keyframe instances with the
     * keyframes map.
     */
    private fun cloneKeyFrames(keyframes: Map<String, List<Keyframe>>): Map<String, List<Keyframe>> {
        val map = HashMap<String, List<Keyframe>>()
        keyframes.forEach {
            val list = ArrayList<Keyframe>()
            it.value.forEach { keyFrame ->
                list.add(keyFrame.clone())
            }
            map[it.key] = list
        }
        return map
    }

    fun attach(
        helper: TDFMutableStateHelper, listener: AnimatorListener,
        pauseListener: AnimatorPauseListener?
    ) {
        stateHelper = helper
        // On each frame, every animated value is stored and applied right away, bypassing the task
        // queue.
        target.addUpdateListener {
            it.values.forEach { property ->
                val name = property.propertyName
                val value = it.getAnimatedValue(name)
                synchronized(animatedValues) { animatedValues[name] = value }
                stateHelper.setStateValue(name, value)
            }
        }
        target.addListener(object : AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                isCanceled = true
                listener.onAnimationCancel(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                isStopped = true
                listener.onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener.onAnimationRepeat(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                isDuringDelay = false
                listener.onAnimationStart(animation)
            }
        })
        // A pause listener is added to the animator only when one is given.
        if (pauseListener != null) {
            target.addPauseListener(pauseListener)
        }
    }

    fun cancel() {
        mainTasks.add { target.cancel() }
    }

    fun effectsProp(propName: String) = propNames.contains(propName)

    fun flushMainTask() {
        if (mainTasks.isEmpty()) return
        // Copying before clearing means tasks queued while the copy runs wait for the next flush.
        val tasks = ArrayList(mainTasks)
        mainTasks.clear()
        ThreadManager2.getInstance().runOnMain {
            tasks.forEach {
                it.run()
            }
        }
    }

    fun getLastAnimatedValue(propName: String) = synchronized(animatedValues) { animatedValues[propName] }

    fun pause() {
        mainTasks.add { target.pause() }
    }

    fun resume() {
        mainTasks.add { target.resume() }
    }

    fun setDuration(duration: Long) {
        // Each setter below keeps the same rule, so an ended animator keeps its last settings.
        if (isStopped) return
        target.setDuration(duration)
    }

    fun setFillMode(forwards: Boolean, backwards: Boolean) {
        if (isStopped) return
        isForwards = forwards
        isBackwards = backwards
    }

    fun setInterpolator(interpolator: Interpolator?) {
        if (isStopped) return
        target.setInterpolator(interpolator)
    }

    fun setRepeatCount(repeatCount: Int) {
        if (isStopped) return
        target.setRepeatCount(repeatCount)
    }

    fun setRepeatMode(repeatMode: Int) {
        if (isStopped) return
        target.setRepeatMode(repeatMode)
    }

    fun setReverse(reverse: Boolean) {
        if (isStopped) return
        this.reverse = reverse
    }

    fun setStartDelay(delay: Long) {
        if (isStopped) return
        target.setStartDelay(delay)
    }

    fun start() {
        // With no delay, the first frame is always applied up front. With a delay, it is applied
        // up front only when backwards fill is set. For example, a 300 ms delay without backwards
        // fill leaves the view unchanged until the animation starts.
        val hasDelay = target.startDelay > 0
        if (hasDelay) {
            isDuringDelay = true
        }
        if (!hasDelay || isBackwards) {
            applyFirstFrameState()
        }

        // Captured now, so a later setReverse does not alter the task already queued.
        val reverse = this.reverse
        mainTasks.add {
            if (reverse) {
                target.reverse()
            } else {
                target.start()
            }
        }
    }

    fun storeAnimDslDesc(
        animName: String, autoPlayState: Int, duration: Long, interpolator: String,
        delay: Long, playCount: Int, repeatMode: Int, reverse: Boolean, forwards: Boolean,
        backwards: Boolean
    ) {
        val animDslDesc = AnimationConfig()
        animDslDesc.name = animName
        // Only state 1 enables auto start; any other value leaves it off.
        animDslDesc.autoStart = autoPlayState == 1
        animDslDesc.duration = duration
        animDslDesc.interpolatorName = interpolator
        animDslDesc.startDelay = delay
        // an endless play count (-1) is stored as 0
        animDslDesc.repeatCount = if (playCount == -1) 0 else playCount
        animDslDesc.repeatMode = repeatMode
        animDslDesc.reverse = reverse
        animDslDesc.fillAfter = forwards
        animDslDesc.fillBefore = backwards
        // The description gets its own copy of the keyframes.
        animDslDesc.keyframes = cloneKeyFrames(keyframes)
        this.animDslDesc = animDslDesc
    }
}
