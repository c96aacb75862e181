/*
 * Callback interface that receives each new ImageSignal when the image data changes.
 */
package app.image2;

import com.tencent.navicommon.service.adapter.bean.ImageSignal;

public interface ImageDataListener {
    void onImageDataChanged(ImageSignal signal);
}
