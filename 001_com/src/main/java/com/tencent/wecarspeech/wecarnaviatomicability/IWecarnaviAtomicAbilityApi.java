/*
 * Declares navigation abilities as annotated interface methods. Each @AtomicAbility gives an
 * ability name, and each @Parameter gives the key an argument is passed under. Every method marked
 * isAsyncMethod takes an AsyncAbilityResultListener<Object> as its last argument, and the unmarked
 * ones take no listener. Ability names are declared apart from the Java names: most surface
 * methods differ from theirs, and "getNewestRouteInfo" and "getNaviState" each appear twice, once
 * asynchronous and once direct.
 */
package com.tencent.wecarspeech.wecarnaviatomicability;

import com.tencent.wecarspeech.commonability.IAtomicAbility;
import com.tencent.wecarspeech.commonability.constants.AtomicAbility;
import com.tencent.wecarspeech.commonability.constants.Parameter;
import com.tencent.wecarspeech.wecarnaviatomicability.model.AlongTheWaySearchParam;
import com.tencent.wecarspeech.wecarnaviatomicability.model.AroundSearchParam;
import com.tencent.wecarspeech.wecarnaviatomicability.model.CommonOperateParam;
import com.tencent.wecarspeech.wecarnaviatomicability.model.HomeCompanyAroundSearchParam;
import com.tencent.wecarspeech.wecarnaviatomicability.model.KeywordSearchParam;
import com.tencent.wecarspeech.wecarnaviatomicability.model.LocationDetailInfo;
import com.tencent.wecarspeech.wecarnaviatomicability.model.ModifyNaviViaModel;
import com.tencent.navibiz.common.CommonConstans.ParamPagePoiInfo;
import com.tencent.wecarspeech.wecarnaviatomicability.model.RequestFavoritePoiModel;
import com.tencent.wecarspeech.wecarnaviatomicability.model.RouteAndCarStateModel;
import com.tencent.wecarspeech.wecarnaviatomicability.model.RouteHomeOrCompanyModel;
import com.tencent.wecarspeech.wecarnaviatomicability.model.RouteModel;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;

public interface IWecarnaviAtomicAbilityApi extends IAtomicAbility {

    /**
     * This takes no parameters; the listener is its only argument.
     */
    @AtomicAbility(isAsyncMethod = true, method = "clickStartNavi")
    void clickStartNavi(AsyncAbilityResultListener<Object> callback);

  /**
   * The Java parameter setType is keyed "actionType" and data "actionData". mapOperate reuses both
   * keys, and showMyLocation and requestFavoriteInfo reuse actionData, so a key's meaning depends
   * on the ability it travels with.
   */
  @AtomicAbility(isAsyncMethod = true, method = "setMapSetting")
  void setMapSetting(@Parameter("actionType") int setType, @Parameter("actionData") int data, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "setFavoritePoi")
  void setFavoritePoi(@Parameter("modelData") RequestFavoritePoiModel modelData, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "getViaPointList")
  void getViaPointList(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "mapOperate")
  void mapOperate(@Parameter("actionType") int type, @Parameter("actionData") int data, AsyncAbilityResultListener<Object> callback);

  /**
   * Only the "actionType" key is used here, with no "actionData" value.
   */
  @AtomicAbility(isAsyncMethod = true, method = "naviOperation")
  void naviOperation(@Parameter("actionType") int type, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "showMyLocation")
  void showMyLocation(@Parameter("actionData") int data, AsyncAbilityResultListener<Object> callback);

  /**
   * Unlike the other asynchronous declarations, this one also has a boolean return value alongside
   * the listener.
   */
  @AtomicAbility(isAsyncMethod = true, method = "modifyNaviVia")
  boolean modifyNaviVia(@Parameter("model") ModifyNaviViaModel model, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "requestFavoriteInfo")
  void requestFavoriteInfo(@Parameter("actionData") int data, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "requestNewestLaneLineInfo")
  void requestNewestLaneLineInfo(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "requestGuideInfo")
  void requestGuideInfo(AsyncAbilityResultListener<Object> callback);

  /**
   * selectParkingLot below uses the same "index" key.
   */
  @AtomicAbility(isAsyncMethod = true, method = "selectRoute")
  void selectRoute(@Parameter("index") int index, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "selectParkingLot")
  void selectParkingLot(@Parameter("index") int index, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "setNaviType")
  void setNaviType(@Parameter("naviType") int type, AsyncAbilityResultListener<Object> callback);

  /**
   * The argument is keyed "requestRouteExModel", not by its Java name model.
   */
  @AtomicAbility(isAsyncMethod = true, method = "startRoute")
  void startRoute(@Parameter("requestRouteExModel") RouteModel model, AsyncAbilityResultListener<Object> callback);

  /**
   * The "model" key is shared with modifyNaviVia and naviToHomeOrCompany, each with a different
   * model type.
   */
  @AtomicAbility(isAsyncMethod = true, method = "startDirectNavi")
  void startDirectNavi(@Parameter("model") RouteAndCarStateModel model, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "naviToHomeOrCompany")
  void naviToHomeOrCompany(@Parameter("model") RouteHomeOrCompanyModel model, AsyncAbilityResultListener<Object> callback);

  /**
   * The int is keyed "goToPage", not by its Java name type.
   */
  @AtomicAbility(isAsyncMethod = true, method = "gotoHomeOrCompanyPage")
  void gotoHomeOrCompanyPage(@Parameter("goToPage") int type, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "setRoadConditionViewVisibility")
  void setRoadConditionViewVisibility(@Parameter("visibility") int visibility, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "startRaldeTro")
  void startRaldeTro(@Parameter("packageName") String packageName, @Parameter("wecarId") String wecarId, @Parameter("shareId") String shareId, AsyncAbilityResultListener<Object> callback);

  /**
   * The "param" key is shared by aroundSearch, alongTheWaySearch and homeCompanyAroundSearch, each
   * with its own parameter class.
   */
  @AtomicAbility(isAsyncMethod = true, method = "keyWordSearch")
  void keyWordSearch(@Parameter("param") KeywordSearchParam param, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "aroundSearch")
  void aroundSearch(@Parameter("param") AroundSearchParam param, AsyncAbilityResultListener<Object> callback);

  /**
   * This is keyed "commonOperateParam" rather than the "param" key used by the search methods
   * around it.
   */
  @AtomicAbility(isAsyncMethod = true, method = "commonOperate")
  void commonOperate(@Parameter("commonOperateParam") CommonOperateParam param, AsyncAbilityResultListener<Object> callback);

  /**
   * The limit travels under "maxCount".
   */
  @AtomicAbility(isAsyncMethod = true, method = "requestHistoryPoi")
  void requestHistoryPoi(@Parameter("maxCount") int maxCount, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "alongTheWaySearch")
  void alongTheWaySearch(@Parameter("param") AlongTheWaySearchParam param, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "requestHighwayExitInfo")
  void requestHighwayExitInfo(AsyncAbilityResultListener<Object> callback);

  /**
   * Longitude comes first here, keyed "longitude", while openPoiInfoPageByLatlng takes latitude
   * first. Watch the order when passing two doubles.
   */
  @AtomicAbility(isAsyncMethod = true, method = "reverseGeocode")
  void reverseGeocode(@Parameter("longitude") double lon, @Parameter("latitude")double lat, AsyncAbilityResultListener<Object> callback);

  /**
   * This is synchronous: it returns LocationDetailInfo directly and takes no listener.
   */
  @AtomicAbility(method = "getLastLocationDetailInfo")
  LocationDetailInfo getLastLocationDetailInfo();

  @AtomicAbility(isAsyncMethod = true, method = "continueNavi")
  void continueNavi(@Parameter("operate") int operate, AsyncAbilityResultListener<Object> callback);

  /**
   * The whole search result bean travels under the single key "resultBean".
   */
  @AtomicAbility(isAsyncMethod = true, method = "openSearchResultPage")
  public void openSearchResultPage(@Parameter("resultBean") SearchPoiResultBean resultBean, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "openSearchMorePage")
  public void openSearchMorePage(AsyncAbilityResultListener<Object> callback);

  /**
   * Latitude comes first here, keyed "lat", the reverse of reverseGeocode.
   */
  @AtomicAbility(isAsyncMethod = true, method = "openPoiInfoPageByLatlng")
  public void openPoiInfoPageByLatlng(@Parameter("lat") double lat, @Parameter("lng") double lng, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "openPoiInfoPageByPoiId")
  public void openPoiInfoPageByPoiId(@Parameter("poiId") String poiId, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "openPoiInfoPageByAddress")
  public void openPoiInfoPageByAddress(@Parameter("address") String address, AsyncAbilityResultListener<Object> callback);

  /**
   * The argument type ParamPagePoiInfo comes from the navibiz CommonConstans class.
   */
  @AtomicAbility(isAsyncMethod = true, method = "openPoiInfoPageByPoiInfo")
  public void openPoiInfoPageByPoiInfo(@Parameter("poiInfo") ParamPagePoiInfo poiInfo, AsyncAbilityResultListener<Object> callback);

  /**
   * This is synchronous, has no parameters, and returns nothing.
   */
  @AtomicAbility(method = "cancelSearch")
  public void cancelSearch();

  @AtomicAbility(isAsyncMethod = true, method = "getDistrictInfo")
  public void getDistrictInfo(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "clearAppCache")
  public void clearAppCache(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "killApp")
  public void killApp(AsyncAbilityResultListener<Object> callback);

  /**
   * This shares the ability name "getNewestRouteInfo" with the String-returning declaration
   * further down. In Java the two differ only by this listener parameter.
   */
  @AtomicAbility(isAsyncMethod = true, method = "getNewestRouteInfo")
  public void getNewestRouteInfo(AsyncAbilityResultListener<Object> callback);

  /**
   * This shares the ability name "getNaviState" with the int-returning declaration further down.
   */
  @AtomicAbility(isAsyncMethod = true, method = "getNaviState")
  public void getNaviState(AsyncAbilityResultListener<Object> callback);

  /**
   * The text, its priority and its play mode travel under three separate keys: "tts",
   * "priorityType" and "playMode".
   */
  @AtomicAbility(isAsyncMethod = true, method = "playTTS")
  public void playTTS(@Parameter("tts") String tts, @Parameter("priorityType") int priorityType, @Parameter("playMode") int playMode, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "directToNaviPage")
  public void directToNaviPage(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "openFavoritePage")
  public void openFavoritePage(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "openAroundSearchPage")
  public void openAroundSearchPage(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "favoriteCurrentPoi")
  public void favoriteCurrentPoi(AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(isAsyncMethod = true, method = "homeCompanyAroundSearch")
  public void homeCompanyAroundSearch(@Parameter("param") HomeCompanyAroundSearchParam param, AsyncAbilityResultListener<Object> callback);

  /**
   * This is the direct form of "getNewestRouteInfo": it returns a String and takes no listener.
   */
  @AtomicAbility(method = "getNewestRouteInfo")
  String getNewestRouteInfo();

  /**
   * The ability name is "isRunning", not the Java name. Every surface method below except
   * removedSurface drops "Surface" from its ability name in the same way.
   */
  @AtomicAbility(method = "isRunning")
  public boolean isSurfaceRunning(@Parameter("surfaceId") long surfaceId);

  /**
   * Unlike its neighbours, this takes no surfaceId.
   */
  @AtomicAbility(method = "isValid")
  public boolean isSurfaceValid();

  @AtomicAbility(method = "onResume")
  public boolean onSurfaceResume(@Parameter("surfaceId") long surfaceId);

  @AtomicAbility(method = "onPause")
  public boolean onSurfacePause(@Parameter("surfaceId") long surfaceId);

  @AtomicAbility(method = "removedSurface")
  public boolean removedSurface(@Parameter("surfaceId") long surfaceId);

  /**
   * Surfaces are picked here by an int surfaceType rather than a long surfaceId;
   * isSurfaceDisplayingMap and showSurfaceARMap do the same.
   */
  @AtomicAbility(method = "isDisplayingArMap")
  public boolean isSurfaceDisplayingArMap(@Parameter("surfaceType") int surfaceType);

  @AtomicAbility(method = "isDisplayingMap")
  public boolean isSurfaceDisplayingMap(@Parameter("surfaceType") int surfaceType);

  @AtomicAbility(method = "setStyleMode")
  public boolean setSurfaceStyleMode(@Parameter("surfaceId") long surfaceId, @Parameter("styleMode") int styleMode);

  @AtomicAbility(method = "showARMap")
  public boolean showSurfaceARMap(@Parameter("surfaceType") int surfaceType, @Parameter("isShow") boolean isShow);

  /**
   * The two offsets travel under "iDx" and "iDy"; the call is synchronous and returns nothing.
   */
  @AtomicAbility(method = "setCenterOffset")
  public void setSurfaceCenterOffset(@Parameter("surfaceId") long surfaceId, @Parameter("iDx") int iDx, @Parameter("iDy") int iDy);

  @AtomicAbility(method = "getMapMode")
  public int getSurfaceMapMode(@Parameter("surfaceId") long surfaceId);

  @AtomicAbility(method = "getStyleMode")
  public int getSurfaceStyleMode(@Parameter("surfaceId") long surfaceId);

  /**
   * This is the direct form of "getNaviState", returning an int with no listener.
   */
  @AtomicAbility(method = "getNaviState")
  public int getNaviState();

  /**
   * This is the only asynchronous method among the surface declarations.
   */
  @AtomicAbility(isAsyncMethod = true, method = "startMapMonitorTask")
  public void startSurfaceMapMonitorTask(@Parameter("surfaceId") long surfaceId, @Parameter("taskType") int taskType, AsyncAbilityResultListener<Object> callback);

  @AtomicAbility(method = "showStatusBar")
  public void showStatusBar(@Parameter("show") boolean show);

  @AtomicAbility(method = "showNavigationBar")
  public void showNavigationBar(@Parameter("show") boolean show);

  /**
   * This is synchronous and returns a String directly, as getNewestGuideInfo below does.
   */
  @AtomicAbility(method = "getNewestConditionInfo")
  String getNewestConditionInfo();

  @AtomicAbility(method = "getNewestGuideInfo")
  String getNewestGuideInfo();

  /**
   * Map data is passed as a single String under "mapData", with a boolean key
   * "isImmediatelyUpload".
   */
  @AtomicAbility(method = "sdkEventReport")
  public void sdkEventReport(@Parameter("eventId") String eventId, @Parameter("mapData") String mapData, @Parameter("isImmediatelyUpload") boolean isImmediatelyUpload);

  /**
   * This is synchronous with no result; the asynchronous "killApp" ability is declared separately
   * above.
   */
  @AtomicAbility(method = "exitApp")
  public void exitApp();
}
