/*
 * Null-safe emptiness test for any Collection: null and a collection with no elements both give
 * true.
 */
package com.tencent.wecarnavi.navisdk.fastui.util;

import java.util.Collection;

/**
 * 列表工具
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
