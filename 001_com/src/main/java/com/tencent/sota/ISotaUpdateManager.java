/*
 * Destroyable component that supplies the directory holding downloaded update files.
 */
package com.tencent.sota;

import androidx.annotation.Keep;

import component.DestroyableComponent;

public interface ISotaUpdateManager extends DestroyableComponent {
    @Keep
    String getDir();
}
