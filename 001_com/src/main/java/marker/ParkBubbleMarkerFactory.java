/*
 * Static helpers that render parking bubble bitmaps. Each one picks a tag-bearing bubble view when
 * a non-empty park tag is given and a normal view otherwise. It then rasterises the view at the
 * app's density dpi.
 */
package marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.navibiz.utils.marker.ParkBubbleNormalSelectView;
import com.tencent.navibiz.utils.marker.ParkBubbleNormalUnselectedView;
import com.tencent.navibiz.utils.marker.ParkBubbleSelectedView;
import com.tencent.navibiz.utils.marker.ParkBubbleUnselectedView;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import app.device3.DensityAdapter;
import app.park.ParkTagBuilder;

public class ParkBubbleMarkerFactory {
    public static Bitmap createSelectedBubble(Context context, ParkTagBuilder.ParkTagResult parkTag, int anchor, PoiInfo poiInfo) {
        View view;
        // A null tag and a tag flagged isEmpty both take the normal view, which still receives
        // parkTag and so may receive null.
        if (parkTag != null && !parkTag.isEmpty) {
            view = new ParkBubbleSelectedView(context, parkTag, poiInfo);
        } else {
            view = new ParkBubbleNormalSelectView(context, poiInfo, parkTag);
        }
        return MBBitmapUtil.getViewDrawingCacheForDensity(view, DensityAdapter.getAppDensityDpi());
    }

    public static Bitmap createUnselectedBubble(Context context, ParkTagBuilder.ParkTagResult parkTag, MarkViewDescriptor markViewDescriptor, PoiInfo poiInfo) {
        View view;
        // Same choice as the selected case: only a non-null, non-empty tag gets the tagged
        // unselected bubble.
        if (parkTag != null && !parkTag.isEmpty) {
            view = new ParkBubbleUnselectedView(context, parkTag, poiInfo);
        } else {
            view = new ParkBubbleNormalUnselectedView(context, poiInfo, parkTag);
        }
        return MBBitmapUtil.getViewDrawingCacheForDensity(view, DensityAdapter.getAppDensityDpi());
    }

}
