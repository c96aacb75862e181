/*
 * Draws a route's traffic conditions as a horizontal bar of colored segments. segmentValues holds
 * the cumulative end position of each segment, and totalValue is the full route length. onDraw
 * scales each span to the view width and tints it by its state in segmentStates. The rectangles
 * built in onDraw are kept in segments and drawn again when the inputs are incomplete.
 */
package com.tencent.wecarnavi.naviui.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.navisdk.api.trafficmap.DayEnum;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

import java.util.ArrayList;

public class RouteConditionView extends View {
    private float viewLeft;
    private float viewTop;
    private int viewWidth;
    private int viewHeight;

    /**
     * Cumulative values: the segment at index i ends at segmentValues[i], not at a length of its
     * own.
     */
    private float[] segmentValues = null;
    private int[] segmentStates = null;
    private DayEnum dayMode = DayEnum.DAY;
    private ArrayList<RouteSegment> segments = new ArrayList<>();
    private Paint paint = new Paint();
    /**
     * Must not exceed the length of either array, or onDraw reads past its end.
     */
    private int segmentCount;
    private int totalValue;

    public RouteConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        segmentCount = 0;
        totalValue = 0;
    }

    public RouteConditionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.FILL);
        segmentCount = 0;
        totalValue = 0;
    }

    /**
     * Each input field is read once into a local, so one pass works from a single set of values.
     * If either array is null or the total is 0, no rectangles are rebuilt and the previous
     * segments are drawn; initially that list is empty, so nothing appears.
     */
    @Override
    public void onDraw(Canvas canvas) {
        viewLeft = 0;
        viewTop = 0;
        viewWidth = getWidth();
        viewHeight = getHeight();
        int totalValTmp = totalValue;
        float[] segmentValueTmp = segmentValues;
        int[] segmentStateTmp = segmentStates;
        int segmentCountTmp = segmentCount;
        if ((segmentValueTmp != null) && (segmentStateTmp != null) && (totalValTmp != 0)) {
            if (segments != null) {
                segments.clear();
            } else {
                segments = new ArrayList<>();
            }
            float segLeft;
            float segRight;
            int segState;
            // Coordinates are local to the view's canvas and start from 0.
            float segTop = viewTop;
            float segBottom = viewTop + viewHeight;
            // Each segment starts where the last one ended. Example: width 300, total 100 and
            // values [20, 50, 100] give rights of 60, 150 and 300.
            for (int i = 0; i < segmentCountTmp; ++i) {
                RouteSegment segTmp = new RouteSegment();
                if (i == 0) {
                    segLeft = viewLeft;
                    segRight = viewLeft + viewWidth * segmentValueTmp[i] / totalValTmp;
                } else {
                    segLeft = segments.get(i - 1).right;
                    segRight =
                            segLeft + viewWidth * (segmentValueTmp[i] - segmentValueTmp[i - 1])
                                    / totalValTmp;
                }
                segState = segmentStateTmp[i];
                segTmp.left = segLeft;
                segTmp.top = segTop;
                segTmp.right = segRight;
                segTmp.bottom = segBottom;
                segTmp.state = segState;
                segments.add(segTmp);
            }
        }
        if (segments != null) {
            int segState;
            int barColor;
            for (RouteSegment segment : segments) {
                segState = segment.state;
                barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_invalid);
                // State 0 is clear road, 1 slow, 2 construction, 3 jam and 4 invalid; any other
                // value also gets the invalid color.
                if (dayMode == DayEnum.DAY) {
                    switch (segState) {
                        case 3:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_jam);
                            break;
                        case 1:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_slow);
                            break;
                        case 0:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_straightway);
                            break;
                        case 2:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_onstruction);
                            break;
                        case 4:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_invalid);
                            break;
                        default:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_invalid);
                            break;
                    }
                } else {
                    switch (segState) {
                        case 3:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_jam_night);
                            break;
                        case 1:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_slow_night);
                            break;
                        case 0:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_straightway_night);
                            break;
                        case 2:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_onstruction_night);
                            break;
                        case 4:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_invalid_night);
                            break;
                        default:
                            barColor = ThemeUtils.getColor(AppResources.ColorRes.road_cond_invalid_night);
                            break;
                    }
                }
                paint.setColor(barColor);
                canvas.drawRect(segment.left, segment.top, segment.right, segment.bottom, paint);
            }
        }
    }

    /**
     * One rectangle in view coordinates, plus the raw state that picks its color.
     */
    public final class RouteSegment {
        public float left;
        public float top;
        public float right;
        public float bottom;
        public int state;
    }
}
