/*
 * Shows a list of voted POIs as markers on the VotePoiMarkerLayer found through SceneMap, and
 * returns the bounding rect of the markers it placed, for map flying. The layer is looked up once
 * in the constructor; when the scene map is absent it stays null, and every method then does
 * nothing or returns null. show, hide and clear call the base no-ops and then the layer's own
 * methods, and setVisibleArea passes the on-screen rect through to the layer.
 */
package com.tencent.wecarnavi.ai.ui.chat.overlay;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.business.bean.VotePoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.VotePoiMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

/**
 * POI投票覆盖物控制器
 * 用于在地图上显示投票POI列表的标记
 * 支持展示多个POI并返回地图视野范围
 *
 */
@Keep
public class VotePoiOverlayController extends BaseOverlayController<List<VotePoiOverlayController.VotePoiData>> {
    private static final String TAG = "VotePoiOverlayCtrl";

    @Nullable
    private final VotePoiMarkerLayer mVotePoiMarkerLayer;

    private final BoundaryCalculator mBoundaryCalculator = new BoundaryCalculator();

    public VotePoiOverlayController() {
        // Goes through the map API manager directly rather than the inherited field; the layer
        // found here is fixed for the controller's lifetime.
        SceneMap sceneMap = ServiceManager.getInstance().getNaviBizService().getMapApiManager().get(SceneMap.class);
        mVotePoiMarkerLayer = sceneMap == null ? null :
                sceneMap.getMap().getCustomLayerController().getCustomLayer(VotePoiMarkerLayer.class);
    }

    /**
     * POI投票数据结构
     */
    public static class VotePoiData {
        @NonNull
        public String poiName;
        @Nullable
        public String address;
        public double lat;
        public double lng;
        public int voteCount;

        @Override
        public String toString() {
            return "VotePoiData{" +
                    "name='" + poiName + '\'' +
                    ", lat=" + lat +
                    ", lng=" + lng +
                    ", votes=" + voteCount +
                    '}';
        }
    }

    /**
     * 显示POI投票列表
     *
     * @param votePoiList POI投票数据列表
     * @return 显示范围，可用于地图飞行
     */
    @Nullable
    public RectF showVotePoiList(@Nullable List<VotePoiData> votePoiList) {
        if (mVotePoiMarkerLayer == null || votePoiList == null || votePoiList.isEmpty()) {
            TLog.w(TAG, "showVotePoiList: invalid params, layer=" + (mVotePoiMarkerLayer != null) + 
                    " dataSize=" + (votePoiList != null ? votePoiList.size() : 0));
            return null;
        }

        // Old markers and bounds are cleared and the layer is shown before filtering, so a list
        // whose entries are all invalid leaves an empty layer and returns null.
        mBoundaryCalculator.reset();
        mVotePoiMarkerLayer.clear();
        mVotePoiMarkerLayer.show();
        // 设置满屏适配标志
        mVotePoiMarkerLayer.setNeedScale(true);

        List<VotePoiInfo> votePoiInfoList = new ArrayList<>();

        for (VotePoiData votePoiData : votePoiList) {
            // Entries with a zero or out-of-range coordinate, or with no name, are skipped and
            // logged rather than failing the whole list.
            if (!isValidCoordinate(votePoiData.lat, votePoiData.lng) ||
                    TextUtils.isEmpty(votePoiData.poiName)) {
                TLog.d(TAG, "showVotePoiList: skip invalid poi, name=" + votePoiData.poiName +
                        " lat=" + votePoiData.lat + " lng=" + votePoiData.lng);
                continue;
            }
            VotePoiInfo votePoiInfo = convertToVotePoiInfo(votePoiData);
            votePoiInfoList.add(votePoiInfo);
            // The bound grows only from kept entries, so the rect covers exactly the markers
            // passed to showMarkers.
            mBoundaryCalculator.update(votePoiInfo.getCoordinate());

        }

        if (votePoiInfoList.isEmpty()) {
            TLog.w(TAG, "showVotePoiList: no valid poi data");
            return null;
        }

        // All markers are passed in a single call after filtering.
        mVotePoiMarkerLayer.showMarkers(votePoiInfoList);
        TLog.d(TAG, "showVotePoiList: displayed " + votePoiInfoList.size() + " markers");

        return mBoundaryCalculator.getRect();
    }

    @Override
    public RectF show(List<VotePoiData> data) {
        return showVotePoiList(data);
    }

    @Override
    public void show() {
        super.show();
        if (mVotePoiMarkerLayer != null) {
            mVotePoiMarkerLayer.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mVotePoiMarkerLayer != null) {
            mVotePoiMarkerLayer.hide();
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (mVotePoiMarkerLayer != null) {
            mVotePoiMarkerLayer.clear();
        }
    }

    public void setVisibleArea(Rect rect) {
        if (mVotePoiMarkerLayer != null) {
            mVotePoiMarkerLayer.setVisibleRect(rect);
        }
    }

    /**
     * 判断经纬度是否在有效范围内
     */
    private boolean isValidCoordinate(double lat, double lng) {
        // A zero in either value is rejected, so a point on the equator or the prime meridian is
        // skipped; lat 91 or lng -181 fails the range checks.
        return lat != 0 && lng != 0 && lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }

    /**
     * 转换为VotePoiInfo
     */
    @NonNull
    private VotePoiInfo convertToVotePoiInfo(@NonNull VotePoiData votePoiData) {
        VotePoiInfo info = new VotePoiInfo();
        info.setPoiName(votePoiData.poiName);
        info.setPoiShowName(votePoiData.poiName);
        // A missing address becomes an empty string instead of null.
        info.setAddress(votePoiData.address != null ? votePoiData.address : "");
        // The map GeoCoordinate takes longitude first, the same order used by the base convert.
        info.setCoordinate(new GeoCoordinate(votePoiData.lng, votePoiData.lat));
        info.setVoteCount(votePoiData.voteCount);
        return info;
    }

}
