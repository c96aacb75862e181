// SKELETON
package com.tencent.mtt.video.export;

public class ISdkVideoClient {
}
