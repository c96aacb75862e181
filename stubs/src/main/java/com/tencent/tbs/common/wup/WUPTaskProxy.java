// SKELETON
package com.tencent.tbs.common.wup;

public class WUPTaskProxy {
}
