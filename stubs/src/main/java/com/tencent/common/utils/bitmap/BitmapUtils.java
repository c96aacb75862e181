// SKELETON
package com.tencent.common.utils.bitmap;

public class BitmapUtils {
}
