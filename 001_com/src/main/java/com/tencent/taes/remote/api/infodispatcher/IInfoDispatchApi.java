/*
 * Declares an empty interface type with no methods, usable only as a reference or marker type.
 */
package com.tencent.taes.remote.api.infodispatcher;

public interface IInfoDispatchApi {
}
