/*
 * Adds SVG support to Fresco. One method adds a drawable factory to a Drawee config; the other
 * builds a decoder config that pairs the SVG format with its header checker and decoder. The
 * decoder yields SvgResource images, which that factory turns into drawables.
 */
package app.svg;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;

public class SvgImageSetup {
    
    public static void registerSvgDecoder(Context context, DraweeConfig.Builder builder) {
        builder.addCustomDrawableFactory(new SvgCodec.SvgDrawableDecoder());
    }
    
    public static ImageDecoderConfig createLoaderConfig(Context context) {
        ImageDecoderConfig.Builder builder = ImageDecoderConfig.newBuilder();
        builder.addDecodingCapability(SvgCodec.SVG_FORMAT, new SvgCodec.SvgHeaderParser(), new SvgCodec.SvgResourceDecoder());
        return builder.build();
    }
}
