// Stand-in for the network type of the cloud log service (CLS) producer SDK.
package com.tencent.cls.producer.util;

public enum Network {
    INTRANET,
    EXTRANET
}
