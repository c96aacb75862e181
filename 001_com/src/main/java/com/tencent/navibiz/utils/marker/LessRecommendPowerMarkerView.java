/*
 * Declares a ConstraintLayout marker type whose only constructor is protected and passes no
 * context to its parent.
 */
package com.tencent.navibiz.utils.marker;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LessRecommendPowerMarkerView extends ConstraintLayout {
    protected LessRecommendPowerMarkerView() {
        super(null);
    }
}
