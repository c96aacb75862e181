/*
 * Fixed set of three direction constants (none, left, right) with wire values 0 to 2, looked up by
 * value or exact name through a shared array that each constructor fills.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class EnumSmartCarDOAType
  implements Serializable
{
  public static final int _SMART_CAR_DOA_TYPE_LEFT = 1;
  public static final int _SMART_CAR_DOA_TYPE_NONE = 0;
  public static final int _SMART_CAR_DOA_TYPE_RIGHT = 2;
  private static EnumSmartCarDOAType[] __values = new EnumSmartCarDOAType[3];
  /**
   * Built before NONE, yet it lands in slot 1 because the constructor stores by its index argument
   * rather than creation order; the array above must already be initialized when this line runs.
   */
  public static final EnumSmartCarDOAType SMART_CAR_DOA_TYPE_LEFT = new EnumSmartCarDOAType(1, 1, "SMART_CAR_DOA_TYPE_LEFT");
  public static final EnumSmartCarDOAType SMART_CAR_DOA_TYPE_NONE;
  public static final EnumSmartCarDOAType SMART_CAR_DOA_TYPE_RIGHT;
  private String __T = new String();
  private int __value;
  
  static
  {
    SMART_CAR_DOA_TYPE_NONE = new EnumSmartCarDOAType(0, 0, "SMART_CAR_DOA_TYPE_NONE");
    SMART_CAR_DOA_TYPE_RIGHT = new EnumSmartCarDOAType(2, 2, "SMART_CAR_DOA_TYPE_RIGHT");
  }
  
  private EnumSmartCarDOAType(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }
  
  public static EnumSmartCarDOAType convert(int value)
  {
    int i = 0;
    while (i < __values.length)
    {
      if (__values[i].value() == value) {
        return __values[i];
      }
      i += 1;
    }
    return null;
  }
  
  /**
   * Matches the exact constant name, case-sensitive; a null or unknown name returns null because
   * equals never matches it.
   */
  public static EnumSmartCarDOAType convert(String name)
  {
    int i = 0;
    while (i < __values.length)
    {
      if (__values[i].toString().equals(name)) {
        return __values[i];
      }
      i += 1;
    }
    return null;
  }
  
  @Override
  public String toString()
  {
    return this.__T;
  }
  
  public int value()
  {
    return this.__value;
  }
}
