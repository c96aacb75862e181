// SKELETON
package com.tencent.common.utils;

public class UrlUtils {
}
