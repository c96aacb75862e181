/*
 * Draws a route's traffic conditions as one horizontal bar of colored rectangles. setRouteInfo
 * stores the road condition list and derives a pixels-per-distance scale from the control width
 * and the route distance. onDraw then lays the segments out left to right at that scale, coloring
 * each by its state. The measured size is the computed bar length by a fixed height resource.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.api.base.struct.RoadCond;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanInfo;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.List;

public class TrafficLineView extends View {
    private static final String TAG = TrafficLineView.class.getSimpleName();
    private List<RoadCond> roadCondItems;
    private Paint paint;
    private RectF segmentRect;
    /**
     * trafficLineLength stays 0 until setRouteInfo, so before route data arrives the view measures
     * zero width.
     */
    private int trafficLineLength, trafficLineHeight, horizontalPadding;
    private int defaultSegmentCount = 4, defaultSegmentWidth = 4;
    private float scale = 1;
    /**
     * drawStart is the x at which the next segment begins, and it is reset at the start of every
     * draw.
     */
    private int drawStart = 0, drawEnd = 0;

    public TrafficLineView(Context context) {
        super(context);
        initPaint();
    }

    public TrafficLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TrafficLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        trafficLineHeight = FastUiUtils.getDimension(R.dimen.home_map_multi_route_auto_traffic_line_height);
        horizontalPadding = FastUiUtils.getDimension(R.dimen.tp_8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils2.d(TAG, "onDraw");
        if (roadCondItems == null) {
            LogUtils2.e(TAG, "mRoadCondItems == null");
            return;
        }
        drawStart = 0;
        int roadCondItemsSize = roadCondItems.size();
        for (int i = 0; i < roadCondItemsSize; i++) {
            RoadCond roadCond = roadCondItems.get(i);
            int segmentDistance = roadCond.mLength;
            int state = roadCond.mRoadCondState;
            // Example: scale 0.02 and a segment length of 500 give round(10.0) = 10 pixels. A
            // length of 20 gives round(0.4) = 0, and that segment is skipped without advancing
            // drawStart.
            int segmentWidth = Math.round(segmentDistance * scale);
            LogUtils2.d(TAG, "mLength = " + segmentDistance + ", state = " + state + ", width = " + segmentWidth);
            if (segmentWidth < 1) {
                drawEnd++;
                continue;
            }
            int color = getStateColor(state);
            paint.setColor(color);
            drawEnd = drawStart + segmentWidth;
            LogUtils2.d(TAG, "start = " + drawStart + ", end = " + drawEnd);
            segmentRect = new RectF(drawStart, 0, drawEnd, trafficLineHeight);
            canvas.drawRect(segmentRect, paint);
            drawStart += segmentWidth;
            drawEnd = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the result of the super call: the width is the bar length from setRouteInfo and
        // the height is the bar height resource, whatever the parent offered.
        setMeasuredDimension(trafficLineLength, FastUiUtils.getDimension(R.dimen.home_map_multi_route_auto_traffic_line_height));
    }

    private int getStateColor(int state) {
        int color;
        // States 0 and 3 and any unlisted value share the free-flow color; 1, 2 and 4 map to the
        // overload, jammed and very jammed colors.
        switch (state) {
            case 0:
            case 3:
                color = FastUiUtils.getResources().getColor(R.color.free_flow_trafficline);
                break;
            case 1:
                color = FastUiUtils.getResources().getColor(R.color.overload_trafficline);
                break;
            case 2:
                color = FastUiUtils.getResources().getColor(R.color.jammed_trafficline);
                break;
            case 4:
                color = FastUiUtils.getResources().getColor(R.color.very_jammed_trafficline);
                break;
            default:
                color = FastUiUtils.getResources().getColor(R.color.free_flow_trafficline);
                break;
        }
        return color;
    }

    public void setRouteInfo(RoutePlanInfo info, int ctrlWidth) {
        if (info != null) {
            roadCondItems = info.getRoadConds();
            trafficLineLength = ctrlWidth - horizontalPadding * 2;
            // This reduces to bar length divided by route distance. Example: ctrlWidth 400 with 8
            // px padding on each side gives 384; a distance of 19200 then gives scale 0.02.
            scale = 100f * trafficLineLength / (info.getDistance() * 100);
            LogUtils2.d(TAG, "info.getDistance() = " + info.getDistance() + ", mTrafficLineLength = " + trafficLineLength + ", mScale = " + scale);
            // Only a redraw is requested here; a null info leaves the earlier data in place.
            invalidate();
        }
    }
}
