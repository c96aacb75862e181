/*
 * Callbacks the presenter uses to show the merged history list and to drop removed rows.
 */
package app.history3;

import android.content.Context;

import java.util.List;

public interface HistoryView {
    void showHistory(List<HistoryItem> list);

    Context getContext();

    void onHistoryItemRemoved(int position);
}
