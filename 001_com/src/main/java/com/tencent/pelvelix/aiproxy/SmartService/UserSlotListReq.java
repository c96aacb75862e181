package com.tencent.pelvelix.aiproxy.SmartService;

import c5.b;
import c5.c_2;
import c5.d;
import c5.e_2;

import com.qq.taf.jce.JceStruct;

/**
 * Request record with sGuid as the only required tag (0); tags 1 to 5 are optional.
 */
public final class UserSlotListReq
  extends JceStruct
  implements Cloneable
{
  public String sAppKey = "";
  public String sDomain = "";
  public String sGuid = "";
  public String sIntent = "";
  public String sSlotName = "";
  /**
   * Defaults to 10 and is passed to readFrom as the fallback, so a request without tag 5 keeps a
   * limit of 10.
   */
  public int iLimit = 10;
  
  public UserSlotListReq() {}
  
  public String className()
  {
    return "SmartService.UserSlotListReq";
  }
  
  @Override
  public Object clone()
  {
    // Returns null if cloning fails; all fields are immutable Strings or an int, so a shallow copy
    // is enough.
    Object result = null;
    try
    {
      Object copy = super.clone();
      result = copy;
    }
    catch (CloneNotSupportedException e) {}
    return result;
  }
  
  @Override
  public void display(StringBuilder builder, int level)
  {
    b displayer = new b(builder, level);
    displayer.i(this.sGuid, "sGuid");
    displayer.i(this.sAppKey, "sAppKey");
    displayer.i(this.sDomain, "sDomain");
    displayer.i(this.sIntent, "sIntent");
    displayer.i(this.sSlotName, "sSlotName");
    displayer.e(this.iLimit, "iLimit");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    b displayer = new b(builder, level);
    displayer.B(this.sGuid, true);
    displayer.B(this.sAppKey, true);
    displayer.B(this.sDomain, true);
    displayer.B(this.sIntent, true);
    displayer.B(this.sSlotName, true);
    displayer.x(this.iLimit, false);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    // Throws ClassCastException for an argument of another type instead of returning false.
    UserSlotListReq other = (UserSlotListReq)obj;
    return (e_2.h(this.sGuid, other.sGuid)) && (e_2.h(this.sAppKey, other.sAppKey)) && (e_2.h(this.sDomain, other.sDomain)) && (e_2.h(this.sIntent, other.sIntent)) && (e_2.h(this.sSlotName, other.sSlotName)) && (e_2.f(this.iLimit, other.iLimit));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.UserSlotListReq";
  }
  
  public int getILimit()
  {
    return this.iLimit;
  }
  
  public String getSAppKey()
  {
    return this.sAppKey;
  }
  
  public String getSDomain()
  {
    return this.sDomain;
  }
  
  public String getSGuid()
  {
    return this.sGuid;
  }
  
  public String getSIntent()
  {
    return this.sIntent;
  }
  
  public String getSSlotName()
  {
    return this.sSlotName;
  }
  
  @Override
  public int hashCode()
  {
    try
    {
      // Always returns 0 and logs a stack trace on each call, which makes hashing these requests
      // slow in large maps.
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  @Override
  public void readFrom(c_2 input)
  {
    // Only tag 0 is mandatory; an absent optional string may come back null rather than "".
    this.sGuid = input.y(0, true);
    this.sAppKey = input.y(1, false);
    this.sDomain = input.y(2, false);
    this.sIntent = input.y(3, false);
    this.sSlotName = input.y(4, false);
    this.iLimit = input.e(this.iLimit, 5, false);
  }
  
  public void setILimit(int iLimit)
  {
    this.iLimit = iLimit;
  }
  
  public void setSAppKey(String sAppKey)
  {
    this.sAppKey = sAppKey;
  }
  
  public void setSDomain(String sDomain)
  {
    this.sDomain = sDomain;
  }
  
  public void setSGuid(String sGuid)
  {
    this.sGuid = sGuid;
  }
  
  public void setSIntent(String sIntent)
  {
    this.sIntent = sIntent;
  }
  
  public void setSSlotName(String sSlotName)
  {
    this.sSlotName = sSlotName;
  }
  
  @Override
  public void writeTo(d output)
  {
    // Tag 0 is written unconditionally, matching its required read, so sGuid must be non-null
    // here; optional string tags are omitted when null.
    output.k(this.sGuid, 0);
    if (this.sAppKey != null) {
      output.k(this.sAppKey, 1);
    }
    if (this.sDomain != null) {
      output.k(this.sDomain, 2);
    }
    if (this.sIntent != null) {
      output.k(this.sIntent, 3);
    }
    if (this.sSlotName != null) {
      output.k(this.sSlotName, 4);
    }
    output.g(this.iLimit, 5);
  }
  
  public UserSlotListReq(String sGuid, String sAppKey, String sDomain, String sIntent, String sSlotName, int iLimit)
  {
    this.sGuid = sGuid;
    this.sAppKey = sAppKey;
    this.sDomain = sDomain;
    this.sIntent = sIntent;
    this.sSlotName = sSlotName;
    this.iLimit = iLimit;
  }
}
