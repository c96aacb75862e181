/*
 * Pairs a string id with an integer type code as a JCE struct whose two fields are both required
 * on the wire. writeTo emits sId at tag 0 and eType at tag 1, and readFrom expects the same tags,
 * so their numbering must stay in step.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class IDCenterIdStruct
  extends JceStruct
  implements Cloneable
{
  static int cache_eType;
  public int eType;
  public String sId;
  
  public IDCenterIdStruct()
  {
    this.sId = "";
    this.eType = 0;
  }
  
  public IDCenterIdStruct(String sId, int eType)
  {
    this.sId = sId;
    this.eType = eType;
  }
  
  public String className()
  {
    return "SmartService.IDCenterIdStruct";
  }
  
  @Override
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  @Override
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sId, "sId");
    displayer.display(this.eType, "eType");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sId, true);
    // sId passes true and eType, the last field, passes false.
    displayer.displaySimple(this.eType, false);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    IDCenterIdStruct other = (IDCenterIdStruct)o;
    // Compares the id, then the type, through JceUtil.
    return (JceUtil.equals(this.sId, other.sId)) && (JceUtil.equals(this.eType, other.eType));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.IDCenterIdStruct";
  }
  
  public int getEType()
  {
    return this.eType;
  }
  
  public String getSId()
  {
    return this.sId;
  }
  
  @Override
  public int hashCode()
  {
    try
    {
      Exception exception = new Exception("Need define key first!");
      throw exception;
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
    // Both reads pass true for required, unlike the optional reads in the other structs here, so a
    // stream must carry both tags.
    this.sId = input.readString(0, true);
    this.eType = input.read(this.eType, 1, true);
  }
  
  public void setEType(int eType)
  {
    this.eType = eType;
  }
  
  public void setSId(String sId)
  {
    this.sId = sId;
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Writes both fields unconditionally, matching the required reads; the no-arg constructor
    // gives sId an empty string rather than null.
    output.write(this.sId, 0);
    output.write(this.eType, 1);
  }
}
