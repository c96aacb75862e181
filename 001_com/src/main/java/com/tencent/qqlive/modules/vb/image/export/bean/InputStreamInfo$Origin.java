/*
 * Lists where an input stream came from: network, disk, encoded memory, or unknown.
 */
package com.tencent.qqlive.modules.vb.image.export.bean;

public enum InputStreamInfo$Origin {
    NETWORK,
    DISK,
    MEMORY_ENCODED,
    UNKNOWN
}
