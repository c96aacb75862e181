/*
 * Supplies an image engine by creating a VLTXImageView bound to the given context on each call.
 */
package app.image;

import android.content.Context;

import com.tencent.vectorlayout.impl.VLTXImageView;

import image.EngineFactory;
import image.ImageEngine;

public class ImageViewFactory implements EngineFactory {
    @Override
    public ImageEngine createEngine(Context context) {
        return new VLTXImageView(context);
    }
}
