/*
 * Draws a horizontal traffic bar for a planned route, with one filled rectangle per road-condition
 * item laid out from left to right. setRouteInfo stores the items and sets the bar length to the
 * parent width minus padding on both sides. It also derives a pixels-per-distance scale. onDraw
 * turns each item's length into a pixel width with that scale and colours it by the item's state.
 * onMeasure reports the stored length as the view's width, so the view has zero width until
 * setRouteInfo has run.
 */
package com.tencent.wecarnavi.mainui.fragment.trafficview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.api.common.struct.RoadCondItem;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanInfo;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.List;

public class TrafficLineView extends View {

    private static final String TAG = TrafficLineView.class.getSimpleName();

    private int minSegment = 4;
    private int maxSegment = 4;
    private int horizontalPadding;
    private Paint paint;
    private RectF rect;
    private List<RoadCondItem> roadCondItems;
    private int lineLength;
    private int barHeight;
    /**
     * Pixels per unit of route distance, multiplied by each item's length in onDraw; stays 1 until
     * setRouteInfo sets it.
     */
    private float scale = 1;// 放大系数
    /**
     * Left edge of the next rectangle; reset to 0 at the start of every draw pass.
     */
    private int drawX = 0;
    /**
     * Pixels owed by items too short to draw, added to the right edge of the next rectangle that
     * is drawn.
     */
    private int pendingWidth = 0;

    public TrafficLineView(Context context) {
        super(context);
        init();
    }

    public TrafficLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrafficLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        barHeight = FastUiUtils.getDimensionPixelSize(R.dimen.azl);
        horizontalPadding = FastUiUtils.getDimensionPixelSize(R.dimen.v0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.debug(TAG, "onDraw");
        if (roadCondItems == null) {
            Logger2.info(TAG, "mRoadCondItems == null");
            return;
        }
        drawX = 0;
        int count = roadCondItems.size();
        for (int i = 0; i < count; i++) {
            RoadCondItem item = roadCondItems.get(i);
            int len = item.length;
            int state = item.state;
            // Example: with a scale of 0.1, a length of 4 rounds to 0 and is skipped, leaving
            // pendingWidth at 1. A following length of 100 rounds to 10, so its rectangle spans 0
            // to 11 while drawX advances only to 10.
            int curDrawLen = Math.round(len * scale);
            Logger2.debug(TAG, "mLength = " + len + ", state = " + state + ", width = " + curDrawLen);
            if (curDrawLen < 1) {
                // too short to draw on its own, widen the next drawn segment instead
                pendingWidth += 1;
                continue;
            } else {
                int color = getStateColor(state);
                paint.setColor(color);
            }
            // The right edge is drawX plus this width plus any owed pixels. drawX itself advances
            // by the width alone, so the extra pixels overlap the start of the next rectangle
            // instead of shifting it.
            pendingWidth += drawX + curDrawLen;
            Logger2.debug(TAG, "start = " + drawX + ", end = " + pendingWidth);
            rect = new RectF(drawX, 0, pendingWidth, barHeight);
            canvas.drawRect(rect, paint);
            drawX += curDrawLen;
            pendingWidth = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width ignores the measure specs and uses lineLength, which is 0 until setRouteInfo
        // runs. The height is the same bar dimension that onDraw uses.
        setMeasuredDimension(lineLength, FastUiUtils.getDimensionPixelSize(R.dimen.azl));
    }

    /**
     * 根据路况状态获取相应的颜色
     */
    private int getStateColor(int state) {
        // States 0 and 3 and any unlisted value give green; 1 gives yellow, 2 the redness colour
        // and 4 crimson.
        int color = 0;
        switch (state) {
            case 0:
            case 3:
                color = FastUiUtils.getResources().getColor(R.color.n_maphome_light_navi_traffic_color_green);
                break;
            case 1:
                color = FastUiUtils.getResources().getColor(R.color.n_maphome_light_navi_traffic_color_yellow);
                break;
            case 2:
                color = FastUiUtils.getResources().getColor(R.color.n_maphome_light_navi_traffic_color_redness);
                break;
            case 4:
                color = FastUiUtils.getResources().getColor(R.color.n_maphome_light_navi_traffic_color_crimson);
                break;
            default:
                color = FastUiUtils.getResources().getColor(R.color.n_maphome_light_navi_traffic_color_green);
                break;
        }
        return color;
    }

    /**
     * 传入route info的引用、设置路况条的长度
     */
    public void setRouteInfo(RoutePlanInfo info, int parentWidth) {
        // A null info keeps the previous items, length and scale, and no redraw is requested.
        if (info != null) {
            roadCondItems = info.getRoadCondItems();
            lineLength = parentWidth - horizontalPadding * 2;
            // Example: a parent width of 340 with 20 px of padding on each side gives a 300 px
            // bar. Over a route distance of 3000 this yields a scale of 0.1.
            scale = ((lineLength) * 100f) / (info.getDistance() * 100);
            Logger2.debug(TAG, "info.getDistance() = " + info.getDistance() + ", mTrafficLineLength = " + lineLength + ", mScale = "
                            + scale);
            invalidate();
        }
    }
}
