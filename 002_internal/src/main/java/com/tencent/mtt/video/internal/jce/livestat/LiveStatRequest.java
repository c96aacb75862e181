// SKELETON
package com.tencent.mtt.video.internal.jce.livestat;

public class LiveStatRequest {
}
