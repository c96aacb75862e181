/*
 * Declares an empty type without fields, so instances equal only themselves.
 */
package com.tencent.map.navigation.guidance.data;

public class CompanionUpdateInfo {
}
