/*
 * A floating navigation window that shows the turn direction and distance, lane guidance,
 * road-condition progress, a camera distance and yaw status, and reports taps and drags to an
 * OperateListener. Its NaviInfoBridge receives this view and is started with init() only after the
 * views are bound. refreshAll then replays the current values held by NaviInfoSharedManager
 * through the same callbacks, so a new window is filled at once. Most callbacks post their work
 * with ThreadPool.runUITask, but onStatusChanged, onFollowPolicyChanged, onNaviStart and
 * onNaviStop touch views directly. release() calls unInit on the bridge.
 */
package com.tencent.navibiz.floatingwindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.eta.RoadConditionInfoRoundView;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.navi.yaw.YawView;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.taes.util.ThreadPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FloatingNaviView extends FrameLayout implements View.OnClickListener, NaviInfoListener {

    public ImageView orientationIcon;
    public TextView distanceText;
    public TextView distanceUnitText;
    public TextView electronicEyeDistanceText;
    public TextView cameraDistanceUnitText;
    public RoadConditionInfoRoundView roadConditionInfoRoundView;
    public LaneLineView laneLineInfoView;
    /**
     * Built in the field initializer, which runs before the constructor binds any views. That is
     * why init() waits until the constructor has called bindViews.
     */
    public NaviModule floatingController = new NaviInfoBridge(this);
    public YawView yawView;
    public ImageView electronicEyeIcon;

    public OperateListener operateListener;
    /**
     * lastRawX and lastRawY serve the intercept path, and downX and downY serve the onTouchEvent
     * path. Each pair holds the previous raw screen point, so drags are reported as steps between
     * events. interceptDownX and interceptDownY keep the gesture's start point for the threshold
     * check on release.
     */
    public int lastRawX;
    public int lastRawY;
    public int interceptDownX;
    public int interceptDownY;
    public int downX;
    public int downY;

    public interface OperateListener {

        void onContainerClick();

        void onDrag(int x, int y);

        void onCancel();
    }

    public FloatingNaviView(Context context) {
        this(context, null);
    }

    public FloatingNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children directly to this
        // FrameLayout.
        View parent = LayoutInflater.from(context).inflate(R.layout.view_floating_window_navi, this);
        // bindViews must run before init and refreshAll, because the callbacks those two trigger
        // write to the bound views.
        bindViews(parent);
        //获取导航数据并刷新View
        floatingController.init();
        refreshAll();
    }

    /**
     * Title and description are shown as the value and unit only when both are non-empty.
     * Otherwise the camera icon and texts become INVISIBLE, which keeps their space, unlike the
     * GONE used in onNaviStop.
     */
    private void updateCameraDistance(String distance, String unit) {
        TLog.d("FloatingNaviView", "updateCameraDistance distance=" + distance + ",unit=" + unit);
        if (!TextUtils.isEmpty(distance) && !TextUtils.isEmpty(unit)) {
            electronicEyeDistanceText.setText(distance);
            cameraDistanceUnitText.setText(unit);
            electronicEyeDistanceText.setVisibility(VISIBLE);
            cameraDistanceUnitText.setVisibility(VISIBLE);
            electronicEyeIcon.setVisibility(VISIBLE);
        } else {
            electronicEyeDistanceText.setVisibility(INVISIBLE);
            cameraDistanceUnitText.setVisibility(INVISIBLE);
            electronicEyeIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Each step reads a current value from NaviInfoSharedManager and passes it to the matching
     * callback, so the same update paths serve both the first fill and live updates.
     */
    public final void refreshAll() {
        updateLaneLineInfo(NaviInfoSharedManager.getInstance().getLaneInfo());
        refreshEvents();
        refreshDirection();
        refreshCamera();
        onFollowPolicyChanged(NaviInfoSharedManager.getInstance().isFollowPolicy());
        onViaRemainChanged(NaviInfoSharedManager.getInstance().getViaRemainList());
        if (NaviInfoSharedManager.getInstance().isNavigating()) {
            onNaviStop();
            onStatusChanged(NaviInfoSharedManager.getInstance().getNaviStatus());
        } else {
            onNaviStart();
        }
    }

    public final void refreshEvents() {
        onRouteEventsChanged(
                NaviInfoSharedManager.getInstance().getTotalDistance(),
                NaviInfoSharedManager.getInstance().getPassedDistance(),
                NaviInfoSharedManager.getInstance().getRouteEvents());
    }

    /**
     * The recommendation title and description reach the screen as the camera distance value and
     * unit, through onRecommendInfoChanged.
     */
    public final void refreshCamera() {
        onRecommendInfoChanged(NaviInfoSharedManager.getInstance().getRecommendTitle(),
                NaviInfoSharedManager.getInstance().getRecommendDesc());

    }

    public final void refreshDirection() {
        onRoadInfoChanged(NaviInfoSharedManager.getInstance().getRouteType(),
                NaviInfoSharedManager.getInstance().getRouteId(),
                NaviInfoSharedManager.getInstance().getRouteName());
    }

    private void updateOrientation(int distanceImg, String distance, String distanceUnit) {
        orientationIcon.setImageResource(distanceImg);
        distanceText.setText(distance);
        distanceUnitText.setText(distanceUnit);
    }

    public void setOnOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Before any data arrives, marks the road-condition and lane views as being inside the
     * floating window and applies the compact lane layout. Both the close button and the container
     * send their clicks to onClick.
     */
    public final void bindViews(View view) {
        orientationIcon = view.findViewById(R.id.iv_orientation);
        distanceText = view.findViewById(R.id.tv_distance);
        distanceUnitText = view.findViewById(R.id.tv_distance_unit);
        electronicEyeDistanceText = view.findViewById(R.id.tv_electronic_eye_distance);
        cameraDistanceUnitText = view.findViewById(R.id.tv_camera_distance_unit);
        roadConditionInfoRoundView = view.findViewById(R.id.view_road_condition_info);
        roadConditionInfoRoundView.setIsInFloatingNaviView(true);
        laneLineInfoView = view.findViewById(R.id.view_lane_line_info);
        laneLineInfoView.setIsInFloatingNaviView(true);
        laneLineInfoView.applyCompactLayout();
        yawView = view.findViewById(R.id.view_yaw_floating);
        electronicEyeIcon = view.findViewById(R.id.iv_electronic_eye);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.pl_container).setOnClickListener(this);
    }

    /**
     * Checks for a missing view, because the posted task runs later on the UI thread.
     */
    private void updateRoadConditionRoutes(CopyOnWriteArrayList<ViaRemainInfo> viaRemainInfos) {
        if (roadConditionInfoRoundView != null) {
            roadConditionInfoRoundView.refreshViaRemainList(viaRemainInfos);
        }
    }

    private void updateRoadEvents(int totalDistance, int passedDistance, List<RouteEvent> routeEvents) {
        if (roadConditionInfoRoundView != null) {
            roadConditionInfoRoundView.setRouteProgress(totalDistance, passedDistance, routeEvents);
        }
    }

    private void updateRoadConditionProgress(int totalDistance, int passedDistance) {
        if (roadConditionInfoRoundView != null) {
            roadConditionInfoRoundView.setProgress(totalDistance, passedDistance);
        }
    }

    /**
     * 更新车道信息
     *
     * @param laneInfo 车道信息
     */
    private void updateLaneLine(LaneInfo laneInfo) {
        if (laneLineInfoView == null) {
            return;
        }
        laneLineInfoView.updateLaneInfo(laneInfo);
    }

    @Override
    public void updateLaneLineInfo(LaneInfo laneInfo) {
        // Posting lets callers use this from any thread. The LaneInfo is passed on as it is,
        // including the null sent from onNaviStop.
        ThreadPool.runUITask(() -> updateLaneLine(laneInfo));
    }

    @Override
    public void onDistanceChanged(int totalDistance, int passedDistance) {
        ThreadPool.runUITask(() -> updateRoadConditionProgress(totalDistance, passedDistance));
    }

    @Override
    public void onStatusChanged(int status) {
        // Touches yawView without posting, so it relies on being called on the UI thread. The same
        // holds for onFollowPolicyChanged.
        if (yawView != null) {
            yawView.updateYawStatus(status);
        }
    }

    private void cancelOperate() {
        if (operateListener != null) {
            operateListener.onCancel();
        }
    }

    @Override
    public void onViaRemainChanged(CopyOnWriteArrayList<ViaRemainInfo> viaRemainInfos) {
        ThreadPool.runUITask(() -> updateRoadConditionRoutes(viaRemainInfos));
    }

    @Override
    public void onRecommendInfoChanged(String recommendTitle, String recommendDesc) {
        ThreadPool.runUITask(() -> updateCameraDistance(recommendTitle, recommendDesc));
    }

    @Override
    public void onFollowPolicyChanged(boolean isFollowPolicy) {
        if (roadConditionInfoRoundView != null) {
            roadConditionInfoRoundView.setIsOnlineRoute(isFollowPolicy);
        }
    }

    @Override
    public void onNaviReset() {
        // The close button's path: posting cancelOperate reaches OperateListener.onCancel on the
        // UI thread.
        ThreadPool.runUITask(() -> cancelOperate());
    }

    @Override
    public void onRoadInfoChanged(int type, String roadName, String distance) {
        ThreadPool.runUITask(() -> updateOrientation(type, roadName, distance));
    }

    @Override
    public void onNaviStop() {
        // Clears the lanes by posting a null LaneInfo and hides the distance, camera and direction
        // views with GONE. Because the lane update is posted, it can land after these visibility
        // changes.
        updateLaneLineInfo(null);
        distanceText.setVisibility(View.GONE);
        distanceUnitText.setVisibility(View.GONE);
        electronicEyeDistanceText.setVisibility(View.GONE);
        cameraDistanceUnitText.setVisibility(View.GONE);
        orientationIcon.setVisibility(View.GONE);
    }

    @Override
    public void onRouteEventsChanged(int totalDistance, int passedDistance, List<RouteEvent> routeEvents) {
        ThreadPool.runUITask(() -> updateRoadEvents(totalDistance, passedDistance, routeEvents));
    }

    @Override
    public void onNaviStart() {
        // Makes those views visible again and posts the current lane info from
        // NaviInfoSharedManager.
        updateLaneLineInfo(NaviInfoSharedManager.getInstance().getLaneInfo());
        distanceText.setVisibility(View.VISIBLE);
        distanceUnitText.setVisibility(View.VISIBLE);
        electronicEyeDistanceText.setVisibility(View.VISIBLE);
        cameraDistanceUnitText.setVisibility(View.VISIBLE);
        orientationIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            onNaviReset();
        } else if (view.getId() == R.id.pl_container) {
            if (operateListener != null) {
                operateListener.onContainerClick();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isClick = false;
        // getAction is compared without masking, so events from extra pointers match no case, fall
        // to default and are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                interceptDownX = lastRawX;
                interceptDownY = lastRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag steps are reported even though the gesture is not intercepted. For example,
                // a press at (100,200) then a move to (103,198) sends onDrag(3,-2), and the next
                // move is measured from (103,198).
                int currentRawX = (int) ev.getRawX();
                int currentRawY = (int) ev.getRawY();
                int dX = currentRawX - lastRawX;
                int dY = currentRawY - lastRawY;
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                if (operateListener != null) {
                    operateListener.onDrag(dX, dY);
                }
                break;
            case MotionEvent.ACTION_UP:
                int currentRawX1 = (int) ev.getRawX();
                int currentRawY1 = (int) ev.getRawY();
                int offsetX = Math.abs(interceptDownX - currentRawX1);
                int offsetY = Math.abs(interceptDownY - currentRawY1);
                // Returning true on release, once the finger has moved more than 5 px on either
                // axis from the press, intercepts the event. The child then gets a cancel instead
                // of finishing its click. For example, press at (100,100) and release at (104,107)
                // gives offsets 4 and 7, so the release is intercepted.
                if (offsetX > 5 || offsetY > 5) {
                    isClick = true;
                }
                break;
            default:
                break;
        }
        return isClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Used when the gesture reaches this view itself. Move steps are measured from the
        // previous point, as in the intercept path, and the event is still handed on to
        // FrameLayout.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                int dX = moveX - downX;
                int dY = moveY - downY;
                downX = moveX;
                downY = moveY;
                if (operateListener != null) {
                    operateListener.onDrag(dX, dY);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Counterpart of the init() call made in the constructor. Call it when the window is discarded
     * so the bridge is shut down.
     */
    public void release() {
        if (floatingController != null) {
            floatingController.unInit();
        }
    }
}
