package com.tencent.wecarnavi.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navisdk.INaviSdkApiManager;
import com.tencent.navicommon.service.navisdk.NaviSdkApiCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.guide.CommonOperateParam;
import com.tencent.wecarnavi.sdk.bean.route.ModifyNaviViaModel;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.bean.setting.MapSettingRouteFavor;
import com.tencent.wecarnavi.sdk.bean.setting.MapSettingRouteFavorModel;
import com.tencent.wecarnavi.sdk.bean.setting.ThemeTtsBeanModel;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import app.navi.guide.NaviSceneManager;

/**
 * Callers may pass a null NaviSdkApiCallback: each reply path here tests it before use, so the SDK
 * request is still sent and only the reply is dropped. The ISdkResultCallback objects are created
 * locally and return null from asBinder, so they are only ever handed to NaviSdkApiImpl in the
 * same process.
 */
public class NaviSdkApiManager implements INaviSdkApiManager {
    /**
     * Public fixed coordinate; within this class addViaPoint builds a GeoCoordinate from the same
     * two literal numbers instead of reading this field.
     */
    public static final GeoCoordinate defaultCoordinate = new GeoCoordinate(114.029225, 22.609581);
    /**
     * Created on first use by getInstance; public and not final, so other code can read it
     * directly.
     */
    public static NaviSdkApiManager instance;

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test inside the class lock stops two threads that both saw null from each constructing
     * their own instance.
     */
    public static NaviSdkApiManager getInstance() {
        if (instance == null) {
            synchronized (NaviSdkApiManager.class) {
                if (instance == null) {
                    instance = new NaviSdkApiManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void addViaPoint(String naviPoiName, final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "addViaPointInNavi");
        AlongTheWaySearchParam alongTheWaySearchParam = new AlongTheWaySearchParam();
        alongTheWaySearchParam.setSearchType(99);
        alongTheWaySearchParam.setCustomizeKeyword(naviPoiName);
        alongTheWaySearchParam.setAISearch(true);
        alongTheWaySearchParam.setSearchResultType(2);
        alongTheWaySearchParam.setPos(new GeoCoordinate(114.029225, 22.609581));
        // The search is asynchronous; this method returns at once and the reply is produced later
        // on whichever thread NaviSdkApiImpl uses to invoke the callback.
        NaviSdkApiImpl.getInstance().alongTheWaySearch(alongTheWaySearchParam, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    // A null parsed bean, a null list and an empty list all lead to the same
                    // no-result reply; only a list with at least one POI produces the which-one
                    // question.
                    SearchPoiResultBean searchPoiResultBean = GsonUtils.fromJson(json, SearchPoiResultBean.class);
                    if (searchPoiResultBean == null || searchPoiResultBean.getPoiList() == null || searchPoiResultBean.getPoiList().isEmpty()) {
                        naviSdkApiCallback.onExecutionSuccess("抱歉，没有找到结果");
                    } else {
                        naviSdkApiCallback.onExecutionSuccess("找到多个结果，请问您想添加第几个呢？");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                // Codes 221 and 205 are turned into spoken successes (page not supported, no
                // result) so the assistant explains itself; any other code is forwarded through
                // onExecutionFailed with the original message.
                if (errorCode == 221) {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionSuccess("抱歉，当前页面不支持");
                    }
                } else if (errorCode == 205) {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionSuccess("抱歉，没有找到结果");
                    }
                } else {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void avoidRestriction(final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapSetting(5001,
                SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON.value,
                new ISdkResultCallback() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onSuccess(String json) throws RemoteException {
                        if (naviSdkApiCallback != null) {
                            naviSdkApiCallback.onExecutionSuccess("已为您打开避开限行");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) throws RemoteException {
                        // Code 214 becomes a spoken reply asking the user to set the licence plate
                        // first; the null test sits in the same condition, so with a null callback
                        // the else branch runs and its own null test drops the reply.
                        if (naviSdkApiCallback != null && errorCode == 214) {
                            naviSdkApiCallback.onExecutionSuccess("抱歉，请您先设置好车牌号");
                        } else {
                            if (naviSdkApiCallback != null) {
                                naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                            }
                        }
                    }
                });
    }

    @Override
    public void closeTrafficControl(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "closeTrafficControl");
        setTrafficReport(0, false, naviSdkApiCallback);
    }

    @Override
    public void continueNavi(final NaviSdkApiCallback naviSdkApiCallback) {
        // The request is a CommonOperateParam with operate "continueNavi" and page type 17,
        // serialized to JSON before being passed to commonOperate.
        CommonOperateParam commonOperateParam = new CommonOperateParam();
        commonOperateParam.setOperate("continueNavi");
        commonOperateParam.setPageType(17);
        String json = GsonUtils.toJson(commonOperateParam);
        NaviSdkApiImpl.getInstance().commonOperate(json, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("好的，将继续为您导航");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                // The failure is logged before the null test, so it is recorded even when nobody
                // is waiting for a reply.
                TLog.d("NaviSdkApiManager", "continueNavi onFail: " + errorMsg);
                if (naviSdkApiCallback == null) {
                    return;
                }
                // Code 206 is answered with the same sentence as success, so the user hears the
                // same reply either way; code 207 says navigation must be active; all other codes
                // are forwarded as failures.
                if (errorCode == 206) {
                    naviSdkApiCallback.onExecutionSuccess("好的，将继续为您导航");
                } else if (errorCode == 207) {
                    naviSdkApiCallback.onExecutionSuccess("导航中才能回到导航哦");
                } else {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Asks modifyNaviVia to apply action 1 to the given via point. A null pos is serialized as is
     * and the success reply then reports that all via points were removed; deleteViaPointInNavi
     * relies on this by passing null for its -1 index.
     */
    public final void deleteViaPoint(ProtocolPoi pos, final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "deleteAllViaPointInNavi");
        ModifyNaviViaModel modifyNaviViaModel = new ModifyNaviViaModel();
        modifyNaviViaModel.setViaProtocolPoi(pos);
        modifyNaviViaModel.setAction(1);
        NaviSdkApiImpl.getInstance().modifyNaviVia(GsonUtils.toJson(modifyNaviViaModel), new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    // With a non-null pos the POI name is appended directly to the fixed prefix,
                    // with no separator.
                    naviSdkApiCallback.onExecutionSuccess(pos == null ? "已为您删除全部途经点" : "已为您删除途经点" + pos.getPoiName());
                }
            }
        });
    }

    @Override
    public void decreaseVolume(final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "decreaseVolume");
        NaviSdkApiImpl.getInstance().adjustVolume(1, 0, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess(json);
                }
            }
        });
    }

    @Override
    public void deleteViaPointInNavi(int index, final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "deleteViaPointInNavi");
        if (NaviSceneManager.getInstance().isNavigating()) {
            // The via list is fetched fresh for each command, so the position is checked against
            // the list as it is now, not as it was when the user heard it.
            NaviSdkApiImpl.getInstance().getViaPointList(new ISdkResultCallback() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onFail(int errorCode, String errorMsg) throws RemoteException {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(String json) throws RemoteException {
                    // A TypeToken is needed because Gson cannot recover the element type of
                    // List<ProtocolPoi> from a plain class literal.
                    List<ProtocolPoi> protocolPoiList = GsonUtils.fromJson(json, new TypeToken<List<ProtocolPoi>>() {
                    }.getType());
                    // A null or empty list gets the no-via-point reply and deleteViaPoint is never
                    // called.
                    if (protocolPoiList == null || protocolPoiList.isEmpty()) {
                        if (naviSdkApiCallback != null) {
                            naviSdkApiCallback.onExecutionSuccess("当前不存在途经点哦");
                        }
                        return;
                    }
                    ProtocolPoi viaPoi;
                    // -1 deletes all via points
                    if (index == -1) {
                        viaPoi = null;
                    } else {
                        // Positions are 1-based: with three via points, index 2 reads element 1,
                        // while 0, 4 or any other negative value besides -1 get the not-found
                        // reply without any delete request.
                        if (index < 1 || index > protocolPoiList.size()) {
                            if (naviSdkApiCallback != null) {
                                naviSdkApiCallback.onExecutionSuccess("没有找到这个途经点");
                            }
                            return;
                        }
                        viaPoi = protocolPoiList.get(index - 1);
                    }
                    // Hands the same caller callback on, so the final reply (or failure) comes
                    // from deleteViaPoint's own result.
                    deleteViaPoint(viaPoi, naviSdkApiCallback);
                }
            });
        } else {
            if (naviSdkApiCallback != null) {
                naviSdkApiCallback.onExecutionSuccess("导航中才能删除途经点哦");
            }
        }
    }

    @Override
    public void exitNavi(final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().naviOperate(0, 0, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("导航结束");
                }
            }

            // Code 207 produces a spoken reply. Other failure codes are passed on as failures.
            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null && errorCode == 207) {
                    naviSdkApiCallback.onExecutionSuccess("导航中才能退出导航哦");
                } else if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Maps a route-favor ON value from SdkConfig.ConfigNaviRouteFavor to its spoken label by
     * testing each constant in turn; the first equal constant wins and any value matching none of
     * them returns an empty string. Used to build the joined preference text in applyRouteFavor
     * and switchRoutePreference.
     */
    public final String getRouteFavorLabel(int routeFavor) {
        String preference = "";
        if (routeFavor == SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON.value) {
            preference = "高速优先";
        } else if (routeFavor == SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON.value) {
            preference = "躲避拥堵";
        } else if (routeFavor == SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON.value) {
            preference = "避开收费";
        } else if (routeFavor == SdkConfig.ConfigNaviRouteFavor.SHORT_TIME_ON.value) {
            preference = "时间短";
        } else if (routeFavor == SdkConfig.ConfigNaviRouteFavor.ROAD_PRIORITY_ON.value) {
            preference = "大路优先";
        } else if (routeFavor == SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON.value) {
            preference = "不走高速";
        } else if (routeFavor == SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON.value) {
            preference = "智能推荐";
        }
        return preference;
    }

    @Override
    public void favoriteCurrentPoi(final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "favoriteCurrentPoi");
        NaviSdkApiImpl.getInstance().favoriteCurrentPoi(new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("好的，已为您收藏当前位置");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    // Codes 226, 223 and 222 are all reported as an already-favorited reply
                    // through onExecutionSuccess; any other code is forwarded as a failure.
                    if (errorCode == 226 || errorCode == 223 || errorCode == 222) {
                        naviSdkApiCallback.onExecutionSuccess("当前位置已收藏");
                    } else {
                        naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Writes map setting 5000 with the chosen favor, then reads setting 5000 back so the reply
     * names the preferences now active rather than only the one just requested. The write must
     * succeed first; a failure of either step is forwarded through onExecutionFailed.
     */
    public final void applyRouteFavor(final int routeFavor, final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapSetting(5000, routeFavor, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                // The read-back is only made when a callback exists, since its sole use is to
                // build the reply text.
                if (naviSdkApiCallback != null) {
                    NaviSdkApiImpl.getInstance().getGDSetting(5000, new ISdkResultCallback() {
                        @Override
                        public IBinder asBinder() {
                            return null;
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) throws RemoteException {
                            if (naviSdkApiCallback != null) {
                                naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void onSuccess(String json) throws RemoteException {
                            // An empty read-back string sends no reply at all, neither success nor
                            // failure.
                            if (!TextUtils.isEmpty(json)) {
                                MapSettingRouteFavorModel mapSettingRouteFavorModel = GsonUtils.fromJson(json, MapSettingRouteFavorModel.class);
                                StringJoiner stringJoiner = new StringJoiner("+");
                                if (mapSettingRouteFavorModel != null && mapSettingRouteFavorModel.getMapSettingRouteFavorList() != null) {
                                    for (MapSettingRouteFavor mapSettingRouteFavor : mapSettingRouteFavorModel.getMapSettingRouteFavorList()) {
                                        // Entries with an odd mode value are the ones treated as
                                        // switched on; their labels are joined with "+". For
                                        // example, if the read-back holds two odd modes whose
                                        // labels are A and B, the reply is the prefix, then A+B,
                                        // then the suffix.
                                        if (mapSettingRouteFavor.getMode() % 2 == 1) {
                                            String preference = getRouteFavorLabel(mapSettingRouteFavor.getMode());
                                            stringJoiner.add(preference);
                                        }
                                    }
                                }
                                // StringJoiner's toString is used through string concatenation;
                                // with no odd modes the joiner yields an empty string and the
                                // reply has nothing between prefix and suffix.
                                String result = "已切换" + stringJoiner + "方案";
                                naviSdkApiCallback.onExecutionSuccess(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Toggles a map layer through layerMapOperation; trafficReport selects the layer and isOpen
     * the state. The reply depends only on isOpen, not on which layer was changed.
     */
    public final void setTrafficReport(int trafficReport, boolean isOpen,
            final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().layerMapOperation(trafficReport, isOpen, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess(isOpen ? "已打开实时路况" : "已关闭实时路况");
                }
            }
        });
    }

    /**
     * Opens UI page 6 with a serialized CommonConstans.ParamPageGoToHomeOrCompany that plans a
     * route home (toHome true) or to the company (false), with no via points and the countdown
     * auto-start flag set. Success asks whether to start navigation.
     */
    public final void navigateToHomeOrCompany(boolean toHome, final NaviSdkApiCallback naviSdkApiCallback) {
        CommonConstans.ParamPageGoToHomeOrCompany param = new CommonConstans.ParamPageGoToHomeOrCompany();
        param.directNaviType = 0;
        // Every strategy flag is derived from the same strategy value 4 through
        // SdkConfig.RouteStrategyType helpers, so the flag combination is whatever those helpers
        // report for that one value.
        param.isAvoidJam = SdkConfig.RouteStrategyType.isAvoidJam(4);
        param.isNoHighway = SdkConfig.RouteStrategyType.isNoHighway(4);
        param.isHighwayFirst = SdkConfig.RouteStrategyType.isHighwayFirst(4);
        param.isNoToll = SdkConfig.RouteStrategyType.isNoToll(4);
        param.isRoadPriority = SdkConfig.RouteStrategyType.isRoadPriority(4);
        param.isShortTime = SdkConfig.RouteStrategyType.isShortTime(4);
        param.viaPoiList = null;
        // isGoHomeOrCompany carries the toHome argument; the same boolean later picks the home or
        // company reply sentence.
        param.isGoHomeOrCompany = toHome;
        param.needCountDownAutoStartNavi = true;
        String paramPageGoToHomeOrCompanyJson = GsonUtils.toJson(param);
        NaviSdkApiImpl.getInstance().openUIPage(6, paramPageGoToHomeOrCompanyJson, new
                ISdkResultCallback() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onSuccess(String json) throws RemoteException {
                        if (naviSdkApiCallback != null) {
                            naviSdkApiCallback.onExecutionSuccess(toHome ? "已为您规划前往家的路线，请问需要导航吗？" : "已为您规划前往公司的路线，请问需要导航吗？");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) throws RemoteException {
                        if (naviSdkApiCallback != null) {
                            // Codes 209 and 210 forward the SDK's errorMsg as the spoken reply
                            // first, then open UI page 1 or 2 respectively with no parameters and
                            // no callback.
                            if (errorCode == 209) {
                                naviSdkApiCallback.onExecutionSuccess(errorMsg);
                                // The page is only opened while NaviSceneManager reports neither
                                // navigating nor commute; otherwise the spoken message is the only
                                // effect.
                                if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                                    NaviSdkApiImpl.getInstance().openUIPage(1, null, null);
                                }
                            } else if (errorCode == 210) {
                                naviSdkApiCallback.onExecutionSuccess(errorMsg);
                                if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                                    NaviSdkApiImpl.getInstance().openUIPage(2, null, null);
                                }
                            } else {
                                naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                            }
                        }
                    }
                });
    }

    @Override
    public void increaseVolume(final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "increaseVolume");
        // Operation code 0 with value 0; the reply is the JSON string returned by the SDK.
        NaviSdkApiImpl.getInstance().adjustVolume(0, 0, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess(json);
                }
            }
        });
    }

    /**
     * Reads map setting 5000 and compares each entry's mode with the requested favor. If any entry
     * equals it, no write is made and the reply names the current odd-mode labels; otherwise
     * applyRouteFavor writes and re-reads. An empty read string ends the command without any
     * reply.
     */
    public final void switchRoutePreference(final int routeFavor, final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().getGDSetting(5000, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (!TextUtils.isEmpty(json)) {
                    MapSettingRouteFavorModel mapSettingRouteFavorModel = GsonUtils.fromJson(json, MapSettingRouteFavorModel.class);
                    StringJoiner stringJoiner = new StringJoiner("+");
                    boolean needChange = true;
                    if (mapSettingRouteFavorModel != null && mapSettingRouteFavorModel.getMapSettingRouteFavorList() != null) {
                        for (MapSettingRouteFavor mapSettingRouteFavor : mapSettingRouteFavorModel.getMapSettingRouteFavorList()) {
                            // The loop keeps running after a match so that every odd-mode label is
                            // still collected for the already-active reply.
                            if (routeFavor == mapSettingRouteFavor.getMode()) {
                                needChange = false;
                            }
                            if (mapSettingRouteFavor.getMode() % 2 == 1) {
                                String preference = getRouteFavorLabel(mapSettingRouteFavor.getMode());
                                stringJoiner.add(preference);
                            }
                        }
                    }
                    if (!needChange) {
                        if (naviSdkApiCallback != null) {
                            naviSdkApiCallback.onExecutionSuccess("当前已经是" + stringJoiner + "方案");
                        }
                    } else {
                        // applyRouteFavor receives the original callback, so its reply or failure
                        // is the one the caller sees.
                        applyRouteFavor(routeFavor, naviSdkApiCallback);
                    }
                }
            }
        });
    }

    /**
     * Writes a skin setting (5003 from the callers in this class) with the given mode. The reply
     * is chosen from the skin mode: day, night or auto; any other value sends an empty string as
     * the success text.
     */
    public final void setSkinMode(int skinType, final int skinMode, final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapSetting(skinType, skinMode, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    String skinModeStr = "";
                    if (skinMode == SdkConfig.ConfigSkinMode.SKIN_DAY.value) {
                        skinModeStr = "已切换到白天模式";
                    } else if (skinMode == SdkConfig.ConfigSkinMode.SKIN_NIGHT.value) {
                        skinModeStr = "已切换到黑夜模式";
                    } else if (skinMode == SdkConfig.ConfigSkinMode.SKIN_AUTO.value) {
                        skinModeStr = "已切换到自动模式";
                    }
                    naviSdkApiCallback.onExecutionSuccess(skinModeStr);
                }
            }
        });
    }

    /**
     * Writes a broadcast setting (5004 from the callers) with the given mode, but refuses in
     * cruise or commute scenes before any SDK call, replying that the page is not supported.
     */
    public final void setBroadcastMode(int type, int mode, final NaviSdkApiCallback naviSdkApiCallback) {
        if (NaviSceneManager.getInstance().isCruiseScene() || NaviSceneManager.getInstance().isCommuteScene()) {
            if (naviSdkApiCallback != null) {
                naviSdkApiCallback.onExecutionSuccess("抱歉，当前页面不支持");
            }
            return;
        }
        NaviSdkApiImpl.getInstance().setMapSetting(type, mode, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    String preference = "";
                    // Mute, detailed, simple and smart each have a fixed reply; a mode matching
                    // none of them sends an empty string as the success text.
                    if (mode == SdkConfig.NaviBroadcastMode.MUTE.value) {
                        preference = "已关闭导航播报";
                    } else if (mode == SdkConfig.NaviBroadcastMode.DETAIL.value) {
                        preference = "已切换详细播报";
                    } else if (mode == SdkConfig.NaviBroadcastMode.SIMPLE.value) {
                        preference = "已切换简洁播报";
                    } else if (mode == SdkConfig.NaviBroadcastMode.SMART.value) {
                        preference = "已切换智能播报";
                    }
                    naviSdkApiCallback.onExecutionSuccess(preference);
                }
            }
        });
    }

    /**
     * Sends map operation 1000 with the zoom type: 0 zoom in, 1 zoom out, 2 to maximum, 3 to
     * minimum, as set by the zoomMapScale methods and the reply texts. Any other type still
     * reaches the SDK but succeeds with an empty reply.
     */
    public final void zoomMap(final NaviSdkApiCallback naviSdkApiCallback, final int zoomType) {
        NaviSdkApiImpl.getInstance().mapOperate(1000, zoomType, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    // Codes 225 and 224 report the map is already at its minimum or maximum and
                    // are spoken as successes; all other codes are forwarded as failures.
                    if (errorCode == 225) {
                        naviSdkApiCallback.onExecutionSuccess("已为您缩到最小了");
                    } else if (errorCode == 224) {
                        naviSdkApiCallback.onExecutionSuccess("已为您放大到最大了");
                    } else {
                        naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    String zoomDirection = "";
                    if (zoomType == 0) {
                        zoomDirection = "已为您放大地图";
                    } else if (zoomType == 1) {
                        zoomDirection = "已为您缩小地图";
                    } else if (zoomType == 2) {
                        zoomDirection = "已为您放到最大了";
                    } else if (zoomType == 3) {
                        zoomDirection = "已为您缩到最小了";
                    }
                    naviSdkApiCallback.onExecutionSuccess(zoomDirection);
                }
            }
        });
    }

    @Override
    public void naviToCompany(final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "naviToCompany");
        // Routes through navigateToHomeOrCompany with toHome false; naviToHome is the same call
        // with true.
        navigateToHomeOrCompany(false, naviSdkApiCallback);
    }

    @Override
    public void naviToHome(final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "naviToHome");
        navigateToHomeOrCompany(true, naviSdkApiCallback);
    }

    @Override
    public void naviToPOI(String naviPoiName, final NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "naviToPOI");
        KeywordSearchParam param = new KeywordSearchParam();
        param.setName(naviPoiName);
        param.setSearchResultType(2);
        param.setAISearch(true);
        NaviSdkApiImpl.getInstance().keywordSearch(param, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    SearchPoiResultBean searchPoiResultBean = GsonUtils.fromJson(json, SearchPoiResultBean.class);
                    if (searchPoiResultBean == null || searchPoiResultBean.getPoiList() == null || searchPoiResultBean.getPoiList().isEmpty()) {
                        naviSdkApiCallback.onExecutionSuccess("抱歉，没有找到结果");
                    } else {
                        naviSdkApiCallback.onExecutionSuccess("找到以下结果，请问您想去第几个呢？");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void openTrafficReport(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "openTrafficReport");
        setTrafficReport(0, true, naviSdkApiCallback);
    }

    @Override
    public void refreshRoute(final NaviSdkApiCallback naviSdkApiCallback) {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            NaviSdkApiImpl.getInstance().naviOperate(2,
                    0, new ISdkResultCallback() {
                        @Override
                        public IBinder asBinder() {
                            return null;
                        }

                        @Override
                        public void onSuccess(String json) throws RemoteException {
                            if (naviSdkApiCallback != null) {
                                naviSdkApiCallback.onExecutionSuccess("好的");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) throws RemoteException {
                            if (naviSdkApiCallback != null) {
                                naviSdkApiCallback.onExecutionSuccess("抱歉，当前页面不支持");
                            }
                        }
                    });
        } else if (NaviSceneManager.getInstance().isRouteScene()) {
            NaviSdkApiImpl.getInstance().commonBtnClick(10002, new ISdkResultCallback() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onSuccess(String json) throws RemoteException {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionSuccess("好的");
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) throws RemoteException {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionSuccess("抱歉，当前页面不支持");
                    }
                }
            });
        } else {
            if (naviSdkApiCallback != null) {
                naviSdkApiCallback.onExecutionSuccess("抱歉，当前页面不支持");
            }
        }
    }

    @Override
    public void selectPoiInList(int index, final NaviSdkApiCallback naviSdkApiCallback) {
        CommonOperateParam commonOperateParam = new CommonOperateParam();
        commonOperateParam.setOperate("selectIndex");
        commonOperateParam.setItemIndex(index - 1);
        commonOperateParam.setPageType(7);
        commonOperateParam.needCountDownAutoStartNavi = true;
        String json = GsonUtils.toJson(commonOperateParam);
        NaviSdkApiImpl.getInstance().commonOperate(json, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("好的，已为您选中\"" + json + "\"");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                TLog.d("NaviSdkApiManager", "continueNavi onFail: " + errorMsg);
                if (naviSdkApiCallback == null) {
                    return;
                }
                // Code 206 means the current page cannot take a selection; code 229 asks the user
                // for another number because the index is out of range; other codes are forwarded
                // as failures.
                if (errorCode == 206) {
                    naviSdkApiCallback.onExecutionSuccess("抱歉，当前页面不支持");
                } else if (errorCode == 229) {
                    naviSdkApiCallback.onExecutionSuccess("哎呀，数字超出范围了，您要去列表中的第几个？");
                } else {
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void setMapViewHeadingUp(final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapViewPortMode(2, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("导航视角已设置车头向上");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                // Code 206 is reported as success, and errorMsg is passed on as the spoken text.
                // Other codes are passed on as failures.
                if (naviSdkApiCallback != null && errorCode == 206) {
                    naviSdkApiCallback.onExecutionSuccess(errorMsg);
                } else if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void setMapViewNorth(final NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapViewPortMode(1, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("导航视角已设置正北向上");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                // Same handling as the heading-up case: code 206 is reported as success, and other
                // codes are passed on as failures.
                if (naviSdkApiCallback != null && errorCode == 206) {
                    naviSdkApiCallback.onExecutionSuccess(errorMsg);
                } else if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void setVolume(int volume, NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "setVolume value:" + volume);
        NaviSdkApiImpl.getInstance().adjustVolume(4, volume, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess(json);
                }
            }
        });
    }

    @Override
    public void setVolumeMax(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "setVolumeMax");
        NaviSdkApiImpl.getInstance().adjustVolume(2, 0, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess(json);
                }
            }
        });
    }

    @Override
    public void setVolumeMin(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "setVolumeMin");
        NaviSdkApiImpl.getInstance().adjustVolume(3, 0, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess(json);
                }
            }
        });
    }

    @Override
    public void switchAutoMode(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchAutoMode");
        setSkinMode(5003, SdkConfig.ConfigSkinMode.SKIN_AUTO.value, naviSdkApiCallback);
    }

    @Override
    public void switchAvoidJAM(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchAvoidJAM");
        // Route-preference commands all go through switchRoutePreference, so a preference that is
        // already active is reported without a second write.
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchAvoidToll(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchAvoidToll");
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchDayMode(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchDayMode");
        setSkinMode(5003, SdkConfig.ConfigSkinMode.SKIN_DAY.value, naviSdkApiCallback);
    }

    @Override
    public void switchDetailSpeakMode(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchDetailSpeakMode");
        // Broadcast commands all write setting 5004 through setBroadcastMode and are therefore
        // refused in cruise and commute scenes.
        setBroadcastMode(5004, SdkConfig.NaviBroadcastMode.DETAIL.value, naviSdkApiCallback);
    }

    @Override
    public void switchHighwayFirst(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchHighwayFirst");
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchMapFontLarge(NaviSdkApiCallback naviSdkApiCallback) {
        // Font commands write setting 5024 with 2 for large, 1 for standard and 0 for small, as
        // the three replies show; the returned JSON is ignored.
        NaviSdkApiImpl.getInstance().setMapSetting(5024, 2, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("底图已设置大字号");
                }

            }
        });
    }

    @Override
    public void switchMapFontSmall(NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapSetting(5024, 0, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("底图已设置小字号");
                }

            }
        });
    }

    @Override
    public void switchMapFontStandard(NaviSdkApiCallback naviSdkApiCallback) {
        NaviSdkApiImpl.getInstance().setMapSetting(5024, 1, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionSuccess("底图已设置标准字号");
                }

            }
        });
    }

    @Override
    public void switchMultiPreference(String[] preferences, final NaviSdkApiCallback callback) {
        int index = 0;
        // keeps the previous preference when an entry is not recognised
        int attr = 0;
        // For example, {"1", "4"} issues highway-first and then avoid-jam requests; only the
        // avoid-jam request's success text is forwarded, because it is at the last position.
        for (String preference : preferences) {
            switch (preference) {
                case "0":
                    attr = SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON.value;
                    break;
                case "1":
                    attr = SdkConfig.ConfigNaviRouteFavor.HIGHWAY_FIRST_ON.value;
                    break;
                case "2":
                    attr = SdkConfig.ConfigNaviRouteFavor.AVOID_TOLL_ON.value;
                    break;
                case "3":
                    attr = SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON.value;
                    break;
                case "4":
                    attr = SdkConfig.ConfigNaviRouteFavor.AVOID_JAM_ON.value;
                    break;
                case "5":
                    attr = SdkConfig.ConfigNaviRouteFavor.ROAD_PRIORITY_ON.value;
                    break;
                case "6":
                    attr = SdkConfig.ConfigNaviRouteFavor.SHORT_TIME_ON.value;
                    break;
                default:
                    break;
            }
            // Copied into an effectively final local so the anonymous callback can capture the
            // position of this entry; index itself changes on each pass.
            int finalIndex = index;
            switchRoutePreference(attr, new NaviSdkApiCallback() {
                @Override
                public void onExecutionSuccess(String message) {
                    // Success is forwarded only for the last array position, chosen by position
                    // and not by completion order; earlier successes are dropped.
                    if (finalIndex == preferences.length - 1 && callback != null) {
                        callback.onExecutionSuccess(message);
                    }
                }

                @Override
                public void onExecutionFailed(int errorCode, String errorMsg) {
                    // Failures are forwarded from any position, so the caller may receive several
                    // failures, or a failure and a success, for one command.
                    if (callback != null) {
                        callback.onExecutionFailed(errorCode, errorMsg);
                    }
                }
            });
            index++;
        }
    }

    @Override
    public void switchNightMode(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchNightMode");
        setSkinMode(5003, SdkConfig.ConfigSkinMode.SKIN_NIGHT.value, naviSdkApiCallback);
    }

    @Override
    public void switchNoHighway(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchNoHighway");
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.NO_HIGHWAY_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchRoadPriority(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchRoadPriority");
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.ROAD_PRIORITY_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchShortTime(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchShortTime");
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.SHORT_TIME_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchSimpleSpeakMode(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchSimpleSpeakMode");
        setBroadcastMode(5004, SdkConfig.NaviBroadcastMode.SIMPLE.value, naviSdkApiCallback);
    }

    @Override
    public void switchSmartRecommend(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchSmartRecommend");
        switchRoutePreference(SdkConfig.ConfigNaviRouteFavor.SMART_RECOMMEND_ON.value, naviSdkApiCallback);
    }

    @Override
    public void switchSmartSpeakMode(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchSimpleSpeakMode");
        setBroadcastMode(5004, SdkConfig.NaviBroadcastMode.SMART.value, naviSdkApiCallback);
    }

    @Override
    public void switchSpeakMute(NaviSdkApiCallback naviSdkApiCallback) {
        TLog.d("NaviSdkApiManager", "switchSpeakMute");
        setBroadcastMode(5004, SdkConfig.NaviBroadcastMode.MUTE.value, naviSdkApiCallback);
    }

    @Override
    public void switchVoicePack(final String voiceName, final NaviSdkApiCallback naviSdkApiCallback) {
        if (TextUtils.isEmpty(voiceName)) {
            if (naviSdkApiCallback != null) {
                naviSdkApiCallback.onExecutionSuccess("没听懂，请重新唤醒叮当，告诉我语音包名字吧。");
            }
            return;
        }
        // Reads setting 5018 to get the list of voice packs; an empty result string ends the
        // command with no reply.
        NaviSdkApiImpl.getInstance().getGDSetting(5018, new ISdkResultCallback() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onSuccess(String json) throws RemoteException {
                if (!TextUtils.isEmpty(json)) {
                    ThemeTtsBeanModel themeTtsBeanModel = GsonUtils.fromJson(json, ThemeTtsBeanModel.class);
                    ArrayList<ThemeTtsBean> themeTtsBeanArrayList = themeTtsBeanModel.getThemeTtsBeanArrayList();
                    for (int i = 0; i < themeTtsBeanArrayList.size(); i++) {
                        ThemeTtsBean themeTtsBean = themeTtsBeanArrayList.get(i);
                        // TextUtils.equals compares exactly, so the spoken name must match a
                        // pack's voiceName character for character.
                        if (TextUtils.equals(themeTtsBean.voiceName, voiceName)) {
                            // only a downloaded voice pack can be applied
                            if (themeTtsBean.downloadState == 2) {
                                // The matching ThemeTtsBean is serialized back to JSON and written
                                // as setting 5017, and the success reply names that pack.
                                NaviSdkApiImpl.getInstance().setGDSetting(5017, GsonUtils.toJson(themeTtsBean), new ISdkResultCallback() {
                                    @Override
                                    public IBinder asBinder() {
                                        return null;
                                    }

                                    @Override
                                    public void onFail(int errorCode, String errorMsg) throws RemoteException {
                                        if (naviSdkApiCallback != null) {
                                            naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String json) throws RemoteException {
                                        if (naviSdkApiCallback != null) {
                                            naviSdkApiCallback.onExecutionSuccess(themeTtsBean.voiceName + "设置成功");
                                        }
                                    }
                                });
                            } else {
                                if (naviSdkApiCallback != null) {
                                    naviSdkApiCallback.onExecutionSuccess("抱歉，当前语音包未下载");
                                }
                            }
                            // The search stops at the first name match, whether or not it was
                            // downloaded, so later entries with the same name are never looked at.
                            return;
                        }
                    }
                    // Reached only when no entry in the list has the requested name.
                    if (naviSdkApiCallback != null) {
                        naviSdkApiCallback.onExecutionSuccess("未找到对应的语音包");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                if (naviSdkApiCallback != null) {
                    naviSdkApiCallback.onExecutionFailed(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void zoomMapScaleDown(final NaviSdkApiCallback naviSdkApiCallback) {
        // Zoom type 1, zoom out by one step; the other zoomMapScale methods use 2 for maximum, 3
        // for minimum and 0 for zoom in.
        zoomMap(naviSdkApiCallback, 1);
    }

    @Override
    public void zoomMapScaleMax(final NaviSdkApiCallback naviSdkApiCallback) {
        zoomMap(naviSdkApiCallback, 2);
    }

    @Override
    public void zoomMapScaleMin(final NaviSdkApiCallback naviSdkApiCallback) {
        zoomMap(naviSdkApiCallback, 3);
    }

    @Override
    public void zoomMapScaleUp(final NaviSdkApiCallback naviSdkApiCallback) {
        zoomMap(naviSdkApiCallback, 0);
    }
}
