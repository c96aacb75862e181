/*
 * Drives a screen that lists limit rules. onCreate turns the bundled rules into list items with
 * the first one marked selected. onItemSelected draws the chosen rule on the polygon layer and
 * fits the map to its areas and lines. onVisibleRectChanged stores a padded viewport and refits
 * the current selection. onCreate must run before onItemSelected, since drawRules reads the stored
 * arguments, and a boundary is shown only when the stored visible rect is non-empty.
 */
package app.limitrule;

import android.graphics.Rect;
import android.os.Bundle;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.ShapePoints;
import com.tencent.wecarnavi.business.bean.RouteLimitGeoList;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.LimitAreaPolygonLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util.AppUtils2;
import search3.SearchModel;
import search3.SearchService2;

public class LimitRuleListPresenter implements LimitRulePresenter {

    private LimitRuleListView view;
    /**
     * Stored after applyPadding and mutated in place; it is the same object the caller passed to
     * onVisibleRectChanged.
     */
    private Rect visibleRect;

    private final SearchService2 searchTask;
    /**
     * Set only by onItemSelected with valid data, so onVisibleRectChanged refits nothing before
     * the first selection.
     */
    private LimitRuleItem selectedItem;
    /**
     * Never null after onCreate, which replaces a null bundle with an empty one; drawRules reads
     * the "LimitedRouteGeo" parcelable from it.
     */
    private Bundle arguments;
    private LimitAreaPolygonLayer polygonLayer;

    public LimitRuleListPresenter(LimitRuleListView view, SceneMap sceneMap) {
        this.view = view;

        searchTask = new SearchModel();

        // Obtained from the scene map's custom layer controller; it is cleared on each selection
        // and removed in onDestroy.
        polygonLayer = sceneMap.getMap().getCustomLayerController().
                getCustomLayer(LimitAreaPolygonLayer.class);
    }

    @Override
    public void onCreate(Bundle params) {
        if (null == params) {
            params = new Bundle();
        }
        this.arguments = params;
        // Marking the first item selected does not set selectedItem, so nothing is drawn until
        // onItemSelected runs; an absent or empty list only logs an error and the view receives
        // nothing.
        ArrayList<LimitRules> limitRulesList = params.getParcelableArrayList("limitRuleList");
        if (limitRulesList != null && limitRulesList.size() > 0) {
            List<LimitRuleItem> newList = new ArrayList<>();
            newList.add(new LimitRuleItem(true, limitRulesList.get(0)));
            if (limitRulesList.size() > 1) {
                for (int i = 1; i < limitRulesList.size(); i++) {
                    newList.add(new LimitRuleItem(limitRulesList.get(i)));
                }
            }
            view.showLimitRules(newList);
        } else {
            TLog.e("LimitRuleListPresenter", "onCreate error:");
        }

    }

    @Override
    public void onVisibleRectChanged(Rect rect) {
        // applyPadding changes the rect passed in, so the caller's Rect is altered as well.
        visibleRect = applyPadding(rect);
        // Refits when the selected rule has areas or lines, as onItemSelected fits.
        if (selectedItem != null && selectedItem.getLimitRules() != null
                && (selectedItem.getLimitRules().areas != null || selectedItem.getLimitRules().lines != null)) {
            fitMapToShapes(selectedItem.getLimitRules().areas, selectedItem.getLimitRules().lines);
        }
    }

    @Override
    public void onItemSelected(int position, LimitRuleItem data) {
        // Cleared before validation, so the previous rule's shapes disappear even when the new
        // data is rejected and selectedItem keeps its old value.
        polygonLayer.clear();
        if (data == null || data.getLimitRules() == null) {
            TLog.e("LimitRuleListPresenter", "handleLimitRuleItemSelected: data == null || data.getLimitRules() == null");
            return;
        }
        selectedItem = data;
        drawRules(selectedItem.getLimitRules());
        fitMapToShapes(selectedItem.getLimitRules().areas, selectedItem.getLimitRules().lines);

    }

    private void drawRules(LimitRules limitRules) {

        // May be null when the bundle has no such entry; it is passed to addData as is.
        final RouteLimitGeoList limitedRouteGeo = arguments.getParcelable("LimitedRouteGeo");
        polygonLayer.addData(limitRules, limitedRouteGeo);
    }

    /**
     * A copy, so the stored visibleRect cannot be changed through the rect handed to the view.
     */
    @NotNull
    private Rect copyVisibleRect() {
        return new Rect(visibleRect);
    }

    /**
     * Shrinks the rect vertically: with an offset of 100 px and a margin of 20 px, top 0 and
     * bottom 800 become top 120 and bottom 700.
     */
    private Rect applyPadding(Rect visibleMapRect) {
        int addtionOffset = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int offset = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_92);
        visibleMapRect.top += offset + addtionOffset;
        visibleMapRect.bottom -= offset;
        return visibleMapRect;
    }

    /**
     * Area points are fed to the calculator one by one and line point lists as whole lists. Null
     * inner lists are skipped, and a null or empty outer list only logs.
     */
    private void fitMapToShapes(ArrayList<ShapePoints> shapeAreasPoints, ArrayList<ShapePoints> shapeLinesPoints) {
        BoundaryCalculator builder = new BoundaryCalculator();

        if (shapeAreasPoints != null && shapeAreasPoints.size() > 0) {
            TLog.d("LimitRuleListPresenter", "showVisibleMapRect shapeAreasPoints size : " + shapeAreasPoints.size());
            for (ShapePoints shapePointsItem : shapeAreasPoints) {
                ArrayList<GeoCoordinate> shapePointsAreas = shapePointsItem.shapePoints;
                if (shapePointsAreas == null) {
                    TLog.e("LimitRuleListPresenter", "showVisibleMapRect shapePointsAreas null");
                    continue;
                }

                for (GeoCoordinate point : shapePointsAreas) {
                    builder.update(point);
                }
            }
        } else {
            TLog.e("LimitRuleListPresenter", "showVisibleMapRect shapeAreasPoints error");
        }

        if (shapeLinesPoints != null && shapeLinesPoints.size() > 0) {
            TLog.d("LimitRuleListPresenter", "showVisibleMapRect shapeLinesPoints size : " + shapeLinesPoints.size());
            for (ShapePoints shapePointsItem : shapeLinesPoints) {
                ArrayList<GeoCoordinate> shapePointsLines = shapePointsItem.shapePoints;
                if (shapePointsLines == null) {
                    TLog.e("LimitRuleListPresenter", "showVisibleMapRect shapePointsLines null");
                    continue;
                }

                builder.update(shapePointsLines);
            }
        } else {
            TLog.e("LimitRuleListPresenter", "showVisibleMapRect shapeLinesPoints error");
        }
        Rect padding = copyVisibleRect();
        // isEmpty is true when width or height is zero or negative, for example after padding a
        // rect shorter than the total offset; the map is then left as it is.
        if (!padding.isEmpty()) {
            view.showBoundary(builder.getRect(), padding, true);
        }
    }

    @Override
    public void onDestroy() {
        searchTask.cancelSearch();
        // Removes the layer outright, whereas onItemSelected only clears its data.
        polygonLayer.remove();
    }

}
