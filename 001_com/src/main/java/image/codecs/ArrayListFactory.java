/*
 * Returns a new, empty, mutable list on each call, for collecting decoders.
 */
package image.codecs;

import java.util.ArrayList;
import java.util.List;

import app.image.decoder.ImageDecoder;

public class ArrayListFactory {
    public static List<ImageDecoder> createList() {
        return new ArrayList<>();
    }
}
