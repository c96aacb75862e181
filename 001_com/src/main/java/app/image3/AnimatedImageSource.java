/*
 * Wraps a decoded animated image for display. The constructor takes metadata, per-frame delays and
 * a preview frame from the decode request, and keeps a shared reference to the decoded image. It
 * builds one FrameRef per frame, each pointing back to this object as its owner. close() frees the
 * preview bitmap and the shared source, nulling each so a second call does nothing.
 */
package app.image3;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import animated.AnimatedData;
import animated.AnimatedResult;

import decoded.AnimatedDecodedImage;
import decoded.DecodedImage;

import imaging.ImageInfo;

import image.util.BitmapCopier;

import reference.SharedRef;

public class AnimatedImageSource implements ImageInfo, FrameRef.FrameOwner {
    public SharedRef<DecodedImage> source;
    public int width;
    public int height;
    public Bitmap firstFrame;
    public int duration;
    public int frameCount;
    public int loopCount;
    public int[] frameDelays = new int[0];
    public AnimatedDecodedImage request;
    public List<Object> frameHandles = new ArrayList<>();

    public AnimatedImageSource(SharedRef<DecodedImage> image, AnimatedDecodedImage req) {
        this.source = image;
        Map<String, Object> extras = req.getExtras();
        this.height = req.getHeight();
        this.width = req.getWidth();
        this.request = req;

        AnimatedData imageInfo = req.getAnimatedData();
        // Without animated data, duration, frame count and loop count stay 0, frameDelays stays
        // empty and no frame handles are made.
        if (imageInfo != null) {
            this.duration = imageInfo.getDuration();
            this.frameCount = imageInfo.getFrameCount();
            this.loopCount = imageInfo.getLoopCount();
            int[] delays = imageInfo.getFrameDurations();
            if (delays != null) {
                // frameDelays is left as the empty array when the decoder gives no delays, so
                // readers never see null.
                this.frameDelays = Arrays.copyOf(delays, delays.length);
            }


            // A count of 3 gives handles with indexes 0, 1 and 2.
            for (int i = 0; i < imageInfo.getFrameCount(); i++) {
                FrameRef ref = new FrameRef(this, i);
                frameHandles.add(ref);
            }

        }

        AnimatedResult imageOneFrame = req.getAnimatedResult();
        if (imageOneFrame != null) {
            SharedRef<Bitmap> firstFrameref = imageOneFrame.getPreviewBitmap();
            if (firstFrameref != null) {
                firstFrame = BitmapCopier.copyBitmap(firstFrameref.get(), extras);
                // The preview reference is closed as soon as BitmapCopier returns, so it is
                // released inside the constructor.
                firstFrameref.close();
            }
        }

    }

    @Override
    public void close() throws IOException {
        synchronized (this) {
            if (this.firstFrame != null) {
                this.firstFrame.recycle();
                this.firstFrame = null;
            }
        }
        // The source is released outside the lock that guards firstFrame.
        if (this.source != null) {
            this.source.close();
            this.source = null;
        }
    }

}
