// SKELETON
package com.tencent.tbs.common.utils;

public class DBHelper {
}
