package com.tencent.wecarspeech.utils;

import android.text.TextUtils;

public class SearchPoiUtils {

    /**
     * 取poi分类的最后一级作为显示名称，例如 "美食:火锅" 得到 "火锅"；没有分类时返回空串
     *
     * @param classes 以 ':' 分隔的分类
     * @return 分类名称
     */
    public static String convertPoiClass(String classes) {
        if (TextUtils.isEmpty(classes)) {
            return "";
        }
        String[] parts = classes.split(":");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(parts[i].trim())) {
                return parts[i].trim();
            }
        }
        return "";
    }
}
