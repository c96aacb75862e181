package com.tencent.map.geolocation.databus;

import com.tencent.map.geolocation.databus.base.BaseBusData;

/**
 * Makes an empty bus data object of a data bus type, to be filled from the bytes of that type.
 */
public interface DataProListener {
    BaseBusData generateBusData(int type);
}
