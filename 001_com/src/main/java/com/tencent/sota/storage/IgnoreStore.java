/*
 * Contract for counting dismissed download and install prompts per package-and-version key, and
 * for reporting whether a prompt should be suppressed.
 */
package com.tencent.sota.storage;

import component.DestroyableComponent;

public interface IgnoreStore extends DestroyableComponent {
    void addDownloadOnceIgnore(String pkgAndVer);

    void addInstallOnceIgnore(String pkgAndVer);

    boolean isDownloadIgnore(String pkgAndVer);

    boolean isInstallIgnore(String pkgAndVer);
}
