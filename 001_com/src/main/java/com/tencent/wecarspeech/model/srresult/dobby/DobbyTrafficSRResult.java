/*
 * Adds a destination POI and a road name; toString prints only these two fields.
 */
package com.tencent.wecarspeech.model.srresult.dobby;

import com.tencent.wecarspeech.model.models.PoiModel;

public class DobbyTrafficSRResult extends DobbySRResult {

    public PoiModel poi;//目的地
    public String street;//查询路况的道路名称，比如“五道口”，“清华东路”

    @Override
    public String toString() {
        return "DobbyTrafficSRResult, street = "+street+", poi = " + poi;
    }
}
