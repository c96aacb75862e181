/*
 * Shows a draggable red "HMR" tag over a card loaded in HMR mode. onBoundCard decides whether the
 * tag is visible, and global layout callbacks record the parent's size. onTouchEvent moves the tag
 * within the parent's bounds, snaps it to the nearer side on release through a ValueAnimator whose
 * updates return to onAnimationUpdate, and treats a release with little movement as a click. A
 * click shows the card's bundle and page in a toast, while a second click within one second hides
 * the tag.
 */
package com.tencent.tdf.develop

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast

import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.extension.getRootNode

import kotlin.math.abs

class TDFHMRFloatView(context: Context): TextView(context), ViewTreeObserver.OnGlobalLayoutListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * These stay -1 until the first global layout after attach; the drag clamps and the edge snap
     * both read them.
     */
    private var parentWidth = -1
    private var parentHeight = -1

    private var boundCard: ITDFCard? = null

    /**
     * Raw screen coordinates of ACTION_DOWN and the view bounds at that moment; each move is
     * applied as an offset from these values.
     */
    private var startX = 0f
    private var startY = 0f
    private var lastLeft = 0
    private var lastRight = 0
    private var lastTop = 0
    private var lastBottom = 0
    private var lastClickTime = 0L

    companion object {
        private const val TEXT = "HMR"
        private const val TEXT_SIZE = 12f

        private const val TOUCH_SLOP = 8
    }

    init {
        initialize()
    }

    private fun initialize() {
        setText(TEXT)
        setTextSize(TEXT_SIZE)
        setVisibility(GONE)
        setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.RED)
        setPadding(16, 8, 16, 8)
    }

    /**
     * lastClickTime is updated on both branches, so the first tap shows the toast and a tap less
     * than 1000 ms later hides the tag, e.g. taps at t=0 and t=600 ms.
     */
    private fun onPerformClick() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            setVisibility(GONE)
        } else {
            showCardInfoToast()
        }
        lastClickTime = System.currentTimeMillis()
    }

    private fun showCardInfoToast() {
        // Returns without a toast if the card is not a TDFCard or no card context is reachable; a
        // null bundle name or path is shown as "--".
        val rootNode = (boundCard as? TDFCard)?.getRootNode()
        val context = rootNode?.cardContext ?: return

        val bundleName = context.bundle.bundleName ?: "--"
        val pageName = context.cardUrl.path ?: "--"

        Toast.makeText(getContext(), "$bundleName - $pageName，再次点击关闭此悬浮标签", Toast.LENGTH_SHORT).show()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.getAnimatedValue()
        if (value is Number) {
            // Only the horizontal position is animated; top and bottom keep their current values.
            layout(value.toInt(), getTop(), value.toInt() + getWidth(), getBottom())
        }
    }

    override fun onAttachedToWindow() {
        getViewTreeObserver().addOnGlobalLayoutListener(this)
        super.onAttachedToWindow()
    }

    fun onBoundCard(card: ITDFCard?) {
        boundCard = card
        // A null card, or any card that is not a TDFCard, hides the tag.
        val isHmrCard = (boundCard as? TDFCard)?.isHMRCard ?: false
        setVisibility(if (isHmrCard) VISIBLE else GONE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getViewTreeObserver().removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // The parent's size is read on every global layout, so clamping follows later resizes of
        // the parent.
        parentWidth = (getParent() as ViewGroup).getWidth()
        parentHeight = (getParent() as ViewGroup).getHeight()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent from intercepting the gesture, so the drag keeps reaching this
                // view until up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true)
                startX = event.rawX
                startY = event.rawY
                lastLeft = getLeft()
                lastRight = getRight()
                lastTop = getTop()
                lastBottom = getBottom()
            }
            MotionEvent.ACTION_MOVE -> {
                val distanceX = event.rawX - startX
                val distanceY = event.rawY - startY
                var left = (lastLeft + distanceX).toInt()
                var top = (lastTop + distanceY).toInt()
                var right = (lastRight + distanceX).toInt()
                var bottom = (lastBottom + distanceY).toInt()

                // Each edge clamp moves both opposite sides together to keep the size. Example:
                // lastLeft 20 and a drag of -50 give left -30, which becomes left 0 and right
                // equal to the width.
                if (left < 0) {
                    left = 0
                    right = 0 + getWidth()
                }
                if (right > parentWidth) {
                    right = parentWidth
                    left = right - getWidth()
                }
                if (top < 0) {
                    top = 0
                    bottom = 0 + getHeight()
                }
                if (bottom > parentHeight) {
                    bottom = parentHeight
                    top = bottom - getHeight()
                }
                layout(left, top, right, bottom)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                getParent().requestDisallowInterceptTouchEvent(false)
                // Snaps to the nearer horizontal edge, judged by the left coordinate. With
                // parentWidth 1000 and width 100, left 600 animates to 900, and left 400 animates
                // to 0.
                if (getLeft() > parentWidth / 2) {
                    val animator = ValueAnimator.ofInt(getLeft(), parentWidth - getWidth())
                    animator.addUpdateListener(this)
                    animator.start()
                } else {
                    val animator = ValueAnimator.ofInt(getLeft(), 0)
                    animator.addUpdateListener(this)
                    animator.start()
                }
                // 判断是否是点击事件
                val upX = event.getRawX()
                val upY = event.getRawY()
                // A release counts as a click only when it moved less than TOUCH_SLOP pixels on
                // both axes from the down point; the snap animation runs either way.
                if (abs(startX - upX) < TOUCH_SLOP && abs(startY - upY) < TOUCH_SLOP) {
                    onPerformClick()
                }
            }
            else -> {}
        }
        // Always consumes the event, so the whole gesture stays with this view.
        return true
    }

}
