/*
 * Stores small account values and one JSON info record as files in a fixed directory under
 * external storage. Single values go through saveStringToSDCard and getStringFromSDCard, which
 * write an md5 line plus a key:value line and, on reading, return the value only if its MD5 still
 * matches the stored hash. The JSON record is passed through SignHelper.encode before it is
 * written and SignHelper.decode after it is read, and the decoded text is cached in
 * mWecarJsonInfo. saveInfoToSDCard refreshes that cache, and a missing or corrupt file clears it.
 * The key-value methods are synchronized on the class, while JSON file I/O is guarded by
 * sWecarInfoLock instead.
 */
package com.tencent.taes.util.helper;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.taes.util.Log;
import com.tencent.taes.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdcardAccountInfoHelper {
    private static final String KEY_VALUE_SEP = ":";
    private static final String TAG = SdcardAccountInfoHelper.class.getSimpleName();
    public static final String WECAR_ID = "wecar_id";
    public static final String ENCRY_KEY = "encry";
    public static final String DEVICEID_KEY = "deviceId";
    public static final String ALL_DEVICEIDS_KEY = "allDeviceIds";
    public static final String VEHICLEID_KEY = "vehicleId";
    public static final String DEVICEMAP_KEY = "deviceMap";
    public static final String CHANNEL_KEY = "channel";
    private static final String FILE_EXISTS = " exists!";
    private static final String MD5 = "md5";
    private static final String HOST_NAME = "hostName";

    private static final String UUID = "uuid";
    /**
     * Computed once during class initialization from the external storage root, so a later change
     * of that root is not picked up; all three files live in this one directory.
     */
    private static final String PATH = getRootPath() + "/tencent/wecarbase";
    private static final String WECAR_ACCOUNT_FILE = "wecarbase_sp_wecar_account";
    private static final String WECAR_UUID_FILE = "wecarbase_account_uuid";

    private static final String WECAR_INFO_FILE = "wecarbase_info";

    private static final Object sWecarInfoLock = new Object();
    /**
     * Holds the decoded JSON from the last load or save; a null or empty value makes the next
     * loadInfoFromSDCard read the file again.
     */
    private static String mWecarJsonInfo;

    private static String getRootPath() {
        String sdcardpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.d(TAG, "getRootPath " + sdcardpath);
        return sdcardpath;
    }

    /**
     * Host and UUID each get their own file because every save truncates its file, leaving only
     * the md5 line and one key line.
     */
    public static synchronized void saveAccountHostToSDCard(String host) {
        saveStringToSDCard(PATH + File.separator + WECAR_ACCOUNT_FILE, HOST_NAME, host);
    }

    public static synchronized String loadAccountHostFromSDCard() {
        return getStringFromSDCard(PATH + File.separator + WECAR_ACCOUNT_FILE, HOST_NAME);
    }

    public static synchronized void saveUUIDToSDCard(String uuid) {
        saveStringToSDCard(PATH + File.separator + WECAR_UUID_FILE, UUID, uuid);
    }

    public static synchronized String getUUIDFromSDCard() {
        return getStringFromSDCard(PATH + File.separator + WECAR_UUID_FILE, UUID);
    }

    /**
     * Writes two lines; for example, key hostName with value abc becomes "md5:" followed by the
     * MD5 of abc, then "hostName:abc". An empty value or a failed hash returns early and leaves
     * any existing file untouched.
     */
    public static synchronized void saveStringToSDCard(String fileName, String key, String value) {
        PrintWriter pw = null;
        String md5_value = null;
        try {
            md5_value = StringUtils.getMD5(value);
        } catch (NoSuchAlgorithmException ex) {
            Log.e(TAG, android.util.Log.getStackTraceString(ex));
        }
        if (TextUtils.isEmpty(md5_value) || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            File file = new File(fileName);
            // Missing parent directories are created first; createNewFile returning false only
            // means the file already exists, so it is just logged.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    Log.d(TAG, fileName + FILE_EXISTS);
                }
            }
            // FileWriter opened without append replaces the earlier content, including any other
            // key that was stored there.
            pw = new PrintWriter(new FileWriter(fileName));
            pw.println(MD5 + KEY_VALUE_SEP + md5_value);
            pw.println(key + KEY_VALUE_SEP + value);
            pw.flush();
        } catch (Exception ex) {
            Log.e(TAG, android.util.Log.getStackTraceString(ex));
        } finally {
            if (pw != null)
                pw.close();
        }
    }

    /**
     * Returns null when the directory or file is missing, the file cannot be parsed, there is no
     * md5 line, or the MD5 of the stored value differs from that line; any exception is logged and
     * also yields null.
     */
    public static synchronized String getStringFromSDCard(String fileName, String key) {
        try {
            File file = new File(fileName);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                return null;
            }

            if (!file.exists()) {
                return null;
            }

            Map<String, String> configmap = parseWeCarAccountFile(fileName);
            if (configmap == null) {
                return null;
            }
            String value = configmap.get(key);
            String md5_save = configmap.get(MD5);
            if (TextUtils.isEmpty(md5_save)) {
                return null;
            }
            String md5_value;
            md5_value = StringUtils.getMD5(value);
            if (md5_save.equals(md5_value)) {
                return value;
            }
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        return null;

    }

    /**
     * For ALL_DEVICEIDS_KEY the whole decoded JSON text is returned instead of a single field;
     * other keys go through String.valueOf, so numbers and nested objects come back as text, and
     * an absent key gives null.
     */
    public static String getInfoFromSDCard(String key) {
        String infoJson = loadInfoFromSDCard();
        if (TextUtils.isEmpty(infoJson)) {
            return null;
        }
        if (ALL_DEVICEIDS_KEY.equals(key)) {
            return infoJson;
        }
        try {
            JSONObject obj = new JSONObject(infoJson);
            if (obj.has(key)) {
                return String.valueOf(obj.get(key));
            }
        } catch (Exception e) {
            // JSON that cannot be parsed is treated as corrupt: the file is deleted and the cache
            // is cleared, so the next load starts empty.
            Log.e(TAG, "getInfoFromSDCard sdcard json error:" + infoJson);
            deleteFile(WECAR_INFO_FILE);
            mWecarJsonInfo = null;
        }

        return null;
    }

    /**
     * Returns the cached text when the file exists and the cache is non-empty; otherwise it reads
     * only the first line of the file and decodes it.
     */
    public static String loadInfoFromSDCard() {
        File file = new File(PATH + File.separator + WECAR_INFO_FILE);
        // The directory is created even on this read path.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String json = null;
        // A missing file also clears the cache, so a deleted file is never hidden by an old
        // in-memory value.
        if (!file.exists()) {
            mWecarJsonInfo = null;
            return null;
        }

        if (!TextUtils.isEmpty(mWecarJsonInfo)) {
            return mWecarJsonInfo;
        }
        synchronized (sWecarInfoLock) {
            FileReader fds = null;
            BufferedReader rd = null;
            boolean readFailed = false;
            try {
                fds = new FileReader(file);
                rd = new BufferedReader(fds);
                json = rd.readLine();
            } catch (Exception e) {
                Log.e(TAG, android.util.Log.getStackTraceString(e));
                readFailed = true;
            } finally {
                if (fds != null) {
                    try {
                        fds.close();
                    } catch (IOException e) {
                        Log.e(TAG, android.util.Log.getStackTraceString(e));
                    }
                }
                if (rd != null) {
                    try {
                        rd.close();
                    } catch (IOException e) {
                        Log.e(TAG, android.util.Log.getStackTraceString(e));
                    }
                }
                // the file is only removed when it was read (or reading was aborted by an error) and held nothing
                if (!readFailed && TextUtils.isEmpty(json)) {
                    // Reached only when readLine succeeded and returned null or an empty line; a
                    // read that threw leaves the file in place.
                    deleteFile(WECAR_INFO_FILE);
                }
            }

        }
        // decode hands back a null or empty line unchanged and returns null for text that does not
        // look like Base64 of at least 20 characters, so a malformed file leaves the cache null.
        mWecarJsonInfo = SignHelper.decode(json);
        Log.d(TAG, "loadInfoFromSDCard mWecarJsonInfo is  " + mWecarJsonInfo);
        return mWecarJsonInfo;
    }

    /**
     * The cache is set to the plain JSON before the file is written, so this process sees the new
     * value even if the write then fails.
     */
    public static void saveInfoToSDCard(String json) {
        if (TextUtils.isEmpty(json)) {
            Log.e(TAG, "saveInfoToSDCard wecarInfo is empty !");
            return;
        }
        mWecarJsonInfo = json;
        // encode returns an empty string when the native call throws; that empty line is still
        // written, and the next load then deletes the file as empty.
        String encode = SignHelper.encode(json);
        Log.d(TAG, "saveInfoToSDCard mWecarJsonInfo is  " + encode);
        synchronized (sWecarInfoLock) {
            String fileName = PATH + File.separator + WECAR_INFO_FILE;
            File file = new File(fileName);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    if (!file.createNewFile()) {
                        Log.d(TAG, fileName + FILE_EXISTS);
                    }
                } catch (IOException e) {
                    Log.e(TAG, android.util.Log.getStackTraceString(e));
                }
            }
            PrintWriter pw = null;
            try {
                pw = new PrintWriter(new FileWriter(fileName));
                pw.println(encode);
                pw.flush();
                pw.close();
            } catch (IOException e) {
                Log.e(TAG, android.util.Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Splits every line that contains a colon at its first colon, so values that contain colons
     * survive intact. Lines without a colon are skipped, a repeated key keeps its last value, and
     * any read error returns null rather than a partial map.
     */
    private static Map<String, String> parseWeCarAccountFile(String fileName) {
        Log.d(TAG, "parseWeCarAccountFile");
        Map<String, String> configmap = new HashMap<String, String>();
        BufferedReader rd = null;
        FileReader fds = null;
        try {
            fds = new FileReader(fileName);
            rd = new BufferedReader(fds);
            String line = null;
            while ((line = rd.readLine()) != null) {
                int pos = line.indexOf(KEY_VALUE_SEP);
                if (pos != -1) {
                    configmap.put(line.substring(0, pos), line.substring(pos + 1, line.length()));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
            return null;
        } finally {
            if (fds != null) {
                try {
                    fds.close();
                } catch (IOException e) {
                    Log.e(TAG, android.util.Log.getStackTraceString(e));
                }
            }
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                    Log.e(TAG, android.util.Log.getStackTraceString(e));
                }
            }
        }
        return configmap;
    }

    /**
     * Takes a bare file name and resolves it inside PATH; a failed delete is only logged.
     */
    private static void deleteFile(String fileName) {
        String filePath = PATH + File.separator + fileName;
        File file = new File(filePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists() && !file.delete()) {
            Log.e(TAG, file.getPath() + " delete  failed");
        }
    }

}
