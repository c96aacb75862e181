/*
 * Callback that loads a named image as resource content for day or night style.
 */
package com.tencent.pangu.fendaren.api.listener;

import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;

public interface ILoadImageCallback {
    MapResourceContentDescriptor loadImage(String imageName, boolean isDayStyle);
}
