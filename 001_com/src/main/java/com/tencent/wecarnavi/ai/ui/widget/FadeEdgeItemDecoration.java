/*
 * Fades the top and/or bottom edge of a RecyclerView by masking what is already drawn there.
 * onDrawOver runs after the children are drawn and calls one or both draw helpers, depending on
 * flags fixed at construction. The single Paint uses DST_IN, which keeps existing pixels in
 * proportion to the alpha of what is drawn over them. Each helper swaps a new vertical
 * white-to-transparent gradient into that shared Paint and fills a band fadeLength pixels tall.
 */
package com.tencent.wecarnavi.ai.ui.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FadeEdgeItemDecoration extends RecyclerView.ItemDecoration {
    public final int fadeLength;
    public final boolean fadeTop;
    public final boolean fadeBottom;
    public final Paint paint;

    public FadeEdgeItemDecoration(int fadeLength, boolean fadeTop, boolean fadeBottom) {
        this.fadeLength = fadeLength;
        this.fadeTop = fadeTop;
        this.fadeBottom = fadeBottom;
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public final void drawTopFade(Canvas canvas, RecyclerView parent) {
        int width = parent.getWidth();
        // Alpha runs from 0 at the very top to opaque at y = fadeLength, so content fades in over
        // that band.
        LinearGradient linearGradient = new LinearGradient(
                0, 0, 0, fadeLength,
                0x00FFFFFF, 0xFFFFFFFF,
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(
                0, 0, width, fadeLength,
                paint
        );
    }

    public final void drawBottomFade(Canvas canvas, RecyclerView parent) {
        int width = parent.getWidth();
        int height = parent.getHeight();
        // Integer half of fadeLength, truncated, for example 25 becomes 12.
        int softHalfLength = (int) ((float) fadeLength / 2);
        // Opaque at height - fadeLength and clear at height - softHalfLength; CLAMP keeps the last
        // softHalfLength pixels fully clear. For example, with height 500 and fadeLength 40, the
        // fade runs from 460 to 480 and rows 480 to 500 are hidden.
        LinearGradient linearGradient = new LinearGradient(
                0, height - fadeLength, 0, height - softHalfLength,
                0xFFFFFFFF, 0x00FFFFFF,
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(
                0, height - fadeLength, width, height,
                paint
        );
    }

    @Override
    public void onDrawOver(
            @NonNull Canvas canvas,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (fadeTop) {
            drawTopFade(canvas, parent);
        }
        if (fadeBottom) {
            drawBottomFade(canvas, parent);
        }
    }
}
