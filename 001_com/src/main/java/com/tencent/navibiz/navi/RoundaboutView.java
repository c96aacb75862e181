/*
 * Draws a small roundabout diagram with a gray ring and a stub for every exit. A white arrow marks
 * the chosen exit, and a white arc traces the way round to it. setExits and setSize store the data
 * and invalidate, and onDraw rebuilds the whole picture from those fields on every pass. While the
 * view is attached it listens for theme changes, which simply trigger a redraw.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RoundaboutExit;

import java.util.ArrayList;

import app.skin3.ThemeManager;
import theme.ThemeUpdateListener;

public class RoundaboutView extends View implements ThemeUpdateListener {

    /**
     * Sets the horizontal center (diameter / 2) and scales the ring radius, the ring stroke and
     * the arrow width; both sizes default to dp_120 in the constructor.
     */
    public int diameter; //直径
    /**
     * Sets the vertical center (height / 2) and the arrow length, and the arrow tip is placed
     * exactly at this y.
     */
    public int height;   //高度

    /**
     * Each exit's angle is read in degrees around the ring, in list order; onDraw spaces
     * consecutive exits by comparing each with the one before it.
     */
    public ArrayList<RoundaboutExit> exits;//环岛的所有出口
    /**
     * Index into exits; the arrow and arc point at this entry, and every other index gets a plain
     * exit stub.
     */
    public int selectedExit;               //要去的出口
    /**
     * Value 1 selects the branch that walks angles down from 360 and sweeps the arc clockwise; any
     * other value walks up from 0 and sweeps counterclockwise.
     */
    public int drivingSide;                //靠左还是靠右行

    /**
     * The paints are created once, and onDraw sets their color, style and stroke again before
     * every use.
     */
    public Paint ringPaint;   //环岛本身paint
    public Paint arcPaint;    //要去的出口，没走过的环岛，圆弧形式
    public Paint arrowPaint;  //箭头，包括圆的中心部分
    public Paint exitPaint;   //出口paint


    public RoundaboutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        diameter = getResources().getDimensionPixelOffset(R.dimen.dp_120);
        height = getResources().getDimensionPixelOffset(R.dimen.dp_120);
        exits = new ArrayList<>();

        ringPaint = new Paint();
        arcPaint = new Paint();
        arrowPaint = new Paint();
        exitPaint = new Paint();

    }

    /**
     * 更新绘制环岛的数据
     *
     * @param exits            所有出口的角度
     * @param selectedExitPos  选中的出口，从0开始
     * @param drivingSide      靠左还是靠右行
     */
    public void setExits(ArrayList<RoundaboutExit> exits, int selectedExitPos, int drivingSide) {
        // The list reference itself is kept, so later changes to it appear on the next redraw.
        this.exits = exits;
        this.selectedExit = selectedExitPos;
        this.drivingSide = drivingSide;
        this.invalidate();
    }

    public void setSize(int diameter, int height) {
        this.diameter = diameter;
        this.height = height;
        this.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed on detach, so the theme manager never calls a
        // detached view.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty exit list leaves the view blank.
        if(exits != null && exits.size() != 0) {
            //画环岛
            ringPaint.setColor(Color.GRAY);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setAntiAlias(true);

            float ringWidth = diameter / 11.0f;
            ringPaint.setStrokeWidth(ringWidth);

            // With diameter 120 this is 60 - 36.36 ≈ 23.6 px, and the ring stroke is 120 / 11 ≈
            // 10.9 px wide.
            float ringRadius = diameter / 2.0f - diameter / 3.3f;
            float ringCenterX = diameter / 2.0f;
            float ringCenterY = height / 2.0f;

            canvas.drawCircle(ringCenterX, ringCenterY, ringRadius, ringPaint);

            //画环岛上的箭头
            arrowPaint.setColor(Color.WHITE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);

            //环岛上的出口paint
            exitPaint.setStyle(Paint.Style.FILL);
            exitPaint.setAntiAlias(true);

            float arrowWidth = diameter / 10.0f;
            float arrowHeight = height / 7.0f;
            // Both rects start with zero height at the bottom of the ring, centered on x; rotating
            // the canvas later moves them to each exit.
            RectF exitRectF = new RectF(ringCenterX - arrowWidth / 2, ringCenterY + ringRadius,
                                           ringCenterX + arrowWidth / 2, ringCenterY + ringRadius);
            RectF arrowRectF = new RectF(ringCenterX - arrowWidth / 2, ringCenterY + ringRadius,
                                           ringCenterX + arrowWidth / 2, ringCenterY + ringRadius);
            exitRectF.bottom += arrowHeight;
            // The arrow shaft runs height / 35 past the exit stub so it reaches into the
            // triangular head.
            arrowRectF.bottom = exitRectF.bottom + height / 35.0f;

            // These bounds follow the ring's center line, so the white arc lies exactly over the
            // gray stroke.
            RectF arcRectF = new RectF(ringCenterX - ringRadius, ringCenterY - ringRadius,
                ringCenterX + ringRadius, ringCenterY + ringRadius);

            //选中圆圈
            arcPaint.setColor(Color.WHITE);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setAntiAlias(true);
            arcPaint.setStrokeWidth(ringWidth);

            if(this.drivingSide == 1) {
                int lastAngle = 360;
                int directionAngle = 0;

                for(int i = 0; i < exits.size(); i ++) {
                    // Non-selected exits restore at once, but the selected exit's save stays open
                    // until the arrow has been drawn.
                    canvas.save();

                    int exitAngle = exits.get(i).angle;
                    // Angles must fall by at least MIN_ANGLE degrees. For example, 350 then 340
                    // become 333 then 306, because 360 - 350 < 27 and 333 - 340 < 27.
                    int subtract = lastAngle - exitAngle;
                    int MIN_ANGLE = 27;
                    if(subtract < MIN_ANGLE) {
                        TLog.d("RoundaboutView", "subtract<MIN_ANGLE");
                        exitAngle = lastAngle - MIN_ANGLE;
                    }
                    if(i == exits.size() - 1) {
                        //最后一个出口处理
                        if(exitAngle != 0 && 0 + exitAngle < MIN_ANGLE) {
                            //最后一个出口
                            TLog.d("RoundaboutView", "lastExit subtract<MIN_ANGLE");
                            exitAngle = MIN_ANGLE;
                        }
                    }

                    if(selectedExit == i) {
                        directionAngle = exitAngle;
                    } else {
                        // An exit sitting at angle 0 coincides with the entry point and is drawn
                        // white instead of gray.
                        if(exitAngle == 0) {
                            exitPaint.setColor(Color.WHITE);
                        } else {
                            exitPaint.setColor(Color.GRAY);
                        }
                        // A negative rotation turns the bottom stub counterclockwise on screen by
                        // exitAngle around the ring center.
                        canvas.rotate(-exitAngle, ringCenterX, ringCenterY);
                        canvas.drawRect(exitRectF, exitPaint);
                        canvas.restore();
                    }

                    // The adjusted angle becomes the reference, so the spacing pushes forward
                    // through all later exits.
                    lastAngle = exitAngle;
                }

                    //画箭头
                canvas.rotate(-directionAngle, ringCenterX, ringCenterY);
                float radius = ringWidth / 2;//小球半径 = ringWidth/2
                canvas.drawCircle(ringCenterX, ringCenterY + ringRadius, radius,
                    arrowPaint);
                canvas.drawRect(arrowRectF, arrowPaint);
                Path path = new Path();
                // The tip sits at the view's bottom edge and the base at the end of the exit stub,
                // so after rotation the arrow points outward along the chosen exit.
                path.moveTo(ringCenterX, height);
                path.lineTo(ringCenterX + arrowWidth, ringCenterY + ringRadius + arrowHeight);
                path.lineTo(ringCenterX - arrowWidth, ringCenterY + ringRadius + arrowHeight);
                path.close();
                canvas.drawPath(path, arrowPaint);

                // This pops the save left open by the selected exit's iteration, undoing the arrow
                // rotation.
                canvas.restore();

                // The dot and shaft are drawn again unrotated, which marks the entry at the bottom
                // of the ring.
                canvas.drawCircle(ringCenterX, ringCenterY + ringRadius, radius,
                    arrowPaint);
                canvas.drawRect(arrowRectF, arrowPaint);
                // In drawArc, 90° is the bottom, and a positive sweep goes clockwise. For
                // directionAngle 270, the sweep of 90 ends at the left side, where the arrow was
                // rotated to.
                canvas.drawArc(arcRectF, 90, 360 - directionAngle, false, arcPaint);

            }
            else {
                // Mirror of the branch above: angles must climb from 0, each at least MIN_ANGLE
                // past the previous one.
                int lastAngle = 0;
                int directionAngle = 0;

                for(int i = 0; i < exits.size(); i ++) {
                    canvas.save();

                    int exitAngle = exits.get(i).angle;
                    int remainAngle = exitAngle - lastAngle;
                    int MIN_ANGLE = 27;
                    // For example, 10 then 20 become 27 then 54.
                    if(remainAngle < MIN_ANGLE) {
                        TLog.d("RoundaboutView", "subtract<MIN_ANGLE");
                        exitAngle = lastAngle + MIN_ANGLE;
                    }
                    if(i == exits.size() - 1) {
                        //最后一个出口处理
                        if(exitAngle != 360 && 360 - exitAngle < MIN_ANGLE) {
                            //最后一个出口
                            TLog.d("RoundaboutView", "lastExit subtract<MIN_ANGLE");
                            exitAngle = 360 - MIN_ANGLE;
                        }
                    }
                    TLog.d("RoundaboutView", "angle:" + exitAngle);
                    if(selectedExit == i) {
                        directionAngle = exitAngle;
                    } else {
                        // Here a full 360 coincides with the entry point and is drawn white.
                        if(exitAngle == 360) {
                            exitPaint.setColor(Color.WHITE);
                        } else {
                            exitPaint.setColor(Color.GRAY);
                        }
                        canvas.rotate(-exitAngle, ringCenterX, ringCenterY);
                        canvas.drawRect(exitRectF, exitPaint);
                        canvas.restore();
                    }

                    lastAngle = exitAngle;
                }

                //画箭头
                canvas.rotate(-directionAngle, ringCenterX, ringCenterY);
                float radius = ringWidth / 2;//小球半径 = ringWidth/2
                canvas.drawCircle(ringCenterX, ringCenterY + ringRadius, radius,
                    arrowPaint);
                canvas.drawRect(arrowRectF, arrowPaint);
                Path path = new Path();
                path.moveTo(ringCenterX, height);
                path.lineTo(ringCenterX + arrowWidth, ringCenterY + ringRadius + arrowHeight);
                path.lineTo(ringCenterX - arrowWidth, ringCenterY + ringRadius + arrowHeight);
                path.close();
                canvas.drawPath(path, arrowPaint);

                canvas.restore();

                canvas.drawCircle(ringCenterX, ringCenterY + ringRadius, radius,
                    arrowPaint);
                canvas.drawRect(arrowRectF, arrowPaint);
                // A negative sweep runs counterclockwise from the bottom. For directionAngle 90,
                // the arc ends at the right side, where the arrow points.
                canvas.drawArc(arcRectF, 90, -directionAngle, false, arcPaint);

            }

        }

    }

    @Override
    public void onThemeUpdate() {
        // Colors here are fixed in onDraw, so a theme change only needs a redraw.
        invalidate();
    }
}
