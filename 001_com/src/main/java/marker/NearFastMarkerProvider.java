/*
 * Builds a marker view off-screen from the POI and descriptor and converts it to a bitmap. A
 * selected descriptor gets the highlight view and any other descriptor gets the plain view. The
 * styleIndex given at construction goes to both views. A static helper also formats a POI's extra
 * distance and time as a "+distance +time" label, which ParkMarkerProvider reuses for its tips.
 */
package marker;

import android.graphics.Bitmap;

import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navibiz.utils.marker.BaseMarkerGenerator;
import com.tencent.navibiz.utils.marker.NearFastMarkerHighlightView;
import com.tencent.navibiz.utils.marker.NearFastMarkerView;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import app.util.AppUtils2;

import java.util.Locale;

public class NearFastMarkerProvider implements MarkerBitmapProvider {
    @Override
    public Bitmap create(PoiInfo poi, MarkViewDescriptor markViewDescriptor) {
        Bitmap tick = null;
        // The selected branch also passes the category's selected background, its text colour and
        // the route-search flag. The unselected branch passes the anchor index instead.
        if (markViewDescriptor.isSelected()) {
            NearFastMarkerHighlightView highlightView;
            highlightView = new NearFastMarkerHighlightView(AppUtils2.getAppContext());
            highlightView.setIsTick(markViewDescriptor.isTick());
            highlightView.bind(poi, markViewDescriptor.getMarkerIndex(), this.styleIndex,
                    MarkerUtils.getSelectedSpecialBgResId(markViewDescriptor.getRouteSearchCategory()),
                    MarkerUtils.getSpecialTypeBgResId(markViewDescriptor.getRouteSearchCategory(), false),
                    MarkerUtils.getSpecialTypeTextColor(markViewDescriptor.getRouteSearchCategory()),
                    markViewDescriptor.isRouteSearch());
            tick = BaseMarkerGenerator.toBitmap(highlightView);
        } else {
            NearFastMarkerView nearFastMarkerView = new NearFastMarkerView(AppUtils2.getAppContext());
            nearFastMarkerView.setIsTick(markViewDescriptor.isTick());
            nearFastMarkerView.bind(poi,markViewDescriptor.getMarkerIndex(),styleIndex, MarkerUtils.getSpecialTypeBgResId(markViewDescriptor.getRouteSearchCategory(), false),markViewDescriptor.getAnchorIndex());
            tick = BaseMarkerGenerator.toBitmap(nearFastMarkerView);
        }
        return tick;
    }

    /**
     * Public and mutable, and read on every create call, so a change affects only bitmaps built
     * afterwards.
     */
    public int styleIndex;

    public NearFastMarkerProvider(int styleIndex) {
        super();
        this.styleIndex = styleIndex;
    }

    /**
     * 构建偏移文字
     */
    public static String buildDeltaText(PoiInfo pi) {
        // Example: deltaDist 2500 and deltaTime 185 give "+2.5公里 +3分钟". deltaDist 0 and deltaTime
        // 30 give "+少于1米 +少于1分钟".
        StringBuilder sb = new StringBuilder("");
        sb.append("+");

        // The test is strict, so exactly 1000 is shown in metres as "1000米".
        if (pi.getDeltaDist() > 1000) {
            // Float division to one decimal place; Locale.CHINESE keeps the decimal separator a
            // dot.
            sb.append(String.format(Locale.CHINESE, "%.1f", (float) pi.getDeltaDist() / 1000));
            sb.append("公里 ");

        } else if (pi.getDeltaDist() > 0) {
            sb.append(String.format(Locale.CHINESE, "%d", pi.getDeltaDist()));
            sb.append("米 ");

        } else {
            sb.append("少于1米 ");
        }

        sb.append("+");

        // Minutes come from integer division and are truncated, so 119 seconds shows "1分钟". Any
        // value under 60, negatives included, shows the "less than" text.
        if (pi.getDeltaTime() >= 60) {
            sb.append(String.format(Locale.CHINESE, "%d", pi.getDeltaTime() / 60));
            sb.append("分钟");
        } else {
            sb.append("少于1分钟");
        }

        return sb.toString();
    }

}
