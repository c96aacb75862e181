/*
 * A SeekBar whose track and progress drawables are rebuilt from theme colours. Each constructor
 * loads a LayerDrawable and calls init. init first runs updateTheme, which replaces layer 0 with a
 * rounded solid track and recolours the gradient wrapped in layer 1, installs the result, and
 * reapplies the current progress. init then sets the thumb, shifts its offset and removes all
 * padding. The XML UsageType attribute selects an enum constant by position.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

/**
 * SeekBar 使用主题颜色绘制轨道与进度
 **/
public class CustomSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    /**
     * Resolved once, when the class is initialised, so later resource or theme changes do not
     * alter these values.
     */
    public static final int TRACK_HEIGHT = (int) ResourceUtils2.getDimenPx(R.dimen.dp_32);
    public static final int THUMB_OFFSET = (int) ResourceUtils2.getDimenPx(R.dimen.dp_20);
    /**
     * XML integers map to these constants by position, so reordering them changes the meaning of
     * existing layouts, and a value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public enum UsageType {
        NONE,
        PREFERENCE_LOW,
        PREFERENCE_UP,
        REMAIN_BATTERY,
        LOW_BATTERY_REMIND
    }

    public UsageType usageType = UsageType.NONE;
    public LayerDrawable progressDrawable;

    public CustomSeekBar(Context context) {
        super(context);
        // updateTheme, called from init, replaces this field with its own freshly loaded copy.
        progressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);
        init(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, 0, 0);
        // A missing attribute gives index 0, which is NONE.
        usageType = UsageType.values()[array.getInt(R.styleable.CustomSeekBar_UsageType, 0)];
        array.recycle();

        progressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);
        init(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, 0, 0);
        usageType = UsageType.values()[array.getInt(R.styleable.CustomSeekBar_UsageType, 0)];
        array.recycle();

        progressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);
        init(context);
    }

    public UsageType getUsageType() {
        return usageType;
    }

    public void init(Context context) {
        updateTheme();
        setProgressDrawable(progressDrawable);
        setThumb(ResourceUtils2.getDrawable(R.drawable.btn_seekbar_thumb_bg));
        setSplitTrack(false);
        // Reduces the default thumb offset by THUMB_OFFSET pixels, which changes how far the thumb
        // extends past the ends of the track.
        setThumbOffset(getThumbOffset() - THUMB_OFFSET);

        // Zero padding means the track spans the full width of the view.
        this.setPadding(0, 0, 0, 0);
    }

    public void updateTheme() {
        // Saved so that the rebuilt drawable can be brought back to the same position.
        int progress = getProgress();

        LayerDrawable progressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);
        GradientDrawable backgroundTrackDrawable = new GradientDrawable();
        backgroundTrackDrawable.setShape(GradientDrawable.RECTANGLE);
        // A radius equal to the full track height gives fully rounded ends.
        backgroundTrackDrawable.setCornerRadius(TRACK_HEIGHT);
        backgroundTrackDrawable.setColor(ResourceUtils2.getColor(R.color.seekbar_bg_track));
        // A width of -1 leaves no intrinsic width, so the track stretches to the bounds it is
        // given.
        backgroundTrackDrawable.setSize(-1, TRACK_HEIGHT);

        // Relies on layer 1 of the resource being a ScaleDrawable around a GradientDrawable; a
        // different structure makes these casts throw ClassCastException.
        ScaleDrawable progressDrawableLayer = (ScaleDrawable) progressDrawable.getDrawable(1);
        ((GradientDrawable) progressDrawableLayer.getDrawable()).setColors(
                new int[]{ResourceUtils2.getColor(R.color.seekbar_bg_progress_start),
                        ResourceUtils2.getColor(R.color.seekbar_bg_progress_end)}
        );
        progressDrawable.setDrawable(0, backgroundTrackDrawable);
        progressDrawable.setDrawable(1, progressDrawableLayer);
        this.progressDrawable = progressDrawable;
        setProgressDrawable(this.progressDrawable);

        // set to 0 first so that setting the same progress again refreshes the new drawable
        setProgress(0);
        setProgress(progress);

        setSplitTrack(false);

        // The new drawables may change the measured height, so layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public synchronized int getMin() {
        return super.getMin();
    }
}
