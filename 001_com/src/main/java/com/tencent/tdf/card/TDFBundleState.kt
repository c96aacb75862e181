/*
 * Holds one bundle's runtime state as a data class. The bundle sits in a WeakReference, so get()
 * may return null once it is collected. The data source, script engine and module provider are
 * held strongly.
 */
package com.tencent.tdf.card

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.script.TDFScriptModuleProvider
import com.tencent.vectorlayout.script.VLScriptEngine
import java.lang.ref.WeakReference
import jallera.VLChildDataSource

data class TDFBundleState(val bundle: WeakReference<TDFBundle>,
                          val  bundleDataSource: VLChildDataSource,
                          val jsContext: VLScriptEngine,
                          val jsModuleProvider: TDFScriptModuleProvider) {
}
