// SKELETON
package com.tencent.common.utils.bitmap;

public class QImageParams {
}
