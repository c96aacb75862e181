/*
 * Carries a return code, module id and message as a JCE-serializable struct. writeTo and readFrom
 * pair the fields with tags 0 to 2, so both must keep the same tag per field, while display and
 * displaySimple render the same three fields as text.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class ErrCodeStatus
  extends JceStruct
  implements Cloneable
{
  public int iModuleId;
  public int iRet;
  public String strMsg;
  
  public ErrCodeStatus()
  {
    this.iRet = 0;
    this.iModuleId = 0;
    this.strMsg = "";
  }
  
  public ErrCodeStatus(int iRet, int iModuleId, String strMsg)
  {
    this.iRet = iRet;
    this.iModuleId = iModuleId;
    this.strMsg = strMsg;
  }
  
  public String className()
  {
    return "SmartService.ErrCodeStatus";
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
    displayer.display(this.iRet, "iRet");
    displayer.display(this.iModuleId, "iModuleId");
    displayer.display(this.strMsg, "strMsg");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // Every field but the last passes true; a field appended after strMsg should flip strMsg to
    // true and take false itself.
    displayer.displaySimple(this.iRet, true);
    displayer.displaySimple(this.iModuleId, true);
    displayer.displaySimple(this.strMsg, false);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    ErrCodeStatus other = (ErrCodeStatus)o;
    // Compares all three fields through JceUtil, so two instances with the same code, module and
    // message are equal regardless of identity.
    return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.iModuleId, other.iModuleId)) && (JceUtil.equals(this.strMsg, other.strMsg));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.ErrCodeStatus";
  }
  
  public int getIModuleId()
  {
    return this.iModuleId;
  }
  
  public int getIRet()
  {
    return this.iRet;
  }
  
  public String getStrMsg()
  {
    return this.strMsg;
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
    // Fields are optional: each int read passes the field's current value as the default, so a
    // stream lacking a tag leaves that field as it was, e.g. 0 after the no-arg constructor.
    this.iRet = input.read(this.iRet, 0, false);
    this.iModuleId = input.read(this.iModuleId, 1, false);
    this.strMsg = input.readString(2, false);
  }
  
  public void setIModuleId(int iModuleId)
  {
    this.iModuleId = iModuleId;
  }
  
  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }
  
  public void setStrMsg(String strMsg)
  {
    this.strMsg = strMsg;
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.write(this.iRet, 0);
    output.write(this.iModuleId, 1);
    // A null message is omitted rather than written, so a reader sees tag 2 as absent.
    if (this.strMsg != null) {
      output.write(this.strMsg, 2);
    }
  }
}
