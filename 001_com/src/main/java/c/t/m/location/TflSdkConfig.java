/*
 * Holds fixed relative directory names under TFLSDK_hp, a version-tag builder, and a table of dex
 * and ABI names with a matching counter array.
 */
package c.t.m.location;

import android.content.Context;

import java.io.File;

public class TflSdkConfig {

    public final static String MODULE_DIR;
    public final static String LIB_DIR;
    public final static String ODX_DIR;
    public final static String UPDATE_DIR;
    public final static String UPDATE_MODULE_DIR;
    public final static String UPDATE_LIB_DIR;

    static {
        // With a / separator this gives TFLSDK_hp/module, TFLSDK_hp/lib, TFLSDK_hp/odx,
        // TFLSDK_hp/update, TFLSDK_hp/update/_module and TFLSDK_hp/update/_lib.
        String fileSeparator = File.separator;
        StringBuilder tflPath = new StringBuilder();
        tflPath.append("TFLSDK_hp").append(fileSeparator);
        String tflSdkPath = tflPath.toString();
        MODULE_DIR = tflSdkPath + "module";
        LIB_DIR = tflSdkPath + "lib";
        ODX_DIR = tflSdkPath + "odx";
        UPDATE_DIR = tflSdkPath + "update";
        UPDATE_MODULE_DIR = UPDATE_DIR + fileSeparator + "_module";
        UPDATE_LIB_DIR = UPDATE_DIR + fileSeparator + "_lib";
    }

    /**
     * Joins the module name, the version code and the fixed 11.6.0 with dots, giving
     * name.42.11.6.0 for version code 42.
     */
    public static String buildVersionTag(Context context) {
        StringBuilder versionTag = new StringBuilder();
        versionTag.append(StorageUtil.getModuleName(context));
        versionTag.append('.');
        versionTag.append(StorageUtil.getVersionCode(context));
        versionTag.append('.');
        versionTag.append("11.6.0");
        return versionTag.toString();
    }

    /**
     * Not final, unlike the directory constants, so it can be reassigned at runtime.
     */
    public static String loadingDir = "TFLSDK_loading";

    //------- dex/so文件信息 ---------
    public final static String[] ABI_NAMES = {
            "dex".intern(), //0
            "dex".intern(), //1
            "arm64-v8a".intern(), //2
            "armeabi-v7a".intern(), //3
            "armeabi".intern(), //4
            "x86".intern(), //5
            "x86_64".intern(), //6
            "mips64".intern()}; // 7

    /**
     * ABI_NAMES has eight entries, with indexes 0 and 1 both dex, so ABI_COUNT is 8 and abiCounts
     * holds one zeroed slot per index.
     */
    public final static int ABI_COUNT = ABI_NAMES.length;
    public static int[] abiCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

    public final static byte[] encodedLocationName = new byte[]{
            'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', (byte) ('1')
    };

    /**
     * A shared zero-length array.
     */
    public static final byte[] emptyBytes = new byte[0];
}
