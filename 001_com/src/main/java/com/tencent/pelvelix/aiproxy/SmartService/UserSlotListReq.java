/*
 * Requests a list of user slot values as a JCE struct with tags 0 to 5. The request is identified
 * by a guid plus an optional app key, domain, intent and slot name, and it carries a result limit.
 * Only sGuid at tag 0 is mandatory: it is read with required=true and written without a null
 * check. The four other strings are optional and are dropped from the stream when null, while
 * iLimit is always written. display, displaySimple, equals, readFrom and writeTo all visit the
 * fields in tag order, which differs from the order the fields are declared in.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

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
   * The default of 10 matters on read too. readFrom passes the current value as the fallback, so
   * decoding a stream without tag 5 into a fresh object yields 10, while a stream carrying 0
   * yields 0.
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
    // Every field is an int or an immutable String, so the shallow copy from Object.clone acts as
    // an independent copy. null is returned if cloning throws.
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
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sGuid, "sGuid");
    displayer.display(this.sAppKey, "sAppKey");
    displayer.display(this.sDomain, "sDomain");
    displayer.display(this.sIntent, "sIntent");
    displayer.display(this.sSlotName, "sSlotName");
    displayer.display(this.iLimit, "iLimit");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sGuid, true);
    displayer.displaySimple(this.sAppKey, true);
    displayer.displaySimple(this.sDomain, true);
    displayer.displaySimple(this.sIntent, true);
    displayer.displaySimple(this.sSlotName, true);
    // iLimit is the last value, so it passes false while the five strings before it pass true.
    displayer.displaySimple(this.iLimit, false);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    UserSlotListReq other = (UserSlotListReq)obj;
    // The five strings are compared by value and iLimit numerically, and all six must match for
    // the result to be true.
    return (JceUtil.equals(this.sGuid, other.sGuid)) && (JceUtil.equals(this.sAppKey, other.sAppKey)) && (JceUtil.equals(this.sDomain, other.sDomain)) && (JceUtil.equals(this.sIntent, other.sIntent)) && (JceUtil.equals(this.sSlotName, other.sSlotName)) && (JceUtil.equals(this.iLimit, other.iLimit));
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
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // sGuid is the only required tag, which matches writeTo always emitting tag 0. Tags 1 to 5 may
    // be absent.
    this.sGuid = input.readString(0, true);
    this.sAppKey = input.readString(1, false);
    this.sDomain = input.readString(2, false);
    this.sIntent = input.readString(3, false);
    this.sSlotName = input.readString(4, false);
    this.iLimit = input.read(this.iLimit, 5, false);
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
  public void writeTo(JceOutputStream output)
  {
    // Written unconditionally, so sGuid is expected to be non-null, as the required read on the
    // other side also assumes.
    output.write(this.sGuid, 0);
    if (this.sAppKey != null) {
      output.write(this.sAppKey, 1);
    }
    if (this.sDomain != null) {
      output.write(this.sDomain, 2);
    }
    if (this.sIntent != null) {
      output.write(this.sIntent, 3);
    }
    if (this.sSlotName != null) {
      output.write(this.sSlotName, 4);
    }
    // iLimit is always written, even at its default of 10, so a reader of this output never falls
    // back to its own value.
    output.write(this.iLimit, 5);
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
