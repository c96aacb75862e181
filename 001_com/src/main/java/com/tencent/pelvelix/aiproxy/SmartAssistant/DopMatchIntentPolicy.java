/*
 * Holds a string at tag 0, an int at tag 1 and a list of strings at tag 2, and converts them to
 * and from the Jce tagged format. readFrom and writeTo use the same tags in declaration order with
 * every tag optional, and the static list is only a decode template. display and displaySimple
 * print the same three fields in that order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DopMatchIntentPolicy
  extends JceStruct
  implements Cloneable
{
  /**
   * Shared by every instance; readFrom passes it only so the stream knows that tag 2 holds a list
   * of strings.
   */
  static ArrayList<String> cache_descendant_skill_name = new ArrayList();
  public String intent_name = "";
  public int match_content = 0;
  /**
   * Starts null, so a default-constructed policy omits tag 2 when written.
   */
  public ArrayList<String> descendant_skill_name = null;
  
  // Sample element that tells the reader the list's element type.
  static
  {
    cache_descendant_skill_name.add("");
  }
  
  public DopMatchIntentPolicy() {}
  
  /**
   * Stores the list reference as given, so later changes to the caller's list show up in this
   * policy.
   */
  public DopMatchIntentPolicy(String intent_name, int match_content, ArrayList<String> descendant_skill_name)
  {
    this.intent_name = intent_name;
    this.match_content = match_content;
    this.descendant_skill_name = descendant_skill_name;
  }
  
  public String className()
  {
    return "SmartAssistant.DopMatchIntentPolicy";
  }
  
  /**
   * The field-by-field copy shares the descendant_skill_name list between the clone and the
   * original.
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
    displayer.display(intent_name, "intent_name");
    displayer.display(match_content, "match_content");
    displayer.display(descendant_skill_name, "descendant_skill_name");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(intent_name, true);
    displayer.displaySimple(match_content, true);
    displayer.displaySimple(descendant_skill_name, false);
  }
  
  /**
   * Compares the three fields in declaration order through JceUtil.equals, stopping at the first
   * that differs.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    DopMatchIntentPolicy policy = (DopMatchIntentPolicy)o;
    return (JceUtil.equals(intent_name, policy.intent_name)) && (JceUtil.equals(match_content, policy.match_content)) && (JceUtil.equals(descendant_skill_name, policy.descendant_skill_name));
  }
  
  public String fullClassName()
  {
    return "com.tencent.pelvelix.aiproxy.SmartAssistant.DopMatchIntentPolicy";
  }
  
  public ArrayList<String> getDescendant_skill_name()
  {
    return descendant_skill_name;
  }
  
  public String getIntent_name()
  {
    return intent_name;
  }
  
  public int getMatch_content()
  {
    return match_content;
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
   * None of the three tags is required; the current match_content goes in with tag 1 and selects
   * the int overload.
   */
  public void readFrom(JceInputStream in)
  {
    intent_name = in.readString(0, false);
    match_content = in.read(match_content, 1, false);
    // The read returns an untyped list, so it is cast back to the field's type.
    descendant_skill_name = ((ArrayList)in.read(cache_descendant_skill_name, 2, false));
  }
  
  public void setDescendant_skill_name(ArrayList<String> descendant_skill_name)
  {
    this.descendant_skill_name = descendant_skill_name;
  }
  
  public void setIntent_name(String intent_name)
  {
    this.intent_name = intent_name;
  }
  
  public void setMatch_content(int match_content)
  {
    this.match_content = match_content;
  }
  
  /**
   * match_content is a primitive and is always written. Example: a default policy writes tags 0
   * and 1 but not tag 2, because descendant_skill_name starts null.
   */
  public void writeTo(JceOutputStream out)
  {
    if (intent_name != null) {
      out.write(intent_name, 0);
    }
    out.write(match_content, 1);
    if (descendant_skill_name != null) {
      out.write(descendant_skill_name, 2);
    }
  }
}
