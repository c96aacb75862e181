/*
 * Bridges a web page's "searchByName" request to the navigation POI search and sends the results
 * back to a named JavaScript callback. Each request first settles a search city, either from its
 * own city fields or from the city service, and keeps it in a field. It then runs a nearby catalog
 * search or a keyword search. Both searches share one lazily created PoiSearchModel. That model's
 * listener signals the host, logs each POI and passes the result JSON to the callback.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wecarnavi.mainui.fragment.district.DistrictManager;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.SearchResultListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCatalogType;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.fastui.poisearch.model.UsbStorageManager;
import com.tencent.wecarnavi.navisdk.fastui.poisearch.model.PoiSearchModel;
import com.tencent.wecarnavi.navisdk.utils.common.JsonUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarOwnerSrvJsPlugin extends WebViewJsPlugin implements MapConst {

    /**
     * Holds the latest callback name per method name; a new request with the same method name
     * replaces the old entry.
     */
    private HashMap<String, String> mCallbackMap = new HashMap<>();

    private PoiSearchModel mModel;
    /**
     * Set on every request before a search starts; searchByName reads it to choose between a
     * city-wide search and a keyword-only search.
     */
    private SearchCity mSearchCity;


    public CarOwnerSrvJsPlugin() {
        super("carowner_service");
    }

    @Override
    public JSONObject onMethodCalled(WebView webView, String methodName, JSONObject jsonObject) {
        Log.i(nameSpace, "onMethodCalled:" + methodName + ",jsonObject" + jsonObject);
        if (!TextUtils.isEmpty(methodName) && methodName.equals("searchByName")) {
            if (jsonObject.has("callback")) {
                String poiTypeName= JsonUtil.getString(jsonObject, "poiTypeName","");
                String fBuss=JsonUtil.getString(jsonObject, "f_buss","");
                // A non-empty value becomes a query pair, so "abc" turns into "f_buss=abc"; an
                // empty value stays empty.
                if(!TextUtils.isEmpty(fBuss)){
                    fBuss= "f_buss="+fBuss;
                }
                String searchFrom= JsonUtil.getString(jsonObject, "searchFrom","");
                int pageIndex= JsonUtil.getInt(jsonObject, "pageIndex",0);
                String cityName= JsonUtil.getString(jsonObject, "cityName", "");
                int districtID= JsonUtil.getInt(jsonObject, "districtID", -1);
                // A missing city name or a negative district ID falls back to the city service.
                // Its search city is used only when its state is 0 or 2 or the network is down;
                // otherwise the city is cleared.
                if (TextUtils.isEmpty(cityName) || districtID < 0) {
                    //cityname无效
                    final int disID = NaviCore.getCityService().getSearchCityState();
                    if ((disID == 0 || disID == 2) || !NetworkUtil.isNetworkAvailable()) {
                        mSearchCity = NaviCore.getCityService().getSearchCity();
                    } else {
                        mSearchCity = null;
                    }
                } else {
                    mSearchCity = new SearchCity();
                    mSearchCity.cityName = cityName;
                    mSearchCity.districtID = districtID;

                    // An explicit city is also stored in the city service and switches the active
                    // district, so it outlasts this request.
                    NaviCore.getCityService().setSearchCity(mSearchCity);
                    DistrictManager.getInstance().switchDistrict(districtID);
                }
                String callback = jsonObject.optString("callback");

                // A nearby catalog search runs only when no city was settled; with a city, even
                // "nearby_search" goes through the keyword search.
                if (searchFrom.equals("nearby_search") && mSearchCity == null) {
                    int poiTypeId=getPoiTypeId(poiTypeName);
                    searchNearby(poiTypeName,poiTypeId, fBuss, pageIndex, callback);
                    mCallbackMap.put(methodName, callback);
                } else {
                    searchByName(poiTypeName, fBuss, pageIndex, searchFrom, callback);
                    mCallbackMap.put(methodName, callback);
                }
            }
        }
        return null;
    }

    public void searchByName(String poiTypeName,String fBuss,int pageIndex,String searchFrom,String callbackName) {
        dispatchExtMsg(5,0,0,null);
        // The model and its listener are built only once, so results keep going to the callback
        // name given on the first search.
        if(mModel==null){
            mModel = new PoiSearchModel(new MySearchPoiResultListener(callbackName));
        }
        if (mSearchCity == null) {
            mModel.searchByKeyword(poiTypeName,pageIndex,searchFrom,fBuss);
        } else {
            mModel.searchByKeywordInCity(poiTypeName, mSearchCity,pageIndex,searchFrom,fBuss);
        }
    }

    public void searchNearby(String poiTypeName,int poiTypeId,String fBuss,int pageIndex,String callbackName){
        dispatchExtMsg(5,0,0,null);
        if(mModel==null) {
            mModel = new PoiSearchModel(new MySearchPoiResultListener(callbackName));
        }
        SearchCatalogType type=new SearchCatalogType();
        type.catalogId=poiTypeId;
        type.catalogName=poiTypeName;
        type.catalogParam=poiTypeName;
        // Sends both the current map center and the last valid location, so the catalog search can
        // use either.
        type.mapCenter= MapViewManager.getInstance().getMapView().getMap().getCenter();
        type.pos= TNGeoLocationManager.getInstance().getLastValidLocation();
        mModel.searchByCatalog(type,pageIndex,fBuss);
    }

    SearchResultListener mSearchPoiResultListener = null;

    /**
     * Returns 0 when the catalog service has no entry with this name.
     */
    private int getPoiTypeId(String name){
        int id=0;
        SearchCatalogType searchCatalogType= NaviCore.getCatalogService().findCatalogByName(name);
        if(searchCatalogType!=null){
            id=searchCatalogType.catalogId;
        }
        return id;

    }

    class MySearchPoiResultListener implements SearchResultListener {

        final String callback;

        public MySearchPoiResultListener(String callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(PoiSearchResult2 result) {
            // Runs before the null check, so the host is signalled even when the result is null;
            // the callback then receives null.
            dispatchExtMsg(6, 0, 0, result);
            String params=null;
            JSONObject jSubResult=null;
            if (result != null) {
                jSubResult =	result.toJson();
                JSONObject jResult;
                params=jSubResult.toString();

                try {
                    // Parses the result's JSON text again just to log each entry in
                    // "searchPoiList". A JSONException only ends the logging, and the callback
                    // still fires with the original JSON.
                    jResult = new JSONObject(params);
                    String searchPoiList = jResult.getString("searchPoiList");
                    JSONArray jsonArray = new JSONArray(searchPoiList);
                    for(int i = 0; i < jsonArray.length();i++){
                        JSONObject jsonPoi = (JSONObject) jsonArray.get(i);
                        LogUtils2.debug("X5_chrom_n_h5", nameSpace+" poiStr:"+new String(jsonPoi.toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogUtils2.debug("X5_chrom_n_h5", nameSpace+" callback:"+callback+", params:"+params);
            callbackJs(callback, jSubResult);
        }
    }
}
