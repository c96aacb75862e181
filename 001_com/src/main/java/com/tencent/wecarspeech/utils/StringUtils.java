package com.tencent.wecarspeech.utils;

public class StringUtils {

    private static final String DIGIT_WORDS = "零一二三四五六七八九";

    /**
     * Removes every match of the regular expression; null stays null.
     */
    public static String filterWithRegEx(String text, String regEx) {
        return text == null ? null : text.replaceAll(regEx, "");
    }

    /**
     * Spells each digit as its Chinese word, the way a number is read out digit by digit, for
     * example "138" gives "一三八". Other characters are kept.
     */
    public static String convertDigitalWithWord(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? DIGIT_WORDS.charAt(c - '0') : c);
        }
        return sb.toString();
    }

    /**
     * Whether the text is made only of Chinese characters; null or empty text is not.
     */
    public static boolean isChineseByReg(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }
}
