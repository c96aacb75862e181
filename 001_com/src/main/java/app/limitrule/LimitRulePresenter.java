/*
 * Lifecycle and input callbacks a limit-rule screen sends to its presenter.
 */
package app.limitrule;

import android.graphics.Rect;
import android.os.Bundle;

public interface LimitRulePresenter {
    void onCreate(Bundle params);
    void onVisibleRectChanged(Rect visibleRect);
    void onItemSelected(int position, LimitRuleItem item);
    void onDestroy();

}
