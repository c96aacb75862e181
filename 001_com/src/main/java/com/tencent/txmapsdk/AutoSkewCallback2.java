/*
 * Answers the engine's request for an automatic skew angle by turning the engine's integer scale
 * into a float and asking the registered listener for the angle.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.status.IAutoAdjustSkewListener;
import com.tencent.mapsdk2.api.models.data.TXAutoSkewInfo;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public class AutoSkewCallback2 implements EngineCallback{

    public IAutoAdjustSkewListener skewListener = null;


    public void setSkewListener(IAutoAdjustSkewListener skewListener){
        this.skewListener = skewListener;
    }


    @Override
    public Object onEngineCallback(int what, int iValue1, int iValue2, int mapCallbackType, byte[] bytes1, byte[] bytes2) {
        TXAutoSkewInfo info = new TXAutoSkewInfo();
        if(this.skewListener != null){
            // iValue2 is in thousandths, so 1500 becomes scale 1.5; without a listener the default
            // info object is returned unchanged.
            float scale = iValue2*0.001f;
            info.skew = this.skewListener.getSkewByScale(scale);
            TXLogUtil.logDebug("get auto skew, scale:"+scale+", skew_angle:"+info.skew);
        }
        return info;
    }
}
