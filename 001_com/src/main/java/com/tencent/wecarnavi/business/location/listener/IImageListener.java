/*
 * Callback through which an implementer receives each changed image signal.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.tsdm.location.signal.ImageSignal;

public interface IImageListener {
    void onImageDataChanged(ImageSignal imageSignal);
}
