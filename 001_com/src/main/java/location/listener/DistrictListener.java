/*
 * Callback interface notified with the new District when the administrative area changes.
 */
package location.listener;

import com.tencent.taes.location.impl.struct.District;

/**
 * 行政区域变化监听
 */
public interface DistrictListener {

    void onDistrictChange(District district);
}
