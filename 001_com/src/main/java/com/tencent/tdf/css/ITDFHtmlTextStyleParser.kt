package com.tencent.tdf.css

/**
 * Parses inline text styles from HTML text.
 */
public interface ITDFHtmlTextStyleParser {

    public fun parseColor(str: String): Int

    /**
     * * In Android, different conversion rules for unit
     * * - "12px" --> "12px"
     * * - "12dp" --> "12px"
     * * - "12rpx" --> "6px" (width mode depend)
     * * - "12" --> "12px"
     */
    public fun convertUnitToPx(input: String): Int
}
