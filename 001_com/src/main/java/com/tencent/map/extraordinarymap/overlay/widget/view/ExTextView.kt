/*
 * Draws text with an optional stroked outline, a rounded clip and a background drawable that it
 * paints itself. A second TextView, created on first use by initOutline from the same attributes,
 * gets the same text, measure specs, layout bounds and the settings passed on by the overridden
 * setters. When strokeWidth is positive, draw strokes that copy in strokeColor first and then
 * draws the real text over it.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.drawable.toBitmap

import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

@SuppressLint("AppCompatCustomView")
open class ExTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null
) :
    TextView(context, attrs) , ExView{


     /**
      * Stroke width of the outline pass; a value of zero or less makes draw skip the outline.
      */
     var strokeWidth : Float = 0f
        set(value) {
            if(field != value){
                field = value
                invalidate()
            }
        }

    /**
     * Becomes the outline copy's text color; assigning the value already held does nothing, so the
     * outline keeps the color from its own attributes until a different value is set.
     */
    var strokeColor: Int = 0
        set(value) {
            if(field != value){
                field = value
                initOutline().setTextColor(value)
                invalidate()
            }
        }


     /**
      * Only invalidates; the clip path is rebuilt from this radius in onSizeChanged, so a new
      * radius shows once the size next changes.
      */
     var borderRadius: Float = 0f
        set(value) {
            if(field != value){
                field = value
                invalidate()
            }
        }
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""
    private var backDraw : Drawable?= null


    private val path = Path()
    private val rectF = RectF()

    init {
        ExAttributeParser.parse(this, attrs)
    }
    private var outlineTextView : TextView ?= null

    private fun drawBackground(canvas: Canvas?) {
        canvas?.apply {
            val srcRect = Rect(0, 0, width, height)
            val targetRect = Rect(0, 0, width, height)
            backDraw?.let {
                // Renders the drawable to a bitmap of the current size on every draw and copies it
                // 1:1, using this view's text paint.
                drawBitmap(it.toBitmap(width, height), srcRect, targetRect, paint)
            }
        }
    }


    private fun drawBorder(canvas: Canvas?) {
        // The path stays empty until a positive borderRadius meets a size change, so until then
        // nothing is clipped.
        if (!path.isEmpty) {
            canvas!!.clipPath(path)
        }
    }

    private fun drawOutText(canvas: Canvas){
        // Stroking the copy's glyphs with FILL_AND_STROKE widens them by the stroke width, so they
        // show as a rim around the normal text drawn later.
        val paint = initOutline().paint
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
        initOutline().draw(canvas)
    }

    private fun initOutline() : TextView{
        if (outlineTextView == null){
            outlineTextView = TextView(context, attrs)
        }
        return outlineTextView!!
    }

    override fun draw(canvas: Canvas) {
        // The clip comes first so background, outline and text are all cut to the rounded shape;
        // the outline is drawn before super so the real text lands on top.
        drawBorder(canvas)
        drawBackground(canvas)
        if (strokeWidth > 0f){
            drawOutText(canvas)
        }
        super.draw(canvas)
    }

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        initOutline().layout(l,t,r,b)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps the outline copy's text in step before both are measured with the same specs, so
        // their layouts match.
        if (initOutline().text == null || initOutline().text != text){
            initOutline().text = text
            postInvalidate()
        }
        initOutline().measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(borderRadius > 0){
            rectF.set(0f, 0f, w.toFloat(), h.toFloat())
            path.reset()
            path.addRoundRect(rectF, borderRadius, borderRadius, Path.Direction.CW)
        }
    }


    /**
     * Stores the drawable for drawBackground instead of calling super, so the framework never
     * draws it.
     */
    override fun setBackground(background: Drawable?) {
        this.backDraw = background
    }

    override fun setEllipsize(where: TextUtils.TruncateAt?) {
        initOutline().ellipsize = where
        super.setEllipsize(where)
    }

    override fun setGravity(gravity: Int) {
        initOutline().gravity = gravity
        super.setGravity(gravity)
    }

    override fun setIncludeFontPadding(includepad: Boolean) {
        initOutline().includeFontPadding = includepad
        super.setIncludeFontPadding(includepad)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        initOutline().layoutParams = params
        super.setLayoutParams(params)
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        initOutline().setLineSpacing(add, mult)
        super.setLineSpacing(add, mult)
    }

    override fun setMaxLines(maxLines: Int) {
        initOutline().maxLines = maxLines
        super.setMaxLines(maxLines)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        initOutline().setPadding(left, top, right, bottom)
        super.setPadding(left, top, right, bottom)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        initOutline().setTextSize(unit, size)
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        initOutline().setTypeface(tf)
    }

}
