/*
 * Builds map-marker bitmaps for charging-station POIs. create stores the POI, then builds a fresh
 * ChargingMarkerInfo from the descriptor's flags and the POI's charger counts. For a selected
 * marker it renders a detailed or a simple view; for an unselected one it does the same, except
 * that a marker whose counts are all zero falls back to a numbered marker. Each create call
 * replaces both instance fields, so they describe only the most recent marker built.
 */
package com.tencent.navibiz.utils.marker;

import android.graphics.Bitmap;
import android.view.View;

import app.util.AppUtils2;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

public class ChargingMarkerGenerator extends BaseMarkerGenerator {

    /**
     * Holds the info for the last marker built; the initial empty instance is replaced by the
     * first create call.
     */
    public ChargingMarkerInfo markerInfo = new ChargingMarkerInfo();
    /**
     * Set by create before either private builder runs; the builders read the POI from here rather
     * than from a parameter.
     */
    public PoiInfo poiInfo;

    /**
     * Output from this generator goes through create instead, so this View hook yields null.
     */
    @Override
    public View createSelectedView(PoiInfo poi, MarkViewDescriptor descriptor) {
        return null;
    }

    /**
     * Also returns null; unselected bitmaps come from createUnselectedBitmapEx via create.
     */
    @Override
    public Bitmap createUnselectedBitmap(PoiInfo poi, MarkViewDescriptor descriptor) {
        return null;
    }

    @Override
    public Bitmap create(PoiInfo poi, MarkViewDescriptor descriptor) {
        this.poiInfo = poi;
        // The descriptor's selected flag picks the builder; both builders read poiInfo, which was
        // just assigned above.
        return descriptor.isSelected() ? createSelectedMarkerView(descriptor) : createUnselectedBitmapEx(descriptor);
    }

    private Bitmap createSelectedMarkerView(MarkViewDescriptor descriptor) {
        markerInfo = new ChargingMarkerInfo();
        markerInfo.setIndex(descriptor.getMarkerIndex());
        // The hidden flag mirrors isRouteSearch, and the selected flag below comes from
        // isContainMiniApp rather than from isSelected.
        markerInfo.setHidden(descriptor.isRouteSearch());
        markerInfo.setFastest(descriptor.isFastest());
        markerInfo.setNearest(descriptor.isNearest());
        markerInfo.setSelected(descriptor.isContainMiniApp());
        // setHighlighted is overridden in ChargingMarkerInfo to store this into its tick field.
        markerInfo.setHighlighted(descriptor.isTick());
        // If any link in the POI chain is null, every count stays 0 and realtime stays false.
        if (poiInfo != null && poiInfo.richInfo != null && poiInfo.richInfo.chargeRich != null) {
            final int superChargeNum = poiInfo.richInfo.chargeRich.superChargeNum;
            final int fastChargeNum = poiInfo.richInfo.chargeRich.fastChargeNum;
            final int slowChargeNum = poiInfo.richInfo.chargeRich.slowChargeNum;
            markerInfo.setSuperChargeNum(superChargeNum);
            markerInfo.setFastChargeNum(fastChargeNum);
            markerInfo.setSlowChargeNum(slowChargeNum);
            markerInfo.realtime = poiInfo.richInfo.chargeRich.isRealtime;
            final int freeSuperChargeNum = poiInfo.richInfo.chargeRich.freeSuperChargeNum;
            final int freeFastChargeNum = poiInfo.richInfo.chargeRich.freeFastChargeNum;
            final int freeSlowChargeNum = poiInfo.richInfo.chargeRich.freeSlowChargeNum;
            markerInfo.setFreeSuperChargeNum(freeSuperChargeNum);
            markerInfo.setFreeFastChargeNum(freeFastChargeNum);
            markerInfo.setFreeSlowChargeNum(freeSlowChargeNum);
        }
        // Only a route search that has not been switched to around search gets the detailed view,
        // which also receives the raw POI; every other case gets the simple view built from
        // markerInfo alone.
        if (descriptor.isRouteSearch() && !descriptor.isRouteSearchToAroundSearch()) {
            return toBitmap(new ChargingSelectedView(AppUtils2.getAppContext(), markerInfo, poiInfo));
        } else {
            return toBitmap(new SimpleChargingSelectedView(AppUtils2.getAppContext(), markerInfo));
        }
    }

    /**
     * Fills the same fields as the selected builder, but it can also fall back to a plain numbered
     * marker.
     */
    private Bitmap createUnselectedBitmapEx(MarkViewDescriptor descriptor) {
        markerInfo = new ChargingMarkerInfo();
        markerInfo.setIndex(descriptor.getMarkerIndex());
        markerInfo.setHidden(descriptor.isRouteSearch());
        markerInfo.setFastest(descriptor.isFastest());
        markerInfo.setNearest(descriptor.isNearest());
        markerInfo.setSelected(descriptor.isContainMiniApp());
        markerInfo.setHighlighted(descriptor.isTick());
        if (poiInfo != null && poiInfo.richInfo != null && poiInfo.richInfo.chargeRich != null) {
            final int freeSuperChargeNum = poiInfo.richInfo.chargeRich.freeSuperChargeNum;
            final int freeFastChargeNum = poiInfo.richInfo.chargeRich.freeFastChargeNum;
            final int freeSlowChargeNum = poiInfo.richInfo.chargeRich.freeSlowChargeNum;
            markerInfo.setFreeSuperChargeNum(freeSuperChargeNum);
            markerInfo.setFreeFastChargeNum(freeFastChargeNum);
            markerInfo.setFreeSlowChargeNum(freeSlowChargeNum);

            markerInfo.realtime = poiInfo.richInfo.chargeRich.isRealtime;
            final int superChargeNum = poiInfo.richInfo.chargeRich.superChargeNum;
            final int fastChargeNum = poiInfo.richInfo.chargeRich.fastChargeNum;
            final int slowChargeNum = poiInfo.richInfo.chargeRich.slowChargeNum;
            markerInfo.setSuperChargeNum(superChargeNum);
            markerInfo.setFastChargeNum(fastChargeNum);
            markerInfo.setSlowChargeNum(slowChargeNum);
        }

        // A route search uses the detailed unselected view, which also takes the descriptor's
        // anchor index.
        if (descriptor.isRouteSearch() && !descriptor.isRouteSearchToAroundSearch()) {
            return toBitmap(new ChargingUnselectedView(AppUtils2.getAppContext(), markerInfo, poiInfo, descriptor.getAnchorIndex()));
        } else if (markerInfo != null && markerInfo.isEnabled()) {
            return toBitmap(new SimpleChargingUnselectedView(AppUtils2.getAppContext(), markerInfo));
        }
        return createNumberMarker(descriptor);
    }

    /**
     * Per-marker charging data: total and free counts for super, fast and slow chargers, plus
     * realtime and ranking flags.
     */
    public static class ChargingMarkerInfo extends MarkerInfo {

        public boolean realtime;
        public int superChargeNum;
        public int fastChargeNum;
        public int slowChargeNum;
        public boolean fastest;
        public boolean nearest;
        public int freeSlowChargeNum;
        public int freeFastChargeNum;
        public int freeSuperChargeNum;
        /**
         * Backs the highlighted state in place of the base class storage, through the overrides
         * below.
         */
        public boolean tick;

        @Override
        public boolean isEnabled() {
            // Counts free and total numbers alike, so a POI with only free counts set is still
            // enabled.
            return this.freeFastChargeNum > 0 || this.fastChargeNum > 0
                    || this.freeSlowChargeNum > 0 || this.slowChargeNum > 0
                    || this.freeSuperChargeNum > 0 || this.superChargeNum > 0;
        }

        @Override
        public void setHighlighted(boolean tick) {
            this.tick = tick;
        }

        @Override
        public boolean isHighlighted() {
            return tick;
        }

        /**
         * Checks only the total counts, ignoring free ones. For example, fast 3, slow 1 and super
         * 0 gives false.
         */
        public boolean hasAllChargerTypes() {
            return this.fastChargeNum > 0 && this.slowChargeNum > 0 && this.superChargeNum > 0;
        }

        /**
         * Also ignores free counts. With free fast 2 and all totals 0, this returns true while
         * isEnabled also returns true.
         */
        public boolean hasNoChargers() {
            return this.fastChargeNum <= 0 && this.slowChargeNum <= 0 && this.superChargeNum <= 0;
        }

        public boolean isRealtime() {
            return realtime;
        }

        public void setSuperChargeNum(int superChargeNum) {
            this.superChargeNum = superChargeNum;
        }

        public void setFastChargeNum(int fastChargeNum) {
            this.fastChargeNum = fastChargeNum;
        }

        public void setSlowChargeNum(int slowChargeNum) {
            this.slowChargeNum = slowChargeNum;
        }

        public void setFastest(boolean fastest) {
            this.fastest = fastest;
        }

        public void setNearest(boolean nearest) {
            this.nearest = nearest;
        }

        public void setFreeSlowChargeNum(int freeSlowChargeNum) {
            this.freeSlowChargeNum = freeSlowChargeNum;
        }

        public void setFreeFastChargeNum(int freeFastChargeNum) {
            this.freeFastChargeNum = freeFastChargeNum;
        }

        public void setFreeSuperChargeNum(int freeSuperChargeNum) {
            this.freeSuperChargeNum = freeSuperChargeNum;
        }
    }
}
