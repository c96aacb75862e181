/*
 * Draws an animated wave. Each onDraw strokes waveCount sine curves across the full width, and
 * each curve is pinned to the vertical middle at both edges. The first curve uses the thick
 * primaryPaint; the rest use secondaryPaint with falling alpha. After drawing, phase advances and
 * invalidate requests the next frame, so the wave keeps scrolling while the view is drawn.
 */
package com.tencent.wecarnavi.naviui.fragment.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪
 */
public class WaveformView extends View {


    private float primaryStrokeWidth = 10;
    private float secondaryStrokeWidth = 5;
    float amplitude = 0.0575f;//振幅
    private int color = Color.WHITE;//颜色
    private int stepSize = 2;
    private int waveCount = 4;//绘制次数
    private float frequency = 0.1875f;//频率，频率越高，波越密集
    /**
     * Phase starts at one step and drops by 0.1875 radians per frame, which sets the scroll
     * direction and speed.
     */
    private float phaseStep = -0.1875f;
    private float phase = phaseStep;

    private Paint primaryPaint = new Paint();
    private Paint secondaryPaint ;

    private Path path;
    private float lastX;
    private float lastY;

    public WaveformView(final Context context) {
        this(context, null);
    }
    public WaveformView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(color);

        secondaryPaint= new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(color);

        path = new Path();


    }

    @Override
    protected void onDraw(final Canvas canvas) {


        int width = getWidth();
        int height = getHeight();

        // 第一条波线用粗画笔，其余用透明度递减的细画笔
        for (int i = 0; i < waveCount; i++) {
            path.reset();

            float midYPixels = (float) height/2;
            float midXPixels = (float) width/2;
            // For a height of 200, the middle is 100 and the peak offset limit is 100/2-4 = 46
            // pixels.
            float maxAmplitudePixels = midYPixels / 2 -4;

            // With waveCount 4, progress for i = 0..3 is 1, 0.75, 0.5 and 0.25. normedAmplitude is
            // then 1.0, 0.625, 0.25 and -0.125 times amplitude, so the last curve is small and
            // inverted.
            float progress =  1-(float) i/(float) waveCount;
            float normedAmplitude = (1.5f * progress - 0.5f) * this.amplitude;

            // For i = 1..3 the multiplier is about 0.833, 0.667 and 0.5, giving alphas of 212, 170
            // and 127. The first curve keeps primaryPaint's opaque colour.
            float multiplier = (float) Math.min(1.0, (progress / 3f * 2f) + (1f / 3f));
            if (i != 0) {
                secondaryPaint.setAlpha((int)(multiplier * 255));
            }

            // Looping while x < width+stepSize puts the last point at or just past the right edge.
            // With width 100 and step 2, the last x is 100.
            for (int x = 0; x < width + stepSize; x += stepSize) {

                // The factor is 1 at the centre and 0 at x = 0 and x = width, so each curve tapers
                // to the midline at both ends.
                final float scaling = 1 - (float) Math.pow(1f / midXPixels * (x - midXPixels), 2);
                // At x = width the sine argument is 180*0.1875/π ≈ 10.74 radians plus phase, so
                // about 1.7 cycles span the view.
                final float y = scaling * maxAmplitudePixels * normedAmplitude * (float) Math.sin(180 * x * frequency / (Math.PI * width) + phase) + midYPixels;

                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }

                lastX = x;
                lastY = y;
            }

            if (i == 0) {
                canvas.drawPath(path, primaryPaint);
            } else {
                canvas.drawPath(path, secondaryPaint);
            }


        }

        // Calling invalidate from onDraw schedules another draw, so the animation never stops on
        // its own.
        phase += phaseStep;
        invalidate();

    }
}
