/*
 * Callback interface that receives an RTKSignal whenever the RTK data changes.
 */
package app.image2;

import com.tencent.navicommon.service.adapter.bean.RTKSignal;

public interface RtkListener {
    void onRtkChanged(RTKSignal jceStruct);
}
