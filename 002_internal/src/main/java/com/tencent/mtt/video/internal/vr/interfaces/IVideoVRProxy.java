package com.tencent.mtt.video.internal.vr.interfaces;

import android.graphics.Bitmap;

/**
 * The VR plugin: tells panoramic frames from flat ones (0: flat).
 */
public interface IVideoVRProxy {
  int guessVideoType(Bitmap frame);
}
