/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.taes.cloudres.tools;

public class GsonUtils {
}
