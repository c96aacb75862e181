/*
 * Fixed set of two gender constants, each pairing a wire integer with its name and looked up by
 * either; each instance registers itself in a shared array as it is built, and both convert
 * methods scan that array.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class EUserGenderType
  implements Serializable
{
  public static final EUserGenderType E_USER_GENDER_FEMALE;
  public static final int _E_USER_GENDER_FEMALE = 2;
  public static final int _E_USER_GENDER_MALE = 1;
  /**
   * Initialized before any constant so the constructor can fill it; slot and value differ, e.g.
   * male is slot 0 with value 1.
   */
  private static EUserGenderType[] __values = new EUserGenderType[2];
  public static final EUserGenderType E_USER_GENDER_MALE = new EUserGenderType(0, 1, "E_USER_GENDER_MALE");
  private String __T = new String();
  private int __value;
  
  static
  {
    E_USER_GENDER_FEMALE = new EUserGenderType(1, 2, "E_USER_GENDER_FEMALE");
  }
  
  private EUserGenderType(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }
  
  /**
   * Returns null for any value but 1 or 2, e.g. 0.
   */
  public static EUserGenderType convert(int value)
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
  
  public static EUserGenderType convert(String name)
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
