/*
 * Draws an outer box shadow from BoxShadowOptions. onPrepare rebuilds the shadow shape: it starts
 * from the drawable's size, grows it on every side by the spread, shifts it by the offsets and
 * adds it as a rounded rectangle with the shadow's corner radii. The paint takes the shadow color,
 * the color's alpha scaled by the drawable alpha, and a blur filter when the radius is positive.
 * drawContent only fills that prepared path. setSize copies the size into the options, and
 * setShadowData replaces them and invalidates.
 */
package shadow;

import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import app.drawable.DeferredDrawable;
import render.style.BoxShadowOptions;

/**
 * Draws an outer box shadow: the box grown by the spread, moved by the offsets, blurred by the
 * blur radius, with the shadow's corner radii.
 */
public class OuterShadowDrawable extends DeferredDrawable {

    public Resources resources;
    public BoxShadowOptions shadowData;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Keeps the last setAlpha value so onPrepare can fold it into the shadow color's alpha again.
     */
    private int alpha = 255;

    public OuterShadowDrawable(Resources resources, BoxShadowOptions shadowData) {
        this.resources = resources;
        this.shadowData = shadowData;
    }

    @Override
    public void onPrepare() {
        // The path is cleared first, so with null options there is no stale shape left to draw.
        path.reset();
        if (shadowData == null) {
            return;
        }
        float blur = shadowData.getBlurRadius();
        float spread = shadowData.getSpread();
        paint.setColor(shadowData.getColor());
        // Scales the color's alpha by the drawable alpha. With a color alpha of 128 and an alpha
        // of 128, 128 * 128 / 255 = 64 after integer division.
        paint.setAlpha(Color.alpha(shadowData.getColor()) * alpha / 255);
        // A blur of 0 or less removes any earlier filter, giving a hard-edged shadow.
        paint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
        RectF box = new RectF(0, 0, width, height);
        // A negative inset grows the box. Spread 4 on 100x50 gives (-4,-4,104,54), and offsets 2
        // and 3 then move it to (-2,-1,106,57).
        box.inset(-spread, -spread);
        box.offset(shadowData.getHOffset(), shadowData.getVOffset());
        path.addRoundRect(box, shadowData.getCornerRadiiArray(), Path.Direction.CW);
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (shadowData != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
        // Applies at once, without a new onPrepare. With no options the raw alpha is used.
        paint.setAlpha(shadowData != null ? Color.alpha(shadowData.getColor()) * alpha / 255 : alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void setSize(int width, int height) {
        // Writes the new size into the shared options as well, so other holders of the same
        // BoxShadowOptions see it.
        if (shadowData != null) {
            shadowData.setSizeX(width);
            shadowData.setSizeY(height);
        }
        super.setSize(width, height);
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setShadowData(BoxShadowOptions shadowData) {
        this.shadowData = shadowData;
        // Asks for a redraw after the options are replaced.
        invalidateSelf();
    }
}
