/*
 * Wraps one question-and-answer record with three strings and converts the wrapper to and from the
 * Jce tagged format. The record sits at tag 0 as a nested DobbyQAPairItem, so its contents follow
 * that class's own tag layout inside this struct. The strings follow at tags 1 to 3. All four tags
 * are optional on read and skipped on write when null.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class DobbyQAPairsResponseItem
  extends JceStruct
  implements Cloneable
{
  /**
   * Shared template instance; readFrom passes it so the stream knows which struct type to build
   * for tag 0.
   */
  static DobbyQAPairItem cache_stQAItem = new DobbyQAPairItem();
  /**
   * Starts null, so a default-constructed wrapper writes only tags 1 to 3.
   */
  public DobbyQAPairItem stQAItem = null;
  public String serverCommonRspJson = "";
  public String sServerRspJsonV1 = "";
  public String sServerRspJsonV3 = "";
  
  public DobbyQAPairsResponseItem() {}
  
  /**
   * Stores the given record reference, so later edits to that record are seen through this
   * wrapper.
   */
  public DobbyQAPairsResponseItem(DobbyQAPairItem stQAItem, String serverCommonRspJson, String sServerRspJsonV1, String sServerRspJsonV3)
  {
    this.stQAItem = stQAItem;
    this.serverCommonRspJson = serverCommonRspJson;
    this.sServerRspJsonV1 = sServerRspJsonV1;
    this.sServerRspJsonV3 = sServerRspJsonV3;
  }
  
  public String className()
  {
    return "SmartAssistant.DobbyQAPairsResponseItem";
  }
  
  /**
   * The copy shares the same stQAItem object with the original, so editing the record through one
   * changes it for both.
   */
  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e) {}
    return copy;
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(stQAItem, "stQAItem");
    displayer.display(serverCommonRspJson, "serverCommonRspJson");
    displayer.display(sServerRspJsonV1, "sServerRspJsonV1");
    displayer.display(sServerRspJsonV3, "sServerRspJsonV3");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(stQAItem, true);
    displayer.displaySimple(serverCommonRspJson, true);
    displayer.displaySimple(sServerRspJsonV1, true);
    displayer.displaySimple(sServerRspJsonV3, false);
  }
  
  /**
   * Two wrappers match only if their records and all three strings match, compared in declaration
   * order.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    DobbyQAPairsResponseItem item = (DobbyQAPairsResponseItem)o;
    return (JceUtil.equals(stQAItem, item.stQAItem)) && (JceUtil.equals(serverCommonRspJson, item.serverCommonRspJson)) && (JceUtil.equals(sServerRspJsonV1, item.sServerRspJsonV1)) && (JceUtil.equals(sServerRspJsonV3, item.sServerRspJsonV3));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartAssistant.DobbyQAPairsResponseItem";
  }
  
  public String getSServerRspJsonV1()
  {
    return sServerRspJsonV1;
  }
  
  public String getSServerRspJsonV3()
  {
    return sServerRspJsonV3;
  }
  
  public String getServerCommonRspJson()
  {
    return serverCommonRspJson;
  }
  
  public DobbyQAPairItem getStQAItem()
  {
    return stQAItem;
  }
  
  // No key fields are defined, so hashing only reports the problem.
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
  
  /**
   * All four tags are read with the required flag false, so the nested record is as optional as
   * the strings.
   */
  public void readFrom(JceInputStream in)
  {
    // The template-based read returns a general object, so the result is cast back to the record
    // type.
    stQAItem = ((DobbyQAPairItem)in.read(cache_stQAItem, 0, false));
    serverCommonRspJson = in.readString(1, false);
    sServerRspJsonV1 = in.readString(2, false);
    sServerRspJsonV3 = in.readString(3, false);
  }
  
  public void setSServerRspJsonV1(String sServerRspJsonV1)
  {
    this.sServerRspJsonV1 = sServerRspJsonV1;
  }
  
  public void setSServerRspJsonV3(String sServerRspJsonV3)
  {
    this.sServerRspJsonV3 = sServerRspJsonV3;
  }
  
  public void setServerCommonRspJson(String serverCommonRspJson)
  {
    this.serverCommonRspJson = serverCommonRspJson;
  }
  
  public void setStQAItem(DobbyQAPairItem stQAItem)
  {
    this.stQAItem = stQAItem;
  }
  
  /**
   * Example: with stQAItem null and the three strings left at their empty defaults, tags 1 to 3
   * are written and tag 0 is absent.
   */
  public void writeTo(JceOutputStream out)
  {
    if (stQAItem != null) {
      out.write(stQAItem, 0);
    }
    if (serverCommonRspJson != null) {
      out.write(serverCommonRspJson, 1);
    }
    if (sServerRspJsonV1 != null) {
      out.write(sServerRspJsonV1, 2);
    }
    if (sServerRspJsonV3 != null) {
      out.write(sServerRspJsonV3, 3);
    }
  }
}
