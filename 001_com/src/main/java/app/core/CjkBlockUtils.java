/*
 * Holds a fixed Unicode block set for CJK checks, a static string cache and a null-or-empty test
 * for listener registries.
 */
package app.core;

import androidx.collection.ArrayMap;

import java.util.HashMap;

/**
 * 中文字符相关的工具类
 */
public class CjkBlockUtils {
    /**
     * CJK 块集合，用来找出中文汉字
     */
    public static final ArrayMap<Character.UnicodeBlock, Object> cjkBlocks = new ArrayMap<>(10);

    static {
        // Used as a set with null values. Besides the ideograph blocks it holds CJK punctuation,
        // halfwidth/fullwidth forms and general punctuation.
        Object obj = null;
        cjkBlocks.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS, obj);
        cjkBlocks.put(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS, obj);
        cjkBlocks.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A, obj);
        cjkBlocks.put(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B, obj);
        cjkBlocks.put(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION, obj);
        cjkBlocks.put(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS, obj);
        cjkBlocks.put(Character.UnicodeBlock.GENERAL_PUNCTUATION, obj);
    }

    /**
     * 字符串缓存
     */
    public static final HashMap<String, String> stringCache = new HashMap<>();



    /**
     * 判断监听集合是否为空
     *
     * @param collection 集合
     */
    public static boolean isEmpty(WeakListenerRegistry<?> collection) {
        // size() also counts collected references not yet pruned, so this can report non-empty
        // after all listeners are gone.
        return collection == null || collection.size() == 0;
    }


}
