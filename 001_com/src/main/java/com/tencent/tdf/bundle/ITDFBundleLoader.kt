/*
 * Loads a card template into a Scene2, by callback or as a suspending Result.
 */
package com.tencent.tdf.bundle

import schema.Scene2

interface ITDFBundleLoader {

    fun loadCardTemplate(filePath: String, callback: (Scene2?, Int) -> Unit)

    suspend fun loadCardTemplateAsync(filePath: String): Result<Scene2>
}
