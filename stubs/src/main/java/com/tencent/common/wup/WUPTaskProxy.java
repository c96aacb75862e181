// SKELETON
package com.tencent.common.wup;

public class WUPTaskProxy {
}
