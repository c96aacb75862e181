package app.camera.api;

/**
 * Software conversion from NV21 to ARGB, used for debug images.
 */
public class YuvConverter {

    /**
     * Converts YUV 420sp (V before U) data to ARGB_8888 pixels.
     *
     * @param pixels output pixels
     * @param data   YUV data 420sp
     * @param width  frame width
     * @param height frame height
     */
    public static void convertYuvToArgb(int[] pixels, byte[] data, int width, int height) {
        final int frameSize = width * height;
        int yp = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & data[j * width + i]);
                // The chroma row is j/2 after the Y plane, and the column is i rounded down to
                // even. Example: width 4, height 2, pixel (3,1) gives index 8 + 0 + 2 = 10.
                int uvp = (j >> 1) * width + frameSize + (i & ~1);
                int v = (0xff & data[uvp]);
                int u = (0xff & data[uvp + 1]);

                // BT.601 video-range conversion: Y is clamped to at least 16 and then scaled from
                // the 16-235 range up to 0-255.
                float y1164 = (Math.max(y, 16) - 16) * 1.164f;
                float vDiff = v - 128;
                int r = (int) (1.596f * vDiff + y1164);
                float uDiff = u - 128;
                int g = (int) (y1164 - vDiff * 0.813f - 0.391f * uDiff);
                int b = (int) (y1164 + uDiff * 2.018f);

                r = r < 0 ? 0 : Math.min(r, 255);
                g = g < 0 ? 0 : Math.min(g, 255);
                b = b < 0 ? 0 : Math.min(b, 255);

                // Packs the pixel as opaque ARGB: alpha 0xff, then red, green and blue.
                pixels[yp] = b | (r << 16 | 0xff000000 | g << 8);
            }
        }
    }


}
