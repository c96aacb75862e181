/*
 * Extends the base result with destination and via POIs, a result page, a query type that starts
 * at QueryType.NAVI, and traffic-restriction and date fields that start empty.
 */
package com.tencent.wecarspeech.model.srresult.dobby;

import com.tencent.wecarspeech.model.models.PoiModel;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;

public class DobbyNaviSRResult extends DobbySRResult {
    public PoiModel poi;//目的地
    public PoiModel viaPoi;//途经
    public int queryType = QueryType.NAVI;//意图
    public PoiResultPage poiResultPage;

    public boolean isQueryTrafficRestrictionNum = false;//是否查询限行尾号
    public String queryTrafficRestrictionCity = "";//限行城市，比如北京

    public String queryDate = "";//查询的具体日期
    public String queryDateDes = "";//查询的日期的周几描述

    @Override
    public String toString() {
        // Prints only the restriction city and query type, then the inherited string.
        return "DobbyNaviSRResult [queryTrafficRestrictionCity = " + queryTrafficRestrictionCity + ",queryType=" + queryType + "] " + super.toString();
    }
}
