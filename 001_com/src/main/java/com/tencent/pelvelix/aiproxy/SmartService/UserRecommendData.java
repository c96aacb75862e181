package com.tencent.pelvelix.aiproxy.SmartService;

import c5.b;
import c5.c_2;
import c5.d;
import c5.e_2;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Serialized record; tags 0 to 3 are required on read and only stRet (tag 4) is optional.
 */
public final class UserRecommendData
  extends JceStruct
  implements Cloneable
{
  /**
   * Single-element prototypes that let the reader determine the list element type and the stRet
   * struct type; they are shared by all instances and must not be modified.
   */
  static ArrayList<String> cache_vItemList = new ArrayList();
  static TSKMRetCode cache_stRet;
  public int iAlgorithm = 0;
  public String sDomain = "";
  public String sVersion = "";
  public TSKMRetCode stRet = null;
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
    // Shallow copy: vItemList and stRet are shared with the source. Null is returned if cloning
    // fails.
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
    displayer.i(this.sDomain, "sDomain");
    displayer.i(this.sVersion, "sVersion");
    displayer.e(this.iAlgorithm, "iAlgorithm");
    displayer.j(this.vItemList, "vItemList");
    displayer.g(this.stRet, "stRet");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    b displayer = new b(builder, level);
    displayer.B(this.sDomain, true);
    displayer.B(this.sVersion, true);
    displayer.x(this.iAlgorithm, true);
    displayer.C(this.vItemList, true);
    displayer.z(this.stRet, false);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    // Unchecked cast: a non-UserRecommendData argument throws rather than comparing unequal.
    UserRecommendData other = (UserRecommendData)obj;
    return (e_2.h(this.sDomain, other.sDomain)) && (e_2.h(this.sVersion, other.sVersion)) && (e_2.f(this.iAlgorithm, other.iAlgorithm)) && (e_2.h(this.vItemList, other.vItemList)) && (e_2.h(this.stRet, other.stRet));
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
      // Always returns 0 after printing a stack trace, so every instance lands in the same hash
      // bucket.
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
    // The required flag is true for tags 0 to 3, so input lacking any of them fails to decode
    // instead of falling back to a default.
    this.sDomain = input.y(0, true);
    this.sVersion = input.y(1, true);
    this.iAlgorithm = input.e(this.iAlgorithm, 2, true);
    this.vItemList = ((ArrayList)input.h(cache_vItemList, 3, true));
    this.stRet = ((TSKMRetCode)input.g(cache_stRet, 4, false));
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
  public void writeTo(d output)
  {
    // Unlike the optional stRet, these fields are written without null checks, so the setters must
    // not leave sDomain, sVersion or vItemList null before serializing.
    output.k(this.sDomain, 0);
    output.k(this.sVersion, 1);
    output.g(this.iAlgorithm, 2);
    output.l(this.vItemList, 3);
    if (this.stRet != null) {
      output.i(this.stRet, 4);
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
