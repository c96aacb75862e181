// SKELETON
package com.tencent.mtt.video.internal.resource;

public class ResourceUtils {
}
