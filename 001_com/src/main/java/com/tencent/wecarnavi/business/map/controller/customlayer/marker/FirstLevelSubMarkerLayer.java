/*
 * Builds and redraws map markers for a layer whose items are either parking results (PoiParkInfo)
 * or general PoiInfo points. getMarkerOptions sends each item down one of three paths: park and
 * charge-station markers drawn from park views, entry markers drawn from SecondLevelEntryView, and
 * special-type markers that carry a name annotation. setMarkerConfig then tags each marker with a
 * MarkerPoiInfo, and onMarkerReload reads that tag to redraw icon, anchor and annotation when the
 * selection changes. Two pieces of state are shared: mIsParkingScene is set while building and
 * later steers both the reload branch and the walk-time rules, and the dynamic park info map must
 * be supplied before building for it to reach the markers.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.FavoriteNickNameMarkerView;
import com.tencent.wecarnavi.business.map.view.ParkNormalUnselectView;
import com.tencent.wecarnavi.business.map.view.ParkWithTipSelectedView;
import com.tencent.wecarnavi.business.map.view.ParkWithTipUnselectedView;
import com.tencent.wecarnavi.business.map.view.SecondLevelEntryView;
import com.tencent.wecarnavi.business.map.view.SelectedSearchMarkerView;
import com.tencent.wecarnavi.business.util.MarkerUtils;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.List;
import java.util.Map;

import app.display.DisplayUtil;

import app.skin3.ResourceUtils2;

public class FirstLevelSubMarkerLayer extends CustomMarkerLayer<Object> {

    /**
     * Log tag used by the error and debug messages in this layer.
     */
    private static final String TAG = "FirstLevelSubMarkerLayer";

    /**
     * Dynamic park details keyed by POI id, supplied from outside; building looks entries up by
     * the park's uid, reloading by the PoiInfo's poiId, and a null or empty map simply adds no
     * details.
     */
    private Map<String, PoiDynamic> mParkDynamicInfoMap;
    /**
     * Set on every buildMarkerOptions call and read later by onMarkerReload and getParkWalkTime,
     * so reload behaviour depends on the most recently built item, not on the reloaded marker's
     * own data.
     */
    private boolean mIsParkingScene;


    @Override
    public String getLayerType() {
        return "firstLevelPoi";
    }

    @Override
    public int getLayerPriority() {
        return 790;
    }

    @Override
    public List<Marker> showMarkers(List<Object> model) {
        // Adds no behaviour of its own and hands the whole list to the base class, which is what
        // calls getMarkerOptions and setMarkerConfig for each item.
        return super.showMarkers(model);
    }


    @Override
    public MarkerOptions getMarkerOptions(Object mean, int index) {
        return buildMarkerOptions(mean, index);
    }

    @Override
    public void onMarkerReload(final Marker marker, MarkerOptions markerOptions, MarkerPoiInfo markerPoiInfo, final boolean isSelected) {
        // A marker without a MarkerPoiInfo tag or a tag without a PoiInfo cannot be redrawn, so
        // reload is skipped silently.
        if (marker == null || markerPoiInfo == null) {
            return;
        }
        PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
        if (poiInfo == null) {
            return;
        }
        // The tag is updated before branching so later clicks and reloads see the new selection
        // state even if a branch returns early.
        markerPoiInfo.setSelected(isSelected);
        marker.setTag(markerPoiInfo);
        // The branch order matters: in the parking scene even entry POIs are redrawn as park
        // markers, and entry checks only apply outside it.
        if (mIsParkingScene) {
            handleParkingReload(marker, markerOptions, poiInfo, isSelected);

        } else if (PoiUtils.isEntry(poiInfo)) {
            handleEntryReload(marker, poiInfo, isSelected);
        } else {
            handleNormalReload(marker, markerOptions, markerPoiInfo, poiInfo, isSelected);
        }

        // Scaling is applied only when selecting; deselecting leaves whatever scale parameters the
        // marker already has.
        if (isNeedScale() && isSelected) {
            setMarkerScaleParams(marker);
        }
    }

    @Override
    public void setMarkerConfig(Marker marker, Object mean, int index, MarkerOptions markerOptions) {
        // Lets the map engine hide this marker when it collides with other markers.
        marker.setAllowAvoidOtherMarker(true);
        // Park items are converted here just as when building, so the tag holds the same kind of
        // PoiInfo that reload expects; an unsupported item type gives a null PoiInfo, which reload
        // then ignores.
        final PoiInfo poiInfo = resolveDataPoi(mean, true);
        marker.setTag(new MarkerPoiInfo(index, getLayerType(), poiInfo, markerOptions, marker.getZIndex()));
        if (isNeedScale()) {
            setMarkerScaleParams(marker);
        }
    }

    private MarkerOptions buildMarkerOptions(Object poi, int index) {
        MarkerOptions options = null;
        // the parking scene flag follows the type of the last built item
        mIsParkingScene = poi instanceof PoiParkInfo;
        if (mIsParkingScene) {
            PoiParkInfo parkInfo = (PoiParkInfo) poi;
            PoiInfo poiInfo = PoiUtils.convertPoiParkInfoToPoiInfo(parkInfo, false);
            if (poiInfo instanceof DynamicPoiInfo && hasDynamicInfo(parkInfo.uid)) {
                // Attaches the dynamic details to the converted PoiInfo before the bitmap is
                // drawn, so the park view can render them.
                PoiDynamic poiDynamic = mParkDynamicInfoMap.get(parkInfo.uid);
                ((DynamicPoiInfo) poiInfo).setPoiDynamic(poiDynamic);
            }
            // 22: charge station marker, 21: park marker
            options = createRecommendParkMarkerOptions(poiInfo, (poiInfo != null && PoiUtils.isChargeStation(poiInfo)) ?

                    22 : 21, false, 1.0F);

        } else if (poi instanceof PoiInfo) {
            PoiInfo poiInfo = (PoiInfo) poi;
            if (PoiUtils.isEntry(poiInfo)) {
                // Building always starts unselected; the selected look is only produced later by
                // onMarkerReload.
                options = createSubEntryMarkerOptions(poiInfo, false, isAddScene());
            } else {
                // Items that are neither PoiInfo nor PoiParkInfo fall through and yield null
                // options.
                options = createSecondLevelSubMarkerOptions(index, poiInfo, false, isAddScene());
            }
        }
        return options;
    }

    private MarkerOptions createSecondLevelSubMarkerOptions(int index, PoiInfo poiInfo, boolean isSelected, boolean isAddScene) {
        MarkerOptions options = null;
        if (poiInfo == null) {
            TLog.e(TAG, "createSecondLevelSubMarkerOptions poiInfo is null");
            return null;
        }
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        // The anchor sits near the bottom of the icon; handleNormalReload resets the same 0.9
        // value, so both must change together.
        markerAnnotationOptions.setAnchor(0.5F, 0.9F);
        // Longitude is passed before latitude, the same order every builder in this layer uses.
        markerAnnotationOptions.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        markerAnnotationOptions.setIcon(getFirstLevelSubMarkerBitmapDescriptor(index, poiInfo, isSelected, isAddScene));
        markerAnnotationOptions.setClickable(true);
        // The annotation shows the full (non-mini) POI name beside the icon.
        markerAnnotationOptions.setAnnotationInfo(createMarkerAnnotationInfo(isSelected, getPoiName(poiInfo)));
        markerAnnotationOptions.setAvoidAnnotation(true);
        options = markerAnnotationOptions;
        return options;
    }

    private MarkerAnnotationOptions.MarkerAnnotationInfo createMarkerAnnotationInfo(boolean isSelected, String poiName) {
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = new MarkerAnnotationOptions.MarkerAnnotationInfo();
        // The isSelected argument does not change the result, so the same text style is used for
        // selected and unselected markers; reload adjusts direction and colours afterwards.
        annotationInfo.setTextDirection(MarkerUtils.DEFAULT_MARKER_PARK_TEXT_DIRECTIONS);
        annotationInfo.setFontSize(28.0F);
        annotationInfo.setEffect((byte) 2);
        annotationInfo.setHaloSize(2.0F);
        // Colours are read from resources on each call instead of being cached in a field.
        annotationInfo.setBackgroundColor(getAnnotationBgColor());
        annotationInfo.setTextColor(getAnnotationTextColor());
        annotationInfo.setText(poiName);
        return annotationInfo;
    }

    private int getAnnotationTextColor() {
        return ResourceUtils2.getColor(R.color.marker_name_color);
    }

    private int getAnnotationBgColor() {
        return ResourceUtils2.getColor(R.color.marker_name_stroke_color);
    }

    private MarkerOptions createRecommendParkMarkerOptions(PoiInfo poiInfo, int type, boolean selected, float scale) {
        MarkerOptions markerOptions = null;
        if (poiInfo == null) {
            return null;
        }
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        // When a walking time exists the park view draws the name as its own title, so the
        // separate text annotation is dropped to avoid showing it twice.
        if (getParkWalkTime(poiInfo) > 0) {
            markerAnnotationOptions.setAnnotationInfo(null);

        } else {
            // Parks without a walking time get the mini name as a text annotation, spaced three
            // units from the icon.
            MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = createMarkerAnnotationInfo(selected, getPoiName(poiInfo, true));
            annotationInfo.setIconSpace(3.0F);
            markerAnnotationOptions.setAnnotationInfo(annotationInfo);
        }
        // With a walk time the marker is centred on the point (0.5); otherwise the bottom edge of
        // the icon marks the point (1.0).
        markerAnnotationOptions.setAnchor(0.5F, getParkWalkTime(poiInfo) > 0 ? 0.5F :
                1.0F);
        markerAnnotationOptions.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        markerAnnotationOptions.setIcon(createParkBitmapDescriptor(poiInfo, type, selected, scale));
        markerAnnotationOptions.setClickable(true);
        markerAnnotationOptions.setAvoidAnnotation(true);
        markerOptions = markerAnnotationOptions;
        return markerOptions;
    }

    private BitmapDescriptor createParkBitmapDescriptor(PoiInfo poiInfo, int type, boolean selected, float scale) {
        Bitmap bitmap = createRecommendParkBitmap(poiInfo, type, selected);
        // A failed drawing returns a null descriptor, which is then set as the marker icon as-is.
        if (bitmap == null) {
            return null;
        }
        // Scaling is skipped for 1.0; every caller in this layer passes 1.0, so the unscaled
        // bitmap is used.
        if (scale != 1.0F) {
            bitmap = MBBitmapUtil.scaleBitmap(bitmap, scale);
        }
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
    }

    private Bitmap createRecommendParkBitmap(PoiInfo poiInfo, int type, boolean isSelected) {
        ConstraintLayout view = null;
        int walkTime = getParkWalkTime(poiInfo);
        // The title is passed only with a positive walk time, matching the dropped text annotation
        // in createRecommendParkMarkerOptions.
        String parkTitle = (walkTime > 0) ? getPoiName(poiInfo, true) : null;
        if (isSelected) {
            ParkWithTipSelectedView selectedView = new ParkWithTipSelectedView(AppUtils.getContext(), type, poiInfo, walkTime, parkTitle);
            view = selectedView;
            selectedView.setIndex(0);
        } else if (MarkerUtils.checkShowTips(poiInfo)) {
            ParkWithTipUnselectedView unselectedView = new ParkWithTipUnselectedView(AppUtils.getContext(), type, poiInfo, walkTime, parkTitle);
            view = unselectedView;
            unselectedView.setIndex(0);
        } else {
            MarkViewDescriptor descriptor = new MarkViewDescriptor();
            descriptor.setMarkerIndex(0);
            descriptor.setDestMarkerHeight(DisplayUtil.getScreenHeight(AppUtils.getContext()));
            // This branch is reached only when isSelected is false, so the descriptor is always
            // marked unselected here.
            descriptor.setSelected(isSelected);
            descriptor.setType(type);
            descriptor.setRouteSearch(false);
            view = new ParkNormalUnselectView(AppUtils.getContext(), descriptor, poiInfo, walkTime, parkTitle);
        }
        // Views are rendered at the map view's initial density so the bitmap size matches how the
        // map draws icons.
        return MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
    }

    private boolean hasDynamicInfo(String uid) {
        // The null and empty checks come first, so a missing map never causes a lookup.
        return mParkDynamicInfoMap != null && !mParkDynamicInfoMap.isEmpty() && mParkDynamicInfoMap.containsKey(uid);
    }


    private int getParkWalkTime(PoiInfo poiSubway) {
        // A null POI or any case that fails the checks below yields 0, which callers read as no
        // walking time.
        if (poiSubway == null) {
            return 0;
        }
        int walkTime = 0;
        // Walking time counts only in the parking scene and never for charge stations.
        if (mIsParkingScene && !PoiUtils.isChargeStation(poiSubway)) {
            int timeDelta = poiSubway.getDeltaTime();
            if (timeDelta > 0) {
                // Integer division turns the delta into whole minutes: 150 gives 2, while 59 gives
                // 0 and therefore no walking time.
                walkTime = timeDelta / 60;
                if (walkTime > 0) {
                    return walkTime;
                }
            }
        }
        return 0;
    }


    private BitmapDescriptor getFirstLevelSubMarkerBitmapDescriptor(int index, PoiInfo poiInfo, boolean isSelected, boolean isAddScene) {
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(createSpecialTypeMarkerBitmap(index, poiInfo, isSelected, isAddScene));
    }

    private Bitmap createSpecialTypeMarkerBitmap(int index, PoiInfo poiInfo, boolean isSelected, boolean isAddScene) {
        Bitmap bitmap = null;
        // A selected POI without tips gets a bubble built from its special-type background and
        // icon; all other cases, including selected POIs that show tips, go through judgePoiType.
        if (isSelected && !MarkerUtils.checkShowTips(poiInfo)) {
            BaseInfo bubbleInfo = new BaseInfo();
            bubbleInfo.setIndex(0);
            bubbleInfo.setRouteSearch(isAddScene);
            bubbleInfo.setBackgroundResId(MarkerUtils.getSpecialTypePoiMarkerResourceId(poiInfo, true));
            bubbleInfo.setTypeIconResId(MarkerUtils.getSpecialTypeMarkerIconResId(poiInfo));
            View view = new SelectedSearchMarkerView(AppUtils.getContext(), bubbleInfo);
            bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
        } else {
            bitmap = judgePoiType(poiInfo, isSelected);
        }
        return bitmap;
    }

    private Bitmap createNewParkBubble(PoiInfo poiInfo, boolean isSelected) {
        Bitmap bitmap = null;
        boolean checkTips = MarkerUtils.checkShowTips(poiInfo);
        boolean resultPark = PoiUtils.isPark(poiInfo);
        // Parks and charge stations with tips are drawn as tip views, type 21 for a park and 22
        // otherwise, matching the codes used in the parking scene.
        if (checkTips) {
            View view = null;
            int type = resultPark ? 21 : 22;
            view = isSelected ? new ParkWithTipSelectedView(AppUtils.getContext(), type, poiInfo) :
                    new ParkWithTipUnselectedView(AppUtils.getContext(), type, poiInfo);
            bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
        } else {
            // Without tips a fixed drawable is used, so selection makes no difference to this
            // icon.
            int resId = resultPark ?
                    R.drawable.ic_recommend_park : R.drawable.ic_recommend_charge_station;
            bitmap = ScoutBusinessBitmapFactory.Builder.with(ResourceUtils2.getDrawable(resId)).build();
        }
        return bitmap;
    }

    private Bitmap judgePoiType(PoiInfo poiInfo, boolean isSelected) {
        if (poiInfo == null) {
            return null;
        }
        boolean resultPark = PoiUtils.isPark(poiInfo);
        // Parks and charge stations get park-style bubbles even outside the parking scene; every
        // other POI uses its unselected special-type drawable.
        if (resultPark || PoiUtils.isChargeStation(poiInfo)) {
            return createNewParkBubble(poiInfo, isSelected);
        } else {
            return ScoutBusinessBitmapFactory.Builder.with(MarkerUtils.getSpecialTypePoiMarkerResourceId(poiInfo, false)).build();
        }
    }

    private String getPoiName(PoiInfo poiInfo) {
        // Uses the full name; the two-argument form lets park annotations ask for the mini name.
        return PoiUtils.getPoiName(poiInfo, false);
    }

    private String getPoiName(PoiInfo poiInfo, boolean isMini) {
        return PoiUtils.getPoiName(poiInfo, isMini);
    }

    private MarkerOptions createSubEntryMarkerOptions(PoiInfo poiInfo, boolean isSelected, boolean isAddScene) {
        if (poiInfo == null) {
            TLog.e(TAG, "createSubEntryMarkerOptions poiInfo is null");
            return null;
        }
        MarkerOptions options;
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        // The position is set before the bitmap is made, but a failed bitmap still discards the
        // whole options object and returns null.
        markerAnnotationOptions.setPosition(new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat()));
        Bitmap bitmap = createSubEntryMarkerBitmap(poiInfo, isSelected, isAddScene);
        if (bitmap == null) {
            return null;
        }
        // The vertical anchor depends on the rendered height, so it must be computed after the
        // view has been drawn to a bitmap.
        markerAnnotationOptions.setAnchor(0.5F, getSecondLevelEntryMarkerAnchorY(bitmap.getHeight(), isSelected));
        markerAnnotationOptions.setIcon(ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap));
        markerAnnotationOptions.setClickable(true);
        markerAnnotationOptions.setAvoidAnnotation(true);
        options = markerAnnotationOptions;
        return options;
    }

    private float getSecondLevelEntryMarkerAnchorY(int drawingCacheHeight, boolean isSelected) {
        // Selected and unselected entry views use different pixel heights to reach the point they
        // mark.
        int detailViewMarkerAnchorHeight = isSelected ? AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_116) :
                AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_70);
        // Anchor Y is that height divided by the bitmap height, e.g. a 70 px offset in a 200 px
        // bitmap gives 0.35; a zero height falls back to the centre to avoid dividing by zero.
        return (drawingCacheHeight != 0) ? detailViewMarkerAnchorHeight / (drawingCacheHeight * 1.0F) : 0.5F;
    }

    private Bitmap createSubEntryMarkerBitmap(PoiInfo poiInfo, boolean isSelected, boolean isAddScene) {
        return MBBitmapUtil.getViewDrawingCacheForDensity(new SecondLevelEntryView(AppUtils.getContext(), poiInfo, isSelected, isAddScene),
                ScoutCoreStatus.getMapViewInitialDensityDpi());
    }

    private void handleParkingReload(final Marker marker, MarkerOptions markerOptions, PoiInfo poiInfo, boolean isSelected) {
        // Reload looks up dynamic details by poiId and refreshes them, so details set after
        // building reach the selected or deselected park icon.
        if (poiInfo instanceof DynamicPoiInfo) {
            if (mParkDynamicInfoMap != null && !mParkDynamicInfoMap.isEmpty() && mParkDynamicInfoMap.containsKey(poiInfo.poiId)) {
                ((DynamicPoiInfo) poiInfo).setPoiDynamic(mParkDynamicInfoMap.get(poiInfo.poiId));
            }
        }

        // A charge station keeps type 22 and anything else type 21, as when building.
        int type = PoiUtils.isChargeStation(poiInfo) ? 22 : 21;
        marker.setIcon(createParkBitmapDescriptor(poiInfo, type, isSelected, 1.0F));

        if (markerOptions instanceof MarkerAnnotationOptions) {
            final MarkerAnnotationOptions.MarkerAnnotationInfo markerAnnotationInfo = ((MarkerAnnotationOptions) markerOptions).getAnnotationInfo();
            if (markerAnnotationInfo != null) {
                // Selected markers and markers showing tips use the selected-POI text directions;
                // others fall back to the defaults.
                markerAnnotationInfo.setTextDirection(
                        isSelected || MarkerUtils.checkShowTips(poiInfo) ?

                                MarkerUtils.MARKER_TEXT_DIRECTIONS_SELECTED_POI : MarkerUtils.DEFAULT_MARKER_TEXT_DIRECTIONS
                                );

                markerAnnotationInfo.setBackgroundColor(getAnnotationBgColor());
                markerAnnotationInfo.setTextColor(getAnnotationTextColor());
                // As when building, a positive walk time means the view already carries the title,
                // so the annotation text is cleared.
                if (getParkWalkTime(poiInfo) > 0) {
                    markerAnnotationInfo.setText(null);
                }
                marker.setAnnotationInfo(markerAnnotationInfo);
                TLog.d(TAG, "reloadMarker(park), marker = " + marker);
            }
        }
    }

    private void handleNormalReload(final Marker marker, MarkerOptions markerOptions, MarkerPoiInfo markerPoiInfo, PoiInfo poiInfo, boolean isSelected) {
        // Only a selected favourite gets the nickname view; deselecting a favourite takes the
        // normal path and restores the plain icon and name text.
        if (isSelected && poiInfo instanceof FavoritePoi) {
            FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
            // The special-type bitmap becomes the inner icon that FavoriteNickNameMarkerView wraps
            // with the nickname and name.
            final Bitmap bitmap = createSpecialTypeMarkerBitmap(markerPoiInfo.getIndex(), poiInfo, true, isAddScene());
            String name = getPoiName(poiInfo);
            Bitmap favoriteMarkerBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(new FavoriteNickNameMarkerView(AppUtils.getContext(), bitmap, favoritePoi.getNickName(), name), ScoutCoreStatus.getMapViewInitialDensityDpi());
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(favoriteMarkerBitmap, true, 1.0F));

            if (markerOptions instanceof MarkerAnnotationOptions) {
                MarkerAnnotationOptions.MarkerAnnotationInfo markerAnnotationInfo = ((MarkerAnnotationOptions) markerOptions).getAnnotationInfo();
                if (markerAnnotationInfo != null) {
                    // The name is drawn inside the favourite view, so the separate annotation text
                    // is cleared.
                    markerAnnotationInfo.setText(null);
                }
                marker.setAnnotationInfo(markerAnnotationInfo);
                TLog.i(TAG, "reloadMarker(favorite), 清除annotationInfo");
            }

            // The anchor depends on the text lengths because they change the layout height of the
            // favourite view.
            marker.setAnchor(0.5F, calculateAnchorY(name, favoritePoi.getNickName()));

        } else {
            // The icon, anchor and name text are all reset here, undoing any earlier favourite
            // view on this marker.
            marker.setIcon(getFirstLevelSubMarkerBitmapDescriptor(markerPoiInfo.getIndex(), poiInfo, isSelected, isAddScene()));
            marker.setAnchor(0.5F, 0.9F);
            if (markerOptions instanceof MarkerAnnotationOptions) {
                final MarkerAnnotationOptions.MarkerAnnotationInfo markerAnnotationInfo = ((MarkerAnnotationOptions) markerOptions).getAnnotationInfo();
                if (markerAnnotationInfo != null) {
                    markerAnnotationInfo.setTextDirection(isSelected ? MarkerUtils.MARKER_TEXT_DIRECTIONS_SELECTED_POI :
                            MarkerUtils.DEFAULT_MARKER_TEXT_DIRECTIONS);
                    markerAnnotationInfo.setBackgroundColor(getAnnotationBgColor());
                    markerAnnotationInfo.setTextColor(getAnnotationTextColor());
                    markerAnnotationInfo.setText(getPoiName(poiInfo));
                    marker.setAnnotationInfo(markerAnnotationInfo);
                    TLog.d(TAG, "reloadMarker(normal), marker = " + marker);
                }
            }
        }
    }

    private float calculateAnchorY(String poiName, String nickName) {
        // A null name or nickname counts as long. Name length and nickname length each choose
        // between two values.
        final boolean isPoiNameShort = poiName != null && poiName.length() < 7;
        final boolean isNickNameShort = nickName != null && nickName.length() < 10;
        if (isPoiNameShort) {
            // For example, the name "Park" (4 chars) with the nickname "Home" (4 chars) gives 0.6,
            // while the same name with a 12-character nickname gives 0.53.
            return isNickNameShort ? 0.6F : 0.53F;

        }
        // A name of 7 or more characters gives 0.51 with a short nickname and 0.46 with a long
        // one.
        return isNickNameShort ? 0.51F : 0.46F;
    }

    private void handleEntryReload(Marker marker, PoiInfo poiInfo, boolean isSelected) {
        Bitmap bitmap = createSubEntryMarkerBitmap(poiInfo, isSelected, isAddScene());
        // If drawing fails the old icon and anchor stay on the marker.
        if (bitmap == null) {
            return;
        }
        // The anchor and the icon both come from the same bitmap, so the anchor matches the new
        // icon's height.
        marker.setAnchor(0.5F, getSecondLevelEntryMarkerAnchorY(bitmap.getHeight(), isSelected));
        marker.setIcon(ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap));
    }

    private PoiInfo resolveDataPoi(Object mean, boolean isSelected) {
        // The isSelected argument does not affect the result; only the item's type decides the
        // conversion.
        PoiInfo poiInfo = null;
        if (mean instanceof PoiInfo) {
            poiInfo = ((PoiInfo) mean);

        } else if (mean instanceof PoiParkInfo) {
            // Park items go through the same conversion as in buildMarkerOptions, without the
            // dynamic details attached there.
            poiInfo = PoiUtils.convertPoiParkInfoToPoiInfo((PoiParkInfo) mean, false);
        }
        return poiInfo;
    }

    /**
     * Must be called before markers are built for the details to appear, since building reads the
     * map right away; the map is kept by reference, so later changes to it are seen on reload.
     */
    public void setParkDynamicInfoMap(Map<String, PoiDynamic> parkDynamicInfoMap) {
        this.mParkDynamicInfoMap = parkDynamicInfoMap;
    }
}
