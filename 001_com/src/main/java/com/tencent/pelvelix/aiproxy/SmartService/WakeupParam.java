/*
 * Describes a wakeup span as a JCE struct at tags 0, 1 and 2: a begin and an end value held in int
 * fields named in milliseconds, plus an associated text. All three tags are optional on read, and
 * on write only the text is dropped, when null. The type has no nested structs, so it needs no
 * static decoding templates.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class WakeupParam
  extends JceStruct
  implements Cloneable
{
  /**
   * Both times default to 0. Nothing in this class checks that the begin value is not after the
   * end value.
   */
  public int iBeginTimeMs = 0;
  public int iEndTimeMs = 0;
  public String sText = "";
  
  public WakeupParam() {}
  
  public String className()
  {
    return "SmartService.WakeupParam";
  }
  
  @Override
  public Object clone()
  {
    // The fields are two ints and an immutable String, so the shallow copy is fully independent of
    // the original. null is returned if super.clone throws.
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
    displayer.display(this.iBeginTimeMs, "iBeginTimeMs");
    displayer.display(this.iEndTimeMs, "iEndTimeMs");
    displayer.display(this.sText, "sText");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // The two times pass true and sText passes false, because it is the last value on the line.
    displayer.displaySimple(this.iBeginTimeMs, true);
    displayer.displaySimple(this.iEndTimeMs, true);
    displayer.displaySimple(this.sText, false);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    WakeupParam other = (WakeupParam)obj;
    return (JceUtil.equals(this.iBeginTimeMs, other.iBeginTimeMs)) && (JceUtil.equals(this.iEndTimeMs, other.iEndTimeMs)) && (JceUtil.equals(this.sText, other.sText));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.WakeupParam";
  }
  
  public int getIBeginTimeMs()
  {
    return this.iBeginTimeMs;
  }
  
  public int getIEndTimeMs()
  {
    return this.iEndTimeMs;
  }
  
  public String getSText()
  {
    return this.sText;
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
    // Each int passes its current value as the fallback, so a stream missing tag 0 or 1 leaves the
    // existing value unchanged. For a new object that value is 0.
    this.iBeginTimeMs = input.read(this.iBeginTimeMs, 0, false);
    this.iEndTimeMs = input.read(this.iEndTimeMs, 1, false);
    this.sText = input.readString(2, false);
  }
  
  public void setIBeginTimeMs(int iBeginTimeMs)
  {
    this.iBeginTimeMs = iBeginTimeMs;
  }
  
  public void setIEndTimeMs(int iEndTimeMs)
  {
    this.iEndTimeMs = iEndTimeMs;
  }
  
  public void setSText(String sText)
  {
    this.sText = sText;
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // The ints are always written, so a decoded copy gets both times even when they are 0. A null
    // sText omits tag 2.
    output.write(this.iBeginTimeMs, 0);
    output.write(this.iEndTimeMs, 1);
    if (this.sText != null) {
      output.write(this.sText, 2);
    }
  }
  
  public WakeupParam(int iBeginTimeMs, int iEndTimeMs, String sText)
  {
    this.iBeginTimeMs = iBeginTimeMs;
    this.iEndTimeMs = iEndTimeMs;
    this.sText = sText;
  }
}
