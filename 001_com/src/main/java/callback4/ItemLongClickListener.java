/*
 * Callback receiving the long-pressed view and its position in a list.
 */
package callback4;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int pos);
}
