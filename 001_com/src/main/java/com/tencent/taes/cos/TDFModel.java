/*
 * Declares an empty generic class with one type parameter.
 */
package com.tencent.taes.cos;

public class TDFModel<T> {
}
