/*
 * Runs the page where the user compares and picks between several planned routes. It builds a
 * MultiRouteView, registers itself as that view's listener, and connects it to shared managers for
 * route planning, voice commands, wheel controls, fuel and battery alerts, and searches along the
 * route. The MapRouteManager and FuelNotifyManager listeners are attached in onResume and detached
 * in onPause. The voice listener, search model and broadcast receiver stay registered from view
 * creation or onReady until onDestroy. The page is left either toward the map page through
 * startNavi or startPreviewNavi, or back to the map home through releaseRoute, which resets
 * planning state.
 */
package com.tencent.wecarnavi.mainui.fragment.multiroute;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarbase.carinfo.CarInfoProxy;
import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.fuel.FuelNotifyListener;
import com.tencent.wecarnavi.fuel.FuelNotifyManager;
import com.tencent.wecarnavi.mainui.base.BaseFragment;
import com.tencent.wecarnavi.mainui.fragment.limit.LimitCityFragment;
import com.tencent.wecarnavi.mainui.fragment.limit.LimitPolicyManager;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeController;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.mainui.fragment.mappage.MapPageFragment;
import com.tencent.wecarnavi.mainui.fragment.navi.NaviFragment;
import com.tencent.wecarnavi.mainui.fragment.poilist.PoiListFragment;
import com.tencent.wecarnavi.mainui.fragment.preference.RoutePlanPreferenceFragment;
import com.tencent.wecarnavi.mainui.fragment.routedetail.RouteDetailFragment;
import com.tencent.wecarnavi.mainui.fragment.search.PoiSearchModel;
import com.tencent.wecarnavi.mainui.route.MapRouteManager;
import com.tencent.wecarnavi.mainui.statistics.StaMapManager;
import com.tencent.wecarnavi.mainui.util.NaviEntryUtils;
import com.tencent.wecarnavi.mainui.util.NaviStarter;
import com.tencent.wecarnavi.mainui.wheelControl.NaviWheelController;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.navi.NavigateListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchResult;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.CityLimitPolicy;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanOption;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.RouteCacheManager;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.LoadingDialogHelper;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.NaviDataTipView;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.StatusBarManager;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.MultiRouteView;
import com.tencent.wecarnavi.navisdk.fastui.multiroute.MultiRouteViewListener;
import com.tencent.wecarnavi.navisdk.utils.common.Logger;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PromptUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiRouteFragment extends BaseFragment implements NavigateListener, MultiRouteViewListener{
    private static final String TAG = MultiRouteFragment.class.getSimpleName();
    private MultiRouteView routeView ;
    private BroadcastReceiver routeReceiver;
    /**
     * Set once navigation or preview is launched from this page; onDestroy checks it to decide
     * whether to reset the map padding, then clears it.
     */
    private boolean naviStarted = false;
    /**
     * Only the first startNavi call can flip this from false to true. If the countdown finishes
     * and a user tap arrives at nearly the same moment, the second call does nothing.
     */
    private AtomicBoolean commitGuard = new AtomicBoolean(false) ;
    /**
     * Broadcasts from the route receiver are dispatched through this handler, and the fuel-tip
     * show and hide runnables are posted to it.
     */
    private Handler uiHandler = new BaseHandler() ;
    private String destNaviFrom ;
    private String fragFrom ;
    /**
     * Holds the loading dialog taken from the page host. onDestroy checks it to decide whether a
     * route plan in progress must be cancelled.
     */
    private LoadingDialogHelper.LoadingDialog routeDialog;
    private boolean pendingFlag = false;

    private final int typeDefault =1;
    private final int typeHighway =2;
    private final int typeAvoidToll =3;
    private final int typeShortest =4;

    /**
     * Shared by both fuel callbacks and hideDataTip. Showing a tip sets it to 2, hiding resets it
     * to 1, and notifications are dropped only while it is above 2.
     */
    private int tipState = 1;
    private int resultType = -1;
    /**
     * Search radius in kilometres. Results farther than this value times 1000 from the search
     * centre are discarded, and a value below 500 decides which no-result feedback is shown.
     */
    private int searchRadiusKm = 500 ;

    /**
     * These four strings are the statistic fields sent with each data-tip report. The fuel
     * callbacks update class, type and search before the tip is shown, and the click handlers read
     * them when tapped.
     */
    private String fromSource = "route";
    private String tipClass = "normal";//:提醒信息的级别:
    private String tipType = "gas";//:提醒类型:gas,charging:
    private String searchMode = "way";//:是否沿途搜索:


    /**
     * Receives countdown events from MapRouteManager while the page is resumed. It is set in
     * onResume, cleared in onPause, and cleared again by startNavi.
     */
    private MapRouteManager.RouteStateListener routeStateListener = new MapRouteManager.RouteStateListener() {

        @Override
        public void onCountdownFinish() {
            // When the countdown ends, navigation starts with a null name. NaviStarter therefore
            // receives null together with the currently selected route index.
            startNavi(null);
        }

        @Override
        public void onCountdownStop() {
            if (routeView != null)
                routeView.stopCountdown();
        }
    };

    /**
     * Wheel shortcuts that edit the shared route preference list in place. Each one returns false
     * without replanning if its option is already selected; otherwise it stops the countdown and
     * replans with the new preferences.
     */
    private MapRouteManager.WheelListener wheelListener = new MapRouteManager.WheelListener() {

        @Override
        public boolean onAvoidCongestion() {
            routeView.hideOverlay() ;

            // Only the option whose type is 4 is touched, and the loop stops once it is found. If
            // no option has type 4, the method still stops the countdown and replans.
            for (RoutePlanOption opt : NaviSdk.getRouteService().getRoutePreferences()){
                if (opt.type == 4){
                    if (opt.selected){
                        //不能再点了
                        return false ;
                    }
                    opt.selected = true;
                    break ;
                }

            }
            routeStateListener.onCountdownStop() ;
            replan() ;

            return true ;
        }

        @Override
        public boolean onHighwayFirst() {
            routeView.hideOverlay() ;
            // Selecting type 8 also clears types 1 and 2, so the loop visits every option. Options
            // are changed in list order, so any cleared before the early return stay cleared.
            for (RoutePlanOption opt : NaviSdk.getRouteService().getRoutePreferences()){
                if (opt.type == 8){
                    if (opt.selected){
                        //不能再点了
                        return false ;
                    }
                    opt.selected = true;
                }
                else if(opt.type == 1 || opt.type == 2 ){
                    opt.selected = false;
                }
            }
            routeStateListener.onCountdownStop() ;
            replan() ;
            return true ;
        }

        @Override
        public boolean onAvoidToll() {
            routeView.hideOverlay() ;
            // Selecting type 1 clears type 8 but leaves type 2 as it is, so types 1 and 2 can end
            // up selected together.
            for (RoutePlanOption opt : NaviSdk.getRouteService().getRoutePreferences()){
                if (opt.type == 1){
                    if (opt.selected){
                        //不能再点了
                        return false ;
                    }
                    opt.selected = true;
                }
                else if(opt.type == 8){
                    opt.selected = false;
                }
            }
            routeStateListener.onCountdownStop() ;
            replan() ;
            return true ;
        }

        @Override
        public boolean onAvoidHighway() {
            routeView.hideOverlay() ;
            // Same pattern as onAvoidToll: type 2 is switched on and type 8 is switched off, and
            // the early return leaves any change already made in list order.
            for (RoutePlanOption opt : NaviSdk.getRouteService().getRoutePreferences()){
                if (opt.type == 2){
                    if (opt.selected){
                        //不能再点了
                        return false ;
                    }
                    opt.selected = true;
                }
                else if(opt.type == 8){
                    opt.selected = false;
                }
            }
            routeStateListener.onCountdownStop() ;
            replan() ;
            return true ;
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
        // The view is created here, so any method that touches routeView assumes this has already
        // run. setFullScreen guards this with isAdded.
        routeView = new MultiRouteView(getActivity()) ;
        routeView.setMultiRouteViewListener(this) ;
        routeView.setNavigateListener(this) ;
        routeView.setCancelListener(new NaviDataTipView.TipListener() {
            @Override
            public void onClick() {
                // Dismissing the tip through its cancel control resets tipState and reports the
                // current statistic fields under event 1331.
                hideDataTip() ;
                Map<String,String> map = new HashMap<String,String>();
                map.put("from", fromSource);
                map.put("class", tipClass);
                map.put("type", tipType);
                map.put("search", searchMode);
                NaviSdk.getStatistics().report("data", "1331",map);
            }
        });
        // The receiver is registered when the view is created and unregistered only in onDestroy,
        // so broadcasts are handled across pause and resume.
        bindReceiver();
        return routeView ;
    }

    @Override
    protected void initData() {
        return;
    }

    @Override
    protected void onReady() {
        MapRouteManager.getInstance().onPageCreate();
        AsrManager.getInstance().setListener(asrListener);
        poiSearchModel.register(poiSearchListener);
        // A missing argument bundle is replaced by an empty one. The later getString calls then
        // return null instead of throwing, and the boolean lookup falls back to false.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The map padding is cleared and multi-route drawing is turned on. onDestroy turns
        // multi-route mode off again and clears the padding unless navigation started.
        MapManager.getInstance().setMapPadding(0, 0, 0, 0);
        MapManager.getInstance().getMapView().getMap().setMultiRouteMode(true);
        if (NaviSdk.getSystemUiManager().isImmersive()) {
            NaviSdk.getSystemUiManager().enterImmersive();
            StatusBarManager.getInstance().getStatusBar().setEnabled(false);
        }
        // Arguments are applied only on a fresh creation. A restored page keeps its previous
        // destNaviFrom and fragFrom and does not push the arguments into the view again.
        if (!restored) {
            destNaviFrom = arguments.getString("destnavi_from");
            fragFrom = arguments.getString("FRAG_FROM");
            routeView.setData(arguments);
            // Route names are published to the voice cache unless the page was opened to show road
            // search results.
            if (!arguments.getBoolean("show_road_search_result", false)) {
                updateRouteNames();
            }
            // The returned instance is not used. The call is made only for whatever getInstance
            // does on first use, so the policy manager exists before openCityLimitPolicy needs it.
            LimitPolicyManager.getInstance();
        }
    }

    @Override
    public void onUpdateArguments(Bundle argu) {
    }

    @Override
    protected void onPageVisibilityChanged(boolean visible) {
        routeView.onPageVisibilityChanged(visible);
    }

    @Override
    protected boolean usesMap() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        return;
    }

    @Override
    public void onStart() {
        super.onStart();
        routeView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The route service's started flag is cleared every time the page returns to the
        // foreground. startNavi and startPreviewNavi set it back to true.
        NaviSdk.getRouteService().setNaviStarted(false);

        routeView.onResume();

        // 添加监听
        MapRouteManager.getInstance().setRouteStateListener(routeStateListener);
        MapRouteManager.getInstance().setCurrentPage(this);
        // 统计UI访问栈
        StaMapManager.getInstance().setUiStack(StaMapManager.UIStackName.MUTILROUTE);

        MapRouteManager.getInstance().onPageResume() ;

        MapRouteManager.getInstance().setWheelListener(wheelListener) ;

        MapRouteManager.getInstance().setChoiceListener(choiceListener) ;

        FuelNotifyManager.getInstance().setListener(fuelListener) ;

        // 解析多路线参数
        Bundle argus = getResultBundle() ;
        if( argus != null ){
            resultType = argus.getInt("result_type", -1) ;

            // 添加限行tip提示
            if( resultType == 1 ){
                ToastUtils.show(getActivity() , R.string.setting_limit_car_plate_reg_suc);
                routeView.showTip( 32 , true) ;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        routeView.onPause();

        // 去除监听
        MapRouteManager.getInstance().setRouteStateListener((MapRouteManager.RouteStateListener) null);

        NaviWheelController.getInstance().setWheelEventListener(null);

        StaMapManager.getInstance().setUiStack(null);

        MapRouteManager.getInstance().onPagePause() ;

        MapRouteManager.getInstance().setWheelListener((MapRouteManager.WheelListener) null);

        MapRouteManager.getInstance().setChoiceListener((MapRouteManager.ChoiceListener) null) ;

        //移除监听
        FuelNotifyManager.getInstance().clearListener();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy()");
        super.onDestroy();

        // If navigation started, the map is now used by the navigation page, so the padding is
        // left alone.
        if (!naviStarted)
            MapManager.getInstance().setMapPadding(0, 0, 0, 0);


        // The route-exited flag set by releaseRoute is cleared here as the page goes away.
        NaviSdk.getRouteService().setRouteExited(false);
        naviStarted = false;

        unbindReceiver() ;


        MapManager.getInstance().getMapView().getMap().setMultiRouteMode(false) ;
        if (NaviSdk.getSystemUiManager().isImmersive() ){
            //android 恢复状态栏
            NaviSdk.getSystemUiManager().exitImmersive();

            StatusBarManager.getInstance().getStatusBar().setEnabled(true) ;
        }

        AsrManager.getInstance().setListener((AsrManager.AsrListener) null) ;

        poiSearchModel.unregister(poiSearchListener) ;

        MapRouteManager.getInstance().onPageDestroy() ;

        // A dialog still showing means a route plan was in progress. The plan is cancelled before
        // the dialog is dismissed so it does not finish against a destroyed page.
        if (routeDialog != null && routeDialog.isShowing()) {
            NaviSdk.getRouteService().cancelRoutePlan();
            dismissWaitingDialog();
        }
    }

    /**
     * 显示路线等待框
     */
    @Override
    public void showWaitingDialog(String title , String message , boolean isTouchOutside , DialogInterface.OnCancelListener listener){
        // Any earlier dialog is released before a new one is taken from the page host, so at most
        // one dialog is held.
        if(routeDialog != null)
            routeDialog.release();

        routeDialog = getPageHost().getLoadingDialog() ;
        routeDialog.setTitle(title) ;

        // The message is shown only when the network is connected and the text is not empty;
        // otherwise only the title appears.
        if(NetworkUtils.isConnected() && !TextUtils.isEmpty(message))
            routeDialog.setMessage(message) ;

        routeDialog.setCanceledOnTouchOutside(isTouchOutside) ;
        // A single flag controls both cancel-on-touch-outside and back-key cancelling. Passing
        // false makes the dialog dismissible only by code.
        routeDialog.setCancelable(isTouchOutside) ;
        routeDialog.setOnCancelListener(listener);
        routeDialog.show() ;
    }

    /**
     * 关闭规划等待框
     */
    @Override
    public void dismissWaitingDialog(){
        // The reference is cleared only when the dialog was showing. A dialog that is already
        // hidden stays referenced until the next showWaitingDialog releases it.
        if( routeDialog != null && routeDialog.isShowing() ){
            routeDialog.dismiss();
            routeDialog = null ;
        }
    }

    @Override
    public void quitToMapHome(){
        // Planning state is released before the page is popped, and only then is the map home
        // presenter switched to mode 1 and refreshed.
        releaseRoute() ;
        goBack() ;
        MapHomeController.getInstance().getPresenter().setMode(1).update(true) ;
    }

    @Override
    public boolean onBackPressed(){
        if( routeView != null ){
            // The view decides whether it consumed the back key, for example to close an overlay.
            // Without a view, back is not consumed.
            return routeView.onBackPressed() ;
        }

        return false ;
    }

    public void releaseRoute(){
        // The shared planner is reset unless the page came straight from the route-planning page
        // and is not restored. For example, fragFrom "form_routeplan" on a fresh page keeps the
        // planner state for that page.
        if( restored || !("form_routeplan".equals(fragFrom)) ){
            RoutePlanManager.getInstance().reset();
        }
        if (routeView != null) {
            routeView.clearRoutes();
        }

        NaviSdk.getRouteService().setRouteExited(true) ;

        // When the page was opened from an external entry, the whole task is sent to the
        // background instead of staying in the app.
        if( NaviEntryUtils.isExternalEntry(destNaviFrom) ){
            getActivity().moveTaskToBack(true) ;
        }
    }

    @Override
    public void startNavi(String na) {
        if (commitGuard.compareAndSet(false, true)) {
            //去除监听
            MapRouteManager.getInstance().setRouteStateListener((MapRouteManager.RouteStateListener) null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("Event_IsRealNavi", true);
            NaviSdk.getRouteService().setNaviStarted(true) ;

            showFragment(MapPageFragment.class, bundle);

            // The planner is reset after the map page is requested, and naviStarted is set so
            // onDestroy keeps the map padding.
            RoutePlanManager.getInstance().reset();

            naviStarted = true;

            if (routeView != null) {
                NaviStarter.onNaviStart(na, routeView.getRouteIndex());
            }
        }
    }

    @Override
    public void startPreviewNavi() {
        // Unlike startNavi, this is not guarded by commitGuard, so each call shows the map page in
        // preview mode again.
        naviStarted = true;

        Bundle bundle = new Bundle();
        bundle.putBoolean("Event_IsRealNavi", false);
        NaviSdk.getRouteService().setNaviStarted(true) ;

        showFragment(MapPageFragment.class, bundle);

        // 埋点, 道路预览
        NaviSdk.getStatistics().report("map", "1119") ;
    }

    @Override
    public void openRouteDetail(int index) {
        Bundle argu = new Bundle();
        argu.putInt("route_index", index);
        showFragment(RouteDetailFragment.class, argu);
    }

    @Override
    public void openNaviPage(String na) {
        // The navigation page is opened without arguments. The chosen route index goes to
        // NaviStarter instead.
        showFragment(NaviFragment.class, null);

        if (routeView != null) {
            NaviStarter.onNaviStart(na, routeView.getRouteIndex());
        }
    }

    @Override
    public void onSimulate() {
    }

    @Override
    public void openPreferenceSetting() {
        {
            Bundle bundle = new Bundle();
            bundle.putString("FRAG_FROM", "from_mutilroute");
            // The preference page gets the current route index and a FRAG_FROM marker, and the
            // planner records 1 as the source of the preference change.
            bundle.putInt("route_index", routeView.getRouteIndex());
            RoutePlanManager.getInstance().setPreferenceFrom(1) ;
            showFragment(RoutePlanPreferenceFragment.class, bundle);
        }
        // 埋点
        NaviSdk.getStatistics().report("plan", "1173");
    }

    @Override
    public void onReplanEnd() {
        // The status bar is shown while a replan runs and hidden again when it ends, both under
        // the ROUTE_PLAN_PREFERENCE source.
        StatusBarManager.getInstance().getStatusBar().setVisible(false,  IStatusBar.Source.ROUTE_PLAN_PREFERENCE) ;

    }

    @Override
    public void onReplanStart(){
        StatusBarManager.getInstance().getStatusBar().setVisible(true,  IStatusBar.Source.ROUTE_PLAN_PREFERENCE) ;

        //埋点开始重新规划
        PromptUtils.trigger("1176") ;
    }

    @Override
    protected int getPageType(){
        return 1 ;
    }

    /**
     * 接收广播
     */
    private void bindReceiver() {
        Logger.debug(TAG, "bindReceiver");
        // The receiver is the nested class below, not the Android base class of the same simple
        // name.
        routeReceiver = new BroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.wecarnavi.rg.view");

        // Only senders holding the RG_ACTION permission can deliver this action, and delivery goes
        // through uiHandler.
        getActivity().registerReceiver(routeReceiver, filter, "com.tencent.wecarnavi.permission.RG_ACTION", uiHandler);
    }

    private void unbindReceiver() {
        Logger.debug(TAG, "unbindReceiver");
        try{
            // Unregistering a receiver that is not registered throws on Android. The exception is
            // swallowed so onDestroy can go on with its cleanup.
            getActivity().unregisterReceiver(routeReceiver);
        }
        catch (Exception e){}
    }



    private void updateRouteNames(){
        // Joins the labels of the first getRouteNum routes with ";" and no trailing separator.
        // Three routes labelled A, B and C give "A;B;C", and zero routes give an empty string.
        StringBuffer str = new StringBuffer() ;

        for( int i = 0 ; i<routeView.getRouteNum() ; i++ ){
            str.append(NaviSdk.getRouteService().getRoute(i).label);
            if (i != routeView.getRouteNum() - 1){
                str.append(";");
            }
        }

        RouteCacheManager.getInstance().setRouteNames(str.toString());
    }

    private void replan(){
        routeView.replan();
    }



    /**
     * Handles the route-guidance view broadcast. An intent without RECEIVER_TYPE, or with any
     * value other than 1, is ignored.
     */
    class BroadcastReceiver extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("RECEIVER_TYPE")){
                int bReceiverType = intent.getIntExtra("RECEIVER_TYPE", -1) ;
                switch (bReceiverType){
                    case 1 :
                        // A value of 1 releases the route state and then pops back to the map home
                        // fragment.
                        releaseRoute() ;
                        popToFragment(MapHomeFragment.class,null) ;
                        break ;
                    default:
                        break;
                }
            }
        }
    }


    public void setFullScreen(boolean isFullScreen){
        // routeView exists only after the view has been created, so the call is skipped while the
        // fragment is not added.
        if (isAdded()) {
            routeView.setFullScreen(isFullScreen);
        }
    }


    /**
     * Receives the results of searches started through poiSearchModel. It shows or hides the
     * loading dialog and routes each result to a list on the view, a dialog or a toast.
     */
    private PoiSearchListener poiSearchListener = new PoiSearchListener() {

        @Override
        public void onShowProgress(String keyword, String error) {
            // The keyword becomes the dialog title and the error text becomes the message. The
            // dialog cannot be cancelled by the user here.
            showWaitingDialog(keyword,error,false,null);
            return ;

        }

        @Override
        public void onHideProgress() {
            dismissWaitingDialog() ;

        }

        @Override
        public void update(Observable observable, Object data) {

            // Only results that come from the PoiSearchModel and arrive as a PoiSearchResult are
            // handled.
            if (!(observable instanceof PoiSearchModel )) {
                return ;
            }
            if (!(data instanceof PoiSearchResult )) {
                return ;
            }
            PoiSearchResult searchResult = (PoiSearchResult) data ;


            // 过滤掉超出搜索半径的结果
            if (searchResult.poiList.size() > 0) {
                // The loop runs backwards so that removing an entry does not shift entries not yet
                // checked. With a radius of 20, a result at a distance of 23500 exceeds 20000 and
                // is removed.
                for (int index = searchResult.poiList.size() - 1; index >= 0; index--) {
                    if ((int) searchResult.poiList.get(index).getDistanceToCenter() > searchRadiusKm * 1000) {
                        searchResult.poiList.remove(index);
                    }
                }

            }

            // There must be at least one remaining result whose first entry has a name, and the
            // search must have succeeded. The result list, keyword, type, route index and the
            // nearby-command flag are then handed to the view.
            if (searchResult.poiList.size() > 0 && !TextUtils.isEmpty(searchResult.poiList.get(0).getName())) {
                if (searchResult.isSuccess()) {
                    Bundle b = new Bundle();
                    b.putParcelableArrayList("poi_list", searchResult.poiList);
                    b.putString("keyword", searchResult.request.keyword);
                    b.putInt("search_result", searchResult.result);
                    b.putInt("search_type", searchResult.request.searchType);
                    b.putInt("route_index", routeView.getRouteIndex());
                    b.putBoolean("road_search_from_nearby_cmd", fromNearbyCmd);

                    if (routeView != null) {
                        routeView.showRouteSearchResult(b);
                    }
                }
            } else if (searchResult.request.searchMode == 5) {
                if (searchRadiusKm < 500) {
                    showNoResultDialog(getActivity(), searchResult.request.keyword);
                } else {
                    ToastUtils.show(getActivity(), "抱歉，未找到结果");
                }
                return;
            } else {
                // For any other search mode with no usable results, the user is asked whether to
                // search around the current position instead.
                showNearbySearchDialog(searchResult.request.keyword);
            }
        }

        private void showNearbySearchDialog(final String keyword) {
            final CommonDialog dialog = CommonDialog.newTwoButtonDialog(getActivity());
            dialog.setContent("沿途没有为您搜索到结果，\n是否尝试周边搜索?");
            dialog.setConfirmText(ViewUtils.getString(R.string.sdk_ok));
            dialog.setCancelText(ViewUtils.getString(R.string.sdk_cancel));
            dialog.setDialogListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void onConfirm(View v) {
                    // Confirming starts a nearby search with the same keyword. The dialog itself
                    // is dismissed only in the cancel branch.
                    poiSearchModel.searchNearby(keyword) ;
                }

                @Override
                public void onCancel(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

        private void showNoResultDialog(Activity activity, final String keyword) {
            final CommonDialog dialog = CommonDialog.newOneButtonDialog(activity);
            // Energy type 2 uses the battery wording and any other value uses the fuel wording.
            if (CarInfoProxy.getInstance().getEnergyType() != 2) {
                dialog.setContent(FastUiUtils.getString(R.string.sdk_search_fuel_no_result));
            } else {
                dialog.setContent(FastUiUtils.getString(R.string.sdk_search_battery_no_result));
            }
            dialog.setConfirmText(ViewUtils.getString(R.string.sdk_confirm));
            dialog.setDialogListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void onConfirm(View v) {
                    // Confirming resets the radius to 500 before searching nearby. An empty result
                    // from that search therefore ends in the toast branch, not this dialog again.
                    searchRadiusKm = 500;
                    poiSearchModel.searchNearby(keyword);
                    dialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };
    /**
     * Fields are initialised in the order they are written, so this must stay below
     * poiSearchListener. Otherwise the model would be built with a null listener.
     */
    private PoiSearchModel poiSearchModel = new PoiSearchModel(poiSearchListener);

    /**
     * Maps a keyword to the category named in the selection tip. Washroom and ATM names map to
     * themselves, both repair names map to the repair-station name, and the gas-station name or
     * any text containing a fuel-brand preference string maps to the gas-station name.
     */
    private String getSearchType(String keyword){
        String searchType = null;


        if (TextUtils.isEmpty(keyword)){
            searchType = null ;
        }
        else  if (keyword.equals(ViewUtils.getString(R.string.sdk_road_search_washroom_name)) ||
                keyword.equals(ViewUtils.getString(R.string.sdk_road_search_atm_name))){
            searchType = keyword ;
        }
        else if (keyword.equals(ViewUtils.getString(R.string.sdk_road_search_car_repair)) ||
                keyword.equals(ViewUtils.getString(R.string.sdk_road_search_repair_station_name))){
            searchType = ViewUtils.getString(R.string.sdk_road_search_repair_station_name) ;
        }
        else if (keyword.equals(ViewUtils.getString(R.string.sdk_road_search_gas_station_name)) ||
                keyword.contains(ViewUtils.getString(R.string.sdk_preference_gas_station_sinopec)) ||
                keyword.contains(ViewUtils.getString(R.string.sdk_preference_gas_station_petrochina))){
            searchType = ViewUtils.getString(R.string.sdk_road_search_gas_station_name) ;
        }
        // Null is returned for empty input and for every other keyword, including the
        // charging-station name. onRoadSearchPoiSelected then returns without a tip.
        return searchType ;
    }


    /**
     * Resolves a voice route choice given either as a number or as a route label. Two numbers have
     * special meaning: -2 quits to the map home and -1 picks the last route.
     */
    private MapRouteManager.ChoiceListener choiceListener = new MapRouteManager.ChoiceListener() {

        @Override
        public boolean onChoiceSelected(String na) {
            Logger.debug("MultiRouteView onChoiceSelected:" + na);

            if (TextUtils.isEmpty(na)){
                return false;
            }

            // A numeric string is used as an index directly. Otherwise the first route whose label
            // equals the text is used, and -3 marks that nothing matched.
            int select = 0;
            try{
                select =  Integer.parseInt(na);
            }
            catch(Exception e){
                // 不是数字时按路线名称匹配
                int matched = -3;
                for ( int i = 0 ; i < routeView.getRouteNum() ; i++){
                    if (na.equals(NaviSdk.getRouteService().getRoute(i).label)){
                        matched = i ;
                        break ;
                    }
                }
                select = matched;
            }
            if ( -2 == select){
                quitToMapHome() ;
                return true;
            }
            else if (-1 == select){
                // With three routes, "-1" selects index 2.
                select = routeView.getRouteNum() - 1 ;
            }

            // Both bounds are checked, so any other negative number falls through and returns
            // false.
            if (select >= 0 && select < routeView.getRouteNum()) {
                routeView.selectRouteIndex(select);
                routeView.stopCountdown();
                return true ;
            }

            // The countdown is stopped even when the choice is rejected, so an unmatched voice
            // command still cancels the automatic start.
            routeView.stopCountdown();
            return false ;
        }

    } ;

    /**
     * Turns fuel or battery notifications into a data tip on the route view. Each callback also
     * updates the statistic fields, sets the tip click action and reports a display event.
     */
    private FuelNotifyListener fuelListener = new FuelNotifyListener() {

        @Override
        public void onMileageNotify(int mileage , int range , int type) {

            if(tipState > 2){
                return ;
            }
            tipState = 2;

            // Range is in kilometres and is compared against the route distance after multiplying
            // by 1000. With a range of 30 and a distance of 45000, 30000 < 45000, so the
            // unreachable message is shown.
            int distance = routeView.getDistance();
            String msg ;
            String btnTxt;
            String keyword;
            if (range*1000 < distance){
                tipClass = "unreachable";
                if (type != 2) {
                    msg = FastUiUtils.formatString(R.string.n_tip_fuel_unreachable_multiroute, new Object[]{range});
                }else{
                    msg = FastUiUtils.formatString(R.string.n_tip_battery_unreachable_multiroute, new Object[]{range});
                }
            }
            else {
                msg = FastUiUtils.formatString(R.string.n_tip_mileage_alarm, new Object[]{mileage});
                // When the destination is reachable, the class is "normal" for a range of 50 or
                // more and "warning" below 50.
                tipClass = range >= 50 ? "normal" : "warning";
            }

            // Type 2 uses the charging texts and keyword, and every other type uses the refuel
            // texts and the gas-station keyword.
            if (type != 2) {
                btnTxt = FastUiUtils.getString(R.string.n_tip_refuel);
                keyword = ViewUtils.getString(R.string.sdk_road_search_gas_station_name);
                tipType = "gas";
            }
            else {
                btnTxt = FastUiUtils.getString(R.string.n_tip_charge);
                keyword = ViewUtils.getString(R.string.sdk_road_search_charging_station_name);
                tipType = "charging";
            }
            final String keywordTmp = keyword;
            routeView.setClickListener(new NaviDataTipView.TipListener() {
                @Override
                public void onClick() {
                    hideDataTip() ;
                    // Tapping the tip starts a road search for the matching station keyword,
                    // limited to the current range as the radius, and reports a click.
                    AsrManager.getInstance().startRoadSearch(keywordTmp, range);
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("from", fromSource);
                    map.put("class", tipClass);
                    map.put("type", tipType);
                    map.put("search", searchMode);
                    NaviSdk.getStatistics().report("data", "1332",map);
                }
            });

            final String fMsg = msg;
            final String fBtnTxt = btnTxt;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("FuelManager", "onMileageNotify show tip", new Object[0]) ;
                    getPageHost().getMapPanel().getStatusBar().setVisible(false,  IStatusBar.Source.DATA_TIP) ;
                    // The last argument highlights the tip when the destination is out of range or
                    // the mileage is 50 or less.
                    routeView.showDataTipWithIcon(fMsg, fBtnTxt, type, getEnergyIcon(type), (range*1000 < distance || mileage <= 50));
                }
            });

            Map<String,String> map = new HashMap<String,String>();
            map.put("from", fromSource);
            map.put("class", tipClass);
            map.put("type", tipType);
            map.put("search", searchMode);
            NaviSdk.getStatistics().report("data", "1330",map);
        }

        @Override
        public void onFuelNotify(final float range, final int type) {
            if(tipState > 2){
                return ;
            }
            tipState = 2;

            String msg ;
            String btnTxt;
            String keyword ;
            if (type != 2) {
                // Range is treated as a fraction and shown as a percentage. A range of 0.25
                // becomes "25.0%" through float-to-string conversion.
                msg = FastUiUtils.formatString(R.string.n_tip_fuel_alarm, new Object[]{(100f * range) + "%"});
                btnTxt = FastUiUtils.getString(R.string.n_tip_refuel);
                keyword = ViewUtils.getString(R.string.sdk_road_search_gas_station_name);
            }
            else {
                msg = FastUiUtils.formatString(R.string.n_tip_battery_alarm, new Object[]{(100f * range) + "%"});
                btnTxt = FastUiUtils.getString(R.string.n_tip_charge);
                keyword = ViewUtils.getString(R.string.sdk_road_search_charging_station_name);
            }

            // Unlike onMileageNotify, this callback always reports "normal" and explicitly sets
            // the search field to "way".
            tipClass = "normal";
            tipType = type==2?"charging":"gas";
            searchMode = "way";
            final String keywordTmp = keyword;
            routeView.setClickListener(new NaviDataTipView.TipListener() {
                @Override
                public void onClick() {
                    hideDataTip() ;
                    // This tap starts a road search with the nearby flag set to false, so the
                    // search radius goes back to 500.
                    AsrManager.getInstance().startRoadSearch(keywordTmp, false);
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("from", fromSource);
                    map.put("class", tipClass);
                    map.put("type", tipType);
                    map.put("search", searchMode);
                    NaviSdk.getStatistics().report("data", "1332",map);
                }
            });

            final String fMsg = msg;
            final String fBtnTxt = btnTxt;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("FuelManager", "onFuelNotify show tip", new Object[0]) ;
                    getPageHost().getMapPanel().getStatusBar().setVisible(false,  IStatusBar.Source.DATA_TIP) ;
                    routeView.showDataTipWithIcon(fMsg, fBtnTxt, type, getEnergyIcon(type), false);
                }
            });

            Map<String,String> map = new HashMap<String,String>();
            map.put("from", fromSource);
            map.put("class", tipClass);
            map.put("type", tipType);
            map.put("search", searchMode);
            NaviSdk.getStatistics().report("data", "1330",map);
        }

    };

    /**
     * selectionShown is set on the first POI selection and is not cleared in this class, so the
     * detailed description is built only once per fragment. selectionTipShown tracks whether a
     * voice tip needs hiding. fromNearbyCmd is copied into each search result bundle.
     */
    private boolean selectionShown = false ;
    private boolean selectionTipShown = false ;
    private boolean fromNearbyCmd = false ;


    /**
     * Turns voice road-search requests into along-route searches and accepts "ok" to add the
     * selected result as a waypoint. Each method returns whether the command was handled.
     */
    private AsrManager.AsrListener asrListener = new AsrManager.AsrListener() {

        @Override
        public boolean onRoadSearch(String na, int radius) {
            boolean handled = false;

            if (!TextUtils.isEmpty(na)){
                String searchType = null;
                // For the gas-station keyword, the search term comes from the gas-station
                // preferences. All selected, or an empty list, gives both brand strings joined by
                // a comma; some selected gives the name of the last selected one; none selected
                // gives the generic gas-station name.
                if (na.equals(ViewUtils.getString(R.string.sdk_road_search_gas_station_name))){
                    boolean bSelectAll = true ;
                    for ( RoutePlanOption o : NaviSdk.getRouteService().getGasStationPreferences() ){
                        if(!o.selected){
                            bSelectAll = false ;
                        }
                        else{
                            searchType = o.name ;
                        }
                    }
                    if (bSelectAll){
                        searchType = ViewUtils.getString(R.string.sdk_preference_gas_station_petrochina) + "," + ViewUtils.getString(R.string.sdk_preference_gas_station_sinopec);
                    }
                    else{
                        if (TextUtils.isEmpty(searchType)){
                            searchType = ViewUtils.getString(R.string.sdk_road_search_gas_station_name) ;
                        }
                    }
                }
                else if (na.equals(ViewUtils.getString(R.string.sdk_road_search_charging_station_name)) ||
                        na.equals(ViewUtils.getString(R.string.sdk_road_search_atm_name)) ||
                        na.equals(ViewUtils.getString(R.string.sdk_road_search_car_repair)) ||
                        na.equals(ViewUtils.getString(R.string.sdk_road_search_washroom_name)) ){
                    searchType = na ;
                }
                else{
                    // Keywords outside the supported set are logged and reported as not handled,
                    // and no search starts.
                    Log.e("Asr","unknown keyword:"+na) ;
                    return handled ;
                }


                handled = true ;
                fromNearbyCmd = false ;
                // The requested radius is stored before searching. The search listener later uses
                // it to filter results and to choose the no-result feedback.
                searchRadiusKm = radius ;

                poiSearchModel.searchAlongRoute(searchType) ;
            }

            return handled ;
        }

        @Override
        public boolean onRoadSearch(String na, boolean nearby) {
            boolean handled = false;

            if (!TextUtils.isEmpty(na)){
                String searchType = null;
                if (na.equals(ViewUtils.getString(R.string.sdk_road_search_gas_station_name))){
                    boolean bSelectAll = true ;
                    for ( RoutePlanOption o : NaviSdk.getRouteService().getGasStationPreferences() ){
                        if(!o.selected){
                            bSelectAll = false ;
                        }
                        else{
                            searchType = o.name ;
                        }
                    }

                    if (bSelectAll){
                        searchType = ViewUtils.getString(R.string.sdk_preference_gas_station_petrochina) + "," + ViewUtils.getString(R.string.sdk_preference_gas_station_sinopec);
                    }
                    else{
                        if (TextUtils.isEmpty(searchType)){
                            searchType = ViewUtils.getString(R.string.sdk_road_search_gas_station_name) ;
                        }
                    }
                }
                else if (na.equals(ViewUtils.getString(R.string.sdk_road_search_charging_station_name)) ||
                        na.equals(ViewUtils.getString(R.string.sdk_road_search_atm_name)) ||
                        na.equals(ViewUtils.getString(R.string.sdk_road_search_car_repair)) ||
                        na.equals(ViewUtils.getString(R.string.sdk_road_search_washroom_name)) ){
                    searchType = na ;
                }
                else{
                    Log.e("Asr","unknown keyword:"+na) ;
                    return handled ;
                }


                handled = true ;
                // This overload has no radius of its own, so the radius goes back to 500. The
                // nearby flag is kept for the result bundle.
                fromNearbyCmd = nearby;
                searchRadiusKm = 500 ;

                poiSearchModel.searchAlongRoute(searchType) ;
            }

            return handled ;
        }

        @Override
        public boolean onVoiceCommand(String na) {
            boolean handled = false;
            // Only "ok", in any letter case, is acted on, and only when a searched POI is selected
            // and is not already a waypoint.
            if ("ok".equalsIgnoreCase(na) ){
                SearchPoi roadSearchPoi = routeView.getCurSelectSearchPoi() ;
                if (roadSearchPoi != null && !RoutePlanManager.getInstance().isWayPoint(roadSearchPoi.getPoiId()) ){
                    // POIs with route POI type 1 or 2 are not added, and the command is reported
                    // as not handled.
                    if (roadSearchPoi.getRoutePoiType() == 1){
                        //不添加
                    }
                    else if (roadSearchPoi.getRoutePoiType() == 2){
                        //不添加
                    }
                    else if (RoutePlanManager.getInstance().canAddWayPoint() ){
                        // Add mode 2 is set before the waypoint is added. The view's selection is
                        // reset so the new plan is shown without the highlighted search result.
                        RoutePlanManager.getInstance().setAddWayPointMode(2) ;
                        RoutePlanManager.getInstance().addWayPoint(roadSearchPoi, "routealone");

                        routeView.resetRouteSelection() ;

                        handled = true ;
                    }
                    else{
                        // When no more waypoints can be added, a toast explains the limit and the
                        // command stays unhandled.
                        ToastUtils.show(getActivity(), ViewUtils.getString(R.string.sdk_road_search_pass_point_max_tip)) ;
                    }
                }
            }


            return handled ;
        }

    } ;

    @Override
    public void onRoadSearchPoiSelected(String na){
        // Shows a voice tip describing the selected search result. The detailed text is built only
        // on the first call; later calls pass an empty description with the "ok" hint.
        SearchPoi roadSearchPoi = routeView.getCurSelectSearchPoi() ;
        String searchType = null;
        String addtionStr = "设为途经点:ok";
        int routeType = 0;

        searchType = getSearchType(na) ;
        if (TextUtils.isEmpty(searchType) || roadSearchPoi == null){
            Log.e("Asr","searchType is empty") ;
            return ;
        }

        String strDesc = "";
        if (!selectionShown){
            selectionShown = true ;
            String etaTime;
            String etaAll;
            // The extra time is the POI route's total time minus the selected route's minutes
            // converted to seconds. A total of 4200 against a 60-minute route gives 600.
            int selRoute = NaviSdk.getRouteService().getSelectedRouteIndex();
            int durationMinute = NaviSdk.getRouteService().getRoute(selRoute).durationMinutes;
            etaAll = StringUtils.formatTime(roadSearchPoi.getTotalTime() - durationMinute*60, StringUtils.UnitLangEnum.ZH) ;
            etaTime = StringUtils.formatTime(roadSearchPoi.getArriveTime(), StringUtils.UnitLangEnum.ZH) ;

            // The view's default selection type picks the wording: 0 uses the best-and-fastest
            // text, 1 adds the arrival time, 2 adds the extra time, and any other value uses the
            // plain text and drops the "ok" hint.
            routeType= routeView.getDefaultSelectedType();

            switch (routeType) {
                case 0: {
                    strDesc = ViewUtils.formatString(R.string.sdk_road_search_select_best_fast,searchType) ;
                    break;
                }
                case 1: {
                    strDesc = ViewUtils.formatString(R.string.sdk_road_search_select_fast,searchType,etaTime);
                    break;
                }
                case 2:{
                    strDesc = ViewUtils.formatString(R.string.sdk_road_search_select_best,searchType,etaAll);
                    break ;
                }
                default: {
                    strDesc = ViewUtils.formatString(R.string.sdk_road_search_select,searchType) ;
                    addtionStr = "";
                    break;
                }

            }
        }

        // The tip is shown and remembered, so onRoadSearchPoiCleared knows there is something to
        // hide.
        AsrManager.getInstance().showVoiceTip(strDesc, addtionStr) ;
        selectionTipShown = true ;

    }

    @Override
    public void onRoadSearchPoiCleared() {
        // The tip is hidden only if this page showed it, so clearing without a prior selection
        // does not touch the voice tip.
        if ( selectionTipShown ){
            AsrManager.getInstance().hideVoiceTip();

            selectionTipShown = false ;
        }
    }

    @Override
    public void openPoiList(Bundle bundle) {
        showFragment(PoiListFragment.class, bundle);
    }


    @Override
    public void openCityLimitPolicy(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            // Names without the trailing "市" get it appended before lookup, so "北京" is looked up
            // as "北京市".
            if (!cityName.endsWith("市")) {
                cityName += "市";
            }
            CityLimitPolicy policy = LimitPolicyManager.getInstance().getCityPolicy(cityName);
            // With no cached policy the user only sees a toast. Otherwise both policy URLs are
            // passed to the limit-city page.
            if (policy == null){
                ToastUtils.show(getActivity(), "暂时无法获取该城市限行政策") ;
            }
            else{
                Bundle mb = new Bundle();
                mb.putString("limit_city_name", cityName);
                mb.putString("limit_city_policy_url", policy.getPolicyUrl());
                mb.putString("limit_city_policy_url_1", policy.getPolicyUrl2());
                showFragment(LimitCityFragment.class, mb);
            }
        }
    }

    private void hideDataTip(){
        // tipState is reset at once so the next fuel notification can show a tip. Restoring the
        // status bar and hiding the tip are posted to uiHandler.
        tipState = 1;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getPageHost().getMapPanel().getStatusBar().setVisible(true,  IStatusBar.Source.DATA_TIP) ;
                routeView.hideDataTip();
            }
        });
    }

    private Drawable getEnergyIcon(int type) {
        // Only TYPE_FUEL gets the fuel icon, and every other type falls back to the battery icon.
        if (type == FuelNotifyManager.TYPE_FUEL) {
            return FastUiUtils.getDrawable(R.drawable.fuel);
        } else {
            return FastUiUtils.getDrawable(R.drawable.battery);
        }
    }
}
