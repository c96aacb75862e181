// Stand-in for the region of the cloud log service (CLS) producer SDK.
package com.tencent.cls.producer.util;

public enum Region {
    BEIJING,
    GUANGZHOU
}
