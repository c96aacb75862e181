package com.tencent.pangu.mapbase;

import java.util.ArrayList;

/**
 * Alternating current charge curve: efficiency by power.
 */
public class ChargeAC {
    public ArrayList<ChargeACSoc> socs;
}
