/*
 * Draws four tapered sine waves across the view's centre line and redraws itself without stopping.
 * Each onDraw moves the phase by phaseStep and calls invalidate, so the waves scroll every frame.
 * setAmplitude scales every wave and takes effect on the next frame.
 */
package com.tencent.wecarnavi.mainui.fragment.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {

    private Paint primaryPaint;
    private Paint secondaryPaint;
    private float primaryStrokeWidth = 10;
    private float secondaryStrokeWidth = 5;

    private Path wavePath;
    private float amplitude = 0.0575f;
    private int waveColor = Color.WHITE;
    private int pointStep = 2;
    private int waveCount = 4;
    private float frequency = 0.1875f;
    private float phaseStep = -0.1875f;
    /**
     * Starts one step in and falls by 0.1875 radians per drawn frame.
     */
    private float phase = phaseStep;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(waveColor);

        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(waveColor);

        wavePath = new Path();
    }

    public void setAmplitude(float amplitude) {
        final float baseAmplitude = 0.0575f;
        // Clamped below at 0.0575 so the waves never go flat; larger values are not capped.
        this.amplitude = Math.max(amplitude, baseAmplitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int canvasWidth = getWidth();
        final int canvasHeight = getHeight();

        // Draws several sine waves with decreasing amplitude; the first one uses the thick paint
        for (int i = 0; i < waveCount; i++) {
            final float centerY = canvasHeight / 2f;
            final float centerX = canvasWidth / 2f;
            // Peak deflection before amplitude scaling: a 100-pixel-high view gives centerY 50 and
            // maxAmplitude 21.
            final float maxAmplitude = centerY / 2f - 4.0f;
            // For i = 0 to 3, progress is 1, 0.75, 0.5 and 0.25. That gives height factors 1,
            // 0.625, 0.25 and -0.125, so the last wave is mirrored. The alphas are 255, 212, 170
            // and 127.
            final float progress = 1.0f - i * 1.0f / waveCount;
            final float normedAmplitude = (1.5f * progress - 0.5f) * amplitude;
            final float multiplier = (float) Math.min(1.0, (progress / 3.0f * 2.0f) + (1.0f / 3.0f));

            if (i != 0) {
                secondaryPaint.setAlpha((int) (multiplier * 255));
            }

            wavePath.reset();

            // Running to pointStep + width makes the last point reach or pass the right edge.
            for (int x = 0; x < (pointStep + canvasWidth); x += pointStep) {
                // The envelope 1 - ((x - centerX)/centerX)^2 is 1 at the centre and 0 at both
                // edges, pinning each wave to the centre line at the sides.
                float scaling = (float) Math.pow(1.0f / centerX * (x - centerX), 2);
                scaling = 1f - scaling;
                // At x = width the angle is 180 * 0.1875 / pi, about 10.7 radians, so about 1.7
                // cycles span the view.
                final float y = scaling * maxAmplitude * normedAmplitude * (float) Math.sin(180 * x * frequency / (canvasWidth * Math.PI) + phase) + centerY;
                if (x == 0) {
                    wavePath.moveTo(x, y);
                } else {
                    wavePath.lineTo(x, y);
                }
            }

            if (i == 0) {
                canvas.drawPath(wavePath, primaryPaint);
            } else {
                canvas.drawPath(wavePath, secondaryPaint);
            }
        }

        phase += phaseStep;
        invalidate();
    }
}
