package com.tencent.wecarspeech.model.srresult;

import com.tencent.wecarspeech.model.srresult.dobby.DobbyNaviSRResult;

/**
 * A command recognised from speech: its category, the command name and its attribute, besides
 * the places and query the navigation result carries.
 */
public class CmdSRResult extends DobbyNaviSRResult {
    private String mCategory;
    private String mName;
    private String mAttr;

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setAttr(String attr) {
        mAttr = attr;
    }
}
