/*
 * Callback receiving the clicked view and its position in a list.
 */
package callback4;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int pos);
}
