// SKELETON
package com.tencent.mtt.video.internal.vr.interfaces;

public class VideoSurfaceCreatorBase {
}
