/*
 * Horizontal traffic bar: a gray, fully rounded track filled with colored segments, one per route
 * event, whose lengths are scaled to the measured pixel width. refreshUI turns route lengths into
 * pixel ranges in mRoadCondRenderItems, and onDraw paints them clipped to the track shape with
 * SRC_IN inside an offscreen layer. If refreshUI runs before the width is known, it re-runs itself
 * from a global layout listener. refreshCarPosition and clearRoadConditionInfo keep the car
 * position and the passed range up to date.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RouteEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.skin3.ResourceUtils2;

/**
 * 路段拥堵信息控件
 */
public class CommuteRoadConditionInfoView extends View {
    private static final String TAG = "RoadConditionInfoView";

    /**
     * 路况的高度
     */
    private int mRoadCondCtrlHeight;

    /**
     * 路况的宽度
     */
    private int mRoadCondCtrlWidth;

    /**
     * 大圆半径
     */
    private int mBigCircleRadius;

    /**
     * 小圆半径
     */
    private int mSmallCircleRadius;

    private Paint mPaint;

    private Rect mCurPosBitmapSrcRect;
    private Rect mCurPosBitmapDestRect;

    /**
     * 当前小车的位置
     */
    private int mCurrentPos;

    private Bitmap mCurPosBitmap;
    private int mCurPosBitmapWidth;
    private int mCurPosBitmapHeight;
    /**
     * Index order follows the resource names: 0 unknown, 1 clear, 2 slow, 3 congestion, 4 heavy
     * congestion, 5 passed. Road-condition values are used directly as indexes.
     */
    private List<Integer> mTrafficColorList;

    RoadCondRenderItem mPassedRoadCondItem;
    /**
     * Segment pixel ranges in route order, rebuilt completely by each refreshUI.
     */
    List<RoadCondRenderItem> mRoadCondRenderItems = new CopyOnWriteArrayList<>();

    /**
     * start and end are x coordinates in pixels along the bar, and color is a resolved ARGB value.
     */
    public class RoadCondRenderItem {
        public RoadCondRenderItem() {
        }

        public RoadCondRenderItem(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }

        int start;
        int end;
        int color;
    }

    /**
     * Picks the fallback fill when there are no segments: clear color when true, unknown color
     * when false.
     */
    private boolean mIsOnlineRoute = true;//控制显示拥堵信息

    public CommuteRoadConditionInfoView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 获取View的宽高
     *
     * @param measureSpec 测量参数
     * @param defaultSize 默认大小
     * @return 实际大小
     */
    private int getViewSize(int measureSpec, int defaultSize) {
        // AT_MOST and EXACTLY both take the spec size; UNSPECIFIED takes the default. With
        // UNSPECIFIED and default 10, the result is 10.
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = defaultSize;
        }
        return result;
    }

    private void initView(Context context) {
        mTrafficColorList = new CopyOnWriteArrayList<>();
        mTrafficColorList.add(ResourceUtils2.getColor(R.color.map_route_guide_unknown_traffic_color));
        mTrafficColorList.add(ResourceUtils2.getColor(R.color.map_route_guide_clear_traffic_color));
        mTrafficColorList.add(ResourceUtils2.getColor(R.color.map_route_guide_slow_traffic_color));
        mTrafficColorList.add(ResourceUtils2.getColor(R.color.map_route_guide_congestion_traffic_color));
        mTrafficColorList.add(ResourceUtils2.getColor(R.color.map_route_guide_heavy_congestion_traffic_color));
        mTrafficColorList.add(ResourceUtils2.getColor(R.color.map_route_guide_passed_traffic_color));

        // Covers x from 0 to end; refreshCarPosition moves end and clearRoadConditionInfo resets
        // it to 0.
        mPassedRoadCondItem = new RoadCondRenderItem(0, 0, mTrafficColorList.get(5));

        mBigCircleRadius = 15;
        mSmallCircleRadius = 6;
        // The cast requires a BitmapDrawable; any other drawable type throws ClassCastException.
        mCurPosBitmap = ((BitmapDrawable) ResourceUtils2.getDrawable(R.drawable.map_route_guide_ic_road_condition_pos)).getBitmap();
        mCurPosBitmapWidth = mCurPosBitmap.getWidth();
        mCurPosBitmapHeight = mCurPosBitmap.getHeight();
        mCurPosBitmapSrcRect = new Rect(0, 0, mCurPosBitmapWidth, mCurPosBitmapHeight);
        mCurPosBitmapDestRect = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Still logs 0 x 0, since the size is set only later in onMeasure.
        TLog.d(TAG, "size(" + mRoadCondCtrlWidth + ", " + mRoadCondCtrlHeight + ")");
    }

    public void clearRoadConditionInfo() {
        mPassedRoadCondItem.end = 0;
        mRoadCondRenderItems.clear();
    }

    public int getRoadCondCtrlHeight() {
        return mRoadCondCtrlHeight;
    }

    public int getRoadCondCtrlWidth() {
        return mRoadCondCtrlWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(4);
        // Gray track color, drawn first as the destination for SRC_IN.
        mPaint.setColor(Color.parseColor("#D4DAE3"));

        //先画灰色底部背景
        int mLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // The offscreen layer makes SRC_IN blend against the track alone, not the view's
        // background.
        mPaint.setXfermode(null);

        // A corner radius equal to the height is clamped to half the height, which gives fully
        // round ends.
        canvas.drawRoundRect(0, 0, mRoadCondCtrlWidth, mRoadCondCtrlHeight, mRoadCondCtrlHeight, mRoadCondCtrlHeight,
                mPaint);

        // From here on, colors land only where the track is opaque, so square segment ends are
        // clipped to the rounded outline.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //显示未已过路段拥堵颜色
        if (mRoadCondRenderItems.size() > 0) {
            for (int i = 0; i < mRoadCondRenderItems.size(); i++) {
                RoadCondRenderItem renderItem = mRoadCondRenderItems.get(i);
                mPaint.setColor(renderItem.color);
                canvas.drawRect(renderItem.start, 0, renderItem.end, mRoadCondCtrlHeight, mPaint);
            }
        } else {
            TLog.d(TAG, "drawLeftRectF.size() = 0");
            // Without segments, the whole track is filled with one color, chosen by the online
            // flag.
            if (mIsOnlineRoute) {
                mPaint.setColor(mTrafficColorList.get(1));
            } else {
                mPaint.setColor(mTrafficColorList.get(0));
            }

            canvas.drawRoundRect(0, 0, mRoadCondCtrlWidth, mRoadCondCtrlHeight, mRoadCondCtrlHeight,
                    mRoadCondCtrlHeight, mPaint);
        }

        // Restoring the layer composites the clipped bar onto the canvas in one step.
        canvas.restoreToCount(mLayer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-read on every measure; an UNSPECIFIED spec gives 10 px.
        mRoadCondCtrlHeight = getViewSize(heightMeasureSpec, 10);
        mRoadCondCtrlWidth = getViewSize(widthMeasureSpec, 10);

        //标志小车位置的矩形这里直接初始化
        mCurPosBitmapDestRect.top = mRoadCondCtrlHeight / 2 - mBigCircleRadius;
        // Vertical span of the car marker, 2 * 15 = 30 px centered on the bar; left and right are
        // not set here.
        mCurPosBitmapDestRect.bottom = mCurPosBitmapDestRect.top + mBigCircleRadius * 2;
    }

    //刷新小车位置
    public void refreshCarPosition(int totalLength, int routePassedLength) {
        // Pixels per route unit. Width 300 and total 1500 give 0.2, so passed 500 maps to 100.
        float scale = (mRoadCondCtrlWidth / (totalLength * 1.0f));
        // With totalLength 0 the scale is infinite and the cast gives Integer.MAX_VALUE, or 0 when
        // routePassedLength is also 0, because the product is then NaN.
        mCurrentPos = (int) (routePassedLength * scale);
        mPassedRoadCondItem.end = mCurrentPos;
        invalidate();
    }

    /**
     * Holds the pending deferred refresh; starts as a no-op so the first removal has an object to
     * pass.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
    };

    // 刷新路况条显示
    //totalLength路线的总长度, routePassedLength路线已走过的长度, regionList各路段路况
    public void refreshUI(int totalLength, int routePassedLength, List<RouteEvent> regionList) {

        // A zero total returns before scaling, so an infinite scale is never computed here.
        if (totalLength == 0) {
            return;
        }
        if (mRoadCondCtrlWidth == 0) {
            // 宽度尚未测量，等布局完成后再刷新
            if (onGlobalLayoutListener != null) {
                // The previous deferred call is removed first, so only the most recent arguments
                // are replayed after layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            // Captures the list reference rather than a copy, so changes made to that list before
            // layout show up in the replay.
            onGlobalLayoutListener = () -> refreshUI(totalLength, routePassedLength, regionList);
            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            TLog.e(TAG, "refreshUI delay");
            return;
        } else {
            // When the replayed call finds a width, it removes its own listener, so a deferred
            // refresh runs once.
            if (onGlobalLayoutListener != null) {
                getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onGlobalLayoutListener = null;
            }
        }
        mRoadCondRenderItems.clear();

        float scale = (mRoadCondCtrlWidth / (totalLength * 1.0f));
        mCurrentPos = (int) (routePassedLength * scale);
        int start = 0;
        if (regionList != null) {
            for (RouteEvent region : regionList) {
                RoadCondRenderItem renderItem = new RoadCondRenderItem();
                renderItem.start = start;
                // Offsets accumulate after truncation. Width 300, total 1000 and regions 333, 333,
                // 334 give ends 99, 198 and 298.
                start += (int) (region.getLength() * scale);
                renderItem.end = start;
                // The road condition indexes mTrafficColorList directly, so only values 0 to 5
                // have a color.
                renderItem.color = mTrafficColorList.get(region.getRoadCond());
                mRoadCondRenderItems.add(renderItem);
            }
        }
        if (mRoadCondRenderItems.size() > 0) {
            // The last segment is stretched to the full width, absorbing truncation gaps such as
            // the final 2 px in the example above.
            mRoadCondRenderItems.get(mRoadCondRenderItems.size() - 1).end = mRoadCondCtrlWidth;
        }
        invalidate();
    }

    public void setIsOnlineRoute(boolean onlineRouteFlag) {
        TLog.d(TAG, "setIsOnlineRoute " + onlineRouteFlag);
        // Redraws only when the flag really changes.
        if (mIsOnlineRoute != onlineRouteFlag) {
            mIsOnlineRoute = onlineRouteFlag;
            invalidate();
        }
    }

    public CommuteRoadConditionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
