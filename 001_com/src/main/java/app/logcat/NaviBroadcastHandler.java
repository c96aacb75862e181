/*
 * Turns incoming NaviBroadcastBean requests into calls on the navigation SDK presenters, and
 * answers each request with a feedback broadcast. Handlers such as showPoi, directNavi and
 * mapAction first reject a bean whose bundle is empty. They then read integer codes such as
 * EXTRA_OPERA, EXTRA_TYPE or RPTYPE from the extras, and either launch a page through
 * NaviStartPageUtils or call an SDK method with a listener. Synchronous paths reply at once
 * through replySuccess or replyFailure. Asynchronous paths reply from the listener through the
 * static notify wrappers, which forward to the same reply helpers on the given handler. Several
 * handlers write an RST result into the request's extras before replying, and the coordinate
 * helpers convert WGS84 input to GCJ02 before validating it.
 */
package app.logcat;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.wecarnavi.sdk.NaviSdkDisplaySettingsApi;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.R;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.map.LocationInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.ModifyNaviViaModel;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiInfo;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiModel;
import com.tencent.wecarnavi.sdk.bean.user.RequestFavoritePoiModel;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;

import app.util.ActivityTracker;
import app.util.ArriveTimeUtils;
import app.util.CoordinateConverter;
import app.util.EventReportManager;
import app.util.GpsSimulator;
import app.util.PoiUtils2;

import app.navi.bridge.FeedbackBroadcastUtils;
import app.navi.bridge.NaviStartPageUtils;
import app.navi.bridge.SendBroadcastUtils;

import app.navi.guide.NaviSceneManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, so one handler can serve any number of requests. Feedback replies all
 * end in FeedbackBroadcastUtils.sendFeedbackBroadcast with code 0, code 1 or an SDK error code.
 */
public class NaviBroadcastHandler {

    /**
     * Log tag used by every handler below; it differs from the class name, so search the logs for
     * this string.
     */
    private static final String TAG = "AnalysisNaviBroadcast";

    /**
     * Static forwarder called from the anonymous SDK listeners, which pass
     * NaviBroadcastHandler.this so the reply runs on the handler that issued the request.
     */
    public static void notifySuccess(NaviBroadcastHandler handler, final Context context, final NaviBroadcastBean bean) {
        handler.replySuccess(context, bean);
    }

    /**
     * Failure counterpart of notifySuccess; it ends in a feedback broadcast with code 1.
     */
    public static void notifyFailure(NaviBroadcastHandler handler, final Context context, final NaviBroadcastBean bean) {
        handler.replyFailure(context, bean);
    }

    /**
     * Lets the zoom listener reach showZoomTip, which always replies success.
     */
    public static void notifyZoomTip(NaviBroadcastHandler handler, final Context context, final NaviBroadcastBean bean, final int type) {
        handler.showZoomTip(context, bean, type);
    }

    /**
     * Forwards an SDK error code so that it becomes the feedback code in place of the generic 1.
     */
    public static void notifyErrorCode(NaviBroadcastHandler handler, final Context context, final int errCode, final NaviBroadcastBean bean) {
        handler.replyWithCode(context, errCode, bean);
    }

    //主页设定/公司设定
    public void setHomeOrCompanyAddress(final Context context, final NaviBroadcastBean bean) {
        // Saves a home or company favorite from the bundle's name, address and coordinates by
        // renaming the favorite entry of the matching type through the tunnel controller. The
        // reply comes from the listener, so nothing is sent until the SDK answers.
        TLog.d(TAG, "handleActionSetHomeOrCompanyAddress, bean:" + bean.toString());

        // An empty bundle fails at once with the 3015 tip. The same guard opens most request
        // handlers, so getExtras is only read when it holds data.
        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionSetHomeOrCompanyAddress Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        final Bundle bundle = bean.getExtras();
        String pointName;
        String address;
        int poiType;   //home : 0,company : 1
        // EXTRA_TYPE has no default here, so a missing key reads as 0 and the request is taken as
        // home.
        poiType = bundle.getInt("EXTRA_TYPE");
        pointName = bundle.getString("POINAME", "");
        address = bundle.getString("ADDRESS", "");
        // Coordinates go through getDoubleFromBundle, so both text and floating values are
        // accepted; a missing or unparsable value becomes 0.
        double lat = getDoubleFromBundle(bundle, "LAT");
        double lng = getDoubleFromBundle(bundle, "LON");

        // A missing COORD key reads as 0, so input is assumed to be WGS84 and is converted unless
        // the sender sets a non-zero value.
        int coordType = bundle.getInt("COORD", 0); //0：WGS84   1：GCJ02
        boolean isWgs84 = (coordType == 0);
        if (isWgs84) {
            TLog.d(TAG, "handleActionSetHomeOrCompanyAddress, lat and lng is WGS84, lat:" + lat + ", lng:" + lng);
            // The converter takes longitude first and, as used here, returns longitude at index 0
            // and latitude at index 1, which is why the indices look swapped when the values are
            // copied back.
            double[] gcj02latlon = CoordinateConverter.wgs84ToGcj02(lng, lat);
            lat = gcj02latlon[1];
            lng = gcj02latlon[0];
        }

        // 优先使用传入的 POI_ID
        String poiId = bundle.getString("POI_ID", "");
        // 如果 poiId 为空，就伪造一个
        if (TextUtils.isEmpty(poiId)) {
            // The fake id is built from the coordinates after any WGS84 conversion, so it is
            // always derived from GCJ02 values.
            poiId = PoiUtils2.buildFakePoiId(lat, lng);
        }
        int favoritePoiType; //1为家,2为公司
        // Maps request codes to favorite codes: 0 becomes 1 and 1 becomes 2; any other value, for
        // example 5, becomes 0.
        if (poiType == 0) {
            favoritePoiType = 1;
        } else if (poiType == 1) {
            favoritePoiType = 2;
        } else {
            favoritePoiType = 0;
        }
        // The model takes longitude before latitude, the same order the converter uses.
        RequestFavoritePoiModel requestFavoritePoiModel = new RequestFavoritePoiModel(favoritePoiType, lng, lat);
        requestFavoritePoiModel.setPoiId(poiId);
        requestFavoritePoiModel.setPoiName(pointName);
        requestFavoritePoiModel.setPoiAddress(address);
        // The favorite type is passed both as the first argument and inside the JSON body.
        NaviSdkManager.getInstance().getTunnelController().renameFavorite(favoritePoiType, GsonUtils.toJson(requestFavoritePoiModel), new FailableResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                TLog.d(TAG, "handleActionSetHomeOrCompanyAddress onSuccess");
                // RST goes into the same extras bundle read above: 1 on success and 0 on failure.
                bundle.putInt("RST", 1);
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TLog.e(TAG, "handleActionSetHomeOrCompanyAddress onFail, errCode:" + errCode + ", errMsg:" + errMsg);
                bundle.putInt("RST", 0);
                // The SDK error code is forwarded as the feedback code, in place of the generic
                // failure code 1.
                notifyErrorCode(NaviBroadcastHandler.this, context, errCode, bean);
            }
        });
    }

    //POI类操作之显示POI
    public void showPoi(final Context context, final NaviBroadcastBean bean) {
        // Opens the map page on a point given by coordinates, a name or an address. It replies
        // success as soon as the launch request is made and does not wait for the page.
        TLog.d(TAG, "handleActionShowPoi, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionShowPoi Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        final Bundle bundle = bean.getExtras();
        String name = bundle.getString("NAME");
        String address = bundle.getString("ADDRESS");
        // No COORD check or WGS84 conversion happens here, unlike the favorite and route helpers;
        // the values are passed on as read.
        double lon = getDoubleFromBundle(bundle, "LON");
        double lat = getDoubleFromBundle(bundle, "LAT");

        TLog.d(TAG, "handleActionShowPoi, lat:" + lat + ", lon:" + lon);
        TLog.d(TAG, "handleActionShowPoi, name:" + name + ", address:" + address);

        boolean isValidLatLng = PoiUtils2.isValidCoordinate(lat, lon);
        boolean isNameEmpty = TextUtils.isEmpty(name);
        boolean isAddressEmpty = TextUtils.isEmpty(address);
        TLog.d(TAG, "handleActionShowPoi, isValidLatLng:" + isValidLatLng + ", isNameEmpty:" + isNameEmpty + ", isAddressEmpty:" + isAddressEmpty);

        // Fails only when all three inputs are unusable; valid coordinates, a name or an address
        // is each enough to continue.
        if (!isValidLatLng && isNameEmpty && isAddressEmpty) {
            replyFailure(context, bean);
            return;
        }

        // The title prefers the name and falls back to the address. With an empty name and address
        // "X", the page receives "X"; when both are empty, only the coordinates carry the request.
        String title = isNameEmpty ? address : name;
        final Bundle locationBundle = new Bundle();
        locationBundle.putDouble("lat", lat);
        locationBundle.putDouble("lng", lon);
        locationBundle.putString("address", title);
        // paramType is 3 when the coordinates validate and 2 otherwise; pageType stays 3 for this
        // action.
        locationBundle.putInt("paramType", isValidLatLng ? 3 : 2);
        locationBundle.putInt("pageType", 3);

        NaviStartPageUtils.startLaunchActivity(locationBundle);
        replySuccess(context, bean);
    }

    //POI类操作之显示POI关联内容
    public void showPoiForMultiMap(final Context context, final NaviBroadcastBean bean) {
        // Routes a show-POI request by device channel. Where isLiOne is false it behaves exactly
        // like showPoi; otherwise it rebroadcasts the request's extras as a list action.
        TLog.d(TAG, "handleActionShowPoiForMultiMap, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionShowPoiForMultiMap Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        ChannelInfo channelInfo = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo();
        TLog.d(TAG, "handleActionShowPoiForMultiMap, channelInfo:" + channelInfo);
        // showPoi repeats the empty-bundle check, which cannot fail here because it has already
        // passed above.
        if (!channelInfo.isLiOne()) {
            showPoi(context, bean);
            return;
        }

        Bundle extras = bean.getExtras();
        // The bean's own extras are changed in place: both key spellings get
        // Constant.ACTION_CODE_LIST before the extras go out.
        extras.putInt("KEY_TPYE", Constant.ACTION_CODE_LIST);
        extras.putInt("KEY_TYPE", Constant.ACTION_CODE_LIST);
        // The broadcast is sent with -1 as the second argument. Success is replied right after the
        // asynchronous send call, without waiting for any receiver.
        SendBroadcastUtils.sendBroadcastAsync(Constant.ACTION_CODE_LIST, -1, extras);
        replySuccess(context, bean);
    }

    //路径类操作之启动导航/结束导航
    public void startOrStopNavi(final Context context, final NaviBroadcastBean bean) {
        // Dispatches on EXTRA_OPERA: 0 or a missing key starts navigation with the request's
        // extras, and any other value, for example 1 or 7, goes to stopNavi.
        TLog.d(TAG, "handleActionStartOrStopNavi, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionStartOrStopNavi Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        Bundle bundle = bean.getExtras();
        int naviOpera = bundle.getInt("EXTRA_OPERA", 0); //0:start navi, 1:stop navi
        if (naviOpera == 0) {
            startNavi(context, bean, bundle);
        } else {
            stopNavi(context, bean);
        }
    }

    // 日夜模式设置
    public final void switchNightDayMode(final Context context, final NaviBroadcastBean bean) {
        // Sets the map skin to day, night or auto. It has no empty-bundle guard of its own;
        // mapAction, which calls it for EXTRA_TYPE 3, applies that guard first.
        Bundle bundle = bean.getExtras();
        int intParam = bundle.getInt("EXTRA_OPERA", 0);
        TLog.d(TAG, "nightDayMode, intParam:" + intParam);

        // RST starts at 0 and no outcome below changes it, so every reply from this handler
        // carries 0.
        bundle.putInt("RST", 0);

        // Holds the single skin word that fills the placeholder of both the 205 and the 206 tip.
        // The listener reads it later, so it must be filled before setDisplayMode is called.
        ArrayList<String> tipParams = new ArrayList<>(1);
        SdkConfig.ConfigSkinMode mode;
        // EXTRA_OPERA 1 is night and 0 is day; a missing key also reads as 0 and selects day. Any
        // other value, such as 2 or -1, selects auto.
        switch (intParam) {
            case 0:
                tipParams.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_day));
                mode = SdkConfig.ConfigSkinMode.SKIN_DAY;
                break;
            case 1:
                tipParams.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_night));
                mode = SdkConfig.ConfigSkinMode.SKIN_NIGHT;
                break;
            default:
                tipParams.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_auto));
                mode = SdkConfig.ConfigSkinMode.SKIN_AUTO;
                break;
        }
        TLog.d(TAG, "nightDayMode, mode:" + mode);

        final NaviSdkDisplaySettingsApi lanePresenter = NaviSdkManager.getInstance().getLanePresenter();
        // When canApplySkinMode returns true, the handler answers success with the 205 tip and
        // skips setDisplayMode. Only a false result sends the change to the SDK, with key 5003 and
        // the mode's value.
        if (lanePresenter.canApplySkinMode(mode)) {
            TLog.d(TAG, "nightDayMode, isSameSinkMode");
            bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_205, tipParams));
            replySuccess(context, bean);
            return;
        }

        lanePresenter.setDisplayMode(5003, mode.value, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "nightDayMode onFail, error:" + error);
                // A failed change uses the generic 1105 tip and failure code 1.
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1105));
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "nightDayMode onSuccess");
                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_206, tipParams));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    /**
     * Hands the whole bundle to startNavigation unchanged and maps the SDK result directly to
     * success or failure. No tip is set here, so the reply carries whatever tip the bean already
     * has.
     */
    public final void startNavi(final Context context, final NaviBroadcastBean bean, Bundle bundle) {
        TLog.d(TAG, "startNavi, bean:" + bean.toString());

        NaviSdkManager.getInstance().getRoutePresenter().startNavigation(bundle, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "startNavi, onFail error:" + error.toString());
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "startNavi, onSuccess");
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    /**
     * Starts simulated navigation from a track file in the playback directory. It reads the file's
     * last recorded position, builds the destination from it, starts GPS playback and then
     * launches navigation to that point; any failed check replies failure before playback starts.
     */
    public final void startNaviFromTrackFile(final Context context, final NaviBroadcastBean bean, String trackFileName) {
        // The file name is concatenated to this string without a separator, so the directory must
        // end with one. Otherwise isInsideDir sees a sibling path and the request fails.
        final String filePath = GpsSimulator.playbackDir;
        // The containment check runs before the existence check, so a name such as "../x.vdr" is
        // rejected even if such a file exists.
        if (!isInsideDir(filePath, trackFileName) || !FileUtil.isExist(filePath + trackFileName)) {
            bean.setTip("未找到轨迹文件");
            replyFailure(context, bean);
        } else {
            // Any name that contains ".vdr" anywhere, not only as its suffix, takes this branch.
            if (trackFileName.contains(".vdr")) {
                // Only the last line containing "$GPS" is used, so the destination is the final
                // recorded fix.
                String gpsLine = FileUtil.getLastLineContainTag(filePath + trackFileName, "$GPS");
                if (TextUtils.isEmpty(gpsLine)) {
                    bean.setTip("轨迹文件不合法");
                    replyFailure(context, bean);
                    return;
                }
                // The line is split on single spaces and needs at least nine fields because
                // indices 7 and 8 are read. Two adjacent spaces produce an empty field and shift
                // those indices.
                String[] lineArray = gpsLine.split(" ");
                if (lineArray.length < 9) {
                    bean.setTip("轨迹文件不合法");
                    replyFailure(context, bean);
                    return;
                }

                LocationSignalImpl signal = new LocationSignalImpl();
                // Marking the signal as not encrypted makes buildPoiFromSignal treat the values as
                // WGS84 and convert them to GCJ02.
                signal.setIsEncrypted(0);
                // Fields 7 and 8 hold longitude and latitude scaled by 10,000,000, so 1163975000
                // becomes 116.3975.
                signal.setLongitude(NumberParseUtil.safeParseDouble(lineArray[7]) / 10000000);
                signal.setLatitude(NumberParseUtil.safeParseDouble(lineArray[8]) / 10000000);
                BizProtocolPoi bizProtocolPoi = buildPoiFromSignal(signal, bean.getExtras());
                if (bizProtocolPoi == null) {
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                    replyFailure(context, bean);
                    return;
                }
                // Playback starts only once the destination is known and before the navigation
                // page is launched; the second argument, 1, goes unchanged to startSimulate.
                GpsSimulator.getInstance().startSimulate(filePath + trackFileName, 1);
                startNaviWithEndNode(context, bean, bizProtocolPoi);
            } else {
                // Other files use their last line, which must not be empty; a trailing blank line
                // fails with its own tip.
                String geodeticGPS = FileUtil.readLastLine(filePath + trackFileName);
                if (TextUtils.isEmpty(geodeticGPS)) {
                    bean.setTip("轨迹文件最后一行是空行");
                    replyFailure(context, bean);
                    return;
                }
                // The trimmed line is split on commas and handed to feedGpsLines with a fresh GPS
                // Location. buildPoiFromLocation then reads that Location as GCJ02, with no
                // conversion.
                String[] lineArray = geodeticGPS.trim().split(",");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                GpsSimulator.getInstance().feedGpsLines(lineArray, location);
                BizProtocolPoi bizProtocolPoi = buildPoiFromLocation(location, bean.getExtras());
                if (bizProtocolPoi == null) {
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                    replyFailure(context, bean);
                    return;
                }
                GpsSimulator.getInstance().startSimulate(filePath + trackFileName, 1);
                startNaviWithEndNode(context, bean, bizProtocolPoi);
            }
        }
    }

    /**
     * Returns true only when the canonical form of baseDir plus fileName starts with the canonical
     * base path plus a separator. So "track.vdr" passes, while "../track.vdr" or a symbolic link
     * resolving outside fails; an IOException during canonicalisation counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String fileName) {
        try {
            String basePath = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String targetPath = new File(baseDir + fileName).getCanonicalPath();
            // Adding the separator stops a sibling such as /data/playback2/x from matching the
            // base /data/playback; a root base already ends with one.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds start, via and end points from an ordered bundle list and launches the navigation
     * page with all three serialised to JSON. An entry's position in the list decides its role; no
     * key in the bundle does.
     */
    public final void startNaviFromPoiList(final Context context, final NaviBroadcastBean bean, final ArrayList<Bundle> bundlePoiList) {
        TLog.d(TAG, "startNaviFromPoiList");
        // A null or empty list fails with the 1104 tip before anything is parsed.
        if (bundlePoiList == null || bundlePoiList.isEmpty()) {
            TLog.d(TAG, "startNaviFromPoiList, bundlePoiList is null");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
            replyFailure(context, bean);
            return;
        }

        BizProtocolPoi startBizProtocolPoi = null;
        BizProtocolPoi endBizProtocolPoi = null;
        BizProtocolPoi bizProtocolPoi;
        List<BizProtocolPoi> viaPoiList = new ArrayList<>();

        int size = bundlePoiList.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = bundlePoiList.get(i);
            // POITYPE defaults to -1 here, so a bundle without it falls into the default branch
            // and fails the whole request.
            int poiType = bundle.getInt("POITYPE", -1);
            switch (poiType) {
                case 0:
                    // One entry with invalid coordinates fails the whole request, even when all
                    // other entries are valid.
                    bizProtocolPoi = buildPoiFromBundle(bundle);
                    if (bizProtocolPoi == null) {
                        TLog.d(TAG, "startNaviFromPoiList, getBizProtocolPoiFromBundle is null, because lat and lng is not legal");
                        bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                        replyFailure(context, bean);
                        return;
                    }

                    // With four type-0 bundles, index 0 becomes the start, index 3 the end, and
                    // indices 1 and 2 the via list in that order. With a single bundle it becomes
                    // the start and the end stays null, because i == 0 is tested first.
                    if (i == 0) {
                        startBizProtocolPoi = bizProtocolPoi;
                    } else if (i == size - 1) {
                        endBizProtocolPoi = bizProtocolPoi;
                    } else {
                        viaPoiList.add(bizProtocolPoi);
                    }
                    break;
                // Type 1 entries are skipped without failing, so a skipped first or last entry
                // leaves the start or end null.
                case 1:
                    TLog.d(TAG, "startNaviFromPoiList, The ALONG_SEARCH_TYPE operation is not supported");
                    break;
                default:
                    TLog.d(TAG, "startNaviFromPoiList, No operation corresponding to poiType:" + poiType + " was found");
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                    replyFailure(context, bean);
                    return;
            }
        }

        // At most 15 via points are accepted. The check runs after the loop, so 16 middle entries
        // fail only after every entry has been parsed.
        if (viaPoiList.size() > 15) {
            TLog.d(TAG, "startNaviFromPoiList, viaPoiList size is more than VIA_POINT_MAX_AMOUNT, size:" + viaPoiList.size());
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
            replyFailure(context, bean);
            return;
        }

        TLog.d(TAG, "startNaviFromPoiList Success");
        // A null start or end is passed to GsonUtils.toJson as it is, and the page receives
        // whatever that call returns.
        String startNode = GsonUtils.toJson(startBizProtocolPoi);
        String endNode = GsonUtils.toJson(endBizProtocolPoi);
        String viaPoiListJson = GsonUtils.toJson(viaPoiList);

        Bundle locationBundle = new Bundle();
        locationBundle.putInt("pageType", 8);
        locationBundle.putString("viaPoiList", viaPoiListJson);
        locationBundle.putString("startNode", startNode);
        locationBundle.putString("endNode", endNode);
        locationBundle.putInt("directNaviType", 0);
        locationBundle.putString("reportFrom", "instant_br");

        // A new event session id is created only when there is no scene or the cruise scene is
        // active, and isCreateSessionId tells the page so; other scenes leave the flag unset.
        if (NaviSceneManager.getInstance().isNoScene() || NaviSceneManager.getInstance().isCruiseScene()) {
            locationBundle.putBoolean("isCreateSessionId", true);
            EventReportManager.getInstance().createSessionId();
        }

        // Success is replied right after the launch request, and then the search-source event is
        // reported with type "instant".
        NaviStartPageUtils.startLaunchActivity(locationBundle);
        replySuccess(context, bean);
        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0009", "type", "instant");

    }

    /**
     * Launches the navigation page with only an end node; no start node or via list is put in the
     * bundle. The session-id and event-report steps match startNaviFromPoiList.
     */
    public final void startNaviWithEndNode(final Context context, final NaviBroadcastBean bean, BizProtocolPoi bizProtocolPoi) {
        TLog.d(TAG, "startNaviWithEndNote");
        final String endNode = GsonUtils.toJson(bizProtocolPoi);

        final Bundle locationBundle = new Bundle();
        locationBundle.putInt("pageType", 8);
        locationBundle.putString("endNode", endNode);
        locationBundle.putInt("directNaviType", 0);
        locationBundle.putString("reportFrom", "instant_br");

        if (NaviSceneManager.getInstance().isNoScene() || NaviSceneManager.getInstance().isCruiseScene()) {
            locationBundle.putBoolean("isCreateSessionId", true);
            EventReportManager.getInstance().createSessionId();
        }

        NaviStartPageUtils.startLaunchActivity(locationBundle);
        replySuccess(context, bean);
        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0009", "type", "instant");
    }

    /**
     * Queries isGuidanceActive and replies success in both cases: the agent_result_ok tip when it
     * reports true, and the not-in-navigation tip when it reports false. Only an SDK error replies
     * failure.
     */
    public final void stopNavi(final Context context, final NaviBroadcastBean bean) {
        TLog.d(TAG, "stopNavi, bean:" + bean.toString());
        NaviSdkManager.getInstance().getRoutePresenter().isGuidanceActive(new GenericResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                TLog.d(TAG, "stopNavi, onSuccess:" + result);
                if (result) {
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.agent_result_ok));
                } else {
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_not_currently_in_navigation));
                }
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "stopNavi, onFail error:" + error.toString());
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    /**
     * 实时交通设定
     */
    public final void setTrafficMode(final Context context, final NaviBroadcastBean bean) {
        // Turns real-time traffic on or off. RST starts at 0, becomes 1 when no change is needed
        // and 2 when the SDK reports an error, and stays 0 after a successful change.
        final Bundle bundle = bean.getExtras();
        bundle.putInt("RST", 0);

        // A missing EXTRA_OPERA also reads as 0 and opens traffic; 1 or any other value closes it.
        boolean isOpen = (bundle.getInt("EXTRA_OPERA") == 0); // 0为打开实时交通
        TLog.d(TAG, "handleActionMap, isOpen:" + isOpen);

        // Opening needs a network, and this is checked before anything else; closing goes ahead
        // offline.
        if (isOpen && !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.d(TAG, "tmc, isOpen && !isNetworkConnected");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_228));
            replyFailure(context, bean);
            return;
        }

        // The current state comes from isNightDisplay on the lane presenter and is compared with
        // the request. When the two match, the reply is success with the 216 tip and
        // setDisplayMode is not called.
        boolean isTmcOpen = NaviSdkManager.getInstance().getLanePresenter().isNightDisplay();
        TLog.d(TAG, "handleActionMap, isTmcOpen:" + isTmcOpen);
        if (isOpen == isTmcOpen) {
            TLog.d(TAG, "handleActionMap, isOpen and isTmcOpen is same");
            bundle.putInt("RST", 1);

            ArrayList<String> params = new ArrayList<>(1);
            // The open or close word fills the single placeholder of the 216 tip, both here and in
            // the success path below.
            params.add(FeedbackBroadcastUtils.getTip(context, isOpen ? R.string.n_asr_traffic_open : R.string.n_asr_traffic_close));
            bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_216, params));
            replySuccess(context, bean);
            return;
        }

        final SdkConfig.ConfigRealtimeTraffic trafficMode = isOpen ? SdkConfig.ConfigRealtimeTraffic.REALTIME_TRAFFIC_ON : SdkConfig.ConfigRealtimeTraffic.REALTIME_TRAFFIC_OFF;
        final NaviSdkDisplaySettingsApi lanePresenter = NaviSdkManager.getInstance().getLanePresenter();
        // Key 5002 is sent with the value of the chosen traffic enum; isOpen is effectively final,
        // so the listener can read it.
        lanePresenter.setDisplayMode(5002, trafficMode.value, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "tmc onFail, error:" + error);
                bundle.putInt("RST", 2);
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1105));
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "tmc onSuccess");
                ArrayList<String> params = new ArrayList<>(1);
                params.add(FeedbackBroadcastUtils.getTip(context, isOpen ? R.string.n_asr_traffic_open : R.string.n_asr_traffic_close));
                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_216, params));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    /**
     * 切换为2D/3D模式
     */
    public final void switchViewMode(final Context context, final NaviBroadcastBean bean) {
        // Switches the map view through setMapState with key 1001, after folding the request code
        // into a view mode.
        Bundle bundle = bean.getExtras();
        int opera = bundle.getInt("EXTRA_OPERA");
        TLog.d(TAG, "viewMode, opera:" + opera);

        // 2、3、5 对应2D, 4、6 对应3D
        int viewMode = opera;
        // Codes 2, 3 and 5 become 0, and 4 and 6 become 1; any other code, for example 0 or 7,
        // passes through unchanged.
        if (opera == 2 || opera == 3 || opera == 5) {
            viewMode = 0;
        } else if (opera == 4 || opera == 6) {
            viewMode = 1;
        }
        TLog.d(TAG, "viewMode, mode:" + viewMode);

        // RST is set to 0x80000000 before the call and neither callback changes it, so both
        // replies carry that value.
        bundle.putInt("RST", 0x80000000);
        // A final copy is needed because viewMode is reassigned above, and an anonymous class can
        // only capture effectively final locals.
        final int finalViewMode = viewMode;
        NaviSdkManager.getInstance().getSearchPresenter().setMapState(1001, viewMode, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "viewMode onFail, error:" + error);
                // Error code -1 maps to the not-supported tip; for any other error, the SDK's own
                // error text becomes the tip.
                if (error.getErrCode() == -1) {
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_not_support));
                } else {
                    bean.setTip(error.getErrInfo());
                }
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "viewMode onSuccess");
                ArrayList<String> params = new ArrayList<>(1);
                // Only 0 names 2D; every other final mode, including a passed-through 7, names 3D.
                params.add(FeedbackBroadcastUtils.getTip(context, finalViewMode == 0 ? R.string.n_asr_map_2d : R.string.n_asr_map_3d));
                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_242, params));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    /**
     * 地图缩放控制
     */
    public final void zoomMap(final Context context, final NaviBroadcastBean bean) {
        // Passes EXTRA_OPERA unchanged to setMapState with key 1000, and uses the same value to
        // pick the zoom-in or zoom-out tip.
        final Bundle bundle = bean.getExtras();
        final int opera = bundle.getInt("EXTRA_OPERA");

        NaviSdkManager.getInstance().getSearchPresenter().setMapState(1000, opera, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "zoomMap onFail, error:" + error);
                // Errors 224 and 225 are still answered as success with the zoom tip and RST 1.
                // Any other error sets RST 0x80000000 and replies failure.
                if (error.getErrCode() == 224 || error.getErrCode() == 225) {
                    bundle.putInt("RST", 1);
                    notifyZoomTip(NaviBroadcastHandler.this, context, bean, opera);
                } else {
                    bundle.putInt("RST", 0x80000000);
                    notifyFailure(NaviBroadcastHandler.this, context, bean);
                }
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "zoomMap onSuccess");
                // A successful zoom sets RST to 0 before the tip reply.
                bundle.putInt("RST", 0);
                notifyZoomTip(NaviBroadcastHandler.this, context, bean, opera);
            }
        });


    }

    /**
     * Type 0 selects the zoom-in word and any other value the zoom-out word. The word fills the
     * 215 tip, and the reply is always success, also after errors 224 and 225.
     */
    public final void showZoomTip(final Context context, final NaviBroadcastBean bean, int type) {
        ArrayList<String> params = new ArrayList<>(1);
        params.add(FeedbackBroadcastUtils.getTip(context, type == 0 ? R.string.n_asr_zoomint : R.string.n_asr_zoomout));
        bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_215, params));
        replySuccess(context, bean);
    }

    /**
     * 添加途经点
     */
    public final void addRoutePoint(final Context context, final NaviBroadcastBean bean, BizProtocolPoi bizProtocolPoi) {
        // Adds one via point to the current route by sending a ModifyNaviViaModel with action 0 to
        // queryRouteDescription.
        TLog.d(TAG, "addRoutePoint");
        final ModifyNaviViaModel modifyNaviViaModel = new ModifyNaviViaModel();
        modifyNaviViaModel.setAction(0);

        // The POI id is rebuilt from the point's coordinates, so any POI_ID the point was built
        // with is not sent. The ProtocolPoi constructor takes longitude before latitude.
        String poi_id = PoiUtils2.buildFakePoiId(bizProtocolPoi.getLat(), bizProtocolPoi.getLon());
        ProtocolPoi protocolPoi = new ProtocolPoi(poi_id, bizProtocolPoi.getPoiName(), bizProtocolPoi.getLon(), bizProtocolPoi.getLat());
        modifyNaviViaModel.setViaProtocolPoi(protocolPoi);
        String params = GsonUtils.toJson(modifyNaviViaModel);
        TLog.d(TAG, "addRoutePoint, modelJson:" + params);

        // Only the reply depends on the result; the returned data string is only logged.
        NaviSdkManager.getInstance().getRoutePresenter().queryRouteDescription(params, new FailableResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                TLog.d(TAG, "addRoutePoint onSuccess, data:" + data);
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TLog.d(TAG, "addRoutePoint onFail, errCode:" + errCode + ", errMsg:" + errMsg);
                // A failure sets the 1104 tip and forwards the SDK error code as the feedback
                // code.
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                notifyErrorCode(NaviBroadcastHandler.this, context, errCode, bean);
            }
        });
    }

    /**
     * Sends the feedback broadcast with any code; the SDK error-code paths use it.
     */
    public final void replyWithCode(Context context, int code, NaviBroadcastBean bean) {
        FeedbackBroadcastUtils.sendFeedbackBroadcast(context, code, bean);
    }

    /**
     * Failure replies use code 1.
     */
    public final void replyFailure(Context context, NaviBroadcastBean bean) {
        FeedbackBroadcastUtils.sendFeedbackBroadcast(context, 1, bean);
    }

    /**
     * Success replies use code 0. All three helpers send the bean with its tip and extras as they
     * are at that moment.
     */
    public final void replySuccess(Context context, NaviBroadcastBean bean) {
        FeedbackBroadcastUtils.sendFeedbackBroadcast(context, 0, bean);
    }

    /**
     * Builds a destination POI from a location that is already GCJ02. It returns null for a null
     * location or for coordinates that fail PoiUtils2.isValidCoordinate, and callers turn null
     * into the 1104 failure.
     */
    public final BizProtocolPoi buildPoiFromLocation(Location gcj02Location, Bundle extras) {
        if (gcj02Location == null) {
            return null;
        }
        double lat = gcj02Location.getLatitude();
        double lng = gcj02Location.getLongitude();
        TLog.d(TAG, "getBizProtocolPoiFromBundle, GCJ02 lat:" + lat + ", lng:" + lng);

        if (!PoiUtils2.isValidCoordinate(lat, lng)) {
            TLog.d(TAG, "getBizProtocolPoiFromBundle, lat and lng is not legal");
            return null;
        }

        // 经纬度合规,才能使用
        String name = extras.getString("POINAME", "");
        // extras is read without a null check, so callers must pass a bundle. The name defaults to
        // an empty string, and a missing or empty POI_ID is replaced by an id built from the
        // coordinates.
        String poiId = extras.getString("POI_ID", "");
        // 没有 poiId 就伪造一个
        if (TextUtils.isEmpty(poiId)) {
            poiId = PoiUtils2.buildFakePoiId(lat, lng);
        }

        BizProtocolPoi poi = new BizProtocolPoi();
        poi.setPoiName(name);
        poi.setLat(lat);
        poi.setLon(lng);
        poi.setPoiId(poiId);

        return poi;
    }

    /**
     * 经纬度合规,才能使用
     */
    public final BizProtocolPoi buildPoiFromSignal(LocationSignalImpl signal, Bundle extras) {
        // Turns a signal into a GCJ02 Location, converting when isEncrypted is 0, and leaves
        // validation and POI construction to buildPoiFromLocation.
        if (signal == null) {
            return null;
        }

        double lat = signal.getLatitude();
        double lng = signal.getLongitude();
        // Any isEncrypted value other than 0 is taken as already GCJ02 and used unchanged.
        boolean isWgs84 = (signal.getIsEncrypted() == 0);
        if (isWgs84) {
            TLog.d(TAG, "getBizProtocolPoiFromBundle, lat and lng is WGS84, lat:" + lat + ", lng:" + lng);
            double[] gcj02latlon = CoordinateConverter.wgs84ToGcj02(lng, lat);
            lat = gcj02latlon[1];
            lng = gcj02latlon[0];
        }

        // The provider string only labels the Location; the coordinates set next are what
        // buildPoiFromLocation reads.
        Location gcj02Location = new Location(LocationManager.GPS_PROVIDER);
        gcj02Location.setLatitude(lat);
        gcj02Location.setLongitude(lng);

        return buildPoiFromLocation(gcj02Location, extras);
    }

    /**
     * Reads LAT, LON and COORD from one request bundle and returns a GCJ02 POI, or null when the
     * coordinates are invalid. directNavi calls it for a single point and startNaviFromPoiList for
     * each list entry.
     */
    public final BizProtocolPoi buildPoiFromBundle(final Bundle bundle) {
        double lat = getDoubleFromBundle(bundle, "LAT");
        double lng = getDoubleFromBundle(bundle, "LON");
        // A missing COORD reads as 0, so bundles without it are treated as WGS84; any non-zero
        // value skips the conversion.
        int coordType = bundle.getInt("COORD"); //  0：WGS84   1：GCJ02
        boolean isWgs84 = (coordType == 0);
        if (isWgs84) {
            TLog.d(TAG, "getBizProtocolPoiFromBundle, lat and lng is WGS84, lat:" + lat + ", lng:" + lng);
            double[] gcj02latlon = CoordinateConverter.wgs84ToGcj02(lng, lat);
            lat = gcj02latlon[1];
            lng = gcj02latlon[0];
        }

        TLog.d(TAG, "getBizProtocolPoiFromBundle, GCJ02 lat:" + lat + ", lng:" + lng);

        // Validation runs after the conversion, on the GCJ02 values; missing LAT and LON read as 0
        // and are converted before they are checked.
        if (!PoiUtils2.isValidCoordinate(lat, lng)) {
            TLog.d(TAG, "getBizProtocolPoiFromBundle, lat and lng is not legal");
            return null;
        }

        // 经纬度合规,才能使用
        String name = bundle.getString("POINAME", "");
        // A missing or empty POI_ID is replaced by an id built from the converted coordinates, as
        // in the other builders.
        String poiId = bundle.getString("POI_ID", "");
        // 没有 poiId 就伪造一个
        if (TextUtils.isEmpty(poiId)) {
            poiId = PoiUtils2.buildFakePoiId(lat, lng);
        }

        BizProtocolPoi poi = new BizProtocolPoi();
        poi.setPoiName(name);
        poi.setLat(lat);
        poi.setLon(lng);
        poi.setPoiId(poiId);

        return poi;
    }

    /**
     * Reads a coordinate that senders may store as a String, Double or Float. A null bundle, an
     * empty key, a missing key, unparsable text and every other type, for example an Integer 30,
     * all yield 0.
     */
    public final double getDoubleFromBundle(Bundle bundle, String key) {
        if (null != bundle && !TextUtils.isEmpty(key)) {
            Object obj = bundle.get(key);
            if (null == obj) {
                return 0;
            } else if (obj instanceof String) {
                try {
                    String valuesStr = (String) obj;
                    return Double.parseDouble(valuesStr);
                } catch (Exception e) {
                    return 0;
                }
            } else if (obj instanceof Double) {
                return (double) obj;
            } else if (obj instanceof Float) {
                // A Float is widened to double, so float rounding carries over: 39.9f reads back
                // as about 39.900001.
                return (float) obj;
            }
        }
        return 0;
    }

    public void cameraControl(final Context context, final NaviBroadcastBean bean) {
        // Passes EXTRA_OPERA == 0 as the flag to setAutoNightDisplay on the lane presenter, so a
        // missing key passes true. It replies with the SDK result and sets no tip.
        TLog.d(TAG, "handleActionCameraControl, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionCameraControl Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        int cameraControlOpera = bean.getExtras().getInt("EXTRA_OPERA");
        boolean isSwitch = (cameraControlOpera == 0);

        final NaviSdkDisplaySettingsApi lanePresenter = NaviSdkManager.getInstance().getLanePresenter();
        lanePresenter.setAutoNightDisplay(isSwitch, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionCameraControl, onFail error:" + error.toString());
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "handleActionCameraControl onSuccess");
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    //路径类操作之直接路径规划
    public void directNavi(final Context context, final NaviBroadcastBean bean) {
        // Plans a route from one request. RPTYPE chooses the flow: 2 takes the POILIST bundle
        // list, 3 takes a track file named by PATH, 0 navigates to a single point and 1 adds that
        // point as a via point.
        TLog.d(TAG, "handleActionDirectNavi, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionDirectNavi Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        final Bundle bundle = bean.getExtras();
        int rpType = bundle.getInt("RPTYPE", 0); //0:默认, 2:多点路径, 3:轨迹回放
        // The list and track-file flows return before buildPoiFromBundle, so their top-level
        // bundle needs no LAT or LON.
        if (rpType == 2) {
            ArrayList<Bundle> bundlePoiList = bundle.getParcelableArrayList("POILIST");
            startNaviFromPoiList(context, bean, bundlePoiList);
            return;
        }
        if (rpType == 3) {
            // PATH defaults to an empty string, which resolves to the playback directory itself
            // and so fails the containment check.
            String trackFileName = bundle.getString("PATH", "");
            startNaviFromTrackFile(context, bean, trackFileName);
            return;
        }

        // The point is built before the RPTYPE switch, so an unknown RPTYPE such as 5 still fails
        // first on invalid coordinates; both failures give the same 1104 tip.
        BizProtocolPoi bizProtocolPoi = buildPoiFromBundle(bundle);
        if (bizProtocolPoi == null) {
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
            replyFailure(context, bean);
            return;
        }

        switch (rpType) {
            case 0:
                startNaviWithEndNode(context, bean, bizProtocolPoi);
                break;
            case 1:
                addRoutePoint(context, bean, bizProtocolPoi);
                break;
            default:
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                replyFailure(context, bean);
                break;
        }
    }

    //路径类操作之全览地图操作
    public void fullView(final Context context, final NaviBroadcastBean bean) {
        // Passes EXTRA_OPERA == 0 to setTrafficEnabled on the search presenter; a missing key
        // reads as 0 and so passes true.
        TLog.d(TAG, "handleActionFullView, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionFullView Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        int fullViewOpera = bean.getExtras().getInt("EXTRA_OPERA", 0);
        boolean isFullView = (fullViewOpera == 0);
        NaviSdkManager.getInstance().getSearchPresenter().setTrafficEnabled(isFullView, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionFullView, onFail error:" + error.toString());
                int errCode = error.getErrCode();
                // Error 219 replies success with the 205 tip filled by the full-view word, and 220
                // replies success without setting a tip. Any other code replies failure with the
                // 1104 tip.
                switch (errCode) {
                    case 219: {
                        ArrayList<String> params = new ArrayList<>();
                        params.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_fullview));
                        bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_205, params));
                        notifySuccess(NaviBroadcastHandler.this, context, bean);
                        break;
                    }
                    case 220: {
                        notifySuccess(NaviBroadcastHandler.this, context, bean);
                        break;
                    }
                    default: {
                        bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                        notifyFailure(NaviBroadcastHandler.this, context, bean);
                        break;
                    }
                }
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "handleActionFullView onSuccess");
                // A plain success sets the 1106 tip.
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1106));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    //信息查询类操作之家/公司地址查询
    public void getHomeOrCompanyAddress(final Context context, final NaviBroadcastBean bean) {
        // Queries favorites of a mapped type and answers through SendBroadcastUtils with the
        // request's session id, not through the feedback helpers. After the empty-bundle check, no
        // path calls replySuccess or replyFailure.
        TLog.d(TAG, "handleActionGetHomeOrCompanyAddress, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionGetHomeOrCompanyAddress Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }
        BaseBundle bundle = bean.getExtras();
        //type为0,1 分别为查询家或者公司的地址
        final int extraType = bundle.getInt("EXTRA_TYPE", 0);

        final int favoriteType;
        // Maps codes as follows: 0 becomes 1, 1 becomes 2 and 2 becomes 0; every other value, for
        // example 3 or -1, becomes 3.
        if (extraType == 0) {
            favoriteType = 1;
        } else if (extraType == 1) {
            favoriteType = 2;
        } else if (extraType != 2) {
            favoriteType = 3;
        } else {
            favoriteType = 0;
        }

        NaviSdkManager.getInstance().getTunnelController().queryFavorite(favoriteType, new FailableResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                TLog.d(TAG, "handleActionGetHomeOrCompanyAddress onSuccess");
                // The JSON result is parsed into FavoritePoiModel, and its favorite list is the
                // payload that is sent on.
                FavoritePoiModel model = GsonUtils.fromJson(result, FavoritePoiModel.class);
                ArrayList<FavoritePoiInfo> list = model.getProtocolFavPoiInfos();

                // Types 1 and 2 are sent with sendFavoritePoi and every other type with
                // sendFavoritePoiList. Both receive the original EXTRA_TYPE, not the mapped type.
                if (favoriteType == 1 || favoriteType == 2) {
                    SendBroadcastUtils.sendFavoritePoi(extraType, list, bean.getSessionId());
                } else {
                    SendBroadcastUtils.sendFavoritePoiList(extraType, list, bean.getSessionId());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TLog.e(TAG, "handleActionGetHomeOrCompanyAddress onFail, errCode:" + errCode + ", errMsg:" + errMsg);
                if (favoriteType == 1 || favoriteType == 2) {
                    // On failure the same sender is chosen by the same test, but it is given a
                    // null list.
                    SendBroadcastUtils.sendFavoritePoi(extraType, null, bean.getSessionId());

                } else {
                    SendBroadcastUtils.sendFavoritePoiList(extraType, null, bean.getSessionId());
                }
            }
        });


    }

    //信息查询类操作之当前位置信息查询
    public void getLocal(final Context context, final NaviBroadcastBean bean) {
        // Fetches the current location text. It also works with an empty bundle, using the
        // just-get mode in that case.
        TLog.d(TAG, "handleActionGetLocal, bean:" + bean.toString());

        int showMyLocation = SdkConfig.ConfigMyLocation.JUST_GET_MY_LOCATION.value;
        // Any non-zero EXTRA_OPERA selects SHOW_MY_LOCATION; an empty bundle or 0 keeps
        // JUST_GET_MY_LOCATION.
        if (!bean.isBundleEmpty() && bean.getExtras().getInt("EXTRA_OPERA", 0) != 0) {
            showMyLocation = SdkConfig.ConfigMyLocation.SHOW_MY_LOCATION.value;
        }
        TLog.d(TAG, "handleActionGetLocal, showMyLocation opera:" + showMyLocation);

        NaviSdkManager.getInstance().getSearchPresenter().queryMapText(showMyLocation, new GenericResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                TLog.d(TAG, "handleActionGetLocal onSuccess");
                // The result JSON gives the address for the 212 tip. The address, latitude and
                // longitude are added to the bean under ADDRESS, LAT and LON before the reply.
                LocationInfoModel model = GsonUtils.fromJson(result, LocationInfoModel.class);
                String address = model.getAddress();
                TLog.d(TAG, "handleActionGetLocal onSuccess, address:" + address);

                ArrayList<String> params = new ArrayList<>();
                params.add(address);

                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_212, params));
                Bundle resultBundle = new Bundle();
                resultBundle.putDouble("LAT", model.getLatitude());
                resultBundle.putDouble("LON", model.getLongitude());
                resultBundle.putString("ADDRESS", address);
                bean.addExtras(resultBundle);
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionGetLocal onFail, error:" + error);
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }
        });

    }

    //路径类操作之回家/去公司
    public void goHomeOrCompany(final Context context, final NaviBroadcastBean bean) {
        // Starts a route home or to the company. When setBroadcastEnabled returns false, it
        // instead opens the page for entering that address.
        TLog.d(TAG, "handleActionGoHomeOrCompany, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionGoHomeOrCompany Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }
        BaseBundle bundle = bean.getExtras();
        // A missing EXTRA_OPERA also means home; every value other than 0 means company.
        int opera = bundle.getInt("EXTRA_OPERA", 0);  //0:回家, 1:去公司
        final boolean isGoHome = (opera == 0);
        // setBroadcastEnabled receives the home flag, and its boolean result decides which branch
        // follows.
        boolean isHomeCompanyExist = NaviSdkManager.getInstance().getRoutePresenter().setBroadcastEnabled(isGoHome);
        if (!isHomeCompanyExist) {
            TLog.d(TAG, "handleActionGoHomeOrCompany, No home or company address set, isGoHome:" + isGoHome);

            // While navigating or commuting, the edit page is not opened and the reply is failure
            // with the not-supported tip.
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                TLog.d(TAG, "handleActionGoHomeOrCompany, The operation is not supported in navigation!");
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.agent_camera_warning_not_support));
                replyFailure(context, bean);
                return;
            }

            Bundle locationBundle = new Bundle();
            // pageType 1 with editType "home", or pageType 2 with "company", opens the edit page.
            // The reply after the launch is still failure, with the 203 tip naming home or
            // company.
            locationBundle.putInt("pageType", isGoHome ? 1 : 2);
            locationBundle.putString("editType", isGoHome ? "home" : "company");

            TLog.d(TAG, "handleActionGoHomeOrCompany, startLaunchActivity, bundle:" + locationBundle.toString());
            NaviStartPageUtils.startLaunchActivity(locationBundle);

            ArrayList<String> params = new ArrayList<>(1);
            params.add(FeedbackBroadcastUtils.getTip(context, isGoHome ? R.string.n_asr_home : R.string.n_asr_company));
            bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_203, params));
            replyFailure(context, bean);
            return;
        }

        // EXTRA_START_TYPE, default 0, becomes directNaviType; pageType 6 and isGoHome tell the
        // page which destination to use.
        int startType = bundle.getInt("EXTRA_START_TYPE", 0);
        Bundle locationBundle = new Bundle();
        locationBundle.putInt("pageType", 6);
        locationBundle.putInt("directNaviType", startType);
        locationBundle.putBoolean("isGoHome", isGoHome);
        // reportFrom is "home_voice_br" or "work_voice_br", and the event reported after the reply
        // uses type "home" or "work" to match.
        locationBundle.putString("reportFrom", isGoHome ? "home_voice_br" : "work_voice_br");

        if (NaviSceneManager.getInstance().isNoScene() || NaviSceneManager.getInstance().isCruiseScene()) {
            locationBundle.putBoolean("isCreateSessionId", true);
            EventReportManager.getInstance().createSessionId();
        }

        TLog.d(TAG, "handleActionGoHomeOrCompany, startLaunchActivity, bundle:" + locationBundle.toString());
        NaviStartPageUtils.startLaunchActivity(locationBundle);

        bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1106));
        replySuccess(context, bean);
        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0009", "type", isGoHome ? "home" : "work");
    }

    //地图类操作
    public void mapAction(final Context context, final NaviBroadcastBean bean) {
        // Entry point for map settings. It checks that the app is in the foreground for TYPE 0,
        // then dispatches on EXTRA_TYPE to the traffic, zoom, view-mode and skin handlers.
        TLog.d(TAG, "handleActionMap, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionMap Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        BaseBundle bundle = bean.getExtras();

        final int actionType = bundle.getInt("TYPE", 0);
        // TYPE 0, which is also the default, requires the main activity to be running and the map
        // activity to report isInFront; otherwise RST is set to 2 and the reply is failure. Any
        // other TYPE skips this check.
        if (actionType == 0) {
            boolean isAtFront = ActivityTracker.isMainActivityRunning();
            if (isAtFront) {
                // A null map activity counts as not in front.
                MainNaviViewApi mainView = NaviSdkManager.getInstance().getMapActivity();
                isAtFront = mainView != null && mainView.isInFront();
            }
            if (!isAtFront) {
                TLog.d(TAG, "handleActionMap, app is not in the foreground");
                bundle.putInt("RST", 2);
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                replyFailure(context, bean);
                return;
            }
        }

        int mapType = bundle.getInt("EXTRA_TYPE", 0);
        // EXTRA_TYPE 0 is traffic, 1 zoom, 2 view mode and 3 skin; any other value sends no reply
        // at all.
        switch (mapType) {
            case 0:
                setTrafficMode(context, bean);
                break;
            case 1:
                zoomMap(context, bean);
                break;
            case 2:
                switchViewMode(context, bean);
                break;
            case 3:
                switchNightDayMode(context, bean);
                break;
        }
    }

    /**
     * Replies success first and then starts the home-screen intent. FLAG_ACTIVITY_NEW_TASK is
     * required because the given context need not be an Activity.
     */
    public void moveTaskToBack(Context context, NaviBroadcastBean bean) {
        TLog.d(TAG, "handleActionMoveTaskToBack, bean:" + bean.toString());

        replySuccess(context, bean);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //设置避让偏好
    public void navigationPreferences(final Context context, final NaviBroadcastBean bean) {
        // Sets one route preference, or restriction avoidance, through setDisplayMode. Key 5000
        // carries the route preferences, and key 5001 is used only for code 4.
        TLog.d(TAG, "handleActionNavigationPreferences, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionNavigationPreferences Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        final Bundle bundle = bean.getExtras();
        // The default 5, and any value not listed below, selects SMART_RECOMMEND_ON.
        int opera = bundle.getInt("EXTRA_OPERA", 5);
        TLog.d(TAG, "handleActionNavigationPreferences, opera:" + opera);

        int data;
        int key = 5000;
        // Network state is read once, up front. Codes 0 and 4 fail with RST 2 and the 1101 tip
        // when it is false; the other codes ignore it.
        final boolean isNetworkConnected = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        switch (opera) {
            case 0:
                if (!isNetworkConnected) {
                    bundle.putInt("RST", 2);
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1101));
                    replyFailure(context, bean);
                    return;
                }
                data = SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON.value;
                break;
            case 1:
                data = SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON.value;
                break;
            case 2:
                data = SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON.value;
                break;
            case 3:
                data = SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON.value;
                break;
            case 4:
                if (!isNetworkConnected) {
                    bundle.putInt("RST", 2);
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1101));
                    replyFailure(context, bean);
                    return;
                }
                key = 5001;
                data = SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON.value;
                break;
            default:
                data = SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON.value;
                break;
        }

        TLog.d(TAG, "handleActionNavigationPreferences, actionData:" + data);

        final NaviSdkDisplaySettingsApi lanePresenter = NaviSdkManager.getInstance().getLanePresenter();
        // data stays definitely assigned, because every case that does not set it returns first.
        lanePresenter.setDisplayMode(key, data, new SdkResultListener() {
            @Override
            public void onSuccess() {
                TLog.d(TAG, "handleActionNavigationPreferences onSuccess");
                // Success sets RST to 1 and uses the agent_result_ok tip.
                bundle.putInt("RST", 1);
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.agent_result_ok));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionNavigationPreferences onFail, error:" + error);
                // Error 214 sets RST to 0x80000000 and still replies success, with the
                // license-plate tip. Other errors reply failure with the 1105 tip and do not
                // change RST.
                if (error.getErrCode() == 214) {
                    bundle.putInt("RST", 0x80000000);
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_has_no_license_plate_number));
                    notifySuccess(NaviBroadcastHandler.this, context, bean);
                } else {
                    bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1105));
                    notifyFailure(NaviBroadcastHandler.this, context, bean);
                }
            }
        });
    }

    public void openOrCloseApp(final Context context, final NaviBroadcastBean bean) {
        // A missing EXTRA_OPERA also opens the app; 1 closes it through addNaviListener, and any
        // other value sends no reply.
        TLog.d(TAG, "handleActionOpenOrCloseApp, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionOpenOrCloseApp Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        int opera = bean.getExtras().getInt("EXTRA_OPERA", 0); //0:打开导航应用, 1:关闭导航应用
        if (opera == 0) {
            final ArrayList<String> params = new ArrayList<>(1);
            params.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_navi));
            // If the main activity already runs, only the 802 tip with the navigation word is
            // sent. Otherwise the open word is inserted at index 0, so the 804 tip gets "open" and
            // then "navigation"; the reply goes out, and then the launch page starts with an empty
            // bundle.
            boolean isOpen = ActivityTracker.isMainActivityRunning();
            if (isOpen) {
                TLog.d(TAG, "handleActionOpenOrCloseApp, need open app, but MainActivity is running");
                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_802, params));
                replySuccess(context, bean);
            } else {
                TLog.d(TAG, "handleActionOpenOrCloseApp, open app");
                params.add(0, FeedbackBroadcastUtils.getTip(context, R.string.n_asr_open));
                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_804, params));
                replySuccess(context, bean);

                Bundle locationBundle = new Bundle();
                NaviStartPageUtils.startLaunchActivity(locationBundle);
            }
        } else if (opera == 1) {
            TLog.d(TAG, "handleActionOpenOrCloseApp, close app");
            NaviSdkManager.getInstance().getSearchPresenter().addNaviListener(new SdkResultListener() {
                @Override
                public void onError(SdkError error) {
                    TLog.e(TAG, "handleActionOpenOrCloseApp--exitApp, onFail error:" + error.toString());
                    notifyFailure(NaviBroadcastHandler.this, context, bean);
                }

                @Override
                public void onSuccess() {
                    TLog.d(TAG, "handleActionOpenOrCloseApp onSuccess");
                    // The close tip uses the same 804 template, with the close word and then the
                    // navigation word, and is sent only after the SDK confirms.
                    ArrayList<String> params = new ArrayList<>(2);
                    params.add(FeedbackBroadcastUtils.getTip(context, R.string.a_asr_close));
                    params.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_navi));
                    bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_804, params));
                    notifySuccess(NaviBroadcastHandler.this, context, bean);
                }
            });
        }
    }

    //POI选择操作
    public void poiSelect(final Context context, final NaviBroadcastBean bean) {
        // INDEX -2 calls addPoiSearchListener, and every other index, including the default 0,
        // goes to setPoiSearchMode; each call replies with its own SDK result.
        TLog.d(TAG, "handleActionPoiSelect, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionPoiSelect Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        int index = bean.getExtras().getInt("INDEX", 0);
        if (index == -2) {
            NaviSdkManager.getInstance().getSearchUiPresenter().addPoiSearchListener(new SdkResultListener() {
                @Override
                public void onError(SdkError error) {
                    TLog.e(TAG, "handleActionPoiSelect--closeSearchResultPage, onFail error:" + error.toString());
                    notifyFailure(NaviBroadcastHandler.this, context, bean);
                }

                @Override
                public void onSuccess() {
                    TLog.d(TAG, "handleActionPoiSelect--closeSearchResultPage onSuccess");
                    notifySuccess(NaviBroadcastHandler.this, context, bean);
                }
            });
            return;
        }

        NaviSdkManager.getInstance().getSearchUiPresenter().setPoiSearchMode(index, new SdkResultListener() {
            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionPoiSelect--selectSearchResultItem, onFail error:" + error.toString());
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onSuccess() {
                TLog.d(TAG, "handleActionPoiSelect--selectSearchResultItem onSuccess");
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    public void quitMultiRouteView(final Context context, final NaviBroadcastBean bean) {
        // Has no empty-bundle guard because it reads no extras. It calls setVoiceEnabled(true) and
        // replies with the 1106 tip on success or the 1104 tip on error.
        TLog.d(TAG, "handleActionQuitMultiRouteView, bean:" + bean.toString());

        NaviSdkManager.getInstance().getRoutePresenter().setVoiceEnabled(true, new SdkResultListener() {
            @Override
            public void onSuccess() {
                TLog.d(TAG, "handleActionQuitMultiRouteView onSuccess");
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1106));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionQuitMultiRouteView, onFail error:" + error.toString());
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    public void remainTimeAndDistance(final Context context, final NaviBroadcastBean bean) {
        // Queries guide info for the EXTRA_TYPE value, with a missing key read as 0. It writes
        // remainSeconds and totalRemainDistance into the extras as TIME and DISTANCE before
        // replying.
        TLog.d(TAG, "handleActionRemainTimeAndDistance, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionRemainTimeAndDistance Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        final Bundle bundle = bean.getExtras();
        int type = bundle.getInt("EXTRA_TYPE");

        NaviSdkManager.getInstance().getRoutePresenter().queryGuideInfo(type, new GenericResultListener<GuideInfoModel>() {
            @Override
            public void onSuccess(GuideInfoModel guideInfoModel) {
                TLog.d(TAG, "handleActionRemainTimeAndDistance onSuccess, guideInfoModel:" + guideInfoModel);
                int timeRemain = guideInfoModel.remainSeconds;
                int distanceRemain = guideInfoModel.totalRemainDistance;
                bundle.putInt("TIME", timeRemain);
                bundle.putInt("DISTANCE", distanceRemain);

                // The 213 tip gets three values in order: the destination word, the remaining time
                // formatted in Chinese units, and the arrival time derived from the same seconds.
                ArrayList<String> params = new ArrayList<>(3);
                params.add(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_dest));
                params.add(DistanceUnitUtils.formatDuration(timeRemain, DistanceUnitUtils.UnitLangEnum.ZH));
                params.add(ArriveTimeUtils.formatArriveTime(timeRemain));
                bean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, R.string.n_asr_common_213, params));
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onError(SdkError error) {
                TLog.e(TAG, "handleActionRemainTimeAndDistance, onFail error:" + error.toString());
                bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_1104));
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }
        });
    }

    public void routeSelection(final Context context, final NaviBroadcastBean bean) {
        // Chooses a route by index and passes it to queryGuidanceVoice together with IS_AUTO_NAVI,
        // which defaults to true.
        TLog.d(TAG, "handleActionRouteSelection, bean:" + bean.toString());

        if (bean.isBundleEmpty()) {
            TLog.d(TAG, "handleActionRouteSelection Bundle is Empty");
            bean.setTip(FeedbackBroadcastUtils.getTip(context, R.string.n_asr_common_3015));
            replyFailure(context, bean);
            return;
        }

        BaseBundle bundle = bean.getExtras();
        int routeType = bundle.getInt("EXTRA_OPERA", -1);
        // When EXTRA_OPERA is missing, the index comes from the ROUTE_TYPE string. A missing
        // string makes parseInt throw, so when both keys are absent the index ends as -1.
        if (routeType == -1) {
            String routeTypeStr = bundle.getString("ROUTE_TYPE");
            try {
                routeType = Integer.parseInt(routeTypeStr);
            } catch (Exception e) {
                TLog.e(TAG, "handleActionRouteSelection, parseInt routeType:" + routeTypeStr + ", error:" + e.getMessage());
                routeType = -1;
            }
        }
        boolean isAutoNavi = bundle.getBoolean("IS_AUTO_NAVI", true);

        // The SDK receives the index plus one, so -1 becomes 0 and 2 becomes 3.
        NaviSdkManager.getInstance().getRoutePresenter().queryGuidanceVoice(routeType + 1, isAutoNavi, new FailableResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                TLog.d(TAG, "handleActionRouteSelection onSuccess");
                notifySuccess(NaviBroadcastHandler.this, context, bean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TLog.e(TAG, "handleActionRouteSelection, onFail errCode:" + errCode + ", errMsg:" + errMsg);
                notifyFailure(NaviBroadcastHandler.this, context, bean);
            }
        });
    }
}
