/*
 * Carries a recommendation result as a JCE struct keyed by tags 0 to 4: a domain, a version, an
 * algorithm number, a list of item strings and an optional TSKMRetCode status. Tags 0 to 3 are
 * mandatory. readFrom reads them with required=true and writeTo writes them with no null check, so
 * all four are expected to be set before encoding. Only stRet at tag 4 is optional: it is skipped
 * on write when null and read with required=false. Two static templates, a one-string list and an
 * empty TSKMRetCode, tell the decoder which types tags 3 and 4 hold.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserRecommendData
  extends JceStruct
  implements Cloneable
{
  /**
   * A single empty string marks the element type as String when decoding tag 3. The list is shared
   * by every instance.
   */
  static ArrayList<String> cache_vItemList = new ArrayList();
  /**
   * Template instance passed to the stream for tag 4. It is created in the static block, not at
   * declaration.
   */
  static TSKMRetCode cache_stRet;
  public int iAlgorithm = 0;
  public String sDomain = "";
  public String sVersion = "";
  public TSKMRetCode stRet = null;
  /**
   * Defaults to null even though tag 3 is mandatory. writeTo writes it without a null check, so
   * callers set it before encoding.
   */
  public ArrayList<String> vItemList = null;
  
  static
  {
    cache_vItemList.add("");
    cache_stRet = new TSKMRetCode();
  }
  
  public UserRecommendData() {}
  
  public String className()
  {
    return "SmartService.UserRecommendData";
  }
  
  @Override
  public Object clone()
  {
    // A shallow copy: the clone shares the same vItemList and stRet objects with the original.
    // null is returned if super.clone throws.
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
    displayer.display(this.sDomain, "sDomain");
    displayer.display(this.sVersion, "sVersion");
    displayer.display(this.iAlgorithm, "iAlgorithm");
    displayer.display(this.vItemList, "vItemList");
    displayer.display(this.stRet, "stRet");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sDomain, true);
    displayer.displaySimple(this.sVersion, true);
    displayer.displaySimple(this.iAlgorithm, true);
    // The list here is not the last value, so it passes true, and stRet closes the line with
    // false.
    displayer.displaySimple(this.vItemList, true);
    displayer.displaySimple(this.stRet, false);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    UserRecommendData other = (UserRecommendData)obj;
    return (JceUtil.equals(this.sDomain, other.sDomain)) && (JceUtil.equals(this.sVersion, other.sVersion)) && (JceUtil.equals(this.iAlgorithm, other.iAlgorithm)) && (JceUtil.equals(this.vItemList, other.vItemList)) && (JceUtil.equals(this.stRet, other.stRet));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.UserRecommendData";
  }
  
  public int getIAlgorithm()
  {
    return this.iAlgorithm;
  }
  
  public String getSDomain()
  {
    return this.sDomain;
  }
  
  public String getSVersion()
  {
    return this.sVersion;
  }
  
  public TSKMRetCode getStRet()
  {
    return this.stRet;
  }
  
  public ArrayList<String> getVItemList()
  {
    return this.vItemList;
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
    // Tags 0 to 3 are read as required, matching writeTo, which always emits them. Only tag 4 may
    // be missing from a valid stream.
    this.sDomain = input.readString(0, true);
    this.sVersion = input.readString(1, true);
    this.iAlgorithm = input.read(this.iAlgorithm, 2, true);
    this.vItemList = ((ArrayList)input.read(cache_vItemList, 3, true));
    // Optional tag 4: an encoder whose stRet was null produces no tag 4, and this read handles
    // that case.
    this.stRet = ((TSKMRetCode)input.read(cache_stRet, 4, false));
  }
  
  public void setIAlgorithm(int iAlgorithm)
  {
    this.iAlgorithm = iAlgorithm;
  }
  
  public void setSDomain(String sDomain)
  {
    this.sDomain = sDomain;
  }
  
  public void setSVersion(String sVersion)
  {
    this.sVersion = sVersion;
  }
  
  public void setStRet(TSKMRetCode stRet)
  {
    this.stRet = stRet;
  }
  
  public void setVItemList(ArrayList<String> vItemList)
  {
    this.vItemList = vItemList;
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // The first four tags are written with no null check, unlike stRet below.
    output.write(this.sDomain, 0);
    output.write(this.sVersion, 1);
    output.write(this.iAlgorithm, 2);
    output.write(this.vItemList, 3);
    if (this.stRet != null) {
      output.write(this.stRet, 4);
    }
  }
  
  public UserRecommendData(String sDomain, String sVersion, int iAlgorithm, ArrayList<String> vItemList, TSKMRetCode stRet)
  {
    this.sDomain = sDomain;
    this.sVersion = sVersion;
    this.iAlgorithm = iAlgorithm;
    this.vItemList = vItemList;
    this.stRet = stRet;
  }
}
