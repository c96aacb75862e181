// Stand-in for the PAG animation SDK's file type (org.libpag): the maker's renderer is not
// available here, so a file only records where it was loaded from.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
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
}
