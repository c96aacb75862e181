/*
 * Builder step: sets the maximum wait in milliseconds, then leads to the callback step.
 */
package com.tencent.map.extraordinarymap.utils.watchdog;

import androidx.annotation.NonNull;

public interface ISetWaitingMills {
    @NonNull
    ISetOnTimeOut setMaxWaitingMills(long mills);
}
