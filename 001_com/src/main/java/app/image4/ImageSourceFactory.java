/*
 * Wraps a decoded image in the matching ImageInfo source: static images become a
 * StaticImageSource, animated ones an AnimatedImageSource with a null first argument, and null or
 * any other subtype yields null.
 */
package app.image4;

import androidx.annotation.Nullable;

import app.image3.AnimatedImageSource;
import app.image3.StaticImageSource;
import decoded.AnimatedDecodedImage;
import decoded.DecodedImage;
import decoded.StaticDecodedImage;
import imaging.ImageInfo;

public class ImageSourceFactory {

    public static ImageInfo createSource(@Nullable DecodedImage content) {
        ImageInfo imageInfo = null;

        if (content instanceof StaticDecodedImage) {
            StaticDecodedImage asset = (StaticDecodedImage) content;
            imageInfo = new StaticImageSource(asset);

        } else if (content instanceof AnimatedDecodedImage) {
            AnimatedDecodedImage asset = (AnimatedDecodedImage) content;
            imageInfo = new AnimatedImageSource(null, asset);
        }

        return imageInfo;
    }
}
