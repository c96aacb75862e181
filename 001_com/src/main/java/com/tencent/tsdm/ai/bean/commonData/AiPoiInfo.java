/*
 * Carries a batch of recommended places for one scene, with the selection state after recommending
 * and the counts; toString prints poiList through the list's own toString and shows null as null.
 */
package com.tencent.tsdm.ai.bean.commonData;

import java.util.List;

public class AiPoiInfo {
    public List<PoiInfo> poiList; //全量poi, 全量推荐才有
    public String scene; //推荐场景，PoiConst里定义， 如吃喝
    public String selectState; //推荐后的状态，原来的 PoiConst.AiPoiState, 仅全量poi有
    public int index;
    public int total; //所有poi的数量

    @Override
    public String toString() {
        return "AiPoiInfo{" +
                "poiList=" + poiList +
                ", scene='" + scene + '\'' +
                ", selectState='" + selectState + '\'' +
                ", index=" + index +
                ", total=" + total +
                '}';
    }
}
