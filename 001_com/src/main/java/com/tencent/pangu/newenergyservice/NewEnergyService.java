/*
 * Declares the native range-on-map query, whose outcome is handed to a RangeOnMapCallback, along
 * with native teardown and a test-host switch; every method runs in native code.
 */
package com.tencent.pangu.newenergyservice;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public class NewEnergyService extends NativeClassBase {
    public native void destroy();

    public native ReturnMessage queryRangeOnMap(RangeOnMapParam rangeOnMapParam, RangeOnMapCallback rangeOnMapCallback);

    public native void setTestEnvironment(boolean isTest, String testHost);
}
