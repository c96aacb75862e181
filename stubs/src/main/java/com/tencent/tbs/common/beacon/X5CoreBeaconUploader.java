// SKELETON
package com.tencent.tbs.common.beacon;

public class X5CoreBeaconUploader {
}
