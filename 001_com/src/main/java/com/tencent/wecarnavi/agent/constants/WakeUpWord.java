/*
 * Defines fixed wake-free phrases for list scenes: page commands, ordinal picks and cancel words.
 * It also builds a lookup from each page word to the set of phrases accepted for it.
 */
package com.tencent.wecarnavi.agent.constants;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 列表场景的免唤醒词
 */
public class WakeUpWord {

    public static final String PAGE_FIRST = "第一页";
    public static final String PAGE_LAST = "最后一页";
    public static final String PAGE_PREV = "上一页";
    public static final String PAGE_NEXT = "下一页";

    /**
     * SelectPageType is a source-only annotation that lets lint restrict String parameters to the
     * four page words; it has no effect at runtime.
     */
    @StringDef({PAGE_FIRST, PAGE_LAST, PAGE_PREV, PAGE_NEXT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectPageType {
    }

    /**
     * The static block below builds PAGE_WAKEUP from this array, so a word added here gets its own
     * map entry.
     */
    public static final String[] PAGE_SELECT = {PAGE_FIRST, PAGE_LAST, PAGE_PREV, PAGE_NEXT};

    // 按序号选择，下标即列表中的位置
    public static final String[] MULTI_SELECT = {"第一个", "第二个", "第三个", "第四个", "第五个",
            "第六个", "第七个", "第八个", "第九个", "第十个"};

    /**
     * The set is unmodifiable, so any add or remove throws UnsupportedOperationException.
     */
    public static final Set<String> CANCEL_SET = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("退出", "取消", "关闭")));

    // 每个翻页词只对应它自己
    public static final Map<String, Set<String>> PAGE_WAKEUP;

    static {
        Map<String, Set<String>> map = new HashMap<>();
        for (String word : PAGE_SELECT) {
            // For example, 下一页 maps to the one-element set {下一页}; a repeated word would only
            // overwrite its own entry.
            map.put(word, Collections.singleton(word));
        }
        PAGE_WAKEUP = Collections.unmodifiableMap(map);
    }
}
