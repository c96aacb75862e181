package app.svg;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import com.facebook.common.internal.Preconditions;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatCheckerUtils;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

public class SvgCodec {
    
    /**
     * Format descriptor that the header parser returns whenever it accepts a buffer as SVG.
     */
    public static final ImageFormat SVG_FORMAT = new ImageFormat("SVG_FORMAT", "svg");
    
    /**
     * Fallback signatures checked when the buffer does not start with the SVG tag itself.
     */
    public static final byte[][] signatures = new byte[][]{
            ImageFormatCheckerUtils.asciiBytes("<?xml"),
    };
    
    public static byte[][] getSignatures() {
        return signatures;
    }
    
    /**
     * Returns the starting index of the first instance of {@code pattern} in {@code data}. The
     * comparison is limited to the first {@code dataSize} bytes of the data. If the pattern is
     * not found, -1 is returned.
     *
     * @param data        The data to search.
     * @param dataSize    The number of bytes to search in {@code data}.
     * @param pattern     The pattern whose instances will be searched for.
     * @param patternSize The number of bytes of {@code pattern} to match.
     * @return The starting index of the first instance of {@code pattern} in {@code data}, or -1 if
     * the pattern is not found.
     */
    public static int indexOf(byte[] data, int dataSize, byte[] pattern, int patternSize) {
        Preconditions.checkNotNull(data);
        Preconditions.checkNotNull(pattern);
        if (patternSize > dataSize) {
            return -1;
        }
        
        // Perform the search.
        byte first = pattern[0];
        // Last offset where a full match still fits, e.g. dataSize 10 and patternSize 4 give 6.
        int dataInspectCount = dataSize - patternSize;
        for (int dataIndex = 0; dataIndex <= dataInspectCount; dataIndex++) {
            if (data[dataIndex] != first) {
                // We haven't found the first byte. Try the next offsets.
                while (++dataIndex <= dataInspectCount && data[dataIndex] != first) {
                }
            }
            if (dataIndex <= dataInspectCount) {
                // We've found the first byte. Find the rest.
                int dataStartIndex = dataIndex + 1;
                int dataEndIndex = dataStartIndex + patternSize - 1;
                int patternIndex = 1;
                // Compares the remaining patternSize - 1 bytes, since the first byte already
                // matched.
                while (dataStartIndex < dataEndIndex && data[dataStartIndex] == pattern[patternIndex]) {
                    dataStartIndex++;
                    patternIndex++;
                }
                // Reaching the end index means every byte matched; stopping early means a
                // mismatch.
                if (dataStartIndex == dataEndIndex) {
                    // We've found the first instance.
                    return dataIndex;
                }
            }
        }
        // We didn't find the pattern.
        return -1;
    }
    
    /**
     * Detects SVG data either by a leading SVG tag or by a fallback signature.
     */
    public static class SvgHeaderParser implements ImageFormat.FormatChecker {
        
        public static final byte[] SVG_SIGNATURE = ImageFormatCheckerUtils.asciiBytes("<svg");
        
        @Override
        public ImageFormat determineFormat(byte[] buffer, int headerSize) {
            // Buffers shorter than the SVG tag are rejected before any signature check.
            if (headerSize < getHeaderSize()) {
                return null;
            }
            if (ImageFormatCheckerUtils.startsWithPattern(buffer, SVG_SIGNATURE)) {
                return SVG_FORMAT;
            } else {
                byte[][] signatures = SvgCodec.getSignatures();
                for (byte[] sig : signatures) {
                    if (ImageFormatCheckerUtils.startsWithPattern(buffer, sig)) {
                        // Searches the whole buffer rather than headerSize bytes, so the result
                        // depends on buffer.length.
                        int index = indexOf(buffer, buffer.length, SVG_SIGNATURE, SVG_SIGNATURE.length);
                        if (index > -1) {
                            return SVG_FORMAT;
                        }
                    }
                }
                return null;
            }
        }
        
        @Override
        public int getHeaderSize() {
            return SVG_SIGNATURE.length;
        }
    }
    
    /**
     * Turns decoded SVG resources into drawables and declines every other resource type.
     */
    public static class SvgDrawableDecoder implements DrawableFactory {
        
        @Override
        public boolean supportsImageType(CloseableImage resource) {
            return resource instanceof SvgResource;
        }
        
        @Override
        public Drawable createDrawable(CloseableImage resource) {
            SVG svg = ((SvgResource) resource).getSvg();
            return new SvgPictureDrawable(svg);
        }
    }
    
    /**
     * Holds a parsed SVG; width, height and the size value are always reported as zero.
     */
    public static class SvgResource extends CloseableImage {
        
        public final SVG svg;
        
        public boolean closed = false;
        
        public SvgResource(SVG svg) {
            this.svg = svg;
        }
        
        public SVG getSvg() {
            return svg;
        }
        
        @Override
        public void close() {
            closed = true;
        }
        
        @Override
        public boolean isClosed() {
            return closed;
        }
        
        @Override
        public int getWidth() {
            return 0;
        }
        
        @Override
        public int getHeight() {
            return 0;
        }
        
        @Override
        public int getSizeInBytes() {
            return 0;
        }
    }
    
    /**
     * Draws the SVG by rendering a new picture at the drawable's current size on every bounds
     * change.
     */
    public static class SvgPictureDrawable extends PictureDrawable {
        
        public final SVG svg;
        
        public SvgPictureDrawable(SVG svg) {
            // No picture exists until the first bounds change produces one.
            super(null);
            this.svg = svg;
        }
        
        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            
            int width = bounds.width();
            int height = bounds.height();
            setPicture(svg.renderToPicture(width, height));
        }
    }
    
    /**
     * Parses the source stream as SVG; a parse failure is logged and the method returns null.
     */
    public static class SvgResourceDecoder implements ImageDecoder {
        
        @Override
        public CloseableImage decode(EncodedImage source, int requestSize, QualityInfo options, ImageDecodeOptions arrayPool) {
            try {
                SVG svg = SVG.getFromInputStream(source.getInputStream());
                return new SvgResource(svg);
            } catch (SVGParseException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
