/*
 * Delivers a status code and a RangeOnMapInfo result for a range-on-map request.
 */
package app.navi.view;

import com.tencent.pangu.mapbase.RangeOnMapInfo;

public interface RangeOnMapCallback2 {
    void onRangeOnMapResult(int status, RangeOnMapInfo result);
}
