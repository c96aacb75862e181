/*
 * Loads native libraries named in a container file and installs a native library path into an app
 * class loader. loadNativeLibs reads entry names from the file, recurses into any entry found as a
 * file under tmpdir, loads the others by library name, and then loads the container by its own
 * name. A read failure ends the call early; a failure on one entry is printed and the loop goes
 * on.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class NativeLibLoader {

    public static void installDex(Context ctx, File dex) {
        try {
            NativeLibraryInstaller.installNativeLibraryPath(ctx.getClassLoader(), dex);
        } catch (Throwable tr) {
            tr.printStackTrace();
            return;
        }
    }

    public static void loadNativeLibs(File dzip, String tmpdir) {
        try {
            StreamReader reader = null;
            List<String> dexes;
            try {
                reader = new StreamReader(dzip);
                dexes = reader.readEntries();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }

            for (String name : dexes) {
                try {
                    // tmpdir is joined to the name without a separator, so it must end with one
                    // for existing files to be found.
                    File file = new File(tmpdir + name);
                    // An entry present on disk is treated as another container and handled
                    // recursively; for the others, a name shorter than six characters makes
                    // substring throw, which the catch below prints.
                    if (file.exists()) {
                        loadNativeLibs(file, tmpdir);
                    } else {
                        // libhello.so->hello
                        System.loadLibrary(name.substring(3, name.length() -
                                3));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (IOException e) {
            // An unreadable container stops here, so neither its entries nor the container itself
            // get loaded.
            e.printStackTrace();
            return;
        }
        Log.e("DynamicSo", "loadSoDynamically:" + dzip.getName());

        // libhello.so->hello
        System.loadLibrary(dzip.getName().substring(3, dzip.getName().length() -
                3));
    }
}
