/*
 * Clips an image to the shape of a mask bitmap supplied by a subclass. onDraw draws the drawable
 * into an offscreen layer, then draws the mask over it with DST_IN, so only drawable pixels under
 * opaque mask pixels survive, scaled by the mask's alpha. The layer is then restored onto the
 * view. The paint and the mask are built lazily on first draw and reused, and the mask is rebuilt
 * only when it is missing or recycled.
 */
package com.tencent.wecarnavi.navisdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {
    /**
     * DST_IN keeps the destination pixels and scales them by the source alpha, so the mask decides
     * visibility.
     */
    private static Xfermode xfermode = null;
    private Bitmap maskBitmap;
    private Paint maskPaint;

    static {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public MaskedImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Called during drawing whenever no usable mask is cached; the result is drawn at the view
     * origin without scaling, so it should match the view's size.
     */
    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            try {
                if (this.maskPaint == null) {
                    this.maskPaint = new Paint();
                    this.maskPaint.setFilterBitmap(false);
                    this.maskPaint.setXfermode(xfermode);
                }
                int width = getWidth();
                int height = getHeight();
                // The separate layer limits DST_IN to the drawable, so whatever is already on the
                // canvas beneath this view is left intact.
                int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) width, (float) height, null, 31);
                // Stretches the drawable over the whole view, bypassing ImageView's scale type and
                // matrix.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                if (this.maskBitmap == null || this.maskBitmap.isRecycled()) {
                    this.maskBitmap = createMask();
                }
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
                canvas.restoreToCount(saveLayer);
            } catch (Exception e) {
            }
        }
    }

    public MaskedImage(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
