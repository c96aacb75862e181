/*
 * Decodes single-image AVIF data into a pooled bitmap. StaticAvifChecker tags headers that pass b
 * with staticFormat, and StaticAvifDecoder reads the whole stream, decodes into a bitmap taken
 * from the pipeline's pool and wraps it in StaticAvifResult, which hands the bitmap back to that
 * pool when closed. StaticAvifBitmap and StaticAvifDrawableFactory form a separate pair: the
 * factory turns only StaticAvifBitmap instances into a BitmapDrawable.
 */
package image.codecs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imageutils.BitmapUtil;
import com.tencent.avif.AvifDecoder;
import com.tencent.avif.AvifImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imageformat.ImageFormat;
import image.util.BitmapConfigPicker;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import loader.ImageLoaderInit;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.common.references.ResourceReleaser;

public class StaticAvif {
    public static final ImageFormat staticFormat = new ImageFormat("AVIF_SIMPLE", "avif");

    /**
     * Owns a bitmap directly: close recycles it and isClosed reports that flag. Width and height
     * fall back to 0 while no bitmap is set.
     */
    public static class StaticAvifBitmap extends CloseableImage {
        public boolean recycled;
        public android.graphics.Bitmap bitmap;

        @Override
        public boolean isClosed() {
            return recycled;
        }

        @Override
        public int getWidth() {
            return bitmap != null ? bitmap.getWidth() : 0;
        }

        @Override
        public int getHeight() {
            return bitmap != null ? bitmap.getHeight() : 0;
        }

        @Override
        public int getSizeInBytes() {
            return bitmap.getByteCount();
        }

        @Override
        public void close() {
            bitmap.recycle();
            recycled = true;
        }

        public android.graphics.Bitmap getBitmap() {
            return bitmap;
        }
    }

    public static class StaticAvifResult extends CloseableStaticBitmap {
        /**
         * The given releaser receives the bitmap when the result is closed, as with any
         * CloseableStaticBitmap; close adds nothing of its own.
         */
        public StaticAvifResult(final Bitmap bitmap, final ResourceReleaser<Bitmap> pool, final QualityInfo qualityInfo, final int rotationAngle) {
            super(bitmap, pool, qualityInfo, rotationAngle);
        }

        @Override
        public void close() {
            super.close();
        }
    }

    public static class StaticAvifDrawableFactory implements DrawableFactory {
        public Context context;

        public StaticAvifDrawableFactory(Context context1) {
            context = context1;
        }

        @Override
        public boolean supportsImageType(final CloseableImage image) {
            // Only StaticAvifBitmap instances are accepted, so the cast in createDrawable holds
            // for every image this factory claims.
            return image instanceof StaticAvifBitmap;
        }

        @Override
        public Drawable createDrawable(final CloseableImage image) {
            StaticAvifBitmap bitmap = (StaticAvifBitmap)image;
            return new BitmapDrawable(context.getResources(), bitmap.getBitmap());
        }

    }

    public static class StaticAvifDecoder implements ImageDecoder {
        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo quality, ImageDecodeOptions options) {
            return decodeSafely(encodedImage, options);
        }

        /**
         * Prints an IOException from reading and rethrows it as a DecodeException; runtime
         * exceptions pass through unchanged.
         */
        public final CloseableImage decodeSafely(EncodedImage encodedImage, ImageDecodeOptions options) {
            try {
                return decodeBitmap(encodedImage, options);
            } catch (IOException e) {
                e.printStackTrace();
                throw new DecodeException(e.getMessage(), encodedImage);
            }
        }

        /**
         * Returns null when there is no stream, when e gives null or when m reports false. The
         * scaled size uses integer division by the sample size: 1000 by 600 with sampleSize 2
         * gives 500 by 300, which at ARGB_8888 is 500 times 300 times 4 = 600000 bytes, the amount
         * requested from the pool.
         */
        public final CloseableImage decodeBitmap(EncodedImage encodedImage, ImageDecodeOptions options) throws IOException {
            InputStream avif = encodedImage.getInputStream();
            if (avif == null) return null;
            byte[] bytes = readAllBytes(avif);
            AvifDecoder decoder = AvifDecoder.e(bytes);
            try {
                if (decoder != null && decoder.m()) {
                    AvifImage img = decoder.i();
                    int sampleSize = encodedImage.getSampleSize();
                    int width = img.b() / sampleSize;
                    int height = img.a() / sampleSize;
                    boolean alpha = decoder.l();
                    Bitmap.Config config = BitmapConfigPicker.chooseConfig(alpha, options.bitmapConfig, null);
                    int rowBytes = BitmapUtil.getSizeInByteForBitmap(width, height, config);
                    BitmapPool pool = ImageLoaderInit.getInstance().getConfig().getPoolFactory().getBitmapPool();
                    android.graphics.Bitmap buffer = pool.get(rowBytes);
                    if (buffer == null) {
                        throw new NullPointerException("BitmapPool.get returned null");
                    }
                    try {
                        // The pooled bitmap is reshaped to the exact width, height and config
                        // before the decode writes into it.
                        buffer.reconfigure(width, height, config);
                        decoder.g(buffer, 0, 0, width, height, sampleSize);
                    } catch (RuntimeException e) {
                        pool.release(buffer);
                        throw e;
                    }
                    return new StaticAvifResult(buffer, pool, ImmutableQualityInfo.FULL_QUALITY, 0);
                }
                return null;
            } finally {
                // Released once decoding ends, since the pixels now live in the bitmap.
                if (decoder != null) {
                    decoder.d();
                }
            }
        }

        /**
         * Reads the stream to its end in 1024-byte chunks without closing it.
         */
        public final byte[] readAllBytes(InputStream input) throws IOException {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            return output.toByteArray();
        }
    }

    public static class StaticAvifChecker implements ImageFormat.FormatChecker {
        @Override
        public ImageFormat determineFormat(@NonNull byte[] input, int size) {
            // Same contract as the animated checker but tested with b: fewer than 50 bytes, a
            // thrown failure or no match all give null.
            if (size < getHeaderSize()) return null;
            boolean ok = false;
            try {
                boolean result = AvifDecoder.b(input);
                ok = result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (ok) {
                return staticFormat;
            }
            return null;
        }

        @Override
        public int getHeaderSize() {
            return 50;
        }
    }
}
