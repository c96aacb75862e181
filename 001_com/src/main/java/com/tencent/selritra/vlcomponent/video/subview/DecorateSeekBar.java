/*
 * Extends SeekBar so that a list of SeekBarDecorator objects can paint over the normal bar.
 * setDecorates binds each decorator to this view as its callback and requests a redraw. While
 * decorateState is non-zero, onDraw attaches every decorator to the bar and lets each one draw
 * with one shared antialiased paint. It then repaints the thumb last so the thumb stays above the
 * decorations. The overridden drawable setters keep the thumb and the framework "progress" layers
 * in fields that decorators and subclasses can read.
 */
package com.tencent.selritra.vlcomponent.video.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

@SuppressLint("AppCompatCustomView")
public class DecorateSeekBar extends SeekBar implements SeekBarDecorator.DecorateCallback {

    /**
     * List order is draw order, so later entries paint over earlier ones.
     */
    public ArrayList<SeekBarDecorator> decorates = new ArrayList<>();
    // 非0时才绘制装饰
    public int decorateState = 0;

    public Paint paint;

    /**
     * Null when the drawable is not a LayerDrawable or has no layer with the framework "progress"
     * id. It is recomputed on each setProgressDrawable call.
     */
    public Drawable progressLayer;  // 进度条
    public Drawable indeterminateLayer;  // 不确定状态下的进度条

    /**
     * This field has no initializer, so if the overridden setThumb runs from the SeekBar
     * constructor, the value it stores is kept.
     */
    public Drawable thumb;  // thumb拖动滑块


    public DecorateSeekBar(Context context) {
        this(context, null);
    }

    public DecorateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public DecorateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }


    public void clearDecorates() {
        ArrayList<SeekBarDecorator> needRemoveDecorates = new ArrayList<>();
        for (SeekBarDecorator decorator : decorates) {
        }
        decorates.removeAll(needRemoveDecorates);
        bindDecorates(needRemoveDecorates, null);
        invalidate();
    }

    public final void attachDecorates() {
        for (SeekBarDecorator decorate : decorates) {
            decorate.attachTo(this);
        }
    }

    public final void drawDecorates(Canvas canvas) {
        for (SeekBarDecorator decorate : decorates) {
            decorate.draw(canvas, paint);
        }
    }

    public final void drawThumbDecoration(final Canvas canvas) {
        if (thumb != null) {
            canvas.save();
            // Uses the same offset the framework applies to its own thumb, so the second copy
            // lands exactly over the first but above the decorations.
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            thumb.draw(canvas);
            canvas.restore();
        }
    }


    public final Drawable findProgressLayer(boolean indeterminate) {
        Drawable drawable = indeterminate ? getIndeterminateDrawable() : getProgressDrawable();
        if (drawable instanceof LayerDrawable) {
            // The id is resolved at runtime by name, and 0 means no such resource, in which case
            // null is returned.
            int id = getResources().getIdentifier("progress", "id", "android");
            if (id > 0) {
                return ((LayerDrawable) drawable).findDrawableByLayerId(id);
            }
        }
        return null;
    }


    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }

    public void setDecorates(@NonNull Collection<? extends SeekBarDecorator> decorates) {
        clearDecorates();
        // The new decorators are inserted at index 0, so they are attached and drawn ahead of any
        // entries already in the list.
        this.decorates.addAll(0, decorates);
        bindDecorates(decorates, this);
        postInvalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // decorateState starts at 0, so no decoration is drawn until a caller sets it.
        if (decorateState != 0) {
            // Attaching runs on every decorated frame, just before drawing, so each decorator has
            // been handed this bar before its draw call.
            attachDecorates();
            drawDecorates(canvas);
            drawThumbDecoration(canvas);
        }
    }

    /**
     * Entries that are null are skipped, and passing a null callback unbinds the decorators, as
     * clearDecorates does.
     */
    public final void bindDecorates(Collection<? extends SeekBarDecorator> decorators,
            SeekBarDecorator.DecorateCallback callback) {
        for (SeekBarDecorator decorator : decorators) {
            if (decorator != null) {
                decorator.setCallback(callback);
            }
        }
    }

    @Override
    public void setProgressDrawable(Drawable progressDrawable) {
        super.setProgressDrawable(progressDrawable);
        progressLayer = findProgressLayer(false);
    }

    @Override
    public void setIndeterminateDrawable(Drawable indeterminateDrawable) {
        super.setIndeterminateDrawable(indeterminateDrawable);
        indeterminateLayer = findProgressLayer(true);
    }

}
