/*
 * Reports whether an install restore completed or failed; only failure carries a message.
 */
package com.tencent.sota.install;

public interface ISotaInstallRestoredListener {
    void onRestoreFailed(String message);

    void onRestoreCompleted();
}
