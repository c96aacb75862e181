/*
 * Callbacks through which the history presenter reports loaded lists, a removed row and clearing.
 */
package app.history;

import app.host.TtsCapableView;

import java.util.List;

import app.history3.HistoryItem;

public interface NaviHistoryView extends TtsCapableView {
    void onHistoryCleared();

    void onHistoryItemRemoved(int position);

    void onHistoryLoaded(List<HistoryItem> naviHistoryBeanList);
}
