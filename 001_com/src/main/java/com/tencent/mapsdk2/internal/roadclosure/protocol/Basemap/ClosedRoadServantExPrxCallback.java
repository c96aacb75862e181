/*
 * Routes a finished remote call to typed handlers. _onDispatch looks up the function name. For
 * either known call, a nonzero transport code goes to that call's _exception handler; otherwise
 * the body is decoded and the return code and response struct go to the success handler.
 * Subclasses supply all four handlers. serverEncoding is GBK unless setServerEncoding changes it,
 * and it is applied to every body decoded afterwards.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;

import com.qq.taf.ResponsePacket;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class ClosedRoadServantExPrxCallback extends ServantProxyCallback {

    
    public abstract void callback_getClosedRoadData(int ret, CRResponse rspInfo);

    public abstract void callback_getClosedRoadData_exception(int ret);

    
    public abstract void callback_getClosedRoadDetail(int ret, CRDetailResponse detailRsp);

    public abstract void callback_getClosedRoadDetail_exception(int ret);


    @Override
    public final int _onDispatch(String func, ResponsePacket in) {
        // binarySearch needs m_names sorted, and it is: "getClosedRoadDa" sorts before
        // "getClosedRoadDe", giving indexes 0 and 1. Any name added to the array must keep it in
        // order.
        int index = Arrays.binarySearch(this.m_names, func);
        // An unknown name gives a negative index and is rejected with -1 before any handler runs.
        if (0 > index || 2 <= index) return -1;

        switch (index) {
            // getClosedRoadData
            case 0: {
                // A nonzero iRet skips decoding; the exception handler gets the code, and the
                // method returns it.
                if (in.iRet != 0) {
                    callback_getClosedRoadData_exception(in.iRet);
                    return in.iRet;
                }

                JceInputStream _is = new JceInputStream(in.sBuffer);

                _is.setServerEncoding(this.serverEncoding);

                // The body carries the call's return code at tag 0 and the response struct at tag
                // 4.
                int _ret = 0;
                _ret = _is.read(_ret, 0, true);
                CRResponse rspInfo = new CRResponse();
                rspInfo = (CRResponse) _is.read(rspInfo, 4, true);

                callback_getClosedRoadData(_ret, rspInfo);

                break;
            }
            // getClosedRoadDetail
            case 1: {
                if (in.iRet != 0) {
                    callback_getClosedRoadDetail_exception(in.iRet);
                    return in.iRet;
                }

                JceInputStream _is = new JceInputStream(in.sBuffer);

                _is.setServerEncoding(this.serverEncoding);

                int _ret = 0;
                _ret = _is.read(_ret, 0, true);
                CRDetailResponse detailRsp = new CRDetailResponse();
                detailRsp = (CRDetailResponse) _is.read(detailRsp, 4, true);

                callback_getClosedRoadDetail(_ret, detailRsp);

                break;
            }
            default:
                return -1;
        }

        // Both handled cases return 0 once the success handler has run, whatever _ret the server
        // sent.
        return 0;
    }

    /**
     * Always returns 0. The new encoding affects only bodies decoded after the change.
     */
    public int setServerEncoding( String newserverencoding ) {
        this.serverEncoding = newserverencoding; 
        return 0;
    }

    public String[] m_names = {"getClosedRoadData", "getClosedRoadDetail"};
    public String serverEncoding = "GBK";

}
