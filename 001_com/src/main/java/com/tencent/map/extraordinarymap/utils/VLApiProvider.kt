/*
 * Forwards a module/method call to the adapter given in setAdapter. While the adapter is null,
 * invoke only logs an error, and the callback is never called.
 */
package com.tencent.map.extraordinarymap.utils

import android.util.Log
import com.tencent.map.extraordinarymap.config.inject.IVLApiProvider

object VLApiProvider {
    private var adapter: IVLApiProvider? = null
    private const val TAG = "VLApiProvider"
    fun setAdapter(adapter: IVLApiProvider?) {
        this.adapter = adapter
    }

    operator fun invoke(
        moduleName: String,
        methodName: String,
        params: Any?,
        callback: IVLApiProvider.VLInvokeListener
    ) {
        if (adapter == null) {
            Log.e(TAG, "adapter is null")
            return
        }
        adapter!!.invoke(moduleName, methodName, params, callback)
    }
}
