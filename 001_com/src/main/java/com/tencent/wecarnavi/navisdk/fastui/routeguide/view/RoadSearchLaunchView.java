/*
 * A LinearLayout panel of category icons that starts a POI search along the current route or
 * nearby, and opens a gas-station preference view. init inflates the layout and binds the views,
 * applySkin sets drawables and colours, and setupViews attaches to a RoadSearchManager, sets
 * enablement from the network preference and connectivity, chooses the gas or charging layouts by
 * energy type, and registers click listeners. onClick turns the tapped icon into a keyword and a
 * statistics type, then asks the manager for an along-route or nearby search depending on
 * searchFrom and the network mode. Results come back through the PoiSearchObserver callbacks:
 * showLoading, hideLoading and update. update forwards non-empty results to the PoiSearchListener,
 * or shows a toast or a dialog offering a nearby retry. Each step reports a statistics event.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarbase.carinfo.CarInfoManager;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchObserver;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchResult;
import com.tencent.wecarnavi.navisdk.api.routeplan.GasStationPreference;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.LoadingDialogManager;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.TNGasPreferenceView;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.controller.RoadSearchManager;
import com.tencent.wecarnavi.navisdk.fastui.voice.VoiceCommandManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class RoadSearchLaunchView extends LinearLayout implements View.OnClickListener, PoiSearchObserver {

    private static final String TAG = RoadSearchLaunchView.class.getSimpleName();
    private TNImageView washroomIv;
    private TNImageView gasStationIv;
    private TNImageView chargingStationIv;
    private TNImageView atmIv;
    private TNImageView repairIv;
    private TNImageView stationPreferenceIv;
    private TextView noNetworkTipView;
    private TNTextView stationPreferenceTv;
    private TextView searchTitleTv;
    private TextView washroomTv;
    private TextView gasStationTv;
    private TextView chargingStationTv;
    private TextView atmTv;
    private TextView repairTv;
    private TNGasPreferenceView gasPreferenceView;
    private LinearLayout gasStationLayout;
    private LinearLayout chargingStationLayout;

    private Context context;
    private Activity activity;
    /**
     * Selects the search branch in onClick: "route" checks the route plan's net mode, and "navi"
     * checks the guidance online mode. With any other value, a category click records
     * lastSearchName but starts no search, and reportEvent labels events "other".
     */
    private String searchFrom = "navi";
    /**
     * Built with this view and attached in setupViews; release detaches it, so the two calls must
     * be paired.
     */
    private RoadSearchManager roadSearchManager = new RoadSearchManager(this);
    /**
     * Created lazily on the first showLoading that has an activity, then reused for every later
     * loading state.
     */
    private LoadingDialogManager.LoadingDialog loadingDialog = null;
    private PoiSearchListener poiSearchListener;
    /**
     * Keyword of the latest category click, reused by the no-result dialog's confirm action to run
     * a nearby search.
     */
    private String lastSearchName;

    /**
     * Parent that hosts the gas preference view; while it is null, showGasPreference builds the
     * view but never displays it.
     */
    private ViewGroup container;
    /**
     * When false, category icons only show a toast, but the station preference entries still open.
     */
    private boolean doRoadSearch = true;
    /**
     * Statistics label set on each category click and read again in update when the result
     * arrives, so a later click before the result arrives changes the label reported.
     */
    private String searchType;

    /**
     * The only constructor that also applies the skin and wires the views; callers of the other
     * two constructors must call applySkin and setupViews themselves. Otherwise no click listener
     * is set and the manager is never attached.
     */
    public RoadSearchLaunchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        applySkin();
        setupViews();
    }

    public RoadSearchLaunchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoadSearchLaunchView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this view as root adds the layout's children directly to this LinearLayout.
     * The casts require the layout to declare TNImageView and TNTextView for those ids, or a
     * ClassCastException is thrown here.
     */
    private void init(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.sdk_road_search_layout_main, this);
        washroomIv = (TNImageView) view.findViewById(R.id.sdk_road_search_ic_washroom_iv);
        gasStationIv = (TNImageView) view.findViewById(R.id.sdk_road_search_ic_gas_station_iv);
        chargingStationIv = (TNImageView) view.findViewById(R.id.sdk_road_search_ic_charging_station_iv);
        atmIv = (TNImageView) view.findViewById(R.id.sdk_road_search_ic_atm_iv);
        repairIv = (TNImageView) view.findViewById(R.id.sdk_road_search_ic_repair_iv);
        stationPreferenceTv = (TNTextView) view.findViewById(R.id.sdk_road_search_station_preference_tv);
        stationPreferenceIv = (TNImageView) view.findViewById(R.id.sdk_road_search_station_preference_iv);
        searchTitleTv = (TextView) view.findViewById(R.id.sdk_road_search_search_title_tv);
        noNetworkTipView = (TextView) view.findViewById(R.id.sdk_road_search_no_network_tip_tv);
        washroomTv = (TextView) view.findViewById(R.id.sdk_road_search_ic_washroom_tv);
        gasStationTv = (TextView) view.findViewById(R.id.sdk_road_search_ic_gas_station_tv);
        chargingStationTv = (TextView) view.findViewById(R.id.sdk_road_search_ic_charging_station_tv);
        atmTv = (TextView) view.findViewById(R.id.sdk_road_search_ic_atm_tv);
        repairTv = (TextView) view.findViewById(R.id.sdk_road_search_ic_repair_tv);
        gasStationLayout = (LinearLayout) view.findViewById(R.id.sdk_road_search_ic_gas_station_layout);
        chargingStationLayout = (LinearLayout) view.findViewById(R.id.sdk_road_search_ic_charging_station_layout);
    }

    /**
     * Touches only the views bound in init, so it must run after init and can be called again
     * later to re-apply drawables and colours.
     */
    public void applySkin() {
        ResourceUtils.setImage(washroomIv, R.drawable.sdk_road_search_ic_washroom);
        ResourceUtils.setImage(gasStationIv, R.drawable.sdk_road_search_ic_gas_station);
        ResourceUtils.setImage(chargingStationIv, R.drawable.sdk_road_search_ic_charging_station);
        ResourceUtils.setImage(atmIv, R.drawable.sdk_road_search_ic_atm);
        ResourceUtils.setImage(repairIv, R.drawable.sdk_road_search_ic_repair);

        ResourceUtils.setImage(stationPreferenceIv, R.drawable.sdk_ic_arrow_right);
        ResourceUtils.setTextColor(stationPreferenceTv, R.color.sdk_gas_station_preference_title_color);
        ResourceUtils.setTextColor(noNetworkTipView, R.color.sdk_gas_station_preference_title_color);
        ResourceUtils.setTextColor(searchTitleTv, R.color.sdk_road_search_title_color);
        ResourceUtils.setTextColor(washroomTv, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(gasStationTv, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(chargingStationTv, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(atmTv, R.color.sdk_road_search_sub_title_color);
        ResourceUtils.setTextColor(repairTv, R.color.sdk_road_search_sub_title_color);
    }

    /**
     * Network state and energy type are read once here; nothing in this view refreshes them
     * afterwards.
     */
    public void setupViews() {
        roadSearchManager.attach(this);

        updateNetworkState();
        updateEnergyTypeLayout();

        washroomIv.setOnClickListener(this);
        gasStationIv.setOnClickListener(this);
        chargingStationIv.setOnClickListener(this);
        atmIv.setOnClickListener(this);
        repairIv.setOnClickListener(this);

        stationPreferenceTv.setOnClickListener(this);
        stationPreferenceIv.setOnClickListener(this);
    }

    private void updateEnergyTypeLayout() {
        // Example: an energy type of 3 shows both station layouts and the preference entry, while
        // 2 hides the gas layout and the preference entry. Any other value, including unknown
        // ones, falls to the gas-only layout.
        int fuelModel = CarInfoManager.getInstance().getEnergyType();
        // 燃油+电车：充电站、加油站
        // 燃油车：加油站
        // 纯电车：充电站
        if (fuelModel == 2) {
            chargingStationLayout.setVisibility(View.VISIBLE);
            gasStationLayout.setVisibility(View.GONE);
            // The preference entry is shown exactly when the gas station layout is.
            stationPreferenceTv.setVisibility(View.GONE);
            stationPreferenceIv.setVisibility(View.GONE);
        } else if (fuelModel == 3) {
            chargingStationLayout.setVisibility(View.VISIBLE);
            gasStationLayout.setVisibility(View.VISIBLE);
            stationPreferenceTv.setVisibility(View.VISIBLE);
            stationPreferenceIv.setVisibility(View.VISIBLE);
        } else {
            chargingStationLayout.setVisibility(View.GONE);
            gasStationLayout.setVisibility(View.VISIBLE);
            stationPreferenceTv.setVisibility(View.VISIBLE);
            stationPreferenceIv.setVisibility(View.VISIBLE);
        }
    }

    private void updateNetworkState() {
        // 2: offline search is preferred, road search is unavailable
        if (NaviSdk.getSettingManager().getNetPreference() == 2) {
            // Disabled icons skip TNImageView's press feedback, so the 0.5 alpha set below stays
            // in place while they are disabled.
            washroomIv.setEnabled(false);
            gasStationIv.setEnabled(false);
            chargingStationIv.setEnabled(false);
            atmIv.setEnabled(false);
            repairIv.setEnabled(false);
            noNetworkTipView.setVisibility(View.VISIBLE);
            washroomIv.setAlpha(0.5f);
            gasStationIv.setAlpha(0.5f);
            chargingStationIv.setAlpha(0.5f);
            atmIv.setAlpha(0.5f);
            repairIv.setAlpha(0.5f);
            noNetworkTipView.setText(ResourceUtils.getResources().getString(R.string.sdk_road_search_offline_priority_tip));
        } else {
            boolean networkState = NetworkUtils.isNetworkAvailable();
            if (networkState) {
                washroomIv.setEnabled(true);
                gasStationIv.setEnabled(true);
                chargingStationIv.setEnabled(true);
                atmIv.setEnabled(true);
                repairIv.setEnabled(true);
                // INVISIBLE rather than GONE keeps the tip's space, so the icon row does not shift
                // when connectivity changes.
                noNetworkTipView.setVisibility(View.INVISIBLE);
                washroomIv.setAlpha(1.0f);
                gasStationIv.setAlpha(1.0f);
                chargingStationIv.setAlpha(1.0f);
                atmIv.setAlpha(1.0f);
                repairIv.setAlpha(1.0f);
            } else {
                washroomIv.setEnabled(false);
                gasStationIv.setEnabled(false);
                chargingStationIv.setEnabled(false);
                atmIv.setEnabled(false);
                repairIv.setEnabled(false);
                noNetworkTipView.setVisibility(View.VISIBLE);
                washroomIv.setAlpha(0.5f);
                gasStationIv.setAlpha(0.5f);
                chargingStationIv.setAlpha(0.5f);
                atmIv.setAlpha(0.5f);
                repairIv.setAlpha(0.5f);
                noNetworkTipView.setText(ResourceUtils.getResources().getString(R.string.sdk_road_search_no_network_tip));
            }
        }
    }

    public void setHost(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    public interface PoiSearchListener {
        void onSearchResult(PoiSearchResult searchResult);
    }

    public void setPoiSearchListener(PoiSearchListener poiSearchListener) {
        this.poiSearchListener = poiSearchListener;
    }

    public void setDoRoadSearch(boolean roadSearch) {
        doRoadSearch = roadSearch;
    }

    @Override
    public void onClick(View v) {
        // Preference ids are checked first, so the preference view still opens when doRoadSearch
        // is false.
        if (v.getId() == R.id.sdk_road_search_station_preference_tv ||
                v.getId() == R.id.sdk_road_search_station_preference_iv) {
            showGasPreference();
        } else if (!doRoadSearch) {
            ToastUtils.show(context, context.getString(R.string.sdk_road_search_not_allow_road_search_tip));
        } else {
            String roadSearchName = null;
            if (v.getId() == R.id.sdk_road_search_ic_washroom_iv) {
                roadSearchName = context.getString(R.string.sdk_road_search_washroom_name);
                searchType = "toilet";
            } else if (v.getId() == R.id.sdk_road_search_ic_gas_station_iv) {
                // After the loop the flag is still true only if every preference is selected or
                // the list is empty, and roadSearchName holds the name of the last selected item.
                // Example: three items with only the second selected give the flag false and the
                // second item's name. All selected, or none at all, gives the two brand strings
                // joined by a comma. Some items but none selected leaves the name empty, which
                // falls back to the generic gas station string.
                boolean neddShowPetroChina = true;
                List<GasStationPreference> allItems = NaviSdk.getRoutePlanManager().getGasStationPreferences();
                for (GasStationPreference item : allItems) {
                    if (item.selected) {
                        roadSearchName = item.name;
                    } else {
                        neddShowPetroChina = false;
                    }
                }
                if (neddShowPetroChina) {
                    roadSearchName = context.getString(R.string.sdk_preference_gas_station_petrochina) + "," + context.getString(R.string.sdk_preference_gas_station_sinopec);
                } else if (TextUtils.isEmpty(roadSearchName)) {
                    roadSearchName = context.getString(R.string.sdk_road_search_gas_station_name);
                }
                // The comma-joined brand string equals neither single brand, so it is reported as
                // "other".
                reportEvent("1311", "prefer", roadSearchName.equals(context.getString(R.string.sdk_preference_gas_station_petrochina)) ? "CNPC" :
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

            this.lastSearchName = roadSearchName;
            // Along-route search runs only for net modes 1 and 3, and only that branch reports
            // event 1308. Any other mode falls back to a nearby search with no event.
            if (searchFrom.equals("route")) {
                int netMode = NaviSdk.getRoutePlanManager().getNetMode();
                LogUtil.d(TAG, "RoadSearchName = " + roadSearchName + ", netMode = " + netMode);
                if (1 == netMode || 3 == netMode) {
                    roadSearchManager.searchAlongRoute(roadSearchName);
                    reportEvent("1308", "type", searchType);
                } else {
                    LogUtil.d(TAG, "route searchNearBy = " + roadSearchName);
                    roadSearchManager.searchNearby(roadSearchName);
                }
            } else if (searchFrom.equals("navi")) {
                // In the "navi" branch, an online current route searches along the route, and an
                // offline one searches nearby.
                boolean isOnlineNavi = NaviSdk.getRouteGuideManager().isCurrentRouteOnlineMode();
                LogUtil.d(TAG, "RoadSearchName = " + roadSearchName + ", istCurrentRouteOnlineMode = " + isOnlineNavi);
                if (isOnlineNavi) {
                    roadSearchManager.searchAlongRoute(roadSearchName);
                    reportEvent("1308", "type", searchType);
                } else {
                    LogUtil.d(TAG, "navi searchNearBy = " + roadSearchName);
                    roadSearchManager.searchNearby(roadSearchName);
                }
            }
        }
    }

    @Override
    public void showLoading(String title, String barText) {
        if (activity != null) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogManager.getInstance().createDialog(activity);
                loadingDialog.setBackCancelable(false);
                loadingDialog.setOutsideCancelable(false);
            }
            loadingDialog.setTitleText(title);
            // Bar text is only replaced when online and non-empty; otherwise the dialog keeps
            // whatever bar text an earlier call set.
            if (NetworkUtils.isNetworkAvailable() && !TextUtils.isEmpty(barText)) {
                loadingDialog.setBarText(barText);
            }
            // Repeated calls while the dialog is up just update its text instead of showing it
            // again.
            if (!loadingDialog.isShowingDialog()) {
                loadingDialog.showDialog();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never created a dialog.
        if (loadingDialog != null && loadingDialog.isShowingDialog()) {
            loadingDialog.dismissDialog();
        }
    }

    public void release() {
        roadSearchManager.detach(this);
    }

    /**
     * The view is created once and reused; the activity is preferred as its context when setHost
     * has supplied one.
     */
    protected void showGasPreference() {
        if (gasPreferenceView == null) {
            gasPreferenceView = new TNGasPreferenceView(activity != null ? activity : context, this);
        }
        // With no container set, the view is created but never displayed. A view still shown is
        // not added again.
        if (container != null && gasPreferenceView.getParent() == null) {
            container.addView(gasPreferenceView);
        }
    }

    public void hideGasPreference() {
        // ViewGroup.removeView ignores a view that is not its child, so calling this while the
        // view is hidden has no effect.
        if (container != null && gasPreferenceView != null) {
            container.removeView(gasPreferenceView);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof RoadSearchManager) {
            if (data instanceof PoiSearchResult) {
                if (poiSearchListener != null) {
                    PoiSearchResult searchResult = (PoiSearchResult) data;
                    // A result counts as empty when it has no POIs or the first POI has an empty
                    // name. Error code 5 gets a short toast, and any other code gets the dialog
                    // offering a nearby retry; both report event 1310.
                    if (searchResult.pois.size() <= 0 || TextUtils.isEmpty(searchResult.pois.get(0).getName())) {
                        if (searchResult.status.errorCode == 5) {
                            ToastUtils.show(context, "抱歉，未找到结果");
                        } else {
                            showNoResultDialog();
                        }
                        reportEvent("1310", "type", searchType);
                    } else {
                        // Non-empty results go to the listener and report event 1309 with the
                        // current searchType.
                        poiSearchListener.onSearchResult((PoiSearchResult) data);
                        reportEvent("1309", "type", searchType);
                    }
                }
            }
        }
    }

    private void showNoResultDialog() {
        // The activity is preferred as the dialog context when setHost has set one, and the view's
        // own context is used otherwise.
        final CommonDialog dialog = CommonDialog.create(activity != null ? activity : context);
        dialog.setContent("沿途没有为您搜索到结果，\n是否尝试周边搜索?");
        dialog.setConfirmText(ResourceUtils.getString(R.string.sdk_ok));
        dialog.setCancelText(ResourceUtils.getString(R.string.sdk_cancel));
        dialog.setDialogListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm(View v) {
                // Re-runs the last keyword as a nearby search; the along-route or nearby choice
                // made in onClick is not repeated here.
                roadSearchManager.searchNearby(lastSearchName);
            }

            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Dismissing the dialog drops the voice commands registered below under TAG, so they do
        // not outlive it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VoiceCommandManager.getInstance().unregister(TAG);
            }
        });
        VoiceCommandManager.getInstance().register(TAG, new VoiceCommandManager.CommandCallback() {
            @Override
            public void onCommand(String command) {
                // Spoken "ok" and "cancel", compared case-insensitively, drive the same confirm
                // and cancel handlers as the buttons.
                if ("ok".equalsIgnoreCase(command)) {
                    dialog.clickConfirm();
                } else if ("cancel".equalsIgnoreCase(command)) {
                    dialog.clickCancel();
                }
            }

            @Override
            public String getCommands() {
                // Pairs each spoken label with the command string that onCommand matches,
                // separated by semicolons.
                return "确定:ok;取消:cancel";
            }

            @Override
            public String getPrompt() {
                return "沿途没有为您搜索到结果，是否尝试周边搜索？";
            }
        });
    }

    /**
     * Example: reportEvent("1308", "type", "gas") with searchFrom "navi" sends {type=gas,
     * from=navi} under the "search" category.
     */
    private void reportEvent(String eventId, String key, String value) {
        Map<String, String> mapMt = new HashMap<>();
        mapMt.put(key, value);
        if (searchFrom.equals("route") || searchFrom.equals("navi")) {
            mapMt.put("from", searchFrom);
        } else {
            mapMt.put("from", "other");
        }
        NaviSdk.getStatistics().reportEventWithParams("search", eventId, mapMt);
    }

    /**
     * Gives press feedback by dimming to 0.5 alpha on ACTION_DOWN and restoring 1.0 on up, cancel
     * and every other action. Because ACTION_MOVE falls to the default branch, the dim lasts only
     * until the finger first moves. Disabled views skip the alpha change, so the dimmed state set
     * by updateNetworkState persists.
     */
    public static class TNImageView extends ImageView {

        public TNImageView(Context context) {
            super(context);
        }

        public TNImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TNImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled()) {
                return super.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.setAlpha(1.0f);
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.setAlpha(0.5f);
                    break;
                default:
                    this.setAlpha(1.0f);
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * Same press feedback as TNImageView but with no enabled check, so the alpha changes on touch
     * even when the view is disabled.
     */
    public static class TNTextView extends TextView {

        public TNTextView(Context context) {
            super(context);
        }

        public TNTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TNTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.setAlpha(1.0f);
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.setAlpha(0.5f);
                    break;
                default:
                    this.setAlpha(1.0f);
            }
            return super.onTouchEvent(event);
        }
    }
}
