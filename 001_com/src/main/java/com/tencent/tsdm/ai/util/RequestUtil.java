/*
 * Builds the signed parameter maps sent to the AI service for chat, question recommendation and
 * resource requests, and keeps the device's latest raw and matched positions to fill coordinates
 * when a caller gives none. init stores the scene registry and, on the main thread, subscribes two
 * LiveData observers that write those positions; the builders then read them through
 * getCurrentLocation, falling back to matched, then raw, then built-in default coordinates. Each
 * builder fills the request bean, computes an MD5 signature over its fields plus a salt, and
 * returns the bean as a map, which paramsToBytes can turn into UTF-8 JSON. The route, guide and
 * traffic methods relay data to AiSceneEventListener instances from the registry, so init must run
 * before them.
 */
package com.tencent.tsdm.ai.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.tsdm.ai.bean.AiAppConfig;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiServiceConfig;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.bean.inner.AiRequestParam;
import com.tencent.tsdm.ai.bean.inner.AiSugRequestParam;
import com.tencent.tsdm.ai.bean.inner.ResRequestParam;
import com.tencent.tsdm.ai.listener.AiSceneEventListener;

import app.scene.AiSceneEventRegistry;
import app.state.LiveDataRegistry;
import scene.events.SceneRegistry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil
{
    public static final int INVALID_JOB_ID = -1;
    private static final String TAG = "RequestResponseUtil";
    /**
     * Fallback coordinates returned by getCurrentLocation only when neither a matched nor a raw
     * position with a coordinate is held.
     */
    private static final float DEFAULT_LAT = (float) 22.540495;
    private static final float DEFAULT_LNG = (float) 113.93446;
    /**
     * Bound to the main looper so init can post observer registration there from whatever thread
     * calls it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Last raw position pushed by geoLocationObserver; null until the first update, and set back
     * to null if the LiveData emits null.
     */
    private static PosPoint mOriginPos;
    /**
     * Last matched position pushed by matchLocationObserver; getCurrentLocation prefers it over
     * mOriginPos when it carries a coordinate.
     */
    private static PosPoint mMatchPos;
    private static final Object mLocationLock = new Object(); // 保护 mOriginPos 和 mMatchPos
    /**
     * Set by init and cleared by uninit; getRouteTrafficReq, updateAiRouteInfo and
     * updateGuideDataDownStream dereference it without a check.
     */
    private static SceneRegistry mVirtualBus;
    
    /**
     * Assembles a chat request: the same seconds-based timestamp fills both timestamp and ts, user
     * data comes from getUserData (with its location fallback), and the extra parameter is only
     * set when content carries one. The signature is set last because it hashes toSignMap of the
     * fields set so far.
     */
    public static Map<String, Object> buildChatRequestParams(AiChatParam param, ChatContent content, AiServiceConfig serviceConfig, AiAppConfig appConfig) throws JSONException
    {
        long timestamp = System.currentTimeMillis() / 1000;
        AiRequestParam requestParam = new AiRequestParam();
        requestParam.setSessionId(appConfig.sessionId);
        requestParam.setSignSource(serviceConfig.signSource);
        requestParam.setSignVersion(serviceConfig.signVersion);
        requestParam.setAppId(serviceConfig.appId);
        requestParam.setSource(serviceConfig.source);
        // A random UUID without its four hyphens gives a 32-character hex request id, fresh for
        // every request.
        requestParam.setReqId(UUID.randomUUID().toString().replace("-", ""));
        requestParam.setTimestamp(timestamp);
        requestParam.setTs(timestamp);
        requestParam.setUserInput(content.text);
        requestParam.setUserData(getUserData(param, appConfig));
        if (content.extParam != null)
        {
            requestParam.setExtraParam(content.extParam.toJsonString());
        }
        requestParam.setSceneData(content.sceneData);
        requestParam.setAgentName(getIntentAgentName(param.agentType));
        requestParam.setStream(param.isStream);
        requestParam.setVersion(appConfig.engineVersion);
        requestParam.setCraftAi(param.isCraftAi);
        // If generateSignature fails it returns null and the request is still built with a null
        // sign.
        requestParam.setSign(generateSignature(requestParam.toSignMap(), serviceConfig.signSalt));
        return requestParam.toMap();
    }
    
    /**
     * Assembles a recommended-question request; user coordinates come from
     * sugSearchParam.userLocation or else getCurrentLocation, and the POI coordinates default to
     * those same user coordinates when no POI location is given.
     */
    public static Map<String, Object> buildRecommendQuestion(AiSugSearchParam sugSearchParam, AiServiceConfig serviceConfig, AiAppConfig appConfig) throws JSONException
    {
        AiSugRequestParam requestParam = new AiSugRequestParam();
        requestParam.setSignSource(serviceConfig.signSource);
        requestParam.setSignVersion(serviceConfig.signVersion);
        requestParam.setSource(serviceConfig.source);
        requestParam.setAppId(serviceConfig.appId);
        requestParam.setReqId(UUID.randomUUID().toString().replace("-", ""));
        requestParam.setTimestamp(System.currentTimeMillis() / 1000);
        // searchType is mapped to a request-type string by getSugSearchRequestType; any value
        // other than 1 or 2 takes the default string.
        requestParam.setRequestType(getSugSearchRequestType(sugSearchParam.searchType));
        requestParam.setPlatform(appConfig.os);
        requestParam.setVersion(appConfig.engineVersion);
        // 优先使用 sugSearchParam.userLocation，与 getUserData 的逻辑保持一致
        if (sugSearchParam.userLocation != null)
        {
            requestParam.setUserLat(sugSearchParam.userLocation.getLat());
            requestParam.setUserLng(sugSearchParam.userLocation.getLng());
            AiLog.d(TAG, "buildRecommendQuestion from sugSearchParam.userLocation: lat=" + sugSearchParam.userLocation.getLat()
                    + ", lng=" + sugSearchParam.userLocation.getLng());
        }
        else
        {
            // 降级：调用 getCurrentLocation()
            GeoCoordinate loc = getCurrentLocation();
            requestParam.setUserLat(loc.getLat());
            requestParam.setUserLng(loc.getLng());
            AiLog.d(TAG, "buildRecommendQuestion from getCurrentLocation: lat=" + loc.getLat()
                    + ", lng=" + loc.getLng());
        }
        requestParam.setCityCode(sugSearchParam.cityCode);
        // Example: no poiLocation and a user location of lat 22.5, lng 113.9 gives poiLat 22.5 and
        // poiLng 113.9, read back from the fields set just above.
        if (sugSearchParam.poiLocation == null)
        {
            requestParam.setPoiLat(requestParam.getUserLat());
            requestParam.setPoiLng(requestParam.getUserLng());
        }
        else
        {
            requestParam.setPoiLat(sugSearchParam.poiLocation.getLat());
            requestParam.setPoiLng(sugSearchParam.poiLocation.getLng());
        }
        // poiId and poiName are only written when present, so the bean keeps its own defaults for
        // them otherwise.
        if (sugSearchParam.poiId != null)
        {
            requestParam.setPoiId(sugSearchParam.poiId);
        }
        if (sugSearchParam.poiName != null)
        {
            requestParam.setPoiName(sugSearchParam.poiName);
        }
        requestParam.setQimei(appConfig.userId);
        requestParam.setQimei36(appConfig.userDeviceId);
        requestParam.setFilterQueryList(sugSearchParam.questionFilterList);
        requestParam.setFromSource(sugSearchParam.source);
        requestParam.setExtraParam(sugSearchParam.extraParam);
        // Signed over toMapForSign rather than toSignMap, and only after every field is set, so
        // all of them can enter the hash.
        requestParam.setSign(generateSignature(requestParam.toMapForSign(), serviceConfig.signSalt));
        return requestParam.toMap();
    }
    
    /**
     * Assembles a resource-fetch request. The signature is computed right after the timestamp is
     * set, before ts, resourceId and user data are filled, so it covers only the fields present at
     * that moment.
     */
    public static Map<String, Object> buildResourceRequestParams(AiChatParam param, String resourceId, AiServiceConfig serviceConfig, AiAppConfig appConfig) throws JSONException
    {
        ResRequestParam requestParam = new ResRequestParam();
        requestParam.setSignSource(serviceConfig.signSource);
        requestParam.setSignVersion(serviceConfig.signVersion);
        requestParam.setSource(serviceConfig.source);
        requestParam.setAppId(serviceConfig.appId);
        requestParam.setReqId(UUID.randomUUID().toString().replace("-", ""));
        long timestamp = System.currentTimeMillis() / 1000;
        requestParam.setTimestamp(timestamp);
        String sign = RequestUtil.generateSignature(requestParam.toSignMap(), serviceConfig.signSalt);
        requestParam.setTs(timestamp);
        requestParam.setSign(sign);
        requestParam.setResourceId(resourceId);
        requestParam.setUserData(getUserData(param, appConfig));
        return requestParam.toMap();
    }
    
    /**
     * Plain two-entry map with no signature or common fields; the declared JSONException is never
     * thrown here.
     */
    public static Map<String, Object> buildStateRequestParams(String requestId, String stateId) throws JSONException
    {
        Map<String, Object> map = new HashMap<>();
        map.put("requestID", requestId);
        map.put("stateId", stateId);
        return map;
    }
    
    /**
     * Signs a parameter map: drops the keys sign, sign_source and sign_version, sorts the rest by
     * key, joins them as key=value&, appends salt=<signSalt>, and returns the MD5 digest as
     * lowercase hex. Example: {b=2, a=1, sign=x} with salt S hashes the text a=1&b=2&salt=S into a
     * 32-character hex string. Null values are appended as the text null; any exception is logged
     * and yields null.
     */
    public static String generateSignature(Map<String, Object> param, String signSalt)
    {
        try
        {
            // Sorting makes the string independent of the map's iteration order, so a HashMap and
            // a LinkedHashMap with the same entries sign the same way.
            String[] keys = param.keySet().stream().filter(k -> !k.equals("sign") && !k.equals("sign_source") && !k.equals("sign_version")).sorted().toArray(String[]::new);
            StringBuilder sb = new StringBuilder();
            for (String k : keys)
            {
                sb.append(k).append("=").append(param.get(k)).append("&");
            }
            sb.append("salt=").append(signSalt);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] arr = md.digest(sb.toString().getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : arr)
            {
                // %02x keeps the leading zero of each byte, so byte 0x0a becomes 0a and the result
                // is always two characters per byte.
                result.append(String.format("%02x", b));
            }
            return result.toString();
        }
        catch (Exception e)
        {
            AiLog.e(TAG, "generateSignature error", e);
            return null;
        }
    }
    
    /**
     * Returns the best known position: the matched one if it has a coordinate, else the raw one,
     * else a new default coordinate; it never returns null.
     */
    private static GeoCoordinate getCurrentLocation()
    {
        // mMatchPos 优先，无则降级 mOriginPos
        if (mMatchPos != null && mMatchPos.getGeoCoordinate() != null)
        {
            AiLog.d(TAG, "getCurrentLocation from matchPos: lat=" + mMatchPos.getGeoCoordinate().getLat()
                    + ", lng=" + mMatchPos.getGeoCoordinate().getLng());
            return mMatchPos.getGeoCoordinate();
        }
        if (mOriginPos != null && mOriginPos.getGeoCoordinate() != null)
        {
            AiLog.d(TAG, "getCurrentLocation from originPos: lat=" + mOriginPos.getGeoCoordinate().getLat()
                    + ", lng=" + mOriginPos.getGeoCoordinate().getLng());
            return mOriginPos.getGeoCoordinate();
        }
        // 最终降级：使用默认坐标
        AiLog.w(TAG, "⚠️ getCurrentLocation fallback to DEFAULT! matchPos=" + mMatchPos
                + ", originPos=" + mOriginPos + ". Using default(lat=" + DEFAULT_LAT + ", lng=" + DEFAULT_LNG + ")");
        // GeoCoordinate takes longitude first here, matching the argument order used in
        // parseRoutePolyline.
        return new GeoCoordinate(DEFAULT_LNG, DEFAULT_LAT);
    }
    
    /**
     * Builds the GPS block from the raw position, scaling degrees by 1e6 and truncating to int
     * (lat 22.5 becomes 22500000). Without a raw position it uses getCurrentLocation for the
     * coordinate, fixes both directions at 180, and leaves altitude, speed, time and accuracy
     * unset.
     */
    @NonNull
    private static AiRequestParam.Gps getGps(AiChatParam param)
    {
        AiRequestParam.Gps gps = new AiRequestParam.Gps();
        if (mOriginPos != null)
        {
            gps.setLat((int) (mOriginPos.getGeoCoordinate().getLat() * 1000000));
            gps.setLng((int) (mOriginPos.getGeoCoordinate().getLng() * 1000000));
            // The course value fills both direction and sensorDirection, cast down to whole
            // degrees.
            gps.setDirection((int) mOriginPos.getCourse());
            gps.setSensorDirection((int) mOriginPos.getCourse());
            gps.setAltitude((int) mOriginPos.getAlt());
            gps.setSpeed((int) mOriginPos.getSpeed());
            gps.setTime(mOriginPos.getTimestamp());
            gps.setAccuracy((int) mOriginPos.getPosAcc());
            AiLog.d(TAG, "getGps from mOriginPos: lat=" + mOriginPos.getGeoCoordinate().getLat()
                    + ", lng=" + mOriginPos.getGeoCoordinate().getLng());
        }
        else
        {
            // 降级：通过 getCurrentLocation() 取坐标，与其他地方的降级写法统一
            GeoCoordinate loc = getCurrentLocation();
            gps.setLat((int) (loc.getLat() * 1000000));
            gps.setLng((int) (loc.getLng() * 1000000));
            gps.setDirection(180);
            gps.setSensorDirection(180);
            AiLog.w(TAG, "getGps fallback: mOriginPos is null, using getCurrentLocation: lat=" + loc.getLat()
                    + ", lng=" + loc.getLng());
        }
        return gps;
    }
    
    /**
     * Maps the agent type to the agent name sent with chat requests; every type not listed falls
     * to the default name.
     */
    public static String getIntentAgentName(AiChatParam.AgentType type)
    {
        switch (type)
        {
            case CARAI_ENTRANCE:
                return "manager_car_ai_entrance";
            case CARAI_CHAT_INTENT_RECOGNITION:
                return "manager_car_ai_chat_intent_recognization";
            default:
                return "manager_ai_intent_recognition_dev_9.10";
        }
    }
    
    /**
     * Asks each registered listener in turn for a traffic request payload and returns the first
     * non-null one; returns null when there is no registry or every listener returns null.
     */
    public static byte[] getRouteTrafficReq()
    {
        AiSceneEventRegistry registry = (AiSceneEventRegistry) mVirtualBus.getSceneEventRegistry(AiSceneEventListener.class);
        if (registry != null)
        {
            for (AiSceneEventListener listener : registry.getListeners())
            {
                byte[] ret = listener.onObtainsReqTrafficPram();
                if (ret != null)
                {
                    return ret;
                }
            }
        }
        return null;
    }
    
    private static String getSugSearchRequestType(int type)
    {
        switch (type)
        {
            case 1:
                return "pelvelix_rcm";
            case 2:
                return "rcm_v2";
            default:
                return "default_issue";
        }
    }
    
    /**
     * Fills the chat user block from the app config, taking coordinates from param.userLocation
     * when set and otherwise from getCurrentLocation, so the coordinates are never left empty.
     */
    private static AiRequestParam.UserData getUserData(AiChatParam param, AiAppConfig appConfig)
    {
        AiRequestParam.UserData user = new AiRequestParam.UserData();
        user.setPlatform(appConfig.os);
        user.setUserId(appConfig.userId);
        user.setUserType(appConfig.userType);
        // 优先使用 param.userLocation
        if (param.userLocation != null)
        {
            user.setUserLat(param.userLocation.getLat());
            user.setUserLng(param.userLocation.getLng());
            AiLog.d(TAG, "getUserData from param.userLocation: lat=" + param.userLocation.getLat()
                    + ", lng=" + param.userLocation.getLng());
        }
        else
        {
            // 降级：若 param 未传入坐标，从 getCurrentLocation() 获取
            GeoCoordinate loc = getCurrentLocation();
            user.setUserLat(loc.getLat());
            user.setUserLng(loc.getLng());
            AiLog.d(TAG, "getUserData from getCurrentLocation: lat=" + loc.getLat() + ", lng=" + loc.getLng());
        }
        user.setUserCity(param.userCity);
        user.setQimei36(appConfig.userDeviceId);
        return user;
    }
    
    /**
     * Stores the scene registry synchronously, while the two location observers are only attached
     * once the main looper runs the posted task, so positions are not tracked until then.
     */
    public static void init(Context context, SceneRegistry mVirtualEventBus)
    {
        AiLog.e(TAG, "init");
        RequestUtil.mVirtualBus = mVirtualEventBus;
        // ObserveForever 注入到主线程,不允许后台线程调用 observeForever
        MAIN_HANDLER.post(() -> {
            LiveDataRegistry.getInstance().getTypedLiveData("ai_geo_location_update", PosPoint.class).observeForever(
                    geoLocationObserver);
            LiveDataRegistry.getInstance().getTypedLiveData("ai_match_location_update", PosPoint.class).observeForever(
                    matchLocationObserver);
        });
    }

    // 定位参数变化回调观察者
    private static final androidx.lifecycle.Observer<PosPoint> geoLocationObserver = location ->
    {
        synchronized (mLocationLock)
        {
            mOriginPos = location;
            if (location != null && location.getGeoCoordinate() != null)
            {
                AiLog.i(TAG, "geoLocation updated: lat=" + location.getGeoCoordinate().getLat()
                        + ", lng=" + location.getGeoCoordinate().getLng());
            }
            else
            {
                AiLog.w(TAG, "geoLocation updated but location is null or has no coordinate");
            }
        }
    };

    // 匹配结果参数观察者
    private static final androidx.lifecycle.Observer<PosPoint> matchLocationObserver = location ->
    {
        synchronized (mLocationLock)
        {
            mMatchPos = location;
            if (location != null && location.getGeoCoordinate() != null)
            {
                AiLog.i(TAG, "matchLocation updated: lat=" + location.getGeoCoordinate().getLat()
                        + ", lng=" + location.getGeoCoordinate().getLng());
            }
            else
            {
                AiLog.w(TAG, "matchLocation updated but location is null or has no coordinate");
            }
        }
    };
    
    /**
     * Copies every entry into a JSONObject and encodes its text as UTF-8; the map is put entry by
     * entry, so the key order in the JSON need not match the map.
     */
    public static byte[] paramsToBytes(Map<String, Object> param) throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : param.entrySet())
        {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }
    
    /**
     * Only clears the scene registry; the location observers stay attached, so position updates
     * keep arriving after uninit.
     */
    public static void uninit()
    {
        AiLog.e(TAG, "uninit");
        if (mVirtualBus != null)
        {
           mVirtualBus = null; 
        }
    }

    /**
     * Broadcasts the route info string to every listener in the registry, in the order
     * getListeners returns them.
     */
    public static void updateAiRouteInfo(String routeInfo)
    {
        AiSceneEventRegistry registry = (AiSceneEventRegistry) mVirtualBus.getSceneEventRegistry(AiSceneEventListener.class);
        if (registry != null)
        {
            for (AiSceneEventListener listener : registry.getListeners())
            {
                listener.onAiRouteInfoUpdate(routeInfo);
            }
        }
    }

    /**
     * Passes seq, type and the raw bytes unchanged to every listener; nothing here checks or
     * copies the data.
     */
    public static void updateGuideDataDownStream(int seq, int type, byte[] data)
    {
        AiSceneEventRegistry registry = (AiSceneEventRegistry) mVirtualBus.getSceneEventRegistry(AiSceneEventListener.class);
        if (registry != null)
        {
            for (AiSceneEventListener listener : registry.getListeners())
            {
                listener.onGuideDataDownStreamUpdate(seq, type, data);
            }
        }
    }
}
