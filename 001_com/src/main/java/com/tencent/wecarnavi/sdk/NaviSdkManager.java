/*
 * Connects the navigation engine to SDK clients. Callbacks arrive through the inner
 * NaviEventHandler, which is registered with NaviSceneManager, or through this class, which is the
 * NaviEventManager listener. Most callbacks become models or JSON strings that go to every
 * registered NaviEventListener2. The single instance owns presenters: onApplicationCreate wires
 * them to shared models, and onNaviMainBind binds them to the main view. A binder thread blocks
 * until init finishes or ten seconds pass, so callbacks queued by addTimeoutSdkTask run only after
 * that. Route, guidance, lane, camera and tunnel state is cached between callbacks.
 */
package com.tencent.wecarnavi.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.sdk.bean.guide.ApproachCameraModel;
import com.tencent.wecarnavi.sdk.bean.guide.CameraUpdateModel;
import com.tencent.wecarnavi.sdk.bean.guide.EntranceAndExitModel;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;
import com.tencent.wecarnavi.sdk.bean.guide.LineInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.RouteEventModel;
import com.tencent.wecarnavi.sdk.bean.guide.SpeedLimitZoneInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.StartStopEventModel;
import com.tencent.wecarnavi.sdk.bean.guide.TunnelInfo;
import com.tencent.wecarnavi.sdk.bean.guide.TunnelInfoCache;
import com.tencent.wecarnavi.sdk.bean.guide.ViaListEtaInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.YawEventModel;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolRouteInfo;
import com.tencent.wecarnavi.sdk.bean.route.RoadNameModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteAdasInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteLinkInfoModel;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.bean.setting.BroadcastModeModel;
import com.tencent.wecarnavi.sdk.broadcast.LogcatHelperBroadcastReceiver;
import com.tencent.wecarnavi.sdk.broadcast.NaviBroadcastReceiver;
import com.tencent.wecarnavi.sdk.listener.NaviEventListener2;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.StringValueListener;
import com.tencent.wecarnavi.sdk.presenter.LocationStatusPresenter;
import com.tencent.wecarnavi.sdk.presenter.NaviSdkGuidePresenter;
import com.tencent.wecarnavi.sdk.presenter.NaviSdkMapPresenter;
import com.tencent.wecarnavi.sdk.presenter.NaviSdkRoutePresenter;
import com.tencent.wecarnavi.sdk.presenter.NaviSdkSearchPresenter;
import com.tencent.wecarnavi.sdk.presenter.NaviSettingPresenter;
import com.tencent.wecarnavi.sdk.presenter.SearchPresenter;
import com.tencent.wecarnavi.sdk.presenter.TunnelPresenter;

import app.util.EventReportManager;
import app.util.SuccessCallback;

import app.navi.bridge.NaviStartPageUtils;
import app.navi.bridge.ResultCallback;
import app.navi.bridge.RouteAdasInfoUtils;
import app.navi.bridge.ScrollAreaHelper;

import app.navi.adapter.NaviInitializer;
import app.navi.guide.NaviSceneManager;

import navi.biz.NaviEventManager;

import navi.bridge.NaviControlModel;
import navi.bridge.SdkSearchModel;
import navi.bridge.SdkSettingModel;
import navi.bridge.SearchEventBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviSdkManager implements navi.biz.NaviEventListener2 {
  /**
   * Guards changes to initFinished and is the monitor the binder thread waits on. Both
   * notifyAllDeferredTasks and the eleven-second delayed post notify it.
   */
  private static final Object initLock = new Object();
  /**
   * Volatile, so isInitFinished reads the latest value from any thread without taking initLock.
   * Only notifyAllDeferredTasks writes it, and only to true.
   */
  private volatile static boolean initFinished;
  /**
   * Set on the binder thread when the wait runnable starts, not at construction. isInitTimeout
   * measures its ten-second limit from this value.
   */
  private static long initBeginTimeMillis;
  private MainContainerView mapActivity;
  private final NaviEventHandler eventHandler = new NaviEventHandler();
  /**
   * Holds both the route-wide camera list from onResetRouteCameraList and the approaching list
   * from onApproachingCamera, so each CameraUpdateModel message carries the latest of both.
   * onStarted clears both lists.
   */
  private CameraUpdateModel cameraUpdateModel = new CameraUpdateModel();
  private NaviBroadcastReceiver naviReceiver;
  private LogcatHelperBroadcastReceiver logcatReceiver;
  /**
   * Listeners that onRoadNameUpdate feeds plain road-name strings, kept apart from eventListeners.
   */
  private List<StringValueListener> roadNameListeners = new ArrayList<>();
  /**
   * Mode of the last start event, or -1 before any start. onStarted and onCruiseStart set it, and
   * onStopped reports it back, so a stop carries the mode its start had.
   */
  private int naviState = -1;
  /**
   * Copy-on-write, so the many fan-out loops can iterate while another thread adds a listener.
   * addEventListener keeps entries non-null and unique.
   */
  private CopyOnWriteArrayList<NaviEventListener2> eventListeners = new CopyOnWriteArrayList<>();
  private UIHandler uiHandler = new UIHandler();
  /**
   * Set by onArrivalDestination and read by onStopped to decide whether to add arrival statistics.
   * onStarted and onStopped reset it. Volatile, so a value written on one callback thread is
   * visible on another.
   */
  private volatile boolean arrived = false;
  /**
   * Last non-empty list of explain events, guarded by its own monitor. onRouteExplainInfoUpdate
   * refills it, and onMainRouteChanged rebuilds traffic events from it for a newly selected route.
   */
  private final ArrayList<RouteExplainEventMarker> routeExplainEvents = new ArrayList<>();
  /**
   * Last guidance model from onGuidanceUpdate, null after onGuideInfoHide. getGuideInfo returns
   * it.
   */
  private GuideInfoModel guideInfo;
  private NaviSdkMapPresenter searchPresenter;
  /**
   * Destination reported by onArrivalDestination. onStarted resets it to null after sending its
   * start event, so getArrivalPoi returns only an arrival reported after the latest start.
   */
  private ProtocolPoi arrivalPoi;
  private NaviSdkGuidePresenter districtPresenter;
  private NaviSdkRoutePresenter routePresenter;
  private NaviSdkSearchPresenter searchUiPresenter;
  private TunnelPresenter tunnelController;
  private SearchPresenter tunnelPresenter;
  private HighwayExitInfoModel highwayExitInfo;
  private OverSpeedInfo overSpeedInfo;
  /**
   * Route list model built by onRouteListInfoUpdate and null until the first route list arrives.
   * onRouteSelected changes its selected id, and onRouteExplainInfoUpdate reads that id.
   */
  private RouteInfoModel routeInfo;
  private NaviSettingPresenter lanePresenter;
  private LaneInfo laneInfo;

  private LocationStatusPresenter poiPresenter;

  /**
   * FIFO of tunnels whose entry has already been announced. The head is the tunnel whose exit
   * onGuidanceUpdate checks for next.
   */
  private Queue<TunnelInfoCache> tunnelQueue;

  /**
   * Its looper runs the init-wait runnable first, so every DelayedCallback posted later queues
   * behind it.
   */
  private HandlerThread binderThread;
  private Handler binderHandler;

  private ScrollAreaHelper taskHandler;

  /**
   * The JVM initializes this holder, and so runs the constructor, on the first getInstance call.
   * Class initialization guarantees the instance is created once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static NaviSdkManager instance = new NaviSdkManager();
  }

  /**
   * Returns the same value as isInitFinishedFlag. It turns true once notifyAllDeferredTasks has
   * run.
   */
  public static boolean isInitFinished() {
    return initFinished;
  }

  public static NaviSdkManager getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Posted to the binder thread, so run() executes only after the init wait has ended. It calls
   * onSuccess if init finished, and onTimeout if the wait ended by timeout or interruption.
   */
  private static class DelayedCallback implements Runnable {
    private ResultCallback callback;

    DelayedCallback(ResultCallback callback) {
      this.callback = callback;
    }

    @Override
    public void run() {
      if (isInitFinished()) {
        callback.onSuccess();
      } else {
        callback.onTimeout();
      }
    }
  }

  /**
   * Runs once, from InstanceHolder. It starts the binder thread and parks it on initLock,
   * schedules a wake-up, creates the presenters and subscribes the TunnelPresenter to events.
   */
  private NaviSdkManager() {
    TLog.d("NaviSdkManager", "NaviSdkManager new isIsInitFinish=" + isInitFinished() + ", mIsPanguReady=" + NaviInitializer.mIsPanguReady);
    binderThread = new HandlerThread("SdkBinderThread");
    binderThread.start();
    binderHandler = new Handler(binderThread.getLooper());
    // This is the first message on the binder looper, and it blocks that thread, which holds back
    // every later addTimeoutSdkTask callback.
    binderHandler.post(new Runnable() {
      @Override
      public void run() {
        initBeginTimeMillis = System.currentTimeMillis();
        TLog.d("NaviSdkManager", "NaviSdkManager begin  mInitBeginTimeMills=" + initBeginTimeMillis);
        // Holds the binder thread until init has finished or the wait has timed out
        synchronized (initLock) {
          try {
            // The loop re-checks both conditions after each wake-up. A notify that arrives before
            // init finishes and before ten seconds pass just waits again, and spurious wake-ups
            // are handled the same way.
            while (!isInitFinished() && !isInitTimeout()) {
              TLog.d("NaviSdkManager", "NaviSdkManager mInitLock  before wait");
              initLock.wait();
              TLog.d("NaviSdkManager", "NaviSdkManager mInitLock after wait");
            }
          } catch (InterruptedException e) {
            TLog.e("NaviSdkManager", "wait InterruptedException", e);
            e.printStackTrace();
          }
        }
      }
    });
    // wait() has no timeout, so this delayed notify is what lets the loop see isInitTimeout when
    // init never finishes. Eleven seconds leaves a one-second margin over the ten-second check,
    // provided the wait runnable started right after construction.
    uiHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        notifyInitLockWaiters();
      }
    }, 11 * 1000L);

    searchPresenter = new NaviSdkMapPresenter();
    routePresenter = new NaviSdkRoutePresenter();
    searchUiPresenter = new NaviSdkSearchPresenter();
    districtPresenter = new NaviSdkGuidePresenter();
    lanePresenter = new NaviSettingPresenter();

    tunnelPresenter = new SearchPresenter();
    tunnelController = new TunnelPresenter();
    poiPresenter = new LocationStatusPresenter();


    // The TunnelPresenter receives the same fan-out events as external clients.
    addEventListener(tunnelController);
    // A concurrent queue, so offer, peek, poll and contains in onGuidanceUpdate are each
    // thread-safe on their own.
    tunnelQueue = new ConcurrentLinkedQueue<>();

    taskHandler = new ScrollAreaHelper();

    TLog.d("NaviSdkManager", "NaviSdkManager end constructor");
  }

  /**
   * Example: if the wait began at t=1000 ms, this turns true at t=11000 ms.
   */
  private boolean isInitTimeout() {
    return System.currentTimeMillis() - initBeginTimeMillis >= 10000L;
  }

  public ScrollAreaHelper getTaskHandler() {
    return taskHandler;
  }

  /**
   * Runs the callback on the binder thread once its init wait is over.
   */
  public void addTimeoutSdkTask(ResultCallback callback) {
    TLog.d("NaviSdkManager", "addTimeoutSdkTask mBinderHandlerThread.getState=" + binderThread.getState());
    // Posting to binderHandler instead of running directly keeps the callback behind the blocking
    // init-wait message on the same looper. If the wait has already ended, the callback runs
    // almost at once.
    binderHandler.post(new DelayedCallback(callback));
  }

  /**
   * Null when no main view is bound, for example after onNaviReset.
   */
  public BaseNewFragment getCurrentFragment() {
    return mapActivity != null ? mapActivity.getCurrentFragment() : null;
  }

  public MainContainerView getMapActivity() {
    return mapActivity;
  }

  /**
   * Returns at once. The change runs later through ThreadPool.runUITask and is dropped if no
   * activity is bound by then.
   */
  public void setNavigationBarVisibleAsync(final boolean isVisible) {
    ThreadPool.runUITask(new Runnable() {
      @Override
      public void run() {
        setNavigationBarVisible(isVisible);
      }
    });
  }

  public void setStatusBarVisibleAsync(final boolean isVisible) {
    ThreadPool.runUITask(new Runnable() {
      @Override
      public void run() {
        setStatusBarVisible(isVisible);
      }
    });
  }

  /**
   * SystemBarUtil builds the flag set for a navigation-bar-only change, and setSystemUiVisibility
   * replaces the decor view's flags with it.
   */
  private void setNavigationBarVisible(boolean isVisible) {
    if (mapActivity == null || mapActivity.getActivity() == null) {
      return;
    }
    int flags = SystemBarUtil.onlyChangeNavigationBar(isVisible);
    mapActivity.getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
  }

  private void setStatusBarVisible(boolean isVisible) {
    if (mapActivity == null || mapActivity.getActivity() == null) {
      return;
    }
    int flags = SystemBarUtil.onlyChangeStatusBar(isVisible);
    mapActivity.getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
  }

  /**
   * Does nothing until registerReceivers has created the receiver.
   */
  public void unregisterNaviReceiver(Context context) {
    if (naviReceiver != null) {
      context.unregisterReceiver(naviReceiver);
    }
  }

  public void unregisterLogcatReceiver(Context context) {
    if (logcatReceiver != null) {
      context.unregisterReceiver(logcatReceiver);
    }
  }

  /**
   * Must run before any engine event can reach clients. It subscribes eventHandler to scene events
   * and this instance to NaviEventManager, then registers both broadcast receivers for their
   * action strings.
   */
  public void registerReceivers(Context context) {
    NaviSceneManager.getInstance().addNaviListener(eventHandler);
    NaviEventManager.getInstance().setListener(this);
    IntentFilter intentFilter = new IntentFilter("WECARNAVI_STANDARD_BROADCAST_RECV");
    naviReceiver = new NaviBroadcastReceiver();
    context.registerReceiver(naviReceiver, intentFilter);

    IntentFilter intentFilterLogcatReceiver = new IntentFilter("WECARNAVI_LOGCAT_CONTROLL_BROADCAST_RECV");
    logcatReceiver = new LogcatHelperBroadcastReceiver();
    context.registerReceiver(logcatReceiver, intentFilterLogcatReceiver);
    TLog.e("NaviSdkManager", "naviSDK registerLogcatHelperBrodacastReceiver");
  }

  /**
   * Scene listener that turns engine navigation callbacks into JSON or models for eventListeners.
   * As an inner class it reads and writes the manager's fields, such as arrived, naviState and
   * cameraUpdateModel.
   */
  private class NaviEventHandler extends NaviEventListener {

    /**
     * Copies the uid, name and lat/lng of the plan's start node and main destination into
     * ProtocolPoi objects. It leaves the model fields untouched when there is no visitor or plan,
     * or when a node is null.
     */
    public final void fillStartStopNodes(StartStopEventModel model, ResourceVisitor resourceVisitor) {
      if (resourceVisitor != null && resourceVisitor.getCurrentRoutePlan() != null) {
        RouteNode startNode = resourceVisitor.getCurrentRoutePlan().getStart();
        if (startNode != null) {
          ProtocolPoi startProtocolPoi = new ProtocolPoi();
          startProtocolPoi.setPoiId(startNode.getUid());
          startProtocolPoi.setPoiName(startNode.getName());
          startProtocolPoi.setLat(startNode.getLocation().getLat());
          startProtocolPoi.setLon(startNode.getLocation().getLng());
          model.startNode = startProtocolPoi;
        }
        RouteNode endNode = resourceVisitor.getCurrentRoutePlan().getDestinationInfo().getMainNode();
        if (endNode != null) {
          ProtocolPoi endProtocolPoi = new ProtocolPoi();
          endProtocolPoi.setPoiId(endNode.getUid());
          endProtocolPoi.setPoiName(endNode.getName());
          endProtocolPoi.setLat(endNode.getLocation().getLat());
          endProtocolPoi.setLon(endNode.getLocation().getLng());
          model.endNode = endProtocolPoi;
        }
      }
    }

    @Override
    public void onStarted(ReturnMessage message, ResourceVisitor resourceVisitor) {
      arrived = false;
      // Both camera lists are cleared so the new session does not resend cameras from the last
      // one.
      cameraUpdateModel.setCameraInfoList(null);
      cameraUpdateModel.setBroadcastCameraInfoList(null);
      StartStopEventModel startStopEventModel = new StartStopEventModel();
      // The mode comes from the route presenter. Mode 2 is reported with eventType 4 and any other
      // mode with eventType 1, and the mode is saved in naviState for the matching stop.
      startStopEventModel.mode = getRoutePresenter().getNaviState();
      if (startStopEventModel.mode == 2) {
        startStopEventModel.eventType = 4;
      } else {
        startStopEventModel.eventType = 1;
      }
      naviState = startStopEventModel.mode;
      // startSucc is true only for error code 0.
      if (message.errorCode == 0) {
        startStopEventModel.startSucc = true;
      } else {
        startStopEventModel.startSucc = false;
      }
      fillStartStopNodes(startStopEventModel, resourceVisitor);
      String json = GsonUtils.toJson(startStopEventModel);
      for (NaviEventListener2 listener : eventListeners) {
        listener.updateNaviInfo("StartStopEventModel", json);
      }
      // Cleared after the start event, so getArrivalPoi no longer returns the previous
      // destination.
      arrivalPoi = null;
    }

    @Override
    public void onStopped(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
      super.onStopped(returnMessage, resourceVisitor);
      StartStopEventModel startStopEventModel = new StartStopEventModel();
      // Uses the mode saved at the last start instead of querying the presenter. Mode 2 stops with
      // eventType 3, and any other mode with eventType 2.
      startStopEventModel.mode = naviState;
      if (startStopEventModel.mode == 2) {
        startStopEventModel.eventType = 3;
      } else {
        startStopEventModel.eventType = 2;
      }
      boolean isArrive = arrived;
      TLog.d("NaviSdkManager", "onStopped. isArrive =" + isArrive);
      // Arrival statistics are added only when onArrivalDestination set arrived since the last
      // start.
      if (resourceVisitor != null && isArrive) {
        startStopEventModel.isArrive = true;
        fillStartStopNodes(startStopEventModel, resourceVisitor);
        long calculationStartTime = NaviSceneManager.getInstance().getRouteCalcStartTime();
        startStopEventModel.timeInSecond = (int) (System.currentTimeMillis() - calculationStartTime) / 1000;
        startStopEventModel.disInMetre = NaviSceneManager.getInstance().getNaviStatus();
        float totalKm = startStopEventModel.disInMetre / 1000f;
        float totalHour = startStopEventModel.timeInSecond / 60f / 60f;
        // Example: 30000 m over 1800 s gives 30 km / 0.5 h = 60 km/h. The int cast truncates any
        // fraction toward zero.
        startStopEventModel.speedInKph = (int) (totalKm / totalHour);
      }
      String json = GsonUtils.toJson(startStopEventModel);
      for (NaviEventListener2 listener : eventListeners) {
        listener.updateNaviInfo("StartStopEventModel", json);
      }
      // Reset so that a later stop without a new arrival carries no arrival data.
      arrived = false;
    }

    @Override
    public void onRouteUpdate(long requestId, ReturnMessage message, ResourceVisitor resourceVisitor) {
      super.onRouteUpdate(requestId, message, resourceVisitor);
      TLog.d("NaviSdkManager", "onRouteUpdate");
      // Route list listeners are refreshed first, with the current calculation parameters and this
      // visitor, before the route event goes out.
      NaviEventManager.getInstance().notifyRouteListInfoUpdate(NaviSceneManager.getInstance().getRouteCalculationParam(), resourceVisitor);
      RouteEventModel routeEventModel = new RouteEventModel();
      // Every route update uses eventType 2. routeType is filled only when a current plan exists,
      // and success means error code 0.
      routeEventModel.eventType = 2;
      if (resourceVisitor != null && resourceVisitor.getCurrentRoutePlan() != null) {
        routeEventModel.routeType = resourceVisitor.getCurrentRoutePlan().getRouteForWhat();
      }
      routeEventModel.isRouteSucc = message.errorCode == 0;
      routeEventModel.resultCode = message.errorCode;

      String json = GsonUtils.toJson(routeEventModel);
      for (NaviEventListener2 listener : eventListeners) {
        listener.updateNaviInfo("RouteEventModel", json);
      }
      // The route event is still sent when the visitor is null; only the ADAS link-id step needs
      // the visitor.
      if (resourceVisitor == null) {
        TLog.e("NaviSdkManager", "onRouteUpdate resourceVisitor is null.");
        return;
      }
      // A null model means no ADAS data could be built, and nothing more is sent.
      RouteAdasInfoModel routeAdasInfoModel = RouteAdasInfoUtils.buildRawLinkIdModelFromVisitor("NaviSdkManager", resourceVisitor);
      if (routeAdasInfoModel == null) {
        return;
      }
      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteAdasInfo(routeAdasInfoModel);
      }

    }

    @Override
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
      if (laneInfo == null) {
        return false;
      }
      // Copies the four lane fields into a LineInfoModel and sends it as JSON. The return value is
      // whatever the base class returns.
      if (eventListeners != null) {
        LineInfoModel lineInfoModel = new LineInfoModel();
        lineInfoModel.arrow = laneInfo.arrow;
        lineInfoModel.flag = laneInfo.flag;
        lineInfoModel.property = laneInfo.property;
        lineInfoModel.recommend = laneInfo.recommend;
        String jsonString = GsonUtils.toJson(lineInfoModel);
        for (NaviEventListener2 listener : eventListeners) {
          listener.updateNaviInfo("LineInfoModel", jsonString);
        }
      }
      return super.onLaneGuideShow(laneInfo);
    }

    @Override
    public void onLaneGuideHide() {
      super.onLaneGuideHide();
      if (eventListeners != null) {
        for (NaviEventListener2 listener : eventListeners) {
          // Hiding is signalled with an empty string under the same key, not with null.
          listener.updateNaviInfo("LineInfoModel", "");
        }
      }
    }

    @Override
    public void onCompanionRouteUpdate(RouteUpdateData data, ResourceVisitor resourceVisitor) {
      TLog.d("NaviSdkManager", "onCompanionRouteUpdate");
      // For companion routes only the route list is refreshed; no route event is sent.
      NaviEventManager.getInstance().notifyRouteListInfoUpdate(NaviSceneManager.getInstance().getRouteCalculationParam(), resourceVisitor);
    }

    @Override
    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> list) {
      super.onHighwayInstructionUpdate(list);
      if (eventListeners != null) {
        ArrayList<HighwayInstructionModel.Instruction> highwayInstructionList = new ArrayList<>();
        // Each engine instruction is wrapped by HighwayInstructionModel.Instruction.newInstance,
        // then the whole list is serialized as one model.
        for (HighwayInstructionInfo info : list) {
          highwayInstructionList.add(HighwayInstructionModel.Instruction.newInstance(info));
        }
        HighwayInstructionModel model = new HighwayInstructionModel();
        model.setList(highwayInstructionList);
        String jsonString = GsonUtils.toJson(model);
        for (NaviEventListener2 listener : eventListeners) {
          listener.updateNaviInfo("HighwayInstructionModel", jsonString);
        }
      }
    }

    @Override
    public void onHighwayInstructionHide() {
      super.onHighwayInstructionHide();
      if (eventListeners == null) {
        return;
      }
      for (NaviEventListener2 listener : eventListeners) {
        // Hiding is signalled with null JSON under the same key.
        listener.updateNaviInfo("HighwayInstructionModel", null);
      }
    }

    @Override
    public void onTollAislesShow(HighwayInstructionInfo highwayInstructionInfo) {
      super.onTollAislesShow(highwayInstructionInfo);
      for (NaviEventListener2 listener : eventListeners) {
        // The raw engine info is serialized directly, without a model class.
        listener.updateNaviInfo("ETCInfoModel", GsonUtils.toJson(highwayInstructionInfo));
      }
    }

    @Override
    public void onTollAislesHide() {
      super.onTollAislesHide();
      for (NaviEventListener2 listener : eventListeners) {
        listener.updateNaviInfo("ETCInfoModel", null);
      }
    }

    @Override
    public void onDeviationBegin() {
      super.onDeviationBegin();
      if (eventListeners != null) {
        YawEventModel eventModel = new YawEventModel();
        // Deviation start is sent as YawEventModel eventType 2 and deviation end as eventType 3,
        // with no other fields set.
        eventModel.eventType = 2;
        String json = GsonUtils.toJson(eventModel);
        for (NaviEventListener2 listener : eventListeners) {
          listener.updateNaviInfo("YawEventModel", json);
        }
      }
    }

    @Override
    public void onDeviationEnd() {
      super.onDeviationEnd();
      if (eventListeners != null) {
        YawEventModel eventModel = new YawEventModel();
        eventModel.eventType = 3;
        String json = GsonUtils.toJson(eventModel);
        for (NaviEventListener2 listener : eventListeners) {
          listener.updateNaviInfo("YawEventModel", json);
        }
      }
    }

    @Override
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo info) {
      super.onZalnoZaUpdate(info);
      if (eventListeners != null) {
        SpeedLimitZoneInfoModel model = new SpeedLimitZoneInfoModel();
        // Copies four fields into the zone model. Leaving the zone later sends null under the same
        // key.
        model.averageSpeedKmph = info.averageSpeedKmph;
        model.averageSpeedStatus = info.averageSpeedStatus;
        model.speedLimit = info.speedLimit;
        model.remainLength = info.remainLength;
        String json = GsonUtils.toJson(model);
        for (NaviEventListener2 listener : eventListeners) {
          listener.updateNaviInfo("SpeedLimitZoneInfoModel", json);
        }
      }

    }

    @Override
    public void onLeaveZalnoZa(RouteCameraInfo camera) {
      super.onLeaveZalnoZa(camera);
      if (eventListeners != null) {
        for (NaviEventListener2 listener : eventListeners) {
          listener.updateNaviInfo("SpeedLimitZoneInfoModel", null);
        }
      }
    }

    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> list) {
      super.onApproachingCamera(list);
      // A null list clears the approaching cameras but sends nothing.
      if (list == null) {
        cameraUpdateModel.setBroadcastCameraInfoList(null);
      } else {
        ArrayList<CameraUpdateModel.CameraInfo> cameraInfoArrayList = new ArrayList<>();
        for (RouteCameraInfo info : list) {
          cameraInfoArrayList.add(CameraUpdateModel.CameraInfo.newInstance(info));
        }
        cameraUpdateModel.setBroadcastCameraInfoList(cameraInfoArrayList);
        TLog.d("NaviSdkManager", "onApproachingCamera mEventListenerList.size=" + (eventListeners != null ? eventListeners.size() : "null"));
        if (eventListeners != null) {
          // Two messages go out: the combined model, which still holds the route-wide list, and an
          // ApproachCameraModel with only the approaching cameras.
          String cameraUpdate = GsonUtils.toJson(cameraUpdateModel);
          for (NaviEventListener2 listener : eventListeners) {
            listener.updateNaviInfo("CameraUpdateModel", cameraUpdate);
          }
          String json = GsonUtils.toJson(new ApproachCameraModel(cameraInfoArrayList));
          TLog.d("NaviSdkManager", "onApproachingCamera cameraInfoArrayList json=" + json);
          for (NaviEventListener2 listener : eventListeners) {
            listener.updateNaviInfo("ApproachCameraModel", json);
          }
        }
      }
    }

    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo info) {
      super.onResetRouteCameraList(info);
      // A null or empty refresh clears the route-wide list without notifying anyone, so the next
      // combined message carries null for that list.
      if (info == null || info.cameras == null || info.cameras.size() == 0) {
        cameraUpdateModel.setCameraInfoList(null);
      } else {
        ArrayList<CameraUpdateModel.CameraInfo> cameraInfoArrayList = new ArrayList<>();
        // Precondition: cameras must hold RouteCameraInfo items in an ArrayList, or the cast
        // throws ClassCastException.
        for (RouteCameraInfo cameraInfo : (ArrayList<RouteCameraInfo>) info.cameras) {
          cameraInfoArrayList.add(CameraUpdateModel.CameraInfo.newInstance(cameraInfo));
        }
        cameraUpdateModel.setCameraInfoList(cameraInfoArrayList);
        if (eventListeners != null) {
          String json = GsonUtils.toJson(cameraUpdateModel);
          for (NaviEventListener2 listener : eventListeners) {
            listener.updateNaviInfo("CameraUpdateModel", json);
          }
        }
      }
    }

    @Override
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
      super.onCameraOverSpeed(overSpeedInfo);
      if (eventListeners == null) {
        return;
      }
      String json = GsonUtils.toJson(overSpeedInfo);
      for (NaviEventListener2 listener : eventListeners) {
        listener.updateNaviInfo("OverSpeedInfoModel", json);
      }
      // Cached after dispatch; getOverSpeedInfo returns it.
      NaviSdkManager.this.overSpeedInfo = overSpeedInfo;
    }

    @Override
    public void onArrivalVia(IxviDexInfo info, ResourceVisitor visitor) {
      super.onArrivalVia(info, visitor);
      // Reported only as the ARRIVAL_VIA auto status through NaviEventManager; no JSON is sent
      // here.
      NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ARRIVAL_VIA);
    }

    @Override
    public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor, ResourceVisitor resourceVisitor) {
      // Traffic flow is built from the first guidance entry of the latest snapshot, not from
      // routeUpdateVisitor. When there is no entry, nothing is sent.
      GuidanceUpdateInfo info = NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo();
      if (info == null || info.guidanceInfo == null || info.guidanceInfo.isEmpty()) {
        TLog.d("NaviSdkManager", "guideInfoList is empty");
        return;
      }

      RouteAdasInfoModel routeAdasInfoModel = RouteAdasInfoUtils.buildTrafficFlowModel("NaviSdkManager", resourceVisitor,
          (RouteGuidanceUpdateInfo) info.guidanceInfo.get(0));
      if (routeAdasInfoModel == null) {
        return;
      }
      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteAdasInfo(routeAdasInfoModel);
      }

    }

    @Override
    public void onRouteLinkInfoUpdate(boolean isNotifyOutCome, String routeId, RouteLinkInfo routeLinkInfo) {

      // Empty link lists are skipped. Otherwise the raw link ids go to each listener's
      // onRouteAdasInfo.
      if (routeLinkInfo.getLinkList() == null || routeLinkInfo.getLinkList().length <= 0) {
        return;
      }
      RouteAdasInfoModel routeAdasInfoModel = RouteAdasInfoUtils.buildRawLinkIdModel("NaviSdkManager", routeLinkInfo);

      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteAdasInfo(routeAdasInfoModel);
      }

    }

    @Override
    public void onRouteExplainInfoUpdate(RouteExplainInfo info) {
      TLog.d("NaviSdkManager", "onRouteExplainInfoUpdate info.events.size()=" + info.events.size());
      // An empty update returns before the cache is cleared, so the previous events stay available
      // to onMainRouteChanged.
      if (info.events.isEmpty()) {
        return;
      }

      synchronized (routeExplainEvents) {
        routeExplainEvents.clear();
        routeExplainEvents.addAll(info.events);
      }

      // The selected route id comes from routeInfo, so explain events that arrive before the first
      // route list are cached but not sent.
      if (routeInfo == null) {
        TLog.e("NaviSdkManager", "mLastRouteInfoModel is null");
        return;
      }

      RouteAdasInfoModel routeAdasInfoModel = RouteAdasInfoUtils.buildTrafficEventModel("NaviSdkManager", routeInfo.getSelectRouteId(), info.events);
      if (routeAdasInfoModel == null) {
        TLog.e("NaviSdkManager", "routeAdasInfoModel is null");
        return;
      }

      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteAdasInfo(routeAdasInfoModel);
      }
    }

    @Override
    public void onRouteDeleted(ArrayList<String> arrayList) {
      TLog.d("NaviSdkManager", "onRouteDeleted routeIds=" + arrayList);
      // Here the visitor comes from the base listener's getResource() instead of a parameter.
      NaviEventManager.getInstance().notifyRouteListInfoUpdate(NaviSceneManager.getInstance().getRouteCalculationParam(), getResource());
    }

    @Override
    public void onMainRouteChanged(String routeId, ResourceVisitor resourceVisitor) {
      TLog.d("NaviSdkManager", "onMainRouteChanged mainRouteId=" + routeId);

      // The new selection goes out through NaviEventManager before the ADAS data for the new route
      // is rebuilt.
      NaviEventManager.getInstance().notifySelectRoute(routeId);

      GuidanceUpdateInfo guidanceUpdateInfo = NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo();
      if (guidanceUpdateInfo != null && guidanceUpdateInfo.guidanceInfo != null && !guidanceUpdateInfo.guidanceInfo.isEmpty()) {

        // Same traffic-flow build as onRouteConditionUpdate, but using the visitor passed with the
        // route change.
        RouteAdasInfoModel trafficFlowInfo = RouteAdasInfoUtils.buildTrafficFlowModel("NaviSdkManager", resourceVisitor,
            (RouteGuidanceUpdateInfo) NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo().guidanceInfo.get(0));

        if (trafficFlowInfo != null) {
          for (NaviEventListener2 listener : eventListeners) {
            listener.onRouteAdasInfo(trafficFlowInfo);
          }
        }
      }


      // Rebuild the traffic events of the newly selected route from the cached explain events
      synchronized (routeExplainEvents) {
        // Built for the new route id from the cached explain events. An empty traffic event list
        // is not sent.
        RouteAdasInfoModel routeAdasInfoModel = RouteAdasInfoUtils.buildTrafficEventModel("NaviSdkManager", routeId, routeExplainEvents);
        if (routeAdasInfoModel == null) {
          return;
        }

        TLog.d("NaviSdkManager", "onMainRouteChanged traffic event size=" + routeAdasInfoModel.trafficEventList.size());
        if (!routeAdasInfoModel.trafficEventList.isEmpty()) {
          for (NaviEventListener2 listener : eventListeners) {
            listener.onRouteAdasInfo(routeAdasInfoModel);
          }
        }

      }
    }
  }

  /**
   * Wakes the binder wait without setting initFinished, so the loop ends only if the timeout has
   * passed.
   */
  private void notifyInitLockWaiters() {
    synchronized (initLock) {
      initLock.notify();
    }
  }

  @Override
  public void onApplicationCreate(PanguSDKManager panguSDKManager) {
    TLog.e("NaviSdkManager", "onApplicationCreate");

    // One SdkSearchModel, one SdkSettingModel and one SearchEventBinder are each shared among the
    // presenters that are given them.
    SearchEventBinder searchEventBinder = new SearchEventBinder();
    SdkSearchModel sdkSearchModel = new SdkSearchModel();
    searchPresenter.setSearchApi(sdkSearchModel);
    searchPresenter.setFavoriteApi(searchEventBinder);

    SdkSettingModel sdkSettingModel = new SdkSettingModel();
    lanePresenter.setSettingsApi(sdkSettingModel);
    searchUiPresenter.setSearchApi(sdkSearchModel);

    tunnelPresenter.setFavoriteApi(searchEventBinder);

    routePresenter.setRouteApi(new NaviControlModel());
    routePresenter.setSettingsApi(sdkSettingModel);
    routePresenter.setSearchApi(sdkSearchModel);

    districtPresenter.setSearchApi(sdkSearchModel);

    // Init is marked finished only after wiring, so a DelayedCallback that reports success runs
    // with the presenters already wired.
    notifyAllDeferredTasks();
  }

  // Marks init as finished and wakes the waiting binder thread
  public final void notifyAllDeferredTasks() {
    TLog.d("NaviSdkManager", "notifyAllDeferredTasks mIsPanguReady=" + NaviInitializer.mIsPanguReady);
    // The flag is set under initLock before notify, so the woken loop sees initFinished true and
    // exits. notify wakes a single waiter, and the binder thread is the only code in this class
    // that waits on initLock.
    synchronized (initLock) {
      initFinished = true;
      initLock.notify();
    }
    TLog.d("NaviSdkManager", "notifyAllDeferredTasks isIsInitFinish=" + isInitFinished());
  }


  @Override
  public void onDistrictChanged(DistrictInfo info, GeoCoordinate geoCoordinate) {
    if (info == null) {
      TLog.e("NaviSdkManager", "notifyDistrictInfo: data = null ");
      return;
    }
    TLog.d("NaviSdkManager", "notifyDistrictInfo: data =  ", info);
    TLog.d("NaviSdkManager", "notifyDistrictInfo: mEventListenerList size =  " + (eventListeners != null ? eventListeners.size() : "null"));
    // District updates are dropped until init has finished, and also when no listener is
    // registered.
    if (!isInitFinishedFlag()) {
      TLog.e("NaviSdkManager", "isInitFinished = false, will return");
      return;
    }

    if (eventListeners != null && eventListeners.size() > 0) {
      final DistrictInfoModel model = new DistrictInfoModel(info);

      // Listeners are notified from the presenter's callback, with the model it returns rather
      // than the one passed in.
      getDistrictPresenter().queryDistrictInfo(model, geoCoordinate, new SuccessCallback<DistrictInfoModel>() {
        @Override
        public void onSuccess(DistrictInfoModel districtInfoModel) {
          for (NaviEventListener2 listener : eventListeners) {
            listener.onDistrictInfo(districtInfoModel);
          }
        }
      });

    }
  }

  @Override
  public void onMatchLocation(MatchLocation matchLocation) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onMatchLocation(matchLocation);
      }
    }
  }

  @Override
  public void onFavoriteAdd(FavoritePoi favoritePoi) {
    // Null entries are skipped here, though addEventListener never stores a null.
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        if (listener != null) listener.onFavoritePoiUpdated(favoritePoi);
      }
    }
  }

  @Override
  public void onFavoriteRemove(FavoritePoi favoritePoi) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        if (listener != null) listener.onFavoritePoiDeleted(favoritePoi);
      }
    }
  }

  @Override
  public void onCurrentRoadNameUpdate(String roadName) {
    if (eventListeners != null) {
      RoadNameModel roadNameModel = new RoadNameModel();
      roadNameModel.setRoadName(roadName);
      for (NaviEventListener2 listener : eventListeners) {
        listener.onRoadName(roadNameModel);
      }
    }
  }

  @Override
  public void onRoadNameUpdate(String roadName) {
    // Feeds only the string listeners; eventListeners get road names through
    // onCurrentRoadNameUpdate instead.
    if (roadNameListeners != null) {
      for (StringValueListener listener : roadNameListeners) {
        listener.onStringReceived(roadName);
      }
    }
  }

  @Override
  public void onDestinationParked(ProtocolPoi protocolPoi) {
    if (protocolPoi == null) {
      TLog.e("NaviSdkManager", "onSelectDestinationPark: protocolPoi = null");
      return;
    }

    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onDestinationSelected(protocolPoi);
      }
    }

  }


  /**
   * Home and company changes go to different NaviEventListener2 methods. Home update calls
   * onFavoritePoiSelected, home delete calls onFavoritePoiChecked, company update calls
   * onFavoritePoiAdded, and company delete calls onFavoritePoiRemoved.
   */
  @Override
  public void onHomeUpdate(FavoritePoi val) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onFavoritePoiSelected(val);
      }
    }
  }

  @Override
  public void onHomeDelete(FavoritePoi val) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onFavoritePoiChecked(val);
      }
    }
  }

  @Override
  public void onCompanyUpdate(FavoritePoi val) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onFavoritePoiAdded(val);
      }
    }
  }

  @Override
  public void onCompanyDelete(FavoritePoi val) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onFavoritePoiRemoved(val);
      }
    }
  }

  /**
   * Ignored when no route list is cached, when the id is null, or when it is already selected.
   * Otherwise the id is stored even if it is missing from the route list, which only logs an
   * error, and the updated model is resent.
   */
  @Override
  public void onRouteSelected(String mainRouteId) {
    TLog.d("NaviSdkManager", "onRouteSelected mainRouteId=" + mainRouteId + ", mLastRouteInfoModel=" + routeInfo);

    if (routeInfo == null) {
      return;
    }
    if (mainRouteId == null) {
      return;
    }

    if (routeInfo.getSelectRouteId() != null && routeInfo.getSelectRouteId().equals(mainRouteId)) {
      return;
    }

    TLog.d("NaviSdkManager", "onRouteSelected begin getSelectRouteId = " + routeInfo.getSelectRouteId());
    routeInfo.setSelectRouteId(mainRouteId);
    ArrayList<ProtocolRouteInfo> protocolRouteInfos = routeInfo.getProtocolRouteInfos();
    boolean isFindSelect = false;
    if (protocolRouteInfos != null) {
      for (int i = 0; i < protocolRouteInfos.size(); i++) {
        ProtocolRouteInfo info = protocolRouteInfos.get(i);
        String routeId = info.getRouteId();
        TLog.d("NaviSdkManager", "onRouteSelected routeId=" + routeId + ", mainRouteId=" + mainRouteId);
        if (routeId != null && routeId.equals(mainRouteId)) {
          isFindSelect = true;
          break;
        }
      }
    }
    TLog.d("NaviSdkManager", "onRouteSelected end getSelectRouteId = " + routeInfo.getSelectRouteId() + ", found=" + isFindSelect);
    if (!isFindSelect) {
      TLog.e("NaviSdkManager", "onRouteSelected  mainRouteId=" + mainRouteId + ", not found in list!");
    }

    TLog.d("NaviSdkManager", "onRouteSelected mLastRouteInfoModel=" + routeInfo);
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteInfo(routeInfo);
      }
    }
  }

  @Override
  public void onRouteListInfoUpdate(RouteCalculationParam routeCalculationParam, String mainRouteId, RoutePlanVisitor routePlanVisitor) {
    // A new RouteInfoModel is built only when both inputs are present. Otherwise the last model,
    // if there is one, is resent unchanged.
    if (routeCalculationParam != null && routePlanVisitor != null) {
      TLog.d("NaviSdkManager", "onRouteListInfoUpdate mainRouteId=" + mainRouteId);
      // The feature config decides on each update whether link info is included.
      boolean needLinkInfo = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo();
      routeInfo = new RouteInfoModel(routePlanVisitor, mainRouteId, routeCalculationParam, needLinkInfo);
    }
    TLog.d("NaviSdkManager", "onRouteListInfoUpdate mLastRouteInfoModel=" + GsonUtils.toJson(routeInfo));
    if (routeInfo != null && eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteInfo(routeInfo);
      }
    }
  }

  /**
   * Adding a via point forwards to onPoiDestination, and onViaPointDelete forwards to
   * onPoiNavigationStart. A null POI is logged and dropped.
   */
  @Override
  public void onViaPointAdd(ProtocolPoi protocolPoi) {
    TLog.d("NaviSdkManager", "onViaPointAdd: protocolPoi =  ", protocolPoi);
    if (protocolPoi == null) {
      TLog.e("NaviSdkManager", "onViaAdd: protocolPoi = null ");
      return;
    }
    TLog.d("NaviSdkManager", "onViaPointAdd: mEventListenerList size =  " + (eventListeners != null ? eventListeners.size() : "null"));
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onPoiDestination(protocolPoi);
      }
    }
  }

  @Override
  public void onViaPointDelete(ProtocolPoi protocolPoi) {
    TLog.d("NaviSdkManager", "onViaPointDel: protocolPoi =  ", protocolPoi);
    if (protocolPoi == null) {
      TLog.e("NaviSdkManager", "onViaDel: protocolPoi = null ");
      return;
    }
    TLog.d("NaviSdkManager", "onViaPointDel: mEventListenerList size =  " + (eventListeners != null ? eventListeners.size() : "null"));
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onPoiNavigationStart(protocolPoi);
      }
    }
  }

  @Override
  public void onShowContinueLastNaviDialog() {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onShowContinueLastNaviDialog();
      }
    }
  }

  @Override
  public void onNoaBtnClick() {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onNoaBtnClick();
      }
    }
  }

  @Override
  public void onCruiseStart() {
    // Cruise uses mode 3. Starting it also sets naviState, so a later onStopped reports mode 3
    // with eventType 2.
    StartStopEventModel model = new StartStopEventModel();
    model.mode = 3;
    model.eventType = 1;
    naviState = model.mode;
    model.startSucc = true;
    String json = GsonUtils.toJson(model);
    for (NaviEventListener2 listener : eventListeners) {
      listener.updateNaviInfo("StartStopEventModel", json);
    }
  }

  @Override
  public void onCruiseStop() {
    // Stopping a cruise changes neither naviState nor arrived.
    StartStopEventModel model = new StartStopEventModel();
    model.mode = 3;
    model.eventType = 2;
    String json = GsonUtils.toJson(model);
    for (NaviEventListener2 listener : eventListeners) {
      listener.updateNaviInfo("StartStopEventModel", json);
    }
  }

  /**
   * Routes a page request by number. 1 and 2 go to the SearchPresenter from getTunnelController, 3
   * to the map presenter, 5 and 11 to 15 to the search UI presenter, 6, 8 and 10 to the route
   * presenter, and 7 to searchPoi. 4 fails with code 206, and 9 starts navigation with an empty
   * Bundle and a null listener. Any other value does nothing and never calls the callback.
   */
  public void openUIPage(int goToPage, String json, ResultListener<Void> callback) {

    TLog.d("NaviSdkManager", "openUIPage goToPage=" + goToPage + ", json=" + json);
    switch (goToPage) {
      case 1:
      case 2:
        getTunnelController().updateFavoriteName(goToPage, json, callback);
        break;
      case 3:
        getSearchPresenter().updateMapData(goToPage, json, callback);
        break;
      case 4:
        if (callback != null) {
          callback.onFail(206, "Error, wrong method");
        }
        break;
      case 5:
        getSearchUiPresenter().updatePoiRecord(goToPage, json, callback);
        break;
      case 6:
        getRoutePresenter().cancelRoute(goToPage, json, callback);
        break;
      case 7:
        searchPoi(json, callback);
        break;
      case 8:
        getRoutePresenter().updateRouteName(goToPage, json, callback);
        break;
      case 9:
        getRoutePresenter().startNavigation(new Bundle(), null);
        break;
      case 10:
        getRoutePresenter().performRouteAction(goToPage, json, callback);
        break;
      case 11:
        getSearchUiPresenter().removeSearchKeyword(json, callback);
        break;
      case 12:
        getSearchUiPresenter().deletePoiRecord(json, callback);
        break;
      case 13:
        getSearchUiPresenter().clearSearchHistory(json, callback);
        break;
      case 14:
        getSearchUiPresenter().refreshPoiCache(callback);
        break;
      case 15:
        getSearchUiPresenter().clearPoiCache(callback);
        break;
      default:
        break;
    }
  }


  /**
   * The argument is JSON, not a plain keyword. Empty input or a parse exception reports code -1,
   * and a parsed bean goes to the search UI presenter, which completes the callback.
   */
  public final void searchPoi(String keyword, ResultListener<Void> callback) {
    if (TextUtils.isEmpty(keyword)) {
      if (callback != null) {
        callback.onFail(-1, "Error, error param");
      }
      return;
    }
    try {
      SearchPoiResultBean searchPoiResultBean = GsonUtils.fromJson(keyword, SearchPoiResultBean.class);
      getSearchUiPresenter().savePoiResult(searchPoiResultBean, callback);
    } catch (Exception e) {
      if (callback != null) {
        callback.onFail(-1, "Error, error param");
      }
    }
  }


  /**
   * Only pages 13 and 11 do anything. Each launches the start activity with the page type, the
   * JSON under a page-specific key and isAiSearch set to true, then reports success as soon as the
   * launch call returns. Any other page never calls the callback.
   */
  public void showSearchResultList(int goToPage, String json, ResultListener<Void> callback) {

    if (goToPage == 13) {
      TLog.e("NaviSdkManager", "gotoSearchAlongwayAndShowList");
      Bundle bundle = new Bundle();
      bundle.putInt("pageType", 13);
      bundle.putString("searchAlongWayJson", json);
      bundle.putBoolean("isAiSearch", true);
      NaviStartPageUtils.startLaunchActivity(bundle);
      if (callback != null) {
        callback.onSuccess(null);
      }
    } else if (goToPage == 11) {
      TLog.e("NaviSdkManager", "gotoSearchKeywordAndShowList");
      Bundle bundle = new Bundle();
      bundle.putInt("pageType", 11);
      bundle.putString("searchKeywordJson", json);
      bundle.putBoolean("isAiSearch", true);
      NaviStartPageUtils.startLaunchActivity(bundle);
      if (callback != null) {
        callback.onSuccess(null);
      }
    }
  }

  /**
   * Passes straight through to EventReportManager, with isImmediately as its first argument.
   */
  public void sdkEventReport(String eventCode, Map<String, String> mapValues, boolean isImmediately) {
    TLog.d("NaviSdkManager", "sdkEventReport: into");
    EventReportManager.getInstance().reportEventWithParams(isImmediately, eventCode, mapValues);
  }

  @Override
  public void onArrivalDestination(ProtocolPoi destinationPoi) {
    if (destinationPoi == null) {
      TLog.e("NaviSdkManager", "onArrivalDestination: protocolPoi = null ");
      return;
    }
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onPoiArrival(destinationPoi);
      }
    }
    // Both are set after listeners are notified; onStopped later reads arrived to add arrival
    // statistics.
    arrivalPoi = destinationPoi;
    arrived = true;
  }

  @Override
  public void onNaviStop() {
    // Only logs. Stop events reach clients through the handler's onStopped instead.
    TLog.d("NaviSdkManager", "onNaviStop");

  }

  @Override
  public void onNaviStart() {
    TLog.d("NaviSdkManager", "onNaviStart");
  }

  @Override
  public void onNaviMainBind(MainNaviViewApi mainView) {
    TLog.d("NaviSdkManager", "onMapActivityCreate");
    // Stored before the null check, so a null view clears mapActivity but leaves the presenters
    // bound to the previous view. The cast requires the view to be a MainContainerView.
    mapActivity = (MainContainerView) mainView;
    if (mainView == null) {
      return;
    }
    // Seven presenters receive the view; the TunnelPresenter is not one of them.
    searchPresenter.setMainView(mainView);
    lanePresenter.setMainView(mainView);
    districtPresenter.setMainView(mainView);
    searchUiPresenter.setMainView(mainView);
    routePresenter.setMainView(mainView);
    tunnelPresenter.setMainView(mainView);
    poiPresenter.setMainView(mainView);
  }

  @Override
  public void onNaviReset() {
    // Unbinds the same seven presenters that onNaviMainBind binds.
    mapActivity = null;
    searchPresenter.setMainView(null);
    lanePresenter.setMainView(null);
    districtPresenter.setMainView(null);
    searchUiPresenter.setMainView(null);
    routePresenter.setMainView(null);
    tunnelPresenter.setMainView(null);
    poiPresenter.setMainView(null);
  }

  @Override
  public void onAutoStatusChanged(SdkAutoStatus status) {
    // Also carries the ARRIVAL_VIA status that the handler's onArrivalVia reports through
    // NaviEventManager.
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onAutoStatusChanged(status);
      }
    }
  }

  @Override
  public void onRouteEvents(int which, int eventVal, ArrayList<RouteEvent> eventList) {
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onRouteEvents(which, eventVal, eventList);
      }
    }
  }

  @Override
  public void onSpeedInfo(OverSpeedInfo info) {
    // Forwarded to onOverSpeed without caching; only the handler's onCameraOverSpeed updates
    // overSpeedInfo.
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onOverSpeed(info);
      }
    }
  }

  @Override
  public void onRouteIndexChanged(int mode) {
    if (eventListeners != null) {
      // The mode is wrapped in a BroadcastModeModel and delivered through onBroadcastModeChanged.
      BroadcastModeModel model = new BroadcastModeModel();
      model.setMode(mode);
      for (NaviEventListener2 listener : eventListeners) {
        listener.onBroadcastModeChanged(model);
      }
    }
  }

  @Override
  public void onGuidanceUpdate(RouteGuidanceUpdateInfo updateInfo, GuidanceSegment segment, GuidanceSegment nextSegment) {
    GuideInfoModel model = new GuideInfoModel(updateInfo, segment);
    // An empty next road name is replaced by a fixed placeholder name before sending.
    if (TextUtils.isEmpty(model.nextIntersectionRoadName)) {
      model.nextIntersectionRoadName = "无名道路";
    }
    // A special intersection type of 90 overrides the model's type; any other special type leaves
    // the type as built. The remaining distance is taken from newRemainDistance.
    if (updateInfo.nextSpecIntersectionType == 90) {
      model.nextIntersectionType = 90;
    }
    model.nextIntersectionRemainDistance = updateInfo.newRemainDistance;
    guideInfo = model;
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onGuideInfo(model);
      }
    }
    // Tunnel entry is reported once per tunnel; exit once the cached tunnel has been passed
    if (updateInfo.nextIntersectionType == 64) {
      // Entry is announced only once the next intersection, of type 64, is within the configured
      // tunnel threshold.
      if (updateInfo.nextIntersectionRemainDistance <= NaviInitializer.getTunnelInfoOutputThreshold()) {
        TunnelInfo tunnelInfo = new TunnelInfo(updateInfo.tunnelLength, updateInfo.nextIntersectionRoadName);
        // The cache key is the total remaining distance at the tunnel's far end. Example: 10000 m
        // in total, a tunnel 300 m ahead and 1200 m long gives 10000 - 300 - 1200 = 8500 m.
        TunnelInfoCache tunnelInfoCache =
            new TunnelInfoCache(tunnelInfo, updateInfo.totalRemainDistance - updateInfo.nextIntersectionRemainDistance - updateInfo.tunnelLength);
        // For the same tunnel, both distances shrink together as the car moves, so the key stays
        // the same. contains, which uses TunnelInfoCache.equals, then stops a second entry event.
        if (!tunnelQueue.contains(tunnelInfoCache)) {
          if (eventListeners != null) {
            for (NaviEventListener2 listener : eventListeners) {
              EntranceAndExitModel entranceAndExitModel = new EntranceAndExitModel();
              entranceAndExitModel.setAction(0);
              entranceAndExitModel.setType(0);
              entranceAndExitModel.setExtraInfoJsonStr(GsonUtils.toJson(tunnelInfoCache.getTunnelInfo()));
              listener.onEntranceAndExitInfo(entranceAndExitModel);
            }
          }
          tunnelQueue.offer(tunnelInfoCache);
        }

      }
    } else {
      // Only the oldest queued tunnel is checked, and only while the next intersection is not type
      // 64. With the example key, the exit is sent once the total remaining distance drops below
      // 8500 m, and that tunnel is then removed.
      TunnelInfoCache tunnelInfoCache = tunnelQueue.peek();
      if (tunnelInfoCache != null && updateInfo.totalRemainDistance < tunnelInfoCache.getTunnelTotalRemainDistance()) {
        if (eventListeners != null) {
          for (NaviEventListener2 listener : eventListeners) {
            EntranceAndExitModel entranceAndExitModel = new EntranceAndExitModel();
            entranceAndExitModel.setAction(1);
            entranceAndExitModel.setType(0);
            entranceAndExitModel.setExtraInfoJsonStr(GsonUtils.toJson(tunnelInfoCache.getTunnelInfo()));
            listener.onEntranceAndExitInfo(entranceAndExitModel);
          }
        }
        tunnelQueue.poll();
      }
    }
  }

  @Override
  public void onGuideInfoHide() {
    // Listeners receive null to clear guidance, and getGuideInfo returns null afterwards.
    guideInfo = null;
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onGuideInfo(guideInfo);
      }
    }
  }

  @Override
  public void onViaPointArrival(ProtocolPoi protocolPoi) {
    TLog.d("NaviSdkManager", "onIxviDex: protocolPoi =  ", protocolPoi);
    if (protocolPoi == null) {
      TLog.e("NaviSdkManager", "onIxviDex: protocolPoi = null ");
      return;
    }
    TLog.d("NaviSdkManager", "onIxviDex: mEventListenerList size =  " + (eventListeners != null ? eventListeners.size() : "null"));
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onPoiWaypoint(protocolPoi);
      }
    }
  }

  @Override
  public void onHighwayRemain(ArrayList<HighwayInstructionInfo> list) {
    // The raw engine list is forwarded without conversion.
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onHighwayInstructions(list);
      }
    }
  }

  @Override
  public void onNaviGuideClear() {
    // Clearing guidance sends a null exit model plus an event with action 1 and type 1, the type
    // onHighwayExit uses, with no extra JSON.
    highwayExitInfo = null;
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onHighwayExitInfo(highwayExitInfo);
        EntranceAndExitModel entranceAndExitModel = new EntranceAndExitModel();
        entranceAndExitModel.setAction(1);
        entranceAndExitModel.setType(1);
        listener.onEntranceAndExitInfo(entranceAndExitModel);
      }
    }
  }

  @Override
  public void onHighwayExit(ExitInfo exitInfo, GeoCoordinate geoCoordinate) {
    // Cached for getHighwayExitInfo. Each listener gets the model and an event with action 0 and
    // type 1 carrying the raw ExitInfo as JSON, the counterpart of onNaviGuideClear.
    HighwayExitInfoModel model = new HighwayExitInfoModel(exitInfo, geoCoordinate);
    highwayExitInfo = model;
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onHighwayExitInfo(model);
        EntranceAndExitModel entranceAndExitModel = new EntranceAndExitModel();
        entranceAndExitModel.setAction(0);
        entranceAndExitModel.setType(1);
        entranceAndExitModel.setExtraInfoJsonStr(GsonUtils.toJson(exitInfo));
        listener.onEntranceAndExitInfo(entranceAndExitModel);
      }
    }
  }

  @Override
  public void onViaRemainUpdate(ArrayList<ViaRemainInfo> arrayList) {
    // A null input still sends a model with an empty list.
    ViaListEtaInfoModel viaListEtaInfoModel = new ViaListEtaInfoModel();
    ArrayList<ViaListEtaInfoModel.ViaEtaInfoBean> viaEtaInfoBeans = new ArrayList<>();
    if (arrayList != null) {
      for (int i = 0; i < arrayList.size(); i++) {
        ViaRemainInfo info = arrayList.get(i);
        ViaListEtaInfoModel.ViaEtaInfoBean bean = new ViaListEtaInfoModel.ViaEtaInfoBean(info);
        viaEtaInfoBeans.add(bean);
      }
    }
    viaListEtaInfoModel.setViaEtaInfoBeans(viaEtaInfoBeans);
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onViaListEtaInfo(viaListEtaInfoModel);
      }
    }
  }

  @Override
  public void onRouteLinkInfo(RouteLinkInfo info) {
    if (eventListeners == null) {
      return;
    }
    RouteLinkInfoModel model = new RouteLinkInfoModel();
    // The arrays are copied so the model does not share storage with the engine's RouteLinkInfo.
    // Null arrays are left unset.
    model.setOnline(info.IsOnline());
    long[] linkList = info.getLinkList();
    if (linkList != null) {
      model.setLinkList(Arrays.copyOf(linkList, linkList.length));
    }
    long[] links = info.getHashLinkList();
    if (links != null) {
      model.setHashLinkList(Arrays.copyOf(links, links.length));
    }
    for (NaviEventListener2 listener : eventListeners) {
      listener.onRouteLinkInfo(model);
    }
  }

  @Override
  public void onZalnoZaUpdate2(SpeedLimitZoneUpdateInfo info) {
    // Passes the raw zone info, unlike the handler's onZalnoZaUpdate, which sends
    // SpeedLimitZoneInfoModel JSON.
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onSpeedLimitZoneUpdate(info);
      }
    }
  }

  @Override
  public void onLeaveZalnoZa2() {
    // Each listener receives onNaviFinished for this event.
    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onNaviFinished();
      }
    }
  }

  /**
   * Null listeners are ignored, and so are duplicates as judged by equals.
   */
  public void addEventListener(NaviEventListener2 listener) {
    if (listener == null) {
      return;
    }
    if (!eventListeners.contains(listener)) {
      eventListeners.add(listener);
    }
  }

  public NaviSdkGuidePresenter getDistrictPresenter() {
    return districtPresenter;
  }

  public NaviSdkRoutePresenter getRoutePresenter() {
    return routePresenter;
  }

  public NaviSdkMapPresenter getSearchPresenter() {
    return searchPresenter;
  }

  public ProtocolPoi getArrivalPoi() {
    return arrivalPoi;
  }

  public GuideInfoModel getGuideInfo() {
    return guideInfo;
  }

  /**
   * Instance accessor for the same value as the static isInitFinished.
   */
  public boolean isInitFinishedFlag() {
    return initFinished;
  }

  public HighwayExitInfoModel getHighwayExitInfo() {
    return highwayExitInfo;
  }

  public OverSpeedInfo getOverSpeedInfo() {
    return overSpeedInfo;
  }

  /**
   * Returns the SearchPresenter. getTunnelPresenter returns the TunnelPresenter, which is also an
   * event listener.
   */
  public SearchPresenter getTunnelController() {
    return tunnelPresenter;
  }

  public TunnelPresenter getTunnelPresenter() {
    return tunnelController;
  }

  public NaviSdkSearchPresenter getSearchUiPresenter() {
    return searchUiPresenter;
  }

  public LocationStatusPresenter getPoiPresenter() {
    return poiPresenter;
  }

  public LaneInfo getLaneInfo() {
    return laneInfo;
  }

  public NaviSettingPresenter getLanePresenter() {
    return lanePresenter;
  }

  @Override
  public void onLaneLineInfoChanged(LaneInfo laneInfo) {

    // Lane data that LaneLineView.isLaneInfoValid rejects is cached and sent as null.
    if (!LaneLineView.isLaneInfoValid(laneInfo)) {
      TLog.d("NaviSdkManager", "isValidLaneInfo=false ");
      this.laneInfo = null;
    } else {
      this.laneInfo = laneInfo;
    }

    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onLaneInfo(this.laneInfo);
      }
    }

  }

  @Override
  public void onLaneLineInfoClear() {

    // Clearing sends null, the same as invalid data in onLaneLineInfoChanged.
    laneInfo = null;

    if (eventListeners != null) {
      for (NaviEventListener2 listener : eventListeners) {
        listener.onLaneInfo(laneInfo);
      }
    }

  }

}
