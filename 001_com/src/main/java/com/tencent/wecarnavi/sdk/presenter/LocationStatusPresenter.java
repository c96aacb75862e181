/*
 * Collects the latest positioning and road-matching state into one LocationStatusModel and pushes
 * it upward as JSON. The constructor registers a location-data listener and a satellite listener
 * with the LocationStatusManager singleton. Satellite events update counts and the last time a
 * satellite was in use. Each location event refreshes mode, status and availability, then reads
 * the last match location from LocationController to fill coordinates and match data. The model is
 * sent through NaviEventManager only when the match location, its road-match result and its
 * matched position are all present, and queryLocationStatus hands callers the same model instance
 * that the callbacks keep updating.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.location.GnssStatus;
import android.util.Pair;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RoadMatchResult;
import com.tencent.wecarnavi.sdk.NaviSdkLocationApi;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;
import com.tencent.wecarnavi.sdk.bean.location.GnssStatusInfo;
import com.tencent.wecarnavi.sdk.bean.location.LocationStatusModel;
import com.tencent.wecarnavi.sdk.bean.location.MatchResultInfo;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;

import app.location2.LocationController;
import app.navi.gnssstatus.GnssStatusListener;
import app.navi.gnssstatus.GpsInfoBean;
import app.navi.gnssstatus.LocationDataBean;
import app.navi.gnssstatus.LocationDataListener;
import app.navi.gnssstatus.LocationStatusManager;
import navi.biz.NaviEventManager;

import base.BasePresenter;

/**
 * 导航定位及匹配结果信息监听.
 */
public class LocationStatusPresenter extends BasePresenter implements  NaviSdkLocationApi{

    //定位信息参数

    public final LocationStatusModel statusModel=new LocationStatusModel();  //定位信息最新数据

    /**
     * The two nested info objects are created before the listeners are registered, so no callback
     * can find them null.
     */
    public LocationStatusPresenter(){
        statusModel.gnssStatusInfo=new GnssStatusInfo();
        statusModel.matchResultInfo=new MatchResultInfo();
        //注册定位匹配数据回调
        LocationStatusManager.getInstance().addLocationDataListener(new LocationDataListener() {
            @Override
            public void onLocationDataChanged(LocationDataBean locationDataBean) {
                handleLocationEvent(locationDataBean);
            }
        });
        LocationStatusManager.getInstance().addGnssListener(new GnssStatusListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status, GpsInfoBean gpsInfoBean) {
                // A null satellite snapshot leaves the previous counts and satellite list in
                // place.
                if(gpsInfoBean==null){
                    return;
                }
                statusModel.gnssStatusInfo.allSateCount=gpsInfoBean.getAllCount();
                statusModel.gnssStatusInfo.useSateCount=gpsInfoBean.getUseCount();
                statusModel.gnssStatusInfo.satelliteList=gpsInfoBean.getSatelitesList();
                // The timestamp moves only when at least one satellite is in use: with 12 visible
                // and 0 used, the counts update but lastSateAvailableTime keeps its old value.
                if (gpsInfoBean.getUseCount() > 0) {
                    statusModel.lastSateAvailableTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStopped() {
            }
        });
    }

    //处理定位信息数据
    private void handleLocationEvent(LocationDataBean bean){
        updateStatus(bean);
    }

    private void updateStatus(LocationDataBean locationDataBean) {
        //设置定位sdk状态
        statusModel.locationMode=LocationController.getInstance().getLocationMode();
        // Without a scene result, the previous locationStatus is kept.
        if(locationDataBean.getLocMappedSceneResult()!=null){
            statusModel.locationStatus=locationDataBean.getLocMappedSceneResult().getErrorCodes();
        }

        statusModel.isLocationAvailable= locationDataBean.isLocationAvailable();

        MatchLocation matchLocation= LocationController.getInstance().getLastMatchLocation();
        // Returning here also skips the upward notification, although mode, status and
        // availability have already been updated.
        if(matchLocation==null){
            return;
        }
        TencentGeoLocation geoLocation=matchLocation.getLastTencentGeoLocation();
        // A missing geo fix only leaves the coordinates stale; processing still continues to the
        // road-match data.
        if(geoLocation!=null){
            if(geoLocation.getLocation()!=null){
                statusModel.gnssStatusInfo.latitude=geoLocation.getLocation().getLatitude();
                statusModel.gnssStatusInfo.longitude= geoLocation.getLocation().getLongitude();
                statusModel.gnssStatusInfo.accuracy= geoLocation.getLocation().getAccuracy();    //定位精度
                statusModel.gnssStatusInfo.altitude=geoLocation.getLocation().getAltitude();   //海拔
                statusModel.gnssStatusInfo.direction=geoLocation.getLocation().getDirection();   //方向
                statusModel.gnssStatusInfo.gpsQuality=geoLocation.getLocation().getGpsQuality();
                statusModel.gnssStatusInfo.speed=geoLocation.getLocation().getSpeed();   //定位速度数据
                statusModel.gnssStatusInfo.time=geoLocation.getLocation().getTime();     //定位时间
            }
        }

        if(matchLocation.getRoadMatchResult()==null){
            return;
        }
        RoadMatchResult result=matchLocation.getRoadMatchResult();
        statusModel.matchResultInfo.mFuncClass=  result.getFuncClass();
        statusModel.matchResultInfo.mRoadKind=result.getRoadKind();
        statusModel.matchResultInfo.mRoadMatchStatus=result.getRoadMatchedStatus();
        // A matched status of 0 stamps lastOffroadMatchTime with the current wall-clock time; any
        // other value leaves it unchanged.
        if(result.getRoadMatchedStatus()==0){
            statusModel.lastOffroadMatchTime=System.currentTimeMillis();
        }

        if(matchLocation.getRoadMatchResult().getMatchPos()==null){
            return;
        }
        PosPoint pos=matchLocation.getRoadMatchResult().getMatchPos();
        // The pair is stored longitude first, latitude second.
        statusModel.matchResultInfo.mGcj02Pos=new Pair<>(pos.getGeoCoordinate().getLng(), pos.getGeoCoordinate().getLat());
        statusModel.matchResultInfo.mSourceType=pos.getSourceType();
        statusModel.matchResultInfo.mCourse=pos.getCourse();
        statusModel.matchResultInfo.mSpeed=pos.getSpeed();
        statusModel.matchResultInfo.mTimestamp=pos.getTimestamp();
        //通知上层
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.MAP_LOCATION_STATUS_INFO, GsonUtils.toJson(statusModel)));
    }

    @Override
    public void queryLocationStatus(GenericResultListener<LocationStatusModel> listener) {
        if(statusModel==null){
            listener.onError(new SdkError(205, SdkErrorCodes.getReadableSdkErrMsg(205)));
        }else{
            // The live model object is passed rather than a snapshot, so its fields may change
            // after the listener receives it.
            listener.onSuccess(statusModel);
        }

    }
}
