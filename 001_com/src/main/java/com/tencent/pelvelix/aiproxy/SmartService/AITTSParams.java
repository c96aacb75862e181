/*
 * Holds the parameters of one text-to-speech request as a JCE struct and moves them to and from
 * the JCE wire format. writeTo emits the seven fields under tags 0 to 6, and readFrom reads the
 * same tags back, so the two must keep the same tag numbering. display and displaySimple render
 * the same fields in tag order for debug output. The static cache_speechInfo is the template
 * readFrom hands the stream when it decodes the nested speech info at tag 6.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class AITTSParams extends JceStruct implements Cloneable
{
    public AITTSParams()
    {
        strText = "";
        iEngineType = 0;
        iSpeechType = 0;
        iSpeechVolume = 0;
        iSpeechSpeed = 0;
        // iSingleRequest is the only numeric field that starts at 1; the others start at 0 and
        // speechInfo starts absent.
        iSingleRequest = 1;
        speechInfo = null;
    }

    public AITTSParams(String strText, int iEngineType, int iSpeechType, int iSpeechVolume, int iSpeechSpeed, int iSingleRequest, AISpeechInfo speechInfo)
    {
        this.strText = strText;
        this.iEngineType = iEngineType;
        this.iSpeechType = iSpeechType;
        this.iSpeechVolume = iSpeechVolume;
        this.iSpeechSpeed = iSpeechSpeed;
        this.iSingleRequest = iSingleRequest;
        this.speechInfo = speechInfo;
    }

    public String className()
    {
        return "SmartService.AITTSParams";
    }

    @Override
    public Object clone()
    {
        // Object.clone makes a shallow copy, so the clone shares the same speechInfo instance; if
        // cloning were refused, null would be returned.
        Object o = null;

        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int l)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(sb, l);
        jcedisplayer.display(strText, "strText");
        jcedisplayer.display(iEngineType, "iEngineType");
        jcedisplayer.display(iSpeechType, "iSpeechType");
        jcedisplayer.display(iSpeechVolume, "iSpeechVolume");
        jcedisplayer.display(iSpeechSpeed, "iSpeechSpeed");
        jcedisplayer.display(iSingleRequest, "iSingleRequest");
        jcedisplayer.display(speechInfo, "speechInfo");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(sb, l);
        // Passing true appends a separator after each field; the last field passes false so no
        // separator trails the line.
        jcedisplayer.displaySimple(strText, true);
        jcedisplayer.displaySimple(iEngineType, true);
        jcedisplayer.displaySimple(iSpeechType, true);
        jcedisplayer.displaySimple(iSpeechVolume, true);
        jcedisplayer.displaySimple(iSpeechSpeed, true);
        jcedisplayer.displaySimple(iSingleRequest, true);
        jcedisplayer.displaySimple(speechInfo, false);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        AITTSParams aittsparams = (AITTSParams)o;
        // Instances are equal only when all seven fields match, with speechInfo compared through
        // JceUtil rather than by reference.
        return JceUtil.equals(strText, aittsparams.strText) && JceUtil.equals(iEngineType, aittsparams.iEngineType) && JceUtil.equals(iSpeechType, aittsparams.iSpeechType) && JceUtil.equals(iSpeechVolume, aittsparams.iSpeechVolume) && JceUtil.equals(iSpeechSpeed, aittsparams.iSpeechSpeed) && JceUtil.equals(iSingleRequest, aittsparams.iSingleRequest) && JceUtil.equals(speechInfo, aittsparams.speechInfo);
    }

    public String fullClassName()
    {
        return "com.tencent.pelvelix.aiproxy.SmartService.AITTSParams";
    }

    public int getIEngineType()
    {
        return iEngineType;
    }

    public int getISingleRequest()
    {
        return iSingleRequest;
    }

    public int getISpeechSpeed()
    {
        return iSpeechSpeed;
    }

    public int getISpeechType()
    {
        return iSpeechType;
    }

    public int getISpeechVolume()
    {
        return iSpeechVolume;
    }

    public AISpeechInfo getSpeechInfo()
    {
        return speechInfo;
    }

    public String getStrText()
    {
        return strText;
    }

    @Override
    public int hashCode()
    {
        // Every call prints a stack trace and returns 0, so all instances share one hash value.
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        // Each read is optional, so a missing tag leaves a decoded message valid; for the int
        // fields the current value is passed in as the default, e.g. a missing tag 5 keeps
        // iSingleRequest at 1 on a freshly constructed object.
        strText = jceinputstream.readString(0, false);
        iEngineType = jceinputstream.read(iEngineType, 1, false);
        iSpeechType = jceinputstream.read(iSpeechType, 2, false);
        iSpeechVolume = jceinputstream.read(iSpeechVolume, 3, false);
        iSpeechSpeed = jceinputstream.read(iSpeechSpeed, 4, false);
        iSingleRequest = jceinputstream.read(iSingleRequest, 5, false);
        // The stream needs a sample instance to know which struct type to decode; the result is
        // cast back to AISpeechInfo.
        speechInfo = (AISpeechInfo)jceinputstream.read(cache_speechInfo, 6, false);
    }

    public void setIEngineType(int i)
    {
        iEngineType = i;
    }

    public void setISingleRequest(int i)
    {
        iSingleRequest = i;
    }

    public void setISpeechSpeed(int i)
    {
        iSpeechSpeed = i;
    }

    public void setISpeechType(int i)
    {
        iSpeechType = i;
    }

    public void setISpeechVolume(int i)
    {
        iSpeechVolume = i;
    }

    public void setSpeechInfo(AISpeechInfo aispeechinfo)
    {
        speechInfo = aispeechinfo;
    }

    public void setStrText(String s)
    {
        strText = s;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null text is skipped rather than written, so the receiver sees tag 0 as absent instead
        // of an empty string.
        if (strText != null)
        {
            jceoutputstream.write(strText, 0);
        }
        // The int fields are written unconditionally, so tags 1 to 5 are always present in the
        // output even when zero.
        jceoutputstream.write(iEngineType, 1);
        jceoutputstream.write(iSpeechType, 2);
        jceoutputstream.write(iSpeechVolume, 3);
        jceoutputstream.write(iSpeechSpeed, 4);
        jceoutputstream.write(iSingleRequest, 5);
        // A null speechInfo is omitted entirely, leaving tag 6 out of the message.
        if (speechInfo != null)
        {
            jceoutputstream.write(speechInfo, 6);
        }
    }

    /**
     * Shared by every instance and used only as the decoding template in readFrom, never as a
     * field value.
     */
    static AISpeechInfo cache_speechInfo = new AISpeechInfo();
    public int iEngineType;
    public int iSingleRequest;
    public int iSpeechSpeed;
    public int iSpeechType;
    public int iSpeechVolume;
    public AISpeechInfo speechInfo;
    public String strText;
}
