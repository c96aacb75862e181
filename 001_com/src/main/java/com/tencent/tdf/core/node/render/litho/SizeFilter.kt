/*
 * Remembers the last width and height and reports whether a new pair differs in either dimension,
 * starting from 0 by 0.
 */
package com.tencent.tdf.core.node.render.litho

internal class SizeFilter {
    private var lastWidth = 0
    private var lastHeight = 0

    fun updateSize(w: Int, h: Int): Boolean {
        var change = false
        if (lastWidth != w) {
            lastWidth = w
            change = true
        }
        if (lastHeight != h) {
            lastHeight = h
            change = true
        }
        return change
    }
}
