/*
 * Groups three independent static helpers. One copies a highway instruction list without its type
 * 3 entries. One reports whether a resource reference is non-null and logs an error if it is not.
 * One returns the guidance segment after a given index, or null when there is none.
 */
package com.tencent.wecarnavi.business.scene.utils;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.resource.ResourceVisitor;

import java.util.ArrayList;
import java.util.Iterator;

public class SceneUtils {

    private static final String TAG = "SceneUtils";

    public static ArrayList<HighwayInstructionInfo> filterGasStationType(ArrayList<HighwayInstructionInfo> highwayInstructionInfoList) {
        // clone makes a shallow copy, so the caller's list keeps all its entries while the
        // returned list shares the same element objects. The argument must be non-null.
        ArrayList<HighwayInstructionInfo> infoList = (ArrayList<HighwayInstructionInfo>) highwayInstructionInfoList.clone();
        Iterator<HighwayInstructionInfo> iterator = infoList.iterator();
        while (iterator.hasNext()) {
            HighwayInstructionInfo info = iterator.next();
            // type 3 为加油站
            if (info.type == 3) {
                TLog.d(TAG, "filterGasStationType:", info);
                iterator.remove();
            }
        }

        return infoList;
    }

    public static boolean isPanguResourceNormal(ResourceVisitor resource) {
        if (resource == null) {
            TLog.e(TAG, "getResource Exception in Pangu!");
            return false;
        }
        return true;
    }

    public static GuidanceSegment getNextGuidanceSegment(int curIndex, ArrayList<GuidanceSegment> guidanceSegments) {
        int index = curIndex + 1;
        // Example: curIndex 2 with 3 segments gives index 3, which is out of range, so the result
        // is null; curIndex -1 gives the first segment. If curIndex is Integer.MAX_VALUE, the
        // increment overflows to a negative index and the index >= 0 check yields null.
        if (guidanceSegments != null && guidanceSegments.size() > 0 && index >= 0 && index <= guidanceSegments.size() - 1) {
            return guidanceSegments.get(index);
        }
        return null;
    }
}
