/*
 * Empty interface annotated with CommonApiStruct; it declares no methods.
 */
package com.tencent.niolocationsignal.bean;

import com.tencent.niolocationsignal.annotation.CommonApiStruct;

@CommonApiStruct
public interface CommonApiData {

}
