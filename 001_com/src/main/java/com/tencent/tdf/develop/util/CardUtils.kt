package com.tencent.tdf.develop.util

/**
 * Card id helpers of the debug box.
 */
object CardUtils {

    /**
     * The card id is the card path inside its bundle without a leading slash and without the file
     * extension, e.g. "pages/home.vl" -> "pages/home".
     */
    fun getCardIdByRelativePath(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val trimmed = path.trimStart('/')
        val dot = trimmed.lastIndexOf('.')
        return if (dot > trimmed.lastIndexOf('/')) trimmed.substring(0, dot) else trimmed
    }
}
