/*
 * Draws a horizontal traffic bar with a position marker. init builds a six-entry color list in
 * resource order, a default segment drawn in the passed color, and the marker bitmap with its
 * source and destination rectangles. onMeasure sizes the view and centres the marker vertically.
 * onDraw has two cases. With segments, it paints them from the current progress onward; with none,
 * it draws a passed line up to curProgress and a single-color remainder. In both cases it then
 * draws the marker centred on curProgress.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.display.DisplayUtil;

import app.skin3.ResourceUtils2;

/**
 * 常规导航 显示当前道路畅通情况
 */
public class RoadConditionInfoView extends View {
    public int roadCondCtrlWidth;
    public int roadCondCtrlHeight;
    public Paint paint;
    public List<Integer> roadCondCol;
    public List<TrafficSegment> trafficSegmentList = new CopyOnWriteArrayList<>();
    public boolean isOnlineRoute = true;
    public int curProgress; //当前位置对应的像素坐标
    public TrafficSegment curTrafficSegment; //用于绘制已走过的路况
    public Bitmap roadCondPosBmp;
    public int iconWidth;
    public int iconHeight;
    public Rect src;
    public Rect dst;
    public int halfIconWidth;
    public int extraPadding;
    /**
     * Replaced in init by DisplayUtil.getScreenHeight, and the bar's initial width and height are
     * derived from that value.
     */
    public int screenWidth = 720;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In UNSPECIFIED mode the size falls back to 100 px wide and 10 px tall.
        // roadCondCtrlHeight takes the measured height, while roadCondCtrlWidth keeps its init
        // value.
        int width = resolveDimension(widthMeasureSpec, 100);
        roadCondCtrlHeight = resolveDimension(heightMeasureSpec, 10);
        setMeasuredDimension(width, roadCondCtrlHeight);
        int verticalCenter = roadCondCtrlHeight / 2;
        // Example: a height of 30 with halfIconWidth 15 gives a marker box from top 0 to bottom
        // 30; dst already exists because both constructors run init.
        dst.top = verticalCenter - halfIconWidth;
        dst.bottom = dst.top + 2 * halfIconWidth;
    }

    public final int resolveDimension(int measureSpec, int suggestedSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int dimension = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY both take the spec size as it is, without comparing it with the
        // suggested size.
        return (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) ? dimension : suggestedSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#00000000"));
        paint.setStrokeWidth(4.0f);
        int verticalCenter = roadCondCtrlHeight / 2;
        if (trafficSegmentList.size() > 0) {
            int offset = 0;
            // Counts leading segments that end before curProgress into offset. At the first
            // segment that reaches the current position, it moves that segment's start to
            // curProgress, a change that stays in the list, and draws curTrafficSegment. Example:
            // segment ends 100, 250 and 400 with curProgress 180 give offset 1, and the second
            // segment is then drawn from 180 to 250.
            for (int i = offset; i < trafficSegmentList.size(); i++) {
                TrafficSegment segment = trafficSegmentList.get(i);
                if (segment.endX < curProgress) {
                    offset++;
                    continue;
                } else {
                    segment.startX = curProgress;
                    paint.setColor(curTrafficSegment.color);
                    canvas.drawLine(curTrafficSegment.startX, verticalCenter, curTrafficSegment.endX, verticalCenter, paint);
                    break;
                }
            }
            for (int i = offset; i < trafficSegmentList.size(); i++) {
                TrafficSegment segment = trafficSegmentList.get(i);
                paint.setColor(segment.color);
                canvas.drawLine(segment.startX, verticalCenter, segment.endX, verticalCenter, paint);
            }
        } else {
            // Index 5 colors the stretch before the marker. The rest uses index 1 for online
            // routes and index 0 otherwise, and runs to roadCondCtrlWidth from init rather than to
            // the measured width.
            paint.setColor(roadCondCol.get(5));
            canvas.drawLine(0.0f, verticalCenter, curProgress, verticalCenter, paint);
            if (isOnlineRoute) {
                paint.setColor(roadCondCol.get(1));
            } else {
                paint.setColor(roadCondCol.get(0));
            }
            canvas.drawLine(curProgress, verticalCenter, roadCondCtrlWidth, verticalCenter, paint);
        }
        // Reset for the bitmap draw; the next onDraw sets the stroke width again, but the style
        // stays FILL.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        // Centres the marker horizontally on the progress pixel, mirroring the vertical centring
        // done in onMeasure.
        dst.left = curProgress - halfIconWidth;
        dst.right = curProgress + halfIconWidth;
        canvas.drawBitmap(roadCondPosBmp, src, dst, paint);
    }

    public final void init(Context context) {
        roadCondCol = new CopyOnWriteArrayList<>();
        roadCondCol.add(ResourceUtils2.getColor(R.color.map_route_guide_unknown_traffic_color));
        roadCondCol.add(ResourceUtils2.getColor(R.color.map_route_guide_clear_traffic_color));
        roadCondCol.add(ResourceUtils2.getColor(R.color.map_route_guide_slow_traffic_color));
        roadCondCol.add(ResourceUtils2.getColor(R.color.map_route_guide_congestion_traffic_color));
        roadCondCol.add(ResourceUtils2.getColor(R.color.map_route_guide_heavy_congestion_traffic_color));
        roadCondCol.add(ResourceUtils2.getColor(R.color.map_route_guide_passed_traffic_color));
        // Starts as an empty 0 to 0 range in the passed color, index 5.
        curTrafficSegment = new TrafficSegment(0, 0, roadCondCol.get(5));
        screenWidth = DisplayUtil.getScreenHeight(context);
        // The bitmap is scaled into a 30 by 30 box, twice this value, whatever its own size.
        halfIconWidth = 15;
        extraPadding = 6;
        // Example: a value of 1080 gives a width of 690 and a height of 45.
        roadCondCtrlWidth = (int) (screenWidth * 0.639f);
        roadCondCtrlHeight = (int) (screenWidth * 0.041667);
        // The drawable must be a BitmapDrawable for this cast to succeed.
        BitmapDrawable drawable = (BitmapDrawable) ResourceUtils2.getDrawable(R.drawable.map_route_guide_ic_road_condition_pos);
        roadCondPosBmp = drawable.getBitmap();
        iconWidth = roadCondPosBmp.getWidth();
        iconHeight = roadCondPosBmp.getHeight();
        src = new Rect(0, 0, iconWidth, iconHeight);
        dst = new Rect();
        paint = new Paint();
        TLog.d("RoadConditionInfoView", "size(" + roadCondCtrlWidth + ", " + roadCondCtrlHeight + ")");
    }

    public RoadConditionInfoView(Context context) {
        super(context);
        init(context);
    }

    public RoadConditionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置当前路线是否为在线算路
     */
    public void setIsOnlineRoute(boolean isOnline) {
        TLog.d("RoadConditionInfoView", "setIsOnlineRoute " + isOnline);
        // Redraws only on an actual change, so repeated calls with the same flag cost only the log
        // line.
        if (isOnlineRoute != isOnline) {
            isOnlineRoute = isOnline;
            invalidate();
        }
    }

    public int getRoadCondCtrlWidth() {
        return roadCondCtrlWidth;
    }

    public int getRoadCondCtrlHeight() {
        return roadCondCtrlHeight;
    }

    /**
     * A pixel x range and a color; it is an inner class, so each instance holds a reference to its
     * view.
     */
    public class TrafficSegment {
        public int startX;
        public int endX;
        public int color;
        public TrafficSegment(int start, int end, int color) {
            this.startX = start;
            this.endX = end;
            this.color = color;
        }
    }
}
