/*
 * Draws a horizontal traffic progress bar with a thumb image at the current position.
 * initResources loads six colors, five traffic states and one for the passed part, plus the thumb
 * bitmap and pixel sizes. onMeasure fixes the height and the thumb's vertical span, and onDraw
 * paints the bar from segments and progressX. In online mode each segment is drawn in its own
 * color and everything left of progressX in the passed color; otherwise the bar is split at
 * progressX into the passed color and the unknown color. segments and progressX are public fields
 * that no method here sets.
 */
package com.tencent.navibiz.floatingwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.display.DisplayUtil;

import app.skin3.ResourceUtils2;

/**
 * 路况信息进度条
 */
public class RoadConditionInfoRoundView extends View {

    /**
     * Segments in left-to-right order, with startX and endX as canvas x positions; onDraw relies
     * on that order to find the first segment not yet passed.
     */
    public List<TrafficSegment> segments = new CopyOnWriteArrayList<>();
    /**
     * Spans from x 0 to progressX; onDraw moves its endX on each draw, and its startX stays 0.
     */
    public TrafficSegment passedSegment;
    /**
     * Indexed in the order added: unknown, clear, slow, congestion, heavy congestion, passed;
     * onDraw uses index 0 and 5 directly.
     */
    public List<Integer> trafficColors;
    public Paint paint;
    public Bitmap thumbBitmap;
    public int roadCondWidth;
    public int roadCondHeight;
    public int thumbWidth;
    public int thumbHeight;
    public Rect thumbSrcRect;
    public Rect thumbDstRect;
    public int screenWidth = 720;
    /**
     * Thumb centre and end of the passed part, in pixels from the left edge.
     */
    public int progressX;
    public int barTop;
    /**
     * true draws from segments; false draws the two-color fallback, even with an empty segments
     * list.
     */
    public boolean isOnlineRoute = true;
    public int thumbRadius;

    public RoadConditionInfoRoundView(Context context) {
        super(context);
        initResources(context);
    }

    public RoadConditionInfoRoundView(Context context, AttributeSet set) {
        super(context, set);
        initResources(context);
    }

    /**
     * Rect(0,0,roadCondWidth, roadCondHeight)
     * 确定路况信息控制间的位置
     * <p>
     * |<      roadCondWidth    >|
     * --------------------------  ---------
     * |                          |  ^      |
     * |             *            |  roadCond
     * |                          |  Height
     * --------------------------  --------
     */

    public final int resolveMeasureSize(int measureSpec, int defaultSize) {
        int specMode = MeasureSpec.getMode(measureSpec);

        int specSize = MeasureSpec.getSize(measureSpec);

        // AT_MOST and EXACTLY both take the parent's size, so an AT_MOST limit is filled
        // completely; only UNSPECIFIED falls back to defaultSize, which onMeasure sets to 10 px
        // for height and 100 px for width.
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }

        return defaultSize;
    }

    public final void initResources(Context context) {
        trafficColors = new CopyOnWriteArrayList<>();
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_unknown_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_clear_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_slow_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_congestion_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_heavy_congestion_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_passed_traffic_color));

        // Starts as 0 to 0; onDraw sets its endX before drawing it.
        passedSegment = new TrafficSegment(0, 0, trafficColors.get(5));

        screenWidth = DisplayUtil.getScreenHeight(context);

        thumbRadius = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        barTop = getResources().getDimensionPixelOffset(R.dimen.dp_6);
        roadCondWidth = getResources().getDimensionPixelOffset(R.dimen.dp_480);
        roadCondHeight = getResources().getDimensionPixelOffset(R.dimen.dp_30);

        Drawable thumbDrawable = ResourceUtils2.getDrawable(R.drawable.map_route_guide_ic_road_condition_pos);

        // The cast requires a BitmapDrawable; any other drawable type throws ClassCastException
        // here.
        thumbBitmap = ((BitmapDrawable)thumbDrawable).getBitmap();
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();

        // The source covers the whole bitmap, while the destination gets its top and bottom in
        // onMeasure and its left and right in onDraw, so the thumb is scaled into a square of side
        // 2 × thumbRadius.
        thumbSrcRect = new Rect(0, 0, thumbWidth, thumbHeight);
        thumbDstRect = new Rect();

        paint = new Paint();

        TLog.d("RoadConditionInfoView", "size(" + roadCondWidth + ", " + roadCondHeight + ")");
    }

    public int getRoadCondCtrlHeight() {
        return roadCondHeight;
    }

    public int getRoadCondCtrlWidth() {
        return roadCondWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In online mode nothing is drawn until segments exist; offline mode draws even without
        // segments.
        if (isOnlineRoute && segments.size() == 0) {
            return;
        }

        // 1.背景
        canvas.drawColor(Color.parseColor("#00000000"));

        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#00000000"));
        RectF barRect = new RectF(0, getResources().getDimensionPixelOffset(R.dimen.dp_6), roadCondWidth, getResources().getDimensionPixelOffset(R.dimen.dp_22));
        canvas.drawRoundRect(barRect, getResources().getDimensionPixelOffset(R.dimen.dp_8), getResources().getDimensionPixelOffset(R.dimen.dp_8), paint);

        paint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        // Strokes are dp_8 wide and centred at y = dp_15, so they cover dp_11 to dp_19 inside the
        // dp_6 to dp_22 strip.
        int y = getResources().getDimensionPixelOffset(R.dimen.dp_15);

        // 2.路况条
        if (isOnlineRoute) {
            int i;
            for (i = 0; i < segments.size(); ++i) {
                TrafficSegment segment = segments.get(i);
                // Fully passed segments are skipped, and the first one reaching progressX is cut
                // to start there. Example: segments 0–100 and 100–300 with progressX 150 give a
                // skipped first segment, a second drawn as 150–300, and the passed color over
                // 0–150.
                if (segment.endX < progressX) {
                    continue;
                }
                // 线路已经走过的部分，单独显示
                segment.startX = progressX;
                passedSegment.endX = progressX;
                paint.setColor(passedSegment.color);
                // passedSegment runs from its startX of 0 up to progressX.
                canvas.drawLine(passedSegment.startX, y, passedSegment.endX, y, paint);
                break;
            }
            // Continues from the index where the first loop stopped; if that loop ran through
            // every segment, i equals the size and this loop draws nothing.
            for (; i < segments.size(); ++i) {
                TrafficSegment segment = segments.get(i);
                paint.setColor(segment.color);
                canvas.drawLine(segment.startX, y, segment.endX, y, paint);
            }
        } else {
            // Offline: the passed color runs from 0 to progressX and the unknown color from
            // progressX to roadCondWidth.
            paint.setColor(trafficColors.get(5));
            canvas.drawLine(0, y, progressX, y, paint);
            paint.setColor(trafficColors.get(0));
            canvas.drawLine(progressX, y, roadCondWidth, y, paint);
        }

        // 3.拖动块
        paint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // The thumb is centred on progressX: at progressX 150 with a thumbRadius of 15 px it spans
        // 135 to 165.
        thumbDstRect.left = progressX - thumbRadius;
        thumbDstRect.right = progressX + thumbRadius;
        canvas.drawBitmap(thumbBitmap, thumbSrcRect, thumbDstRect, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured height replaces the roadCondHeight loaded in initResources, so
        // getRoadCondCtrlHeight returns the measured value after layout.
        roadCondHeight = resolveMeasureSize(heightMeasureSpec, 10);

        setMeasuredDimension(resolveMeasureSize(widthMeasureSpec, 100), roadCondHeight);

        // Centres the thumb vertically: with height 30 and radius 15 it spans 0 to 30.
        thumbDstRect.top = roadCondHeight/2 - thumbRadius;
        thumbDstRect.bottom = thumbDstRect.top + thumbRadius*2;
    }

    public void setIsOnlineRoute(boolean isOnlineRoute) {
        TLog.d("RoadConditionInfoView", "setIsOnlineRoute " + isOnlineRoute);

        // Redraws only when the mode actually changes.
        if (this.isOnlineRoute != isOnlineRoute) {
            this.isOnlineRoute = isOnlineRoute;
            invalidate();
        }
    }

    public class TrafficSegment {

        public int startX;
        public int endX;
        public int color;

        public TrafficSegment(int startX, int endX, int color) {
            this.startX = startX;
            this.endX = endX;
            this.color = color;
        }
    }
}
