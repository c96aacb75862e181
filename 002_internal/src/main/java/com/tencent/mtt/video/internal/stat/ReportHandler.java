// SKELETON
package com.tencent.mtt.video.internal.stat;

public class ReportHandler {
}
