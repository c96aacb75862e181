// SKELETON
package com.tencent.tbs.common.stat;

public class TBSStatManager {
}
