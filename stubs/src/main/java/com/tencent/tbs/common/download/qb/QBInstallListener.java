// Stand-in for the host browser's install listener (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.download.qb;

public interface QBInstallListener {
    boolean onInstalling();

    boolean onInstallFinished();

    boolean onUninstallFinished();
}
