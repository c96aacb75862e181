// SKELETON
package com.tencent.mtt.video.export.basemoduleforexternal;

public class Md5Utils {
}
