package com.tencent.pangu.mapbase;

import java.util.ArrayList;

/**
 * Direct current charge curve: power by battery level.
 */
public class ChargeDC {
    public ArrayList<ChargeDCSoc> socs;
}
