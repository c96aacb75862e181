/*
 * JCE struct with a required list of key-value items at tag 0 and five optional strings at tags 1
 * to 5; readFrom and writeTo use the same tag order.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TelneMexList extends JceStruct {
    /**
     * One-element template that tells the reader the list's element type.
     */
    public static ArrayList<KeyValueStruct> defaultTipsList;
    public String tipsAction = "";
    public String tipsExtra = "";
    public String tipsIcon = "";
    public String tipsSubtitle = "";
    /**
     * Starts null, unlike the strings, and writeTo writes it without a null check.
     */
    public ArrayList<KeyValueStruct> tipsList = null;
    public String tipsTitle = "";

    static {
        defaultTipsList = new ArrayList<KeyValueStruct>();
        defaultTipsList.add(new KeyValueStruct());
    }

    public TelneMexList() {
    }

    @Override
    public void readFrom(JceInputStream jce) {
        // Tag 0 is read as required, so the stream rejects input that lacks it, while any of the
        // strings may be absent.
        tipsList = ((ArrayList) jce.read(defaultTipsList, 0, true));
        tipsTitle = jce.readString(1, false);
        tipsSubtitle = jce.readString(2, false);
        tipsIcon = jce.readString(3, false);
        tipsAction = jce.readString(4, false);
        tipsExtra = jce.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(tipsList, 0);
        // Each string is written only when non-null, so a string left null is left out of the
        // output and its tag is absent.
        if (tipsTitle != null) {
            jce.write(tipsTitle, 1);
        }
        if (tipsSubtitle != null) {
            jce.write(tipsSubtitle, 2);
        }
        if (tipsIcon != null) {
            jce.write(tipsIcon, 3);
        }
        if (tipsAction != null) {
            jce.write(tipsAction, 4);
        }
        if (tipsExtra != null) {
            jce.write(tipsExtra, 5);
        }
    }

    public TelneMexList(ArrayList<KeyValueStruct> paramArrayList, String tipsTitle, String tipsSubtitle, String tipsIcon,
                         String tipsAction, String tipsExtra) {
        this.tipsList = paramArrayList;
        this.tipsTitle = tipsTitle;
        this.tipsSubtitle = tipsSubtitle;
        this.tipsIcon = tipsIcon;
        this.tipsAction = tipsAction;
        this.tipsExtra = tipsExtra;
    }
}
