/*
 * Two-valued outcome of an input stream: success or failure.
 */
package com.tencent.qqlive.modules.vb.image.export.bean;

public enum InputStreamInfo$Status {
    SUCCESS,
    FAILED
}
