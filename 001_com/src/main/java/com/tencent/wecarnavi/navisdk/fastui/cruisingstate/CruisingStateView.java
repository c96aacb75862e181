package com.tencent.wecarnavi.navisdk.fastui.cruisingstate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarnavi.navisdk.api.lightnavi.RoadSlowCondInfo;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.CurrentSpeedLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.LaneLineLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.RoadView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.SpeedCameraLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.TrafficTipLayout;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;
import com.tencent.wecarnavi.navisdk.utils.common.Logger;

/**
 * cruising state view.
 *
 */
public class CruisingStateView extends FrameLayout
    implements View.OnTouchListener, RoadView.OnSwitchRoadListener {

    /** presenter. */
    private CruisingStatePresenter presenter;
    /** listener. */
    private CruisingStateListener listener;
    
    /** road name view. */
    private RoadView roadNameView;
    /** lane line view. */
    private LaneLineLayout laneLineLayout;
    /** speed camera view. */
    private SpeedCameraLayout speedCameraLayout;
    /** current speed view. */
    private CurrentSpeedLayout currentSpeedLayout;
    /** scale level view. */
    private ScaleLevelView scaleLevelView;
    /** traffic tip view. */
    private TrafficTipLayout trafficTipLayout;
    /** root cruising layout. */
    private View cruisingLayout;
    
    /** current speed. */
    private int currentSpeed = 0;
    /** whether it is speeding. */
    private boolean speeding = false;

    /** lane count. */
    private int laneCount = 0;

    /** whether presenter and reporter were stopped on detach. */
    private boolean stoppedOnDetach = false;

    /**
     * construct function.
     * @param context context
     * @param attrs attribute set
     */
    public CruisingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * construct function.
     * @param context context
     */
    public CruisingStateView(Context context) {
        this(context, null);
    }

    /**
     * init.
     * @param context context
     */
    void init(Context context) {
        // inflate view layout
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_cruising_state_view, this);
        // bind views
        bindViews();
        // init presenter
        presenter = new CruisingStatePresenter(this);
        // The presenter and the reporter start on every construction and stop only in
        // onDetachedFromWindow; they start again when a detached view is attached again.
        presenter.start();
        // init reporter
        CruisingReporter.getInstance().start();
    }

    /**
     * set listener.
     * @param listener listener
     */
    public void setCruisingStateViewListener(CruisingStateListener listener) {
        this.listener = listener;
    }

    /**
     * bind views.
     */
    private void bindViews() {
        // find views
        cruisingLayout = findViewById(ResourceIds.IdRes.sdk_layout_cruising_state);
        roadNameView = (RoadView) findViewById(ResourceIds.IdRes.sdk_tv_road_name);
        laneLineLayout = (LaneLineLayout) findViewById(ResourceIds.IdRes.sdk_layout_laneline);
        speedCameraLayout = (SpeedCameraLayout) findViewById(ResourceIds.IdRes.sdk_layout_electronic_eye);
        currentSpeedLayout = (CurrentSpeedLayout) findViewById(ResourceIds.IdRes.sdk_cruising_cur_speed);
        scaleLevelView = (ScaleLevelView) findViewById(ResourceIds.IdRes.sdk_cruising_scale_level);
        // The map view must already exist when this view is inflated.
        scaleLevelView.setMapView(MapManager.getInstance().getMapView());
        trafficTipLayout = (TrafficTipLayout) findViewById(ResourceIds.IdRes.sdk_layout_traffic_tip);

        // set initial visible
        roadNameView.setVisibility(View.GONE);
        laneLineLayout.setVisibility(View.GONE);
        speedCameraLayout.setVisibility(View.GONE);
        currentSpeedLayout.setVisibility(View.GONE);
        trafficTipLayout.setVisibility(View.GONE);
        // listen touch event
        cruisingLayout.setOnTouchListener(this);
        // set road name listener
        roadNameView.setOnSwitchRoadListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (listener != null) {
            if (ClickGuard.isAllowed()) {
                listener.onCruisingTouch();
            }
        }
        // Returns false so the touch still reaches the map under the layout; ClickGuard limits how
        // often the listener is called.
        return false;
    }

    /**
     * refresh layout.
     * @param sizeChanged not used
     */
    public void onLayoutChanged(boolean sizeChanged) {
        refreshLayout();
    }

    /**
     * refresh the styles of the child views.
     */
    public void refreshLayout() {
        // road name
        roadNameView.refreshTheme();

        // laneline layout
        laneLineLayout.applyTheme();

        // current speed
        currentSpeedLayout.applyTheme();

        // traffic tip
        trafficTipLayout.applyStyle();

        // electronic eye
        speedCameraLayout.refreshStyle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stoppedOnDetach) {
            stoppedOnDetach = false;
            presenter.start();
            CruisingReporter.getInstance().start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stoppedOnDetach = true;

        // Stopping happens on detach, not on finish, so a view that is never attached keeps its
        // presenter running.
        presenter.stop();
        // stop reporter
        CruisingReporter.getInstance().stop();
    }

    /**
     * show road button.
     * @param show show or not
     * @param roadType road type
     */
    public void setRoadBtnVisible(boolean show, int roadType) {
        Logger.i("CruisingStateView", "showMainOrSlaveRoadBtn " + show + " " + roadType);
        if (show) {
            roadNameView.showRoadType(roadType);
        } else {
            roadNameView.hideSwitch();
        }
    }

    /**
     * set road name.
     * @param roadName road name
     */
    public void setRoadName(String roadName) {
        Logger.i("CruisingStateView", "setRoadName " + roadName);
        if (!TextUtils.isEmpty(roadName)) {
            roadNameView.setVisibility(View.VISIBLE);
            roadNameView.setRoadName(roadName);
        } else {
            roadNameView.setVisibility(View.GONE);
        }
        // An empty or null name is still reported even though the view is hidden.
        CruisingReporter.getInstance().onRoadName(roadName);
    }

    /**
     * set map display sub mode.
     * @param subMode sub mode
     */
    public void setMapDisplaySubMode(int subMode) {
        presenter.setMapDisplaySubMode(subMode);
    }
    
    @Override
    public void onSwitchRoad(int result) {
        presenter.onSwitchRoad();
    }

    /**
     * show electronic eye.
     *
     * @param isHaveEleEye is have electronic eye
     * @param iconCount camera icon
     * @param distance distance
     * @param cameraIcon camera info, only reported
     * @param maxIconId icon according to max speed
     * @param isSpeeding whether it is speeding
     */
    public void setElectronicEyeInfo(boolean isHaveEleEye, int iconCount
            , int distance, int cameraIcon, int maxIconId, boolean isSpeeding) {
        Logger.i("CruisingStateView", "setElectronicEyeInfo "
                + isHaveEleEye + " " + iconCount + " " + distance + " "
                + cameraIcon + " " + maxIconId + " " + isSpeeding, new Object[0]);

        // speeding flag
        if (isSpeeding != speeding && (distance > 0 || !isSpeeding)) {
            setSpeeding(isSpeeding);
        }

        // electronic eye
        if (maxIconId < 0) {
            maxIconId = 0;
        } else if (maxIconId > 10) {
            // Values above 10 are rounded down to a multiple of ten, e.g. 67 becomes 60; 10 itself
            // stays 10.
            maxIconId -= maxIconId % 10;
        }
        speedCameraLayout.updateMessage(isHaveEleEye, iconCount, distance, maxIconId, isSpeeding);
        // show speed camera.
        if (isHaveEleEye && iconCount >= 15 && iconCount <= 20) {
            showSpeedCamera();
        }
        
        CruisingReporter.getInstance().onElectronicEye(isHaveEleEye, iconCount, distance
                , cameraIcon, maxIconId, isSpeeding);
    }
    
    /** notify the listener that cruising stops.*/
    public void notifyCruisingStop() {
        if (listener != null) {
            listener.onCruisingStop();
        }
    }
    
    /**
     * road slow condition.
     * @param roadSlowCondInfo road slow condition
     */
    public void onRoadSlowCond(RoadSlowCondInfo roadSlowCondInfo) {
        setRoadSlowCondInfo(roadSlowCondInfo);
    }
    
    /** show speed camera.*/
    private void showSpeedCamera() {
        speedCameraLayout.setVisibility(View.VISIBLE);
        updateLaneLinePosition();
    }

    /** update laneline position.*/
    private void updateLaneLinePosition() {
        // Repositions only a visible lane layout, so changes made while it is hidden wait for the
        // next call.
        if (laneLineLayout.isShown()) {
            // base on laneline param.
            RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) laneLineLayout.getLayoutParams();
            // More than 6 lanes do not fit centred, so the lane layout is placed to the right of
            // the camera layout.
            if (laneCount > 6) {
                if (speedCameraLayout.isShown() || trafficTipLayout.isShown()) {
                    layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                layoutParams.setMargins(speedCameraLayout.getRight(), 0, 0, 0);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
    }
    
    /**
     * show laneline.
     *
     * @param show show or not
     * @param laneLines laneline info
     */
    public void setLaneLines(boolean show, int[] laneLines) {
        // A null array or more than 8 lanes hides the lane layout and resets the count, which also
        // resets the centring logic.
        if (laneLines == null || laneLines.length > 8) {
            laneLineLayout.setVisibility(View.GONE);
            laneCount = 0;
        } else {
            // show laneline.
            laneLineLayout.setLaneLineInfo(show, laneLines);
            laneCount = laneLines.length;
        }
        updateLaneLinePosition();
        CruisingReporter.getInstance().onLaneLines(show, laneLines);
    }
    
    /**
     * set road slow condition info.
     * 
     * @param roadSlowCondInfo road slow condition info
     */
    public void setRoadSlowCondInfo(RoadSlowCondInfo roadSlowCondInfo) {
        if (roadSlowCondInfo != null) {
            Logger.d("Cruise", "slowCondInfo:" + roadSlowCondInfo.distance
                + ", " + roadSlowCondInfo.congestionLevel
                + "," + roadSlowCondInfo.slowLength
                + ", " + roadSlowCondInfo.passTime);
            // Congestion levels 0 and 3 hide the tip; every other level shows it.
            if (0 == roadSlowCondInfo.congestionLevel
                    || 3 == roadSlowCondInfo.congestionLevel) {
                trafficTipLayout.setVisibility(View.GONE);
                updateLaneLinePosition();
            } else {
                trafficTipLayout.setTrafficInfo(roadSlowCondInfo.congestionLevel
                        , roadSlowCondInfo.distance
                        , roadSlowCondInfo.slowLength
                        , roadSlowCondInfo.passTime);
                trafficTipLayout.setVisibility(View.VISIBLE);
                updateLaneLinePosition();
            }
        }
    }
    
    /**
     * set current speed.
     * @param speed current speed
     * @param isSpeeding whether it is speeding
     */
    public void setCurrentSpeed(int speed, boolean isSpeeding) {
        this.currentSpeed = speed;
        if (speed > 0) {
            currentSpeedLayout.setVisibility(View.VISIBLE);
            // The stored speeding flag is ORed with the caller's, so either source can turn on the
            // speeding style.
            currentSpeedLayout.setSpeed(speed, speeding | isSpeeding);
        } else {
            // no positive speed: clear the speeding state if shown.
            if (currentSpeedLayout.isShown()) {
                // A zero or negative speed clears the speeding style only if the layout is already
                // showing; it stays visible with that speed.
                currentSpeedLayout.setSpeed(speed, false);
            }
        }
        CruisingReporter.getInstance().onSpeedChanged(speed);
    }
    
    /**
     * set speeding state.
     * @param speeding if overspeeding, it is true.
     */
    private void setSpeeding(boolean speeding) {
        this.speeding = speeding;
        if (currentSpeed > 0) {
            // The speeding style is applied only for a positive speed; otherwise the flag is still
            // saved but shown as not speeding.
            currentSpeedLayout.setSpeed(currentSpeed, speeding);
        } else {
            currentSpeedLayout.setSpeed(currentSpeed, false);
        }
        CruisingReporter.getInstance().onSpeeding(speeding);
    }
}
