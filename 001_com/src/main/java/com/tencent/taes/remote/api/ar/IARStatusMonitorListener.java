package com.tencent.taes.remote.api.ar;

/**
 * Marker interface with no methods, used by the AR register and unregister status calls.
 */
public interface IARStatusMonitorListener {
}
