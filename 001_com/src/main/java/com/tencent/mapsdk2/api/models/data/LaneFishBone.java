/*
 * Public holder for lane and cross arrays of ids, graduate floats and ext ints, plus a scene int;
 * every array is null until assigned.
 */
package com.tencent.mapsdk2.api.models.data;

public class LaneFishBone {
   public int[] cross_ext;
   public float[] cross_graduates;
   public long[] cross_ids;
   public int[] lane_ext;
   public float[] lane_graduates;
   public long[] lane_group_ids;
   public int scene;
}
