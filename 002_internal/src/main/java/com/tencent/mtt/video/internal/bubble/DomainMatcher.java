package com.tencent.mtt.video.internal.bubble;

import java.util.ArrayList;

/**
 * Matches a host against a domain list: a domain matches itself and its subdomains, and "*."
 * in front is allowed.
 */
public class DomainMatcher
{
  private final ArrayList<String> domains = new ArrayList<>();

  public void setDomainList(ArrayList paramArrayList)
  {
    this.domains.clear();
    if (paramArrayList == null)
      return;
    for (Object o : paramArrayList)
    {
      if (o == null)
        continue;
      String d = o.toString().trim().toLowerCase();
      if (d.startsWith("*."))
        d = d.substring(2);
      if (!d.isEmpty())
        this.domains.add(d);
    }
  }

  public boolean isMatch(String host)
  {
    if (host == null)
      return false;
    String h = host.toLowerCase();
    for (String d : this.domains)
    {
      if (h.equals(d) || h.endsWith("." + d))
        return true;
    }
    return false;
  }
}
