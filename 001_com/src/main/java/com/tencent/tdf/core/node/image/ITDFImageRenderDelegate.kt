/*
 * Lets an image render turn an image URL into its absolute form.
 */
package com.tencent.tdf.core.node.image

import com.tencent.tdf.core.node.render.ITDFRenderDelegate

interface ITDFImageRenderDelegate : ITDFRenderDelegate {
    fun getAbsoluteImageUrl(url: String): String
}
