/*
 * Recognizes HEIF files by their leading 'ftyp' box and decodes them with the platform
 * BitmapFactory. HeifChecker calls isHeif on the header bytes, which requires both brands from
 * addBrands to appear among the box's 32-bit entries; HeifDecoder then decodes the full stream
 * into a static bitmap.
 */
package image.codecs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashSet;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.common.ImageDecodeOptions;

public class HeifSupport {
    public static final ImageFormat heifFormat = new ImageFormat("HEIF_FORMAT", "heic");

    public static class HeifChecker implements ImageFormat.FormatChecker {
        @Override
        public ImageFormat determineFormat(final byte[] header, final int headerSize) {
            if (isHeif(header))
                return heifFormat;
            return ImageFormat.UNKNOWN;
        }

        @Override
        public int getHeaderSize() {
            return 50;
        }
    }

    public static class HeifDecoder implements ImageDecoder {
        @Override
        public CloseableImage decode(final EncodedImage encodedImage, final int length, final QualityInfo quality, final ImageDecodeOptions options) {
            InputStream input = encodedImage.getInputStream();
            if (input == null) return null;
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) return null;
            return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0);
        }
    }

    public static boolean isHeif(byte[] head) {
        return hasHeifBrands(head);
    }

    /**
     * Expects a box laid out as size, 'ftyp', then entries from offset 8: a size of 24 gives
     * (24-8)/4 = 4 entries at offsets 8, 12, 16 and 20, and each match removes a brand from the
     * set. Returns false for arrays of 8 bytes or fewer, another box type or a size of 8 or less,
     * and stops once an entry would end at or past the array end.
     */
    public static boolean hasHeifBrands(final byte[] hdr) {
        final HashSet<Integer> brands = new HashSet<>();
        final int ftyp = addBrands(brands);
        int len = hdr.length;
        if (len <= 8) return false;
        int ox = readBigEndianInt(hdr, 4);
        if (ox != ftyp) {
            return false;
        }
        ox = readBigEndianInt(hdr, 0);
        if (ox <= 8) return false;
        int count = (ox - 8) / 4;
        for (int i = 0; i < count; i++) {
            ox = i * 4 + 8;
            if (ox + 4 >= len) break;
            brands.remove(readBigEndianInt(hdr, ox));
        }
        return brands.isEmpty();
    }

    // Adds the brands that must all be listed and returns the 'ftyp' box type
    public static int addBrands(HashSet<Integer> brands) {
        brands.add(0x68656963); // 'heic'
        brands.add(0x6d696631); // 'mif1'
        return 0x66747970;      // 'ftyp'
    }

    // Helper method for reading 32 bits big endian value
    public static int readBigEndianInt(byte[] data, int index) {
        // For bytes 00 00 00 18 starting at index the result is 24; index+3 must lie inside the
        // array.
        int i = (data[index + 3] & 0xff);
        i |= (data[index + 2] & 0xff) << 8;
        i |= (data[index + 1] & 0xff) << 16;
        i |= (data[index] & 0xff) << 24;
        return i;
    }
}
