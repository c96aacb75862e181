/*
 * Render options for indoor parking floors: a vivid flag for parking spots and four alpha values
 * for pillar and wall tops and bottoms. Each alpha starts at 1.0 and the flag at false. Setters
 * store values unchanged with no clamping, so an alpha outside 0 to 1 is kept as given. Only the
 * pillar top alpha and the vivid flag have getters.
 */
package com.tencent.mapsdk2.api.models.data;

public class IndoorRenderOptions {
   private boolean parkingSpotsVivid = false;
   private float parkingFloorPillarTopAlpha = 1.0F;
   private float parkingFloorPillarBottomAlpha = 1.0F;
   private float parkingFloorWallTopAlpha = 1.0F;
   private float parkingFloorWallBottomAlpha = 1.0F;

   public float getParkingFloorPillarTopAlpha() {
      return this.parkingFloorPillarTopAlpha;
   }

   public boolean getParkingSpotsVivid() {
      return this.parkingSpotsVivid;
   }

   public void setParkingFloorPillarBottomAlpha(float alpha) {
      this.parkingFloorPillarBottomAlpha = alpha;
   }

   public void setParkingFloorPillarTopAlpha(float alpha) {
      this.parkingFloorPillarTopAlpha = alpha;
   }

   public void setParkingFloorWallBottomAlpha(float alpha) {
      this.parkingFloorWallBottomAlpha = alpha;
   }

   public void setParkingFloorWallTopAlpha(float alpha) {
      this.parkingFloorWallTopAlpha = alpha;
   }

   public void setParkingSpotsVivid(boolean vivid) {
      this.parkingSpotsVivid = vivid;
   }
}
