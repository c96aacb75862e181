/*
 * Passive view for the limit-rule list: renders items and fits the map to a boundary.
 */
package app.limitrule;

import app.host.TtsCapableView;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public interface LimitRuleListView extends TtsCapableView {
    void showLimitRules(List<LimitRuleItem> limitRuleItems);

    void showBoundary(RectF boundary, Rect visibleRect, boolean animate);

}
