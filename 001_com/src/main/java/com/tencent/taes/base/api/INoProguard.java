/*
 * Empty interface; implementing it adds no methods.
 */
package com.tencent.taes.base.api;

public interface INoProguard {
}
