/*
 * Parses the gradient-info property into a GradientInfo with Gson and hands it to the mounted
 * ExGradientView on each refresh. A parse failure is logged and stores null, which clears any
 * gradient parsed before, while other properties are left to the base widget.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.overlay.model.GradientInfo
import com.tencent.map.extraordinarymap.overlay.widget.view.ExGradientView
import com.tencent.map.extraordinarymap.utils.Logger

/**
 * 渐变背景组件
 */
class ExGradientWidget : BaseCustomWidget() {
    override val tag: String
        get() = TAG

    private var gradientInfo: GradientInfo? = null

    override fun onCreateView(context: Context): View {
        return ExGradientView(context)
    }

    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        if (propertyKey == PROPERTY_GRADIENT_INFO) {
            gradientInfo = try {
                Gson().fromJson(propertyValue.toString(), GradientInfo::class.java)
            } catch (e: Exception) {
                Logger.e(TAG, "Parse gradientInfo error", e)
                null
            }
        }
    }

    override fun refreshUI(mountedView: View) {
        // A mounted view of any other type is skipped silently.
        super.refreshUI(mountedView)
        (mountedView as? ExGradientView)?.setGradientInfo(gradientInfo)
    }

    companion object {
        private const val TAG = "ExGradientWidget"
        private const val PROPERTY_GRADIENT_INFO = "gradient-info"
    }
}
