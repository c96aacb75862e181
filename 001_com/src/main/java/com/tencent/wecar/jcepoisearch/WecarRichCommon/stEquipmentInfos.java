package com.tencent.wecar.jcepoisearch.WecarRichCommon;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A charging equipment entry of a charge station; no field of it is read here.
 */
public final class stEquipmentInfos extends JceStruct {
    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
