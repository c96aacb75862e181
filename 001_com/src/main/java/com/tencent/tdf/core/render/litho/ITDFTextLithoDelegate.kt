/*
 * Text rendering delegate that supplies an HTML style parser for rich text, holds a link span and
 * handles link clicks.
 */
package com.tencent.tdf.core.render.litho

import com.tencent.tdf.css.ITDFHtmlTextStyleParser
import app.richtext.LinkSpan2

interface ITDFTextLithoDelegate : LinkSpan2.OnLinkClickListener {
    /**
     * 为 RichText 设置处理逻辑
     */
    val htmlTextStyleParser: ITDFHtmlTextStyleParser

    var urlSpan: LinkSpan2?

    override fun onClick(span: LinkSpan2)
}
