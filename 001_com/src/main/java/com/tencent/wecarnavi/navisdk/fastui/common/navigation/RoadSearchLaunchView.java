/*
 * Offers one-tap searches for facilities along the current route or nearby, and handles what comes
 * back. A click maps the button to a search name and a stat type, then asks SearchModel for an
 * on-route or a nearby search, depending on the entry point and the route's network mode.
 * showProgress and hideProgress drive a progress dialog as RoadSearchCallback methods. Results
 * from SearchModel arrive in update, which forwards hits to the PoiSearchListener or shows a toast
 * or a retry dialog. Only the two-argument constructor applies resources and wires clicks through
 * init; attach must supply the Activity and container before dialogs and the gas preference view
 * can appear, and release unregisters from the model.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarbase.carinfo.CarInfo;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrCommand;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrCommandManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.VoiceProxy;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialogs;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.fastui.model.search.SearchModel;
import com.tencent.wecarnavi.navisdk.fastui.view.callback.RoadSearchCallback;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class RoadSearchLaunchView extends LinearLayout implements View.OnClickListener, RoadSearchCallback {
    
    private static final String TAG = RoadSearchLaunchView.class.getSimpleName();
    
    private TNImageView washroomIcon;
    private TNImageView gasStationIcon;
    private TNImageView chargingStationIcon;
    private TNImageView atmIcon;
    private TNImageView repairIcon;
    private TNImageView preferenceIcon;
    private TextView noNetworkTip;
    private TNTextView preferenceText;
    private TextView searchTitle;
    
    private TextView washroomText;
    private TextView gasStationText;
    private TextView chargingStationText;
    private TextView atmText;
    private TextView repairText;
    
    private LinearLayout gasStationLayout;
    private LinearLayout chargingStationLayout;
    
    private Context context;
    /**
     * Created with this view and registered again in init; release undoes the registration.
     */
    private SearchModel searchModel = new SearchModel(this);
    /**
     * Created lazily on the first showProgress with an attached Activity, then reused for every
     * later search.
     */
    private CommonDialogs.ProgressDialog progressDialog = null;

    /**
     * Set by attach. While it is null, showProgress does nothing, and the retry dialog and
     * preference view fall back to the plain context.
     */
    private Activity activity;

    /**
     * Parent that the gas preference view is added to and removed from; set by attach.
     */
    private ViewGroup container;

    private TNGasPreferenceView gasPreferenceView;

    /**
     * Entry point. Only "route" and "navi" start a search on click, and trackEvent reports any
     * other value as "other".
     */
    private String searchFrom = "navi";
    
    /**
     * Stat label of the most recent click; the result events sent from update report this value.
     */
    private String searchType;
    
    /**
     * Kept so the retry button of the no-result dialog can search nearby for the same name.
     */
    private String lastSearchName;
    
    /**
     * When false, category clicks only show a toast; the preference entry still works.
     */
    private boolean doRoadSearch = true; // 是否进行顺路搜
    
    private PoiSearchListener poiSearchListener;

    /**
     * Receives only results whose first POI has a non-empty name. Without a listener, update
     * ignores every result, including failures.
     */
    public interface PoiSearchListener {

        public void onPoiResult(PoiSearchResult2 poiSearchResult2);

    }
    
    public RoadSearchLaunchView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews(context);
        applyResources();
        init();
    }
    
    /**
     * This constructor and the one-argument one only inflate. No resources are applied and no
     * click listeners are set until applyResources and init are called.
     */
    public RoadSearchLaunchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
    
    public RoadSearchLaunchView(Context context) {
        super(context);
        initViews(context);
    }
    
    /**
     * Must run before anything else touches the child views, since every field here is looked up
     * from the inflated layout.
     */
    private void initViews(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.sdk_road_search_layout_main, this);
        washroomIcon = (TNImageView)view.findViewById(R.id.sdk_road_search_ic_washroom_iv);
        gasStationIcon = (TNImageView)view.findViewById(R.id.sdk_road_search_ic_gas_station_iv);
        chargingStationIcon = (TNImageView) view.findViewById(R.id.sdk_road_search_ic_charging_station_iv);
        atmIcon = (TNImageView)view.findViewById(R.id.sdk_road_search_ic_atm_iv);
        repairIcon = (TNImageView)view.findViewById(R.id.sdk_road_search_ic_repair_iv);
        preferenceText = (TNTextView) view.findViewById(R.id.sdk_road_search_station_preference_tv);
        preferenceIcon = (TNImageView) view.findViewById(R.id.sdk_road_search_station_preference_iv);
        searchTitle = (TextView) view.findViewById(R.id.sdk_road_search_search_title_tv);
        noNetworkTip = (TextView) view.findViewById(R.id.sdk_road_search_no_network_tip_tv);
        
        washroomText = (TextView) view.findViewById(R.id.sdk_road_search_ic_washroom_tv);
        gasStationText = (TextView) view.findViewById(R.id.sdk_road_search_ic_gas_station_tv);
        chargingStationText = (TextView) view.findViewById(R.id.sdk_road_search_ic_charging_station_tv);
        atmText = (TextView) view.findViewById(R.id.sdk_road_search_ic_atm_tv);
        repairText = (TextView) view.findViewById(R.id.sdk_road_search_ic_repair_tv);
        gasStationLayout = (LinearLayout) view.findViewById(R.id.sdk_road_search_ic_gas_station_layout);
        chargingStationLayout = (LinearLayout) view.findViewById(R.id.sdk_road_search_ic_charging_station_layout);
    }
    
    /**
     * Also re-themes the preference view once it exists, so a repeat call refreshes both panels.
     */
    public void applyResources() {
        ResourceUtils.setImageResource(washroomIcon, R.drawable.sdk_road_search_ic_washroom);
        ResourceUtils.setImageResource(gasStationIcon, R.drawable.sdk_road_search_ic_gas_station);
        ResourceUtils.setImageResource(chargingStationIcon, R.drawable.sdk_road_search_ic_charging_station);
        ResourceUtils.setImageResource(atmIcon, R.drawable.sdk_road_search_ic_atm);
        ResourceUtils.setImageResource(repairIcon, R.drawable.sdk_road_search_ic_repair);
        ResourceUtils.setImageResource(preferenceIcon, R.drawable.sdk_ic_arrow_right);
        ResourceUtils.setTextColor(preferenceText, R.color.sdk_gas_station_preference_title_color);
        ResourceUtils.setTextColor(noNetworkTip, R.color.sdk_gas_station_preference_title_color);
        ResourceUtils.setTextColor(searchTitle, R.color.sdk_road_search_title_color);
        
        ResourceUtils.setTextColor(washroomText, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(gasStationText, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(chargingStationText, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(atmText, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(repairText, R.color.sdk_road_search_sub_title_color);
        
        if (gasPreferenceView != null) {
            gasPreferenceView.applyResources();
        }
    }
    
    /**
     * Network state and category visibility are read once here; nothing in this class refreshes
     * them later.
     */
    public void init() {
        searchModel.registerView(this);
        updateNetworkState();
        updateServiceVisibility();
        washroomIcon.setOnClickListener(this);
        gasStationIcon.setOnClickListener(this);
        chargingStationIcon.setOnClickListener(this);
        atmIcon.setOnClickListener(this);
        repairIcon.setOnClickListener(this);
        preferenceText.setOnClickListener(this);
        preferenceIcon.setOnClickListener(this);
    }
    
    private void updateServiceVisibility() {
        // Energy type 2 shows only the charging button and hides the gas button and its preference
        // entry. Type 3 shows both, and any other value shows gas with its preference but no
        // charging.
        int mainBrand = CarInfo.getInstance().getEnergyType();
        if (mainBrand == 2) {
            chargingStationLayout.setVisibility(View.VISIBLE);
            gasStationLayout.setVisibility(View.GONE);
            preferenceText.setVisibility(View.GONE);
            preferenceIcon.setVisibility(View.GONE);
        } else if (mainBrand == 3) {
            chargingStationLayout.setVisibility(View.VISIBLE);
            gasStationLayout.setVisibility(View.VISIBLE);
            preferenceText.setVisibility(View.VISIBLE);
            preferenceIcon.setVisibility(View.VISIBLE);
        } else {
            chargingStationLayout.setVisibility(View.GONE);
            gasStationLayout.setVisibility(View.VISIBLE);
            preferenceText.setVisibility(View.VISIBLE);
            preferenceIcon.setVisibility(View.VISIBLE);
        }
    }
    
    private void updateNetworkState() {
        // Net preference 2 disables every category with the offline-priority tip, whatever the
        // connectivity. Otherwise the buttons follow NetworkUtil.isNetworkAvailable.
        if (NaviCore.getSettingManager().getNetPreference() == 2) {
            washroomIcon.setEnabled(false);
            gasStationIcon.setEnabled(false);
            chargingStationIcon.setEnabled(false);
            atmIcon.setEnabled(false);
            repairIcon.setEnabled(false);
            noNetworkTip.setVisibility(View.VISIBLE);
            
            // Half alpha marks disabled buttons; TNImageView skips its press feedback while
            // disabled, so touches do not undo this dimming.
            washroomIcon.setAlpha(0.5f);
            gasStationIcon.setAlpha(0.5f);
            chargingStationIcon.setAlpha(0.5f);
            atmIcon.setAlpha(0.5f);
            repairIcon.setAlpha(0.5f);
            noNetworkTip.setText(ResourceUtils.getResources().getString(R.string.sdk_road_search_offline_priority_tip));
            return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
            washroomIcon.setEnabled(true);
            gasStationIcon.setEnabled(true);
            chargingStationIcon.setEnabled(true);
            atmIcon.setEnabled(true);
            repairIcon.setEnabled(true);
            // INVISIBLE rather than GONE keeps the tip's space in the layout.
            noNetworkTip.setVisibility(View.INVISIBLE);
            
            washroomIcon.setAlpha(1f);
            gasStationIcon.setAlpha(1f);
            chargingStationIcon.setAlpha(1f);
            atmIcon.setAlpha(1f);
            repairIcon.setAlpha(1f);
        } else {
            washroomIcon.setEnabled(false);
            gasStationIcon.setEnabled(false);
            chargingStationIcon.setEnabled(false);
            atmIcon.setEnabled(false);
            repairIcon.setEnabled(false);
            noNetworkTip.setVisibility(View.VISIBLE);
            
            washroomIcon.setAlpha(0.5f);
            gasStationIcon.setAlpha(0.5f);
            chargingStationIcon.setAlpha(0.5f);
            atmIcon.setAlpha(0.5f);
            repairIcon.setAlpha(0.5f);
            noNetworkTip.setText(ResourceUtils.getResources().getString(R.string.sdk_road_search_no_network_tip));
        }
    }
    
    /**
     * Both arguments are only stored. The Activity is preferred for dialogs, and the container
     * hosts the preference view.
     */
    public void attach(Activity activity, ViewGroup viewGroup) {
    	this.activity = activity;
        this.container = viewGroup;
    }

    /**
     * 设置搜索入口，如 route、navi
     */
    public void setSearchFrom(String fromWhere) {
        this.searchFrom = fromWhere;
    }
    
    public void setPoiSearchListener(PoiSearchListener poiSearchListener) {
        this.poiSearchListener = poiSearchListener;
    }
    
    public void setDoRoadSearch(boolean doRoadSearch){
    	this.doRoadSearch = doRoadSearch;
    }
    
    @Override
    public void onClick(View v) {

        // The preference text and arrow open the gas preference view even when doRoadSearch is
        // false.
        if (v.getId() == R.id.sdk_road_search_station_preference_tv || v.getId() == R.id.sdk_road_search_station_preference_iv) {
            // 进入偏好设置界面
            showPreferenceView();
        } else {
            if(!doRoadSearch){
                ToastUtils.show(context, context.getString(R.string.sdk_road_search_not_allow_road_search_tip));
            } else {
                // 点击顺路搜
                VoiceProxy.getInstance().cancelSession();
                // After the voice session is cancelled, each category picks its query name and
                // stat type. Gas uses the user's preferred station name rather than a fixed
                // string.
                String roadSearchName = null;
                if (v.getId() == R.id.sdk_road_search_ic_washroom_iv) {
                    roadSearchName = context.getString(R.string.sdk_road_search_washroom_name);
                    searchType = "toilet";
                } else if (v.getId() == R.id.sdk_road_search_ic_gas_station_iv) {
                    roadSearchName = PoiConverter.getPreferredGasStationName();
                    // Reports the preference as CNPC or CPCC when the name equals one of the two
                    // brand strings, else as other.
                    trackEvent("1311", "prefer", roadSearchName.equals(context.getString(R.string.sdk_preference_gas_station_petrochina)) ? "CNPC" : 
                        roadSearchName.equals(context.getString(R.string.sdk_preference_gas_station_sinopec)) ? "CPCC" : "other");
                    searchType = "gas";
                } else if (v.getId() == R.id.sdk_road_search_ic_charging_station_iv) {
                    roadSearchName = context.getString(R.string.sdk_road_search_charging_station_name);
                    searchType = "charging";
                } else if (v.getId() == R.id.sdk_road_search_ic_atm_iv) {
                    roadSearchName = context.getString(R.string.sdk_road_search_atm_name);
                    searchType = "atm";
                } else if (v.getId() == R.id.sdk_road_search_ic_repair_iv) {
                    roadSearchName = context.getString(R.string.sdk_road_search_car_repair);
                    searchType = "repair";
                } 
                
                lastSearchName = roadSearchName;
                
                // Route planning runs an on-route search for net mode 1 or 3, and navigation does
                // so when the current route is online. Every other case falls back to a nearby
                // search, which sends no 1308 event.
                if (searchFrom.equals("route")) {
                    int netType = NaviCore.getRoutePlanManager().getNetMode();
                    LogUtils2.log(TAG, "RoadSearchName = " + roadSearchName + ", netMode = " + netType);
                    if (1 == netType || 3 == netType) {
                        searchModel.searchOnRoute(roadSearchName);
                        trackEvent("1308", "type", searchType);
                    } else {
                        LogUtils2.log(TAG, "route searchNearBy = " + roadSearchName);
                        searchModel.searchNearBy(roadSearchName);
                    }
                } else if (searchFrom.equals("navi")) {
                    boolean isOnline = NaviCore.getGuidanceManager().isCurrentRouteOnlineMode();
                    LogUtils2.log(TAG, "RoadSearchName = " + roadSearchName + ", istCurrentRouteOnlineMode = " + isOnline);
                    if (isOnline) {
                        searchModel.searchOnRoute(roadSearchName);
                        trackEvent("1308", "type", searchType);
                    } else {
                        LogUtils2.log(TAG, "navi searchNearBy = " + roadSearchName);
                        searchModel.searchNearBy(roadSearchName);
                    }
                }
            }
        }
    
    }
    
    /**
     * Without an attached Activity no dialog is shown. The dialog cannot be cancelled by back or
     * outside touches, so it stays up until hideProgress.
     */
    @Override
    public void showProgress(String text, String noNetTip) {
        if (activity != null) {
            if (progressDialog == null) {
                progressDialog = CommonDialogs.getInstance().createProgressDialog(activity);
                progressDialog.setBackCancelable(false);
                progressDialog.setTouchOutsideCancelable(false);
            }
            progressDialog.setMessage(text);
            // The extra tip only appears when the device is online, a tip was given and net
            // preference is 3.
            if (NetworkUtil.isNetworkAvailable() && !TextUtils.isEmpty(noNetTip) && NaviCore.getSettingManager().getNetPreference() == 3) {
                progressDialog.setTip(noNetTip);
            }
            // This guard lets repeated calls update the message of an open dialog without showing
            // it twice.
            if (!progressDialog.isDialogShowing()) {
                progressDialog.showDialog();
            }
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissDialog();
        }
    }
    
    
    /**
     * Pairs with registerView in init; the preference view and dialogs are left as they are.
     */
    public void release() {
        searchModel.unRegisterView(this);
    }

    /**
     * The view is built once and reused. Calling this again while it is shown does not add it
     * again.
     */
    protected void showPreferenceView() {
        if (gasPreferenceView == null) {
            // This launcher is passed to the preference view as its second argument.
            gasPreferenceView = new TNGasPreferenceView(activity != null ? activity : context, this);
        }
        // Without a container from attach, the view is built but never shown.
        if (container != null && gasPreferenceView.getParent() == null) {
            container.addView(gasPreferenceView);
        }
    }

    /**
     * The view is only detached, so a later showPreferenceView re-adds the same instance.
     */
    public void hidePreferenceView() {
        if (container != null && gasPreferenceView != null) {
            container.removeView(gasPreferenceView);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only search results from SearchModel are handled; any other notification is ignored.
        if (observable instanceof SearchModel && data instanceof PoiSearchResult2) {
            if (poiSearchListener != null) {
                PoiSearchResult2 poiSearchResult = (PoiSearchResult2) data;
                // A result counts as a hit only if it has at least one POI and the first one has a
                // non-empty name. An empty list or a nameless first POI goes to the failure
                // branch.
                if (poiSearchResult.poiList.size() > 0
                        && !TextUtils.isEmpty(poiSearchResult.poiList.get(0).getName())) {
                    poiSearchListener.onPoiResult((PoiSearchResult2) data);
                    trackEvent("1309", "type", searchType);
                } else {
                    // Error code 5 gets a short toast, and any other failure offers the retry
                    // dialog; both report event 1310.
                    if (poiSearchResult.requestInfo.errorCode == 5) {
                        ToastUtils.show(context, "抱歉，未找到结果");
                    } else {
                        showNoResultDialog();
                    }
                    
                    trackEvent("1310", "type", searchType);
                }
            }
        }
    }

    /**
     * Confirm dialog for an empty result. OK retries as a nearby search for lastSearchName, and
     * cancel just closes it. While it is open it can also be answered by voice.
     */
    private void showNoResultDialog() {
        ConfirmDialog dialog = ConfirmDialog.create(activity != null ? activity : context);
        dialog.setContentText(FastUiUtils.getString(R.string.sdk_rg_set_pass_node_no_result));
        dialog.setFirstButtonText(ResourceUtils.getString(R.string.sdk_ok));
        dialog.showSecondButton();
        dialog.setSecondButtonText(ResourceUtils.getString(R.string.sdk_cancel));
        dialog.setOnButtonClickListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onClickSecondBtn(View btn) {
                dialog.dismiss();
            }

            @Override
            public void onClickFirstBtn(View btn) {
                // 点击确定
                dialog.dismiss();
                // Retries with a nearby search even when the first attempt was on-route.
                searchModel.searchNearBy(lastSearchName);
            }
        });

        dialog.show();
        // Unregisters the voice commands on every dismissal, whether by button, voice or
        // otherwise, so they do not outlive the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface paramDialogInterface) {
                AsrCommandManager.getInstance().unregister((Object) TAG);
            }
        });
        // Registered under TAG, the same key the dismiss listener removes. A spoken ok or cancel
        // clicks the matching button through the dialog's perform methods.
        AsrCommandManager.getInstance().register(TAG, new AsrCommand.AsrCommandListener() {

            @Override
            public void onRevCmd(String wording, Bundle info) {
                if ("ok".equalsIgnoreCase(wording)) {
                    dialog.performFirstButtonClick();
                } else if ("cancel".equalsIgnoreCase(wording)) {
                    dialog.performSecondButtonClick();
                }
            }

            @Override
            public String getCmds() {
                // Pairs each spoken word with the key that onRevCmd compares: the first word maps
                // to ok, the second to cancel.
                return "确定:ok;取消:cancel";
            }

            @Override
            public String getTtsWording() {
                return FastUiUtils.getString(R.string.sdk_rg_set_pass_node_no_result);
            }
        });
    }
    
    /**
     * Builds a one-entry map plus a from field, then reports it under the search category. For
     * example, a washroom click from navi on an online route sends event 1308 with type=toilet and
     * from=navi.
     */
    private void trackEvent(String key, String key2, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key2, value);
        if (searchFrom.equals("route") || searchFrom.equals("navi")) {
            map.put("from", searchFrom);
        } else {
            map.put("from", "other");
        }
        
        NaviCore.getStatManager().reportEvent("search", key, map);
    }
    
    /**
     * Image button with press feedback: half alpha on press, full alpha on release or cancel.
     */
    public static class TNImageView extends ImageView {

        public TNImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
        
        public TNImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        public TNImageView(Context context) {
            super(context);
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Disabled buttons skip the alpha changes, so the dimmed look set by
            // updateNetworkState stays.
            if (!this.isEnabled()) {
                return super.onTouchEvent(event);
            }
            
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setAlpha(1.0f);
                break;
            // Every other action, including a move, also restores full alpha, so the pressed look
            // lasts only until the finger moves.
            default:
                this.setAlpha(1.0f);
                break;
            }
            
            return super.onTouchEvent(event);
        }
    }
    
    /**
     * Text counterpart of TNImageView, except that its press feedback runs even when disabled.
     */
    public static class TNTextView extends TextView {

        public TNTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
        
        public TNTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        public TNTextView(Context context) {
            super(context);
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setAlpha(1.0f);
                break;
            default:
                this.setAlpha(1.0f);
                break;
            }
            
            return super.onTouchEvent(event);
        }
    }
}
