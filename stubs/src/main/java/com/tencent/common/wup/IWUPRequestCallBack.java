// SKELETON
package com.tencent.common.wup;

public interface IWUPRequestCallBack {
}
