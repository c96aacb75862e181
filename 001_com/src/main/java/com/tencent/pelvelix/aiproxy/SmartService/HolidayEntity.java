/*
 * Holds a holiday's name, id, date and response text as four optional string fields of a JCE
 * struct. writeTo and readFrom map them to tags 0 to 3 in the order name, id, date, text, which
 * differs from the declaration order, and both display methods print them in that same tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class HolidayEntity
  extends JceStruct
  implements Cloneable
{
  public String sDate;
  public String sID;
  public String sName;
  public String sRspText;
  
  /**
   * Defaults every field to an empty string so writeTo emits all four tags on a fresh instance.
   */
  public HolidayEntity()
  {
    this.sName = "";
    this.sID = "";
    this.sDate = "";
    this.sRspText = "";
  }
  
  /**
   * Takes arguments in tag order; null arguments are kept as they are and later skipped by
   * writeTo.
   */
  public HolidayEntity(String sName, String sID, String sDate, String sRspText)
  {
    this.sName = sName;
    this.sID = sID;
    this.sDate = sDate;
    this.sRspText = sRspText;
  }
  
  public String className()
  {
    return "SmartService.HolidayEntity";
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
    displayer.display(this.sName, "sName");
    displayer.display(this.sID, "sID");
    displayer.display(this.sDate, "sDate");
    displayer.display(this.sRspText, "sRspText");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // true follows each field except the last, sRspText, which passes false; keep that pattern
    // when adding fields.
    displayer.displaySimple(this.sName, true);
    displayer.displaySimple(this.sID, true);
    displayer.displaySimple(this.sDate, true);
    displayer.displaySimple(this.sRspText, false);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    HolidayEntity other = (HolidayEntity)o;
    // Equal only when all four strings match via JceUtil, checked in tag order and stopping at the
    // first mismatch.
    return (JceUtil.equals(this.sName, other.sName)) && (JceUtil.equals(this.sID, other.sID)) && (JceUtil.equals(this.sDate, other.sDate)) && (JceUtil.equals(this.sRspText, other.sRspText));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.HolidayEntity";
  }
  
  public String getSDate()
  {
    return this.sDate;
  }
  
  public String getSID()
  {
    return this.sID;
  }
  
  public String getSName()
  {
    return this.sName;
  }
  
  public String getSRspText()
  {
    return this.sRspText;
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
    // Every tag is read as not required, so a stream may omit any of them.
    this.sName = input.readString(0, false);
    this.sID = input.readString(1, false);
    this.sDate = input.readString(2, false);
    this.sRspText = input.readString(3, false);
  }
  
  public void setSDate(String sDate)
  {
    this.sDate = sDate;
  }
  
  public void setSID(String sID)
  {
    this.sID = sID;
  }
  
  public void setSName(String sName)
  {
    this.sName = sName;
  }
  
  public void setSRspText(String sRspText)
  {
    this.sRspText = sRspText;
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Each null field is skipped, so a struct holding nulls writes only its non-null tags, e.g.
    // only tags 0 and 3 when sID and sDate are null.
    if (this.sName != null) {
      output.write(this.sName, 0);
    }
    if (this.sID != null) {
      output.write(this.sID, 1);
    }
    if (this.sDate != null) {
      output.write(this.sDate, 2);
    }
    if (this.sRspText != null) {
      output.write(this.sRspText, 3);
    }
  }
}
