/*
 * Builder step: takes the timeout callback and returns the WatchAble.
 */
package com.tencent.map.extraordinarymap.utils.watchdog;

import androidx.annotation.NonNull;

public interface ISetOnTimeOut {
    @NonNull
    WatchAble doOnTimeout(@NonNull OnTimeOutCallback timeOutCallback);
}
