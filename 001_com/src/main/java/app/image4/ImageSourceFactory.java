package app.image4;

import androidx.annotation.Nullable;

import app.image3.AnimatedImageSource;
import app.image3.StaticImageSource;
import imagecontent.AnimatedImage;
import imagecontent.BinderProvider;
import imagecontent.StaticImage;
import imagesdk.ImageInfo;

public class ImageSourceFactory {

    /**
     * Returns null for null content or any type other than static or animated images.
     */
    public static ImageInfo createSource(@Nullable BinderProvider content) {
        ImageInfo imageInfo = null;

        if (content instanceof StaticImage) {
            StaticImage asset = (StaticImage) content;
            imageInfo = new StaticImageSource(asset);

        } else if (content instanceof AnimatedImage) {
            AnimatedImage asset = (AnimatedImage) content;
            // Animated sources take null as the first argument.
            imageInfo = new AnimatedImageSource(null, asset);
        }

        return imageInfo;
    }
}
