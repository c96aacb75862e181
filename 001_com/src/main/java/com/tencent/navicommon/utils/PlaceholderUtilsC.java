/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.tencent.navicommon.utils;

public final class PlaceholderUtilsC {
}
