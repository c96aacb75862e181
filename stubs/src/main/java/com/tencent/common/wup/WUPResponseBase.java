// Stand-in for the host browser's WUP response (com.tencent.common, absent here): return code and named JCE values.
package com.tencent.common.wup;

import java.util.HashMap;

public class WUPResponseBase {
    private final Integer returnCode;
    private final HashMap<String, Object> values;

    public WUPResponseBase(Integer returnCode, HashMap<String, Object> values) {
        this.returnCode = returnCode;
        this.values = values;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public Object get(String name) {
        return values.get(name);
    }
}
