/*
 * Static helpers for a list of update items. They compute totals and readiness over
 * SotaUpdateItemBean values, move normal apps to the front, clean file names, sign request headers
 * with AuthSignUtils, and delete files in the update directory that no kept item claims by package
 * key. Readiness means a verified APK. The size totals use target size, fileSize or remaining
 * size, depending on the method. The class keeps no state beyond its two compiled patterns.
 */
package com.tencent.sota.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.sota.SotaUpdateManager;
import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 辅助工具
 */
public class UpdateItemUtils {
    /**
     * As a regular expression each dot matches any character, so this removes any two characters
     * followed by a slash, including "../".
     */
    public static final Pattern parentDirPattern = Pattern.compile("../");
    /**
     * Matches whitespace plus backslash, slash, colon, asterisk, question mark, double quote,
     * angle brackets and pipe.
     */
    public static final Pattern illegalCharPattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");

    /**
     * 计算所有更新项需要的文件大小
     */
    public static long totalFileSize(final List<SotaUpdateItemBean> updateItems) {
        long total = 0;
        // A null list throws, and an empty one gives 0.
        for (SotaUpdateItemBean it : updateItems) {
            total += it.getTargetSize();
        }
        return total;
    }

    /**
     * 字符串净化
     */
    public static String sanitizeFileName(String name) {
        // Null or empty names are returned as given. Example: "../my app.apk" loses "../" and then
        // the space, giving "myapp.apk". "..x" has no slash, so only the leading-dot loop changes
        // it, to "x".
        if (!TextUtils.isEmpty(name)) {
            name = parentDirPattern.matcher(name).replaceAll("");
            name = illegalCharPattern.matcher(name).replaceAll("");
            while (name.startsWith(".")) {
                name = name.substring(1);
            }
        }
        return name;
    }

    /*
     * 构建升级请求签名Header
     */
    public static Map<String, String> buildSignedHeaders(final String strSignPlaceHolder, final String oaid) {

        String versionInfo = "v1";
        String appId = "YOUR_APP_ID";
        String devID = oaid;
        String signature;

        // The order of this list matters twice: it fixes the exact string that is signed, and it
        // pairs each entry with headerKeys by index.
        List<String> plist = new ArrayList<String>(7);
        plist.add(versionInfo);
        plist.add(appId);

        long timestamp = System.currentTimeMillis();
        plist.add(String.valueOf(timestamp));
        int nonce = Math.abs(new SecureRandom().nextInt());
        plist.add(String.valueOf(nonce));

        String method = "sha1";
        plist.add(method);
        // This empty entry makes the signed text take the form
        // v1&appId&timestamp&nonce&sha1&&strSignPlaceHolder.
        plist.add("");
        plist.add(strSignPlaceHolder);

        // Method 0 signs with HmacSHA1, which matches the "sha1" value sent as tai_sgn_method. The
        // joined text is never empty because "v1" is always present, so "" only comes back if
        // signing throws.
        signature = AuthSignUtils.sign(0, "YOUR_SIGN_KEY", plist);
        // 固定7个键，放到一个字符串数组中
        String[] headerKeys = {"tai_sgn_version", "tai_app_id", "tai_timestamp",
                "tai_nonce", "tai_sgn_method", "tai_signature", "tai_device_id"};
        Map<String, String> headers = new ArrayMap<>(8);
        headers.put("tai_sgn_type", "cpsp");
        // The loop copies all seven entries, so tai_signature first gets "" and tai_device_id gets
        // the placeholder. The two puts below then overwrite both.
        for (int i = 0; i < plist.size(); i++) {
            headers.put(headerKeys[i], plist.get(i));
        }
        headers.put(headerKeys[5], signature);
        // A null, empty, or any-case "null" device id is sent as an empty string.
        devID = TextUtils.isEmpty(devID) || "null".equals(devID.toLowerCase(Locale.ENGLISH)) ? "" : devID;
        headers.put(headerKeys[6], devID);
        return headers;
    }

    /**
     * 删除废弃文件
     *
     * @param exceptItems 排除的文件项
     */
    public static void deleteOverdueFiles(@NonNull Collection<SotaUpdateItemBean> exceptItems) {
        try {
            File parentFile = new File(SotaUpdateManager.getInstance().getDir());
            if (parentFile.exists()) {
                // With nothing to keep, every regular file in the update directory is deleted,
                // then the directory itself. File.delete does nothing on a directory that still
                // has entries.
                if (exceptItems.isEmpty()) {
                    File[] fs = parentFile.listFiles();
                    for (File file : fs) {
                        if (file.isFile()) {
                            //noinspection ResultOfMethodCallIgnored
                            file.delete();
                        }
                    }
                    // noinspection ResultOfMethodCallIgnored
                    parentFile.delete();
                } else {
                    File[] fs = parentFile.listFiles();
                    Map<String, File> map = new ArrayMap<>(8);
                    for (File f : fs) {
                        String name = f.getName();
                        // Files are keyed by the name before the last dot. A name without a dot
                        // is skipped. Files sharing a base name replace one another in the map.
                        int dot = name.lastIndexOf(".");
                        if (dot < 0) {
                            continue;
                        }
                        map.put(name.substring(0, dot), f);
                    }
                    // Keys are matched to each item's package key as exact strings. For example,
                    // "pkg.a.apk" survives only if some item's key is "pkg.a".
                    Collection<String> excepts = new ArrayList<>(fs.length);
                    for (SotaUpdateItemBean item : exceptItems) {
                        excepts.add(item.getPackageKey());
                    }
                    StringBuilder sb = new StringBuilder(20);
                    // Entries may be directories as well. Each unmatched entry that still exists
                    // is deleted and its absolute path is logged.
                    for (Map.Entry<String, File> entry : map.entrySet()) {
                        if (!excepts.contains(entry.getKey())) {
                            File file = entry.getValue();
                            if (file.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                file.delete();
                                sb.setLength(0);
                                sb.append("SotaDataUtil.deletedOverdueFiles: ");
                                sb.append(file.getAbsolutePath());
                                SotaLogUtil.d("SOTA_TAES", sb.toString());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so callers are not told whether cleanup
            // finished.
            SotaLogUtil.e("SOTA_TAES", "deletedOverdueFiles exception");
            SotaLogUtil.e("SOTA_TAES", e.getMessage());
        }
    }

    /**
     * 判断更新包是否超过可用存储空间
     */
    public static boolean exceedsAvailableSpace(@NonNull Iterable<SotaUpdateItemBean> updateItems) {
        long required = 0;
        for (SotaUpdateItemBean it : updateItems) {
            // fileSize is always counted, and an unfinished item adds its remaining size on top.
            required += it.fileSize;
            if (!it.isDownloadComplete()) {
                required += it.getRemainingSize();
            }
        }
        // Reserve 1.15GB of extra space
        final float swap = 1.15f * 1024 * 1024 * 1024;
        // 1.15 × 1024³ is about 1.23 billion bytes, added to the requirement before it is compared
        // with the free space.
        return required + swap > MainContainerView.getAvailableSpace();
    }

    /**
     * 计算已准备好的更新项个数
     */
    public static int countReady(@NonNull Iterable<SotaUpdateItemBean> updateItems) {
        // Tests the same condition as allReady, so for a list the count equals its size exactly
        // when allReady returns true.
        int n = 0;
        for (SotaUpdateItemBean item : updateItems) {
            if (item.isApkVerified()) {
                n++;
            }
        }
        return n;
    }

    /**
     * 计算已下载完成的更新项大小之和
     */
    public static long totalPendingSize(List<SotaUpdateItemBean> items) {
        long pending = 0;
        for (SotaUpdateItemBean it : items) {
            // Only completed downloads count, and they use target size rather than fileSize.
            if (it.isDownloadComplete()) {
                pending += it.getTargetSize();
            }
        }
        return pending;
    }

    /**
     * 将优先更新项放置于列表头部
     */
    public static List<SotaUpdateItemBean> prioritizeItems(@NonNull List<SotaUpdateItemBean> updateItems) {
        // Each normal app is inserted at the front, so they end up reversed: [A normal, B, C
        // normal] becomes [C, A, B]. Other items keep their order after them.
        List<SotaUpdateItemBean> tmp = new ArrayList<>(updateItems.size());
        for (SotaUpdateItemBean it : updateItems) {
            if (it.isNormalApp()) {
                tmp.add(0, it);  // normal app first
            } else {
                tmp.add(it);
            }
        }
        return tmp;
    }

    /**
     * 检查是否所有更新项都已准备就绪
     */
    @WorkerThread
    public static boolean allReady(@NonNull Iterable<SotaUpdateItemBean> updateItems) {
        // Returns true for an empty collection and stops at the first item whose APK is not
        // verified.
        for (SotaUpdateItemBean it : updateItems) {
            if (!it.isApkVerified()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查询是否有优先更新项
     */
    public static boolean hasPriorityItem(Iterable<SotaUpdateItemBean> items) {
        // Returns false for an empty collection. It uses the same isNormalApp test as
        // prioritizeItems.
        for (SotaUpdateItemBean it : items) {
            if (it.isNormalApp()) {
                return true;
            }
        }
        return false;
    }

}
