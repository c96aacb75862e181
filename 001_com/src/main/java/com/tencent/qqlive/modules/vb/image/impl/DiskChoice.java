/*
 * Three disk choices, DEFAULT, SMALL and EXTRA, with no fields or behaviour.
 */
package com.tencent.qqlive.modules.vb.image.impl;

public enum DiskChoice {
    DEFAULT, SMALL, EXTRA
}
