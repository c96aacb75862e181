/*
 * Decodes animated AVIF data for the image pipeline. AnimatedAvifChecker tests a header of at
 * least 50 bytes and tags matching data with animatedFormat. AnimatedAvifDecoder then loads the
 * whole stream into an AnimatedAvifImage and, depending on the decode options, returns either one
 * composited frame as a static bitmap or an animated result with an optional preview and
 * pre-rendered frames. AnimatedAvifImage keeps the decoder object and the file bytes under one
 * lock shared by loading, per-frame rendering and disposal. The animated result disposes the image
 * when it is closed, on a background executor when closed on the main thread and that option is
 * enabled.
 */
package image.codecs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.tencent.avif.AvifDecoder;
import com.tencent.avif.AvifImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import animation.AnimatedDrawableBackend;
import animation.AnimatedImage;
import animation.AnimatedImageFrame;
import animation.AnimatedImageResult;
import decoders.Decoder;
import executors.ExecutorSupplier;
import factories.AnimatedFactory;
import formats.ImageFormat;
import image.util.BitmapConfigPicker;
import images.CloseableAnimatedImage;
import images.CloseableImage;
import images.CloseableStaticBitmap;
import images.EncodedImage;
import images.ImmutableQualityInfo;
import images.QualityInfo;
import user.report.Closeables;
import loader.ImageLoaderInit;
import options.ImageDecodeOptions;
import references.CloseableReference;

public class AnimatedAvif {
    public static final ImageFormat animatedFormat = new ImageFormat("AVIF_ANIMATED", "avif");

    /**
     * Holds one loaded animation. load must succeed before the other methods report real data;
     * until then sizes and counts are zero and currentFrame is -1.
     */
    public static class AnimatedAvifImage implements AnimatedImage {
        /**
         * Guards decoder and data: load, getFrameInfo, frame rendering and dispose all synchronize
         * on it, so rendering a frame never overlaps dispose.
         */
        public final Object lock = new Object();
        public AvifDecoder decoder;
        public byte[] data;
        public int frameCount;
        public int duration;
        public int width;
        public int height;
        public int dataSize;
        /**
         * Comes from the encoded image. width and height are divided by it and it is passed to
         * every frame decode, so it must be nonzero.
         */
        public int sampleSize;
        public boolean hasAlpha;
        public int currentFrame = -1;
        /**
         * One entry per frame, holding the values load kept after replacing out-of-range ones;
         * duration is their sum.
         */
        public int[] frameDurations;
        public ImageDecodeOptions options;
        public String cacheKey;

        /**
         * Returns false when there is no encoded image, no stream, e returns null or m reports
         * false; in the last case d is called and the field cleared before returning. cacheKey,
         * options and sampleSize are set even when loading then fails.
         */
        public boolean load(EncodedImage encoded, ImageDecodeOptions options) throws IOException {
            if (encoded == null) return false;
            this.cacheKey = encoded.getSource();
            this.options = options;
            this.sampleSize = encoded.getSampleSize();

            InputStream input = encoded.getInputStream();
            if (input == null) return false;

            // The whole stream is read into memory under the lock, and the stream is closed even
            // if reading throws.
            synchronized (lock) {
                try {
                    data = readAllBytes(input);
                } finally {
                    Closeables.closeQuietly(input);
                }
                // The decoder is obtained from the in-memory bytes, which this object keeps until
                // dispose clears them.
                decoder = AvifDecoder.e(data);

                if (decoder == null) return false;

                hasAlpha = decoder.l();
                // Clearing the field after d means a later dispose finds null and does not call d
                // a second time.
                if (!decoder.m()) {
                    decoder.d();
                    decoder = null;
                    return false;
                }

                frameCount = decoder.j();
                AvifImage avifImage = decoder.i();

                frameDurations = new int[frameCount];
                for (int i = 0; i < frameCount; i++) {
                    int frameDuration = decoder.k(i);
                    // Out-of-range durations fall back to 100
                    frameDuration = frameDuration <= 0 || frameDuration > 500 ? 100 : frameDuration;
                    frameDurations[i] = frameDuration;
                    duration += frameDuration;
                }

                // Integer division rounds down: a source value of 801 with sampleSize 2 gives 400.
                width = avifImage.b() / sampleSize;
                height = avifImage.a() / sampleSize;
                dataSize = data.length;
                // Set only on success, so a failed load leaves it at -1.
                currentFrame = 0;
                return true;
            }
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1; an empty stream gives an
         * empty array. The stream is not closed here; load does that.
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

        @Override
        public int getFrameCount() {
            return frameCount;
        }

        @Override
        public int getCurrentFrame() {
            return currentFrame;
        }

        @Override
        public AnimatedDrawableFrameInfo getFrameInfo(int frameNumber) {
            int w;
            int h;
            synchronized (lock) {
                w = decoder != null ? decoder.i().b() : 0;
                h = decoder != null ? decoder.i().a() : 0;
            }
            return new AnimatedDrawableFrameInfo(frameNumber, 0, 0, w, h, AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND, AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND);
        }

        @Override
        public boolean supportsScaling() {
            return false;
        }

        @Override
        public void dispose() {
            synchronized (lock) {
                if (decoder != null) {
                    decoder.d();
                    decoder = null;
                }
                data = null;
            }
        }

        @Override
        public int getSizeInBytes() {
            // Reports the byte length of the loaded file, not of decoded pixels, and keeps that
            // value after dispose.
            return dataSize;
        }

        @Override
        public AnimatedImageFrame getFrame(final int frameNumber) {
            return new AnimatedImageFrame() {
                @Override
                public void renderFrame(int width, int height, Bitmap bitmap) {
                    synchronized (lock) {
                        if (decoder == null || bitmap == null) return;
                        try {
                            if (decoder.n(frameNumber)) {
                                decoder.g(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), sampleSize);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }

                @Override
                public Bitmap.Config getBitmapConfig() {
                    // Falls back to ARGB_8888 when no options were given; BitmapConfigPicker then
                    // weighs the alpha flag and cacheKey to choose the final config.
                    Bitmap.Config config = options != null ? options.bitmapConfig : Bitmap.Config.ARGB_8888;
                    return BitmapConfigPicker.chooseConfig(hasAlpha, config, cacheKey);
                }

                @Override
                public int getXOffset() {
                    return 0;
                }

                @Override
                public int getYOffset() {
                    return 0;
                }

                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                @Override
                public void dispose() {
                }
            };
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int[] getFrameDurations() {
            return frameDurations;
        }
    }

    /**
     * Turns an encoded animated AVIF into a closeable image; decode is the entry point and the
     * other methods are its steps.
     */
    public static class AnimatedAvifDecoder implements Decoder {
        /**
         * Static bridge used by the anonymous result's close to reach this decoder's disposeFrame.
         */
        public static void releaseFrame(final AnimatedAvifDecoder self, final AnimatedImage image) {
            self.disposeFrame(image);
        }

        @Override
        public CloseableImage decode(final EncodedImage encodedImage, final int frameForPreview, final QualityInfo quality, final ImageDecodeOptions options) {
            InputStream input = encodedImage.getInputStream();
            if (input == null) return null;
            try {
                AnimatedAvifImage avifImage = new AnimatedAvifImage();
                if (!avifImage.load(encodedImage, options)) return null;
                Bitmap.Config previewConfig = Bitmap.Config.ARGB_8888;
                return decodeAnimated(options, avifImage, previewConfig, encodedImage.getSource());
            } catch (Throwable e) {
                DecodeException ex = new DecodeException(e.getMessage(), encodedImage, null);
                ex.setStackTrace(e.getStackTrace());
                throw ex;
            } finally {
                Closeables.closeQuietly(input);
            }
        }

        /**
         * The preview index is the last frame when useLastFrameForPreview is set, otherwise 0;
         * with 10 frames it is 9 or 0. forceStaticImage returns one composited frame and disposes
         * the image at once. Otherwise decodeAllFrames renders every frame and takes a clone of
         * the chosen one as preview, and decodePreviewFrame renders the preview only if none was
         * taken that way. The finally block releases this method's own references on every path,
         * including when rendering throws.
         */
        public final CloseableImage decodeAnimated(final ImageDecodeOptions options, final AnimatedImage image, final Bitmap.Config previewConfig, final String cacheKey) {
            CloseableReference<Bitmap> fallback = null;
            CloseableReference<Bitmap> ref = null;
            List<CloseableReference<Bitmap>> frames = null;
            try {
                int displayIndex = options.useLastFrameForPreview ? (image.getFrameCount() - 1) : 0;

                if (options.forceStaticImage) {
                    try {
                        ref = renderFrame(image, previewConfig, displayIndex);
                        return new CloseableStaticBitmap(ref, ImmutableQualityInfo.FULL_QUALITY, 0);
                    } finally {
                        image.dispose();
                    }
                }

                if (options.decodeAllFrames) {
                    frames = renderAllFrames(image, previewConfig);
                    fallback = CloseableReference.cloneOrNull(frames.get(displayIndex));
                }

                CloseableAnimatedImage closeable = null;
                if (options.decodePreviewFrame && fallback == null) {
                    fallback = renderFrame(image, previewConfig, displayIndex);
                }
                AnimatedImageResult decodeSpec = AnimatedImageResult.newBuilder(image).setPreviewBitmap(fallback).setFrameForPreview(displayIndex).setDecodedFrames(frames).setSource(cacheKey).build();
                // Closing the result passes the image to releaseFrame before the usual close, so
                // the decoder and bytes are freed along with the result.
                closeable = new CloseableAnimatedImage(decodeSpec) {
                    @Override
                    public void close() {
                        releaseFrame(AnimatedAvifDecoder.this, image);
                        super.close();
                    }
                };
                return closeable;
            } finally {
                CloseableReference.closeSafely(fallback);
                CloseableReference.closeAllSafely(frames);
                CloseableReference.closeSafely(ref);
            }
        }

        /**
         * Allocates a cleared bitmap at the image's scaled size, builds a drawable backend through
         * the pipeline's AnimatedFactoryV2Impl and composites the chosen frame into it. Returns
         * null when the configured factory is of another type.
         */
        public final CloseableReference<Bitmap> renderFrame(final AnimatedImage image, final Bitmap.Config previewConfig, final int displayIndex) {
            CloseableReference<Bitmap> first = obtainBitmap(image.getWidth(), image.getHeight(), previewConfig);
            AnimatedImageResult spec = AnimatedImageResult.forAnimatedImage(image);
            AnimatedFactory factory = ImageLoaderInit.getPipelineFactory().getAnimatedFactory();
            if (!(factory instanceof AnimatedFactoryV2Impl)) return null;
            AnimatedDrawableBackend animateFrame = ((AnimatedFactoryV2Impl) factory).j().a(spec, null);
            // getCachedBitmap returns null for every index, so no earlier frames are offered to
            // this single render.
            AnimatedImageCompositor compositor = new AnimatedImageCompositor(animateFrame, new AnimatedImageCompositor.Callback() {
                @Override
                public CloseableReference<Bitmap> getCachedBitmap(int index) {
                    return null;
                }

                @Override
                public void onIntermediateResult(int index, Bitmap backgroundBitmap) {
                }
            });
            compositor.renderFrame(displayIndex, first.get());
            return first;
        }

        /**
         * Renders the frames in order into newly allocated bitmaps and returns the list, which the
         * caller then owns; returns null when the factory is of another type.
         */
        public final List<CloseableReference<Bitmap>> renderAllFrames(final AnimatedImage image, final Bitmap.Config previewConfig) {
            AnimatedImageResult spec = AnimatedImageResult.forAnimatedImage(image);
            AnimatedFactory factory = ImageLoaderInit.getPipelineFactory().getAnimatedFactory();
            if (!(factory instanceof AnimatedFactoryV2Impl)) return null;
            AnimatedDrawableBackend animateImage = ((AnimatedFactoryV2Impl) factory).j().a(spec, null);
            final List<CloseableReference<Bitmap>> frames = new ArrayList<>(animateImage.getFrameCount());
            AnimatedImageCompositor compositor = new AnimatedImageCompositor(animateImage, new AnimatedImageCompositor.Callback() {
                @Override
                public CloseableReference<Bitmap> getCachedBitmap(int index) {
                    // Hands back a clone of an already rendered frame; frame i is added to the
                    // list only after its render finishes, so only earlier indices are present.
                    return CloseableReference.cloneOrNull(frames.get(index));
                }

                @Override
                public void onIntermediateResult(int index, Bitmap backgroundBitmap) {
                }
            });
            for (int i = 0; i < animateImage.getFrameCount(); i++) {
                CloseableReference<Bitmap> ref = obtainBitmap(animateImage.getWidth(), animateImage.getHeight(), previewConfig);
                compositor.renderFrame(i, ref.get());
                frames.add(ref);
            }
            return frames;
        }

        /**
         * Clears the bitmap to transparent and marks it as having alpha, so compositing starts
         * from an empty canvas whatever the bitmap held before.
         */
        public final CloseableReference<Bitmap> obtainBitmap(final int width, final int height, final Bitmap.Config previewConfig) {
            CloseableReference<Bitmap> bitmapRef = ImageLoaderInit.getPipelineFactory().getPlatformBitmapFactory().createBitmap(width, height, previewConfig);
            bitmapRef.get().eraseColor(Color.TRANSPARENT);
            bitmapRef.get().setHasAlpha(true);
            return bitmapRef;
        }

        /**
         * Disposes inline whenever scheduleDispose did not hand the work to an executor, so the
         * image is disposed on both paths.
         */
        public final void disposeFrame(AnimatedImage image) {
            if (!scheduleDispose(image)) {
                image.dispose();
            }
        }

        // On the main thread the image is disposed on a background executor when enabled
        public final boolean scheduleDispose(final AnimatedImage image) {
            // Returns false off the main thread, when background disposal is turned off, or when
            // no background executor exists; true means dispose will run later on that executor.
            if (Looper.myLooper() != Looper.getMainLooper()) return false;
            if (!ImageLoaderInit.getInstance().getConfig().isBackgroundDisposeEnabled()) return false;
            ExecutorSupplier provider = ImageLoaderInit.getPipelineFactory().getExecutorSupplier();
            if (provider == null || provider.forBackgroundTasks() == null) return false;
            provider.forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    image.dispose();
                }
            });
            return true;
        }
    }

    public static class AnimatedAvifChecker implements ImageFormat.FormatChecker {
        @Override
        public ImageFormat determineFormat(byte[] input, int size) {
            if (size < getHeaderSize()) return null;
            boolean ok = false;
            try {
                boolean result = AvifDecoder.a(input);
                ok = result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (ok) {
                return animatedFormat;
            }
            return null;
        }

        @Override
        public int getHeaderSize() {
            return 50;
        }
    }
}
