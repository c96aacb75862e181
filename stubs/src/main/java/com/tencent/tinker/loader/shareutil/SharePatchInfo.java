package com.tencent.tinker.loader.shareutil;

/**
 * Stand-in for the Tinker hot-patch engine's installed-patch description.
 */
public class SharePatchInfo {
}
