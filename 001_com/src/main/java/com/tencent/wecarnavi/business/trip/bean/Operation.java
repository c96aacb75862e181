/*
 * Bare holder whose only member is a public, mutable name.
 */
package com.tencent.wecarnavi.business.trip.bean;

public class Operation {
    public String name;
}
