/*
 * Draws a vertical traffic bar for the current route, with the start at the bottom of the track
 * and the destination at y 0. updateRoadCond turns route events into colored y ranges and sets the
 * progress position, and onDraw paints the track, those ranges and a position marker. onMeasure
 * takes the control height, derives the track sizes and flags the via markers for a rebuild. On
 * the next draw, those markers are added as ImageViews to the parent ConstraintLayout, placed by
 * their distance along the route. setVisibility shows or hides the markers together with the bar.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.skin3.ResourceUtils2;

public class VerticalRoadConditionInfoView extends View {
    /**
     * 一段分段道路拥堵图层
     */
    public class RoadSegment {
        public RoadSegment(int start, int end, int color) {
            startY = start;
            endY = end;
            this.color = color;
        }

        public RoadSegment() {
        }

        public int startY; // 开始Y坐标
        public int endY; // 结束的Y坐标
        public int color;
    }

    /**
     * A copy-on-write list, so onDraw can iterate it while updateRoadCond clears and refills it.
     */
    public List<RoadSegment> segments = new CopyOnWriteArrayList<>(); // 分段信息
    public int referenceHeight = 720; // 参照高度
    /**
     * Y of the progress point on the track. It is trackHeight at the start and drops toward 0 as
     * distance is passed.
     */
    public int currentPos = 0; // 当前走过的路所在的坐标
    public int startOffset = 0;
    public int endOffset = 0;
    /**
     * Indexed by a route event's road condition value (0 to 5); index 5 is also the placeholder
     * color.
     */
    public List<Integer> trafficColors; // 路况颜色表
    /**
     * Kept from the last updateRoadCond, because getViaRect needs the same scale to place via
     * markers.
     */
    public int totalDistance; // 总路程
    public boolean isOnlineRoute;
    public RoadSegment placeholderSegment;
    // view的宽度
    public int viewWidth;
    // 内部线条的宽度
    public int lineWidth;
    public int innerWidth;
    public int ctrlHeight;
    /**
     * Track length used for scaling: ctrlHeight minus dp_35. The inner track is ctrlHeight minus
     * dp_27, so it is taller and forms a border.
     */
    public int trackHeight;
    public int innerTrackHeight;

    /**
     * Height from the previous measure; a change sets needRefreshVias.
     */
    public int lastCtrlHeight;

    public boolean needRefreshVias;

    // 途经点图标
    public ArrayList<ImageView> viaIconList = new ArrayList<>();
    public CopyOnWriteArrayList<CommonPoiInfo> viaPoiList = new CopyOnWriteArrayList<>();

    public VerticalRoadConditionInfoView(Context context) {
        super(context);
        initColors();
    }

    public VerticalRoadConditionInfoView(Context context,
        AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    /**
     * ResourceUtils2 reads the colors once at construction, in a fixed order that matches the road
     * condition values.
     */
    public final void initColors() {
        trafficColors = new CopyOnWriteArrayList<>();
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_unknown_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_clear_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_slow_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_congestion_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_heavy_congestion_traffic_color));
        trafficColors.add(ResourceUtils2.getColor(R.color.map_route_guide_passed_traffic_color));
        // ctrlHeight is still 0 here, so this segment is built with zero length.
        placeholderSegment = new RoadSegment(ctrlHeight, ctrlHeight, trafficColors.get(5));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For an online route with no segments yet, nothing is drawn at all, not even the empty
        // track.
        if(isOnlineRoute && segments.size() == 0) {
            return;
        }
        Paint mBgPaint = new Paint();
        canvas.drawColor(Color.parseColor("#00000000"));
        mBgPaint.setColor(Color.parseColor("#D4DAE3"));
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(lineWidth);
        int startX = (viewWidth - lineWidth) / 2;
        int startY = (ctrlHeight - trackHeight) / 2;
        RectF fraX = new RectF(startX, startY, startX + lineWidth, startY + trackHeight);
        // The track background is drawn first; the colored lines that follow use it as the shape
        // they are clipped to.
        canvas.drawRoundRect(fraX, lineWidth / 2, lineWidth / 2, mBgPaint);

        // SRC_IN keeps the segment colors only where the track is already painted, so the
        // square-ended lines take the track's rounded outline.
        mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int resCenterX = viewWidth / 2;
        if(isOnlineRoute) {
            int pos = 0;
            while(pos < segments.size()) {
                RoadSegment segment = segments.get(pos);
                // Y falls toward the destination, so this finds the first segment that reaches
                // past the current position. Its start is moved to just above the marker so the
                // passed part is not colored. The change is written into the segment itself and
                // stays until updateRoadCond rebuilds the list.
                if(segment.endY <= currentPos && currentPos > 0) {
                    segment.startY = currentPos + lineWidth / 2;
                    break;
                }
                pos++;
            }

            // Starts at the segment found above. If none matched, including when currentPos is 0
            // at arrival, pos equals the size and no segment is drawn.
            while(pos < segments.size()) {
                RoadSegment segment = segments.get(pos);
                mBgPaint.setColor(segment.color);

                canvas.drawLine(resCenterX, segment.startY, resCenterX, segment.endY, mBgPaint);
                pos++;
            }
        } else {
            mBgPaint.setColor(trafficColors.get(0));
            // Offline routes get a single line in the color at index 0, from the progress point up
            // to y 4.
            canvas.drawLine(resCenterX, currentPos, resCenterX, 4, mBgPaint);
        }

        // DST_OVER paints the larger white rounded rect behind what is already drawn, so it only
        // shows as a rim around the track.
        mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        mBgPaint.setColor(Color.parseColor("#ffffff"));
        mBgPaint.setStrokeWidth(1);
        startX = (viewWidth - innerWidth) / 2;
        startY = (ctrlHeight - innerTrackHeight) / 2;
        RectF fraX2 = new RectF(startX, startY, startX + innerWidth, startY + innerTrackHeight);
        canvas.drawRoundRect(fraX2, innerWidth / 2, innerWidth / 2, mBgPaint);
        mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mBgPaint.setStyle(Paint.Style.FILL);

        // The marker bitmap is a viewWidth square centered on currentPos and shifted down by
        // dp_20.
        canvas.drawBitmap(SdcardSkinLoad.getInstance().getBitmap(R.drawable.ic_navi_road_cond_process_pos),
            null, new Rect(0, currentPos - viewWidth / 2 + getResources().getDimensionPixelOffset(R.dimen.dp_20),
                viewWidth, currentPos + viewWidth / 2 + getResources().getDimensionPixelOffset(R.dimen.dp_20)), mBgPaint);

        if (needRefreshVias) {
            needRefreshVias = false;
            refreshViaMarkers();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureSize returns the spec size for EXACTLY and AT_MOST, and the default only for
        // UNSPECIFIED; the default height is dp_466 and the default width dp_74.
        ctrlHeight = measureSize(heightMeasureSpec, getResources().getDimensionPixelOffset(R.dimen.dp_466));
        setMeasuredDimension(measureSize(widthMeasureSpec, getResources().getDimensionPixelOffset(R.dimen.dp_74)),
            ctrlHeight);
        // Track sizes must be derived before the height comparison, because a rebuild of the via
        // markers reads trackHeight.
        initDimensions();

        TLog.d("VerticalRoadConditionInfoView", "onMeasure,mLastRoadCondCtrlHeight:" + lastCtrlHeight + ",mRoadCondCtrlHeight:" + ctrlHeight);
        // The markers are repositioned on the next onDraw and not here, because they are added to
        // the parent layout.
        if (lastCtrlHeight != ctrlHeight) {
            lastCtrlHeight = ctrlHeight;
            needRefreshVias = true;
        }
    }

    public final int measureSize(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                return size;
            default:
                return defaultSize;
        }
    }

    /**
     * 根据高度计算尺寸，得出各部件的尺寸，赋值给对应变量。
     */
    public final void initDimensions() {
        viewWidth = getResources().getDimensionPixelOffset(R.dimen.dp_74);
        lineWidth = getResources().getDimensionPixelOffset(R.dimen.dp_22);
        innerWidth = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        trackHeight = ctrlHeight - getResources().getDimensionPixelOffset(R.dimen.dp_35);
        innerTrackHeight = ctrlHeight - getResources().getDimensionPixelOffset(R.dimen.dp_27);

        // 初始化当前走过的路所在坐标为起点
        if(NaviInfoSharedManager.getInstance().getTotalDistance() == 0) {
            currentPos = ctrlHeight;
        } else {
            updateRoadCond(NaviInfoSharedManager.getInstance().getTotalDistance(),
                NaviInfoSharedManager.getInstance().getPassedDistance(),
                NaviInfoSharedManager.getInstance().getRouteEvents());
        }

        TLog.d("VerticalRoadConditionInfoView","mRoadCondCtrlHeight = "+ctrlHeight);
    }

    public void setIsOnlineRoute(boolean isOnlineRoute) {
        TLog.d("VerticalRoadConditionInfoView", "setIsOnlineRoute " + isOnlineRoute);
        // Only an actual change triggers a redraw.
        if (this.isOnlineRoute != isOnlineRoute) {
            this.isOnlineRoute = isOnlineRoute;
            invalidate();
        }
    }

    /**
     * 刷新区域
     *
     * @param totalDistance 总距离
     * @param startPointsDis 已走路程
     * @param routeEventList 路况事件列表
     */
    public void updateRoadCond(int totalDistance, int startPointsDis, List<RouteEvent> routeEventList) {
        // A null or empty event list returns before anything changes, so the old segments and
        // position stay.
        if (routeEventList == null || routeEventList.size() <= 0) {
            return;
        }
        int length = 0;
        segments.clear();
        this.totalDistance = totalDistance;
        int measureHeight = trackHeight;
        // Pixels per unit of distance. For example, trackHeight 400 and totalDistance 10000 give
        // 0.04, and 2500 passed gives currentPos 400 - 100 = 300.
        float timesVertical = (float) measureHeight / (totalDistance * 1.0f);
        currentPos = measureHeight - (int) (startPointsDis * timesVertical);
        int previousY = measureHeight;
        TLog.d("VerticalRoadConditionInfoView", "refreshUI mCurrentPos : " + currentPos + "  totalDistance : " + totalDistance + " passedDistance : " + startPointsDis + " routeEventList size = " + routeEventList.size());
        if (totalDistance == startPointsDis) {
            currentPos = 0; // 到达终点时进度直接显示为0
        }
        for (RouteEvent event : routeEventList) {
            RoadSegment segment = new RoadSegment();
            // Lengths are added up after truncation. Two events of 5000 give segments 400→200 and
            // 200→0.
            length += (int) (event.getLength() * timesVertical);
            segment.startY = previousY;
            previousY = measureHeight - length;
            segment.endY = previousY;
            TLog.d("VerticalRoadConditionInfoView", "refreshUI getRoadCond : " + event.getRoadCond() + "  start : " + segment.startY + "  end : " + segment.endY);
            // A road condition outside 0 to 5 has no entry in trafficColors.
            segment.color = trafficColors.get(event.getRoadCond());
            segments.add(segment);
        }
        if (segments.size() > 0) {
            // The top segment is forced to end at 0, so truncated lengths cannot leave an
            // uncolored gap at the destination.
            segments.get(segments.size() - 1).endY = 0;
            invalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE) {
            showViaMarkers();
        } else {
            hideViaMarkers();
        }
    }

    public final void refreshViaMarkers(){
        // Markers are rebuilt only while the road-condition mode setting equals 2; in any other
        // mode, the existing markers stay as they are.
        int roadConditionMode = SettingManager.NaviSettings.getNaviRoadConditionsMode();
        if (roadConditionMode == 2) {
            removeViaMarkers();
            if (viaPoiList != null && viaPoiList.size() > 0) {
                addViaMarkers();
            }
        }
    }

    public final void addViaMarkers(){
        int size = viaPoiList.size();
        for (int i = 0; i < size; i++) {
            ImageView viaIcon = new ImageView(getContext());
            viaIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A generic icon is used when new-energy route calculation is supported or there is a
            // single via. Otherwise, the first two get numbered icons, and later ones get no
            // drawable.
            if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
                viaIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_maker_via_point_in_roadcond_view));
            } else if (size == 1) {
                viaIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_maker_via_point_in_roadcond_view));
            } else if (i == 0) {
                viaIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_maker_via_point_in_raodcond_view_1));
            } else if (i == 1) {
                viaIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_maker_via_point_in_raodcond_view_2));
            }
            int viaIconWidth = getResources().getDimensionPixelOffset(R.dimen.dp_60);
            int viaIconHeight = getResources().getDimensionPixelOffset(R.dimen.dp_54);
            Constraints.LayoutParams params = new Constraints.LayoutParams(viaIconWidth, viaIconHeight);
            Rect posiRect = getViaRect(viaPoiList.get(i));
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            // Margins are taken from the parent's top-left corner. They center the icon on the via
            // point and shift it down by dp_10.
            int topMargin = posiRect.top - viaIconHeight / 2 + getResources().getDimensionPixelOffset(R.dimen.dp_10);
            params.topMargin = topMargin;
            int leftMargin = posiRect.left - viaIconWidth / 2;
            params.setMarginStart(leftMargin);
            viaIcon.setLayoutParams(params);
            viaIconList.add(viaIcon);
        }

        // getParent must be a ConstraintLayout, because the markers are its children, positioned
        // by the constraints set above.
        ConstraintLayout rootLayout = (ConstraintLayout) getParent();
        // Added in reverse so the first via is added last and drawn on top where icons overlap.
        for (int i = viaIconList.size() - 1; i >= 0; i--) {
            rootLayout.addView(viaIconList.get(i));
        }
        bindViaClickListeners();
    }

    public final void bindViaClickListeners() {
        for (int i = 0; i < viaIconList.size(); i++) {
            // The captured index ties each icon to the viaPoiList entry at the same position, so
            // both lists must keep the same order.
            final int index = i;
            ImageView viaIcon = viaIconList.get(index);
            viaIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonPoiInfo commonPoiInfo = viaPoiList.get(index);
                    TLog.d("VerticalRoadConditionInfoView", "viaClick:" + GsonUtils.toJson(commonPoiInfo));
                    RouteNode endRouteNode = new RouteResultNode();
                    endRouteNode.setUid(commonPoiInfo.poiId);
                    endRouteNode.setLocation(commonPoiInfo.coordinate);
                }
            });
        }
    }

    public final void removeViaMarkers() {
        ConstraintLayout rootLayout = (ConstraintLayout) getParent();
        for (ImageView viaIcon : viaIconList) {
            rootLayout.removeView(viaIcon);
        }
        // Clearing after removal lets addViaMarkers start from an empty list and avoids duplicate
        // icons.
        viaIconList.clear();
    }

    public final Rect getViaRect(CommonPoiInfo commonPoiInfo) {
        int measureHeight = trackHeight;
        int yLength = 0;
        // This uses the same scale as updateRoadCond, so it depends on totalDistance set there.
        // For example, trackHeight 400, totalDistance 10000 and routeDistance 5000 give a top of
        // 200 + getTop().
        float timesVertical = (float) measureHeight / (totalDistance * 1.0f);
        yLength += (int) (commonPoiInfo.routeDistance * timesVertical);
        Rect posiRect = new Rect();
        // Offsets by this view's top and left, so the rect is in the parent's coordinates; only
        // top and left are filled in.
        posiRect.top = measureHeight - yLength + getTop();
        posiRect.left = getLeft();

        TLog.d("VerticalRoadConditionInfoView", "getViaPosiRect:" + posiRect.toString());
        return posiRect;
    }

    /**
     * The markers are only hidden and kept, so showViaMarkers can bring them back without
     * rebuilding them.
     */
    public final void hideViaMarkers(){
        for (ImageView viaIcon : viaIconList) {
            viaIcon.setVisibility(GONE);
        }
    }

    public final void showViaMarkers(){
        for (ImageView viaIcon : viaIconList) {
            viaIcon.setVisibility(VISIBLE);
        }
    }
}
