// SKELETON
package com.tencent.common.utils;

public class StringUtils {
}
