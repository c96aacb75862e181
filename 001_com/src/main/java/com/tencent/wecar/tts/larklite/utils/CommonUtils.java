/*
 * Splits text into sentences at Chinese or Western punctuation and newlines, and tells whether a
 * piece contains any letter or digit.
 */
package com.tencent.wecar.tts.larklite.utils;

import java.util.Vector;

public class CommonUtils {

    /**
     * 断句的标点
     */
    private static final String SENTENCE_SEPARATORS = "。！？；，,.!?;\n";

    /**
     * 从 start 开始按标点把文本切成句子; keepSeparator 为 true 时标点留在句尾
     */
    public static Vector<String> split(String text, int start, boolean keepSeparator) {
        Vector<String> sentences = new Vector<>();
        if (text == null || start >= text.length()) {
            return sentences;
        }
        StringBuilder sentence = new StringBuilder();
        // A negative start is clamped to 0. A start at or past the end has already returned an
        // empty vector.
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            if (SENTENCE_SEPARATORS.indexOf(c) >= 0) {
                if (keepSeparator) {
                    sentence.append(c);
                }
                // Adjacent separators produce empty pieces. "a,,b" gives "a", "" and "b", or "a,",
                // "," and "b" when keepSeparator is true. isValidSentence rejects such pieces.
                sentences.add(sentence.toString());
                sentence.setLength(0);
            } else {
                sentence.append(c);
            }
        }
        // Trailing text with no final separator still becomes the last sentence.
        if (sentence.length() > 0) {
            sentences.add(sentence.toString());
        }
        return sentences;
    }

    /**
     * 含有文字或数字的句子才值得播报
     */
    public static boolean isValidSentence(String sentence) {
        if (sentence == null) {
            return false;
        }
        for (int i = 0; i < sentence.length(); i++) {
            if (Character.isLetterOrDigit(sentence.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
