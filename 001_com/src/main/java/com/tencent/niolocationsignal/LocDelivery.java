/*
 * Forwards each posted location to the LocManager singleton, which fans it out to registered
 * requests.
 */
package com.tencent.niolocationsignal;

import com.tencent.niolocationsignal.bean.IDelivery;
import com.tencent.niolocationsignal.bean.LocInfo;

/**
 * 定位数据分发器
 */
public class LocDelivery implements IDelivery {

    @Override
    public void postLoc(LocInfo locInfo) {
        LocManager.getInstance().delivery(locInfo);
    }
}
