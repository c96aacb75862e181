/*
 * Common contract for turning a POI and its marker descriptor into a marker bitmap.
 */
package marker;

import android.graphics.Bitmap;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

public interface MarkerBitmapProvider {
    Bitmap create(PoiInfo poi,MarkViewDescriptor markViewDescriptor);
}
