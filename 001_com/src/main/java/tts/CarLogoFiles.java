/*
 * Resolves per-resource directories at carlogos/<name> under the app's internal files directory
 * and creates them on demand. It also copies a resource's textured_1001.png into that resource's
 * dat subdirectory as model.png.
 */
package tts;

import android.content.Context;

import app.util.AppUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CarLogoFiles {
    /**
     * 复制模型贴图到指定目录
     * @param carLogoResName 车辆资源名
     * @return true 表示复制成功，false 表示失败或文件不存在
     */
    public static boolean copyModelTexture(String carLogoResName) {
        // getLogoDir creates the directory if it is absent, so only the PNG's existence decides
        // the early false return.
        File logoDir = getLogoDir(carLogoResName);
        File fileSrc = new File(logoDir, "textured_1001.png");
        if (!fileSrc.exists()) {
            return false;
        }

        File carLogoFileDat = getDatDir(carLogoResName);
        File carLogoFileDatModel = new File(carLogoFileDat, "model.png");

        if (!carLogoFileDat.exists()) {
            carLogoFileDat.mkdirs();
        }

        // Both streams close through try-with-resources. An existing model.png is overwritten, and
        // any read or write IOException yields false.
        try (FileInputStream fis = new FileInputStream(fileSrc);
             FileOutputStream fos = new FileOutputStream(carLogoFileDatModel)) {
            byte[] b = new byte[1024];
            int j;
            while ((j = fis.read(b)) > 0) {
                fos.write(b, 0, j);
            }
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    public static File getDatDir(String carLogoResName) {
        // The name is appended as a path segment, so a name of "a" gives
        // <filesDir>/carlogos/a/dat.
        File fileDir = new File(getContext().getFilesDir(), "/carlogos/" + carLogoResName);
        File configDir = new File(fileDir, "dat");
        // The mkdirs result is ignored, and the File is returned whether or not creation
        // succeeded.
        if (!configDir.exists() || !configDir.isDirectory()) {
            configDir.mkdirs();
        }
        return configDir;
    }

    public static File getLogoDir(String carLogoResName) {
        File fileDir = new File(getContext().getFilesDir(), "/carlogos/" + carLogoResName);
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    public static Context getContext() {
        return AppUtils2.getAppContext();
    }

    public static File getZipFile(String carLogoResName) {
        File fileDir = getLogoDir(carLogoResName);
        // This only builds the path. The zip itself is neither checked nor created, but getLogoDir
        // still creates its directory.
        return new File(fileDir, "allfile.zip");
    }
}
