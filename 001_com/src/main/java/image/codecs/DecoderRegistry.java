/*
 * Wires this package's codecs into the loader: registerComponents adds the screenshot and static
 * AVIF drawable factories to a builder, and buildRegistry creates a decoder configuration pairing
 * each format with its header checker and decoder.
 */
package image.codecs;

import android.content.Context;
import android.os.Build;

import decoders.DecoderConfig;
import loader.Logging;

public class DecoderRegistry {
    public static void registerComponents(Context context, Logging.Builder builder) {
        // Drawable factories
        builder.addDrawableFactory(new ScreenShotPresenter.ScreenShotDrawableFactory());
        builder.addDrawableFactory(new StaticAvif.StaticAvifDrawableFactory(context));
    }

    /**
     * A fresh builder is made on each call, so each call returns a separate configuration; the
     * animated AVIF capability is added before the static one, and HEIF is added last.
     */
    public static DecoderConfig buildRegistry(Context context) {
        DecoderConfig.Builder builder = DecoderConfig.newBuilder();
        builder.addDecodingCapability(ScreenShotPresenter.format, new ScreenShotPresenter.ScreenShotChecker(), new ScreenShotPresenter.ScreenShotDecoder());
        builder.addDecodingCapability(AnimatedAvif.animatedFormat, new AnimatedAvif.AnimatedAvifChecker(), new AnimatedAvif.AnimatedAvifDecoder());
        builder.addDecodingCapability(StaticAvif.staticFormat, new StaticAvif.StaticAvifChecker(), new StaticAvif.StaticAvifDecoder());
        // HEIF is only registered from API 28 on
        if (Build.VERSION.SDK_INT >= 28) {
            builder.addDecodingCapability(
                    HeifSupport.heifFormat,
                    new HeifSupport.HeifChecker(),
                    new HeifSupport.HeifDecoder());
        }
        return builder.build();
    }
}
