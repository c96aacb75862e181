// Stand-in for the host browser's WUP request (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.wup;

import com.tencent.common.wup.WUPRequestBase;

public class WUPRequest extends WUPRequestBase {
    public WUPRequest(String servantName, String funcName) {
        super(servantName, funcName);
    }
}
