/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.pangu.searchbiz;

public final class EmptySearchBizHolderTwo {
}
