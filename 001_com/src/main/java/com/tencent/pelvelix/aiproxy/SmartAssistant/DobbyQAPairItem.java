/*
 * Holds one question-and-answer record and converts it to and from the Jce tagged binary format.
 * readFrom and writeTo walk the same sixteen fields in the same tag order, 0 through 15, so a
 * record written by writeTo can be read back field for field by readFrom. Tags 0 to 6 are read
 * with the required flag set and always written. Tags 7 to 15 are read with the flag cleared and
 * written only when non-null. display and displaySimple render the same fields in the same order
 * as text, and the static cache list serves only as a type template when decoding the candidate
 * list.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DobbyQAPairItem extends JceStruct
  implements Cloneable
{
  static int cache_enmAnswerType;
  /**
   * Shared by every instance; readFrom passes it only so the stream knows that tag 14 holds a list
   * of strings.
   */
  static ArrayList<String> cache_vEsCandidate = new ArrayList();
  public String sDomain = "";
  public String sQuestion = "";
  public String sAnswerPrint = "";
  public String sAnswerRead = "";
  public int enmAnswerType = 0;
  public float fSimi = 0.0F;
  public String sQuestionID = "";
  public String sClickUrl = "";
  public String sPicUrl = "";
  public String sExt = "";
  public String sProject_id = "";
  public String sServiceLog = "";
  public String sAudioUrl = "";
  public String sVideoUrl = "";
  /**
   * Unlike the string fields this starts null, so a default-constructed item leaves tag 14 out
   * when written.
   */
  public ArrayList<String> vEsCandidate = null;
  public String sSimilarityID = "";
  
  // Sample element that tells the reader the list's element type.
  static
  {
    cache_vEsCandidate.add("");
  }
  
  public DobbyQAPairItem() {}
  
  /**
   * Assigns each argument as given, with no null checks; the list reference itself is stored, so
   * later changes to the caller's list show up in this item.
   */
  public DobbyQAPairItem(String sDomain, String sQuestion, String sAnswerPrint, String sAnswerRead, int enmAnswerType, float fSimi, String sQuestionID, String sClickUrl, String sPicUrl, String sExt, String sProject_id, String sServiceLog, String sAudioUrl, String sVideoUrl, ArrayList<String> vEsCandidate, String sSimilarityID)
  {
    this.sDomain = sDomain;
    this.sQuestion = sQuestion;
    this.sAnswerPrint = sAnswerPrint;
    this.sAnswerRead = sAnswerRead;
    this.enmAnswerType = enmAnswerType;
    this.fSimi = fSimi;
    this.sQuestionID = sQuestionID;
    this.sClickUrl = sClickUrl;
    this.sPicUrl = sPicUrl;
    this.sExt = sExt;
    this.sProject_id = sProject_id;
    this.sServiceLog = sServiceLog;
    this.sAudioUrl = sAudioUrl;
    this.sVideoUrl = sVideoUrl;
    this.vEsCandidate = vEsCandidate;
    this.sSimilarityID = sSimilarityID;
  }
  
  /**
   * Returns the last package segment plus the class name; fullClassName below returns the complete
   * Java name.
   */
  public String className()
  {
    return "SmartAssistant.DobbyQAPairItem";
  }
  
  /**
   * super.clone is Object's field-by-field copy, so the clone and the original share the same
   * vEsCandidate list.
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
    displayer.display(sDomain, "sDomain");
    displayer.display(sQuestion, "sQuestion");
    displayer.display(sAnswerPrint, "sAnswerPrint");
    displayer.display(sAnswerRead, "sAnswerRead");
    displayer.display(enmAnswerType, "enmAnswerType");
    displayer.display(fSimi, "fSimi");
    displayer.display(sQuestionID, "sQuestionID");
    displayer.display(sClickUrl, "sClickUrl");
    displayer.display(sPicUrl, "sPicUrl");
    displayer.display(sExt, "sExt");
    displayer.display(sProject_id, "sProject_id");
    displayer.display(sServiceLog, "sServiceLog");
    displayer.display(sAudioUrl, "sAudioUrl");
    displayer.display(sVideoUrl, "sVideoUrl");
    displayer.display(vEsCandidate, "vEsCandidate");
    displayer.display(sSimilarityID, "sSimilarityID");
  }
  
  /**
   * Same field order as display but values only; the trailing flag is true for every field except
   * the final sSimilarityID.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(sDomain, true);
    displayer.displaySimple(sQuestion, true);
    displayer.displaySimple(sAnswerPrint, true);
    displayer.displaySimple(sAnswerRead, true);
    displayer.displaySimple(enmAnswerType, true);
    displayer.displaySimple(fSimi, true);
    displayer.displaySimple(sQuestionID, true);
    displayer.displaySimple(sClickUrl, true);
    displayer.displaySimple(sPicUrl, true);
    displayer.displaySimple(sExt, true);
    displayer.displaySimple(sProject_id, true);
    displayer.displaySimple(sServiceLog, true);
    displayer.displaySimple(sAudioUrl, true);
    displayer.displaySimple(sVideoUrl, true);
    displayer.displaySimple(vEsCandidate, true);
    displayer.displaySimple(sSimilarityID, false);
  }
  
  /**
   * Compares the sixteen fields in declaration order through JceUtil.equals, and the && chain
   * stops at the first field that differs.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    DobbyQAPairItem item = (DobbyQAPairItem)o;
    return (JceUtil.equals(sDomain, item.sDomain)) && (JceUtil.equals(sQuestion, item.sQuestion)) && (JceUtil.equals(sAnswerPrint, item.sAnswerPrint)) && (JceUtil.equals(sAnswerRead, item.sAnswerRead)) && (JceUtil.equals(enmAnswerType, item.enmAnswerType)) && (JceUtil.equals(fSimi, item.fSimi)) && (JceUtil.equals(sQuestionID, item.sQuestionID)) && (JceUtil.equals(sClickUrl, item.sClickUrl)) && (JceUtil.equals(sPicUrl, item.sPicUrl)) && (JceUtil.equals(sExt, item.sExt)) && (JceUtil.equals(sProject_id, item.sProject_id)) && (JceUtil.equals(sServiceLog, item.sServiceLog)) && (JceUtil.equals(sAudioUrl, item.sAudioUrl)) && (JceUtil.equals(sVideoUrl, item.sVideoUrl)) && (JceUtil.equals(vEsCandidate, item.vEsCandidate)) && (JceUtil.equals(sSimilarityID, item.sSimilarityID));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartAssistant.DobbyQAPairItem";
  }
  
  public int getEnmAnswerType()
  {
    return enmAnswerType;
  }
  
  public float getFSimi()
  {
    return fSimi;
  }
  
  public String getSAnswerPrint()
  {
    return sAnswerPrint;
  }
  
  public String getSAnswerRead()
  {
    return sAnswerRead;
  }
  
  public String getSAudioUrl()
  {
    return sAudioUrl;
  }
  
  public String getSClickUrl()
  {
    return sClickUrl;
  }
  
  public String getSDomain()
  {
    return sDomain;
  }
  
  public String getSExt()
  {
    return sExt;
  }
  
  public String getSPicUrl()
  {
    return sPicUrl;
  }
  
  public String getSProject_id()
  {
    return sProject_id;
  }
  
  public String getSQuestion()
  {
    return sQuestion;
  }
  
  public String getSQuestionID()
  {
    return sQuestionID;
  }
  
  public String getSServiceLog()
  {
    return sServiceLog;
  }
  
  public String getSSimilarityID()
  {
    return sSimilarityID;
  }
  
  public String getSVideoUrl()
  {
    return sVideoUrl;
  }
  
  /**
   * Returns the stored list itself, so edits made through it change this item.
   */
  public ArrayList<String> getVEsCandidate()
  {
    return vEsCandidate;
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
   * The required flag is true for tags 0 to 6 and false for tags 7 to 15, matching writeTo, which
   * writes 0 to 6 unconditionally and 7 to 15 only when non-null; tag numbers must stay in step
   * with writeTo and with whatever encodes data for this type.
   */
  public void readFrom(JceInputStream in)
  {
    sDomain = in.readString(0, true);
    sQuestion = in.readString(1, true);
    sAnswerPrint = in.readString(2, true);
    sAnswerRead = in.readString(3, true);
    // The current field value goes in with the tag and selects the int overload; the same pattern
    // on the next line selects the float overload.
    enmAnswerType = in.read(enmAnswerType, 4, true);
    fSimi = in.read(fSimi, 5, true);
    sQuestionID = in.readString(6, true);
    sClickUrl = in.readString(7, false);
    sPicUrl = in.readString(8, false);
    sExt = in.readString(9, false);
    sProject_id = in.readString(10, false);
    sServiceLog = in.readString(11, false);
    sAudioUrl = in.readString(12, false);
    sVideoUrl = in.readString(13, false);
    // The cache list tells the stream the element type, and the result comes back untyped, hence
    // the raw cast.
    vEsCandidate = ((ArrayList)in.read(cache_vEsCandidate, 14, false));
    sSimilarityID = in.readString(15, false);
  }
  
  public void setEnmAnswerType(int enmAnswerType)
  {
    this.enmAnswerType = enmAnswerType;
  }
  
  public void setFSimi(float fSimi)
  {
    this.fSimi = fSimi;
  }
  
  public void setSAnswerPrint(String sAnswerPrint)
  {
    this.sAnswerPrint = sAnswerPrint;
  }
  
  public void setSAnswerRead(String sAnswerRead)
  {
    this.sAnswerRead = sAnswerRead;
  }
  
  public void setSAudioUrl(String sAudioUrl)
  {
    this.sAudioUrl = sAudioUrl;
  }
  
  public void setSClickUrl(String sClickUrl)
  {
    this.sClickUrl = sClickUrl;
  }
  
  public void setSDomain(String sDomain)
  {
    this.sDomain = sDomain;
  }
  
  public void setSExt(String sExt)
  {
    this.sExt = sExt;
  }
  
  public void setSPicUrl(String sPicUrl)
  {
    this.sPicUrl = sPicUrl;
  }
  
  public void setSProject_id(String sProject_id)
  {
    this.sProject_id = sProject_id;
  }
  
  public void setSQuestion(String sQuestion)
  {
    this.sQuestion = sQuestion;
  }
  
  public void setSQuestionID(String sQuestionID)
  {
    this.sQuestionID = sQuestionID;
  }
  
  public void setSServiceLog(String sServiceLog)
  {
    this.sServiceLog = sServiceLog;
  }
  
  public void setSSimilarityID(String sSimilarityID)
  {
    this.sSimilarityID = sSimilarityID;
  }
  
  public void setSVideoUrl(String sVideoUrl)
  {
    this.sVideoUrl = sVideoUrl;
  }
  
  /**
   * Null is accepted here and makes writeTo skip tag 14, as with any optional field set to null.
   */
  public void setVEsCandidate(ArrayList<String> vEsCandidate)
  {
    this.vEsCandidate = vEsCandidate;
  }
  
  /**
   * Example: a default-constructed item writes tags 0 to 13 and 15 because its strings start as
   * non-null empty strings, but skips tag 14 because vEsCandidate starts null.
   */
  public void writeTo(JceOutputStream out)
  {
    out.write(sDomain, 0);
    out.write(sQuestion, 1);
    out.write(sAnswerPrint, 2);
    out.write(sAnswerRead, 3);
    out.write(enmAnswerType, 4);
    out.write(fSimi, 5);
    out.write(sQuestionID, 6);
    // From this tag on, a null field is left out of the output rather than encoded.
    if (sClickUrl != null) {
      out.write(sClickUrl, 7);
    }
    if (sPicUrl != null) {
      out.write(sPicUrl, 8);
    }
    if (sExt != null) {
      out.write(sExt, 9);
    }
    if (sProject_id != null) {
      out.write(sProject_id, 10);
    }
    if (sServiceLog != null) {
      out.write(sServiceLog, 11);
    }
    if (sAudioUrl != null) {
      out.write(sAudioUrl, 12);
    }
    if (sVideoUrl != null) {
      out.write(sVideoUrl, 13);
    }
    if (vEsCandidate != null) {
      out.write(vEsCandidate, 14);
    }
    if (sSimilarityID != null) {
      out.write(sSimilarityID, 15);
    }
  }
}
