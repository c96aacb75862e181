/*
 * Loads the app's native libraries: a base group, then a second group, each extended by a build
 * flag. Each library is loaded from the given directory when its file exists there and otherwise
 * by name from the system search path, and a failed directory load is retried once by name.
 */
package app.diagnostics;

import android.annotation.SuppressLint;

import com.tencent.tsdm.ILogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.StringUtils2;

public class NativeLibraryLoader {
    private final ILogger logger;

    // Lib名称列表
    private static final String[] BASE_LIBS = {"mapbase", "nerdapi", "plog"};
    private static final String[] BASE_EXTRA_LIBS = {"txmapsdk", "evvenex", "ADEngine"};
    private static final String[] PANGU_LIBS = {"txfusionloc", "ncnn", "pangu"};
    private static final String[] PANGU_EXTRA_LIBS = {"userCenter"};

    public NativeLibraryLoader(ILogger logger) {
        this.logger = logger;
    }

    /**
     * 加载所有 native 库
     * @param libDir 库文件目录
     */
    public void loadAllLibraries(String libDir) {
        loadBaseLibraries(libDir);
        loadPanguLibraries(libDir);
    }

    /**
     * 加载单个 native 库
     */

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private void loadLibrary(String libName, String libDir) {
        // libDir must end with a separator since none is added: "/data/libs/" and "plog" give
        // "/data/libs/libplog.so".
        String libPath = libDir + "lib" + libName + ".so";
        // A null or empty directory, or a missing file, means loading by name.
        boolean isReplacedBySystem = libDir == null || StringUtils2.isEmpty(libDir) || !new File(libPath).exists();
        // This library is always loaded by name, whatever the directory holds.
        if (libName.equals("nerdapi")) {
            isReplacedBySystem = true;
        }
        String message = "loadLibrary: \"" + libName + (isReplacedBySystem ? "" : "\" from: \"" + libPath) + "\" ";
        try {
            if (isReplacedBySystem) {
                System.loadLibrary(libName);
            } else {
                System.load(libPath);
            }
            logger.e("TsdmNativeLoader", message + "end!");
        } catch (Exception exception) {
            logger.e("TsdmNativeLoader", message + "failed!");
            // The retry by name has no catch of its own, so if it also fails the error leaves this
            // method and the remaining libraries in the list are not loaded.
            if (!isReplacedBySystem) {
                System.loadLibrary(libName);
                logger.e("TsdmNativeLoader", "Try loadLibrary: \"" + libName + "\" form default end!");
            }
        } catch (UnsatisfiedLinkError error) {
            // UnsatisfiedLinkError is an Error rather than an Exception, so it arrives here
            // instead of the previous catch; the same single retry by name applies.
            logger.e("TsdmNativeLoader", message + "UnsatisfiedLinkError: " + error.getMessage());
            if (!isReplacedBySystem) {
                System.loadLibrary(libName);
                logger.e("TsdmNativeLoader", "Try loadLibrary: \"" + libName + "\" form default end!");
            }
        }
    }

    /**
     * 加载基础库 (mapbase, nerdapi, plog)
     */
    private synchronized void loadBaseLibraries(String libDir) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and addAll on
        // it would throw.
        List<String> libsToLoad = new ArrayList<>(Arrays.asList(BASE_LIBS));
        if (BuildFlags.LOAD_MAP_ENGINE_LIBS) {
            libsToLoad.addAll(Arrays.asList(BASE_EXTRA_LIBS));
        }

        for (String libName : libsToLoad) {
            logger.e("TsdmNativeLoader", "loadLibraryBase start:" + libName);
            loadLibrary(libName, libDir);
        }
        logger.e("TsdmNativeLoader", "loadLibraryBase, finish");
    }

    /**
     * 加载 Pangu 相关库
     */
    private synchronized void loadPanguLibraries(String libDir) {
        List<String> libsToLoad = new ArrayList<>(Arrays.asList(PANGU_LIBS));
        if (BuildFlags.LOAD_USER_CENTER_LIBS) {
            libsToLoad.addAll(Arrays.asList(PANGU_EXTRA_LIBS));
        }

        for (String libName : libsToLoad) {
            logger.e("TsdmNativeLoader", "loadLibraryPangu start:" + libName);
            loadLibrary(libName, libDir);
        }
        logger.e("TsdmNativeLoader", "loadLibraryPangu, finish");
    }
}
