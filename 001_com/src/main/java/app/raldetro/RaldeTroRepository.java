/*
 * Sends share-session requests to the car location share service as JSON bodies, through
 * ApiRequestManager.postJson. Car, ETA and navigation state go out as string maps through
 * ElreVikReportClient. toFieldMap builds those maps by reflection over a bean's own declared
 * fields. reportNaviInfo first copies route and endpoint data from a share request into a
 * NaviInfoBean, and then flattens it in the same way.
 */
package app.raldetro;

import com.tencent.navibiz.network.base.BaseTAAResponse;
import com.tencent.navibiz.route.raldetro.bean.CarInfoBean;
import com.tencent.navibiz.route.raldetro.bean.CreateShareResp;
import com.tencent.navibiz.route.raldetro.bean.ETABean;
import com.tencent.navibiz.route.raldetro.bean.GetShareQRCodeResp;
import com.tencent.navibiz.route.raldetro.bean.NaviInfoBean;
import com.tencent.navibiz.route.raldetro.bean.ShareRequestBean;
import com.tencent.navibiz.route.raldetro.bean.StopShareRequestBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.taes.remote.impl.talletec.ElreVikReportClient;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import app.http.ApiRequestManager;
import app.http.ResponseCallback;

import navi.callback.LogResponseCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RaldeTroRepository {
    private static final String TAG = "RaldeTro";


    /**
     * The variable named resp holds the serialized request body, not a response. The reply goes to
     * the caller's callback.
     */
    public void createShare(ShareRequestBean shareRequestBean, final ResponseCallback<BaseTAAResponse<CreateShareResp>> callback) {
        String resp = GsonUtils.toJson(shareRequestBean);
        String url = "/carlocationsharesvc/car_travel_share/car_start_share";
        ApiRequestManager.getInstance().postJson(url, null, resp, callback);
    }

    // 上报停止分享
    public void stopShare(StopShareRequestBean shareRequestBean) {
        String resp = GsonUtils.toJson(shareRequestBean);
        String url = "/carlocationsharesvc/car_travel_share/car_stop_share";
        // Stop requests take no caller callback. The outcome only reaches a logging callback
        // tagged with TAG.
        ApiRequestManager.getInstance().postJson(url, null, resp, new LogResponseCallback(TAG));
    }

    public void getShareQrCode(ResponseCallback<BaseTAAResponse<GetShareQRCodeResp>> callback) {
        TLog.d(TAG, "getRaldeTroQR");
        String url = "/carlocationsharesvc/car_travel_share/getShareQrcode";
        Map<String, String> params = new HashMap<>();
        // The body carries the user's wecar id and this app's package name. The getter chain needs
        // the partner service and its user info to be available.
        params.put("wecarid", ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId());
        params.put("packageName", ContextHolder.getContext().getPackageName());
        String resp = GsonUtils.toJson(params);
        ApiRequestManager.getInstance().postJson(url, null, resp, callback);
    }

    /**
     * Only fields declared on the object's own class are read, static ones included, so inherited
     * fields are skipped. Each field is made accessible and stored under its name as toString() of
     * its value, and null values are left out. For example, speed=30 and name=null give
     * {"speed":"30"}. Any reflection error is logged, and the fields collected so far are
     * returned, so the map can be partial.
     */
    public final Map<String, String> toFieldMap(Object obj) {
        Map<String, String> fieldMap = new HashMap<>();
        try {
            Field[] fields = obj.getClass().getDeclaredFields();
            if (fields == null || fields.length <= 0) {

            } else {
                for (Field field : fields) {
                    int mod = field.getModifiers();
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object value = field.get(obj);
                    if (value != null) {
                        fieldMap.put(field.getName(), value.toString());
                    }
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "transBean2Map2 error : ", e);
        }
        return fieldMap;
    }

    /**
     * 分享中，更新分享信息
     */
    public void updateShare(ShareRequestBean shareRequestBean, LogResponseCallback callback) {
        String resp = GsonUtils.toJson(shareRequestBean);
        String url = "/carlocationsharesvc/car_travel_share/car_update_share";
        ApiRequestManager.getInstance().postJson(url, null, resp, callback);
    }


    /**
     * 车机状态上报
     */
    public void reportCarInfo(CarInfoBean carInfoBean) {
        // Logs speed and coordinates, then reports every non-null field of the bean under the
        // car_info key.
        TLog.d(TAG, "updateShadowCarInfo:" + carInfoBean.speed + "," + carInfoBean.longitude + "," + carInfoBean.latitude);
        ElreVikReportClient.getInstance().report("car_info", toFieldMap(carInfoBean));
    }

    /**
     * ETA上报
     */
    public void reportEtaInfo(ETABean eta) {
        TLog.d(TAG, "updateShadowEtaInfo:" + eta.remainCourseDis + "," + eta.remainCourseTime);
        // The ETA bean is flattened the same way and reported under the eta key.
        ElreVikReportClient.getInstance().report("eta", toFieldMap(eta));
    }

    /**
     * 导航状态上报
     */
    public void reportNaviInfo(ShareRequestBean shareRequestBean) {
        // Only the route id and the start and end POI details are copied. A missing start or end
        // POI leaves those fields unset in the bean.
        NaviInfoBean naviInfoBean = new NaviInfoBean();
        naviInfoBean.routeId = shareRequestBean.getRouteId();

        if (shareRequestBean.getStartPoi() != null) {
            ShareRequestBean.SharePoi carRoutePoi = shareRequestBean.getStartPoi();
            naviInfoBean.startPoiId = carRoutePoi.getPoiId();
            naviInfoBean.startPoiName = carRoutePoi.getName();
            naviInfoBean.startLat = carRoutePoi.getLat();
            naviInfoBean.startLon = carRoutePoi.getLng();
        }
        if (shareRequestBean.getEndPoi() != null) {
            ShareRequestBean.SharePoi carRoutePoi = shareRequestBean.getEndPoi();
            naviInfoBean.destPoiId = carRoutePoi.getPoiId();
            naviInfoBean.destPoiName = carRoutePoi.getName();
            naviInfoBean.destLat = carRoutePoi.getLat();
            naviInfoBean.destLon = carRoutePoi.getLng();
        }
        // The filled bean is flattened and reported under the navi_info key.
        ElreVikReportClient.getInstance().report("navi_info", toFieldMap(naviInfoBean));
    }
}
