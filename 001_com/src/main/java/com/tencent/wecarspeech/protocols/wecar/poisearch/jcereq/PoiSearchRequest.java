/*
 * Turns the inherited SearchParam into a CSQueryPOIReq keyword query and wraps it in a
 * WecarPoiSearchReq carrying the account id and channel. It then encodes the result as command 504
 * with the CMD_POI_QUERY_ALL_V02 sub-command.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq;

import com.tencent.wecar.jcepoisearch.common.MAP_COMMON_CMD;
import com.tencent.wecar.jcepoisearch.common.Point;
import com.tencent.wecar.jcepoisearch.poiquery.CSQueryPOIReq;
import com.tencent.wecar.jcepoisearch.sosomap.Package;
import com.tencent.wecar.jcepoisearch.wecarsearch.WecarPoiSearchReq;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.SearchParam;
import com.tencent.wecarspeech.utils.LogUtils;

public class PoiSearchRequest extends BasePOIRequest {
    @Override
    protected Package generatePackage() {
        SearchParam mSearchParam = this.mSearchParam;
        WecarPoiSearchReq req = new WecarPoiSearchReq();

        CSQueryPOIReq poiQueryReq = new CSQueryPOIReq();
        poiQueryReq.bNeedUrl = true;
        poiQueryReq.shFoldCluster = 1;
        poiQueryReq.bSimpleRich = false;
        poiQueryReq.cReturnLink = 1;
        poiQueryReq.strCity = mSearchParam.districtName;
        poiQueryReq.strWord = mSearchParam.name;
        poiQueryReq.cCityJump = (byte) (mSearchParam.isThisDistrictOnly ? 1 : 0);
        // A page index of 0 is written back into the shared SearchParam as 1, and the request page
        // is zero-based: pageIndex 3 sends shPageNum 2.
        if (mSearchParam.pageIndex == 0) {
            mSearchParam.pageIndex = 1;
        }
        poiQueryReq.shPageNum = (short) (mSearchParam.pageIndex - 1);
        poiQueryReq.shResultNum = (short) mSearchParam.poiCnt;
        if (mSearchParam.pos != null) {
            // Degrees are scaled by 1E6 and truncated to int, longitude first, so a longitude of
            // 113.5 becomes 113500000.
            poiQueryReq.tCurPos = new Point((int) (mSearchParam.pos.getLongitude() * 1E6), (int) (mSearchParam.pos.getLatitude() * 1E6));
        }

        req.setSearchReq(poiQueryReq);
        req.setVf(1);
        req.setBAdmin(1);
        if (AccountManager.getInstance().getWeCarAccount() != null) {
            req.setWecarId(AccountManager.getInstance().getWeCarAccount().getWeCarId());
        }
        // A non-numeric channel is logged, and the channel is left unset on the request.
        try {
            req.setChannel(Integer.parseInt(PackageUtils.getChannel()));
        } catch (Exception e) {
            LogUtils.e(TAG, "parseInt Channel", e);
        }

        return JceRequestManager.encodePackage(504, MAP_COMMON_CMD.CMD_POI_QUERY_ALL_V02.toString(), req);
    }
}
