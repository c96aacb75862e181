/*
 * Cruise-mode overlay that inflates its layout, looks up the road-name, speed-camera,
 * current-speed, scale, traffic-tip and team-trip widgets, creates and starts a presenter bound to
 * this view, and registers with CruiseDataManager, all during construction. The ICruisingStateView
 * callbacks update the widgets and also copy most of their values into CruiseDataManager.
 * setElectronicEyeInfo and setCurrentSpeed share state: a type-15 camera stores inSpeedLimit and
 * speedLimit, and only then can setCurrentSpeed show the speed widget. Detaching stops the
 * presenter and unregisters the data sync, and attaching again restarts both.
 */
package com.tencent.wecarnavi.mainui.fragment.cruisingstate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.SdkContext;
import com.tencent.wecarnavi.navisdk.api.cruise.CruiseDataManager;
import com.tencent.wecarnavi.navisdk.api.lightnavi.SlowCondInfo;
import com.tencent.wecarnavi.navisdk.api.routeplan.RouteDestination;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.CurrentSpeedLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.RoadView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.SpeedCameraLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.TeamTripView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.TrafficTipLayout;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.cruise.view.ICruisingStateView;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ResUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.TouchFilter;

/**
 * 巡航页
 */
public class CruisingStateView extends FrameLayout implements View.OnTouchListener, RoadView.OnSwitchRoadListener, ICruisingStateView {

    /**
     * 巡航
     */
    private View cruisingStateLayout;
    /**
     * 路名
     */
    private RoadView roadView;
    /**
     * 电子眼
     */
    private SpeedCameraLayout speedCameraLayout;
    /**
     * 当前速度
     */
    private CurrentSpeedLayout currentSpeedLayout;
    /**
     * 当前比例尺
     */
    private ScaleLevelView scaleLevelView;
    /**
     * 交通播报
     */
    private TrafficTipLayout trafficTipLayout;
    /**
     * 巡航页事件监听
     */
    private com.tencent.wecarnavi.navisdk.fastui.cruise.view.CruisingStateViewListener cruisingStateViewListener;

    /**
     * 从网络状态知否进入巡航
     */
    private boolean networkStatusEnterCruise = true;

    /**
     * 是否进入电子眼
     */
    private boolean inSpeedLimit = false;

    /**
     * 电子眼限速
     */
    private int speedLimit = 0;

    /**
     * 巡航业务
     */
    private com.tencent.wecarnavi.navisdk.fastui.cruise.presenter.CruisingStatePresenter presenter;
    
    /**
     * 组队出行
     */
    private TeamTripView teamTripView;
    /**
     * Kept as a field because the click listener installed once in initViews reads it at click
     * time, so callers may set it before or after construction; while it is null, team-trip clicks
     * do nothing.
     */
    private OnClickListener teamTripClickListener;

    /**
     * 是否已在 onDetachedFromWindow 中停止
     */
    private boolean stoppedOnDetach = false;

    /**
     * Construction runs init, so inflation, presenter start and data registration happen here
     * rather than on attach.
     */
    public CruisingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CruisingStateView(Context context) {
        // Delegates with null attributes, so both constructors go through the same init.
        this(context, null);
    }

    /**
     * 初始化View
     *
     * @param ctx 上下文
     */
    void init(Context ctx) {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout; initViews depends on that, since its findViewById calls search this view.
        LayoutInflater.from(ctx).inflate(R.layout.sdk_cruising_state_view, this);

        initViews();

        // The presenter is created with this view and started only after initViews, so every
        // widget field is already set when it starts.
        presenter = new com.tencent.wecarnavi.navisdk.fastui.cruise.presenter.CruisingStatePresenter(this);
        // This start pairs with the stop in onDetachedFromWindow; stoppedOnDetach stays false
        // until the first detach, so the first attach does not start the presenter a second time.
        presenter.start();
        
        // 开始巡航数据同步
        CruiseDataManager.getInstance().register();
    }

    /**
     * 从网络状态知否进入巡航
     * @param networkStatusEnterCruise
     */
    public void setNetworkStatusEnterCruise(boolean networkStatusEnterCruise) {
        // Read only by onNetworkStatusChanged, where false suppresses the offline toast.
        this.networkStatusEnterCruise = networkStatusEnterCruise;
    }

    /**
     * Used by onTouch; a null listener turns touch notification off.
     */
    public void setCruisingStateViewListener(com.tencent.wecarnavi.navisdk.fastui.cruise.view.CruisingStateViewListener listener) {
        cruisingStateViewListener = listener;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        cruisingStateLayout = findViewById(R.id.sdk_layout_cruising_state);
        // 路名
        roadView = (RoadView) findViewById(R.id.sdk_tv_road_name);
        // 电子眼
        speedCameraLayout = (SpeedCameraLayout) findViewById(R.id.sdk_layout_electronic_eye);
        // 当前速度
        currentSpeedLayout = (CurrentSpeedLayout) findViewById(R.id.sdk_cruising_cur_speed);
        // 当前比例尺
        scaleLevelView = (ScaleLevelView) findViewById(R.id.sdk_cruising_scale_level);
        // Binds the scale widget to the shared map view that MapViewManager holds when this view
        // is built.
        scaleLevelView.setMapView(MapViewManager.getInstance().getMapView());
        // 交通播报
        trafficTipLayout = (TrafficTipLayout) findViewById(R.id.sdk_layout_traffic_tip);
        
        // 组队出行按钮
        teamTripView = (TeamTripView) findViewById(R.id.sdk_cruising_team_trip_view);
        
        // These four widgets stay hidden until data arrive: road name via setRoadName, camera via
        // setElectronicEyeInfo, speed via setCurrentSpeed, traffic via setRoadSlowCondInfo; the
        // scale and team-trip views keep their layout visibility.
        roadView.setVisibility(GONE);
        speedCameraLayout.setVisibility(GONE);
        currentSpeedLayout.setVisibility(GONE);
        trafficTipLayout.setVisibility(GONE);
        
        cruisingStateLayout.setOnTouchListener(this);
        // The road view reports main/side road switches to onSwitchRoad, which hands them to the
        // presenter.
        roadView.setOnSwitchRoadListener(this);
        
        teamTripView.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (teamTripClickListener != null) {
					teamTripClickListener.onClick(v);
				}
			}
		});
    }
    
    /**
     * 添加组队出行按钮监听器
     */
    public void setTeamTripListener(OnClickListener listener) {
    	// Replaces any earlier listener; passing null makes team-trip clicks do nothing.
    	teamTripClickListener = listener;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Notifies only when a listener is set and TouchFilter allows the touch.
        if (cruisingStateViewListener != null && TouchFilter.isTouchAllowed()) {
            cruisingStateViewListener.onCruisingStateViewTouched();
        }
        // Returning false leaves the event unconsumed, so the layout's own touch handling still
        // runs.
        return false;
    }

    /**
     * Restyles each child widget in turn; this view holds no skin state of its own.
     */
    public void updateSkin() {
        roadView.updateSkin();
        currentSpeedLayout.updateSkin();
        trafficTipLayout.updateSkin();
        speedCameraLayout.updateSkin();
        teamTripView.updateSkin();
        scaleLevelView.updateSkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach starts the presenter and the data sync again.
        if (stoppedOnDetach) {
            // The flag is cleared before restarting, so another attach without a detach in between
            // does not start the presenter twice.
            stoppedOnDetach = false;
            presenter.start();
            CruiseDataManager.getInstance().register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks the stop so that the next onAttachedToWindow restarts the presenter and the data
        // sync.
        stoppedOnDetach = true;
        presenter.stop();
        CruiseDataManager.getInstance().unregister();
    }

    /**
     * 显示主辅路按钮
     *
     * @param exist 是否存在
     * @param type  主辅路类型
     */
    @Override
    public void showMainOrSlaveRoadBtn(boolean exist, int type) {
        LogUtil.debug("CruisingStateView", "showMainOrSlaveRoadBtn " + exist + " " + type);
        // When exist is false the button is hidden and type is ignored.
        if (exist) {
            roadView.showMainOrSlaveRoadBtn(type);
        } else {
            roadView.hideMainOrSlaveRoadBtn();
        }
    }

    /**
     * 设置路名
     *
     * @param name 路名
     */
    @Override
    public void setRoadName(String name) {
        LogUtil.debug("CruisingStateView", "setRoadName " + name);
        // A null or empty name hides the road view.
        if (!TextUtils.isEmpty(name)) {
            // Names longer than 7 characters keep their first 6 plus "...": a 9-character name
            // becomes 6 characters and "...", while a 7-character name stays unchanged.
            if (name.length() > 7) {
                name = name.substring(0, 6) + "...";
            }
            roadView.setVisibility(VISIBLE);
            roadView.setRoadName(name);
        } else {
            roadView.setVisibility(GONE);
        }
        
        // CruiseDataManager receives the shortened name, or the original null or empty value.
        CruiseDataManager.getInstance().setRoadName(name);
    }

    public void setMapDisplaySubMode(int subMode) {
        presenter.setMapDisplaySubMode(subMode);
    }

    @Override
    public void onSwitchRoad(int type) {
        // The switch type is ignored; only presenter.switchRoad is called.
        presenter.switchRoad();
    }

    /**
     * 设置电子眼信息,对类型为测速摄像眼需要显示图标和距离
     *
     * @param show       是否显示
     * @param type       类型
     * @param speedLimit 限速
     * @param startDist  起始距离
     * @param remainDist 剩余距离
     * @param speeding   是否超速
     */
    @Override
    public void setElectronicEyeInfo(boolean show, int type, int speedLimit, int startDist, int remainDist, boolean speeding) {
        LogUtil.debug("CruisingStateView", "before setElectronicEyeInfo : show = " + show + " type = " + type + " speedLimit = " + speedLimit + " startDist = " + startDist + " remainDist = " + remainDist + " speeding = " + speeding);
        // 类型15为限速电子眼
        if (type == 15 && show) {
            // Type 15 stores the limit that setCurrentSpeed compares against; other camera types
            // leave inSpeedLimit and speedLimit as they were.
            inSpeedLimit = true;
            this.speedLimit = speedLimit;
        } else if (type == 15 && !show) {
            inSpeedLimit = false;
            this.speedLimit = 0;
        }

        // Clamps the distance: a negative value becomes 0 and values above 10 round down to a
        // multiple of 10, so 57 becomes 50 while 10 and 7 stay as they are.
        if (remainDist < 0) {
            remainDist = 0;
        } else if (remainDist > 10) {
            remainDist = remainDist - remainDist % 10;
        }
        LogUtil.debug("CruisingStateView", "after setElectronicEyeInfo : show = " + show + " type = " + type + " speedLimit = " + speedLimit + " startDist = " + startDist + " remainDist = " + remainDist + " speeding = " + speeding);
        // The layout gets the clamped remainDist but not startDist.
        speedCameraLayout.setElectronicEyeInfo(show, type, speedLimit, remainDist, speeding);
        // 类型15~20显示电子眼
        if (show && type >= 15 && type <= 20) {
            // Visibility changes here only when show is true and type is between 15 and 20; other
            // calls change only the layout's content.
            showSpeedCamera();
        }
        
        // CruiseDataManager receives the clamped remainDist together with the original startDist.
        CruiseDataManager.getInstance().setElectronicEyeInfo(show, type, speedLimit, startDist, remainDist, speeding);
    }

    /**
     * 设置拥堵路况信息
     *
     * @param info 数据
     */
    @Override
    public void updateSlowCondInfo(SlowCondInfo info) {
        setRoadSlowCondInfo(info);
    }

    /**
     * 显示电子眼
     */
    private void showSpeedCamera() {
        speedCameraLayout.setVisibility(VISIBLE);
    }

    /**
     * @param slowCondInfo 拥堵路况数据
     */
    public void setRoadSlowCondInfo(SlowCondInfo slowCondInfo) {
    	// A null info is ignored: visibility stays as it was and CruiseDataManager is not updated.
    	if(slowCondInfo != null) {
	        // States 0 and 3 hide the tip; any other state shows it.
	        boolean show = (slowCondInfo.mRoadCondState != 0) && (3 != slowCondInfo.mRoadCondState);
	        LogUtil.debug("CruisingStateView", "slowCondInfo.mRoadName  = " + slowCondInfo.mRoadName + ", slowCondInfo.mRoadCondState = " + slowCondInfo.mRoadCondState
	        		+ ", slowCondInfo.mLength = " + slowCondInfo.mLength + ", slowCondInfo.mPassTime = " + slowCondInfo.mPassTime + ", show = " + show);
	        
	        // CruiseDataManager is updated before the visibility change, whether the tip is shown
	        // or hidden.
	        CruiseDataManager.getInstance().setSlowCondInfo(show, slowCondInfo.mRoadCondState, slowCondInfo.mLength, slowCondInfo.mRoadName, slowCondInfo.mPassTime);
	
	        if (!show) {
	            trafficTipLayout.setVisibility(GONE);
	        } else {
	            trafficTipLayout.setVisibility(VISIBLE);
	            trafficTipLayout.showTrafficTip(slowCondInfo.mRoadCondState, slowCondInfo.mRoadName, slowCondInfo.mLength, slowCondInfo.mPassTime);
	        }
    	}
    }

    @Override
    public void setCurrentSpeed(int speed, boolean speeding) {
    	// Every call copies speed and speeding into CruiseDataManager before the display decision.
    	CruiseDataManager.getInstance().setCurrentSpeed(speed);
    	CruiseDataManager.getInstance().setSpeeding(speeding);
    	
        LogUtil.debug("CruisingStateView", "speed = " + speed + ", mSpeedLimit = " + speedLimit + ", mSpeedLimit * 0.8 = " + (speedLimit * 0.8) + ", mInSpeedLimit = " + inSpeedLimit + ", speeding = " + speeding);
        // Shows the speed only near a type-15 limit: with a limit of 60 the threshold is 48.0, so
        // a speed of 50 shows the widget and 40 hides it.
        if (inSpeedLimit && speed >= speedLimit * 0.8) {
            if (speed > 0) {
                currentSpeedLayout.setVisibility(VISIBLE);
                currentSpeedLayout.setCurrentSpeed(speed, speeding);
            } else if (currentSpeedLayout.isShown()) {
                currentSpeedLayout.setCurrentSpeed(speed, false);
            }
        } else {
            currentSpeedLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onShowStateChanged(boolean show) {

    }

    /**
     * 设置状态栏的事件监听函数
     *
     * @param listener 监听函数
     */
    @Override
    public void setOnStatusBarTouchedListener(OnTouchListener listener) {
        StatusBarManager.getInstance().getStatusBar().setOnStatusBarTouchedListener(listener);
    }

    /**
     * 设置网络状态，切换到离线时提示。
     *
     * @param offline true / 切换到离线。
     */
    @Override
    public void onNetworkStatusChanged(boolean offline) {
        // Toasts only on a switch to offline while networkStatusEnterCruise is true; going back
        // online does nothing.
        if (offline && networkStatusEnterCruise) {
            ToastUtils.show(SdkContext.getContext(),
                    ResUtils.getString(R.string.sdk_cruise_change_to_offline));
        }
    }
    
    /**
     * visible is a View visibility constant such as VISIBLE or GONE.
     */
    public void setTeamTripViewVisible(int visible) {
    	if (teamTripView != null) {
    		teamTripView.setVisibility(visible);
    	} 
    }
    
    public void setTeamTripUserCount(int count) {
    	if (teamTripView != null) {
    		teamTripView.setUserCount(count);
    	}
    }
    
    public void setLightNavDest(RouteDestination dest) {
        // presenter is set in init, so this check passes on any constructed instance.
        if (presenter != null) {
            presenter.setLightNavDest(dest);
        }
    }
}
