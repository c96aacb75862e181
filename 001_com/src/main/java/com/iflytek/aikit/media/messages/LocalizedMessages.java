/*
 * Looks up localized error text by choosing a table set from the current locale and then indexing
 * into it; getErrorMessage falls back to getErrorLabel(1) for any code it cannot index.
 */
package com.iflytek.aikit.media.messages;

import java.util.Locale;

public class LocalizedMessages {
    
    /**
     * Locale.US selects English and Locale.TRADITIONAL_CHINESE (zh_TW) selects
     * TraditionalChineseMessages; any other value, including this default, uses the Chinese
     * tables.
     */
    private static Locale currentLocale = Locale.CHINA;
    
    public static String getErrorMessage(int errorCode) {
        String[] texts = ChineseMessages.errorTexts;
        if (currentLocale.equals(Locale.US)) {
            texts = EnglishMessages.errorTexts;
        } else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
            texts = TraditionalChineseMessages.errorTexts;
        }
        // Code 0 is rejected like a negative code. For example, code 72 against 72 entries returns
        // the unknown-error label.
        if (errorCode <= 0 || errorCode >= texts.length) {
            return getErrorLabel(1);
        }
        return texts[errorCode];
    }
    
    public static String getErrorLabel(int labelType) {
        String[] labels = ChineseMessages.errorLabels;
        if (currentLocale.equals(Locale.US)) {
            labels = EnglishMessages.errorLabels;
        } else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
            labels = TraditionalChineseMessages.errorLabels;
        }
        if (labelType < 0 || labelType >= labels.length) {
            return "";
        }
        return labels[labelType];
    }
}
