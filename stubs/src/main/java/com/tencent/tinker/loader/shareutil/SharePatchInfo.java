/**
 * Stand-in for the Tinker hot-patch engine's installed-patch description.
 */
package com.tencent.tinker.loader.shareutil;

public class SharePatchInfo {
}
