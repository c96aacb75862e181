// SKELETON
package com.tencent.mtt.video.internal.vr.interfaces;

public interface IVideoVRProxy {
}
