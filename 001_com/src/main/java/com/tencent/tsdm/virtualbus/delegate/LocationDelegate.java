/*
 * Delegate interface that sets or exits a guide area, sets guide line info and navi type, and sets
 * or removes an upstream listener.
 */
package com.tencent.tsdm.virtualbus.delegate;

public interface LocationDelegate {
    void exitGuideArea();

    void removeLongConnUpstreamListener(Object obj);

    void setGuideArea(Object guideArea);

    void setGuideLineInfo(Object guideLineInfo);

    void setLongConnUpstreamListener(Object longConnUpstreamListener);

    void setNaviType(int naviType);
}
