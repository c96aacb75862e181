/*
 * A titled list of text lines, serialized in JCE form with the title at tag 0 and the lines at tag
 * 1.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RuleText extends JceStruct
{
    static ArrayList<String> cache_text;
    public String title = "";

    public ArrayList<String> text = null;

    public void writeTo(JceOutputStream _os)
    {
        // The title is always written, with no null check, and readFrom marks tag 0 as required,
        // so the two sides agree that a title is always present.
        _os.write(this.title, 0);
        if (this.text != null)
            _os.write(this.text, 1);
    }

    public RuleText()
    {
    }

    public RuleText(String title, ArrayList<String> text)
    {
        this.title = title;
        this.text = text;
    }

    public void readFrom(JceInputStream _is)
    {
        this.title = _is.readString(0, true);

        this.text = ((ArrayList)_is.read(cache_text, 1, false));
    }

    /**
     * The single empty string in the prototype list tells the stream that tag 1 holds a list of
     * strings.
     */
    static
    {
        cache_text = new ArrayList();
        cache_text.add("");
    }
}
