/*
 * Binds search results to a RecyclerView either as weather rows, when weatherInfos is non-empty,
 * or as POI rows whose holder subclass getItemViewType picks from the POI's category. Each POI
 * holder inflates one shared row layout. AbstractResultViewHolder.bindItem fills the common parts,
 * then each subclass fills its own ViewStub block and collapses it when none of its parts show.
 * onBindViewHolder records every POI holder in boundHolders before binding, because focus and
 * via-point ticks reach rows only through that map. Multi-select via points live in per-category
 * sets, and setData resets the caches, counts and show infos before rows bind.
 */
package com.tencent.navibiz.search.resultlist;

import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;
import app.location2.LocationController;
import app.navi.energy.ViaPointManager;
import app.util.AppUtils2;
import app.util.PoiUtils2;
import app.util.SmartScrollHelper;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navibiz.label.LabelUtils;
import com.tencent.navibiz.miniapp.MiniProgramEntryView;
import com.tencent.navibiz.miniapp.MiniProgramTagView;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navibiz.widget.SearchResultTitleTextView;
import com.tencent.navibiz.widget.SelectMultipleViaContainer;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.OilPrice;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.RichReviewTag;
import com.tencent.pangu.searchbiz.ServiceAreaInfo;
import com.tencent.pangu.searchbiz.ServiceInfo;
import com.tencent.pangu.searchbiz.TipInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.skin3.ResourceUtils2;

import marker.WeatherIconMapper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import poisearch.PoiEventStatus;

public class SearchResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "SearchResultListAdapter";

  /**
   * Upper bound on active plus newly chosen via points. toggleVia refuses to add once getViaCount
   * reaches it, and updateViaCountUi passes VIA_LIMIT minus the total as the number still free,
   * e.g. 15 - 4 = 11.
   */
  private static final int VIA_LIMIT = 15;

  /**
   * Traffic level key to colour resource. The five keys filled in the static block are the only
   * ones bindItem looks up, because it checks trafficLevelSet before reading any of these maps.
   */
  public static final Map<String, Integer> trafficColors = new HashMap<>();
  /**
   * Traffic level key to the text resource shown beside the pedestrian traffic icon, one text per
   * level.
   */
  public static final Map<String, Integer> trafficTexts = new HashMap<>();
  /**
   * Traffic level key to icon; levels share icons in pairs, e.g. tiny and small both use the low
   * icon and moderate and large the high one.
   */
  public static final Map<String, Integer> trafficIcons = new HashMap<>();
  /**
   * Accepted traffic levels. A level from trafficLevels outside this set hides the traffic view
   * instead of reaching the maps above, which hold no entry for it.
   */
  public static final Set<String> trafficLevelSet = new HashSet<>();

  /**
   * Key into normalVias and addedVias. setData and setSearchCategory change it, which switches to
   * another pair of via sets rather than clearing the current pair.
   */
  public String category;
  /**
   * Receives via counts from updateViaCountUi; while it is null that method returns at once and
   * nothing is reported.
   */
  public SelectMultipleViaContainer viaContainer;
  /**
   * Held weakly so the adapter does not keep a detached RecyclerView alive; set on attach, cleared
   * on detach, and used only to scroll to a row.
   */
  public WeakReference<RecyclerView> recyclerRef;
  // 天气
  public ArrayList<WeatherInfo> weatherInfos;
  // 搜索参数
  public PoiEventStatus searchParam;
  /**
   * Receives row taps, selection and tick changes. Every call site checks it for null, so rows
   * still bind and toggle without a listener.
   */
  public ItemActionListener listener;
  /**
   * Receives taps on the up to four sub-POI slots of a row, together with the parent POI.
   */
  public SubPoiClickListener subPoiListener;
  /**
   * Notified when a weather row is tapped; selectWeather changes the selection without calling it.
   */
  public WeatherSelectListener weatherListener;
  public String keyword;
  /**
   * Config-level mini app checked first for each row in bindItem; it stays null unless mini apps
   * are enabled and a config exists when the adapter is built.
   */
  public MiniAppInfo miniAppInfo;
  /**
   * False from setData until markDataReady. While false, park rows hide their space counts on
   * every bind.
   */
  public boolean dataReady;
  /**
   * Rows in POI mode. setData adds the caller's elements to this list, so later changes to the
   * caller's list object do not change the rows.
   */
  public List<PoiInfo> poiList = new ArrayList<>();
  /**
   * Distance strings keyed by the "lat,lng" of the POI coordinate only; getDistanceText fills it
   * and setData clears it.
   */
  public final Map<String, String> distanceCache = new HashMap<>();
  /**
   * POI id to traffic level string, refilled from the search response in setData and read at the
   * end of bindItem.
   */
  public HashMap<String, String> trafficLevels = new HashMap<>();
  /**
   * Set by setData; when true every row shows its address instead of its show name in the address
   * line.
   */
  public boolean addressMode = false;
  public boolean hideDistance = false;
  /**
   * Reference point for distances. When null, distances are measured from the current location
   * and, outside navigation, shown in the large distance view.
   */
  public GeoCoordinate centerCoordinate = null;
  /**
   * Selected weather row, or -1 for none; reset by setWeatherInfos and compared with the position
   * in bindWeather.
   */
  public int selectedPosition = -1;
  /**
   * Plain summaries of the rows returned by getPoiShowInfos, rebuilt by setData after it is
   * cleared.
   */
  public ArrayList<PoiShowInfo> poiShowInfos = new ArrayList<>();
  /**
   * Row that shows the fast label, or -1 for none; also sent as isFastRoute in onItemSelected.
   */
  public int fastIndex = -1;
  /**
   * Row that shows the by-the-way label, or -1 for none; also sent as isBytheWay in
   * onItemSelected.
   */
  public int bytheWayIndex = -1;
  /**
   * POI id to live parking or charging JSON, merged in by putParkInfos and cleared by setData.
   * Park and charge rows prefer it over the static rich info.
   */
  public Map<String, JSONObject> parkInfos = new HashMap<>();
  // 餐饮营业状态对应图标
  public final Map<String, Integer> businessStatusIcons = new LinkedHashMap<>();
  /**
   * Service name to icon. bindServices counts a service only if its name has an entry here; the
   * linked map keeps insertion order.
   */
  public final Map<String, Integer> serviceIcons = new LinkedHashMap<>();
  /**
   * Per category, via points chosen in this list that are not active via points in
   * ViaPointManager.
   */
  public HashMap<String, Set<CommonPoiInfo>> normalVias = new HashMap<>();
  /**
   * Per category, via points that are active in ViaPointManager; getAddedVias seeds a category's
   * set from it the first time that category is read.
   */
  public HashMap<String, Set<CommonPoiInfo>> addedVias = new HashMap<>();
  /**
   * Row highlighted in multi-select mode, or NO_POSITION. A second tap on it opens the item
   * through onItemSelected instead of moving the highlight.
   */
  public int focusedPosition = RecyclerView.NO_POSITION;
  /**
   * Adapter position to the holder last bound there. updateItemSelected and both tick updates can
   * only reach rows present in this map.
   */
  public final Map<Integer, RecyclerView.ViewHolder> boundHolders = new HashMap<>();
  /**
   * Added-via count captured when the list is first shown. updateViaCountUi compares the current
   * added count with it to tell whether active via points were removed.
   */
  public int baseAddedCount = 0;
  /**
   * Set when a via is added and cleared by updateViaCountUi once no newly chosen vias remain, so
   * the counter gets one clearing update.
   */
  public boolean viaDirty = false;
  /**
   * True only while driving and not in full mode. It adds the route block to rows and changes
   * where distance and the action icon show.
   */
  public final boolean inNavi;
  /**
   * Copied from the second pair value while driving, false otherwise. When true, getAddDistanceTip
   * returns empty and the route block shows the address instead.
   */
  public final boolean secondFlag;
  /**
   * Like inNavi, enables the multi-select and add-icon handling in bindItem.
   */
  public final boolean poiMode;
  /**
   * When true, the action button toggles a via point and row taps move the focus highlight instead
   * of opening the item at once.
   */
  public boolean viaMultiMode;

  static {
    // Runs once per class load; the traffic tables are static, so every adapter instance shares
    // them.
    trafficLevelSet.add("tiny");
    trafficLevelSet.add("moderate");
    trafficLevelSet.add("small");
    trafficLevelSet.add("large");
    trafficLevelSet.add("huge");

    trafficColors.put("tiny", R.color.shape_eco_success);
    trafficColors.put("small", R.color.shape_eco_success);
    trafficColors.put("moderate", R.color.shape_eco_warn);
    trafficColors.put("large", R.color.shape_eco_warn);
    trafficColors.put("huge", R.color.shape_eco_danger);

    trafficTexts.put("tiny", R.string.poi_pedestrian_traffic_low);
    trafficTexts.put("small", R.string.poi_pedestrian_traffic_moderately_low);
    trafficTexts.put("moderate", R.string.poi_pedestrian_traffic_average);
    trafficTexts.put("large", R.string.poi_pedestrian_traffic_high);
    trafficTexts.put("huge", R.string.poi_pedestrian_traffic_crowded);

    trafficIcons.put("tiny", R.drawable.ic_pedestrian_traffic_low);
    trafficIcons.put("small", R.drawable.ic_pedestrian_traffic_low);
    trafficIcons.put("moderate", R.drawable.ic_pedestrian_traffic_high);
    trafficIcons.put("large", R.drawable.ic_pedestrian_traffic_high);
    trafficIcons.put("huge", R.drawable.ic_pedestrian_traffic_crowded);
  }

  public SearchResultListAdapter(Pair<Boolean, Boolean> isCarDriving, boolean isFullMode, boolean poiMode, boolean viaMultiMode) {
    // Keys match the status text carried in fullOpenStatus or openStatus. The two closing states,
    // closed and closing soon, share one background.
    businessStatusIcons.put("休息中", R.drawable.bg_restaurant_business_status_1);
    businessStatusIcons.put("已打烊", R.drawable.bg_restaurant_business_status_2);
    businessStatusIcons.put("即将打烊", R.drawable.bg_restaurant_business_status_2);
    businessStatusIcons.put("即将营业", R.drawable.bg_restaurant_business_status_3);

    // Icon table for service-area services; bindServices draws only services named here, and its
    // own display order comes from a separate list.
    serviceIcons.put("餐饮", R.drawable.ic_search_service_dining);
    serviceIcons.put("购物", R.drawable.ic_search_service_store);
    serviceIcons.put("卫生间", R.drawable.ic_search_service_wc);
    serviceIcons.put("汽修", R.drawable.ic_search_service_build);
    serviceIcons.put("停车场", R.drawable.ic_search_service_parking);
    serviceIcons.put("加油站", R.drawable.ic_search_service_gas_station);
    serviceIcons.put("充电桩", R.drawable.ic_search_service_charge);
    serviceIcons.put("住宿", R.drawable.ic_search_service_hotel);
    serviceIcons.put("洗澡", R.drawable.ic_search_service_shower);

    // Reads the mini app config before any row binds, because bindItem reads miniAppInfo for each
    // POI.
    loadMiniAppConfig();
    // Example: first true, isFullMode false and second true give inNavi true and secondFlag true.
    // First false forces both false whatever the other values are.
    if (isCarDriving.first) {
      this.inNavi = !isFullMode;
      this.secondFlag = isCarDriving.second;
    } else {
      this.inNavi = false;
      this.secondFlag = false;
    }
    this.poiMode = poiMode;
    this.viaMultiMode = viaMultiMode;
  }

  /**
   * Ignores null or empty maps so no full refresh runs for nothing. Otherwise merges, keeping
   * entries for other POI ids, and rebinds every row so park and charge rows pick up the live
   * data.
   */
  public void putParkInfos(Map<String, JSONObject> results) {
    if (results == null || results.size() == 0) {
      return;
    }
    parkInfos.putAll(results);
    notifyDataSetChanged();
  }

  /**
   * Adds navigation extras to the common row: a lazily inflated route block with route distance
   * and arrival time, added time or address, fast and by-the-way labels and a service-area tag.
   */
  public class BaseResultViewHolder extends AbstractResultViewHolder {

    public View searchRouteView;
    public View fastBytheWayView;
    public TextView bytheWayLabel;
    public TextView fastLabel;

    public View tagView;
    public CustomLabelTextView serviceAreaLabel;

    public BaseResultViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      // A null POI returns before the common bind, so the holder keeps the contents of its
      // previous bind.
      if (poiInfo == null) {
        return;
      }
      // The service-area tag is taken out before the labels are rebuilt, so they never reuse it.
      if (tagView != null && tagView.getParent() != null) {
        ((ViewGroup) tagView.getParent()).removeView(tagView);
      }
      // The common bind rebuilds labelContainer from the rich tags, so the route labels and
      // service tag below are appended after them.
      super.bindItem(position, poiInfo);
      // A ViewStub can inflate only once, so the route block is kept in searchRouteView and reused
      // on every later bind of this holder.
      if (searchRouteView == null && inNavi) {
        // The navigation layout is chosen on the stub right before inflation, because it must be
        // set before the stub is replaced.
        routeInfoStub.setLayoutResource(R.layout.layout_search_by_route_in_navi);
        searchRouteView = routeInfoStub.inflate();
      }
      if (searchRouteView == null) {
        return;// 仅导航中展示沿途信息
      }

      // The route block takes the place of the address-and-distance row and both sub-POI
      // containers, hiding what the common bind has just shown.
      itemView.findViewById(R.id.address_and_distance_container).setVisibility(View.GONE);
      subPoiContainer1.setVisibility(View.GONE);
      subPoiContainer2.setVisibility(View.GONE);

      bindRouteLabels(position);
      bindServiceTag(labelContainer, poiInfo);

      TextView fastAndBytheWay = searchRouteView.findViewById(R.id.tv_distance_tip);
      // Route distance with arrival time, falling back to the straight-line distance as worked out
      // in getDistanceToMarker.
      fastAndBytheWay.setText(getDistanceToMarker(poiInfo));

      TextView addTip = searchRouteView.findViewById(R.id.tv_add_distance_tip);
      String addDistanceTip = getAddDistanceTip(poiInfo);
      // The address shows only when the added-time tip is empty, which here happens when
      // secondFlag is true.
      String addTips = TextUtils.isEmpty(addDistanceTip) ? poiInfo.address : addDistanceTip;
      addTip.setText(addTips);

      // Passes whether the route block is visible, which picks the title's top margin in
      // setTopMargin.
      super.setTopMargin(searchRouteView.getVisibility() != View.GONE);
    }

    /**
     * Shows labelContainer and, on the fast or by-the-way row, one label view inflated once per
     * holder. Each label follows its own index, so one row can show both labels when both indexes
     * point at it.
     */
    public final void bindRouteLabels(int pos) {
      labelContainer.setVisibility(View.VISIBLE);
      boolean isBytheWay = pos == bytheWayIndex;
      boolean isFast = pos == fastIndex;
      if (isBytheWay || isFast) {
        if (fastBytheWayView == null) {
          // Inflated without a parent so that addView can place it at the end of the labels with
          // the container's own layout params.
          fastBytheWayView = View.inflate(labelContainer.getContext(), R.layout.layout_search_by_route_fast_and_bytheway, null);
          bytheWayLabel = fastBytheWayView.findViewById(R.id.tv_label_by_the_way);
          fastLabel = fastBytheWayView.findViewById(R.id.tv_label_fast);
          labelContainer.addView(fastBytheWayView);
        }
        bytheWayLabel.setVisibility(isBytheWay ? View.VISIBLE : View.GONE);
        fastLabel.setVisibility(isFast ? View.VISIBLE : View.GONE);
      }
    }

    /**
     * Straight-line distance from the current location, or empty when the POI has no coordinate or
     * the distance utility returns an empty string.
     */
    public final String getStraightDistance(PoiInfo poiInfo) {
      if (poiInfo.getCoordinate() != null) {
        String distance = DistanceUtils.getMyLocationDistanceString(
            LocationController.getInstance().getCurrentLocation2(),
            new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        if (!TextUtils.isEmpty(distance)) {
          return distance;
        }
      }
      return "";
    }

    /**
     * A plus sign followed by deltaTime formatted as a duration; returns empty for a null POI or
     * when secondFlag is true.
     */
    public final String getAddDistanceTip(PoiInfo poiInfo) {
      if (poiInfo != null && secondFlag == false) {
        TLog.d(TAG, "showAddDistanceTip, mPoiInfo.deltaTime = " + poiInfo.deltaTime);
        return "+"+ DistanceUnitUtils.formatDuration(poiInfo.deltaTime, DistanceUnitUtils.UnitLangEnum.ZH);
      } else {
        TLog.d(TAG, "showAddDistanceTip, mPoiInfo is null or mPoiInfo.deltaTime == 0");
        return "";
      }
    }

    /**
     * Example: route distance 2360 gives "2.4公里 " (kilometres) plus the arrival time, and 800
     * gives "800米 " (metres). Exactly 1000 takes the metre branch. Zero or less returns the
     * straight distance alone, or "少于1米 " (under 1 metre) with the time when that is empty.
     */
    public final String getDistanceToMarker(PoiInfo poiInfo) {
      if (poiInfo == null) {
        TLog.d(TAG, "getDistanceToMarker, poiInfo is null");
        return "";
      }
      StringBuilder builder = new StringBuilder();
      if (poiInfo.getRouteDistance() > 1000) {
        // Locale.CHINESE keeps the decimal point as a dot whatever the device locale is.
        builder.append(String.format(Locale.CHINESE, "%.1f", poiInfo.getRouteDistance() / 1000));
        builder.append("公里 ");
      } else if (poiInfo.getRouteDistance() > 0) {
        builder.append(String.format(Locale.CHINESE, "%d", (int) (poiInfo.getRouteDistance())));
        builder.append("米 ");
      } else {
        String straightDistance = getStraightDistance(poiInfo);
        if (!TextUtils.isEmpty(straightDistance)) {
          return straightDistance;
        }
        builder.append("少于1米 ");
      }
      builder.append(DistanceUnitUtils.formatDuration(poiInfo.getArriveTime(), DistanceUnitUtils.UnitLangEnum.ZH));
      return builder.toString();
    }

    /**
     * Returns without adding the tag when the POI has no tag list, even though the check itself
     * goes through PoiUtils2.
     */
    public final void bindServiceTag(FlexboxLayout labelContainer, PoiInfo poiInfo) {
      if (labelContainer == null || poiInfo == null || poiInfo.getTags() == null) return;
      // The service-area tag is inflated once per holder and added again on each rebind that
      // needs it; bindItem has taken it out before.
      if (PoiUtils2.hasServiceAreaTag(poiInfo)) {
        if (tagView == null) {
          tagView = View.inflate(labelContainer.getContext(), R.layout.item_rich_info_label, null);
          serviceAreaLabel = tagView.findViewById(R.id.tv_label);
          serviceAreaLabel.setText("服务区");
          serviceAreaLabel.setLabelTextColor(CustomLabelTextView.LabelColor.BLUE);
        }
        labelContainer.addView(tagView);
      }
    }

  }

  /**
   * Restaurant row: rating, board rank, business status, cuisine type, price and pedestrian
   * traffic in the other-info block.
   */
  public class RestaurantResultViewHolder extends RatingBarResultViewHolder {

    public View restaurantView;

    public final ViewGroup statusContainer;
    public final TextView businessTimeText;
    public final TextView businessStatusText;
    public final TextView restaurantTypeText;
    public final TextView priceText;
    public final TextView priceUnitText;

    public TextView scoreText;
    public ImageView ratingBarView;
    public View rankView;
    public TextView rankLabelText;


    public RestaurantResultViewHolder(@NonNull View itemView) {
      super(itemView);
      // Fills the other-info stub with the restaurant layout. A stub inflates only once, which is
      // why this happens in the constructor and not on each bind.
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_restaurant_view);
      restaurantView = otherInfoStub.inflate();

      statusContainer = restaurantView.findViewById(R.id.rl_restaurant_business_status);
      businessTimeText = restaurantView.findViewById(R.id.tv_restaurant_business_time);
      businessStatusText = restaurantView.findViewById(R.id.tv_restaurant_business_status);
      restaurantTypeText = restaurantView.findViewById(R.id.tv_restaurant_type);
      priceText = restaurantView.findViewById(R.id.tv_price);
      priceUnitText = restaurantView.findViewById(R.id.tv_price_unit);

      scoreText = restaurantView.findViewById(R.id.tv_score);
      ratingBarView = restaurantView.findViewById(R.id.rating_bar);
      deepInfoContainer = restaurantView.findViewById(R.id.deep_info);
      // The traffic view was inflated detached in the base constructor; here it moves into this
      // layout's deep-info area.
      deepInfoContainer.addView(pedestrianTrafficView);
      // Has to follow addView, because the detached traffic view has no layout params until a
      // parent gives it some.
      adjustDeepInfoMargin();

      rankView = restaurantView.findViewById(R.id.list_rank);
      rankLabelText = restaurantView.findViewById(R.id.tv_ranking_label_name);

    }

    @Override
    public ImageView getRatingBar() {
      return ratingBarView;
    }

    @Override
    public TextView getScoreText() {
      return scoreText;
    }

    /**
     * Reads fullOpenStatus. "即将营业" (opening soon) gets highlight text with time background 3,
     * "休息中" (on break) minor text with background 1, and the two closing states danger text with
     * background 2.
     */
    public final void bindBusinessStatus(RichInfo richInfo) {
      if (richInfo == null || richInfo.businessInfo == null) {
        statusContainer.setVisibility(View.GONE);
        return;
      }
      String businessStatus = richInfo.businessInfo.fullOpenStatus;
      String currOpenTime = richInfo.businessInfo.fullCurrOpenTime;
      if (businessStatusIcons.containsKey(businessStatus)) {
        businessStatusText.setText(businessStatus);
        businessTimeText.setText(currOpenTime);
        // containsKey above guarantees a non-null value, so the unboxing to int cannot meet null.
        int icon = businessStatusIcons.get(businessStatus);
        statusContainer.setBackground(ResourceUtils2.getDrawable(icon));
        if (businessStatus.equals("即将营业")) {
          businessStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
          businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_restaurant_business_time_3));
        } else if (businessStatus.equals("休息中")) {
          businessStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_restaurant_business_time_1));
        } else {
          businessStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
          businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_restaurant_business_time_2));
        }

        statusContainer.setVisibility(View.VISIBLE);
      } else {
        statusContainer.setVisibility(View.GONE);
      }
    }

    /**
     * Example: board name N and rank 3 give "N 第3名" (rank 3); an empty board name hides the whole
     * rank view.
     */
    public final void bindBoardRank(RichInfo richInfo) {
      if (richInfo != null && richInfo.boardInfo != null && !TextUtils.isEmpty(richInfo.boardInfo.name)) {
        rankView.setVisibility(View.VISIBLE);
        rankLabelText.setText(richInfo.boardInfo.name + " " + "第" + richInfo.boardInfo.rank + "名");
      } else {
        rankView.setVisibility(View.GONE);
      }
    }

    /**
     * The price with a yuan sign shows only for a positive cateRich price; otherwise both the
     * price and its unit view hide.
     */
    public final void bindPrice(RichInfo richInfo) {
      if (richInfo != null && richInfo.cateRich != null && richInfo.cateRich.price > 0) {
        priceText.setVisibility(View.VISIBLE);
        priceUnitText.setVisibility(View.VISIBLE);
        priceText.setText("￥" + richInfo.cateRich.price);
      } else {
        priceText.setVisibility(View.GONE);
        priceUnitText.setVisibility(View.GONE);
      }
    }

    /**
     * Keeps the text after the last colon and shortens the catch-all 其它 (other) categories, e.g.
     * "美食:中餐:其它中餐厅" becomes "中餐厅". "其它美食" becomes empty and hides the type view.
     */
    public final void bindRestaurantType(String classes) {
      // With no colon, start is -1 and substring(0) keeps the whole string unchanged.
      int start = classes.lastIndexOf(":");
      if (start + 1 <= classes.length()) {
        classes = classes.substring(start + 1);
      }
      if ("其它中餐厅".equals(classes)) {
        classes = "中餐厅";
      } else if ("其它日韩菜".equals(classes)) {
        classes = "日韩菜";
      } else if ("其它东南亚菜".equals(classes)) {
        classes = "东南亚菜";
      } else if ("其它西餐".equals(classes)) {
        classes = "西餐";
      } else if ("其它美食".equals(classes)) {
        classes = "";
      }
      if (!TextUtils.isEmpty(classes)) {
        restaurantTypeText.setVisibility(View.VISIBLE);
        restaurantTypeText.setText(classes);
      } else {
        restaurantTypeText.setVisibility(View.GONE);
      }
    }

    /**
     * Shows the block before binding, then collapses it when none of the score, type, price,
     * status or traffic views ended up visible.
     */
    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        restaurantView.setVisibility(View.VISIBLE);
        super.bindItem(position, poiInfo);
        RichInfo richInfo = poiInfo.getRichInfo();
        bindRating(richInfo);
        bindBoardRank(richInfo);
        bindBusinessStatus(richInfo);
        bindRestaurantType(poiInfo.getClasses());
        bindPrice(richInfo);
        if (getScoreText().getVisibility() == View.VISIBLE
            || restaurantTypeText.getVisibility() == View.VISIBLE
            || priceText.getVisibility() == View.VISIBLE
            || statusContainer.getVisibility() == View.VISIBLE
            || pedestrianTrafficView.getVisibility() == View.VISIBLE ) {
          restaurantView.setVisibility(View.VISIBLE);
        } else {
          restaurantView.setVisibility(View.GONE);
        }
      } else {
        restaurantView.setVisibility(View.GONE);
      }
      // The title margin follows the block's final visibility, decided after all parts are bound.
      super.setTopMargin(restaurantView.getVisibility() != View.GONE);
    }
  }

  /**
   * Scenic row: rating, grade, ticket price, rank, business status and traffic in the other-info
   * block, plus a notice from the extend-info stub.
   */
  public class ScenicResultViewHolder extends RatingBarResultViewHolder {
    public TextView renminbiText;
    public TextView priceText;
    public TextView riseText;
    public TextView scoreText;
    public ImageView ratingBarView;
    public TextView scenicTypeText;
    public View scenicView;
    public ViewGroup statusContainer;
    public TextView statusText;
    public TextView businessTimeText;
    public View noticeView;
    public final TextView noticeText;
    public View rankView;
    public TextView rankLabelText;

    public ScenicResultViewHolder(@NonNull View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_scenic_view);
      scenicView = otherInfoStub.inflate();
      scenicTypeText = scenicView.findViewById(R.id.tv_type);
      renminbiText = scenicView.findViewById(R.id.tv_renminbi);
      priceText = scenicView.findViewById(R.id.tv_price);
      riseText = scenicView.findViewById(R.id.tv_rise);
      ratingBarView = scenicView.findViewById(R.id.rating_bar);
      scoreText = scenicView.findViewById(R.id.tv_score);
      statusContainer = scenicView.findViewById(R.id.rl_business_status);
      statusText = scenicView.findViewById(R.id.tv_business_status);
      businessTimeText = scenicView.findViewById(R.id.tv_business_time);
      deepInfoContainer = scenicView.findViewById(R.id.deep_info);
      deepInfoContainer.addView(pedestrianTrafficView);
      adjustDeepInfoMargin();
      // 设置景点公告
      extendInfoStub.setLayoutResource(R.layout.layout_search_result_scenic_notice);
      // The notice uses the second stub, so it sits outside the scenic block and is inflated once
      // here.
      noticeView = extendInfoStub.inflate();
      noticeText = noticeView.findViewById(R.id.tv_scenic_notice);

      rankView = scenicView.findViewById(R.id.list_rank);
      rankLabelText = scenicView.findViewById(R.id.tv_ranking_label_name);
    }

    @Override
    public ImageView getRatingBar() {
      return ratingBarView;
    }

    @Override
    public TextView getScoreText() {
      return scoreText;
    }

    /**
     * Same as the restaurant version but keyed by openStatus rather than fullOpenStatus; the time
     * text still comes from fullCurrOpenTime.
     */
    public final void bindBusinessStatus(RichInfo richInfo) {
      if (richInfo == null || richInfo.businessInfo == null) {
        statusContainer.setVisibility(View.GONE);
        return;
      }
      String currStatusFlag = richInfo.businessInfo.openStatus;
      String currOpenTime = richInfo.businessInfo.fullCurrOpenTime;
      if (businessStatusIcons.containsKey(currStatusFlag)) {
        businessTimeText.setText(currOpenTime);
        statusText.setText(currStatusFlag);
        int icon = businessStatusIcons.get(currStatusFlag);
        statusContainer.setBackground(ResourceUtils2.getDrawable(icon));
        if (currStatusFlag.equals("即将营业")) {
          statusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
          businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_restaurant_business_time_3));
        } else if (currStatusFlag.equals("休息中")) {
          statusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_restaurant_business_time_1));
        } else {
          statusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
          businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
          businessTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_restaurant_business_time_2));
        }
        statusContainer.setVisibility(View.VISIBLE);
      } else {
        statusContainer.setVisibility(View.GONE);
      }
    }

    public final void bindBoardRank(RichInfo richInfo) {
      if (richInfo != null && richInfo.boardInfo != null && !TextUtils.isEmpty(richInfo.boardInfo.name)) {
        rankView.setVisibility(View.VISIBLE);
        rankLabelText.setText(richInfo.boardInfo.name + " " + "第" + richInfo.boardInfo.rank + "名");
      } else {
        rankView.setVisibility(View.GONE);
      }
    }

    public final void bindTicketPrice(RichInfo richInfo) {
      // Price views are hidden when there is no scenic rich info.
      if (richInfo != null && richInfo.scenicRich != null) {
        int price = richInfo.scenicRich.ticketPrice;
        // A zero or negative ticket price hides all three price views, the same as missing scenic
        // data.
        if (price <= 0) {
          priceText.setVisibility(View.GONE);
          renminbiText.setVisibility(View.GONE);
          riseText.setVisibility(View.GONE);
        } else {
          priceText.setVisibility(View.VISIBLE);
          renminbiText.setVisibility(View.VISIBLE);
          riseText.setVisibility(View.VISIBLE);
          riseText.setTextColor(ResourceUtils2.getColorStateList(R.color.search_text_tip_color));
          // The price is drawn as a bare integer; the yuan sign and the suffix are separate views
          // shown beside it.
          priceText.setText(price + "");
          priceText.setTextColor(ResourceUtils2.getColorStateList(R.color.poi_info_rich_price_color));
        }
      } else {
        priceText.setVisibility(View.GONE);
        renminbiText.setVisibility(View.GONE);
        riseText.setVisibility(View.GONE);
      }
    }

    /**
     * Grade text is shown as the data gives it, and hidden when empty.
     */
    public final void bindScenicGrade(RichInfo richInfo) {
      if (richInfo != null && richInfo.scenicRich != null && !TextUtils.isEmpty(richInfo.scenicRich.scenicGrade)) {
        scenicTypeText.setText(richInfo.scenicRich.scenicGrade);
        scenicTypeText.setVisibility(View.VISIBLE);
      } else {
        scenicTypeText.setVisibility(View.GONE);
      }
    }

    /**
     * Shows the first tip with non-empty text and stops there; a missing list or only empty tips
     * hide the notice.
     */
    public final void bindTips(ArrayList<TipInfo> tipInfo) {
      if (tipInfo == null || tipInfo.isEmpty()) {
        noticeText.setVisibility(View.GONE);
        return;
      }
      for (TipInfo tip : tipInfo) {
        String str_tip = tip.getTip();
        if (!TextUtils.isEmpty(str_tip)) {
          noticeText.setText(str_tip);
          TextViewCompat.setCompoundDrawableTintList(noticeText,
              ResourceUtils2.getColorStateList(R.color.shape_main_highlight));
          noticeText.setVisibility(View.VISIBLE);
          return;
        }
      }
      noticeText.setVisibility(View.GONE);
    }

    /**
     * The notice counts toward keeping the scenic block visible, although it lives in the separate
     * extend-info view.
     */
    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        scenicView.setVisibility(View.VISIBLE);
        super.bindItem(position, poiInfo);
        RichInfo richInfo = poiInfo.getRichInfo();
        bindRating(richInfo);
        bindScenicGrade(richInfo);
        bindTicketPrice(richInfo);
        bindBoardRank(richInfo);
        bindBusinessStatus(richInfo);
        bindTips(poiInfo.getTipInfo());
        if (getScoreText().getVisibility() == View.VISIBLE
            || scenicTypeText.getVisibility() == View.VISIBLE
            || priceText.getVisibility() == View.VISIBLE
            || statusContainer.getVisibility() == View.VISIBLE
            || pedestrianTrafficView.getVisibility() == View.VISIBLE
            || noticeText.getVisibility() == View.VISIBLE) {
          scenicView.setVisibility(View.VISIBLE);
        } else {
          scenicView.setVisibility(View.GONE);
        }
      } else {
        scenicView.setVisibility(View.GONE);
      }
      super.setTopMargin(scenicView.getVisibility() != View.GONE);
    }
  }

  /**
   * Hotel row: chain label, rating, category tag, board rank, lowest price and traffic.
   */
  public class HotelResultViewHolder extends RatingBarResultViewHolder {
    public TextView renminbiText;
    public TextView priceText;
    public TextView riseText;
    public TextView scoreText;
    public ImageView ratingBarView;
    public TextView typeText;
    public View hotelView;
    public View rankView;
    public TextView rankLabelText;

    public HotelResultViewHolder(@NonNull View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_hotel_view);
      hotelView = otherInfoStub.inflate();
      scoreText = hotelView.findViewById(R.id.tv_score);
      ratingBarView = hotelView.findViewById(R.id.rating_bar);
      typeText = hotelView.findViewById(R.id.tv_type);
      renminbiText = hotelView.findViewById(R.id.tv_renminbi);
      priceText = hotelView.findViewById(R.id.tv_price);
      riseText = hotelView.findViewById(R.id.tv_rise);

      deepInfoContainer = hotelView.findViewById(R.id.deep_info);
      deepInfoContainer.addView(pedestrianTrafficView);
      adjustDeepInfoMargin();

      rankView = hotelView.findViewById(R.id.list_rank);
      rankLabelText = hotelView.findViewById(R.id.tv_ranking_label_name);
    }

    @Override
    public ImageView getRatingBar() {
      return ratingBarView;
    }

    @Override
    public TextView getScoreText() {
      return scoreText;
    }

    /**
     * Outside navigation, a chain hotel's labels are cleared and replaced by a single chain label
     * inflated anew on each bind. In navigation or for other hotels the labels from the common
     * bind stay.
     */
    public final void bindChainLabel(boolean isChainHotel) {
      if (inNavi || !isChainHotel) return;
      labelContainer.setVisibility(View.VISIBLE);
      labelContainer.removeAllViews();
      View tagView = View.inflate(labelContainer.getContext(), R.layout.view_hotel_chain_label, null);
      labelContainer.addView(tagView);
    }

    /**
     * Only the first category tag is shown; a null first tag or an empty name hides the type view.
     */
    public final void bindCategoryTag(RichInfo richInfo) {
      if (richInfo == null || richInfo.categoryTag == null || richInfo.categoryTag.size() <= 0) {
        typeText.setVisibility(View.GONE);
        return;
      }
      RichReviewTag reviewTag = richInfo.categoryTag.get(0);
      if (reviewTag == null || TextUtils.isEmpty(reviewTag.tagName)) {
        typeText.setVisibility(View.GONE);
      } else {
        typeText.setText(reviewTag.tagName);
        typeText.setTextColor(ResourceUtils2.getColorStateList(R.color.text_main_minor));
        typeText.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Needs a positive lowestPrice; otherwise the price, yuan sign and suffix hide together.
     */
    public final void bindLowestPrice(RichInfo richInfo) {
      if (richInfo == null || richInfo.hotelRich == null || richInfo.hotelRich.lowestPrice <= 0) {
        priceText.setVisibility(View.GONE);
        renminbiText.setVisibility(View.GONE);
        riseText.setVisibility(View.GONE);
      } else {
        priceText.setVisibility(View.VISIBLE);
        renminbiText.setVisibility(View.VISIBLE);
        riseText.setVisibility(View.VISIBLE);
        riseText.setTextColor(ResourceUtils2.getColorStateList(R.color.text_main_minor));
        priceText.setText(richInfo.hotelRich.lowestPrice + "");
        priceText.setTextColor(ResourceUtils2.getColorStateList(R.color.text_eco_deal));
      }
    }

    public final void bindBoardRank(RichInfo richInfo) {
      if (richInfo != null && richInfo.boardInfo != null && !TextUtils.isEmpty(richInfo.boardInfo.name)) {
        rankView.setVisibility(View.VISIBLE);
        rankLabelText.setText(richInfo.boardInfo.name + " " + "第" + richInfo.boardInfo.rank + "名");
      } else {
        rankView.setVisibility(View.GONE);
      }
    }

    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        super.bindItem(position, poiInfo);
        RichInfo richInfo = poiInfo.getRichInfo();
        // A hotel counts as a chain when vipTag equals the string "6"; a null vipTag counts as not
        // a chain.
        boolean isChainHotel = Objects.equals(poiInfo.vipTag, "6");
        bindChainLabel(isChainHotel);
        bindRating(richInfo);
        bindCategoryTag(richInfo);
        bindBoardRank(richInfo);
        bindLowestPrice(richInfo);
        if (getScoreText().getVisibility() == View.VISIBLE
            || typeText.getVisibility() == View.VISIBLE
            || priceText.getVisibility() == View.VISIBLE
            || pedestrianTrafficView.getVisibility() == View.VISIBLE) {
          hotelView.setVisibility(View.VISIBLE);
        } else {
          hotelView.setVisibility(View.GONE);
        }
      } else {
        hotelView.setVisibility(View.GONE);
      }
      super.setTopMargin(hotelView.getVisibility() != View.GONE);
    }
  }

  /**
   * Service-area row: highway road name and up to six service icons.
   */
  public class ServiceResultViewHolder extends BaseResultViewHolder {

    public TextView roadText;
    public LinearLayout projectContainer;
    public View serviceView;

    public ServiceResultViewHolder(@NonNull View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_service_view);
      serviceView = otherInfoStub.inflate();
      projectContainer = serviceView.findViewById(R.id.service_project_container);
      roadText = serviceView.findViewById(R.id.tv_service_road);
      deepInfoContainer = serviceView.findViewById(R.id.deep_info);
      deepInfoContainer.addView(pedestrianTrafficView);
      adjustDeepInfoMargin();
    }

    /**
     * Appends one icon view. bindServices clears the container first, so icons do not pile up
     * across rebinds.
     */
    public final void addProjectIcon(Integer iconId) {
      View projectView = View.inflate(projectContainer.getContext(), R.layout.item_rich_info_service_project,
          null);
      ImageView imageView = projectView.findViewById(R.id.iv_project);
      imageView.setImageDrawable(ResourceUtils2.getDrawable(iconId));
      projectContainer.addView(projectView);
    }

    /**
     * Four exact brand strings map to bordered brand icons; any other value, including null or
     * empty, gets the generic gas station icon.
     */
    public final int getOilIcon(String oilBenad) {
      int icon;
      if ("中国石油".equals(oilBenad)) {
        icon = R.drawable.ic_search_service_zsy_with_border;
      } else if ("中国石化".equals(oilBenad)) {
        icon = R.drawable.ic_search_service_zsh_with_border;
      } else if ("中化道达尔".equals(oilBenad)) {
        icon = R.drawable.ic_search_service_dde_with_border;
      } else if ("壳牌".equals(oilBenad)) {
        icon = R.drawable.ic_search_service_qp_with_border;
      } else {
        icon = R.drawable.ic_search_service_gas_station;
      }
      return icon;
    }

    public void setRoadName(String roadName) {
      if (TextUtils.isEmpty(roadName)) {
        roadText.setVisibility(View.GONE);
      } else {
        roadText.setText(roadName);
        roadText.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Needs both highway code and name, joined by one space, e.g. code G4 and name N give "G4 N";
     * otherwise the road line hides.
     */
    public final void bindRoad(ServiceAreaInfo serviceAreaInfo) {
      if (serviceAreaInfo == null || TextUtils.isEmpty(serviceAreaInfo.highWayCode)
          || TextUtils.isEmpty(serviceAreaInfo.highWayName)) {
        setRoadName(null);
      } else {
        setRoadName(serviceAreaInfo.highWayCode + " " + serviceAreaInfo.highWayName);
      }
    }

    /**
     * Builds a fixed display order of eight services, all off. Services the data marks with
     * isService 1 and that have an icon are turned on, and such names outside the default order
     * are appended at the end.
     */
    public final void bindServices(ServiceAreaInfo serviceAreaInfo) {
      projectContainer.removeAllViews();
      Map<String, Boolean> services = new LinkedHashMap<>();
      services.put("加油站", false);
      services.put("充电桩", false);
      services.put("餐饮", false);
      services.put("卫生间", false);
      services.put("汽修", false);
      services.put("停车场", false);
      services.put("购物", false);
      services.put("洗澡", false);
      if (serviceAreaInfo != null && serviceAreaInfo.service != null && serviceAreaInfo.service.size() > 0) {
        for (ServiceInfo serviceInfo : serviceAreaInfo.service) {
          if (serviceInfo.isService == 1 && serviceIcons.get(serviceInfo.serviceName) != null) {
            if (services.containsKey(serviceInfo.serviceName)) {
              services.replace(serviceInfo.serviceName, true);
            } else {
              services.put(serviceInfo.serviceName, true);
            }
          }
        }
      }
      // The block shows unless there is neither a brand name nor any service turned on.
      String oilBrandName = serviceAreaInfo != null ? serviceAreaInfo.oilBrandName : null;
      if (!(TextUtils.isEmpty(oilBrandName) && !services.containsValue(true))) {
        projectContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(oilBrandName)) {
          // The brand icon goes first and stands in for the generic gas station icon, which the
          // loop skips when a brand exists.
          addProjectIcon(getOilIcon(oilBrandName));
        }
        for (Map.Entry<String, Boolean> entry : services.entrySet()) {
          // 最大容纳数量
          if (projectContainer.getChildCount() >= 6) {
            return;
          }
          if (entry.getValue()) {
            if ("加油站".equals(entry.getKey())) {
              if (TextUtils.isEmpty(oilBrandName)) {
                addProjectIcon(serviceIcons.get(entry.getKey()));
              }
            } else {
              addProjectIcon(serviceIcons.get(entry.getKey()));
            }
          }
        }
      } else {
        projectContainer.setVisibility(View.GONE);
      }
    }

    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        serviceView.setVisibility(View.VISIBLE);
        super.bindItem(position, poiInfo);
        RichInfo richInfo = poiInfo.getRichInfo();
        // Without rich info only the service icons are hidden; the road line is left as it was.
        if (richInfo != null) {
          bindRoad(richInfo.serviceArea);
          bindServices(richInfo.serviceArea);
        } else {
          projectContainer.setVisibility(View.GONE);
        }
        if (projectContainer.getVisibility() == View.VISIBLE
            || pedestrianTrafficView.getVisibility() == View.VISIBLE) {
          serviceView.setVisibility(View.VISIBLE);
        } else {
          serviceView.setVisibility(View.GONE);
        }
      } else {
        serviceView.setVisibility(View.GONE);
      }
      super.setTopMargin(serviceView.getVisibility() != View.GONE);
    }
  }

  /**
   * Parking row: live or static space counts, queue time, navigation tag, park type, charging tag
   * and a not-open label.
   */
  public class ParkResultViewHolder extends BaseResultViewHolder {

    public View parkView;
    public ViewGroup parkContainer;
    public TextView availNumText;
    public TextView numText;
    public TextView typeText;
    public TextView chargeTypeText;
    public TextView navLabelText;
    public ImageView staticIcon;
    public TextView numStatusText;
    public LinearLayout numContainer;
    public TextView waitDescText;
    public TextView waitUpdateText;

    public ParkResultViewHolder(@NonNull View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_park_view);
      parkView = otherInfoStub.inflate();
      parkContainer = parkView.findViewById(R.id.park_container);
      availNumText = parkView.findViewById(R.id.tv_park_available_num);
      numText = parkView.findViewById(R.id.tv_park_num);
      typeText = parkView.findViewById(R.id.tv_park_type);
      chargeTypeText = parkView.findViewById(R.id.tv_park_charge_enable_type);
      navLabelText = parkView.findViewById(R.id.tv_park_navigation_label);
      staticIcon = parkView.findViewById(R.id.park_static_iv);
      numStatusText = parkView.findViewById(R.id.tv_park_num_status);
      numContainer = parkView.findViewById(R.id.ll_park_num);
      deepInfoContainer = parkView.findViewById(R.id.deep_info);
      // No adjustDeepInfoMargin here, so the traffic view keeps whatever margin its new parent
      // gives it.
      deepInfoContainer.addView(pedestrianTrafficView);
      waitDescText = parkView.findViewById(R.id.tv_wait_time_desc);
      waitUpdateText = parkView.findViewById(R.id.tv_wait_update_time);
    }

    /**
     * Colours the counts by the ratio category from ParkUtils. A total of zero or less leaves the
     * previous styling, and a category not listed below changes nothing.
     */
    public final void bindParkLotStatus(int left, int total) {

      if (total <= 0) {
        return;
      }
      Pair<?, ?> parkLotType = ParkUtils.calculateRemainParkingLotRatio(left,
          total);
      // The pair's second element is cast to the remaining-lot enum; the first element is not
      // read.
      switch ((ParkUtils.RecommendParkRemainLotType) parkLotType.second) {
        // Texts read plenty of spaces, few spaces, spaces tight and full; the last two share the
        // danger styling.
        case PARK_ENOUGH:
          numStatusText.setText("车位充足");
          numStatusText.setBackground(
              ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_success));
          numContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_success));
          availNumText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
          break;
        case PARK_WARN:
          numStatusText.setText("车位较少");
          numStatusText.setBackground(
              ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_warn));
          numContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_warn));
          availNumText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_warn));
          break;
        case PARK_DANGER:
          numStatusText.setText("车位紧张");
          numStatusText.setBackground(
              ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger));
          numContainer.setBackground(
              ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger));
          availNumText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
          break;
        case PARK_FULL:
          numStatusText.setText("车位已满");
          numStatusText.setBackground(
              ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger));
          numContainer.setBackground(
              ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger));
          availNumText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
          break;
        default:
          break;
      }
    }

    /**
     * Only the tag "不对外开放" (not open to the public) is shown, inserted before the rich labels and
     * at most once per bind.
     */
    public final void bindNaviStatusTags(List<String> naviStatusTags) {
      if (naviStatusTags == null) {
        return;
      }
      for (String tag : naviStatusTags) {
        if ("不对外开放".equals(tag)) {
          labelContainer.setVisibility(View.VISIBLE);
          View labelView = View.inflate(labelContainer.getContext(), R.layout.item_rich_info_label, null);
          CustomLabelTextView labelText = labelView.findViewById(R.id.tv_label);
          labelText.setText(tag);
          labelText.setBackgroundType(CustomLabelTextView.LabelType.SOLID);
          labelText.setLabelTextColor(CustomLabelTextView.LabelColor.GRAY);
          labelContainer.addView(labelView, 0);
          break; // 只显示一个tag
        }
      }
    }

    /**
     * Hidden entirely when sub charge stations are not supported; otherwise shows the first charge
     * tag when it is non-empty.
     */
    public final void bindEnergyTag(ArrayList<String> chargeTags) {
      if (!NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
        chargeTypeText.setVisibility(View.GONE);
        return;
      }
      if (chargeTags != null && chargeTags.size() > 0) {
        String typeStr = chargeTags.get(0);
        if (TextUtils.isEmpty(typeStr)) {
          chargeTypeText.setVisibility(View.GONE);
        } else {
          chargeTypeText.setText(chargeTags.get(0));
          chargeTypeText.setVisibility(View.VISIBLE);
        }
      } else {
        chargeTypeText.setVisibility(View.GONE);
      }
    }

    public final void bindNavigationTag(String navigationTag) {
      if (TextUtils.isEmpty(navigationTag)) {
        navLabelText.setVisibility(View.GONE);
      } else {
        navLabelText.setVisibility(View.VISIBLE);
        navLabelText.setText(navigationTag);
      }
    }

    /**
     * Without JSON, without wait_time_type or with a negative type, both lines hide.
     */
    public final void bindWaitTime(JSONObject parkInfo) {
      if(parkInfo == null) {
        waitDescText.setVisibility(View.GONE);
        waitUpdateText.setVisibility(View.GONE);
        return;
      }
      if (!parkInfo.has("wait_time_type") || parkInfo.optInt("wait_time_type") < 0) {
        waitDescText.setVisibility(View.GONE);
        waitUpdateText.setVisibility(View.GONE);
      } else {
        waitDescText.setVisibility(View.VISIBLE);
        waitUpdateText.setVisibility(View.VISIBLE);
        int type = parkInfo.optInt("wait_time_type");
        String time = parkInfo.optString("wait_time_desc");
        long timeStamp = parkInfo.optLong("timestamp");
        // Type 0 shows wait_time_desc as it is; any other type prefixes "排队时间" (queue time).
        waitDescText.setText(type == 0 ? time : ("排队时间" + time));
        waitUpdateText.setText(ParkUtils.getParkDynamicInfoUpdateTimeStr(timeStamp));
        Pair<?, ?> parkWaitStatus = ParkUtils.getParkWaitStatusByType(type);
        // The pair's second element is used as a colour resource id for the wait text.
        waitDescText.setTextColor(ResourceUtils2.getColor((Integer) parkWaitStatus.second));
      }
    }

    /**
     * Prefers live JSON over static rich info. Example: left 12 and total 200 give "空12" and
     * "/共200" (12 free of 200 in total).
     */
    public final void bindParkNum(RichInfo richInfo, JSONObject parkInfo) {
      // Until markDataReady runs, park rows bound after setData hide the whole count container.
      if (!dataReady) {
        parkContainer.setVisibility(View.GONE);
        return;
      }
      if (parkInfo != null) {
        // optInt reads a missing key as 0, so JSON with a total but no left key shows "空0".
        int freeNum = parkInfo.optInt("left");
        int parkingNum = parkInfo.optInt("total");
        if (parkingNum > 0) {
          // A negative left count shows only the total, e.g. "共200".
          if (freeNum < 0) {
            availNumText.setVisibility(View.GONE);
            numText.setText("共" + parkingNum);
          } else {
            availNumText.setText("空" + freeNum);
            availNumText.setVisibility(View.VISIBLE);
            numText.setText("/共" + parkingNum);
          }
          // Live counts drop the static background, show the ratio status text and hide the static
          // icon.
          parkContainer.setBackground(null);
          bindParkLotStatus(freeNum, parkingNum);
          staticIcon.setVisibility(View.GONE);
          numStatusText.setVisibility(View.VISIBLE);
          parkContainer.setVisibility(View.VISIBLE);
        } else {
          parkContainer.setVisibility(View.GONE);
        }
      } else {
        // Static path: the static icon replaces the status text, and free space shows only when it
        // is positive.
        if (richInfo == null || richInfo.parkRich == null) {
          parkContainer.setVisibility(View.GONE);
          return;
        }
        int availNum = richInfo.parkRich.leftNum;
        int parkingNum = richInfo.parkRich.totalNum;
        // A positive free count with no total still ends hidden, because the inner branch needs a
        // positive total.
        boolean numEmpty = availNum <= 0 && parkingNum <= 0;
        if (numEmpty) {
          parkContainer.setVisibility(View.GONE);
        } else {
          if (parkingNum > 0) {
            parkContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_search_result_item_park_num));
            numContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_parking_num_container));
            availNumText.setTextColor(ResourceUtils2.getColor(R.color.shape_main_highlight));
            if (availNum <= 0) {
              availNumText.setVisibility(View.GONE);
              numText.setText("共" + parkingNum);
            } else {
              availNumText.setText("空" + availNum);
              availNumText.setVisibility(View.VISIBLE);
              numText.setText("/共" + parkingNum);
            }
            staticIcon.setVisibility(View.VISIBLE);
            numStatusText.setVisibility(View.GONE);
            parkContainer.setVisibility(View.VISIBLE);
          } else {
            parkContainer.setVisibility(View.GONE);
          }
        }
      }
    }

    /**
     * Joins area and position with no separator, dropping either when it is empty or "未知"
     * (unknown); both dropped hides the type view.
     */
    public final void bindParkType(RichInfo richInfo) {
      if (richInfo == null || richInfo.parkRich == null) {
        typeText.setVisibility(View.GONE);
        return;
      }
      String typeAreaText = richInfo.parkRich.parkTypeArea;
      if (TextUtils.isEmpty(typeAreaText) || "未知".equals(typeAreaText)) {
        typeAreaText = "";
      }
      String typePositionText = richInfo.parkRich.parkTypePosition;
      if (TextUtils.isEmpty(typePositionText) || "未知".equals(typePositionText)) {
        typePositionText = "";
      }
      String text = typeAreaText + typePositionText;
      if (TextUtils.isEmpty(text)) {
        typeText.setVisibility(View.GONE);
      } else {
        typeText.setText(text);
        typeText.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        parkView.setVisibility(View.VISIBLE);
        super.bindItem(position, poiInfo);
        RichInfo richInfo = poiInfo.getRichInfo();
        bindNaviStatusTags(poiInfo.getRichInfo().naviStatusTag);
        // Live JSON for this POI id, or null before putParkInfos supplies it, in which case the
        // static counts are used.
        bindParkNum(richInfo, parkInfos.get(poiInfo.getPoiId()));
        bindWaitTime(parkInfos.get(poiInfo.getPoiId()));
        bindNavigationTag(poiInfo.getParkNavigationTag());
        bindParkType(richInfo);
        bindEnergyTag(poiInfo.getChargeTag());
        if (parkContainer.getVisibility() == View.VISIBLE
            || typeText.getVisibility() == View.VISIBLE
            || chargeTypeText.getVisibility() == View.VISIBLE
            || pedestrianTrafficView.getVisibility() == View.VISIBLE) {
          parkView.setVisibility(View.VISIBLE);
        } else {
          parkView.setVisibility(View.GONE);
        }
      } else {
        parkView.setVisibility(View.GONE);
      }
      super.setTopMargin(parkView.getVisibility() != View.GONE);
    }
  }

  /**
   * Charging row: super, quick and slow connector counts, price, recent-charge time and traffic.
   */
  public class ChargeResultViewHolder extends BaseResultViewHolder {

    public final View chargeView;
    public final ViewGroup superContainer;
    public TextView superAvailText;
    public TextView superNumText;
    public final ViewGroup quickContainer;
    public TextView quickAvailText;
    public TextView quickNumText;
    public final ViewGroup slowContainer;
    public TextView slowAvailText;
    public TextView slowNumText;
    public TextView priceText;
    public TextView priceUnitText;
    public TextView timeText;

    public ChargeResultViewHolder(@NonNull View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_charge_view);
      chargeView = otherInfoStub.inflate();
      superContainer = chargeView.findViewById(R.id.super_container);
      superAvailText = chargeView.findViewById(R.id.tv_super_available_num);
      superNumText = chargeView.findViewById(R.id.tv_super_num);
      quickContainer = chargeView.findViewById(R.id.quick_container);
      quickAvailText = chargeView.findViewById(R.id.tv_quick_available_num);
      quickNumText = chargeView.findViewById(R.id.tv_quick_num);
      slowContainer = chargeView.findViewById(R.id.slow_container);
      slowAvailText = chargeView.findViewById(R.id.tv_slow_available_num);
      slowNumText = chargeView.findViewById(R.id.tv_slow_num);
      priceText = chargeView.findViewById(R.id.tv_charge_price);
      priceUnitText = chargeView.findViewById(R.id.tv_charge_price_unit);
      timeText = chargeView.findViewById(R.id.tv_charge_time);
      deepInfoContainer = chargeView.findViewById(R.id.deep_info);
      deepInfoContainer.addView(pedestrianTrafficView);
      adjustDeepInfoMargin();
    }

    /**
     * Returns whether the price shows. Example: "1.2元/度" (per kWh) becomes "¥1.2", with the unit
     * in its own view.
     */
    public final boolean bindChargePrice(RichInfo richInfo) {
      if (priceText == null || priceUnitText == null) {
        return false;
      }
      if (richInfo == null || richInfo.chargeRich == null || TextUtils.isEmpty(
          richInfo.chargeRich.chargeFee)) {
        priceText.setVisibility(View.GONE);
        priceUnitText.setVisibility(View.GONE);
        return false;
      } else {
        String priceStr = richInfo.chargeRich.chargeFee;
        if (priceStr.contains("元/度")) {
          priceStr = richInfo.chargeRich.chargeFee.replace("元/度", "");
        }
        priceText.setVisibility(View.VISIBLE);
        priceUnitText.setVisibility(View.VISIBLE);
        priceText.setText("¥" + priceStr);
        return true;
      }
    }

    /**
     * Returns true when at least one connector group shows. A group is empty when both its free
     * and total counts are zero or less.
     */
    public final boolean bindChargeNum(RichInfo richInfo, JSONObject parkInfo) {
      int freeSuperNum;
      int superNum;
      int freeQuickNum;
      int quickNum;
      int freeSlowNum;
      int slowNum;
      boolean superNumEmpty;
      boolean quickNumEmpty;
      boolean slowNumEmpty;
      int showNum = 0;
      // Live path: every non-empty group shows free and total, e.g. quick free 3 of 10 gives "空3"
      // and "/共10"; optInt reads missing keys as 0.
      if (parkInfo != null) {
        superNum = parkInfo.optInt("super_conn");
        quickNum = parkInfo.optInt("new_quick_conn");
        slowNum = parkInfo.optInt("normal_conn");
        freeSuperNum = parkInfo.optInt("free_super_conn");
        freeQuickNum = parkInfo.optInt("new_free_quick_conn");
        freeSlowNum = parkInfo.optInt("free_normal_conn");
        // Example: super 0 and 0, quick 3 of 10 and slow 2 of 4 leave super empty, so all three
        // are not present and both quick and slow show, giving showNum 2.
        superNumEmpty = freeSuperNum <= 0 && superNum <= 0;
        quickNumEmpty = freeQuickNum <= 0 && quickNum <= 0;
        slowNumEmpty = freeSlowNum <= 0 && slowNum <= 0;
        // 三种都有时不展示慢充
        if (!superNumEmpty && !quickNumEmpty && !slowNumEmpty) {
          slowNumEmpty = true;
        }
        if (superNumEmpty) {
          superContainer.setVisibility(View.GONE);
        } else {
          superContainer.setVisibility(View.VISIBLE);
          superAvailText.setVisibility(View.VISIBLE);
          superAvailText.setText("空" + freeSuperNum);
          superNumText.setText("/共" +superNum);
          showNum++;
        }
        if (quickNumEmpty) {
          quickContainer.setVisibility(View.GONE);
        } else {
          quickContainer.setVisibility(View.VISIBLE);
          quickAvailText.setVisibility(View.VISIBLE);
          quickAvailText.setText("空" + freeQuickNum);
          quickNumText.setText("/共" + quickNum);
          showNum++;
        }
        if (slowNumEmpty) {
          slowContainer.setVisibility(View.GONE);
        } else {
          slowContainer.setVisibility(View.VISIBLE);
          slowAvailText.setVisibility(View.VISIBLE);
          slowAvailText.setText("空" + freeSlowNum);
          slowNumText.setText("/共" + slowNum);
          showNum++;
        }

        // last_modified is turned into a recency text by LabelUtils; empty hides the line,
        // otherwise the text is followed by "内有人充电" (someone charged within).
        String updateTime = LabelUtils.formatChargeTime(parkInfo.optLong("last_modified"));
        if (!TextUtils.isEmpty(updateTime)) {
          timeText.setVisibility(View.VISIBLE);
          timeText.setText(updateTime + "内有人充电");
        } else {
          timeText.setVisibility(View.GONE);
        }
      } else if (richInfo != null && richInfo.chargeRich != null && parkInfo == null) {
        superNum = richInfo.chargeRich.superChargeNum;
        quickNum = richInfo.chargeRich.fastChargeNum;
        slowNum = richInfo.chargeRich.slowChargeNum;
        freeSuperNum = richInfo.chargeRich.freeSuperChargeNum;
        freeQuickNum = richInfo.chargeRich.freeFastChargeNum;
        freeSlowNum = richInfo.chargeRich.freeSlowChargeNum;
        superNumEmpty = freeSuperNum <= 0 && superNum <= 0;
        quickNumEmpty = freeQuickNum <= 0 && quickNum <= 0;
        slowNumEmpty = freeSlowNum <= 0 && slowNum <= 0;
        // 三种都有时不展示慢充
        if (superNum > 0 && quickNum > 0 && slowNum > 0) {
          slowNumEmpty = true;
        }
        if (superNumEmpty) {
          superContainer.setVisibility(View.GONE);
        } else {
          if (!richInfo.chargeRich.isRealtime) {
            // 非实时状态下，不展示空闲数量
            superContainer.setVisibility(View.VISIBLE);
            superAvailText.setVisibility(View.GONE);
            superNumText.setText("共" + superNum);
            showNum++;
          } else if (superNum  > 0 ) {
            superContainer.setVisibility(View.VISIBLE);
            superAvailText.setVisibility(View.VISIBLE);
            superAvailText.setText("空" + freeSuperNum);
            superNumText.setText("/共" + superNum);
            showNum++;
          } else {
            superContainer.setVisibility(View.GONE);
          }
        }
        if (quickNumEmpty) {
          quickContainer.setVisibility(View.GONE);
        } else {
          if (!richInfo.chargeRich.isRealtime) {
            // 非实时状态下，不展示空闲数量
            quickContainer.setVisibility(View.VISIBLE);
            quickAvailText.setVisibility(View.GONE);
            quickNumText.setText("共" + quickNum);
            showNum++;
          } else if (quickNum > 0) {
            quickContainer.setVisibility(View.VISIBLE);
            quickAvailText.setVisibility(View.VISIBLE);
            quickAvailText.setText("空" + freeQuickNum);
            quickNumText.setText("/共" + quickNum);
            showNum++;
          } else {
            quickContainer.setVisibility(View.GONE);
          }
        }
        if (slowNumEmpty) {
          slowContainer.setVisibility(View.GONE);
        } else {
          // Unlike super and quick, the slow group shows free and total in realtime mode even when
          // its total is zero, and always counts toward showNum once not empty.
          if (!richInfo.chargeRich.isRealtime) {
            // 非实时状态下，不展示空闲数量
            slowContainer.setVisibility(View.VISIBLE);
            slowAvailText.setVisibility(View.GONE);
            slowNumText.setText("共" + slowNum);
          } else {
            slowContainer.setVisibility(View.VISIBLE);
            slowAvailText.setVisibility(View.VISIBLE);
            slowAvailText.setText("空" + freeSlowNum);
            slowNumText.setText("/共" + slowNum);
          }
          showNum++;
        }
      } else {
        // Neither source: all three groups hide and the method returns false.
        superContainer.setVisibility(View.GONE);
        quickContainer.setVisibility(View.GONE);
        slowContainer.setVisibility(View.GONE);
      }
      return showNum != 0;
    }

    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        super.bindItem(position, poiInfo);
        RichInfo richInfo = poiInfo.getRichInfo();
        boolean showCharge = bindChargeNum(poiInfo.getRichInfo(), parkInfos.get(poiInfo.getPoiId()));
        boolean showCharge2 = bindChargePrice(richInfo);
        // The block stays visible when any count, the price or the traffic view shows.
        if (showCharge || showCharge2 || pedestrianTrafficView.getVisibility() == View.VISIBLE) {
          chargeView.setVisibility(View.VISIBLE);
        } else {
          chargeView.setVisibility(View.GONE);
        }
      } else {
        chargeView.setVisibility(View.GONE);
      }
      super.setTopMargin(chargeView.getVisibility() != View.GONE);
    }
  }

  /**
   * Gas row: brand logo, lowest fuel price, traffic and a verified behaviour tag.
   */
  public class GasResultViewHolder extends BaseResultViewHolder {

    public View gasView;
    public ImageView logoIcon;
    public TextView priceText;
    public TextView priceUnitText;

    public GasResultViewHolder(@NonNull View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_gas_view);
      gasView = otherInfoStub.inflate();
      logoIcon = gasView.findViewById(R.id.iv_gas_logo);
      priceText = gasView.findViewById(R.id.tv_gas_price);
      priceUnitText = gasView.findViewById(R.id.tv_gas_price_unit);
      deepInfoContainer = gasView.findViewById(R.id.deep_info);
      deepInfoContainer.addView(pedestrianTrafficView);
      adjustDeepInfoMargin();
    }

    // 行为标签
    public final void bindBehaviorTag(String poiId) {
      // Without a search response the tag keeps whatever state the previous bind left.
      if (searchParam == null) {
        return;
      }
      // The text comes from the search response's status for this POI under the "verify" key.
      String verify = searchParam.getStatusText(poiId, "verify");
      if (!TextUtils.isEmpty(verify)) {
        View popularityLayout = deepInfoContainer.findViewById(R.id.ll_behavior_verified);
        if (popularityLayout == null) {
          // Inflates straight into deepInfoContainer once. Later binds reuse it; it is hidden
          // when verify is empty.
          popularityLayout = View.inflate(deepInfoContainer.getContext(), R.layout.layout_search_result_popularity_behavior, deepInfoContainer);
        }
        // View.inflate with a parent attaches the layout and returns the parent, so
        // popularityLayout may be deepInfoContainer itself; searching it still finds the text
        // view.
        TextView verifyText = popularityLayout.findViewById(R.id.tv_behavior_verified);
        verifyText.setText(verify);
        // Looked up again to reach the tagged layout itself, not the container that inflate may
        // have returned.
        View verifiedLayout = deepInfoContainer.findViewById(R.id.ll_behavior_verified);
        if (verifiedLayout != null) {
          verifiedLayout.setVisibility(View.VISIBLE);
        }
      } else {
        View verifiedLayout = deepInfoContainer.findViewById(R.id.ll_behavior_verified);
        if (verifiedLayout != null) {
          verifiedLayout.setVisibility(View.GONE);
        }
      }
    }

    /**
     * Takes the last colon-separated segment of the classes; two brand strings show their logos,
     * anything else hides the logo and returns false.
     */
    public final boolean bindGasBrandLogo(String classes) {
      String[] split = classes.split(":");
      String brandName = "";
      if (split.length > 0) {
        brandName = split[split.length - 1];
      }
      if ("中石化".equals(brandName)) {
        logoIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_gas_station_branch_zsh));
        logoIcon.setVisibility(View.VISIBLE);
        return true;
      } else if ("中石油".equals(brandName)) {
        logoIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_gas_station_branch_zsy));
        logoIcon.setVisibility(View.VISIBLE);
        return true;
      } else {
        logoIcon.setVisibility(View.GONE);
        return false;
      }
    }

    /**
     * Shows the lowest stationPrice. Example: 7.8, 7.5 and 8.1 give "¥7.5", and a whole value
     * prints as "¥7.0". An empty list, or any entry of zero or less, leaves the minimum at or
     * below zero and hides the price.
     */
    public final boolean bindGasPrice(RichInfo richInfo) {
      ArrayList<OilPrice> oilPrices = new ArrayList<>();
      if (richInfo != null && richInfo.gasRich != null) {
        oilPrices = richInfo.gasRich.oilPrice;
      }
      float minPrice = 0;
      for (int i = 0; i < oilPrices.size(); i++) {
        float price = oilPrices.get(i).stationPrice;
        if (i == 0) {
          minPrice = price;
        } else {
          if (minPrice > price) {
            minPrice = price;
          }
        }
      }
      if (minPrice <= 0) {
        priceText.setVisibility(View.GONE);
        priceUnitText.setVisibility(View.GONE);
        return false;
      }
      priceText.setVisibility(View.VISIBLE);
      priceUnitText.setVisibility(View.VISIBLE);
      priceText.setText("¥" + minPrice);
      return true;
    }

    @Override
    public void bindItem(int position, PoiInfo poiInfo) {
      if (poiInfo != null) {
        gasView.setVisibility(View.VISIBLE);
        super.bindItem(position, poiInfo);
        boolean showBrandLogo = bindGasBrandLogo(poiInfo.getClasses());
        boolean showPrice = bindGasPrice(poiInfo.getRichInfo());

        if (showBrandLogo || showPrice || pedestrianTrafficView.getVisibility() == View.VISIBLE) {
          gasView.setVisibility(View.VISIBLE);
        } else {
          gasView.setVisibility(View.GONE);
        }
        // Runs after the block's visibility is decided, so the verified tag does not keep the
        // block visible by itself.
        bindBehaviorTag(poiInfo.getPoiId());
      } else {
        gasView.setVisibility(View.GONE);
      }
      super.setTopMargin(gasView.getVisibility() != View.GONE);
    }
  }

  /**
   * Fallback row for POIs without a specific type; its other-info view is the deep-info container
   * itself and holds only the traffic view.
   */
  public class DefaultResultViewHolder extends BaseResultViewHolder {

    public View defaultView;

    public DefaultResultViewHolder(View itemView) {
      super(itemView);
      otherInfoStub.setLayoutResource(R.layout.layout_search_result_list_item_default_view);
      defaultView = otherInfoStub.inflate();
      // The cast relies on the default layout's root being a ViewGroup, since the traffic view is
      // added straight to it.
      deepInfoContainer = (ViewGroup) defaultView;
      deepInfoContainer.addView(pedestrianTrafficView);
    }
  }

  /**
   * Shared rating binding for rows whose layouts have a score text and a star image; subclasses
   * supply both views.
   */
  public abstract class RatingBarResultViewHolder extends BaseResultViewHolder {

    public RatingBarResultViewHolder(@NonNull @NotNull View itemView) {
      super(itemView);
    }

    public abstract ImageView getRatingBar();

    public abstract TextView getScoreText();

    /**
     * Hides both when either view is missing, the rich info is null, the score is negative or it
     * formats to "0.0".
     */
    public void bindRating(RichInfo richInfo) {
      TextView scoreText = getScoreText();
      ImageView ratingBar = getRatingBar();
      if (scoreText == null || ratingBar == null) {
        return;
      }
      String score = null;
      if (richInfo != null) {
        score = formatStarLevel(richInfo.starLevel);
      }
      if (TextUtils.isEmpty(score) || score.equals("0.0")) {
        scoreText.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);
      } else {
        scoreText.setText(score);
        scoreText.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Weather row for a long trip: city, weather text, temperature range and an extreme-weather
   * warning, with tap selection tracked by the adapter.
   */
  public class WeatherResultViewHolder extends RecyclerView.ViewHolder {

    public ImageView weatherIcon;
    public TextView cityNameText;
    public TextView descText;
    public TextView tempText;
    public View dividerView;


    // 选择天气时
    private void onWeatherClick(int position, WeatherInfo weatherInfo, View v) {
      // Records the new selection before notifying, so the rebinding rows see it; the previous row
      // is refreshed only when it differs from the tapped one.
      int prev = selectedPosition;
      selectedPosition = position;

      if (prev != -1 && prev != position) {
        notifyItemChanged(prev);
      }
      notifyItemChanged(position);

      // 通知外部选中
      if (weatherListener != null) {
        weatherListener.onWeatherSelected(position, weatherInfo);
      }

    }

    public WeatherResultViewHolder(View rootView) {
      super(rootView);
      weatherIcon = rootView.findViewById(R.id.iv_weather_icon);
      cityNameText = rootView.findViewById(R.id.tv_city_name);
      descText = rootView.findViewById(R.id.tv_weather_desc);
      tempText = rootView.findViewById(R.id.tv_temperature);
      dividerView = rootView.findViewById(R.id.v_bottom_divider);
    }

    /**
     * A null info leaves the recycled row showing its old contents.
     */
    public void bindWeather(int position, WeatherInfo weatherInfo) {
      if (weatherInfo == null) {
        return;
      }
      cityNameText.setText(weatherInfo.city);
      // Extreme weather is any stat code the marker icon mapper has a secondary icon for; it adds
      // the suffix "建议关注" (worth watching) and the warning colours.
      boolean showTip = isExtremeWeather(weatherInfo.statCode); // 需要显示tip
      descText.setText(AppUtils2.getAppContext()
              .getString(R.string.str_long_trip_weather_desc, weatherInfo.weatherState, showTip ? ", 建议关注" : ""));
      tempText.setText(AppUtils2.getAppContext()
              .getString(R.string.str_long_trip_weather_range_desc, weatherInfo.minTemperature, weatherInfo.maxTemperature));

      // 天气图标
      int iconId = WeatherIconMapper.getWeatherIcon(weatherInfo.statCode);
      // A non-positive icon id keeps whatever image is already on the view.
      if (iconId > 0) {
        weatherIcon.setImageResource(iconId);
      }
      if (showTip) {
        descText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
        weatherIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_weather_extreme_bg));
      } else {
        descText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        weatherIcon.setBackground(null);
      }
      // Only the row at selectedPosition gets the selected background; every other row clears it.
      boolean isSelect = position == selectedPosition;
      itemView.setBackground(isSelect ? ResourceUtils2.getDrawable(R.drawable.search_result_item_selected_bg) : null);
      // The divider is hidden under the last row.
      dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
      // The lambda captures this bind's position, so the click reports the position as of the last
      // bind.
      itemView.setOnClickListener(v -> onWeatherClick(position, weatherInfo, v));
    }

    // 是否是极端天气
    public final boolean isExtremeWeather(int statCode) {
      return MarkerUtils.getWeatherIconMapper().hasSecondaryIcon(statCode);
    }
  }

  /**
   * Common part of every POI row: title, index, distance, address, alias, labels, sub POIs, mini
   * app entry, traffic and via-point ticks. Subclasses call bindItem first and then fill their own
   * blocks.
   */
  public abstract class AbstractResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set on bind and cleared on recycle. The listeners below read these at tap time, so one
     * listener instance serves every bind of the holder.
     */
    public PoiInfo boundPoi;
    public ViewGroup deepInfoContainer;
    public int boundPosition = -1;

    /**
     * Row tap: moves the focus or opens the item through applySelection, without scrolling the
     * list.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (boundPoi == null) {
          return;
        }
        applySelection(boundPosition, boundPoi, false, true);
      }
    };

    /**
     * Action button tap: toggles the via point in multi-select mode, otherwise reports
     * "list_click" to the item listener.
     */
    public final View.OnClickListener actionClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (boundPoi == null) {
          return;
        }
        if (viaMultiMode) { // 多选途经点
          toggleVia(boundPoi);
        } else {
          if (listener != null) {
            listener.onItemAction(boundPosition, boundPoi, "list_click");
          }
        }
      }
    };
    /**
     * On press, stops any running voice interaction; returning false lets the click still fire.
     */
    public final View.OnTouchListener actionTouchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          INaviAIService aiService = ServiceManager.getInstance().getNaviAIService();
          if (aiService != null) {
            aiService.cancelVoiceInteraction();
          }
        }
        return false;
      }
    };

    /**
     * Applies the pressed colour to the matching sub-POI name and restores it on release or
     * cancel; returning false keeps the click listener working.
     */
    public View.OnTouchListener subPoiTouchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Pressed colour on down, normal colour on up or cancel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (v.getId() == R.id.ll_sub_poi1) {
            if (subPoi1Name != null) {
              subPoi1Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi_pressed));
            }
          } else if (v.getId() == R.id.ll_sub_poi2) {
            if (subPoi2Name != null) {
              subPoi2Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi_pressed));
            }
          } else if (v.getId() == R.id.ll_sub_poi3) {
            if (subPoi3Name != null) {
              subPoi3Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi_pressed));
            }
          } else if (v.getId() == R.id.ll_sub_poi4) {
            if (subPoi4Name != null) {
              subPoi4Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi_pressed));
            }
          }
        } else if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL) {
          if (v.getId() == R.id.ll_sub_poi1) {
            if (subPoi1Name != null) {
              subPoi1Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi));
            }
          } else if (v.getId() == R.id.ll_sub_poi2) {
            if (subPoi2Name != null) {
              subPoi2Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi));
            }
          } else if (v.getId() == R.id.ll_sub_poi3) {
            if (subPoi3Name != null) {
              subPoi3Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi));
            }
          } else if (v.getId() == R.id.ll_sub_poi4) {
            if (subPoi4Name != null) {
              subPoi4Name.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi));
            }
          }
        }
        return false;
      }
    };

    public View rootView;
    public TextView indexText;
    public SearchResultTitleTextView titleText;
    public ImageView actionIcon;
    public ViewGroup subPoiContainer1;
    public ViewGroup subPoiContainer2;
    public TextView subPoi1Name;
    public TextView subPoi2Name;
    public TextView subPoi3Name;
    public TextView subPoi4Name;
    public TextView subPoi1Charge;
    public TextView subPoi2Charge;
    public TextView subPoi3Charge;
    public TextView subPoi4Charge;
    public LinearLayout subPoi1Layout;
    public LinearLayout subPoi2Layout;
    public LinearLayout subPoi3Layout;
    public LinearLayout subPoi4Layout;
    public final ViewStub otherInfoStub;
    public final ViewStub routeInfoStub;
    public final ViewStub extendInfoStub;
    public ViewGroup actionContainer;
    public TextView distanceText;
    public View divider;
    public TextView suggestDistanceText;
    public View disAddrDivider;
    public TextView addressText;
    public TextView aliasText;
    public View titleContainer;
    public FlexboxLayout labelContainer;
    public MiniProgramEntryView miniEntryView;
    public MiniProgramTagView miniTagView;
    public LinearLayout pedestrianTrafficView;
    public TextView pedestrianTrafficText;
    public ImageView pedestrianTrafficImage;
    public View detailLabel;
    public ImageView selectedActionIcon;

    /**
     * Looks up every shared view once; the three stubs stay uninflated until a subclass fills
     * them.
     */
    public AbstractResultViewHolder(@NonNull View itemView) {
      super(itemView);
      rootView = itemView;
      indexText = itemView.findViewById(R.id.tv_suggest_item_num);
      titleText = itemView.findViewById(R.id.tv_search_suggestion_name);
      actionIcon = itemView.findViewById(R.id.iv_action);
      subPoiContainer1 = itemView.findViewById(R.id.ll_sub_poi_container1);
      subPoiContainer2 = itemView.findViewById(R.id.ll_sub_poi_container2);
      subPoi1Name = itemView.findViewById(R.id.tv_sub_poi1);
      subPoi2Name = itemView.findViewById(R.id.tv_sub_poi2);
      subPoi3Name = itemView.findViewById(R.id.tv_sub_poi3);
      subPoi4Name = itemView.findViewById(R.id.tv_sub_poi4);
      subPoi1Charge = itemView.findViewById(R.id.tv_sub_poi1_charge_type);
      subPoi2Charge = itemView.findViewById(R.id.tv_sub_poi2_charge_type);
      subPoi3Charge = itemView.findViewById(R.id.tv_sub_poi3_charge_type);
      subPoi4Charge = itemView.findViewById(R.id.tv_sub_poi4_charge_type);
      subPoi1Layout = itemView.findViewById(R.id.ll_sub_poi1);
      subPoi2Layout = itemView.findViewById(R.id.ll_sub_poi2);
      subPoi3Layout = itemView.findViewById(R.id.ll_sub_poi3);
      subPoi4Layout = itemView.findViewById(R.id.ll_sub_poi4);
      otherInfoStub = itemView.findViewById(R.id.vs_other_info);
      routeInfoStub = itemView.findViewById(R.id.vs_other_info_route);
      extendInfoStub = itemView.findViewById(R.id.vs_other_info_extend);
      actionContainer = itemView.findViewById(R.id.ll_action_container);
      distanceText = itemView.findViewById(R.id.tv_distance);
      divider = itemView.findViewById(R.id.divider);
      suggestDistanceText = itemView.findViewById(R.id.tv_suggest_distance);
      disAddrDivider = itemView.findViewById(R.id.dis_addr_divider);
      addressText = itemView.findViewById(R.id.tv_search_suggestion_address);
      aliasText = itemView.findViewById(R.id.tv_alias);
      titleContainer = itemView.findViewById(R.id.ll_title_container);
      labelContainer = itemView.findViewById(R.id.label_container);
      miniEntryView = itemView.findViewById(R.id.layout_mini_entry);
      miniTagView = itemView.findViewById(R.id.layout_mini_tag);

      // Inflated detached so each subclass can add it to its own deep-info area.
      pedestrianTrafficView = (LinearLayout) LayoutInflater.from(rootView.getContext())
              .inflate(R.layout.poi_pedestrian_traffic_state, null, false);
      pedestrianTrafficText = pedestrianTrafficView.findViewById(R.id.poi_pedestrian_traffic_text);
      pedestrianTrafficImage = pedestrianTrafficView.findViewById(R.id.poi_pedestrian_traffic_image);

      detailLabel = itemView.findViewById(R.id.ll_detail_label);
      selectedActionIcon = itemView.findViewById(R.id.img_selected_action);
      // 设置行号对齐 label
      titleText.setOnBaseLineChangedListener(baseLineOffset -> translateByIndex(baseLineOffset));
    }

    // 根据标题基线偏移调整序号和标签位置
    private void translateByIndex(int baseLineOffset) {
      // Example: a baseline offset of 9 px shifts the index and the labels down by 3 px.
      indexText.setTranslationY(baseLineOffset / 3F);
      labelContainer.setTranslationY(baseLineOffset / 3F);
    }

    /**
     * Records the bound POI and position first, so the listeners and the tick updates below refer
     * to this row.
     */
    public void bindItem(int position, PoiInfo poiInfo) {
      this.boundPosition = position;
      this.boundPoi = poiInfo;
      // The displayed index is 1-based, e.g. position 0 shows "1".
      setIndexText(position + 1);
      String poiShowName = buildPoiDisplayName(poiInfo);
      titleText.setText(poiShowName);

      String poiShowDistance = getDistanceText(poiInfo.coordinate, centerCoordinate);
      TLog.d(TAG, "poiName:" + poiInfo.getPoiName() + " poiShowName:" + poiShowName
          + " poiInfo.coordinate" + poiInfo.coordinate + " mCenterCoordinate" + centerCoordinate
          + " poiShowDistance" + poiShowDistance + " tags"
          + (poiInfo.getRichInfo() != null ? poiInfo.getRichInfo().tags : null));

      // Labels are rebuilt from the rich tags on every bind; subclasses add their own labels after
      // this.
      if (poiInfo.getRichInfo() != null) {
        LabelUtils.updateRichTagLabels(labelContainer, poiInfo.getRichInfo().tags);
      } else {
        labelContainer.removeAllViews();
      }
      labelContainer.setVisibility(labelContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);

      String addressText2;

      // Outside navigation with no center point, the distance goes in the large distance view;
      // otherwise it goes in the small line beside the address, with a divider.
      if (centerCoordinate == null && !inNavi) {
        suggestDistanceText.setText("");
        suggestDistanceText.setVisibility(View.GONE);
        disAddrDivider.setVisibility(View.GONE);
        distanceText.setText(poiShowDistance);
        distanceText.setVisibility(View.VISIBLE);
        if (poiShowDistance != null) {
          // Strings of up to five characters get 22dp and longer ones 20dp.
          if (poiShowDistance.length() <= 5) {
            distanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
          } else {
            distanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
          }
        }
      } else {
        suggestDistanceText.setText(poiShowDistance);
        suggestDistanceText.setVisibility(View.VISIBLE);
        disAddrDivider.setVisibility(View.VISIBLE);
        distanceText.setText("");
        distanceText.setVisibility(View.GONE);
      }

      // In multi-select mode the action icon loses its right margin and the tick and focus state
      // are redrawn. Both updates find this holder through boundHolders, which onBindViewHolder
      // fills before calling bindItem.
      if (inNavi || poiMode) {
        if (viaMultiMode) {
          distanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
          // The cast relies on the action icon sitting in a ConstraintLayout.
          ViewGroup.MarginLayoutParams lParams = (ConstraintLayout.LayoutParams) actionIcon.getLayoutParams();
          lParams.rightMargin = 0;
          actionIcon.setLayoutParams(lParams);
          boolean isSelected = isViaSelected(poiInfo.poiId);
          updateTickUi(isSelected, poiInfo);// 重新绑定途经点选中状态
          updateItemSelected(position, position == focusedPosition);
        } else {
          actionIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_add_solid));
        }
      }

      // 公交、地铁等展示地址
      if (PoiUtils2.isBusStationPoi(poiInfo) || PoiUtils2.isSubwayStationPoi(poiInfo) || addressMode || PoiUtils2.isOneCode(poiInfo.getDistrictType())) {
        addressText2 = poiInfo.getAddress();
      } else {
        // Other POIs show their show name in the address line.
        addressText2 = poiInfo.getPoiShowName();
      }
      addressText.setText(addressText2);
      // An empty address line also hides the distance-address divider.
      if (TextUtils.isEmpty(addressText2)) {
        disAddrDivider.setVisibility(View.GONE);
      }

      // 设置曾用名或别名
      bindFormerName(poiInfo, aliasText);

      // The listeners set here are the holder's own fields, so rebinding reuses them.
      rootView.setOnClickListener(itemClickListener);

      actionContainer.setOnClickListener(actionClickListener);
      actionContainer.setOnTouchListener(actionTouchListener);

      // Sub POIs appear only when the list is non-empty and the parent passes isSubPoiShown.
      List<PoiInfo> subPoiInfoList = null;
      if (poiInfo.getSubPoiInfo() != null && poiInfo.getSubPoiInfo().size() > 0 && isSubPoiShown(
          poiInfo)) {
        subPoiInfoList = poiInfo.getSubPoiInfo();
      }
      if (subPoiInfoList != null) {

        final TextView[] subPoiNames = new TextView[]{subPoi1Name, subPoi2Name, subPoi3Name,
            subPoi4Name};
        final TextView[] subPoiCharges = new TextView[]{subPoi1Charge, subPoi2Charge, subPoi3Charge,
            subPoi4Charge};
        final LinearLayout[] subPoiLayouts = new LinearLayout[]{subPoi1Layout, subPoi2Layout,
            subPoi3Layout, subPoi4Layout};

        // Charging sub POIs are dropped unless sub charge stations are supported; other sub POIs
        // always stay, in their order.
        List<PoiInfo> subPoiChargeList = new ArrayList<>();
        for (PoiInfo subPoiInfo : subPoiInfoList) {
          if (PoiUtils2.isChargingStationPoi(subPoiInfo)) {
            if (NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
              subPoiChargeList.add(subPoiInfo);
            }
          } else {
            subPoiChargeList.add(subPoiInfo);
          }
        }

        // Four fixed slots; slots past the end of the filtered list hide.
        for (int i = 0; i < 4; i++) {
          if (i > (subPoiChargeList.size() - 1)) {
            subPoiLayouts[i].setVisibility(View.GONE);
          } else {
            subPoiLayouts[i].setVisibility(View.VISIBLE);
            final PoiInfo subPoiInfo = subPoiChargeList.get(i);
            // A SubPoiInfo copy of the chosen fields is what the sub-POI listener receives on tap.
            SubPoiInfo subPoi = new SubPoiInfo();
            subPoi.setPoiId(subPoiInfo.getPoiId());
            subPoi.setPoiName(subPoiInfo.getPoiName());
            subPoi.setPoiShowName(subPoiInfo.getPoiShowName());
            subPoi.setCoordinate(subPoiInfo.getCoordinate());
            subPoi.setAddress(subPoiInfo.getAddress());
            subPoi.setCoType(subPoiInfo.getCoType());
            subPoi.setClasses(subPoiInfo.getClasses());
            subPoi.setRoutePoiType(subPoiInfo.getRoutePoiType());
            subPoiNames[i].setText(subPoi.getPoiShowName());
            // Tag priority: the first charge tag when supported, then the gate restriction text,
            // then the park navigation tag; otherwise the tag hides.
            if (NewEnergyManager.getInstance().supportSubChargeStationPoi() && subPoiInfo.getChargeTag() != null && !subPoiInfo.getChargeTag()
                .isEmpty() && !TextUtils.isEmpty(subPoiInfo.getChargeTag().get(0))) {
              subPoiCharges[i].setText(subPoiInfo.getChargeTag().get(0));
              subPoiCharges[i].setVisibility(View.VISIBLE);
              subPoiCharges[i].setTextColor(ResourceUtils2.getColor(R.color.text_eco_new_energy));
            } else if (!TextUtils.isEmpty(LabelUtils.getRestrictionText(subPoiInfo.gate))) {
              String restrictionText = LabelUtils.getRestrictionText(subPoiInfo.gate);
              subPoiCharges[i].setText(restrictionText);
              subPoiCharges[i].setVisibility(View.VISIBLE);
              subPoiCharges[i].setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
              // The restriction text's colour is then set by LabelUtils from the text, after the
              // highlight default above.
              LabelUtils.setTagTextColor(restrictionText, subPoiCharges[i]);

            } else if (!TextUtils.isEmpty(subPoiInfo.getParkNavigationTag())) {
              subPoiCharges[i].setText(subPoiInfo.getParkNavigationTag());
              subPoiCharges[i].setVisibility(View.VISIBLE);
              subPoiCharges[i].setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
            } else {
              subPoiCharges[i].setVisibility(View.GONE);
              subPoiCharges[i].setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
            }

            // The click passes the parent POI with the copy, so the listener knows which row the
            // sub POI belongs to.
            subPoiLayouts[i].setOnClickListener(view -> onSubPoiClick(poiInfo, subPoi, view));
          }
        }

        // One or two sub POIs use only the first container; three or four also show the second.
        int size = Math.min(subPoiChargeList.size(), 4);
        if (size == 1) {
          subPoiContainer1.setVisibility(View.VISIBLE);
          subPoiContainer2.setVisibility(View.GONE);
        } else if (size == 2) {
          subPoiContainer1.setVisibility(View.VISIBLE);
          subPoiContainer2.setVisibility(View.GONE);
        } else if (size == 3) {
          subPoiContainer1.setVisibility(View.VISIBLE);
          subPoiContainer2.setVisibility(View.VISIBLE);
        } else if (size == 4) {
          subPoiContainer1.setVisibility(View.VISIBLE);
          subPoiContainer2.setVisibility(View.VISIBLE);
        } else if (size == 0) {
          subPoiContainer1.setVisibility(View.GONE);
          subPoiContainer2.setVisibility(View.GONE);
        }

      } else {
        subPoiContainer1.setVisibility(View.GONE);
        subPoiContainer2.setVisibility(View.GONE);
      }
      // The last row hides its divider but keeps its space, since INVISIBLE still takes part in
      // layout.
      if (position == getItemCount() - 1) {
        divider.setVisibility(View.INVISIBLE);
      } else {
        divider.setVisibility(View.VISIBLE);
      }
      subPoi1Layout.setOnTouchListener(subPoiTouchListener);
      subPoi2Layout.setOnTouchListener(subPoiTouchListener);
      subPoi3Layout.setOnTouchListener(subPoiTouchListener);
      subPoi4Layout.setOnTouchListener(subPoiTouchListener);

      // A configured refuel mini app matching this POI wins. Otherwise the POI's first mini app
      // shows as a tag in scenic rows and as an entry elsewhere; with neither, both views hide.
      if (MiniAppHelper.getInstance().isOpenMiniApp()) {//判断是否开启小程序
        // 是否是加油小程序
        boolean isJiaYouMiniApp = MiniAppHelper.getInstance()
            .checkIsJiaYouMiniApp(poiInfo, miniAppInfo);
        if (isJiaYouMiniApp) {
          miniEntryView.bind(miniAppInfo, poiInfo.getPoiId());
        } else if (poiInfo.getMiniAppInfo() != null && poiInfo.getMiniAppInfo().size() > 0) {
          if (this instanceof ScenicResultViewHolder) {
            miniTagView.bind(
                MiniAppInfo.convertMiniAppInfo(poiInfo.getMiniAppInfo().get(0)));
            miniTagView.setVisibility(View.VISIBLE);
            miniEntryView.setVisibility(View.GONE);
          } else {
            miniEntryView.bind(
                MiniAppInfo.convertMiniAppInfo(poiInfo.getMiniAppInfo().get(0)),
                poiInfo.getPoiId());
            miniTagView.setVisibility(View.GONE);
            miniEntryView.setVisibility(View.VISIBLE);
          }
          isJiaYouMiniApp = true;
        }

        if (!isJiaYouMiniApp) {
          // 没有小程序信息时隐藏
          miniEntryView.setVisibility(View.GONE);
          miniTagView.setVisibility(View.GONE);
        }
      } else {
        miniEntryView.setVisibility(View.GONE);
        miniTagView.setVisibility(View.GONE);
      }

      // The traffic view shows only when the level exists and is in trafficLevelSet; that path
      // returns early, so the log and hide below run for missing or unknown levels, with "null"
      // logged when the id is absent.
      String poiId = poiInfo.getPoiId();
      String level;
      if (trafficLevels.containsKey(poiId)) {
        level = trafficLevels.get(poiId);
        if (trafficLevelSet.contains(level)) {
          pedestrianTrafficView.setVisibility(View.VISIBLE);
          pedestrianTrafficText.setTextColor(ResourceUtils2.getColor(trafficColors.get(level)));
          pedestrianTrafficText.setText(trafficTexts.get(level));
          pedestrianTrafficImage.setImageDrawable(ResourceUtils2.getDrawable(trafficIcons.get(level)));
          return;
        }
      } else {
        level = "null";
      }
      TLog.d(TAG, "trafficLevel: " + level);
      pedestrianTrafficView.setVisibility(View.GONE);
    }

    /**
     * Sets a small bottom margin on the traffic view; it has to run after the view is added to a
     * parent whose params carry margins.
     */
    public void adjustDeepInfoMargin() {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pedestrianTrafficView.getLayoutParams();
      lp.bottomMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_2);
    }

    /**
     * A former name wins over an alias; the text is prefixed "曾用名：" (former name) or "别名："
     * (alias), and with neither the alias view hides.
     */
    public final void bindFormerName(PoiInfo poiInfo, TextView aliasText) {
      if (!TextUtils.isEmpty(poiInfo.getFormerName())) {
        aliasText.setVisibility(View.VISIBLE);
        setTextIfNotEmpty(keyword, "曾用名：" + poiInfo.getFormerName(), aliasText);
      } else if (!TextUtils.isEmpty(poiInfo.getAliasName())) {
        aliasText.setVisibility(View.VISIBLE);
        setTextIfNotEmpty(keyword, "别名：" + poiInfo.getAliasName(), aliasText);
      } else {
        aliasText.setVisibility(View.GONE);
      }
    }

    public final void setIndexText(int index) {
      indexText.setText(String.valueOf(index));
    }

    /**
     * Title top margin is 0 when the row has an extra block and 14dp otherwise; the params object
     * is changed in place.
     */
    public void setTopMargin(boolean hasExtraInfo) {
      ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
      if (hasExtraInfo) {
        lp.topMargin = rootView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_0);
      } else {
        lp.topMargin = rootView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_14);
      }
    }

    /**
     * Leaves the view's previous text when the new text is empty.
     */
    public final void setTextIfNotEmpty(String keyword, String str, TextView textView) {
      if (TextUtils.isEmpty(str)) {
        return;
      }
      textView.setText(str);
    }

    private void onSubPoiClick(PoiInfo parentPoi, SubPoiInfo subPoi, View v) {
      if (subPoiListener != null) {
        subPoiListener.onSubPoiClick(parentPoi, subPoi);
      }
    }


  }

  /**
   * Live parking or charging JSON for the POI's id, or null when none was supplied.
   */
  public JSONObject getParkInfo(PoiInfo poiInfo) {
    return parkInfos.get(poiInfo.getPoiId());
  }

  public interface SubPoiClickListener {

    void onSubPoiClick(PoiInfo poiInfo, SubPoiInfo subPoiInfo);
  }

  public interface WeatherSelectListener {

    void onWeatherSelected(int position, WeatherInfo weatherInfo);
  }

  /**
   * Callbacks from row taps and via toggles; onAddStateChanged receives applySelection's
   * openDetail value as its first argument.
   */
  public interface ItemActionListener {

    /**
     * The flag is "list_click" when the action button is tapped outside multi-select mode.
     */
    void onItemAction(int position, PoiInfo poiInfo, String flag);

    void onAddStateChanged(boolean added, PoiInfo poiInfo);

    void onTickStateChanged(boolean isSelected, PoiInfo poiInfo);

    void onItemSelected(int position, PoiInfo poiInfo, boolean isFastRoute, boolean isBytheWay);
  }

  /**
   * The bounds follow getItemCount, which counts weather rows instead when weather is shown.
   */
  public PoiInfo getPoiAt(int index) {
    if (index < 0 || index >= getItemCount()) {
      return null;
    }
    return poiList.get(index);
  }

  @Override
  public int getItemCount() {
    // Weather mode wins whenever weatherInfos is non-empty, even if poiList also holds rows.
    return weatherInfos != null && !weatherInfos.isEmpty() ? weatherInfos.size() : poiList.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (weatherInfos != null && !weatherInfos.isEmpty()) {
      // Every weather row shares the one type that onCreateViewHolder maps to the weather holder.
      return 10;
    }
    PoiInfo poiInfo = poiList.get(position);
    if (poiInfo == null || poiInfo.getRichInfo() == null) {
      // POIs without rich info use the default type and the default holder.
      return super.getItemViewType(position);
    }
    // Order matters: a POI passing several checks gets the first, e.g. gas before charging before
    // parking.
    if (PoiUtils2.isGasStation(poiInfo)) {
      return 3;
    } else if (PoiUtils2.isChargingStationPoi(poiInfo)) {
      return 6;
    } else if (PoiUtils2.isParkingPoi(poiInfo)) {
      return 4;
    } else if (PoiUtils2.isHotelPoi(poiInfo)) {
      return 7;
    } else if (PoiUtils2.isTravelSpot(poiInfo)) {
      return 2;
    } else if (PoiUtils2.isFoodPoi(poiInfo)) {
      return 1;
    } else if (PoiUtils2.isServiceAreaPoi(poiInfo)) {
      return 9;
    } else {
      return super.getItemViewType(position);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every POI type shares one row layout and its holder constructor adds its block. Type 10
    // inflates the weather layout, and any other type gets the default holder.
    View mainView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.search_result_list_item, parent, false);
    if (viewType == 3) {
      return new GasResultViewHolder(mainView);
    } else if (viewType == 6) {
      return new ChargeResultViewHolder(mainView);
    } else if (viewType == 4) {
      return new ParkResultViewHolder(mainView);
    } else if (viewType == 7) {
      return new HotelResultViewHolder(mainView);
    } else if (viewType == 2) {
      return new ScenicResultViewHolder(mainView);
    } else if (viewType == 1) {
      return new RestaurantResultViewHolder(mainView);
    } else if (viewType == 9) {
      return new ServiceResultViewHolder(mainView);
    } else if (viewType == 10) {
      View weatherView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_long_trip_weather, parent, false);
      return new WeatherResultViewHolder(weatherView);
    }
    return new DefaultResultViewHolder(mainView);
  }

  // 选择天气信息
  public void selectWeather(int index) {
    // Ignores null data and out-of-range indexes. Unlike a weather row tap, this scrolls to the
    // row and does not call weatherListener.
    if (weatherInfos == null || index < 0 || index >= weatherInfos.size()) {
      return;
    }
    int prevPos = selectedPosition;
    selectedPosition = index;
    // The previous row is refreshed even when it equals the new index, which then just rebinds
    // twice.
    if (prevPos != -1) {
      this.notifyItemChanged(prevPos);
    }
    notifyItemChanged(index);
    // 滚动到对应位置
    RecyclerView rv = recyclerRef != null ? recyclerRef.get() : null;
    if (rv != null) {
      SmartScrollHelper.scrollToItem(rv, index);
    }
  }

  public void setListener(ItemActionListener listener) {
    this.listener = listener;
  }

  public void setHideDistance(boolean hide) {
    this.hideDistance = hide;
  }

  public void setViaContainer(SelectMultipleViaContainer viaContainer) {
    this.viaContainer = viaContainer;
  }

  public void setIndexes(int bytheWayIndex, int fastIndex) {
    // Positions in poiList; -1 means no label for that kind.
    this.bytheWayIndex = bytheWayIndex;
    this.fastIndex = fastIndex;
  }

  public void resetIndexes() {
    fastIndex = -1;
    bytheWayIndex = -1;
  }

  public void setSearchCategory(String category) {
    this.category = category;
  }

  public void setData(
      String keyword, boolean isAddressSearch, List<PoiInfo> poiList,
      GeoCoordinate coordinate, PoiEventStatus nrsResponse, String cateName) {
    // Replaces the POI rows and every per-list cache; live park data, bound holders and distances
    // start empty. Weather rows still take precedence if weatherInfos is non-empty.
    this.keyword = keyword;
    this.addressMode = isAddressSearch;
    this.centerCoordinate = coordinate;
    this.category = cateName;

    this.poiList.clear();
    distanceCache.clear();
    parkInfos.clear();
    // Holders are forgotten here and re-added as rows bind again after notifyDataSetChanged.
    boundHolders.clear();
    searchParam = nrsResponse;
    trafficLevels.clear();

    if (poiList != null) {
      this.poiList.addAll(poiList);
      // dataReady is reset only when a list is given, so park counts wait for markDataReady.
      this.dataReady = false;
    }
    if (nrsResponse != null) {
      // Replaces the traffic levels with the ones carried by the new search response.
      trafficLevels.putAll(nrsResponse.getLevels());
    }
    // Resets focus, records the base added-via count when not yet known and refreshes the via
    // counter.
    onPoiListChanged(poiList);
    // buildShowInfos appends, so poiShowInfos is cleared first.
    poiShowInfos.clear();
    buildShowInfos(poiList);
    notifyDataSetChanged();
  }

  public void setSubPoiListener(
      SubPoiClickListener subPoiListener) {
    this.subPoiListener = subPoiListener;
  }

  public void setWeatherListener(WeatherSelectListener weatherListener) {
    this.weatherListener = weatherListener;
  }

  public ArrayList<PoiShowInfo> getPoiShowInfos() {
    return poiShowInfos;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Kept weakly so that the adapter does not keep the view alive.
    recyclerRef = new WeakReference<>(recyclerView);
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position) {
    TLog.d(TAG, "onBindViewHolder position:" + position);
    // Weather holders bind from weatherInfos with a bounds check; POI holders bind from poiList.
    if (holder instanceof WeatherResultViewHolder) {
      if (weatherInfos != null && position < weatherInfos.size()) {
        WeatherInfo weatherInfo = weatherInfos.get(position);
        ((WeatherResultViewHolder) holder).bindWeather(position, weatherInfo);
      }
    } else {
      PoiInfo poiInfo = poiList.get(position);
      if (poiInfo == null) {
        return;
      }
      // 缓存 已绑定的holder
      boundHolders.put(position, holder);
      // An exception while binding is logged and swallowed; the row keeps whatever was bound
      // before the failure.
      try {
        if (holder instanceof BaseResultViewHolder) {
          BaseResultViewHolder vh = (BaseResultViewHolder) holder;
          vh.bindItem(position, poiInfo);
        } else {
          AbstractResultViewHolder vh = (AbstractResultViewHolder) holder;
          vh.bindItem(position, poiInfo);
          // Holders outside the base class get the larger title margin.
          vh.setTopMargin(false);
        }
        // Runs only when binding finished without an exception.
        reportItemExposure(holder, position, poiInfo);
      } catch (Exception e) {
        TLog.e(TAG, "onBindViewHolder error", e);
      }

    }

  }

  // 无障碍
  public final void reportItemExposure(RecyclerView.ViewHolder holder, int pos, PoiInfo poiInfo) {
    // Content descriptions list alternative phrases separated by semicolons: the name, "查看" (view)
    // with the name and view item N, and on the action button add item N, go to item N and item N.
    AbstractResultViewHolder vh = (AbstractResultViewHolder) holder;
    String poiName = poiInfo.getPoiName();
    String index = String.valueOf(pos + 1);
    AccessibilityHelper.addAccessibility(vh.rootView,
            poiName + ";查看" + poiName + ";查看第" + index + "个");
    AccessibilityHelper.addAccessibility(vh.actionContainer,
            "添加第" + index + "个" + ";去第" + index + "个" + ";" + "第" + index + "个");
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    recyclerRef = null;
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    // Drops the holder from boundHolders and clears its bound POI, so a late tap does nothing; if
    // its position is already unknown the map entry stays until setData.
    super.onViewRecycled(holder);
    if (!(holder instanceof AbstractResultViewHolder)) {
      return;
    }
    AbstractResultViewHolder vh = (AbstractResultViewHolder) holder;
    int pos = vh.getAdapterPosition();
    if (pos != RecyclerView.NO_POSITION) {
      boundHolders.remove(pos);
      TLog.d(TAG, "onViewRecycled, remove position: " + pos);
    }
    vh.boundPoi = null;
    vh.boundPosition = -1;
  }

  public void setWeatherInfos(
      ArrayList<WeatherInfo> weatherInfos) {
    // Switches to weather mode: POI rows are cleared and the selection is reset before a full
    // refresh.
    this.weatherInfos = weatherInfos;
    this.selectedPosition = -1;
    poiList.clear();
    this.notifyDataSetChanged();
  }

  public Set<CommonPoiInfo> getNormalVias() {
    // Creates the set for the current category on first use; a null category is a valid HashMap
    // key.
    if (normalVias.get(category) == null) {
      normalVias.put(category, new HashSet<>());
    }
    return normalVias.get(category);
  }

  public Set<CommonPoiInfo> getAddedVias() {
    // The first read for a category copies the active via points, so later changes in
    // ViaPointManager do not reach this set.
    if (addedVias.get(category) == null) {
      Set<CommonPoiInfo> addedVia = new HashSet<>();// 缓存导航中已添加的途经点，避免重复添加
      addedVia.addAll(ViaPointManager.getInstance().getActivePoints());
      addedVias.put(category, addedVia);
    }
    return addedVias.get(category);
  }

  public final int getViaCount() {
    // The total that toggleVia compares with VIA_LIMIT before adding.
    return getAddedVias().size() + getNormalVias().size();
  }

  /**
   * Appends "(公交站)" (bus stop) or "(地铁站)" (subway station) from the route POI type, and "(地铁站)"
   * when the kind passes the subway check, independent of the first check.
   */
  public final String buildPoiDisplayName(PoiInfo poiInfo) {
    StringBuilder sb = new StringBuilder(poiInfo.getPoiName());
    if (PoiUtils2.isType271013(poiInfo.getRoutePoiType())) {
      sb.append("(公交站)");
    } else if (PoiUtils2.isSubwayStationCode(poiInfo.getRoutePoiType())) {
      sb.append("(地铁站)");
    }
    if(PoiUtils2.isSubwayStationCode(poiInfo.getKind())) {
      sb.append("(地铁站)");
    }
    return sb.toString();
  }

  /**
   * External selection by POI: scrolls to the row in multi-select mode and does not open the
   * detail.
   */
  public void selectPoi(PoiInfo poiInfo) {
    if (poiInfo != null) {
      int index = indexOfPoi(poiInfo);
      applySelection(index, poiInfo, true, false);
    }
  }

  public final void onPoiListChanged(List<PoiInfo> list) {
    // A null list leaves focus and counts as they were.
    if (list == null) {
      return;
    }
    focusedPosition = RecyclerView.NO_POSITION;
    // baseAddedCount is captured only while it is 0, so when no vias were active at entry it is
    // captured again on the next list.
    if (baseAddedCount == 0) {
      // 记录进入时已添加的途经点数量
      baseAddedCount = getAddedVias().size();
    }
    updateViaCountUi();

  }

  /**
   * Multi-select: a tap on the focused row opens it; a tap elsewhere scrolls when adjustMap, moves
   * the highlight and reports onAddStateChanged. Example: focus -1 and a tap on row 2 give focus 2
   * and a no-op update for -1.
   */
  public final void applySelection(
      int position, PoiInfo poiInfo,
      boolean adjustMap, boolean openDetail) {
    if (viaMultiMode) {
      if (focusedPosition == position) {
        if (listener != null) {
          listener.onItemSelected(position, poiInfo, position == fastIndex,
              position == bytheWayIndex);
        }
      } else {
        RecyclerView rv = recyclerRef != null ? recyclerRef.get() : null;
        if (rv != null && adjustMap) {
          SmartScrollHelper.scrollToItem(rv, position);
        }
        int prevPos = focusedPosition;
        focusedPosition = position;
        updateItemSelected(prevPos, false);
        updateItemSelected(position, true);
        if (listener != null) {
          listener.onAddStateChanged(openDetail, getPoiAt(position));
        }
      }
    } else {
      // Outside multi-select every tap goes straight to onItemSelected with the fast and
      // by-the-way flags.
      if (listener != null) {
        listener.onItemSelected(position, poiInfo, position == fastIndex, position == bytheWayIndex);
      }
    }
  }

  /**
   * Removes the via when already chosen and adds it only below VIA_LIMIT; e.g. with 15 vias a
   * toast shows and nothing changes. The focused row redraws its selected-action icon, other rows
   * their tick.
   */
  public void toggleVia(PoiInfo poiInfo) {
    if (poiInfo == null) {
      return;
    }
    boolean removed = isViaSelected(poiInfo.poiId);
    if (removed) {
      removeVia(poiInfo.poiId);
    } else {
      if (getViaCount() >= VIA_LIMIT) {
        ToastUtil.show(AppUtils2.getAppContext(),
            AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_via_point_limit, VIA_LIMIT));
        return;
      }
      addVia(poiInfo);
    }
    int index = indexOfPoi(poiInfo);
    if (focusedPosition == index) {
      updateAddedTickUi(!removed, poiInfo);
    } else {
      updateTickUi(!removed, poiInfo);
    }
    updateViaCountUi();
  }

  /**
   * Active via points go to addedVias and others to normalVias; adding marks the counter dirty.
   */
  public final void addVia(PoiInfo poiInfo) {
    if (isAddedVia(poiInfo)) {
      getAddedVias().add(poiInfo);
    } else {
      getNormalVias().add(poiInfo);
    }
    viaDirty = true;
  }

  /**
   * Looks in normalVias first and stops at the first match. Each removal inside the for-each is
   * followed at once by return or break, so the iterator is not used after the set changes.
   */
  public final void removeVia(String poiId) {
    Set<CommonPoiInfo> normals = getNormalVias();
    for (CommonPoiInfo selected : normals) {
      if (poiId.equals(selected.getPoiId())) {
        normals.remove(selected);
        return;
      }
    }

    Set<CommonPoiInfo> added = getAddedVias();
    for (CommonPoiInfo selected : added) {
      if (poiId.equals(selected.getPoiId())) {
        added.remove(selected);
        break;
      }
    }
  }

  /**
   * Matches by poiId; returns NO_POSITION when absent, which getHolderAt then maps to null.
   */
  public final int indexOfPoi(PoiInfo poiInfo) {
    for (int i = 0; i < poiList.size(); i++) {
      if (poiList.get(i).getPoiId().equals(poiInfo.getPoiId())) {
        return i;
      }
    }
    return RecyclerView.NO_POSITION;
  }

  public final AbstractResultViewHolder getHolderAt(int pos) {
    // Null for rows not bound or already recycled, in which case callers skip the UI update.
    RecyclerView.ViewHolder holder = boundHolders.get(pos);
    return holder != null ? (AbstractResultViewHolder) holder : null;
  }


  /**
   * Example: 90 gives 90 / 100 * 5 = 4.5 and formats as "4.5"; 0 gives "0.0", which bindRating
   * hides; a negative value gives null.
   */
  public final String formatStarLevel(int starLevelExp2) {
    if (starLevelExp2 < 0) {
      return null;
    }
    DecimalFormat format = new DecimalFormat("0.0");
    // 评分转为5分制
    return format.format(starLevelExp2 / 100F * 5F);
  }

  // 切换当前选择项时刷新背景
  public final void updateItemSelected(int position, boolean isSelected) {
    // Styles background, index, title, detail label and the selected-action icon, which replaces
    // the action button while focused, then redraws both tick states.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    AbstractResultViewHolder holder = getHolderAt(position);
    if (holder == null) {
      return;
    }

    holder.rootView
        .setBackground(isSelected
            ? ResourceUtils2.getDrawable(R.drawable.search_result_item_selected_bg)
            : null);
    holder.indexText.setBackground(
        isSelected ? ResourceUtils2.getDrawable(R.drawable.bg_round_search_selected)
            : ResourceUtils2.getDrawable(R.drawable.bg_round_search));
    holder.indexText.setTextColor(
        isSelected ? ResourceUtils2.getColor(R.color.text_main_reverse_white)
            : ResourceUtils2.getColor(R.color.text_main_minor));
    holder.titleText
        .setTextColor(
            isSelected ? ResourceUtils2.getColor(R.color.text_main_highlight) : ResourceUtils2
                .getColor(R.color.text_main_major));
    holder.detailLabel.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    holder.selectedActionIcon
        .setVisibility(isSelected ? View.VISIBLE : View.GONE);
    holder.actionContainer.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    updateTickUi(isViaSelected(getPoiAt(position).poiId), getPoiAt(position));
    updateAddedTickUi(isViaSelected(getPoiAt(position).poiId), getPoiAt(position));

    if (isSelected) {
      // The click handler is set only when selecting; the icon is hidden while deselected.
      holder.selectedActionIcon.setOnClickListener(v -> onMultiSelectClick(position, v));
    }

  }

  // 选中已添加的点击后刷新 添加icon
  public final void updateAddedTickUi(boolean selected, PoiInfo poiInfo) {
    // Picks the selected-action background: one for active vias, one for newly chosen ones, one
    // when not chosen.
    int pos = indexOfPoi(poiInfo);
    AbstractResultViewHolder vh = getHolderAt(pos);
    if (vh == null) {
      TLog.e(TAG, "updateTickUi viewHolder is null");
      return;
    }
    if (selected) {
      if (isAddedVia(poiInfo)) {
        vh.selectedActionIcon
            .setBackground(ResourceUtils2.getDrawable(R.drawable.already_add_via_bg));
      } else {
        vh.selectedActionIcon.setBackground(
            ResourceUtils2.getDrawable(R.drawable.already_selected_via_bg));
      }
    } else {
      vh.selectedActionIcon
          .setBackground(ResourceUtils2.getDrawable(R.drawable.selected_add_via_bg));
    }
    if (listener != null) {
      listener.onTickStateChanged(selected, poiInfo);
    }

  }

  // 点击后 刷新tick ui
  public final void updateTickUi(boolean selected, PoiInfo poiInfo) {
    // Shows "已添加" (added) or "已选" (chosen) in the distance view, or hides it and restores the add
    // icon with 14dp padding.
    int pos = indexOfPoi(poiInfo);
    AbstractResultViewHolder vh = getHolderAt(pos);
    if (vh == null) {
      TLog.e(TAG, "updateTickUi viewHolder is null");
      return;
    }
    if (selected) {
      vh.distanceText.setVisibility(View.VISIBLE);
      boolean added = isAddedVia(poiInfo);
      vh.distanceText.setText(added ? "已添加" : "已选");
      vh.distanceText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
      vh.actionIcon.setImageDrawable(null);
      vh.actionIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.selected_multiple_via));
    } else {
      vh.distanceText.setVisibility(View.GONE);
      int padding = vh.itemView.getResources().getDimensionPixelSize(R.dimen.dp_14);
      vh.actionIcon.setPadding(padding, padding, padding, padding);
      vh.actionIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_add_solid));
      vh.actionIcon.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_round_search));
    }
    if (listener != null) {
      listener.onTickStateChanged(selected, poiInfo);
    }
  }

  // 判断是否已选为途经点
  public boolean isViaSelected(String poiId) {
    // Checks both sets of the current category by POI id.
    Set<CommonPoiInfo> added = getAddedVias();
    for (CommonPoiInfo selected : added) {
      if (poiId.equals(selected.getPoiId())) {
        return true;
      }
    }
    Set<CommonPoiInfo> normal = getNormalVias();
    for (CommonPoiInfo selected : normal) {
      if (poiId.equals(selected.getPoiId())) {
        return true;
      }
    }
    return false;
  }

  // 判断是否在已添加途经点中
  public final boolean isAddedVia(PoiInfo poiInfo) {
    // Checks the live ViaPointManager list rather than addedVias, so it follows current active via
    // points.
    if (poiInfo == null || TextUtils.isEmpty(poiInfo.poiId)) {
      return false;
    }
    List<CommonPoiInfo> previews = ViaPointManager.getInstance().getActivePoints();
    if (previews == null || previews.isEmpty()) {
      return false;
    }
    for (CommonPoiInfo preview : previews) {
      if (preview != null && preview.getPoiId() != null && preview.getPoiId().equals(poiInfo.poiId)) {
        return true;
      }
    }
    return false;
  }

  private void onMultiSelectClick(int position, View v) {
    toggleVia(getPoiAt(position));
  }


  /**
   * Trace with base 2: no new vias and 2 added gives no update. Choosing one gives normal 1 and
   * updateView(false, false, false, 3, 12). Removing it leaves normal 0 with viaDirty set, so
   * clear is true and viaDirty resets. Removing an active via instead gives added 1, so over is
   * true.
   */
  public void updateViaCountUi() {
    if (viaContainer == null) {
      return;
    }
    ViaCount count = new ViaCount(getAddedVias().size(), getNormalVias().size(), baseAddedCount);
    boolean change = false;
    if (count.normalCount > 0 || (count.addedCount != count.baseCount) || (viaDirty && count.normalCount == 0)) {
      change = true;
    }
    if (!change) {
      return;
    }
    boolean over = count.addedCount != count.baseCount && count.normalCount == 0 && count.baseCount > 0;
    boolean clear = count.normalCount == 0 && (count.addedCount == count.baseCount) && viaDirty;
    if (viaDirty && count.normalCount == 0) {
      viaDirty = false;
    }
    viaContainer.updateView(over, clear, count.addedCount != count.baseCount, count.totalCount, VIA_LIMIT - count.totalCount);
  }

  public void markDataReady() {
    // Only sets the flag; park rows show counts on their next bind, and this call does not refresh
    // them.
    dataReady = true;
  }

  /**
   * Snapshot of via counts taken by updateViaCountUi; totalCount is the sum of the two counts.
   */
  public static class ViaCount {

    public final int addedCount;
    public final int normalCount;
    public final int totalCount;
    public final int baseCount;

    public ViaCount(int addedCount, int normalCount, int baseCount) {
      this.addedCount = addedCount;
      this.normalCount = normalCount;
      this.totalCount = addedCount + normalCount;
      this.baseCount = baseCount;
    }
  }

  // construct show infos from recycle view data
  public final void buildShowInfos(List<PoiInfo> poiList) {
    // Appends one entry per POI with a 1-based index, display name, cached distance, address,
    // navigation coordinate when present and up to four sub-POI entries; setData clears the list
    // first.
    if (poiList == null) {
      return;
    }
    for (int i = 0; i < poiList.size(); i++) {
      PoiInfo poiInfo = poiList.get(i);
      PoiShowInfo item = new PoiShowInfo();
      item.mPoiIndex = i + 1;
      item.mPoiName = buildPoiDisplayName(poiInfo);
      item.mPoiShowDistance = getDistanceText(poiInfo.coordinate, this.centerCoordinate);
      item.mPoiShowAddress = poiInfo.getAddress();
      if (poiInfo.getNaviCoordinate() != null) {
        item.mLat = poiInfo.getNaviCoordinate().getLat();
        item.mLon = poiInfo.getNaviCoordinate().getLng();
      }
      item.mPoiId = poiInfo.getPoiId();

      // sub poi
      if (poiInfo.getSubPoiInfo() != null && poiInfo.getSubPoiInfo().size() > 0
          && isSubPoiShown(poiInfo)) {
        for (int j = 0; j < 4; j++) {
          if (j < poiInfo.getSubPoiInfo().size()) {
            PoiInfo subPoi = poiInfo.getSubPoiInfo().get(j);
            PoiShowInfo subItem = new PoiShowInfo();
            subItem.mPoiIndex = j + 1;
            subItem.mPoiName = subPoi.getPoiName();
            subItem.mPoiShowName = subPoi.getPoiShowName();
            subItem.mPoiShowDistance = "";
            subItem.mPoiShowAddress = subPoi.getAddress();
            item.mSubPoiInfoList.add(subItem);
          } else {
            break;
          }
        }
      }
      poiShowInfos.add(item);
    }
  }

  /**
   * Example: with a center the value is "距此" (from here) plus the distance, otherwise the distance
   * from the current location. The key holds only the POI coordinate, so a value stays cached
   * until setData clears it.
   */
  public final String getDistanceText(GeoCoordinate poiCoordinate, GeoCoordinate centerCoordinate) {
    String key = (poiCoordinate.getLat() + ","
        + poiCoordinate.getLng());

    String value = distanceCache.get(key);
    if (value != null) {
      return value;
    }

    if (centerCoordinate != null) {
      value = "距此" + DistanceUtils.getMyLocationDistanceString(centerCoordinate, poiCoordinate);
    } else {
      value = DistanceUtils.getMyLocationDistanceString(
          LocationController.getInstance().getCurrentLocation2(), poiCoordinate);
    }
    distanceCache.put(key, value);
    return value;
  }

  public final boolean isSubPoiShown(PoiInfo poiInfo) {
    // Route types 131000, 131010, 271016, 271020 and 201000, the range 201100 to 201199, travel
    // spots and parking route types show sub POIs; everything else does not.
    int routPoiType = poiInfo.getRoutePoiType();
    TLog.d(TAG, "name:" + poiInfo.getPoiName() + ",routePoiType:" + routPoiType);
    if (routPoiType == 131000 || routPoiType == 131010 || routPoiType == 271016 || routPoiType == 271020) {
      return true;
    } else if (PoiUtils2.isTravelSpot(poiInfo)) {
      return true;
    } else if (routPoiType == 201000) {
      return true;
    } else if (routPoiType >= 201100 && routPoiType < 201200) {
      return true;
    } else if (PoiUtils2.isParkingRouteType(routPoiType)) {
      return true;
    }
    return false;
  }

  public final void loadMiniAppConfig() {
    // Leaves miniAppInfo null when mini apps are off or no config exists.
    if (MiniAppHelper.getInstance().isOpenMiniApp()) {
      miniAppInfo = MiniAppHelper.getInstance().getMiniAppJiayouConfigInfo() == null ? null : MiniAppHelper.getInstance()
          .getMiniAppJiayouConfigInfo().getMiniApp();
    }
  }

}
