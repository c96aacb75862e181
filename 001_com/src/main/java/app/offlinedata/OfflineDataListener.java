package app.offlinedata;

import app.host.TtsCapableView;

/**
 * Receives download and update requests by download id from the offline data list.
 */
public interface OfflineDataListener extends TtsCapableView {
    void onDownloadRequested(int downloadDataId);
    void onUpdateRequested(int downloadDataId);
}
