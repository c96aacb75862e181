// Stand-in for the host browser's device GUID (com.tencent.tbs.common, absent here): one random id per process.
package com.tencent.tbs.common.baseinfo;

import java.util.UUID;

public class GUIDFactory {
    private static final GUIDFactory sInstance = new GUIDFactory();
    private final String guid = UUID.randomUUID().toString().replace("-", "");

    public static GUIDFactory getInstance() {
        return sInstance;
    }

    public String getStrGuid() {
        return guid;
    }
}
