/*
 * Reads a JSON list of resource versions that sits next to the plugin APK, either in assets or in
 * the files directory. It takes resVer and the expected fileSha256 from the entry for
 * signal-plugin.apk, then hashes the local APK found under the same prefix. All of this happens in
 * the constructor. Each field stays null when its source file, entry or key is absent. The class
 * stores both digests but does not compare them.
 */
package com.tencent.signal.base.loader.pluginManager;

import android.content.Context;

import com.tencent.signal.base.adapter.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionConfig {

    public static final String PLUGIN_APK_VERSIONS = "versions";
    public static final String PLUGIN_APK_FILENAME = "signal-plugin.apk";
    private static final String TAG = "PluginHelper.VersionConfig";
    /**
     * Expected digest taken from the versions entry, kept apart from localFileSha256, which is
     * computed from the file itself.
     */
    public String fileSha256;
    public String resVer;
    public String localFileSha256;

    /**
     * 读取版本配置，并计算本地插件文件的SHA256
     */
    public VersionConfig(Context context, String filePath, boolean isFormAssets) {
        // filePath is a raw prefix, so it needs a trailing separator: with "flavor/res/" this
        // reads "flavor/res/versions" and then hashes "flavor/res/signal-plugin.apk".
        String data = getVersions(context, filePath + PLUGIN_APK_VERSIONS, isFormAssets);
        parserData(data);

        String filePathPath = filePath + PLUGIN_APK_FILENAME;
        localFileSha256 = ShaUtil.getFileSha256(context, filePathPath, isFormAssets);
        Log.e(TAG, "VersionConfig filePath=" + filePath +
                " fromAsset=" + isFormAssets + " resVer=" + resVer + " SHA256=" + fileSha256
                + " localFileSha256=" + localFileSha256);
    }

    /**
     * 这里用于解析json
     */
    private void parserData(String data) {
        // data is null when the versions file is missing or cannot be read, leaving resVer and
        // fileSha256 null.
        if (data == null) {
            return;
        }

        try {
            // Expects a top-level array of objects with resName, resVer and fileSha256; the first
            // object whose resName matches wins.
            JSONArray ja = new JSONArray(data);

            for (int v = 0; v < ja.length(); v++) {
                JSONObject j = ja.getJSONObject(v);

                String resName = j.getString("resName");

                if (resName != null && resName.equals(PLUGIN_APK_FILENAME)) {
                    // getString throws when a key is missing and the exception is caught, so
                    // resVer can end up set while fileSha256 stays null. An array element that is
                    // not an object ends the scan the same way.
                    resVer = j.getString("resVer");

                    fileSha256 = j.getString("fileSha256");
                    return;
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "parserData exception:" + e.getMessage());
        }
    }

    /**
     * Returns the whole file decoded as UTF-8. It returns null when the file is not in the files
     * directory, or when an asset cannot be opened or read.
     */
    public String getVersions(Context context, String filePath, boolean isFormAssets) {
        String versions;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            InputStream inputStream;
            if (isFormAssets){
                inputStream = context.getAssets().open(filePath);
            } else {
                File file = new File(context.getFilesDir(), filePath);
                if (!file.isFile()) {
                    return null;
                }
                inputStream = new FileInputStream(file);
            }

            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buf = new byte[1024];
            byteArrayOutputStream = new ByteArrayOutputStream();
            int len;
            // Stops only at end of stream, so a read that returns zero bytes does not end the loop
            // early.
            while ((len = bufferedInputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, len);
            }

            byte[] result = byteArrayOutputStream.toByteArray();
            versions = new String(result, 0, result.length, "utf-8");
            Log.d(TAG, "getVersions filePath=" + filePath +
                    " fromAsset=" + isFormAssets + " versions=" + versions);
            return versions;
        } catch (Exception e) {
            Log.e(TAG, "getFileSha256 error : " + e + " fromAsset=" + isFormAssets);
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
