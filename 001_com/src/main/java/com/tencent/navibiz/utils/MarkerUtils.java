/*
 * Builds the icons and option objects for map markers from POI data: search results, favorites,
 * parking and charging stations, entries, elevators, via points and destinations. Option builders
 * take the position from the POI coordinate (longitude first), choose an anchor and optional
 * annotation text, and set an icon. Icons come from one of three sources: a drawable resource
 * through MarkerIconUtil.Builder, a generator fed a MarkViewDescriptor, or a view rendered to a
 * bitmap at the app density. Integer type codes pick the generator, background, text colour and
 * pock icon. Static state shared across calls is the per-type generators cache and the single
 * specialTypeGenerator. It also hit-tests taps on selected new-energy bubbles and fetches brand
 * icons from the resource hub on demand.
 */
package com.tencent.navibiz.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navibiz.utils.marker.BaseMarkerGenerator;
import com.tencent.navibiz.utils.marker.DestinationIndoorInfoMarkerView;
import com.tencent.navibiz.utils.marker.ElevatorMarkerView;
import com.tencent.navibiz.utils.marker.MarkerGeneratorFactory;
import com.tencent.navibiz.utils.marker.ParkEntryMarkerView;
import com.tencent.navibiz.utils.marker.ViaPointsMarkerView;
import com.tencent.navibiz.utils.marker.ViaPointsSelectedMarkerView;
import com.tencent.navibiz.utils.marker.SpecialTypeMarkerGenerator;
import com.tencent.navibiz.utils.marker.roadtrip.RoadTripSegmentIndexView;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.reshub.ResHubDownloadCallback;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.SearchEventInfo;
import com.tencent.wecarnavi.business.map.view.ParkWithTipSelectedView;
import com.tencent.wecarnavi.business.map.view.ParkWithTipUnselectedView;
import com.tencent.wecarnavi.business.util.PoiUtils;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import app.display.DisplayUtil;
import app.park.ParkTagBuilder;
import app.navi.energy.ViaPointManager;
import app.device3.MarkerIconUtil;
import app.device3.DensityAdapter;
import app.skin3.ResourceUtils2;

import marker.MarkerBitmapProvider;
import marker.NearFastMarkerProvider;
import marker.WeatherIconMapper;
import marker.ParkBaysMarkerProvider;
import marker.ParkBubbleMarkerFactory;
import marker.ParkMarkerProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * marker相关的工具类
 */

public class MarkerUtils {
    private static final String TAG = "MarkerUtils";
    /**
     * Text direction sequences passed to MarkerAnnotationInfo.setTextDirection; MAIN and ALT hold
     * the same three entries, START holds one and SHORT holds two. The arrays are public and
     * mutable, so any caller that changes an entry changes it for every later annotation.
     */
    public static final byte[] TEXT_DIRECTION_MAIN = {
        2, 6, 4
    };
    public static final byte[] TEXT_DIRECTION_START = {
        2
    };

    public static final byte[] TEXT_DIRECTION_SHORT = {
        2, 4
    };

    public static final byte[] TEXT_DIRECTION_ALT = {
        2, 6, 4
    };
    /**
     * Per-type generator cache indexed directly by the integer type code, so every type passed to
     * ensureGenerator, createIndexBitmap or createIndexMarkerBitmap must be in 0..22 or the array
     * access throws ArrayIndexOutOfBoundsException.
     */
    public static MarkerBitmapProvider[] generators = new MarkerBitmapProvider[23];
    public static WeatherIconMapper weatherIconMapper = new WeatherIconMapper();
    /**
     * One generator instance shared by every selected special-type icon built here: POI, favorite,
     * park, entry and types 10 to 14 and 16 in createIndexMarkerBitmap.
     */
    public static SpecialTypeMarkerGenerator specialTypeGenerator = new SpecialTypeMarkerGenerator();

    public static WeatherIconMapper getWeatherIconMapper() {
        return weatherIconMapper;
    }

    /**
     * Unscaled shortcut; the zero-based index becomes the one-based number drawn on the icon
     * inside createIndexIconScaled.
     */
    public static BitmapDescriptor createIndexIcon(int index, int type, boolean isArrival) {
        return createIndexIconScaled(index, type, isArrival, 1.0f);
    }

    /**
     * Adds one to index so a caller's 0 is drawn as 1, renders at full screen height, and only
     * calls scaleBitmap when scale is not exactly 1.0f (an exact float compare, so 0.9999f still
     * scales).
     */
    public static BitmapDescriptor createIndexIconScaled(int index, int type, boolean isArrival, float scale) {
        return MarkerIconUtil.toBitmapDescriptor(
                scale == 1.0f ?
                        createIndexBitmap(index + 1, type,
                                DisplayUtil.getScreenHeight(AppUtils2.getAppContext()), isArrival)
                        : MBBitmapUtil.scaleBitmap(createIndexBitmap(index + 1, type,
                                DisplayUtil.getScreenHeight(AppUtils2.getAppContext()), isArrival), scale));
    }

    /**
     * 没有序号的点标记
     */
    public static BitmapDescriptor createPoiIcon(PoiInfo info, boolean isArrival, boolean routeSearchToAroundSearch) {
        // An arrival POI gets a rich selected bubble from the shared special-type generator;
        // otherwise a single static POI drawable is returned and info is not read.
        if (isArrival) {
            MarkViewDescriptor indexMarkerDescriptor = new MarkViewDescriptor();
            indexMarkerDescriptor.setDestMarkerHeight(DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
            indexMarkerDescriptor.setSelected(true);
            indexMarkerDescriptor.setRouteSearch(routeSearchToAroundSearch);
            indexMarkerDescriptor.setTypeIndicatorResId(R.drawable.ic_poi_type_indicator);
            indexMarkerDescriptor.setBgResId(R.drawable.bg_select_toliet);
            // The mini-app flag is set only when the mini-app feature is open and the POI carries
            // mini-app information; the feature check runs first, so the POI is not inspected when
            // the feature is off.
            boolean containMiniAppInfo = MiniAppHelper.getInstance().isOpenMiniApp() &&
                    MiniAppHelper.getInstance().checkIsContainMiniAppInfo(info);
            indexMarkerDescriptor.setContainMiniApp(containMiniAppInfo);
            return MarkerIconUtil.toBitmapDescriptor(
                    specialTypeGenerator.create(info, indexMarkerDescriptor));

        } else {
            return MarkerIconUtil.Builder.fromResId(R.drawable.icon_poi_marker)
                    .buildDescriptor();
        }
    }

    /**
     * Same as createPoiIcon with routeSearchToAroundSearch false; createMarkerOptions passes its
     * isSelected here as isArrival.
     */
    public static BitmapDescriptor createDefaultIcon(PoiInfo info, boolean isArrival) {
        return createPoiIcon(info, isArrival, false);
    }

    /**
     * Creates the generator for a type only once; later calls for the same slot return at once and
     * keep the cached object, even if createIndexMarkerBitmap replaced it in between.
     */
    public static void ensureGenerator(int type) {
        if (generators[type] != null) {
            return;
        }
        // Types 1, 2 and 9 share NearFastMarkerProvider with constructor arguments 1, 2 and 3
        // respectively; 3 and 17 get park providers; every other type, including unknown ones,
        // falls back to the common search generator.
        if (1 == type) {
            generators[type] = new NearFastMarkerProvider(1);
        } else if (2 == type) {
            generators[type] = new NearFastMarkerProvider(2);
        } else if (9 == type) {
            generators[type] = new NearFastMarkerProvider(3);
        } else if (3 == type) {
            TLog.d(TAG, "[Indoor-showMarker] createIndexMarkerInfoBitmap ParkMarkerGenerator");
            generators[type] = new ParkMarkerProvider();
        } else if (17 == type) {
            TLog.d(TAG, "[Indoor-showMarker] createIndexMarkerInfoBitmap ParkBaysMarkerGenerator");
            generators[type] = new ParkBaysMarkerProvider();
        } else { // 通用搜索
            generators[type] = MarkerGeneratorFactory.createGenerator(
                    BaseMarkerGenerator.SearchType.COMMON);
        }
    }


    /**
     * 返回scale为1的bitmap
     */
    public static Bitmap createIndexBitmap(int index, int type, int height, boolean isArrival) {
        // The generator must exist before the descriptor is handed to it; without ensureGenerator
        // the slot would be null for a first-time type and create() would throw.
        ensureGenerator(type);
        // Only index, height, selection and anchor index are set; route search is forced off and
        // the index background id is 0, so the generator has no type-specific background for this
        // path.
        MarkViewDescriptor indexMarkerDescriptor = new MarkViewDescriptor();
        indexMarkerDescriptor.setMarkerIndex(index);
        indexMarkerDescriptor.setDestMarkerHeight(height);
        indexMarkerDescriptor.setSelected(isArrival);
        indexMarkerDescriptor.setRouteSearch(false);
        indexMarkerDescriptor.setAnchorIndex(-1);
        indexMarkerDescriptor.setAnchorIndex(0);
        indexMarkerDescriptor.setIndexBgResId(0);
        // A null POI is passed, so the generator draws from the descriptor alone (index and
        // selection state).
        return generators[type].create(null, indexMarkerDescriptor);
    }

    /**
     * Icon builder used by the group-icon methods: index is incremented here before rendering,
     * anchorIndex tells the generator which of the four corner layouts to draw (or -1 for the
     * selected one), and a scale other than exactly 1.0f rescales the finished bitmap.
     */
    public static BitmapDescriptor createIndexBitmapDescriptor(PoiInfo info, int index, int type, boolean isSelected,
                                                               float scale, boolean isRouteSearch,
                                                               int routeSearchCategory, boolean isMinPriceIconShown,
                                                               boolean isNearestIconShown,
                                                               boolean routeSearchToAroundSearch, int anchorIndex,
                                                               boolean isTick) {
        TLog.d(TAG, "createIndexBitmapInfoDescriptor type = " + type + ",scale = " + scale);
        return MarkerIconUtil.toBitmapDescriptor(
                scale == 1.0f ?
                        createIndexMarkerBitmap(info, index + 1, type,
                                DisplayUtil.getScreenHeight(AppUtils2.getAppContext()), isSelected, isRouteSearch,
                                routeSearchCategory, isMinPriceIconShown, isNearestIconShown, routeSearchToAroundSearch,
                                anchorIndex, isTick)
                        : MBBitmapUtil.scaleBitmap(createIndexMarkerBitmap(info, index + 1, type,
                                DisplayUtil.getScreenHeight(AppUtils2.getAppContext()), isSelected, isRouteSearch,
                                routeSearchCategory, isMinPriceIconShown, isNearestIconShown, routeSearchToAroundSearch,
                                anchorIndex, isTick), scale));
    }

    /**
     * 返回scale为1的bitmap
     */
    public static Bitmap createIndexMarkerBitmap(PoiInfo info, int index, int type, int height, boolean isSelected,
                                                 boolean isRouteSearch, int routeSearchCategory, boolean ifMinPrice,
                                                 boolean ifNearest, boolean routeSearchToAroundSearch, int anchorIndex,
                                                 boolean isTick) {
        // Unlike ensureGenerator, this method builds a fresh generator and overwrites the cache
        // slot on every call, so each icon render allocates a generator (except the shared
        // special-type one) and the type mapping here wins for later ensureGenerator calls.
        TLog.d(TAG, "createIndexMarkerInfoBitmap type is " + type + ", routeSearchCategory is " + routeSearchCategory);
        if (1 == type) {
            generators[type] = new NearFastMarkerProvider(1);
        } else if (2 == type) {
            generators[type] = new NearFastMarkerProvider(2);
        } else if (9 == type) {
            generators[type] = new NearFastMarkerProvider(3);
        } else if (3 == type || (20 == type && !isRouteSearch)) { // 车位概览图标
            generators[type] = new ParkMarkerProvider();
        } else if (7 == type) {
            generators[type] = MarkerGeneratorFactory.createGenerator(
                    BaseMarkerGenerator.SearchType.CHARGE_STATION);
        } else if ((6 == type)
                || (15 == type)) {
            generators[type] = MarkerGeneratorFactory.createGenerator(
                    BaseMarkerGenerator.SearchType.FOOD);
        } else if ((10 == type)
                || (11 == type)
                || (12 == type)
                || (13 == type)
                || (14 == type)
                || (16 == type)) {
            // Types 10, 11, 12, 13, 14 and 16 reuse the static special-type generator rather than
            // a new instance, so its state is shared with every other special-type icon.
            generators[type] = specialTypeGenerator;
        } else { // 通用搜索
            generators[type] = MarkerGeneratorFactory.createGenerator(
                    BaseMarkerGenerator.SearchType.COMMON);
        }
        // The descriptor carries everything the generator needs: the type-specific background and
        // text colour come from the lookup tables below, and anchorIndex selects the corner
        // variant for unselected group icons.
        MarkViewDescriptor indexMarkerDescriptor = new MarkViewDescriptor();
        indexMarkerDescriptor.setMarkerIndex(index);
        indexMarkerDescriptor.setDestMarkerHeight(height);
        indexMarkerDescriptor.setSelected(isSelected);
        indexMarkerDescriptor.setRouteSearch(isRouteSearch);
        // Selected and unselected backgrounds differ per type; getSpecialTypeBgResId falls back to
        // the toilet or bank pair for unlisted types.
        indexMarkerDescriptor.setBgResId(getSpecialTypeBgResId(type, isSelected));
        indexMarkerDescriptor.setIndexTextColorId(getSpecialTypeTextColor(type));
        indexMarkerDescriptor.setType(type);
        indexMarkerDescriptor.setAnchorIndex(anchorIndex);
        indexMarkerDescriptor.setRouteSearchCategory(routeSearchCategory);
        indexMarkerDescriptor.setFastest(ifMinPrice);
        indexMarkerDescriptor.setNearest(ifNearest);
        indexMarkerDescriptor.setRouteSearchToAroundSearch(routeSearchToAroundSearch);
        indexMarkerDescriptor.setIndexBgResId(getIndexBgResId(type));
        indexMarkerDescriptor.setTick(isTick);
        // Same gating as in createPoiIcon: the POI is checked for mini-app info only while the
        // mini-app feature is open.
        boolean containMiniAppInfo = MiniAppHelper.getInstance().isOpenMiniApp() &&
                MiniAppHelper.getInstance().checkIsContainMiniAppInfo(info);
        indexMarkerDescriptor.setContainMiniApp(containMiniAppInfo);
        // info may be null here and is passed through unchanged to the generator.
        return generators[type].create(info, indexMarkerDescriptor);
    }

    /**
     * Small index-badge background per type; types not listed, including 12 and 14, keep the
     * toilet badge. Example: type 19 gives the gas, service and repair badge, type 11 the
     * charge-station badge.
     */
    public static int getIndexBgResId(int type) {
        int resourceId = R.drawable.bg_marker_index_toliet;
        if (type == 6 || type == 15) {
            resourceId = R.drawable.bg_marker_index_food;
        } else if (type == 13) {
            resourceId = R.drawable.bg_marker_index_hospital;
        } else if (type == 10 || type == 16) {
            resourceId = R.drawable.bg_marker_index_hotel;
        } else if (type == 7 || type == 11) {
            resourceId = R.drawable.bg_marker_index_chargestation;
        } else if (type == 18 || type == 19 || type == 20) {
            resourceId = R.drawable.bg_marker_index_gas_service_repair;
        }
        TLog.d(TAG, "getIndexMarkerBgResId resourceId " + resourceId);
        return resourceId;
    }

    /**
     * Picks the selected or unselected search-result background for a type. The default pair is
     * assigned first and each branch overwrites it, so unlisted types keep the toilet or bank
     * pair.
     */
    public static int getSpecialTypeBgResId(int type, boolean isSelected) {
        int resourceId;
        resourceId = isSelected ? R.drawable.bg_select_toliet : R.drawable.bg_marker_search_result_item_bank;

        if ((type == 6)
                || (type == 15)) { // 美食
            resourceId = isSelected ? R.drawable.bg_select_food : R.drawable.bg_marker_search_result_item_food;
        } else if (type == 13) {
            resourceId = isSelected ? R.drawable.bg_select_hospital : R.drawable.bg_marker_search_result_item_hospital;
        } else if ((type == 10)
                || (type == 16)) { // 住宿
            resourceId = isSelected ? R.drawable.bg_select_hotel : R.drawable.bg_marker_search_result_item_hotel;
        } else if (type == 7) { // 充电站
            resourceId = isSelected ? R.drawable.bg_select_chargestation :
                    R.drawable.bg_marker_search_result_item_charge;
        } else if (type == 11) {
            resourceId = isSelected ? R.drawable.bg_select_chargestation :
                    R.drawable.bg_marker_search_result_item_scenary;
        } else if ((type == 12)
                || (type == 14)) {
            resourceId = isSelected ? R.drawable.bg_select_toliet : R.drawable.bg_marker_search_result_item_bank;
        } else if ((type == 18)
                || (type == 19)
                || (type == 20)) { // 加油站
            resourceId = isSelected ? R.drawable.bg_select_gas_service_repair :
                    R.drawable.bg_marker_search_result_item;
        }
        TLog.d(TAG, "getSpecialTypeMarkerBgResId resourceId " + resourceId);
        return resourceId;
    }

    /**
     * Selected-only variant of the background table; its default is the gas, service and repair
     * background rather than the toilet one, so an unlisted type such as 3 gets that background.
     */
    public static int getSelectedSpecialBgResId(int type) {
        int resourceId = R.drawable.bg_select_gas_service_repair;
        if (type == 6 || type == 15) {
            resourceId = R.drawable.bg_select_food;
        } else if (type == 13) {
            resourceId = R.drawable.bg_select_hospital;
        } else if (type == 10 || type == 16) {
            resourceId = R.drawable.bg_select_hotel;
        } else if (type == 7 || type == 11) {
            resourceId = R.drawable.bg_select_chargestation;
        } else if (type == 12 || type == 14) {
            resourceId = R.drawable.bg_select_toliet;
        }
        TLog.d(TAG, "getSpecialTypeMarkerBgResId resourceId " + resourceId);
        return resourceId;
    }

    /**
     * Text colour resource per type; types 18 to 20 and all unlisted types use the default colour.
     */
    public static int getSpecialTypeTextColor(int type) {
        int resourceId = R.color.skin_poi_marker_text_color_default;
        if (type == 6 || type == 15) {
            resourceId = R.color.skin_poi_marker_text_color_food;
        } else if (type == 13) {
            resourceId = R.color.skin_poi_marker_text_color_hospital;
        } else if (type == 10 || type == 16) {
            resourceId = R.color.skin_poi_marker_text_color_hotel;
        } else if (type == 7) {
            resourceId = R.color.skin_poi_marker_text_color_charge;
        } else if (type == 11) {
            resourceId = R.color.skin_poi_marker_text_color_scenary;
        } else if (type == 12 || type == 14) {
            resourceId = R.color.skin_poi_marker_text_color_bank;
        }
        return resourceId;
    }

    /**
     * The first matching predicate wins, so the order matters: a POI that is both a railway
     * station and a parking POI gets the train icon. With no match the result is the selected
     * toilet background when arriving, or the default sub-POI icon otherwise.
     */
    public static int getPoiBgResId(PoiInfo ninPoi, boolean isArrival) {
        int resId;
        if (isArrival) {
            resId = R.drawable.bg_select_toliet;
        } else {
            resId = R.drawable.ic_sub_poi_marker_default;
        }
        if (PoiUtils2.isRailwayStationPoi(ninPoi)) {
            resId = isArrival ? R.drawable.bg_select_gas_service_repair : R.drawable.ic_sub_poi_marker_train;
        } else if (PoiUtils2.isParkNodePoi(ninPoi)) { // 停车出入口
            resId = isArrival ? R.drawable.bg_select_gas_service_repair : R.drawable.ic_sub_poi_marker_entry;
        } else if (PoiUtils2.isParkingPoi(ninPoi)) { // 停车点
            resId = isArrival ? R.drawable.bg_select_gas_service_repair : R.drawable.ic_sub_poi_marker_parking;
        } else if (PoiUtils2.isAirportPoi(ninPoi)) { // 机场
            resId = isArrival ? R.drawable.bg_select_gas_service_repair : R.drawable.ic_sub_poi_marker_airport;
        } else if (PoiUtils2.isType141114Poi(ninPoi)) {
            resId = isArrival ? R.drawable.bg_select_toliet : R.drawable.ic_sub_poi_marker_ticketing;
        } else if (PoiUtils2.isSpecialCategoryPoi(ninPoi)) {
            resId = isArrival ? R.drawable.bg_select_hospital : R.drawable.ic_sub_poi_marker_hospital;
        } else if (PoiUtils2.isTravelSpot(ninPoi)) { // 旅游
            resId = isArrival ? R.drawable.bg_select_scenary : R.drawable.ic_sub_poi_marker_scenery;
        } else if (PoiUtils2.isChargingStationPoi(ninPoi)) { // 充电桩
            resId = isArrival ? R.drawable.bg_select_chargestation : R.drawable.ic_sub_poi_marker_charge;
        }
        return resId;
    }

    /**
     * Returns the vertical anchor as content height over marker height; the content height is the
     * dp_116 dimension when selected and dp_70 otherwise. Example: 116 px of content over a 232 px
     * bitmap gives an anchor of 0.5.
     */
    public static float getAnchorYRatio(int markerHeight, boolean isSelected) {
        int contentHeight;
        if (isSelected) {
            contentHeight =
                    AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_116);
        } else {
            contentHeight = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_70);
        }
        // A zero height would divide by zero, so the middle of the icon is used instead.
        if (markerHeight == 0) {
            return 0.5f;
        }
        // The multiply by 1.0f forces float division; integer division would make any ratio below
        // 1 come out as 0.
        return contentHeight / (markerHeight * 1.0f);
    }

    /**
     * Builds a single annotated marker whose icon always comes from ParkMarkerProvider through
     * createMarkerIcon, whatever the type; only the anchor depends on type and delta time.
     */
    public static MarkerOptions createPoiMarkerOptions(PoiInfo info, int type, boolean isSelected, float scale,
                                                       boolean showAnnotation) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        // Whole minutes of the POI's delta time, or 0 for charge stations and non-positive deltas;
        // a positive value both hides the name annotation and recentres park-type anchors.
        int deltaTimeField = getDeltaMinutesOrZero(info);
        // The name label is shown only when requested and no positive delta time is present.
        if (showAnnotation && deltaTimeField <= 0) {
            MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                    createAnnotationInfoWithSize(isSelected, getPoiNameText(info, true));
            annotationInfo.setIconSpace(3.0F);
            options.setAnnotationInfo(annotationInfo);
        }

        // Types 1 and 2 use anchor y 1.0, types 3 and 17 use 0.5 when a positive delta is present
        // and 1.0 otherwise, and all other types use 0.92.
        if (type == 1) {
            options.setAnchor(0.5f, 1.0f);
        } else if (type == 2) {
            options.setAnchor(0.5f, 1.0f);
        } else if (type == 3
                || type == 17) {
            options.setAnchor(0.5f, deltaTimeField > 0 ? 0.5f : 1.0f);
        } else {
            options.setAnchor(0.5f, 0.92f);
        }
        // GeoCoordinate takes longitude before latitude here, the same order used by every builder
        // in this class.
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(createMarkerIcon(info, type, isSelected, scale));
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Renders at full screen height and scales only when scale is not exactly 1.0f, mirroring
     * createIndexIconScaled.
     */
    public static BitmapDescriptor createMarkerIcon(PoiInfo info, int type, boolean isSelected, float scale) {
        return MarkerIconUtil.toBitmapDescriptor(
                scale == 1.0f ? createMarkerBitmap(info, type,
                        DisplayUtil.getScreenHeight(AppUtils2.getAppContext()), isSelected)
                        : MBBitmapUtil.scaleBitmap(
                        createMarkerBitmap(info, type, DisplayUtil.getScreenHeight(AppUtils2.getAppContext()),
                                isSelected), scale));
    }

    /**
     * The descriptor carries index 0 and route search off; a new ParkMarkerProvider is built per
     * call instead of using the generators cache.
     */
    public static Bitmap createMarkerBitmap(PoiInfo info, int type, int height, boolean isSelected) {
        MarkViewDescriptor indexMarkerDescriptor = new MarkViewDescriptor();
        indexMarkerDescriptor.setDestMarkerHeight(height);
        indexMarkerDescriptor.setSelected(isSelected);
        indexMarkerDescriptor.setType(type);
        indexMarkerDescriptor.setRouteSearch(false);
        indexMarkerDescriptor.setMarkerIndex(0);
        return new ParkMarkerProvider().create(info, indexMarkerDescriptor);
    }

    /**
     * Produces a bitmap whose pixel size is the resource bitmap's size divided by the screen
     * density. Example: at density 2.0, a 200x100 decoded bitmap becomes 100x50. autoScale is
     * passed to setNightMode, not to any scaling step.
     */
    public static Bitmap createOriginalSizeBitmap(Context context, int resId, boolean autoScale) {
        float density = ScreenUtils.getDensity(context);
        Bitmap bitmap = MarkerIconUtil.Builder.fromResId(resId).setNightMode(autoScale).buildBitmap();
        Rect srcRect = new Rect();
        srcRect.left = 0;
        srcRect.top = 0;
        // If the division truncates a side to 0 (for example a 1 px wide bitmap at density 2.0),
        // Bitmap.createBitmap below throws IllegalArgumentException.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // scale the decoded bitmap back down by the screen density
        int destWidth = (int) (bitmap.getWidth() / density);
        int destHeight = (int) (bitmap.getHeight() / density);
        TLog.d(TAG, "createOriginalSizeBitmap markerSize(" + width + ", " + height + "), destMarkerSize("
                + destWidth + ", " + destHeight + ")");
        srcRect.right = width;
        srcRect.bottom = height;
        // Filtering and dithering smooth the downscale done by drawBitmap from the full source
        // rectangle into the smaller destination rectangle.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        Rect destRect = new Rect();
        destRect.left = 0;
        destRect.top = 0;
        destRect.right = destWidth;
        destRect.bottom = destHeight;
        Bitmap destBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        new Canvas(destBitmap).drawBitmap(bitmap, srcRect, destRect, paint);
        return destBitmap;
    }

    /**
     * The name label and label avoidance are both enabled only for min-price markers; other
     * markers have neither.
     */
    public static MarkerOptions createMarkerOptions(PoiInfo info, boolean isSelected, boolean ifMinPrice) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();

        if (ifMinPrice) {
            options.setAnnotationInfo(createAnnotationInfoWithSize(isSelected, getMarkerName(info)));
        }
        options.setAvoidAnnotation(ifMinPrice);

        // An anchor y above 1.0 places the coordinate slightly beyond the icon's lower edge, as
        // also used by the entry, park and second-level builders.
        options.setAnchor(0.5f, 1.05f);

        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));

        options.setIcon(createDefaultIcon(info, isSelected));
        return options;
    }

    /**
     * Ratio of the estimated bubble width of a fixed four-character string to that of content.
     * With dp_60, dp_24 and dp_36 resolving to 60, 24 and 36 px, the fixed string measures 192 and
     * an 8-character name 288, giving 0.667; callers halve it for the horizontal anchor.
     */
    public static float getAnchorRatio(String content) {
        float fullTextLength = measureBubbleWidth(content);
        float noStop = measureBubbleWidth("\u9009\u505c\u8f66\u70b9");

        // An empty string still measures dp_60 + dp_36, so the divisor is never zero unless both
        // dimensions resolve to 0; a null content throws in measureBubbleWidth.
        return noStop / fullTextLength;
    }

    public static byte getTextEffect() {
        return 2;
    }

    public static float getHaloSize() {
        return 2.0f;
    }

    public static int getStrokeColor() {
        return ResourceUtils2.getColor(R.color.marker_name_stroke_color);
    }

    public static int getTextColor() {
        return ResourceUtils2.getColor(R.color.marker_name_color);
    }

    /**
     * Returns 28 for both selected and unselected labels.
     */
    public static float getFontSize(boolean isSelected) {
        return 28.0f;
    }

    /**
     * Shared label style: short text direction, font size 28, effect 2, halo 2, the stroke colour
     * as background and the name colour as text. Callers set the text afterwards.
     */
    public static MarkerAnnotationOptions.MarkerAnnotationInfo createDefaultAnnotationInfo() {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                new MarkerAnnotationOptions.MarkerAnnotationInfo();
        annotationInfo.setTextDirection(TEXT_DIRECTION_SHORT);
        annotationInfo.setFontSize(MarkerUtils.getFontSize(false));
        annotationInfo.setEffect(MarkerUtils.getTextEffect());
        annotationInfo.setHaloSize(MarkerUtils.getHaloSize());
        annotationInfo.setBackgroundColor(MarkerUtils.getStrokeColor());
        annotationInfo.setTextColor(MarkerUtils.getTextColor());
        return annotationInfo;
    }

    /**
     * Same style as createDefaultAnnotationInfo but with the ALT direction sequence and the text
     * set here.
     */
    public static MarkerAnnotationOptions.MarkerAnnotationInfo createAnnotationInfo(String content) {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                new MarkerAnnotationOptions.MarkerAnnotationInfo();
        annotationInfo.setTextDirection(TEXT_DIRECTION_ALT);
        annotationInfo.setFontSize(MarkerUtils.getFontSize(false));
        annotationInfo.setEffect(MarkerUtils.getTextEffect());
        annotationInfo.setHaloSize(MarkerUtils.getHaloSize());
        annotationInfo.setBackgroundColor(MarkerUtils.getStrokeColor());
        annotationInfo.setTextColor(MarkerUtils.getTextColor());
        annotationInfo.setText(content);
        return annotationInfo;
    }

    public static BitmapDescriptor getDestinationBubbleIcon() {
        return MarkerIconUtil.Builder.fromResId(R.drawable.skin_icon_destination_bubble).buildDescriptor();
    }

    /**
     * A non-clickable bubble drawn from a fixed skin drawable; only the POI coordinate is read.
     */
    public static MarkerAnnotationOptions createDestinationBubbleOptions(PoiInfo info) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.0f);
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(getDestinationBubbleIcon());
        options.setClickable(false);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Renders the destination view to a bitmap at the app density; the WRAP_CONTENT params let the
     * view size itself to its content before it is captured. Each call inflates a new view.
     */
    public static BitmapDescriptor createDestinationIcon(PoiInfo info) {
        DestinationIndoorInfoMarkerView destinationView = new DestinationIndoorInfoMarkerView(AppUtils2.getAppContext());
        destinationView.setData(info);
        destinationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return MarkerIconUtil.toBitmapDescriptor(
                MBBitmapUtil.getViewDrawingCacheForDensity(destinationView, DensityAdapter.getAppDensityDpi()));
    }

    public static MarkerAnnotationOptions createDestinationOptions(PoiInfo info) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.0f);
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(createDestinationIcon(info));
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Annotation text is the selected-style POI name; when a floor name is present the horizontal
     * anchor becomes half of getAnchorRatio(floorName), otherwise 0.5.
     */
    public static MarkerAnnotationOptions createElevatorOptions(ElevatorPoiInfo info) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo =
                createAnnotationInfo(getPoiNameText(info, true));
        annotationInfo.setIconSpace(3.0F);
        if ((info == null) || (TextUtils.isEmpty(info.getFloorName()))) {
            options.setAnchor(0.5f, 0.8f);
        } else {
            // Example: a floor name whose bubble ratio is 0.8 gives an anchor x of 0.4.
            options.setAnchor(getAnchorRatio(info.getFloorName()) * 0.5f, 0.8f);
        }
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(createElevatorIcon(info));
        options.setAnnotationInfo(annotationInfo);
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * The elevator view is populated from info and captured at the app density, like the other
     * view-based icons.
     */
    public static BitmapDescriptor createElevatorIcon(ElevatorPoiInfo info) {
        ElevatorMarkerView elevatorMarkerView = new ElevatorMarkerView(AppUtils2.getAppContext());
        elevatorMarkerView.setElevatorPoiInfo(info);
        elevatorMarkerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return MarkerIconUtil
                .toBitmapDescriptor(
                        MBBitmapUtil.getViewDrawingCacheForDensity(elevatorMarkerView,
                                DensityAdapter.getAppDensityDpi()));
    }

    public static String getMarkerName(CommonPoiInfo info) {
        return getPoiNameText(info, false);
    }

    /**
     * Delegates to the business-layer MarkerUtils of the same simple name, hence the fully
     * qualified call.
     */
    public static String getPoiNameText(CommonPoiInfo info, boolean isSelected) {
        return com.tencent.wecarnavi.business.util.MarkerUtils.getPoiName(info, isSelected);
    }

    /**
     * Starts from the default style, then overrides the font size (28 in both states) and sets the
     * text.
     */
    public static MarkerAnnotationOptions.MarkerAnnotationInfo createAnnotationInfoWithSize(boolean isSelected,
                                                                                            String content) {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = createDefaultAnnotationInfo();
        annotationInfo.setFontSize(MarkerUtils.getFontSize(isSelected));
        annotationInfo.setText(content);
        return annotationInfo;
    }

    /**
     * Entry icon without route search; the bitmap is picked by createEntryBitmap.
     */
    public static BitmapDescriptor createEntryIcon(PoiInfo info, boolean isSelected) {
        return MarkerIconUtil.toBitmapDescriptor(
                createEntryBitmap(info, isSelected, false));
    }

    public static BitmapDescriptor createEntryIconWithRoute(PoiInfo info, boolean isSelected, boolean isRouteSearch) {
        return MarkerIconUtil.toBitmapDescriptor(
                createEntryBitmap(info, isSelected, isRouteSearch));
    }

    /**
     * Selected icons are drawn by the special-type generator with a background and type indicator
     * chosen by the favourite type; unselected ones are plain drawables. The strings are matched
     * exactly, so "home" in lower case gets the generic favourite icon, and a null type makes the
     * string switch throw NullPointerException.
     */
    public static BitmapDescriptor createFavoriteIcon(String type, boolean isSelected, boolean isRouteSearch) {
        int resId;
        if (isSelected) {
            MarkViewDescriptor markerDescriptor = new MarkViewDescriptor();
            markerDescriptor.setDestMarkerHeight(DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
            markerDescriptor.setSelected(true);
            markerDescriptor.setRouteSearch(isRouteSearch);
            markerDescriptor.setBgResId(getFavoriteBgResId(type));
            TLog.d(TAG, "createFavoriteMarkerIcon favoriteType is " + type);
            switch (type) {
                case "Home":
                    markerDescriptor.setTypeIndicatorResId(R.drawable.icon_poi_type_indicator_home);
                    break;
                case "Company":
                    markerDescriptor.setTypeIndicatorResId(R.drawable.icon_poi_type_indicator_company);
                    break;
                default:
                    markerDescriptor.setTypeIndicatorResId(R.drawable.icon_poi_type_indicator_favorite);
                    break;
            }
            // A null POI is passed, so the selected favourite bubble is drawn from the descriptor
            // alone.
            return MarkerIconUtil.toBitmapDescriptor(
                    specialTypeGenerator.create(null, markerDescriptor));
        } else {
            switch (type) {
                case "Home":
                    resId = R.drawable.icon_home_marker;
                    break;
                case "Company":
                    resId = R.drawable.icon_company_marker;
                    break;
                default:
                    resId = R.drawable.icon_favorite_marker;
                    break;
            }
            return MarkerIconUtil.toBitmapDescriptor(
                    getBitmapById(resId));
        }
    }

    public static BitmapDescriptor createCompanyMarkerSelectedIcon() {
        return MarkerIconUtil.toBitmapDescriptor(
                getBitmapById(R.drawable.icon_company_marker_selected));
    }

    /**
     * Loads a resource drawable as a bitmap through MarkerIconUtil with no extra options.
     */
    public static Bitmap getBitmapById(int bgRes) {
        return MarkerIconUtil.Builder.fromResId(bgRes).buildBitmap();
    }

    public static BitmapDescriptor createSpecialIcon(int type, PoiInfo info, boolean isSelected,
                                                     boolean routeSearchToAroundSearch) {
        return MarkerIconUtil.toBitmapDescriptor(
                createSpecialBitmap(type, info, isSelected, routeSearchToAroundSearch));
    }

    /**
     * Selected parks get the selected bubble built with type 3; unselected ones get a descriptor
     * with type 3 and index 0 for the unselected bubble.
     */
    public static BitmapDescriptor createParkTagIcon(PoiInfo poiInfo, ParkTagBuilder.ParkTagResult result,
                                                     boolean isSelected, float scale) {
        Bitmap bitmap;
        if (isSelected) {
            bitmap = ParkBubbleMarkerFactory.createSelectedBubble(AppUtils2.getAppContext(), result, 3, poiInfo);
        } else {
            MarkViewDescriptor markerDescriptor = new MarkViewDescriptor();
            markerDescriptor.setType(3);
            markerDescriptor.setMarkerIndex(0);
            bitmap = ParkBubbleMarkerFactory.createUnselectedBubble(AppUtils2.getAppContext(), result,
                    markerDescriptor, poiInfo);
        }

        // Scaling is skipped when the bubble factory returns null, so a null bitmap reaches
        // toBitmapDescriptor unscaled instead of failing inside scaleBitmap.
        return MarkerIconUtil.toBitmapDescriptor(
                (scale != 1.0f && bitmap != null)? MBBitmapUtil.scaleBitmap(bitmap, scale) : bitmap);
    }

    /**
     * parkInfo and its poiParkRichInfo must be non-null, since the brand id is read on both
     * branches.
     */
    public static Bitmap createParkBitmap(PoiInfo poiInfo, PoiParkInfo parkInfo, boolean isArrival,
                                          boolean routeSearchToAroundSearch) {
        if (!isArrival) {
            int bgResId = getParkBgResId(parkInfo, false);
            // A downloaded brand icon replaces the default charge background when it decodes;
            // otherwise the resource bitmap is used.
            Bitmap brandBitmap = decodeBrandIcon(parkInfo.poiParkRichInfo.brandId, false);
            return brandBitmap != null ? brandBitmap : MarkerIconUtil.Builder
                    .fromResId(bgResId)
                    .buildBitmap();
        } else {
            MarkViewDescriptor markerDescriptor = new MarkViewDescriptor();
            markerDescriptor.setMarkerIndex(0);
            markerDescriptor.setDestMarkerHeight(DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
            markerDescriptor.setSelected(true);
            markerDescriptor.setRouteSearch(routeSearchToAroundSearch);
            markerDescriptor.setBgResId(getParkBgResId(parkInfo, true));
            markerDescriptor.setTypeIndicatorResId(getChargerIndicatorResId(parkInfo));
            // The brand icon may be null when the file is missing; the resource indicator set just
            // above is also on the descriptor.
            markerDescriptor.setTypeIndicatorBitmap(decodeBrandIcon(parkInfo.poiParkRichInfo.brandId, true));
            return specialTypeGenerator.create(poiInfo, markerDescriptor);
        }
    }

    /**
     * An empty path short-cuts to null; a non-empty path to a file that does not exist or cannot
     * be decoded also yields null, because BitmapFactory.decodeFile returns null on failure.
     */
    public static Bitmap decodeBrandIcon(String brandId, boolean isSelected) {
        String path = getBrandIconPath(brandId, isSelected);
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * Builds the local path of a brand icon inside the downloaded resource package and, when the
     * package or file is missing, starts a download so a later call can find it. This call still
     * returns the path, or an empty string when the package is absent.
     */
    public static String getBrandIconPath(String brandId, boolean isSelected) {
        String path = "";
        IXRes iXRes = ServiceManager.getInstance().getResHubService().getIXResHub().get("res_park_chargePile_brand_icon", false);
        if (iXRes != null) {
            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            // The local path is joined directly to "brand_icon". Example: brand 12 selected at
            // night gives localPath + "brand_icon/select/night/12.png"; unselected by day gives
            // localPath + "brand_icon/12.png".
            path = iXRes.getLocalPath() + "brand_icon" + (isSelected ? "/select" : "") + (isDay ? "" : "/night") + "/"
                    + brandId + ".png";
            // A missing file triggers loadBrandIcons, which goes through the resource hub load of
            // the whole brand icon package.
            if (!FileUtil.isExist(path)) {
                loadBrandIcons();
            }
        } else {
            loadBrandIcons();
        }
        return path;
    }

    /**
     * Requests the brand icon package from the resource hub; both callbacks are empty, so
     * completion is not observed here and a new icon is picked up only by a later getBrandIconPath
     * call.
     */
    public static void loadBrandIcons() {
        ServiceManager.getInstance().getResHubService().getIXResHub().load("res_park_chargePile_brand_icon",
                new ResHubDownloadCallback(new IXResCallback() {
                    @Override
                    public void onComplete(boolean success, IXRes res, IXResLoadError error) {

                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                }));
    }

    /**
     * A POI counts as having parking data if a DynamicPoiInfo reports a positive total, carries a
     * "total" key in its dynamic JSON, or its rich info has a positive parking total. info must be
     * non-null, since richInfo is read without a null check.
     */
    public static boolean isParkInfo(PoiInfo info) {

        if (info instanceof DynamicPoiInfo) {
            DynamicPoiInfo dynamicInfo = (DynamicPoiInfo)info;
            if (dynamicInfo.getPoiDynamic() != null && dynamicInfo.getPoiDynamic().total > 0) {
                return true;
            }

            // Only the presence of the key is checked, so a "total" of 0 in the JSON still counts
            // as parking data.
            if (dynamicInfo.getDynamicInfo() != null && dynamicInfo.getDynamicInfo().has("total")) {
                return true;
            }
        }

        RichInfo richInfo = info.richInfo;
        if (richInfo != null && richInfo.parkRich != null) {
            return info.getRichInfo().parkRich.totalNum > 0;
        }
        return false;
    }

    /**
     * Unselected POIs and POIs with parking data take the plain or park/charge bitmap path; only
     * selected POIs without parking data get the special-type bubble.
     */
    public static Bitmap createSpecialBitmap(int type, PoiInfo info, boolean isArrival,
                                             boolean routeSearchToAroundSearch) {
        // The short-circuit skips isParkInfo when not arriving, so a null info reaches
        // createPoiBitmap and yields null; when arriving, info must be non-null.
        if (!isArrival || isParkInfo(info)) {
            return createPoiBitmap(info, isArrival);
        }
        MarkViewDescriptor indexMarkerDescriptor = new MarkViewDescriptor();
        indexMarkerDescriptor.setMarkerIndex(0);
        indexMarkerDescriptor.setDestMarkerHeight(DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
        indexMarkerDescriptor.setSelected(true);
        indexMarkerDescriptor.setRouteSearch(routeSearchToAroundSearch);
        indexMarkerDescriptor.setBgResId(getPoiBgResId(info, true));
        indexMarkerDescriptor.setTypeIndicatorResId(getTypeIndicatorResId(info));
        return specialTypeGenerator.create(info, indexMarkerDescriptor);
    }

    /**
     * POIs with parking data are rendered from the park-with-tip views; the others get a static
     * park or charge-station drawable.
     */
    public static Bitmap createParkOrChargeBitmap(PoiInfo info, boolean isArrival) {
        boolean haveParkInfo = isParkInfo(info);
        boolean isParkingPoi = PoiUtils2.isParkingPoi(info);
        if (haveParkInfo) {
            // Tip type 21 is used for parking POIs and 22 for other POIs with parking data (such
            // as charging stations).
            int tipsType = isParkingPoi ? 21 : 22;
            return MBBitmapUtil.getViewDrawingCacheForDensity(isArrival ? new ParkWithTipSelectedView(
                            AppUtils2.getAppContext(), tipsType, info)
                            : new ParkWithTipUnselectedView(AppUtils2.getAppContext(), tipsType, info),
                    DensityAdapter.getAppDensityDpi());
        }
        int resId = isParkingPoi ? R.drawable.ic_recommend_park : R.drawable.ic_recommend_charge_station;
        return MarkerIconUtil.Builder.fromDrawable(ResourceUtils2.getDrawable(resId)).buildBitmap();
    }

    /**
     * Returns null for a null POI, routes parking and charging POIs to createParkOrChargeBitmap,
     * and uses the unselected background table for everything else, so isArrival matters only for
     * parking and charging POIs.
     */
    public static Bitmap createPoiBitmap(PoiInfo info, boolean isArrival) {
        if (info == null) {
            return null;
        } else if (PoiUtils2.isParkingPoi(info) || PoiUtils2.isChargingStationPoi(info)) {
            return createParkOrChargeBitmap(info, isArrival);
        } else {
            return MarkerIconUtil.Builder.fromResId(getPoiBgResId(info, false))
                    .buildBitmap();
        }
    }

    /**
     * No anchor is set, so the SDK default applies; the coordinate is read from the public field
     * rather than the getter.
     */
    public static MarkerOptions createCompanyMarkerOptions(PoiInfo info) {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = createDefaultAnnotationInfo();
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnnotationInfo(annotationInfo);
        options.setPosition(new GeoCoordinate(info.coordinate.getLng(), info.coordinate.getLat()));
        options.setIcon(createCompanyMarkerSelectedIcon());
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * The route-search flag passed on to createParkBitmap is always false here.
     */
    public static BitmapDescriptor createParkIcon(PoiInfo poiInfo, PoiParkInfo parkInfo,
                                                  boolean isArrival, boolean routeSearchToAroundSearch) {
        return MarkerIconUtil.toBitmapDescriptor(createParkBitmap(poiInfo, parkInfo, isArrival, false));
    }

    /**
     * Park marker whose annotation is the POI name in selected size when arriving; the icon comes
     * from createParkIcon.
     */
    public static MarkerOptions createParkMarkerOptions(PoiInfo info, PoiParkInfo parkInfo, boolean isArrival) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.05f);
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(createParkIcon(info, parkInfo, isArrival, false));
        options.setClickable(true);
        options.setAnnotationInfo(createAnnotationInfoWithSize(isArrival, getMarkerName(info)));
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Estimates bubble width as dp_60 + dp_24 per character + dp_36. Example: with 60, 24 and 36
     * px and a 5-character text, 60 + 120 + 36 = 216. The length counts UTF-16 chars, not rendered
     * glyph widths.
     */
    public static float measureBubbleWidth(String text) {
        int textLength = text.length();
        float nameMaxWith = AppUtils2.getAppContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_24);
        return AppUtils2.getAppContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_60)
                + nameMaxWith * textLength
                + AppUtils2.getAppContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_36);
    }

    /**
     * Names longer than 8 characters use 0.55, all others 0.7; createViaIcons passes this value as
     * the vertical anchor of the selected via icon.
     */
    public static float getBubbleAnchorX(String poiName) {
        float anchorX = 0.7f;
        if (poiName.length() > 8) {
            anchorX = 0.55f;
        }
        return anchorX;
    }

    /**
     * Selected parks use the selected-with-tips background, unselected ones the charge sub-POI
     * icon; ninParkingInfo is not read.
     */
    public static int getParkBgResId(PoiParkInfo ninParkingInfo, boolean isArrival) {
        int resId;
        if (isArrival) {
            resId = R.drawable.parker_selected_with_tips;
        } else {
            resId = R.drawable.ic_sub_poi_marker_charge;
        }
        return resId;
    }

    /**
     * Calls equals on favoriteType, so a null type throws NullPointerException; anything other
     * than "Company" or "Home" gets the generic favourite background.
     */
    public static int getFavoriteBgResId(String favoriteType) {
        int resourceId;
        if (favoriteType.equals("Company")) {
            resourceId = R.drawable.bg_select_company;
        } else if (favoriteType.equals("Home")) {
            resourceId = R.drawable.bg_select_home;
        } else {
            resourceId = R.drawable.bg_select_favorite;
        }
        return resourceId;
    }

    /**
     * The checks run in a different order from getPoiBgResId: special-category POIs are tested
     * first, and a bus station keeps the default indicator even if a later predicate would also
     * match.
     */
    public static int getTypeIndicatorResId(PoiInfo info) {
        int resId = R.drawable.ic_poi_type_indicator;
        if (PoiUtils2.isSpecialCategoryPoi(info)) {
            resId = R.drawable.ic_poi_type_indicator_hospital;
        } else if (PoiUtils2.isBusStationPoi(info)) {
            // bus stations keep the default indicator
        } else if (PoiUtils2.isParkNodePoi(info)) {
            resId = R.drawable.ic_poi_type_indicator_entry;
        } else if (PoiUtils2.isTravelSpot(info)) {
            resId = R.drawable.ic_poi_type_indicator_scenery;
        } else if (PoiUtils2.isAirportPoi(info)) {
            resId = R.drawable.ic_poi_type_indicator_airport;
        } else if (PoiUtils2.isRailwayStationPoi(info)) {
            resId = R.drawable.ic_poi_type_indicator_train;
        } else if (PoiUtils2.isType141114Poi(info)) {
            resId = R.drawable.ic_poi_type_indicator_ticketing;
        } else if (PoiUtils2.isParkingPoi(info)) {
            resId = R.drawable.ic_poi_type_indicator_park;
        } else if (PoiUtils2.isChargingStationPoi(info)) {
            resId = R.drawable.ic_poi_type_indicator_charge;
        }
        return resId;
    }

    public static int getChargerIndicatorResId(PoiParkInfo info) {
        return R.drawable.ic_charger_marker;
    }

    /**
     * Small pock icon per type, using the same type groups as getIndexBgResId; unlisted types get
     * the toilet or bank pock.
     */
    public static BitmapDescriptor createPockIcon(int type) {
        int resourceId = R.drawable.toilet_bank_pock_marker;
        if (type == 6 || type == 15) {
            resourceId = R.drawable.food_milktea_pock_marker;
        } else if (type == 13) {
            resourceId = R.drawable.hospital_pock_marker;
        } else if (type == 10 || type == 16) {
            resourceId = R.drawable.hotel_convenience_pock_marker;
        } else if (type == 7 || type == 11) {
            resourceId = R.drawable.chargestation_pock_marker;
        } else if (type == 18 || type == 19 || type == 20) {
            resourceId = R.drawable.gas_service_repair_pock_marker;
        }
        TLog.d(TAG, "createPockMarkerBitmapDescriptor resourceId " + resourceId);
        return MarkerIconUtil.toBitmapDescriptor(MarkerIconUtil.Builder.fromResId(resourceId).buildBitmap());
    }

    /**
     * Fills a park-entry view with the park name, the appended tip text, dynamic JSON and
     * navigation string; adjustLayout runs after all the data is set so the layout reflects it
     * before capture.
     */
    public static BitmapDescriptor createParkEntryIcon(String parkName, String distance, JSONObject dynamic,
                                                       String packNavigation) {
        ParkEntryMarkerView markerView = new ParkEntryMarkerView(AppUtils2.getAppContext());
        markerView.setTips(parkName);
        markerView.setAppendTips(distance);
        markerView.setDynamicInfo(dynamic);
        markerView.setParkNavigation(packNavigation);
        markerView.adjustLayout();
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return MarkerIconUtil.toBitmapDescriptor(
                MBBitmapUtil.getViewDrawingCacheForDensity(markerView,
                        DensityAdapter.getAppDensityDpi()));
    }

    public static MarkerAnnotationOptions createParkEntryOptions(PoiInfo info, String parkName, String appendTip,
                                                                 JSONObject dynamic, String packNavigation) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        // Horizontal anchor is half the bubble-width ratio for the park name, so longer names
        // shift the anchor toward the left edge; see getAnchorRatio for a worked value.
        options.setAnchor(getAnchorRatio(parkName) * 0.5f, 1.0f);
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(createParkEntryIcon(parkName, appendTip, dynamic, packNavigation));
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Second-level entry bitmaps come straight from the shared special-type generator.
     */
    public static Bitmap createSubEntryBitmap(PoiInfo poiInfo, boolean isArrival, boolean routeSearchToAroundSearch) {
        return specialTypeGenerator.createSecondLevelEntry(poiInfo, isArrival, routeSearchToAroundSearch);
    }

    /**
     * Returns null for a null POI; otherwise the vertical anchor is derived from the rendered
     * bitmap's height, so the generator must return a non-null bitmap.
     */
    public static MarkerOptions createSubEntryMarkerOptions(PoiInfo poiInfo, boolean isArrival,
                                                            boolean routeSearchToAroundSearch) {
        MarkerOptions options = null;
        if (poiInfo == null) {
            TLog.e(TAG, "createSubEntryMarkerOptions poiInfo is null");
            return options;
        }
        options = new MarkerAnnotationOptions();
        options.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        Bitmap bitmap = createSubEntryBitmap(poiInfo, isArrival, routeSearchToAroundSearch);
        // Example: a selected entry 232 px tall whose content dimension is 116 px gets an anchor y
        // of 0.5; a zero-height bitmap gets 0.5 too.
        options.setAnchor(0.5f, getAnchorYRatio(bitmap.getHeight(), isArrival));
        options.setIcon(
                MarkerIconUtil.toBitmapDescriptor(bitmap));
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    public static MarkerOptions createDefaultEntryOptions(PoiInfo poiInfo, boolean isArrival) {
        return createEntryOptions(poiInfo, isArrival, false);
    }

    /**
     * Entry marker with the POI name as annotation in selected size when arriving; the icon
     * depends on arrival and route-search state through createEntryBitmap.
     */
    public static MarkerOptions createEntryOptions(PoiInfo poiInfo, boolean isArrival,
                                                   boolean routeSearchToAroundSearch) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.05f);
        options.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        options.setIcon(createEntryIconWithRoute(poiInfo, isArrival, routeSearchToAroundSearch));
        options.setClickable(true);
        options.setAnnotationInfo(createAnnotationInfoWithSize(isArrival, getMarkerName(poiInfo)));
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Unselected entries are plain type backgrounds; selected ones are generator bubbles using the
     * selected background and the type indicator for the POI.
     */
    public static Bitmap createEntryBitmap(PoiInfo poiInfo, boolean isArrival, boolean routeSearchToAroundSearch) {
        if (!isArrival) {
            int bgRes = getPoiBgResId(poiInfo, false);
            return MarkerIconUtil
                    .Builder.fromResId(bgRes)
                    .buildBitmap();
        } else {
            MarkViewDescriptor indexMarkerDescriptor = new MarkViewDescriptor();
            indexMarkerDescriptor.setMarkerIndex(0);
            indexMarkerDescriptor.setDestMarkerHeight(DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
            indexMarkerDescriptor.setSelected(true);
            indexMarkerDescriptor.setRouteSearch(routeSearchToAroundSearch);
            indexMarkerDescriptor.setBgResId(getPoiBgResId(poiInfo, true));
            indexMarkerDescriptor.setTypeIndicatorResId(getTypeIndicatorResId(poiInfo));
            return specialTypeGenerator.create(poiInfo, indexMarkerDescriptor);
        }
    }

    /**
     * Non-clickable start-point bubble from a fixed skin drawable; only the coordinate of start is
     * read.
     */
    public static MarkerAnnotationOptions createStartNodeOptions(PoiInfo start) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.0f);
        options.setPosition(new GeoCoordinate(start.getCoordinate().getLng(), start.getCoordinate().getLat()));
        options.setIcon(MarkerIconUtil.Builder.fromResId(R.drawable.skin_icon_start_node_bubble).buildDescriptor());
        options.setClickable(false);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Returns null for a null POI; otherwise the icon is built by createSpecialIcon, which chooses
     * between the plain, park/charge and special-type bitmaps.
     */
    public static MarkerOptions createSecondLevelSubOptions(int type, PoiInfo info, boolean isArrival,
                                                            boolean routeSearchToAroundSearch) {
        if (info == null) {
            TLog.e(TAG, "first_overlay createSecondLevelSubMarkerOptions poiInfo is null");
            return null;
        }

        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.05f);
        options.setPosition(new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        options.setIcon(createSpecialIcon(type, info, isArrival, routeSearchToAroundSearch));
        options.setClickable(true);
        options.setAnnotationInfo(createAnnotationInfoWithSize(isArrival, getMarkerName(info)));
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Park markers shown as a group: selected parks have one bubble icon, unselected parks add a
     * type-20 pock icon as the second entry. Unlike the other group builders, the visual rect is
     * the whole screen rather than an adjusted caller rect.
     */
    public static MarkerGroupOptions createParkGroupOptions(PoiInfo poiInfo, ParkTagBuilder.ParkTagResult result,
                                                            float zoomScale, boolean selected) {
        MarkerGroupOptions.MarkerGroupIcon parkIcon = new MarkerGroupOptions.MarkerGroupIcon();
        parkIcon.setIcon(createParkTagIcon(poiInfo, result, selected, zoomScale));
        parkIcon.setAnchor(0.5f, 0.5f);
        // Edge insets of 2, 2, 2 and 10 on the park bubble, the same values used for the
        // unselected second-level via icon.
        parkIcon.setEdge(new Rect(2, 2, 2, 10));
        // The array size must match the icons filled in below: 1 when selected, 2 otherwise, or a
        // null slot would reach the SDK.
        MarkerGroupOptions.MarkerGroupIcon[] groupIcons = new MarkerGroupOptions.MarkerGroupIcon[selected ? 1 : 2];

        groupIcons[0] = parkIcon;
        if (!selected) {
            MarkerGroupOptions.MarkerGroupIcon pockIcon = new MarkerGroupOptions.MarkerGroupIcon();
            pockIcon.setIcon(createPockIcon(20));
            pockIcon.setAnchor(0.5f, 0.5f);
            groupIcons[1] = pockIcon;
        }

        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        groupInfo.setIcons(groupIcons);
        List<GeoCoordinate> coordinates = new ArrayList<>();
        coordinates.add(poiInfo.getCoordinate());
        groupInfo.setCoordinates(coordinates);
        groupInfo.setAvoidAnnocation(true);
        groupInfo.setRealTimeUpdate(true);
        // Visual rect type 1 is set alongside the rect on every group built in this class.
        groupInfo.setVisualRectType(1);
        groupInfo.setVisualRect(getVisualRect());

        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(groupInfo);
        options.setClickable(true);
        return options;
    }

    /**
     * A selected via point gets one full-size icon; an unselected one gets the index icon plus a
     * pock icon, both at the same coordinate. type is passed twice to createIndexBitmapDescriptor,
     * once as the type and once as the route-search category.
     */
    public static MarkerOptions createSecondLevelViaGroupOptions(PoiInfo info, int index, int type, boolean isArrival,
                                                                 boolean routeSearchToAroundSearch,
                                                                 boolean isRouteSearch, Rect visualRect,
                                                                 boolean isTick) {
        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        List<GeoCoordinate> coordinates = new ArrayList<>();
        if (isArrival) {
            MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
            // Anchor index -1 requests the single selected layout; the zero-based index is
            // incremented inside createIndexBitmapDescriptor.
            markerIcon.setIcon(createIndexBitmapDescriptor(info, index, type, true, 1f, isRouteSearch, type, false,
                    false, routeSearchToAroundSearch, -1, isTick));
            markerIcon.setAnchor(0.5f, 0.92f);
            markerIcon.setEdge(new Rect(5, 0, 5, 30));
            groupInfo.setIcons(new MarkerGroupOptions.MarkerGroupIcon[]{markerIcon});
            coordinates.add(info.getCoordinate());
        } else {
            // Slot 0 holds the index icon and slot 1 the pock icon; the loop writes both, so
            // neither slot stays null.
            MarkerGroupOptions.MarkerGroupIcon[] groupIcons = new MarkerGroupOptions.MarkerGroupIcon[2];
            coordinates.add(info.getCoordinate());

            for (int i = 0; i < 2; i++) {
                MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();

                if (i == 1) {
                    markerIcon.setIcon(createPockIcon(type));
                    markerIcon.setAnchor(0.5f, 0.5f);
                } else {
                    markerIcon.setIcon(createIndexBitmapDescriptor(info, index, type, false, 1f, false, type,
                            false, false, routeSearchToAroundSearch, -1, isTick));
                    markerIcon.setAnchor(0.5f, 0.92f);
                    markerIcon.setEdge(new Rect(2, 2, 2, 10));
                }

                groupIcons[i] = markerIcon;
            }
            groupInfo.setIcons(groupIcons);
        }

        groupInfo.setCoordinates(coordinates);
        groupInfo.setAvoidAnnocation(true);
        groupInfo.setRealTimeUpdate(true);
        groupInfo.setVisualRectType(1);
        groupInfo.setVisualRect(getAdjustedRect(visualRect));

        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(groupInfo);
        options.setClickable(true);
        return options;
    }

    public static MarkerOptions createViaGroupOptions(Context context, PoiInfo info, int index, int type,
                                                      boolean isArrival, Rect visualRect) {
        return createViaGroupOptionsEx(context, info, index, type, isArrival, visualRect, false);
    }

    /**
     * Group for a via point with its icons from createViaIcons; label avoidance is turned off and,
     * unlike createGroupOptions, neither real-time update nor clickability is set here.
     */
    public static MarkerOptions createViaGroupOptionsEx(Context context, PoiInfo info, int index, int type,
                                                        boolean isArrival, Rect visualRect,
                                                        boolean isVoilcechargeOrGasChoice) {
        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        groupInfo.setIcons(createViaIcons(context, info, type, index, isArrival, isVoilcechargeOrGasChoice));

        List<GeoCoordinate> coordinates = new ArrayList<>();
        coordinates.add(info.getCoordinate());

        groupInfo.setCoordinates(coordinates);
        groupInfo.setVisualRectType(1);
        groupInfo.setVisualRect(getAdjustedRect(visualRect));
        groupInfo.setAvoidAnnocation(false);

        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(groupInfo);
        return options;
    }

    /**
     * Selected via points produce one bubble; unselected ones produce four copies, one per corner
     * anchor, each rendered with its own anchor index so the view can draw the matching layout.
     */
    public static MarkerGroupOptions.MarkerGroupIcon[] createViaIcons(Context context, CommonPoiInfo info, int index,
                                                                      int type, boolean isArrival,
                                                                      boolean isVoilcechargeOrGasChoice) {
        if (isArrival) {
            MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
            markerIcon.setIcon(createSelectedViaIcon(context, info, index, type));
            markerIcon.setAnchor(0.5f, getBubbleAnchorX(info.getPoiName()));
            markerIcon.setEdge(new Rect(5, 0, 5, 30));

            return new MarkerGroupOptions.MarkerGroupIcon[]{markerIcon};
        } else {
            // The anchor at list position i pairs with anchor index i passed to
            // createViaPointIcon, so reordering this list without the views would misplace the
            // bubbles.
            List<PointF> anchorList = new ArrayList<>();
            anchorList.add(new PointF(0.95f, 0.90999997f));
            anchorList.add(new PointF(0.05f, 0.90999997f));
            anchorList.add(new PointF(0.95f, 0.09f));
            anchorList.add(new PointF(0.05f, 0.09f));

            MarkerGroupOptions.MarkerGroupIcon[] groupIcons = new MarkerGroupOptions.MarkerGroupIcon[4];
            MarkerGroupOptions.MarkerGroupIcon markerIcon;
            for (int i = 0; i < 4; i++) {
                markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
                markerIcon.setIcon(createViaPointIcon(context, info, index, type,
                        i, isVoilcechargeOrGasChoice));

                PointF anchorPoint = anchorList.get(i);
                markerIcon.setEdge(new Rect(5, 5, 5, 5));
                markerIcon.setAnchor(anchorPoint.x, anchorPoint.y);
                groupIcons[i] = markerIcon;
            }
            return groupIcons;
        }
    }

    /**
     * Renders a road-trip segment number view at the app density; each call inflates a new view.
     */
    public static BitmapDescriptor createRoadTripIndexIcon(int index) {
        RoadTripSegmentIndexView markerView = new RoadTripSegmentIndexView(AppUtils2.getAppContext());
        markerView.setIndex(index);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return MarkerIconUtil.toBitmapDescriptor(
                MBBitmapUtil.getViewDrawingCacheForDensity(markerView, DensityAdapter
                        .getAppDensityDpi()));
    }

    /**
     * The index and type are given both to the constructor and again through setIndex before the
     * view is captured.
     */
    public static BitmapDescriptor createSelectedViaIcon(Context context, CommonPoiInfo info, int index, int type) {
        ViaPointsSelectedMarkerView view = new ViaPointsSelectedMarkerView(context, info, index, type);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setIndex(index, type);

        return MarkerIconUtil.toBitmapDescriptor(
                MBBitmapUtil.getViewDrawingCacheForDensity(view,
                        DensityAdapter.getAppDensityDpi()));
    }

    /**
     * The flag named for voice charge or gas choice is applied through setIsArrival, so those
     * choices are drawn in the view's arrival state.
     */
    public static BitmapDescriptor createViaPointIcon(Context context, CommonPoiInfo info, int index, int viaIndex,
                                                      int anchorIndex, boolean isVoiceChargeOrGasChoice) {
        ViaPointsMarkerView view = new ViaPointsMarkerView(context, info, anchorIndex, index, viaIndex);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setIndex(index, viaIndex);
        view.setIsArrival(isVoiceChargeOrGasChoice);

        return MarkerIconUtil.toBitmapDescriptor(
                MBBitmapUtil.getViewDrawingCacheForDensity(view,
                        DensityAdapter.getAppDensityDpi()));
    }

    /**
     * Stores the pin height on the event so a card can be offset above the marker. Markers whose
     * tag is not a MarkerPoiInfo are ignored.
     */
    public static void alignCardMarker(@NonNull Marker marker, @NonNull SearchEventInfo eventInfo) {
        if (!(marker.getTag() instanceof MarkerPoiInfo)) {
            return;
        }
        BitmapDescriptor bd = marker.getIcon();

        // Group markers may have no plain icon, so the first group icon is used as a fallback; any
        // null along the way leaves bd null and the method returns.
        if (bd == null) {
            // fall back to the first icon of the marker group
            MarkerGroupOptions.MarkerGroupInfo markerGroupInfo = marker.getGroupInfo();
            if (markerGroupInfo != null) {
                MarkerGroupOptions.MarkerGroupIcon[] markerGroupIcon = markerGroupInfo.getIcons();
                if (markerGroupIcon != null && markerGroupIcon.length > 0) {
                    MarkerGroupOptions.MarkerGroupIcon icon = markerGroupIcon[0];
                    if (icon != null) {
                        bd = icon.getIcon();
                    }
                }
            }
        }

        if (bd == null) {
            return;
        }
        // getBitmap can return null, for example when the descriptor cannot be loaded; the offset
        // is then left unchanged.
        Bitmap pinBitmap = bd.getBitmap(AppUtils2.getAppContext());
        if (pinBitmap == null) {
            TLog.w(TAG, "alignActivityCardMarker pinBitmap == null");
            return;
        }

        int bitmapHeight = pinBitmap.getHeight();
        eventInfo.setOffset(bitmapHeight);
    }

    /**
     * Same hit test with the button area check enabled.
     */
    public static int getNewEnergyBubbleClickType(Marker marker, MarkerPoiInfo markerPoiInfo, float x, float y) {
        return resolveNewEnergyBubbleClickType(marker, markerPoiInfo, x, y, true);
    }

    /**
     * Classifies a tap on a selected new-energy bubble as the main area, the button area or an
     * invalid area. Unselected markers, markers without group position info, passive via points
     * and non-charging POIs are always the main area; only charge stations with checkButtonArea
     * set are tested against the button square.
     */
    public static int resolveNewEnergyBubbleClickType(Marker marker, MarkerPoiInfo markerPoiInfo, float x, float y,
                                                      boolean checkButtonArea) {
        MarkerGroupOptions.MarkerGroupPositionInfo groupPositionInfo = marker.getGroupPositionInfo();
        if (groupPositionInfo != null && markerPoiInfo != null && markerPoiInfo.isSelected()) {
            int anchorIndex = groupPositionInfo.getAnchorIndex();
            PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
            // Passive via points skip the button test even when they are charge stations.
            if (ViaPointManager.getInstance().isPassivePoint(poiInfo)) {
                TLog.d(TAG, "getNewEnergyBubbleClickType isPassiveViaPoint=true");
                return NEBubbleClickType.CLICK_MAIN_AREA.value;
            }
            boolean isChargeStation = PoiUtils2.isChargingStationPoi(poiInfo);
            if (isChargeStation && checkButtonArea) {
                Rect screenArea = marker.getScreenArea();
                TLog.d(TAG, "getNewEnergyBubbleClickType screenArea = " + screenArea + ",anchorIndex = "
                        + anchorIndex + ",x=" + x + ",y=" + y);
                Resources resources = AppUtils2.getAppContext().getResources();
                if (resources != null) {
                    // padding is twice dp_6, and the square side is dp_84 plus two paddings, so
                    // buttonSize = dp_84 + 4 × dp_6. Example: with 84 and 6 px that is 108 px.
                    int padding = resources.getDimensionPixelOffset(R.dimen.dp_6) * 2;
                    // side length of the button area in the bubble corner
                    int buttonSize = resources.getDimensionPixelOffset(R.dimen.dp_84) + padding * 2;
                    // Anchors 0 and 2 keep a dp_20 margin from the right edge; anchors 0 and 1
                    // test the top strip and 2 and 3 the bottom strip. All comparisons are strict,
                    // so a tap exactly on an edge counts as the main area.
                    if (anchorIndex == 0) {
                        int margin = resources.getDimensionPixelOffset(R.dimen.dp_20);
                        int right = screenArea.right;
                        int top = screenArea.top;
                        // Example for anchor 0 with right 500, top 100, margin 20 and buttonSize
                        // 108: a tap is a button tap when x is in (372, 480) and y in (100, 208).
                        if (x > right - margin - buttonSize && x < right - margin && y > top
                                && y < buttonSize + top) {
                            TLog.d(TAG, "getNewEnergyBubbleClickType \u70b9\u51fb\u6309\u94ae\u533a\u57df");
                            return NEBubbleClickType.CLICK_BTN_AREA.value;
                        }
                        TLog.d(TAG,
                                "getNewEnergyBubbleClickType \u70b9\u51fb\u8fdb\u5165\u8be6\u60c5, \u8fd4\u56de\u4e0a\u4e00\u7ea7\u5904\u7406");
                        return NEBubbleClickType.CLICK_MAIN_AREA.value;
                    } else if (anchorIndex == 1) {
                        int right = screenArea.right;
                        int top = screenArea.top;
                        if (x > right - buttonSize && x < right && y > top && y < buttonSize + top) {
                            TLog.d(TAG, "getNewEnergyBubbleClickType \u70b9\u51fb\u6309\u94ae\u533a\u57df");
                            return NEBubbleClickType.CLICK_BTN_AREA.value;
                        }
                        TLog.d(TAG,
                                "getNewEnergyBubbleClickType \u70b9\u51fb\u8fdb\u5165\u8be6\u60c5, \u8fd4\u56de\u4e0a\u4e00\u7ea7\u5904\u7406");
                        return NEBubbleClickType.CLICK_MAIN_AREA.value;
                    } else if (anchorIndex == 2) {
                        int margin = resources.getDimensionPixelOffset(R.dimen.dp_20);
                        int right = screenArea.right;
                        int bottom = screenArea.bottom;
                        if (x > right - margin - buttonSize && x < right - margin
                                && y > bottom - buttonSize && y < bottom) {
                            TLog.d(TAG, "getNewEnergyBubbleClickType \u70b9\u51fb\u6309\u94ae\u533a\u57df");
                            return NEBubbleClickType.CLICK_BTN_AREA.value;
                        }
                        TLog.d(TAG,
                                "getNewEnergyBubbleClickType \u70b9\u51fb\u8fdb\u5165\u8be6\u60c5, \u8fd4\u56de\u4e0a\u4e00\u7ea7\u5904\u7406");
                        return NEBubbleClickType.CLICK_MAIN_AREA.value;
                    } else if (anchorIndex == 3) {
                        int right = screenArea.right;
                        int bottom = screenArea.bottom;
                        if (x > right - buttonSize && x < right && y > bottom - buttonSize && y < bottom) {
                            TLog.d(TAG, "getNewEnergyBubbleClickType \u70b9\u51fb\u6309\u94ae\u533a\u57df");
                            return NEBubbleClickType.CLICK_BTN_AREA.value;
                        }
                        TLog.d(TAG,
                                "getNewEnergyBubbleClickType \u70b9\u51fb\u8fdb\u5165\u8be6\u60c5, \u8fd4\u56de\u4e0a\u4e00\u7ea7\u5904\u7406");
                        return NEBubbleClickType.CLICK_MAIN_AREA.value;
                    }
                }
                // Reached when resources are null or the anchor index is outside 0..3.
                TLog.w(TAG, "getNewEnergyBubbleClickType \u70b9\u51fb\u4e86\u65e0\u6548\u533a\u57df");
                return NEBubbleClickType.CLICK_INVALID_AREA.value;
            }
            TLog.d(TAG,
                    "getNewEnergyBubbleClickType \u70b9\u51fb\u8fdb\u5165\u8be6\u60c5, \u8fd4\u56de\u4e0a\u4e00\u7ea7\u5904\u7406, chargeStation = "
                    + isChargeStation);
            return NEBubbleClickType.CLICK_MAIN_AREA.value;
        }
        TLog.d(TAG,
                "getNewEnergyBubbleClickType groupPositionInfo == null\uff0cor markerPoiInfo.isSelected() == false");
        return NEBubbleClickType.CLICK_MAIN_AREA.value;
    }

    /**
     * Returns whole minutes using integer division. Example: 150 gives 2 and 59 gives 0, and
     * charge stations, null POIs and non-positive values give 0.
     */
    public static int getDeltaMinutesOrZero(PoiInfo info) {
        int deltaMinutes = 0;
        if (info != null && !PoiUtils.isChargeStation(info) && info.getDeltaTime() > 0) {
            deltaMinutes = info.getDeltaTime() / 60;
        }
        return deltaMinutes;
    }

    /**
     * Delegates to createGroupOptions with the scale fixed at 1.0.
     */
    public static MarkerOptions createIndexMarkerOptions(
            PoiInfo info, int index, int type, boolean isSelected, boolean needScale,
            boolean isRouteSearch, int routeSearchCategory,
            boolean isMinPriceIconShown, boolean isNearestIconShown,
            boolean routeSearchToAroundSearch, Rect visualRect, boolean isTick) {
        return createGroupOptions(info, index, type, isSelected, 1.0f, isRouteSearch,
                routeSearchCategory, isMinPriceIconShown, isNearestIconShown, routeSearchToAroundSearch,
                visualRect, isTick);
    }

    /**
     * Builds a clickable-by-default group with one coordinate, label avoidance and real-time
     * update on, and a visual rect enlarged by getAdjustedRect (null stays null).
     */
    public static MarkerOptions createGroupOptions(PoiInfo info, int index, int type, boolean isSelected, float scale,
                                                   boolean isRouteSearch, int routeSearchCategory,
                                                   boolean isMinPriceIconShown, boolean isNearestIconShown,
                                                   boolean routeSearchToAroundSearch, Rect visualRect,
                                                   boolean isTick) {
        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        groupInfo.setIcons(createMarkerGroupIcons(info, index, type, isSelected, scale, isRouteSearch,
                routeSearchCategory, isMinPriceIconShown, isNearestIconShown, routeSearchToAroundSearch, isTick));

        List<GeoCoordinate> coordinates = new ArrayList<>();
        coordinates.add(info.getCoordinate());

        groupInfo.setCoordinates(coordinates);
        groupInfo.setAvoidAnnocation(true);
        groupInfo.setRealTimeUpdate(true);
        groupInfo.setVisualRectType(1);
        groupInfo.setVisualRect(getAdjustedRect(visualRect));

        MarkerGroupOptions options = new MarkerGroupOptions();
        options.setGroupInfo(groupInfo);
        return options;
    }

    /**
     * Selected markers return one icon with anchor index -1; unselected types 1, 2 and 9 return
     * four corner icons; all other types return the four corner icons plus a pock icon in the
     * centre slot, five in all.
     */
    public static MarkerGroupOptions.MarkerGroupIcon[] createMarkerGroupIcons(PoiInfo info, int index, int type,
                                                                              boolean isSelected, float scale,
                                                                              boolean isRouteSearch,
                                                                              int routeSearchCategory,
                                                                              boolean isMinPriceIconShown,
                                                                              boolean isNearestIconShown,
                                                                              boolean routeSearchToAroundSearch,
                                                                              boolean isTick) {
        // All three type branches set the same anchor (0.5, 0.92).
        if (isSelected) {
            MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
            if (type == 1) {
                markerIcon.setAnchor(0.5f, 0.92f);
            } else if (type == 2) {
                markerIcon.setAnchor(0.5f, 0.92f);
            } else {
                markerIcon.setAnchor(0.5f, 0.92f);
            }

            markerIcon.setEdge(new Rect(5, 0, 5, 30));
            markerIcon.setIcon(createIndexBitmapDescriptor(info, index, type, true, scale, isRouteSearch,
                    routeSearchCategory, isMinPriceIconShown, isNearestIconShown, routeSearchToAroundSearch, -1,
                    isTick));
            return new MarkerGroupOptions.MarkerGroupIcon[]{markerIcon};
        } else {
            // The near/fast types use corner anchors at 0.97 and 0.03 and have no pock icon, while
            // the other types use 0.91 and 0.09 and add one.
            if (type == 1 || type == 2 || type == 9) {
                List<PointF> anchorList = new ArrayList<>();
                anchorList.add(new PointF(0.97f, 0.90999997f));
                anchorList.add(new PointF(0.03f, 0.90999997f));
                anchorList.add(new PointF(0.97f, 0.09f));
                anchorList.add(new PointF(0.03f, 0.09f));

                // Each corner icon is rendered with anchor index i, which the generator receives
                // through the descriptor's anchor index.
                MarkerGroupOptions.MarkerGroupIcon[] groupIcons = new MarkerGroupOptions.MarkerGroupIcon[4];
                MarkerGroupOptions.MarkerGroupIcon markerIcon;
                for (int i = 0; i < 4; i++) {
                    TLog.v(TAG, "createMarkerGroupIcons anchorIndex = " + i);
                    markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
                    markerIcon.setIcon(
                            createIndexBitmapDescriptor(info, index, type, false, scale, isRouteSearch,
                                    routeSearchCategory, isMinPriceIconShown, isNearestIconShown,
                                    routeSearchToAroundSearch, i, isTick));
                    PointF anchorPoint = anchorList.get(i);
                    markerIcon.setAnchor(anchorPoint.x, anchorPoint.y);
                    markerIcon.setEdge(new Rect(5, 5, 5, 5));
                    groupIcons[i] = markerIcon;
                }
                return groupIcons;
            } else {
                List<PointF> anchorList = new ArrayList<>();
                anchorList.add(new PointF(0.90999997f, 0.90999997f));
                anchorList.add(new PointF(0.09f, 0.90999997f));
                anchorList.add(new PointF(0.90999997f, 0.09f));
                anchorList.add(new PointF(0.09f, 0.09f));
                // The fifth anchor (0.5, 0.5) is only for the pock icon in slot 4; the loop below
                // fills slots 0 to 3 from the first four anchors.
                anchorList.add(new PointF(0.5f, 0.5f));

                MarkerGroupOptions.MarkerGroupIcon[] groupIcons = new MarkerGroupOptions.MarkerGroupIcon[5];
                for (int i = 0; i < 4; i++) {
                    TLog.v(TAG, "createMarkerGroupIcons anchorIndex = " + i);
                    MarkerGroupOptions.MarkerGroupIcon markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
                    markerIcon.setIcon(createIndexBitmapDescriptor(info, index, type, false, scale,
                            isRouteSearch, routeSearchCategory, isMinPriceIconShown, isNearestIconShown,
                            routeSearchToAroundSearch, i, isTick));

                    PointF anchorPoint = anchorList.get(i);
                    markerIcon.setAnchor(anchorPoint.x, anchorPoint.y);
                    markerIcon.setEdge(new Rect(5, 5, 5, 5));
                    groupIcons[i] = markerIcon;
                }
                // The pock icon takes the centre slot and gets no edge insets, unlike the corner
                // icons.
                MarkerGroupOptions.MarkerGroupIcon markerIcon;
                markerIcon = new MarkerGroupOptions.MarkerGroupIcon();
                markerIcon.setIcon(createPockIcon(type));

                PointF anchorPoint = anchorList.get(4);
                markerIcon.setAnchor(anchorPoint.x, anchorPoint.y);
                groupIcons[4] = markerIcon;
                return groupIcons;
            }
        }
    }

    /**
     * Full-screen rect from (0, 0) to the screen width and height.
     */
    public static Rect getVisualRect() {
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = DisplayUtil.getScreenWidth(AppUtils2.getAppContext());
        rect.bottom = DisplayUtil.getScreenHeight(AppUtils2.getAppContext());
        TLog.d(TAG, "getVisualRect rect = " + rect);
        return rect;
    }

    /**
     * Returns a rect from (0, 0) whose right and bottom are the old ones plus dp_400 and dp_200;
     * the old left and top are not carried over. Example: with 400 and 200 px, (100, 50, 800, 600)
     * becomes (0, 0, 1200, 800).
     */
    public static Rect getAdjustedRect(Rect oldRect) {
        if (oldRect == null) {
            return null;
        }
        Resources resources = AppUtils2.getAppContext().getResources();
        Rect newRect = new Rect();
        newRect.left = 0;
        newRect.top = 0;
        newRect.right = oldRect.right + resources.getDimensionPixelOffset(R.dimen.dp_400);
        newRect.bottom = oldRect.bottom + resources.getDimensionPixelOffset(R.dimen.dp_200);

        TLog.d(TAG, "getAdjustedRect newRect = " + newRect + ",rect = " + oldRect);
        return newRect;
    }

    /**
     * Home and company favourites use anchor (0.49, 1.05) and all others (0.5, 0.5); the icon is
     * always the unselected favourite icon for favoriteType.
     */
    public static MarkerOptions createFavoriteOptions(FavoritePoi favoritePoi, String favoriteType) {
        MarkerOptions options = new MarkerAnnotationOptions();
        if (favoritePoi.isCompany() || favoritePoi.isHome()) {
            options.setAnchor(0.49f, 1.05f);
        } else {
            options.setAnchor(0.5f, 0.5f);
        }
        options.setPosition(new GeoCoordinate(favoritePoi.getLongitude(),
                favoritePoi.getLatitude()));
        options.setIcon(createFavoriteIcon(favoriteType, false, false));
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * Result codes of the bubble hit test; callers receive the int value rather than the enum.
     */
    public enum NEBubbleClickType {
        CLICK_INVALID_AREA(0),
        CLICK_MAIN_AREA(1),
        CLICK_BTN_AREA(2);

        public final int value;

        NEBubbleClickType(int value) {
            this.value = value;
        }

        /**
         * Linear search over the three constants; any value other than 0, 1 or 2 returns null.
         */
        public static NEBubbleClickType findByValue(int value) {
            for (NEBubbleClickType eachType : NEBubbleClickType.values()) {
                if (eachType.value == value) {
                    return eachType;
                }
            }
            return null;
        }
    }
}
