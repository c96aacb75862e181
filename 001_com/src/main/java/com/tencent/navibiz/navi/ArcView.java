/*
 * Draws a circular gauge made of a filled disc, a 270-degree track and a progress arc whose sweep
 * can change. Everything is sized from a single square dimension rather than the measured view
 * bounds. Colors are kept as resource ids and turned into shaders by initDrawing, which the
 * constructor, theme updates and layout-mode changes all call, while the three style setters and
 * setAngle rebuild only the shaders they affect. The view registers with ThemeManager only while
 * it is attached to a window. No paint or shader is built while size is 0 or less, and onDraw
 * returns early in that case.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;

import theme.ThemeUpdateListener;
import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;
import app.device3.LayoutAware;

public class ArcView extends View implements ThemeUpdateListener, LayoutAware {

    private static final String TAG = "ArcView";

    public RectF arcRect;
    public Paint bgPaint;
    public Paint arcPaint;
    public Shader bgSweepShader;
    public Shader radialShader;
    public Shader arcShader;
    /**
     * Rotates arcShader by 135 degrees around the center; it is built once in initDrawing and
     * reused by every later arcShader rebuild.
     */
    public Matrix shaderMatrix;

    /**
     * The color fields hold resource ids, not color ints, and are -1 when the attribute is absent;
     * each shader build resolves them through ResourceUtils2.getColor, so a rebuild after a theme
     * change picks up the new values.
     */
    @ColorRes
    public int startColor;
    @ColorRes
    public int endColor;
    @ColorRes
    public int bgStartColor;
    @ColorRes
    public int bgEndColor;
    @ColorRes
    public int bgRadialStartColor;
    @ColorRes
    public int bgRadialEndColor;
    @ColorRes
    public int solidBgColor;

    public float strokeWidth;
    /**
     * Side length in pixels of the square the gauge is drawn in; all centers, radii and the arc
     * rectangle derive from it, and a value of 0 or less disables setup and drawing.
     */
    public float size;
    /**
     * Dimension resource id behind size, kept so onLayoutModeChanged can re-resolve size; 0 means
     * size stays as it is.
     */
    public int sizeRes;
    /**
     * Sweep of the progress arc in degrees, measured clockwise from the 135-degree start of the
     * track.
     */
    public float angle;
    /**
     * Stops shared by every arcShader build: start color at 0, end color at angle/360 and start
     * color again at 1.
     */
    public float[] gradientPositions = new float[3];

    /**
     * Set to 0 by setNormalSpeedStyle, 1 by setOverSpeedStyle and 2 by setGreenSpeedStyle.
     */
    public int styleMode;

    public ArcView(@NonNull Context context) {
        this(context, null);
    }

    public ArcView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads the angle, colors and size from the ArcView styleable attributes when the view is
     * inflated from XML; with no attributes size stays 0 and initDrawing skips all setup.
     */
    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
            angle = array.getInt(R.styleable.ArcView_arc_view_angle, 0);

            solidBgColor = array.getResourceId(R.styleable.ArcView_arc_view_bg_solid_color, -1);
            startColor = array.getResourceId(R.styleable.ArcView_arc_view_start_color, -1);
            endColor = array.getResourceId(R.styleable.ArcView_arc_view_end_color, -1);
            bgStartColor = array.getResourceId(R.styleable.ArcView_arc_view_bg_start_color, -1);
            bgEndColor = array.getResourceId(R.styleable.ArcView_arc_view_bg_end_color, -1);
            bgRadialStartColor = array.getResourceId(R.styleable.ArcView_arc_view_bg_radial_start_color, -1);
            bgRadialEndColor = array.getResourceId(R.styleable.ArcView_arc_view_bg_radial_end_color, -1);
            // The same attribute is read twice: as a resource id so it can be re-resolved later,
            // and as a pixel dimension for immediate use.
            sizeRes = array.getResourceId(R.styleable.ArcView_arc_view_size, 0);
            size = array.getDimension(R.styleable.ArcView_arc_view_size, 0);
            array.recycle();
        }
        initDrawing();
    }

    /**
     * Builds the paints, the arc rectangle and all three shaders from size, angle and the color
     * ids, and leaves existing objects untouched when size is 0 or less. It is final so the call
     * from the constructor cannot reach a subclass override before that subclass is initialized.
     */
    public final void initDrawing() {
        if (size <= 0) {
            TLog.d(TAG, "init skipped: size is 0, 绘制对象无法正确初始化");
            return;
        }

        // 计算笔画宽度
        strokeWidth = getResources().getDimension(R.dimen.dp_8);
        // 初始化背景画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        // 初始化弧形画笔
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);

        // 计算弧形绘制区域
        arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);

        // 初始化渐变位置数组（用于渐变弧）
        gradientPositions[0] = 0f;
        // Fixed here; setAngle updates this slot and rebuilds arcShader.
        gradientPositions[1] = angle / 360f;
        gradientPositions[2] = 1f;

        // 创建绘制所需要的渐变色
        arcShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(startColor), ResourceUtils2.getColor(endColor), ResourceUtils2.getColor(startColor)},
                gradientPositions);
        // A SweepGradient starts at 0 degrees (3 o'clock), and rotating it 135 degrees aligns that
        // start with the arc start; with angle 180 the stops are 0, 0.5 and 1, so the end color
        // lands at 315 degrees, the tip of the progress arc.
        shaderMatrix = new Matrix();
        shaderMatrix.setRotate(135, size / 2f, size / 2f);
        arcShader.setLocalMatrix(shaderMatrix);

        // Track gradient: two colors with null positions, spread evenly over the full turn, with
        // no local matrix.
        bgSweepShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(bgStartColor), ResourceUtils2.getColor(bgEndColor)}, null);

        // Glow centered near the top of the disc: for size 100 the center is (50, 10) and the
        // radius 55, and CLAMP holds the end color beyond that radius.
        radialShader = new RadialGradient(size / 2f, (float) (size * 0.1), (float) (size * 0.55),
                new int[]{ResourceUtils2.getColor(bgRadialStartColor), ResourceUtils2.getColor(bgRadialEndColor)},
                null, Shader.TileMode.CLAMP);
    }

    /**
     * Switches to the green color set; the ids are stored even when size is 0, so a later
     * initDrawing still applies them.
     */
    public void setGreenSpeedStyle() {
        styleMode = 2;

        startColor = R.color.text_current_speed_green_arc_start;
        endColor = R.color.text_current_speed_green_arc_end;
        bgStartColor = R.color.text_current_speed_green_arc_bg_start;
        bgEndColor = R.color.text_current_speed_green_arc_bg_end;
        bgRadialStartColor = R.color.text_current_speed_green_bg_start;
        bgRadialEndColor = R.color.text_current_speed_green_bg_end;
        solidBgColor = R.color.text_current_speed_green_solid_bg;

        if (size <= 0) {
            TLog.d(TAG, "setGreenSpeedStyle skipped shader rebuild: size is 0");
            return;
        }
        // Rebuilds the three shaders with the existing gradientPositions and shaderMatrix, leaving
        // strokeWidth, the paints and arcRect unchanged.
        arcShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(startColor), ResourceUtils2.getColor(endColor), ResourceUtils2.getColor(startColor)},
                gradientPositions);
        arcShader.setLocalMatrix(shaderMatrix);
        bgSweepShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(bgStartColor), ResourceUtils2.getColor(bgEndColor)}, null);
        radialShader = new RadialGradient(size / 2f, (float) (size * 0.1), (float) (size * 0.55),
                new int[]{ResourceUtils2.getColor(bgRadialStartColor), ResourceUtils2.getColor(bgRadialEndColor)},
                null, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Same flow as setGreenSpeedStyle, using the normal color set.
     */
    public void setNormalSpeedStyle() {
        styleMode = 0;

        startColor = R.color.text_current_speed_arc_start;
        endColor = R.color.text_current_speed_arc_end;
        bgStartColor = R.color.text_current_speed_arc_bg_start;
        bgEndColor = R.color.text_current_speed_arc_bg_end;
        bgRadialStartColor = R.color.text_current_speed_bg_start;
        bgRadialEndColor = R.color.text_current_speed_bg_end;
        solidBgColor = R.color.text_current_speed_solid_bg;

        if (size <= 0) {
            TLog.d(TAG, "setNormalSpeedStyle skipped shader rebuild: size is 0");
            return;
        }
        arcShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(startColor), ResourceUtils2.getColor(endColor), ResourceUtils2.getColor(startColor)},
                gradientPositions);
        arcShader.setLocalMatrix(shaderMatrix);
        bgSweepShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(bgStartColor), ResourceUtils2.getColor(bgEndColor)}, null);
        radialShader = new RadialGradient(size / 2f, (float) (size * 0.1), (float) (size * 0.55),
                new int[]{ResourceUtils2.getColor(bgRadialStartColor), ResourceUtils2.getColor(bgRadialEndColor)},
                null, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Same flow as setGreenSpeedStyle, using the over-speed color set.
     */
    public void setOverSpeedStyle() {
        styleMode = 1;

        startColor = R.color.text_current_speed_over_arc_start;
        endColor = R.color.text_current_speed_over_arc_end;
        bgStartColor = R.color.text_current_speed_over_arc_bg_start;
        bgEndColor = R.color.text_current_speed_over_arc_bg_end;
        bgRadialStartColor = R.color.text_current_speed_over_bg_start;
        bgRadialEndColor = R.color.text_current_speed_over_bg_end;
        solidBgColor = R.color.text_current_speed_over_solid_bg;

        if (size <= 0) {
            TLog.d(TAG, "setOverSpeedStyle skipped shader rebuild: size is 0");
            return;
        }
        arcShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(startColor), ResourceUtils2.getColor(endColor), ResourceUtils2.getColor(startColor)},
                gradientPositions);
        arcShader.setLocalMatrix(shaderMatrix);
        bgSweepShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(bgStartColor), ResourceUtils2.getColor(bgEndColor)}, null);
        radialShader = new RadialGradient(size / 2f, (float) (size * 0.1), (float) (size * 0.55),
                new int[]{ResourceUtils2.getColor(bgRadialStartColor), ResourceUtils2.getColor(bgRadialEndColor)},
                null, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Subscribes to theme changes only while attached; onDetachedFromWindow removes the observer,
     * so the registration does not outlive the window attachment.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    /**
     * Paints four layers in order, each over the last: solid disc, radial glow, full track, then
     * progress arc. The drawing uses size, not the view's measured width and height.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size <= 0) {
            return;
        }
        float cx = size / 2f;
        float cy = size / 2f;
        float radius = Math.min(cx, cy);
        // The shader must be cleared first because bgPaint still holds radialShader from the
        // previous frame, which would override the solid color.
        bgPaint.setShader(null);
        bgPaint.setColor(ResourceUtils2.getColor(solidBgColor));
        canvas.drawCircle(cx, cy, radius, bgPaint);
        bgPaint.setShader(radialShader);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        arcPaint.setShader(bgSweepShader);
        // The track runs 270 degrees clockwise from 135 (lower left) to 45 (lower right), leaving
        // the bottom quarter open.
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        arcPaint.setShader(arcShader);
        // The progress arc shares the track's start; for example, angle 135 ends straight up at
        // 270 degrees.
        canvas.drawArc(arcRect, 135, angle, false, arcPaint);
    }

    /**
     * Re-runs initDrawing so the color ids are resolved again under the new theme, then redraws.
     */
    @Override
    public void onThemeUpdate() {
        initDrawing();
        invalidate();
    }

    /**
     * A MODE_ONLY change returns without work; any other reason re-resolves size, rebuilds the
     * drawing objects and requests a new layout pass.
     */
    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode,
                                    @NonNull AdaptReason reason) {
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        // Without a sizeRes the current size is kept.
        if (sizeRes != 0) {
            size = getResources().getDimension(sizeRes);
        }
        if (size <= 0) {
            TLog.d(TAG, "onLayoutModeChanged skipped init: size is 0");
            return;
        }
        initDrawing();
        requestLayout();
        invalidate();
    }

    /**
     * Stores the angle even when size is 0 so a later initDrawing uses it. Otherwise it moves the
     * middle stop and rebuilds only arcShader, since the track and glow do not depend on angle;
     * for example, angle 90 puts the end-color stop at 0.25.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        if (size <= 0) {
            return;
        }
        gradientPositions[1] = angle / 360f;
        arcShader = new SweepGradient(size / 2f, size / 2f,
                new int[]{ResourceUtils2.getColor(startColor), ResourceUtils2.getColor(endColor), ResourceUtils2.getColor(startColor)},
                gradientPositions);
        arcShader.setLocalMatrix(shaderMatrix);
        invalidate();
    }

}
