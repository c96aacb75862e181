/*
 * Describes a failed load by code, message and cause; the Integer code is boxed.
 */
package com.tencent.navicommon.service.reshub;

public interface IXResLoadError {

    Integer code();

    String message();

    Throwable exception();

}
