// Stand-in for the PAG animation SDK's file type (org.libpag): the maker's renderer is not
// available here, so a file only records where it was loaded from and the images put in its
// slots; it reads no size or image slots from the file.
package org.libpag;

import android.content.res.AssetManager;

import java.util.HashMap;
import java.util.Map;

public class PAGFile extends PAGComposition {
    private final String path;
    private final Map<Integer, PAGImage> images = new HashMap<>();

    private PAGFile(String path) {
        super(0, 0);
        this.path = path;
    }

    public static PAGFile Load(String path) {
        return path == null ? null : new PAGFile(path);
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return path == null ? null : new PAGFile("assets://" + path);
    }

    public String path() {
        return path;
    }

    public int numImages() {
        return 0;
    }

    public void replaceImage(int index, PAGImage image) {
        if (image == null) {
            images.remove(index);
        } else {
            images.put(index, image);
        }
    }
}
