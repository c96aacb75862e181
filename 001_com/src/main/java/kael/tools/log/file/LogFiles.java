package kael.tools.log.file;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import app.process.ProcessUtils;

/**
 * Folders and files of the file log: the root folder, its "backup" and "extra" sub folders.
 */
public class LogFiles {

    public static String getProcessName() {
        return ProcessUtils.getProcessNameReflect();
    }

    /**
     * The root folder, or its "backup" sub folder; created when absent, null when that fails.
     */
    public static File getLogDir(String root, boolean backup) {
        if (TextUtils.isEmpty(root)) {
            return null;
        }
        return ensureDir(backup ? new File(root, "backup") : new File(root));
    }

    public static File getExtraLogDir(String root) {
        return TextUtils.isEmpty(root) ? null : ensureDir(new File(root, "extra"));
    }

    /**
     * The file name in dir, created empty when absent; null when it cannot be created.
     */
    public static File createLogFile(String dir, String name) {
        File file = new File(dir, name);
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    private static File ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
