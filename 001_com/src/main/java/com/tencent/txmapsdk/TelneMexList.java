package com.tencent.txmapsdk;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TelneMexList extends JceStruct {
    public static ArrayList<KeyValueStruct> defaultTipsList;
    public String tipsAction = "";
    public String tipsExtra = "";
    public String tipsIcon = "";
    public String tipsSubtitle = "";
    public ArrayList<KeyValueStruct> tipsList = null;
    public String tipsTitle = "";

    static {
        defaultTipsList = new ArrayList<KeyValueStruct>();
        defaultTipsList.add(new KeyValueStruct());
    }

    public TelneMexList() {
    }

    @Override
    public void readFrom(c5.c_2 jce) {
        tipsList = ((ArrayList) jce.h(defaultTipsList, 0, true));
        tipsTitle = jce.y(1, false);
        tipsSubtitle = jce.y(2, false);
        tipsIcon = jce.y(3, false);
        tipsAction = jce.y(4, false);
        tipsExtra = jce.y(5, false);
    }

    @Override
    public void writeTo(c5.d jce) {
        jce.l(tipsList, 0);
        if (tipsTitle != null) {
            jce.k(tipsTitle, 1);
        }
        if (tipsSubtitle != null) {
            jce.k(tipsSubtitle, 2);
        }
        if (tipsIcon != null) {
            jce.k(tipsIcon, 3);
        }
        if (tipsAction != null) {
            jce.k(tipsAction, 4);
        }
        if (tipsExtra != null) {
            jce.k(tipsExtra, 5);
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
