// SKELETON
package com.tencent.tbs.common.utils;

public class TbsInfoUtils {
}
