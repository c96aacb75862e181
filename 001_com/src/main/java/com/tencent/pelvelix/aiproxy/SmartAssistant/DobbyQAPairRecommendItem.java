/*
 * Carries one recommended question match and converts it to and from the Jce tagged format. Its
 * seven fields sit at tags 0 to 6 in declaration order. Every tag is optional: readFrom clears the
 * required flag for each of them, and writeTo skips any string field that is null. display and
 * displaySimple print the same seven fields in the same order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class DobbyQAPairRecommendItem
  extends JceStruct
  implements Cloneable
{
  public String query = "";
  public String domain = "";
  public String intent = "";
  public String skill_id = "";
  /**
   * A primitive, so it can never be null and writeTo emits tag 4 on every call.
   */
  public float fSimi = 0.0F;
  public String model_type = "";
  public String question_id = "";
  
  public DobbyQAPairRecommendItem() {}
  
  /**
   * Stores each argument as given; passing null for a string field makes writeTo leave that tag
   * out.
   */
  public DobbyQAPairRecommendItem(String query, String domain, String intent, String skill_id, float fSimi, String model_type, String question_id)
  {
    this.query = query;
    this.domain = domain;
    this.intent = intent;
    this.skill_id = skill_id;
    this.fSimi = fSimi;
    this.model_type = model_type;
    this.question_id = question_id;
  }
  
  public String className()
  {
    return "SmartAssistant.DobbyQAPairRecommendItem";
  }
  
  /**
   * Every field is a String or a float, so the field-by-field copy from Object.clone shares no
   * mutable state with the original.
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
    displayer.display(query, "query");
    displayer.display(domain, "domain");
    displayer.display(intent, "intent");
    displayer.display(skill_id, "skill_id");
    displayer.display(fSimi, "fSimi");
    displayer.display(model_type, "model_type");
    displayer.display(question_id, "question_id");
  }
  
  /**
   * The trailing flag is true for every field except the final question_id.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(query, true);
    displayer.displaySimple(domain, true);
    displayer.displaySimple(intent, true);
    displayer.displaySimple(skill_id, true);
    displayer.displaySimple(fSimi, true);
    displayer.displaySimple(model_type, true);
    displayer.displaySimple(question_id, false);
  }
  
  /**
   * Compares the seven fields in declaration order through JceUtil.equals, stopping at the first
   * that differs.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    DobbyQAPairRecommendItem item = (DobbyQAPairRecommendItem)o;
    return (JceUtil.equals(query, item.query)) && (JceUtil.equals(domain, item.domain)) && (JceUtil.equals(intent, item.intent)) && (JceUtil.equals(skill_id, item.skill_id)) && (JceUtil.equals(fSimi, item.fSimi)) && (JceUtil.equals(model_type, item.model_type)) && (JceUtil.equals(question_id, item.question_id));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartAssistant.DobbyQAPairRecommendItem";
  }
  
  public String getDomain()
  {
    return domain;
  }
  
  public float getFSimi()
  {
    return fSimi;
  }
  
  public String getIntent()
  {
    return intent;
  }
  
  public String getModel_type()
  {
    return model_type;
  }
  
  public String getQuery()
  {
    return query;
  }
  
  public String getQuestion_id()
  {
    return question_id;
  }
  
  public String getSkill_id()
  {
    return skill_id;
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
   * None of the seven tags is required by the reader, unlike the leading tags of DobbyQAPairItem.
   */
  public void readFrom(JceInputStream in)
  {
    query = in.readString(0, false);
    domain = in.readString(1, false);
    intent = in.readString(2, false);
    skill_id = in.readString(3, false);
    // The current fSimi goes in with the tag and selects the float overload.
    fSimi = in.read(fSimi, 4, false);
    model_type = in.readString(5, false);
    question_id = in.readString(6, false);
  }
  
  public void setDomain(String domain)
  {
    this.domain = domain;
  }
  
  public void setFSimi(float fSimi)
  {
    this.fSimi = fSimi;
  }
  
  public void setIntent(String intent)
  {
    this.intent = intent;
  }
  
  public void setModel_type(String model_type)
  {
    this.model_type = model_type;
  }
  
  public void setQuery(String query)
  {
    this.query = query;
  }
  
  public void setQuestion_id(String question_id)
  {
    this.question_id = question_id;
  }
  
  public void setSkill_id(String skill_id)
  {
    this.skill_id = skill_id;
  }
  
  /**
   * Example: with domain set to null and everything else at its default, the output holds tags 0
   * and 2 to 6; tag 4 is written even when fSimi is 0.0 because the float has no null check.
   */
  public void writeTo(JceOutputStream out)
  {
    if (query != null) {
      out.write(query, 0);
    }
    if (domain != null) {
      out.write(domain, 1);
    }
    if (intent != null) {
      out.write(intent, 2);
    }
    if (skill_id != null) {
      out.write(skill_id, 3);
    }
    out.write(fSimi, 4);
    if (model_type != null) {
      out.write(model_type, 5);
    }
    if (question_id != null) {
      out.write(question_id, 6);
    }
  }
}
