/*
 * Carries a list of ThemeTtsBean entries on a ProtocolBaseModel built with this class's simple
 * name. The list is private, starts null, and the getter returns the stored reference rather than
 * a copy.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class ThemeTtsBeanModel extends ProtocolBaseModel{

    private ArrayList<ThemeTtsBean> themeTtsBeanArrayList;

    public ThemeTtsBeanModel() {
        super(ThemeTtsBeanModel.class.getSimpleName());
    }

    public ArrayList<ThemeTtsBean> getThemeTtsBeanArrayList() {
        return themeTtsBeanArrayList;
    }

    public void setThemeTtsBeanArrayList(ArrayList<ThemeTtsBean> themeTtsBeanArrayList) {
        this.themeTtsBeanArrayList = themeTtsBeanArrayList;
    }
}
