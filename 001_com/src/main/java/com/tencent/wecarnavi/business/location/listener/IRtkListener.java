/*
 * Callback through which an implementer receives each changed RTK signal.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.map.fusionlocation.RTKSignal;

public interface IRtkListener {

    void onRtkChanged(RTKSignal rtkSignal);
}
