package app.offlinedata;

import app.host.TtsCapableView;

/**
 * Told by download id when an item of the offline data list changes status or progress.
 */
public interface OfflineDataListener extends TtsCapableView {
    void onStatusChanged(int downloadDataId);
    void onProgressChanged(int downloadDataId);
}
