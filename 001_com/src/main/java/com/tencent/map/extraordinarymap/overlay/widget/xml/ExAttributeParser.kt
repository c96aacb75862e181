/*
 * Copies four recognised XML attributes from an AttributeSet onto an ExView. A view keeps its
 * current value for any attribute that is absent, and nothing changes when the set is null.
 */
package com.tencent.map.extraordinarymap.overlay.widget.xml

import android.util.AttributeSet
import com.tencent.map.extraordinarymap.overlay.widget.ExView

class ExAttributeParser {
    companion object {
        @JvmStatic
        fun parse(view: ExView, attributeSet: AttributeSet?) {
            // Each attribute is matched by exact name, and a later duplicate of a name overwrites
            // an earlier one.
            attributeSet?.let {
                for (i in 0 until it.attributeCount) {
                    val name = it.getAttributeName(i)
                    if ("z_order".contentEquals(name)) {
                        view.zOrder = it.getAttributeIntValue(i, 0)
                    }

                    if ("unique_id".contentEquals(name)) {
                        view.uniqueId = it.getAttributeIntValue(i, 0)
                    }

                    if ("is_view_clickable".contentEquals(name)) {
                        view.isViewClickable = it.getAttributeBooleanValue(i, false)
                    }

                    if ("is_mutable".contentEquals(name)) {
                        view.isMutable = it.getAttributeBooleanValue(i, false)
                    }
                }
            }
        }
    }
}
