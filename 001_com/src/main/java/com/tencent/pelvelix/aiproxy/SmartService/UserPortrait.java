/*
 * Holds a user profile record as a JCE struct: province, city, age, gender and a list of
 * ChildrenUserInfo, each bound to a numeric tag from 0 to 4. writeTo and readFrom must agree on
 * those tags, and display, displaySimple and equals walk the fields in the same tag order. Every
 * field is optional on the wire. readFrom passes required=false for all five tags, and writeTo
 * skips the three reference fields when they are null. The static cache list is shared by all
 * instances and serves only as a type template while decoding.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserPortrait
  extends JceStruct
  implements Cloneable
{
  /**
   * Prototype list holding one empty ChildrenUserInfo, added in the static block. readFrom hands
   * it to the stream so the decoder knows what element type tag 4 holds. It is shared by every
   * instance, so changing it affects every later decode.
   */
  static ArrayList<ChildrenUserInfo> cache_vChildrenInfo = new ArrayList();
  /**
   * Starts at -1 rather than 0. readFrom passes the current value as the fallback, so a fresh
   * object that decodes a stream without tag 2 keeps -1.
   */
  public int iAge = -1;
  public int iGender = 0;
  public String sCity = "";
  public String sProvince = "";
  public ArrayList<ChildrenUserInfo> vChildrenInfo = null;
  
  static
  {
    cache_vChildrenInfo.add(new ChildrenUserInfo());
  }
  
  public UserPortrait() {}
  
  public String className()
  {
    return "SmartService.UserPortrait";
  }
  
  @Override
  public Object clone()
  {
    // Object.clone makes a shallow copy, so the copy's vChildrenInfo refers to the same list as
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
    displayer.display(this.sProvince, "sProvince");
    displayer.display(this.sCity, "sCity");
    displayer.display(this.iAge, "iAge");
    displayer.display(this.iGender, "iGender");
    displayer.display(this.vChildrenInfo, "vChildrenInfo");
  }
  
  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // Each value except the last passes true, so separators fall between values and vChildrenInfo
    // closes the line with false.
    displayer.displaySimple(this.sProvince, true);
    displayer.displaySimple(this.sCity, true);
    displayer.displaySimple(this.iAge, true);
    displayer.displaySimple(this.iGender, true);
    displayer.displaySimple(this.vChildrenInfo, false);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    UserPortrait other = (UserPortrait)obj;
    return (JceUtil.equals(this.sProvince, other.sProvince)) && (JceUtil.equals(this.sCity, other.sCity)) && (JceUtil.equals(this.iAge, other.iAge)) && (JceUtil.equals(this.iGender, other.iGender)) && (JceUtil.equals(this.vChildrenInfo, other.vChildrenInfo));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartService.UserPortrait";
  }
  
  public int getIAge()
  {
    return this.iAge;
  }
  
  public int getIGender()
  {
    return this.iGender;
  }
  
  public String getSCity()
  {
    return this.sCity;
  }
  
  public String getSProvince()
  {
    return this.sProvince;
  }
  
  public ArrayList<ChildrenUserInfo> getVChildrenInfo()
  {
    return this.vChildrenInfo;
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
    this.sProvince = input.readString(0, false);
    this.sCity = input.readString(1, false);
    // The current iAge goes in as the fallback, so an absent tag 2 leaves the field as it was
    // instead of resetting it.
    this.iAge = input.read(this.iAge, 2, false);
    this.iGender = input.read(this.iGender, 3, false);
    // The cast is needed because the generic read returns Object, typed after the cache template
    // it was given.
    this.vChildrenInfo = ((ArrayList)input.read(cache_vChildrenInfo, 4, false));
  }
  
  public void setIAge(int iAge)
  {
    this.iAge = iAge;
  }
  
  public void setIGender(int iGender)
  {
    this.iGender = iGender;
  }
  
  public void setSCity(String sCity)
  {
    this.sCity = sCity;
  }
  
  public void setSProvince(String sProvince)
  {
    this.sProvince = sProvince;
  }
  
  public void setVChildrenInfo(ArrayList<ChildrenUserInfo> vChildrenInfo)
  {
    this.vChildrenInfo = vChildrenInfo;
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Null strings and a null list are left out of the stream entirely, so a reader sees those
    // tags as absent, while both ints are always written. For example, with sCity null only tags
    // 0, 2, 3 and 4 are emitted.
    if (this.sProvince != null) {
      output.write(this.sProvince, 0);
    }
    if (this.sCity != null) {
      output.write(this.sCity, 1);
    }
    output.write(this.iAge, 2);
    output.write(this.iGender, 3);
    if (this.vChildrenInfo != null) {
      output.write(this.vChildrenInfo, 4);
    }
  }
  
  public UserPortrait(String sProvince, String sCity, int iAge, int iGender, ArrayList<ChildrenUserInfo> vChildrenInfo)
  {
    this.sProvince = sProvince;
    this.sCity = sCity;
    this.iAge = iAge;
    this.iGender = iGender;
    this.vChildrenInfo = vChildrenInfo;
  }
}
