package com.tencent.tsdm.usercenter.im.adapter;

/** IM对象映射器 */
public interface IMObjectMapper<D, S> {
  /**
   * 将SDK对象转为TSDM对象
   * @param sdkObject SDK对象
   * @return TSDM对象
   */
  D toTSDMObject(S sdkObject);

  /**
   * 将TSDM对象转为SDK对象
   * @param tsdmObject TSDM对象
   * @return SDK对象
   */
  S toSDKObject(D tsdmObject);
}
