/*
 * Requests the distance and duration of a route and turns the protobuf reply into a
 * RouteCostResult. reqRouteCost stores the RouteParam before it calls doRequest, because
 * generateUrl and parseRespond both read it. Without a network no request is made. Only the first
 * route in the reply is kept.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import com.google.protobuf.TextFormat;
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;

public class RouteCostRequest extends BaseRequest{
    /**
     * Set on each networked reqRouteCost call and read during that request, so an instance holds
     * one request's parameters at a time.
     */
    RouteParam mRouteParam;

    public RouteCostRequest() {
    }

    public RouteCostResult reqRouteCost(RouteParam param) {
        RouteCostResult r;
        if (!NetworkUtil.isNetworkConnected()) {
            // 无网络
            r = new RouteCostResult(param);
            r.RESULT_CODE = -2147483645;
        } else {
            mRouteParam = param;
            r = (RouteCostResult) doRequest();
        }
        return r;
    }

    @Override
    protected Object parseRespond(InputStream is) {
        RouteCostResult result = null;
        try {

            // Only IOException is caught here. Any other exception reaches doRequest, which
            // returns null.
            NavTransProtobuf.TransGetFishBoneResp resp = NavTransProtobuf.TransGetFishBoneResp.parseFrom(is);
            LogUtils2.log("Agent", TextFormat.printToUnicodeString(resp));
            result = parseRouteProtobuf(mRouteParam, resp);

        } catch (IOException e) {
            LogUtils2.logException("Agent", "parseRespond", e);
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected String generateUrl() {
        StringBuffer sb = new StringBuffer(ROUTE_HOST);
        sb.append("?qt=getfishbone&output=pb");

        LatLng coordStart = null;
        // With no start POI, the coordinate is the last valid location. The current GeoLocation
        // adds angle and status, with statusDetail joined to the status value after a literal
        // "$$4g$$".
        if (mRouteParam.mStart == null) {
            //取导航定位
            coordStart = TNGeoLocationManager.getInstance().getLastValidLocation();
            GeoLocation location = TNGeoLocationManager.getInstance().getCurLocation();
            if (location != null) {
                //avoid NPE
                sb.append("&angle=").append(location.angle);
                sb.append("&status=").append(location.status);
                sb.append("$$4g$$").append(location.statusDetail);
            }
        } else {
            if (mRouteParam.mStart.coordinate != null && mRouteParam.mStart.coordinate.isValid()) {
                coordStart = mRouteParam.mStart.coordinate;
            } else {
                coordStart = mRouteParam.mStart.coordinate;
            }
            sb.append("&start_id=").append(mRouteParam.mStart.getPoiId());
        }

        if (coordStart != null) {
            //自车
            sb.append("&start=").append(coordStart.getLongitude()).append(",").append(coordStart.getLatitude());
        }

        // With no destination, neither dest_id nor dest is sent.
        if (mRouteParam.mDest != null) {
            LatLng coordEnd = null;
            if (mRouteParam.mDest.coordinate != null && mRouteParam.mDest.coordinate.isValid()) {
                coordEnd = mRouteParam.mDest.coordinate;
            } else {
                coordEnd = mRouteParam.mDest.coordinate;
            }

            sb.append("&dest_id=").append(mRouteParam.mDest.getPoiId());
            sb.append("&dest=").append(coordEnd.getLongitude()).append(",").append(coordEnd.getLatitude());
        }

        //策略的id，默认不填为0
        sb.append("&mt=0");
        sb.append("&src=wecarspeech");
        sb.append("&os=android");
        sb.append("&key=");
        sb.append(SEARCH_API_KEY);

        addReqParams(sb);

        return sb.toString();
    }

    private RouteCostResult parseRouteProtobuf(RouteParam param, NavTransProtobuf.TransGetFishBoneResp resp) {
        RouteCostResult result = new RouteCostResult(param);
        // An error of 0 maps to -2147483647 and any other value to Integer.MIN_VALUE.
        // mTrafficOverview is not set here and stays 0.
        result.RESULT_CODE = resp.getError() == 0 ? -2147483647 : Integer.MIN_VALUE;
        // Route index 0 supplies mDistance and mETA, and curEta becomes mTimestamp.
        result.mDistance = resp.getTransRoutes(0).getDist();
        result.mETA = resp.getTransRoutes(0).getDuration();
        result.mTimestamp = resp.getCurEta();
        LogUtils2.log("Agent", "result=" + result);
        return result;
    }
}
