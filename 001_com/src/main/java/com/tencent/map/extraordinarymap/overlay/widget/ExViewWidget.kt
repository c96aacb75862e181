/*
 * Generic widget that creates a plain view and adds no properties or script API of its own. The
 * inherited mutable flag picks between ExMutableView and the ExView view class from the view
 * package, which is not the ExView interface beside this file.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.view.mutable.ExMutableView
import com.tencent.map.extraordinarymap.utils.Logger

/**
 * 通用View组件
 */
@Unused
class ExViewWidget : BaseCustomWidget() {

    override val tag: String
        get() = TAG

    override fun onCreateView(context: Context): View {
        // mutable is read only at creation, so a later change does not swap the view class.
        return if (mutable) {
            Logger.d(TAG, "onCreateView create MapTextView")
            ExMutableView(context)
        } else {
            Logger.d(TAG, "onCreateView create MapMutableTextView")
            com.tencent.map.extraordinarymap.overlay.widget.view.ExView(context)
        }
    }

    
    companion object {
        const val TAG = "DSL_ExViewWidget"
    }

}
