/*
 * Loads a bundle's localisation JSON from its i18n directory and joins a card page URL onto the
 * bundle root. loadI18nInfo builds two or three candidate file paths, reads and parses each one
 * through the supplied reader, and hands the parsed objects to mergeJsonList. mergeJsonList folds
 * every later object into the first one with mergeJsonRecursive, so later files override earlier
 * ones key by key. The merge mutates its destination in place.
 */
package com.tencent.tdf.bundle;

import com.tencent.selritra.vnutil.tool.VLResourceReader;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.FileUtil2;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.url.CardPageUrl;

import app.bundle.BundleConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleUtils {

    public static JSONObject loadI18nInfo(String rootPath, String language, VLResourceReader reader) {
        // rootPath is concatenated as is, so it must already end with a separator. For example,
        // "/b/" gives "/b/i18n/".
        String i18nDir = rootPath + "i18n" + File.separator;
        // A missing directory returns null, which is the same result as when no file parses.
        if (!reader.existsDirectory(i18nDir)) {
            return null;
        }

        ArrayList<String> i18nFileList = new ArrayList<>(3);
        i18nFileList.add(i18nDir + "default.json");
        // for a five-character code such as zh-CN, also try the part after the separator
        if (language.length() == 5) {
            // For "zh-CN" this adds "CN.json". The order default.json, CN.json, zh-CN.json sets
            // precedence, and the most specific file wins. language must be non-null because
            // length() is called on it.
            i18nFileList.add(i18nDir + language.substring(3) + ".json");
        }
        i18nFileList.add(i18nDir + language + ".json");

        List<JSONObject> i18nJSONList = new ArrayList<>(3);

        for (String filePath : i18nFileList) {
            // An IOException while opening or reading one file is logged, and the loop goes on to
            // the next candidate.
            try (InputStream inputStream = reader.getInputStream(filePath)) {
                ByteArrayOutputStream newContentStream = new ByteArrayOutputStream();
                // Content is parsed only when readStream reports success. A JSONException drops
                // just that file, so the list keeps precedence order.
                if (FileUtil2.readStream(inputStream, newContentStream)) {
                    try {
                        JSONObject i18nJSON = new JSONObject(newContentStream.toString());
                        i18nJSONList.add(i18nJSON);
                    } catch (JSONException e) {
                        LogUtil.errorWithException("VLBundleUtils", "getI18NInfo", e);
                    }
                }
                newContentStream.close();
            } catch (IOException e) {
                LogUtil.errorWithException("VLBundleUtils", "readFile error", e);
            }
        }

        // Returns null when no candidate produced an object.
        return mergeJsonList(i18nJSONList);
    }

    public static String resolvePath(CardPageUrl provider, BundleConfig bundleConfig) {
        return FileUtil2.joinPath(bundleConfig.getRootDir(), provider.getUrl());
    }

    /**
     * Returns null when FloatUtil.isEmpty reports the list as empty. Otherwise it returns the
     * first element, which has every later element merged into it.
     */
    public static JSONObject mergeJsonList(List<JSONObject> list) {
        if (FloatUtil.isEmpty(list)) {
            return null;
        }

        int size = list.size();
        // The first element itself is mutated and returned, so the caller's first object changes.
        JSONObject mergedJsonObject = list.get(0);
        for (int i = 1; i < size; i++) {
            mergeJsonRecursive(mergedJsonObject, list.get(i));
        }

        return mergedJsonObject;
    }

    /**
     * Nested objects merge key by key, and any non-object value from src, arrays included,
     * replaces the value in dest. Example: dest {"a":{"x":1,"y":2}} merged with src
     * {"a":{"y":3},"b":4} becomes {"a":{"x":1,"y":3},"b":4}.
     */
    public static void mergeJsonRecursive(JSONObject dest, JSONObject src) {
        try {
            Iterator<String> it = src.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object srcValue = src.get(key);
                if (srcValue == null) {
                    continue;
                }
                if (!(srcValue instanceof JSONObject)) {
                    dest.put(key, srcValue); // override
                    continue;
                }

                Object destValue = dest.opt(key);
                // destValue missing or not an object
                if (!(destValue instanceof JSONObject)) {
                    dest.put(key, srcValue);
                    continue;
                }

                mergeJsonRecursive((JSONObject) destValue, (JSONObject) srcValue);
            }
        } catch (JSONException e) {
            // A JSONException stops the walk over the remaining keys of this level. Keys already
            // put stay in dest.
            LogUtil.errorWithException("VLBundleUtils", "mergeJSONObjectRecursive", e);
        }
    }
}
