// SKELETON
package com.tencent.tbs.common.wifi;

public class WifiBusinessUtils {
}
