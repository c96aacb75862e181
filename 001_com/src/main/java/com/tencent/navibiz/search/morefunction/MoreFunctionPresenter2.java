/*
 * Drives the along-route search screen. restoreState keeps the caller's bundle and route id.
 * searchKeyword opens a suggestion fragment seeded from that bundle, and openOnlineSearch asks the
 * search service for POIs along the current route, starting from the matched route index. A
 * non-empty result is written back into the same stored bundle and handed to the view to exit
 * with. An empty result, or any failure other than code 505, goes to openOfflineSearch, which
 * shows a toast and exits with an empty POI list.
 */
package com.tencent.navibiz.search.morefunction;

import android.os.Bundle;
import android.text.TextUtils;

import app.mapview.MapState;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.util.SearchResultFormatter;

import java.util.ArrayList;

import search3.SearchModel;
import search3.SearchService2;

import app.navi.guide.NaviSceneManager;

public class MoreFunctionPresenter2 implements MoreFunctionPresenter {
  private static final String TAG = "MoreFunctionPresenter";
  public MoreFunctionView view;
  public SearchService2 searchTask;
  /**
   * Holds the bundle from restoreState, which searchKeyword, openOfflineSearch and the success
   * callback all read or write, so restoreState must have stored a non-null bundle before any of
   * them runs.
   */
  public Bundle bundle;
  public String routeId;
  /**
   * Only set by setReturnRefresh and returned by isRouteRefreshed; nothing else here reads it.
   */
  public boolean busy;
  public final SceneMap sceneMap;

  public MoreFunctionPresenter2(MoreFunctionView view, SceneMap sceneMap) {
    this.view = view;
    searchTask = new SearchModel();
    this.sceneMap = sceneMap;
  }

  @Override
  public void restoreState(Bundle bundle) {
    this.bundle = bundle;
    if (bundle != null) {
      routeId = bundle.getString("routeId");
    }
  }

  @Override
  public void setReturnRefresh(boolean isBusy) {
    this.busy = isBusy;
  }

  @Override
  public boolean isRouteRefreshed() {
    return busy;
  }

  @Override
  public void searchKeyword(String keyword) {
    // Calls that AppUtils2 rejects under this tag return at once, with nothing opened and no
    // message.
    if (!AppUtils2.isThrottlePassed(TAG)) {
      return;
    }
    final Bundle bundle = new Bundle();
    bundle.putString("routeId", routeId);
    bundle.putString("from", "fromSearchByRoute");
    bundle.putString("mainNodeFrom", "fromMoreFunctionFragment");
    bundle.putString("editFrom", "fromMoreFunctionFragment");
    bundle.putString("editType", "addRoutePoint");
    bundle.putString("fromMainKeyWord", keyword);
    // The end node, via points and via overlay id are copied from the restored bundle, so the
    // suggestion fragment sees the same route state.
    bundle.putParcelable("endNode", this.bundle.getParcelable("endNode"));
    bundle.putParcelableArrayList("viaPointList", this.bundle.getParcelableArrayList("viaPointList"));
    bundle.putString("viaOverlayId", this.bundle.getString(("viaOverlayId")));

    view.openFragment("NewSearchSuggestionFragment", bundle);
  }

  @Override
  public void openOfflineSearch(String category) {
    // 在线失败转离线
    if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
      view.showToast("\u5f53\u524d\u65b9\u6848\u6ca1\u6709\u641c\u7d22\u5230\u6cbf\u9014\u7ed3\u679c");
    } else {
      view.showToast("\u79bb\u7ebf\u72b6\u6001\u65e0\u6cd5\u641c\u7d22\u6cbf\u9014\u7ed3\u679c");
    }

    // Changes the stored bundle in place: the along-route category replaces any nearby category,
    // and poiList becomes an empty list, so the exit result carries no POIs.
    bundle.putString("searchByRouteCategory", category);
    bundle.remove("nearbyCategory");
    bundle.putParcelableArrayList("poiList", new ArrayList<>());
    bundle.putString("from", "fromSearchByRoute");
    SearchActionBean.createAlongSearchActionBean(bundle);
    view.onPrepareExit(bundle);
  }

  @Override
  public void openOnlineSearch(String category) {
    TLog.d(TAG, "searchAlongTheWay, category:" + category + ", routeId:" + routeId);
    // With a view present, a missing category or route id ends here with the error text for code
    // 503.
    if (TextUtils.isEmpty(category) || TextUtils.isEmpty(routeId)) {
      if (null != view) {
        view.showToast(SearchResultFormatter.errorMessageOf(new ReturnMessage(
                503, null)));
        return;
      }
    }
    if (null != view) {
      sceneMap.getExplainController().setRouteExplainVisible(false, true, true);
      view.showLoading(view.getContext().getString(R.string.common_tip_search));
    }
    // The matched index of the current guidance update is passed on to the search; 0 is used when
    // no guidance info is available.
    RouteGuidanceUpdateInfo info = NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2();
    int currentFront = 0;
    if (null != info) {
      currentFront = info.matchResult.getMatchedIndex();
    }
    // The voice flag is turned on for the duration of the search, and both callbacks turn it off
    // again before touching the view.
    MapState.getInstance().setVoiceOn(true);
    searchTask.searchPoiInPage(category, routeId, currentFront, 30, new SearchCallback<SearchPoiResult>() {
      @Override
      public void onSearchSuccess(SearchPoiResult data) {
        TLog.d(TAG, "searchByRoute, onSearchSuccess");
        MapState.getInstance().setVoiceOn(false);
        view.hideLoading();
        // Only a non-null, non-empty POI list counts as success; null data, a null list and an
        // empty list all take the offline path.
        if (null != data && null != data.getPoiList() && !data.getPoiList().isEmpty()) {
          TLog.d(TAG, "searchByRoute, data:", data);
          bundle.putString("searchByRouteCategory", category);
          bundle.remove("nearbyCategory");
          bundle.putParcelableArrayList("poiList", data.getPoiList());
          bundle.putString("from", "fromSearchByRoute");
          // Unlike the offline path, success also tags mainNodeFrom on the exit bundle.
          bundle.putString("mainNodeFrom", "fromMoreFunctionFragment");
          SearchActionBean.createAlongSearchActionBean(bundle);
          view.onPrepareExit(bundle);
        } else {
          TLog.e(TAG, "searchByRoute, data is empty");
          openOfflineSearch(category);
        }
      }

      @Override
      public void onSearchFailure(int msgCode, String errMsg) {
        TLog.e(TAG, "searchByRoute, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
        MapState.getInstance().setVoiceOn(false);
        view.hideLoading();
        // Code 505 shows its error text and stops without exiting; every other failure code goes
        // through openOfflineSearch and so ends with the view exiting.
        if (505 == msgCode) {
          // 直接提示错误信息
          view.showToast(SearchResultFormatter.errorMessageOf(new ReturnMessage(505, null)));
        } else {
          // 在线失败转离线
          openOfflineSearch(category);
        }
      }
    });
  }

  @Override
  public void onDialogClosed() {
    TLog.d(TAG, "onDialogClosed");
    // 取消可能进行的task
    if (searchTask != null) {
      // searchTask is set in the constructor, so this check only matters if a caller has cleared
      // the public field.
      searchTask.cancelSearch();
    }
  }
}
