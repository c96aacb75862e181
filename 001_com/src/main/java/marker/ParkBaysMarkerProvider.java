/*
 * Produces the parking-bays marker bitmap. A selected descriptor renders a dedicated view at the
 * app's density dpi; otherwise the bitmap is built from a fixed drawable.
 */
package marker;

import android.graphics.Bitmap;

import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.marker.ParkBaysWithTipSelectedView;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import app.device3.DensityAdapter;
import app.device3.MarkerIconUtil;
import app.util.AppUtils2;
import app.skin3.ResourceUtils2;

public class ParkBaysMarkerProvider implements MarkerBitmapProvider {
    @Override
    public Bitmap create(PoiInfo poi, MarkViewDescriptor markViewDescriptor) {
        if (markViewDescriptor.isSelected()) {
            return createSelectedBitmap();
        } else {
           return MarkerIconUtil.Builder.fromDrawable(ResourceUtils2.getDrawable(R.drawable.ic_recommend_park_bays)).buildBitmap();
        }
    }

    public final Bitmap createSelectedBitmap() {
        ParkBaysWithTipSelectedView view = new ParkBaysWithTipSelectedView(AppUtils2.getAppContext(), 17);
        // The view is rasterised for the density dpi from DensityAdapter, the same call the other
        // park markers use.
        return MBBitmapUtil.getViewDrawingCacheForDensity(view, DensityAdapter.getAppDensityDpi());
    }
}
