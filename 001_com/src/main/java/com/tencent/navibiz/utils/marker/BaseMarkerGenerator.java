/*
 * Base for generators that turn a POI and its marker descriptor into a map marker bitmap. create
 * sends selected markers to a View built by the subclass and renders it through toBitmap at the
 * app density. Every other case, including a null descriptor, goes to the subclass's own
 * unselected bitmap path. MarkerInfo holds the mutable per-marker display state that the marker
 * views read, and SearchType lists POI categories.
 */
package com.tencent.navibiz.utils.marker;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;
import com.tencent.wecarnavi.business.map.view.NumberMarkerView;

import app.device3.DensityAdapter;
import app.util.AppUtils2;
import marker.MarkerBitmapProvider;

public abstract class BaseMarkerGenerator  implements MarkerBitmapProvider {

    public enum SearchType {
        COMMON,
        FOOD,
        HOTEL,
        GAS_STATION,
        CHARGE_STATION,
        PARKING_LOT,
        SCENIC_SPOTS,
        FAVORITE_POINTS,
        HOSPITAL,
        BANK,
        TOILET,
    }

    /**
     * 标记的显示属性
     */
    public static abstract class MarkerInfo {
        /**
         * The charging marker views print index as the marker's number and blank it when the
         * charging info's tick flag is set.
         */
        public int index;
        public String title;
        public boolean selected;
        public boolean richInfoVisible;
        public boolean highlighted;
        /**
         * These colour and icon defaults are resource ids, not resolved values, so callers that
         * replace them must also pass ids.
         */
        public int textColor = R.color.skin_poi_marker_text_color_default;
        public Bitmap icon;
        /**
         * The selected charging view gives hidden markers the add-style icon on the navigation
         * button.
         */
        public boolean hidden = false;
        public int priority;
        public int iconRes = R.drawable.bg_poi_type_default;
        public String getTitle() {
            return title;
        }

        public boolean isRichInfoVisible() {
            return richInfoVisible;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setRichInfoVisible(boolean richInfoVisible) {
            this.richInfoVisible = richInfoVisible;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setHighlighted(boolean hightlighted) {
            this.highlighted = hightlighted;
        }

        public void setIcon(Bitmap icon) {
            this.icon = icon;
        }

        abstract public boolean isEnabled();
        public int rank;

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Renders the view into a bitmap at the density dpi reported by DensityAdapter.
     */
    public static Bitmap toBitmap(View view) {
        return MBBitmapUtil.getViewDrawingCacheForDensity(view,
                DensityAdapter.getAppDensityDpi());
    }

    public Bitmap createNumberMarker(MarkViewDescriptor view) {
        return toBitmap(new NumberMarkerView(AppUtils2.getAppContext(), view));
    }

    @Override
    public Bitmap create(PoiInfo poiInfo, MarkViewDescriptor descriptor) {
         // Only a non-null descriptor flagged as selected takes the view path. A null descriptor
         // falls through to the unselected bitmap.
         if (descriptor != null && descriptor.isSelected()) {
             return toBitmap(createSelectedView(poiInfo, descriptor));
         }
         return createUnselectedBitmap(poiInfo, descriptor);
    }

    public abstract View createSelectedView(PoiInfo poi, MarkViewDescriptor descriptor);
    public abstract Bitmap createUnselectedBitmap(PoiInfo poiInfo, MarkViewDescriptor descriptor);

}
