/*
 * A navigation card that shows recommended parking at the destination, either as a car park or as
 * parking areas inside a building. Data arrives through setParkInfoData (also reached via
 * onRecommendParkDataReady), which stores the list, the selected item, the list type and the
 * dynamic info, then rebuilds the title and subtitle. For the building-area type it first sorts
 * the list by floor and tags. Tapping the card opens a RecommendParkListFragment built from the
 * current fields, and map-marker work goes to the static RecommendParkView listener. Show, hide
 * and width changes are skipped while the RecommendParkDataSource presenter reports itself
 * available.
 */
package com.tencent.navibiz.navi.recommendation.park;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navibiz.R;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.searchbiz.FloorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.park.RecommendParkDataListener;
import app.park.RecommendParkDataSource;
import app.park.PendingParkData;
import app.park.RecommendParkLayerManager;
import app.park.RecommendParkView;

import app.accessibility.AccessibilityHelper;
import app.util.AppUtils2;
import app.navi.guide.NaviSceneManager;
import app.device3.ScreenAdapter2;
import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.libpag.PAGView;

/** Please do not modify or add method unless you are sure about what you are doing. */
public class RecommendParkListCardView extends BaseView
    implements View.OnTouchListener, RecommendParkDataListener, PAGView.PAGViewListener {
  private static final String TAG = "RecommendParkListCardView";
  /**
   * Static, so one listener is shared by every instance of this card; whichever instance registers
   * last replaces it for all.
   */
  public static RecommendParkView actionItemListener;

  /**
   * Raw items from the last setParkInfoData call; the list object is kept and refilled in place,
   * never replaced.
   */
  public ArrayList<PoiParkInfo> parkInfoList = new ArrayList<>();
  /**
   * Output of sortParkBaysByFloor, returned by getCurrentListData; left empty when sorting returns
   * early.
   */
  public ArrayList<PoiParkInfo> sortedParkInfoList = new ArrayList<>();
  /**
   * Floors of the destination building, filled by refreshBuildingIndoorInfo and used to order
   * parking areas in the PARKAREAINFO sort.
   */
  public CopyOnWriteArrayList<FloorInfo> floorInfoList = new CopyOnWriteArrayList<>();
  /**
   * Sub-POI parking items pushed to the map layer by pushSubParkInfo.
   */
  public List<PoiParkInfo> subParkInfoList;
  /**
   * When the remaining-lot description is empty and this is non-null, the car-park subtitle shows
   * queue status instead.
   */
  public ParkUtils.ParkWaitType waitType;

  public TextView titleView, subtitleView;
  public ImageView waitIconView;
  public ConstraintLayout recClickLayout;

  public String buildingId;
  /**
   * Dynamic data keyed by POI uid; updateWaitStatus looks up selectedParkInfo.uid here. The field
   * can be replaced by a null map, so readers check for null.
   */
  public Map<String, PoiDynamic> dynamicInfoMap = new HashMap<>();

  public PoiParkInfo masterParkInfo;
  /**
   * The selected item is opened when the card is clicked and is the key for the wait-status
   * lookup.
   */
  public PoiParkInfo baysMatchParkInfo, selectedParkInfo;

  /**
   * Outer container that is shown, hidden and translated in place of this view.
   */
  public View sflViewGroup;
  /**
   * Last subtitle color chosen by updateTitleAndSubtitle, reapplied by onThemeUpdate.
   */
  public int remainStatusColor;

  public MainNaviViewApi parentView;
  public RecommendParkListFragment fragment;

  public boolean bubbleMode;
  /**
   * Read once in the constructor; when true, charging parking areas are placed first in the sorted
   * list.
   */
  public boolean showChargeFirst = false;

  /**
   * Set only by show and hide, and combined with view visibility in isShowing.
   */
  public AtomicBoolean visibleFlag = new AtomicBoolean(false);
  public CommonConstans.RecommendParkListType listType = CommonConstans.RecommendParkListType.PARKINFO;

  /**
   * Created in the constructor with this view; if it reports available, show and showCardAtWidth
   * do nothing.
   */
  public RecommendParkDataSource cardPresenter;

  public RecommendParkListCardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecommendParkListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    showChargeFirst = NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
    cardPresenter = new PendingParkData(this);
  }

  public void setSubPoiParkInfo(List<PoiParkInfo> subPoiParkInfoList) {
    this.subParkInfoList = subPoiParkInfoList;
  }

  public void addActionItemListener(RecommendParkView listener) {
    TLog.d(TAG, "[Indoor] addActionItemListener");
    actionItemListener = listener;
  }

  /**
   * Clears the shared static listener whatever listener is passed in.
   */
  public void removeActionItemListener(RecommendParkView listener) {
    actionItemListener = null;
  }

  /**
   * 自身数据清理
   */
  public void clearAllData() {
    // Resets lists, the bays match and the dynamic map, then the presenter. masterParkInfo,
    // selectedParkInfo, buildingId and listType are kept.
    TLog.d(TAG, "[Indoor] clearAllData");
    if (parkInfoList != null) {
      parkInfoList.clear();
    }
    if (sortedParkInfoList != null) {
      sortedParkInfoList.clear();
    }
    if (floorInfoList != null) {
      floorInfoList.clear();
    }
    if (baysMatchParkInfo != null) {
      baysMatchParkInfo = null;
    }
    if (dynamicInfoMap != null) {
      dynamicInfoMap.clear();
    }
    if (cardPresenter != null) {
      cardPresenter.reset();
    }
  }

  public void refreshMasterParkInfo(PoiParkInfo poiParkInfo) {
    TLog.d(TAG, "[Indoor-parkInfoUpdate] refreshParkMasterPoiParkInfo");
    this.masterParkInfo = poiParkInfo;
  }

  public void refreshBaysMatchParkInfo(PoiParkInfo poiParkInfo) {
    TLog.d(TAG, "[Indoor] refreshParkBaysMatchPoiParkInfo");
    this.baysMatchParkInfo = poiParkInfo;
  }


  /**
   * Hit testing is delegated to the shared listener; with no listener the click is reported as not
   * handled.
   */
  public boolean onOverlayClick(List<BaseOverlay> overlayList, float x, float y, int screen) {
    if (actionItemListener != null) {
      return actionItemListener.hitTest(overlayList, x, y, screen);
    }
    return false;
  }

  /**
   * buildingId is stored even when the floor list is null or empty, and the old floors are always
   * cleared first, so empty input leaves no floors.
   */
  public void refreshBuildingIndoorInfo(String buildingId, ArrayList<FloorInfo> currentDstFloorInfoList) {
    TLog.d(TAG, "[Indoor] refreshBuildingIndoorInfo");
    this.buildingId = buildingId;
    floorInfoList.clear();
    if (currentDstFloorInfoList == null || currentDstFloorInfoList.size() == 0) {
      TLog.d(TAG, "[Indoor] refreshBuildingIndoorInfo list is null or empty");
      return;
    }
    floorInfoList.addAll(currentDstFloorInfoList);
  }

  /**
   * Only logs; the charge fee map is not stored or used.
   */
  public void refreshChargeFeeInfo(HashMap<String, Float> chargeFeeMap) {
    TLog.d(TAG, "[Indoor] refreshChargeFeeInfo ");
  }

  /**
   * Keeps the given map by reference, which may be null; updateWaitStatus tolerates that.
   */
  public void refreshDynamicInfo(Map<String, PoiDynamic> dynamic) {
    TLog.d(TAG, "[Indoor] refreshRecParkDynamicInfo ");
    dynamicInfoMap = dynamic;
  }

  /**
   * Builds sortedParkInfoList in two stages: pick candidates by list type, then order them by tag.
   * searchFID is only logged. Worked example, PARKAREAINFO with candidates of 2 charging, 1 tagged
   * "最近" and 2 other: charging items are dropped for this type, the close-to-lift item makes the
   * other items drop too, so the list holds 1 and the subtitle reads "1个直达电梯停车区".
   */
  public final void sortParkBaysByFloor(String searchFID, FloorInfo selectedFloorInfo) {
    TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor " + searchFID);
    sortedParkInfoList.clear();
    ArrayList<PoiParkInfo> matchFloorInfoList = new ArrayList<>();
    // 终点停车区域搜索场景 & 选择的楼层信息（车位）不为空，按选择楼层排序（匹配楼层的车位）
    if (listType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST && selectedFloorInfo != null) {
      TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor " + GsonUtils.toJson(selectedFloorInfo));
      // Only items whose rich info has a non-empty floor name equal to the selected floor's name
      // are kept; items without rich info are skipped.
      for (PoiParkInfo parkInfo : parkInfoList) {
        PoiParkInfo.PoiParkRichInfo poiRichParkInfo = parkInfo.poiParkRichInfo;
        if (poiRichParkInfo == null) {
          TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor poiParkRichInfo is null");
          continue;
        } else {
          if (!TextUtils.isEmpty(poiRichParkInfo.floorName)) {
            if (TextUtils.equals(selectedFloorInfo.floorName, poiRichParkInfo.floorName)) {
              TLog.d(TAG, "[Indoor] match floorName");
              matchFloorInfoList.add(parkInfo);
            }
          }
        }
      }
    } else if (listType == CommonConstans.RecommendParkListType.PARKAREAINFO) { // 终点停车区域搜索场景，按停车区域搜索楼层排序（按建筑物搜索）
      // An empty list returns before the subtitle is set, so the old subtitle stays.
      if (parkInfoList == null || parkInfoList.size() == 0) {
        TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor type is PARKAREAINFO and poiParkInfos is null");
        return;
      }
      if (floorInfoList.size() != 0) {
        TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor type is PARKAREAINFO and floorInfoList is null");

        // The outer loop over floors puts the candidates in floorInfoList order. An item matches
        // once per floor with the same name, and if floorInfoList is empty nothing matches, so the
        // subtitle reads "0个直达电梯停车区".
        for (FloorInfo floorInfo : floorInfoList) {
          for (PoiParkInfo parkInfo : parkInfoList) {
            PoiParkInfo.PoiInnerInfo poiInnerInfo = parkInfo.poiInnerInfo;
            if (poiInnerInfo == null) {
              continue;
            } else {
              if (TextUtils.equals(floorInfo.floorName, poiInnerInfo.floorName)) {
                matchFloorInfoList.add(parkInfo);
              }
            }
          }
        }
      }
    } else {
      // Any other list type takes every item as a candidate, in its original order.
      if (parkInfoList != null && parkInfoList.size() > 0) {
        matchFloorInfoList.addAll(parkInfoList);
      } else {
        TLog.e(TAG, "[Indoor] sortRecParkBaysListMatchFloor type is PARKAREAINFO and poiParkInfos is null");
        return;
      }
    }
    // Each candidate goes into exactly one bucket; items without inner info always count as
    // regular.
    ArrayList<PoiParkInfo> chargeParkInfoList = new ArrayList<>();
    ArrayList<PoiParkInfo> close2LiftList = new ArrayList<>();
    ArrayList<PoiParkInfo> regularParkInfoList = new ArrayList<>();
    if (matchFloorInfoList.size() > 0) {
      for (PoiParkInfo poiParkInfo : matchFloorInfoList) {
        PoiParkInfo.PoiInnerInfo poiInnerInfo = poiParkInfo.poiInnerInfo;
        if (poiInnerInfo == null) {
          TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor poiInnerInfo is null");
          regularParkInfoList.add(poiParkInfo);
        } else {
          // A charging area (type "1") is bucketed as charging only when showChargeFirst is true;
          // otherwise it can still fall into the close-to-lift or regular bucket.
          if (showChargeFirst && "1".equals(poiInnerInfo.parkingAreaType)) {
            chargeParkInfoList.add(poiParkInfo);
          } else if (!TextUtils.isEmpty(poiInnerInfo.recommendTag) && TextUtils.equals(poiInnerInfo.recommendTag, "最近")) { // 增加停车区最近电梯推荐场景
            close2LiftList.add(poiParkInfo);
          } else {
            regularParkInfoList.add(poiParkInfo);
          }
        }
      }
      TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor chargeParkInfoList size : " + chargeParkInfoList.size()
          + ", regularParkInfoList size : " + regularParkInfoList.size());
      if (listType != CommonConstans.RecommendParkListType.PARKAREAINFO) { // 顶部停车场&停车区域搜索，添加可充电停车区域
        sortedParkInfoList.addAll(chargeParkInfoList);
      }
      // The close-to-lift and regular buckets exclude each other: if any close-to-lift item
      // exists, regular items are left out entirely.
      if (close2LiftList.size() > 0) {
        TLog.d(TAG, "[Indoor] sortRecParkBaysListMatchFloor close2LiftList" + close2LiftList.size());
        sortedParkInfoList.addAll(close2LiftList);
      }
      if (close2LiftList.size() == 0) {
        sortedParkInfoList.addAll(regularParkInfoList);
      }
    }
    // For PARKAREAINFO the subtitle is the count after filtering, so it changes with
    // showChargeFirst and with the close-to-lift rule.
    if (listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
      setSubTitle(sortedParkInfoList.size() + "个直达电梯停车区");
    }
  }

  /**
   * Returns without resizing when there is no presenter or when the presenter reports available;
   * otherwise it sets the width before flushing the presenter.
   */
  public void showCardAtWidth(int width) {
    if (null == cardPresenter) {
      TLog.e(TAG, "[Indoor] mCardPresenter is null");
      return;
    }
    if (cardPresenter.isAvailable()) {
      TLog.d(TAG, "[Indoor] isMultiWindowPortraitInNavi");
      return;
    }
    setCardWidth(width);
    cardPresenter.flush();
  }

  /**
   * Requires initView to have run, because recClickLayout is assigned there.
   */
  public void setCardWidth(int width) {
    ViewGroup.LayoutParams params = recClickLayout.getLayoutParams();
    params.width = width;
    recClickLayout.setLayoutParams(params);
  }


  @Override
  public void refreshSubPoiInfo(PoiParkInfo poiParkInfo) {
    refreshBaysMatchParkInfo(poiParkInfo);
  }

  @Override
  public void refreshParkBuildingIndoorInfo(String s, ArrayList<FloorInfo> list) {
    refreshBuildingIndoorInfo(s, list);
  }

  public void openParkFragment(PoiParkInfo recommendParkInfo) {
    // In layout mode 1 the fragment is not opened; a toast is shown and nothing else happens.
    if (ScreenAdapter2.getLayoutModeType() == 1) {
      ToastUtil.show(getContext(), getResources().getString(R.string.forbid_enter_toast_in_multi_scene));
      return;
    }

    if (actionItemListener != null) {
      actionItemListener.clearAll();
    }

    // The scout animation starts even when parentView is null; startScoutAnimation itself checks
    // parentView.
    startScoutAnimation();
    if (parentView != null) {
      // The fragment receives this card's current collections, list type and listener, so later
      // refreshes here affect what it was given.
      fragment = new RecommendParkListFragment(this, parkInfoList,
          recommendParkInfo, floorInfoList, listType, buildingId,
          dynamicInfoMap, masterParkInfo, actionItemListener, baysMatchParkInfo);
      parentView.openFragment(fragment);
    }

    // pushSubParkInfo acts only for PARKINFO, and canShowParkInfo is false for PARKINFO only while
    // navigating or commuting. Sub-POI markers are therefore pushed only in that case.
    if (!canShowParkInfo()) {
      pushSubParkInfo();
    }
  }

  /**
   * Moves the outer container rather than this view; with no container set, the call does nothing.
   */
  @Override
  public void setTranslationY(float translationY) {
    if (sflViewGroup != null) {
      sflViewGroup.setTranslationY(translationY);
    }
  }

  @Override
  public boolean shouldAnimateTranslationOnShow() {
    return true;
  }

  @Override
  public boolean shouldAnimateTranslationOnHide() {
    return true;
  }

  private void onRecommendClick(View v) {
    openParkFragment(selectedParkInfo);
  }

  public void setSubTitle(String title) {
    if (!TextUtils.isEmpty(title)) {
      subtitleView.setText(title);
      subtitleView.setVisibility(VISIBLE);
    } else {
      subtitleView.setVisibility(GONE);
    }
  }

  /**
   * Nothing changes when there is no selected item, no map or no entry for its uid. A non-zero
   * wait type prefixes the text with "排队", so type 2 with "10分钟" shows "排队10分钟". The icon is shown
   * even when the description is empty and the subtitle is hidden.
   */
  public final void updateWaitStatus() {
    Pair<ParkUtils.ParkWaitType, Integer> parkWaitInfo;
    PoiDynamic dynamic =
        selectedParkInfo != null && dynamicInfoMap != null ? dynamicInfoMap.get(selectedParkInfo.uid) : null;
    if (dynamic != null) {
      int parkWaitTimeType = dynamic.waitTimeType;
      String parkWaitTimeDesc = dynamic.waitTimeDesc;
      parkWaitInfo = ParkUtils.getParkWaitStatusByType(parkWaitTimeType);
      if (!TextUtils.isEmpty(parkWaitTimeDesc)) {
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(parkWaitTimeType != 0 ? "排队" + parkWaitTimeDesc : parkWaitTimeDesc);
        subtitleView.setTextColor(ResourceUtils2.getColor(parkWaitInfo.second));
      } else {
        subtitleView.setVisibility(GONE);
      }
      waitIconView.setVisibility(VISIBLE);
      int iconResId;
      // The icon follows the wait type from ParkUtils: no wait, short wait, or any other value,
      // which falls to the danger icon.
      if (parkWaitInfo.first == ParkUtils.ParkWaitType.PARK_WAIT_NO_TIME) {
        iconResId = R.drawable.ic_parking_wait_queue_success;
      } else if (parkWaitInfo.first == ParkUtils.ParkWaitType.PARK_WAIT_SORT_TIME) {
        iconResId = R.drawable.ic_parking_wait_queue_warn;
      } else {
        iconResId = R.drawable.ic_parking_wait_queue_danger;
      }
      waitIconView.setImageDrawable(ResourceUtils2.getDrawable(iconResId));
    }
  }

  /**
   * Must run before any method that touches recClickLayout, titleView, subtitleView or
   * waitIconView, since they are only found here.
   */
  @Override
  public void initView() {
    recClickLayout = findViewById(R.id.rec_click_cl);
    recClickLayout.setOnClickListener(this::onRecommendClick);
    AccessibilityHelper.addAccessibility(recClickLayout, "停车场;推荐停车场;终点停车;终点停车场推荐");
    titleView = findViewById(R.id.rec_park_title_tv);
    subtitleView = findViewById(R.id.rec_park_subtitle_tv);
    waitIconView = findViewById(R.id.iv_wait_icon);
  }

  @Override
  public int getLayout() {
    return R.layout.view_recommend_park_card;
  }

  /* implements PAGView.PAGViewListener */
  @Override
  public void onAnimationRepeat(PAGView pagView) {

  }

  @Override
  public void onAnimationCancel(PAGView pagView) {

  }

  @Override
  public int getPriority() {
    return 3000;
  }

  /**
   * Auto-hide is allowed only when there is data and the card is not in bubble mode.
   */
  @Override
  public boolean isAutoHideEnabled() {
    return parkInfoList != null && !parkInfoList.isEmpty() && !bubbleMode;
  }

  @Override
  public boolean isPlayAnimationEnabled() {
    return true;
  }

  @Override
  public ViewGroup getRoot() {
    return null;
  }

  /**
   * Reapplies the stored subtitle color after a theme change; it skips only when listType is null,
   * which setParkInfoData can set.
   */
  public void onThemeUpdate() {
    if (listType != null) {
      subtitleView.setTextColor(remainStatusColor);
    }
  }

  @Override
  public void show() {
    // A card hidden by its container is hidden again instead of shown.
    if (hiddenByContainer) {
      hide();
    } else {
      if (cardPresenter != null && cardPresenter.isAvailable()) {
        return;
      }
      super.show();
      // The flag is set only after super.show, and hide clears it, so isShowing reflects the last
      // show or hide here.
      visibleFlag.set(true);
      if (sflViewGroup != null) {
        sflViewGroup.setVisibility(VISIBLE);
      }
    }
  }

  @Override
  public void hide() {
    super.hide();
    visibleFlag.set(false);
    if (sflViewGroup != null) {
      sflViewGroup.setVisibility(GONE);
    }
  }

  @Override
  public boolean isShowing() {
    return getVisibility() == VISIBLE && !manuallyHidden && visibleFlag.get();
  }

  /* disallow intercepting touch event */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public void onAnimationStart(PAGView pagView) {

  }

  @Override
  public void onAnimationUpdate(PAGView pagView) {

  }

  /**
   * Returns the same fixed dimension as getContainFirstItemHeight.
   */
  @Override
  public int getViewHeight() {
    return getResources().getDimensionPixelOffset(R.dimen.dp_98);
  }

  public int getContainFirstItemHeight() {
    return getResources().getDimensionPixelOffset(R.dimen.dp_98) ;
  }


  /**
   * Stops the scout animation with the same id (3) and owner that startScoutAnimation passes when
   * it starts it.
   */
  @Override
  public void onAnimationEnd(PAGView pagView) {
    if (parentView != null) {
      parentView.getScoutAnimationApi().stopAnimation(3, RecommendParkListCardView.this);
    }
  }

  public void setParentView(MainNaviViewApi parentView) {
    this.parentView = parentView;
  }

  public void setSflViewGroup(View sflViewGroup) {
    this.sflViewGroup = sflViewGroup;
  }

  public void setIsBubbleMode(boolean bubbleMode) {
    this.bubbleMode = bubbleMode;
  }

  /**
   * True only outside navigation or commute and for the PARKINFO list type; hasParkInfoList and
   * openParkFragment use the opposite.
   */
  public boolean canShowParkInfo(){
    return !NaviSceneManager.getInstance().isNavigatingOrCommute()
        && listType == CommonConstans.RecommendParkListType.PARKINFO;
  }

  public void notifyCardShown() {
    // 刷新停车位 Marker
    if (actionItemListener != null) {
      actionItemListener.refreshMarkers();
    }
  }

  public void notifyPositionChanged(int position) {
    if (actionItemListener != null) {
      actionItemListener.setMarkerLevel(position);
    }
  }

  public void notifyCardHidden() {
    // 隐藏停车位 Marker
    if (actionItemListener != null) {
      actionItemListener.hideMarkers();
    }
  }

  public void notifyCardClose() {
    // 移除停车位 Marker
    if (actionItemListener != null) {
      actionItemListener.clearMarkers();
    }
  }

  public void notifyCardRefresh() {
    // 恢复所有 Marker
    if (actionItemListener != null) {
      actionItemListener.restoreMarkers();
    }
  }

  public final void pushSubParkInfo() {
    if (listType == CommonConstans.RecommendParkListType.PARKINFO) {
      if (subParkInfoList != null && subParkInfoList.size() > 0) {
        RecommendParkLayerManager.getInstance().showEndSubPoiMarkers(subParkInfoList);
      }
    }
  }

  /**
   * Skipped on devices that AppUtils2 does not report as not low performance, and when there is no
   * parent view.
   */
  public final void startScoutAnimation() {
    if (AppUtils2.isNotLowPerformance()) {
      if (parentView != null) {
        parentView.getScoutAnimationApi().startAnimation(3, RecommendParkListCardView.this, null);
      }
    }
  }

  public ArrayList<PoiParkInfo> getCurrentListData() {
    return sortedParkInfoList;
  }

  public RecommendParkDataSource getCardPresenter() {
    return cardPresenter;
  }

  /**
   * Sets the title by list type and then chooses the subtitle text and color, storing the color in
   * remainStatusColor. PARKAREAINFO sets no subtitle text here, because sortParkBaysByFloor has
   * already written its count.
   */
  public final void updateTitleAndSubtitle(String defaultRemainTagInfo,
      ParkUtils.RecommendParkRemainLotType recommendParkRemainLotType) {
    ParkUtils.RecommendParkRemainLotType remainLotType = recommendParkRemainLotType;
    String remainLotDesc = defaultRemainTagInfo;
    // Hidden first, so the wait icon stays visible only when updateWaitStatus finds dynamic data.
    waitIconView.setVisibility(View.GONE);
    if (listType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
      titleView.setText("终点停车区推荐");
      int chargeParkCount = 0;
      // Items of type "1" count as chargeable, and every other item counts as near-lift, including
      // those without inner info. With 5 items of which 2 are type "1", the subtitle is "2个可充电 |
      // 3个近电梯". With no items the subtitle is hidden.
      for (PoiParkInfo poiInfo : parkInfoList) {
        if (poiInfo.poiInnerInfo != null && "1".equals(poiInfo.poiInnerInfo.parkingAreaType)) {
          chargeParkCount++;
        }
      }
      int nearLiftCount = parkInfoList.size() - chargeParkCount;
      StringBuilder sb = new StringBuilder();
      if (chargeParkCount > 0) {
        sb.append(chargeParkCount).append("个可充电");
      }
      if (nearLiftCount > 0) {
        if (sb.length() > 0) {
          sb.append(" | ");
        }
        sb.append(nearLiftCount).append("个近电梯");
      }
      setSubTitle(sb.toString());
      remainStatusColor = ParkUtils.getParkRemainStatusColor(null);
      subtitleView.setTextColor(remainStatusColor);
    } else if (listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
      titleView.setText("终点停车区推荐");
      remainStatusColor = ParkUtils.getParkRemainStatusColor(null);
      subtitleView.setTextColor(remainStatusColor);
    } else {
      titleView.setText("终点停车场推荐");
      if (!TextUtils.isEmpty(remainLotDesc)) {
        // This exact text is shown as-is in the full-lot color, before the lot type is checked.
        if (remainLotDesc.equals("不对外开放")) {
          setSubTitle(remainLotDesc);
          remainStatusColor = ParkUtils.getParkRemainStatusColor(
              ParkUtils.RecommendParkRemainLotType.PARK_FULL);
          subtitleView.setTextColor(remainStatusColor);
        } else if (remainLotType != null) {
          // The description is a percentage: PARK_ENOUGH with "45" shows "车位充足 | 空45%". A lot type
          // outside these three cases leaves the subtitle and color unchanged.
          switch (remainLotType) {
            case PARK_ENOUGH:
              setSubTitle("车位充足 | 空" + remainLotDesc + "%");
              remainStatusColor = ParkUtils.getParkRemainStatusColor(
                  ParkUtils.RecommendParkRemainLotType.PARK_ENOUGH);
              subtitleView.setTextColor(remainStatusColor);
              break;
            case PARK_WARN:
              setSubTitle("车位较少 | 空" + remainLotDesc + "%");
              remainStatusColor = ParkUtils.getParkRemainStatusColor(
                  ParkUtils.RecommendParkRemainLotType.PARK_WARN);
              subtitleView.setTextColor(remainStatusColor);
              break;
            case PARK_DANGER:
              setSubTitle("车位紧张 | 空" + remainLotDesc + "%");
              remainStatusColor = ParkUtils.getParkRemainStatusColor(
                  ParkUtils.RecommendParkRemainLotType.PARK_DANGER);
              subtitleView.setTextColor(remainStatusColor);
              break;
          }
        } else {
          // With no lot type, the description is shown as plain text in the highlight color.
          setSubTitle(remainLotDesc);
          remainStatusColor = ResourceUtils2.getColor(R.color.text_main_highlight);
          subtitleView.setTextColor(remainStatusColor);
        }
          // 刷新用户等待情况
      } else if (waitType != null) {
        updateWaitStatus();
      } else {
        // Here the description is empty, so setSubTitle hides the subtitle; only the color is
        // still updated.
        setSubTitle(remainLotDesc);
        remainStatusColor = ResourceUtils2.getColor(R.color.text_main_highlight);
        subtitleView.setTextColor(remainStatusColor);
      }
    }
  }

  /**
   * Replaces all card state from one data set, in this order: store fields, sort for PARKAREAINFO,
   * then build the text. The subtitle written by the sort has to exist before
   * updateTitleAndSubtitle sets its color.
   */
  public void setParkInfoData(List<PoiParkInfo> parkInfos,
      PoiParkInfo selectedRcPkInfo,
      CommonConstans.RecommendParkListType listType,
      String remainLotDesc, ParkUtils.RecommendParkRemainLotType recommendParkRemainLotType,
      Map<String, PoiDynamic> recParkDynamicInfo, ParkUtils.ParkWaitType parkWaitType) {
    TLog.d(TAG, "[Indoor] setPoiParkInfoList");
    this.listType = listType;
    this.selectedParkInfo = selectedRcPkInfo;
    // The existing list object is refilled rather than replaced. A fragment opened earlier that
    // holds this list therefore sees the new items, and a null parkInfos throws at addAll.
    parkInfoList.clear();
    this.parkInfoList.addAll(parkInfos);
    this.dynamicInfoMap = recParkDynamicInfo;
    this.waitType = parkWaitType;
    if (listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
      // Sorting uses the stored buildingId (only logged) and no selected floor. For PARKAREAINFO
      // it orders by the floors currently in floorInfoList.
      sortParkBaysByFloor(buildingId, null);
    }
    updateTitleAndSubtitle(remainLotDesc, recommendParkRemainLotType);
  }

  @Override
  public boolean onTouch(View v, MotionEvent ev) {
    return false;
  }

  public void updateFragmentKeyword(String keyword) {
    if (fragment != null) {
      fragment.refreshSelectedItem(keyword);
    }
  }

  /**
   * True when there is data and the card is in the mode where canShowParkInfo is false.
   */
  public boolean hasParkInfoList(){
    return parkInfoList.size() > 0 && !canShowParkInfo();
  }

  @Override
  public void onRecommendParkDataReady(List<PoiParkInfo> parkInfoData, PoiParkInfo selectedParkInfoData,
      CommonConstans.RecommendParkListType listTypeData, String remainLotDesc,
      ParkUtils.RecommendParkRemainLotType recommendParkRemainLotTypeData,
      Map<String, PoiDynamic> recParkDynamicInfoData,
      ParkUtils.ParkWaitType parkWaitTypeData) {
    // Presenter callback; it does the same work as calling setParkInfoData directly.
    setParkInfoData(parkInfoData, selectedParkInfoData, listTypeData, remainLotDesc, recommendParkRemainLotTypeData,
        recParkDynamicInfoData, parkWaitTypeData);
  }
}
