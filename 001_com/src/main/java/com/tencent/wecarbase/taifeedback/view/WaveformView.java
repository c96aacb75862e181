/*
 * Draws four sine waves across the view, each pinched to zero at both edges by a parabolic
 * envelope. The first wave uses the opaque paint and the rest use a thinner paint that grows more
 * transparent. Each onDraw advances the phase and invalidates again, so the waves keep scrolling,
 * and setAmplitude scales their height on the next frame.
 */
package com.tencent.wecarbase.taifeedback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarbase.taifeedback.skin.UsbStorageManager;
import com.tencent.wecarbase.utils.ResourceUtils;

public class WaveformView extends View {
    private float strokeWidth = 4;

    private float secondStrokeWidth = 2;

    private Paint strokePaint;
    private Paint fadePaint;

    private Path wavePath;
    private float amplitude = 0.0575f;
    // starts one step into the animation
    private float phase = -0.1875f;
    private float phaseStep = -0.1875f;
    private int waveColor = Color.WHITE;

    private float lastX;
    private float lastY;

    private int stepSize = 2;
    private int waveCount = 4;
    private float frequency = 0.1875f;

    private void initPaints(AttributeSet attrs) {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        fadePaint = new Paint();
        fadePaint.setStrokeWidth(secondStrokeWidth);
        fadePaint.setAntiAlias(true);
        fadePaint.setStyle(Paint.Style.STROKE);

        wavePath = new Path();

        updateWaveColor();
    }


    /**
     * Looks up the colour resource named feedback_wave_color and applies it to both paints;
     * calling it again re-reads the colour and redraws.
     */
    public void updateWaveColor(){
        waveColor = UsbStorageManager.getColor(getContext(), ResourceUtils.getResourceId("feedback_wave_color","color"));
        strokePaint.setColor(waveColor);
        fadePaint.setColor(waveColor);
        invalidate();
    }

    private float pc(int p, int c) {
        return p / (float) c;
    }

    /**
     * Clamped from below, so 0 becomes 0.0575 and the waves never flatten completely.
     */
    public void setAmplitude(float amplitude) {
        this.amplitude = Math.max(amplitude, 0.0575f);
    }

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < waveCount; i++) {
            float halfHeight = height / 2.0f;
            float halfWidth = width / 2.0f;
            float waveHeight = halfHeight / 2.0f - 4.0f;
            // For four waves xpc is 1, 0.75, 0.5 and 0.25, giving multiples 1, 0.625, 0.25 and
            // -0.125, so the last wave is small and inverted.
            float xpc = 1.0f - pc(i, waveCount);
            float multiple = 1.5f * xpc - 0.5f;
            float y = amplitude * waveHeight * multiple;
            // Waves 1 to 3 get alpha 212, 170 and 127, while wave 0 is drawn with strokePaint at
            // full alpha.
            float opacity = (float) Math.min(1.0, (xpc / 3) * 2 + (1.0f / 3.0f));
            if (i != 0) {
                fadePaint.setAlpha((int) (255 * opacity));
            }
            wavePath.reset();
            for (int x = 0; x < width + stepSize; x += stepSize) {
                float ypc2 = y * (float) Math.sin((180 * x * frequency) / (Math.PI * width) + phase);
                // 0 at both edges and 1 at the centre, so each wave tapers toward the sides.
                float parabola = (float) (1 - Math.pow((x - halfWidth) / halfWidth, 2));

                float finalY = halfHeight + ypc2 * parabola;
                if (x == 0) {
                    wavePath.moveTo(x, finalY);
                } else {
                    wavePath.lineTo(x, finalY);
                }

                lastX = x;
                lastY = finalY;
            }
            if (i == 0) {
                canvas.drawPath(wavePath, strokePaint);
            } else {
                canvas.drawPath(wavePath, fadePaint);
            }
        }

        // Advancing phase and invalidating here keeps the animation running with no timer.
        phase += phaseStep;
        invalidate();
    }
}
