/*
 * Holds three optional RuleText parts (a time text, a feature text and a rule text) and converts
 * them to and from the JCE tagged binary format under tags 0, 1 and 2. writeTo and readFrom must
 * use the same tag number for each field, or data lands in the wrong field.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LimitRuleText extends JceStruct
{
    /**
     * Static prototype instances handed to the input stream so it knows which struct type to
     * decode for each tag; they are shared by every instance and are not the decoded result.
     */
    static RuleText cache_timeText = new RuleText();
    static RuleText cache_featureText = new RuleText();
    static RuleText cache_ruleText = new RuleText();

    public RuleText timeText = null;
    public RuleText featureText = null;
    public RuleText ruleText = null;

    public void writeTo(JceOutputStream _os)
    {
        // A null part is left out of the output entirely, which the reader accepts because each
        // tag is read as optional.
        if (this.timeText != null) {
            _os.write(this.timeText, 0);
        }
        if (this.featureText != null) {
            _os.write(this.featureText, 1);
        }
        if (this.ruleText != null) {
            _os.write(this.ruleText, 2);
        }
    }

    public LimitRuleText() {}

    public LimitRuleText(RuleText timeText, RuleText featureText, RuleText ruleText)
    {
        this.timeText = timeText;
        this.featureText = featureText;
        this.ruleText = ruleText;
    }

    public void readFrom(JceInputStream _is)
    {
        this.timeText = ((RuleText)_is.read(cache_timeText, 0, false));

        this.featureText = ((RuleText)_is.read(cache_featureText, 1, false));

        this.ruleText = ((RuleText)_is.read(cache_ruleText, 2, false));
    }
}
