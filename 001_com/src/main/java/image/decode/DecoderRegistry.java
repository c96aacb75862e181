/*
 * Keeps one process-wide, mutable list of image decoders, seeded with a GIF decoder when the class
 * loads; callers read the shared list directly and can append more through registration.
 */
package image.decode;

import java.util.ArrayList;
import java.util.List;

import app.image.decoder.GifDecoder;
import app.image.decoder.ImageDecoder;

/**
 * 解码注册类
 */
public class DecoderRegistry {
    public static String _FORMAT_GIF = "GIF";
    public static String UNPARSE_TAG = "UNPARSE";
    public static String NOSUPPORT_TAG = "NOSUPPORT";
    public static String IMAGE_PARTIAL_TAG = "image_partial";
    public static String FIRST_FRAME_TAG = "first_frame";
    public static List<ImageDecoder> sDecoders;

    static {
        sDecoders = new ArrayList<>();
        sDecoders.add(new GifDecoder());
        // 解码类可以不断添加
    }

    public static List<ImageDecoder> getDecoders() {
        return sDecoders;
    }

    /**
     * 注册解码器
     */
    public static void registerDecoders(List<ImageDecoder> decoders) {
        // A null or empty list leaves the registry unchanged, and duplicates are not filtered out.
        if (decoders != null && decoders.size() != 0) {
            sDecoders.addAll(decoders);
        }
    }
}
