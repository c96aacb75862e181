/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.tsdapm.apmcore.storage;

public final class StorageHelper {
}
