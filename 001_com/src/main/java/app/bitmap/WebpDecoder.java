/*
 * Decodes an encoded image byte array into one Bitmap through Glide's GIF header parser and
 * StandardGifDecoder, and can re-encode that bitmap as PNG bytes. decode takes a power-of-two
 * sample size from calculateInSampleSize and renders only the first frame. decodeToPng builds on
 * decode and passes its null result through.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import bitmap.pool.BitmapPoolAllocator;

public class WebpDecoder {

    public static Bitmap decode(byte[] input, int reqWidth, int reqHeight) throws Throwable {

        ByteBuffer byteBuffer = ByteBuffer.wrap(input);
        GifHeaderParser parser = new GifHeaderParser();
        parser.setData(byteBuffer);
        GifHeader header = parser.parseHeader();

        Bitmap bitmap = null;
        // Decoding happens only when the header has at least one frame and status 0; otherwise
        // null is returned rather than an exception thrown.
        if (header.getNumFrames() > 0 && header.getStatus() == 0) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            int inSampleSize = calculateInSampleSize(header, reqWidth, reqHeight);
            GifDecoder decoder = new StandardGifDecoder(new BitmapPoolAllocator(), header, byteBuffer, inSampleSize);
            decoder.setDefaultBitmapConfig(config);
            // advance positions the decoder on the first frame before getNextFrame renders it;
            // later frames are never read.
            decoder.advance();
            bitmap = decoder.getNextFrame();
        }
        return bitmap;
    }

    public static byte[] decodeToPng(byte[] input, int reqWidth, int reqHeight) throws Throwable {

        Bitmap bitmap = decode(input, reqWidth, reqHeight);
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    // A requested size of -1 means the image's own size; the result is a power of two, at least 1.
    public static int calculateInSampleSize(GifHeader header, int reqWidth,
            int reqHeight) {
        if (reqWidth == -1) {
            reqWidth = header.getWidth();
        }
        if (reqHeight == -1) {
            reqHeight = header.getHeight();
        }
        // Example: an 800x600 image requested at 200x200 gives min(600/200, 800/200) = 3, which
        // rounds down to the power of two 2; a request larger than the image gives 0, which the
        // next line turns into 1.
        int inSampleSize = Math.min(header.getHeight() / reqHeight, header.getWidth() / reqWidth);
        return Math.max(1, inSampleSize == 0 ? 0 : Integer.highestOneBit(inSampleSize));
    }
}
