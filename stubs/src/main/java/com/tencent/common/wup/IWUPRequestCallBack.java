// Stand-in for the host browser's WUP (JCE over HTTP) callback (com.tencent.common, absent here).
package com.tencent.common.wup;

public interface IWUPRequestCallBack {
    void onWUPTaskSuccess(WUPRequestBase request, WUPResponseBase response);

    void onWUPTaskFail(WUPRequestBase request);
}
