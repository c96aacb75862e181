/*
 * Argument type of NerdEventListener.onDebugInfo; the list starts null, not empty.
 */
package com.tencent.map.nerdapi.api;

import java.util.ArrayList;

public class NerdDebugInfo {
    public ArrayList<NerdDebugInfoItem> debug_infos;
}
