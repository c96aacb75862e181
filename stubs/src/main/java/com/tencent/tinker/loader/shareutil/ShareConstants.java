/*
 * Stand-in for the Tinker hot-fix loader's constants.
 */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    // dex | native library | resources
    public static final int TINKER_ENABLE_ALL = 0x07;
}
