/*
 * Lists the wire data types that a CommonApiField can declare, from booleans and integers to
 * strings and arrays.
 */
package com.tencent.niolocationsignal.annotation;

public enum CommonApiDataType {
    /**
     * Common api fields数据类型
     */
    BOOLEAN,
    U_INT8,
    INT8,
    U_INT16,
    INT16,
    U_INT32,
    INT32,
    U_INT64,
    INT64,
    FLOAT,
    DOUBLE,
    STRING,
    ARRAY,
    STRINGARRAY

}
