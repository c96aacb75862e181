/*
 * Prepares a card template for HMR loading from disk. It builds the bundle root directory, derives
 * the card's page URL from that root, and writes the HMR flag, the URL and the absolute file path
 * into the template.
 */
package com.tencent.tdf.develop

import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.selritra.vnutil.tool.FileUtil2
import app.url.CardPageUrl

import java.io.File

class TDFHMRCardWrapper
constructor(diskRootDir: String, bundleName: String, cardId: String, val template: TDFCardTemplate) {

    private val bundleRootDir: String
    private val cardUrl: CardPageUrl

    init {
        val sp: String = File.separator
        // A separator is appended only when bundleName does not already end with one, so this step
        // adds no second separator.
        bundleRootDir = if (bundleName.endsWith(sp)) FileUtil2.joinPath(diskRootDir, bundleName)
        else FileUtil2.joinPath(diskRootDir, bundleName) + sp
        cardUrl = CardPageUrl(bundleRootDir, cardId)
        template.isHMRTemplate = true
        template.cardUrl = cardUrl
        template.absoluteFilePath = FileUtil2.joinPath(bundleRootDir, cardUrl.url)
    }
}
