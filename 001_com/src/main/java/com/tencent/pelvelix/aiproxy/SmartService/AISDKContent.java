/*
 * Holds one request payload (an int request-content code, a text string and raw voice bytes) and
 * serialises it in the JCE tagged format under tags 0, 1 and 2. writeTo and readFrom must keep the
 * same tag numbers for each field, or a round trip will put values in the wrong fields. readFrom
 * reads every tag as optional. display and displaySimple print the same three fields for debug
 * output, and the getters and setters pass straight through to the public fields.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class AISDKContent extends JceStruct implements Cloneable
{
    static int cache_iRequestContent;
    static byte[] cache_vecVoiceData;
    public int iRequestContent;
    public String strText;
    public byte[] vecVoiceData;
    
    static {
        // This one-element array is not read as data; it is only passed to the stream's byte-array
        // read as the expected element type for tag 2.
        AISDKContent.cache_vecVoiceData = new byte[1];
        AISDKContent.cache_vecVoiceData[0] = 0;
    }
    
    public AISDKContent() {
        this.iRequestContent = 0;
        this.strText = "";
        // A null voice buffer means writeTo leaves tag 2 out of the output entirely.
        this.vecVoiceData = null;
    }
    
    public AISDKContent(final int iRequestContent, final String strText, final byte[] vecVoiceData) {
        this.iRequestContent = iRequestContent;
        this.strText = strText;
        this.vecVoiceData = vecVoiceData;
    }
    
    public String className() {
        return "SmartService.AISDKContent";
    }
    
    @Override
    public Object clone() {
        Object clone = null;
        try {
            // If CloneNotSupportedException is thrown, clone stays null and the caller receives
            // null.
            clone = super.clone();
        }
        catch (CloneNotSupportedException obj) {
            // cloning failed; null is returned
        }
        return clone;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.iRequestContent, "iRequestContent");
        jceDisplayer.display(this.strText, "strText");
        jceDisplayer.display(this.vecVoiceData, "vecVoiceData");
    }
    
    @Override
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.iRequestContent, true);
        jceDisplayer.displaySimple(this.strText, true);
        // The flag is false only on the final field, vecVoiceData, and true on the two before it.
        jceDisplayer.displaySimple(this.vecVoiceData, false);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final AISDKContent aiSDKContent = (AISDKContent)o;
        // All three fields must match through JceUtil.equals, and the voice bytes are compared as
        // well as the int and the text.
        return JceUtil.equals(this.iRequestContent, aiSDKContent.iRequestContent) && JceUtil.equals(this.strText, aiSDKContent.strText) && JceUtil.equals(this.vecVoiceData, aiSDKContent.vecVoiceData);
    }
    
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AISDKContent";
    }
    
    public int getIRequestContent() {
        return this.iRequestContent;
    }
    
    public String getStrText() {
        return this.strText;
    }
    
    public byte[] getVecVoiceData() {
        return this.vecVoiceData;
    }
    
    @Override
    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so all instances share one hash
            // value.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The current field value is passed in as the default, and false marks the tag as
        // optional, so a missing tag 0 leaves iRequestContent unchanged.
        this.iRequestContent = jceInputStream.read(this.iRequestContent, 0, false);
        this.strText = jceInputStream.readString(1, false);
        this.vecVoiceData = jceInputStream.read(AISDKContent.cache_vecVoiceData, 2, false);
    }
    
    public void setIRequestContent(final int iRequestContent) {
        this.iRequestContent = iRequestContent;
    }
    
    public void setStrText(final String strText) {
        this.strText = strText;
    }
    
    public void setVecVoiceData(final byte[] vecVoiceData) {
        this.vecVoiceData = vecVoiceData;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iRequestContent, 0);
        // Null fields are skipped, so tags 1 and 2 may be absent, which the optional reads in
        // readFrom accept.
        if (this.strText != null) {
            jceOutputStream.write(this.strText, 1);
        }
        if (this.vecVoiceData != null) {
            jceOutputStream.write(this.vecVoiceData, 2);
        }
    }
}
