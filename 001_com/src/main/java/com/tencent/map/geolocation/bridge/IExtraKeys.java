package com.tencent.map.geolocation.bridge;

/**
 * What TencentExtraKeys asks of the location core for the native data bus: the factory of bus
 * data objects and the values native code asks for by reflect type.
 */
public interface IExtraKeys {
    Object getBusDataGenerator();

    String getCommValueByJni(int paramFlag, String businessType, String jniData);
}
